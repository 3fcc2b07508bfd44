package zaltevo.v0912api02.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.symbol.CompatibleFirmware;
import zaltevo.v0912api02.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * Seperates the compatibility checking logic from everything
 * else that Downloads does.
 */
public class CompatibilityChecker
{
  /********************************************************
   * Constants
   ********************************************************/
  public final static int NVSRAM   = 0x00;
  public final static int FIRMWARE = 0x01;
  
  /* return codes for compatibility checking */
  public final static int FW_COMPATIBLE                      = 0;
  public final static int FW_UNKNOWN_INCOMPATIBLE            = 1;
  public final static int FW_NOT_DOWNLOADABLE                = 2;
  public final static int FW_BOARD_TYPE_INCOMPATIBLE         = 3;
  public final static int FW_VERSION_INCOMPATIBLE            = 4;
  public final static int FW_NO_MANAGEMENT_CLASS             = 5;
  public final static int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE= 6;
  public final static int FW_DACSTORE_INCOMPATIBLE           = 7;
  
  
  /********************************************************
   * Static Methods
   ********************************************************/
  public static String getCompatibilityStatusString(int compatibilityStatus)
  {
    String statusStr = null;
		
    switch(compatibilityStatus) 
    {
      case(CompatibilityChecker.FW_COMPATIBLE):                         
        statusStr = "Firmware compatible";
        break;
      case(CompatibilityChecker.FW_UNKNOWN_INCOMPATIBLE):               
        statusStr = "Firmware Incompatible";
        break;
      case(CompatibilityChecker.FW_NOT_DOWNLOADABLE):                   
        statusStr = "Not a valid downloadable file";
        break;
      case(CompatibilityChecker.FW_BOARD_TYPE_INCOMPATIBLE):            
        statusStr = "Not compatible with the controllers in your Storage Array";
        break;
      case(CompatibilityChecker.FW_VERSION_INCOMPATIBLE):               
        statusStr = "not compatible with the existing version on the Storage Array";
        break;
      case(CompatibilityChecker.FW_NO_MANAGEMENT_CLASS):                
        statusStr = "not compatible with this version of SANtricity Storage Manager";
        break;
      case(CompatibilityChecker.FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE):   
        statusStr = "DSlimit compatibility unavailable";
        break;
      case(CompatibilityChecker.FW_DACSTORE_INCOMPATIBLE):              
        statusStr = "The firmware to download requires additional capacity for storage array configuration data.";
        break;
      default:
        statusStr = "Unknown compatibility";
        break;  
    }
    
    return statusStr;
  }


  /********************************************************
   * Data Members
   ********************************************************/
  /**keep track of which volumes are not dacstore compatible*/
  public VolumeInfo[]          m_DStoreIncompatibleVols;
  
