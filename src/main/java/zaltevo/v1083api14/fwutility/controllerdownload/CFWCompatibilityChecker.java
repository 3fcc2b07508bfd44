package zaltevo.v1083api14.fwutility.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.fwutility.CFWStorageArrayFacade;
import zaltevo.v1083api14.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1083api14.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.symbol.CompatibleFirmware;
import zaltevo.v1083api14.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * Checks firmware and nvsram download files for compatibility with the controllers of a storage array.
 */
public class CFWCompatibilityChecker
{
 /*******
  * Constants
  ********/
  /*
   * In the firmware download scheme, the nvsram and firmware image types can be practiced upon.
   */
  public static final int NVSRAM = 0;
  public static final int FIRMWARE = 1;

   //These constants represents the firmware and nvsram compability status

  /**
   * Firmware and NVSRAM compatible with the device.
   */
  public static final int FW_COMPATIBLE = 0;

  /**
   * Unknown incompatibility.
   */
  public static final int FW_UNKNOWN_INCOMPATIBLE = 1;

  /**
   * Firmware not downloadable
   */
  public static final int FW_NOT_DOWNLOADABLE = 2;

  /**
   * NVSRAM/Firmware compatible board types is incompatible
   * with the device.
   */
  public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;

  /**
   * Firmware version does not meet the supported
   * range for the device.
   */
  public static final int FW_VERSION_INCOMPATIBLE = 4;

  /**
   * Firmware has a management class dependency upon an
   * installed class this jre version is not privvy to.
   */
  public static final int FW_NO_MANAGEMENT_CLASS = 5;

  /**
   * Fw supports special dslimit compatiblity, but we
   * failed to retrieve that data from the array. Treat it
   * as incompatible.
   */
  public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;

  /**
   * Fw supports special dslimit compatiblity, The firmware to
   * download requires additional capacity for storage array configuration
   * data.
   */
  public static final int FW_DACSTORE_INCOMPATIBLE = 7;

  public static final int FW_SUB_BOARD_TYPE_INCOMPATIBLE = 8;
 /*******
  * Data Members
  ******/

  private byte[] m_CurrentFirmwareVersion;
  private CompatibleFirmware[] m_BackwardsCompatibilities;

  private String[] m_ControllerBoardTypes;
  private String[] m_ControllerSubmodelTypes;

  private CFWStorageArrayFacade m_CFWStorageArrayFacade;

 /******
  * Methods
  ******/

  /**
   * Instanciate a new CFWCompatibilityChecker, populating the data the checker
   * will interogate before making determinations.
   *
   * @param cFWStorageArrayFacade
   *    The CFWStorageArrayFacade for which this object is performing
   *    compatibility checking.
   */
  public CFWCompatibilityChecker(CFWStorageArrayFacade cFWStorageArrayFacade)
  {

      if(Trace.isTracing(16)) {	
      	Trace.println(16,"Inside the CFWCompatibilityChecker constructor");
      }
    m_CFWStorageArrayFacade = cFWStorageArrayFacade;

    //Cache compatibility data
    SAData saData = cFWStorageArrayFacade.getStorageArrayInfo().getSaData();
    ControllerInfo [] controllerInfo = cFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
    int numControllers = controllerInfo.length;

    Vector tmpBoardTypes = new Vector(1,1);

    m_CurrentFirmwareVersion = saData.getFwVersion();
    m_BackwardsCompatibilities = cFWStorageArrayFacade.getStorageArrayInfo().getCompatibility();

    // Find supported board types
    for (int controller = 0; controller < numControllers; controller++)
    {
      String boardType = controllerInfo[controller].getBoardID();

      if (!tmpBoardTypes.contains(boardType))
      {
        tmpBoardTypes.addElement(boardType);
      }
    }

    m_ControllerBoardTypes = new String[tmpBoardTypes.size()];
    tmpBoardTypes.copyInto(m_ControllerBoardTypes);

    // Find supported board subtypes
    Vector tmpBoardSubmodels = new Vector(1,1);
    for (int controller = 0; controller < numControllers; controller++) 
    {
        if (null != controllerInfo[controller].getBoardSubmodelID()) 
        {
            String boardSubmodel = controllerInfo[controller].getBoardSubmodelID();

            if (!tmpBoardSubmodels.contains(boardSubmodel)) 
            {
                    tmpBoardSubmodels.addElement(boardSubmodel);
            }
        }
    }
    if (tmpBoardSubmodels.size() > 0) 
    {
        m_ControllerSubmodelTypes = new String[tmpBoardSubmodels.size()];
        tmpBoardSubmodels.copyInto(m_ControllerSubmodelTypes);
    }
  }

