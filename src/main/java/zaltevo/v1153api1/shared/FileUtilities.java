package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtilities
{
    private static final int COPY_BUFFER_SIZE = 2 * 1024;

    /** Delimiter used in file names to separate base name from the file extension. */
    public static final String FILETYPE_DELIMITER_CHARACTER = ".";

    /**
     * Obtain the base name for a <code>File</code>. The base name is the filename 
     * without any extension.
     *
     * @param file Used to obtain the base name.
     *
     * @return The base name for the indicated file.
     */
    public static String getBaseName(File file)
    {
        String fileName = file.getName();
        int offset = fileName.lastIndexOf(FILETYPE_DELIMITER_CHARACTER);

        if (offset > -1)
        {
            return fileName.substring(0, offset);
        }
        else
        {
            return fileName;
        }
    }

    /**
     * Obtain the file type for a <code>File</code>. Filetype is the file extension
     * without the delimiter.
     *
     * @param file Used to obtain the filetype.
     *
     * @return The lower-case filetype for the indicated file or "" if it has none.
     */
    public static String getFileType(File file)
    {
        String fileName = file.getName();
        int offset = fileName.lastIndexOf(FILETYPE_DELIMITER_CHARACTER);

        if ((offset > 0) && (offset < (fileName.length() - 1)))
        {
            return fileName.substring(offset + 1).toLowerCase();
        }
        else
        {
            return "";
        }
    }

    /**
     * Copy a file.
     *
     * @param originalFile File getting copied.
     * @param copyFile Name of the copied file.
     */
    public static void copyFile(File originalFile, File copyFile) throws IOException
    {
        /* declarations */
        FileInputStream originalStream = new FileInputStream(originalFile);
        FileOutputStream copyStream = new FileOutputStream(copyFile);
        byte[] buffer = new byte[COPY_BUFFER_SIZE];

        /* read the file in chunks */
        int bytesCopied = COPY_BUFFER_SIZE;
        while (bytesCopied > 0)
        {
            bytesCopied = originalStream.read(buffer, 0, COPY_BUFFER_SIZE);
            if (bytesCopied > 0)
            {
                copyStream.write(buffer, 0, bytesCopied);
            }
        }
        
        /* clean up */
        originalStream.close();
        copyStream.close();
    }

    /**
     * Close the output stream.
     *
     * @param outputStream Stream to close.
     */
    public static void closeOutputStream(FileOutputStream outputStream)
    {
        try
        {
            if (outputStream != null)
            {
                outputStream.close();
            }
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, e.getMessage());
        }
    }

    /**
     * Close the input stream.
     *
     * @param inputStream Stream to close.
     */
    public static void closeInputStream(FileInputStream inputStream)
    {
        try
        {
            if (inputStream != null)
            {
                inputStream.close();
            }
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, e.getMessage());
        }
    }

        /**
        * This method will retrieve the data from the passed file, returning
        * the resulting data in a byte array.
        *
        * @param	tempFile	The file whose data is to be retrieved.
        *
        * @return	An array containing the information contained in the passed file.
        */
        public static byte[] getFileData(File tempFile)
        {
          /* Locally declared variables */
                FileInputStream appendInputStream = null;
                byte[] streamArray = null;
                int streamLength = 0;
                int arrayLen = 0;

          /* See if the file exists. */
                try
                {
                        if (tempFile.exists())
                        {
                                appendInputStream = new FileInputStream(tempFile);
          
          /* Determine the size of the file in bytes */
                                streamLength = (int)tempFile.length();

          /* If valid stream length, read the data */
                                if (streamLength != 0)
                                {
                                        streamArray = new byte[streamLength];
                                        arrayLen = appendInputStream.read(streamArray);
                                }

                        }
                }
                catch (Exception e)
                {
                        Trace.println(79, Level.SEVERE, "error either opening input stream or finding the file");
                        Trace.printStackTrace(79, Level.SEVERE, e);
                        streamArray = null;
                }
          
          /* Don't send any data if zero length */
                if (!tempFile.exists() || streamLength == 0 || arrayLen == -1)
                {
                        streamArray = null;
                }

          /* close the input stream */
                try
                {
                        if (appendInputStream != null)
                        {
                                appendInputStream.close();
                        }
                }
                catch (Exception e)
                {
        Trace.println(79, Level.SEVERE, "input stream close failed");
        Trace.printStackTrace(79, Level.SEVERE, e);
                }

          /* Return the packed byte stream */
      return streamArray;
        }

    /**
     * Method will remove the given file/folder on the disk.
     * @param file File/Folder to be removed from disk.
     * @return true if deleted successfully otherwise false will return.
     */
   public static boolean removeFileOrFolder(File file)
   {
        /* final delete status */
        boolean finalDeleteStatus = false;

        /* valid file */
        if (file != null)
        {
            /* check if its a directory */
            if (file.isDirectory() && !Files.isSymbolicLink(file.toPath()))
            {
                /* get all files/folder from this directory */
                File fileArray[] = file.listFiles();

                /* valid array */
                if (fileArray != null)
                {
                    /* for all files/folder */
                    for (File subFolder : fileArray)
                    {
                        /* remove each file/folder */
                        removeFileOrFolder(subFolder);
                    }
                }
            }

            /* delete file/folder */
            finalDeleteStatus = file.delete();
        }

        /* return status */
        return finalDeleteStatus;
    }
   
   /**
    * Archives the contents of the given array of files into
    * the provided ZipOutputStream. It is assumed that the
    * caller will open/close the stream. This method will
    * not add any type of hierarchy.
    * @param files Array of files.
    * @param zipOutputStream An open ZipOutputStream.
    * @throws java.io.IOException
    */
   public static void addToZipFile(File[] files, ZipOutputStream zipOutputStream)
           throws IOException
   {
        /* local data */
        byte[] buffer = new byte[1024];

        /* for each file to archive */
        for (File file : files)
        {
            if (file.exists() && file.isFile() && file.canRead())
            {
                /* new zip entry for this file */
                ZipEntry zipEntry = new ZipEntry(file.getName());
                zipEntry.setSize(file.length());
                zipEntry.setTime(file.lastModified());
                zipOutputStream.putNextEntry(zipEntry);
                BufferedInputStream inputStream =
                    new BufferedInputStream(new FileInputStream(file));
                int length;
                while ((length = inputStream.read(buffer)) > -1)
                {
                    zipOutputStream.write(buffer, 0, length);
                }
                zipOutputStream.closeEntry();
                inputStream.close();
            }
        }
   }

     /**
     * Creates a new uniquely named folder inside the given folder.
     * @param prefix       String fragment to help identify the folder.
     * @param suffix       String fragment to help identify the folder.
     * @param folder       Folder where this folder needs to be created.
     * @return Returns the specified <code>File</code>.
     * @throws java.io.IOException
     */
    public static File createWorkspaceAtFolder(String prefix, String suffix, File folder)
        throws IOException
    {
        File workspace = File.createTempFile(prefix, suffix, folder);
        workspace.delete();
        workspace.mkdir();
        return workspace;
    }
    
}
