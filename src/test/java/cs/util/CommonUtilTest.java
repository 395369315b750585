/*
 * Calls each showAlertDialog and showViewDialog overload of CommonUtil on a live main screen and
 * checks the title, message, icon and button labels of the dialog it shows. An icon of 0 gives the
 * app's cloud_searcher_icon, and any other id is used as given. The yes and no listeners count
 * their clicks in clicked, so a test can tell which listener each button reached.
 */
package cs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cs.activity.CloudSearcherActivity;
import cs.activity.R;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest
{
	private CloudSearcherActivity activity;
	/**
	 * clicked[0] counts yes and clicked[1] counts no; JUnit builds a new instance for each test,
	 * so both start at zero.
	 */
	private final int[] clicked = {0, 0};
	private final DialogInterface.OnClickListener yes = (dialog, which) -> clicked[0]++;
	private final DialogInterface.OnClickListener no = (dialog, which) -> clicked[1]++;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(CloudSearcherActivity.class).setup().get();
	}

	/** Checks the dialog just shown and returns it. */
	private static AlertDialog shown(String title, String message, int icon)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		if (message != null)
			assertEquals(message, shadowOf(dialog).getMessage().toString());
		assertEquals(icon, shadowOf(dialog).getIconId());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button, String label)
	{
		assertEquals(label, dialog.getButton(button).getText().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstFormShowsAppIconAndWaitsForYesOrBack()
	{
		CommonUtil.showAlertDialog(activity, "T", "M", 0);
		AlertDialog dialog = shown("T", "M", R.drawable.cloud_searcher_icon);
		CommonUtil.showAlertDialog(activity, "T2", "M2", 0);
		// While the first plain dialog is open, a second call shows nothing, so only one dialog is
		// listed.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		press(dialog, AlertDialog.BUTTON_POSITIVE, "Yes");
		CommonUtil.showAlertDialog(activity, "T3", "M3", R.drawable.x);
		shown("T3", "M3", R.drawable.x).onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// Leaving the previous dialog with Back rather than Yes also lets the next call show its
		// dialog.
		CommonUtil.showAlertDialog(activity, "T4", "M4", 0);
		press(shown("T4", "M4", R.drawable.cloud_searcher_icon), AlertDialog.BUTTON_POSITIVE, "Yes");
	}

	@Test
	public void buttonFormsCallTheirListeners()
	{
		CommonUtil.showAlertDialog(activity, "A", "a", 0, yes);
		press(shown("A", "a", R.drawable.cloud_searcher_icon), AlertDialog.BUTTON_POSITIVE, "Yes");
		CommonUtil.showAlertDialog(activity, "B", "b", R.drawable.x, yes, no);
		press(shown("B", "b", R.drawable.x), AlertDialog.BUTTON_NEGATIVE, "No");
		CommonUtil.showAlertDialog(activity, "C", "c", 0, yes, "Go", no, "Stay");
		AlertDialog dialog = shown("C", "c", R.drawable.cloud_searcher_icon);
		assertEquals("Stay", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE, "Go");
		CommonUtil.showViewDialog(activity, "D", new TextView(activity), "d", 0, yes, no);
		press(shown("D", "d", R.drawable.cloud_searcher_icon), AlertDialog.BUTTON_NEGATIVE, "No");
		// A and C each reached yes through their positive button, and B and D each reached no
		// through their negative one, giving two and two.
		assertEquals(2, clicked[0]);
		assertEquals(2, clicked[1]);
	}

	@Test
	public void viewFormsShowTheirViews()
	{
		TextView view = new TextView(activity);
		CommonUtil.showAlertDialog(activity, "E", "e", 0, view);
		assertSame(view, shadowOf(shown("E", "e", R.drawable.cloud_searcher_icon)).getView());

		// This overload writes the number and the message into alertNumber and alertMessage of its
		// own layout, so the dialog's message is left unchecked.
		CommonUtil.showAlertDialog(activity, "F", "No. 7", "f", 0, yes, no);
		AlertDialog dialog = shown("F", null, R.drawable.cloud_searcher_icon);
		assertEquals("No. 7", ((TextView) dialog.findViewById(R.id.alertNumber)).getText().toString());
		assertEquals("f", ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE, "Yes");
		assertEquals(1, clicked[0]);

		// Given a layout id instead of a view, it still shows message g and a No button that
		// closes the dialog.
		CommonUtil.showViewDialog(activity, "G", R.layout.alertlayout, "g", 0);
		dialog = shown("G", "g", R.drawable.cloud_searcher_icon);
		press(dialog, AlertDialog.BUTTON_NEGATIVE, "No");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void itemFormPassesTheTappedIndex()
	{
		final int[] item = {-1};
		// The tapped item's zero-based index reaches the listener as which, so tapping "two" gives
		// 1.
		CommonUtil.showAlertDialog(activity, "H", "h", new String[] {"one", "two"}, R.drawable.x, (d, which) -> item[0] = which);
		AlertDialog dialog = shown("H", null, R.drawable.x);
		shadowOf(dialog).clickOnItem(1);
		assertEquals(1, item[0]);
	}
}
