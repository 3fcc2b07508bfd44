package zaltevo.v1153api1.sam.advanced.ioperformancestatistics;

import zaltevo.shared.BytesToHexString;
import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.VersionStamp;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.ControllerProfile;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.BlockOutputStream;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartResult;
import zaltevo.v1153api1.symbol.RawDataTransferCancelDesc;
import zaltevo.v1153api1.symbol.RawDataTransferType;
import zaltevo.v1153api1.symbol.ReturnCode;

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
 * Retrieves I/O performance statistics data from Controller A and
 * Controller B and saves it, together with an XML descriptor, into a
 * compressed archive at a specified output file. 
 */
public class RetrieveIOPerformanceStatistics extends AbstractTask<Void>
{
	/**
	  The status strings written to the XML descriptor file. <br> 
	  Values of these fields should not be internationalized.
	**/
	private static final String SUCCESS                	= "Success"; 
	private static final String FAILURE                	= "Failure";
	private static final String PARTIALLY_RETRIEVED   	= "PartiallyRetrieved";
	private static final String CANCELLED				= "Cancelled";
	private static final String RAW_DATA_DESCRIPTOR_VERSION =  "1";

	public static final String FIRST_CONTROLLER_RETRIEVAL_START_PROPERTY    = "retrievalStartFirst";
	public static final String FIRST_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY    = "retrievalCompleteFirst"; 
	public static final String SECOND_CONTROLLER_RETRIEVAL_START_PROPERTY    = "retrievalStartSecond";
	public static final String SECOND_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY    = "retrievalCompleteSecond";	
	public static final String RETRIEVAL_PROGRESS_PROPERTY    = "retrievalProgress";
	public static final String CREATE_ZIP_FILE_PROPERTY	= "zipFileCreate";
	public static final String CREATE_ZIP_FILE_COMPLETE_PROPERTY = "zipFileComplete";

	public HashMap<String, String> m_RetrievalStatus= new HashMap<String, String>();
	private StorageArrayFacade m_Facade           		= null;
	private StorageArrayInfo m_SAInfo                 	= null;
	private File m_File                    				= null;
	private File m_TempPath                      		= null;
	private FileOutputStream m_FileOutputStream   		= null;
	private String m_Path                   			= "";  
	private boolean m_PartialRetrieval                	= false;
	private boolean m_RetrievalSuccess                	= false;
	private String m_FailureReason                    	= "";
	private Exception m_ExceptionObjectA              	= null;
	private Exception m_ExceptionObjectB              	= null;
	private int m_ReturnCode                          	= 1;

	private long m_ContAFileSize;
	private long m_ContBFileSize;
	private boolean m_IsSimplexConfig;
	
	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
	/**
	  *Constructs a task for retrieving raw data.
	  *@param facade          storage array facade 
	  *@param outputFile      output file object
	**/
	public RetrieveIOPerformanceStatistics(StorageArrayFacade facade, File outputFile)
	{
		super(true, true);

		m_Facade = facade;
		m_File = outputFile ;
		m_SAInfo = m_Facade.getStorageArrayInfo();
		m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
		m_IsSimplexConfig = m_Facade.isSimplexConfiguration();
	}	

	public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
	{
		return m_CSBItemStatusGenerator;
	}

