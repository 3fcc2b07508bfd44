package zaltevo.v1152api2.sam.advanced.ioperformancestatistics;

import zaltevo.shared.BytesToHexString;
import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.VersionStamp;
import zaltevo.v1152api2.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.profile.ControllerProfile;
import zaltevo.v1152api2.sam.storage.StorageUtils;
import zaltevo.v1152api2.shared.BlockOutputStream;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveResult;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartResult;
import zaltevo.v1152api2.symbol.RawDataTransferCancelDesc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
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
 * This class does the task of retrieving IO performance statistics
 * for both controllers.
 */
public class RetrieveIOPerformanceStatistics extends AbstractTask<Void>
{

	private static final String SUCCESS = "Success";
	private static final String FAILURE = "Failure";
	private static final String PARTIALLY_RETRIEVED = "PartiallyRetrieved";
	private static final String CANCELLED = "Cancelled";
	private static final String RAW_DATA_DESCRIPTOR_VERSION = "1";

    /**
     * Bound property name that indicates that the first controller raw data is
     * beginning to be retrieved. The new value is the string label of
     * controller A. If controller A is not present, its entry in the hash map
     * m_RetrievalStatus is set to "Failure".
     */
    public static final String FIRST_CONTROLLER_RETRIEVAL_START_PROPERTY =
        "retrievalStartFirst";

    /**
     * Bound property name that indicates that raw data retrieval is complete
     * for the first controller. The new value is the string label of
     * controller A.
     */
    public static final String FIRST_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY =
        "retrievalCompleteFirst";

    /**
     * Bound property name that indicates that the second controller raw data is
     * beginning to be retrieved. The new value is the string label of
     * controller B. If controller B is not present, its entry in the hash map
     * m_RetrievalStatus is set to "Failure". This property is not fired for
     * simplex configurations.
     */
    public static final String SECOND_CONTROLLER_RETRIEVAL_START_PROPERTY =
        "retrievalStartSecond";

    /**
     * Bound property name that indicates that raw data retrieval is complete
     * for the second controller. The new value is the string label of
     * controller B.
     */
    public static final String SECOND_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY =
        "retrievalCompleteSecond";

    /**
     * Bound property name that indicates the progress of the raw data
     * retrieval. The new value is the percent complete reported for the
     * current controller.
     */
    public static final String RETRIEVAL_PROGRESS_PROPERTY =
        "retrievalProgress";

    /**
     * Bound property name that indicates the retrieved files are about to be
     * compressed. The value of this property is always the null value.
     */
    public static final String CREATE_ZIP_FILE_PROPERTY =
        "zipFileCreate";

    /**
     * Bound property name that indicates the retrieved files have been
     * compressed. The value of this property is always the null value.
     */
    public static final String CREATE_ZIP_FILE_COMPLETE_PROPERTY =
        "zipFileComplete";


        
    /**
     * HashMap used to store the retrieval status for controller
     */
    public HashMap<String, String> m_RetrievalStatus = new HashMap<String, String>();

    /**
     * Storage array data
     */
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;

    /**
     * m_File is the final archive file and m_FileOutputStream is the
     * stream used to write to temp file
     */
    private File m_File = null;
    private File m_TempPath = null;
    private FileOutputStream m_FileOutputStream = null;
    private String m_Path = "";

    /**
     * Flags to check whether  partial retrieval has occurred
     */
    private boolean m_PartialRetrieval = false;

    /**
     * Flags to check whether retrieval is success
     */
    private boolean m_RetrievalSuccess = false;

    /**
     * Stores the failure reason
     */
    private String m_FailureReason = "";

    /**
     * Stores the exception caught while retrieval. Used for
     * update of failure reason.
     */
    private Exception m_ExceptionObjectA = null;
    private Exception m_ExceptionObjectB = null;

    /**
     * Holds the error code of the process which failed. Used for the update of
     * failure reason.
     */
    private int m_ReturnCode = 1;

