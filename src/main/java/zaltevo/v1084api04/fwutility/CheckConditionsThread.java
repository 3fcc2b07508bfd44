package zaltevo.v1084api04.fwutility;

import zaltevo.fwutility.AbstractCheckConditionsThread;
import zaltevo.fwutility.Configuration;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.advanced.configurationdatabasevalidation.DbmValidation;
import zaltevo.v1084api04.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.Cluster;
import zaltevo.v1084api04.symbol.Host;
import zaltevo.v1084api04.symbol.HostPort;
import zaltevo.v1084api04.symbol.LUNMapping;
import zaltevo.v1084api04.symbol.ObjectBundle;
import zaltevo.v1084api04.symbol.StoragePoolBundle;
import zaltevo.v1084api04.symbol.UserAssignedLabel;

import java.beans.PropertyChangeSupport;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Level;

public class CheckConditionsThread extends AbstractCheckConditionsThread {
    private final static String SPM_DATABASE_ERROR_MESSAGE1 = "Objects in DB not in Memory";
    private final static String SPM_DATABASE_ERROR_MESSAGE2 = "Objects mismatched between DB and Memory";
    private final static String SPM_DATABASE_ERROR_MESSAGE3 = "SPM Database Verification: FAILED";

    private enum RaidCoreLevel { RaidCore1, RaidCore2 }

    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    private DownloadablePackageWrapper m_DownloadablePackageWrapper;
    private CFWLogger m_CFWLogger;
    private Date m_TestStartDate;

    private boolean m_DriveAvailableAndOptimal;

    /* Boolean variables for all tests */
    private boolean m_ControllerModelsValid;
    private boolean m_FirmwareVersionValid;
    private boolean m_FailedAssignedDriveExists;
    private boolean m_ControllersOptimal;
    private boolean m_VolumeGroupsComplete;
    private boolean m_HotSpareDriveInUse;
    private boolean m_ExclusiveOperationInProgress;
    private boolean m_MissingVolumeExists;
    private boolean m_DacStoreRegionValid;
    private boolean m_SpmDatabaseValid;
    private boolean m_ControllersSynchronized;
    private boolean m_ObjectGraphsMatch;
    private boolean m_DriveTrayCablingRedundant;
    private boolean m_MelEntriesSuspicious;
    private boolean m_DrivesAvailable;
    private boolean m_ConfigurationDatabaseValid;

    /****************************************************************
     *                                                              *
     *          CheckConditionsThread Method Implementations        *
     *                                                              *
     ***************************************************************/

    /**
     * Creates a thread that checks the upgrade conditions of the given storage array.
     */
    public CheckConditionsThread (StorageArrayFacade storageArrayFacade,
                                 Configuration configurationInformation,
                                 DownloadablePackageWrapper downloadablePackageWrapper)
    {
        super(configurationInformation);

        m_PropertyChangeSupport = new PropertyChangeSupport(this);
        m_StorageArrayFacade = storageArrayFacade;
        m_DownloadablePackageWrapper = downloadablePackageWrapper;

        /*
         * Get an instance of CFWLogger and inform it about watching the upgrade checks.
         */
        m_CFWLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_UPGRADABILITY_CHECK"));
        if (m_StorageArrayFacade.getStorageArrayInfo() != null) {
            isDriveAvailableAndOptimalInArray();
        }
    }

   /**
     * This method runs the set of conditions that need to be met in order
     * for a firmware upgrade to possibly occur. Each check is enabled by its
     * configuration flag and they are conducted in the order written below.
     * <OL>
     * <LI>Refreshes the storage array data.
     * <LI>Checks for non-optimal controller status.
     * <LI>Verifies whether the SPM Database is valid.
     * <LI>Checks the synchronization of the controllers.
     * <LI>Checks that drives are available.
     * <LI>Verifies whether the configuration database is valid.
     * <LI>Checks for any failed drives assigned to a volume group.
     * <LI>Checks for any incomplete volume groups.
     * <LI>Checks for any in use hot spares.
     * <LI>Checks the status of Exclusive Operations by Volume.
     * <LI>Checks for any missing volumes.
     * <LI>Checks that the DACstore region on the drives is valid.
     * <LI>Compares the object graph data of the controllers.
     * <LI>Checks the redundancy of the drive tray cabling.
     * <LI>Looks for suspicious events in the MEL.
     * <LI>Checks whether the Storage Array needs attention.
     * </OL>
     */
    public void run() {
        m_TestStartDate = new Date();
        m_ControllerModelsValid = true;
        m_FirmwareVersionValid = true;
        m_ControllersOptimal = true;
        m_VolumeGroupsComplete = true;
        m_DacStoreRegionValid = true;
        m_SpmDatabaseValid = true;
        m_ControllersSynchronized = true;
        m_ObjectGraphsMatch = true;
        m_DriveTrayCablingRedundant = true;
        m_DrivesAvailable = true;
        m_ConfigurationDatabaseValid = true;

        m_HotSpareDriveInUse = false;
        m_FailedAssignedDriveExists = false;
        m_ExclusiveOperationInProgress = false;
        m_MissingVolumeExists = false;

        /* If there is a problem with the update, do not perform later checks */
        if(!checkStartUp()) return;
        if(!checkControllers()) return;
        if(!checkSPMDatabase()) return;
        if(!checkControllerSynchronization()) return;
        if (!checkDrivesAvailability()) return ;
        if( ! checkConfigurationDatabase()) return ;

        /* Independent checks- any of these could return false */
        checkFailedDrives();
        checkIncompleteVolumeGroups();
        checkHotSparesInUse();
        checkExclusiveOperations();
        checkMissingVolumes();

        if(!checkDacStoreRegion()) return;
        if(!checkObjectGraphData()) return;
        checkCablingRedundancy();

        checkMelEntries();
        needsAttentionFailsUpgradeCheck();

        boolean managementClassCheckSuccess = m_ControllerModelsValid
                && m_FirmwareVersionValid && m_ControllersOptimal
                && m_VolumeGroupsComplete && m_DacStoreRegionValid
                && m_SpmDatabaseValid
                && m_ConfigurationDatabaseValid
                && m_ControllersSynchronized && m_ObjectGraphsMatch
                && m_DriveTrayCablingRedundant && m_DrivesAvailable
                && !m_HotSpareDriveInUse
                && !m_FailedAssignedDriveExists
                && !m_ExclusiveOperationInProgress
                && !m_MissingVolumeExists;

        if (managementClassCheckSuccess) {
            logUpgradeChecksEnd();
        } else {
            logUpgradeChecksFailure();
        }
    }


