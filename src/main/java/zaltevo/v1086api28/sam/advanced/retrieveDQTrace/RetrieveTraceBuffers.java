package zaltevo.v1086api28.sam.advanced.retrieveDQTrace;

import zaltevo.shared.BytesToHexString;
import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.VersionStamp;
import zaltevo.v1086api28.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.shared.BaseResource;
import zaltevo.v1086api28.shared.wizard.DialogPanelEvent;
import zaltevo.v1086api28.shared.wizard.DialogPanelListener;
import zaltevo.v1086api28.shared.wizard.MessagePanel;
import zaltevo.v1086api28.symbol.ControllerRef;
import zaltevo.v1086api28.symbol.DqRetrieveStartDetails;
import zaltevo.v1086api28.symbol.DqTraceID;
import zaltevo.v1086api28.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1086api28.symbol.RawDataRetrieveResult;
import zaltevo.v1086api28.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1086api28.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1086api28.symbol.RawDataRetrieveStartResult;
import zaltevo.v1086api28.symbol.RawDataTransferCancelDesc;
import zaltevo.v1086api28.symbol.RawDataTransferType;

import java.io.File;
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
 * Retrieve Trace buffers class.
 */
public class RetrieveTraceBuffers extends Thread
{
    
    // ************************************************************************
    // **********************      Constants Begin     ************************
    // ************************************************************************  
    
    /**
     * This is used to set the progress bar as 0%
     */
    private static final int PERCENT_WHEN_RESET = 0;
    
    /**
     * This is used to set the progress bar as 100%
     */ 
    private static final int PERCENT_WHEN_DONE = 100;
    
    /**
     * This is used to set the progress bar when Zipping starts.
     */ 
    private static final int PERCENT_WHEN_ZIP_STARTS = 98;
    
    /**
     * Trace ID when the trace type is not applicable
     */
    private static final int TRACE_ID_NOT_APPLICABLE = -1;
     
    /**
     * This is used to set the SUCCESS for RetrievalStatus
     */ 
    private static final String SUCCESS = "Success";
    
    /**
     * This is used to set the FAILURE for RetrievalStatus
     */
    private static final String FAILURE = "Failure";
    
    /**
     * This is used to set the PARTIALLY_RETRIEVED for RetrievalStatus
     */
    private static final String PARTIALLY_RETRIEVED = "PartiallyRetrieved";
    
    // ************************************************************************
    // **********************    Constants Ends        ************************
    // ************************************************************************    
    
    
    // ************************************************************************
    // **********************    Data Members Begin     ************************
    // ************************************************************************ 
     
    /**
     * Facade to the StorageArray.
     */
    private StorageArrayFacade m_Facade = null;
	
    /**
     * StorageArrayInfo.
     */
    private StorageArrayInfo m_SAInfo = null;

    /**
     * Parent that receives progress and error notifications.
     */
    private RetrieveDQTraceInterface m_Parent;    
   
    /**
     * RawDataRetrieveStartDesc for the controller.
     */
    private RawDataRetrieveStartDesc m_RawDataStartDesc = null;
    
    /**
     * Handle to the base dialog.
     */
    private RetrieveTraceBuffersDialog m_RetrieveTraceBuffersDialog = null;
    
    /**
     * File containing name of the file where trace bits need to be retrieved.
     */
    private File m_File = null;
    
    /**
     * File containing reference to the temporary directory, where trace bits 
     * needs to be stored.
     */
    private File m_TempPath = null;
    
    /**
     * File output stream.
     */
    private FileOutputStream m_FileOutputStream = null;
    
    /**
     * Canonical path of the directory where the trace should be stored.
     */
    private String m_Path = "";
    
    /**
     * True if the operation is cancelled.
     */
    private boolean m_Cancelled = false;
    
    /**
     * Whether controller A is selected.
     */
    private boolean m_ControllerASelected = false;
    
    /**
     * Whether controller B is selected.
     */
    private boolean m_ControllerBSelected = false;
    
    /**
     * Holds the reason for failure.
     */
    private String m_FailureReason = "";
    
    /**
     * Holds the exception message.
     */
    private String m_ExceptionMsg = "";
    
    /**
     * Holds the trace buffer.
     */
    private String m_TraceBuffer = null;   
    
    /**
     * Holds the traceID.
     */
    private int m_traceID = 3;
    
    /**
     * Holds the return value.
     */
    private int m_ReturnCode = 1;
  
    /**
     * Holds the flushed value.
     */
    private boolean m_Flushed = false;
    
    /**
     * Holds the if the Controller Slot is Retrieved.
     */
    private boolean m_IsFirstContRetrievedComplete = false;
    
    /**
     * Holds the progress of retrieve operation.
     */
    private JLabel m_ProgressLabel = null; 
    
    /**
     * Indicates that a particular controller received an error.
     */
    protected boolean m_ControllerAError = false;

    /**
     * Indicates that a particular controller received an error.
     */
    protected boolean m_ControllerBError = false;
    
    /**
     * Holds the ControllerA Error.
     */
    protected String m_CtrlAErrorMsg = "";

    /**
     * Holds the ControllerB Error.
     */
    protected String m_CtrlBErrorMsg = "";

    /**
     * Collects printed stack traces so their text can be added to error messages; nothing here
     * resets it, so each later message also carries the text of every earlier trace written to it.
     */
    private Writer m_Writer = new StringWriter();
    private PrintWriter m_PrintWriter = new PrintWriter(m_Writer);
    
    /**
    * Holds the ErrorMsg.
    */
    protected StringBuffer m_ErrorMsg = new StringBuffer(1024);
    
    /**
    * Map used to maintain the status per Controller.
    */
    protected HashMap<String,String> m_RetrievalStatus = new HashMap<String,String>();
    
    /**
    * Holds the CSBSubsetItemStatusGenerator.
    */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
    
    // ************************************************************************
    // **********************    Data Members Ends        ************************
    // ************************************************************************         
    
