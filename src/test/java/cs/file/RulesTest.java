/*
 * Checks FileManager, FileInfo and ArchiveManager directly, without any screen: folder listing,
 * renaming, size text, extensions and the search address. file() sets the exact length with
 * RandomAccessFile.setLength, so even the gigabyte case writes no data.
 */
package cs.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import cs.archive.ArchiveManager;

@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File file(String name, long length) throws IOException
	{
		File file = new File(tmp.getRoot(), name);
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw"))
		{
			raf.setLength(length);
		}
		return file;
	}

	@Test
	public void listingGivesEachEntryOrNullForNoFolder() throws IOException
	{
		file("a.txt", 3);
		assertTrue(new File(tmp.getRoot(), "sub").mkdir());
		FileInfo[] list = new FileManager().getFileInfoList(tmp.getRoot().getPath());
		assertEquals(2, list.length);
		for (FileInfo info : list)
			assertEquals(info.getFileName().equals("sub") ? FileInfo.DIR : FileInfo.FILE, info.getType());
		// A folder that does not exist gives null, not an empty array.
		assertNull(new FileManager().getFileInfoList(tmp.getRoot() + "/missing"));
	}

	@Test
	public void renameReturnsZeroOnlyWhenTheFileMoves() throws IOException
	{
		String path = file("old.txt", 1).getPath();
		// Both an empty and a null name are refused with -1, and the file stays where it was.
		assertEquals(-1, FileManager.renameTarget(path, ""));
		assertEquals(-1, FileManager.renameTarget(path, null));
		assertEquals(0, FileManager.renameTarget(path, "new.txt"));
		assertTrue(new File(tmp.getRoot(), "new.txt").exists());
		// The old path is gone after the move, so a second rename from it fails with -1.
		assertEquals(-1, FileManager.renameTarget(path, "again.txt"));
	}

	@Test
	public void sizeTextChangesUnitAboveEachBoundary() throws IOException
	{
		// Exactly 1024 bytes still prints in bytes, and exactly one MB prints as 1024.0KB. A unit
		// is used only once the size passes its boundary, so 1536 bytes gives 1.5KB.
		assertEquals("1024B", new FileInfo(file("k", FileSize.KB)).getStrSize());
		assertEquals("1.5KB", new FileInfo(file("k2", FileSize.KB + 512)).getStrSize());
		assertEquals("1024.0KB", new FileInfo(file("m", FileSize.MB)).getStrSize());
		assertEquals("2.0MB", new FileInfo(file("m2", 2 * FileSize.MB)).getStrSize());
		assertEquals("1.5GB", new FileInfo(file("g", FileSize.GB + FileSize.GB / 2)).getStrSize());
	}

	@Test
	public void extensionIsFromTheLastDotOrNull() throws IOException
	{
		assertEquals(".gz", new FileInfo(file("a.tar.gz", 0)).getFileExt());
		assertNull(new FileInfo(file("README", 0)).getFileExt());
	}

	@Test
	public void addressForEachSite()
	{
		String base = "http://www.google.co.kr/cse?cx=YOUR_CSE_ID_";
		String rest = "&ie=UTF-8&q=#gsc.tab=0&gsc.page=1&gsc.q=cats";
		assertEquals(base + "MEDIAFIRE" + rest, ArchiveManager.getURI("cats", ArchiveManager.MEDIAFIRE));
		assertEquals(base + "4SHARED" + rest, ArchiveManager.getURI("cats", ArchiveManager.FOURSHARED));
		assertEquals(base + "TORRENT" + rest, ArchiveManager.getURI("cats", ArchiveManager.TORRENT));
		// A site code that matches none of the three constants, such as 0, gets the torrent
		// address.
		assertEquals(base + "TORRENT" + rest, ArchiveManager.getURI("cats", 0));
	}
}
