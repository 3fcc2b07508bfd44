package zaltevo.v1120api13.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.symbol.CompatibleFirmware;
import zaltevo.v1120api13.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * This takes a DownloadablePackageWrapper and checks to see if it can be downloaded on this Storage
 * Array.
 */
public class CompatibilityChecker {
    public static final int NVSRAM = 0;
    public static final int FIRMWARE = 1;

    public static final int FW_COMPATIBLE = 0;
    public static final int FW_UNKNOWN_INCOMPATIBLE = 1;
    public static final int FW_NOT_DOWNLOADABLE = 2;
    public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;
    public static final int FW_VERSION_INCOMPATIBLE = 4;
    public static final int FW_NO_MANAGEMENT_CLASS = 5;
    public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;
    public static final int FW_DACSTORE_INCOMPATIBLE = 7;
    public static final int FW_SUB_BOARD_TYPE_INCOMPATIBLE = 8;
    public static final int FW_PARTIALLY_COMPATIBLE = 9;

    private byte[] m_CurrentFirmwareVersion;
    private CompatibleFirmware[] m_BackwardsCompatibilities;
    private String[] m_ControllerBoardTypes;
    private String[] m_ControllerSubmodelTypes;
    private StorageArrayFacade m_Facade;
    private boolean m_PartialCompatibilityAllowed = false;

    /**
     * Constructor for CompatibilityChecker.
     *
     * @param storageArrayFacade The facade of the storage array to check against.
     */
    public CompatibilityChecker(StorageArrayFacade storageArrayFacade) {
        this(storageArrayFacade, storageArrayFacade.isLockedDown());
    }

    public CompatibilityChecker(StorageArrayFacade storageArrayFacade, boolean isLockedDown) {
        int numControllers;
        ControllerInfo[] controllerInfos;
        StorageArrayInfo storageArrayInfo;
        SAData saData;
        Vector boardTypes;

        m_Facade = storageArrayFacade;
        storageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        saData = storageArrayFacade.getSaData();
        boardTypes = new Vector(1, 1);

        if (!isLockedDown) {
            controllerInfos = storageArrayInfo.getControllerInfos();
            numControllers = controllerInfos.length;
            m_CurrentFirmwareVersion = saData.getFwVersion();
            m_BackwardsCompatibilities = storageArrayInfo.getCompatibility();

            // Retrieve the list of controller board types on this Storage Array, skipping
            // controllers whose status is missing (3).
            for (int x = 0; x < numControllers; x++) {
                String boardID = controllerInfos[x].getBoardID();
                if (!boardTypes.contains(boardID) &&
                    controllerInfos[x].getStatus().getValue() != 3) {
                    boardTypes.addElement(boardID);
                }
            }
            m_ControllerBoardTypes = new String[boardTypes.size()];
            boardTypes.copyInto(m_ControllerBoardTypes);

            // Retrieve the list of controller sub-board types on this Storage Array.
            boardTypes = new Vector(1, 1);
            for (int x = 0; x < numControllers; x++) {
                String boardID = controllerInfos[x].getBoardSubmodelID();
                if (!boardTypes.contains(boardID) &&
                    controllerInfos[x].getStatus().getValue() != 3) {
                    boardTypes.addElement(boardID);
                }
            }
            m_ControllerSubmodelTypes = new String[boardTypes.size()];
            boardTypes.copyInto(m_ControllerSubmodelTypes);
        }
    }

    public static String getCompatibilityTraceString(int compatibility) {
        String statusString;
        switch (compatibility) {
            case FW_COMPATIBLE:
                statusString = "is Compatible";
                break;
            case FW_UNKNOWN_INCOMPATIBLE:
                statusString = "is Incompatible";
                break;
            case FW_NOT_DOWNLOADABLE:
                statusString = "not a valid downloadable file";
                break;
            case FW_BOARD_TYPE_INCOMPATIBLE:
                statusString = "not compatible with the controllers in your Storage Array";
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
                statusString = "DACStore is incompatible. The firmware to download requires additional capacity " +
                               "for storage array configuration data.";
                break;
            case FW_SUB_BOARD_TYPE_INCOMPATIBLE:
                statusString = "not compatible with the controllers sub-board type in your Storage Array";
                break;
            default:
                statusString = "Unknown compatibility";
        }

        return statusString;
    }

