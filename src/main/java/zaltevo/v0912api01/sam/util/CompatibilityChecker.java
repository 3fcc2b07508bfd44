package zaltevo.v0912api01.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.symbol.CompatibleFirmware;
import zaltevo.v0912api01.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * CompatibilityChecker uses the JAL API calls to check the compatibility
 * of files which might be downloaded to one or more Controllers.  The
 * API calls allow DownloadablePackage files to be checked against the
 * current Storage Array.
 *
 * @see    zaltevo.v0912api01.sam.jal.StorageArrayFacade.getStorageArrayInfo()
 */
public class CompatibilityChecker
{
    /** Indicate compatibility checks should be done for NVSRAM files. */
    public final static int NVSRAM = 0;
    /** Indicate compatibility checks should be done for firmware files. */
    public final static int FIRMWARE = 1;

// Keep the following in-sync with the values returned from checkCompatibility()

    /** Indicate the file is compatible. */
    public static final int FW_COMPATIBLE = 0;
    /** Indicate the file cannot be determined to be compatible. */
    public static final int FW_UNKNOWN_INCOMPATIBLE = 1;
    /** Indicate the file cannot be downloaded. */
    public static final int FW_NOT_DOWNLOADABLE = 2;
    /** Indicate the file is not compatible with the Controller board types. */
    public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;
    /** Indicate the files version is not compatible with the Controller. */
    public static final int FW_VERSION_INCOMPATIBLE = 4;
    /** Indicate the SM UI does not support file functionality. */
    public static final int FW_NO_MANAGEMENT_CLASS = 5;
    /**
     * Indicate that dslimit compatibility checks are currently not
     * possible.
     */
    public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;
    /**
     * Indicate that the Firmware package in question requires more DACStore
     * capacity be allocated on existing volumes.
     */
    public static final int FW_DACSTORE_INCOMPATIBLE = 7;

    /**
     * Array storing information on those volumes where the firmware file
     * needs DACStore increased.
     */
    public VolumeInfo[] m_DStoreIncompatibleVols;

    /** The firmware version which is currently in place. */
    private byte[] m_CurrentFirmwareVersion;
    /** The NVSRAM version which is currently in place. */
    private String m_CurrentNVSRAMVersion;
    /**
     * The set of firmware images which can be downgraded to from the
     * current version.  This array size will be equal to the number of
     * images available for the product ID and version.
     */
    private CompatibleFirmware[] m_BackwardsCompatibilities;
    /** The board types which are currently in place. */
    private String[] m_ControllerBoardTypes;
    /** ManagementClass associated with m_CurrentFirmwareVersion.  */
    private String m_ManagementClassName;
    /**
     * The facade for which this CompatibilityChecker is configured.
     * This is used to determine certain dslimit compatibilities of
     * new firmware/NVSRAM files.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Create a controller compatibility checker for the given
     * StorageArrayFacade.  Compatibility checks using the
     * checkCompatibility method will be done relative to this
     * storage array.
     *
     * @param facade the StorageArrayFacade to do compatibility
     * checking for.
     */
    public CompatibilityChecker(StorageArrayFacade facade)
    {
        m_Facade = facade;
        StorageArrayInfo saInfo = facade.getStorageArrayInfo();
        SAData saData = saInfo.getSaData();
        ControllerInfo[] cInfos = saInfo.getControllerInfos();
        int cTotal = cInfos.length;
        Vector tmpVector = new Vector(1, 1);

// Save off current firmware & board info.

        m_CurrentFirmwareVersion = saData.getFwVersion();
        m_CurrentNVSRAMVersion = saData.getNvsramVersion();
        m_ManagementClassName = saData.getManagementClassName();
        m_BackwardsCompatibilities = saInfo.getCompatibility();

        for (int l_i = 0; l_i < cTotal; l_i++)
        {
            String boardID = cInfos[l_i].getBoardID();
            if (!tmpVector.contains(boardID))
                tmpVector.addElement(boardID);
        }

        m_ControllerBoardTypes = new String[tmpVector.size()];
        tmpVector.copyInto(m_ControllerBoardTypes);
    }

    /**
     * Get the String describing the status returned by checkCompatibility.
     *
     * @param status the status code whose String to return.
     *
     * @returns the String describing the given code.
     */
    public static String getCompatibilityStatusString(int status)
    {
        String str;
        switch(status)
        {
        case FW_COMPATIBLE:
            str = "Firmware compatible";
            break;
        case FW_UNKNOWN_INCOMPATIBLE:
            str = "Firmware Incompatible";
            break;
        case FW_NOT_DOWNLOADABLE:
            str = "Not a valid downloadable file";
            break;
        case FW_BOARD_TYPE_INCOMPATIBLE:
            str = "Not compatible with the controllers in your Storage Array";
            break;
        case FW_VERSION_INCOMPATIBLE:
            str = "not compatible with the existing version on the Storage Array";
            break;
        case FW_NO_MANAGEMENT_CLASS:
            str = "not compatible with this version of SANtricity Storage Manager";
            break;
        case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE:
            str = "DSlimit compatibility unavailable";
            break;
        case FW_DACSTORE_INCOMPATIBLE:
            str = "The firmware to download requires additional capacity " +
                  "for storage array configuration data.";
            break;
        default:
            str = "Unknown compatibility";
            break;
        }

        return str;
    }

