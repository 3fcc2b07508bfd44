/*
 * Runs a fixed sequence of pre-upgrade checks against one storage array and reports each result
 * twice: as a line in the user log through CFWLogger and as a named property change event for
 * listeners. The constructor and checkStartUp refresh the array data and record whether any
 * optimal drive exists, which several later checks require. run resets the outcome flags, calls
 * the checks in order, and stops at the first check that returns false, either on a fatal
 * condition or on a failed management call. Checks that find a problem without stopping clear a
 * flag instead, and run combines those flags into the final success or failure log line.
 */
package zaltevo.v1153api1.fwutility;

import zaltevo.fwutility.AbstractCheckConditionsThread;
import zaltevo.fwutility.Configuration;
import zaltevo.fwutility.RecoveryActionProperty;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.configurationdatabasevalidation.DbmValidation;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.Cluster;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.HealthCheckTestResult;
import zaltevo.v1153api1.symbol.HealthCheckTestSuiteReturnData;
import zaltevo.v1153api1.symbol.Host;
import zaltevo.v1153api1.symbol.HostPort;
import zaltevo.v1153api1.symbol.LUNMapping;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.StoragePoolBundle;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeGroupState;

import java.beans.PropertyChangeSupport;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Level;

/**
 * Holds one run's outcome in boolean fields that run resets at its start, so the same object can
 * be run again. The m_Check switches, m_PropertyChangeSupport and the other check switches it
 * reads are not declared here and come from AbstractCheckConditionsThread.
 */