    /**
     * This attempts to wrap the file and checks the file for compatibility.
     *
     * @param fileToCheck The File to attempt to wrap and check compatibility
     * @param fileType    Whether the file is NVSRAM or FIRMWARE
     * @return The compatibility status of the file, one of the FW or NVSRAM
     *         constants on this class.
     */
    public int checkCompatibility(File fileToCheck, int fileType) {
        DownloadablePackageWrapper file;
        int returnVal = FW_NOT_DOWNLOADABLE;

        try {
            file = new DownloadablePackageWrapper(fileToCheck);

            if (fileType == NVSRAM) {
                returnVal = checkNVSRAMCompatibilities(file);
                Trace.println(16, "Compatibility for NVSRAM file: " + fileToCheck.getName() +
                                  ", " + getCompatibilityTraceString(returnVal));
            } else if (fileType == FIRMWARE) {
                returnVal = checkFirmwareCompatibilities(file);
                Trace.println(16, "Compatibility for the FW file: " + fileToCheck.getName() +
                                  ", " + getCompatibilityTraceString(returnVal));
            }

        } catch (FileNotDownloadableException fileNotDownloadableException) {
            Trace.println(16, fileToCheck.getPath() + " is not a Downloadble Package.");
        } catch (FileNotFoundException fileNotFoundException) {
            Trace.println(16, "FileNotFoundException attempting to wrap  " +
                              fileToCheck.getPath());
        } catch (IOException ioException) {
            Trace.println(16, "IOException attempting to wrap " + fileToCheck.getName());
            Trace.printStackTrace(16, ioException);
        } catch (Exception exception) {
            Trace.println(16, "Unknown Exception for " + fileToCheck.getPath());
            Trace.printStackTrace(16, exception);
        }

        return returnVal;
    }

    /*
    *  Compares the provided DownloadablePackageWrapper See if it is a valid NVSRAM Compatibility.
    *  @param file The DownloadablePackagewrapper to check validity of the NVSRAM
    *  @return FW_COMPATIBLE if it is compatible, FW_BOARD_TYPE_INCOMPATIBLE or
    *         FW_SUB_BOARD_TYPE_INCOMPATIBLE if it is not, FW_NOT_DOWNLOADABLE if
    *         it holds no NVSRAM image.
    */
    private int checkNVSRAMCompatibilities(DownloadablePackageWrapper file) {
        int returnVal = FW_NOT_DOWNLOADABLE;
        if (file.containsNVSRAMImage()) {
            returnVal = FW_COMPATIBLE;
            if (!containsSupportedTypes(m_ControllerBoardTypes, file.getCompatibleBoardTypes())) {
                returnVal = FW_BOARD_TYPE_INCOMPATIBLE;
            }

            if (! containsSupportedTypes(m_ControllerSubmodelTypes, file.getCompatibleSubmodels())) {
                returnVal = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
            }
        } else {
            returnVal = FW_NOT_DOWNLOADABLE;
        }
        return returnVal;
    }