    /**
     * Check whether the given file is compatible with the Storage Array.
     *
     * Utilizes the JAL API calls which allow file downloads to be
     * checked against the current Storage Array.  The DownloadablePackage
     * which corresponds to the given fileName, is wrapped and checked.
     * If any exceptions are encountered, such as FileNotFoundException
     * or if the fileName does not specify a DownloadablePackage, then
     * FW_NOT_DOWNLOADABLE is returned as the status.
     *
     * @param file the name (and path) of the file to check.
     * @param type the type of check to do, FIRMWARE or NVSRAM.
     *
     * @return an integer indicating compatibility status, where FW_COMPATIBLE
     * is the only success code.
     */
    public int checkCompatibility(File file, int type)
    {
        int status = FW_NOT_DOWNLOADABLE;

        try
        {
            DownloadablePackageWrapper wrapper =
              new DownloadablePackageWrapper(file);

            if (type == NVSRAM)
            {
// Compare the NVSRAM versions.
                status = checkNVSRAMCompatibilities(wrapper);
            }
            else if (type == FIRMWARE)
            {
                status = checkFirmwareCompatibilities(wrapper);
            }
        }
        catch (FileNotDownloadableException fnde)
        {
            if (Trace.isTracing(79))
            {
                if (fnde.getExceptionCode() == 1)
                {
                    Trace.println(79, file.getPath() +
                      " is not a Downloadble Package.");
                }
            }
        }
        catch (FileNotFoundException fne)
        {
            if (Trace.isTracing(79))
                Trace.println(79,
                  "FileNotFoundException attempting to wrap " + file.getPath());
        }
        catch (IOException ioe)
        {
            if (Trace.isTracing(79))
                Trace.println(79,
                  "IOException attempting to wrap " + file.getName());
        }
        catch (Exception e)
        {
            if (Trace.isTracing(79))
                Trace.println(79, "Unknown Exception " + file.getPath());
        }

        return status;
    }

    /**
     * Check the NVSRAM image contained in the given DownloadablePackage
     * for compatibility with this CompatibilityChecker's Storage Array.
     *
     * @param obj the wrapper containing the Downloadable Package containing
     * a NVSRAM image.
     *
     * @return an integer indicating compatibility status, where FW_COMPATIBLE
     * is the only success code.
     */
    private int checkNVSRAMCompatibilities(DownloadablePackageWrapper obj)
    {
        int status = FW_NOT_DOWNLOADABLE;

        if (obj.containsNVSRAMImage())
        {
            String[] compBoardTypes = obj.getCompatibleBoardTypes();
            if (boardTypesAreSupported(compBoardTypes) == true)
                status = FW_COMPATIBLE;
            else
            {
// Indicate the Storage Array does not have controllers of compatible
// board types for this file.
                status = FW_BOARD_TYPE_INCOMPATIBLE;
            }
        }
        return status;
    }

    /**
     * Check the firmware image contained in the given DownloadablePackage
     * for compatibility with this CompatibilityChecker's Storage Array.
     *
     * @param obj the wrapper containing the Downloadable Package containing
     * a firmware image.
     *
     * @return an integer indicating compatibility status, where FW_COMPATIBLE
     * is the only success code.
     */
    private int checkFirmwareCompatibilities(
       DownloadablePackageWrapper obj)
    {
        int status = FW_NOT_DOWNLOADABLE;
        if (obj.containsFirmwareImage())
        {
            String[] compBoardTypes = obj.getCompatibleBoardTypes();
            if (boardTypesAreSupported(compBoardTypes) == false)
            {
// Indicate the Storage Array does not have controllers of compatible
// board types for this file.
                status = FW_BOARD_TYPE_INCOMPATIBLE;
            }
            else
            {
// See if the version relationship is compatible; ie can we
// downgrade to this version.
                if (!isVersionCompatible(obj))
                {
                    status = FW_VERSION_INCOMPATIBLE;
                }
                else
                {
// Check if there is a SANtricity SM UI class.
                    String[] mgtClasses = obj.getManagementClassNames();
                    if (!isManagementClassAvailable(mgtClasses))
                    {
                        status = FW_NO_MANAGEMENT_CLASS;
                    }
                    else
                    {
                        if (obj.isDacStoreLimited())
                        {
// Need to check for volumes that may become incompatible due to
// the increase in DACStore capacity.

                            int newDSCapacity = obj.getDacStoreLimit();
                            try
                            {
                                if (m_Facade.hasDacstoreIncompatibleVolumes(
                                  newDSCapacity))
                                    status = FW_DACSTORE_INCOMPATIBLE;
                                else
                                    status = FW_COMPATIBLE;
                            }
                            catch (ManagementOperationFailedException mofe)
                            {
                                status = FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
                            }
                        }
                        else
                        {
                            status = FW_COMPATIBLE;
                        }
                    }
                }
            }
        }
        return status;
    }