    private long m_ContAFileSize;
    private long m_ContBFileSize;
    private boolean m_IsSimplexConfig;
   
    	/* Collects CSB status and failure messages for this retrieval */
    	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
    
    /**
     * Constructs the task for the given storage array and output file.
     */
    public RetrieveIOPerformanceStatistics(StorageArrayFacade facade, File outputFile)
    {
        super(true, true);
        m_Facade = facade;
        m_File = outputFile;
        m_SAInfo = m_Facade.getStorageArrayInfo();
		m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
		m_IsSimplexConfig = m_Facade.isSimplexConfiguration();
    }


    /**
	 * Getter method to get the CSBSubsetItemStatusGenerator instance
	 * used by other components.
	 * 
	 * @return CSBSubsetItemStatusGenerator - an instance is of CSBSubsetItemStatusGenerator
	 */
	public CSBSubsetItemStatusGenerator  getCSBSubsetItemStatusGenerator()
	{
		return m_CSBItemStatusGenerator;
	}
	
    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
        String[] fileNamesList = {BytesToHexString.getHexString(m_SAInfo.getWorldWideName())
                                  + "-" + Resource.getString("CONTROLLER_A_SLOT_NAME") + "."
                                  + Resource.getString("IO_PATH_STATISTICS_FILE_EXTN"),
                                  BytesToHexString.getHexString(m_SAInfo.getWorldWideName())
                                  + "-" + Resource.getString("CONTROLLER_B_SLOT_NAME") + "."
                                  + Resource.getString("IO_PATH_STATISTICS_FILE_EXTN"),
                                  BytesToHexString.getHexString(m_SAInfo.getWorldWideName())
                                  + "_" + Resource.getString("IO_PATH_STATISTICS_DESCRIPTION_FILE")
                                  + "." + Resource.getString("IO_PATH_STATISTICS_DESCRIPTION_FILE_EXTN") };
        
        ControllerInfo controllerAInfo = StorageUtils.getControllerAtSlot(1, m_SAInfo);
        ControllerInfo controllerBInfo = StorageUtils.getControllerAtSlot(2, m_SAInfo);
        try
        {
            createTempFile();
        }
        catch (IOException ioexception)
        {
            Trace.getComponent(125).println(Level.SEVERE,
            		"Exception while creating a temporary file.");
            Trace.getComponent(79).printStackTrace(Level.SEVERE, ioexception);
            m_CSBItemStatusGenerator.addCollectionFailureMessage(ioexception.toString());
            throw ioexception;
        }
        
        
        try
        {
        	//Indicate that first controller raw data is beginning to retrieved
            firePropertyChange(FIRST_CONTROLLER_RETRIEVAL_START_PROPERTY, null,
                    Resource.getString("CONTROLLER_A_SLOT_NAME"));

			if(controllerAInfo == null)
			{
				m_RetrievalStatus.put(Resource.getString("CONTROLLER_A_SLOT_NAME"),FAILURE);
			}
			else
			{
				retrieveIOPerfData(controllerAInfo, fileNamesList[0]);
			}

            // Indicate that fetching of data from the first controller is complete
            firePropertyChange(FIRST_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY,
                    m_RetrievalSuccess, Resource.getString("CONTROLLER_A_SLOT_NAME"));
            if (!m_IsSimplexConfig)
            {
            	//Indicate that second controller raw data is beginning to retrieved
            	firePropertyChange(SECOND_CONTROLLER_RETRIEVAL_START_PROPERTY, null,
                                   Resource.getString("CONTROLLER_B_SLOT_NAME"));
            	
				if(controllerBInfo == null)
				{
					m_RetrievalStatus.put(Resource.getString("CONTROLLER_B_SLOT_NAME"),FAILURE);
				}
				else
				{
					retrieveIOPerfData(controllerBInfo, fileNamesList[1]);
				}
				// Indicate that fetching of data from the second controller is complete
				firePropertyChange(SECOND_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY,
                             m_RetrievalSuccess, Resource.getString("CONTROLLER_B_SLOT_NAME"));
            }
            //writing to XML file
            generateXMLFile(fileNamesList);
            //Indicate that zip file is about to be created
            firePropertyChange(CREATE_ZIP_FILE_PROPERTY,null,null);
            //Compress the files
            createSevenZipFile();
            //Indicate that zip file has been created
            firePropertyChange(CREATE_ZIP_FILE_COMPLETE_PROPERTY,null,null);
            
        }
        catch (Exception exception)
        {
            Trace.getComponent(125).println(Level.SEVERE,
            		"Exception occurred in do task");
            Trace.getComponent(79).printStackTrace(Level.SEVERE, exception);
            m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
            throw exception;
        }
        finally
        {
            //delete temp file if it is there
            deleteOutputFile();

            //throw front-most exception
            if (m_ExceptionObjectA != null && !isCancelled())
            {
            	throw m_ExceptionObjectA;
            }
            if (!m_IsSimplexConfig && m_ExceptionObjectB != null && !isCancelled())
            {
                throw m_ExceptionObjectB;
            }

        }

