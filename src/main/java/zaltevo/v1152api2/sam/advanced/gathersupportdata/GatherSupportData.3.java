/*
 * Gathers support data from a storage array one item at a time, writing each item into its own
 * file under a target directory and reporting progress to an optional parent listener.
 * gatherOneItem picks a gather routine by the item's ID and turns the returned status into a
 * localized message. It records the result with the manifest generator when one is set and adds
 * the titles of failed items to m_UnableToGather. Helpers such as saveGatheredDataStringIntoFile
 * and gatherStorageArrayProfile add to a shared failure message list, which gatherOneItem clears
 * at the start of each item so the messages belong to that item only. Progress is a running
 * percentage advanced by a fixed step per item.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;
import zaltevo.shared.CSBSubsetItemInfo;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.profile.Profile;
import zaltevo.v1152api2.sam.storage.StorageUtils;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.symbol.IOInterfaceTypeData;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public class GatherSupportData extends Thread
{

    /**
     * Localized status words appended after the item title and separator to build the progress
     * messages shown for each item.
     */
    private static final String GATHERING = Resource.getString("GATHERING");
    private static final String FAILED = Resource.getString("FAILED");
    private static final String COMPLETED = Resource.getString("COMPLETED");
    private static final String PARTIAL = Resource.getString("PARTIAL");
    /**
     * The platform line separator ends each progress message and separates the titles collected in
     * m_UnableToGather.
     */
    private static final String NEWLINE = System.getProperty("line.separator");
    /**
     * Errors and failures go to this trace component, while normal per-item progress goes to the
     * support data component below.
     */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);
    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");

    /**
     * gatherOneItem clears this list before each item, so it must hold a list before any item is
     * gathered; the helpers then append the failures seen for the current item.
     */
    private List<String> m_CollectionFailureMessageList = null;

    private GatherSupportDataInterface m_Parent;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo;
    /**
     * Directory in which each item's output file is created, combined with the file name from the
     * item info.
     */
    private String m_Path = "";
    /**
     * Accumulates the title of every item whose outcome is neither complete, partial nor unknown,
     * one title per line.
     */
    private String m_UnableToGather = "";
    /**
     * Percentage step added after each item starts; being static, one value is shared by every
     * instance of this class.
     */
    private static double m_PercentDelta;
    /**
     * Running progress value; it is truncated to an int when reported, so 12.5 is shown as 12.
     */
    private double m_PercentCompleted = 0;
    /**
     * Generates the manifest that records the collection status of each gathered item.
     */
    private CSBManifestXMLGenerator m_ManifestXMLGenerator;

    /**
     * Sequence number recorded in the manifest for each collected item.
     */
    private long m_SequenceNumber;

    /**
     * Writes the whole string to the file as UTF-8, replacing any earlier content, and returns
     * false only when opening or writing throws an IOException.
     */
    private boolean saveGatheredDataStringIntoFile(String data, File outFile)
    {
        boolean success = true;
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        // Kept only for the trace messages on failure.
        String filename = outFile.getName();

        //first delete the file if already exists
        if (outFile.exists())
        {
            // The delete result is not checked; if it fails, FileOutputStream still truncates the
            // existing file when it opens it.
            outFile.delete();
        }

        //create file
        try
        {
            fileOutputStream = new FileOutputStream(outFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            outputStreamWriter.write(data);
        }
        catch (IOException ioException)
        {
            // A failed write is reported to callers through the return value and through the
            // item's failure messages, not by an exception.
            success = false;
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Failed to write " + filename, new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
        }
        finally
        {
            // Closing the writer also closes the underlying stream and flushes buffered
            // characters. A close failure is only traced as a warning and leaves the result true.
            if (outputStreamWriter != null)
            {
                try
                {
                    outputStreamWriter.close();
                }
                catch (IOException ioException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Failed to close " + filename, new Object[0]);
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING, ioException);
                }
            }
        }
        return success;
    }

    // checks if any of the given interfaces has the given interface type
    private boolean checkForInterface(IOInterfaceTypeData[] interfaces, int ioType)
    {
        // Linear scan that stops at the first match; an empty array gives false.
        for (IOInterfaceTypeData intfc : interfaces)
        {
            if (intfc.getInterfaceType().getValue() == ioType)
                return true;
        }
        return false;
    }

    /**
     * Only the controller at index 0 is inspected, so the array info must hold at least one
     * controller.
     */
    private boolean containsDriveIOInterface(int ioType)
    {
        ControllerInfo[] controllerInfos = m_SAInfo.getControllerInfos();
        IOInterfaceTypeData[] driveInterfaces = controllerInfos[0].getDriveInterfaces();
        return checkForInterface(driveInterfaces, ioType);
    }

    /**
     * Same as the drive check but over the host interfaces of the controller at index 0.
     */
    private boolean containsHostIOInterface(int ioType)
    {
        ControllerInfo[] controllerInfos = m_SAInfo.getControllerInfos();
        IOInterfaceTypeData[] hostInterfaces = controllerInfos[0].getHostInterfaces();
        return checkForInterface(hostInterfaces, ioType);
    }

    // Gather the storage array profile.
    private CSBSubsetItemCollectionStatus gatherStorageArrayProfile(File outFile)
    {
        Profile profile = null;
        String data = "";
        // Assume nothing was collected.
        boolean isAnySuccessfulCollection = false;

        // isAnySuccessfulCollection stays false if anything before the status generator is read
        // throws, so such a failure reports nothing collected.
        try
        {
            // Generate the profile under an English locale lock; the lock is released in the
            // finally block.
            BaseResource.lockForLocale(Locale.ENGLISH);
            // The profile is built while the English locale lock is held, so its text is produced
            // under Locale.ENGLISH whatever the user's locale is.
            profile = new Profile(m_Facade);
            data = profile.getProfileString();
            // The profile's status generator supplies both the failure text and whether any part
            // of the profile was gathered, so one profile can be partly successful.
            addCollectionFailureMessage(profile.getCSBSubsetItemStatusGenerator().getFailureMessage());
            isAnySuccessfulCollection = profile.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();

            // Even a fully built profile counts as nothing collected if it cannot be written to
            // disk.
            if (!saveGatheredDataStringIntoFile(data, outFile))
            {
                isAnySuccessfulCollection = false;
            }
        }
        catch (Exception e)
        {
            // The exception text becomes the item's failure message so it reaches the manifest.
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Storage array profile, " + e.toString(), new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {
            // This is here to ensure that any lock obtained in the try block is released.
            BaseResource.unlock();
        }

        // The final status is derived only from whether anything was collected; the failure
        // messages are kept separately in the list.
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    // Gather data for a specific CSBSubsetItemID and save the gathered data into the designated
    // file.
    private void gatherOneItem(CSBSubsetItemInfo csbSubsetItemInfo)
    {
        // The description is used as the title in progress messages and in m_UnableToGather, and
        // the file name places the output under m_Path.
        String dataItemTitle = csbSubsetItemInfo.getDescription();
        String dataItemFileName = csbSubsetItemInfo.getFileName();
        // Add the status message
        String message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + GATHERING;
        File outFile = new File(m_Path, dataItemFileName);
        // Set for IDs with no gather routine; it forces the final status to UNKNOWN and zeroes the
        // timing.
        boolean unKnownItem = false;
        // Assume the data will not be collected.
        CSBSubsetItemCollectionStatus collectionStatus = CSBSubsetItemCollectionStatus.UNKNOWN;

        // Clear the failure messages left from the previous item.
        m_CollectionFailureMessageList.clear();
        // The progress report uses the percentage from before this item's step. With a value of 10
        // and a step of 5, this reports 10 with the gathering message, and the final report after
        // the switch uses 15.
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, message, new Object[0]);
        updateProgress((int) m_PercentCompleted, message + NEWLINE);
        m_PercentCompleted += m_PercentDelta;
        // Start time in milliseconds, recorded in the manifest together with the elapsed time.
        long itemCollectionStartTime = System.currentTimeMillis();

        try
        {
            // Each branch calls one gather routine that writes to outFile and returns a status.
            // Paired _A and _B items pass controller slot 1 or 2, or the controller found at that
            // slot.
            switch (csbSubsetItemInfo.getItemID())
            {
                case SAS_PHY_ERROR_LOGS:
                    collectionStatus = gatherSasPhyErrorLogs(outFile);
                    break;
                case PERFORMANCE_RING_DATA_A:
                    collectionStatus = gatherPerformanceRingData(outFile, 1);
                    break;
                case PERFORMANCE_RING_DATA_B:
                    collectionStatus = gatherPerformanceRingData(outFile, 2);
                    break;
                case DRIVE_HEALTH_DATA:
                    collectionStatus = gatherDriveHealthSupportData(outFile);
                    break;
                case DPL_CORE_DUMP_INFO:
                    collectionStatus = gatherDPLCoreDumpInfo(outFile);
                    break;
                case DPL_CORE_DUMP:
                    collectionStatus = gatherDPLCoreDump(outFile);
                    break;
                case AUTO_LOAD_BALANCE_STATS_A:
                    collectionStatus = gatherAutoLoadBalancingStats(outFile, 1);
                    break;
                case AUTO_LOAD_BALANCE_STATS_B:
                    collectionStatus = gatherAutoLoadBalancingStats(outFile, 2);
                    break;
                case WLC_DUMP_LOGS_A:
                    // The controller for slot 1 is looked up from the facade's current array info
                    // each time this item is gathered.
                    collectionStatus = gatherWLCLogsSupportData(outFile, StorageUtils.getControllerAtSlot(1, m_Facade.getStorageArrayInfo()));
                    break;
                case WLC_DUMP_LOGS_B:
                    collectionStatus = gatherWLCLogsSupportData(outFile, StorageUtils.getControllerAtSlot(2, m_Facade.getStorageArrayInfo()));
                    break;
                case DOM0_WEEKLY_JOURNAL_A:
                // All the journal, diagnostics, core file and CBA items share one routine, which
                // receives the item ID to choose what to fetch.
                case DOM0_WEEKLY_JOURNAL_B:
                case DOM0_COMPLETE_JOURNAL_A:
                case DOM0_COMPLETE_JOURNAL_B:
                case DOM0_MISC_LOGS_A:
                case DOM0_MISC_LOGS_B:
                case DOM0_DAILY_DIAGS_A:
                case DOM0_DAILY_DIAGS_B:
                case DOM0_WEEKLY_DIAGS_A:
                case DOM0_WEEKLY_DIAGS_B:
                case DOM0_CORE_FILES_A:
                case DOM0_CORE_FILES_B:
                case CBA_CONFIG_A:
                case CBA_CONFIG_B:
                case CBA_INFO_A:
                case CBA_INFO_B:
                    collectionStatus = gatherDom0SupportData(csbSubsetItemInfo.getItemID(), outFile);
                    break;
                case WEB_SERVER_RUNTIME_INFO:
                // These items share one routine that is told by item ID which content to fetch.
                case WEB_SERVER_TRACE_LOG_A:
                case WEB_SERVER_TRACE_LOG_B:
                case WEB_SERVER_CLIENT_INFO:
                case VEOS_CUMULATIVE_PERF_STATISTICS:
                case MANAGEABILITY_PROFILE:
                    collectionStatus = gatherProviderContent(csbSubsetItemInfo.getItemID(), outFile);
                    break;
                case ISCSI_SESSIONS_CONNECTIONS:
                    collectionStatus = gatherIscsiSessionsConnectionsData(outFile);
                    break;
                case ISCSI_STATISTICS:
                    collectionStatus = gatherIscsiStatistics(outFile);
                    break;
                case ISER_STATISTICS:
                    collectionStatus = gatherIserStatistics(outFile);
                    break;
                case NVMEOF_STATISTICS:
                    collectionStatus = gatherNvmeofStatistics(outFile);
                    break;
                case ENCLOSURE_EVENT_LOG:
                    collectionStatus = gatherTrayLogData(outFile);
                    break;
                case IB_STATISTICS:
                    collectionStatus = gatherIbStatistics(outFile);
                    break;
                case ESM_STATE_CAPTURE:
                    collectionStatus = gatherEnclosureStateCapture(outFile);
                    break;
                case READ_LINK_STATUS:
                case SOC_STATISTICS:
                    // These IDs are recognised but have no gather routine; they are traced as a
                    // warning rather than as a severe error.
                    unKnownItem = true;
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "CSBSubsetItemID [{0}] not supported", new Object[]
                    {
                        csbSubsetItemInfo.getItemID()
                    });
                    break;
                case CONTROLLER_STATE_CAPTURE:
                    collectionStatus = gatherStateCaptureData(outFile);
                    break;
                case STORAGE_ARRAY_PROFILE:
                    collectionStatus = gatherStorageArrayProfile(outFile);
                    break;
                case MAJOR_EVENT_LOG:
                    collectionStatus = gatherMajorEventLog(outFile);
                    break;
                case IOC_DUMP_LOGS:
                    collectionStatus = gatherIOCDumpLogSupportData(outFile);
                    break;
                case IOC_DUMP_INFO:
                    collectionStatus = gatherIOCDumpInfoSupportData(outFile);
                    break;
                case NVSRAM_DATA:
                    collectionStatus = gatherNVSRAMSupportData(outFile);
                    break;
                case RECOVERY_GURU_PROCEDURES:
                    // The same routine serves both recovery items; true selects the procedures and
                    // false selects the failure list.
                    collectionStatus = gatherRecoveryGuruProcedures(outFile, true);
                    break;
                case RECOVERY_FAILURE_LIST:
                    collectionStatus = gatherRecoveryGuruProcedures(outFile, false);
                    break;
                case PERSISTENT_REGISTRATIONS:
                    collectionStatus = gatherPersistentRegistrations(outFile);
                    break;
                case OBJECT_BUNDLE:
                    collectionStatus = gatherObjectBundle(outFile);
                    break;
                case RECOVERY_PROFILE:
                    collectionStatus = gatherRecoveryProfile(outFile);
                    break;
                case UNREADABLE_SECTORS:
                    collectionStatus = gatherBadBlockData(outFile);
                    break;
                case STORAGE_ARRAY_CONFIGURATION:
                    collectionStatus = gatherSaveConfiguration(outFile);
                    break;
                case FEATURE_BUNDLE:
                    collectionStatus = gatherFeatureBundleData(outFile);
                    break;
                case CONNECTIONS:
                    collectionStatus = gatherConnections(outFile);
                    break;
                case FIRMWARE_INVENTORY:
                    collectionStatus = gatherFirmwareInventory(outFile);
                    break;
                case DQ_TRACE:
                    collectionStatus = gatherDQTraces(outFile);
                    break;
                case DRIVE_COMMAND_AGING_TIMEOUT:
                    collectionStatus = gatherDriveCommandAgingTimeout(outFile);
                    break;
                case IO_PATH_STATISTICS:
                    collectionStatus = gatherIOPathStatistics(outFile);
                    break;
                case CUMULATIVE_PERF_STATISTICS:
                    collectionStatus = gatherCumulativePerfStatistics(outFile);
                    break;
                case FAILED_REPOSITORY_ANALYSIS:
                    collectionStatus = gatherFailedrepositoryAnalysis(outFile);
                    break;
                case EMW_DATA_STORE:
                    collectionStatus = gatherEMWConfigurationFile(outFile);
                    break;
                case PREFERENCE_DATA_STORE:
                    collectionStatus = gatherPreferenceStoreConfigurationFile(outFile);
                    break;
                case APPLICATION_RUNTIME_INFO:
                    collectionStatus = gatherApplicationRuntimeInformation(outFile);
                    break;
                case ASUP_TRANSMISSION_LOGS:
                    collectionStatus = gatherTransmissionLogFile(outFile);
                    break;
                case AUTO_SUPPORT_HISTORY:
                    collectionStatus = gatherAutosupportHistory(outFile);
                    break;
                case AUTO_SUPPORT_STATUS:
                    collectionStatus = gatherAutosupportStatus(outFile);
                    break;
                case MAJOR_EVENT_LOG_PARTIAL:
                    collectionStatus = gatherPartialEventLogFile(outFile);
                    break;
                case DEMS_LOGS:
                    collectionStatus = gatherDEMSLogSupportData(outFile);
                    break;
                case DRIVE_PERFORMANCE_LOGS:
                    collectionStatus = gatherDrivePerformanceSupportData(outFile);
                    break;
                case DBM_BACKUP:
                    collectionStatus = gatherDbmBackup(outFile);
                    break;
                default:
                    // Any ID without a case lands here and is traced as severe, with both the ID
                    // and the description.
                    unKnownItem = true;
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unknown CSBSubsetItemID: {0} || description: {1}", new Object[]
                    {
                        csbSubsetItemInfo.getItemID(), dataItemTitle
                    });
                    break;
            }
        }
        catch (Exception exception)
        {
            // An exception from any gather routine is caught here so the remaining items can still
            // be gathered; the item is marked EXCEPTION.
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Gather One Item failed on item: " + dataItemTitle + ", " + exception.getClass() + ": " + exception.getMessage(), new Object[0]);
            addCollectionFailureMessage(exception.toString());
            collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        // Elapsed time also covers the failed path, since it is taken after the catch.
        long collectionTimeInterval = System.currentTimeMillis() - itemCollectionStartTime;

        // The status of a data item being collected as partial requires the presence of the file
        // being collected. If the data item's status is PARTIAL and the file does not exist then
        // the data item's status must be changed to EXCEPTION.
        if (collectionStatus == CSBSubsetItemCollectionStatus.PARTIAL && !outFile.exists())
        {
            // For example, a routine that returns PARTIAL after producing no file ends up reported
            // as failed.
            collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        // If no data was written delete the file. Some operations may create empty (zero bytes)
        // files.
        if (outFile.length() == 0)
        {
            // File.length() returns 0 for a file that does not exist, so this also runs when
            // nothing was created; the later length passed to the manifest is then 0.
            outFile.delete();
        }

        // Verify that the data was gathered successfully.  If no data was gathered notify the user
        // via the status update.
        if (unKnownItem)
        {
            // Reset itemCollectionStartTime and collectionTimeInterval to 0 for items that were not
            // collected
            collectionStatus = CSBSubsetItemCollectionStatus.UNKNOWN;
            // Unknown items are recorded with zero start time and duration, and unlike failed
            // items they are not added to m_UnableToGather.
            itemCollectionStartTime = 0;
            collectionTimeInterval = 0;
            // Add the status message
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + Resource.getString("UNKNOWN");
        }
        else if (collectionStatus == CSBSubsetItemCollectionStatus.COMPLETE)
        {
            // Add the status message
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + COMPLETED;
        }
        else if (collectionStatus == CSBSubsetItemCollectionStatus.PARTIAL)
        {
            // Add the status message
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + PARTIAL;
        }
        else
        {
            // Add the status message
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + FAILED;
            // Any other status, including EXCEPTION, is treated as a failure and the title is
            // appended for the summary of ungathered items.
            m_UnableToGather = m_UnableToGather + dataItemTitle + NEWLINE;
        }

        // The manifest is optional; without a generator the outcome is only traced and reported as
        // progress.
        if (null != m_ManifestXMLGenerator)
        {
            // The recorded size is taken after the empty-file deletion above, and m_SequenceNumber
            // is passed unchanged since this method does not advance it.
            m_ManifestXMLGenerator.addCSBSubsetItemCollectionStatus(csbSubsetItemInfo, m_SequenceNumber, itemCollectionStartTime, collectionTimeInterval, outFile.length(), getFailureMessage(), collectionStatus);
        }
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Data collection for " + dataItemFileName + " is " + collectionStatus.getStatus(), new Object[0]);
        // Second progress report for the item, now at the advanced percentage and carrying the
        // outcome message instead of the gathering message.
        updateProgress((int) m_PercentCompleted, message + NEWLINE);
    }

    /**
     * Progress is dropped silently when no parent is set, so gathering can run without a listener.
     */
    private void updateProgress(int percent, String msg)
    {
        if (m_Parent != null)
        {
            m_Parent.updateProgress(percent, msg);
        }
    }
}
