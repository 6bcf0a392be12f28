/*
 * Exercises the music tabs of the app: search on tab 1 with paging and a file cache, a song popup
 * with preview and basket, the basket on tab 2 with removal, select-all, folder picking and batch
 * download, and the download history on tab 3. One TabActivity is launched lazily per test and
 * shared by every openTab call in it. Results are read from adapters, dialogs, shared preferences,
 * Constant.favoriteObj and files on disk, with PageHost installed as a shadow.
 */
package zui.opv.cuz.xip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import zui.opv.cuz.xip.act.MainTab02PopupAct;
import zui.opv.cuz.xip.adapter.SongBean;
import zui.opv.cuz.xip.references.Constant;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageHost.class)
public class MusicTabsTest {
	/**
	 * Null until the first openTab; later calls reuse it, so every tab a test opens belongs to one
	 * launch.
	 */
	private TabActivity tabs;

	/**
	 * Tab indexes as used below: 1 search, 2 basket, 3 download history. Each call idles 500 ms so
	 * the tab's queued startup work runs before its views are read.
	 */
	private Activity openTab(int index) throws Exception {
		if (tabs == null) {
			AppHost.device("356938035640001");
			tabs = AppHost.launchToTabs();
		}
		Activity tab = AppHost.openTab(tabs, index);
		AppHost.idle(500);
		return tab;
	}

	/**
	 * type is the spinner position; the tests pass 0 for artist and 1 for title searches. The 100
	 * ms idle lets the selection be delivered before the keyword is entered and the search
	 * pressed.
	 */
	private static void search(Activity tab, int type, String keyword) {
		((Spinner) tab.findViewById(R.id.spinSelect)).setSelection(type);
		AppHost.idle(100);
		((EditText) tab.findViewById(R.id.etKeyword)).setText(keyword);
		tab.findViewById(R.id.btnSearch).performClick();
		AppHost.settle();
	}