    /**
     * Determine if the given bdTypes of controllers are present in
     * the storage array.
     *
     * @param bdTypes the array of board typed desires to be compatible.
     *
     * @returns true if bdTypes are compatible with the controllers in
     * this Storage Array.
     */
    private boolean boardTypesAreSupported(String bdTypes[])
    {
        boolean areSupported = true;

        if (null != bdTypes)
        {
            int total = m_ControllerBoardTypes.length;
            int compTotal = bdTypes.length;
            for (int l_i = 0; l_i < total && areSupported; l_i++)
            {
                areSupported = false;
                for (int l_j = 0; l_j < compTotal; l_j++)
                {
                    if (m_ControllerBoardTypes[l_i].equals(bdTypes[l_j]))
                    {
                        areSupported = true;
                        break;
                    }
                }
            }
        }

        return areSupported;
    }

    /**
     * Determine if the given DownloadablePackage can be downgraded to from
     * the current firmware image.
     *
     * Only those instances where the current firmware image is an alternative
     * to the given image will be checked.  The set of alternate firmware
     * images will have already been made available from the StorageArrayInfo
     * passed along in the constructor.
     *
     * @param pkgWrapper the DownloadablePackage to check.
     *
     * @return true if the given DownloadablePackage is compatible.
     */
    private boolean isVersionCompatible(DownloadablePackageWrapper pkgWrapper)
    {
        boolean isCompatible = false;
        CompatibleFirmware dnldCompatible = null;
        CompatibleFirmware backwardsCompatible = null;

        CompatibleFirmware[] pkgVersions =
          pkgWrapper.getFirmwareCompatibilities();

// Look for an alternative image which can be downgraded to.

        if (null != pkgVersions && null != m_CurrentFirmwareVersion)
        {
            for (int l_i = 0; l_i < pkgVersions.length; l_i++)
            {
                if (doVersionsMatch(m_CurrentFirmwareVersion,
                  pkgVersions[l_i].getFwVersion()))
                {
                    dnldCompatible = pkgVersions[l_i];
                }
            }
        }

// Did the current/new image relationship determine it's compatibility?

        if (null == dnldCompatible)
        {
// No.  See if we can downgrade to this new image from the current
// image.

            byte[] newFirmwareVersion =
              pkgWrapper.getFirmwareVersionAsBytes();

            if (null != m_BackwardsCompatibilities &&
              null != newFirmwareVersion)
            {
                for (int l_i = 0, l_len = m_BackwardsCompatibilities.length;
                     l_i < l_len; l_i++)
                {
                    if (doVersionsMatch(newFirmwareVersion,
                      m_BackwardsCompatibilities[l_i].getFwVersion()))
                    {
                        backwardsCompatible = m_BackwardsCompatibilities[l_i];
                    }
                }
            }
        }

        if (null != dnldCompatible)
        {
            isCompatible = dnldCompatible.getCompatible();
        }
        else if (null != backwardsCompatible)
        {
            isCompatible = backwardsCompatible.getCompatible();
        }

        return isCompatible;
    }

    /**
     * Returns whether the given versions of two DownloadablePackages
     * are compatible.
     *
     * True will be returned if all bytes match, where 0xFF in either
     * version matches any value.
     *
     * @param currentVers the version of the current package to check.
     * @param devVers the version of the package desired for download.
     *
     * @return true if they do match.
     */
    private boolean doVersionsMatch(byte[] currentVers, byte[] devVers)
    {
        boolean doMatch = true;

        if (null != currentVers && null != devVers)
        {
            if (currentVers.length == devVers.length)
            {
                for (int l_i = 0, l_len = currentVers.length; l_i < l_len;
                     l_i++)
                {
                    if (currentVers[l_i] != devVers[l_i] &&
                            currentVers[l_i] != (byte) 0xFF &&
                            devVers[l_i] != (byte) 0xFF)
                    {
                        doMatch = false;
                        break;
                    }
                }
            }
            else
            {
                doMatch = false;
            }
        }
        else
        {
            doMatch = false;
        }

        return doMatch;
    }