  private StorageArrayFacade   m_Facade;
  private byte[]               m_CurrentFirmwareVersion;
  private String               m_CurrentNVSRAMVersion;
  private CompatibleFirmware[] m_BackwardsCompatibilities;
  private String[]             m_ControllerBoardTypes;
  private String               m_ManagementClassName;
  
  
  /********************************************************
   * Constructors
   ********************************************************/
  public CompatibilityChecker(StorageArrayFacade facade)
  {
    m_Facade = facade;
    
    StorageArrayInfo saInfo = facade.getStorageArrayInfo();

    SAData saInfo_saData = saInfo.getSaData();
    ControllerInfo[] info_CtrlInfos = saInfo.getControllerInfos();
    int numberOfControllerInfos = info_CtrlInfos.length;
    
    Vector uniqueControllerTypeList = new Vector(1,1);
    
    m_CurrentFirmwareVersion      = saInfo_saData.getFwVersion();
    m_CurrentNVSRAMVersion        = saInfo_saData.getNvsramVersion();
    m_ManagementClassName         = saInfo_saData.getManagementClassName();
    m_BackwardsCompatibilities    = saInfo.getCompatibility();
    
    for (int i = 0; i < numberOfControllerInfos; i=i+1)
    {
      String ctrlInfoBoardID = info_CtrlInfos[i].getBoardID();
      
      if (!uniqueControllerTypeList.contains(ctrlInfoBoardID))
      {
        uniqueControllerTypeList.addElement(ctrlInfoBoardID);
      }
    }
    
    /* the Vector keeps only one entry per board type */
    m_ControllerBoardTypes = new String[uniqueControllerTypeList.size()];
    uniqueControllerTypeList.copyInto(m_ControllerBoardTypes);
  }
  
  
  /********************************************************
   * Interface Methods
   ********************************************************/
  public int checkCompatibility(File downloadableFile, int fileType)
  {
    int rc = FW_NOT_DOWNLOADABLE;
    
    try
    {
      DownloadablePackageWrapper pkg = 
          new DownloadablePackageWrapper(downloadableFile);
      
      if(NVSRAM == fileType)
      {
        rc = checkNVSRAMCompatibilities(pkg);
      } 
      else if(FIRMWARE == fileType)
      {
        rc = checkFirmwareCompatibilities(pkg);        
      }
    } 
    catch (FileNotDownloadableException fnde)
    {
      if (Trace.isTracing(79))
      {
        int exceptionCode = fnde.getExceptionCode();
        
        if (exceptionCode == 1)
        {
          Trace.println(79,downloadableFile.getPath()+" is not a Downloadble Package.");
        }
      }
    }
    catch (FileNotFoundException fnfe)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,"FileNotFoundException attempting to wrap "+downloadableFile.getPath());
      }
    }
    catch (IOException ioe)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,"IOException attempting to wrap "+downloadableFile.getName());
      }
    }
    catch (Exception e)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,"Unknown Exception "+downloadableFile.getPath());
      }
    }
    
    return(rc); 
  }

  private int checkNVSRAMCompatibilities(DownloadablePackageWrapper pkg)
  {
    int rc = FW_NOT_DOWNLOADABLE;

    if (pkg.containsNVSRAMImage())
    {
      String[] compatibleBoardTypes = pkg.getCompatibleBoardTypes();
        
      if (boardTypesAreSupported(compatibleBoardTypes))
      {
        rc = FW_COMPATIBLE;
      }
      else /* controller types are not compatible */
      {
        rc = FW_BOARD_TYPE_INCOMPATIBLE;
      }
    }
    
    return rc;    
  }
  
  private int checkFirmwareCompatibilities(DownloadablePackageWrapper pkg)
  {
    if (!pkg.containsFirmwareImage())
    {
      return FW_NOT_DOWNLOADABLE;
    }
    else if (!boardTypesAreSupported(pkg.getCompatibleBoardTypes()))
    {
      return FW_BOARD_TYPE_INCOMPATIBLE;
    }
    else if(!isVersionCompatible(pkg))
    {
      return FW_VERSION_INCOMPATIBLE;
    }
    else if(!isManagementClassAvailable(pkg.getManagementClassNames()))
    {
      return FW_NO_MANAGEMENT_CLASS;
    }
    else if (pkg.isDacStoreLimited())
    {
      int dacStoreLimit = pkg.getDacStoreLimit();

      try
      {
        boolean hasProblems = m_Facade.hasDacstoreIncompatibleVolumes(dacStoreLimit);
        if (hasProblems)
        {
          return FW_DACSTORE_INCOMPATIBLE;
        }
      }
      catch(ManagementOperationFailedException moe)
      {
        return FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
      }
    }

    return FW_COMPATIBLE;
  }

  private boolean boardTypesAreSupported(String[] boardTypes)
  {
    boolean boardTypesAreSupported = true;
    
    if (null != boardTypes)
    {
      int numberOfControllerTypes = m_ControllerBoardTypes.length;
      int numberOfCompatibleTypes = boardTypes.length;
      
      for (int i = 0; i < numberOfControllerTypes && boardTypesAreSupported; i++)
      {
        boardTypesAreSupported = false;
        
        for (int ii = 0; ii < numberOfCompatibleTypes; ii++)
        {
          if (m_ControllerBoardTypes[i].equals(boardTypes[ii]))
          {
            boardTypesAreSupported = true;
            break;
          }
        }
      }
    }
    
    return boardTypesAreSupported;
  }
  
  private boolean isVersionCompatible(DownloadablePackageWrapper pkg)
  {
    CompatibleFirmware matchedCompatibility = null;
    boolean isCompatible = false;
  
    CompatibleFirmware[] firmwareCompatibilities = pkg.getFirmwareCompatibilities();
    byte[] firmwareToDownloadVersion = null;
    
    if (null != firmwareCompatibilities && null != m_CurrentFirmwareVersion)
    { /* check to see if the current firmware version matches one of the versions
         in the firmware compatibilities of the file to be downloaded;
         the last match found is used. */
      for (CompatibleFirmware fwInfo: firmwareCompatibilities)
      {
        byte[] compatibleFirmwareVersion = fwInfo.getFwVersion();
        
        if (doVersionsMatch(m_CurrentFirmwareVersion,compatibleFirmwareVersion))
        { /* we found the SA's current version in the 
             compatibility list of the file */
          matchedCompatibility = fwInfo;
        }
      }
    }
    
    if (null == matchedCompatibility) 
    {
      /* MAYBE one of the "old ways" of checking compatibility works */
      firmwareToDownloadVersion  = pkg.getFirmwareVersionAsBytes();
      
      /*  
       * Check for backwards compatibilities in the Storage Array
       * if we were unable to find the current firmware version in
       * the compatibility data of the file.
       */
      if (null != m_BackwardsCompatibilities &&
          null != firmwareToDownloadVersion)
      {
        int numberOfBackwardsCompatibilities = m_BackwardsCompatibilities.length;
        
        for (int i = 0; i < numberOfBackwardsCompatibilities; i++)
        {
          CompatibleFirmware fwInfo = m_BackwardsCompatibilities[i];
          byte[] saVersion = fwInfo.getFwVersion();
          
          if (doVersionsMatch(firmwareToDownloadVersion,saVersion))
          {
            matchedCompatibility = fwInfo;
          }
        }
      }
      
      if (null != matchedCompatibility)
      {
        /* the compatibility data was never null
           so it's safe to use this data */
        isCompatible = matchedCompatibility.getCompatible();
      }
    }      
    else /* we found a match */
    {
      /* the compatibility data was never null
         so it's safe to use this data */
      isCompatible = matchedCompatibility.getCompatible(); 
    }
    
    return isCompatible;
  }
  
  /**
   * Compare two arrays of byte array. The compare will have success if all
   * the entries in two arrays meet one of the following requirements 1) Equal
   * each other 2) One or both of them is 0xff
   * 
   * @param byteVersion1
   *            byte array of the first version
   * @param byteVersion2
   *            byte array of the second version
   * @return true if two version meet the match criterion, false otherwise
   */
  private boolean doVersionsMatch(byte[] byteVersion1, byte[] byteVersion2)
  {
    boolean doMatch = true;
    
    if ((null == byteVersion1) || (null == byteVersion2)) 
    {
      doMatch = false;
    }
    else if (byteVersion1.length == byteVersion2.length) 
    {
      int versionLength = byteVersion1.length;
        
      for (int i = 0; i < versionLength; i++) 
      {
        if (byteVersion1[i] == byteVersion2[i] || byteVersion1[i] == (byte)0xFF
            || byteVersion2[i] == (byte)0xFF)
        {
          /* valid byte check, continue ... */
          continue;
        }
        else
        {
          /* Versions do not match. */
          doMatch = false;
          break;
        }
      }
    }
    else
    {
        doMatch = false;
    }
    
    return doMatch;
  }

  private boolean isManagementClassAvailable(String[] classNames)
  {
    int numberOfClassNames = classNames.length;
    boolean classIsAvailable = false;
    
    for (int i = 0; i < numberOfClassNames; i++)
    {
      try 
      {
        Class.forName(classNames[i], false, 
            Thread.currentThread().getContextClassLoader());
        /*
         * The class was found. No need to continue
         */
        classIsAvailable = true;
        break;
      }
      catch ( ClassNotFoundException cnfe )
      {
        if(Trace.isTracing(16))
          Trace.println(16, "ClassNotFoundException for = "+classNames[i]);
      }
    }
    
    return classIsAvailable;
  }
  
  public boolean isNotLegalFirmwareDowngrade(File downloadableFile, 
      int fileType, boolean usingEnterpriseEdition)
  {
    boolean rc = false;
    
    try
    {
      DownloadablePackageWrapper pkg = 
          new DownloadablePackageWrapper(downloadableFile);
      
      if ((FIRMWARE == fileType) && !usingEnterpriseEdition && isFirmwareDowngrade(pkg))
      {
        rc = true;
      }
      else
      {
        rc = false;
      }
    } 
    catch (FileNotDownloadableException fnde)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,downloadableFile.getPath()+" is not a Downloadble Package.");
      }
    }
    catch (FileNotFoundException fnfe)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,"FileNotFoundException attempting to wrap "+downloadableFile.getPath());
      }
    }
    catch (IOException ioe)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,"IOException attempting to wrap "+downloadableFile.getName());
      }
    }
    catch (Exception e)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,"Unknown Exception "+downloadableFile.getPath());
      }
    }
    
    return(rc); 
  }
  
  public VolumeInfo[] getDacStoreIncompatibleVols()
  {
    return m_DStoreIncompatibleVols;
  }
  
  private boolean isFirmwareDowngrade(DownloadablePackageWrapper pkg)
  { 
    byte [] firmwareToDownloadVersion  = null;
    byte [] saVersion = null;
    boolean compatible = false;
    
    if(pkg != null)
    {
      firmwareToDownloadVersion = pkg.getFirmwareVersionAsBytes();
    }
    
    if((firmwareToDownloadVersion != null) && (m_CurrentFirmwareVersion != null))
    {
      saVersion = m_CurrentFirmwareVersion;
    }

    /**
     * Check to see if the firmware version being downloaded is lower
     * than the firmware version currently on the storage array.
     */
    if (firmwareToDownloadVersion != null && saVersion != null)
    {
      if(firmwareToDownloadVersion.length != saVersion.length)
      {
        /** version byte length does not match */
        return false;
      }
      
      if (firmwareToDownloadVersion.length == 4)
      {
      /**
       * Firmware versions look like this: 08.10.x.x
       * First byte is the 'Gen' of the firmware that indicates architecture type.
       * Second byte is the major release.
       * Third byte is the minor release.
       * Fourth byte it the patch.
       */
        if (firmwareToDownloadVersion[0] >= 0 && firmwareToDownloadVersion[0] <= 99
              && saVersion[0] >= 0 && saVersion[0] <= 99)
        {
          byte temp1Gen = (byte)(firmwareToDownloadVersion[0] % 10);
          byte tempSAGen = (byte)(saVersion[0] % 10);
          if (((temp1Gen == tempSAGen) && (firmwareToDownloadVersion[1] < saVersion[1])))
          {
            /*
             * The version of the firmware being downloaded is of the same
             * generation but a lower major release than the version of the
             * firmware currently on the storage array.
             */
            compatible = true;
          }
          else if (temp1Gen < tempSAGen)
          {
            /*
             * The version of the firmware being downloaded is of a lower
             * generation than the version of the firmware currently on the storage array.
             */
            compatible = true; 
          }
        }  
      }
    }
    return compatible;
  }
}
