/*
 * Retrieves I/O performance statistics from a storage array's two controllers as a task, writes
 * each controller's raw data to its own .bin file in a temporary directory, adds an XML
 * description file, and archives that directory into the output file. doTask drives the flow: it
 * creates the temporary directory, runs retrieveIOPerfData for slot 1 and then slot 2, builds the
 * XML, builds the archive, and finally deletes the temporary directory. Each controller retrieval
 * is one start call followed by numbered continue calls until the last chunk arrives. Outcomes per
 * controller go into m_RetrievalStatus and the two exception fields, which generateXMLFile reads
 * later. m_ReturnCode and the success and partial flags are shared and overwritten by each
 * controller's run.
 */
package zaltevo.v1086api28.sam.advanced.ioperformancestatistics;

import zaltevo.shared.BytesToHexString;
import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.VersionStamp;
import zaltevo.v1086api28.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.profile.ControllerProfile;
import zaltevo.v1086api28.shared.task.AbstractTask;
import zaltevo.v1086api28.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1086api28.symbol.RawDataRetrieveResult;
import zaltevo.v1086api28.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1086api28.symbol.RawDataRetrieveStartResult;
import zaltevo.v1086api28.symbol.RawDataTransferCancelDesc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class encapsulates logic of retrieving the I/O performance statistics and has supporting methods for 
 * creating temporary directory which holds the data and also the methods for creating the description file for the 
 * I/O performance statistics which gets written to the external archive file.
 * It also holds static constants for status of the I/O performance statistics retrieval for each controller in the array.
 */
public class RetrieveIOPerformanceStatistics extends AbstractTask<Void>
{
    /**
     * Status values stored in m_RetrievalStatus under a controller slot name; generateXMLFile
     * reduces them to SUCCESS or FAILURE for the description file.
     */
    private static final String SUCCESS = "Success";
    private static final String FAILURE = "Failure";
    private static final String PARTIALLY_RETRIEVED = "PartiallyRetrieved";
    private static final String CANCELLED = "Cancelled";
    /**
     * Written as the text of the descriptor version element in the XML description file.
     */
    private static final String RAW_DATA_DESCRIPTOR_VERSION = "1";
    private static final int IO_BUFFER_BYTE_SIZE = 1024;
    /**
     * Property names fired by doTask in this order: first start, first complete, second start,
     * second complete, zip create, zip complete; RETRIEVAL_PROGRESS_PROPERTY is fired once per
     * chunk in between.
     */
    public static final String FIRST_CONTROLLER_RETRIEVAL_START_PROPERTY = "retrievalStartFirst";
    public static final String FIRST_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY = "retrievalCompleteFirst";
    public static final String SECOND_CONTROLLER_RETRIEVAL_START_PROPERTY = "retrievalStartSecond";
    public static final String SECOND_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY = "retrievalCompleteSecond";
    /**
     * The new value of this event is the percent complete reported in each chunk result.
     */
    public static final String RETRIEVAL_PROGRESS_PROPERTY = "retrievalProgress";
    public static final String CREATE_ZIP_FILE_PROPERTY = "zipFileCreate";
    public static final String CREATE_ZIP_FILE_COMPLETE_PROPERTY = "zipFileComplete";
    private StorageArrayFacade m_Facade = null;
    /**
     * Cached at construction; it supplies the world wide name used in file names, the controller
     * list for slot lookup, and the firmware version for the XML.
     */
    private StorageArrayInfo m_SAInfo = null;
    /**
     * The archive target: its name names the archive, and its parent directory holds both the
     * temporary directory and the archive.
     */
    private File m_File = null;
    private File m_TempPath = null; //temporary directory path to store the .bin files and description file.
    /**
     * Reassigned for each controller in processRawDataRetrieval and closed in that method's
     * finally block.
     */
    private FileOutputStream m_FileOutputStream = null; //Output stream to write I/O perf stat data
    private String m_Path = ""; //Absolute path up to the temporary directory
    /**
     * Reset to false at the start of each retrieveIOPerfData; together with m_RetrievalSuccess it
     * decides, in updateRetrievalStatus, which status a controller gets.
     */
    private boolean m_PartialRetrieval = false;
    private boolean m_RetrievalSuccess = false;
    /**
     * Set by getRetrievalStatus and read straight after it in generateXMLFile, so its value
     * belongs to the controller currently being written.
     */
    private String m_FailureReason = ""; 
    /**
     * Hold the failure from controller A and controller B; doTask rethrows them after cleanup
     * unless the task was cancelled, and generateXMLFile uses them for failure text.
     */
    private Exception m_ExceptionObjectA = null;
    private Exception m_ExceptionObjectB = null;
    /**
     * Overwritten by the start result and by any failed start, continue or cancel, so it holds the
     * code from the most recent of those calls, from either controller.
     */
    private int m_ReturnCode = 1;
    /**
     * Set in processRawDataRetrieval's finally block from the .bin file length; they stay 0 for a
     * controller that never reached that method.
     */
    private long m_ContAFileSize;
    private long m_ContBFileSize;
    /**
     * Keyed by controller slot name, taken either from ControllerInfo.getControllerSlotName() or,
     * for a controller that is absent, from the CONTROLLER_A_SLOT_NAME and CONTROLLER_B_SLOT_NAME
     * resources.
     */
    public HashMap<String, String> m_RetrievalStatus = new HashMap<String, String>();
    /**
     * Marked as having a successful collection as soon as any chunk has been written.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;


    /**
     * Reads the storage array info from the facade here, so the facade must be non-null; the
     * output file's parent directory is where createTempFile later makes the working directory.
     */
    public RetrieveIOPerformanceStatistics(StorageArrayFacade facade, File outputFile)
    {
        super(true, true);
        m_Facade = facade;
        m_File = outputFile;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }
    
