package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.shared.CSBSubsetItemID;
import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.storage.StorageUtils;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.shared.BlockOutputStream;
import zaltevo.v1152api2.shared.Utilities;
import zaltevo.v1152api2.symbol.ControllerRef;
import zaltevo.v1152api2.symbol.DPLCoreDumpData;
import zaltevo.v1152api2.symbol.DPLCoreDumpInfo;
import zaltevo.v1152api2.symbol.Dom0SupportDataJournalStartDetails;
import zaltevo.v1152api2.symbol.Dom0SupportDataStartDetails;
import zaltevo.v1152api2.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveInfo;
import zaltevo.v1152api2.symbol.RawDataRetrieveResult;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1152api2.symbol.RawDataTransferCancelDesc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.logging.Level;

/**
 * This class will gather different subset of Dom0 support bundle part. Used
 * to collect Dom0 part of support bundle.
 */
public class CollectDom0SupportData implements CollectEntitySupportData
{
    private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = Trace.getComponent(123);
    private static final int MAX_RAW_DATA_CHUNKS = 6;

    // a period character used to separate the rest of the file name from the suffix string
    private static final String SUFFIX_SEPARATOR = ".";

    // file name extensions
    private static final String TEXT_EXTENSION = ".txt";
    private static final String BINARY_EXTENSION = ".bin";

    private StorageArrayFacade m_Facade;
    private ControllerInfo m_ControllerInfo = null;
    private CSBSubsetItemID m_CSBSubsetItemID;
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator;
    private String m_BaseFileName;
    private int m_DataType;
    private long m_JournalStart;
    private String m_DataFileExtension;

    /**
     * Constructor
     * 
     * @param facade            facade used to get support bundle information for a storage array
     * @param subsetItemID      an enum to help identify the type of support data collected on each execution.
     *                          The enum is used to determine the Dom0 support data type to collect
     */
    public CollectDom0SupportData(StorageArrayFacade facade, CSBSubsetItemID subsetItemID)
    {
        m_Facade = facade;
        m_CSBSubsetItemID = subsetItemID;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();

        /* This method requires a controller to be used for data retrieval.
         * Determine controller slot that should be used based on the CSB subset item ID. If the data is to be
         * retrieved from side A, slot A is used; otherwise slot B is used.
         * m_DataType is the Dom0 support data type code sent to the controller.
         */
        int controllerSlot = -1;
        switch (m_CSBSubsetItemID){
            case DOM0_WEEKLY_JOURNAL_A:
                m_DataType = 1;
                m_JournalStart = getWeeklyJournalStartTime();
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 1;
                break;
            case DOM0_WEEKLY_JOURNAL_B:
                m_DataType = 1;
                m_JournalStart = getWeeklyJournalStartTime();
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 2;
                break;
            case DOM0_COMPLETE_JOURNAL_A:
                m_DataType = 1;
                m_JournalStart = 0;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 1;
                break;
            case DOM0_COMPLETE_JOURNAL_B:
                m_DataType = 1;
                m_JournalStart = 0;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 2;
                break;
            case DOM0_MISC_LOGS_A:
                m_DataType = 2;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 1;
                break;
            case DOM0_MISC_LOGS_B:
                m_DataType = 2;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 2;
                break;
            case DOM0_DAILY_DIAGS_A:
                m_DataType = 3;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 1;
                break;
            case DOM0_DAILY_DIAGS_B:
                m_DataType = 3;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 2;
                break;
            case DOM0_WEEKLY_DIAGS_A:
                m_DataType = 4;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 1;
                break;
            case DOM0_WEEKLY_DIAGS_B:
                m_DataType = 4;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 2;
                break;
            case DOM0_CORE_FILES_A:
                m_DataType = 5;
                m_DataFileExtension = BINARY_EXTENSION;
                controllerSlot = 1;
                break;
            case DOM0_CORE_FILES_B:
                m_DataType = 5;
                m_DataFileExtension = BINARY_EXTENSION;
                controllerSlot = 2;
                break;
            case CBA_CONFIG_A:
                m_DataType = 7;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 1;
                break;
            case CBA_CONFIG_B:
                m_DataType = 7;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 2;
                break;
            case CBA_INFO_A:
                m_DataType = 6;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 1;
                break;
            case CBA_INFO_B:
                m_DataType = 6;
                m_DataFileExtension = TEXT_EXTENSION;
                controllerSlot = 2;
                break;
            default:
                SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Invalid Dom0 Support Data CSB subset item ID: {0}", new Object[]{ m_CSBSubsetItemID.name() });
                break;
        }

        if (controllerSlot != -1)
            m_ControllerInfo = StorageUtils.getControllerAtSlot(controllerSlot, facade.getStorageArrayInfo());
    }

