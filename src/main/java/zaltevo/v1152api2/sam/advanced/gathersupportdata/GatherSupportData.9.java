/*
 * Collects support data from a storage array and writes each item to an output file, producing a
 * collection status for each item. Most gather helpers wrap a collector object around the shared
 * StorageArrayFacade. Each helper lets the collector write to the given file, passes the
 * collector's failure message to addCollectionFailureMessage, and returns the collector's status.
 * ASUP sequence numbers are stored in management client record slots on the array, and
 * readMgmtClientRecordSlotNumber locates those slots through a record descriptor. Before a bundle
 * is written, the X-header generator is filled from the array info and the sequence number. After
 * the bundle file exists, the header is finished with the bundle's checksum and truncation flag.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;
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
import zaltevo.v1152api2.sam.eventviewer.EventDecoder;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.util.SAASUPMgmtClientRecordService;
import zaltevo.v1152api2.sam.util.SAASUPRecordDescriptor;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.symbol.MelEntry;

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

/**
 * Runs as a Thread, and its instance fields carry state between the steps of one gather: the
 * target file and path, the subset, sequence numbers and their slots, and the X-header generator.
 */
public class GatherSupportData extends Thread {

	
/**
 * Replaced on every gatherWLCLogsSupportData call, so it holds only the most recently created WLC
 * collector.
 */
private CollectWLCSupportData m_WLCEntitySupportData;
	private static final String NEWLINE = System.getProperty("line.separator");
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");
    /**
     * Severe failures and stack traces go to ALLERRORS_TRACE_COMPONENT, while
     * SUPPORTDATA_TRACE_COMPONENT receives progress messages such as method entry.
     */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);
    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");	
    private static final String FILE_STREAM_CLOSE_ERROR = Resource.getString("FILE_STREAM_CLOSE_ERROR");
    /**
     * Read once at class load; if the property is absent, or holds anything other than "true" in
     * any letter case, this is false. It controls the proxy agent ID header and the event-subset
     * headers.
     */
    private static final boolean IS_SDK_TRANSLATOR = Boolean.parseBoolean(System.getProperty("zaltevo.isSDKTranslator"));
    private GatherSupportDataInterface m_Parent;   
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo;
    private File m_File;
    /**
     * If this is never set, the X-header path built in updateASUPXHeaderObject is just
     * FILE_SEPARATOR followed by the header file name.
     */
    private String m_Path = "";
    private int m_SubsetID;
    private SAASUPRecordDescriptor m_SAASUPRecordDescriptor;
    /**
     * Written into the X-header as the bundle sequence number, as a decimal string.
     */
    private long m_SequenceNumber;
    /**
     * Both slot numbers stay 0 until readMgmtClientRecordSlotNumber copies them from the record
     * descriptor.
     */
    private int m_SeqRecordSlotNumber;
    private int m_MelSeqRecordSlotNumber;
    private ASUPMsgHeaderGenerator m_XHeaderGenerator;
    /**
     * In SDK translator mode, for the event subset, this entry supplies the alert timestamp and
     * the collection type header; if it is null, a generic event keyword is used instead.
     */
    private MelEntry m_RecentAlertableMelEntry = null; 
    /**
     * The slot is passed unchanged to the ring buffer collector; on failure, the collector's
     * message is recorded and its status is still returned.
     */
    private CSBSubsetItemCollectionStatus gatherPerformanceRingData(File outFile, int slot) {
        CollectPerformanceRingBuffer ringBufferData;
        ringBufferData = new CollectPerformanceRingBuffer(m_Facade, slot);
        ringBufferData.collectData(outFile);
        addCollectionFailureMessage(ringBufferData.getFailureMessage());
        return ringBufferData.getItemCollectionStatus();
    }

    private CSBSubsetItemCollectionStatus gatherAutoLoadBalancingStats(File outFile, int slot) {
        CollectAutoLoadBalanceStats albStats = new CollectAutoLoadBalanceStats(m_Facade, slot); 
        albStats.collectData(outFile);
        addCollectionFailureMessage(albStats.getFailureMessage());
        return albStats.getItemCollectionStatus();
    }

    /**
     * The collector is kept in a field rather than a local, so it stays reachable from the
     * instance after this call returns.
     */
    private CSBSubsetItemCollectionStatus gatherWLCLogsSupportData(File outFile, ControllerInfo controllerInfo) {
    	
    	m_WLCEntitySupportData = new CollectWLCSupportData(m_Facade, controllerInfo);
        m_WLCEntitySupportData.collectData(outFile);
        addCollectionFailureMessage(m_WLCEntitySupportData.getFailureMessage());
        
        return m_WLCEntitySupportData.getItemCollectionStatus();
    }

    private CSBSubsetItemCollectionStatus gatherDbmBackup(File outFile) {
        CollectEntitySupportData entitySupportData;
        // GatherDbmBackup is used through the general CollectEntitySupportData type; only the
        // collect, failure-message and status calls are needed here.
        entitySupportData = new GatherDbmBackup(m_Facade); 
        entitySupportData.collectData(outFile);
        addCollectionFailureMessage(entitySupportData.getFailureMessage());
        return entitySupportData.getItemCollectionStatus();
    }

    private CSBSubsetItemCollectionStatus gatherDom0SupportData(CSBSubsetItemID subsetItemID, File outFile) {
    	CollectDom0SupportData collector = new CollectDom0SupportData(m_Facade, subsetItemID);        
        collector.collectData(outFile);        
        addCollectionFailureMessage(collector.getFailureMessage());
        return collector.getItemCollectionStatus();
    }

    /**
     * For each non-null file, reads its transmission log, reverses the content and prints it.
     * success becomes true on any iteration, even one whose entry is null, so an empty list
     * returns false. The empty-content check looks only at the last non-null file's log. For
     * example, with files a and b where b's log is empty, a's log is printed and then the "Unable
     * to gather" line follows.
     */
    private boolean writeAsupContents(PrintWriter printWriter, List<File> asupTempLogList) {
        boolean success = false;
        StringBuilder asupTransArrayLog = null;
        for (File asupFile : asupTempLogList) {
            if (asupFile != null) {
                StringBuilder logBuilder = SamUtilities.getTransmissionLog(asupFile.getPath());
                asupTransArrayLog = new StringBuilder();
                asupTransArrayLog = SamUtilities.getReverseFileContent(logBuilder);
                printWriter.print(asupTransArrayLog.toString());
            }
            success = true;
        }

        if (asupTransArrayLog != null && asupTransArrayLog.length() == 0) {
            printWriter.println("Unable to gather transmission log data.");
            success = true;
        }
        return success;
    }

    /**
     * Temp files are deleted without checking the result of delete. Emptiness is checked on the
     * outTempDir path, while the directory that gets deleted is tempLogDir.
     */
    private void deleteTempFiles(List<File> asupTempLogList, String outTempDir, File tempLogDir) {
        for (File tempFile : asupTempLogList) {
            tempFile.delete();
        }

        if (new File(outTempDir).list().length == 0) {
            tempLogDir.delete();
        }
    }

    /**
     * Copies the file byte for byte in 1024-byte chunks. A missing source or an uncreatable
     * destination records the exception text, while any other I/O error records the generic
     * FILE_WRITE_ERROR. In both cases the method returns false, and the destination may be left
     * partly written.
     */
    private boolean copyFromSourceFileToDestinationFile(File sourceFile, File destinationFile) {

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        byte[] buffer = new byte[1024];
        int length = 0;
        boolean success = true;

        try {
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(destinationFile);

            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (FileNotFoundException exception) {
            addCollectionFailureMessage(exception.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "FileNotFoundException: Unable to collect the following support data file: "
                            + destinationFile.getName()
                            + exception.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
            success = false;
        } catch (IOException exception) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IOException: Unable to collect the following support data file: "
                            + destinationFile.getName()
                            + exception.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
            success = false;
        } finally {
            // Each stream is closed in its own try, so a failure to close the input stream does
            // not keep the output stream from closing.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    ALLERRORS_TRACE_COMPONENT.println(
                            Level.SEVERE, FILE_STREAM_CLOSE_ERROR);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                    ALLERRORS_TRACE_COMPONENT.println(
                            Level.SEVERE, FILE_STREAM_CLOSE_ERROR);
                }
            }
        }
        return success;
    }

    /**
     * Reads only the record at slotNumber, because the first and last slot are both slotNumber.
     * Returns 0 when no record comes back. A record of another type in that slot causes a
     * ClassCastException at the cast.
     */
    private long getSequenceNumberFromArray(
            int slotNumber,
            ASUPClientRecordType recordType) {

        SAASUPMgmtClientRecordService managementClientRecordService =
                new SAASUPMgmtClientRecordService(m_Facade);

        List<ASUPRecord> returnedRecords =
                managementClientRecordService.readASUPMgmtClientRecords(
                slotNumber, slotNumber, recordType);

        long sequenceNumber;
        if (null != returnedRecords && !returnedRecords.isEmpty()) {
            sequenceNumber =
                    ((SAASUPSequenceNumberRecord) returnedRecords.get(0))
                    .getSequenceNumber();
        } else {
            sequenceNumber = 0;
        }

        return sequenceNumber;
    }

    /**
     * Slot 0 holds the record descriptor. If the slot is empty, a default descriptor is written to
     * the array and used. This method must run before the sequence helpers are given
     * m_SeqRecordSlotNumber or m_MelSeqRecordSlotNumber, since those fields are 0 until then.
     */
    private void readMgmtClientRecordSlotNumber() {
        int firstRecord = 0;
        int lastRecord = 0;
        SAASUPMgmtClientRecordService managementClientRecordService = new SAASUPMgmtClientRecordService(m_Facade);

        List<ASUPRecord> returnedRecords =
                managementClientRecordService.readASUPMgmtClientRecords(firstRecord, lastRecord,
                ASUPClientRecordType.ASUP_RECORD_DESCRIPTOR);

        if (null != returnedRecords && !returnedRecords.isEmpty()) {
            m_SAASUPRecordDescriptor = (SAASUPRecordDescriptor) returnedRecords.get(0);
        } else {
            managementClientRecordService.writeASUPMgmtClientRecord(SAASUPRecordDescriptor.getInstance());
            m_SAASUPRecordDescriptor = SAASUPRecordDescriptor.getInstance();
        }

        // A version 1 descriptor is upgraded to the current version and written back, so the
        // upgrade happens once per array.
        if (m_SAASUPRecordDescriptor.getVersion() == 1) {
            m_SAASUPRecordDescriptor.setVersion(m_SAASUPRecordDescriptor.getCurrentVersion());
            managementClientRecordService.writeASUPMgmtClientRecord(m_SAASUPRecordDescriptor);
        }

        m_SeqRecordSlotNumber = m_SAASUPRecordDescriptor.getASUPSequenceRecordSlot();
        m_MelSeqRecordSlotNumber = m_SAASUPRecordDescriptor.getMELSequenceRecordSlot();
    }

    /**
     * Builds a new sequence-number record for this slot and record type on each call, and writes
     * it through the management client record service.
     */
    private void setSequenceNumberToArray(
            int slotNumber, long sequenceNumber,
            ASUPClientRecordType recordType) {

        SAASUPMgmtClientRecordService managementClientRecordService =
                new SAASUPMgmtClientRecordService(m_Facade);

        SAASUPSequenceNumberRecord record =
                new SAASUPSequenceNumberRecord(slotNumber, recordType,
                sequenceNumber);

        managementClientRecordService.writeASUPMgmtClientRecord(record);

    }

    /**
     * Fills the generator with array details and m_SequenceNumber, so m_SequenceNumber must
     * already hold this bundle's value. The event-specific headers depend on the m_SubsetID field.
     */
    private void updateASUPXHeaderObject(long timeStamp, int subsetID) {

        // This initial header path sits in m_Path; generateXHeaderDataFile later moves it next to
        // the bundle file.
        m_XHeaderGenerator.updateXHeaderFilePath(m_Path + FILE_SEPARATOR
                + Resource.getString("X_HEADER_FILENAME"));

        m_XHeaderGenerator.setControllerModelName(ASUPXHeaderDataHelper
                .getControllerModelName(m_SAInfo));

        if (IS_SDK_TRANSLATOR) {
            m_XHeaderGenerator.setASUPProxyAgentID(Resource
                    .getString("STRING_UNAVAILABLE"));
        }

        // The host name and the storage array name both come from the user-assigned label.
        m_XHeaderGenerator.setControllerHostName(m_SAInfo.getUserAssignedLabel());

        m_XHeaderGenerator.setStorageArrayName(m_SAInfo.getUserAssignedLabel());

        m_XHeaderGenerator.setChassisSerialNumber(ASUPXHeaderDataHelper
                .getStorageArrayChassisSerialNumber(m_SAInfo));

        m_XHeaderGenerator.setCFWVersionNumber(m_SAInfo.getFwVersionString());

        String osVersion = ASUPXHeaderDataHelper.getStorageArrayOSVersion(m_SAInfo);

        // When the helper returns null, the OS version setter is skipped, and the generator keeps
        // whatever value it already had.
        if (osVersion != null) {
            m_XHeaderGenerator.setOSVersionNumber(osVersion);
        }

        m_XHeaderGenerator.setCoredumpTag(m_SAInfo
                .getDplCoreDumpData()
                .getDplCoreDumpTag());
        m_XHeaderGenerator.setASUPMsgGeneratedTimeStamp(timeStamp);

        // For example, a sequence number of 42 gives the header value "42".
        m_XHeaderGenerator.setASUPBundleSequenceNumber(
                String.valueOf(m_SequenceNumber));

        // These headers are set only when both conditions hold: SDK translator mode and the event
        // subset.
        if (IS_SDK_TRANSLATOR && m_SubsetID ==
                CSBSubset.EVENT.getSubsetID()) {

            if (m_RecentAlertableMelEntry != null) {
                m_XHeaderGenerator.setAlertGeneratedTimeStamp(
                        m_RecentAlertableMelEntry.getTimeStamp());
                m_XHeaderGenerator.setCollectionTypeXHeader(
                        EventDecoder.getUSASCIIDescription(
                        m_RecentAlertableMelEntry));
            } else {
                m_XHeaderGenerator.setCollectionTypeXHeader(
                        SharedUtilities.getEventCSBSubsetKeyword());
            }
        }

        m_XHeaderGenerator.setBoardSubmodelId(
                ASUPXHeaderDataHelper.getBoardSubmodelID(m_SAInfo));

    }

    /**
     * Must run only after m_File holds the complete bundle, because the MD5 checksum is computed
     * from that file's current contents. The header file is written in the bundle's own directory,
     * under a name derived from the bundle's file name.
     */
    private void generateXHeaderDataFile(boolean isBundleTruncated) {

        m_XHeaderGenerator.setASUPBundleTruncated(isBundleTruncated);

        m_XHeaderGenerator.setASUPBundleCheckSum(ASUPXHeaderDataHelper
                .generateMD5Checksum(m_File.getAbsolutePath()));

        m_XHeaderGenerator.updateXHeaderFilePath(m_File.getParentFile()
                + FILE_SEPARATOR
                + SharedUtilities
                .getXHeaderFileName(m_File.getName()));
        m_XHeaderGenerator.generateASUPMsgHeader();
    }

    /**
     * Writes the runtime report sections in a fixed order, with resource strings locked to
     * English. If the file cannot be opened, EXCEPTION is returned at once; the finally block
     * still runs and unlocks the locale. An exception in any section stops the sections after it.
     */
    private CSBSubsetItemCollectionStatus gatherApplicationRuntimeInformation(File outFile) {

        PrintWriter printWriter = null;
        boolean isAnySuccessfulCollection = false;
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,
                "Entering the gatherApplicationRuntimeInformation");

        try {
        	BaseResource.lockForLocale(Locale.ENGLISH);
            try {
                // Autoflush makes each println reach the file at once, so output written before a
                // later exception is kept.
                printWriter = new PrintWriter(new FileWriter(outFile), true);
            } catch (FileNotFoundException exception) {
                addCollectionFailureMessage(exception.toString());
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                        "FileNotFoundException - failed to find file "
                        + outFile.getCanonicalPath() + exception.getMessage());
                return CSBSubsetItemCollectionStatus.EXCEPTION;
            }

            gatherRuntimeSummary(printWriter);
            // Set only after the summary section completes. If the summary throws, the status is
            // computed as no successful collection, while a failure in a later section keeps it
            // true.
            isAnySuccessfulCollection = true;
            gatherOSInfo(printWriter);
            gatherASUPRuntimeConfig(printWriter);
            gatherPMServerInfo(printWriter);
            gatherExceptionInfo(printWriter);
            gatherESMFirmwareHistoryInfo(printWriter);
            gatherStorageSpaceUsageInfo(printWriter);
            gatherJVMInfo(printWriter);
            

        } catch (Exception exception) {
            addCollectionFailureMessage(exception.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "Unable to collect the following support data: Application Runtime Information, "
                    + exception.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
            // Pairs with lockForLocale, so the locale lock is released on every path out of the
            // try.
            BaseResource.unlock();
        }
        return( getItemCollectionStatus(isAnySuccessfulCollection) );

    }

    /**
     * Both versions default to NOT_AVAILABLE, so their lines are printed even when a lookup fails.
     * Those failures are logged and recorded instead of being thrown to the caller.
     */
    private void gatherRuntimeSummary(PrintWriter printWriter) {

        String amwVersion = Resource.getString("NOT_AVAILABLE");
        String javaVersion = Resource.getString("NOT_AVAILABLE");

        printWriter.println(Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                + " "
                + Resource.getString("APPLICATION_RUNTIME_SUMMARY")
                + " "
                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

        printWriter.println(Resource.getString("TIMESTAMP") + " = "
                + new Date());

        printWriter.println(Resource.getString("APPLICATION_NAME") + " = "
                + m_Parent.getCSBSourceName());

        try {
            amwVersion = GlobalProperties
                    .getGlobalPropertyString(
                    GlobalProperties.TOP_LEVEL_APP_VERSION);

        } catch (GlobalPropertyNotInitializedException exception) {
            addCollectionFailureMessage(exception.toString());
            ALLERRORS_TRACE_COMPONENT.println(
                    Level.SEVERE,
                    "GlobalPropertyNotInitializedException - failed to gather AMW version in Application Runtime Summary Information "
                    + exception.getMessage());
        }

        printWriter.println(Resource.getString("AMW_VERSION") + " = "
                + amwVersion);

        try {

            // System.getProperty can throw a SecurityException when a security manager denies
            // access, and the catch below covers that case.
            javaVersion = System.getProperty("java.version");

        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "Failed to gather Java version in Application Runtime Summary Information "
                    + e.getMessage());
        }

        printWriter.println(Resource.getString("JAVA_VERSION") + " = "
                + javaVersion);

    }

    /**
     * Reads operating system details from the platform MXBean and writes them under their own
     * section header.
     */
    private void gatherOSInfo(PrintWriter printWriter) {

        OperatingSystemMXBean osBean = ManagementFactory
                .getOperatingSystemMXBean();

        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                + " "
                + Resource.getString("APPLICATION_RUNTIME_OS_INFO")
                + " "
                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

        printWriter.println(Resource.getString("OS_NAME") + " = "
                + osBean.getName());

        printWriter.println(Resource.getString("OS_VERSION") + " = "
                + osBean.getVersion());

        printWriter.println(Resource.getString("CPU_ARCHITECTURE") + " = "
                + osBean.getArch());

        // This is the number of processors available to the JVM, which can be fewer than the
        // machine has.
        printWriter.println(Resource.getString("NUMBER_OF_CPU_CORES") + " = "
                + osBean.getAvailableProcessors());

        // A negative load average means the platform cannot report it
        if (osBean.getSystemLoadAverage() < 0) {
            printWriter.println(Resource.getString("AVERAGE_WORKLOAD")
                    + " = "
                    + Resource.getString("NOT_AVAILABLE"));
        } else {
            printWriter.println(Resource.getString("AVERAGE_WORKLOAD")
                    + " = "
                    + osBean.getSystemLoadAverage());

        }

    }

    /**
     * Copies ASUPRuntimeConfig.xml verbatim into the report in 1024-character chunks. A missing
     * file is noted in the report and in the trace but is not recorded as a collection failure.
     * Any other IOException, including one from close or getCanonicalPath, is recorded.
     */
    private void gatherASUPRuntimeConfig(PrintWriter printWriter) {

        char buffer[] = new char[1024];
        int length = 0;
        BufferedReader reader = null;
        File asupFile = null;

        try {

            printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER") + " "
                    + Resource.getString("APPLICATION_RUNTIME_CONFIG_INFO") + " "
                    + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

            try {

                asupFile = new File(SharedConstants.DATA_DIRECTORY
                        + SharedConstants.FILE_SEPARATOR
                        + "monitor"
                        + SharedConstants.FILE_SEPARATOR
                        + "ASUPConfig"
                        + SharedConstants.FILE_SEPARATOR
                        + "ASUPRuntimeConfig.xml");

                reader = new BufferedReader(new FileReader(
                        asupFile.getCanonicalPath()));

                while ((length = reader.read(buffer)) != -1) {
                    printWriter.print(String.valueOf(buffer, 0, length));
                }

                // Ends the copied content with a line break, so the next section header starts on
                // its own line even when the XML file does not end with one.
                printWriter.println();

            } catch (FileNotFoundException exception) {

                // asupFile is already assigned at this point, because only the FileReader
                // constructor after the assignment can throw FileNotFoundException.
                printWriter.println(Resource.getString("FAILED_TO_COLLECT_MESSAGE")
                        + " "
                        + asupFile.getName() + " "
                        + Resource.getString("FILE_DOES_NOT_EXIST_ERROR"));
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                        "FileNotFoundException - failed to find file "
                        + asupFile.getCanonicalPath()
                        + exception.getMessage());

            } finally {

                // The reader is closed in finally so it is released whether the copy succeeds or
                // fails. An IOException from close reaches the outer catch and is recorded as a
                // failure.
                if (reader != null) {
                    reader.close();
                }

            }

        } catch (IOException exception) {
            addCollectionFailureMessage(exception.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                    "IO Exception - failed to gather ASUP Runtime Config xml file information "
                    + exception.getMessage());
        }

    }

}