    /**
     * The instance of the CSB subset item status generator
     * 
     * @return
     */
    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
    {
        return m_CSBItemStatusGenerator;
    }

    /**
     * Does the work on I/O performance retrieval task.
     * The index 0 of fileNamesList represents the .bin file name for controller A, index 1 for .bin file for controller B
     * and index 2 for description file name.
     */
    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
        // Index order matters: retrieval uses index 0 for A and 1 for B, and generateXMLFile uses
        // 0, 1 and 2 the same way. The bin names have the form "<hex WWN>-<slot>.<ext>", while the
        // description name uses "_" as its separator.
        String[] fileNamesList = {
                                    BytesToHexString.getHexString(m_SAInfo.getWorldWideName()) + "-" +
                                    Resource.getString("CONTROLLER_A_SLOT_NAME") + "." + 
                                    Resource.getString("IO_PATH_STATISTICS_FILE_EXTN"),
                                    
                                    BytesToHexString.getHexString(m_SAInfo.getWorldWideName()) + "-"+
                                    Resource.getString("CONTROLLER_B_SLOT_NAME") + "." +
                                    Resource.getString("IO_PATH_STATISTICS_FILE_EXTN"),
                                    
                                    BytesToHexString.getHexString(m_SAInfo.getWorldWideName()) + "_" +
                                    Resource.getString("IO_PATH_STATISTICS_DESCRIPTION_FILE") + "." + 
                                    Resource.getString("IO_PATH_STATISTICS_DESCRIPTION_FILE_EXTN") };
        
