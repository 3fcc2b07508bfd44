/*
 * Retrieves DQ trace data from one or both controllers of a storage array on a background thread
 * and packages it into a single zip file. run drives the work. It opens the zip output, makes a
 * temporary directory beside it, and calls retrieveDQTraceData once per selected controller, which
 * streams chunks into one temp file per controller. It then calls generateXMLFile to write a
 * descriptor of the outcome and createZipFile to pack the non-empty files. Per-slot results in
 * m_RetrievalStatus, the A/B error flags and messages, and m_Cancelled are shared state written
 * during retrieval and read by the later XML, error-dialog and cleanup steps. The parent receives
 * progress, error and completion callbacks.
 */
package zaltevo.v1084api04.sam.advanced.retrieveDQTrace;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.VersionStamp;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.BaseResource;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.DqRetrieveStartDetails;
import zaltevo.v1084api04.symbol.DqTraceID;
import zaltevo.v1084api04.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1084api04.symbol.RawDataRetrieveResult;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartResult;
import zaltevo.v1084api04.symbol.RawDataTransferCancelDesc;
import zaltevo.v1084api04.symbol.RawDataTransferType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JLabel;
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
 * This class do the actual retrieval of the DQ Trace and does zipping of the
 * retrieved buffer.
 */
public class RetrieveTraceBuffers extends Thread
{
    /**
     * Progress percent after a reset.
     */
    private static final int PERCENT_WHEN_RESET = 0;
    
    /**
     * Maximum percent return by DQ Retrieval.
     */
    private static final int PERCENT_WHEN_DONE = 100;
    
    /**
     * The array size of the bytes to read and write from the DQ Retrieved buffer.
     */
    private static final int  IO_BUFFER_BYTE_SIZE = 1024;
    
    /**
     * The percentage when the Zipping of DQ Retrieved files starts.
     */
    private static final int PERCENT_WHEN_ZIP_STARTS = 98;
    
    /**
     * If the Trace ID is not applicable
     */
    private static final int TRACE_ID_NOT_APPLICABLE = -1;
    
    /**
     * If the DQ Retrieval is Success
     */
    private static final String SUCCESS = "Success";
    
    /**
     * If the DQ Retrieval is Failed
     */
    private static final String FAILURE = "Failure";
    
    /**
     * If the DQ Retrieval failed after it had been started
     */
    private static final String PARTIALLY_RETRIEVED = "PartiallyRetrieved";
    
    /**
     * StorageArrayFacade Object.
     */
    private StorageArrayFacade m_Facade = null;
    
    /**
     * StorageArrayInfo object.
     */
    private StorageArrayInfo m_SAInfo = null;
    
    /**
     * Parent receiving progress and error notifications.
     */
    private RetrieveDQTraceInterface m_Parent;
    
    /**
     * RawDataRetrieveStartDesc object which is used to get the DQ Trace.
     */
    private RawDataRetrieveStartDesc m_RawDataStartDesc = null;
    
    /**
     * Reference to the Parent Dialog class.
     */
    private RetrieveTraceBuffersDialog m_RetrieveTraceBuffersDialog = null;
    
    /**
     * File object to get the output file from user.
     */
    private File m_File = null;  //filename.zip
    
    /**
     * This is a temp path used to keeps the files temporarily until zipping get complete.
     */
    private File m_TempPath = null;
    
    /**
     * Output stream of the zip file.
     */
    private FileOutputStream m_FileOut  = null; //Output stream of the zip file
    
    /**
     * OutputStream of the files other than zip.
     */
    private FileOutputStream m_FileOutputStream = null;

    /**
     * Canonical path.
     */
    private String m_Path = "";

    /**
     * If the user Cancelled DQ Trace Retrieval.
     */
    private boolean m_Cancelled = false;

    /**
     * If the Controller A is Selected for Retrieval.
     */
    private boolean m_ControllerASelected = false;
    
    /**
     * If the Controller B is Selected for Retrieval.
     */
    private boolean m_ControllerBSelected = false;

    /**
     * Reason text chosen by getRetrievalStatus for the controller currently being written by
     * generateXMLFile. It is overwritten for each failed controller.
     */
    private String  m_FailureReason = "";
    /**
     * Last error text produced by any step. createZipFile only reports progress while this is
     * still unset.
     */
    private String  m_ExceptionMsg = "";
    /**
     * Trace buffer name inserted into the progress label's problem message. It stays null when the
     * seven-argument constructor is used.
     */
    private String  m_TraceBuffer = null;
    /**
     * Trace ID sent to the controller and named in the XML through DQ_TRACE_OPTIONS; both
     * constructors overwrite this initial value.
     */
    private int     m_traceID = 3;
    /**
     * Return code taken from the most recent ManagementOperationFailedException. It is shared by
     * both controllers and read by getRetrievalStatus.
     */
    private int     m_ReturnCode  = 1;
    private boolean m_Flushed = false;
    /**
     * True only while controller B is retrieved after A, so that B's progress is shifted into the
     * upper half of the bar.
     */
    private boolean m_IsFirstContRetrievedComplete = false;
    /**
     * Label that gets a problem message on failure and is blanked when the error dialog is
     * confirmed; it may be null.
     */
    private JLabel  m_ProgressLabel = null;
    
    /**
     * Set by setErrorMessage; run shows the error dialog when either flag is true.
     */
    protected boolean m_ControllerAError = false;
    protected boolean m_ControllerBError = false;
    protected String  m_CtrlAErrorMsg = "";
    protected String  m_CtrlBErrorMsg = "";
    
    /**
     * Collects printed stack traces for the generic-exception messages. It is never reset, so each
     * such message carries every trace printed into it so far.
     */
    private Writer m_Writer = new StringWriter();
    private PrintWriter m_PrintWriter = new PrintWriter(m_Writer);
    /**
     * Error dialog text built by handleRetCode; it is appended to, not cleared.
     */
    protected StringBuffer m_ErrorMsg = new StringBuffer(IO_BUFFER_BYTE_SIZE);
    /**
     * Maps a controller slot name to SUCCESS, FAILURE or PARTIALLY_RETRIEVED. generateXMLFile and
     * getRetrievalStatus look up every controller of the array in this map.
     */
    protected HashMap<String,String> m_RetrievalStatus = new HashMap<String,String>();