    /*
     * Logs the start of the checks and refreshes the storage array data.
     */
    private boolean checkStartUp ()
    {
        boolean continueThreadKeep = true;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        if (m_StorageArrayInfo == null) {
            //Log Start up Upgrade check
            m_CFWLogger.logToUser(m_StorageArrayFacade,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_START_OPERATION"),
                    Resource.getString("LOG_UPGRADABILITY_CHECK_BEGIN"));
        } else {
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_START_OPERATION"),
                    Resource.getString("LOG_UPGRADABILITY_CHECK_BEGIN"));
        }

        /*
         * Refresh so the checks work on the most up-to-date data.
         * If the refresh fails, the later checks are not performed.
         */
        try {
            m_StorageArrayFacade.refresh();
        } catch (ManagementOperationFailedException e) {
            if (e.getJALReturnCode().getValue() == 1000) {
                m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                            Resource.getString("UPDATE_ARRAY_ERROR"));

            } else if ( e.getJALReturnCode().getValue() == 30 ) {
                m_PropertyChangeSupport.firePropertyChange( "PasswordNotProvided", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                            Resource.getString("UPDATE_ARRAY_ERROR"));

            }else if ( e.getJALReturnCode().getValue() == 1003 ) {
                m_PropertyChangeSupport.firePropertyChange( "ManagementClassChange", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                            Resource.getString("UPDATE_ARRAY_ERROR"));

            } else {
                m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);