        // Slot 1 is treated as controller A and slot 2 as B; a null result means no controller
        // reports that slot, and that controller is then marked FAILURE without any call to it.
        ControllerInfo controllerAInfo = getControllerAtSlot(1, m_SAInfo.getControllerInfos());
        ControllerInfo controllerBInfo = getControllerAtSlot(2, m_SAInfo.getControllerInfos());
        try
        {
            // Runs before the main try, so if it throws, the finally cleanup does not run; there
            // is nothing to delete yet.
            createTempFile();
        }
        catch (IOException ioexception)
        {
            // The error is traced and rethrown, which ends the task before any retrieval starts.
            Trace.getComponent(125).println(Level.SEVERE, "Exception while creating a temporary file.",new Object[0]);
            Trace.getComponent(79).printStackTrace(Level.SEVERE, ioexception);
            throw ioexception;
        }
        try
        {
            // Each controller's work sits between a start event and a complete event whose new
            // value is the slot name.
            firePropertyChange(FIRST_CONTROLLER_RETRIEVAL_START_PROPERTY, null, Resource.getString("CONTROLLER_A_SLOT_NAME"));
            if (controllerAInfo == null)
            {
                m_RetrievalStatus.put(Resource.getString("CONTROLLER_A_SLOT_NAME"), FAILURE);
            }
            else
            {
                // retrieveIOPerfData catches its own exceptions and stores them, so controller B
                // is still attempted after A fails.
                retrieveIOPerfData(controllerAInfo, fileNamesList[0]);
            }
            // The old value carries the success flag from the most recent retrieveIOPerfData run;
            // when A was absent it is still the initial false.
            firePropertyChange(FIRST_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY, m_RetrievalSuccess,
                    Resource.getString("CONTROLLER_A_SLOT_NAME"));
            firePropertyChange(SECOND_CONTROLLER_RETRIEVAL_START_PROPERTY, null, Resource.getString("CONTROLLER_B_SLOT_NAME"));
            if (controllerBInfo == null)
            {
                m_RetrievalStatus.put(Resource.getString("CONTROLLER_B_SLOT_NAME"), FAILURE);
            }
            else
            {
                retrieveIOPerfData(controllerBInfo, fileNamesList[1]);
            }
            firePropertyChange(SECOND_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY, m_RetrievalSuccess,
                    Resource.getString("CONTROLLER_B_SLOT_NAME"));
            // The XML is written into the temporary directory before archiving, so the archive
            // contains it along with the .bin files.
            generateXMLFile(fileNamesList);
            firePropertyChange(CREATE_ZIP_FILE_PROPERTY, null, null);
            // Compression failures come back as a RuntimeException and are logged and rethrown by
            // the catch below.
            createSevenZipFile();
            firePropertyChange(CREATE_ZIP_FILE_COMPLETE_PROPERTY, null, null);
        }
        catch (Exception exception)
        {
            Trace.getComponent(125).println(Level.SEVERE, "Exception occurred in do task", new Object[0]);
            Trace.getComponent(79).printStackTrace(Level.SEVERE, exception);
            throw exception;
        }
        finally
        {
            // Runs whether the steps above succeeded or failed, removing the temporary directory
            // and its files.
            deleteOutputFile();
            // A stored controller failure is thrown from finally, which replaces any exception
            // already propagating; A is checked before B, so at most one of them is thrown, and
            // neither is thrown when the task was cancelled.
            if (m_ExceptionObjectA != null && !isCancelled())
            {
                throw m_ExceptionObjectA;
            }
            if (m_ExceptionObjectB != null && !isCancelled())
            {
                throw m_ExceptionObjectB;
            }
        }
        // Void task, so there is no result value.
        return null;
    }

    /**
     * Method to create a temporary directory to hold the .bin files for both controllers and
     * description file.
     * @throws IOException
     */
    private void createTempFile() throws IOException
    {
        // createTempFile reserves a unique name in the output's parent directory; the placeholder
        // file is deleted so that a directory can be made at the same path.
        m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
        if (m_TempPath.exists())
        {
            m_TempPath.delete();
        }
        if (!m_TempPath.mkdir())
        {
            Trace.getComponent(125).println(Level.SEVERE, "Creating temp file directory failed: " + m_TempPath,new Object[0]);
            return;
        }
        // The canonical path is what generateXMLFile and createSevenZipFile use to find the
        // directory.
        m_Path = m_TempPath.getCanonicalPath();
    }

    /**
     * method to delete the temporary directory which holds the .bin files and description file of the I/O performance
     * statistics data. This method gets invoked on both success and failure in completion of the task
     */
    private void deleteOutputFile()
    {
        // m_TempPath is null when createTempFile never ran.
        if (m_TempPath != null && m_TempPath.exists())
        {
            Trace.getComponent(125).println(Level.INFO, "Deleting temporary file", new Object[0]);
            try
            {
                // A plain file is deleted directly, and a directory is removed recursively.
                if (!m_TempPath.isDirectory())
                {
                    m_TempPath.delete();
                }
                else
                {
                    deleteFile(m_TempPath);
                }
            }
            catch (Exception exception)
            {
                // Deletion errors are only traced, so doTask's finally block still goes on to
                // rethrow any stored controller exception.
                Trace.getComponent(125).println(Level.SEVERE, "Exception occurred during deleting the temporary file",new Object[0]);
            }
        }
    }

    /**
     * Delete the file which may recurse along the file tree.
     * @param file the file is target for deletion.
     */
    private void deleteFile(File file)
    {
        // Children are deleted before their parent because File.delete does not remove a directory
        // that still has entries.
        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            for (File subFolder : files)
            {
                deleteFile(subFolder);
            }
        }
        file.delete();
    }

    /**
     * get the controller for the given slot
     * 
     * @param slot slot
     * @param controllerInfos An array of the ControllerInfo information objects
     */
    private ControllerInfo getControllerAtSlot(int slot, ControllerInfo[] controllerInfos)
    {
        // Linear scan that takes the first controller whose slot name equals the name for the
        // given slot number; it returns null when none matches.
        ControllerInfo controllerAtSlot = null;
        String slotNameToMatch = ControllerInfo.getControllerSlotName(slot);
        for (ControllerInfo controller : controllerInfos)
        {
            if (controller.getControllerSlotName().equals(slotNameToMatch))
            {
                controllerAtSlot = controller;
                break;
            }
        }
        return controllerAtSlot;
    }

    /**
     * Retrieves I/O performance statistics data from the passed controller.
     * @param controllerInfo
     * @param fileName
     */
    private void retrieveIOPerfData(ControllerInfo controllerInfo, String fileName)
    {
        try
        {
            // Reset for each controller so that A's outcome cannot leak into B's status.
            m_RetrievalSuccess = false;
            m_PartialRetrieval = false;
            startRawDataRetrieval(controllerInfo);
            processRawDataRetrieval(controllerInfo, fileName);
        }
        catch (Exception exception)
        {
            Trace.getComponent(125).printStackTrace(Level.SEVERE, exception);
            // For a ManagementOperationFailedException whose JAL return code is 558, no cancel is
            // sent; every other failure, including cancellation by the user, sends a cancel to the
            // controller.
            if (exception instanceof ManagementOperationFailedException)
            {
                if(((ManagementOperationFailedException)exception).getJALReturnCode().getValue() != 558)
                {
                    cancelRawDataRetrieval(controllerInfo);
                }
            }
            else
            {
                cancelRawDataRetrieval(controllerInfo);
            }
            // Runs after the cancel, so it overwrites the FAILURE that a failed cancel wrote; for
            // example, a partial transfer whose cancel also failed ends up PARTIALLY_RETRIEVED.
            updateRetrievalStatus(controllerInfo);
            // Any slot name other than the A resource name is stored as controller B's exception.
            if (controllerInfo.getControllerSlotName().equals(Resource.getString("CONTROLLER_A_SLOT_NAME")))
            {
                m_ExceptionObjectA = exception;
            }
            else
            {
                m_ExceptionObjectB = exception;
            }
        }
    }

    /**
     * start raw data retrieval
     * @param controller the controller
     * @throws InterruptedException
     * @throws ManagementOperationFailedException
     */
    private void startRawDataRetrieval(ControllerInfo controller)throws InterruptedException, ManagementOperationFailedException
    {
        Trace.getComponent(125).println(Level.INFO, "Start raw data retrieval", new Object[0]);
        RawDataRetrieveStartResult result = null;
        try
        {
            // A cancelled task stops here, before anything is sent to the controller.
            checkForCancel();
            RawDataRetrieveStartDesc startDesc = new RawDataRetrieveStartDesc();
            // Transfer type 7 is also used by the continue and cancel descriptors, so all three
            // calls refer to the same kind of transfer; the clear flag is set on the io statistics
            // details.
            startDesc.getDetails().getRawDataTransferType().setValue(7);
            startDesc.getDetails().getIoStatistics().setClear(true);
            startDesc.setControllerRef(controller.getControllerRef());
            result = m_Facade.startRawDataRetrieve(controller, startDesc);
            m_ReturnCode = result.getReturnCode().getValue();
        }
        catch (ManagementOperationFailedException exception)
        {
            // If the task was cancelled meanwhile, an InterruptedException replaces the management
            // failure, and the caller then cancels and records status.
            checkForCancel();
            Trace.getComponent(125).println(Level.INFO,"Start raw data retrieval for {0} failed: {1}",
                    new Object[] {controller.getControllerSlotName(), exception.getErrorString()});
            // Both flags are still false at this point, so the controller is recorded as FAILURE.
            updateRetrievalStatus(controller);
            m_ReturnCode = exception.getSymbolReturnCodeValue();
            throw exception;
        }
        catch (InterruptedException exception)
        {
            Trace.getComponent(125).println(Level.INFO,"Start raw data retrieval for {0} Interrupted: {1}",
                    new Object[] {controller.getControllerSlotName(), exception.getMessage()});
            updateRetrievalStatus(controller);
            throw exception;
        }
    }

    /**
     * continue raw data retrieval through jal, write data to m_FileOuputStream.
     * @param controller the controller
     * @throws InterruptedException
     * @throws IOException
     * @throws ManagementOperationFailedException
     */
    private void processRawDataRetrieval(ControllerInfo controller, String fileName)throws InterruptedException, IOException,ManagementOperationFailedException
    {
        RawDataRetrieveResult result = null;
        File outFile = null;
        // The stream is opened before the try, so a failure to create the file propagates as an
        // IOException without reaching the finally below.
        outFile = new File(m_TempPath.getCanonicalPath(), fileName);
        m_FileOutputStream = new FileOutputStream(outFile);
        // From here on, any failure records PARTIALLY_RETRIEVED rather than FAILURE, even if no
        // chunk was written yet.
        m_PartialRetrieval = true;
        Trace.getComponent(125).println(Level.INFO, "Process raw data retrieval", new Object[0]);
        try
        {
            // Chunks are requested with sequence numbers 0, 1, 2 and so on; a three-chunk transfer
            // uses 0, 1 and 2, and the reply to 2 reports the last chunk.
            int sequenceNumber = 0;
            do
            {
                Trace.getComponent(125).println(Level.INFO,"Request raw data chunk, sequence {0}", new Object[]{sequenceNumber});
                // Cancellation is checked before every chunk request, so a cancel takes effect
                // between chunks.
                checkForCancel();
                RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
                continueDesc.getType().setValue(7);
                continueDesc.setControllerRef(controller.getControllerRef());
                continueDesc.setSequenceNumber(sequenceNumber);
                result = m_Facade.continueRawDataRetrieve(controller, continueDesc);
                // Each chunk's bytes are appended in the order they arrive, forming the
                // controller's .bin file.
                m_FileOutputStream.write(result.getInfo().getDetails().getIoStatistics().getIoStatisticsData());
                m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
                firePropertyChange(RETRIEVAL_PROGRESS_PROPERTY, null, result.getInfo().getPercentComplete());
                // On the last chunk the controller is recorded as SUCCESS and the method returns;
                // the finally block still records the file size and closes the stream.
                if (result.getInfo().getLastChunk())
                {
                    m_PartialRetrieval = false;
                    m_RetrievalSuccess = true;
                    updateRetrievalStatus(controller);
                    Trace.getComponent(125).println(Level.INFO, "Process raw data retrieval complete", new Object[0]);
                    return;
                }
                sequenceNumber++;
            }
            while (true);
        }
        catch (ManagementOperationFailedException exception)
        {
            Trace.getComponent(125).println(Level.INFO,"Continue raw data retrieval for {0} failed: {1}",
                    new Object[] {controller.getControllerSlotName(), exception.getErrorString()});
            // Status here is PARTIALLY_RETRIEVED, because the partial flag was set once the file
            // was opened.
            updateRetrievalStatus(controller);
            m_ReturnCode = exception.getSymbolReturnCodeValue();
            throw exception;
        }
        catch (InterruptedException exception)
        {
            Trace.getComponent(125).println(Level.INFO,"Continue raw data retrieval for {0} Interrupted: {1}",
                    new Object[] {controller.getControllerSlotName(), exception.getMessage()});
            updateRetrievalStatus(controller);
            throw exception;
        }
        finally
        {
            // The size is recorded on success and on failure, so a partial file's length still
            // reaches the XML; slot 1 counts as A and any other slot as B.
            if(controller.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
            {
                m_ContAFileSize = outFile.length();
            }
            else
            {
                m_ContBFileSize = outFile.length();
            }
            // Closing releases the .bin file before the archive is built and the temporary
            // directory is deleted.
            if (m_FileOutputStream != null)
            {
                m_FileOutputStream.close();
            }
       }
    }

    /**
     * cancel raw data retrieval through jal.
     * @param controller controller to be cancelled
     */
    public void cancelRawDataRetrieval(ControllerInfo controller)
    {
        // Sends a cancel for transfer type 7 to the controller; a failure is logged and recorded,
        // not thrown.
        Trace.getComponent(125).println(Level.INFO, "Cancel raw data retrieval", new Object[0]);
        RawDataTransferCancelDesc cancelDesc = new RawDataTransferCancelDesc();
        cancelDesc.getTransferType().setValue(7);
        cancelDesc.setControllerRef(controller.getControllerRef());
        try
        {
            m_Facade.cancelRawDataRetrieve(controller, cancelDesc);
        }
        catch (ManagementOperationFailedException exception)
        {
            Trace.getComponent(125).println(Level.INFO,"Cancel raw data retrieval for {0} failed: {1}",
                    new Object[] {controller.getControllerSlotName(), exception.getErrorString()});
            // FAILURE is written here, but retrieveIOPerfData calls updateRetrievalStatus right
            // afterwards and may overwrite it.
            m_RetrievalStatus.put(controller.getControllerSlotName(), FAILURE);
            m_ReturnCode = exception.getSymbolReturnCodeValue();
        }
    }

    /**
     * @throws InterruptedException this method is invoked to check and end the execution of the task, if the user has cancelled it.
     */
    private void checkForCancel() throws InterruptedException
    {
        // isCancelled comes from AbstractTask; the InterruptedException raised here is caught by
        // the start and continue methods, which record status and rethrow it.
        if (isCancelled())
        {
            Trace.getComponent(125).println(Level.INFO, "I/O statistics retrieval canceled", new Object[0]);
            throw new InterruptedException("Cancelled");
        }
    }

    /** creates the description file for the I/O performance statistics data
     * 
     * @param fileNamesList Array that contains the names for the .bin and xml files
     * @throws FileNotFoundException
     * @throws TransformerException
     * @throws ParserConfigurationException
     */
    private void generateXMLFile(String[] fileNamesList) throws FileNotFoundException, TransformerException, ParserConfigurationException
    {
        DateFormat dateTimeFormat = null;
        DocumentBuilderFactory factory = null;
        DocumentBuilder builder = null;
        Document doc = null;
        TransformerFactory transFactory = null;
        Transformer trans = null;
        String status = ""; 
        String boardID = "";
        String exceptionString = "";
        // Builds a DOM with the descriptor version, a timestamp, the software version, storage
        // array data and one raw data entry per controller, then writes it with indentation into
        // the temporary directory.
        factory = DocumentBuilderFactory.newInstance();
        builder = factory.newDocumentBuilder();
        doc = builder.newDocument();
        transFactory = TransformerFactory.newInstance();
        trans = transFactory.newTransformer();
        trans.setOutputProperty(OutputKeys.INDENT, "yes");
        Element root = doc.createElement(Resource.getString("XML_DATA_DESC_ELEMENT"));
        Element rawDataDescriptorVersion = doc.createElement(Resource.getString("XML_DATA_DESC_VERSION_ELEMENT"));
        rawDataDescriptorVersion.appendChild(doc.createTextNode(RAW_DATA_DESCRIPTOR_VERSION));
        Element timeStamp = doc.createElement(Resource.getString("XML_TIME_ELEMENT"));
        // Short date and long time in the default locale.
        dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
        timeStamp.appendChild(doc.createTextNode(dateTimeFormat.format(new Date())));
        Element managementSoftwareVersion = doc.createElement(Resource.getString("XML_SOFTWARE_VERSION_ELEMENT"));
        managementSoftwareVersion.appendChild(doc.createTextNode(VersionStamp.getVersion()));
        // storage array data element
        Element storageArrayData = doc.createElement(Resource.getString("XML_SADATA_ELEMENT"));
        Element arraySAID = doc.createElement(Resource.getString("XML_SAID_ELEMENT"));
        arraySAID.appendChild(doc.createTextNode(BytesToHexString.getHexString(m_SAInfo.getWorldWideName())));
        Element managementApiVersion = doc.createElement(Resource.getString("XML_APIVERSION_ELEMENT"));
        // The management class name is written as the API version text.
        managementApiVersion.appendChild(doc.createTextNode(m_Facade.getSaData().getManagementClassName()));
        Element fwVersion = doc.createElement(Resource.getString("XML_FWVERSION_ELEMENT"));
        fwVersion.appendChild(doc.createTextNode(m_SAInfo.getFwVersionString()));
        // This element's text is added after the loop, from the board ID of the last controller
        // iterated.
        Element controllerBoardModelId = doc.createElement(Resource.getString("XML_BOARD_ID_ELEMENT"));
        storageArrayData.appendChild(arraySAID);
        storageArrayData.appendChild(managementApiVersion);
        storageArrayData.appendChild(fwVersion);
        storageArrayData.appendChild(controllerBoardModelId);
        // data list
        Element rawDataList = doc.createElement(Resource.getString("XML_DATA_LIST_ELEMENT"));
        // Iterates every controller the facade reports, not only the two found by slot; any
        // controller whose slot name is not slot 1's is labelled B.
        for (ControllerInfo info : m_Facade.getStorageArrayInfo().getControllerInfos())
        {
            boardID = info.getBoardID();
            Element rawData = doc.createElement(Resource.getString("XML_DATA_ELEMENT"));
            Element controllerSlot = doc.createElement(Resource.getString("XML_CTLR_SLOT_ELEMENT"));
            Attr newAttribute = doc.createAttribute(Resource.getString("SLOT"));
            if (info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
            {
                newAttribute.setValue(Resource.getString("CONTROLLER_A_SLOT_NAME"));
            }
            else
            {
                newAttribute.setValue(Resource.getString("CONTROLLER_B_SLOT_NAME"));
            }
            controllerSlot.setAttributeNode(newAttribute);
            rawData.appendChild(controllerSlot);
            Element retrievalStatus = doc.createElement(Resource.getString("XML_STATUS_ELEMENT"));
            newAttribute = doc.createAttribute(Resource.getString("STATUS"));
            // Any recorded value other than "Success" becomes FAILURE in the XML, so a partial
            // retrieval is reported as Failure.
            status = m_RetrievalStatus.get(info.getControllerSlotName()).equals("Success") ? SUCCESS : FAILURE;
            newAttribute.setValue(status);
            retrievalStatus.setAttributeNode(newAttribute);
            // File name and size are written for a success and also for a partial retrieval; a
            // partial entry therefore shows Failure along with the name and size of the bytes that
            // were saved.
            if (status.equalsIgnoreCase(SUCCESS)
                    || m_RetrievalStatus.get(info.getControllerSlotName()).equals(PARTIALLY_RETRIEVED))
            {
                Element rawDataFileName = doc.createElement(Resource.getString("XML_DATA_FILENAME_ELEMENT"));
                Element rawDataFileSize = doc.createElement(Resource.getString("XML_DATA_FILESIZE_ELEMENT"));                
                if (info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
                {
                    rawDataFileName.appendChild(doc.createTextNode(fileNamesList[0]));
                    rawDataFileSize.appendChild(doc.createTextNode(String.valueOf(m_ContAFileSize)));
                }
                else
                {
                    rawDataFileName.appendChild(doc.createTextNode(fileNamesList[1]));
                    rawDataFileSize.appendChild(doc.createTextNode(String.valueOf(m_ContBFileSize)));
                }
                rawData.appendChild(rawDataFileName);
                rawData.appendChild(rawDataFileSize);
            }
            rawData.appendChild(retrievalStatus);
            // For a failed controller, getRetrievalStatus sets m_FailureReason, and the reason
            // element gets the stored exception's error string or message as text only when that
            // reason is UNKNOWN.
            if (status.trim().equalsIgnoreCase(FAILURE))
            {
                getRetrievalStatus(info);
                Element failureReason = doc.createElement(Resource.getString("XML_FAILURE_REASON_ELEMENT"));
                if(m_FailureReason.equals(Resource.getString("UNKNOWN")))
                {
                    if(info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
                    {
                        if(m_ExceptionObjectA instanceof ManagementOperationFailedException)
                        {
                            exceptionString = ((ManagementOperationFailedException)m_ExceptionObjectA).getErrorString();
                        }
                        else
                        {
                            exceptionString = m_ExceptionObjectA.getMessage();
                        }    
                    }
                    else
                    {
                        if(m_ExceptionObjectB instanceof ManagementOperationFailedException)
                        {
                            exceptionString = ((ManagementOperationFailedException)m_ExceptionObjectB).getErrorString();
                        }
                        else
                        {
                            exceptionString = m_ExceptionObjectB.getMessage();
                        }        
                    }    
                    failureReason.appendChild(doc.createTextNode(exceptionString));
                }
                // The reason attribute is set for every failed controller, whichever case produced
                // it.
                newAttribute = doc.createAttribute(Resource.getString("REASON"));
                newAttribute.setValue(m_FailureReason);
                failureReason.setAttributeNode(newAttribute);
                rawData.appendChild(failureReason);
            }
            rawDataList.appendChild(rawData);
        }
        controllerBoardModelId.appendChild(doc.createTextNode(boardID));

        // Child elements are appended in a fixed order: version, time, software version, array
        // data, raw data list.
        root.appendChild(rawDataDescriptorVersion);
        root.appendChild(timeStamp);
        root.appendChild(managementSoftwareVersion);
        root.appendChild(storageArrayData);
        root.appendChild(rawDataList);
        doc.appendChild(root);
        // The description file goes into the temporary directory under the name at index 2.
        FileOutputStream outputStream = new FileOutputStream(m_Path + java.io.File.separator
                + fileNamesList[2]);
        trans.transform(new DOMSource(doc), new StreamResult(outputStream));
        try
        {
            outputStream.flush();
            outputStream.close();
        }
        catch (IOException e)
        {
            // A close failure is only traced; the XML has already been transformed into the
            // stream.
            Trace.getComponent(125).println(Level.INFO,"Close of outputstream failed with exception in generate XML: " + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Compress .bin files and description file using 7zip file lib
     */
    private void createSevenZipFile()
    {
        // The archive takes m_File's name and is created in m_File's parent directory, from the
        // temporary directory at m_Path.
        SevenZipFile s7zip = new SevenZipFile(m_File.getName(), m_File.getParentFile());
        try
        {
            s7zip.archiveDirectory(new File(m_Path));
        }
        catch (Exception e)
        {
            Trace.getComponent(125).println(Level.WARNING,"Error occurred while compressing the file " + m_File.getName(), new Object[0]);
            // Failures are wrapped in a RuntimeException with the cause attached, so doTask's
            // catch logs and rethrows them.
            throw new RuntimeException("Error occurred while compressing the file " + m_File.getName(), e);
        }
    }

    /**
     * Determines the failure reason of the io performance data retrieval
     * @param info
     */

    private void getRetrievalStatus(ControllerInfo info)
    {
        // Reasons are checked in priority order: controller status, then return code, then partial
        // status, then simplex configuration, then UNKNOWN. m_ReturnCode may have been set by
        // either controller's most recent call.
        String status = getControllerStatus(info, m_Facade);
        try
        {
            if (status.trim().equalsIgnoreCase(Resource.getString("FAILED")))
            {// case 1: if the controller is failed, then no need to check other conditions.                
                m_FailureReason = Resource.getString("OFFLINE_CONTROLLER");
            }
            else 
            {
                // These four return codes all map to COMMUNICATION_FAILURE.
                if (m_ReturnCode == 1007 || m_ReturnCode == 1010 || m_ReturnCode == 1008 || m_ReturnCode == 1011)
                {//case 2: if the controller is online but there is a communication failure.
                    m_FailureReason = Resource.getString("COMMUNICATION_FAILURE");
                }
                else
                {//case 3: if the controller is online or optimal but the data is partially retrieved.
                    if (m_RetrievalStatus.get(info.getControllerSlotName()).equals(PARTIALLY_RETRIEVED))
                    {
                        m_FailureReason = Resource.getString("PARTIALLY_RETRIEVED");
                    }
                    else
                    {//case 4: if the controller is online or optimal and no data is retrieved, then it can be a simplex configuration.
                        if (m_Facade.isSimplexConfiguration())
                        {
                            m_FailureReason = Resource.getString("SIMPLEX_ARRAY");
                        }
                        else
                        {//case 5: if nothing works.
                            m_FailureReason = Resource.getString("UNKNOWN");
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any exception from the status, map or facade lookups falls back to UNKNOWN, so the
            // XML still gets a reason.
            Trace.getComponent(125).println(Level.SEVERE, "Exception occurred in getRetrievalStatus() method: " + e.getMessage(), new Object[0]);
            m_FailureReason = Resource.getString("UNKNOWN");
        }
    }

    /**
     * Gets the ControllerStatus
     * @param controller 
     * @param facade
     * @return
     */
    private static String getControllerStatus(ControllerInfo controller, StorageArrayFacade facade)
    {
        // Builds a new ControllerProfile on each call and returns its status string for the
        // controller.
        return new ControllerProfile(facade).getStatusString(controller);
    }
    
    /**
     * Updates the retrieval status of io performance data
     * @param controller
     */
    private void updateRetrievalStatus(ControllerInfo controller)
    {
        // Success beats partial, and partial beats failure. For example, a transfer that opened
        // its file but failed before the last chunk has success false and partial true, so it gets
        // PARTIALLY_RETRIEVED.
        if (m_RetrievalSuccess)
        {
            m_RetrievalStatus.put(controller.getControllerSlotName(), SUCCESS);
        }
        else if (m_PartialRetrieval)
        {
            m_RetrievalStatus.put(controller.getControllerSlotName(), PARTIALLY_RETRIEVED);
        }
        else
        {
            m_RetrievalStatus.put(controller.getControllerSlotName(), FAILURE);
        }
    }
}