 /**
  * Returns a trace string that describes the compatibility status.
  * @param status
  */
  public static String getCompatibilityTraceString(int status)
  {
       if (Trace.isTracing(16)) {
         Trace.println(16,"Setting the compatibility status string  ");
       }

      String statusString = null;

      switch (status)
      {
          case FW_COMPATIBLE:
              statusString = "Firmware compatible";
              break;
          case FW_UNKNOWN_INCOMPATIBLE:
              statusString = "Firmware Incompatible";
              break;
          case FW_NOT_DOWNLOADABLE:
              statusString = "Not a valid downloadable file";
              break;
          case FW_BOARD_TYPE_INCOMPATIBLE:
              statusString = "Not compatible with the controllers in your Storage Array";
              break;
          case FW_VERSION_INCOMPATIBLE:
              statusString = "not compatible with the existing version on the Storage Array";
              break;
          case FW_NO_MANAGEMENT_CLASS:
              statusString = "not compatible with this version of SANtricity Storage Manager";
              break;
          case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE:
              statusString = "DSlimit compatibility unavailable";
              break;
          case FW_DACSTORE_INCOMPATIBLE:
              statusString = "The firmware to download requires additional capacity for storage array configuration data.";
              break;
          case FW_SUB_BOARD_TYPE_INCOMPATIBLE:
              statusString = "Not compatible with the controllers in your Storage Array";
              break;
          default:
              statusString = "Unknown compatibility";
	  }
      return statusString;
  }

 /**
  * Checks the passed File for compatibility.  The Types image type can be specified
  * which would indicate rather nvsram or firmware compatibility should be tested.
  *
  * @param file
  *    File to instanciate DownloadablePackageWrapper.
  *
  * @param Type Of the image to do compatibility check.
  *
  * @return int
  *    One of the FW_* compatibility constants.
  */
  public int checkCompatibility(File file, int Type)
  {
      int status = FW_NOT_DOWNLOADABLE;

      if (Trace.isTracing(16)) {	
          Trace.println(16,"Inside the checkCompatibility method of  CFWCompatibilityChecker ");
      }

      try
      {
          DownloadablePackageWrapper downloadableFile = new DownloadablePackageWrapper(file);

          if(Type == NVSRAM)
          {
              status = checkNVSRAMCompatibilities(downloadableFile);
          }
          else if(Type == FIRMWARE)
          {
              status = checkFirmwareCompatibilities(downloadableFile);
          }
      }
      catch (FileNotDownloadableException e)
      {
        if(Trace.isTracing(79))
        {
          if(e.getExceptionCode() == 1)
          {
            Trace.println(79, file.getPath()+" is not a Downloadble Package.");
          }
        }
      }
      catch (FileNotFoundException e)
      {
        if(Trace.isTracing(79)) {	
        	 Trace.println(79, "FileNotFoundException attempting to wrap "+file.getPath());
       }

      }
      catch (IOException e)
      {
        if(Trace.isTracing(79)) {	
        	Trace.println(79, "IOException attempting to wrap "+file.getName());
       }

      }
      catch (Exception e)
      {
        if(Trace.isTracing(79))
        {
          Trace.println(79, "Unknown Exception "+file.getPath());
          Trace.printStackTrace(79, e);
        }
      }

      if(Trace.isTracing(16))
      {
          if (status != FW_COMPATIBLE)
          {
          	Trace.println(16,"Not compatible: " +file + ", reason=" + status);
          }
          else
          {
          	Trace.println(16,"Compatible: " + file);
          }
      }
      if (Trace.isTracing(16)) {
      	Trace.println(16,"Exiting the checkCompatibility method ");
      }
      return status;
  }