    /**
     * Takes the wrapped file provided and checks its firmware compatibility.
     */
    private int checkFirmwareCompatibilities(DownloadablePackageWrapper file) {
        if (!file.containsFirmwareImage()) {
            return FW_NOT_DOWNLOADABLE;
        }

        if (! containsSupportedTypes(m_ControllerBoardTypes, file.getCompatibleBoardTypes())) {
            return FW_BOARD_TYPE_INCOMPATIBLE;
        }

        if (! containsSupportedTypes(m_ControllerSubmodelTypes, file.getCompatibleSubmodels())) {
            return FW_SUB_BOARD_TYPE_INCOMPATIBLE;
        }

        if (!isVersionCompatible(file)) {
            return m_PartialCompatibilityAllowed ? FW_PARTIALLY_COMPATIBLE : FW_VERSION_INCOMPATIBLE;
        }

        // check that a management class for this controller package can be loaded
        if (!isManagementClassAvailable(file.getManagementClassNames())) {
            return FW_NO_MANAGEMENT_CLASS;
        }

        // if we got this far, check DACstore compatibility
        if (file.isDacStoreLimited()) {
            final int dacStoreLimit = file.getDacStoreLimit();
            if (SwingUtilities.isEventDispatchThread()) {
                AbstractTask<Integer> task = new AbstractTask<Integer>() {
                    @Override
                    protected Integer doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
                        return CompatibilityChecker.this.checkDacstoreIncompatibleVolumes(dacStoreLimit);
                    }
                };
                TaskFactory.createScheduledTask(task, 0L, TimeUnit.MILLISECONDS).run();
                try {
                    return task.get();
                } catch (Exception e) {
                    Trace.getComponent(16).printStackTrace(Level.WARNING, e);
                    return FW_UNKNOWN_INCOMPATIBLE;
                }
            } else {
                return checkDacstoreIncompatibleVolumes(dacStoreLimit);
            }
        }