    /**
     * This method will determine if the Dom0 data gathered with CollectDom0SupportData has data available to be 
     * retrieved.
     * 
     * @param facade          facade used to get support bundle information for a storage array
     * @param subsetItemID    an enum to help identify the type of support data collected on each execution.
     * 
     * @return hasContent true if data is available, false otherwise
     */
    public static boolean hasContent(StorageArrayFacade facade, CSBSubsetItemID subsetItemID)
    {
        boolean hasContent = false;
        
        if(!Utilities.isVeosArray(facade.getBundle().getSa().getSaData().getArrayAttributes()))
        {
            return hasContent;
        }

        switch (subsetItemID)
        {
            case DOM0_WEEKLY_JOURNAL_A:
            case DOM0_COMPLETE_JOURNAL_A:
            case DOM0_MISC_LOGS_A:
            case DOM0_DAILY_DIAGS_A:
            case DOM0_WEEKLY_DIAGS_A:
            case CBA_CONFIG_A:
            case CBA_INFO_A:
                hasContent = true; // always create items for slot A on all systems
                break;
            case DOM0_WEEKLY_JOURNAL_B:
            case DOM0_COMPLETE_JOURNAL_B:
            case DOM0_MISC_LOGS_B:
            case DOM0_DAILY_DIAGS_B:
            case DOM0_WEEKLY_DIAGS_B:
            case CBA_CONFIG_B:
            case CBA_INFO_B:
                hasContent = !facade.isSimplexConfiguration(); // only create items for slot B on duplex systems
                break;
            case DOM0_CORE_FILES_A:
                hasContent = isCoreDumpAvailable(facade); // only create item if core dump is available
                break;
            case DOM0_CORE_FILES_B:
                hasContent = isCoreDumpAvailable(facade);                       // only create item if core dump is available AND we are a duplex system
                hasContent &= !facade.isSimplexConfiguration();
                break;
            default:
                hasContent = false;
                break;
        }

        return hasContent;
    }

    /**
     * Collects Dom0 support data of type specified by the subset item ID with which object was instantiated and
     * copies it to the file specified by the caller.
     * 
     * @param outFile file whose name and location are used for the 7zip file holding the support data
     */
    @Override
    public void collectData(File outFile)
    {
        // save the base file name once so the rest of the class doesn't have to extract the name multiple times
        String filename = outFile.getName();
        int index = filename.lastIndexOf(SUFFIX_SEPARATOR);
        if( index < 0)
            m_BaseFileName = filename;
        else
            m_BaseFileName = filename.substring(0, index);

        // make sure we get all our strings for this locale
        BaseResource.lockForLocale(Locale.ENGLISH);

        if (!isControllerAvailable())
        {
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Controller not available for Dom0 Support Data CSB subset item ID: {0}", new Object[]{ m_CSBSubsetItemID.name() });
            m_CSBItemStatusGenerator.addCollectionFailureMessage("Dom0 support data controller not available");
            BaseResource.unlock();
            return;
        } else if( !isDataAvailable() ) {
        	BaseResource.unlock();
        	return;
        }

        // Files will be created in a temporary directory as they are retrieved and zipped when this is complete
        // Sub-directory name is base file name + "_" + <timestamp string>
        String dirName = m_BaseFileName.concat("_");
        dirName = dirName.concat(Long.toString(System.currentTimeMillis()));
        File tmpDir = new File(outFile.getParentFile(), dirName);
        if (!tmpDir.mkdirs())
        {
            String msg = MessageFormat.format("Unable to create Dom0 support data temporary directory: {0}", tmpDir);
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, msg, new Object[0]);
            m_CSBItemStatusGenerator.addCollectionFailureMessage(msg);
            BaseResource.unlock();
            return;
        }

