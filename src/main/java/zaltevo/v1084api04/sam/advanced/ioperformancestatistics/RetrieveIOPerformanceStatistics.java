/*
 * Collects raw I/O statistics from the controllers in slots 1 and 2 of a storage array and
 * packages them, with an XML descriptor, into a zip written to the file given to the constructor.
 * doTask drives the steps in a fixed order: it opens the output and a temporary directory, runs a
 * start request and a chunked continue loop per controller, writes the descriptor and zips the
 * three files, then removes the temporary directory. Per-controller outcome is shared through
 * m_RetrievalStatus, the success/partial flags, m_ReturnCode, the stored exceptions and file
 * sizes, which generateXMLFile reads afterwards. Progress is reported to listeners through
 * property change events, and a controller failure is rethrown only after cleanup and only when
 * the task was not cancelled.
 */
package zaltevo.v1084api04.sam.advanced.ioperformancestatistics;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.VersionStamp;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.profile.ControllerProfile;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1084api04.symbol.RawDataRetrieveResult;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1084api04.symbol.RawDataTransferCancelDesc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
 * This class retrieves the IO performance data for both the controllers and stores it
 * in a file per controller. This information is later packed in a zip file containing
 * the data files for each controller and an XML description file.
 */
public class RetrieveIOPerformanceStatistics extends AbstractTask<Void>
{	
   /**
    * Status strings kept in m_RetrievalStatus; CANCELLED is also the message of the
    * InterruptedException that checkForCancel throws.
    */
   private static final String SUCCESS = "Success";
   private static final String FAILURE = "Failure";
   private static final String PARTIALLY_RETRIEVED = "PartiallyRetrieved";
   private static final String CANCELLED = "Cancelled";
   /**
    * Written as the text of the descriptor's version element.
    */
   private static final String RAW_DATA_DESCRIPTOR_VERSION = "1";
   /**
    * Size of the copy buffer used when streaming each file into the zip.
    */
   private static final int IO_BUFFER_BYTE_SIZE = 1024;
	
	/**
	 * Event names passed to firePropertyChange; start events carry the slot name as new value,
	 * complete events carry m_RetrievalSuccess as old value and the slot name as new value.
	 */
	public static final String FIRST_CONTROLLER_RETRIEVAL_START_PROPERTY = "retrievalStartFirst";
	public static final String FIRST_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY = "retrievalCompleteFirst";
	public static final String SECOND_CONTROLLER_RETRIEVAL_START_PROPERTY = "retrievalStartSecond";
	public static final String SECOND_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY = "retrievalCompleteSecond";
	/**
	 * Fired once per chunk with the percent complete reported by the array as the new value; the
	 * zip events carry no values.
	 */
	public static final String RETRIEVAL_PROGRESS_PROPERTY = "retrievalProgress";
	public static final String CREATE_ZIP_FILE_PROPERTY = "zipFileCreate";
	public static final String CREATE_ZIP_FILE_COMPLETE_PROPERTY = "zipFileComplete";
   
   private StorageArrayFacade m_Facade = null;
   private StorageArrayInfo m_SAInfo = null;
   /**
    * m_File is the zip destination; m_FileOut is the stream opened on it, while m_FileOutputStream
    * is reopened for each controller's data file.
    */
   private File m_File = null;
   private File m_TempPath = null;
   private FileOutputStream m_FileOutputStream = null;
   private FileOutputStream m_FileOut = null;
   /**
    * Canonical path of the temporary directory; it stays empty when the directory cannot be
    * created.
    */
   private String m_Path = "";
   /**
    * Reset per controller by retrieveIOPerfData and read by updateRetrievalStatus to choose
    * Success, PartiallyRetrieved or Failure.
    */
   private boolean m_PartialRetrieval = false;
   private boolean m_RetrievalSuccess = false;
   private String m_FailureReason = "";
   /**
    * Failure of the controller A or B retrieval, rethrown at the end of doTask and used for the
    * failure reason text in the descriptor.
    */
   private Exception m_ExceptionObjectA = null;
   private Exception m_ExceptionObjectB = null;
   /**
    * Last return code from a start request or from a failed call; because it is shared,
    * getRetrievalStatus sees whatever value was stored last, for either controller.
    */
   private int m_ReturnCode = 1;
   /**
    * Data file lengths recorded when each controller's retrieval ends, written into the
    * descriptor's size elements.
    */
   private long m_ContAFileSize;
   private long m_ContBFileSize;
   