                if (m_StorageArrayInfo == null) {
                    m_CFWLogger.logToUser(m_StorageArrayFacade, Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                            Resource.getString("UPDATE_ARRAY_ERROR"));
                } else {
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                            Resource.getString("UPDATE_ARRAY_ERROR"));
                }
            }
            continueThreadKeep = false;
        }

        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        if (m_StorageArrayInfo != null) {
            isDriveAvailableAndOptimalInArray();
        }
        return continueThreadKeep;
    }

    /**
     * This method checks that the SA Controllers are optimal before an upgrade
     * @return boolean - Determine if further tests should continue
     */
    private boolean checkControllers() {

        boolean continueTesting = true;
        boolean controllerBRemoved = false;

        if (m_CheckForNonoptimalController) {
            ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();

            //Check to see if controller B was removed
            if (!m_StorageArrayFacade.isSimplexConfiguration()) {
                controllerBRemoved = SamUtilities.isControllerBRemoved(
                        controllerInfos, m_StorageArrayFacade);
            }

            // We are only going to check out Controller A if we have a simplex config
            for (int x = 0; x < controllerInfos.length; x++) {
                //Check to see if we only have one controller.
                if (m_StorageArrayFacade.isSimplexConfiguration() &&
                        x == 1) {
                    // simplex case. Do not check controller B.
                    return true;
                }

                if (!controllerBRemoved &&
                    controllerInfos[x].getStatus().getValue() != 1 && m_ControllersOptimal) {
                    // Only fire the exception NonoptimalController once.
                    m_PropertyChangeSupport.firePropertyChange("NonoptimalController", null, null);

                    m_ControllersOptimal = false;
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_STATE_OPERATION"),
                               Resource.getString("DETAILS_AREA_CONTROLLER_NOT_OPTIMAL"));
                    continueTesting = false;
                    break;
                } else if (m_ControllersOptimal) {
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_STATE_OPERATION"),
                                MessageFormat.format(
                                    Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_TEST_PASSED"),
                                    controllerInfos[x].getControllerSlotName()));
                }
            }
        }

        return continueTesting;
    }

    /**
     * This method verifies whether or not the SPM Database is valid
     * @return boolean - Determine if further tests should continue
     */
    private boolean checkSPMDatabase() {

        boolean continueTesting = true;
        if (m_CheckSPMDatabase) {
            ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();

            if (m_DriveAvailableAndOptimal) {
                /*
                 * Iterate through the array of controller info objects
                 */
                for (int i = 0; i < controllerInfos.length; i++) {
                    /*
                     * Check to see if we only have one controller.
                     */
                    if (m_StorageArrayFacade.isSimplexConfiguration() && i == 1) {
                        // simplex case. Do not check controller B.
                        continueTesting = true;
                        break;
                    } else if (m_SpmDatabaseValid) {
                        try {
                            m_SpmDatabaseValid = verifySPMDatabase(controllerInfos[i]);
                        } catch (UnsupportedEncodingException e) {
                            m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_SPM_DATABASE_OPERATION"),
                                   MessageFormat.format(
                                        Resource.getString("DETAILS_AREA_SPM_DATABASE_CORRUPT"),
                                        controllerInfos[i].getControllerSlotName()));
                            continueTesting = false;
                            Trace.println(79,
                                    Level.SEVERE,
                                    "CheckConditionsThread.verifySPMDatabase: An unexpected UnsupportedEncodingException occurred" +
                                    " while attempting to execute shell command 'spmVerifyDatabase'.");
                            break;
                        } catch (ManagementOperationFailedException e) {
                            if(e.getJALReturnCode().getValue() == 1000) {
                                m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_SPM_DATABASE_OPERATION"),
                                        MessageFormat.format(Resource.getString("CHECK_SPM_DATABASE_ERROR"),
                                                             controllerInfos[i].getControllerSlotName()));
                                continueTesting = false;
                                break;
                            } else if ( e.getJALReturnCode().getValue() == 30) {
                                m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_SPM_DATABASE_OPERATION"),
                                        MessageFormat.format(Resource.getString("CHECK_SPM_DATABASE_ERROR"),
                                                          controllerInfos[i].getControllerSlotName()));
                                continueTesting = false;
                                break;
                            } else {
                                m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_SPM_DATABASE_OPERATION"),
                                        MessageFormat.format(Resource.getString("CHECK_SPM_DATABASE_ERROR"),
                                                             controllerInfos[i].getControllerSlotName()));
                                continueTesting = false;
                                break;
                            }
                        }
                    }
                }
            }

        }
        return continueTesting;
    }

    private boolean checkControllerSynchronization() {

        boolean continueTesting = true;
        if (m_CheckControllerSynchronization) {
            ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();

            /*
             * Iterate through the array of controller info objects
             */
            for (int i = 0; i < controllerInfos.length; i++) {
                /*
                 * Check to see if we only have one controller.
                 */
                if (m_StorageArrayFacade.isSimplexConfiguration() && i == 1) {
                    // simplex case. Do not check controller B.
                    continueTesting = true;
                    break;
                } else if (m_ControllersSynchronized) {
                    try {
                        m_ControllersSynchronized = checkControllerSynchronization(controllerInfos[i]);

                    } catch (UnsupportedEncodingException e) {
                        m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                                MessageFormat.format(Resource.getString("DETAILS_AREA_CONTROLLER_UNSYNCHRONIZED"),
                                                     controllerInfos[i].getControllerSlotName()));
                        continueTesting = false;
                        Trace.println(79,
                                        Level.SEVERE,
                                        "CheckConditionsThread.isControllerSynchronized: An unexpected UnsupportedEncodingException " +
                                        "occurred while attempting to execute shell command 'arrayPrintSummary'.");
                        break;
                    } catch (ManagementOperationFailedException e) {
                        if(e.getJALReturnCode().getValue() == 1000) {
                            m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                                    MessageFormat.format(Resource.getString("CHECK_CONTROLLER_SYNCH_ERROR"),
                                                         controllerInfos[i].getControllerSlotName()));
                            continueTesting = false;
                            break;
                        } else if ( e.getJALReturnCode().getValue() == 30) {
                            m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                                    MessageFormat.format(Resource.getString("CHECK_CONTROLLER_SYNCH_ERROR"),
                                                         controllerInfos[i].getControllerSlotName()));
                            continueTesting = false;
                            break;
                        } else {
                            m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                                    MessageFormat.format(Resource.getString("CHECK_CONTROLLER_SYNCH_ERROR"),
                                                         controllerInfos[i].getControllerSlotName()));
                            continueTesting = false;
                            break;
                        }
                    }
                }
            }
        }

        return continueTesting;
    }

    /**
     * This method checks for failed drives assigned to a volume group before an upgrade
     * @return boolean - Determine if further tests should continue
     */
    private boolean checkFailedDrives() {

        boolean continueTesting = true;
        if (m_CheckForFailedDrives) {
            DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfos();

            for (int x = 0; x < driveInfos.length; x++)
                if (driveInfos[x].getVolumeGroupInfo() != null
                        && !m_FailedAssignedDriveExists
                        && (driveInfos[x].getStatus().getValue() == 2)) {

                    m_PropertyChangeSupport.firePropertyChange("DriveFailed", null, null);

                    m_FailedAssignedDriveExists = true;
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_DRIVES_OPERATION"),
                                    Resource.getString("DETAILS_AREA_FAILED_DRIVE"));
                    continueTesting = false;
                    break;

                }
            if (!m_FailedAssignedDriveExists) {
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_DRIVES_OPERATION"),
                                Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }

        return continueTesting;
    }

    /**
     * This method is checking for any incomplete volume groups before an upgrade
     * @return boolean - Determine if further tests should continue
     */
    private boolean checkIncompleteVolumeGroups() {

        boolean continueTesting = true;

        if (m_CheckForIncompleteVolumeGroups) {
            VolumeGroupInfo[] volumeGroupInfos = m_StorageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);

            if (m_DriveAvailableAndOptimal) {
                if ((null != volumeGroupInfos) && (volumeGroupInfos.length > 0)) {
                    /* Iterating through the array of VolumeGroupInfo objects
                     * and retrieving the array of the DriveInfo objects for each volume group.
                     */
                    loop:
                    for (int x = 0; x < volumeGroupInfos.length; x++) {
                        final DriveInfo[] driveInfos =
                                m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfos[x].getVolumeGroupRef());

                        /* A drive with one of these statuses marks the
                         * volume group as incomplete.
                         */
                        if (null != driveInfos) {
                            for (int i = 0; i < driveInfos.length; i++) {
                                if (m_VolumeGroupsComplete) {
                                    if (driveInfos[i].getStatus().getValue() == 4
                                            || driveInfos[i].getStatus().getValue() == 6
                                            || driveInfos[i].getStatus().getValue() == 5) {

                                        m_PropertyChangeSupport.firePropertyChange("VolumeGroupIncomplete",null, null);

                                        m_VolumeGroupsComplete = false;
                                        m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_VOLUME_GROUPS_OPERATION"),
                                                                        Resource.getString("DETAILS_AREA_INCOMPLETE_VG"));
                                        continueTesting = false;
                                        break loop;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (m_VolumeGroupsComplete) {
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_VOLUME_GROUPS_OPERATION"),
                            Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }
        return continueTesting;
    }

    /**
     * This method is checking for any in use hot spares before an upgrade
     */
    private boolean checkHotSparesInUse() {
        boolean continueTesting = true;
        if (m_CheckForInUseHotSpares){
            DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfos();

            for (int i = 0; i < driveInfos.length; i++) {
                // A hot spare that is sparing for another drive is in use
                if(!m_HotSpareDriveInUse &&
                        driveInfos[i].getHotSpare() &&
                        driveInfos[i].getSparedForDriveInfo() != null) {

                    m_PropertyChangeSupport.firePropertyChange("HotSpareInUse", null, null);

                    m_HotSpareDriveInUse = true;
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_HOT_SPARES_OPERATION"),
                                    Resource.getString("DETAILS_AREA_IN_USE_HOT_SPARE"));
                    continueTesting = false;
                    break;

                }
            }
            if (!m_HotSpareDriveInUse) {
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_HOT_SPARES_OPERATION"),
                                Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }

        return continueTesting;
    }

    /**
     * This method is checking the status of Exclusive Operations by Volume before an upgrade
     */
    private boolean checkExclusiveOperations() {
        boolean continueTesting = true;
        if (m_CheckExclusiveOperations) {
            VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfos();

            if (m_DriveAvailableAndOptimal) {
                for (int i = 0; i < volumeInfos.length; i++) {
                    // if an operation was in progress
                    if (!m_ExclusiveOperationInProgress &&
                            volumeInfos[i].getAction().getValue() != 1) {

                        m_PropertyChangeSupport.firePropertyChange("ExclusiveOperationInProgress",null, null);

                        m_ExclusiveOperationInProgress = true;
                        m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_EXCLUSIVE_OPS_OPERATION"),
                                        Resource.getString("DETAILS_AREA_EXCLUSIVE_OPERATION"));

                        continueTesting = false;
                        break;
                    }
                }
            }
            if (!m_ExclusiveOperationInProgress) {
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_EXCLUSIVE_OPS_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }

        return continueTesting;
    }


    /**
     * This method is checking for any missing volumes before an upgrade
     */
    private boolean checkMissingVolumes() {
        boolean continueTesting = true;
        if (m_CheckForMissingVolumes) {

            if (m_DriveAvailableAndOptimal) {
                if (getRaidCoreLevel() == RaidCoreLevel.RaidCore1) {
                    int sizeOut = m_StorageArrayInfo.getGhostVolumeInfos().length;
                    if (sizeOut > 0) {

                        m_PropertyChangeSupport.firePropertyChange("MissingVolume", null, null);
                        m_MissingVolumeExists = true;
                        m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_VOLUMES_OPERATION"),
                                              Resource.getString("DETAILS_AREA_MISSING_VOLUME"));
                        continueTesting = false;
                    }
                } else if (getRaidCoreLevel() == RaidCoreLevel.RaidCore2) {
                    VolumeGroupInfo[] volumeGroupInfos = m_StorageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
                    for (int i = 0; i < volumeGroupInfos.length; i++) {
                        // Check if there are any missing volumes for this VG
                        if (volumeGroupInfos[i].getState().getValue() == 7) {
                            m_PropertyChangeSupport.firePropertyChange("MissingVolume", null, null);
                            m_MissingVolumeExists = true;
                            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_VOLUMES_OPERATION"),
                                                  Resource.getString("DETAILS_AREA_MISSING_VOLUME"));
                            continueTesting = false;
                            break;
                        }
                    }
                }
            }
            if (!m_MissingVolumeExists) {
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_VOLUMES_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }

        return continueTesting;
    }



    /**
     * This method determines if any drives have a DACstore region
     * incompatible with the limit of the firmware package
     * @return boolean - Determine if further tests should continue
     */
    private boolean checkDacStoreRegion() {
        boolean continueTesting = true;
        if (m_CheckDACStoreRegion && m_DownloadablePackageWrapper != null) {
            try {
                int dacStoreLimit = m_DownloadablePackageWrapper.getDacStoreLimit();
                DriveInfo[] incompatibleDrives = m_StorageArrayFacade.getDacstoreIncompatibleDrives(dacStoreLimit);
                if (incompatibleDrives.length > 0) {
                    m_DacStoreRegionValid = false;
                    StringBuffer driveAsString = new StringBuffer();
                    for (int i = 0; i < incompatibleDrives.length; i++) {

                        driveAsString.append(
                                MessageFormat.format(
                                    Resource.getString("DRIVE_DETAILS"),
                                    getLocationString(incompatibleDrives[i]),
                                    SamUtilities.driveTypeValueToString(incompatibleDrives[i].getPhyDriveType().getValue()),
                                    DisplayCapacity.format(incompatibleDrives[i].getUsableCapacity(), true)));
                        driveAsString.append(NEW_LINE);
                    }

                    m_PropertyChangeSupport.firePropertyChange("InvalidDACstoreRegion",
                            null, driveAsString.toString());
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                            MessageFormat.format(Resource.getString("DETAILS_AREA_DACSTORE_REGION"), driveAsString.toString()));

                } else {
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                            Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
                }

            } catch (ManagementOperationFailedException e) {

                if (e.getJALReturnCode().getValue() == 1000) {
                    m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                                Resource.getString("CHECK_DACSTORE_ERROR"));

                } else if (e.getJALReturnCode().getValue() == 30) {

                    m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                            Resource.getString("CHECK_DACSTORE_ERROR"));

                } else {

                    m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                            Resource.getString("CHECK_DACSTORE_ERROR"));

                }
                continueTesting = false;
            }
        }
        return continueTesting;
    }

    /**
     * This method Compares the object graph objects from the two controllers to ensure they are consistent.
     * @return boolean - Determine if further tests should continue
     */
    private boolean checkObjectGraphData() {

        boolean continueTesting = true;
        if (m_CheckObjectGraphData) {
            ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();

            if (m_ObjectGraphsMatch) {
                try {
                    m_ObjectGraphsMatch = checkObjectGraphValidity(controllerInfos);
                } catch (ManagementOperationFailedException e) {

                    if (e.getJALReturnCode().getValue() == 1000) {
                        m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                                    Resource.getString("CHECK_OBJECT_GRAPHS_ERROR"));

                    } else if (e.getJALReturnCode().getValue() == 30) {
                        m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                                    Resource.getString("CHECK_OBJECT_GRAPHS_ERROR"));

                    } else {
                        m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                                    Resource.getString("CHECK_OBJECT_GRAPHS_ERROR"));

                    }
                    continueTesting = false;
                }
            }
        }
        return continueTesting;
    }

    /**
     * This method checks that the drive tray cabling is redundant before an upgrade
     * @return boolean - Determine if further tests should continue
     */
    private boolean checkCablingRedundancy() {

        boolean continueTesting = true;
        if (m_CheckCablingRedundancy) {
            TrayInfo[] trayInfos = m_StorageArrayInfo.getTrayInfos();

            for (int i = 0; i < trayInfos.length; i++)
                // trays that do *not* have controller slots
                if (trayInfos[i].getNumControllerSlots() == 0)
                    // a drive tray with non-redundant access
                    if (trayInfos[i].getNonRedundantAccess()) {

                        m_PropertyChangeSupport.firePropertyChange("DriveTrayCablingIsNonRedundant", null, null);

                        m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_CABLING_OPERATION"),
                                        Resource.getString("DETAILS_AREA_CABLING_NONREDUNDANT"));
                        m_DriveTrayCablingRedundant = false;
                        continueTesting = false;
                        break;
                    }
            if (m_DriveTrayCablingRedundant) {
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_CABLING_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }

        return continueTesting;
    }

    /**
     * This method looks for any suspicious activities in the MEL before an upgrade
     * @return boolean - Determine if further tests should continue
     */
    private boolean checkMelEntries() {
        boolean continueTesting = true;
        if (m_CheckMELEntries) {
            // setup the MEL checker
            CFWUpgradeMELChecker melResetCheck = new CFWUpgradeMELChecker(m_StorageArrayFacade);
            try {
                boolean wasMELResetInLast24Hours = melResetCheck.wasMELResetInLast24Hours();
                if(wasMELResetInLast24Hours) {
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                            Resource.getString("LOG_CHECK_MEL_RESET_IN_PAST_DAY"));
                } else {
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                            Resource.getString("LOG_CHECK_MEL_NOT_RESET_IN_PAST_DAY"));
                }

                m_MelEntriesSuspicious = melResetCheck.areEventThresholdsExceeded();

            } catch (ManagementOperationFailedException e) {

                if (e.getJALReturnCode().getValue() == 1000) {
                    m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                                            Resource.getString("CHECK_MEL_ENTRIES_ERROR"));
                }else if (e.getJALReturnCode().getValue() == 30) {
                    m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                            Resource.getString("CHECK_MEL_ENTRIES_ERROR"));
                }else {
                    m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                            Resource.getString("CHECK_MEL_ENTRIES_ERROR"));
                }
                continueTesting = false;
            }

            if (m_MelEntriesSuspicious) {
                // The upgrade check will return a false condition if the MEL has any supicious entries
                String messageText = melResetCheck.getThresholdMessages();
                m_PropertyChangeSupport.firePropertyChange("MELThresholdsExceeded", null, messageText);
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                                        MessageFormat.format(Resource.getString("DETAILS_AREA_SUSPICIOUS_MEL_ACTIVITY"), messageText));
                continueTesting = false;
            } else {
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }


        return continueTesting;
    }

    /**
     * This method Notify the user that the need attention condition may affect the proposed upgrade
     * @return boolean - Determine if further tests should continue
     */
    private boolean needsAttentionFailsUpgradeCheck() {
        boolean continueTesting = true;
        if (m_NeedsAttnFailsUpgradeCheck) {
            if (m_StorageArrayInfo.getSaData().getNeedsAttention()) {

                m_PropertyChangeSupport.firePropertyChange("NeedsAttentionConditionExists", null, null);

                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_ARRAY_OPERATION"),
                                    Resource.getString("DETAILS_AREA_NEEDS_ATTENTION_NO_UPGRADE"));
                continueTesting = false;
            } else {
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_ARRAY_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }

        return continueTesting;
    }

    /**
     * This method notifies when all checks are complete
     */
    private void logUpgradeChecksEnd () {
        /*
         * Log the end of the upgrade checks specifying if they were successful or not.
         */

        if(m_StorageArrayInfo.getSaData().getNeedsAttention()) {
            if(m_NeedsAttnFailsUpgradeCheck) {
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_COMPLETE_OPERATION"),
                        m_TestStartDate, Resource.getString("LOG_UPGRADABILITY_CHECK_FAILURE"));
            } else {
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_ARRAY_OPERATION"),
                        Resource.getString("DETAILS_AREA_NEEDS_ATTENTION"));
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_COMPLETE_OPERATION"),
                        m_TestStartDate, Resource.getString("LOG_UPGRADABILITY_CHECK_SUCCESS"));

                m_PropertyChangeSupport.firePropertyChange("AllConditionsOK-NeedsAttention", null,
                        null);
            }
        } else {
            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_COMPLETE_OPERATION"),
                    m_TestStartDate, Resource.getString("LOG_UPGRADABILITY_CHECK_SUCCESS"));

            m_PropertyChangeSupport.firePropertyChange("AllConditionsOK-Optimal", null, null);

        }

    }

    /**
     * This method notifies when one of the checks has failed.
     */
    private void logUpgradeChecksFailure () {
        /*
         * Log the end of the upgrade checks as failed.
         */

        m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_COMPLETE_OPERATION"),
                m_TestStartDate, Resource.getString("LOG_UPGRADABILITY_CHECK_FAILURE"));

    }
    /**
     * Runs the SPM database verification on the controller and checks its output for errors
     * @param controllerInfo - controller for which the check is done
     * @return boolean true if the SPM database is valid
     */
    private boolean verifySPMDatabase (ControllerInfo controllerInfo)
                    throws UnsupportedEncodingException, ManagementOperationFailedException {
        String returnedString;

        boolean returnBoolean;

        returnedString = m_StorageArrayFacade.exeShellCommand(controllerInfo, "spmVerifyDatabase");

        if (returnedString != null &&
            (returnedString.indexOf(SPM_DATABASE_ERROR_MESSAGE1) > -1
            || returnedString.indexOf(SPM_DATABASE_ERROR_MESSAGE2) > -1
            || returnedString.indexOf(SPM_DATABASE_ERROR_MESSAGE3) > -1))
        {
            returnBoolean = false;
            m_PropertyChangeSupport.firePropertyChange("CorruptSPMDatabase", null,
                    controllerInfo.getControllerSlotName());

            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_SPM_DATABASE_OPERATION"),
                                MessageFormat.format(Resource.getString("DETAILS_AREA_SPM_DATABASE_CORRUPT"),
                                    controllerInfo.getControllerSlotName()));
        }
        else
        {
            returnBoolean = true;
            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_SPM_DATABASE_OPERATION"),
                    MessageFormat.format(Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_TEST_PASSED"),
                            controllerInfo.getControllerSlotName()));

        }
        return returnBoolean;
    }
    /**
    * This method Compares the object graph objects from the two controllers
    *      to ensure they are consistent.
    * @param ctlInfoOutList from the array collection
    * @return boolean - Determine if further tests should continue
    * @throws ManagementOperationFailedException
    */
    private boolean checkObjectGraphValidity (ControllerInfo[] ctlInfoOutList)
            throws ManagementOperationFailedException {

        // Initialize the array of ObjectBundle objects
        ObjectBundle[] objectBundles = new ObjectBundle[ctlInfoOutList.length];
        boolean returnValue = true;
        String message = "";
        if (m_StorageArrayFacade.isSimplexConfiguration()) {
            return returnValue;
        }

        //Check to see if controller B was removed
        if (SamUtilities.isControllerBRemoved(ctlInfoOutList, m_StorageArrayFacade)) {
            return returnValue;
        }

        // Cycle through the controllerInfo objects
        for (int i = 0; i < objectBundles.length; i++) {

            ControllerInfo controller = ctlInfoOutList[i];
            // find corresponding ObjectBundle for the controller
            ObjectBundle ob = m_StorageArrayFacade.getObjectBundleForController(controller);

            // add to array
            objectBundles[i] = ob;

        }

        // Now start core of comparison of data

        loop:
        for (int i = 0; i < objectBundles.length - 1 && returnValue; i++) {

            StoragePoolBundle spb1 = objectBundles[i].getStoragePoolBundle();
            StoragePoolBundle spb2 = objectBundles[i + 1].getStoragePoolBundle();

            // compare the host arrays
            Host[] hosts1 = sortHostArray(spb1.getHost());
            Host[] hosts2 = sortHostArray(spb2.getHost());
            if (!areSortedArraysEqual(hosts1, hosts2)) {
                // hosts don't match
                returnValue = false;
                message = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_CONFLICT");
                break;
            } else {
                // check ports
                HostPort[] ports1 = sortHostPortArray(spb1.getHostPort());
                HostPort[] ports2 = sortHostPortArray(spb2.getHostPort());

                if (!areSortedArraysEqual(ports1, ports2)) {
                    // ports don't match
                    returnValue = false;
                    message = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_PORT_CONFLICT");
                    break;
                } else {
                    // check groups
                    Cluster[] groups1 = sortClusterArray(spb1.getCluster());
                    Cluster[] groups2 = sortClusterArray(spb2.getCluster());

                    if (!areSortedArraysEqual(groups1, groups2)) {
                        // groups don't match
                        returnValue = false;
                        message = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_GROUP_CONFLICT");
                        break;
                    } else {
                        // check volume maps
                        LUNMapping[] mappings1 = sortLUNMappingArray(spb1.getLunMapping());
                        LUNMapping[] mappings2 = sortLUNMappingArray(spb2.getLunMapping());

                        if (!areSortedArraysEqual(mappings1, mappings2)) {
                            // maps don't match
                            returnValue = false;
                            message = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_LUN_MAPPING_CONFLICT");
                            break;
                        } else {
                            // check storage array object
                            // check the host port type labels
                            // first, extract the arrays
                            UserAssignedLabel[] portTypes1 = sortUserAssignedLabels(objectBundles[i].getSa().getHostPortType());
                            UserAssignedLabel[] portTypes2 = sortUserAssignedLabels(objectBundles[i + 1].getSa().getHostPortType());
                            if (!areSortedArraysEqual(portTypes1, portTypes2)) {
                                // labels don't match
                                returnValue = false;
                                message = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_PORT_TYPE_CONFLICT");
                                break;
                            } else {
                                // check index values
                                // for storage controller
                                int maxIndex = portTypes1.length - 1;
                                if (objectBundles[i].getSa().getDefaultHostPortTypeIndex() > maxIndex) {
                                    // index out of range
                                    returnValue = false;
                                    message = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_PORT_TYPE_CONFLICT");
                                    break;
                                } else {
                                    // check host ports
                                    for (int j = 0; j < ports1.length; j++) {
                                        if (ports1[j].getHostPortTypeIndex() > maxIndex) {
                                            // index out of range
                                            returnValue = false;
                                            message = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_PORT_TYPE_CONFLICT");
                                            break loop;
                                        }
                                    }
                                    // object graph data conflict not yet detected
                                }
                            }
                        }
                    }
                }
            }
        }
        if (returnValue) {
            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                    Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
        } else {
            m_PropertyChangeSupport.firePropertyChange("ObjectGraphsInconsistent", null, message);
            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                    message);
        }
        return returnValue;
    }
    /**
     * Checks the array summary of the controller for an unsynchronized message
     * @param controllerInfo - Controller for which check to be done
     * @return boolean true if the controller is synchronized
     */
    private boolean checkControllerSynchronization (ControllerInfo controllerInfo)
                    throws UnsupportedEncodingException, ManagementOperationFailedException {
        String returnedString;
        boolean returnBoolean;
        returnedString = m_StorageArrayFacade.exeShellCommand(controllerInfo, "arrayPrintSummary");

        if (returnedString != null &&
                returnedString.indexOf(Resource.getString("CONTROLLERS_UNSYNCHRONIZED_MESSAGE")) > -1) {
            returnBoolean = false;
            m_PropertyChangeSupport.firePropertyChange("ControllerUnsynchronized", null, controllerInfo.getControllerSlotName());
            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                                        MessageFormat.format(Resource.getString("DETAILS_AREA_CONTROLLER_UNSYNCHRONIZED"),controllerInfo.getControllerSlotName()));
        } else {
            returnBoolean = true;
            // Log the controller test passed status
            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                    MessageFormat.format(
                        Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_TEST_PASSED"),
                        controllerInfo.getControllerSlotName()));
        }
        return returnBoolean;
    }

   /**
     * verify the Configurationdatabase is valid.
     * @return boolean true of the database is valid.
     */
    private boolean checkConfigurationDatabase(){
        boolean continueTesting = true;

        if(m_CheckConfigurationDatabase) {
            final ControllerInfo controllerInfos[] = m_StorageArrayInfo.getControllerInfos();
            for(int i =0; i < controllerInfos.length ; ++i) {
                final int controllerStatus = controllerInfos[i].getStatus().getValue();
                if( (controllerStatus == 1)
                    || (controllerStatus == 7)
                    || (controllerStatus == 5)
                  ) {

                    continueTesting = verifyConfigurationDatabase(controllerInfos[i]);
                    break ;
                }
            }
        }
        return continueTesting;
    }

    /**
     * Verify the DBM and log the error messages if a validation error occurred.
     * @param controllerInfo
     * @return boolean true if the validation is successful. false otherwise.
     */
    private boolean verifyConfigurationDatabase( final ControllerInfo controllerInfo ) {
        boolean continueTesting = false ;
        DbmValidation DbmValidation = new DbmValidation(null , m_StorageArrayFacade ,
                controllerInfo, false ,  true , null);
        boolean errorOccurred = false ;
        Exception exception = null;
        try {
            continueTesting = DbmValidation.startDBMValidation();
            if (continueTesting) {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                            Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            } else {
                m_PropertyChangeSupport.firePropertyChange(
                        "ConfigurationDatabaseValidation", null, null);

                m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                            Resource.getString("DETAILS_AREA_CONFIGURATION_DATABASE_CORRUPT"));
            }

        } catch (ManagementOperationFailedException jalExc) {
            if (jalExc.getJALReturnCode().getValue() == 1000) {
                m_PropertyChangeSupport.firePropertyChange(
                    "ArrayIsUnresponsive", null, null);

                m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                            Resource.getString("CHECK_CONFIGURATION_DATABASE_ERROR_MOF_UNREACHABLE"));

            } else if (jalExc.getJALReturnCode().getValue() == 1026){
                Trace.println(79, Level.SEVERE, "The DB Validation procedure is not supported on the firmware being used.");
                return true;
            } else if(jalExc.getJALReturnCode().getValue() == 30) {
                m_PropertyChangeSupport.firePropertyChange(
                        "PasswordNotProvided", null, null);

                m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                            Resource.getString("CHECK_CONFIGURATION_DATABASE_ERROR_MOF_OTHER"));

            } else {
                m_PropertyChangeSupport.firePropertyChange(
                        "ErrorOccurred", null, null);

                m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                            Resource.getString("CHECK_CONFIGURATION_DATABASE_ERROR_MOF_OTHER"));

            }
            errorOccurred = true ;
            exception = jalExc;

        } catch (IOException ioExc) {
            m_PropertyChangeSupport.firePropertyChange(
                    "ErrorOccurred", null, null);

            m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                            Resource.getString("CHECK_CONFIGURATION_DATABASE_IO_EXCEPTION"));

        } catch (Exception exc) {
            m_PropertyChangeSupport.firePropertyChange(
                    "ErrorOccurred", null, null);

            m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                            Resource.getString("CHECK_CONFIGURATION_DATABASE_EXCEPTION"));

            errorOccurred = true ;
            exception = exc;
        }
        if( errorOccurred ) {
            DbmValidation.handleException(exception);
        }
        return continueTesting ;
    }

    /**
     * Private method which serializes two <code>Object</code>s and determines whether or not their
     * flat-form equivalents are the same.
     *
     * @param object1 The first <code>Object</code>
     * @param object2 The second <code>Object</code>
     *
     * @return <code>true</code> if the flat-format equivalents are the same, <code>false</code> otherwise.
     */
    private boolean areObjectsEqual(Serializable object1, Serializable object2) {

        // Local declarations
        ByteArrayOutputStream object1Stream;
        ByteArrayOutputStream object2Stream;
        ObjectOutput object1Output;
        ObjectOutput object2Output;

        // Initialize local data
        object1Stream = new ByteArrayOutputStream();
        object2Stream = new ByteArrayOutputStream();

        try {
            object1Output = new ObjectOutputStream(object1Stream);
            object1Output.writeObject(object1);
            object1Output.flush();
            object2Output = new ObjectOutputStream(object2Stream);
            object2Output.writeObject(object2);
            object2Output.flush();
        } catch (IOException e) {
            Trace.println(79,
                    Level.ALL,
                    "IOException in CheckConditionsThread.areObjectsEqual");
            Trace.printStackTrace(79, Level.ALL, e);
            return false;
        }

        return Arrays.equals(object1Stream.toByteArray(), object2Stream.toByteArray());
    }

    /**
     * Private method which performs an object-by-object comparison of an array of objects.  Each of the incoming
     * arrays are assumed to be sorted already.  The arrays are, of course, equal if they are the same length,
     * and if each corresponding index of each array is equal.
     *
     * @param array1 The first array
     * @param array2 The second array
     *
     * @return <code>true</code> if the two arrays are equal, <code>false</code> otherwise.
     */
    private boolean areSortedArraysEqual(Serializable[] array1, Serializable[] array2) {
        // Local declarations
        Serializable object1;
        Serializable object2;

        // Let's do null check - if both are null, return true; if one is null, obviously return false...
        if ((array1 == null) && (array2 == null)) {
            return true;
        } else if ((array1 == null) || (array2 == null)) {
            return false;
        }

        if (array1.length != array2.length) {
            return false;
        }

        for (int x = 0; x < array1.length; x++) {
            object1 = (Serializable)array1[x];
            object2 = (Serializable)array2[x];
            if (!areObjectsEqual(object1, object2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Private method which, for comparison purposes, sorts the incoming array of Host objects.
     *
     * @param hosts The array of hosts to be sorted.
     *
     * @return The array of hosts in sorted order.
     */
    private Host[] sortHostArray(Host[] hosts){

        // Local declarations
        Host[] sortedHosts;
        Host host1;
        Host host2;
        boolean sorted = false;

        // If the incoming array is null, the trace a message and
        // return an empty array to the caller.
        if(hosts == null) {
            Trace.getComponent(16).println(Level.INFO,"Host are Null in sortHostArraymethod", new Object[0]);
            return new Host[0];
        }

        // Initialize local data and make a copy of the incoming array
        sortedHosts = new Host[hosts.length];
        System.arraycopy(hosts, 0, sortedHosts, 0, hosts.length);

        // Log generic tracing data
        Trace.getComponent(16).println(Level.INFO,"sortHostArray method - Number of hosts are:"+hosts.length, new Object[0]);

        // Start of the bubble sort...
        while (!sorted) {

            sorted = true;
            for (int x = 0; x < (sortedHosts.length - 1); x++) {

                host1 = (Host)sortedHosts[x];
                host2 = (Host)sortedHosts[x + 1];

                // Log additional tracing data
                Trace.getComponent(16).println(Level.INFO,"sortHostArray method - Host1 ref: "+host1.getHostRef().toString() + "Host1 label: "+host1.getLabel().toString()+"Host2 ref: "+host2.getHostRef().toString() + "Host2 label: "+host2.getLabel().toString(), new Object[0]);

                if (compareBytes(host1.getHostRef().getRefToken(), host2.getHostRef().getRefToken()) == 1) {
                    sortedHosts[x] = host2;
                    sortedHosts[x + 1] = host1;
                    sorted = false;
                }
            }
        }

        return sortedHosts;
    }

    /**
     * Private method which, for comparison purposes, sorts the incoming array of HostPort objects.
     *
     * @param ports The array of host ports to be sorted.
     *
     * @return The array of host ports in sorted order.
     */
    private HostPort[] sortHostPortArray(HostPort[] ports) {

        // Local declarations
        HostPort[] sortedPorts;
        HostPort port1;
        HostPort port2;
        boolean sorted = false;

        if(ports == null) {
            Trace.getComponent(16).println(Level.INFO,"Host ports are Null in sortHostPortArray method", new Object[0]);
            return new HostPort[0];
        }

        // Initialize local data
        sortedPorts = new HostPort[ports.length];
        System.arraycopy(ports, 0, sortedPorts, 0, ports.length);

        // Log generic tracing data
        Trace.getComponent(16).println(Level.INFO,"sortHostPortArray method - Number of host ports are:"+ports.length, new Object[0]);

        while (!sorted) {

            sorted = true;
            for (int x = 0; x < (sortedPorts.length - 1); x++) {

                port1 = sortedPorts[x];
                port2 = sortedPorts[x + 1];

                // Log additional tracing data
                Trace.getComponent(16).println(Level.INFO,"sortHostArray method - Host port 1 name: "+port1.getHostPortName().toString() + "Host port 2 name: "+port2.getHostPortName().toString(), new Object[0]);

                if (compareBytes(port1.getHostPortRef().getRefToken(), port2.getHostPortRef().getRefToken()) == 1) {
                    sortedPorts[x] = port2;
                    sortedPorts[x + 1] = port1;
                    sorted = false;
                }
            }
        }

        return sortedPorts;
    }

    /**
     * Private method which, for comparison purposes, sorts the incoming array of Cluster objects.
     *
     * @param clusters The array of clusters to be sorted.
     *
     * @return The array of clusters in sorted order.
     */
    private Cluster[] sortClusterArray(Cluster[] clusters) {
        // Local declarations
        Cluster[] sortedClusters;
        Cluster cluster1;
        Cluster cluster2;
        boolean sorted = false;

        if(clusters == null) {
            Trace.getComponent(16).println(Level.INFO,"Clusters are Null in sortClusterArray method", new Object[0]);
            return new Cluster[0];
        }

        // Initialize local data
        sortedClusters = new Cluster[clusters.length];
        System.arraycopy(clusters, 0, sortedClusters, 0, clusters.length);

        // Log generic tracing data
        Trace.getComponent(16).println(Level.INFO,"sortClusterArray method - Number of clusters are:"+sortedClusters.length, new Object[0]);

        while (!sorted) {

            sorted = true;
            for (int x = 0; x < (sortedClusters.length - 1); x++) {

                cluster1 = (Cluster)sortedClusters[x];
                cluster2 = (Cluster)sortedClusters[x + 1];

                // Log additional tracing data
                Trace.getComponent(16).println(Level.INFO,"sortClusterArray method - Cluster 1 ref: "+cluster1.getClusterRef().toString() + "Cluster 2 ref: "+cluster2.getClusterRef().toString(), new Object[0]);

                if (compareBytes(cluster1.getClusterRef().getRefToken(), cluster2.getClusterRef().getRefToken()) == 1) {
                    sortedClusters[x] = cluster2;
                    sortedClusters[x + 1] = cluster1;
                    sorted = false;
                }
            }
        }

        return sortedClusters;
    }

    /**
     * Private method which, for comparison purposes, sorts the incoming array of LUNMapping objects.
     *
     * @param mappings The array of luns to be sorted.
     *
     * @return The array of luns in sorted order.
     */
    private LUNMapping[] sortLUNMappingArray(LUNMapping[] mappings) {

        // Local declarations
        LUNMapping[] sortedMappings;
        LUNMapping mapping1;
        LUNMapping mapping2;
        boolean sorted = false;

        if(mappings == null) {
            Trace.getComponent(16).println(Level.INFO,"Lun mappings are Null in sortLUNMappingArray method", new Object[0]);
            return new LUNMapping[0];
        }

        // Initialize local data
        sortedMappings = new LUNMapping[mappings.length];
        System.arraycopy(mappings, 0, sortedMappings, 0, mappings.length);

        // Log generic tracing data
        Trace.getComponent(16).println(Level.INFO,"sortLUNMappingArray method - Number of lun mapping are:"+sortedMappings.length, new Object[0]);

        while (!sorted) {

            sorted = true;
            for (int x = 0; x < (sortedMappings.length - 1); x++) {

                mapping1 = sortedMappings[x];
                mapping2 = sortedMappings[x + 1];

                // Log additional tracing data
                Trace.getComponent(16).println(Level.INFO,"sortLUNMappingArray method - Lun 1: "+mapping1.getLun()+"Lun 2: "+mapping2.getLun(), new Object[0]);

                if (compareBytes(mapping1.getLunMappingRef().getRefToken(), mapping2.getLunMappingRef().getRefToken()) == 1) {
                    sortedMappings[x] = mapping2;
                    sortedMappings[x + 1] = mapping1;
                    sorted = false;
                }
            }
        }

        return sortedMappings;
    }

    /**
     * Private method which, for comparison purposes, sorts the incoming array of UserAssignedLabel objects.
     *
     * @param labels The array of user assigned labels to be sorted.
     *
     * @return The array of userAssignedLabels in sorted order.
     */

    private UserAssignedLabel[] sortUserAssignedLabels(UserAssignedLabel[] labels) {

        // Local declarations
        UserAssignedLabel[] sortedLabels;
        UserAssignedLabel label1;
        UserAssignedLabel label2;
        boolean sorted = false;

        if(labels == null) {
            Trace.getComponent(16).println(Level.INFO,"userAssignedLabels are Null in sortUserAssignedLabels method", new Object[0]);
            return new UserAssignedLabel[0];
        }

        // Initialize local data
        sortedLabels = new UserAssignedLabel[labels.length];
        System.arraycopy(labels, 0, sortedLabels, 0, labels.length);

        // Log generic tracing data
        Trace.getComponent(16).println(Level.INFO,"sortUserAssignedLabels method - Number of UserAssignedLabels are:"+sortedLabels.length, new Object[0]);

        while (!sorted) {

            sorted = true;
            for (int x = 0; x < (sortedLabels.length - 1); x++) {

                label1 = sortedLabels[x];
                label2 = sortedLabels[x + 1];

                // Log additional tracing data
                Trace.getComponent(16).println(Level.INFO,"sortUserAssignedLabels method -userAssignedLabel1: "+label1.toString()+"userAssignedLabel2: "+label2.toString(), new Object[0]);
                if (compareBytes(label1.getValue(), label2.getValue()) == 1) {
                    sortedLabels[x] = label2;
                    sortedLabels[x + 1] = label1;
                    sorted = false;
                }
            }
        }

        return sortedLabels;
    }

    /**
     * Private method which compares two arrays of bytes.  Returns 1 if the first
     * array came after the second, returns -1 if the second array came
     * before the first, and returns 0 if the arrays are equal.
     *
     * @param asByte1 The first array of bytes to be compared
     * @param asByte2 The second array of bytes to be compared
     *
     * @return 1 if the first array comes later in sort order, -1 if the second array comes first, or 0 if the two
     * arrays are equal.
     */
    private int compareBytes(byte[] asByte1, byte[] asByte2) {

        // Compare each byte
        for (int x = 0; (x < asByte1.length) && (x < asByte2.length); x++)
            if (asByte1[x] > asByte2[x]) return -1;
            else if (asByte1[x] < asByte2[x]) return 1;

        // If we get here, then the bytes compared are equal.  Determine which
        // array was longer.  If it was the first, return -1; if the second, return 1; if
        // equal in length, return 0.
        if (asByte1.length > asByte2.length) return -1;
        else if (asByte1.length < asByte2.length) return 1;
        return 0;
    }

    /**
     * Compares the major and minor version of the running firmware with 7.10 to determine
     * what raid recovery scheme needs to run.
     * @return Enum of Raid Core level
     */
    private RaidCoreLevel getRaidCoreLevel() {
        RaidCoreLevel raidCoreLevel = null;
        String currentFwVers = m_StorageArrayFacade.getStorageArrayInfo().getFwVersionString();

        String firmwareMajorMinorPart =  currentFwVers.substring(1, 5);
        if (firmwareMajorMinorPart.compareTo("7.10") < 0) {
            raidCoreLevel = RaidCoreLevel.RaidCore1;
        } else {
            raidCoreLevel = RaidCoreLevel.RaidCore2;
        }
        return raidCoreLevel;
    }

     /**
     * This method is checking for drive count before an upgrade
     * @return boolean - Determine if further tests should continue
     */
    private boolean checkDrivesAvailability() {
        boolean continueTesting = true;
        if (m_checkDriveCount) {
            if (!m_DriveAvailableAndOptimal) {
                m_PropertyChangeSupport.firePropertyChange("DriveCount", null, null);
                m_DrivesAvailable = false;
                m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_DRIVES_AVAILABILITY_OPERATION"),
                        Resource.getString("DETAILS_AREA_DRIVES_NOT_PRESENT"));
                continueTesting = false;
            }
        }
        if (m_DrivesAvailable) {
            m_CFWLogger.logToUser(m_StorageArrayInfo, Resource.getString("LOG_UPGRADABILITY_CHECK_DRIVES_AVAILABILITY_OPERATION"),
                    Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
        }
        return continueTesting;
    }

    /**
     * This method sets the flag if at least one drive in the array is in an optimal state.
     */
    private void isDriveAvailableAndOptimalInArray() {
        DriveInfo[] driveInfos = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
        m_DriveAvailableAndOptimal = false;
        for (int x = 0; x < driveInfos.length; x++) {
            if (driveInfos[x].getStatus().getValue() == 1) {
                m_DriveAvailableAndOptimal = true;
                break;
            }
        }
    }

    /**
     * Creates the drive location string.
     * @param driveInfo
     * @return String - drive location
     */
    private String getLocationString (DriveInfo driveInfo)
    {
        String returnString;
        Object[] arguments = new Object[3];

        arguments[0] = Integer.valueOf(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
        if (driveInfo.getDrawerLocation() >= 0) // internal drawer slot
        {
            arguments[1] = Integer.valueOf(driveInfo.getDrawerLocation());
            arguments[2] = driveInfo.getPositionName();
            returnString = MessageFormat.format(Resource.getString("TRAY_DRAWER_SLOT"),arguments);
        }
        else
        {
            arguments[1] = driveInfo.getPositionName();
            returnString = MessageFormat.format(Resource.getString("TRAY_SLOT"), arguments[0], arguments[1]);
        }

        return returnString;
    }

}
