/*
 * Provides static helpers for the default download folder and for renaming, plus an instance
 * method that wraps a folder's entries in FileInfo objects.
 */
package cs.file;

import android.os.Environment;

import java.io.File;

public class FileManager
{
	public static String getDefaultDownloadPath() 
	{
       return Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
	}
	
	public FileInfo[] getFileInfoList(String path)
	{
		FileInfo[] fList = null;
		try 
		{
			File dir = new File(path);
			// listFiles gives null for a path that is not a readable directory; the resulting
			// exception is caught, and null is returned instead of an array.
			File[] files = dir.listFiles();
			fList = new FileInfo[files.length];
			for(int i=0; i<files.length; i++)
				fList[i] = new FileInfo(files[i]);
		} catch(Exception e) { 
			e.printStackTrace();
		}
		return fList;		
	}
	
	/**
	 * Returns 0 on success and -1 for a null or empty name or a failed rename. The new name is
	 * placed in the folder before the last "/" of path.
	 */
	public static int renameTarget(String path, String rename)
	{
		int ret = 0;
		
		File src = new File(path);
		
		if(rename == null || rename.length() < 1) 
		{
			return -1;
		}else {
			String dirPath = path.substring(0,path.lastIndexOf("/"));
			File dst = new File(dirPath+"/"+rename);
	
			if(!src.renameTo(dst)) 
			{
				ret = -1;
			}
		}
		return ret;
	}
}