    /**
     * Determine whether any of the candidate management classes can be loaded.
     *
     * @param mgtClasses the set of candidate class names.
     *
     * @return true if one of the classes which can support the
     * DownloadablePackage is available.
     */
    private boolean isManagementClassAvailable(String[] mgtClasses)
    {
        boolean isAvailable = false;
        int numClass = mgtClasses.length;

        for (int l_i = 0; l_i < numClass; l_i++)
        {
            try
            {
                Class.forName(mgtClasses[l_i], false,
                  Thread.currentThread().getContextClassLoader());
                isAvailable = true;
                break;
            }
            catch (ClassNotFoundException cnfe)
            {
                if (Trace.isTracing(16))
                {
                    Trace.println(16,
                      "ClassNotFoundException for = " + mgtClasses[l_i]);
                }
            }
        }
        return isAvailable;
    }

    /**
     * Check whether the given file is illegally downgrading firmware
     * on the Storage Array.
     *
     * Firmware is always downloadable on an Array.  Test when tag not
     * required and when the file itself is a NVSRAM file.
     *
     * @param file the name (and path) of the file to check.
     * @param type the type of check to do, FIRMWARE or NVSRAM.
     * @param confirmForce no firmware downgrade is allowed if false.
     *
     * @return boolean indicating illegal FW downgrade or not.
     */
    public boolean isNotLegalFirmwareDowngrade( File file, int type,
        boolean confirmForce)
    {
        boolean notLegalDowngrade = false;

        try
        {
            DownloadablePackageWrapper wrapper = new DownloadablePackageWrapper(file);
            if ( type == FIRMWARE && !confirmForce &&
                    isFirmwareDowngrade(wrapper))
                notLegalDowngrade = true;
            else
                notLegalDowngrade = false;
        }
        catch (FileNotDownloadableException fnde)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, file.getPath() +
                  " is not a Downloadble Package.");
            }
        }
        catch (FileNotFoundException fne)
        {
            if (Trace.isTracing(79))
                Trace.println(79,
                  "FileNotFoundException attempting to wrap " + file.getPath());
        }
        catch (IOException ioe)
        {
            if (Trace.isTracing(79))
                Trace.println(79,
                  "IOException attempting to wrap " + file.getName());
        }
        catch (Exception e)
        {
            if (Trace.isTracing(79))
                Trace.println(79, "Unknown Exception " + file.getPath());
        }

        return notLegalDowngrade;
    }

    /**
     * Return the list of volumes which will be incompatible if the
     * firmware file targeted for download is applied to the Storage Array.
     *
     * @returns an array of VolumeInfos whose DACStore is incompatible, or
     * null if none has been set.
     */
    public VolumeInfo[] getDacStoreIncompatibleVols()
    {
        return m_DStoreIncompatibleVols;
    }

    /**
     * Determine if the given DownloadablePackage contains a firmware downgrade
     * from m_CurrentFirmwareVersion.
     *
     * Compare the pkgVersion with m_CurrentFirmwareVersion  -
     * m_CurrentFirmwareVersion will be the most recent version; pkgVersion
     * will be the new firmware version under review.
     *
     * @param pkgWrapper the DownloadablePackage to check for.
     *
     * @returns true if pkgVersion represents a downgrade to the currently
     * present firmware.
     */
    private boolean isFirmwareDowngrade(
            DownloadablePackageWrapper pkgWrapper)
    {
        boolean isDowngrade = false;

        byte pkgVersion[] = null;
        byte currVersionMinorNum = 0;
        byte pkgVersionMinorNum = 0;

        if ( null != pkgWrapper)
            pkgVersion = pkgWrapper.getFirmwareVersionAsBytes();
        if ( null != pkgVersion && null != m_CurrentFirmwareVersion)
        {
            if ( pkgVersion.length != m_CurrentFirmwareVersion.length)
            
                return isDowngrade;

            if ( pkgVersion.length != 4)
                return isDowngrade;
            if ( pkgVersion[0] < 0 || pkgVersion[0] > 99)
                return isDowngrade;
            if ( m_CurrentFirmwareVersion[0] < 0 || 
                 m_CurrentFirmwareVersion[0] > 99)
                  return isDowngrade;

            pkgVersionMinorNum = (byte)(pkgVersion[0] % 10);
            currVersionMinorNum =
                    (byte)(m_CurrentFirmwareVersion[0] % 10);

            if ( pkgVersionMinorNum < currVersionMinorNum)
                isDowngrade = true;
            else if ( pkgVersionMinorNum == currVersionMinorNum &&
                    pkgVersion[1] < m_CurrentFirmwareVersion[1])
                isDowngrade = true;
        }
        return isDowngrade;
    }
}