 /**
  * Checks the nvsram compatibility for the downloadable firmware.
  *
  * @param DownloadablePackageWrapper wrapper.
  * @return int compatibility status.
  */
  private int checkNVSRAMCompatibilities(DownloadablePackageWrapper downloadableFile)
  {
     int status = FW_NOT_DOWNLOADABLE;
      if(Trace.isTracing(16)) {
      	Trace.println(16,"Check the NVSRAM compatibility ");
      }

      if(downloadableFile.containsNVSRAMImage())
      {
          status = FW_COMPATIBLE;

          // Check controller board types
          if (!containsSupportedTypes(m_ControllerBoardTypes, downloadableFile
                  .getCompatibleBoardTypes()))
          {
              status = FW_BOARD_TYPE_INCOMPATIBLE;
          }

          // Check controller board submodel types
          if (null != m_ControllerSubmodelTypes
                  && !containsSupportedTypes(m_ControllerSubmodelTypes,
                          downloadableFile.getCompatibleSubmodels()))
          {
              status = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
          }
      }
      return status;
  }

 /**
  * Checks the firmware compatibility for the downloadable firmware.
  *
  * @param DownloadablePackageWrapper wrapper.
  * @return int compatibility status.
  */
  private int checkFirmwareCompatibilities(DownloadablePackageWrapper downloadableFile)
  {
    if(Trace.isTracing(16)) {
    	Trace.println(16,"Check the Firmware compatibility ");
    }
    int status = FW_COMPATIBLE;
    if (!downloadableFile.containsFirmwareImage())
    {
        status = FW_NOT_DOWNLOADABLE;
    }
    else if (!containsSupportedTypes(m_ControllerBoardTypes, downloadableFile.getCompatibleBoardTypes()))
    {
    	status = FW_BOARD_TYPE_INCOMPATIBLE;
    }
    else if (null != m_ControllerSubmodelTypes
            && !containsSupportedTypes(m_ControllerSubmodelTypes,
            		downloadableFile.getCompatibleSubmodels()))
    {
    	status = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
    }
    else if (!isVersionCompatible(downloadableFile))
    {
      status = FW_VERSION_INCOMPATIBLE;
    }
    else if (!isManagementClassAvailable(downloadableFile.getManagementClassNames()))
    {
    	status = FW_NO_MANAGEMENT_CLASS;
    }
    else if (downloadableFile.isDacStoreLimited())
    {
      int desiredLimit = downloadableFile.getDacStoreLimit();

      try
      {
        if (m_CFWStorageArrayFacade.hasDacstoreIncompatibleVolumes(desiredLimit))
        {
          status = FW_DACSTORE_INCOMPATIBLE;
        }
      }
      catch (ManagementOperationFailedException mofe)
      {
        status = FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
      }
    }
    return status;
}


 /******
  * Locate supported types based upon the storage array configuration.
  *******/

  /**
   * Loop the search set and determine whether every entry of the search set
   * exists among the search strings.
   *
   * @param searchSet
   *    The String search set.
   * @param searchStrings
   *    The strings the search set entries are looked up in; if null, true is returned.
   * @return boolean
   *    True if all search set entries are matched within the search strings.
   */
  private boolean containsSupportedTypes(String[] searchSet, String[] searchStrings)
  {
      if(Trace.isTracing(16)) {
      	Trace.println(16,"Inside containsSupportedTypes method of CFWComaptibilityChecker ");
      }
      boolean containsAll = true;

      if (null != searchStrings)
      {
          for (int search = 0; search < searchSet.length && containsAll; search++)
          {
              containsAll = false;

              for (int compatible = 0; compatible < searchStrings.length; compatible++)
              {
                  if (searchSet[search].equals(searchStrings[compatible]))
                  {
                      containsAll = true;
                      break;
                  }
              }
          }
      }
      if(Trace.isTracing(16)) {
        Trace.println(16,"Exiting containsSupportedTypes method of CFWComaptibilityChecker ");
      }

      return containsAll;
  }