        String fileName = m_BaseFileName.concat(m_DataFileExtension);
        File file = new File(tmpDir, fileName);
        try (FileOutputStream output = new BlockOutputStream(file)){
            startRetrieval();
            dataRetrieval(output);
        }catch (ManagementOperationFailedException exception){
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"),
                    exception.getJALReturnCode().getValue(), m_ControllerInfo.getControllerSlotName()));
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the Dom0 support data: {0}", new Object[]{exceptionToString(exception)});
        }catch (Exception exception){
            m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.getMessage());
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the Dom0 support data: {0}", new Object[]{exceptionToString(exception)});
        }finally{
            BaseResource.unlock();
        }

        if (file.exists() && file.length() != 0)
        {
            // The last operation will be to create the zip file to hold all the above items:
            SevenZipFile myZip = new SevenZipFile(outFile.getName(), outFile.getParentFile());
            try {
                myZip.archiveDirectory(tmpDir);
            } catch (Exception ex) {
                m_CSBItemStatusGenerator.addCollectionFailureMessage(ex.getMessage());
                SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Could not generate the Dom0 support data 7zip file: {0}", new Object[]{exceptionToString(ex)});
            }
        }

        if (file.exists())
        {
            file.delete();
        }

        tmpDir.delete();
    }

    /**
     * Retrieves failure message caused by the data collection to be added to the CSB status file.
     * 
     * @return m_CSBItemStatusGenerator.getFailureMessage() the failure message generated on a failed data collection
     */
    @Override
    public String getFailureMessage()
    {
        return m_CSBItemStatusGenerator.getFailureMessage();
    }

    /**
     * Retrieves collection status of the data collection to be added to the CSB status file.
     * 
     * @return m_CSBItemStatusGenerator.getItemCollectionStatus() the collection status of the data collection
     */
    @Override
    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
        return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }

    /**
     * Retrieves the flag officially setting the success or failure of the collection
     * 
     * @return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection() True if a piece of data was collected,
     *         false otherwise
     */
    @Override
    public boolean isAnySuccessfulCollection()
    {
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }

    /**
     * Determine if DPL core dump information is available for the specified storage array.
     * 
     * @param facade facade used to get support bundle information for a storage array
     * 
     * @return isDumpAvailable - true if the DPL core dump tag is non-zero, false otherwise
     */
    private static boolean isCoreDumpAvailable(StorageArrayFacade facade)
    {
        boolean isDumpAvailable = false;
        final DPLCoreDumpData dplCoreDumpData = facade.getBundle().getSa().getDplCoreDumpData();
        int dplCoreDumpTag = dplCoreDumpData.getDplCoreDumpTag();

        isDumpAvailable = dplCoreDumpTag != 0;
        return isDumpAvailable;
    }

    /**
     * Determine if data is available to be retrieved
     * 
     * @return dataAvailable - true if data is available, false otherwise
     */
    private boolean isDataAvailable()
    {
        boolean dataAvailable = false;

        // only core files (type 5) need an availability check
        if (m_DataType != 5)
        {
            dataAvailable = true;
        } else {
        	final DPLCoreDumpData coreDumpMetadata = m_Facade.getBundle().getSa().getDplCoreDumpData();
            final int tag = coreDumpMetadata.getDplCoreDumpTag();
            if (tag == 0)
            {
                m_CSBItemStatusGenerator.addCollectionFailureMessage("DPL core dump tag is zero");
            } else {
                try {
                    DPLCoreDumpInfo coreDumpInfo = m_Facade.getDPLCoreDumpInformation(m_ControllerInfo, tag);

                    if (coreDumpInfo.getDom0CaptureTime() != 0){
                        dataAvailable = true;
                    } else {
                        m_CSBItemStatusGenerator.addCollectionFailureMessage("Dom0 support core files not available on controller ".concat(m_ControllerInfo.getControllerSlotName()));
                    }
                } catch (ManagementOperationFailedException exception) {
                    m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"),
                            exception.getJALReturnCode().getValue(), m_ControllerInfo.getControllerSlotName()));
                    SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to get DPL core dump information: {0}", new Object[]{exceptionToString(exception)});
                } catch (Exception exception) {
                    m_CSBItemStatusGenerator.addCollectionFailureMessage("Unable to get DPL core dump information: ".concat(String.valueOf(exception.getMessage())));
                    SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to get DPL core dump information: {0}", new Object[]{exceptionToString(exception)});
                }
            }
        }
        return dataAvailable;
    }

    /**
     * Initiate raw data retrieval
     * 
     * @throws Exception
     */
    private void startRetrieval() throws Exception
    {
        // Generate the details about the data to be retrieved from JAL
        final Dom0SupportDataStartDetails dom0StartDetails = new Dom0SupportDataStartDetails();
        dom0StartDetails.getSupportDataType().setValue(m_DataType);
        // journal data (type 1) needs a start and stop time
        if (m_DataType == 1) {
            Dom0SupportDataJournalStartDetails journalDetails = new Dom0SupportDataJournalStartDetails();
            journalDetails.setStartTime(m_JournalStart);
            journalDetails.setStopTime(0);
            dom0StartDetails.setDom0SupportDataJournalStartDetails(journalDetails);
        }

        // 16 is the raw data transfer type for Dom0 support data
        final RawDataRetrieveStartDetails details = new RawDataRetrieveStartDetails();
        details.getRawDataTransferType().setValue(16);
        details.setDom0SupportDataStartDetails(dom0StartDetails);

        // Prepare the JAL parameters for the raw data retrieve start function and execute it
        final RawDataRetrieveStartDesc desc = new RawDataRetrieveStartDesc();
        desc.setDetails(details);
        desc.setControllerRef(m_ControllerInfo.getControllerRef());

        // begin retrieving the data from JAL
        m_Facade.startRawDataRetrieve(m_ControllerInfo, desc);
    }

    /**
     * Retrieve the actual raw data from JAL.
     * 
     * @param output output stream object to write to for writing the data to the output file.
     * 
     * @throws Exception
     */
    private void dataRetrieval(OutputStream output) throws Exception
    {
        final ControllerRef controllerRef = m_ControllerInfo.getControllerRef();
        // Loop over the raw data chunks until the last chunk is received.
        // Each chunk is written to the output stream as they are retrieved.
        // The transfer is cancelled if the chunk limit is reached first.
        int chunk = 0;
        while (true)
        {
            if (chunk == MAX_RAW_DATA_CHUNKS)
            {
                SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO, "Received {0} chunks of dom0 support data (type {1}), cancelling transfer", new Object[]{MAX_RAW_DATA_CHUNKS, m_DataType});

                final RawDataTransferCancelDesc cancelDesc = new RawDataTransferCancelDesc();
                cancelDesc.setControllerRef(controllerRef);
                cancelDesc.getTransferType().setValue(16);
                m_Facade.cancelRawDataRetrieve(m_ControllerInfo, cancelDesc);
                return;
            }

            // Generate the details needed for the raw data retrieval continue function
            final RawDataRetrieveContinueDesc desc = new RawDataRetrieveContinueDesc();
            desc.getType().setValue(16);
            desc.setSequenceNumber(chunk);
            desc.setControllerRef(controllerRef);

            // continue retrieving the data from JAL
            final RawDataRetrieveResult result = m_Facade.continueRawDataRetrieve(m_ControllerInfo, desc);
            final RawDataRetrieveInfo info = result.getInfo();

            // Write the chunk to the output file
            final byte[] inData = info.getDetails().getDom0DataChunkDetails().getDom0DataChunk();
            output.write(inData);
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

            if (info.getLastChunk())
            {
                break;
            }
            chunk++;
        }
    }

    /**
     * Retrieves the start time for the weekly journal
     * 
     * @return the start time for the weekly journal, in seconds since the epoch
     */
    private long getWeeklyJournalStartTime()
    {
        ZonedDateTime currentDate = ZonedDateTime.now();
        //Calculate midnight time for today
        ZonedDateTime todayMidnightTime = currentDate.withHour(0).withMinute(0).withSecond(0).withNano(0);
        //Subtract one week from midnight time today, accounting for Daylight Saving.
        ZonedDateTime lastWeekMidnightTime = todayMidnightTime.minusWeeks(1);
        //Return the time in seconds from the starting of epoch 
        return lastWeekMidnightTime.toInstant().toEpochMilli()/1000;
    }

    /**
     * Get controller availability for data collection.
     * Controller availability statuses are set by the controller.
     * 
     * @return true if the controller status is one of the accepted status codes (1, 5 or 7), false otherwise.
     */
    private boolean isControllerAvailable()
    {
        boolean controllerAvailable = false;
        if (m_ControllerInfo != null)
        {
            final int statusCode = m_ControllerInfo.getStatus().getValue();
            // make sure associated controller is in good health
            controllerAvailable = statusCode == 1
                    || statusCode == 5
                    || statusCode == 7;
        }
        return controllerAvailable;
    }

    /**
     * Converts exception to a string for displaying.
     * 
     * @param exception the exception to convert
     * 
     * @return A string representation of exception including the stack trace
     */
    private String exceptionToString(Exception exception)
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);
        return sw.toString();
    }
}
