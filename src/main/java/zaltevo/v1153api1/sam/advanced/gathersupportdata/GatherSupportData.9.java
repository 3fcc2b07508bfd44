package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.ASUPRecord;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.CSBSubsetItemID;
import zaltevo.shared.GlobalProperties;
import zaltevo.shared.GlobalPropertyNotInitializedException;
import zaltevo.shared.SharedConstants;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.eventviewer.EventDecoder;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SAASUPMgmtClientRecordService;
import zaltevo.v1153api1.sam.util.SAASUPRecordDescriptor;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.MelEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public class GatherSupportData extends Thread{
    private static final String NEWLINE = System.getProperty("line.separator");
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);
    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
    private static final String FILE_STREAM_CLOSE_ERROR = Resource.getString("FILE_STREAM_CLOSE_ERROR");    
    private static final boolean IS_SDK_TRANSLATOR = Boolean.parseBoolean(System.getProperty("zaltevo.isSDKTranslator")); // True when running under the SDK Translator.
    private GatherSupportDataInterface m_Parent;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo;
    private File m_File;
    private String m_Path = "";
    private int m_SubsetID;
    private SAASUPRecordDescriptor m_SAASUPRecordDescriptor;
    private long m_SequenceNumber;
    private int m_SeqRecordSlotNumber;
    private int m_MelSeqRecordSlotNumber;
    private ASUPMsgHeaderGenerator m_XHeaderGenerator;
    private MelEntry m_RecentAlertableMelEntry = null;
    private CollectWLCSupportData m_WLCEntitySupportData;

    /**
     * Gather the performance ring data.
     * The method is responsible for retrieving the performance ring data for the storage array based on slot number supplied.
     *
     * @param outputFilePath The path to gather the performance ring data.
     * @param slotNumber The ring buffer slot number to collect data.
     * @return The item collection status. The range of values are defined by the enum CSBSubsetItemCollectionStatus.
     */
    private CSBSubsetItemCollectionStatus gatherPerformanceRingData(File outputFilePath, int slotNumber) {
        CollectPerformanceRingBuffer gatherPerformanceRingData = new CollectPerformanceRingBuffer(m_Facade, slotNumber);
        gatherPerformanceRingData.collectData(outputFilePath);
        addCollectionFailureMessage(gatherPerformanceRingData.getFailureMessage());
        return (gatherPerformanceRingData.getItemCollectionStatus());
    }

    /**
     * Gather the automatic load-balancing statistics data.
     * The method is responsible for retrieving Automatic load-balancing statistics data for the storage array based on slot number supplied.
     *
     * @param outputFilePath The path to gather Automatic load-balancing statistics data.
     * @param slotNumber The ring buffer slot number to collect data.
     * @return The item collection status. The range of values are defined by the enum CSBSubsetItemCollectionStatus.
     */
    private CSBSubsetItemCollectionStatus gatherAutoLoadBalancingStats(File outputFilePath, int slotNumber) {
        CollectAutoLoadBalanceStats gatherAutoLoadBalancingStats = new CollectAutoLoadBalanceStats(m_Facade, slotNumber);
        gatherAutoLoadBalancingStats.collectData(outputFilePath);
        addCollectionFailureMessage(gatherAutoLoadBalancingStats.getFailureMessage());
        return (gatherAutoLoadBalancingStats.getItemCollectionStatus());
    }

    /**
     * Gather the WLCLogs Support Data for the given controller.
     *
     * @param outputFilePath The path to gather the entity data.
     * @param controllerInfo The controller whose data will be gathered.
     * @return The item collection status. The range of values are defined by the enum CSBSubsetItemCollectionStatus.
     */
    private CSBSubsetItemCollectionStatus gatherWLCLogsSupportData(File outputFilePath, ControllerInfo controllerInfo)
    {
    	m_WLCEntitySupportData = new CollectWLCSupportData(m_Facade,controllerInfo);        
    	m_WLCEntitySupportData.collectData(outputFilePath);
    	addCollectionFailureMessage(m_WLCEntitySupportData.getFailureMessage());
        return m_WLCEntitySupportData.getItemCollectionStatus();
    }

    /**
     * Gather the DBM Backup Support Data.
     *
     * @param outputFilePath The path to gather the entity data.
     * @return The item collection status. The range of values are defined by the enum CSBSubsetItemCollectionStatus.
     */
    private CSBSubsetItemCollectionStatus gatherDbmBackup(File outputFilePath)
    {
        CollectEntitySupportData gatherDbmBackup = new GatherDbmBackup(m_Facade);
        gatherDbmBackup.collectData(outputFilePath);
        addCollectionFailureMessage(gatherDbmBackup.getFailureMessage());
        return (gatherDbmBackup.getItemCollectionStatus());
    }

    /**
     * Gather the Dom0 support data for one subset item.
     *
     * @param itemID The subset item for which the Dom0 entity data should be gathered.
     * @param outputFilePath The path to gather the Dom0 entity data.
     * @return The item collection status. The range of values are defined by the enum CSBSubsetItemCollectionStatus.
     */
    private CSBSubsetItemCollectionStatus gatherDom0SupportData(CSBSubsetItemID itemID, File outputFilePath)
    {
        CollectDom0SupportData gatherDom0SupportData = new CollectDom0SupportData(m_Facade, itemID);
        gatherDom0SupportData.collectData(outputFilePath);
        addCollectionFailureMessage(gatherDom0SupportData.getFailureMessage());
        return (gatherDom0SupportData.getItemCollectionStatus());
    }

    /**
     * This method will parse ASUP temp logs and copy the ASUP transmission log into the provided printwriter.
     * Log will be written in the reverse order.
     * @param printWriter
     * @param asupTempLogList -cumulative list of ASUP temp logs
     * @return boolean
     */
    private boolean writeAsupContents(PrintWriter printWriter, List<File> asupTempLogList) {
        StringBuilder sbTransmissionLog = null;
        StringBuilder asupContents = null;
        boolean isContentWritten = false;
        for (File file : asupTempLogList) {
            if (file != null) {
                asupContents = SamUtilities.getTransmissionLog(file.getPath());
                sbTransmissionLog = new StringBuilder();
                sbTransmissionLog = SamUtilities.getReverseFileContent(asupContents);
                printWriter.print(sbTransmissionLog.toString());
            }
            isContentWritten = true;
        }
        // If the last transmission log is empty, write a placeholder message instead.
        if ((sbTransmissionLog != null) && (sbTransmissionLog.length() == 0)) {
            printWriter.println("Unable to gather transmission log data.");
            isContentWritten = true;
        }
        return isContentWritten;
    }

    /**
     * Delete the ASUP temp logs and remove the temp directory if it is empty.
     * @param asupTempLogList
     * @param outputTempPath
     * @param file
     */
    private void deleteTempFiles(List<File> asupTempLogList, String outputTempPath, File file) {
        for (File tempFile : asupTempLogList) {
            tempFile.delete();
        }
        File directory = new File(outputTempPath);
        String[] fileList = directory.list();
        if (fileList.length == 0) {
            // if no files are there then delete directory
            file.delete();
        }
    }

    /**
     * Copy file contents from the source file to destination file.
     * @param srcFile
     * @param destinationFile
     * @return true - if successfully copied.
     *         false - if unable to copy.
     */
    private boolean copyFromSourceFileToDestinationFile(File srcFile, File destinationFile) {
        FileInputStream in = null;
        FileOutputStream out = null;
        byte[] buffer = new byte[1024];
        int length = 0;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destinationFile);
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (FileNotFoundException fileNotFoundEx) {
            addCollectionFailureMessage(fileNotFoundEx.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException: Unable to collect the following support data file: " + destinationFile.getName() + fileNotFoundEx.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, fileNotFoundEx);
            return false;
        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IOException: Unable to collect the following support data file: " + destinationFile.getName() + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, FILE_STREAM_CLOSE_ERROR);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, FILE_STREAM_CLOSE_ERROR);
                }
            }
        }
        return true;
    }

    /**
     * Private helper method that will return the sequence number stored in the given ASUP mgmt client record slot of the array.
     * Returns 0 if no record is found.
     * @return long ASUPSequenceNumber
     */
    private long getSequenceNumberFromArray(int slotNumber, ASUPClientRecordType iRecordSlot){
        SAASUPMgmtClientRecordService mgmtClientRecordService = new SAASUPMgmtClientRecordService(m_Facade);
        List<ASUPRecord> asupSequenceRecordList = mgmtClientRecordService.readASUPMgmtClientRecords(slotNumber, slotNumber, iRecordSlot);

        long sequenceNumber = 0;
        if ( (null != asupSequenceRecordList) && (!asupSequenceRecordList.isEmpty() ) ) {
            sequenceNumber = ((SAASUPSequenceNumberRecord) asupSequenceRecordList.get(0)).getSequenceNumber();
        }
        return sequenceNumber;
    }

    /**
     * Read the ASUP record descriptor from the array and store the ASUP and MEL sequence record slot numbers.
     */
    private void readMgmtClientRecordSlotNumber() {
        int startIndex = 0;
        int endIndex = 0;
        SAASUPMgmtClientRecordService mgmtClientRecordService = new SAASUPMgmtClientRecordService(m_Facade);
        List<ASUPRecord> asupDescriptorRecordList = mgmtClientRecordService.readASUPMgmtClientRecords(startIndex, endIndex, ASUPClientRecordType.ASUP_RECORD_DESCRIPTOR);

        if (  (null !=  asupDescriptorRecordList) && (!asupDescriptorRecordList.isEmpty()) ) {
            m_SAASUPRecordDescriptor = (SAASUPRecordDescriptor) asupDescriptorRecordList.get(0);
        }
        else {
            mgmtClientRecordService.writeASUPMgmtClientRecord((SAASUPRecordDescriptor.getInstance()));
            m_SAASUPRecordDescriptor = SAASUPRecordDescriptor.getInstance();
        }
        
        // Upgrade a version 1 descriptor to the current version
        if(m_SAASUPRecordDescriptor.getVersion() == 1){
            m_SAASUPRecordDescriptor.setVersion(m_SAASUPRecordDescriptor.getCurrentVersion());
            mgmtClientRecordService.writeASUPMgmtClientRecord(m_SAASUPRecordDescriptor);
        }

        m_SeqRecordSlotNumber = m_SAASUPRecordDescriptor.getASUPSequenceRecordSlot();
        m_MelSeqRecordSlotNumber = m_SAASUPRecordDescriptor.getMELSequenceRecordSlot();
    }

    /**
     * Private helper method that will store the input sequence number into an array object
     *
     * @param slotNumber
     * @param sequenceNumber
     * @param iRecordSlot
     */
    private void setSequenceNumberToArray(int slotNumber, long sequenceNumber, ASUPClientRecordType iRecordSlot){
        SAASUPMgmtClientRecordService mgmtClientRecordService = new SAASUPMgmtClientRecordService(m_Facade);
        SAASUPSequenceNumberRecord asupSequenceRecord = new SAASUPSequenceNumberRecord(slotNumber, iRecordSlot, sequenceNumber);
        mgmtClientRecordService.writeASUPMgmtClientRecord(asupSequenceRecord);
    }

    /**
     * Updates the  ASUPMsgHeaderGenerator object with required values thats required by X-header file generation.
     *
     * Populates ASUPMsgHeaderGenerator object  with OS version number,CFW version number, Core dump tag and host name of the SA.
     * @param timestamp  : Time stamp at the time of bundle generation.
     * @param subsetID
     */
    private void updateASUPXHeaderObject(long timestamp, int subsetID) {
        m_XHeaderGenerator.updateXHeaderFilePath(m_Path + FILE_SEPARATOR + Resource.getString("X_HEADER_FILENAME"));
        m_XHeaderGenerator.setControllerModelName(ASUPXHeaderDataHelper.getControllerModelName(m_SAInfo));
        // Only if this is SDK Translator, update X Header ASUP Proxy Agent ID to NA.
        if (IS_SDK_TRANSLATOR) {
            m_XHeaderGenerator.setASUPProxyAgentID(Resource.getString("STRING_UNAVAILABLE"));
        }
        m_XHeaderGenerator.setControllerHostName(m_SAInfo.getUserAssignedLabel());
        // The storage array name is the same as the controller hostname.
        m_XHeaderGenerator.setStorageArrayName(m_SAInfo.getUserAssignedLabel());
        m_XHeaderGenerator.setChassisSerialNumber(ASUPXHeaderDataHelper.getStorageArrayChassisSerialNumber(m_SAInfo));
        m_XHeaderGenerator.setCFWVersionNumber(m_SAInfo.getFwVersionString());
        String osVersion = ASUPXHeaderDataHelper.getStorageArrayOSVersion(m_SAInfo);
        if (osVersion != null) {
            m_XHeaderGenerator.setOSVersionNumber(osVersion);
        }
        m_XHeaderGenerator.setCoredumpTag(m_SAInfo.getDplCoreDumpData().getDplCoreDumpTag());
        m_XHeaderGenerator.setASUPMsgGeneratedTimeStamp(timestamp);
        m_XHeaderGenerator.setASUPBundleSequenceNumber(String.valueOf(m_SequenceNumber));
        
        // Only if this is SDK Translator, populate the X-Header COLLECTION_TYPE key-value pair items in the x-header data file
        if (IS_SDK_TRANSLATOR && m_SubsetID == CSBSubset.EVENT.getSubsetID()) {
            if (m_RecentAlertableMelEntry != null) {
                m_XHeaderGenerator.setAlertGeneratedTimeStamp(m_RecentAlertableMelEntry.getTimeStamp());
                m_XHeaderGenerator.setCollectionTypeXHeader(EventDecoder.getUSASCIIDescription(m_RecentAlertableMelEntry));
            } else {
                m_XHeaderGenerator.setCollectionTypeXHeader(SharedUtilities.getEventCSBSubsetKeyword());
            }
        }

        m_XHeaderGenerator.setBoardSubmodelId(ASUPXHeaderDataHelper.getBoardSubmodelID(m_SAInfo));
    }

    /**
     * Generates X-header data file
     *
     * @param bundleTruncatedStatus whether the ASUP bundle was truncated
     */
    private void generateXHeaderDataFile(boolean bundleTruncatedStatus) {
        m_XHeaderGenerator.setASUPBundleTruncated(bundleTruncatedStatus);
        m_XHeaderGenerator.setASUPBundleCheckSum(ASUPXHeaderDataHelper.generateMD5Checksum(m_File.getAbsolutePath()));
        m_XHeaderGenerator.updateXHeaderFilePath(m_File.getParentFile() + FILE_SEPARATOR + SharedUtilities.getXHeaderFileName(m_File.getName()));
        m_XHeaderGenerator.generateASUPMsgHeader();
    }
    
    /*
     * Gather Application Runtime Information.
     * 
     * @param outputFilePath specified in the caller parameter string must be a writable path on the system.
     * @return the Item Collection Status
     */
    private CSBSubsetItemCollectionStatus gatherApplicationRuntimeInformation(File outputFilePath){
        PrintWriter printWriter = null;
        boolean isAnySuccessfulCollection = false;
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Entering the gatherApplicationRuntimeInformation");
        try{
            BaseResource.lockForLocale(Locale.ENGLISH);
            try {
                printWriter = new PrintWriter(new FileWriter(outputFilePath),true);
            } catch (FileNotFoundException fileNotFoundEx) {
                addCollectionFailureMessage(fileNotFoundEx.toString());
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException - failed to find file " + outputFilePath.getCanonicalPath() + fileNotFoundEx.getMessage());
                return CSBSubsetItemCollectionStatus.EXCEPTION;
            }
            gatherRuntimeSummary(printWriter);
            isAnySuccessfulCollection = true;
            gatherOSInfo(printWriter);
            gatherASUPRuntimeConfig(printWriter);
            gatherPMServerInfo(printWriter);
            gatherExceptionInfo(printWriter);
            gatherESMFirmwareHistoryInfo(printWriter);
            gatherStorageSpaceUsageInfo(printWriter);
            gatherJVMInfo(printWriter);
        } catch(Exception thrown) {
            addCollectionFailureMessage(thrown.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Application Runtime Information, " + thrown.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, thrown);
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
            BaseResource.unlock();
        }

        return (getItemCollectionStatus(isAnySuccessfulCollection));
    }

    /*
     * Gather Application Runtime Summary Information.
     *
     * @param printWriter object
     */
    private void gatherRuntimeSummary(PrintWriter printWriter){
        String amwVersion = Resource.getString("NOT_AVAILABLE");
        String javaVersion = Resource.getString("NOT_AVAILABLE");
        
        printWriter.println(Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER") + " " + Resource.getString("APPLICATION_RUNTIME_SUMMARY") + " " + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
        printWriter.println(Resource.getString("TIMESTAMP") + " = " + new Date());
        printWriter.println(Resource.getString("APPLICATION_NAME") + " = " + m_Parent.getCSBSourceName());

        try {
            amwVersion = GlobalProperties.getGlobalPropertyString(GlobalProperties.TOP_LEVEL_APP_VERSION);
        } catch (GlobalPropertyNotInitializedException globalPropExp) {
            addCollectionFailureMessage(globalPropExp.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "GlobalPropertyNotInitializedException - failed to gather AMW version in Application Runtime Summary Information " + globalPropExp.getMessage());
        }
        printWriter.println(Resource.getString("AMW_VERSION") + " = " + amwVersion);

        try {
            javaVersion = System.getProperty("java.version");
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Failed to gather Java version in Application Runtime Summary Information " + e.getMessage());
        }
        printWriter.println(Resource.getString("JAVA_VERSION") + " = " + javaVersion);
    }

    /*
     * Gather OS information.
     *
     * @param printWriter object
     */
    private void gatherOSInfo(PrintWriter printWriter){
        OperatingSystemMXBean osBean = ManagementFactory.getOperatingSystemMXBean();
        
        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER") + " " + Resource.getString("APPLICATION_RUNTIME_OS_INFO") + " " + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
        printWriter.println(Resource.getString("OS_NAME") + " = " + osBean.getName());
        printWriter.println(Resource.getString("OS_VERSION") + " = " + osBean.getVersion());
        printWriter.println(Resource.getString("CPU_ARCHITECTURE") + " = " + osBean.getArch());
        printWriter.println(Resource.getString("NUMBER_OF_CPU_CORES") + " = " + osBean.getAvailableProcessors());
        
        if (osBean.getSystemLoadAverage() < 0.0) {
            printWriter.println(Resource.getString("AVERAGE_WORKLOAD") + " = " + Resource.getString("NOT_AVAILABLE"));
        } else {
            printWriter.println(Resource.getString("AVERAGE_WORKLOAD") + " = " + osBean.getSystemLoadAverage());
        }
    }

    /**
     * Gather ASUP Runtime config information.
     *
     * @param printWriter object
     */
    private void gatherASUPRuntimeConfig(PrintWriter printWriter){
        char[] buf = new char[1024];
        int length = 0;
        BufferedReader reader = null;
        File configFile = null;
        
        try {
            printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER") + " " + Resource.getString("APPLICATION_RUNTIME_CONFIG_INFO") + " " + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
            try {
                configFile = new File(SharedConstants.DATA_DIRECTORY + SharedConstants.FILE_SEPARATOR + "monitor" + SharedConstants.FILE_SEPARATOR + "ASUPConfig" + SharedConstants.FILE_SEPARATOR + "ASUPRuntimeConfig.xml");
                reader = new BufferedReader(new FileReader(configFile.getCanonicalPath()));
                while ((length = reader.read(buf)) != -1) {
                    printWriter.print(String.valueOf(buf,0,length));
                }
                printWriter.println();
            } catch (FileNotFoundException fileNotFoundEx) {
                printWriter.println(Resource.getString("FAILED_TO_COLLECT_MESSAGE") + " " + configFile.getName() + " " + Resource.getString("FILE_DOES_NOT_EXIST_ERROR"));
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException - failed to find file " + configFile.getCanonicalPath() + fileNotFoundEx.getMessage());
            } finally {
                if (reader != null) {
                     reader.close();
                }
            }
        }catch ( IOException e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to gather ASUP Runtime Config xml file information " + e.getMessage());
        }
    } 
}