    /**
     * Constructor.
     */
    public RetrieveTraceBuffers(RetrieveDQTraceInterface parent, StorageArrayFacade facade, 
    		                    File zipFile, boolean isCtrlrA, boolean isCtrlrB, int traceID, boolean flushed) 
    {
        // Caches the array info from the facade: run and generateXMLFile use it for slot lookups
        // and the world-wide name in file names, while generateXMLFile's controller loop asks the
        // facade again.
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_File = zipFile;
        m_Path = "";
        m_TempPath = null;
        m_Cancelled = false;
        m_ControllerASelected = isCtrlrA;
        m_ControllerBSelected = isCtrlrB;
        m_traceID = traceID;
        m_Flushed = flushed;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();

        // When the parent is the dialog itself, a typed reference is kept so run can report
        // completion and handleRetCode can show its error panel; other parents get only the
        // progress and file/zip error callbacks.
        if(m_Parent instanceof RetrieveTraceBuffersDialog)
        {
        	m_RetrieveTraceBuffersDialog = (RetrieveTraceBuffersDialog)m_Parent;
        }
        
    }
    
    /**
     * Constructor.
     */
    public RetrieveTraceBuffers(RetrieveDQTraceInterface parent, StorageArrayFacade facade, File zipFile, 
                                boolean isCtrlrA, boolean isCtrlrB, int traceID, boolean flushed,
                                JLabel progressLabel, String traceBuffer) 
    {
        // Same setup as the shorter constructor, plus a label for progress text and the trace
        // buffer text inserted into the problem-occurred message on failures; with the shorter
        // constructor the label is null and those label updates are skipped.
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_File = zipFile;
        m_Path = "";
        m_TempPath = null;
        m_Cancelled = false;
        m_ControllerASelected = isCtrlrA;
        m_ControllerBSelected = isCtrlrB;
        m_traceID = traceID;
        m_Flushed = flushed;
        m_ProgressLabel = progressLabel;
        m_TraceBuffer = traceBuffer;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();

        if(m_Parent instanceof RetrieveTraceBuffersDialog)
        {
        	m_RetrieveTraceBuffersDialog = (RetrieveTraceBuffersDialog)m_Parent;
        }
    }
    
    /**
     * Only sets the flag; the running thread notices it at its next check, and run's finally block
     * then performs the actual cancellation. retrieveDQTraceData also calls this itself when a
     * continue call returns an error code, which sends such failures down the same cancel path.
     */
    public void setCancelled()
    {
    	m_Cancelled = true;
    }
	