   /**
    * Maps a controller slot name to one of the status strings above.
    */
   public HashMap<String,String> m_RetrievalStatus = new HashMap<String,String>();
   
   public RetrieveIOPerformanceStatistics(StorageArrayFacade facade, File file)
   {
   	super(true, true);
   	m_Facade = facade;
   	m_File = file;
   	// This snapshot supplies the file names and slot lookup; the descriptor later rereads the
   	// controller list from the facade.
   	m_SAInfo = m_Facade.getStorageArrayInfo();  
   }

   
   /**
    * @see zaltevo.v1084api04.shared.task.AbstractTask#doTask(boolean, boolean)
    */
   @Override
   protected Void doTask(boolean cancelable, boolean modal) throws Exception 
   {
   	ControllerInfo controllerA;
   	ControllerInfo controllerB;
   	
   	// Index 0 is controller A's data file, 1 controller B's and 2 the XML descriptor, all prefixed
   	// with the hex world wide name; generateXMLFile and createZipFile rely on this order.
   	String[] fileNames = new String[3];
   	fileNames[0] = BytesToHexString.getHexString(m_SAInfo.getWorldWideName()) + "-" + Resource.getString("CONTROLLER_A_SLOT_NAME") + "." + Resource.getString("IO_PATH_STATISTICS_FILE_EXTN");  
      fileNames[1] = BytesToHexString.getHexString(m_SAInfo.getWorldWideName()) + "-" + Resource.getString("CONTROLLER_B_SLOT_NAME") + "." + Resource.getString("IO_PATH_STATISTICS_FILE_EXTN");
      fileNames[2] = BytesToHexString.getHexString(m_SAInfo.getWorldWideName()) + "_" + Resource.getString("IO_PATH_STATISTICS_DESCRIPTION_FILE") + "." + Resource.getString("IO_PATH_STATISTICS_DESCRIPTION_FILE_EXTN");
   	// slot 1 holds controller A, slot 2 holds controller B
   	controllerA = getControllerAtSlot(1, m_SAInfo.getControllerInfos());
   	// Either lookup returns null when no controller reports that slot; that controller is then
   	// just marked Failure.
   	controllerB = getControllerAtSlot(2, m_SAInfo.getControllerInfos());
   	try
   	{		
   		// Must come first: it opens the zip destination and makes the directory that the data and
   		// descriptor files are written into.
   		createTempFile();
	   	firePropertyChange(FIRST_CONTROLLER_RETRIEVAL_START_PROPERTY, null, Resource.getString("CONTROLLER_A_SLOT_NAME"));
	   	if(controllerA == null)
	   	{
	   		m_RetrievalStatus.put(Resource.getString("CONTROLLER_A_SLOT_NAME"), FAILURE);
	   	}
	   	else
	   	{	   
	   		// retrieveIOPerfData catches its own errors and stores them, so a failure on
	   		// controller A does not stop controller B.
	   		retrieveIOPerfData(controllerA,fileNames[0]);	
	   	}
	   	
	   	// When controller A is missing the flag was never reset, so the event carries its initial
	   	// false.
	   	firePropertyChange(FIRST_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY, m_RetrievalSuccess, Resource.getString("CONTROLLER_A_SLOT_NAME"));
	   	firePropertyChange(SECOND_CONTROLLER_RETRIEVAL_START_PROPERTY, null, Resource.getString("CONTROLLER_B_SLOT_NAME"));
	   	if(controllerB == null)
	   	{
	   		m_RetrievalStatus.put(Resource.getString("CONTROLLER_B_SLOT_NAME"), FAILURE);
	   	}
	   	else
	   	{
	   		retrieveIOPerfData(controllerB,fileNames[1]);
	   	}
	   	
	   	firePropertyChange(SECOND_CONTROLLER_RETRIEVAL_COMPLETE_PROPERTY,m_RetrievalSuccess, Resource.getString("CONTROLLER_B_SLOT_NAME"));
	   	//The XML description file holds the information of all the data files
	   	generateXMLFile(fileNames);
	   	firePropertyChange(CREATE_ZIP_FILE_PROPERTY, null, null);
	   	createZipFile(fileNames);
	   	firePropertyChange(CREATE_ZIP_FILE_COMPLETE_PROPERTY, null, null);   
   	}
   	catch (Exception e)
   	{
   		// Logs and rethrows; the finally block below still cleans up.
   		Trace.getComponent(125).println(Level.SEVERE,"Exception occurred in do task");
   		Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
   		throw e;
   	}
      finally
      {
      	// Runs on every path, so the temporary directory is removed even after an exception or
      	// cancellation.
      	deleteOutputFile();
      	
      	// A's stored exception is checked first, so when both controllers failed only A's is
      	// thrown; an exception thrown here replaces one rethrown by the catch block.
      	if((m_ExceptionObjectA != null) && (!isCancelled()))
      	{
      		throw m_ExceptionObjectA;
      	}
    	
      	if((m_ExceptionObjectB != null) && (!isCancelled()))
      	{
      		throw m_ExceptionObjectB;
      	}    	
      }
      return null;
   }
   
