/*
 * Checks that the checked-in R classes match the resources the app actually defines. For each
 * static int field of each nested R type except styleable, the id resolved by name must equal the
 * field's value, and that id must belong to the same resource type. Names the runtime cannot
 * resolve are skipped. A count of matched fields makes sure the run checked something.
 */
package zui.opv.cuz.xip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each resource that res/ defines keeps the id that the checked-in R classes give it. */
@RunWith(RobolectricTestRunner.class)
public class RPinsTest {
	@Test
	public void definedResourcesKeepTheirCheckedInIds() throws Exception {
		int defined = 0;
		for (Class<?> r : new Class<?>[] { zui.opv.cuz.xip.R.class, com.welrotia.madbox.R.class })
			defined += check(r);
		// Fails if no field resolved at all, so a lookup that always returned 0 cannot pass
		// silently.
		assertTrue(defined > 0);
	}

	private int check(Class<?> r) throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int defined = 0;
		for (Class<?> type : r.getClasses()) {
			// styleable holds int arrays and attribute indexes rather than resource ids, so it is
			// left out.
			if (type.getSimpleName().equals("styleable"))
				continue;
			for (Field f : type.getFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class)
					continue;
				String name = f.getName();
				// Both R classes are resolved in the app's own package, so the library's resources
				// are expected to be merged into it.
				int id = res.getIdentifier(name, type.getSimpleName(), "zui.opv.cuz.xip");
				// Style field names carry underscores where the style's own name has dots, so
				// Theme_Light is retried as Theme.Light.
				if (id == 0 && type.getSimpleName().equals("style"))
					id = res.getIdentifier(name.replace('_', '.'), "style", "zui.opv.cuz.xip");
				if (id == 0)
					continue;
				defined++;
				assertEquals(r.getName() + "." + type.getSimpleName() + "." + name, f.getInt(null), id);
				assertEquals(type.getSimpleName(), res.getResourceTypeName(f.getInt(null)));
			}
		}
		return defined;
	}
}