        // our last check worked.  it's compatible
        return FW_COMPATIBLE;
    }

    /**
     * Checks the incompatibilities of the volumes, if any
     */
    private int checkDacstoreIncompatibleVolumes(int dacStoreLimit) {
        try {
            // check for incompatible volumes so the user can use this information in the wizard
            if (!m_Facade.hasDacstoreIncompatibleVolumes(dacStoreLimit)) {
                return FW_COMPATIBLE;
            } else {
                // we found some incompatible volumes
                return FW_DACSTORE_INCOMPATIBLE;
            }
        } catch (ManagementOperationFailedException mofe) {
            if (m_Facade.isLockedDown()) {
                // under lockdown the real compatibility cannot be determined, which does not
                // mean it is incompatible
                return FW_COMPATIBLE;
            } else {
                // we can't determine compatibility due to some issue.  Keep this
                // separate from other potential errors that we might encounter
                return FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
            }
        }
    }

    private boolean containsSupportedTypes(String[] containedTypes, String[] supportedTypes) {
        boolean contains = true;
        if (null != supportedTypes) {
            for (int i = 0; i < containedTypes.length && contains; i++) {
                contains = false;
                for (int j = 0; j < supportedTypes.length; j++) {
                    if (containedTypes[i].equals(supportedTypes[j])) {
                        contains = true;
                        break;
                    }
                }
            }
        }
        return contains;
    }

    /**
     * Determines if the version of the file passed is compatible with the storage array,
     * using the file's forward compatibilities first and the array's backward
     * compatibilities otherwise.
     */
    private boolean isVersionCompatible(DownloadablePackageWrapper file) {
        CompatibleFirmware currentCompatibility = null;
        CompatibleFirmware currentMatch = null;
        byte[] filesFirmwareVersion = null;
        CompatibleFirmware[] forwardCompatibilities = file.getFirmwareCompatibilities();
        int numCompatibilities = 0;
        boolean compatible = false;

        if (null != forwardCompatibilities && null != m_CurrentFirmwareVersion) {
            numCompatibilities = forwardCompatibilities.length;
            for (int x = 0; x < numCompatibilities; x++) {
                currentCompatibility = forwardCompatibilities[x];
                if (doVersionsMatch(m_CurrentFirmwareVersion, currentCompatibility.getFwVersion())) {
                    currentMatch = currentCompatibility;
                }
            }
        }

        // No forward match: fall back to the storage array's backward compatibilities
        if (null == currentMatch) {
            filesFirmwareVersion = file.getFirmwareVersionAsBytes();
            if (null != m_BackwardsCompatibilities && null != filesFirmwareVersion) {
                numCompatibilities = m_BackwardsCompatibilities.length;
                for (int x = 0; x < numCompatibilities; x++) {
                    currentCompatibility = m_BackwardsCompatibilities[x];
                    if (doVersionsMatch(filesFirmwareVersion, currentCompatibility.getFwVersion())) {
                        currentMatch = currentCompatibility;
                    }
                }
            }
        }

        if (null != currentMatch) {
            compatible = currentMatch.getCompatible();
        }

        return compatible;
    }

    private boolean doVersionsMatch(byte[] version1, byte[] version2) {
        byte WILDCARD = (byte) 0xFF;
        boolean match = true;

        int length;

        if (null == version1 || null == version2) {
            match = false;
        } else {
            if (version1.length == version2.length) {
                length = version1.length;
                for (int x = 0; x < length; x++) {
                    if (version1[x] != version2[x] && version1[x] != WILDCARD && version2[x] != WILDCARD) {
                        match = false;
                        break;
                    }
                }
            } else {
                match = false;
            }
        }

        return match;
    }

    /**
     * Tries to get the Classes necessary to perform the download against this Storage Array.
     *
     * @param managementClassNames An array of Strings listing the candidate ManagementClasses
     * @return boolean returns true if any of the classes can be loaded
     */
    private boolean isManagementClassAvailable(String[] managementClassNames) {
        int i = 0;
        int length = managementClassNames.length;
        boolean available = false;

        for (i = 0; i < length; i++) {
            try {
                Class.forName(managementClassNames[i]);
                available = true;
                Trace.println(16, "ManagementClass is Available " + managementClassNames[i]);
                break;
            } catch (ClassNotFoundException classNotFoundException) {
                Trace.println(16, "ClassNotFoundException for = " + managementClassNames[i]);
                continue;
            }
        }

        if (Trace.isTracing(16) && !available) {
            Trace.println(16, "ManagementClass is Not Available");
        }

        return available;

    }

    public boolean isNotLegalFirmwareDowngrade(File fileToCheck, int fileType, boolean allowDowngrade) {

        DownloadablePackageWrapper file;
        boolean returnValue = false;

        try {
            file = new DownloadablePackageWrapper(fileToCheck);

            if (fileType == FIRMWARE && allowDowngrade != true && true == isFirmwareDowngrade(file)) {
                returnValue = true;
                Trace.println(16, "File: " + fileToCheck.getName() + " is not legal Firmware downgrade ");
            } else
                returnValue = false;
        } catch (FileNotDownloadableException fileNotDownloadableException) {
            Trace.println(16, fileToCheck.getPath() + " is not a Downloadble Package.");
        } catch (FileNotFoundException fileNotFoundException) {
            Trace.println(16, "FileNotFoundException attempting to wrap " + fileToCheck.getPath());
        } catch (IOException ioException) {
            Trace.println(16, "IOException attempting to wrap " + fileToCheck.getName());
        } catch (Exception exception) {
            Trace.println(16, "Unknown Exception " + fileToCheck.getPath());
        }

        return returnValue;
    }

    /* Checks if downloading the currently selected file will result in
    *  firmware downgrade.
    * @return boolean, true if file being loaded is a FW downgrade, else false.
    */
    private boolean isFirmwareDowngrade(DownloadablePackageWrapper file) {
        byte[] fileFirmwareVersion = null;
        byte fileFirstByte, currentFirstByte;
        fileFirstByte = currentFirstByte = 0;

        if (file != null)
            fileFirmwareVersion = file.getFirmwareVersionAsBytes();

        if (null == fileFirmwareVersion || null == m_CurrentFirmwareVersion)
            return false;

        if (fileFirmwareVersion.length != m_CurrentFirmwareVersion.length)
            return false;

        if (fileFirmwareVersion.length != 4)
            return false;

        // for version number always use the left most byte - fileFirmwareVersion[0]
        if (fileFirmwareVersion[0] < 0 || fileFirmwareVersion[0] > 99)
            return false;

        if (m_CurrentFirmwareVersion[0] < 0 || m_CurrentFirmwareVersion[0] > 99)
            return false;

        // remove the tens digit
        fileFirstByte = (byte) (fileFirmwareVersion[0] % 10);
        currentFirstByte = (byte) (m_CurrentFirmwareVersion[0] % 10);

        // clearly a lower value of major version in fw file indicates a downgrade
        // **      x.*.*.*
        // ** FROM 7.*.*.*
        // **   TO 6.*.*.*
        //
        if (fileFirstByte < currentFirstByte)
            return true;

        // if the major version number in fw file is same as one launched with
        // but a lower minor number then it indicates a downgrade
        // **      7.x.*.*
        // ** FROM 7.2.*.*
        // **   TO 7.1.*.*
        else if (fileFirstByte == currentFirstByte && fileFirmwareVersion[1] < m_CurrentFirmwareVersion[1])
            return true;

        // for all other values of the major version no. or minor version no, there's no downgrade
        // **      x.x.*.*
        // ** FROM 7.2.*.*
        // **   TO 7.2.*.*
        // **   TO 6.x.*.*
        // **   TO 7.3.*.*
        //
        return false;
    }

    /**
     * Sets the board type, submodel and firmware version to check compatibility against.
     *
     * @param boardType               The string representation of the board type.
     * @param subModelID              The submodel ID of the controller
     * @param requiredFirmwareVersion The firmware version of the storage array currently to use
     */
    public void setCompatibilityInformation(String boardType, String subModelID, byte[] requiredFirmwareVersion) {
        m_ControllerBoardTypes = new String[]{boardType};
        m_ControllerSubmodelTypes = new String[]{subModelID};
        m_CurrentFirmwareVersion = requiredFirmwareVersion;
    }

    /* Tells whether fw being currently loaded is downgrade version of the active fw
    * @return boolean true if currently selected file will cause downgrade in FW version, else false.
    */
    public static boolean isDowngrade(byte currFW[], DownloadablePackageWrapper file) {
        byte[] fileFirmwareVersion = null;
        byte fileFirstByte, currentFirstByte;
        fileFirstByte = currentFirstByte = 0;

        if (file != null)
            fileFirmwareVersion = file.getFirmwareVersionAsBytes();

        if (null == fileFirmwareVersion || null == currFW)
            return false;

        if (fileFirmwareVersion.length != currFW.length)
            return false;

        if (fileFirmwareVersion.length != 4)
            return false;

        // for version number always use the left most byte - fileFirmwareVersion[0]
        if (fileFirmwareVersion[0] < 0 || fileFirmwareVersion[0] > 99)
            return false;

        if (currFW[0] < 0 || currFW[0] > 99)
            return false;

        // remove the tens digit
        fileFirstByte = (byte) (fileFirmwareVersion[0] % 10);
        currentFirstByte = (byte) (currFW[0] % 10);

        // clearly a lower value of major version in fw file indicates a downgrade
        // **      x.*.*.*
        // ** FROM 7.*.*.*
        // **   TO 6.*.*.*
        //
        if (fileFirstByte < currentFirstByte)
            return true;

        // if the major version number in fw file is same as one launched with
        // but a lower minor number then it indicates a downgrade
        // **      7.x.*.*
        // ** FROM 7.2.*.*
        // **   TO 7.1.*.*
        else if (fileFirstByte == currentFirstByte && fileFirmwareVersion[1] < currFW[1])
            return true;

        // for all other values of the major version no. or minor version no, there's no downgrade
        // **      x.x.*.*
        // ** FROM 7.2.*.*
        // **   TO 7.2.*.*
        // **   TO 6.x.*.*
        // **   TO 7.3.*.*
        //
        return false;
    }

    public void setCompatibilityInformation(String boardType, String subModelID) {
        setCompatibilityInformation(boardType, subModelID, null);
        m_PartialCompatibilityAllowed = true;
    }
}