   /**
    * Opens the output file and creates a temporary directory which will contain
    * the raw data files and the XML description file.
    */
   private void createTempFile() throws IOException
   {
   	// Opening the destination first truncates any existing file there.
   	m_FileOut = new FileOutputStream(m_File);
   	// Reserves a unique name next to the destination (or in the default temp directory when it has
   	// no parent), then replaces the empty file with a directory of that name.
   	m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
   	if (m_TempPath.exists())
      {
   		m_TempPath.delete();
      }
   	
   	// A failed mkdir is only logged; m_Path stays empty and later steps proceed.
   	if(!m_TempPath.mkdir())
   	{
   		Trace.getComponent(125).println(Level.SEVERE,"Creating temp file directory failed: " + m_TempPath);
   		return;
   	}
   	m_Path = m_TempPath.getCanonicalPath();
   }
   
   /**
    * Closes the output stream and deletes the temporary directories created during
	* the retrieval of IO performance statistics. 
	*/
   private void deleteOutputFile()
   {
   	// The stream is nulled after closing so it is not closed twice by this method.
   	if(m_FileOut != null)
   	{
   		Trace.getComponent(125).println(Level.INFO, "Closing output file");
   		try
   		{
   			m_FileOut.close();
   		}
   		catch (Exception e)
   		{
   			Trace.getComponent(125).println(Level.SEVERE, "Exception occurred during closing the file");
   		}
   		m_FileOut = null;
   	}
   	
   	if (m_TempPath != null) 
   	{
   		if (m_TempPath.exists()) 
   		{
   			Trace.getComponent(125).println(Level.INFO, "Deleting temporary file");
   			try 
   			{
   				// A plain file is deleted directly; a directory is emptied recursively first.
   				if(!m_TempPath.isDirectory())
   				{
   					m_TempPath.delete(); 
   				}	
   				else
   				{
   					deleteFile(m_TempPath);
   				}	
   			}
   			catch (Exception e)
   			{
   				Trace.getComponent(125).println(Level.SEVERE, "Exception occurred during deleting the temporary file");
   			}    			
        }
     }	
   }
   
   /**
    * Deletes the directory along with its contents
    * 
    * @param myfile File Object representing the directory
    */
   private void deleteFile(File myfile)
   {

   	// Children are deleted before their parent because a directory must be empty before
   	// File.delete can remove it.
   	if(myfile.isDirectory())
   	{
   		File[] files = myfile.listFiles();
   		for(File file : files)
   		{
   			deleteFile(file);
   		}
   	}
   	myfile.delete();
   }
   
   /**
    * Returns the ControllerInfo object of controller present at a particular slot
    * 
    * @param slotIndex Slot index for which information is required
    * @param controllerInfos Array of ControllerInfo objects of controllers present in array
    * @return ControllerInfo object of controller present at a particular slot
    */
   private ControllerInfo getControllerAtSlot(int slotIndex, ControllerInfo[] controllerInfos)
   {
   	ControllerInfo foundController = null;
   	// The slot name for the index comes from ControllerInfo; the first controller whose slot name
   	// matches exactly is returned, and null when none does or the array is empty.
   	String slotName = ControllerInfo.getControllerSlotName(slotIndex);
   
   	for (ControllerInfo controllerInfo : controllerInfos)
   	{
   		if(controllerInfo.getControllerSlotName().equals(slotName))
   		{
   			foundController = controllerInfo; 
   			break;
   		}
   	}
   	
   	return foundController;
   }
      