	@Override
	protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception 
	{
		String[] fileNamesList = new String[3];

		fileNamesList[0] = BytesToHexString.getHexString(m_SAInfo.getWorldWideName()) 
				+ "-" 
				+ Resource.getString("CONTROLLER_A_SLOT_NAME")
				+ "."
				+ Resource.getString("IO_PATH_STATISTICS_FILE_EXTN");

		fileNamesList[1] = BytesToHexString.getHexString(m_SAInfo.getWorldWideName()) 
				+ "-" 
				+ Resource.getString("CONTROLLER_B_SLOT_NAME")
				+ "."
				+ Resource.getString("IO_PATH_STATISTICS_FILE_EXTN");

		fileNamesList[2] = BytesToHexString.getHexString(m_SAInfo.getWorldWideName()) 
				+ "_" 
				+ Resource.getString("IO_PATH_STATISTICS_DESCRIPTION_FILE")
				+ "."
				+ Resource.getString("IO_PATH_STATISTICS_DESCRIPTION_FILE_EXTN"); 

		ControllerInfo controllerAInfo = StorageUtils.getControllerAtSlot(1, m_SAInfo);
		ControllerInfo controllerBInfo = StorageUtils.getControllerAtSlot(2, m_SAInfo); 

		try
		{ 
			createTempFile();
		} 
		catch (IOException ioexception) 
		{
			Trace.getComponent(125).println(Level.SEVERE, "Exception while creating a temporary file." );
			Trace.getComponent(79).printStackTrace(Level.SEVERE, ioexception);
			m_CSBItemStatusGenerator.addCollectionFailureMessage(ioexception.toString());
			throw ioexception;
		}

		try
		{
			firePropertyChange(FIRST_CONTROLLER_RETRIEVAL_START_PROPERTY, null, Resource.getString("CONTROLLER_A_SLOT_NAME"));

			if(controllerAInfo == null)
			{ 
				m_RetrievalStatus.put(Resource.getString("CONTROLLER_A_SLOT_NAME"), FAILURE);
			}
			else
			{
				retrieveIOPerfData(controllerAInfo, fileNamesList[0]);
			}

			firePropertyChange(FIRST_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY, m_RetrievalSuccess, Resource.getString("CONTROLLER_A_SLOT_NAME"));

			if(!m_IsSimplexConfig)
			{
				firePropertyChange(SECOND_CONTROLLER_RETRIEVAL_START_PROPERTY, null, Resource.getString("CONTROLLER_B_SLOT_NAME"));

				if(controllerBInfo == null)
				{
					m_RetrievalStatus.put(Resource.getString("CONTROLLER_B_SLOT_NAME"), FAILURE);
				}
				else
				{
					retrieveIOPerfData(controllerBInfo, fileNamesList[1]);
				}

				firePropertyChange(SECOND_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY, m_RetrievalSuccess, Resource.getString("CONTROLLER_B_SLOT_NAME"));
			}

			generateXMLFile(fileNamesList);

			firePropertyChange(CREATE_ZIP_FILE_PROPERTY, null, null);
			createSevenZipFile();			
			firePropertyChange(CREATE_ZIP_FILE_COMPLETE_PROPERTY, null, null);
		}
		catch(Exception exception)
		{
			Trace.getComponent(125).println(Level.SEVERE, "Exception occurred in do task");
			Trace.getComponent(79).printStackTrace(Level.SEVERE, exception);
			m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
			throw exception;
		}
		finally
		{
			deleteOutputFile();

			if(m_ExceptionObjectA != null && !this.isCancelled())
			{
				throw m_ExceptionObjectA;
			}

			if(!m_IsSimplexConfig && m_ExceptionObjectB != null && !this.isCancelled())
			{
				throw m_ExceptionObjectB;
			}
		}
		return null;
	}

	/**
	  * Creates a temporary directory and stores its canonical path.
	  * 
	**/
	private void createTempFile() throws IOException
	{
		m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());

		if(m_TempPath.exists()) //delete first if, same file name exists.
		{
			m_TempPath.delete();
		}

