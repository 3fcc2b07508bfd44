package zaltevo.v0912api04.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.symbol.CompatibleFirmware;
import zaltevo.v0912api04.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * Determines whether a downloadable firmware or NVSRAM package is compatible
 * with the storage array described by a StorageArrayFacade.
 * <BR/>
 * If the selected package is not compatible, an integer describing the reason
 * for the failure is returned.
 */

public class CompatibilityChecker
{


    /**
     * Used to specify that a NVSRAM download is to be performed
     */
    public static final int NVSRAM = 0;
    /** 
     * Used to specify that a Firmware download is to be performed
     */
    public static final int FIRMWARE = 1;
    /*
     * Firmware Compatibility Constants
     */
    /** the selected firmware is compatible with the array and can be downloaded */
    public static final int FW_COMPATIBLE = 0;
    /** the firmware is incompatible */
    public static final int FW_UNKNOWN_INCOMPATIBLE = 1;
    /** The file specified is not a downloadable package */
    public static final int FW_NOT_DOWNLOADABLE = 2;
    /** The selected board does not match the board(s) in the Storage Array */
    public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;
    /** Any Version Incompatibility */
    public static final int FW_VERSION_INCOMPATIBLE = 4;
    /** none of the management classes required by the firmware can be loaded */
    public static final int FW_NO_MANAGEMENT_CLASS = 5;
    /** the DacStore limit compatibility could not be determined */
    public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;
	/**
	 * An array already exists with an incompatible larger DacStore.
	 * DacStore refers to the persistent Storage Array configuration
	 * data structure.
	 */
	public static final int FW_DACSTORE_INCOMPATIBLE = 7;
    /** holds onto the Volumes that will be incompatible with the new DacStore size */
    public VolumeInfo[] m_DStoreIncompatibleVols;


    /**
     * Current firmware version of Storage Array
     */
    private byte[] m_CurrentFirmwareVersion;
    /**
     * Current NVSRAM version of Storage Array
     */
    private String m_CurrentNVSRAMVersion;
    /**
     * Backwards firmware compatibility of Storage Array
     */
    private CompatibleFirmware[] m_BackwardsCompatibilities;
    /**
     * Board types for Storage Array
     */
    private String[] m_ControllerBoardTypes;
    /**
     * Management GUI Class name for Storage Array
     */
    private String m_ManagementClassName;
    /**
     * StorageArrayFacade used to query the array
     */
    private StorageArrayFacade m_Facade;


    /**
     *
     * @param   facade the current StorageArrayFacade, which provides certain
     *          critical information
     * @precondition facade is not null and has a valid StorageArrayInfo object
     */
    public CompatibilityChecker(StorageArrayFacade facade)
    {
        m_Facade = facade;

        StorageArrayInfo saInfo = facade.getStorageArrayInfo();
        SAData data = saInfo.getSaData();
        ControllerInfo[] controllerInfos = saInfo.getControllerInfos();
        int ciLength = controllerInfos.length;
        Vector boardTypeVector = new Vector(1, 1);

        m_CurrentFirmwareVersion = data.getFwVersion();
        m_CurrentNVSRAMVersion = data.getNvsramVersion();
        m_ManagementClassName = data.getManagementClassName();
        m_BackwardsCompatibilities = saInfo.getCompatibility();
        String currentBoardType;
        // collect the unique controller board types
        for(int i = 0; i < ciLength; i++)
        {
            currentBoardType = controllerInfos[i].getBoardID();
            if (!boardTypeVector.contains(currentBoardType))
            {
                boardTypeVector.addElement(currentBoardType);
            }
        }
        m_ControllerBoardTypes = new String[boardTypeVector.size()];
        boardTypeVector.copyInto(m_ControllerBoardTypes);
    }