    /**
     * Names the trace options for the XML descriptor. getType switches on the raw number rather
     * than reading traceId, so any value other than 0 to 3, including -1, gives NOT_APPLICABLE.
     * For example, getType(2) returns "ALL".
     */
    private enum DQ_TRACE_OPTIONS
    {
    	CURRENT("CURRENT", 0), 
    	FLUSHED("FLUSHED", 1), 
    	ALL("ALL", 2),
    	ALL_INCLUDE_PLATFORM("ALL_INCLUDE_PLATFORM", 3),
    	NOT_APPLICABLE("NOT_APPLICABLE", -1);
    
    	String traceType;
    	int traceId;
    	
    	DQ_TRACE_OPTIONS(String traceType, int traceId)
    	{
    		this.traceType = traceType;
    		this.traceId = traceId;
    	}
    	
    	static String getType(int traceID)
    	{
    		switch(traceID)
    		{
    			case 0:
    				return CURRENT.traceType;
    			case 1:
    				return FLUSHED.traceType;
    			case 2:
    				return ALL.traceType;
    			case 3:
    				return ALL_INCLUDE_PLATFORM.traceType;
    			default:
    				return NOT_APPLICABLE.traceType;
    		}
    	}
    }
    
    /**
     * Constructor for retrieveTraceBuffers.
     *
     * @param  parent Interface Reference.
     * @param  facade object.
     * @param  file object.
     * @param  ControllerASelected
     * @param  ControllerBSelected  
     * @param  traceID 
     * @param  isFlushed 
     */
    public RetrieveTraceBuffers(RetrieveDQTraceInterface parent,
    		                    StorageArrayFacade facade,
    		                    File file,
    		                    boolean ControllerASelected,
    		                    boolean ControllerBSelected,
    		                    int traceID,
    		                    boolean isFlushed)
    {
    	// Both constructors do the same setup. The storage array info is fetched from the facade
    	// once here and reused for the WWN, controller list and cancel lookups.
    	m_Parent                      = parent;
        m_Facade                      = facade;
        m_SAInfo                      =  m_Facade.getStorageArrayInfo();
        m_File                        = file;
        m_Path                        = "";
        m_TempPath                    = null;
        m_Cancelled                   = false;
        m_ControllerASelected         = ControllerASelected;
        m_ControllerBSelected         = ControllerBSelected;
        m_traceID                     = traceID;
        m_Flushed                     = isFlushed;
        
        // Only a RetrieveTraceBuffersDialog parent gets the completion callback and the modal
        // error dialog; other parents receive progress and file errors only.
        if (m_Parent instanceof RetrieveTraceBuffersDialog)
        {
        	m_RetrieveTraceBuffersDialog = (RetrieveTraceBuffersDialog)m_Parent;
        }
    }
    
    /**
     * Overloaded constructor for retrieveTraceBuffers which also takes a
     * progress label and the trace buffer name shown in it.
     *
     * @param  parent Interface Reference.
     * @param  facade object.
     * @param  file object.
     * @param  ControllerASelected
     * @param  ControllerBSelected  
     * @param  traceID 
     * @param  isFlushed
     * @param  panel
     * @param  trace 
     */
    public RetrieveTraceBuffers(RetrieveDQTraceInterface parent,
    		                    StorageArrayFacade facade,
    		                    File file,
    		                    boolean ControllerASelected,
    		                    boolean ControllerBSelected,
    		                    int traceID,
    		                    boolean isFlushed,
    		                    JLabel panel,
    		                    String trace)
    {
    	m_Parent                      = parent;
        m_Facade                      = facade;
        m_SAInfo                      =  m_Facade.getStorageArrayInfo();
        m_File                        = file;
        m_Path                        = "";
        m_TempPath                    = null;
        m_Cancelled                   = false;
        m_ControllerASelected         = ControllerASelected;
        m_ControllerBSelected         = ControllerBSelected;
        m_traceID                     = traceID;
        m_Flushed                     = isFlushed;
        // The label and trace name exist only in this constructor; every use of them checks the
        // label for null first.
        m_ProgressLabel               = panel;
        m_TraceBuffer                 = trace; 
        if (m_Parent instanceof RetrieveTraceBuffersDialog)
        {
        	m_RetrieveTraceBuffersDialog = (RetrieveTraceBuffersDialog)m_Parent;
        }       
    }
    
    /**
     * Construct the RawDataRetrieveStartDesc based on the controller info.
     * This method will create the RawDataStartDetails and set the ControllerRef. 
     * In this RawDataStartDetails DqRetrieveStartDetails will be set which is 
     * used to know the type of DQ Trace to be retrieved.
     *
     * @param controllerInfo of the controller from which DQ Trace need to be retrieved.
     * 
     */
    private void constructRawDataRetrieveStartDesc(ControllerInfo controllerInfo)
    {
        // Builds the start request from the user's trace ID and flush choice. The result is kept
        // in m_RawDataStartDesc, so a second call for controller B replaces the one built for A.
        DqRetrieveStartDetails dqRetrieveStartDetails = new DqRetrieveStartDetails();
        
        //Hard code the compression option to false
        dqRetrieveStartDetails.setCompress(false);
        
        //Get the TraceID,chosen by user, and set it in the startDetails.
        dqRetrieveStartDetails.setTraceID(new DqTraceID( m_traceID ));
        
        //Set the CurrentFlush option, chosen by user.
        dqRetrieveStartDetails.setFlushCurrent( m_Flushed );
        
        RawDataRetrieveStartDetails rawDataStartDetails = new RawDataRetrieveStartDetails();
        rawDataStartDetails.setDq( dqRetrieveStartDetails );
        // The continue request and cancelDQTrace copy this transfer type from m_RawDataStartDesc,
        // which keeps all three requests consistent.
        rawDataStartDetails.setRawDataTransferType( new RawDataTransferType( 1 ) );
        
        m_RawDataStartDesc = new RawDataRetrieveStartDesc();
        m_RawDataStartDesc.setDetails( rawDataStartDetails );
        
        // The controller reference is read again by the continue request and by cancelDQTrace to
        // find which controller to cancel on.
        ControllerRef controllerRef = controllerInfo.getControllerRef();
        m_RawDataStartDesc.setControllerRef(controllerRef);
 
    }
    
    /**
     * Sets the level of interruption, necessary, when user clicks on
     * cancelButton or CloseButton in the Dialog window of 'Retrieve Trace Buffers'
     *
     */
    public void setCancelled()
    {
    	m_Cancelled = true;
    }
    
