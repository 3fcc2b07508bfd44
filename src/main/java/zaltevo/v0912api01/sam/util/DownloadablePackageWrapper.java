package zaltevo.v0912api01.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.CompatibleFirmware;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/*****************************************
*
* The wrapper class for downloadable packages (firmware and nvsram)
*
*/
public class DownloadablePackageWrapper
{
  
  private final String NVSRAM_SIGNATURE                               = "NVSRAM";
  private final String FIRMWARE_SIGNATURE                             = "FIRMWARE";
  private final int[] KNOWN_HEADER_VERSIONS                           = {1};
  private final int INCOMPATIBLE_FIRMWARE_VERSION                     = 0;
  private final int COMPATIBLE_FIRMWARE_VERSION                       = 1;
  private final int SIGNATURE_LENGTH                                  = 16;
  private final int PACKAGE_VERSION_LENGTH                            = 4;
  private final int BOARD_TYPE_LENGTH                                 = 8;
  private final int COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH  = 4;
  private final int COMPATIBILITY_FIRMWARE_VERSION_LENGTH             = 4;

  private File m_File;
  private String m_Signature;
  private int m_HeaderLength;
  private String m_PackageVersionTag;
  private byte[] m_PackageVersion = new byte[PACKAGE_VERSION_LENGTH];
  private String[] m_CompatibleBoardTypes;
  private CompatibleFirmware[] m_FirmwareCompatibilities;
  private String[] m_ManagementClassNames;
  private String[] m_DisplayableAttributes;
  private String[] m_NonDisplayableAttributes;
  
  private boolean m_DacStoreLimited = false;

