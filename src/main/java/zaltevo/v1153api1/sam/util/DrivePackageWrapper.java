package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DrivePackageWrapper
{
  /**
   * Field lengths in bytes of the drive firmware download file header
   */
  private static final int SIGNATURE_LENGTH = 32;
  private static final int HEADER_VERSION_LENGTH = 4;
  private static final int HEADER_SIZE_LENGTH= 4;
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
  private static final String DRIVE_DOWNLOAD_PACKAGE_SIGNATURE = "Drive_Download_File_Header";
  /**
   * Constructors
   */
  public DrivePackageWrapper(File file) throws IOException, FileNotFoundException, FileNotDownloadableException
  {
    m_FileToWrap = file;
    m_PackageName = file.getName();
    readPackageHeader();
  }
  
  /**
   * Gets the drive vendor
   * @return m_DriveVendor
   */
  public String getDriveVendor() {return m_DriveVendor;}
  /**
   * Gets the Drive Model
   * @return m_DriveModel
   */
  public String getDriveModel() {return m_DriveModel;}
  /**
   * Gets the Firmware revision
   * @return m_FWRevision
   */
  public String getFirmwareRevision() {return m_FWRevision;}
  /**
   * Gets the compatible Firmware revisions
   * @return m_CompatibleFWRevisions
   */
  public String[] getCompatibleFWRevisions() {return m_CompatibleFWRevisions;}
  /**
   * Gets the Package Name
   * @return m_PackageName
   */
  public String getPackageName() {return m_PackageName;}
  /**
   * Gets the IsDrivePackage flag
   * @return m_IsDrivePackage
   */
  
  public boolean isDrivePackage() {return m_IsDrivePackage;}
  /**
   * Gets the FileToWrap
   * @return m_FileToWrap
   */
  public File getFileToWrap() {return m_FileToWrap;}

  private void readPackageHeader() throws IOException, FileNotFoundException, FileNotDownloadableException {
    /*
     * Read header up to the 'm_CompatibleFWRevisions', and the file size
     * is kept in m_FileSize 
     */ 
    FileInputStream     stream = null;
    BufferedInputStream bstream = null;
    DataInputStream     istream = null;
    String[] compRevision = null;
    int revisionCount = 0;
    int revisionLength = 0;    
    byte [] signature = new byte[SIGNATURE_LENGTH];
    try {
      
      stream = new FileInputStream(m_FileToWrap); 
      bstream = new BufferedInputStream(stream);
      istream = new DataInputStream(bstream);

      /* compare the Signature read from the first 32 bytes with DRIVE_DOWNLOAD_PACKAGE_SIGNATURE */
      istream.read(signature);
      
      m_Signature = SamUtilities.getString(signature);
      m_Signature = m_Signature.trim();
      
      if (!m_Signature.equalsIgnoreCase(DRIVE_DOWNLOAD_PACKAGE_SIGNATURE))
      {
        Trace.println(16, " Drive FW file "+m_FileToWrap.getName() + " not downloadable, invalid signature");
        throw new FileNotDownloadableException(0, m_FileToWrap.getName());
      }
      m_IsDrivePackage = true;      
      /*
       * Check the download file header version is it supported by SAM?
       */
      byte [] version = new byte[HEADER_VERSION_LENGTH];
      istream.read(version);
      int headerVersion = SamUtilities.getIntForBytes(version);
      if (headerVersion != HEADER_VERSION)
      {
        Trace.println(16, " Drive FW file "+m_FileToWrap.getName() + " not downloadable, unknown version");
        throw new FileNotDownloadableException(1, m_FileToWrap.getName());
      }
      istream.skipBytes(HEADER_SIZE_LENGTH);
      byte [] fileSize = new byte[FILE_SIZE_LENGTH];
      istream.read(fileSize);
      m_FileSize = SamUtilities.getIntForBytes(fileSize);
      istream.skipBytes(FILE_CRC_LENGTH);      
      
      /*
       * Read the vendor Length bytes
       */
      byte [] vendor = new byte[DRIVE_VENDOR_LENGTH];
      istream.read(vendor);
      m_DriveVendor = SamUtilities.getString(vendor).trim();
      /*
       * Read the Drive fw model
       */
      byte [] model = new byte[DRIVE_MODEL_LENGTH];
      istream.read(model);
      m_DriveModel = SamUtilities.getString(model).trim();
      /*
       * Read the Drive Revision 
       */
      byte [] driveRev = new byte[FW_REVISION_LENGTH];
      istream.read(driveRev);
      m_FWRevision = SamUtilities.getString(driveRev).trim();
      /*
       * Skip Action count, Reserved bytes
       */
      istream.skipBytes(ACTION_COUNT_LENGTH);
      istream.skipBytes(RESERVED_LENGTH);
      /*
       * Read the compatible count, and copy the compatible firmware revision     
       */
      byte [] compCount = new byte[COMPATIBLE_COUNT_LENGTH];
      istream.read(compCount);
      revisionCount = SamUtilities.getIntForBytes(compCount);          
      long headerLength = SIGNATURE_LENGTH + HEADER_VERSION_LENGTH + HEADER_SIZE_LENGTH + FILE_SIZE_LENGTH
                          + FILE_CRC_LENGTH + DRIVE_VENDOR_LENGTH + DRIVE_MODEL_LENGTH + FW_REVISION_LENGTH
                          + ACTION_COUNT_LENGTH + RESERVED_LENGTH + COMPATIBLE_COUNT_LENGTH;
      long remainingLength = Math.max(0L, m_FileToWrap.length() - headerLength);
      if (revisionCount < 0 || (long)revisionCount * COMPATIBLE_REVISION_LENGTH > remainingLength)
      {
        Trace.println(16, " Drive FW file "+m_FileToWrap.getName() + " has an invalid compatible revision count");
        throw new IOException("Invalid compatible revision count in " + m_FileToWrap.getName());
      }
      m_CompatibleFWRevisions = new String[revisionCount];
      Trace.println(16, " Drive FW file "+m_FileToWrap.getName() + ", Compatible revisions: ");
      for (int i = 0; i< revisionCount; i++)
      {
        byte [] comRevision = new byte[COMPATIBLE_REVISION_LENGTH];
        istream.read(comRevision);        
        String compRev = SamUtilities.getString(comRevision).trim();        
        m_CompatibleFWRevisions[i] = compRev;
        Trace.println(16, " Revision# "+i+ " "+m_CompatibleFWRevisions[i]+", ");
        
      }
    }
    finally
    {
      try
      {
        istream.close();
        bstream.close();
        stream.close();
      }
      catch(Exception e)
      {
        /*
         * Do nothing
         */
      }
    }
  }
  private File m_FileToWrap;
  private String m_Signature = "";
  /**
   * Stored the drive vendor from header
   */
  private String m_DriveVendor = "";
  /**
   * Stored the drive model from header
   */
  private String m_DriveModel = "";
  /**
   * Stored the Drive Firmware revision from header
   */
  private String m_FWRevision = "";
  /**
   * Stored the Drive compatible Revision list from header
   */
  private String[] m_CompatibleFWRevisions;
  private String m_PackageName = "";
  private int m_FileSize = 0;
  private boolean m_IsDrivePackage = false;
}
