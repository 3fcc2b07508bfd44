package zaltevo.v0912api01.sam.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/*****************************************
*
* The wrapper class for drive firmware download packages
*
*/
public class DrivePackageWrapper
{
  private static final int SIGNATURE_LENGTH              = 32;
  private static final int HEADER_VERSION_LENGTH         = 4;
  private static final int HEADER_SIZE_LENGTH            = 4;
  private static final int FILE_SIZE_LENGTH              = 4;
  private static final int FILE_CRC_LENGTH               = 4;
  private static final int DRIVE_VENDOR_LENGTH           = 16;
  private static final int DRIVE_MODEL_LENGTH            = 40;
  private static final int FW_REVISION_LENGTH            = 8;
  private static final int ACTION_COUNT_LENGTH           = 4;
  private static final int RESERVED_LENGTH               = 32;
  private static final int COMPATIBLE_COUNT_LENGTH       = 4;
  private static final int COMPATIBLE_REVISION_LENGTH    = 8;

  private static final int HEADER_VERSION   = 1;
  private static final String DRIVE_DOWNLOAD_PACKAGE_SIGNATURE = "Drive_Download_File_Header";
  
  private String m_DriveVendor  = "";
  private String m_DriveModel   = "";
  private String m_FWRevision   = "";
  private String[] m_CompatibleFWRevisions;
	private String m_PackageName = "";
  
  private File m_FileToWrap;
  private String m_Signature = "";
  private int m_FileSize = 0;
  private boolean m_IsDrivePackage = false;
  

  public DrivePackageWrapper(File fileToWrap) throws IOException, FileNotFoundException,
        FileNotDownloadableException
  {
    m_FileToWrap = fileToWrap;
    m_PackageName = m_FileToWrap.getName();
    readPackageHeader();
    
  } // end of constructor
  

  /***********************************
   * 
   * Get methods 
   *
   */
  public String getDriveVendor()
  {
      return m_DriveVendor;
  }

  public String getDriveModel()
  {
      return m_DriveModel;
  }
  
  public String getFirmwareRevision()
  {
      return m_FWRevision;
  }

  public String[] getCompatibleFWRevisions()
  {
      return m_CompatibleFWRevisions;
  }
	
	public String getPackageName()
	{
			return m_PackageName;
	}

  public boolean isDrivePackage()
  {
      return m_IsDrivePackage;
  }
  
  public File getFileToWrap()
  {
    return m_FileToWrap;
  }
  
  
  /*************************************************************************************************
   * 
   * Reads the package header.
   *
   */
  private void readPackageHeader() throws IOException, FileNotFoundException,
        FileNotDownloadableException
  {
    FileInputStream fis = null;
    BufferedInputStream bis = null;
    DataInputStream dis = null;
    byte[] signature = new byte[SIGNATURE_LENGTH];
    int fileSize                    = 0;
    
    try
    {
      // open the file and read the signature
      fis = new FileInputStream(m_FileToWrap);
      bis = new BufferedInputStream(fis);
      dis = new DataInputStream(bis);

      // read the signature
      dis.read(signature);
      
      // if the file does not have a valid signature, throw an exception
      m_Signature = SamUtilities.getString(signature);
      /* firmware downloadables have null characters at the beginning
      ** and end of the signature string.  That why we trim the string */
      m_Signature = m_Signature.trim();
      if (m_Signature.equalsIgnoreCase(DRIVE_DOWNLOAD_PACKAGE_SIGNATURE))
      {
        m_IsDrivePackage = true;
      }
      else
      {
        // 0: invalid signature
        throw new FileNotDownloadableException(0, m_FileToWrap.getName());
      }
      
      
      // reads the header version and throw an exception if the version is not known.
      byte[] headerVersionBytes = new byte[HEADER_VERSION_LENGTH];
      dis.read(headerVersionBytes);
      int headerVersionAsInt = SamUtilities.getIntForBytes(headerVersionBytes);
      if (headerVersionAsInt != HEADER_VERSION)
      {
        // 1: unknown header version
        throw new FileNotDownloadableException(1, m_FileToWrap.getName());
      }

      // skip the header size and read the file size
      dis.skipBytes(HEADER_SIZE_LENGTH);
      byte[] fileSizeBytes = new byte[FILE_SIZE_LENGTH];
      dis.read(fileSizeBytes);
      fileSize = SamUtilities.getIntForBytes(fileSizeBytes);
      m_FileSize = fileSize;
      
      // skip over the crc
      dis.skipBytes(FILE_CRC_LENGTH);
      
      // read the drive vendor
      byte[] driveVendorBytes = new byte[DRIVE_VENDOR_LENGTH];
      dis.read(driveVendorBytes);
      String vendor = SamUtilities.getString(driveVendorBytes);
      m_DriveVendor = vendor.trim();
      
      // read the drive model
      byte[] driveModelBytes = new byte[DRIVE_MODEL_LENGTH];
      dis.read(driveModelBytes);
      String model = SamUtilities.getString(driveModelBytes);
      m_DriveModel = model.trim();
      
      // read the FW Revision
      byte[] fwRevisionBytes = new byte[FW_REVISION_LENGTH];
      dis.read(fwRevisionBytes);
      String revision = SamUtilities.getString(fwRevisionBytes);
      m_FWRevision = revision.trim();
      
      // skip over the action count
      dis.skipBytes(ACTION_COUNT_LENGTH);
      
      // skip over the reserved field
      dis.skipBytes(RESERVED_LENGTH);
      
      // read the compatibility list
      byte[] compatibleCountBytes = new byte[COMPATIBLE_COUNT_LENGTH];
      dis.read(compatibleCountBytes);
      int compatibleCountAsInt = SamUtilities.getIntForBytes(compatibleCountBytes);
      if (compatibleCountAsInt < 0
          || compatibleCountAsInt > m_FileToWrap.length() / COMPATIBLE_REVISION_LENGTH)
      {
        throw new IOException("Invalid compatibility count " + compatibleCountAsInt
            + " in " + m_FileToWrap.getName());
      }
      m_CompatibleFWRevisions = new String[compatibleCountAsInt];
      for (int i = 0; i < compatibleCountAsInt; i++)
      {
        byte[] revisionBytes = new byte[COMPATIBLE_REVISION_LENGTH];
        dis.read(revisionBytes);
        String fwRevision = SamUtilities.getString(revisionBytes);
        m_CompatibleFWRevisions[i] = fwRevision.trim();
      }
    }
    finally
    {
      try
      {
        dis.close();
        bis.close();
        fis.close();
      }
      catch (Exception e)
      {
        // Just making sure the files get closed
      }
    } // end of try-catch
  
  } // end of readPackageHeader()
  

} // end class DrivePackageWrapper
