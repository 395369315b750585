/*
 * Binary size units in bytes: 1024 and its second, third and fourth powers.
 */
package cs.file;

public class FileSize 
{
	public static long KB = 1024;
	public static long MB = KB * KB;
	public static long GB = MB * KB;
	public static long TB = GB * KB;
}