	/**
	 * Reads straight from the adapter, so every row of the current page counts, not only laid-out
	 * views; each entry is "artist/title".
	 */
	private static List<String> rows(Activity tab) {
		ListView list = (ListView) tab.findViewById(R.id.lstMusic);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			SongBean song = (SongBean) list.getAdapter().getItem(i);
			rows.add(song.getArtist() + "/" + song.getSongTitle());
		}
		return rows;
	}

	/**
	 * Page buttons are found by their label, such as "2" or "<"; a missing label fails the test
	 * with an AssertionError naming it.
	 */
	private static Button pageButton(Activity tab, String label) {
		LinearLayout pages = (LinearLayout) tab.findViewById(R.id.llPage);
		for (int i = 0; i < pages.getChildCount(); i++)
			if (((Button) pages.getChildAt(i)).getText().toString().equals(label))
				return (Button) pages.getChildAt(i);
		throw new AssertionError("no page button " + label);
	}

	/**
	 * Presses the given button on the latest dialog and idles 100 ms so its handler runs.
	 */
	private static void confirm(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		AppHost.idle(100);
	}

	/** Opens a listed song's popup and adds it to the basket. */
	private Activity addToBasket(Activity searchTab, int row) throws Exception {
		// populateItems is needed before getChildAt(row); the row's down button opens the song
		// popup, whose basket button raises a dialog confirmed with its neutral button.
		ListView list = (ListView) searchTab.findViewById(R.id.lstMusic);
		shadowOf(list).populateItems();
		list.getChildAt(row).findViewById(R.id.btnDown).performClick();
		Activity popup = AppHost.next();
		popup.findViewById(R.id.btnBasket).performClick();
		confirm(DialogInterface.BUTTON_NEUTRAL);
		return popup;
	}

	@Test
	public void artistSearchListsThirtyFiveSongsAndPageTwoTheRest() throws Exception {
		Activity tab = openTab(1);
		search(tab, 0, "아이유");
		List<String> first = rows(tab);
		// The first page holds 35 rows; page "2" holds the remaining five, and "<" brings back
		// exactly the first page.
		assertEquals(35, first.size());
		assertEquals("아이유/좋은날", first.get(0));

		pageButton(tab, "2").performClick();
		AppHost.settle();
		List<String> second = rows(tab);
		assertEquals(List.of("아이유/드라마", "아이유/정거장", "아이유/Lovewinsall", "아이유/홀씨", "아이유/Shh"), second);

		pageButton(tab, "<").performClick();
		AppHost.settle();
		assertEquals(first, rows(tab));
	}

	@Test
	public void titleSearchListsTheSongsWhoseTitleHoldsTheKeyword() throws Exception {
		Activity tab = openTab(1);
		search(tab, 1, "사랑");
		assertEquals(List.of("아이유/사랑이잘", "아이유/봄사랑벚꽃말고"), rows(tab));
	}

	@Test
	public void aRepeatedSearchIsReadFromTheCacheFile() throws Exception {
		Activity tab = openTab(1);
		search(tab, 0, "버즈");
		// The first search leaves its response in a file under STR_CACHE_DIR named from the
		// artist's code; editing that file and searching again shows the edited title, so the
		// second search read the file and not the server.
		File cached = new File(Constant.STR_CACHE_DIR, ".artist_" + stubserver.SearchSite.code("버즈") + "_1.txt");
		assertTrue(cached.exists());
		String json = new String(java.nio.file.Files.readAllBytes(cached.toPath()), "UTF-8");
		java.nio.file.Files.write(cached.toPath(), json.replace("가시", "가시캐시").getBytes("UTF-8"));

		search(tab, 0, "버즈");
		assertEquals("버즈/가시캐시", rows(tab).get(0));
	}

	@Test
	public void aSongPreviewsWithItsSeekBarAndGoesToTheBasket() throws Exception {
		Activity tab = openTab(1);
		search(tab, 0, "성시경");
		SongBean song = (SongBean) ((ListView) tab.findViewById(R.id.lstMusic)).getAdapter().getItem(0);

		ListView list = (ListView) tab.findViewById(R.id.lstMusic);
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.btnDown).performClick();
		Activity popup = AppHost.next();
		assertTrue(popup instanceof MainTab02PopupAct);
		assertEquals("거리에서", ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());

		// the stream can't be opened yet: the loading closes and the preview is offered again
		popup.findViewById(R.id.btnPrelisten).performClick();
		AppHost.settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("미리 듣기", ((Button) popup.findViewById(R.id.btnPrelisten)).getText().toString());

		// Registering media info for the song's download URL, 180000 ms long with no preparation
		// delay, lets the second preview open: the seek bar shows and its max equals that
		// duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppHost.app(), Uri.parse(song.getDownloadUrl())),
				new ShadowMediaPlayer.MediaInfo(180000, 0));
		popup.findViewById(R.id.btnPrelisten).performClick();
		AppHost.settle();
		SeekBar bar = (SeekBar) popup.findViewById(R.id.sbPrelisten);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(180000, bar.getMax());
		assertEquals("일시 정지", ((Button) popup.findViewById(R.id.btnPrelisten)).getText().toString());

		popup.findViewById(R.id.btnBasket).performClick();
		confirm(DialogInterface.BUTTON_NEUTRAL);
		// The basket keeps the song under its download URL both in Constant.favoriteObj and in the
		// favorite JSON saved to shared preferences, and the popup finishes afterwards.
		assertTrue(Constant.favoriteObj.has(song.getDownloadUrl()));
		assertTrue(new org.json.JSONObject(AppHost.app().getSharedPreferences(Constant.STR_PREF_NAME, 0)
				.getString(Constant.STR_PREF_PROP_FAVORITE_DATA, "")).has(song.getDownloadUrl()));
		assertTrue(popup.isFinishing());
	}

	private static LinearLayout basketRows(Activity basket) {
		return (LinearLayout) basket.findViewById(R.id.llBasket);
	}

	@Test
	public void theBasketListsTheSavedSongsRemovesOneAndSelectsAll() throws Exception {
		Activity search = openTab(1);
		search(search, 0, "볼빨간사춘기");
		addToBasket(search, 0);
		addToBasket(search, 1);
		Activity basket = openTab(2);
		assertEquals(2, basketRows(basket).getChildCount());

		// Cancelling row 1 and confirming with the positive button leaves only row 0, and the
		// saved favorite JSON shrinks to one entry.
		basketRows(basket).getChildAt(1).findViewById(R.id.btnCancel).performClick();
		confirm(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, basketRows(basket).getChildCount());
		assertEquals("우주를줄게", ((TextView) basketRows(basket).getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(1, new org.json.JSONObject(AppHost.app().getSharedPreferences(Constant.STR_PREF_NAME, 0)
				.getString(Constant.STR_PREF_PROP_FAVORITE_DATA, "")).length());

		((android.widget.CheckBox) basket.findViewById(R.id.chkAll)).setChecked(true);
		// Checking chkAll also checks the remaining row's own checkbox.
		assertTrue(((android.widget.CheckBox) basketRows(basket).getChildAt(0).findViewById(R.id.chkEachItem)).isChecked());
	}

	@Test
	public void theChosenFolderTakesTheBatchDownloadAndTheHistoryListsIt() throws Exception {
		Activity search = openTab(1);
		search(search, 0, "볼빨간사춘기");
		addToBasket(search, 0);
		addToBasket(search, 1);
		File folder = new File(Constant.STR_RELEASE_DIR, "mymusic");
		// mkdirs must create both mymusic and sub, giving the picker a nested folder to step into
		// and back out of.
		assertTrue(new File(folder, "sub").mkdirs());

		Activity basket = openTab(2);
		basket.findViewById(R.id.btnSelect).performClick();
		// Robolectric only records a started-for-result intent, so the picker activity is built
		// from it by hand.
		Intent pick = shadowOf(basket).getNextStartedActivityForResult().intent;
		android.app.ListActivity picker = (android.app.ListActivity) AppHost.start(pick);
		ListView folders = picker.getListView();
		assertEquals("/mymusic", folders.getItemAtPosition(1));
		for (int row : new int[] { 1, 1, 0, 0, 1 }) { // "/mymusic", "/sub", "..", "..", "/mymusic"
			shadowOf(folders).populateItems();
			folders.performItemClick(folders.getChildAt(row), row, row);
		}
		// btnUpdate finishes the picker; receiveResult then hands the basket its result for the
		// same intent with code 500 and no data, after which the chosen folder path is in shared
		// preferences.
		picker.findViewById(R.id.btnUpdate).performClick();
		assertTrue(picker.isFinishing());
		shadowOf(basket).receiveResult(pick, 500, null);
		assertEquals(folder.getPath(), AppHost.app().getSharedPreferences(Constant.STR_PREF_NAME, 0)
				.getString(Constant.STR_PREF_PROP_CACHEDIR_PATH, ""));

		((android.widget.CheckBox) basket.findViewById(R.id.chkAll)).setChecked(true);
		basket.findViewById(R.id.btnBatchDown).performClick();
		confirm(DialogInterface.BUTTON_POSITIVE);
		// the user switches to another tab while the songs are checked and fetched
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(basket);
		AppHost.settle();
		confirm(DialogInterface.BUTTON_NEUTRAL);
		AppHost.idle(1000);
		// The download progress dialog is the shown one that holds tvTitle; its title and artist
		// name the track being fetched at that moment.
		android.app.Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tvTitle) != null).findFirst().get();
		assertEquals("2.여행 볼빨간사춘기", ((TextView) progress.findViewById(R.id.tvTitle)).getText() + " "
				+ ((TextView) progress.findViewById(R.id.tvArtist)).getText());

		// Each file is saved as [artist](title).mp3 in the chosen folder, and its first three
		// bytes are the ID3 tag header.
		File song = new File(folder, "[볼빨간사춘기](우주를줄게).mp3");
		assertTrue(song.exists());
		assertEquals("ID3", new String(java.nio.file.Files.readAllBytes(song.toPath()), 0, 3, "US-ASCII"));
		assertTrue(new File(folder, "[볼빨간사춘기](여행).mp3").exists());
		// A finished batch empties both Constant.favoriteObj and the basket's rows.
		assertEquals(0, Constant.favoriteObj.length());
		assertEquals(0, basketRows(basket).getChildCount());

		Activity history = openTab(3);
		LinearLayout rows = (LinearLayout) history.findViewById(R.id.llDownload);
		// The history tab lists one row per downloaded file, each showing the file name with its
		// extension.
		assertEquals(2, rows.getChildCount());
		List<String> files = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++)
			files.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvFilenameWithExt)).getText().toString());
		assertTrue(files.contains(song.getName()));
	}
}