  /***************************************
   *
   * Constructor.
   *
   * @param   fileToParse  the potential .dlp file
   *
   * @throws  IOException  if any problem occurs while reading the file
   * @throws  FileNotDownloadableException if the filetoParse is not a valid downloadable file.
   */
  public DownloadablePackageWrapper(File fileToParse) throws IOException,
      FileNotFoundException, FileNotDownloadableException
  {
    m_File = fileToParse;
    
    // Need to open the file a determine if it is a Firmware or NVSRAM
    // downloadable file.  If it is, read the displayable attributes
    // and leave the file open until all attributes have been read.
    
    FileInputStream fis = null;
    BufferedInputStream bis = null;
    DataInputStream dis = null;
    byte[] signature = new byte[SIGNATURE_LENGTH];
    int headerVersion = -1;
    boolean isKnownHeaderVersion = false;
    try
    {
      // open the file and read the signature and header version
      fis = new FileInputStream(fileToParse);
      bis = new BufferedInputStream(fis);
      dis = new DataInputStream(bis);
      dis.read(signature);
      headerVersion = dis.readInt();
      
      // if the file does not have a valid signature, throw an exception
      m_Signature = getString(signature);
      /* firmware downloadables have null characters at the beginning
      ** and end of the signature string.  That why we trim the string */
      m_Signature = m_Signature.trim();
      m_Signature = m_Signature.toUpperCase();   
      if(!m_Signature.equals(FIRMWARE_SIGNATURE) && !m_Signature.equals(NVSRAM_SIGNATURE))
      {
        // 0: invalid signature
        throw new FileNotDownloadableException(0, m_File.getName());
      }
      
      // check version against known version numbers
      for (int i = 0; i < KNOWN_HEADER_VERSIONS.length; ++i)
      {
        if (KNOWN_HEADER_VERSIONS[i] == headerVersion)
        {
          isKnownHeaderVersion = true;
          break;
        }
      }
      
      if (isKnownHeaderVersion)
      {
        collectHeaderFields(dis);
      }
      else
      {
        // 1: unknown header version
        throw new FileNotDownloadableException(1, m_File.getName());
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
    }
    
  }



  /*************************************************
   *
   * Converts a byte array to a String, one character per byte
   *
   *****/
  private String getString(byte[] byteArray)
  {
    StringBuffer stringBuffer = new StringBuffer();
    for (byte b : byteArray)
    {
      stringBuffer.append((char) b);
    }
    return stringBuffer.toString();
  }

  /*************************************************
   *
   * Verifies that a count or length read from the header is not
   * negative and that the entries it describes fit within the file
   *
   *****/
  private int checkSize(int size, int unitLength) throws IOException
  {
    if (size < 0 || size > m_File.length() / unitLength)
    {
      throw new IOException("Invalid header field size " + size
          + " in " + m_File.getName());
    }
    return size;
  }

  /*************************************************
   *
   * Reads the rest of the header fields
   *
   *****/
  private void collectHeaderFields(DataInputStream dis) throws IOException
  {

    int position = SIGNATURE_LENGTH + 4;  // Skip Header Version field
    m_HeaderLength = dis.readInt();
    position += 4;
    int tagLength = checkSize(dis.readInt(), 1);
    position += 4;
    byte[] packageVersionTagBytes = new byte[tagLength];
    dis.read(packageVersionTagBytes);
    position += tagLength;
    m_PackageVersionTag = getString(packageVersionTagBytes);
    m_PackageVersionTag = m_PackageVersionTag.trim();
    dis.read(m_PackageVersion);
    position += PACKAGE_VERSION_LENGTH;
    
    // Read the board types on which the firmware is compatible.
    int boardTypeCount = checkSize(dis.readInt(), BOARD_TYPE_LENGTH);
    position += 4;
    m_CompatibleBoardTypes = new String[boardTypeCount];
    byte[] boardNameBytes = new byte[BOARD_TYPE_LENGTH];
    for (int i = 0; i < boardTypeCount; ++i)
    {
      dis.read(boardNameBytes);
      String boardLabel = getString(boardNameBytes).trim();
      m_CompatibleBoardTypes[i] = boardLabel;
    }
    position += BOARD_TYPE_LENGTH * boardTypeCount;
    
    Vector v_CompatibleFirmware = new Vector(0,1);
    int incompatibleFirmwareCount = dis.readInt();
    position += 4;
    for (int ii = 0; ii < incompatibleFirmwareCount; ++ii)
    {
      int incompatibilitySpecifier = dis.readInt();
      position += 4;
      byte[] incompatibleFirmwareVersionBytes =
        new byte[COMPATIBILITY_FIRMWARE_VERSION_LENGTH];
      dis.read(incompatibleFirmwareVersionBytes);
      position += COMPATIBILITY_FIRMWARE_VERSION_LENGTH;

      // Validate that the the firmware compatibility specifier is one of the known values.
      boolean compatible       = (incompatibilitySpecifier == COMPATIBLE_FIRMWARE_VERSION);
      boolean incompatible     = (incompatibilitySpecifier == INCOMPATIBLE_FIRMWARE_VERSION);
      if (compatible || incompatible)
      {
        CompatibleFirmware compatibleFirmware = new CompatibleFirmware();
        compatibleFirmware.setCompatible((incompatibilitySpecifier == COMPATIBLE_FIRMWARE_VERSION));
        compatibleFirmware.setFwVersion(incompatibleFirmwareVersionBytes);
        v_CompatibleFirmware.addElement(compatibleFirmware);
      }
      else
      {
        Trace.println(16,
            "Unrecognized firmware compatibility specifier (Specifier = "
            + Integer.toString(incompatibilitySpecifier) + ") "
            + " reading file " + m_File.getName());
      }
    }
    if (v_CompatibleFirmware.size() > 0)
    {
      m_FirmwareCompatibilities = new CompatibleFirmware[v_CompatibleFirmware.size()];
      v_CompatibleFirmware.copyInto(m_FirmwareCompatibilities);
    }

    // Read the management class names.  This field is optional.
    // If it is present, the first field will be > 0, if not, 0.
    int managementApplicationExists = dis.readInt();
    position += 4;
    if (managementApplicationExists > 0)
    {
      int managementClassNamesCount = checkSize(dis.readInt(), 4);
      position += 4;
      m_ManagementClassNames = new String[managementClassNamesCount];
      for (int i = 0, countOfManagementClassNames = 0;
           i < managementClassNamesCount; ++i, ++countOfManagementClassNames)
      {
        int nameLength = checkSize(dis.readInt(), 1);
        position += 4;
        if (0 != nameLength)
        {
          byte[] managementClassNameBytes = new byte[nameLength];
          dis.read(managementClassNameBytes);
          position += nameLength;
          m_ManagementClassNames[countOfManagementClassNames] =
            getString(managementClassNameBytes);
          m_ManagementClassNames[countOfManagementClassNames] =
            m_ManagementClassNames[countOfManagementClassNames].trim();
        }
        else
        {
          --countOfManagementClassNames;
          Trace.println(16,
              "Zero length management application name in " + m_File.getName());
        }
      }
    }
    
    // Read the displayable attributes.  This field is optional.
    // If it is present, the first field will be > 0 lines.
    // if not, it will be 0.
    int countOfDisplayableAttributes = checkSize(dis.readInt(), 4);
    position += 4;
    if (countOfDisplayableAttributes > 0)
    {
      m_DisplayableAttributes =
        new String[countOfDisplayableAttributes];

      for (int i = 0; i < countOfDisplayableAttributes; ++i)
      {
        int nameLength = checkSize(dis.readInt(), 1);
        position += 4;
        byte[] displayableAttributeNameBytes = new byte[nameLength];
        dis.read(displayableAttributeNameBytes);
        position += nameLength;
        m_DisplayableAttributes[i] = getString(displayableAttributeNameBytes);
        m_DisplayableAttributes[i] = m_DisplayableAttributes[i].trim();
      }
    }
    
    // Read the non-displayable attributes.  They are present only if the
    // header extends past the fields read so far.  If present, the first
    // field will be > 0 lines, if not, it will be 0.
    if(m_HeaderLength > position)
    {
      int nonDisplayableAttrs = checkSize(dis.readInt(), 4);
      
      if (nonDisplayableAttrs > 0)
      {
        m_NonDisplayableAttributes = new String[nonDisplayableAttrs];
        m_DacStoreLimited = true;
        
        for (int i = 0; i < nonDisplayableAttrs; ++i)
        {
          int nameLength = checkSize(dis.readInt(), 1);
          byte[] nonDisplayableAttributeNameBytes = new byte[nameLength];
          dis.read(nonDisplayableAttributeNameBytes);
          m_NonDisplayableAttributes[i] = getString(nonDisplayableAttributeNameBytes);
          m_NonDisplayableAttributes[i] = m_NonDisplayableAttributes[i].trim();
        }
      } // end if block
    } // end if block
  }


  /***************************************
  *
  * Determines if the wrapped file is a firmware package
  *
  * @return   true if the object refers to a firmware downloadable
  *
  */
  public boolean containsFirmwareImage()
  {  
    boolean answer = false;
    if(m_Signature.equals(FIRMWARE_SIGNATURE))
    {
      answer = true;
    }
    return answer;
  }


  /***************************************
  *
  * Determines if the wrapped file is an NVSRAM downloadable
  *
  * @return   true if the object refers to an NVSRAM downloadable
  *
  */
  public boolean containsNVSRAMImage()
  {  
    boolean answer = false;
    if(m_Signature.equals(NVSRAM_SIGNATURE))
    {
      answer = true;
    }
    return answer;
  }


  /**********************************
  *
  * Returns a String array containing the NVSRAM/FIRMWARE compatibility
  * match keys
  *
  */
  public String[] getCompatibleBoardTypes()
  {
    return m_CompatibleBoardTypes;
  }


  /***********************************
  *
  * Returns an array of CompatibleFirmware.  If the array is non-null,
  * it will either represent firmware incompatibilities or firmware
  * compatibilities for this firmware.
  *
  */
  public CompatibleFirmware[] getFirmwareCompatibilities()
  {
    return m_FirmwareCompatibilities;
  }


  /***********************************
  *
  * Returns an array of Strings that represent the management class 
  * names that establishes comapabitility to manage the storage array.
  *
  */
  public String[] getManagementClassNames()
  {
    return m_ManagementClassNames;
  }
  
  
  /*********************************
  *
  * Returns the version string based on the
  * type of file.
  *
  */
  public String getVersionAsString()
  {
    String fileVersion = m_PackageVersionTag;
    if (m_Signature.equals(FIRMWARE_SIGNATURE))
    {
      fileVersion = getString(m_PackageVersion);
    }
    return fileVersion;
  }

  
  /*********************************
  *
  * Returns the firmware package version array 
  *
  */
  public byte[] getFirmwareVersionAsBytes()
  {
    return m_PackageVersion;
  }


  /*********************************
  *
  * Returns an inputstream on the wrapped file.
  * The stream will be positioned to read downloadable data.
  *
  */
  public InputStream getDownloadableStream() throws IOException
  {
    FileInputStream fis = new FileInputStream(m_File);
    fis.skip((long)m_HeaderLength);
    return fis;
  }


  /*********************************
  *
  * Returns the length of the downloadable data file.
  *
  */
  public int getDownloadableStreamLength()
  {
    long lengthAsLong = m_File.length();
    lengthAsLong = lengthAsLong - m_HeaderLength;
    return (int)lengthAsLong;
  }
  
  
  /*********************************************
  *
  * Returns the diplsayable attributes associated with the firmware.
  * 
  */
  public String[] getDisplayableAttributes()
  {
    return m_DisplayableAttributes;
    
  } // End getDisplayableAttributes()
  
  
  /*********************************************
  *
  * Returns the non diplsayable attributes associated with the firmware.
  * 
  */
  public String[] getNonDisplayableAttributes()
  {
    return m_NonDisplayableAttributes;
    
  } // End getNonDisplayableAttributes()
  
  
  /*********************************************
  *
  * Returns the DAC Store Limit.
  * 
  */
  public int getDacStoreLimit()
  {
    int dacStoreLimit = 0;
    if(m_NonDisplayableAttributes != null)
    {
      dacStoreLimit = Integer.parseInt(m_NonDisplayableAttributes[0]);
    }
    
    return dacStoreLimit;
    
  } // End getDacStoreLimit()
  
  
  /*********************************************
  *
  * Returns true if the firm is Dac Store limited, otherwise false.
  * 
  */
  public boolean isDacStoreLimited()
  {
    return m_DacStoreLimited;
        
  } // End isDacStoreLimited() 
  
} // End class DownloadablePackageWrapper
