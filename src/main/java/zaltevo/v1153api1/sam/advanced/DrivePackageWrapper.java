package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1153api1.sam.util.SamUtilities;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 *   The class wraps a drive firmware package file. 
 */
public class DrivePackageWrapper
{
    private static final int SIGNATURE_LENGTH = 32;
    private static final int HEADER_VERSION_LENGTH = 4;
    private static final int HEADER_SIZE_LENGTH   = 4;
    private static final int FILE_SIZE_LENGTH = 4;
    private static final int FILE_CRC_LENGTH = 4;
    private static final int DRIVE_VENDOR_LENGTH = 16;
    private static final int DRIVE_MODEL_LENGTH = 40;
    private static final int FW_REVISION_LENGTH = 8;
    private static final int ACTION_COUNT_LENGTH = 4;
    private static final int RESERVED_LENGTH = 32;
    private static final int COMPATIBLE_COUNT_LENGTH = 4;
    private static final int COMPATIBLE_REVISION_LENGTH = 8;
    private static final int HEADER_VERSION = 1;
    private static final String AT_SIGN_CHARACTER = "@";
    private static final String DRIVE_DOWNLOAD_PACKAGE_SIGNATURE = 
        "Drive_Download_File_Header";

    private String m_DriveVendor = ""; 
    private String m_InterposerVendor = ""; 
    private String m_DriveModel = "";
    private String m_InterposerModel = "";
    private String m_FWRevision = "";
    private String [] m_CompatibleFWRevisions;
    private String [] m_CompatibleProductRevLevels;
    private String m_PackageName = "";
    
    // Instance fields to hold information just before its parsed.
    private String m_Model = "";
    private String m_Vendor = "";
    
    private File m_FileToWrap;
    private String m_Signature = "";
    
    // File size as read from the package header.
    private int m_FileSize = 0;
    private boolean m_IsDrivePackage = false;
    private boolean m_IsAtaTranslatorPackage = false;
    
    /**
     * Constructor for the DrivePackageWrapper.
     * 
     * @param fileToWrap - the drive package file to be wrapped.
     * @throws IOException
     * @throws FileNotFoundException
     * @throws FileNotDownloadableException
     */
    public DrivePackageWrapper(File fileToWrap) 
        throws IOException, FileNotFoundException, FileNotDownloadableException
    {
        m_FileToWrap = fileToWrap;
        m_PackageName = m_FileToWrap.getName();
        readPackageHeader();
    }

    /**
     * Getter for the interposer vendor. 
     * @return - Interposer vendor string.
     */    
    public String getInterposerVendor()
    {
        return m_InterposerVendor;
    }
    
    /**
     * Getter for the drive vendor. 
     * @return - Drive vendor string.
     */    
    public String getDriveVendor()
    {
        return m_DriveVendor;
    }
    
    /**
     * Getter for the interposer model. 
     * @return - Interposer model string.
     */    
    public String getInterposerModel()
    {
        return m_InterposerModel;
    }
    
    /**
     * Getter for the drive model. 
     * @return - Drive model string.
     */    
    public String getDriveModel()
    {
        return m_DriveModel;
    }
    
    /**
     * Getter for the firmware revision. 
     * @return - Firmware revision string.
     */    
    public String getFirmwareRevision()
    {
        return m_FWRevision;
    }
    
    /**
     * Getter for the list of compatible revisions. 
     * @return - The list of compatible revisions for the drive.
     */    
    public String[] getCompatibleFWRevisions()
    {
        return m_CompatibleFWRevisions;
    }

    /**
     * Getter for the compatible product rev levels.
     * @return the compatible ata translator product rev levels.
     */
    public String[] getCompatibleProductRevLevels()
    {
        return m_CompatibleProductRevLevels;
    }
    
    /**
     * Getter for the package name.
     *  
     * @return - The name of the wrapped file without the path.
     */
    public String getPackageName()
    {
        return m_PackageName;
    }
    
    /**
     * Checks to see if the package contains 
     * a drive package
     * @return true if it is a drive package otherwise false.
     */
    public boolean isDrivePackage()
    {
        return m_IsDrivePackage;
    }    

    /**
     * 
     * @return the file that was wrapped
     */
    public File getFileToWrap()
    {
        return m_FileToWrap;
    }

    /**
     * Checks to see if the package contains an ata translator
     * @return true if it is a translator package otherwise false.
     */
    public boolean isATATranslatorPackage()
    {
        return m_IsAtaTranslatorPackage;
    }
    