    /**
     * This method is used to cancel the ongoing trace retrieval if user
     * clicks either 'Cancel' or 'Close' button in the 'Retrieve Trace Buffers' 
     * Dialog window. We need to do 3 things here - 
     * 1. close file streams opened for writing into the files; this is
     * 	   necessary to unlock the temporarily created files
     * 2. cancel the Raw Data Retrieval operation
     * 3. delete the temporarily created files	
     */
    public void cancelDQTrace()
    {
    	// Needs m_FileOut, m_FileOutputStream and m_RawDataStartDesc to be set, so it only fits
    	// after run has opened the output and a retrieval has started. Deleting m_File removes the
    	// partly written zip output itself.
    	try
    	{
    		//close opened streams 
    		m_FileOut.close();
    		m_FileOutputStream.close();
    		
    		//cancel data retrieval operation
    		RawDataTransferCancelDesc rawDataTranCancelDesc = new RawDataTransferCancelDesc();
    		// The cancel targets whichever controller the last start request was built for.
    		rawDataTranCancelDesc.setTransferType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
    		rawDataTranCancelDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());
    		m_Facade.cancelRawDataRetrieve(m_SAInfo.getControllerInfoFor(m_RawDataStartDesc.getControllerRef()), rawDataTranCancelDesc);
    	     
    		//delete the temporarily saved files on local file system
    		deleteFile(m_File);
    		deleteFile(m_TempPath);
    	}
    	catch(ManagementOperationFailedException josfe)
		{
			// If the cancel request fails, the files below are not deleted.
			Trace.printStackTrace(112, Level.SEVERE, josfe); 
		}
    	catch (IOException exception)
		{
    		// If a stream fails to close, the cancel request and the file deletion are both
    		// skipped and the parent is told of a file error.
    		Trace.printStackTrace(112, Level.SEVERE, exception);
			handleFileOpenError();
		}
    }
    
    /**
     * Run method,which does the actual trace buffer retrieval using JAL.
     * This method checks the Controller to which user want to retrieve the 
     * trace buffer. Depends on the user Controller option chosen, this method
     * will call retrieveDQTraceData() to retrieve the trace buffer. Calls
     * generateXMLFile and createZipFile.
     */
    public void run()
    {
    	// The temp file names come from the output file's base name. The WWN in hex keeps them
    	// tied to this array, and a slot label or description marks the controller file or the
    	// XML.
    	String filename = m_File.getName();
    	// String.replace removes every occurrence of the dot plus configured extension, not only a
    	// trailing one.
    	filename = filename.replace("." + Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"),"");
        StringBuilder tempFilename1 = new StringBuilder(filename);
        StringBuilder tempFilename2 = new StringBuilder(filename);
        StringBuilder tempFileName3 = new StringBuilder(filename);
        tempFilename1.append("_");    
        tempFilename1.append(BytesToHexString.getHexString(m_SAInfo.getWorldWideName()));
        tempFilename1.append("_");
        tempFilename1.append(Resource.getString("CONTROLLER_A_SLOT_NAME"));
        tempFilename1.append(".");
        tempFilename1.append(Resource.getString("DQ_FILE_EXTN"));
        
        tempFilename2.append("_");
        tempFilename2.append(BytesToHexString.getHexString(m_SAInfo.getWorldWideName()));
        tempFilename2.append("_");
        tempFilename2.append(Resource.getString("CONTROLLER_B_SLOT_NAME"));
        tempFilename2.append(".");
        tempFilename2.append(Resource.getString("DQ_FILE_EXTN"));
        
        tempFileName3.append("_");
        tempFileName3.append(BytesToHexString.getHexString(m_SAInfo.getWorldWideName()));
        tempFileName3.append("_");
        tempFileName3.append(Resource.getString("TRACE_DESCRIPTION"));
        tempFileName3.append(".");
        tempFileName3.append("xml");
        
        // The order matters: index 0 is controller A's data, 1 is controller B's, and 2 is the
        // XML. retrieveDQTraceData, generateXMLFile and createZipFile all rely on these positions.
        String[] filenames = {tempFilename1.toString(), tempFilename2.toString(),tempFileName3.toString() };

        // Initialize m_FileOut
        try
		{
			// Opening the output here creates or truncates the zip file before any data is
			// retrieved; createZipFile later wraps this stream.
			m_FileOut = new FileOutputStream(m_File);
	        // A unique temp file is created in the output's folder, then deleted and recreated as
	        // a directory of the same name, so the directory gets a name no other file uses.
	        m_TempPath = File.createTempFile(       // Create temporary directory
	        		Resource.getString("TEMP_FILE_PREFIX"),
	        		"",
	        		m_File.getParentFile());
	        if (m_TempPath.exists())                // Create temporary directory
	        {
	            m_TempPath.delete();
	        }
	
	        // If the directory cannot be made, run ends here after a trace line; no retrieval,
	        // XML, zip or completion callback happens.
	        if (!m_TempPath.mkdir())                // Create temporary directory
	        {
	        	Trace.println(112, Level.SEVERE, "Creating temp file directory failed: " + m_TempPath );
	        	return;
	        }
	        // Canonical path of the temp directory, used by generateXMLFile and createZipFile to
	        // find the per-controller files.
	        m_Path = m_TempPath.getCanonicalPath();
		}
		catch (IOException exception)
		{
			Trace.printStackTrace(79, Level.SEVERE, exception);
			handleFileOpenError();
			return;
		}
		
        // Controllers are looked up by slot number, 1 for A and 2 for B, independent of their
        // order in the array's list.
        ControllerInfo conA = RetrieveTraceUtils.getControllerAtSlot(1,
        		                                                  m_SAInfo.getControllerInfos()); 
        ControllerInfo conB = RetrieveTraceUtils.getControllerAtSlot(2,
        		                                                  m_SAInfo.getControllerInfos());
        
        // A is always retrieved before B. Setting the flag afterwards makes B's progress run from
        // 50 to 100 when both are selected.
        if(m_ControllerASelected && !m_Cancelled)
        {
        	retrieveDQTraceData(conA, filenames[0]);
        	m_IsFirstContRetrievedComplete = true;
        }
        else
        {
        	// A slot that is not retrieved is still marked FAILURE, because generateXMLFile reads
        	// a status for every controller.
        	m_RetrievalStatus.put(conA.getControllerSlotName(), FAILURE);
        }
        
        // A failed chunk from A calls setCancelled, so B is then skipped and recorded as FAILURE
        // just like after a user cancel.
        if(m_ControllerBSelected && !m_Cancelled )
        {
        	retrieveDQTraceData(conB, filenames[1]);
        	m_IsFirstContRetrievedComplete = false;
        }
        else
        {
        	m_RetrievalStatus.put(conB.getControllerSlotName(), FAILURE);
        }
        
        // The error dialog is shown before the XML and zip are written, and only the retrieval
        // errors recorded so far are in it.
        if( m_ControllerAError || m_ControllerBError)
        {
        	handleRetCode(m_ControllerAError,m_ControllerBError,m_CtrlAErrorMsg,m_CtrlBErrorMsg);
        }
        //We don't create zip, xml, if user cancel the trace buffer
        try
        {
        	// A cancel, whether from the user or from a failed chunk, skips both the XML and the
        	// zip; the finally block then cleans up.
        	if (m_Cancelled == false)
        	{
        		generateXMLFile(filenames);
        		createZipFile(filenames);
        	}
        }
        catch (Exception e)
        {
        	Trace.printStackTrace(79, Level.SEVERE, e);
        }
        finally
        {
        	// The temp directory is removed in every case that reaches this point, whether the zip
        	// succeeded, failed or was skipped.
        	deleteFile(m_TempPath);
        	// On cancel, cancelDQTrace also deletes the output file, and the dialog is told with
        	// false instead of true.
        	if (m_Cancelled == true)
        	{	
        		cancelDQTrace();
        		if(m_RetrieveTraceBuffersDialog != null)
        		{
        			m_RetrieveTraceBuffersDialog.isRetrieveInterruptedOrCompleted(false);
        		}
        	}
        	
        	else
        	{	
        		if(m_Cancelled == false && m_RetrieveTraceBuffersDialog != null)
        		{
        			m_RetrieveTraceBuffersDialog.isRetrieveInterruptedOrCompleted(true);
        		}
        	}
        }
    }
    
    /**
     * This method creates a new document which is used for getting the information
     * from controller and write it into .xml which is used while zipping.
     * @param filenames
     * @throws FileNotFoundException
     * @throws TransformerException
     * @throws ParserConfigurationException 
     */
    private void generateXMLFile(String[] filenames) throws FileNotFoundException, TransformerException, ParserConfigurationException {
    	
		//get the optionType
		int type = m_RawDataStartDesc.getDetails().getDq().getTraceID().getValue();
		// Holds the board ID of the last controller in the loop; that value fills the single
		// board-model element after the loop.
		String boardID = "";

		//get an instance of factory
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		//get an instance of builder
		DocumentBuilder db = dbf.newDocumentBuilder();

		//create an instance of DOM
		Document dom = db.newDocument();

		//get transformer factory
		TransformerFactory tFactory = TransformerFactory.newInstance(); 
		Transformer transformer = tFactory.newTransformer(); 

		// Indented output makes the XML descriptor readable by people.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes"); 
		Element root = dom.createElement(Resource.getString("DQ_TRACE_DESCRIPTOR"));
		Element version = dom.createElement(Resource.getString("DQ_TRACE_DESCRIPTOR_VERSION"));
		version.appendChild(dom.createTextNode("1"));
		Element timeStamp = dom.createElement(Resource.getString("TIMESTAMP"));
		// The timestamp uses the default locale's short date and long time.
		timeStamp.appendChild(dom.createTextNode(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG).format(new Date())));
		Element smVersion = dom.createElement(Resource.getString("MANAGEMENT_SOFTWARE_VERSION"));
		smVersion.appendChild(dom.createTextNode(VersionStamp.getVersion()));
		Element saData = dom.createElement(Resource.getString("STORAGE_ARRAY_DATA"));
		Element arraySAId = dom.createElement(Resource.getString("ARRAY_SA_ID"));
		arraySAId.appendChild(dom.createTextNode(BytesToHexString.getHexString(m_SAInfo.getWorldWideName())));
		Element spMgmtVersion = dom.createElement(Resource.getString("MANAGEMENT_API_VERSION"));
		spMgmtVersion.appendChild(dom.createTextNode(m_Facade.getSaData().getManagementClassName()));
		Element fwVersion = dom.createElement(Resource.getString("FIRMWARE_VERSION"));
		fwVersion.appendChild(dom.createTextNode(m_SAInfo.getFwVersionString()));
		Element boardID_Id = dom.createElement(Resource.getString("CONTROLLER_BOARD_MODEL_ID"));
		saData.appendChild(arraySAId);
		saData.appendChild(spMgmtVersion);
		saData.appendChild(fwVersion);
		saData.appendChild(boardID_Id);
		Element traceDataList  = dom.createElement(Resource.getString("DQ_TRACE_DATA_LIST"));
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		ControllerInfo[] contList  = saInfo.getControllerInfos();
		// One trace-data entry is written for every controller the array reports, whether or not
		// it was selected.
		for(ControllerInfo controller: contList)
		{
			boardID = controller.getBoardID();
			//Create a node for DQTraceData
			Element dqTraceData  = dom.createElement(Resource.getString("DQ_TRACE_DATA"));		
		
			Element ctrlSlot = dom.createElement(Resource.getString("CONTROLLER_SLOT"));
			Attr ctrlSlotAttr = dom.createAttribute(Resource.getString("SLOT"));
			// Slot 1's name gets the A label; any other slot is labelled B.
			if(controller.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
				ctrlSlotAttr.setValue(Resource.getString("CONTROLLER_A_SLOT_NAME"));
			else
			    ctrlSlotAttr.setValue(Resource.getString("CONTROLLER_B_SLOT_NAME"));
			ctrlSlot.setAttributeNode(ctrlSlotAttr);
			
			Element ctrlSerialNumber = dom.createElement(Resource.getString("CONTROLLER_SERIAL_NUMBER"));
			Attr ctrlSerialNumberAttr = dom.createAttribute(Resource.getString("SERIAL_NUMBER"));
			ctrlSerialNumberAttr.setValue(controller.getSerialNumber());
			ctrlSerialNumber.setAttributeNode(ctrlSerialNumberAttr);
			
			Element retrievalStatus = dom.createElement(Resource.getString("RETRIEVAL_STATUS"));
			Attr retrievalStatusAttr = dom.createAttribute(Resource.getString("STATUS"));
			// PARTIALLY_RETRIEVED is written as FAILURE here; getRetrievalStatus still tells the
			// two apart when it chooses the reason.
			String status = m_RetrievalStatus.get(controller.getControllerSlotName()).equals(SUCCESS)?SUCCESS:FAILURE;
			retrievalStatusAttr.setValue(status);
			retrievalStatus.setAttributeNode(retrievalStatusAttr);
			Element dqTraceFileName = dom.createElement(Resource.getString("DQ_TRACE_FILE_NAME"));
			Element dqTraceOption = dom.createElement(Resource.getString("DQ_TRACE_OPTION"));
			if (controller.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
			{
				File file = new File(m_Path, filenames[0]);
				// File.length is 0 for a missing or empty file, so the file name is listed only
				// when data was written. For example, with trace ID 2 and a 4096-byte A file, A's
				// entry names the file with option "ALL"; an empty file gives "NOT_APPLICABLE" and
				// no file name.
				if(file.length() > 0    )
				{
					dqTraceFileName.appendChild(dom.createTextNode(filenames[0]));
					dqTraceOption.appendChild(dom.createTextNode(DQ_TRACE_OPTIONS.getType(type)));
				}	
				else
				{
					dqTraceOption.appendChild(dom.createTextNode(DQ_TRACE_OPTIONS.getType(TRACE_ID_NOT_APPLICABLE)));
				}
			}
			if (controller.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(2)))
			{
				File file = new File(m_Path, filenames[1]);
				if(file.length() > 0 )
				{
					dqTraceFileName.appendChild(dom.createTextNode(filenames[1]));
					dqTraceOption.appendChild(dom.createTextNode(DQ_TRACE_OPTIONS.getType(type)));
				}
				else
				{
					dqTraceOption.appendChild(dom.createTextNode(DQ_TRACE_OPTIONS.getType(TRACE_ID_NOT_APPLICABLE)));
				}
			}
			dqTraceData.appendChild(ctrlSlot);
			dqTraceData.appendChild(ctrlSerialNumber);
			// The file-name element is added only if one of the branches above put text in it.
			if(dqTraceFileName.getChildNodes().getLength() > 0)	
				dqTraceData.appendChild(dqTraceFileName);
			dqTraceData.appendChild(dqTraceOption);
			dqTraceData.appendChild(retrievalStatus);
			if(status.trim().equalsIgnoreCase(FAILURE))
			{
				// Called before the error message is read below, because getRetrievalStatus may
				// store a controller-state message through setErrorMessage that then becomes this
				// entry's text.
				getRetrievalStatus(controller);
				Element failureReason = dom.createElement(Resource.getString("FAILURE_REASON"));
				// The reason attribute is always set. Only an UNKNOWN reason also carries the
				// controller's stored error text as element content. For example, if only B is
				// selected, B is optimal and its retrieval failed with a code outside the four
				// communication codes, A's row gets NOT_SPECIFIED and B's row gets UNKNOWN with
				// B's message.
				if(m_FailureReason.equals(Resource.getString("UNKNOWN")))
				{
					if(controller.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
						failureReason.appendChild(dom.createTextNode(m_CtrlAErrorMsg));
					else
						failureReason.appendChild(dom.createTextNode(m_CtrlBErrorMsg));
				}
				Attr failureReasonAttr = dom.createAttribute(Resource.getString("REASON"));
				failureReasonAttr.setValue(m_FailureReason);
				failureReason.setAttributeNode(failureReasonAttr);
				dqTraceData.appendChild(failureReason);
			}
			//add the traceDataNode to traceDataList
			traceDataList.appendChild(dqTraceData);
		}
		// The board ID is filled in only now, after the loop has visited every controller.
		boardID_Id.appendChild(dom.createTextNode(boardID));
		root.appendChild(version);
		root.appendChild(timeStamp);
		root.appendChild(smVersion);
		root.appendChild(saData);
		root.appendChild(traceDataList);
		dom.appendChild(root);
		
		// The XML is written into the temp directory under the third name, so createZipFile packs
		// it with the trace files.
		FileOutputStream fos = new FileOutputStream(m_Path + File.separator + filenames[2]);
		transformer.transform(new DOMSource(dom), new StreamResult(fos));
		try
		{
			fos.flush();
			fos.close(); 
		}
		catch (IOException e)
		{
			Trace.println(112,Level.SEVERE,"Close of outputstream failed with exception: " + e.getMessage());
		}
	}

	/**
     * This method zips the non-empty trace buffer files and the description
     * file into the output file.
     * 
     * @param filenames
     */
    private void createZipFile(String[] filenames)
    {
        // Copies each file through a 1024-byte buffer into one zip entry. Progress is reported at
        // 98 when zipping starts and at 100 after each file is added.
        byte[] byteBuffer  = new byte[IO_BUFFER_BYTE_SIZE];
        File   file        = null;
        int    bytesRead   = -1;
        FileInputStream in = null;
        ZipEntry ze        = null;
        // Closing this zip stream also closes m_FileOut, which is the stream to the user's chosen
        // output file.
        ZipOutputStream out  = new ZipOutputStream(m_FileOut);

        if(m_ExceptionMsg == "")
        {
            updateProgress(PERCENT_WHEN_ZIP_STARTS);
        }
        for(String fname: filenames)
        {
        	file = new File(m_Path, fname); //full path and filename
        	// The empty check runs before the existence check, so a file that was never created is
        	// also logged as empty.
        	if (file.length() == 0)
        	{
        		Trace.println(79, Level.SEVERE,
        				fname + " will not be included in the " + "zip folder as it is empty.");
        	}
        	if (file.exists() && file.isFile() && file.canRead() && file.length() != 0)
        	{	
        		try
	            {
	                in = new FileInputStream(file);
	                ze  = new ZipEntry(fname);
	                // The entry's size and time are taken from the temp file on disk.
	                ze.setSize(file.length());
	                ze.setTime(file.lastModified());
	                out.putNextEntry(ze);
	                // read returns -1 at end of file, which ends the copy; each pass writes only
	                // the bytes actually read.
	                while((bytesRead = in.read(byteBuffer)) > -1)
	                {
	                    out.write(byteBuffer, 0, bytesRead);
	                }
	                out.closeEntry();
	                in.close();
	                if(m_ExceptionMsg == "")
	                {
	                    updateProgress(PERCENT_WHEN_DONE);
	                }
	            }
        		catch (IOException ioe)
        		{
        			// A failure on one file is logged and the loop goes on with the next one, so
        			// the zip can end up without some files.
        			Trace.println(79, Level.SEVERE, "Retrieve Trace Buffer can not zip: " + fname);
        		}
        	}
        }

        try
        {
            // Closing the zip stream writes the zip's central directory. Without this, the output
            // is not a readable zip.
            out.close();    // and m_FileOut
            m_FileOut.close();
        }
        catch (IOException ioe)
        {
        	handleFileZipError();
        	Trace.println(112,Level.SEVERE,"Retrieve Trace Buffer can not close zip file");
        	Trace.printStackTrace(79,Level.SEVERE, ioe);
        }
    }
    
    /**
     * This method update the progress percentage.
     */
    private void updateProgress(int Progress)
    {
        // Progress goes to the parent only; a null parent means no progress is reported.
        if(m_Parent != null)
        {
            m_Parent.updateProgress(Progress);
        }
    }

    /**
     * This method notifies the parent of a File Open Error.
     */
    private void handleFileOpenError()
    {
        if(m_Parent != null)
        {
            m_Parent.handleFileOpenError();
        }
    }
    
    /**
     * This method notifies the parent of a File Zip Error.
     */
    private void handleFileZipError()
    {
        if(m_Parent != null)
        {
            m_Parent.handleFileZipError();
        }
    }
    
    /** 
     * This method removes a file, or a directory with its contents.
     * 
     * @param path
     */   
    private void deleteFile(File path)
    {
		// Deletes depth-first, because File.delete cannot remove a directory that still holds
		// files. path must not be null.
		if(path.isDirectory())
		{
			File[] files=path.listFiles();
			for(File file:files)
			{
				deleteFile(file);
			}
		}	
	 	path.delete();
    }
    
    /**
     * This method does the actual DQ Trace Retrieval using JAL.
     * It also calls JAL's methods, startRawDataRetrieve and continueRawDataRetrieve, with the correct parameters.
     * @param controllerInfo
     * @param filename
     */
    private void retrieveDQTraceData(ControllerInfo controllerInfo, String filename)
    {
        // Retrieves one controller's trace into its temp file. It sends a start request, then
        // continue requests with sequence numbers 0, 1, 2 and so on until the last chunk. The
        // outcome is recorded in m_RetrievalStatus and, on error, through setErrorMessage.
        RawDataRetrieveResult result       = null;
        RawDataRetrieveContinueDesc contDesc = new RawDataRetrieveContinueDesc();
        int sequenceNumber = 0; 
        // Splits the progress bar between controllers. With both selected, B at 60% reports
        // 60/2+50 = 80 and A at 75% reports 75/2 = 37 using integer division; with one controller
        // the percentage is passed through unchanged.
        int contCount = 2;
        int percentInc =0;
        
        if(m_ControllerASelected && m_ControllerBSelected)
        {
        	 contCount = 2;
        }
        else
        {
        	contCount = 1;
        }
        if(m_IsFirstContRetrievedComplete == true)
        	percentInc =50;
        else
        	percentInc =0;

        try
        {
        	// Must come first, because the continue request below copies the controller reference
        	// and transfer type from the start request built here.
        	constructRawDataRetrieveStartDesc(controllerInfo);
        	
        	// Each controller writes to its own file in the temp directory; m_FileOutputStream is
        	// replaced on every call and closed in the finally block.
        	File file = new File ( m_TempPath.getCanonicalPath(),filename);
            m_FileOutputStream = new FileOutputStream(file);

            //lock the language to English
            BaseResource.lockForLocale(Locale.ENGLISH);
        
            //Construct continue command
            contDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());
            // The continue request starts at sequence 0 and reuses this same descriptor for every
            // later chunk.
            contDesc.setType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
            contDesc.setSequenceNumber(sequenceNumber);

            try
            {
            	// A return code of 1 is the only value this method treats as success, for both the
            	// start and the continue results.
            	RawDataRetrieveStartResult rawDataRetrieveStartResult = m_Facade.startRawDataRetrieve( controllerInfo,m_RawDataStartDesc);
            	// A cancel during the blocking call stops here with no status entry for this slot;
            	// the finally block still unlocks and closes the file.
            	if (m_Cancelled == true)
            	{
            		Trace.println(112,Level.WARNING,"The DQ Retrieval operation is cancelled by the user");
            		return;
            	}
            	if(rawDataRetrieveStartResult.getReturnCode().getValue() == 1)
            	{
            		result = m_Facade.continueRawDataRetrieve(controllerInfo, contDesc);
            		if (m_Cancelled == true)
                	{
                		Trace.println(112,Level.WARNING,"The DQ Retrieval operation is cancelled by the user");
                		return;
                	}
            		// Each successful chunk is written in arrival order; progress then uses the
            		// chunk's reported percent complete.
            		if(result.getReturnCode().getValue() == 1)
            		{
            			m_FileOutputStream.write(result.getInfo().getDetails().getDq().getDqData());
            			updateProgress(result.getInfo().getPercentComplete()/contCount+percentInc);
            			
            		}  
            		else
            		{
            			// A non-success continue code marks the whole run cancelled, so the rest
            			// of run skips controller B, the XML and the zip.
            			setCancelled();
            		}
            	}
            	// The || stops at the start check, so result is only read when the start succeeded
            	// and the first continue set it.
            	if( rawDataRetrieveStartResult.getReturnCode().getValue() != 1 ||
            	    result.getReturnCode().getValue() != 1)
            	{
            		m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),FAILURE);
            		// Takes the start request's code if it failed, otherwise the continue code.
            		int retCode = rawDataRetrieveStartResult.getReturnCode().getValue() != 1 ? 
									rawDataRetrieveStartResult.getReturnCode().getValue() : result.getReturnCode().getValue();
            		Trace.println( 112, Level.SEVERE,
            				       "SYMBOL ERROR: " + retCode);
		    		m_ExceptionMsg = RetrieveTraceUtils.handleException(retCode );
		    		setErrorMessage( m_ExceptionMsg ,controllerInfo );
		    		            		
            		return;
            	}
            }
	        catch (ManagementOperationFailedException josfe)
	        {
	        	Trace.printStackTrace(79, Level.SEVERE, josfe);
	            // An exception during the start or the first chunk means no data is usable, so the
	            // slot is marked FAILURE. The JAL code is kept for getRetrievalStatus.
	            m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),FAILURE);
	            if(m_ProgressLabel !=null)
	            	m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), m_TraceBuffer));
	    		m_ExceptionMsg = RetrieveTraceUtils.handleException(josfe.getJALReturnCode().getValue());
	    		m_ReturnCode = josfe.getJALReturnCode().getValue();
	    		setErrorMessage(m_ExceptionMsg ,controllerInfo );
	            return;
	        }
            
            try
            {
            	// Loops until the controller marks the last chunk. The sequence number goes up by
            	// one before each request, so the chunks arrive in order.
            	while ((result.getInfo().getLastChunk() == false) && (result.getReturnCode().getValue() == 1) )
                {                
					if (m_Cancelled == true)
					{
						Trace.println(112, Level.WARNING, "The DQ Retrieval operation is cancelled by the user");
						return;
					}
					++sequenceNumber;
					contDesc.setSequenceNumber(sequenceNumber);
					result = m_Facade.continueRawDataRetrieve(controllerInfo, contDesc);
					
					if(result.getReturnCode().getValue() == 1)
					{
						m_FileOutputStream.write(result.getInfo().getDetails().getDq().getDqData());
						updateProgress(result.getInfo().getPercentComplete()/contCount+percentInc);
					}
					else
					{
						// A failed later chunk also cancels the whole run and marks this slot
						// FAILURE.
						setCancelled();
						m_RetrievalStatus.put(controllerInfo.getControllerSlotName(), FAILURE);
						Trace.println(112, Level.SEVERE,
								"SYMBOL ERROR: " + result.getReturnCode().getValue());
						m_ExceptionMsg = RetrieveTraceUtils.handleException(result.getReturnCode().getValue());
						setErrorMessage(m_ExceptionMsg, controllerInfo);
						return;
					}
                }
            }
            catch (ManagementOperationFailedException josfe)
            {
	        	Trace.printStackTrace(79, Level.SEVERE, josfe);
	        	// Marked PARTIALLY_RETRIEVED rather than FAILURE because earlier chunks were
	        	// already written to the file.
	        	m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),PARTIALLY_RETRIEVED);
	        	if(m_ProgressLabel !=null)
	            	m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), m_TraceBuffer));
	    		m_ExceptionMsg = RetrieveTraceUtils.handleException(josfe.getJALReturnCode().getValue());
	    		m_ReturnCode = josfe.getJALReturnCode().getValue();
	    		setErrorMessage(m_ExceptionMsg ,controllerInfo );
	            return;
	        }  
            // Reached only when the loop ended on the last chunk without error or cancel.
            m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),SUCCESS);
            Trace.println(112,Level.INFO,"DQ Trace Retrieved successfully " + filename);   
        }
    	catch (IOException ioex)
    	{
        	Trace.printStackTrace(79,Level.SEVERE,ioex);
        	m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),FAILURE);
        	
        	if(m_ProgressLabel !=null)
            	m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), m_TraceBuffer));

        	// The full stack trace becomes part of the user-visible error message through
        	// m_Writer.
        	ioex.printStackTrace(m_PrintWriter);
    		m_ExceptionMsg = Resource.getString("GENERIC_EXCEPTION") + m_Writer.toString() ;
    		setErrorMessage(m_ExceptionMsg ,controllerInfo );
        }
        catch (Exception e)
		{
        	Trace.printStackTrace(79, Level.SEVERE, e);
        	m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),FAILURE);
        	if(m_ProgressLabel !=null)
            	m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), m_TraceBuffer));
        	e.printStackTrace(m_PrintWriter);
    		m_ExceptionMsg = Resource.getString("GENERIC_EXCEPTION") + m_Writer.toString() ;
    		setErrorMessage(m_ExceptionMsg ,controllerInfo );
		}
        finally
        {
            //unlock the language
            BaseResource.unlock();
           
            try
            {
                // Runs on every exit, including the early returns, so the temp file is released
                // before it is zipped or deleted.
                m_FileOutputStream.close();
            }
            catch (IOException e1)
            {
            	Trace.printStackTrace(79, Level.SEVERE, e1);
            }               
        }
    }
    
    /** 
     * Checks whether the given controller status is one in which the
     * controller can still be used.
     * 
     * @param controllerStatus status text of the controller
     * @return true if the controller is in a working state
     */
    private boolean isControllerInWorkingState(String controllerStatus){
    	
    	// Compares the trimmed status text exactly, including case, against the trimmed text of
    	// four working states.
    	boolean IsWorking = false;
    	if(controllerStatus.trim().equals( Resource.getString( "OPTIMAL" ).trim()	)
    		|| controllerStatus.trim().equals( Resource.getString( "ONLINE" ).trim() )
    		|| controllerStatus.trim().equals( Resource.getString( "SERVICE_MODE" ).trim() )
    		|| controllerStatus.trim().equals( Resource.getString( "NEEDS_ATTENTION" ).trim() ) )
    	{
    		IsWorking = true;
    	}
    	return IsWorking;
    }
    
    /**
     * Determines the failure reason for the given controller.
     * @param controllerInfo
     */
    private void getRetrievalStatus(ControllerInfo controllerInfo)
    {
    	// Chooses the failure reason by order of precedence: a failed controller first, then the
    	// four communication return codes, then partial retrieval, then a simplex array, then
    	// whether the controller simply was not selected. Anything else is UNKNOWN.
    	String controllerStatus = RetrieveTraceUtils.getControllerStatus( controllerInfo, m_Facade );
    	
    	try
        {
        	if(controllerStatus.trim().equalsIgnoreCase(  Resource.getString( "FAILED" )  ))
        	{
        		m_FailureReason = Resource.getString( "OFFLINE_CONTROLLER" );
        	}
        	else if( m_ReturnCode == 1007 ||
					 m_ReturnCode == 1010 ||
					 m_ReturnCode == 1008 ||
					 m_ReturnCode == 1011 )
        	{
        		// m_ReturnCode holds the code of the last JAL exception in the whole run, so it
        		// can come from either controller.
        		m_FailureReason = Resource.getString( "COMMUNICATION_FAILURE" );
        	}
        	else if(m_RetrievalStatus.get(controllerInfo.getControllerSlotName()).equals(PARTIALLY_RETRIEVED))
        	{
        		m_FailureReason = Resource.getString( "PARTIALLY_RETRIEVED" );
        	}
        	else if(m_Facade.isSimplexConfiguration())
        	{
        		// A simplex configuration is checked before the selection branches, so it takes
        		// precedence over "not selected".
        		m_FailureReason = Resource.getString( "SIMPLEX_ARRAY" );
        	}
        	else if(!m_ControllerASelected && isControllerInWorkingState(controllerStatus ))
        	{
        	    // When A was not selected and this controller works, A's row reads NOT_SPECIFIED
        	    // and B's row UNKNOWN.
        	    if(controllerInfo.getControllerSlotName().equals(ControllerInfo.getControllerSlotName(1)))
        			m_FailureReason = Resource.getString( "NOT_SPECIFIED" );
        		else
        			m_FailureReason = Resource.getString( "UNKNOWN" );
        	}
        	else if(!m_ControllerBSelected && isControllerInWorkingState(controllerStatus ))
        	{
        	    // This is the same rule as above for an unselected B; it is reached only when A
        	    // was selected.
        	    if(controllerInfo.getControllerSlotName().equals(ControllerInfo.getControllerSlotName(2)))
        			m_FailureReason = Resource.getString( "NOT_SPECIFIED" );
        		else
        			m_FailureReason = Resource.getString( "UNKNOWN" );
        	}
        	else
        	{	
        	    // With UNKNOWN, generateXMLFile uses the stored error message as the entry's text.
        	    m_FailureReason = Resource.getString( "UNKNOWN" );
	        	// When one controller was left out and this one is not working, its state becomes
	        	// its error message. This can replace a retrieval error stored earlier for the
	        	// same slot.
	        	if((!m_ControllerASelected || !m_ControllerBSelected) && !isControllerInWorkingState(controllerStatus))
				{
					m_ExceptionMsg = Resource.getString("CONTROLLER_STATE") + controllerStatus.trim().toString();
					setErrorMessage(m_ExceptionMsg ,controllerInfo);
				}
        	}
        }
        catch (Exception e)
        {
        	Trace.printStackTrace(79, Level.SEVERE, e);
        	m_FailureReason = Resource.getString( "UNKNOWN" );
        	e.printStackTrace(m_PrintWriter);
			m_ExceptionMsg = Resource.getString("GENERIC_EXCEPTION") + m_Writer.toString() ;
			setErrorMessage(m_ExceptionMsg ,controllerInfo);
        }
    }
    
    /**
     * This method is to decide which type retrieve failed and print a
     * corresponding message on the information dialog.
     * @param ControllerAError
     * @param ControllerBError
     * @param CtrlAMessage
     * @param CtrlBMessage
     */
    private void handleRetCode(boolean ControllerAError, boolean ControllerBError, String CtrlAMessage, String CtrlBMessage)
    {
        // Builds one combined message from the flags and texts, then shows it only when the parent
        // is the retrieve dialog; other parents get no dialog.
        MessagePanel dialog = null;
        if(m_RetrieveTraceBuffersDialog != null)
        {
            String controllerA = ControllerInfo.getControllerSlotName(1);
            String controllerB = ControllerInfo.getControllerSlotName(2);
            
            String ControllerALabel = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"),controllerA);
            String ControllerBLabel = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"),controllerB);
            
            // With both selected, the intro and sections depend on which controllers failed; with
            // one selected, only that controller's error is reported.
            if(m_ControllerASelected && m_ControllerBSelected)
            {
               if(ControllerAError && ControllerBError)
               {
                    m_ErrorMsg.append(Resource.getString("INTRODUCTION_ERROR_BOTH_CONTROLLERS"));
                    m_ErrorMsg.append("\n\n");
                    m_ErrorMsg.append(ControllerALabel+Resource.getString("COLON"));
                    m_ErrorMsg.append(CtrlAMessage);
                    m_ErrorMsg.append("\n\n");
                    m_ErrorMsg.append(ControllerBLabel+Resource.getString("COLON"));
                    m_ErrorMsg.append(CtrlBMessage);
               }
               else if(ControllerAError)
               {
            	   
            	   // The intro template receives the controller that worked first and the one that
            	   // failed second; the branch below passes them the other way round.
            	   m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_EITHER_CONTROLLERS"),controllerB,controllerA));
            	   m_ErrorMsg.append("\n\n");
                   m_ErrorMsg.append(ControllerALabel+Resource.getString("COLON"));
                   m_ErrorMsg.append(CtrlAMessage);
               }
               else
               {
            	   m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_EITHER_CONTROLLERS"),controllerA,controllerB));
            	   m_ErrorMsg.append("\n\n");
                   m_ErrorMsg.append(ControllerBLabel+Resource.getString("COLON"));
                   m_ErrorMsg.append(CtrlBMessage);
               }
            }
            else if(ControllerAError)
            {
            	// With one controller selected, a false A flag means the error belongs to B.
            	m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_SINGLE_CONTROLLER"),controllerA));
            	m_ErrorMsg.append("\n\n");
                m_ErrorMsg.append(ControllerALabel+Resource.getString("COLON"));
                m_ErrorMsg.append(CtrlAMessage);
            }
            else
            {
            	m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_SINGLE_CONTROLLER"),controllerB));
            	m_ErrorMsg.append("\n\n");
                m_ErrorMsg.append(ControllerBLabel+Resource.getString("COLON"));
                m_ErrorMsg.append(CtrlBMessage);
            }
            dialog =  RetrieveTraceUtils.createMessagePanel(m_ErrorMsg.toString()); 
            dialog.addDialogPanelListener(new DialogPanelListener()
            { 
                public void panelClosed(DialogPanelEvent event)
                {
                    // Only an OK response clears the progress label and resets progress to 0;
                    // other responses leave them as they are.
                    if (((MessagePanel)event.getSource()).getResponse().equals(MessagePanel.OK_LABEL))
                    {
            		    if(m_ProgressLabel!=null)
                            m_ProgressLabel.setText(" ");
                        updateProgress(PERCENT_WHEN_RESET);
                    }  
                }
            });
            dialog.showDialog(m_RetrieveTraceBuffersDialog.getParentWindow(),true);
        }
        
    }
    
    /**
     * This method is to set Error Message based on the slot.
     * @param ErrorMessage
     * @param controllerInfo for which the trace retrieval failed.
     */
   private void setErrorMessage(String ErrorMessage, ControllerInfo controllerInfo )
   {
	   // Slot 1's name routes the error to the A fields and every other slot to B. A later call
	   // for the same slot replaces the earlier message.
	   if(controllerInfo.getControllerSlotName().equals(ControllerInfo.getControllerSlotName(1)))
   	   {
		   m_ControllerAError = true;
		   m_CtrlAErrorMsg = ErrorMessage;
   	   }
       else
       {
       	   m_ControllerBError = true;
       	   m_CtrlBErrorMsg = ErrorMessage;
       }
   }
}