		if(!m_TempPath.mkdir())
		{
			Trace.getComponent(125).println(Level.SEVERE, "Creating temp file directory failed: " + m_TempPath);  
			return;
		}
		m_Path = m_TempPath.getCanonicalPath();
	}

	/**
	  * Deletes the temporary file along with its contents,
	  * if present. 
	**/  
	private void deleteOutputFile()
	{
		if(m_TempPath!=null && m_TempPath.exists())
		{
			Trace.getComponent(125).println(Level.INFO, "Deleting temporary file");

			try
			{
				if(!m_TempPath.isDirectory())
				{
					m_TempPath.delete();  
				}
				else
				{
					deleteFile(m_TempPath); //delete directory recursively 
				}
			}
			catch(Exception exception)
			{
				Trace.getComponent(125).println(Level.SEVERE, "Exception occurred during deleting the temporary file"); 
			}
		}
	}

	/**
	  * Deletes the file recursively.
	  * 
	  * @param file                - file to be deleted
	**/  
	private void deleteFile(File file)
	{
		if (file.isDirectory() && !java.nio.file.Files.isSymbolicLink(file.toPath()))
		{
			File files[] = file.listFiles();

			for(File subFolder : files)
			{
				deleteFile(subFolder);//recursive call
			}

		} 
		file.delete();//delete the parent/sub folder 
	}

	/**
	 * Retrieves I/O performance statistics data from a controller and saves it
	 * in a specified file. 
	 * 
	 * @param controllerInfo           - controller information object.
	 * @param fileName                 - file name. 
	**/ 
	private void retrieveIOPerfData(ControllerInfo controllerInfo, String fileName)
	{
		try
		{
			m_RetrievalSuccess = false;
			m_PartialRetrieval = false;

			startRawDataRetrieval(controllerInfo);
			processRawDataRetrieval(controllerInfo, fileName); 
		} catch (Exception exception)
		{
			Trace.getComponent(125).printStackTrace(Level.SEVERE, exception);

			if(exception instanceof ManagementOperationFailedException)
			{
				if(((ManagementOperationFailedException)exception).getJALReturnCode().getValue() != ReturnCode.RETCODE_RAWDATA_TRANSFER_ALREADY_STARTED)
				{
					cancelRawDataRetrieval(controllerInfo);
				}
			}
			else
			{
				cancelRawDataRetrieval(controllerInfo);
			}

			updateRetrievalStatus(controllerInfo);

			if(controllerInfo.getControllerSlotName().equals(Resource.getString("CONTROLLER_A_SLOT_NAME")))
			{
				m_ExceptionObjectA = exception; 
			}
			if(!m_IsSimplexConfig && controllerInfo.getControllerSlotName().equals(Resource.getString("CONTROLLER_B_SLOT_NAME")))
			{
				m_ExceptionObjectB = exception; 
			}
		}
	}

	/**
	 * Start raw data retrieval from a controller. This has to be called to 
	 * issue the start of a retrieve operation from a Controller management 
	 * instance. 
	 * 
	 * @param controller                    - controller info object 
	 * @throws ManagementOperationFailedException
	 *                                      - if a Java Application layer error occurs
	 * @throws InterruptedException         - if the task has been cancelled
	 * @throws Exception                    - If any other unexpected error occurs
	 */   
	private void startRawDataRetrieval(ControllerInfo controller) throws InterruptedException, ManagementOperationFailedException, Exception
	{
		Trace.getComponent(125).println(Level.INFO, "Start raw data retrieval");

		RawDataRetrieveStartResult result = null;

		try
		{
			checkForCancel();

			RawDataRetrieveStartDesc desc = new RawDataRetrieveStartDesc();
			desc.getDetails().getRawDataTransferType().setValue(RawDataTransferType.RAWDATA_IO_STATISTICS);
			desc.getDetails().getIoStatistics().setClear(true);
			desc.setControllerRef(controller.getControllerRef());

			result = m_Facade.startRawDataRetrieve(controller, desc);
			m_ReturnCode = result.getReturnCode().getValue(); 
		}
		catch(ManagementOperationFailedException exception)
		{
			checkForCancel();
			Trace.getComponent(125).println(Level.INFO, "Start raw data retrieval for {0} failed: {1}", controller.getControllerSlotName(), exception.getErrorString());
			updateRetrievalStatus(controller);
			
			m_ReturnCode = exception.getSymbolReturnCodeValue();  
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString(
					"JAL_ERROR_WITH_CONTROLLER"), exception.getJALReturnCode().getValue(), "PROC_startRawDataRetrieve", controller.getControllerSlotName()));
			throw exception;
		}
		catch(InterruptedException exception)
		{
			Trace.getComponent(125).println(Level.INFO, "Start raw data retrieval for {0} Interrupted: {1}", controller.getControllerSlotName(), exception.getMessage());
			updateRetrievalStatus(controller); 
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("INTERRUPTED_EXCEPTION"), 
					controller.getControllerSlotName()));
			throw exception;
		}  
		catch(Exception exception)
		{
			Trace.getComponent(125).println(Level.SEVERE, "Start raw data retrieval for {0} failed: {1}", controller.getControllerSlotName(), exception.getMessage());
			updateRetrievalStatus(controller);
			m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
			throw exception;
		}
	}

	/**
	 * Receives data for raw data retrieval from a Controller. This has to be 
	 * called to continue the retrieve operation for a Controller management 
	 * instance.
	 * 
	 * @param controller                    - controller information object
	 * @param fileName                      - name of the file.
	 * @throws InterruptedException         - if the task has been cancelled
	 * @throws IOException                  - if an I/O error occurs
	 * @throws ManagementOperationFailedException
	 *                                      - if a Java Application layer error occurs
	 * @throws Exception                    - If any other unexpected error occurrs
	 */
	private void processRawDataRetrieval(ControllerInfo controller, String fileName) throws InterruptedException, IOException, ManagementOperationFailedException, Exception
	{         
		RawDataRetrieveContinueDesc desc = null;
		RawDataRetrieveResult result = null;
		File outFile = null;
		outFile = new File(m_TempPath.getCanonicalPath(), fileName);
		m_FileOutputStream = new BlockOutputStream(outFile);          
		m_PartialRetrieval = true; 
		Trace.getComponent(125).println(Level.INFO, "Process raw data retrieval");

		try
		{ 
			int sequenceNumber = 0;

			while (true)
			{
				Trace.getComponent(125).println(Level.INFO, "Request raw data chunk, sequence {0}", sequenceNumber); 
				checkForCancel();

				desc = new RawDataRetrieveContinueDesc();
				desc.getType().setValue(RawDataTransferType.RAWDATA_IO_STATISTICS);
				desc.setControllerRef(controller.getControllerRef());
				desc.setSequenceNumber(sequenceNumber);

				result = m_Facade.continueRawDataRetrieve(controller, desc);

				m_FileOutputStream.write(result.getInfo().getDetails().getIoStatistics().getIoStatisticsData());
				m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
				firePropertyChange(RETRIEVAL_PROGRESS_PROPERTY, null, result.getInfo().getPercentComplete());			

				if(result.getInfo().getLastChunk()) // check if last chunk then stop loop
				{
					m_PartialRetrieval = false;
					m_RetrievalSuccess = true;
					updateRetrievalStatus(controller);
					Trace.getComponent(125).println(Level.INFO, "Process raw data retrieval complete");
					break;
				}
				sequenceNumber++;
			}
		}
		catch(ManagementOperationFailedException mofException)
		{
			Trace.getComponent(125).println(Level.INFO, "Continue raw data retrieval for {0} failed: {1}", controller.getControllerSlotName(), mofException.getErrorString());
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString(
					"JAL_ERROR_WITH_CONTROLLER"), mofException.getJALReturnCode().getValue(), "PROC_continueRawDataRetrieve", controller.getControllerSlotName()));
			updateRetrievalStatus(controller);
			m_ReturnCode = mofException.getSymbolReturnCodeValue();
			throw mofException;
		}

		catch(InterruptedException exception)
		{
			Trace.getComponent(125).println(Level.INFO, "Continue raw data retrieval for {0} Interrupted: {1}", controller.getControllerSlotName(), exception.getMessage());
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("INTERRUPTED_EXCEPTION"), 
					controller.getControllerSlotName()));
			updateRetrievalStatus(controller);
			throw exception;
		}  
		catch(Exception exception)
		{
			Trace.getComponent(125).println(Level.SEVERE, "Continue raw data retrieval for {0} failed: {1}", controller.getControllerSlotName(), exception.getMessage());
			updateRetrievalStatus(controller);
			m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
			throw exception;
		}
		finally
		{ 
			if(controller.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
				m_ContAFileSize =  outFile.length();
			else
				m_ContBFileSize = outFile.length();

			if(m_FileOutputStream !=  null)
			{
				m_FileOutputStream.close();
			}
		}
	}

	/**
	 * Cancels raw data retrieval from a controller. This has to be called
	 * to cancel a partially completed retrieve operation.
	 * 
	 * @param controller                    - controller information object
	 */
	public void cancelRawDataRetrieval(ControllerInfo controller)
	{
		Trace.getComponent(125).println(Level.INFO, "Cancel raw data retrieval");
		RawDataTransferCancelDesc desc = new RawDataTransferCancelDesc(); 
		desc.getTransferType().setValue(RawDataTransferType.RAWDATA_IO_STATISTICS);
		desc.setControllerRef(controller.getControllerRef()); 

		try
		{
			m_Facade.cancelRawDataRetrieve(controller, desc);
		}
		catch (ManagementOperationFailedException exception)
		{
			Trace.getComponent(125).println(Level.INFO, "Cancel raw data retrieval for {0} failed: {1}", controller.getControllerSlotName(), exception.getErrorString());
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString(
					"JAL_ERROR_WITH_CONTROLLER"), exception.getJALReturnCode().getValue(), "PROC_cancelRawDataRetrieve", controller.getControllerSlotName()));
			m_RetrievalStatus.put(controller.getControllerSlotName(), FAILURE);
			m_ReturnCode = exception.getSymbolReturnCodeValue(); 			 
		}
	}

	/**
	  *Checks for cancelation requests - and unwinds the stack if so.  
	  *Use this to exit inner processing loops in long running methods.
	  *@throws InterruptedException if it detects a cancel request.
	**/
	private void checkForCancel() throws InterruptedException
	{
		if(isCancelled())
		{
			Trace.getComponent(125).println(Level.INFO, "I/O statistics retrieval canceled");
			throw new InterruptedException("Cancelled");
		}
	}

	/**
	* Saves descriptor element to an XML file representing how many 
	* controllers and what data files they have been saved to. Data 
	* collected includes Storage Array description data.
	* 
	 * @param fileNamesList               - names of the controller data files and of the XML descriptor file
	 * @throws FileNotFoundException      - when the XML descriptor file could not be created.
	 * @throws TransformerException       - when an exception occurrs while writing the XML
	 * @throws ParserConfigurationException             
	*/
	private void generateXMLFile(String[] fileNamesList) throws FileNotFoundException, TransformerException, ParserConfigurationException
	{ 
		DateFormat dateTimeFormat               = null;
		DocumentBuilder builder                 = null; 
		String status                           = "";
		String boardID                          = "";
		String exceptionString                  = ""; 
		DocumentBuilderFactory factory          = DocumentBuilderFactory.newInstance();
		builder                                 = factory.newDocumentBuilder();
		Document doc                            = builder.newDocument();
		TransformerFactory transFactory         = TransformerFactory.newInstance();
		Transformer trans                       = transFactory.newTransformer();
		
		// add formatting/tab indentation to generated xml file.
		trans.setOutputProperty(OutputKeys.INDENT, "yes");

		Element root                            = doc.createElement(Resource.getString("XML_DATA_DESC_ELEMENT"));          
		Element rawDataDescriptorVersion        = doc.createElement(Resource.getString("XML_DATA_DESC_VERSION_ELEMENT")); 
		
		rawDataDescriptorVersion.appendChild(doc.createTextNode(RAW_DATA_DESCRIPTOR_VERSION));
		Element timeStamp                       = doc.createElement(Resource.getString("XML_TIME_ELEMENT"));
		
		// short format for date and long format fr time at the locale where code runs. 
		dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
		timeStamp.appendChild(doc.createTextNode(dateTimeFormat.format(new Date())));           

		Element managementSoftwareVersion = doc.createElement(Resource.getString("XML_SOFTWARE_VERSION_ELEMENT"));
		managementSoftwareVersion.appendChild(doc.createTextNode(VersionStamp.getVersion()));
		
		//Generate Storage Array data tag 
		Element storageArrayData = doc.createElement(Resource.getString("XML_SADATA_ELEMENT"));           
		Element arraySAID = doc.createElement(Resource.getString("XML_SAID_ELEMENT"));
		
		arraySAID.appendChild(doc.createTextNode(BytesToHexString.getHexString(m_SAInfo.getWorldWideName())));
		Element managementApiVersion = doc.createElement(Resource.getString("XML_APIVERSION_ELEMENT"));
		managementApiVersion.appendChild(doc.createTextNode(m_Facade.getSaData().getManagementClassName())); 
		Element fwVersion = doc.createElement(Resource.getString("XML_FWVERSION_ELEMENT"));
		fwVersion.appendChild(doc.createTextNode(m_SAInfo.getFwVersionString()));
		Element controllerBoardModelId = doc.createElement(Resource.getString("XML_BOARD_ID_ELEMENT"));
		storageArrayData.appendChild(arraySAID);
		storageArrayData.appendChild(managementApiVersion);
		storageArrayData.appendChild(fwVersion);
		storageArrayData.appendChild(controllerBoardModelId);

		Element rawDataList = doc.createElement(Resource.getString("XML_DATA_LIST_ELEMENT")); // generate /rawdata/datalist tag and sub tags

		// iterate over controller list
		for(ControllerInfo controllerInfo : m_Facade.getStorageArrayInfo().getControllerInfos())
		{
			if((m_IsSimplexConfig) && (controllerInfo.getLocationInfo().getSlot() == 2))
			{
				continue;
			}

			boardID = controllerInfo.getBoardID();
			Element rawData = doc.createElement(Resource.getString("XML_DATA_ELEMENT"));  
			Element controllerSlot = doc.createElement(Resource.getString("XML_CTLR_SLOT_ELEMENT"));
			Attr newAttribute = doc.createAttribute(Resource.getString("SLOT"));

			if(controllerInfo.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
			{
				newAttribute.setValue(Resource.getString("CONTROLLER_A_SLOT_NAME"));
			}
			else
			{
				newAttribute.setValue(Resource.getString("CONTROLLER_B_SLOT_NAME"));
			}
			controllerSlot.setAttributeNode(newAttribute);
			rawData.appendChild(controllerSlot); // append slot a or b tag into data tag

			Element retrievalStatus = doc.createElement(Resource.getString("XML_STATUS_ELEMENT"));
			newAttribute = doc.createAttribute(Resource.getString("STATUS"));

			status    = (m_RetrievalStatus.get(controllerInfo.getControllerSlotName()).equals(SUCCESS) ? SUCCESS : FAILURE);
			newAttribute.setValue(status); 
			retrievalStatus.setAttributeNode(newAttribute);

			if(status.equalsIgnoreCase(SUCCESS) || m_RetrievalStatus.get(controllerInfo.getControllerSlotName()).equals(PARTIALLY_RETRIEVED))
			{
				Element rawDataFileName = doc.createElement(Resource.getString("XML_DATA_FILENAME_ELEMENT"));
				Element rawDataFileSize = doc.createElement(Resource.getString("XML_DATA_FILESIZE_ELEMENT"));

				if(controllerInfo.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
				{
					rawDataFileName.appendChild(doc.createTextNode(fileNamesList[0])); 
					rawDataFileSize.appendChild(doc.createTextNode(String.valueOf(m_ContAFileSize)));
				}
				else
				{
					rawDataFileName.appendChild(doc.createTextNode(fileNamesList[1])); 
					rawDataFileSize.appendChild(doc.createTextNode(String.valueOf(m_ContBFileSize)));
				}
				rawData.appendChild(rawDataFileName); // append filename data tag into data tag
				rawData.appendChild(rawDataFileSize);  
			}
			rawData.appendChild(retrievalStatus); // append status  tag into data tag

			//If status is failure, get the reason for getting data
			if(status.trim().equalsIgnoreCase(FAILURE))
			{ 
				getRetrievalStatus(controllerInfo);

				Element failureReason = doc.createElement(Resource.getString("XML_FAILURE_REASON_ELEMENT"));

				if(m_FailureReason.equals(Resource.getString("UNKNOWN")))
				{
					if(controllerInfo.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
					{
						//check whether exceptionObject is of type ManagementOperationFailedException
						if(m_ExceptionObjectA instanceof ManagementOperationFailedException)
						{
							exceptionString = ((ManagementOperationFailedException)m_ExceptionObjectA).getErrorString();
						}
						else
						{
							exceptionString = m_ExceptionObjectA.getMessage();
						}
					}
					if(controllerInfo.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(2)))
					{
						//check whether exceptionObject is of type ManagementOperationFailedException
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

				newAttribute = doc.createAttribute(Resource.getString("REASON"));
				newAttribute.setValue(m_FailureReason);
				failureReason.setAttributeNode(newAttribute);
				rawData.appendChild(failureReason); // appned failure reason tag
			}	
			rawDataList.appendChild(rawData); // append data tag into datalist tag
		}

		controllerBoardModelId.appendChild(doc.createTextNode(boardID));
		root.appendChild(rawDataDescriptorVersion);   	
		root.appendChild(timeStamp); // append time tag into root tag
		root.appendChild(managementSoftwareVersion);
		root.appendChild(storageArrayData);
		root.appendChild(rawDataList);  // append datalist tag into root tag     
		doc.appendChild(root);    // append root tag into doc

		FileOutputStream outputStream = new FileOutputStream(m_Path  + File.separator + fileNamesList[2]);        
		trans.transform(new DOMSource(doc), new StreamResult(outputStream));  

		try
		{
			outputStream.flush();
			outputStream.close();
		}
		catch (IOException e)
		{
			Trace.getComponent(125).println(Level.INFO, "Close of outputstream failed with exception in generate XML: " + e.getMessage());
		}
	}

	/**
	  * Compresses the temporary directory into a 7-Zip archive at the output file. 
	*/ 
	private void createSevenZipFile()
	{ 
		SevenZipFile s7zip = new SevenZipFile(m_File.getName(), m_File.getParentFile()); 

		try
		{
			/* Compressing the File */
			s7zip.archiveDirectory(new File(m_Path));
		}
		catch (Exception e)
		{
			Trace.getComponent(125).println(Level.WARNING, "Error occurred while compressing the file " + m_File.getName());
			throw new RuntimeException("Error occurred while compressing the file " + m_File.getName(), e);
		}    
	}

	/**
	  * Based on the status generates the failure reason.
	  * 
	 * @param info                       - controller info
	*/ 
	private void getRetrievalStatus(ControllerInfo info) 
	{
		String status =  getControllerStatus(info, m_Facade);

		try
		{ 
			if(status.trim().equalsIgnoreCase(Resource.getString("FAILED")))
			{
				m_FailureReason = Resource.getString("OFFLINE_CONTROLLER");
			}  
			else if(m_ReturnCode == 10007 || m_ReturnCode == 10010 || m_ReturnCode == 10008 || m_ReturnCode == 10011)
			{
				m_FailureReason = Resource.getString("COMMUNICATION_FAILURE");
			}
			else if (m_RetrievalStatus.get(info.getControllerSlotName()).equals(PARTIALLY_RETRIEVED) )
			{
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
		catch(Exception e)
		{
			Trace.getComponent(125).println(Level.SEVERE, "Exception occurred in getRetrievalStatus() method: " + e.getMessage());
			m_FailureReason = Resource.getString("UNKNOWN");
		}	
	}

	/**
	  * Get the controller status.
	  * 
	  * @param controller            - Controller information Object
	  * @param facade                - Storage array facade
	*/ 
	private static String getControllerStatus(ControllerInfo controller, StorageArrayFacade facade) 
	{	  	
		return new ControllerProfile(facade).getStatusString(controller);
	}

	/**
	  * Update the status when data retrieval for a controller is success/failure/partially retrieved.
	  * 
	  * @param controller            - Controller information Object
	*/ 
	private void updateRetrievalStatus(ControllerInfo controller)
	{
		if(m_RetrievalSuccess)
		{
			m_RetrievalStatus.put(controller.getControllerSlotName(), SUCCESS); 
		}
		else if(m_PartialRetrieval)
		{
			m_RetrievalStatus.put(controller.getControllerSlotName(), PARTIALLY_RETRIEVED);     
		}
		else
		{
			m_RetrievalStatus.put(controller.getControllerSlotName(), FAILURE); 
		} 
	}		
}
