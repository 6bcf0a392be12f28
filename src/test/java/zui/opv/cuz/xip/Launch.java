/*
 * Boots the app under Robolectric with native graphics on a fixed 360dp by 640dp mdpi screen,
 * follows the launcher into the TabActivity it starts, prints each tab's indicator label marking
 * the current one, then draws the current tab's activity into a PNG file.
 */
package zui.opv.cuz.xip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (mvn -B test -Dtest=Launch): the stand-in servers, the
 * launcher activity, then the tab screen it opens. Prints the tabs and saves the selected tab's
 * screen as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Launch {
	@Test
	public void run() throws Exception {
		// A fixed device identifier is registered before launch, so the launcher starts with it
		// already in place.
		AppHost.device("356938035643809");
		Activity intro = AppHost.launch();
		System.out.println("started " + intro.getLocalClassName());
		// Idling 1500 ms lets the launcher's queued work run before next() is read; the cast
		// throws if that next activity is not a TabActivity.
		AppHost.idle(1500);
		TabActivity tabs = (TabActivity) AppHost.next();
		System.out.println("then " + tabs.getLocalClassName());
		List<TabHost.TabSpec> specs = AppHost.tabs(tabs);
		int selected = tabs.getTabHost().getCurrentTab();
		for (int i = 0; i < specs.size(); i++)
			System.out.println("tab " + i + ": " + shadowOf(specs.get(i)).getIndicatorLabel() + (i == selected ? "  (selected)" : ""));
		Activity shown = AppHost.openTab(tabs, selected);
		AppHost.idle(1000);
		View decor = shown.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which the screen qualifiers set;
		// createBitmap throws if either dimension is zero.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/launch.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot of " + shown.getLocalClassName() + ": " + png.getAbsolutePath());
	}
}