   /**
    * This method first calls the method used to start raw data retrieval
    * and then passes a reference to the continue retrieval method.
    * 
    * @param controller Contains details of the controller for which IO performance statistics 
    * 						are to be retrieved
    * @param fileName	 Contains the name of the file.
    */
   private void retrieveIOPerfData(ControllerInfo controller, String fileName)
   {
   	try
   	{
   		// Clearing both flags makes the status reflect only this controller, not the previous one.
   		m_RetrievalSuccess = false;
   		m_PartialRetrieval = false;
   		startRawDataRetrieval(controller);
   		processRawDataRetrieval(controller,fileName);	      	
   	}
   	catch (Exception e) 
   	{   	
   		Trace.getComponent(125).printStackTrace(Level.SEVERE, e);
   		
   		// A cancel request goes to the controller after any failure except a management failure
   		// whose JAL return code is 558.
   		if(e instanceof ManagementOperationFailedException)
   		{
   			if(((ManagementOperationFailedException)e).getJALReturnCode().getValue() != 558)
   				cancelRawDataRetrieval(controller);
   		}
   		else cancelRawDataRetrieval(controller);
   		
   		// Rewrites the status from the flags, overriding the Failure that a failed cancel stores;
   		// for example a retrieval that broke after some chunks ends as PartiallyRetrieved.
   		updateRetrievalStatus(controller);
   		// Any slot name other than controller A's resource name is treated as controller B.
   		if((controller.getControllerSlotName()).equals(Resource.getString("CONTROLLER_A_SLOT_NAME")))
   		{
   			m_ExceptionObjectA = e;
   		}
   		else
   		{
   			m_ExceptionObjectB = e;
   		}
   	}
   }
   
   /**
    * This method sends the request to start retrieving the raw data from the
    * specified controller
    * 
    * @param controller Contains details of the controller for which IO performance statistics 
    * 						are to be retrieved
    */
   private void startRawDataRetrieval(ControllerInfo controller)
   throws InterruptedException, ManagementOperationFailedException 
   {
      Trace.getComponent(125).println(Level.INFO, "Start raw data retrieval");
      try 
      {
         // Checked before sending so a task cancelled earlier sends no start request.
         checkForCancel();  
            
         RawDataRetrieveStartDesc startData = new RawDataRetrieveStartDesc();             
            
         // The same transfer type value is used in the continue and cancel requests for this
         // transfer.
         startData.getDetails().getRawDataTransferType().setValue(7);      
         startData.getDetails().getIoStatistics().setClear(true);            
         startData.setControllerRef(controller.getControllerRef());                    
          
         // On success the start reply's return code is kept for getRetrievalStatus.
         m_ReturnCode = m_Facade.startRawDataRetrieve(controller, startData).getReturnCode().getValue();
      }
      catch (ManagementOperationFailedException e)
      {
      	// If the task was cancelled meanwhile, this throws InterruptedException instead, skipping
      	// the status and return code updates below.
      	checkForCancel();  
         Trace.getComponent(125).println(Level.INFO, "Start raw data retrieval for {0} failed: {1}", new Object[]{controller.getControllerSlotName(), e.getErrorString()});
         updateRetrievalStatus(controller);
         m_ReturnCode = e.getSymbolReturnCodeValue();
         throw e;
      }
      catch(InterruptedException intEx)
      {
      	Trace.getComponent(125).println(Level.INFO, "Start raw data retrieval for {0} Interrupted: {1}", new Object[]{controller.getControllerSlotName(), intEx.getMessage()});
      	// Both flags are still false here, so the controller's status becomes Failure.
      	updateRetrievalStatus(controller);
      	throw intEx;
      }
   }