    /**
     *  Returns a readable description of a compatibility value.
     * @param   compatibilityValue one of the FW_* compatibility constants
     * @return  the description of the compatibility value.
     */
    public static String getCompatibilityStatusString(int compatibilityValue)
    {
        String statusString;
        switch(compatibilityValue)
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
                statusString =
                        "Not compatible with the controllers in your Storage Array";
                break;
            case FW_VERSION_INCOMPATIBLE:
                statusString = "not compatible with the existing version on the Storage Array";
                break;
            case FW_NO_MANAGEMENT_CLASS:
                statusString="not compatible with this version of SANtricity Storage Manager";
                break;
            case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE:
                statusString = "DSlimit compatibility unavailable";
                break;
            case FW_DACSTORE_INCOMPATIBLE:
                statusString = "The firmware to download requires additional " +
                    "capacity for storage array configuration data.";
            	break;
            default:
                statusString = "Unknown compatibility";
        }
        return statusString;
    }

    /**
     *  Checks to see if the selected file is compatible with the array.
     * @param   file the file to be checked
     * @param   fileType the type of file to be checked (FIRMWARE or NVSRAM)
     * @return  the status of the compatibility checks;
     *          FW_NOT_DOWNLOADABLE if the file could not be wrapped or the
     *          file type is unknown
     */
    public int checkCompatibility(File file, int fileType)
    {
        int compatibilityValue = FW_NOT_DOWNLOADABLE;  // default value
        try
        {
            // wrap the file
            DownloadablePackageWrapper packageWrapper =
                    new DownloadablePackageWrapper(file);

            // call the appropriate compatibility check method
            if (fileType == NVSRAM)
            {
                compatibilityValue = checkNVSRAMCompatibilities(packageWrapper);
            }
            else if (fileType == FIRMWARE)
            {
                compatibilityValue = checkFirmwareCompatibilities(packageWrapper);
            }
        }
        catch (FileNotDownloadableException fnde)
        {
            if (Trace.isTracing(79) && fnde.getExceptionCode() == 1)
            {
                Trace.println(79, file.getPath() +
                        " is not a Downloadble Package.");
            }
        }
        catch (FileNotFoundException fnfe)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                        "FileNotFoundException attempting to wrap " +
                        file.getPath());
            }
        }
        catch (IOException ioe)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                        "IOException attempting to wrap " +
                        file.getName());
            }
        } catch (Exception e) {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "Unknown Exception " +
                        file.getPath());
            }
        }
        return compatibilityValue;
    }

    /**
     * Checks an NVSRAM package against the array's controller board types.
     * @param   wrapper the downloadable package object wrapper
     * @return  FW_COMPATIBLE, FW_BOARD_TYPE_INCOMPATIBLE or FW_NOT_DOWNLOADABLE
     */
    private int checkNVSRAMCompatibilities(DownloadablePackageWrapper
            wrapper)
    {
        int result = FW_NOT_DOWNLOADABLE;
        // does our package contain a valid NVSRAM file
        if (wrapper.containsNVSRAMImage())
        {
            result = FW_COMPATIBLE;  // default the compatibility set
            // does the NVSRAM file have a compatable board types field?
            if (!boardTypesAreSupported(wrapper.getCompatibleBoardTypes()))
            {
                result = FW_BOARD_TYPE_INCOMPATIBLE;
            }
        }
        return result;
    }

    /**
     * Checks a firmware package against the array.
     * @param wrapper the downloadable package object wrapper
     * @return the first failing compatibility value, or FW_COMPATIBLE
     */
    private int checkFirmwareCompatibilities(DownloadablePackageWrapper wrapper)
    {
        // check to see that we have a firmware package
        int result;
        if (!wrapper.containsFirmwareImage())
        {
            result = FW_NOT_DOWNLOADABLE;
        }

        // does the FW file have a compatable board types field
        else if (!boardTypesAreSupported(wrapper.getCompatibleBoardTypes()))
        {
            result = FW_BOARD_TYPE_INCOMPATIBLE;
        }

        // is this version compatible with array firmware
        else if (!isVersionCompatible(wrapper))
        {
            result = FW_VERSION_INCOMPATIBLE;
        }

        // does the array have a management class that supports the new fw
        else if (!isManagementClassAvailable(wrapper.getManagementClassNames()))
        {
            result = FW_NO_MANAGEMENT_CLASS;
        }
		//
		// See if this firmware will support the current DacStore
		//
		else if(wrapper.isDacStoreLimited())
		{
			int dacStoreLimit = wrapper.getDacStoreLimit();

			try
			{
				if(m_Facade.hasDacstoreIncompatibleVolumes(dacStoreLimit))
					result = FW_DACSTORE_INCOMPATIBLE;
				else
					result = FW_COMPATIBLE;
			}
			catch( ManagementOperationFailedException moe)
			{
				// the volume data could not be retrieved
				result = FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
			}
		}
        else
        {
            result = FW_COMPATIBLE;
        }
        return result;
    }

    /**
     * compares the array controller type(s) and the package controller type(s)
     * and returns true if and only if all controllers in the array are
     * present in the package list
     * @param   packageBoardTypes a String array containing the controller
     *                            board types in the package file.
     * @return  true if the package lists no board types or all of the array
     *          controller types are present in the supplied array of package
     *          controller types,
     *          false otherwise
     */
    private boolean boardTypesAreSupported(String[] packageBoardTypes)
    {
        boolean result = true;
        if (packageBoardTypes != null)
        {
            // loop through the controller types for the array
            int arrayBoardLength = m_ControllerBoardTypes.length;
            int packageBoardTypesLength = packageBoardTypes.length;
            for(int i = 0; i < arrayBoardLength && result; i++)
            {
                result = false; // invalidate the result
                // loop thorugh the controller package board types
                for(int j = 0; j < packageBoardTypesLength; j++)
                {
                    if(m_ControllerBoardTypes[i].equals(packageBoardTypes[j]))
                    {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }



    /**
     * Checks to see if the firmware version of the package is compatible
     * with the firmware on the array, first using the package's
     * compatibility list, then the array's backwards compatibility list.
     *
     * @param wrapper  the downloadable package object wrapper
     * @return true if they are, false otherwise
     */
    private boolean isVersionCompatible(DownloadablePackageWrapper wrapper)
    {
        CompatibleFirmware compatFirmware = null;
        boolean result = false;

        CompatibleFirmware[] packageFwVerList =
                wrapper.getFirmwareCompatibilities();
        // check to see if the array firmware and new version match
        if (null != packageFwVerList && null != m_CurrentFirmwareVersion)
        {
            for(CompatibleFirmware candidate : packageFwVerList)
            {
                if (doVersionsMatch(m_CurrentFirmwareVersion, candidate.
                        getFwVersion()))
                {
                    compatFirmware = candidate;
                }
            }
        }
        /////////////////////////////////
        // check to see if the array firmware is compatible with the
        // file version
        ////////////////////////////////
        if (null == compatFirmware)
        {
            byte[] fwVersionPackage = wrapper.getFirmwareVersionAsBytes();

            if (null != m_BackwardsCompatibilities &&
                    null != fwVersionPackage)
            {
                int compatLength = m_BackwardsCompatibilities.length;
                for(int i = 0; i < compatLength; i++)
                {
                    CompatibleFirmware currentCompat =
                            m_BackwardsCompatibilities[i];
                    if (doVersionsMatch(fwVersionPackage,
                            currentCompat.getFwVersion()))
                    {
                        compatFirmware = currentCompat;
                    }
                }
            }
        }
        if (null != compatFirmware)
        {
            result = compatFirmware.getCompatible();
        }
        return result;
    }

    /**
     * Checks to see if the versions match.
     * RULE 1: A compare involving a null version is false.
     * RULE 2: The versions must have the same length; a -1 in either
     * version matches any value in that place.
     */
    private boolean doVersionsMatch(byte[] version1, byte[] version2)
    {
        boolean result = false;
        // RULE 1
        if (null != version1 && null != version2)
        {
            // RULE 2
            if (version1.length == version2.length)
            {
                result = true;  // we accrue successes
                for(int i = 0, dataLength = version1.length; i < dataLength;
                        i++)
                {
                    if (version1[i] != version2[i] && version1[i] != -1 &&
                            version2[i] != (-1))
                    {
                        // only one failure is necessary to halt everything
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Verifies there is an appropriate management class in the package that
     * can be loaded. Each proposed class is looked up without being
     * initialized. Upon detection of a found class, this method
     * returns true. If none of the proposed classes can be found, it returns false
     */
    private boolean isManagementClassAvailable(String[] managementClasses)
    {
        int numClasses = managementClasses.length;
        boolean classExists = false;

        for(int i = 0; i < numClasses; i++)
        {
            try
            {
                Class.forName(managementClasses[i], false,
                        Thread.currentThread().
                        getContextClassLoader());
                classExists = true;
                break;
            } catch (ClassNotFoundException e) {
                if (Trace.isTracing(16))
                {
                    Trace.println(16,
                            "ClassNotFoundException for = " +
                            managementClasses[i]);
                }
                classExists = false;
            }
        }
        return classExists;
    }



    /**
     *  Checks to see if the selected file would be an illegal firmware
     *  downgrade of the array.
     * @param   file the file to be checked
     * @param   fileType the type of file to be checked (FIRMWARE or NVSRAM)
     * @param   isDowngrade when true, the downgrade is treated as legal
     * @return  true if the file is firmware that would illegally downgrade
     *          the array, false otherwise
     */
    public boolean isNotLegalFirmwareDowngrade(File file, int fileType, boolean isDowngrade)
    {
        boolean isNotLegalDowngrade = false;
        try
        {
            // wrap the file
            DownloadablePackageWrapper packageWrapper =
                    new DownloadablePackageWrapper(file);

            if ((fileType == FIRMWARE) && !isDowngrade && isFirmwareDowngrade(packageWrapper))
            {  // NOT Legal
                isNotLegalDowngrade = true;
            }
            else
            {  // Legal
                isNotLegalDowngrade = false;
            }

        }
        catch (FileNotDownloadableException fnde)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, file.getPath() +
                        " is not a Downloadble Package.");
            }
        }
        catch (FileNotFoundException fnfe)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                        "FileNotFoundException attempting to wrap " +
                        file.getPath());
            }
        }
        catch (IOException ioe)
        {  // FileNotFoundException is derived from IOException
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                        "IOException attempting to wrap " +
                        file.getName());
            }
        } catch (Exception e) {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "Unknown Exception " +
                        file.getPath());
            }
        }
        return isNotLegalDowngrade;
    }

    /** All volumes that are incompatible with the submitted DacStore Size */
    public VolumeInfo[] getDacStoreIncompatibleVols()
    {
    	return m_DStoreIncompatibleVols;
    }

	/**
	 * Checks if the firmware contained in the downloadable package
	 * will downgrade the currently connected array's firmware.
	 *
	 *
     * @param wrapper  the downloadable package object wrapper
	 * @return boolean indicating a firmware downgrade
	 *
	 */
	private boolean isFirmwareDowngrade(DownloadablePackageWrapper wrapper)
	{
		int newMajor = 0;
		int activeMajor = 0;
		byte[] fwVersionPackage=null;
		if(wrapper != null)
			fwVersionPackage = wrapper.getFirmwareVersionAsBytes();

		if ( fwVersionPackage==null || m_CurrentFirmwareVersion==null)
			return false;
		else if(fwVersionPackage.length != m_CurrentFirmwareVersion.length)
			return false;
		else if(fwVersionPackage.length != 4)
			return false;
		else if(fwVersionPackage[0]<0 || fwVersionPackage[0]>99)
			return false;
		else if(m_CurrentFirmwareVersion[0]<0 || m_CurrentFirmwareVersion[0]>99)
			return false;

		//
		// the major version is the last decimal digit of the first byte
		//
		newMajor = (byte)(fwVersionPackage[0] % 10);
		activeMajor = (byte)(m_CurrentFirmwareVersion[0] % 10);

		if ( newMajor < activeMajor)
		{
			return true;
		}
		else if(newMajor == activeMajor)
		{
			if(fwVersionPackage[1] < m_CurrentFirmwareVersion[1])
				return true;
		}

		return false;
	}
}
