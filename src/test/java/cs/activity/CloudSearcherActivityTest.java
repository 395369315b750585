/*
 * Drives the main search screen under Robolectric and checks three things: a search starts
 * SearchResultActivity with the keyword trimmed, the menu opens the file browser, and both the
 * Exit item and Back ask a Yes/No question before the screen finishes. pickMenuItem and answerExit
 * are static so the file-list and search-result tests reuse them. Each idles the main looper after
 * its click, so work the click posts, such as showing the dialog or finishing, has run before the
 * caller asserts.
 */
package cs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CloudSearcherActivityTest
{
	private CloudSearcherActivity activity;

	@Before
	public void setUp()
	{
		// setup() walks create, start, resume and visible, so the layout and the options menu
		// exist before each test touches them.
		activity = Robolectric.buildActivity(CloudSearcherActivity.class).setup().get();
	}

	/** Picks an item of the screen's own options menu, as a tap on it does. */
	static void pickMenuItem(android.app.Activity activity, int id)
	{
		// performIdentifierAction returns false when no item has that id, so a wrong id fails here
		// instead of silently doing nothing.
		assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks the exit question and presses its button. */
	static void answerExit(int button)
	{
		// getLatestAlertDialog gives the most recently built dialog, so this must run right after
		// the action that raises the question.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("CloudSearcher", shadowOf(dialog).getTitle().toString());
		assertEquals("Want to exit the program?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void searchSendsTrimmedKeywordByButtonAndDone()
	{
		EditText etKeyword = (EditText) activity.findViewById(R.id.etKeyword);
		etKeyword.setText("  free music  ");
		activity.findViewById(R.id.btnSearch).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("free music", started.getStringExtra("keyword"));

		etKeyword.setText("   ");
		etKeyword.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// Three spaces trim to the empty string, and the screen still starts the search with that
		// empty keyword instead of refusing it.
		assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));
	}

	@Test
	public void menuOpensFileBrowserAndExitAsks()
	{
		pickMenuItem(activity, R.id.openFileBrowser);
		assertEquals(FileListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		pickMenuItem(activity, R.id.exitApp);
		// No must leave the screen running, so the question is raised a second time to check that
		// Yes finishes it.
		answerExit(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		pickMenuItem(activity, R.id.exitApp);
		answerExit(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving()
	{
		// Back by itself does not finish the screen; only the answer to the dialog does.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		answerExit(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
