package zaltevo.dmv.securecli;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Creates the body for a multipart form POST.
 */
class MultipartFormData 
{
    private static int partNameId = 0;   /* default part name base.  This should only be incremented  */
                                         /* when the part name has not been provided by the caller    */
    private String m_PartName;           /* the multipart entity body part name                       */
    private ContentBody m_ContentBody;   /* the content body information for this part                */
    private final File m_File;           /* If this multipart form is associated with a file          */
    private final int m_MaximumSize;     /* the associated file maximum byte transfer size            */
    private final String m_text;         /* either null or a String object                            */
    
    /**
     * Constructs the multipart form data item for char data (String)
     * @param text the text data for this multipart form
     * @param partName the part name for this entry
     */
    MultipartFormData(String text, String partName)
    {
        m_PartName = partName;
        m_text = text;
        m_File = null;
        m_MaximumSize = -1;
        m_ContentBody = new StringBody(text, ContentType.create("application/json"));
        if (partName == null)
        {
            /* generate the default name based upon the sequential order */
            m_PartName = MessageFormat.format(Resource.getString("INPUT_FILE_BASE_PART_NAME"), MultipartFormData.partNameId++);
        }
    }
    
    /**
     * Constructs the multipart form data item for the given file name with the desired maximum 
     * number of bytes to transfer truncating the file data.
     * 
     * @param userFile the valid user file given to the script which identifies the data to be transferred
     * @param maximumSize the maximum number of bytes of the file to transfer.  If zero or less 
     *          then the entire file content should be transferred.
     * @param partName the part name for this entry or null if the default part name should be generated
     * @throws IOException occurred while attempting to read the file into the internal byte buffer
     */
    MultipartFormData(File userFile, String partName, int maximumSize)
        throws IOException
    {
        m_PartName = partName;
        m_File = userFile;
        m_MaximumSize = maximumSize;
        m_text = null;
        if (partName == null)
        {
            /* generate the default name based upon the sequential order */
            m_PartName = MessageFormat.format(Resource.getString("INPUT_FILE_BASE_PART_NAME"), MultipartFormData.partNameId++);
        }
        if (maximumSize <= 0)
        {
            /* transfer the entire file as a file-body */
            m_ContentBody = new FileBody(userFile, ContentType.create("application/octet-stream"), userFile.getAbsolutePath());
        }
        else
        {
            /* create a new byte array of the desired maximum size and read that much data from the file */
            int bufferSize = (int)Long.min(userFile.length(), maximumSize);
            byte buffer[] = new byte[bufferSize];
            try (FileInputStream input = new FileInputStream(userFile))
            {
                input.read(buffer);
            }
            m_ContentBody = new ByteArrayBody(buffer, ContentType.create("application/octet-stream"), userFile.getAbsolutePath());
        }
    }
    
    /**
     * Constructs the multipart form data item for the given file name which contains the
     * data to transfer.
     * 
     * @param userFile the valid user file given to the operation
     * @param partName the required part name for this item
     * @throws IOException an I/O error occurred attempting to open the file with the given name
     */
    MultipartFormData(File userFile, String partName)
        throws IOException
    {
        this(userFile, partName, 0);
    }
    
    /**
     * Accessor for this multipart form entry part name
     * 
     * @return the multipart form entity part name for this data
     */
    public String getPartName()
    {
        return m_PartName;
    }

    /**
     * Accessor for the ContentBody for this multiple form entry
     * 
     * @return the content body used for this entry in the multipart form
     */
    public ContentBody getContentBody()
    {
        return m_ContentBody;
    }

    /**
     * Accessor for the file used during the creation of this form instance
     * 
     * @return the original file used for the form data or null if no file was associated
     */
    public File getFile()
    {
        return m_File;
    }

    /**
     * Accessor for the desired maximum byte count for this form instance
     * 
     * @return the maximum number of bytes that this instance form instance has been limited to send
     *          or a value of 0 or less if no limitation has been imposed
     */
    public int getMaximumSize()
    {
        return m_MaximumSize;
    }

    /**
     * Accessor for the original string value used during the creation of this form instance
     * 
     * @return the original string value used for the form data or null if no string value was associated
     */
    public String getText()
    {
        return m_text;
    }
}
