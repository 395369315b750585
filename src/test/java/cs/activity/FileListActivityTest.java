/*
 * Fills the default download folder with seven empty files, one for each kind of file the screen
 * treats differently, then opens FileListActivity on it. The tests check the folder path and an
 * icon per row, tapping a row to open the file with a VIEW intent typed by its extension,
 * long-clicking to rename through a dialog, and the Home and Exit menu items. Rows are found by
 * the name they show, never by a fixed index, so no test depends on the order the list uses.
 */
package cs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import cs.file.FileManager;

@RunWith(RobolectricTestRunner.class)
public class FileListActivityTest
{
	/**
	 * The icon and type arrays in the tests are indexed in this same order, so adding or moving a
	 * name here means changing them too.
	 */
	private static final String[] NAMES = {"song.mp3", "clip.avi", "book.pdf", "memo.txt", "app.apk", "pic.jpg", "README"};
	private File folder;
	private FileListActivity activity;
	private ListView list;

	@Before
	public void setUp() throws IOException
	{
		folder = new File(FileManager.getDefaultDownloadPath());
		// mkdirs returns false when the folder already exists, so setUp relies on each test
		// starting without it.
		assertTrue(folder.mkdirs());
		for (String name : NAMES)
			assertTrue(new File(folder, name).createNewFile());
		// The activity is built only after the files exist, so its first listing sees all seven.
		activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
		list = activity.getListView();
	}

	/** The position of the row that shows this name, as the user finds it. */
	private int position(String name)
	{
		for (int i = 0; i < list.getCount(); i++)
			if (((TextView) row(i).findViewById(R.id.filelist_name)).getText().toString().equals(name))
				return i;
		throw new AssertionError(name + " is not listed");
	}

	private View row(int position)
	{
		// Passing null as the recycled view makes the adapter build a fresh row each time, which
		// the lookups read and then discard.
		return list.getAdapter().getView(position, null, list);
	}

	/** Long-clicks the file, types the new name and presses the dialog's button. */
	private AlertDialog rename(String name, String newName, int button)
	{
		int i = position(name);
		// The listener is called directly with the row's position, also passed as its id, just as
		// a real long press would call it.
		list.getOnItemLongClickListener().onItemLongClick(list, row(i), i, i);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Insert New File Name", shadowOf(dialog).getTitle().toString());
		EditText field = (EditText) dialog.findViewById(R.id.new_file_name);
		assertEquals(name, field.getText().toString());
		field.setText(newName);
		dialog.findViewById(button).performClick();
		return dialog;
	}

	@Test
	public void listsDownloadFolderWithIcons()
	{
		assertEquals(FileManager.getDefaultDownloadPath(), ((TextView) activity.findViewById(R.id.selection)).getText().toString());
		assertEquals(NAMES.length, list.getCount());
		// pic.jpg and README both expect the x drawable, which the screen shows for these names
		// that match none of its other types.
		int[] icons = {R.drawable.music, R.drawable.video, R.drawable.pdf, R.drawable.note, R.drawable.droid1, R.drawable.x, R.drawable.x};
		for (int i = 0; i < NAMES.length; i++)
		{
			ImageView icon = (ImageView) row(position(NAMES[i])).findViewById(R.id.filelist_icon);
			assertEquals(NAMES[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertEquals("If you want to rename the file, long click", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOpensFileByType()
	{
		// A null entry means tapping starts no activity, as for memo.txt and README.
		String[] types = {"audio/*", "video/*", "application/pdf", null, "application/vnd.android.package-archive", "image/*", null};
		for (int i = 0; i < NAMES.length; i++)
		{
			shadowOf(list).performItemClick(position(NAMES[i]));
			Intent opened = shadowOf(activity).getNextStartedActivity();
			if (types[i] == null)
			{
				// getNextStartedActivity gives null when nothing was started since the last call.
				assertNull(NAMES[i], opened);
				continue;
			}
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(types[i], opened.getType());
			assertEquals(Uri.fromFile(new File(folder, NAMES[i])), opened.getData());
		}
	}

	@Test
	public void pdfWithoutViewerShowsToast()
	{
		// With checkActivities on, starting an intent that no activity resolves throws, and the
		// screen answers with the toast instead of crashing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(list).performItemClick(position("book.pdf"));
		assertEquals("Sorry, couldn't find a pdf viewer", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void renameByLongClick() throws IOException
	{
		// This file appears after the list was loaded, so a count of NAMES.length + 1 after
		// renaming shows the list is read again from disk rather than only edited in place.
		assertTrue(new File(folder, "new.mp3").createNewFile()); // a download lands while the list is open
		AlertDialog dialog = rename("memo.txt", "notes.txt", R.id.btn_rename);
		assertEquals("Rename is Successful", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertFalse(new File(folder, "memo.txt").exists());
		assertTrue(new File(folder, "notes.txt").exists());
		assertEquals(NAMES.length + 1, list.getCount());
		position("notes.txt"); // the reloaded list shows the new name
		position("new.mp3");
	}

	@Test
	public void emptyNameFailsAndCancelOnlyCloses()
	{
		// An empty name leaves the file as it was and reports failure, matching renameTarget
		// returning -1 for an empty name.
		rename("song.mp3", "", R.id.btn_rename);
		assertEquals("Rename is Failed", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(folder, "song.mp3").exists());

		AlertDialog dialog = rename("song.mp3", "other.mp3", R.id.btn_cancel);
		assertFalse(dialog.isShowing());
		assertTrue(new File(folder, "song.mp3").exists());
		assertFalse(new File(folder, "other.mp3").exists());
	}

	@Test
	public void menuGoesHomeOrExitsEveryScreen()
	{
		// The stack is built by hand: main screen, then a search result, then the file list on
		// top.
		CloudSearcherActivity main = Robolectric.buildActivity(CloudSearcherActivity.class).setup().get();
		Intent search = new Intent(main, SearchResultActivity.class).putExtra("keyword", "cats");
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
		activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
		CloudSearcherActivityTest.pickMenuItem(activity, R.id.goHome);
		// Home finishes the file list and the search result screen but keeps the main screen
		// running.
		assertTrue(activity.isFinishing());
		assertTrue(result.isFinishing());
		assertFalse(main.isFinishing());

		activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
		CloudSearcherActivityTest.pickMenuItem(activity, R.id.exitApp);
		CloudSearcherActivityTest.answerExit(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// Exit, unlike Home, finishes the main screen as well.
		assertTrue(main.isFinishing());
	}
}