    /**
     * Reads the download header from the File for which the wrapper has
     * been built and initialized the internal fields of the wrapper with 
     * the respective values.
     * @throws IOException
     * @throws FileNotFoundException
     */
    private void readPackageHeader() 
        throws IOException, FileNotFoundException, FileNotDownloadableException
    {
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedStream = null;
        DataInputStream dataStream = null;
        byte signatureAsBytes [] = new byte [SIGNATURE_LENGTH];
        byte [] tempBuffer = null;
        int compatibleCount = 0;
        int headerVersion = 0;
 
        try
        {
            fileInputStream = new FileInputStream(m_FileToWrap);
            bufferedStream = new BufferedInputStream(fileInputStream);
            dataStream = new DataInputStream(bufferedStream);
            
            dataStream.read(signatureAsBytes);
            
            m_Signature = SamUtilities.getString(signatureAsBytes);
            m_Signature = m_Signature.trim();
           
            if(!m_Signature.equalsIgnoreCase(DRIVE_DOWNLOAD_PACKAGE_SIGNATURE))
            {
                Trace.println(16, " Drive FW file " +
                        m_FileToWrap.getName() + " not downloadable, invalid signature");
                throw new FileNotDownloadableException(0,
                        m_FileToWrap.getName());
            }
            else
            {
                m_IsDrivePackage = true;
            }
            
			tempBuffer = new byte[HEADER_VERSION_LENGTH];
			dataStream.read(tempBuffer);
			headerVersion = SamUtilities.getIntForBytes(tempBuffer);

            if(headerVersion != HEADER_VERSION)
            {
                Trace.println(16, " Drive FW file " +
                        m_FileToWrap.getName() + " not downloadable, unknown version");
                throw new FileNotDownloadableException(1,
                        m_FileToWrap.getName());
            }
             
            // Skip the header size.
            dataStream.skipBytes(HEADER_SIZE_LENGTH);
            
            tempBuffer = new byte[FILE_SIZE_LENGTH];
            dataStream.read(tempBuffer);
            m_FileSize = SamUtilities.getIntForBytes(tempBuffer);
            
            // Skip the CRC. 
            dataStream.skipBytes(FILE_CRC_LENGTH);
            
            tempBuffer = new byte[DRIVE_VENDOR_LENGTH];
            dataStream.read(tempBuffer);
            m_Vendor = SamUtilities.getString(tempBuffer).trim();
            
            tempBuffer = new byte[DRIVE_MODEL_LENGTH];
            dataStream.read(tempBuffer);
            m_Model = SamUtilities.getString(tempBuffer).trim();
            
            if(m_Model.startsWith(AT_SIGN_CHARACTER)) 
            {
                m_IsAtaTranslatorPackage = true;
                m_IsDrivePackage = false;
                m_InterposerModel = m_Model.substring(1, m_Model.length());
                m_InterposerVendor = m_Vendor;
            }
            else
            {
                m_DriveModel = m_Model;
                m_DriveVendor = m_Vendor;
            }
            
            tempBuffer = new byte[FW_REVISION_LENGTH];
            dataStream.read(tempBuffer);
            m_FWRevision = SamUtilities.getString(tempBuffer).trim();
            
            // Skip the action count
            dataStream.skipBytes(ACTION_COUNT_LENGTH);
            
            // Skip the reserved section
            dataStream.skipBytes(RESERVED_LENGTH);
            
            tempBuffer = new byte[COMPATIBLE_COUNT_LENGTH];
            dataStream.read(tempBuffer);
            compatibleCount = SamUtilities.getIntForBytes(tempBuffer);
            
            long headerBytesRead = SIGNATURE_LENGTH + HEADER_VERSION_LENGTH
                    + HEADER_SIZE_LENGTH + FILE_SIZE_LENGTH + FILE_CRC_LENGTH
                    + DRIVE_VENDOR_LENGTH + DRIVE_MODEL_LENGTH + FW_REVISION_LENGTH
                    + ACTION_COUNT_LENGTH + RESERVED_LENGTH + COMPATIBLE_COUNT_LENGTH;
            long remainingBytes = m_FileToWrap.length() - headerBytesRead;
            if(compatibleCount < 0 || remainingBytes < 0
                    || compatibleCount > remainingBytes / COMPATIBLE_REVISION_LENGTH)
            {
                Trace.println(16, " Drive FW file " +
                        m_FileToWrap.getName() + " has an invalid compatible revision count");
                throw new IOException("Invalid compatible revision count in " +
                        m_FileToWrap.getName());
            }
            
            m_CompatibleFWRevisions = new String[compatibleCount];
            
            Trace.println(16, " Drive FW file " +
                    m_FileToWrap.getName() + ", Compatible revisions: ");
            
            for(int i = 0; i < compatibleCount; i++)
            {
                tempBuffer = new byte[COMPATIBLE_REVISION_LENGTH];
                dataStream.read(tempBuffer);
                m_CompatibleFWRevisions[i] = SamUtilities.getString(tempBuffer).trim();
                Trace.println(16, " Revision# "+ i + " " + 
                        m_CompatibleFWRevisions[i] + ", ");
            }
            
            
            if(m_IsAtaTranslatorPackage)
            {
                m_CompatibleProductRevLevels = m_CompatibleFWRevisions;
                m_CompatibleFWRevisions = null;
            }
            
        }
        finally
        {
            try
            {
                dataStream.close();
                bufferedStream.close();
                fileInputStream.close();
            }
            catch(Exception e)
            {
                // Ignore any errors while cleaning up.
            }
        }
    }
   
}
