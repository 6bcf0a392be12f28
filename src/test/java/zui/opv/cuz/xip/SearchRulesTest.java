/*
 * Checks the search-address rules with fixed strings. An address ends in a code, optionally
 * followed by a type segment and an offset, and reads back as "code,page". Building or rewriting
 * an address turns a page number into an offset at 35 hits per page. Constant.g_preWord selects
 * the type segment that GetSearchUrl writes.
 */
package zui.opv.cuz.xip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.StringUtil;
import zui.opv.cuz.xip.util.UrlUtil;

/** How search addresses are built and read back, for artist and title searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {
	private static final String SITE = "http://www.apphost.example/mp3site/searchMusic/";

	@Test
	public void artistAddressesGiveCodeAndPage() {
		assertEquals("EC9584,1", StringUtil.getStrUnicodeAndPageForArtist(SITE + "EC9584"));
		assertEquals("EC9584,1", StringUtil.getStrUnicodeAndPageForArtist(SITE + "EC9584/artist/"));
		// An offset of 70 reads back as page 3, since 70 / 35 + 1 = 3; a missing or empty offset
		// counts as page 1.
		assertEquals("EC9584,3", StringUtil.getStrUnicodeAndPageForArtist(SITE + "EC9584/artist/70"));
	}

	@Test
	public void titleAddressesGiveCodeAndPage() {
		assertEquals("EC9584,1", StringUtil.getStrUnicodeAndPageForMusic(SITE + "EC9584"));
		assertEquals("EC9584,1", StringUtil.getStrUnicodeAndPageForMusic(SITE + "EC9584/music/"));
		assertEquals("EC9584,2", StringUtil.getStrUnicodeAndPageForMusic(SITE + "EC9584/music/35"));
	}

	@Test
	public void searchAddressesCarryTheTypeAndThirtyFiveHitsAPage() {
		// g_preWord is static, so each build sets it first, and the value stays set for later code
		// in the same run.
		Constant.g_preWord = "artist";
		assertEquals(SITE + "EC9584/artist/", UrlUtil.GetSearchUrl(AppHost.app(), "EC9584", 1));
		Constant.g_preWord = "music";
		// Page 3 becomes offset (3 - 1) * 35 = 70, while page 1 above leaves the offset empty.
		assertEquals(SITE + "EC9584/music/70", UrlUtil.GetSearchUrl(AppHost.app(), "EC9584", 3));
		assertTrue(UrlUtil.isContainSearchWord(AppHost.app(), SITE + "EC9584"));
		assertFalse(UrlUtil.isContainSearchWord(AppHost.app(), "http://www.apphost.example/mp3site/"));
	}

	@Test
	public void anotherPageRewritesOnlyTheOffset() {
		assertEquals(SITE + "EC9584/artist/35", StringUtil.getModifyPageNo(SITE + "EC9584/artist/", "artist", 2));
		// Unlike GetSearchUrl, rewriting to page 1 writes an explicit offset of 0, and only the
		// trailing number changes.
		assertEquals(SITE + "EC9584/music/0", StringUtil.getModifyPageNo(SITE + "EC9584/music/35", "music", 1));
	}
}
