/*
 * Opens SearchResultActivity over the main screen with the keyword "cats" and checks its three
 * WebView tabs, one for each site that ArchiveManager.getURI builds an address for. Loads are
 * started by worker threads whose class name ends in $WebViewLoadURL, and these hand the actual
 * load to the main thread. awaitSearch therefore joins those threads first and then idles the main
 * looper, and only after both does it compare each tab's last loaded URL. The tests cover the
 * starting tab, searching again, tab switching, Back through a tab's history and the three menu
 * items.
 */
package cs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cs.archive.ArchiveManager;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest
{
	private CloudSearcherActivity main;
	private SearchResultActivity activity;
	private WebView wv4shared, wvMediafire, wvTorrent;

	@Before
	public void setUp() throws InterruptedException
	{
		main = Robolectric.buildActivity(CloudSearcherActivity.class).setup().get();
		Intent intent = new Intent(main, SearchResultActivity.class).putExtra("keyword", "cats");
		activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
		wv4shared = (WebView) activity.findViewById(R.id.wv4shared);
		wvMediafire = (WebView) activity.findViewById(R.id.wvMediafire);
		wvTorrent = (WebView) activity.findViewById(R.id.wvTorrent);
		awaitSearch("cats");
	}

	/** Waits for the worker threads that start the loads. */
	private static void joinLoaders() throws InterruptedException
	{
		// Threads are matched by class name among the live ones, and join returns at once for a
		// thread that has already ended.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getName().endsWith("$WebViewLoadURL"))
				thread.join();
	}

	/** Lets the main thread run the loads the workers handed it, and checks each tab's address. */
	private void awaitSearch(String keyword) throws InterruptedException
	{
		joinLoaders();
		// Without this idle the WebViews would still show the previous search, as
		// searchAgainByButtonNextAndDone shows.
		shadowOf(Looper.getMainLooper()).idle();
		WebView[] views = {wv4shared, wvMediafire, wvTorrent};
		int[] sites = {ArchiveManager.FOURSHARED, ArchiveManager.MEDIAFIRE, ArchiveManager.TORRENT};
		for (int i = 0; i < views.length; i++)
			assertEquals(ArchiveManager.getURI(keyword, sites[i]), shadowOf(views[i]).getLastLoadedUrl());
	}

	private void assertTab(WebView shown, int selected)
	{
		int[] tabs = {R.id.btn4shared, R.id.btnMediafire, R.id.btnTorrent};
		for (int tab : tabs)
		{
			ImageView image = (ImageView) activity.findViewById(tab);
			// Only the selected tab's image uses tab_bg1, and the other two use tab_bg2.
			assertEquals(tab == selected ? R.drawable.tab_bg1 : R.drawable.tab_bg2,
					shadowOf(image.getDrawable()).getCreatedFromResId());
		}
		for (WebView wv : new WebView[] {wv4shared, wvMediafire, wvTorrent})
			assertEquals(wv == shown ? View.VISIBLE : View.INVISIBLE, wv.getVisibility());
		// getView must agree with the one visible WebView.
		assertEquals(shown, activity.getView());
	}

	@Test
	public void showsKeywordAndFourSharedFirst()
	{
		assertEquals("cats", ((EditText) activity.findViewById(R.id.etKeyword)).getText().toString());
		assertTab(wv4shared, R.id.btn4shared);
	}

	@Test
	public void searchAgainByButtonNextAndDone() throws InterruptedException
	{
		EditText etKeyword = (EditText) activity.findViewById(R.id.etKeyword);
		// The spaces around the keyword are trimmed before the address is built, since the loads
		// below match getURI("dogs", ...).
		etKeyword.setText(" dogs ");
		activity.findViewById(R.id.btnSearch).performClick();
		joinLoaders();
		// The workers leave the WebViews to the main thread, which has not run yet.
		assertEquals(ArchiveManager.getURI("cats", ArchiveManager.FOURSHARED), shadowOf(wv4shared).getLastLoadedUrl());
		awaitSearch("dogs");
		etKeyword.setText("birds ");
		// The keyboard's Next action starts a search just as Done does.
		etKeyword.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		awaitSearch("birds");
		etKeyword.setText(" fish");
		etKeyword.onEditorAction(EditorInfo.IME_ACTION_DONE);
		awaitSearch("fish");
	}

	@Test
	public void tabsShowTheirWebViewAlone()
	{
		activity.findViewById(R.id.btnMediafire).performClick();
		assertTab(wvMediafire, R.id.btnMediafire);
		activity.findViewById(R.id.btnTorrent).performClick();
		assertTab(wvTorrent, R.id.btnTorrent);
		activity.findViewById(R.id.btn4shared).performClick();
		assertTab(wv4shared, R.id.btn4shared);
	}

	@Test
	public void linkStaysInTabAndBackWalksHistory()
	{
		// Robolectric's WebView fetches nothing: each page it is shown enters its history here.
		activity.findViewById(R.id.btnMediafire).performClick();
		String first = ArchiveManager.getURI("cats", ArchiveManager.MEDIAFIRE);
		shadowOf(wvMediafire).pushEntryToHistory(first);
		String link = "http://www.mediafire.com/file/cats.mp3";
		// The client returns true and loads the link into the same WebView, so the page opens
		// inside the tab.
		assertTrue(shadowOf(wvMediafire).getWebViewClient().shouldOverrideUrlLoading(wvMediafire, link));
		assertEquals(link, shadowOf(wvMediafire).getLastLoadedUrl());
		shadowOf(wvMediafire).pushEntryToHistory(link);

		// The first Back steps back in the tab's history and keeps the screen; with no history
		// left, the second Back finishes the screen without asking.
		activity.onBackPressed();
		assertEquals(first, wvMediafire.getUrl());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuOpensFileBrowserSendsUrlAndExits()
	{
		CloudSearcherActivityTest.pickMenuItem(activity, R.id.openFileBrowser);
		assertEquals(FileListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A compose activity registered for ACTION_SEND lets the send intent resolve, and the
		// started intent is addressed to that component directly.
		ResolveInfo gmail = new ResolveInfo();
		gmail.activityInfo = new ActivityInfo();
		gmail.activityInfo.packageName = "com.google.android.gm";
		gmail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND), gmail);
		// Selecting the Torrent tab first makes the sent text carry that tab's address for the
		// current keyword.
		activity.findViewById(R.id.btnTorrent).performClick();
		CloudSearcherActivityTest.pickMenuItem(activity, R.id.sendURL);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals(gmail.activityInfo.name, sent.getComponent().getClassName());
		assertEquals("[CloudSearch] Send URL", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("cats URL : " + ArchiveManager.getURI("cats", ArchiveManager.TORRENT),
				sent.getStringExtra(Intent.EXTRA_TEXT));

		CloudSearcherActivityTest.pickMenuItem(activity, R.id.exitApp);
		CloudSearcherActivityTest.answerExit(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// Exit from this screen also finishes the main screen beneath it.
		assertTrue(main.isFinishing());
	}
}
