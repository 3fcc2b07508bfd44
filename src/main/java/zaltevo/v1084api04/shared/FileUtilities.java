package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtilities
{
	private static final int COPY_BUFFER_SIZE = 2048;
	/**
	 * This delimiter String represents the character that seperates the filename from the file type
	 * in a typical file name.  For example, for the filename "MyLogFile.log", the delimiter is '.'
	 * and the filetype is "log".
	 */
	public static final String FILETYPE_DELIMITER_CHARACTER = ".";
	
	/**
	 * The base name is everything up to the last 'FILETYPE_DELIMITER_CHARACTER'.
	 * For example, in the filename "MyLogFile.log", the base name is "MyLogFile".
	 * If there is no file extension, then the entire filename is returned.
	 */
	public static String getBaseName(File file)
	{
		int	at_sign_index;
		String filename = file.getName();
		at_sign_index = filename.lastIndexOf(FILETYPE_DELIMITER_CHARACTER);
		if (at_sign_index > -1)
		{
			// If the file has a file extension, return everything up to the period '.'.
			return filename.substring(0, at_sign_index);
		}
		else
		{
			// if the file has no file extension, return the entire filename.
			return filename;
		}
	}
	
	/**
	 * The filetype is everything after the last 'FILETYPE_DELIMITER_CHARACTER'.  This is a typical, crude definition of a file "extension".
	 * For example, in the filename "MyLogFile.log", the filetype is "log".
	 * If there is no extender, then "" (an empty String) is returned instead of null.
	 */
	public static String getFileType(File file)
	{
		int	extender_index;
		String filename = file.getName();
		extender_index = filename.lastIndexOf(FILETYPE_DELIMITER_CHARACTER);
		if ((extender_index > 0) && (extender_index < (filename.length() - 1)))
		{
			// If the file has a filetype extender which is not simply an '.' at the end of the filename,
			// return everything after the '.'.
			return filename.substring(extender_index + 1).toLowerCase();
		}
		else
		{
			// It seems that if the file has no file extension or it is something like "myfile.", we return
			// the empty String. Instead of null.
			return "";
		}
	}
	
	
	/**
	 *	Copies the contents of the first file (source) into the second file (destination)
	 */
	public static void copyFile(File source, File destination) throws IOException
	{
		// Open input stream from source file, and output to to destination file
		FileInputStream in_stream = new FileInputStream(source);
		FileOutputStream	out_stream = new FileOutputStream(destination);

		// Perform the copy
		byte[] buffer = new byte[COPY_BUFFER_SIZE];
		int nbytes = COPY_BUFFER_SIZE;
		while (nbytes > 0)
		{
			nbytes = in_stream.read(buffer, 0, COPY_BUFFER_SIZE);
			if (nbytes > 0)
			{
				out_stream.write(buffer, 0, nbytes);
			}
		}

		// clean up any files used.
		in_stream.close();
		out_stream.close();
	}

	/**
	 * Closes the FileOutputStream.
	 * Catches any exceptions and issues output to the trace.
	 * 
	 * Warning: Only call this method when everything you could do with the stream
	 * is complete.  If you write to the stream after calling this method, any
	 * data you thought you wrote will be lost.  The method will still succeed,
	 * but the data will be gone.
	 */
	public static void closeOutputStream(FileOutputStream out_stream)
	{
		try
		{
			if (out_stream != null) out_stream.close();
		}
		catch (Exception x)
		{
			Trace.println(79, Level.SEVERE, x.getMessage());
		}
	}

	/**
	 * Closes the FileInputStream.
	 * Catches any exceptions and issues output to the trace.
	 * 
	 * Warning: Only call this method when everything you could do with the stream
	 * is complete.  If you read data from the stream after calling this method, the
	 * data may not be what you expect.  The method will still succeed,
	 * but the data in your stream will now be a mess.
	 */
	public static void closeInputStream(FileInputStream in_stream)
	{
		try
		{
			if (in_stream != null) in_stream.close();
		}
		catch (Exception x)
		{
			Trace.println(79, Level.SEVERE, x.getMessage());
		}
	}

	/**
	 * Creates a byte array that contains the contents of the passed in File.
	 * <p>
	 * If the passed in file cannot be found, is empty, or a problem occurs
	 * reading the file data into a buffer, null is returned.
	 * 
	 * NOTE - this probably needs some modifications for very large files
	 *
	 */
	public static byte[] getFileData(File file)
	{
		byte[]			returned_data = null;
		FileInputStream in_stream = null;
		int				length = 0;
		int				nread = 0;
		try
		{
			if (file.exists())
			{
				in_stream = new FileInputStream(file);
				length = (int) file.length();
				if (length != 0)
				{
					returned_data = new byte[length];
					nread = in_stream.read(returned_data);
				}
			}
		}
		catch (Exception x)
		{
			Trace.println(79, Level.SEVERE, "error either opening input stream or finding the file");
			Trace.printStackTrace(79, Level.SEVERE, x);
			returned_data = null;
		}
		if (!file.exists())
		{
			returned_data = null;
		}
		else if (length == 0)
		{
			returned_data = null;
		}
		else if (nread == -1)
		{
			returned_data = null;
		}

		try	{ if (in_stream != null) in_stream.close(); }
		catch (Exception x)
		{
			Trace.println(79, Level.SEVERE, "input stream close failed");
			Trace.printStackTrace(79, Level.SEVERE, x);
		}
			
		return returned_data;
	}

	/**
	 * Removes a file or folder. If a folder is passed it, this method will first 
	 * recursively call this method on all files and sub-folders under the folder and 
	 * then deletes the folder itself. Returns a boolean that indicates whether the 
	 * file / folder was deleted successfully
	 */
	public static boolean removeFileOrFolder(File objectToRemove)
	{
		boolean	removed_file = false;
		// Make sure the file is valid (probably not the case to make sure something is there to remove)
		if (objectToRemove != null)
		{
			// In the case of a directory, recursively delete its contents and then itself.
			if (objectToRemove.isDirectory())
			{
				File[] directory_plausibles = objectToRemove.listFiles();
				if (directory_plausibles != null)
				{
					for (File directory_plausible : directory_plausibles)
					{
						removeFileOrFolder(directory_plausible);
					}
				}
				// directory is empty at this point, so we can delete it.
			}
			// delete the object
			removed_file = objectToRemove.delete();
		}

		return removed_file;
	}
	
	/**
	 * Writes each existing, readable file of the passed list into the passed zip output stream,
	 * one entry per file, named by the file's name only.
	 * Entries that are not plain, readable files are skipped.
	 * The passed stream is not closed by this method.
	 */
	public static void addToZipFile(File[] files_to_add, ZipOutputStream zip_out_stream) throws IOException
	{
		byte data[] = new byte[1024];

		for (File file_to_add : files_to_add)
		{
			ZipEntry newzip_entry = null;
			BufferedInputStream buf_in_stream = null;
			
			if (file_to_add.exists() && file_to_add.isFile() && file_to_add.canRead())
			{
				newzip_entry = new ZipEntry(file_to_add.getName());
				newzip_entry.setSize(file_to_add.length());
				newzip_entry.setTime(file_to_add.lastModified());
				zip_out_stream.putNextEntry(newzip_entry);
				buf_in_stream = new BufferedInputStream(new FileInputStream(file_to_add));
				// write the rest of the file to the output stream
				int nread = 0;
				while ((nread = buf_in_stream.read(data)) > -1)
				{
					zip_out_stream.write(data, 0, nread);
				}
				zip_out_stream.closeEntry();
				buf_in_stream.close();
			}
		}
		// we don't do any stream closing here.
		// calling code must close the stream. 
	}

	// FUNCTION: create the tempfile in the temp_file_directory directory.
	public static File createWorkspaceAtFolder(String form_name, String temp_file_extension, File temp_file_directory) throws IOException
	{
		File temp_workspace_file = File.createTempFile(form_name, temp_file_extension, temp_file_directory);
		// we really only need the name of the temp file.  We don't want a temp file,
		// but rather a temp folder.  Delete the temp file (as a file) so we can create it
		// as a folder in the next operation.
		temp_workspace_file.delete();
		temp_workspace_file.mkdir();
		return temp_workspace_file;
	}
	
}