public class CheckConditionsThread
        extends AbstractCheckConditionsThread
{

    /**
     * Two firmware generations told apart by getRaidCoreLevel; checkMissingVolumes uses the level
     * to choose between counting ghost volumes and looking for volume groups in the missing state.
     */
    private enum RaidCoreLevel {
        RaidCore1,
        RaidCore2,
    }

    /**
     * Trace component used for warnings about SPM return codes, unknown recovery actions and
     * unknown test names; the sort helpers fetch the same component number directly instead of
     * using this field.
     */
    private TraceComponent m_Trace = Trace.getComponent(16);

    /**
     * Entry point for every array operation in this class: refreshing data, running shell commands
     * on a controller, fetching object bundles, the DACstore query and the health check suite.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Snapshot read by nearly all checks and passed to every log call. checkStartUp replaces it
     * after the refresh, so the checks that follow see refreshed data; it stays null until then,
     * or when the facade has no info.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Supplies the DACstore limit; when it is null, checkDacStoreRegion does nothing and logs
     * nothing.
     */
    private DownloadablePackageWrapper m_DownloadablePackageWrapper;

    /**
     * User-visible log; each check writes its pass or fail line here under an operation name taken
     * from Resource.
     */
    private CFWLogger m_CFWLogger;

    // ****CONSTANTS****

    private static final String SPM_DATABASE_ERROR_MESSAGE1 = "Objects in DB not in Memory";
    /**
     * This message and its two neighbours are searched as plain substrings in the output of the
     * spmVerifyDatabase shell command; any one of them present marks that controller's SPM
     * database invalid.
     */
    private static final String SPM_DATABASE_ERROR_MESSAGE2 = "Objects mismatched between DB and Memory";
    private static final String SPM_DATABASE_ERROR_MESSAGE3 = "SPM Database Verification: FAILED";

    /**
     * Test names reported by the integrated health check suite. fireIntegratedPropertyChange
     * switches on them with String equality, so each must match the suite's name exactly, case
     * included.
     */
    private static final String INTEGRATED_TEST_FAILED_DRIVES_PRESENT = "FailedDrivesPresent";
    private static final String INTEGRATED_TEST_CONTROLLERS_OPTIMAL = "ControllersOptimal";
    private static final String INTEGRATED_TEST_HOT_SPARES_IN_USE = "HotSparesInUse";
    private static final String INTEGRATED_TEST_VOLUME_GROUPS_COMPLETE = "VolumeGroupsComplete";
    private static final String INTEGRATED_TEST_OPTIMAL_DRIVE_AVAILABLE = "OptimalDriveAvailable";
    private static final String INTEGRATED_TEST_EXCLUSIVE_OPERATIONS = "ExclusiveOperations";
    private static final String INTEGRATED_TEST_SPM_VERIFY_DATABASE = "SPMVerifyDatabase";
    private static final String INTEGRATED_TEST_VERIFY_DB_CONFIGURATION = "VerifyDBConfiguration";
    /**
     * The six event-count threshold names that start here do not clear
     * m_IntegratedHealthCheckPassed; a failure only adds a line to the combined MEL message built
     * in integratedHealthCheck.
     */
    private static final String INTEGRATED_TEST_DDE_EVENT_COUNT_THRESHOLD = "DDEEventCountThreshold";
    private static final String INTEGRATED_TEST_MODE_SELECT_2C_EVENT_COUNT_THRESHOLD = "ModeSelect2CEventCountThreshold";
    private static final String INTEGRATED_TEST_CONTROLLER_OFFLINE_OR_SM_EVENT_COUNT_THRESHOLD = "ControllerOfflineOrSMEventCountThreshold";
    private static final String INTEGRATED_TEST_DEGRADED_DRIVE_CHANNEL_EVENT_COUNT_THRESHOLD = "DegradedDriveChannelEventCountThreshold";
    private static final String INTEGRATED_TEST_HOST_SIDE_ERROR_EVENT_COUNT_THRESHOLD = "HostSideErrorEventCountThreshold";
    private static final String INTEGRATED_TEST_CRITICAL_EVENT_COUNT_THRESHOLD = "CriticalEventCountThreshold";
    private static final String INTEGRATED_TEST_NVSRAM_VERSION_MATCHES = "NVSRAMVersionMatches";
    private static final String INTEGRATED_TEST_CFW_VERSION_MATCHES = "CFWVersionMatches";
    private static final String INTEGRATED_TEST_DB_SUBRECORDS_VALIDATION = "ValidateDBSubRecords";

    /**
     * Platform line separator used to join drive details and MEL messages; integratedHealthCheck
     * strips one trailing copy by its length, which is two characters for a carriage return plus
     * line feed and one for a bare line feed.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");

    // ****VARIABLES****

    private Date m_TestStartDate;

    /**
     * True once any drive reports optimal status. Computed in the constructor and again after the
     * refresh in checkStartUp; the SPM, volume group, exclusive operation, missing volume and
     * drive count checks all depend on it.
     */
    private boolean m_DriveAvailableAndOptimal;

    /**
     * Optional; when set before run, verifyConfigurationDatabase hands it to DbmValidation so the
     * caller learns where the validation error file was written.
     */
    private DbmValidation.ErrorFileCallback m_DbmValidationCallback;

    // ****FLAGS USED TO RECORD CERTAIN CHECK STATUS****
    private boolean m_FailedAssignedDriveExists;
    /**
     * Each of these flags is set in run to the value that means no problem and is flipped by its
     * own check at most once; run ANDs them (negating the problem flags) into the final verdict.
     */
    private boolean m_ControllersOptimal;
    private boolean m_VolumeGroupsComplete;
    private boolean m_HotSpareDriveInUse;
    private boolean m_ExclusiveOperationInProgress;
    private boolean m_MissingVolumeExists;
    /**
     * Cleared only when the DACstore query finds incompatible drives, not when the query itself
     * fails.
     */
    private boolean m_DacStoreRegionValid;
    private boolean m_SpmDatabaseValid;
    /**
     * Cleared by the first controller whose summary output contains the unsynchronized marker;
     * later controllers are then not queried.
     */
    private boolean m_ControllersSynchronized;
    /**
     * Holds the result of checkObjectGraphValidity; only checkObjectGraphData writes it after run
     * resets it.
     */
    private boolean m_ObjectGraphsMatch;
    private boolean m_DriveTrayCablingRedundant;
    /**
     * Cleared only by checkDrivesAvailability, when the drive-count switch is on and no optimal
     * drive exists.
     */
    private boolean m_DrivesAvailable;
    // this is a record of the chunk of the integrated test
    // that deals with specific conditions
    private boolean m_IntegratedHealthCheckPassed;

    // ****CONSTRUCTOR****

    /**
     * Creates new <code>CheckConditionsThread</code> object.
     *
     * @param storageArrayFacade the storage array facade
     */
    public CheckConditionsThread(StorageArrayFacade storageArrayFacade,
            Configuration configuration,
            DownloadablePackageWrapper downloadablePackageWrapper)
    {
        super(configuration);
        // Listeners register on this object; every check reports through it with a null old value.
        // PropertyChangeSupport suppresses only equal non-null old and new values, so the many
        // calls with both values null still reach listeners.
        m_PropertyChangeSupport = new PropertyChangeSupport(this);
        m_StorageArrayFacade = storageArrayFacade;
        m_DownloadablePackageWrapper = downloadablePackageWrapper;

        // One logger obtained per thread object, named by the localized upgradability-check label.
        m_CFWLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_UPGRADABILITY_CHECK"));

        // Determine up front whether an optimal drive exists; later checks depend on it
        if (m_StorageArrayFacade.getStorageArrayInfo() != null) {
            // Computed early so the flag has a value before run; skipped when the facade has no
            // info yet, leaving the field false. checkStartUp recomputes it after refreshing.
            isDriveAvailableAndOptimalInArray();
        }
    }

    // ****PUBLIC METHODS****

    /**
     * The callback this is used to notify the database validation procedure
     * if it started to make it's error file, and communicate back where that
     * error file was saved.
     *
     * @param dbmValidationCallback the dbm validation callback
     */
    public void setDbmValidationCallback(DbmValidation.ErrorFileCallback dbmValidationCallback)
    {
        // Read only inside verifyConfigurationDatabase, so it must be set before run reaches the
        // configuration database check to take effect for that run.
        m_DbmValidationCallback = dbmValidationCallback;
    }

    /**
     * Runs the Upgradability Checks.
     *
     * {@inheritDoc}
     */
    @Override
    public void run()
    {
        // The start time is passed to the completion log lines written by logUpgradeChecksEnd and
        // logUpgradeChecksFailure.
        m_TestStartDate = new Date();

        // set flags to default values
        m_ControllersOptimal = true;
        // Flags that mean success when true start true, and the problem flags below start false,
        // so any check that is switched off or skipped leaves its flag at the passing value.
        m_VolumeGroupsComplete = true;
        m_DacStoreRegionValid = true;
        m_SpmDatabaseValid = true;
        m_ControllersSynchronized = true;
        m_ObjectGraphsMatch = true;
        m_DriveTrayCablingRedundant = true;
        m_DrivesAvailable = true;
        m_IntegratedHealthCheckPassed = true;

        m_HotSpareDriveInUse = false;
        m_FailedAssignedDriveExists = false;
        m_ExclusiveOperationInProgress = false;
        m_MissingVolumeExists = false;

        // checkStartUp must run first because it loads m_StorageArrayInfo, which every later check
        // dereferences. A false result from any guarded check ends the run at once, and then
        // neither the completion nor the failure log line is written.
        if (!checkStartUp())
            return;
        if (!checkControllers())
            return;
        if (!checkSPMDatabase())
            return;
        if (!checkControllerSynchronization())
            return;
        if (!checkDrivesAvailability())
            return;
        // Configuration database validation has no flag of its own; its false result only stops
        // the run here.
        if (!checkConfigurationDatabase())
            return;
        // These five checks record their results in flags only; their boolean returns are ignored,
        // so each one runs whatever the others found.
        checkFailedDrives();
        checkIncompleteVolumeGroups();
        checkHotSparesInUse();
        checkExclusiveOperations();
        checkMissingVolumes();
        // Incompatible drives clear m_DacStoreRegionValid but the method still returns true; false
        // comes only from a failed query, which aborts the run.
        if (!checkDacStoreRegion())
            return;
        if (!checkObjectGraphData())
            return;
        // Cabling redundancy is carried by its flag. The MEL and needs-attention checks have no
        // flag, so their failures do not enter allTestsPassed; the needs-attention state is
        // examined again in logUpgradeChecksEnd.
        checkCablingRedundancy();
        checkMelEntries();
        needsAttentionFailsUpgradeCheck();
        // Runs last; it clears m_IntegratedHealthCheckPassed when the suite call fails or when a
        // named non-MEL test fails.
        integratedHealthCheck();

        // Example: a single hot spare in use sets m_HotSpareDriveInUse, which makes the whole
        // expression false and routes to logUpgradeChecksFailure even though every other flag
        // passed.
        boolean allTestsPassed = m_ControllersOptimal
                && m_VolumeGroupsComplete
                && m_DacStoreRegionValid
                && m_SpmDatabaseValid
                && m_ControllersSynchronized
                && m_ObjectGraphsMatch
                && m_DriveTrayCablingRedundant
                && m_DrivesAvailable
                && m_IntegratedHealthCheckPassed
                && !m_HotSpareDriveInUse
                && !m_FailedAssignedDriveExists
                && !m_ExclusiveOperationInProgress
                && !m_MissingVolumeExists;

        // A passing run still goes through logUpgradeChecksEnd, which can report failure when the
        // array needs attention and that condition is configured to fail the check.
        if (allTestsPassed) {
            logUpgradeChecksEnd();
        } else {
            logUpgradeChecksFailure();
        }
    }

    /**
     * Checks the start up.
     *
     * @return true, if successful
     */
    private boolean checkStartUp()
    {
        // Logs the start, refreshes the facade, then reloads the snapshot and the optimal-drive
        // flag. Returns false on any refresh failure, but the reload still happens afterwards.
        boolean status = true;
        /* Need to get the latest StorageArrayInfo object */
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // The start message is attached to the facade when no snapshot exists yet, and to the
        // snapshot otherwise.
        if (m_StorageArrayInfo == null) {
            m_CFWLogger.logToUser(m_StorageArrayFacade,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_START_OPERATION"),
                    Resource.getString("LOG_UPGRADABILITY_CHECK_BEGIN"));
        } else {
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_START_OPERATION"),
                    Resource.getString("LOG_UPGRADABILITY_CHECK_BEGIN"));
        }

        // update the configuration data
        try {
            // Refresh pulls the current configuration from the array. On failure, the event name
            // tells listeners whether the array was unreachable, a password was missing, the admin
            // account was locked out or the management class changed; each logs the same update
            // error.
            m_StorageArrayFacade.refresh();
        } catch (ManagementOperationFailedException exception){
            // if the array becomes unresponsive or a management
            // connection cannot be established, exit the thread

            if (exception.getJALReturnCode().getValue() == JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE) {
                m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                        Resource.getString("UPDATE_ARRAY_ERROR"));
            } else if (exception.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) {
                m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                        Resource.getString("UPDATE_ARRAY_ERROR"));
            } else if (exception.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_CONT_LOCKOUT) {
                m_PropertyChangeSupport.firePropertyChange("AdminPasswordLockOut", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                        Resource.getString("UPDATE_ARRAY_ERROR"));
            } else if (exception.getJALReturnCode().getValue() == JALReturnCode.RETCODE_MANAGEMENT_CLASS_MISMATCH) {
                m_PropertyChangeSupport.firePropertyChange("ManagementClassChange", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                        Resource.getString("UPDATE_ARRAY_ERROR"));
            } else {
                // Any other return code is reported as a generic error; this branch alone picks
                // the log target by whether a snapshot exists.
                m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                if (m_StorageArrayInfo == null) {
                    m_CFWLogger.logToUser(m_StorageArrayFacade,
                            Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                            Resource.getString("UPDATE_ARRAY_ERROR"));
                } else {
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPDATE_DATA_OPERATION"),
                            Resource.getString("UPDATE_ARRAY_ERROR"));
                }
            }
            // run stops on this false result, though the snapshot and drive flag are still
            // reloaded below.
            status = false;
        }

        // Fetch the storage array info again after the refresh
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // Recomputed so later checks use the refreshed drive states; when no snapshot exists the
        // value from the constructor remains.
        if (m_StorageArrayInfo != null) {
            isDriveAvailableAndOptimalInArray();
        }
        return status;
    }

    /**
     * Checks the controllers.
     *
     * @return true, if successful
     */
    private boolean checkControllers()
    {
        // Check that the controllers are optimal
        boolean status = true;
        // On a duplex array where controller B is reported removed, this flag turns off the
        // non-optimal test for every controller, so only the per-slot passed lines are logged.
        boolean checkIfControllerBIsRemoved = false;
        // When the switch is off, nothing is logged and the method returns true.
        if (m_CheckForNonoptimalController) {
            ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
            if (!m_StorageArrayFacade.isSimplexConfiguration()) {
                checkIfControllerBIsRemoved = SamUtilities.isControllerBRemoved(controllers, m_StorageArrayFacade);
            }
            // Example: a simplex array with two controller entries checks index 0, then returns
            // true at index 1 without logging anything for the second entry.
            for (int i = 0; i < controllers.length; i++) {
                // for simplex configuration, just return true
                if (m_StorageArrayFacade.isSimplexConfiguration() && (i == 1))
                    return true;

                // if controller B is missing, then don't error out
                if (!checkIfControllerBIsRemoved && (controllers[i].getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL)) {
                    // The guard lets only the first non-optimal controller fire and log; the break
                    // then ends the loop and the false result stops run.
                    if (m_ControllersOptimal) {
                        m_PropertyChangeSupport.firePropertyChange("NonoptimalController", null, null);
                        m_ControllersOptimal = false;
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_STATE_OPERATION"),
                                Resource.getString("DETAILS_AREA_CONTROLLER_NOT_OPTIMAL"));
                        status = false;
                        break;
                    }
                }

                // A passed line naming the slot is logged for each controller reached while no
                // failure has been seen.
                if (m_ControllersOptimal) {
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_STATE_OPERATION"),
                            MessageFormat.format(Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_TEST_PASSED"),
                                    controllers[i].getControllerSlotName()));
                }
            }
        }
        return status;
    }

    /**
     * Checks the SPM database for verification.
     *
     * @return true, if successful
     */
    private boolean checkSPMDatabase()
    {
        boolean status = true;
        // Runs spmVerifyDatabase on each controller, but only when at least one optimal drive
        // exists; otherwise it returns true without logging.
        if (m_CheckSPMDatabase) {
            ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
            if (m_DriveAvailableAndOptimal) {
                for (int i = 0; i < controllers.length; i++) {
                    // for simplex configuration, just return true
                    if (m_StorageArrayFacade.isSimplexConfiguration() && (i == 1))
                        return true;

                    // Once one controller's database is found invalid, later controllers are not
                    // queried. The invalid result is carried by m_SpmDatabaseValid while this
                    // method still returns true, so run continues to the next check.
                    if (m_SpmDatabaseValid) {
                        try {
                            m_SpmDatabaseValid = verifySPMDatabase(controllers[i]);
                        } catch (UnsupportedEncodingException unsupportedEncodingException) {
                            m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                            m_CFWLogger.logToUser(m_StorageArrayInfo,
                                    Resource.getString("LOG_UPGRADABILITY_CHECK_SPM_DATABASE_OPERATION"),
                                    MessageFormat.format(Resource.getString("DETAILS_AREA_SPM_DATABASE_CORRUPT"),
                                            controllers[i].getControllerSlotName()));
                            Trace.println(79, Level.SEVERE,
                                    "CheckConditionsThread.verifySPMDatabase: An unexpected "
                                            + "UnsupportedEncodingException occurred while attempting to execute shell "
                                            + "command 'spmVerifyDatabase'.");
                            // An encoding failure ends the run: the corrupt-database message is
                            // logged for this slot and false is returned.
                            status = false;
                            break;
                        } catch (ManagementOperationFailedException managementException) {
                            // Return codes are compared here as raw integers; the if/else chain
                            // that follows chooses the event, and a ControllerIsUnresponsive event
                            // carries the slot name as its new value.
                            int returnCode = managementException.getJALReturnCode().getValue();
                            if (returnCode == 10000)
                                m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                            if ((returnCode == 10007)
                                    || (returnCode == 10008))
                                m_PropertyChangeSupport.firePropertyChange("ControllerIsUnresponsive", null, controllers[i].getControllerSlotName());
                            else if (returnCode == 30)
                                m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                            else if (returnCode == 218)
                                m_PropertyChangeSupport.firePropertyChange("AdminPasswordLockOut", null, null);
                            else
                                m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                            m_CFWLogger.logToUser(m_StorageArrayInfo,
                                    Resource.getString("LOG_UPGRADABILITY_CHECK_SPM_DATABASE_OPERATION"),
                                    MessageFormat.format(Resource.getString("CHECK_SPM_DATABASE_ERROR"),
                                            controllers[i].getControllerSlotName()));
                            // The trace keeps the numeric code for diagnosis, while the user log
                            // gets only the generic SPM error message for the slot.
                            m_Trace.println(Level.WARNING, "SPM database verification failure || returnCode: {0}",
                                    managementException.getJALReturnCode().getValue());
                            status = false;
                            break;
                        }
                    }
                }
            }
        }
        return status;
    }

    /**
     * Checks the controller synchronization.
     *
     * @return true, if successful
     */
    private boolean checkControllerSynchronization()
    {
        boolean status = true;
        // Runs arrayPrintSummary through the per-controller overload; the simplex rule and the
        // flag guard follow the same pattern as checkSPMDatabase.
        if (m_CheckControllerSynchronization) {
            ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
            for (int i = 0; i < controllers.length; i++) {
                // for simplex configuration, just return true
                if (m_StorageArrayFacade.isSimplexConfiguration() && (i == 1))
                    return true;

                // After a controller reports unsynchronized, the remaining controllers are skipped
                // and the method still returns true; only the flag records the problem.
                if (m_ControllersSynchronized) {
                    try {
                        m_ControllersSynchronized = checkControllerSynchronization(controllers[i]);
                    } catch (UnsupportedEncodingException unsupportedEncodingException) {
                        m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                                MessageFormat.format(Resource.getString("DETAILS_AREA_CONTROLLER_UNSYNCHRONIZED"),
                                        controllers[i].getControllerSlotName()));
                        Trace.println(79, Level.SEVERE,
                                "CheckConditionsThread.isControllerSynchronized: An unexpected "
                                        + "UnsupportedEncodingException occurred while attempting to execute shell "
                                        + "command 'arrayPrintSummary'.");
                        status = false;
                        break;
                    } catch (ManagementOperationFailedException managementException) {
                        // Every failure branch logs the same synchronization error for this slot;
                        // they differ only in the event fired. Each ends the run by returning
                        // false.
                        if (managementException.getJALReturnCode().getValue() == JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE) {
                            m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                            m_CFWLogger.logToUser(m_StorageArrayInfo,
                                    Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                                    MessageFormat.format(Resource.getString("CHECK_CONTROLLER_SYNCH_ERROR"),
                                            controllers[i].getControllerSlotName()));
                        } else if (managementException.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) {
                            m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                            m_CFWLogger.logToUser(m_StorageArrayInfo,
                                    Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                                    MessageFormat.format(Resource.getString("CHECK_CONTROLLER_SYNCH_ERROR"),
                                            controllers[i].getControllerSlotName()));
                        } else if (managementException.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_CONT_LOCKOUT) {
                            m_PropertyChangeSupport.firePropertyChange("AdminPasswordLockOut", null, null);
                            m_CFWLogger.logToUser(m_StorageArrayInfo,
                                    Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                                    MessageFormat.format(Resource.getString("CHECK_CONTROLLER_SYNCH_ERROR"),
                                            controllers[i].getControllerSlotName()));
                        } else {
                            m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                            m_CFWLogger.logToUser(m_StorageArrayInfo,
                                    Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                                    MessageFormat.format(Resource.getString("CHECK_CONTROLLER_SYNCH_ERROR"),
                                            controllers[i].getControllerSlotName()));
                        }
                        status = false;
                        break;
                    }
                }
            }
        }
        return status;
    }

    /**
     * Checks failed drives.
     *
     * @return true, if successful
     */
    private boolean checkFailedDrives()
    {
        boolean status = true;
        if (m_CheckForFailedDrives) {
            // Only drives that belong to a volume group count; a failed unassigned drive does not
            // fail this check.
            DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
            for (int i = 0; i < drives.length; i++) {
                // The first failed assigned drive fires one DriveFailed event, sets the flag and
                // stops the scan.
                if (drives[i].getVolumeGroupInfo() != null && !m_FailedAssignedDriveExists
                        && drives[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_FAILED) {
                    m_PropertyChangeSupport.firePropertyChange("DriveFailed", null, null);
                    m_FailedAssignedDriveExists = true;
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_DRIVES_OPERATION"),
                            Resource.getString("DETAILS_AREA_FAILED_DRIVE"));
                    status = false;
                    break;
                }
            }
            if (!m_FailedAssignedDriveExists) {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_DRIVES_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }
        return status;
    }

    /**
     * Checks incomplete volume groups.
     *
     * @return true, if successful
     */
    private boolean checkIncompleteVolumeGroups()
    {
        boolean status = true;
        if (m_CheckForIncompleteVolumeGroups) {
            // Walks every volume group's drives looking for any that are bypassed, removed or
            // unresponsive.
            VolumeGroupInfo[] volumeGroupInfos = m_StorageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
            // With no optimal drive, a null group list or no groups at all, the scan is skipped
            // and the test is logged as passed because the flag keeps its initial true.
            if ((m_DriveAvailableAndOptimal) && (null != volumeGroupInfos) && (volumeGroupInfos.length > 0)) {
                for (int i = 0; i < volumeGroupInfos.length; i++) {
                    DriveInfo[] allVolumeGroupDriveInfos = m_StorageArrayInfo
                            .getDriveInfosInVolGroup(volumeGroupInfos[i].getVolumeGroupRef());
                    // A null drive list for a group is skipped rather than treated as incomplete.
                    if (null != allVolumeGroupDriveInfos) {
                        for (int j = 0; j < allVolumeGroupDriveInfos.length; j++) {
                            if (m_VolumeGroupsComplete
                                    && ((allVolumeGroupDriveInfos[j].getStatus().getValue() == DriveStatus.DRIVE_STAT_BYPASSED)
                                    || (allVolumeGroupDriveInfos[j].getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
                                    || (allVolumeGroupDriveInfos[j].getStatus().getValue() == DriveStatus.DRIVE_STAT_UNRESPONSIVE))) {
                                m_PropertyChangeSupport.firePropertyChange("VolumeGroupIncomplete", null, null);
                                m_VolumeGroupsComplete = false;
                                m_CFWLogger.logToUser(m_StorageArrayInfo,
                                        Resource.getString("LOG_UPGRADABILITY_CHECK_VOLUME_GROUPS_OPERATION"),
                                        Resource.getString("DETAILS_AREA_INCOMPLETE_VG"));
                                status = false;
                                break;
                            }
                        }

                        // Carries the inner break outward so the first incomplete group ends both
                        // loops.
                        if (!m_VolumeGroupsComplete) {
                            break;
                        }
                    }
                }
            }

            if (m_VolumeGroupsComplete) {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_VOLUME_GROUPS_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }
        return status;
    }

    /**
     * Checks hot spares in use.
     *
     * @return true, if successful
     */
    private boolean checkHotSparesInUse()
    {
        boolean status = true;
        // check for Hot Spares in use
        if (m_CheckForInUseHotSpares) {
            // A drive counts as an in-use hot spare when it is a hot spare and names a drive it is
            // sparing for; a standby spare with no such drive passes.
            DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();

            for (int i = 0; i < drives.length; i++) {
                if (!m_HotSpareDriveInUse && drives[i].getHotSpare() && (drives[i].getSparedForDriveInfo() != null)) {
                    m_PropertyChangeSupport.firePropertyChange("HotSpareInUse", null, null);
                    m_HotSpareDriveInUse = true;
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_HOT_SPARES_OPERATION"),
                            Resource.getString("DETAILS_AREA_IN_USE_HOT_SPARE"));
                    status = false;
                    break;
                }
            }
            if (!m_HotSpareDriveInUse) {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_HOT_SPARES_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }
        return status;
    }

    /**
     * Checks exclusive operations.
     *
     * @return true, if successful
     */
    private boolean checkExclusiveOperations()
    {
        boolean status = true;
        // Check for exclusive operations
        if (m_CheckExclusiveOperations) {
            VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfos();
            // Volume actions are inspected only when an optimal drive exists; otherwise the test
            // is logged as passed.
            if (m_DriveAvailableAndOptimal) {
                for (int i = 0; i < volumes.length; i++) {
                    if (!m_ExclusiveOperationInProgress) {
                        if (volumes[i].getAction().getValue() != VolumeAction.VOL_ACTION_NONE) {
                            // When m_IAFVolumeActionFailsUpgradeCheck is true, any action other
                            // than none fails; when it is false, an initializing volume is
                            // tolerated and only other actions fail. Example: with the switch off,
                            // one initializing volume plus another with no action passes.
                            if (m_IAFVolumeActionFailsUpgradeCheck ||
                                    (!m_IAFVolumeActionFailsUpgradeCheck && (volumes[i].getAction().getValue() != VolumeAction.VOL_ACTION_INITIALIZING))) {
                                m_PropertyChangeSupport.firePropertyChange("ExclusiveOperationInProgress", null, null);
                                m_ExclusiveOperationInProgress = true;
                                m_CFWLogger.logToUser(m_StorageArrayInfo,
                                        Resource.getString("LOG_UPGRADABILITY_CHECK_EXCLUSIVE_OPS_OPERATION"),
                                        Resource.getString("DETAILS_AREA_EXCLUSIVE_OPERATION"));
                                status = false;
                                break;
                            }
                        }
                    } else {
                        // Stops the scan once the flag is already set.
                        break;
                    }
                }
            }
            if (!m_ExclusiveOperationInProgress) {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_EXCLUSIVE_OPS_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }
        return status;
    }

    /**
     * Checks missing volumes.
     *
     * @return true, if successful
     */
    @SuppressWarnings("null")
    private boolean checkMissingVolumes()
    {
        VolumeGroupInfo[] volumeGroupInfos = null;

        boolean status = true;
        // Check for missing volumes
        if (m_CheckForMissingVolumes) {
            if (m_DriveAvailableAndOptimal) {
                // Older firmware is checked through ghost volumes and newer firmware through
                // volume groups in the missing state; getRaidCoreLevel reads the firmware string
                // again for each comparison.
                if (getRaidCoreLevel() == RaidCoreLevel.RaidCore1) {
                    // Any ghost volume at all fails the check; no loop is needed since only the
                    // count matters.
                    if (m_StorageArrayInfo.getGhostVolumeInfos().length > 0) {
                        m_PropertyChangeSupport.firePropertyChange("MissingVolume", null, null);
                        m_MissingVolumeExists = true;
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_VOLUMES_OPERATION"),
                                Resource.getString("DETAILS_AREA_MISSING_VOLUME"));
                        status = false;

                    }
                } else if (getRaidCoreLevel() == RaidCoreLevel.RaidCore2) {
                    // The first volume group in the missing state fires the event and ends the
                    // loop.
                    volumeGroupInfos = m_StorageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
                    for (int i = 0; i < volumeGroupInfos.length; i++) {
                        if (volumeGroupInfos[i].getState().getValue() == VolumeGroupState.VG_MISSING) {
                            m_PropertyChangeSupport.firePropertyChange("MissingVolume", null, null);
                            m_MissingVolumeExists = true;
                            m_CFWLogger.logToUser(m_StorageArrayInfo,
                                    Resource.getString("LOG_UPGRADABILITY_CHECK_VOLUMES_OPERATION"),
                                    Resource.getString("DETAILS_AREA_MISSING_VOLUME"));
                            status = false;
                            break;
                        }
                    }
                }
            }
            // The passed line is also logged when the scan was skipped for lack of an optimal
            // drive.
            if (!m_MissingVolumeExists) {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_VOLUMES_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }
        return status;
    }

    /**
     * Checks dac store region.
     *
     * @return true, if successful
     */
    private boolean checkDacStoreRegion()
    {
        int dacStoreRegionSize = 0;
        boolean status = true;

        // check DacStore Region size
        if (m_CheckDACStoreRegion) {
            // Without a package wrapper there is no limit to check against, so the method returns
            // true with no log line.
            if (m_DownloadablePackageWrapper != null) {
                try {
                    // The package's DACstore limit is sent to the array, which returns the drives
                    // that cannot hold a region of that size.
                    dacStoreRegionSize = m_DownloadablePackageWrapper.getDacStoreLimit();
                    DriveInfo[] incompatibleDrives = m_StorageArrayFacade.getDacstoreIncompatibleDrives(dacStoreRegionSize);
                    // Each incompatible drive contributes one line holding its location, drive
                    // type and usable capacity; the joined text is both the event's new value and
                    // part of the log message.
                    if (incompatibleDrives.length > 0) {
                        // Only the flag records the incompatibility; the method keeps returning
                        // true, so run goes on to the object graph check.
                        m_DacStoreRegionValid = false;
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < incompatibleDrives.length; i++) {
                            stringBuffer.append(MessageFormat.format(Resource.getString("DRIVE_DETAILS"),
                                    new Object[] {
                                            getLocationString(incompatibleDrives[i]),
                                            SamUtilities.driveTypeValueToString(incompatibleDrives[i].getPhyDriveType().getValue()),
                                            DisplayCapacity.format(incompatibleDrives[i].getUsableCapacity(), true)
                                    }));
                            stringBuffer.append(NEW_LINE);
                        }
                        m_PropertyChangeSupport.firePropertyChange("InvalidDACstoreRegion", null, stringBuffer.toString());
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                                MessageFormat.format(Resource.getString("DETAILS_AREA_DACSTORE_REGION"),
                                        stringBuffer.toString()));
                    } else {
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                                Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
                    }
                } catch (ManagementOperationFailedException exception){
                    if (exception.getJALReturnCode().getValue() == JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE) {
                        m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                                Resource.getString("CHECK_DACSTORE_ERROR"));
                    } else if (exception.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) {
                        m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                                Resource.getString("CHECK_DACSTORE_ERROR"));
                    } else if (exception.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_CONT_LOCKOUT) {
                        m_PropertyChangeSupport.firePropertyChange("AdminPasswordLockOut", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                                Resource.getString("CHECK_DACSTORE_ERROR"));
                    } else {
                        m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_DACSTORE_OPERATION"),
                                Resource.getString("CHECK_DACSTORE_ERROR"));
                    }

                    // A failed query, unlike finding incompatible drives, returns false and stops
                    // the run while leaving m_DacStoreRegionValid unchanged.
                    status = false;
                }
            }
        }
        return status;
    }

    /**
     * Checks the object graph data between all controllers.
     *
     * @return true, if successful
     */
    private boolean checkObjectGraphData()
    {
        boolean status = true;

        // Check object graphs
        if (m_CheckObjectGraphData) {
            ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
            if (m_ObjectGraphsMatch) {
                try {
                    // The comparison result is carried by the flag; this method returns false only
                    // when a management call fails.
                    m_ObjectGraphsMatch = checkObjectGraphValidity(controllers);
                } catch (ManagementOperationFailedException exception) {
                    int returnCode = exception.getJALReturnCode().getValue();
                    // Codes 10000, 10007 and 10008 are all reported here as an unresponsive array
                    // without a slot name; 30 and 218 map to the password and lockout events as in
                    // the other checks.
                    if ((returnCode == 10000) ||
                            (returnCode == 10007) ||
                            (returnCode == 10008)) {
                        m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                                Resource.getString("CHECK_OBJECT_GRAPHS_ERROR"));
                    } else if (returnCode == 30) {
                        m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                                Resource.getString("CHECK_OBJECT_GRAPHS_ERROR"));
                    } else if (returnCode == 218) {
                        m_PropertyChangeSupport.firePropertyChange("AdminPasswordLockOut", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                                Resource.getString("CHECK_OBJECT_GRAPHS_ERROR"));
                    } else {
                        m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                        m_CFWLogger.logToUser(m_StorageArrayInfo,
                                Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                                Resource.getString("CHECK_OBJECT_GRAPHS_ERROR"));
                    }
                    status = false;
                }
            }
        }
        return status;
    }

    /**
     * Check cabling redundancy.
     *
     * @return true, if successful
     */
    private boolean checkCablingRedundancy()
    {
        boolean status = true;

        if (m_CheckCablingRedundancy) {
            TrayInfo[] trays = m_StorageArrayInfo.getTrayInfos();

            for (int i = 0; i < trays.length; i++) {
                // Only trays without controller slots are considered; the first such tray
                // reporting non-redundant access fails the check and stops the scan.
                if ((trays[i].getNumControllerSlots() == 0) && trays[i].getNonRedundantAccess()) {
                    m_PropertyChangeSupport.firePropertyChange("DriveTrayCablingIsNonRedundant", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_CABLING_OPERATION"),
                            Resource.getString("DETAILS_AREA_CABLING_NONREDUNDANT"));
                    m_DriveTrayCablingRedundant = false;
                    status = false;
                    break;
                }
            }

            if (m_DriveTrayCablingRedundant) {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_CABLING_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }
        return status;
    }

    /**
     * Checks for excessive MEL entries.
     *
     * @return true, if MEL entries are OK.
     */
    private boolean checkMelEntries()
    {
        // run ignores the returned status and no field stores it, so this check affects the events
        // and the log but not the final verdict computed in run.
        boolean status = true;

        boolean areMelEventThresholdsExceeded = false;
        if (m_CheckMELEntries) {
            // A new checker is created per call to query the array's event log; the reset message
            // is informational and does not change the result.
            CFWUpgradeMELChecker melChecker = new CFWUpgradeMELChecker(m_StorageArrayFacade);
            try {
                if (melChecker.wasMELResetInLast24Hours())
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                            Resource.getString("LOG_CHECK_MEL_RESET_IN_PAST_DAY"));
                else
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                            Resource.getString("LOG_CHECK_MEL_NOT_RESET_IN_PAST_DAY"));

                // If the checker throws, this variable keeps its initial false value.
                areMelEventThresholdsExceeded = melChecker.areEventThresholdsExceeded();
            } catch (ManagementOperationFailedException exception) {
                if (exception.getJALReturnCode().getValue() == JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE) {
                    m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                            Resource.getString("CHECK_MEL_ENTRIES_ERROR"));
                } else if (exception.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) {
                    m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                            Resource.getString("CHECK_MEL_ENTRIES_ERROR"));
                } else if (exception.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_CONT_LOCKOUT) {
                    m_PropertyChangeSupport.firePropertyChange("AdminPasswordLockOut", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                            Resource.getString("CHECK_MEL_ENTRIES_ERROR"));
                } else {
                    m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                    m_CFWLogger.logToUser(m_StorageArrayInfo,
                            Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                            Resource.getString("CHECK_MEL_ENTRIES_ERROR"));
                }

                status = false;
            }

            // The checker's threshold messages become the event's new value and are inserted into
            // the suspicious-activity log text.
            if (areMelEventThresholdsExceeded) {
                String melThresholdMessages = melChecker.getThresholdMessages();

                m_PropertyChangeSupport.firePropertyChange("MELThresholdsExceeded", null, melThresholdMessages);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                        MessageFormat.format(Resource.getString("DETAILS_AREA_SUSPICIOUS_MEL_ACTIVITY"),
                                melThresholdMessages));
                status = false;
            } else {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_MEL_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }
        return status;
    }

    /**
     * Checks whether a Needs Attention condition fails the upgrade check.
     *
     * @return true, if successful
     */
    private boolean needsAttentionFailsUpgradeCheck()
    {
        boolean status = true;
        // Reads the array-wide needs-attention state from the snapshot; with the switch off, the
        // same state is still reported as a warning by logUpgradeChecksEnd.
        if (m_NeedsAttnFailsUpgradeCheck) {
            if (m_StorageArrayInfo.getSaData().getNeedsAttention()) {
                m_PropertyChangeSupport.firePropertyChange("NeedsAttentionConditionExists", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_ARRAY_OPERATION"),
                        Resource.getString("DETAILS_AREA_NEEDS_ATTENTION_NO_UPGRADE"));
                status = false;
            } else {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_ARRAY_OPERATION"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            }
        }
        return status;
    }

    /**
     * Notifies the user when the entire upgradability check
     * procedureis done, and if the check was successful or there were problems
     */
    private void logUpgradeChecksEnd()
    {
        // Three outcomes: needs attention with the failing switch on logs failure and fires no
        // event; needs attention with it off logs a warning plus success and fires
        // AllConditionsOK-NeedsAttention; otherwise it logs success and fires
        // AllConditionsOK-Optimal.
        if (m_StorageArrayInfo.getSaData().getNeedsAttention()) {
            if (m_NeedsAttnFailsUpgradeCheck) {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_COMPLETE_OPERATION"),
                        m_TestStartDate,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_FAILURE"));
            } else {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_ARRAY_OPERATION"),
                        Resource.getString("DETAILS_AREA_NEEDS_ATTENTION"));
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_COMPLETE_OPERATION"),
                        m_TestStartDate,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_SUCCESS"));
                m_PropertyChangeSupport.firePropertyChange("AllConditionsOK-NeedsAttention", null, null);
            }
        } else {
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_COMPLETE_OPERATION"),
                    m_TestStartDate,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_SUCCESS"));
            m_PropertyChangeSupport.firePropertyChange("AllConditionsOK-Optimal", null, null);
        }
    }

    /**
     * Notifies the user that the entire upgradability check
     * procedure is done and that it failed
     */
    private void logUpgradeChecksFailure()
    {
        // Fires no event; listeners learn of failures through the events each check fired earlier.
        m_CFWLogger.logToUser(m_StorageArrayInfo,
                Resource.getString("LOG_UPGRADABILITY_CHECK_COMPLETE_OPERATION"),
                m_TestStartDate,
                Resource.getString("LOG_UPGRADABILITY_CHECK_FAILURE"));
    }

    /**
     * Verify the SPM Database of a CM.
     *
     * @param controller the controller to verify
     * @return true, if successful
     */
    private boolean verifySPMDatabase(ControllerInfo controller)
            throws UnsupportedEncodingException, ManagementOperationFailedException
    {
        boolean spmDataValid;
        String result = null;
        // A null result from the shell command is treated as a valid database, since no marker can
        // be found in it.
        result = m_StorageArrayFacade.exeShellCommand(controller, "spmVerifyDatabase");
        // Example: output containing "SPM Database Verification: FAILED" anywhere matches the
        // third marker, fires CorruptSPMDatabase with the slot name, logs the corrupt message and
        // returns false.
        if ((result != null)
                && ((result.indexOf(SPM_DATABASE_ERROR_MESSAGE1) > -1)
                || (result.indexOf(SPM_DATABASE_ERROR_MESSAGE2) > -1)
                || (result.indexOf(SPM_DATABASE_ERROR_MESSAGE3) > -1))) {
            spmDataValid = false;
            m_PropertyChangeSupport.firePropertyChange("CorruptSPMDatabase", null, controller.getControllerSlotName());

            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_SPM_DATABASE_OPERATION"),
                    MessageFormat.format(Resource.getString("DETAILS_AREA_SPM_DATABASE_CORRUPT"),
                            controller.getControllerSlotName()));

        } else {
            spmDataValid = true;
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_SPM_DATABASE_OPERATION"),
                    MessageFormat.format(Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_TEST_PASSED"),
                            controller.getControllerSlotName()));
        }
        return spmDataValid;
    }

    /**
     * Check for the validity of the Object Graphs between the controllers.
     *
     * @param controllers the array of controllers
     * @return true, if Object Graphs match between the controllers
     */
    @SuppressWarnings("null")
    private boolean checkObjectGraphValidity(ControllerInfo[] controllers)
            throws ManagementOperationFailedException
    {
        // One bundle slot per controller, filled in controller order.
        ObjectBundle[] objectBundles = new ObjectBundle[controllers.length];
        boolean valid = true;
        String errorMessage = "";

        // we don't need to do this check if it's a simplex configuration
        if (m_StorageArrayFacade.isSimplexConfiguration()) {
            // Simplex arrays, and arrays with controller B removed, return true before any bundle
            // is fetched and without logging a result line.
            return true;
        }

        // check if contoller b is missing
        if (SamUtilities.isControllerBRemoved(controllers, m_StorageArrayFacade)) {
            return true;
        }

        // Bundles are fetched for every controller before comparing, so a fetch failure on any
        // controller throws before anything is compared or logged.
        for (int i = 0; i < objectBundles.length; i++) {
            objectBundles[i] = m_StorageArrayFacade.getObjectBundleForController(controllers[i]);
        }

        // Compares neighbouring pairs, 0 with 1, then 1 with 2 and so on; with one controller the
        // loop does not run and the graphs count as matching. The valid condition also ends the
        // loop after the port-index loop fails, because that break leaves only the inner loop.
        for (int i = 0; (i < (objectBundles.length - 1)) && valid; i++) {
            StoragePoolBundle storagePoolBundle1 = objectBundles[i].getStoragePoolBundle();
            StoragePoolBundle storagePoolBundle2 = objectBundles[i + 1].getStoragePoolBundle();

            // Each list is sorted by reference token first so that equal contents reported in
            // different orders still compare equal element by element.
            Host[] sortedHosts1 = sortHostArray(storagePoolBundle1.getHost());
            Host[] sortedHosts2 = sortHostArray(storagePoolBundle2.getHost());
            if (!areSortedArraysEqual(sortedHosts1, sortedHosts2)) {
                errorMessage = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_CONFLICT");
                valid = false;
                break;
            }

            HostPort[] sortedHostPorts1 = sortHostPortArray(storagePoolBundle1.getHostPort());
            HostPort[] sortedHostPorts2 = sortHostPortArray(storagePoolBundle2.getHostPort());
            if (!areSortedArraysEqual(sortedHostPorts1, sortedHostPorts2)) {
                errorMessage = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_PORT_CONFLICT");
                valid = false;
                break;
            }

            Cluster[] sortedClusters1 = sortClusterArray(storagePoolBundle1.getCluster());
            Cluster[] sortedClusters2 = sortClusterArray(storagePoolBundle2.getCluster());
            if (!areSortedArraysEqual(sortedClusters1, sortedClusters2)) {
                errorMessage = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_GROUP_CONFLICT");
                valid = false;
                break;
            }

            LUNMapping[] sortedLUNMappings1 = sortLUNMappingArray(storagePoolBundle1.getLunMapping());
            LUNMapping[] sortedLUNMappings2 = sortLUNMappingArray(storagePoolBundle2.getLunMapping());
            if (!areSortedArraysEqual(sortedLUNMappings1, sortedLUNMappings2)) {
                errorMessage = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_LUN_MAPPING_CONFLICT");
                valid = false;
                break;
            }

            // Host port type labels come from the array-level part of each bundle rather than from
            // the storage pool bundle.
            UserAssignedLabel[] sortedHostTypes1 = sortUserAssignedLabels(objectBundles[i].getSa().getHostPortType());
            UserAssignedLabel[] sortedHostTypes2 = sortUserAssignedLabels(objectBundles[i + 1].getSa().getHostPortType());
            if (!areSortedArraysEqual(sortedHostTypes1, sortedHostTypes2)) {
                errorMessage = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_PORT_TYPE_CONFLICT");
                valid = false;
                break;
            }

            // Example: three host type labels give a maximum index of 2, so a default index of 3,
            // or any host port whose type index is 3, is reported as a host port type conflict.
            // Both checks use controller i's data, which already matched controller i+1 above.
            int maxHostPortTypeIndex = sortedHostTypes1.length - 1;
            if (objectBundles[i].getSa().getDefaultHostPortTypeIndex() > maxHostPortTypeIndex) {
                errorMessage = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_PORT_TYPE_CONFLICT");
                valid = false;
                break;
            }

            for (int j = 0; j < sortedHostPorts1.length; j++) {
                if (sortedHostPorts1[j].getHostPortTypeIndex() > maxHostPortTypeIndex) {
                    errorMessage = Resource.getString("DETAILS_AREA_OBJECT_GRAPH_HOST_PORT_TYPE_CONFLICT");
                    valid = false;
                    break;
                }
            }
        }

        if (valid) {
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                    Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
        } else {
            // Only the first conflict's message is reported, as the event value and as the log
            // text.
            m_PropertyChangeSupport.firePropertyChange("ObjectGraphsInconsistent", null, errorMessage);
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_OBJECT_GRAPH_DATA_OPERATION"),
                    errorMessage);
        }

        return valid;
    }

    /**
     * Checks whether a CM is synchronized.
     *
     * @param controller the controller to check
     * @return true, if controller is synchronized
     */
    private boolean checkControllerSynchronization(ControllerInfo controller)
            throws UnsupportedEncodingException, ManagementOperationFailedException
    {
        String result = null;
        boolean controllerSynchronized;

        // The unsynchronized marker text comes from Resource and is searched as a substring of the
        // summary output; a null summary counts as synchronized.
        result = m_StorageArrayFacade.exeShellCommand(controller, "arrayPrintSummary");

        if ((result != null) && (result.indexOf(Resource.getString("CONTROLLERS_UNSYNCHRONIZED_MESSAGE")) > -1)) {
            controllerSynchronized = false;
            m_PropertyChangeSupport.firePropertyChange("ControllerUnsynchronized", null, controller.getControllerSlotName());
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                    MessageFormat.format(Resource.getString("DETAILS_AREA_CONTROLLER_UNSYNCHRONIZED"),
                            controller.getControllerSlotName()));
        } else {
            controllerSynchronized = true;
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_SYNCH_OPERATION"),
                    MessageFormat.format(Resource.getString("LOG_UPGRADABILITY_CHECK_CONTROLLER_TEST_PASSED"),
                            controller.getControllerSlotName()));
        }
        return controllerSynchronized;
    }

    /**
     * Check for a valid configuration database
     *
     * @return boolean success - true if the configuration database passes validation tests
     */
    private boolean checkConfigurationDatabase()
    {
        boolean status = true;

        if (m_CheckConfigurationDatabase) {
            // Validation runs on the first controller whose status is optimal, raw value 7 or
            // service mode, and on that one only. When none qualifies, the method returns true
            // without validating.
            ControllerInfo[] controllerInfo = m_StorageArrayInfo.getControllerInfos();
            for (int i = 0; i < controllerInfo.length; i++) {
                if ((controllerInfo[i].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL)
                        || (controllerInfo[i].getStatus().getValue() == 7)
                        || (controllerInfo[i].getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE)) {
                    status = verifyConfigurationDatabase(controllerInfo[i]);
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Check to see if the configuration database on the specified controller is valid
     * This code will also call the passed callback if it is to note that the
     * dbm validation error file is on the disk.
     *
     * @param controllerInfo the controller to verify
     * @return configDatabaseValid - true if the config db is valid
     */
    private boolean verifyConfigurationDatabase(ControllerInfo controllerInfo)
    {
        boolean configDatabaseValid = false;
        boolean errorOccurred = false;
        Exception e = null;

        // Only the facade and the controller vary between calls; the remaining constructor
        // arguments are fixed here.
        DbmValidation dbmValidation = new DbmValidation(null, m_StorageArrayFacade, controllerInfo, false, true, null);
        if (m_DbmValidationCallback != null) {
            dbmValidation.setErrorFileCallback(m_DbmValidationCallback);
        }
        try {
            // The boolean from startDBMValidation becomes the result; every exception path leaves
            // it false except the unsupported-procedure branch, which returns true directly.
            configDatabaseValid = dbmValidation.startDBMValidation();

            if (configDatabaseValid) {
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                        Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
            } else {
                m_PropertyChangeSupport.firePropertyChange("ConfigurationDatabaseValidation", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                        Resource.getString("DETAILS_AREA_CONFIGURATION_DATABASE_CORRUPT"));
            }
        } catch (ManagementOperationFailedException exception) {
            if (exception.getJALReturnCode().getValue() == JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE) {
                m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                        Resource.getString("CHECK_CONFIGURATION_DATABASE_ERROR_MOF_UNREACHABLE"));
            } else if (exception.getJALReturnCode().getValue() == JALReturnCode.RETCODE_PROC_UNAVAILABLE) {
                // The firmware does not support the DB Validation procedure;
                // treat the check as passed
                Trace.println(79, Level.SEVERE,
                        "The DB Validation procedure is not supported on the firmware being used.");
                // Returning here also skips handleException below.
                return true;
            } else if (exception.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) {
                m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                        Resource.getString("CHECK_CONFIGURATION_DATABASE_ERROR_MOF_OTHER"));
            } else if (exception.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_CONT_LOCKOUT) {
                m_PropertyChangeSupport.firePropertyChange("AdminPasswordLockOut", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                        Resource.getString("CHECK_CONFIGURATION_DATABASE_ERROR_MOF_OTHER"));
            } else {
                m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                        Resource.getString("CHECK_CONFIGURATION_DATABASE_ERROR_MOF_OTHER"));
            }
            // Management failures and other unexpected exceptions are passed to
            // DbmValidation.handleException after logging; the IOException branch logs and returns
            // false without calling it.
            errorOccurred = true;
            e = exception;
        } catch (IOException exception) {
            m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                    Resource.getString("CHECK_CONFIGURATION_DATABASE_IO_EXCEPTION"));
        } catch (Exception exception) {
            m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_CONFIGURATION_DATABASE"),
                    Resource.getString("CHECK_CONFIGURATION_DATABASE_EXCEPTION"));
            errorOccurred = true;
            e = exception;
        }
        if (errorOccurred) {
            dbmValidation.handleException(e);
        }
        return configDatabaseValid;
    }

    /**
     * Runs the pre-upgrade integrated health check test suite on the array.
     */
    private void integratedHealthCheck()
    {
        // Disabled by the base-class switch; when skipped, m_IntegratedHealthCheckPassed keeps its
        // true value.
        if (!m_IntegratedHealthCheck) {
            return;
        }

        HealthCheckTestSuiteReturnData suiteResults;
        try {
            // Any management failure ends the method with the integrated flag cleared and no
            // per-test logging; the return code only selects the event and the message.
            suiteResults = m_StorageArrayFacade.runPreUpgradeHealthCheck();
        } catch (ManagementOperationFailedException exception) {
            int returnCode = exception.getJALReturnCode().getValue();
            if (returnCode == 10000) {
                m_PropertyChangeSupport.firePropertyChange("ArrayIsUnresponsive", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_INTEGRATED_HEALTH_CHECK"),
                        Resource.getString("CHECK_INTEGRATED_HEALTH_CHECK_MOF_UNREACHABLE"));
            } else if (returnCode == 10026) {
                m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_INTEGRATED_HEALTH_CHECK"),
                        Resource.getString("CHECK_INTEGRATED_HEALTH_CHECK_MOF_UNAVAILABLE"));
            } else if (returnCode == 30) {
                m_PropertyChangeSupport.firePropertyChange("PasswordNotProvided", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_INTEGRATED_HEALTH_CHECK"),
                        Resource.getString("CHECK_INTEGRATED_HEALTH_CHECK_MOF_OTHER"));
            } else if (returnCode == 218) {
                m_PropertyChangeSupport.firePropertyChange("AdminPasswordLockOut", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_INTEGRATED_HEALTH_CHECK"),
                        Resource.getString("CHECK_INTEGRATED_HEALTH_CHECK_MOF_OTHER"));
            } else {
                m_PropertyChangeSupport.firePropertyChange("ErrorOccurred", null, null);
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_INTEGRATED_HEALTH_CHECK"),
                        Resource.getString("CHECK_INTEGRATED_HEALTH_CHECK_MOF_OTHER"));
            }
            m_IntegratedHealthCheckPassed = false;
            return;
        }

        // Collects messages from failed event-count threshold tests; these do not clear
        // m_IntegratedHealthCheckPassed and are fired together after the loop.
        StringBuilder melErrors = new StringBuilder();
        // One log entry per test: passed or failed with the test name, followed by its result data
        // when there is any. A failed test is also sent to fireIntegratedPropertyChange, which
        // either fires a specific event or appends to melErrors.
        for (HealthCheckTestResult testResult : suiteResults.getTestSpecificResults().getTestResultsList()) {
            StringBuilder logMessage = new StringBuilder();
            String testName = testResult.getTestName();
            if (testResult.getTestPassed()) {
                logMessage.append(MessageFormat.format(Resource.getString("LOG_UPGRADABILITY_INTEGRATED_TEST_PASSED"), testName));
            } else {
                fireIntegratedPropertyChange(testName, melErrors);
                logMessage.append(MessageFormat.format(Resource.getString("LOG_UPGRADABILITY_INTEGRATED_TEST_FAILED"), testName));
            }

            // append the test data only if there is any
            byte[] testData = testResult.getTestResultsData();
            if ((testData != null) && (testData.length > 0)) {
                logMessage.append(NEW_LINE);
                // Result bytes are decoded as US-ASCII, and the String constructor replaces any
                // byte outside that range with the replacement character.
                logMessage.append(MessageFormat.format(Resource.getString("LOG_UPGRADABILITY_INTEGRATED_TEST_DATA"), new String(testData, StandardCharsets.US_ASCII)));
            }

            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_INTEGRATED_HEALTH_CHECK"),
                    logMessage.toString());
        }
        // Example: two failed threshold tests leave A, NEW_LINE, B, NEW_LINE; cutting
        // NEW_LINE.length() characters gives A, NEW_LINE, B, fired as one
        // IntegratedMELThresholdsExceeded event.
        if (melErrors.length() > 0) {
            // remove the final new line character
            melErrors.setLength(melErrors.length() - NEW_LINE.length());
            m_PropertyChangeSupport.firePropertyChange("IntegratedMELThresholdsExceeded", null, melErrors.toString());
        }

        // fire error and log to recovery action if needed
        RecoveryActionProperty propertyValue = null;
        String recoveryAction;
        // The suite's recommended recovery action: 1 means no action and fires nothing; 2, 3 and 4
        // fire a RecoveryAction event with the matching action type. Any other value is traced
        // and, with assertions enabled, raises an AssertionError before the unknown-action text is
        // used.
        int actionValue = suiteResults.getRecoveryAction().getValue();
        switch (actionValue) {
            case 1:
                recoveryAction = Resource.getString("LOG_UPGRADABILITY_INTEGRATED_TEST_RECOVERY_NO_ACTION");
                break;
            case 2:
                recoveryAction = Resource.getString("LOG_UPGRADABILITY_INTEGRATED_TEST_RECOVERY_SUPPORT");
                propertyValue = new RecoveryActionProperty(RecoveryActionProperty.ActionType.CALL_SUPPORT);
                break;
            case 3:
                recoveryAction = Resource.getString("LOG_UPGRADABILITY_INTEGRATED_TEST_RECOVERY_GURU");
                propertyValue = new RecoveryActionProperty(RecoveryActionProperty.ActionType.CORRECT_FAILURES);
                break;
            case 4:
                recoveryAction = Resource.getString("LOG_UPGRADABILITY_INTEGRATED_TEST_RECOVERY_WAIT_FOR_OPS");
                propertyValue = new RecoveryActionProperty(RecoveryActionProperty.ActionType.WAIT_FOR_OPS);
                break;
            default:
                m_Trace.println(Level.WARNING, "Unknown recovery action value: {0}", actionValue);
                assert false : actionValue;
                recoveryAction = Resource.getString("LOG_UPGRADABILITY_INTEGRATED_TEST_RECOVERY_UNKNOWN");
        }

        if (propertyValue != null) {
            m_PropertyChangeSupport.firePropertyChange("RecoveryAction", null, propertyValue);
        }

        // The summary uses the suite's own all-passed flag; the recovery text appears only when
        // some test failed.
        if (suiteResults.getAllTestsPassed()) {
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_INTEGRATED_HEALTH_CHECK"),
                    Resource.getString("LOG_UPGRADABILITY_INTEGRATED_TEST_ALL_PASSED"));
        } else {
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_INTEGRATED_HEALTH_CHECK"),
                    MessageFormat.format(Resource.getString("LOG_UPGRADABILITY_INTEGRATED_TEST_NOT_ALL_PASSED"),
                            recoveryAction));
        }
    }

    /**
     * Triggers a property change event corresponding to the integrated test that failed.  Note that
     * the ones with null names are the MEL related entries, and require concatenation rather than
     * a simple property change.
     *
     * @param testName  the name of the integrated test (from the SYMbol)
     * @param melErrors a <code>StringBuilder</code> for concatenating any MEL threshold messages
     */
    private void fireIntegratedPropertyChange(String testName, StringBuilder melErrors)
    {
        String propertyName = null;
        String propertyValue = null;

        // A switch on a String compares with equals, so names must match exactly, and a null
        // testName throws NullPointerException.
        switch (testName) {
            case INTEGRATED_TEST_FAILED_DRIVES_PRESENT:
                propertyName = "IntegratedDriveFailed";
                m_IntegratedHealthCheckPassed = false;
                break;
            case INTEGRATED_TEST_CONTROLLERS_OPTIMAL:
                propertyName = "IntegratedNonoptimalController";
                m_IntegratedHealthCheckPassed = false;
                break;
            case INTEGRATED_TEST_HOT_SPARES_IN_USE:
                propertyName = "IntegratedHotSpareInUse";
                m_IntegratedHealthCheckPassed = false;
                break;
            case INTEGRATED_TEST_VOLUME_GROUPS_COMPLETE:
                propertyName = "IntegratedVolumeGroupIncomplete";
                m_IntegratedHealthCheckPassed = false;
                break;
            case INTEGRATED_TEST_OPTIMAL_DRIVE_AVAILABLE:
                propertyName = "IntegratedDriveCount";
                m_IntegratedHealthCheckPassed = false;
                break;
            case INTEGRATED_TEST_EXCLUSIVE_OPERATIONS:
                propertyName = "IntegratedExclusiveOperationInProgress";
                m_IntegratedHealthCheckPassed = false;
                break;
            case INTEGRATED_TEST_SPM_VERIFY_DATABASE:
                propertyName = "IntegratedCorruptSPMDatabase";
                m_IntegratedHealthCheckPassed = false;
                break;
            case INTEGRATED_TEST_VERIFY_DB_CONFIGURATION:
                propertyName = "IntegratedConfigurationDatabaseValidation";
                m_IntegratedHealthCheckPassed = false;
                break;
            case INTEGRATED_TEST_NVSRAM_VERSION_MATCHES:
                propertyName = "IntegratedNVSRAMVersionMismatch";
                m_IntegratedHealthCheckPassed = false;
                break;
            case INTEGRATED_TEST_CFW_VERSION_MATCHES:
                propertyName = "IntegratedCFWVersionMismatch";
                m_IntegratedHealthCheckPassed = false;
                break;
            case INTEGRATED_TEST_DB_SUBRECORDS_VALIDATION:
                propertyName = "DBSubRecordsInvalid";
                m_IntegratedHealthCheckPassed = false;
                break;
            // Threshold tests append a message and NEW_LINE instead of firing;
            // integratedHealthCheck fires them as one event after its loop.
            case INTEGRATED_TEST_DDE_EVENT_COUNT_THRESHOLD:
                melErrors.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_DESTINATION_DRIVER_EVENTS"));
                melErrors.append(NEW_LINE);
                break;
            case INTEGRATED_TEST_MODE_SELECT_2C_EVENT_COUNT_THRESHOLD:
                melErrors.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_PAGE_2C_EVENTS"));
                melErrors.append(NEW_LINE);
                break;
            case INTEGRATED_TEST_CONTROLLER_OFFLINE_OR_SM_EVENT_COUNT_THRESHOLD:
                melErrors.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_OFFLINE_EVENTS"));
                melErrors.append(NEW_LINE);
                break;
            case INTEGRATED_TEST_DEGRADED_DRIVE_CHANNEL_EVENT_COUNT_THRESHOLD:
                melErrors.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_DEGRADED_DRIVE_CHANNEL_EVENTS"));
                melErrors.append(NEW_LINE);
                break;
            case INTEGRATED_TEST_HOST_SIDE_ERROR_EVENT_COUNT_THRESHOLD:
                melErrors.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_HOST_SIDE_CHANNEL_ERRORS"));
                melErrors.append(NEW_LINE);
                break;
            case INTEGRATED_TEST_CRITICAL_EVENT_COUNT_THRESHOLD:
                melErrors.append(Resource.getString("LOG_CHECK_MEL_TOO_MANY_CRITICAL"));
                melErrors.append(NEW_LINE);
                break;
            default:
                // An unrecognized name is traced and, with assertions enabled, throws
                // AssertionError; otherwise nothing is fired and the integrated flag is unchanged.
                m_Trace.println(Level.WARNING, "Unknown health check test name: {0}", testName);
                assert false : testName;
        }

        // propertyValue is never assigned, so every event fired here carries null as its new
        // value.
        if (propertyName != null) {
            m_PropertyChangeSupport.firePropertyChange(propertyName, null, propertyValue);
        }
    }

    /**
     * Check to see if the given objects are equal. This is done by serializing the two objects and
     * then comparing the serialization array. Assumptions - - Implementations of 'Serializable' are
     * deterministic. - Equal objects serialize to identical arrays. - Equal objects have the same
     * reference number table.
     *
     * @param o1 the first Object
     * @param o2 the second Object
     * @return true, if successful
     */
    private boolean areObjectsEqual(Serializable o1, Serializable o2)
    {
        // Each object gets its own stream so both serializations begin with a fresh header and
        // handle table, which makes a byte-for-byte comparison meaningful.
        ByteArrayOutputStream bOut1 = new ByteArrayOutputStream();
        ByteArrayOutputStream bOut2 = new ByteArrayOutputStream();

        try {
            ObjectOutput objectOut1 = new ObjectOutputStream(bOut1);
            objectOut1.writeObject(o1);
            // Flushing moves the stream's buffered block data into the byte array before it is
            // read.
            objectOut1.flush();
            ObjectOutput objectOut2 = new ObjectOutputStream(bOut2);
            objectOut2.writeObject(o2);
            objectOut2.flush();
        } catch (IOException exception) {
            // Cannot serialize objects.
            Trace.println(79, Level.ALL, "IOException in CheckConditionsThread.areObjectsEqual");
            Trace.printStackTrace(79, Level.ALL, exception);
            // A serialization failure counts as not equal, which checkObjectGraphValidity then
            // reports as a conflict.
            return false;
        }

        // Identical bytes mean identical serialized field values and class descriptors, so objects
        // of different classes with the same fields still differ.
        byte[] sortedObjArray1 = bOut1.toByteArray();
        byte[] sortedObjArray2 = bOut2.toByteArray();

        // if the serialized arrays are identical, we have equality in the values an references
        // for the objects.
        return Arrays.equals(sortedObjArray1, sortedObjArray2);
    }

    /**
     * Check to see if the given already-sorted object arrays are equal. This is done by serializing
     * the two arrays of objects and then comparing the serialization array. Assumptions - -
     * Implementations of Serializable are deterministic. - Equal objects serialize to identical
     * arrays. - Equal objects have the same reference number table.
     *
     * @param array1 The first array of Object's
     * @param array2 The second array of Object's
     * @return true, if successful
     */
    private boolean areSortedArraysEqual(Serializable[] array1, Serializable[] array2)
    {
        // Two nulls are equal, one null is not, and different lengths are not; otherwise elements
        // are compared pairwise, so order matters and callers sort first. The sort helpers turn
        // null input into empty arrays, so a null list and an empty list compare equal after
        // sorting.
        if ((array1 == null) && (array2 == null))
            return true;
        else if ((array1 == null) || (array2 == null))
            return false;
        else if (array1.length != array2.length)
            return false;
        else
            for (int i = 0; i < array1.length; i++) {
                if (!areObjectsEqual(array1[i], array2[i]))
                    return false;
            }

        return true;
    }

    /**
     * Bubble sort of hosts, by ref number
     *
     * @param hosts - array of hosts to be sorted
     * @return a sorted version of the array, by ref number
     */
    private Host[] sortHostArray(Host[] hosts)
    {
        boolean notSorted = true;

        // Null input yields an empty array rather than null.
        if (hosts == null) {
            Trace.getComponent(16).println(Level.INFO, "Host are Null in sortHostArraymethod");
            return new Host[0];
        } else {
            Host[] sortedHosts = new Host[hosts.length];
            // Sorts a copy so the caller's array keeps its order; the Host elements themselves are
            // shared.
            System.arraycopy(hosts, 0, sortedHosts, 0, hosts.length);

            Trace.getComponent(16).println(Level.INFO, "sortHostArray method - Number of hosts are:" + sortedHosts.length);

            // Bubble sort: passes repeat until one makes no swap. compareBytes returns 1 when the
            // left token is smaller, so such pairs swap and tokens end up from largest to smallest
            // by signed byte. Example: tokens {1} then {2} compare as 1 and become {2}, {1}.
            while (notSorted) {
                notSorted = false;
                for (int i = 0; i < sortedHosts.length - 1; i++) {
                    Host host1 = sortedHosts[i];
                    Host host2 = sortedHosts[i + 1];
                    // Every comparison traces both refs and labels through toString, so elements,
                    // refs and labels must all be non-null.
                    Trace.getComponent(16).println(Level.INFO,
                            "sortHostArray method - Host1 ref: " + host1.getHostRef().toString() +
                                    "Host1 label: " + host1.getLabel().toString() +
                                    "Host2 ref: " + host2.getHostRef().toString() +
                                    "Host2 label: " + host2.getLabel().toString());

                    // Equal tokens give 0 and stay in place, so each pass can end without a swap
                    // and the loop terminates.
                    if (compareBytes(host1.getHostRef().getRefToken(), host2.getHostRef().getRefToken()) == 1) {
                        sortedHosts[i] = host2;
                        sortedHosts[i + 1] = host1;
                        notSorted = true;
                    }
                }
            }// end while
            return sortedHosts;
        }
    }

    /**
     * Bubble sort of HostPort's, by ref number
     *
     * @param hostPorts - array of host ports to be sorted
     * @return a sorted version of the array, by ref number
     */
    private HostPort[] sortHostPortArray(HostPort[] hostPorts)
    {
        boolean notSorted = true;

        // Null input yields an empty array rather than null.
        if (hostPorts == null) {
            Trace.getComponent(16).println(Level.INFO, "Host ports are Null in sortHostPortArray method");
            return new HostPort[0];
        } else {
            // Sorts a copy by host port reference token, with the same descending order and
            // termination as sortHostArray.
            HostPort[] sortedHostPorts = new HostPort[hostPorts.length];
            System.arraycopy(hostPorts, 0, sortedHostPorts, 0, hostPorts.length);

            Trace.getComponent(16).println(Level.INFO, "sortHostPortArray method - Number of host ports are:" + sortedHostPorts.length);

            while (notSorted) {
                notSorted = false;
                for (int i = 0; i < sortedHostPorts.length - 1; i++) {
                    HostPort hostPort1 = sortedHostPorts[i];
                    HostPort hostPort2 = sortedHostPorts[i + 1];
                    // Each comparison traces both host port names, so elements and their names
                    // must be non-null.
                    Trace.getComponent(16).println(Level.INFO,
                            "sortHostArray method - Host port 1 name: " + hostPort1.getHostPortName().toString() +
                                    "Host port 2 name: " + hostPort2.getHostPortName().toString());

                    if (compareBytes(hostPort1.getHostPortRef().getRefToken(), hostPort2.getHostPortRef().getRefToken()) == 1) {
                        sortedHostPorts[i] = hostPort2;
                        sortedHostPorts[i + 1] = hostPort1;
                        notSorted = true;
                    }
                }
            }
            return sortedHostPorts;
        }
    }

    /**
     * Bubble sort of clusters, by ref number
     *
     * @param clusters - array of clusters to be sorted
     * @return a sorted version of the array, by ref number
     */
    private Cluster[] sortClusterArray(Cluster[] clusters)
    {
        boolean notSorted = true;

        // Null input yields an empty array rather than null.
        if (clusters == null) {
            Trace.getComponent(16).println(Level.INFO, "Clusters are Null in sortClusterArray method");
            return new Cluster[0];
        } else {
            // Sorts a copy by cluster reference token, with the same descending order as
            // sortHostArray.
            Cluster[] sortedClusters = new Cluster[clusters.length];
            System.arraycopy(clusters, 0, sortedClusters, 0, clusters.length);

            Trace.getComponent(16).println(Level.INFO, "sortClusterArray method - Number of clusters are:" + sortedClusters.length);

            while (notSorted) {
                notSorted = false;
                for (int i = 0; i < sortedClusters.length - 1; i++) {
                    Cluster cluster1 = sortedClusters[i];
                    Cluster cluster2 = sortedClusters[i + 1];
                    Trace.getComponent(16).println(Level.INFO,
                            "sortClusterArray method - Cluster 1 ref: " + cluster1.getClusterRef().toString() +
                                    "Cluster 2 ref: " + cluster2.getClusterRef().toString());

                    if (compareBytes(cluster1.getClusterRef().getRefToken(), cluster2.getClusterRef().getRefToken()) == 1) {
                        sortedClusters[i] = cluster2;
                        sortedClusters[i + 1] = cluster1;
                        notSorted = true;
                    }
                }
            }
            return sortedClusters;
        }
    }

    /**
     * Bubble sort of LUNMappings, by ref number
     *
     * @param lunMappings - array of LUNMappings to be sorted
     * @return a sorted version of the array, by ref number
     */
    private LUNMapping[] sortLUNMappingArray(LUNMapping[] lunMappings)
    {
        boolean notSorted = true;

        // Null input yields an empty array rather than null.
        if (lunMappings == null) {
            Trace.getComponent(16).println(Level.INFO, "Lun mappings are Null in sortLUNMappingArray method");
            return new LUNMapping[0];
        } else {
            // Sorts a copy by LUN mapping reference token, with the same descending order as
            // sortHostArray.
            LUNMapping[] sortedLUNMappings = new LUNMapping[lunMappings.length];
            System.arraycopy(lunMappings, 0, sortedLUNMappings, 0, lunMappings.length);

            Trace.getComponent(16).println(Level.INFO, "sortLUNMappingArray method - Number of lun mapping are:" + sortedLUNMappings.length);

            while (notSorted) {
                notSorted = false;
                for (int i = 0; i < sortedLUNMappings.length - 1; i++) {
                    LUNMapping lunMapping1 = sortedLUNMappings[i];
                    LUNMapping lunMapping2 = sortedLUNMappings[i + 1];
                    Trace.getComponent(16).println(Level.INFO,
                            "sortLUNMappingArray method - Lun 1: " + lunMapping1.getLun() +
                                    "Lun 2: " + lunMapping2.getLun());

                    if (compareBytes(lunMapping1.getLunMappingRef().getRefToken(), lunMapping2.getLunMappingRef().getRefToken()) == 1) {
                        sortedLUNMappings[i] = lunMapping2;
                        sortedLUNMappings[i + 1] = lunMapping1;
                        notSorted = true;
                    }
                }
            }
            return sortedLUNMappings;
        }

    }

    /**
     * Bubble sort of UserAssignedLabels, by value
     *
     * @param userAssignedLabels - array of UserAssignedLabels to be sorted
     * @return a sorted version of the array, by value
     */
    private UserAssignedLabel[] sortUserAssignedLabels(UserAssignedLabel[] userAssignedLabels)
    {
        boolean notSorted = true;

        // Null input yields an empty array rather than null.
        if (userAssignedLabels == null) {
            Trace.getComponent(16).println(Level.INFO, "userAssignedLabels are Null in sortUserAssignedLabels method");
            return new UserAssignedLabel[0];
        } else {
            // Unlike the other sorts, this one orders by the label bytes themselves rather than by
            // a reference token, again from largest to smallest.
            UserAssignedLabel[] sortedUALs = new UserAssignedLabel[userAssignedLabels.length];
            System.arraycopy(userAssignedLabels, 0, sortedUALs, 0, userAssignedLabels.length);

            Trace.getComponent(16).println(Level.INFO, "sortUserAssignedLabels method - Number of UserAssignedLabels are:" + sortedUALs.length);

            while (notSorted) {
                notSorted = false;
                for (int i = 0; i < sortedUALs.length - 1; i++) {
                    UserAssignedLabel userAssignedLabel1 = sortedUALs[i];
                    UserAssignedLabel userAssignedLabel2 = sortedUALs[i + 1];
                    Trace.getComponent(16).println(Level.INFO,
                            "sortUserAssignedLabels method -userAssignedLabel1: " + userAssignedLabel1.toString() +
                                    "userAssignedLabel2: " + userAssignedLabel2.toString());

                    if (compareBytes(userAssignedLabel1.getValue(), userAssignedLabel2.getValue()) == 1) {
                        sortedUALs[i] = userAssignedLabel2;
                        sortedUALs[i + 1] = userAssignedLabel1;
                        notSorted = true;
                    }
                }
            }
            return sortedUALs;
        }

    }

    /*
     * Compare 2 byte arrays element by element, and return result of the first comparison
     * that shows the first array is larger, smaller, or equal, returning -1, 1, or 0 respectively.
     */
    private int compareBytes(byte[] bytes1, byte[] bytes2)
    {
        // Compares signed bytes position by position up to the shorter length; the first
        // difference decides, returning -1 when the first array is greater and 1 when it is
        // smaller. Example: {5, 1} against {5, 3} differs at index 1 where 1 < 3, giving 1. A byte
        // of 0x80 is -128 and so ranks below 0x01.
        for (int i = 0; ((i < bytes1.length) && (i < bytes2.length)); i++) {
            if (bytes1[i] > bytes2[i]) {
                return -1;
            } else if (bytes1[i] < bytes2[i]) {
                return 1;
            }
        }

        // With a common prefix, the longer array counts as greater: {1, 2} against {1} returns -1,
        // and identical arrays return 0.
        if (bytes1.length > bytes2.length) {
            return -1;
        } else if (bytes1.length < bytes2.length) {
            return 1;
        } else {
            return 0;
        }
    }

    /*
     * return the raid core level currently running in the attached array
     */
    private RaidCoreLevel getRaidCoreLevel()
    {
        // The firmware version string must have at least five characters, or substring throws
        // StringIndexOutOfBoundsException.
        RaidCoreLevel raidCoreLevel;
        /* Characters 1 to 4 of the firmware version string are compared against "7.10" */

        String currentFWVersion = m_StorageArrayFacade.getStorageArrayInfo().getFwVersionString().substring(1, 5);

        // The comparison is lexicographic on characters: "7.05" is less than "7.10" and gives
        // RaidCore1, while "7.10" or "7.86" gives RaidCore2.
        if (currentFWVersion.compareTo("7.10") < 0) {
            raidCoreLevel = RaidCoreLevel.RaidCore1;
        } else {
            raidCoreLevel = RaidCoreLevel.RaidCore2;
        }

        return raidCoreLevel;
    }

    /**
     * Checks that at least one optimal drive is available.
     *
     * @return boolean
     */
    private boolean checkDrivesAvailability()
    {
        boolean status = true;
        // When the drive-count switch is off, the flag stays true and the passed line below is
        // still logged.
        if (m_checkDriveCount) {
            if (!m_DriveAvailableAndOptimal) {
                m_PropertyChangeSupport.firePropertyChange("DriveCount", null, null);
                m_DrivesAvailable = false;
                m_CFWLogger.logToUser(m_StorageArrayInfo,
                        Resource.getString("LOG_UPGRADABILITY_CHECK_DRIVES_AVAILABILITY_OPERATION"),
                        Resource.getString("DETAILS_AREA_DRIVES_NOT_PRESENT"));

                // run stops on this result, since the checks after it need an optimal drive to
                // give meaningful answers.
                status = false;
            }
        }

        if (m_DrivesAvailable) {
            m_CFWLogger.logToUser(m_StorageArrayInfo,
                    Resource.getString("LOG_UPGRADABILITY_CHECK_DRIVES_AVAILABILITY_OPERATION"),
                    Resource.getString("LOG_UPGRADABILITY_CHECK_TEST_PASSED"));
        }

        return status;
    }

    /**
     * Determines whether at least one optimal drive exists in the array.
     */
    private void isDriveAvailableAndOptimalInArray()
    {
        DriveInfo[] driveInfos;
        // Reads the facade's current info rather than m_StorageArrayInfo, so the constructor can
        // call it before checkStartUp sets that field.
        driveInfos = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
        // Reset before scanning so a previous true does not survive; an empty drive list leaves
        // the flag false.
        m_DriveAvailableAndOptimal = false;

        for (int x = 0; x < driveInfos.length; x++) {
            if (driveInfos[x].getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL) {
                m_DriveAvailableAndOptimal = true;
                break;
            }
        }
    }

    /**
     * getLocationString().
     *
     * @param drive the drive
     * @return String
     */
    private String getLocationString(DriveInfo drive)
    {
        String driveLocation;
        // The tray id comes through the drive's location info; both formats take the drive's
        // position name as their last argument.
        int trayId = drive.getLocationInfo().getTrayInfo().getTrayId();

        // A drawer location of zero or more selects the tray-drawer-slot format with three
        // arguments; a negative value selects the tray-slot format with two.
        if (drive.getDrawerLocation() >= 0) {
            driveLocation = MessageFormat.format(Resource.getString("TRAY_DRAWER_SLOT"),
                    new Object[] {
                            trayId,
                            drive.getDrawerLocation(),
                            drive.getPositionName() });
        } else {
            driveLocation = MessageFormat.format(Resource.getString("TRAY_SLOT"),
                    new Object[] { trayId, drive.getPositionName() });
        }
        return driveLocation;
    }
}