 /******
  * Version checking methods.
  *******/

  /**
   * Check that the file has an identical firmware version value, or is backwards
   * compatibile with the firmware versions found within the local storage array.
   *
   * @param downloadableFile
   *    The DownloadablePackageWrapper for the O/S Download file.
   * @return boolean
   *    True if the local firmware version is found to be compatible with the
   *    firmware versions passed CompatibleFirmware[] object.
   */
  private boolean isVersionCompatible(DownloadablePackageWrapper downloadableFile)
  {
      CompatibleFirmware firmareCompatibilities[] = downloadableFile.getFirmwareCompatibilities();
      CompatibleFirmware firmwareCompatible = null;
      CompatibleFirmware currentFirmware = null;

      boolean isCompatible = false;
      if(Trace.isTracing(16)) {
      	Trace.println(16,"Inside isVersionCompatible method of CFWComaptibilityChecker ");
      }

      if (null != firmareCompatibilities && null != m_CurrentFirmwareVersion)
      {
          for (CompatibleFirmware firmware : firmareCompatibilities)
          {
              if(doVersionsMatch(m_CurrentFirmwareVersion, firmware.getFwVersion()))
              {
                  firmwareCompatible = firmware;
              }
          }
      }

      if (null == firmwareCompatible)
      {
          byte fwVersion[] = downloadableFile.getFirmwareVersionAsBytes();

          if (null != m_BackwardsCompatibilities && null != fwVersion)
          {
              int nbrBackwards = m_BackwardsCompatibilities.length;

              for (int bc = 0; bc < nbrBackwards; bc++)
              {
                  currentFirmware = m_BackwardsCompatibilities[bc];
                  if (doVersionsMatch(fwVersion, currentFirmware.getFwVersion()))
                  {
                      firmwareCompatible = currentFirmware;
                  }
              }
          }
      }
      if (null != firmwareCompatible)
      {
          isCompatible = firmwareCompatible.getCompatible();
      }
      if(Trace.isTracing(16)) {
        Trace.println(16,"Exiting isVersionCompatible method of CFWComaptibilityChecker ");
      }
      return isCompatible;
  }

  /**
   * Determine whether two versions are identical. A byte of -1 in either
   * version matches any value.
   *
   * @param lhand
   *    A version to compare to the rhand value.
   * @param rhand
   *    A version to compare to the lhand value.
   * @return boolean
   *    True if the versions can be considered identical.
   */
  private boolean doVersionsMatch(byte lhand[], byte rhand[])
  {
      boolean doVersionsMatch = true;
      if(Trace.isTracing(16)) {
      	Trace.println(16,"Inside doVersionsMatch method of CFWComaptibilityChecker ");
      }

      if (null != lhand && null != rhand)
      {
          if (lhand.length == rhand.length)
          {
              for (int byteC = 0, size = lhand.length;
                   byteC < size && doVersionsMatch;
                   byteC++               )
              {
                  if (lhand[byteC] != rhand[byteC]
                   && lhand[byteC] != -1
                   && rhand[byteC] != -1               )
                  {
                      doVersionsMatch = false;
                  }
              }
          }
          else
          {
              doVersionsMatch = false;
          }
      }
      else
      {
          doVersionsMatch = false;
      }

      return doVersionsMatch;
  }

  /******
   * Check if the required method class is available.
   ******/