   /**
    * This method sends the request to continue retrieving the raw data from the
    * specified controller
    * 
    * @param controller Contains details of the controller for which IO performance statistics 
    * 						are to be retrieved
    */
   private void processRawDataRetrieval(ControllerInfo controller, String fileName)
   throws InterruptedException, IOException, ManagementOperationFailedException 
   {
   	RawDataRetrieveResult resultData = null;
   	File myfile = null;      
   	// If opening this file throws, the IOException escapes before the try, m_PartialRetrieval
   	// stays false and no file size is recorded.
   	myfile = new File(m_TempPath.getCanonicalPath(), fileName);	   	
		m_FileOutputStream = new FileOutputStream(myfile);
		// Set as soon as the file is open, so a failure even before the first chunk reports
		// PartiallyRetrieved.
		m_PartialRetrieval = true;
		Trace.getComponent(125).println(Level.INFO, "Process raw data retrieval");
      try 
      {
         // Chunk sequence number, starting at 0 and rising by one per chunk; a three-chunk
         // transfer requests 0, 1 and 2 and stops when chunk 2 is flagged last.
         int offset = 0;            

         while (true)
         {
            Trace.getComponent(125).println(Level.INFO,
               "Request raw data chunk, sequence {0}",
               new Object[] { offset });
            // Cancellation is checked before each chunk request, so a cancel takes effect between
            // chunks.
            checkForCancel();             

            RawDataRetrieveContinueDesc continueData = 
               new RawDataRetrieveContinueDesc();
            continueData.getType().setValue(7);
            continueData.setControllerRef(controller.getControllerRef());
            continueData.setSequenceNumber(offset);     

            resultData = m_Facade.continueRawDataRetrieve(controller, continueData);                

            byte[] rawData  = resultData.getInfo().getDetails().getIoStatistics().getIoStatisticsData();	                
            
            // Chunks are appended in sequence order to form the controller's data file.
            m_FileOutputStream.write(rawData);
            
            firePropertyChange(RETRIEVAL_PROGRESS_PROPERTY, null, resultData.getInfo().getPercentComplete());

            if (resultData.getInfo().getLastChunk())
            {
               break;
            }
            offset++;
         } 
      
         // Reached only after the last chunk is written; a write IOException propagates without
         // changing the flags.
         m_PartialRetrieval = false;
         m_RetrievalSuccess = true;
         updateRetrievalStatus(controller);
         Trace.getComponent(125).println(Level.INFO, "Process raw data retrieval complete");
      }
      catch (ManagementOperationFailedException e) 
      {
         Trace.getComponent(125).println(Level.INFO, "Continue raw data retrieval for {0} failed: {1}", new Object[]{controller.getControllerSlotName(), e.getErrorString()});
         updateRetrievalStatus(controller);
         m_ReturnCode = e.getSymbolReturnCodeValue();
         throw e;
      }
      catch(InterruptedException intEx)
      {
      	Trace.getComponent(125).println(Level.INFO, "Continue raw data retrieval for {0} Interrupted: {1}", new Object[]{controller.getControllerSlotName(), intEx.getMessage()});
      	updateRetrievalStatus(controller);
      	throw intEx; 
      }
      finally 
      {   
      	// A controller whose slot name matches slot 1, ignoring case, stores controller A's size;
      	// any other stores B's.
      	if(controller.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1))!=false)
      	{
      		m_ContAFileSize = myfile.length();
      	}
      	else
      	{
      		m_ContBFileSize = myfile.length();
      	}
      	      	