        return null;
    }

    /*
     * creates the temporary directory
     */
    private void createTempFile() throws IOException
    {
    	
		//File.createTempFile() creates a file; replace it with a directory of the same name
        m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
        if (m_TempPath.exists())
        {
        	m_TempPath.delete();
        }

        if (!m_TempPath.mkdir())
        {
            Trace.getComponent(125).println(Level.SEVERE,
                                                "Creating temp file directory failed: "
                                                + m_TempPath);
            return;
        }
        m_Path = m_TempPath.getCanonicalPath();

    }

    /*
     * Deletes an existing temporary output file
     */
    private void deleteOutputFile()
    {
        if (m_TempPath != null && m_TempPath.exists())
        {
            Trace.getComponent(125).println(Level.INFO, "Deleting temporary file");
            try
            {   //handle both plain files and directories
            	if(!m_TempPath.isDirectory())
            		m_TempPath.delete();
            	else
            		deleteFile(m_TempPath);
            }
            catch (Exception exception)
            {
                Trace.getComponent(125).println(Level.SEVERE,
                                                    "Exception occurred during deleting the temporary file");
            }
        }
    }
    //deletes a file or a directory with its contents
    private void deleteFile(File file )
    {
    	if(file.isDirectory())
    	{
    		File[] files = file.listFiles();
    		for(File subFolder : files)
    			deleteFile(subFolder);
    	}
    	file.delete();
    }

    private void retrieveIOPerfData(ControllerInfo controllerInfo, String fileName)
    {
        try
        {
            //initialize status variables
            m_RetrievalSuccess = false;
            m_PartialRetrieval = false;

            //launch raw data retrieval
            startRawDataRetrieval(controllerInfo);

        	//process raw data retrieval
        	processRawDataRetrieval(controllerInfo, fileName);
        }
        catch (Exception exception)
        {
            Trace.getComponent(125).printStackTrace(Level.SEVERE, exception);

            if(exception instanceof ManagementOperationFailedException)
            {
            	if(((ManagementOperationFailedException)exception).getJALReturnCode().getValue() != 558)
            	{
            		//Cancel raw data retrieval
					cancelRawDataRetrieval(controllerInfo);
            	}
            }
            else
            {
            	//Cancel raw data retrieval
				cancelRawDataRetrieval(controllerInfo);
            }

			updateRetrievalStatus(controllerInfo);
			//store the exception object
            if (controllerInfo.getControllerSlotName().equals(Resource.getString("CONTROLLER_A_SLOT_NAME")))
            m_ExceptionObjectA = exception;
            if (!m_IsSimplexConfig && controllerInfo.getControllerSlotName().equals(Resource.getString("CONTROLLER_B_SLOT_NAME")))
            m_ExceptionObjectB = exception;
        }
    }

    /*
     * Starts the raw data retrieval process
     */
    private void startRawDataRetrieval(ControllerInfo controller) throws InterruptedException,
            ManagementOperationFailedException, Exception
    {
        Trace.getComponent(125).println(Level.INFO, "Start raw data retrieval");

        //return result
        RawDataRetrieveStartResult result = null;

        try
        {
            //check for cancellation
            checkForCancel();

            //fill-in the raw data retrieve start descriptor
            RawDataRetrieveStartDesc startDesc = new RawDataRetrieveStartDesc();
            //Raw data transfer type
            startDesc.getDetails()
                     .getRawDataTransferType()
                     .setValue(7);
            //Clear data on exceptional conditions
            startDesc.getDetails().getIoStatistics().setClear(true);
            //ControllerRef
            startDesc.setControllerRef(controller.getControllerRef());
            //start raw data retrieval
            result = m_Facade.startRawDataRetrieve(controller, startDesc);
			// Get the return code
            m_ReturnCode = result.getReturnCode().getValue();
        }
        catch (ManagementOperationFailedException exception)
        {
        	 // Check for cancellation, continue if not canceled
            checkForCancel();

            //log the exception
            Trace.getComponent(125).println(Level.INFO,
                                                "Start raw data retrieval for {0} failed: {1}",
                                                new Object[] { controller.getControllerSlotName(),
                                                               exception.getErrorString() });

            //update retrieval status
            updateRetrievalStatus(controller);
            //get the error code for failure reason update
            m_ReturnCode = exception.getSymbolReturnCodeValue();
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
					Resource.getString("JAL_ERROR_WITH_CONTROLLER"), 
					exception.getJALReturnCode().getValue(),
					"PROC_startRawDataRetrieve",
					controller.getControllerSlotName()));
			
			//rethrow the exception
            throw exception;
        }
        catch (InterruptedException exception)
        {
            //log the exception
            Trace.getComponent(125).println(Level.INFO,
                                                "Start raw data retrieval for {0} Interrupted: {1}",
                                                new Object[] { controller.getControllerSlotName(),
                                                               exception.getMessage() });
			//update retrieval status
            updateRetrievalStatus(controller);

			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
					Resource.getString("INTERRUPTED_EXCEPTION"), 
					controller.getControllerSlotName()));

			//rethrow the exception
            throw exception;
        }
        catch (Exception exception)
        {
            //log the exception
            Trace.getComponent(125).println(Level.SEVERE,
                                                "Start raw data retrieval for {0} failed: {1}",
                                                new Object[] { controller.getControllerSlotName(),
                                                               exception.getMessage() });
			//update retrieval status
            updateRetrievalStatus(controller);
			m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
			//rethrow the exception
            throw exception;
        }
    }

    /*
     * Retrieves the raw data bytes from controllers and writes to disk
     */
    private void processRawDataRetrieval(ControllerInfo controller, String fileName)
            throws InterruptedException, IOException, ManagementOperationFailedException, Exception
    {
        //sequence number of the request
        int sequenceNumber = 0;

        RawDataRetrieveResult result = null;
        File outFile = null;

        // Create the output file
        outFile = new File(m_TempPath.getCanonicalPath(), fileName);
        m_FileOutputStream = new BlockOutputStream(outFile);
        //set partial retrieval flag to true
        m_PartialRetrieval = true;

        Trace.getComponent(125).println(Level.INFO, "Process raw data retrieval");

        try
        {
            while (true)
            {
                Trace.getComponent(125).println(Level.INFO,
                                                    "Request raw data chunk, sequence {0}",
                                                    new Object[] { sequenceNumber });

                // check for cancellation
                checkForCancel();

                // fill out a request descriptor
                RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
                //Raw data transfer type
                continueDesc.getType().setValue(7);
                //ControllerRef
                continueDesc.setControllerRef(controller.getControllerRef());
                //Sequence Number
                continueDesc.setSequenceNumber(sequenceNumber);

                // make a request and get the response
                result = m_Facade.continueRawDataRetrieve(controller, continueDesc);
                //write the raw bytes retrieved into temp file
                m_FileOutputStream.write(result.getInfo().getDetails().getIoStatistics().getIoStatisticsData());
                //mark that some data has been collected
                m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
				//Modifies the Percent value.
                firePropertyChange(RETRIEVAL_PROGRESS_PROPERTY, null, result.getInfo().getPercentComplete());

                // check for last chunk
                if (result.getInfo().getLastChunk())
                {
                    break;
                }
                sequenceNumber++;
            }
            //set the partial retrieval flag to false
            m_PartialRetrieval = false;
            //set retrieval success flag to true
            m_RetrievalSuccess = true;
            //update the retrieval status
            updateRetrievalStatus(controller);

            // log the final state
            Trace.getComponent(125).println(Level.INFO,
                                                "Process raw data retrieval complete");
        }
        catch (ManagementOperationFailedException mofException)
        {
            //log the exception
            Trace.getComponent(125).println(Level.INFO,
                                                "Continue raw data retrieval for {0} failed: {1}",
                                                new Object[] { controller.getControllerSlotName(),
                                                               mofException.getErrorString() });
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
					Resource.getString("JAL_ERROR_WITH_CONTROLLER"), 
					mofException.getJALReturnCode().getValue(),
					"PROC_continueRawDataRetrieve",
					controller.getControllerSlotName()));
            //update retrieval status
            updateRetrievalStatus(controller);
            //get the error code from management operation exception
            m_ReturnCode = mofException.getSymbolReturnCodeValue();
            //rethrow the exception
            throw mofException;
        }
        catch (InterruptedException exception)
        {
            //log the exception
            Trace.getComponent(125).println(Level.INFO,
                                                "Continue raw data retrieval for {0} Interrupted: {1}",
                                                new Object[] { controller.getControllerSlotName(),
                                                               exception.getMessage() });
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
					Resource.getString("INTERRUPTED_EXCEPTION"), 
					controller.getControllerSlotName()));
			//update retrieval status
            updateRetrievalStatus(controller);
            //rethrow the exception
            throw exception;
        }
        catch (Exception exception)
        {
            //log the exception
            Trace.getComponent(125).println(Level.SEVERE,
                                                "Continue raw data retrieval for {0} failed: {1}",
                                                new Object[] { controller.getControllerSlotName(),
                                                               exception.getMessage() });
            //update retrieval status
            updateRetrievalStatus(controller);
            m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
            //rethrow the exception
            throw exception;
        }
        finally
        {
        	//remember the size of the file written for this controller
        	if(controller.getControllerSlotName().equalsIgnoreCase
                                               (ControllerInfo.getControllerSlotName(1)))
        	{
        		m_ContAFileSize = outFile.length();
        	}
        	else
        	{
        		m_ContBFileSize = outFile.length();
        	}
            if (m_FileOutputStream != null)
            {
            	m_FileOutputStream.close();
            }
        }

    }

    /*
     * Cancels the raw data retrieval process
     */
    public void cancelRawDataRetrieval(ControllerInfo controller)
    {
        // log the cancellation
        Trace.getComponent(125).println(Level.INFO, "Cancel raw data retrieval");

        //fill-in the RawDataTransferCancelDesc
        RawDataTransferCancelDesc cancelDesc = new RawDataTransferCancelDesc();
        //Raw data transfer type
        cancelDesc.getTransferType().setValue(7);
        //ControllerRef
        cancelDesc.setControllerRef(controller.getControllerRef());

        try
        {
        	// send the cancel request
            m_Facade.cancelRawDataRetrieve(controller, cancelDesc);
        }
        catch (ManagementOperationFailedException exception)
        {
            // log the exception
            Trace.getComponent(125).println(Level.INFO,
                                                "Cancel raw data retrieval for {0} failed: {1}",
                                                new Object[] { controller.getControllerSlotName(),
                                                               exception.getErrorString() });
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
					Resource.getString("JAL_ERROR_WITH_CONTROLLER"), 
					exception.getJALReturnCode().getValue(),
					"PROC_cancelRawDataRetrieve",
					controller.getControllerSlotName()));
            // update the retrieval status for the controller
            m_RetrievalStatus.put(controller.getControllerSlotName(), FAILURE);
            //get the error code
            m_ReturnCode = exception.getSymbolReturnCodeValue(); 
        }
    }

    private void checkForCancel() throws InterruptedException
    {
        // check for cancellation
        if (isCancelled())
        {
            Trace.getComponent(125).println(Level.INFO,
                                                "I/O statistics retrieval canceled");
            // throw an exception
            throw new InterruptedException(CANCELLED);
        }
    }

    private void generateXMLFile(String[] fileNamesList) throws FileNotFoundException,
            TransformerException, ParserConfigurationException
    {
        DateFormat dateTimeFormat = null;
        DocumentBuilder builder = null;
        String status = "";
        String boardID = "";
        String exceptionString = "";
        // get a Document object
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        builder = factory.newDocumentBuilder();
        Document doc = builder.newDocument();
        TransformerFactory transFactory = TransformerFactory.newInstance();
        Transformer trans = transFactory.newTransformer();
        trans.setOutputProperty(OutputKeys.INDENT,"yes");
        //create the root element
        Element root = doc.createElement(Resource.getString("XML_DATA_DESC_ELEMENT"));
        //create child elements
            //create rawdatadescriptor version element
        Element rawDataDescriptorVersion = doc.createElement(Resource.getString("XML_DATA_DESC_VERSION_ELEMENT"));
        rawDataDescriptorVersion.appendChild(doc.createTextNode(RAW_DATA_DESCRIPTOR_VERSION));
            //create timestamp element
        Element timeStamp = doc.createElement(Resource.getString("XML_TIME_ELEMENT"));
        dateTimeFormat =
                    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
        timeStamp.appendChild(doc.createTextNode(dateTimeFormat.format(new Date())));
            //create management software version element
        Element managementSoftwareVersion =
                    doc.createElement(Resource.getString("XML_SOFTWARE_VERSION_ELEMENT"));
        managementSoftwareVersion.appendChild(doc.createTextNode(VersionStamp.getVersion()));
            //create sadata element
        Element storageArrayData = doc.createElement(Resource.getString("XML_SADATA_ELEMENT"));
		//create child elements
                //create sa id element
        Element arraySAID = doc.createElement(Resource.getString("XML_SAID_ELEMENT"));
        arraySAID.appendChild(doc.createTextNode(BytesToHexString.getHexString(m_SAInfo.getWorldWideName())));
                //create management api version element
        Element managementApiVersion = doc.createElement(Resource.getString("XML_APIVERSION_ELEMENT"));
        managementApiVersion.appendChild(doc.createTextNode(m_Facade.getSaData().getManagementClassName()));
                //create firmware version element
        Element fwVersion = doc.createElement(Resource.getString("XML_FWVERSION_ELEMENT"));
        fwVersion.appendChild(doc.createTextNode(m_SAInfo.getFwVersionString()));
                // create controller board model id element
        Element controllerBoardModelId = doc.createElement(Resource.getString("XML_BOARD_ID_ELEMENT"));
		//appending each element to its parent element
        storageArrayData.appendChild(arraySAID);
        storageArrayData.appendChild(managementApiVersion);
        storageArrayData.appendChild(fwVersion);
        storageArrayData.appendChild(controllerBoardModelId);

		//add data to raw data descriptor element
		Element rawDataList = doc.createElement(Resource.getString("XML_DATA_LIST_ELEMENT"));
        //for each controller create an individual raw data entry
        //and populate the details such as controller slot, retrieval data etc
        for(ControllerInfo controllerInfo : m_Facade.getStorageArrayInfo().getControllerInfos())
		{
			if(!m_IsSimplexConfig || controllerInfo.getLocationInfo().getSlot() != 2)
			{
				boardID = controllerInfo.getBoardID();
				//raw data element
				Element rawData = doc.createElement(Resource.getString("XML_DATA_ELEMENT"));

				//controller slot
				Element controllerSlot= doc.createElement(Resource.getString("XML_CTLR_SLOT_ELEMENT"));
				Attr newAttribute = doc.createAttribute(Resource.getString("SLOT"));

				if(controllerInfo.getControllerSlotName().equalsIgnoreCase
								   (ControllerInfo.getControllerSlotName(1)))
				{
					newAttribute.setValue(Resource.getString("CONTROLLER_A_SLOT_NAME"));
				}
				else
				{
					newAttribute.setValue(Resource.getString("CONTROLLER_B_SLOT_NAME"));
				}
				controllerSlot.setAttributeNode(newAttribute);
				rawData.appendChild(controllerSlot);

				//retrieval status
				Element retrievalStatus = doc.createElement(Resource.getString("XML_STATUS_ELEMENT"));
				newAttribute = doc.createAttribute(Resource.getString("STATUS"));
				/* Any status other than success (including cancelled) is reported as failure */
				status = (m_RetrievalStatus.get(controllerInfo.getControllerSlotName())).equals(SUCCESS)?
						 SUCCESS : FAILURE ;
				newAttribute.setValue(status);
				retrievalStatus.setAttributeNode(newAttribute);
				//if retrieval status is success or partial, add file name and filesize to raw data element
 	            if(status.equalsIgnoreCase(SUCCESS) ||
				   (m_RetrievalStatus.get(controllerInfo.getControllerSlotName())).equals(PARTIALLY_RETRIEVED))
				{
					Element rawDataFileName =
							doc.createElement(Resource.getString("XML_DATA_FILENAME_ELEMENT"));
					Element rawDataFileSize =
							doc.createElement(Resource.getString("XML_DATA_FILESIZE_ELEMENT"));

					if(controllerInfo.getControllerSlotName().equalsIgnoreCase
									   (ControllerInfo.getControllerSlotName(1)))
					{
						rawDataFileName.appendChild(doc.createTextNode(fileNamesList[0]));
       					rawDataFileSize.appendChild(doc.createTextNode
        											(String.valueOf(m_ContAFileSize)));
					}
					else
					{
						rawDataFileName.appendChild(doc.createTextNode(fileNamesList[1]));
						rawDataFileSize.appendChild(doc.createTextNode
													(String.valueOf(m_ContBFileSize)));
					}
					rawData.appendChild(rawDataFileName);
					rawData.appendChild(rawDataFileSize);
				}
				rawData.appendChild(retrievalStatus);

				//if status is failure, add failure reason element
				if(status.trim().equalsIgnoreCase(FAILURE))
				{
					getRetrievalStatus(controllerInfo);
					Element failureReason =
							doc.createElement(Resource.getString("XML_FAILURE_REASON_ELEMENT"));

					//get the cause of failure if could not determine it earlier
					if(m_FailureReason.equals(Resource.getString("UNKNOWN")))
					{
						if(controllerInfo.getControllerSlotName().equalsIgnoreCase
										   (ControllerInfo.getControllerSlotName(1)))
						{
							if (m_ExceptionObjectA instanceof ManagementOperationFailedException)
							{
								exceptionString = ((ManagementOperationFailedException) m_ExceptionObjectA).getErrorString();
							}
                            else
                            {
								exceptionString = m_ExceptionObjectA.getMessage();
							}
						}

						if(controllerInfo.getControllerSlotName().equalsIgnoreCase
										   (ControllerInfo.getControllerSlotName(2)))
						{
							if (m_ExceptionObjectB instanceof ManagementOperationFailedException)
							{
								exceptionString = ((ManagementOperationFailedException) m_ExceptionObjectB).getErrorString();
							}
                            else
                            {
								exceptionString = m_ExceptionObjectB.getMessage();
							}
                        }
                        
						failureReason.appendChild(doc.createTextNode(exceptionString));
                    }
					newAttribute = doc.createAttribute(Resource.getString("REASON"));
					newAttribute.setValue(m_FailureReason);
					failureReason.setAttributeNode(newAttribute);
					rawData.appendChild(failureReason);
				}

				//append raw data element to rawdatalist
				rawDataList.appendChild(rawData);
			}
		}

		controllerBoardModelId.appendChild(doc.createTextNode(boardID));

		//append all elements to root of rawdatadescriptor
		root.appendChild(rawDataDescriptorVersion);
		root.appendChild(timeStamp);
		root.appendChild(managementSoftwareVersion);
		root.appendChild(storageArrayData);
		root.appendChild(rawDataList);
		doc.appendChild(root);

        //create a stream object and generate the XML file
        FileOutputStream outputStream = new FileOutputStream(m_Path + File.separator
                                             + fileNamesList[2]);
        trans.transform(new DOMSource(doc), new StreamResult(outputStream));
		try
		{
			outputStream.flush();
			outputStream.close();
		}
		catch(IOException e)
		{
			Trace.getComponent(125).println(Level.INFO,
								  "Close of outputstream failed with exception in generate XML: " + e.getMessage());
		}
    }

    /*
	 * Creates a 7zip file from the set of files retrieved from the storage array.
	 */
    private void createSevenZipFile()
    {

        SevenZipFile s7zip = new SevenZipFile(m_File.getName(),m_File.getParentFile());
		try
		{
			s7zip.archiveDirectory(new File(m_Path));
		}
    	catch(Exception e)
    	{
    		Trace.getComponent(125).println(Level.WARNING,"Error occurred while compressing the file " + m_File.getName());
    		throw new RuntimeException("Error occurred while compressing the file " + m_File.getName(), e);
    	}
    }
	/**
	 * Gets the cause of failure
	 *
	 */
    private void getRetrievalStatus(ControllerInfo info)
   	{
		String status = getControllerStatus(info, m_Facade);
		try
		{
			if(status.trim().equalsIgnoreCase(Resource.getString("FAILED")))
			{
				m_FailureReason = Resource.getString("OFFLINE_CONTROLLER");
			}
			else
			{
				// check for communication error return codes
                if (m_ReturnCode == 1007
                        || m_ReturnCode == 1010
                        || m_ReturnCode == 1008
                        || m_ReturnCode == 1011)
                {
                    m_FailureReason = Resource.getString("COMMUNICATION_FAILURE");
                }
                else
                {
                    if(m_RetrievalStatus.get(info.getControllerSlotName()).equals(PARTIALLY_RETRIEVED))
                    {
                        // we were partially retrieved before...
                        m_FailureReason = Resource.getString("PARTIALLY_RETRIEVED");
                    }
                    else if (m_IsSimplexConfig)
                    {
                        m_FailureReason = Resource.getString("SIMPLEX_ARRAY");
                    }
                    else
                    {
                        m_FailureReason = Resource.getString("UNKNOWN");
                    }
                }

			}
		}
		catch(Exception  e)
		{
			Trace.getComponent(125).println(Level.SEVERE, "Exception occurred in getRetrievalStatus() method: " + e.getMessage());
			m_FailureReason = Resource.getString("UNKNOWN");
		}
    }

    /*
     * Returns the status of the controller
     */
    private static String getControllerStatus(ControllerInfo controller, StorageArrayFacade facade)
    {
        return new ControllerProfile(facade).getStatusString(controller);
    }

    /*
     * Sets the hash map to apt values
     */
    private void updateRetrievalStatus(ControllerInfo controller)
    {
        if(m_RetrievalSuccess)
        {
            m_RetrievalStatus.put(controller.getControllerSlotName(), SUCCESS);
        }
        else if(m_PartialRetrieval)
        {
            m_RetrievalStatus.put(controller.getControllerSlotName(),
                    PARTIALLY_RETRIEVED);
        }
        else
        {
            m_RetrievalStatus.put(controller.getControllerSlotName(), FAILURE);
        }
    }

}