  /**
   * Search the class path for the installed management class.
   *
   * @param managementClasses
   *    The class methods that would be used to perform this operation.
   * @returns boolean
   *    True if available.
   */
  private boolean isManagementClassAvailable(String[] managementClasses)
  {
      boolean isAvailable = false;

      for(int i = 0,size = managementClasses.length; i < size; i++)
      {
          try
          {
        	  Class.forName(managementClasses[i]);

        	  isAvailable = true;
                 Trace.println(16,"ManagementClass is Available " + managementClasses[i]);
                 break;
          }
          catch (ClassNotFoundException cnfe)
          {
        	  Trace.println(16,"ClassNotFoundException for = " + managementClasses[i]);
          }
      }

      if(Trace.isTracing(16) && !isAvailable) {
    	  Trace.println(16,"ManagementClass is Not Available");
      }

      return isAvailable;
  }

   /*
     * Returns true when the file is a firmware image that would downgrade the
     * storage array's firmware and the user has not confirmed the downgrade.
     */
     public boolean isNotLegalFirmwareDowngrade(File file, int Type, boolean isUserConfirmed)
    {
        boolean checkFirmwareDowngrade = false;

        try
        {
            DownloadablePackageWrapper downloadableFile = new DownloadablePackageWrapper(file);

            if(Type == FIRMWARE)
            {
                //Check for Firmware Version
            	if((isUserConfirmed == true)  || !isFirmwareDowngrade(downloadableFile))
                {
                	checkFirmwareDowngrade = false;
                }
            	else
            	{
            		checkFirmwareDowngrade = true;
            	}
           }
        }
        catch (FileNotDownloadableException e)
        {
          if(Trace.isTracing(79))
          {
        	  Trace.println(79, file.getPath()+" is not a Downloadble Package.");

          }
        }
        catch (FileNotFoundException e)
        {
          if(Trace.isTracing(79))
          {
      	        Trace.println(79, "FileNotFoundException attempting to wrap "+file.getPath());
          }

        }
        catch (IOException e)
        {
          if(Trace.isTracing(79))
          {
    		    Trace.println(79, "IOException attempting to wrap "+file.getName());
          }

        }
        catch (Exception e)
        {
            if(Trace.isTracing(79))
            {
    		    Trace.println(79, "Unknown Exception "+ file.getPath());
            }

        }

        if(Trace.isTracing(16)) {
        	Trace.println(16,"Inside doVersionsMatch method of CFWComaptibilityChecker ");
        }
        return checkFirmwareDowngrade;
    }

    private boolean isFirmwareDowngrade(DownloadablePackageWrapper downloadableFile)
    {
    	byte fwVersion[] = null;

    	//firmware version
    	byte osVersion = 0;
    	byte subVersion = 0;
        if(Trace.isTracing(16)) {
        	Trace.println(16,"Inside isFirmwareDowngrade method of CFWComaptibilityChecker ");
        }

         if(downloadableFile != null)
        {
            fwVersion = downloadableFile.getFirmwareVersionAsBytes();
        }

        if (null != fwVersion && null != m_CurrentFirmwareVersion)
        {
          if (fwVersion.length != m_CurrentFirmwareVersion.length)
          {
            return false;
          }
          if (fwVersion.length != 4)
          {
            return false;
          }
          if (fwVersion[0] < 0 || fwVersion[0] > 99)
          {
            return false;
          }
          if (m_CurrentFirmwareVersion[0] < 0 || m_CurrentFirmwareVersion[0] > 99)
          {
            return false;
          }
          else
          {
          osVersion = (byte)(fwVersion[0] % 10);
          subVersion = (byte)(m_CurrentFirmwareVersion[0] % 10);
          if (osVersion < subVersion)
          {
            return true;
          }
          if (osVersion == subVersion)
          {
            if (fwVersion[1] < m_CurrentFirmwareVersion[1])
            {
              return true;
            }
          }

          if(Trace.isTracing(16)) {
            Trace.println(16,"Exiting isFirmwareDowngrade method of CFWComaptibilityChecker ");
          }
          return false;
        }
      }

      return false;
    }
}
