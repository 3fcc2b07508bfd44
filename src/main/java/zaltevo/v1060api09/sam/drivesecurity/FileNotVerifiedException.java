/*
 * Checked exception carrying the file name; getFileName returns an empty string instead of null.
 */
package zaltevo.v1060api09.sam.drivesecurity;

public class FileNotVerifiedException extends Exception 
{
	private String m_FileName;
	
	public FileNotVerifiedException(String fileName)
	{
		this.m_FileName = fileName;
	}
	
	public String getFileName()
	{
		return ((null == m_FileName)?"":m_FileName);
	}
}
