package zaltevo.v1153api1.sam.advanced.gathersupportdata;
import zaltevo.shared.CSBSubsetItemInfo;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public class GatherSupportData extends Thread {

	/******************* Member Variables *****************************/

    private GatherSupportDataInterface m_Parent;
    private CSBManifestXMLGenerator m_ManifestXMLGenerator;
    private long                    m_SequenceNumber;
    
    private StorageArrayFacade  m_Facade;
    private StorageArrayInfo    m_SAInfo;

    private String              m_Path = "";
    private String              m_UnableToGather = "";
    private double              m_PercentCompleted = 0.0;
    private static double       m_PercentDelta;

    //Running status
    private static final String GATHERING = Resource.getString("GATHERING");
    private static final String FAILED = Resource.getString("FAILED");
    private static final String COMPLETED = Resource.getString("COMPLETED");
    private static final String PARTIAL = Resource.getString("PARTIAL");
    private static final String NEWLINE = System.getProperty("line.separator");
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT =  Trace.getComponent(79);
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);
    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
    private List<String> m_CollectionFailureMessageList = null;

	/*********************** Methods **********************************/

/************************************************************************
    * Gathers one support data item into its file and records its
    * collection status.
    * 
    * @param csbSubsetItemInfo
    *            the item to gather
    **********************************************************************/
    private void gatherOneItem(CSBSubsetItemInfo csbSubsetItemInfo)
    {

        String dataItemTitle           = csbSubsetItemInfo.getDescription();
        String dataItemFileName        = csbSubsetItemInfo.getFileName();
        String message                 = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + GATHERING;
        File outFile                   = new File(m_Path, dataItemFileName);
        boolean unKnownItem            = false;
        CSBSubsetItemCollectionStatus collectionStatus = CSBSubsetItemCollectionStatus.UNKNOWN; 

        m_CollectionFailureMessageList.clear();

        // log and report
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, message);
        updateProgress((int)m_PercentCompleted,message + NEWLINE);
        m_PercentCompleted += m_PercentDelta;

        long itemCollectionStartTime = System.currentTimeMillis();
        try
        {
            switch (csbSubsetItemInfo.getItemID())
            {
                case ENCLOSURE_EVENT_LOG:
                    collectionStatus = gatherTrayLogData(outFile);
                    break;

                case ESM_STATE_CAPTURE:
                    collectionStatus = gatherEnclosureStateCapture(outFile);
                    break;

                case AUTO_SUPPORT_STATUS:
                    collectionStatus = gatherAutosupportStatus(outFile);
                    break;

                case AUTO_SUPPORT_HISTORY:
                    collectionStatus = gatherAutosupportHistory(outFile);
                    break;

                case READ_LINK_STATUS:
                case SOC_STATISTICS:
                    unKnownItem  = true;
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "CSBSubsetItemID [{0}] not supported",csbSubsetItemInfo.getItemID());
                    break;

                case SAS_PHY_ERROR_LOGS:
                    collectionStatus = gatherSasPhyErrorLogs(outFile);
                    break;
                case IB_STATISTICS:
                    collectionStatus = gatherIbStatistics(outFile);
                    break;
                case CUMULATIVE_PERF_STATISTICS:
                    collectionStatus = gatherCumulativePerfStatistics(outFile);
                    break;
                case CONNECTIONS:
                    collectionStatus = gatherConnections(outFile);
                    break;
                case FIRMWARE_INVENTORY:
                    collectionStatus = gatherFirmwareInventory(outFile);
                    break;
                case DRIVE_COMMAND_AGING_TIMEOUT:
                    collectionStatus = gatherDriveCommandAgingTimeout(outFile);
                    break;
                case DPL_CORE_DUMP:
                    collectionStatus = gatherDPLCoreDump(outFile);
                    break;
                case DPL_CORE_DUMP_INFO:
                    collectionStatus = gatherDPLCoreDumpInfo(outFile);
                    break;
                case WEB_SERVER_RUNTIME_INFO:
                case WEB_SERVER_TRACE_LOG_A:
                case WEB_SERVER_TRACE_LOG_B:
                case WEB_SERVER_CLIENT_INFO:
                case VEOS_CUMULATIVE_PERF_STATISTICS:
                case MANAGEABILITY_PROFILE:
                case OBJECT_BUNDLE_JSON:
                    collectionStatus = gatherProviderContent(csbSubsetItemInfo.getItemID(), outFile);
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
                case MAJOR_EVENT_LOG_PARTIAL:
                    collectionStatus = gatherPartialEventLogFile(outFile);
                    break;
                case DQ_TRACE:
                    collectionStatus = gatherDQTraces(outFile);
                    break;
                case OBJECT_BUNDLE:
                    collectionStatus = gatherObjectBundle(outFile);
                    break;
                case RECOVERY_PROFILE:
                    collectionStatus = gatherRecoveryProfile(outFile);
                    break;
                case NVSRAM_DATA:
                    collectionStatus = gatherNVSRAMSupportData(outFile);
                    break;
                case STORAGE_ARRAY_CONFIGURATION:
                    collectionStatus = gatherSaveConfiguration(outFile);
                    break;
                case RECOVERY_GURU_PROCEDURES:
                    collectionStatus = gatherRecoveryGuruProcedures(outFile,true);
                    break;
                case UNREADABLE_SECTORS:
                    collectionStatus = gatherBadBlockData(outFile);
                    break;
                case PERSISTENT_REGISTRATIONS:
                    collectionStatus = gatherPersistentRegistrations(outFile);
                   break;
                case FEATURE_BUNDLE:
                    collectionStatus = gatherFeatureBundleData(outFile);
                    break;
                case IO_PATH_STATISTICS:
                    collectionStatus = gatherIOPathStatistics(outFile);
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
                case DEMS_LOGS:
                    collectionStatus = gatherDEMSLogSupportData(outFile);
                    break;
                case DRIVE_PERFORMANCE_LOGS:
                    collectionStatus = gatherDrivePerformanceSupportData(outFile);
                    break;
                case DRIVE_HEALTH_DATA:
                    collectionStatus = gatherDriveHealthSupportData(outFile);
                    break;
                case DBM_BACKUP:
                    collectionStatus = gatherDbmBackup(outFile);
                    break;
                case AUTO_LOAD_BALANCE_STATS_A:
                    collectionStatus = gatherAutoLoadBalancingStats(outFile, 1);
                    break;
                case AUTO_LOAD_BALANCE_STATS_B:
                    collectionStatus = gatherAutoLoadBalancingStats(outFile, 2);
                    break;
                case IOC_DUMP_LOGS:
                    collectionStatus = gatherIOCDumpLogSupportData(outFile);
                    break;
                case IOC_DUMP_INFO:
                    collectionStatus = gatherIOCDumpInfoSupportData(outFile);
                    break;
                case DOM0_WEEKLY_JOURNAL_A:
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
                case WLC_DUMP_LOGS_A:
                    collectionStatus = gatherWLCLogsSupportData(outFile, 
                        StorageUtils.getControllerAtSlot(1, m_Facade.getStorageArrayInfo()));
                    break;
                case WLC_DUMP_LOGS_B:
                    collectionStatus = gatherWLCLogsSupportData(outFile, 
                        StorageUtils.getControllerAtSlot(2, m_Facade.getStorageArrayInfo()));
                    break;
                case PERFORMANCE_RING_DATA_A:
                    collectionStatus = gatherPerformanceRingData(outFile, 1);
                    break;
                case PERFORMANCE_RING_DATA_B:
                    collectionStatus = gatherPerformanceRingData(outFile, 2);
                    break;
                case RECOVERY_FAILURE_LIST:
                    collectionStatus = gatherRecoveryGuruProcedures(outFile, false);
                    break;
                default:
                    unKnownItem  = true;
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unknown CSBSubsetItemID: {0} || description: {1}",csbSubsetItemInfo.getItemID(),dataItemTitle);
                    break;
            }
        }
        catch (Exception e)
        {

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Gather One Item failed on item: " + dataItemTitle 
                + ", " + e.getClass() + ": " + e.getMessage());
            addCollectionFailureMessage(e.toString());
            collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        long collectionTimeInterval = System.currentTimeMillis() - itemCollectionStartTime;

        // if collection was partial but no file was written, treat it as an exception
        if((collectionStatus == CSBSubsetItemCollectionStatus.PARTIAL) && !outFile.exists())
        {
            collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        // if the length of the file is 0, then there is no reason to keep it around
        if(outFile.length() == 0){
            outFile.delete();
        }

        // determine status and report to the parent
        if (unKnownItem)
        {
            collectionStatus            = CSBSubsetItemCollectionStatus.UNKNOWN;
            itemCollectionStartTime     = 0l;
            collectionTimeInterval      = 0l;
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + Resource.getString("UNKNOWN");
        }
        else if (collectionStatus == CSBSubsetItemCollectionStatus.COMPLETE)
        {
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + COMPLETED;
        }
        else if (collectionStatus == CSBSubsetItemCollectionStatus.PARTIAL)
        {
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + PARTIAL;
        }
        else
        {
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + FAILED;
            m_UnableToGather += dataItemTitle + NEWLINE;
        }

        // if we have a manifest xml generator, record the item's collection status in it

        if(null != m_ManifestXMLGenerator)
        {
            m_ManifestXMLGenerator.addCSBSubsetItemCollectionStatus (
                                                csbSubsetItemInfo, m_SequenceNumber, 
                                                itemCollectionStartTime, collectionTimeInterval, 
                                                outFile.length(), getFailureMessage(), collectionStatus);

        }

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Data collection for " + dataItemFileName + " is " + collectionStatus.getStatus());
        updateProgress((int)m_PercentCompleted,message + NEWLINE );
    }

    /************************************************************************
    * Update the progress bar.
    * 
    * @param percent
    *            Current percent complete
    * @param msg
    *            Current status to display
    **********************************************************************/
    private void updateProgress(int percent, String msg)
    {
        if (m_Parent != null)
            m_Parent.updateProgress(percent,msg);
    }

    /************************************************************************
    * Writes gathered data string into a file object.
    * 
    * @param data
    *            the data string to be written
    * @param outFile
    *            the output file object
    * @return true if the write to file succeeded
    **********************************************************************/
    private boolean saveGatheredDataStringIntoFile(String data, File outFile)
    {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        String filename = outFile.getName();

        if (outFile.exists())
        {
            outFile.delete();
        }
        
        try
        {            
            fileOutputStream = new FileOutputStream(outFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            outputStreamWriter.write(data);
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Failed to write " + filename); 
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
            return false;
        }
        finally
        {
            if (outputStreamWriter != null)
            {
                try { outputStreamWriter.close();}
                catch (IOException ioException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Failed to close " + filename); 
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING, ioException);
                }
            }
        }
        return true;
    }

    /************************************************************************
    * Checks whether an array of interfaces contains a specific type.
    * 
    * @param interfaces
    *            An array of interface type objects to check
    * @param ioType
    *            The type to search for
    * @return true if match was found else false.
    **********************************************************************/
    private boolean checkForInterface(IOInterfaceTypeData interfaces[], int ioType)
    {
        for(IOInterfaceTypeData intfc : interfaces)
            if(intfc.getInterfaceType().getValue() == ioType)
                return true;

        return false;
    }

    /************************************************************************
    * Checks whether the drive IO interfaces contain the specified type.
    * 
    * @param ioType
    *            The type to search for
    * @return true if match was found else false.
    **********************************************************************/
    private boolean containsDriveIOInterface(int ioType)
    {
        ControllerInfo[] controllerInfos = m_SAInfo.getControllerInfos();
        IOInterfaceTypeData[] driveInterfaces = controllerInfos[0].getDriveInterfaces();
        return checkForInterface(driveInterfaces, ioType);
    }

    /************************************************************************
    * Checks whether the host IO interfaces contain the specified type.
    * 
    * @param ioType
    *            The type to search for
    * @return true if match was found else false.
    **********************************************************************/
    private boolean containsHostIOInterface(int ioType)
    {
        ControllerInfo[] controllerInfos = m_SAInfo.getControllerInfos();
        IOInterfaceTypeData[] hostInterfaces = controllerInfos[0].getHostInterfaces();
        return checkForInterface(hostInterfaces, ioType);
    }

    /************************************************************************
    * Gathers the storage array profile.
    * 
    * @param outFile
    *            file object the retrieved data will be stored.
    * @return the collection status of the profile.
    **********************************************************************/
    private CSBSubsetItemCollectionStatus gatherStorageArrayProfile(File outFile)
    {
        Profile profile = null;
        String data = "";
        boolean isAnySuccessfulCollection = false;
        
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);

            profile = new Profile(m_Facade);
            data = profile.getProfileString();

            addCollectionFailureMessage(profile.getCSBSubsetItemStatusGenerator().getFailureMessage());
            isAnySuccessfulCollection = profile.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            if(!saveGatheredDataStringIntoFile(data, outFile))
            {
                isAnySuccessfulCollection = false;
            }
        }
        catch (Exception ex)
        {
            addCollectionFailureMessage(ex.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: " 
                + "Storage array profile" + ", " + ex.toString()); 
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
        }
        finally
        {
            BaseResource.unlock();
        }
        
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }


}
