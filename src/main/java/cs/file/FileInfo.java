/*
 * Takes a snapshot of a file's name, byte length, readable size text and whether it is a
 * directory, all read once in the constructor from the given File.
 */
package cs.file;

import java.io.File;

public class FileInfo
{	
public final static int FILE = 1;
public final static int DIR = 2;

	private String fileName;
	private String strSize;
	private long longSize;
	private int type;
	
	public FileInfo(File file)
	{
		setFileName(file.getName());
		setLongSize(file.length());
		setStrSize(changeSizeToString((file.length())));
		if(file.isDirectory())
			setType(DIR);
		else 
			setType(FILE);
	}
	
	public void setType(int type)
	{
		this.type = type;
	}
	
	public int getType()
	{
		return type;
	}
	
	/**
	 * Picks the largest unit the size strictly exceeds, so 1024 stays "1024B" while 1536 becomes
	 * "1.5KB" (1536 / 1024 = 1.5).
	 */
	private String changeSizeToString(long size)
	{
		String ret;
		
		if(size > FileSize.TB)
			ret = String.format("%.1fTB", (double)size / FileSize.TB);
		else if(size > FileSize.GB)
			ret = String.format("%.1fGB", (double)size / FileSize.GB);
		else if(size > FileSize.MB)
			ret = String.format("%.1fMB", (double)size / FileSize.MB);
		else if(size > FileSize.KB)
			ret = String.format("%.1fKB", (double)size / FileSize.KB);
		else
			ret = String.format("%dB",size);
		
		return ret;
	}
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Returns the text from the last dot on, so "a.tar.gz" gives ".gz". With no dot, substring(-1)
	 * throws and null is returned.
	 */
	public String getFileExt() {
		String ret = null;
		try{
			ret = fileName.substring(fileName.lastIndexOf('.'));
		}catch(Exception e){}
			
		return ret;
	}
	
	public long getLongSize() {
		return longSize;
	}
	public void setLongSize(long longSize) {
		this.longSize = longSize;
		
	}
	public String getStrSize() {
		return strSize;
	}
	public void setStrSize(String strSize) {
		this.strSize = strSize;
	}
	
}