      	// Closed on every exit so the file can later be read into the zip and deleted.
      	m_FileOutputStream.close();               
      } 
   }   
      
   /**
    * This method sends the request to cancel retrieving the raw data from the
    * specified controller
    * 
    * @param controller Contains details of the controller for which IO performance statistics 
    * 						are to be retrieved
    */
   public void cancelRawDataRetrieval(ControllerInfo controller)
   {
   	
   	Trace.getComponent(125).println(Level.INFO, "Cancel raw data retrieval");
      
   	// Publicly callable; a failed cancel is logged, marks the controller Failure and stores its
   	// return code, but is not rethrown.
   	RawDataTransferCancelDesc cancelData = new RawDataTransferCancelDesc();

      cancelData.getTransferType().setValue(7);
      cancelData.setControllerRef(controller.getControllerRef());

      try 
      {
         m_Facade.cancelRawDataRetrieve(controller, cancelData);            
      }
      catch (ManagementOperationFailedException e) 
      {
         Trace.getComponent(125).println(Level.INFO, "Cancel raw data retrieval for {0} failed: {1}", new Object[]{controller.getControllerSlotName(), e.getErrorString()});
         m_RetrievalStatus.put(controller.getControllerSlotName(), FAILURE);
    	   m_ReturnCode = e.getSymbolReturnCodeValue();
      }
   }

   /**
    * This method is used to check if the retrieval of data is cancelled
    * in between the retrieval process.
    */
   private void checkForCancel()
   throws InterruptedException
   {
   	// Throwing InterruptedException lets the retrieval methods stop through their normal
   	// interrupted-failure handling.
   	if (this.isCancelled()) 
      {

         Trace.getComponent(125).println(Level.INFO, "I/O statistics retrieval canceled");
         throw new InterruptedException(CANCELLED);
      }    
   }
   
   /**
    * Builds a DOM with the descriptor version, the time, the software version, storage array data
    * and one data entry per controller in the facade's current list, then writes it indented into
    * the temporary directory as fileNames[2].
    */
   private void generateXMLFile(String[] fileNames) throws FileNotFoundException,TransformerException,ParserConfigurationException
   {
		DocumentBuilder docBuilder = null;
		Transformer transformer = null;
		
		Document doc = null; 
		DOMSource source = null;
		StreamResult xmlFile = null;
   	
		Element ioPerfDataElement;
		Element saDataElement;
		Element dataVersionElement;
		Element timeDateElement;
		Element versionElement;
		Element saIDElement;
		
		Element saApiVersionElement;
		Element fwVersionElement;
		Element boardIDElement;
		
		Element dataListElement;
		Element dataElement;
		Element ctrlSlotElement;
		Element dataFileNameElement;
		Element dataFileSizeElement;
		Element statusElement;
		Element failureReasonElement;
		
		Attr slotAttr;
		Attr statusAttr;
		Attr reasonAttr;
		
		String objGetStatus = "";
		String objgetBoardID = "";		
		String expFailureReason = "";
		
    	docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		doc = docBuilder.newDocument();
		transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		
		ioPerfDataElement = doc.createElement(Resource.getString("XML_DATA_DESC_ELEMENT"));		    		
		dataVersionElement = doc.createElement(Resource.getString("XML_DATA_DESC_VERSION_ELEMENT"));
		dataVersionElement.appendChild(doc.createTextNode(RAW_DATA_DESCRIPTOR_VERSION));
		timeDateElement = doc.createElement(Resource.getString("XML_TIME_ELEMENT"));
		
		// Short date with long time, in the default locale.
		DateFormat sdf = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
		timeDateElement.appendChild(doc.createTextNode(sdf.format(new Date())));

		versionElement = doc.createElement(Resource.getString("XML_SOFTWARE_VERSION_ELEMENT"));
		versionElement.appendChild(doc.createTextNode(VersionStamp.getVersion()));
		saDataElement = doc.createElement(Resource.getString("XML_SADATA_ELEMENT"));
		saIDElement = doc.createElement(Resource.getString("XML_SAID_ELEMENT"));
		saIDElement.appendChild(doc.createTextNode(BytesToHexString.getHexString(m_SAInfo.getWorldWideName())));
		saApiVersionElement = doc.createElement(Resource.getString("XML_APIVERSION_ELEMENT"));
		saApiVersionElement.appendChild(doc.createTextNode(m_Facade.getSaData().getManagementClassName()));
		fwVersionElement = doc.createElement(Resource.getString("XML_FWVERSION_ELEMENT"));
		fwVersionElement.appendChild(doc.createTextNode(m_SAInfo.getFwVersionString()));
		// Filled only after the loop, with the board ID of the last controller listed, or empty
		// when there are none.
		boardIDElement = doc.createElement(Resource.getString("XML_BOARD_ID_ELEMENT"));		
		
		saDataElement.appendChild(saIDElement);		
		saDataElement.appendChild(saApiVersionElement);
		saDataElement.appendChild(fwVersionElement);
		saDataElement.appendChild(boardIDElement);
		
		dataListElement = doc.createElement(Resource.getString("XML_DATA_LIST_ELEMENT"));
		for (ControllerInfo controller : m_Facade.getStorageArrayInfo().getControllerInfos())
		{
			objgetBoardID = controller.getBoardID();
			dataElement = doc.createElement(Resource.getString("XML_DATA_ELEMENT"));
			
			ctrlSlotElement = doc.createElement(Resource.getString("XML_CTLR_SLOT_ELEMENT"));
			
			slotAttr = doc.createAttribute(Resource.getString("SLOT"));
			// The slot attribute says controller A for the slot 1 name and controller B for every
			// other slot.
			if(controller.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1))!=false)
				slotAttr.setValue(Resource.getString("CONTROLLER_A_SLOT_NAME"));
			else
				slotAttr.setValue(Resource.getString("CONTROLLER_B_SLOT_NAME"));
				
			ctrlSlotElement.setAttributeNode(slotAttr);
			dataElement.appendChild(ctrlSlotElement);
			
			statusElement = doc.createElement(Resource.getString("XML_STATUS_ELEMENT"));
			
			statusAttr = doc.createAttribute(Resource.getString("STATUS"));
			
			// Anything other than Success is written as Failure, so a partial retrieval shows
			// Failure but still gets its file name and size below.
			objGetStatus = m_RetrievalStatus.get(controller.getControllerSlotName()).equals(SUCCESS) ? SUCCESS:FAILURE;
			
			statusAttr.setValue(objGetStatus);
			
			statusElement.setAttributeNode(statusAttr);
			if((objGetStatus.equalsIgnoreCase(SUCCESS)) || (m_RetrievalStatus.get(controller.getControllerSlotName()).equals(PARTIALLY_RETRIEVED)))
			{
				dataFileNameElement = doc.createElement(Resource.getString("XML_DATA_FILENAME_ELEMENT"));
				dataFileSizeElement = doc.createElement(Resource.getString("XML_DATA_FILESIZE_ELEMENT"));
				
				if(controller.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1))!=false)
				{
					dataFileNameElement.appendChild(doc.createTextNode(fileNames[0]));	
					dataFileSizeElement.appendChild(doc.createTextNode(String.valueOf(m_ContAFileSize)));
				}	
				else
				{
					dataFileNameElement.appendChild(doc.createTextNode(fileNames[1]));	
					dataFileSizeElement.appendChild(doc.createTextNode(String.valueOf(m_ContBFileSize)));
				}
				
				dataElement.appendChild(dataFileNameElement);
				dataElement.appendChild(dataFileSizeElement);
			}
			dataElement.appendChild(statusElement);
			
			// getRetrievalStatus sets m_FailureReason for this controller before it is used as the
			// reason attribute.
			if((objGetStatus.trim().equalsIgnoreCase(FAILURE)))
			{	
				getRetrievalStatus(controller);
				failureReasonElement = doc.createElement(Resource.getString("XML_FAILURE_REASON_ELEMENT"));
				
				// Only for an unknown reason is detail text added: a management failure's error
				// string, otherwise the exception's message.
				if(m_FailureReason.equals(Resource.getString("UNKNOWN")))
				{
					if(controller.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1))!=false)
					{						
						if(m_ExceptionObjectA instanceof ManagementOperationFailedException)
						{
							expFailureReason = ((ManagementOperationFailedException)m_ExceptionObjectA).getErrorString();
						}
						else
						{
							expFailureReason = m_ExceptionObjectA.getMessage();
						}	
					}	
					else
					{	
						if(m_ExceptionObjectB instanceof ManagementOperationFailedException)
						{
							expFailureReason = ((ManagementOperationFailedException)m_ExceptionObjectB).getErrorString();
						}
						else
						{
							expFailureReason = m_ExceptionObjectB.getMessage();
						}	
					}
						
					failureReasonElement.appendChild(doc.createTextNode(expFailureReason));
				}
			
				reasonAttr = doc.createAttribute(Resource.getString("REASON"));
				reasonAttr.setValue(m_FailureReason);
				failureReasonElement.setAttributeNode(reasonAttr);				
				
				dataElement.appendChild(failureReasonElement);
			}	
			
			dataListElement.appendChild(dataElement);
		}
		boardIDElement.appendChild(doc.createTextNode(objgetBoardID)); 		
				
		ioPerfDataElement.appendChild(dataVersionElement);
		ioPerfDataElement.appendChild(timeDateElement);		
		ioPerfDataElement.appendChild(versionElement);
		ioPerfDataElement.appendChild(saDataElement);		
		ioPerfDataElement.appendChild(dataListElement);
		
		doc.appendChild(ioPerfDataElement);
		
		FileOutputStream ofin;
		
		// Written beside the data files so createZipFile can pick it up by name.
		ofin = new FileOutputStream(m_Path + File.separator +  fileNames[2]);
	
		source = new DOMSource(doc); 
		xmlFile = new StreamResult(ofin);		
		transformer.transform(source, xmlFile);		
		
	    // A failure closing the descriptor stream is only logged.
	    try
	    {
	    	ofin.flush();
	    	ofin.close();
	   	}
	    catch (IOException ioE)
	    {
	    	Trace.getComponent(125).println(Level.INFO,"Close of outputstream failed with exception in generate XML: " + ioE.getMessage());
	    }
   }
   
   /**
    * Method used to create zip file that contains the raw data files and the XML description file
    * 
    * @param fileNames		names of files to be added to zipped file
    */
   private void createZipFile(String[] fileNames)
   {
   	FileInputStream in;
      ZipOutputStream out;
      ZipEntry entry;
      File sourcefile;
      
      byte[] iobuffer = new byte[IO_BUFFER_BYTE_SIZE];
      int len = 0;      
      in = null;
      // Wraps the destination stream opened in createTempFile, so the output file holds exactly
      // this zip.
      out = new ZipOutputStream(m_FileOut);
      
		/* Note: At this point, the object outputfile already exists 
		 * and is open.
		 */ 
      for (String fileName : fileNames)
		{
      	sourcefile = new File(m_Path, fileName);
      	// Missing, non-regular, unreadable or empty files are skipped so the zip holds as much as
      	// possible; an empty file is also logged.
      	if(sourcefile.length() == 0)
      	{
      		Trace.getComponent(125).println(Level.SEVERE, fileName + " will not be included in the zip folder as it is empty.");
      	}   
			if(!sourcefile.exists() || !sourcefile.isFile() || !sourcefile.canRead() || (sourcefile.length() == 0)) 
         {
            //Might be a serious problem, but we should continue
            //adding as much to the zip file as possible
            continue;
         }
         
         try 
         {
            in = new FileInputStream(sourcefile);
								
            entry = new ZipEntry(fileName);
            // Entry size and time are taken from the source file.
            entry.setSize(sourcefile.length());
            entry.setTime(sourcefile.lastModified());
								
            out.putNextEntry(entry);
								
			   // read returns -1 at end of file; each block read is copied into the current entry.
			   while((len = in.read(iobuffer)) > -1) 
			   {
				   out.write(iobuffer, 0, len);
            }
            out.closeEntry();
            in.close();
         }
         catch (IOException ioE)
         {
        	 // A failure on one file is logged and the loop goes on with the next file.
        	 Trace.getComponent(125).println(Level.SEVERE,"Cannot create zip file: " + fileName);
         }
      }
      
      //closing zip file and fileoutputstream
      try
      {
      	// Closing the zip stream writes its central directory and closes the underlying stream;
      	// deleteOutputFile may close it again later.
      	out.close();
      	m_FileOut.close();
   	}
      catch (IOException ioE)
      {
      	Trace.getComponent(125).println(Level.SEVERE,"Close of Zip file failed with exception: " + ioE.getMessage());
      }
   }
   
   /**
    * Method used to get the status of the request to retrieve IO performance statistics
    * 
    * @param controller contains details of the controller
    */
   private void getRetrievalStatus(ControllerInfo controller)
   {
		String controllerStatus = "";
		// The reason is chosen in order: offline controller, then one of four communication return
		// codes, then partial retrieval, then simplex configuration, else unknown.
		controllerStatus = getControllerStatus(controller, m_Facade);
		
		try
		{
			if(controllerStatus.trim().equalsIgnoreCase(Resource.getString("FAILED")))
	      {
	      	m_FailureReason = Resource.getString("OFFLINE_CONTROLLER");
	      }
	      else
	      {
	      	// Compares m_ReturnCode, which holds the last code stored for either controller.
	      	if((m_ReturnCode == 1007) ||
	      			(m_ReturnCode == 1010) ||
	      			(m_ReturnCode == 1008) ||
	      			(m_ReturnCode == 1011))
	      		m_FailureReason = Resource.getString("COMMUNICATION_FAILURE");
	      	else
	      	{
	      		if(m_RetrievalStatus.get(controller.getControllerSlotName()).equals(PARTIALLY_RETRIEVED))
	      		{
	      			m_FailureReason = Resource.getString("PARTIALLY_RETRIEVED");
	      		}
	      		else
	      		{
	      			if(m_Facade.isSimplexConfiguration())
	      				m_FailureReason = Resource.getString("SIMPLEX_ARRAY");
	      			else
	      				m_FailureReason = Resource.getString("UNKNOWN");
	      		} 
	      	}      	
	      }	
		}
		catch(Exception e)
		{
			// Any exception in these checks, such as a missing status entry, falls back to the
			// unknown reason.
			Trace.getComponent(125).println(Level.SEVERE,"Exception occurred in getRetrievalStatus() method: " + e.getMessage());
			m_FailureReason = Resource.getString("UNKNOWN");
		}
   }
   
   /**
    * This method retrieves the status of the controller.i.e whether it is online or offline
    * 
    * @param controllerInfo		ControllerInfo class object
    * @param jalInterface	StorageArrayFacade class object
    * @return	The status of the controller
    */
   private static String getControllerStatus(ControllerInfo controllerInfo, StorageArrayFacade jalInterface)
   {
		// A new profile is built for each lookup from the same facade.
		ControllerProfile controllerProfile = new ControllerProfile(jalInterface);
		String status = controllerProfile.getStatusString(controllerInfo);		
		return status; 
   }
   
   /**
    * This method is used to update the status of the request for IO perf data retrieval
    * 
    * @param controller ControllerInfo class object containing controller details
    * 
    */
   private void updateRetrievalStatus(ControllerInfo controller)
   {
   	// Success outranks partial, which outranks failure; for example success false and partial true
   	// gives PartiallyRetrieved.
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