    /**
     * Cancel the trace buffer operation.
     */
    public void cancelDQTrace()
    {
        // Closes the open output stream first so the partial trace file can be deleted, then asks
        // the controller named in the last start descriptor to cancel a transfer of the same type,
        // so m_RawDataStartDesc must already have been built by a retrieval. A facade failure is
        // only traced and skips the deletions below, which share this try; an IO failure is traced
        // and reported to the parent as a file-open error.
        try
        {
            if(null != m_FileOutputStream)
            {
                m_FileOutputStream.close();
            }
    
            RawDataTransferCancelDesc cancelDesc = new RawDataTransferCancelDesc();
            
            cancelDesc.setTransferType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
            cancelDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());        
            // The controller info is looked up from the cached array info with the same controller
            // reference placed in the cancel descriptor.
            m_Facade.cancelRawDataRetrieve(m_SAInfo.getControllerInfoFor(m_RawDataStartDesc.getControllerRef()), cancelDesc);

            //Delete the generated zip file.
            deleteFile(m_File);
            
            //Delete the tempFolder.
            deleteFile(m_TempPath);
        }
        catch(ManagementOperationFailedException mof)
        {
            Trace.printStackTrace(112,Level.SEVERE, mof);
        }
        catch(IOException ioe)
        {
            Trace.printStackTrace(112,Level.SEVERE, ioe);
            handleFileOpenError();
        }
    }
    
    /**
     * Get the CSBSubsetItemStatusGenerator.
     */
    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
    {
           // Returns the same generator this thread fills, so callers see the success and failure
           // messages it collects.
           return m_CSBItemStatusGenerator;
    }

    /**
     * The thread's run method retrieves and writes the DQ Trace in chunks.
     */
    public void run()
    {
        // Strips the bundle extension, dot included, from the chosen archive name; String.replace
        // removes every occurrence, not only a trailing one. The result is the common prefix for
        // the three files created in the temp directory.
        String fileName = m_File.getName().
				   						  replace("."+Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT"),"");
        
        // Index 0 is the slot A trace, 1 the slot B trace and 2 the XML descriptor, each built as
        // prefix_WWNhex_suffix; a base name report gives report_<wwn>_<A slot name>.<DQ
        // extension>. generateXMLFile relies on this index order.
        String[] fileNamesList = {fileName+"_"+BytesToHexString.getHexString(m_SAInfo.getWorldWideName())+"_"+
        						  Resource.getString("CONTROLLER_A_SLOT_NAME")+"."+Resource.getString("DQ_FILE_EXTN"),
        						  
        						  fileName+"_"+BytesToHexString.getHexString(m_SAInfo.getWorldWideName())+"_"+
        						  Resource.getString("CONTROLLER_B_SLOT_NAME")+"."+Resource.getString("DQ_FILE_EXTN"),
        						  
        						  fileName+"_"+BytesToHexString.getHexString(m_SAInfo.getWorldWideName())
	                              + "_" + Resource.getString("TRACE_DESCRIPTION")+"."+"xml"
                                 };
        
     // Create a temporary path
        try
        {
            // createTempFile reserves a unique name in the archive's parent folder; the file is
            // then deleted and a directory made under the same name, giving a unique working
            // directory next to the archive.
            m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
            if(m_TempPath.exists())
            {
                m_TempPath.delete();
            }
            
            
            // If the directory cannot be made, the thread ends here without retrieving anything
            // and without telling the dialog about completion; the failure is only traced and
            // recorded in the status generator.
            if(!m_TempPath.mkdir())
            {
                Trace.println(112,Level.SEVERE,"Creating temp file directory failed: " + m_TempPath);
                m_CSBItemStatusGenerator.addCollectionFailureMessage("Creating temp file directory failed: " + m_TempPath);
                return;
            }
            
            // generateXMLFile and createSevenZipFile use this canonical path to locate the working
            // files.
            m_Path = m_TempPath.getCanonicalPath();
        }
        catch (IOException e)
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            handleFileOpenError();
            return;
        }
        
        // Slot 1 is treated as controller A and slot 2 as controller B here, in setErrorMessage,
        // in handleRetCode and in the descriptor.
        ControllerInfo controllerAInfo = RetrieveTraceUtils.getControllerAtSlot(
        		1,m_SAInfo.getControllerInfos());
     
     	ControllerInfo controllerBInfo = RetrieveTraceUtils.getControllerAtSlot(
     			2,m_SAInfo.getControllerInfos());
   
        // For Controller A
     	if(m_ControllerASelected && (!m_Cancelled)) 
     	{
     		retrieveDQTraceData(controllerAInfo,fileNamesList[0]);
     		m_IsFirstContRetrievedComplete = true;
     	}
     	else
     	{
     		m_RetrievalStatus.put(controllerAInfo.getControllerSlotName(), FAILURE);            
     	}  //End Controller A Block
     	
        // For Controller B, if the array is Simplex we should not retrieve the Debug Queue
     	if(m_ControllerBSelected && (!m_Cancelled) && (!m_Facade.isSimplexConfiguration()))
     	{
     		retrieveDQTraceData(controllerBInfo,fileNamesList[1]);
     		m_IsFirstContRetrievedComplete = false;
     	}
     	else
     	{
     		m_RetrievalStatus.put(controllerBInfo.getControllerSlotName(), FAILURE);            
     	}  //End Controller B Block
     	
     	// Errors are reported before the descriptor is written; handleRetCode shows its message
     	// panel only when the parent is the dialog.
     	if(m_ControllerAError || m_ControllerBError)   		
     	{
     		handleRetCode(m_ControllerAError,m_ControllerBError,m_CtrlAErrorMsg,m_CtrlBErrorMsg);
     	}
        try
        {
            // Check for the Cancelled property
            if (!m_Cancelled)
            {
              // The descriptor and archive are built only when no cancel is pending.
              // generateXMLFile reads the trace ID from the start descriptor, so at least one
              // controller retrieval must have been attempted. Any exception from either step is
              // traced and recorded, not propagated.
              generateXMLFile(fileNamesList);
              
              createSevenZipFile(); 
                
            }
        }
        catch (Exception e)
        {
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
        }
        finally
        {
            //Delete the temporary directory.
            deleteFile(m_TempPath);

            // Check whether the cancel button is pressed during the 7Zip operation.
            if(m_Cancelled)
            {
                // The temp directory is removed in every case. When a cancel is pending,
                // cancelDQTrace also deletes the archive and the dialog is told the retrieval was
                // interrupted; otherwise the dialog is told it completed.
                cancelDQTrace();
                
                // Generate retrieve status failed
                if(m_RetrieveTraceBuffersDialog!=null)
                {
                	m_RetrieveTraceBuffersDialog.isRetrieveInterruptedOrCompleted(false);
                }
            }  
            else if(!m_Cancelled && m_RetrieveTraceBuffersDialog!=null)
            {
                // Generate retrieve status success
                m_RetrieveTraceBuffersDialog.isRetrieveInterruptedOrCompleted(true);   
            }
        }
    }
    
    /**
     * Constructs the rawDataRetrieveStartDesc to gather Trace Data.
     * 
     * 
     * @param info - controllerinfo to get the controllerRef.
     */
    private void constructRawDataRetrieveStartDesc(ControllerInfo info)
    {
        // Builds the start descriptor for one controller: an uncompressed DQ request carrying the
        // trace ID and flush choice given at construction, wrapped in raw-data details of transfer
        // type 1 and addressed to that controller. The result replaces m_RawDataStartDesc, which
        // retrieveDQTraceData, cancelDQTrace and generateXMLFile all read, so after run it
        // describes the last controller attempted.
        DqRetrieveStartDetails dqStartDetails = new DqRetrieveStartDetails();
        
        dqStartDetails.setCompress(false);
        
        dqStartDetails.setTraceID(new DqTraceID(m_traceID));
        
        dqStartDetails.setFlushCurrent(m_Flushed);
       
        RawDataRetrieveStartDetails rawDataStartDetails = new RawDataRetrieveStartDetails();
        
        rawDataStartDetails.setDq(dqStartDetails);
        
        rawDataStartDetails.setRawDataTransferType(new RawDataTransferType(1));
        
        m_RawDataStartDesc = new RawDataRetrieveStartDesc();
        
        m_RawDataStartDesc.setDetails(rawDataStartDetails);
        
        ControllerRef controllerRef = info.getControllerRef();
        
        m_RawDataStartDesc.setControllerRef(controllerRef);
    }
    
    /**
     * Generates the XML descriptor file for the retrieved traces.
     *  
     * @param fileNamesList - names of the controller A trace, controller B trace and XML files.
     * @throws FileNotFoundException
     * @throws TransformerException 
     * @throws ParserConfigurationException 
     * 
     */
    private void generateXMLFile(String[] fileNamesList) throws FileNotFoundException, TransformerException, 
                                                                ParserConfigurationException
    {
        // Builds a DOM descriptor holding the version, a timestamp, the management software
        // version, array data and one entry per controller the array reports, then writes it as
        // indented XML under the third name in fileNamesList inside the temp directory. Element
        // and attribute names come from resource keys. The trace ID is read back from the last
        // start descriptor, so both controller entries report the same trace option.
        DateFormat dateTimeFormat = null;
        int traceId = m_RawDataStartDesc.getDetails().getDq().getTraceID().getValue();
        String status = "";
        String boardID = "";
        
        // create the XML Document builder.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = null;
        builder = factory.newDocumentBuilder();
        Document doc = builder.newDocument(); 
        TransformerFactory transFactory = TransformerFactory.newInstance();
        Transformer trans = transFactory.newTransformer();
        trans.setOutputProperty(OutputKeys.INDENT, "yes");
        
        // Root Element
        Element root = doc.createElement(Resource.getString("DQ_TRACE_DESCRIPTOR")); 
        
        Element dqTraceDescriptorVersion = doc.createElement(
        		   Resource.getString("DQ_TRACE_DESCRIPTOR_VERSION"));
        dqTraceDescriptorVersion.appendChild(doc.createTextNode("1"));
        
        Element timeStamp = doc.createElement(Resource.getString("TIMESTAMP"));
        // Short date with long time in the default locale, taken when the descriptor is built
        // rather than when retrieval started.
        dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
        timeStamp.appendChild(doc.createTextNode(dateTimeFormat.format(new Date())));
        
        Element managementSoftwareVersion = doc.createElement(
        				Resource.getString("MANAGEMENT_SOFTWARE_VERSION"));
        managementSoftwareVersion.appendChild(doc.createTextNode(VersionStamp.getVersion()));
        
        Element storageArrayData = doc.createElement(Resource.getString("STORAGE_ARRAY_DATA"));
        
        Element arraySAID = doc.createElement(Resource.getString("ARRAY_SA_ID"));
        arraySAID.appendChild(doc.createTextNode(BytesToHexString.getHexString(m_SAInfo.getWorldWideName())));
        
        Element managementApiVersion = doc.createElement(Resource.getString("MANAGEMENT_API_VERSION"));
        managementApiVersion.appendChild(doc.createTextNode(m_Facade.getSaData().getManagementClassName()));
        
        Element fwVersion = doc.createElement(Resource.getString("FIRMWARE_VERSION"));
        fwVersion.appendChild(doc.createTextNode(m_SAInfo.getFwVersionString()));
        
        // Filled only after the loop below, with the board ID of the last controller iterated.
        Element controllerBoardModelId = doc.createElement(Resource.getString("CONTROLLER_BOARD_MODEL_ID"));
        
        storageArrayData.appendChild(arraySAID);
        storageArrayData.appendChild(managementApiVersion);
        storageArrayData.appendChild(fwVersion);
        storageArrayData.appendChild(controllerBoardModelId);
        
        Element dqTraceDataList = doc.createElement(Resource.getString("DQ_TRACE_DATA_LIST"));
        
        // Iterates every controller the array reports, not only the selected ones, so an
        // unselected controller appears with a Failure status and a failure reason.
        for(ControllerInfo info : m_Facade.getStorageArrayInfo().getControllerInfos())
        {
            boardID = info.getBoardID();   
            Element dqTraceData = doc.createElement(Resource.getString("DQ_TRACE_DATA"));
            
            Element controllerSlot = doc.createElement(Resource.getString("CONTROLLER_SLOT"));
            Attr newAttribute = doc.createAttribute(Resource.getString("SLOT"));
            // The slot attribute is the A name for slot 1 and the B name for any other slot.
            if(info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(
            		1)))
            {
                newAttribute.setValue(Resource.getString("CONTROLLER_A_SLOT_NAME"));
            }
            else
            {
                newAttribute.setValue(Resource.getString("CONTROLLER_B_SLOT_NAME"));                
            }
            controllerSlot.setAttributeNode(newAttribute);
            
            Element controllerSerialNumber = doc.createElement(Resource.getString("CONTROLLER_SERIAL_NUMBER"));
            newAttribute = doc.createAttribute(Resource.getString("SERIAL_NUMBER"));
            newAttribute.setValue(info.getSerialNumber());
            controllerSerialNumber.setAttributeNode(newAttribute);
            
            Element retrievalStatus = doc.createElement(Resource.getString("RETRIEVAL_STATUS"));
            newAttribute = doc.createAttribute(Resource.getString("STATUS"));
            // Only an explicit Success entry yields Success; a missing entry or PartiallyRetrieved
            // is written as Failure, and getRetrievalStatus later tells the partial case apart in
            // the failure reason.
            status = (SUCCESS.equals(m_RetrievalStatus.get(info.getControllerSlotName()))? SUCCESS : FAILURE);
            newAttribute.setValue(status);
            retrievalStatus.setAttributeNode(newAttribute);
            
            Element dQTraceFileName = doc.createElement(Resource.getString("DQ_TRACE_FILE_NAME"));
            Element dqTraceOption = doc.createElement(Resource.getString("DQ_TRACE_OPTION"));
            if(info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(
            		1)))
            {              
            	// File.length returns 0 for a missing file, and retrieveDQTraceData deletes empty
            	// output files. So the file name and the real trace option are written only when
            	// some trace bytes were saved; otherwise the option reads NOT_APPLICABLE and the
            	// file-name element stays empty.
            	if(new File(m_Path,fileNamesList[0]).length() > 0)
                {
        			dQTraceFileName.appendChild(doc.createTextNode(fileNamesList[0]));
        			dqTraceOption.appendChild(doc.createTextNode(DQ_TRACE_OPTIONS.getType(traceId)));
                }
                else
                {
                	dqTraceOption.appendChild(doc.createTextNode(
                			DQ_TRACE_OPTIONS.getType(TRACE_ID_NOT_APPLICABLE)));
                }
            }
            if(info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(
            		2)))
            {
                if(new File(m_Path,fileNamesList[1]).length() > 0)
                {
                	dQTraceFileName.appendChild(doc.createTextNode(fileNamesList[1]));
                	dqTraceOption.appendChild(doc.createTextNode(DQ_TRACE_OPTIONS.getType(traceId)));
                }
                else
                {
                	dqTraceOption.appendChild(doc.createTextNode(
                			DQ_TRACE_OPTIONS.getType(TRACE_ID_NOT_APPLICABLE)));
                }
            }
                                     
            dqTraceData.appendChild(controllerSlot);
            dqTraceData.appendChild(controllerSerialNumber);
            // An empty file-name element is left out rather than written as an empty tag.
            if(dQTraceFileName.getChildNodes().getLength() > 0)
            {
            	dqTraceData.appendChild(dQTraceFileName);     
            }
            dqTraceData.appendChild(dqTraceOption);
            dqTraceData.appendChild(retrievalStatus);
            // For a failure, getRetrievalStatus first sets m_FailureReason. When that reason is
            // the unknown one, the slot's stored error message, which getRetrievalStatus may have
            // just set, is also written as the element's text.
            if(status.trim().equalsIgnoreCase(FAILURE))
            {
                getRetrievalStatus(info);
                Element failureReason = doc.createElement(Resource.getString("FAILURE_REASON"));
                if(m_FailureReason.equals(Resource.getString("UNKNOWN")))
                {
                	if(info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(
                			1)))
                    {
                		failureReason.appendChild(doc.createTextNode(m_CtrlAErrorMsg));
                    } 
                    else
                    {
                    	failureReason.appendChild(doc.createTextNode(m_CtrlBErrorMsg));
                    }
                }
                newAttribute = doc.createAttribute(Resource.getString("REASON"));
                newAttribute.setValue(m_FailureReason);
                failureReason.setAttributeNode(newAttribute);
                dqTraceData.appendChild(failureReason);
            }
            dqTraceDataList.appendChild(dqTraceData);
        }
        controllerBoardModelId.appendChild(doc.createTextNode(boardID));
        root.appendChild(dqTraceDescriptorVersion);
        root.appendChild(timeStamp);
        root.appendChild(managementSoftwareVersion);
        root.appendChild(storageArrayData);
        root.appendChild(dqTraceDataList);
 
         // Write the XML file into the temp path.
        doc.appendChild(root);
        // The descriptor goes into the temp directory so the archive step packs it with the
        // traces; a failure to flush or close after the transform is only traced.
        FileOutputStream outputStream = new FileOutputStream(m_Path + File.separator + fileNamesList[2]);
        trans.transform(new DOMSource(doc),
                        new StreamResult(outputStream));
                     
        try
        {    
            outputStream.flush();
            outputStream.close();
        } 
        catch (IOException e)
        {
            Trace.println(112, Level.SEVERE, "Close of outputstream failed with exception: " +
            		 e.getMessage());
        }   
        
    }
    
    /**
     * Create seven zip file where all the trace and xml are added to it.
     */
    private void createSevenZipFile()
    {   
        // create the zip file here and update progress bar after everything is added to zip file.
        SevenZipFile s7zip = new SevenZipFile(m_File.getName(),
                                              m_File.getParentFile());
  
        // The archive is named after the chosen file, placed in its parent folder, and receives
        // the whole temp directory. Progress moves to 98 before archiving and to 100 after it only
        // while no exception message has been stored in m_ExceptionMsg, so runs with a recorded
        // controller error skip these updates.
        if (m_ExceptionMsg == "")
        {
            // Write zip file, update the progress to 98%
            updateProgress(PERCENT_WHEN_ZIP_STARTS);
        }

        try
        {   
            s7zip.archiveDirectory(new File(m_Path));
        }
        catch (Exception e)
        {   
        	// An archiving error is reported to the parent directly and traced, and the 100%
        	// update below still runs when no exception message was stored.
        	m_Parent.handleFileZipError();
            Trace.getComponent(112).println(Level.WARNING, 
            	"Error occurred while compressing the file " + m_File.getName());
        }
        
        if (m_ExceptionMsg == "")
        {
            // Zip file generation complete.
            updateProgress(PERCENT_WHEN_DONE);
        }
    }
    
    
    /**
     * Update the parent's progress status.
     * 
     * @param percent percent complete.
     */
    private void updateProgress(int percent)
    {   
        // All progress goes through here, so a null parent is tolerated; callers pass percentages
        // from 0 to 100.
        if (m_Parent != null)
        {
            m_Parent.updateProgress(percent);
        }
    }
    
    /**
     * Handle file open error.
     */
    private void handleFileOpenError()
    {
        // Null-guarded forward to the parent's file-open error handler, used after temp-directory
        // and cancel-time IO failures.
        if(m_Parent != null)
        {
            m_Parent.handleFileOpenError();
        }
    }
    
    /**
     * Handle file zip error.
     */
    private void handleFileZipError()
    {
        // Null-guarded forward to the parent's zip error handler.
        if(m_Parent != null)
        {
            m_Parent.handleFileZipError();
        }
    }
    
    /**
     * Delete the File given as File object
     * 
     * @param file - file to be deleted from the system.
     */
    private void deleteFile(File file)
    {
        // Deletes depth-first, because File.delete removes a directory only once it is empty; a
        // plain file takes a single delete, and a failed delete is ignored.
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
     * Method to handle the Retrieve operation for Debug Queue.
     * 
     * @param controllerInfo - Controller Information
     * @param fileName - fileName
     */
    private void retrieveDQTraceData (ControllerInfo controllerInfo, String fileName)
    {
        // Retrieves one controller's trace: a start call, a first continue call, then more
        // continue calls with rising sequence numbers until a chunk is flagged last, appending
        // each chunk's DQ bytes to fileName in the temp directory. Success marks the slot Success;
        // each failure path marks it Failure or PartiallyRetrieved, stores the mapped message
        // through setErrorMessage and adds a message to the status generator. Any return code
        // other than 1 from the start call or a continue call counts as an error.
        File outFile = null;
        RawDataRetrieveResult result = null;
        RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
        int sequenceNumber = 0;
        /**
        * This is used to set the progress bar indicates the percentageCompleted
        */
        int percentCompAddFactor = 0;

        /**
        * The below variable used to set the Division factor
        */
        int percentCompDivFactor = 2;

        // Progress is split into halves only when both controllers are selected; with one
        // controller, each chunk's percentage is used unchanged.
        if(!(m_ControllerASelected && m_ControllerBSelected))
        {
     	   percentCompDivFactor = 1;
        }

        // When A has already been processed in this run, B's progress moves into the upper half.
        // With both selected, a B chunk reporting 60% gives 60 / 2 + 50 = 80, while a lone
        // controller reporting 60% gives 60. Integer division drops remainders, so 45% on a split
        // run shows as 22.
        if(m_IsFirstContRetrievedComplete)
        {
     	   percentCompAddFactor = 50;
        }

        try {
            // The descriptor must exist before the continue descriptor below copies its controller
            // reference and transfer type.
            constructRawDataRetrieveStartDesc(controllerInfo);

            outFile = new File(m_TempPath.getCanonicalPath(), fileName);

            // Kept in the field so cancelDQTrace can close it; opening truncates any existing file
            // of that name.
            m_FileOutputStream = new FileOutputStream(outFile);

            // Paired with the unlock in the finally block, so the lock is released on every exit,
            // including the early returns.
            BaseResource.lockForLocale(Locale.ENGLISH);

            // Construct the RawDataRetrieveContinueDesc
            continueDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());
            continueDesc.setType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
            // The first continue call uses sequence number 0; the number is incremented before
            // each later call.
            continueDesc.setSequenceNumber(sequenceNumber);

            try {
     		   // calling startRawDataRetrieve operation
                RawDataRetrieveStartResult startResult = null;

                // The cancel flag is checked after each remote call. Returning then leaves the
                // slot with no status entry, and the finally block still closes the output file
                // and deletes it if it is empty.
                startResult = m_Facade.startRawDataRetrieve(controllerInfo, m_RawDataStartDesc);

                if(m_Cancelled)
                {
                    Trace.println(112, Level.WARNING, 
                			 "The DQ Retrieval operation is cancelled by the user");
                    return;
                }
                else
                {
                    if(startResult.getReturnCode().getValue() == 1)
                    {
                       result = m_Facade.continueRawDataRetrieve(controllerInfo, continueDesc);
					
                       if(m_Cancelled)
                       {
                          Trace.println(112, Level.WARNING,"The DQ Retrieval operation is cancelled by the user");
                          return;
                       }
					
                       if(result.getReturnCode().getValue() == 1)
                       {
                          // The first chunk comes from the single continue call in the start
                          // branch; its bytes are written and success is signalled to the status
                          // generator as soon as that one chunk arrives.
                          m_FileOutputStream.write(result.getInfo().getDetails().getDq().getDqData());
                          updateProgress((result.getInfo().getPercentComplete()
                                          /percentCompDivFactor) + percentCompAddFactor);
                          m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
                        }
                        else
                        {
                           m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
                                    Resource.getString("CONTINUE_RAW_DATA_RETRIEVE_ERROR"),
                                    controllerInfo.getControllerSlotName(), sequenceNumber, result.getReturnCode().getValue()));
                           // A failed continue call also raises the cancel flag, so run skips
                           // controller B, the descriptor and the archive, and its finally block
                           // cancels the transfer.
                           setCancelled();
                        }
                    }
                    else
                    {
                        m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
                    		                   Resource.getString("START_RAW_DATA_RETRIEVE_ERROR"),
                                               controllerInfo.getControllerSlotName(),startResult.getReturnCode().getValue()));
                    }

                    // Reached when either call returned a code other than 1. The ||
                    // short-circuits, so result is read only when the start succeeded and the
                    // continue call therefore ran; the start code takes precedence as the reported
                    // code.
                    if((startResult.getReturnCode().getValue() != 1)
                     || (result.getReturnCode().getValue() != 1))
                    {
                        m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),FAILURE);
                        int retCode = (startResult.getReturnCode().getValue() != 1) ? 
                        							startResult.getReturnCode().getValue() : result.getReturnCode().getValue();
    	                Trace.println(112, Level.SEVERE, "SYMBOL ERROR: " + retCode);
                        // The message is mapped from the return code and stored per slot; this
                        // path leaves m_ReturnCode unchanged, since only the exception handlers
                        // set it.
                        m_ExceptionMsg = RetrieveTraceUtils.handleException(retCode);
                        setErrorMessage(m_ExceptionMsg,controllerInfo);
                         return;
                     }
                }
              } catch(ManagementOperationFailedException mof) {
            	  // A facade exception during the start or the first chunk marks the slot Failure
            	  // and keeps the JAL return code in m_ReturnCode, which getRetrievalStatus checks
            	  // for communication failures.
            	  m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"),
            	            			  mof.getJALReturnCode().getValue(), controllerInfo.getControllerSlotName()));
       			  Trace.printStackTrace(79, Level.SEVERE, mof);
       			  m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),FAILURE);
	              if (m_ProgressLabel != null)
    		       {
	    			    m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), 
	    		            		                                 m_TraceBuffer));   
    		       } // end Progress Label 
                   m_ExceptionMsg = RetrieveTraceUtils.handleException(mof.getJALReturnCode().getValue());
                   m_ReturnCode = mof.getJALReturnCode().getValue(); 
                   setErrorMessage(m_ExceptionMsg,controllerInfo);
                   return;
            }	  // catch		

            // Loops until the controller flags the last chunk. A cancel between chunks returns
            // with no status entry, which the descriptor then reports as Failure.
            try {
                // calling continueRawDataRetrieve operation
                while (!result.getInfo().getLastChunk() && result.getReturnCode().getValue() == 1)
                {
                    if(m_Cancelled)
                    {
                        Trace.println(112,Level.WARNING,"The DQ Retrieval operation is cancelled by the user");
                        return;
                    }
           	
                    // Each request carries the next sequence number, so the first pass asks for
                    // chunk 1 after chunk 0 came from the start branch.
                    sequenceNumber++;
                    continueDesc.setSequenceNumber(sequenceNumber);
                    result = m_Facade.continueRawDataRetrieve(controllerInfo, continueDesc);
                   
                    if(result.getReturnCode().getValue() == 1)
                    {
                    	m_FileOutputStream.write(result.getInfo().getDetails().getDq().getDqData());
                    	updateProgress((result.getInfo().getPercentComplete()/percentCompDivFactor) + 
                    			        percentCompAddFactor);     
                    }
                    else
                    {
                        m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
                                       Resource.getString("CONTINUE_RAW_DATA_RETRIEVE_ERROR"),
                                       controllerInfo.getControllerSlotName(), sequenceNumber, result.getReturnCode().getValue()));
                        // A failed later chunk marks the whole slot Failure and raises the cancel
                        // flag, as a failed first chunk does.
                        setCancelled();
                        m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),FAILURE);
                        Trace.println(112, Level.SEVERE, "SYMBOL ERROR: " + result.getReturnCode().getValue());                    
                        m_ExceptionMsg = RetrieveTraceUtils.handleException(result.getReturnCode().getValue());
                        setErrorMessage(m_ExceptionMsg,controllerInfo);
                        return;
                    }
                }
            }catch (ManagementOperationFailedException mof){
            	m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"),
	            			  mof.getJALReturnCode().getValue(), controllerInfo.getControllerSlotName()));
            	 
               Trace.printStackTrace(79, Level.SEVERE, mof); 
               // Unlike the first-chunk handler, an exception after at least one chunk was written
               // marks the slot PartiallyRetrieved, which getRetrievalStatus turns into its own
               // failure reason.
               m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),PARTIALLY_RETRIEVED);
   	           if (m_ProgressLabel != null)
    	       {
    			    m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), 
    		            		                                 m_TraceBuffer));   
    	       } // end Progress Label
               m_ExceptionMsg = RetrieveTraceUtils.handleException(mof.getJALReturnCode().getValue()); 
               m_ReturnCode = mof.getJALReturnCode().getValue();
               setErrorMessage(m_ExceptionMsg,controllerInfo);
               return;
            }	//	catch
            // Success is recorded only after the last chunk arrived with no error and no cancel.
            m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),SUCCESS);
            Trace.println(112, Level.INFO, "DQ Trace Retrieved successfully "+fileName);
        } catch(IOException ioException){
        	// IO errors from opening or writing the file or resolving the temp path leave the slot
        	// with no status entry. The stored message joins the generic text with every stack
        	// trace printed to m_Writer so far.
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("ERROR_WITH_CONTROLLER"),
        			                   controllerInfo.getControllerSlotName(), ioException.toString()));
            Trace.printStackTrace(79, Level.SEVERE, ioException);
            if (m_ProgressLabel != null)
	       {
			   m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), 
		                                                    m_TraceBuffer));   
		   } // end Progress Label
            ioException.printStackTrace(m_PrintWriter);
            m_ExceptionMsg = (Resource.getString("GENERIC_EXCEPTION") + m_Writer.toString());
            setErrorMessage(m_ExceptionMsg,controllerInfo);
        } catch (Exception e){
        		// Any other exception is handled the same way as an IO error, so it becomes a
        		// per-slot error message instead of ending the thread.
        		m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("ERROR_WITH_CONTROLLER"),
                			                   controllerInfo.getControllerSlotName(), e.toString()));
            	
        	Trace.printStackTrace(79, Level.SEVERE, e);
            if (m_ProgressLabel != null)
        	{
    	 	    m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), 
    	            		                                 m_TraceBuffer));   
        	} // end Progress Label            
            e.printStackTrace(m_PrintWriter);
            m_ExceptionMsg = (Resource.getString("GENERIC_EXCEPTION") + m_Writer.toString());
            setErrorMessage(m_ExceptionMsg,controllerInfo);
        }
        finally 
        {
           BaseResource.unlock();
           try {
        	   // The stream is closed on every exit. An output file left empty, as after a failed
        	   // start or a cancel before the first chunk, is deleted, so generateXMLFile sees
        	   // length 0 and omits its name.
        	   if(null != m_FileOutputStream)
        	   {
        		   m_FileOutputStream.close();
        	   }
        	   if(null!=outFile)
        	   {
        		   if(outFile.exists() && outFile.length() == 0){
        			   outFile.delete();
        		   }
        	   }
            } catch (IOException e) {
            	Trace.printStackTrace(79, Level.SEVERE,e);
           }
        }
    }
    
    /**
     * Get the controller status
     * 
     * @param status
     * @return controllerState
     */
    private boolean isControllerInWorkingState(String status)
    {
        // Compares the trimmed status with four resource strings using exact, case-sensitive
        // equality; any other status, including an empty one, counts as not working.
        boolean controllerState = false;
    	if(status.trim().equals(Resource.getString("OPTIMAL").trim()) ||
   		   status.trim().equals(Resource.getString("ONLINE").trim()) ||
   		   status.trim().equals(Resource.getString("SERVICE_MODE").trim()) ||
   		   status.trim().equals(Resource.getString("NEEDS_ATTENTION").trim()))
        {
            controllerState = true;
        }
        
        return controllerState;
    }
     
    /**
     * Get the Status of the DQ retrieval
     *
     * @param info - Controllerinfo
     */
    private void getRetrievalStatus(ControllerInfo info)
    {
        /**
         * Variables used to handle the appropriate failure reasons
         */
    	String status = RetrieveTraceUtils.getControllerStatus(info,m_Facade);
        
    	// Sets m_FailureReason for a failed slot by testing causes in a fixed order: simplex with
    	// controller status value 3, failed-offline status, a stored JAL return code of 1007,
    	// 1008, 1010 or 1011, a partial retrieval, then whether the controller was deselected
    	// while working. The first match wins, so an offline controller is reported as offline
    	// even if it was also deselected. m_ReturnCode holds the most recent JAL code from either
    	// controller, so the communication check applies to both slots.
    	try
    	{
            if(m_Facade.isSimplexConfiguration() && 
                                   (info.getStatus().getValue() == 3))
        	{
                m_FailureReason = Resource.getString("SIMPLEX_ARRAY");
        	}    
            else if (status.trim().equalsIgnoreCase(Resource.getString("FAILED_OFFLINE")))
    		{
    			m_FailureReason = Resource.getString("OFFLINE_CONTROLLER");
    		} 
    		else if (m_ReturnCode == 1007 || m_ReturnCode == 1010
    			|| m_ReturnCode == 1008 || m_ReturnCode == 1011)
    		{
    			m_FailureReason = Resource.getString("COMMUNICATION_FAILURE");
    		} 
    		else if (PARTIALLY_RETRIEVED.equals(m_RetrievalStatus.get(info.getControllerSlotName())))
            {
       	       m_FailureReason = Resource.getString("PARTIALLY_RETRIEVED"); 
            }
    		else if(!m_ControllerASelected && isControllerInWorkingState(status))
    		{
    			if(info.getControllerSlotName().equals(ControllerInfo.getControllerSlotName(1)))
    			{
    				m_FailureReason = Resource.getString("NOT_SPECIFIED");
    			}
    		  else
    		  {
       			  m_FailureReason = Resource.getString("UNKNOWN");
    		  }
    		}
    		else if(!m_ControllerBSelected && isControllerInWorkingState(status))
    		{
    			
    		    if(info.getControllerSlotName().equals(ControllerInfo.getControllerSlotName(2)))
    			{
    				m_FailureReason = Resource.getString("NOT_SPECIFIED");
    			}
                else
                {
             	   m_FailureReason = Resource.getString("UNKNOWN");
                }
        	}
        	else
        	{
               // Fallback reason. When only one controller was selected and this one is not
               // working, its trimmed status is also stored as its error message, which
               // generateXMLFile then writes as the failure text because the reason is the unknown
               // one.
               m_FailureReason = Resource.getString("UNKNOWN");
               if((!m_ControllerASelected || !m_ControllerBSelected) && !isControllerInWorkingState(status)) 
               {
            	   m_ExceptionMsg = (Resource.getString("CONTROLLER_STATE") +  status.trim().toString());
            	   setErrorMessage(m_ExceptionMsg,info);
               }
        	}
    	}
     catch (Exception e) 
       {
     	     // Any exception while checking status falls back to the unknown reason and stores the
     	     // generic text, with the stack traces gathered so far, as the slot's message.
     	     Trace.printStackTrace(79, Level.SEVERE, e);
     	     m_FailureReason = Resource.getString("UNKNOWN");              
             e.printStackTrace(m_PrintWriter);
             m_ExceptionMsg = Resource.getString("GENERIC_EXCEPTION") + m_Writer.toString();
        	 setErrorMessage(m_ExceptionMsg,info);
        }
    }
    
    /**
     * Builds the error message for the failed controllers and shows it to the user.
     * 
     */
    private void handleRetCode(boolean ctrlAError, boolean ctrlBError, String ctrlAMsg, String ctrlBMsg)
    {
    	// Builds one message from both error flags and shows it in a message panel, only when the
    	// parent is the dialog. The text depends on the selection: with both selected it covers
    	// both failures or the single failed controller, and with one selected it reports that
    	// controller. Text is appended to m_ErrorMsg, which this method does not clear.
    	if(m_RetrieveTraceBuffersDialog!=null)
    	{
    		// Slot names for slots 1 and 2 come from ControllerInfo and are formatted into the
    		// labels that head each controller's error text.
    		String slotNameA = ControllerInfo.getControllerSlotName(1);
    		String slotNameB = ControllerInfo.getControllerSlotName(2);
    		String controllerALabel = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), slotNameA);
			String controllerBLabel = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), slotNameB);
			
			if(m_ControllerASelected && m_ControllerBSelected)
			{
			   if(ctrlAError && ctrlBError)
			   {
                m_ErrorMsg.append(Resource.getString("INTRODUCTION_ERROR_BOTH_CONTROLLERS"));
                m_ErrorMsg.append("\n\n");
                m_ErrorMsg.append(controllerALabel + Resource.getString("COLON"));
    			m_ErrorMsg.append(ctrlAMsg);
    			m_ErrorMsg.append("\n\n");
                m_ErrorMsg.append(controllerBLabel + Resource.getString("COLON"));
    			m_ErrorMsg.append(ctrlBMsg);
			   }
			   else if(ctrlAError)
               {
            	  // The arguments give the slot without an error first and the failed slot second,
            	  // here B then A; the branch below swaps them.
            	  m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_EITHER_CONTROLLERS"), slotNameB, slotNameA));
            	  m_ErrorMsg.append("\n\n");
            	  m_ErrorMsg.append(controllerALabel + Resource.getString("COLON"));
      		      m_ErrorMsg.append(ctrlAMsg); 
               }
               else
               {
            	   m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_EITHER_CONTROLLERS"), slotNameA, slotNameB));
            	   m_ErrorMsg.append("\n\n");
            	   m_ErrorMsg.append(controllerBLabel + Resource.getString("COLON"));
      		       m_ErrorMsg.append(ctrlBMsg); 
               }
			}
			else if(ctrlAError)
			{
	        	m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_SINGLE_CONTROLLER"), slotNameA));
	        	m_ErrorMsg.append("\n\n");
	        	m_ErrorMsg.append(controllerALabel + Resource.getString("COLON"));
	        	m_ErrorMsg.append(ctrlAMsg);
			}
			else 
			{
               // Reached when a single controller was selected and A has no error, so B's message
               // is used.
               m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_SINGLE_CONTROLLER"), slotNameB));
               m_ErrorMsg.append("\n\n");
               m_ErrorMsg.append(controllerBLabel + Resource.getString("COLON"));
			   m_ErrorMsg.append(ctrlBMsg);
			}
			MessagePanel messagePanel = RetrieveTraceUtils.createMessagePanel(m_ErrorMsg.toString());
			// When the user confirms with OK, the progress label is blanked and progress is reset
			// to 0; other responses leave both unchanged.
			messagePanel.addDialogPanelListener(new DialogPanelListener()
			 	 {
		                public void panelClosed(DialogPanelEvent evt)
		                {
		                    if(((MessagePanel)evt.getSource()).getResponse().
		                    		   equals(MessagePanel.OK_LABEL))
		                    {
		                    	if(null != m_ProgressLabel) 	
		                    	{
		                    		m_ProgressLabel.setText(" ");	 
		                    	} 
		                    	// Reset the progress bar
		                    	updateProgress(PERCENT_WHEN_RESET);
		                    }
		                }
			 	 }); // end Message Panel
			 // The panel is parented to the dialog's window.
			 messagePanel.showDialog(m_RetrieveTraceBuffersDialog.getParentWindow(), true);
               }
          }

   /**
    * Sets the Error condition
   * 
   * @param errorMsg
   * @param controllerInfo
   **/
   private void setErrorMessage(String errorMsg, ControllerInfo controllerInfo) 
   {
   		// Slot 1 sets A's flag and message and every other slot sets B's; a later call for the
   		// same slot replaces the earlier message.
   		if(controllerInfo.getControllerSlotName().equals(
   				ControllerInfo.getControllerSlotName(1)))
   		{
   		   	m_ControllerAError = true;
   		   	m_CtrlAErrorMsg = errorMsg;
   		}
   		else
   		{
   		   	m_ControllerBError = true;
   		   	m_CtrlBErrorMsg = errorMsg;
   		}                  
   }
   
   /**
    * Maps trace IDs to the option names written in the descriptor.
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
       
       DQ_TRACE_OPTIONS(String type, int id) {
           traceType = type;
           traceId = id;
       }
       
       /**
        * Only ids 0 to 3 map to named options; every other id, including -1 from
        * TRACE_ID_NOT_APPLICABLE, yields NOT_APPLICABLE. The lookup never reads the traceId field.
        */
       static String getType(int id)
       {
       	switch(id)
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

}
