/*
 * Runs as a background thread that pulls DQ trace buffers from the slot 1 (A) and then the slot 2
 * (B) controller through the facade's raw-data start, continue and cancel calls. Each buffer goes
 * to its own file inside a temporary directory created next to the target archive. run prepares
 * that directory and calls collectTraces once, or twice with the second pass for trace ID 1 in its
 * own subdirectory; it then packs the whole directory with SevenZipFile and deletes it.
 * collectTraces retrieves each selected controller through retrieveDQTraceData, reports errors
 * through handleRetCode and writes an XML descriptor built from the shared m_RetrievalStatus map,
 * the last request in m_RawDataStartDesc and the per-controller error fields. Cancellation is a
 * flag checked between steps; if it is set before archiving, the archive step is skipped and run's
 * cleanup calls cancelDQTrace.
 */
package zaltevo.v1153api1.sam.advanced.retrieveDQTrace;

import zaltevo.shared.BytesToHexString;
import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.VersionStamp;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.BlockOutputStream;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DqRetrieveStartDetails;
import zaltevo.v1153api1.symbol.DqTraceID;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartResult;
import zaltevo.v1153api1.symbol.RawDataTransferCancelDesc;
import zaltevo.v1153api1.symbol.RawDataTransferType;
import zaltevo.v1153api1.symbol.ReturnCode;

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

/* 
 *	Retrieves the raw data - Trace Buffers - from the selected controllers one by one serially,
 *  with the slot A controller being retrieved first. The traces and an XML description of them
 *  are packed into a 7-Zip file.
 */

public class RetrieveTraceBuffers extends Thread
{
    // Zero means that the progress bar should start over.
    private static final int PERCENT_WHEN_RESET =  0;
    
    // 100 means that the progress bar should now go away.
    private static final int PERCENT_WHEN_DONE = 100;
    
    /**
     * Progress reported just before archiving starts, 98 given the 100 above; 100 follows once the
     * archive step returns.
     */
    private static final int PERCENT_WHEN_ZIP_STARTS = PERCENT_WHEN_DONE - 2;
    
    /**
     * Passed to DQ_TRACE_OPTIONS.getType when a controller's trace file is empty or absent, so its
     * XML option reads NOT_APPLICABLE.
     */
    private static final int TRACE_ID_NOT_APPLICABLE = -1;
    
    /**
     * Maps the numeric trace ID of a request to the label written into each controller's option
     * element of the XML descriptor.
     */
    private enum DQ_TRACE_OPTIONS
    {
    	CURRENT              ("CURRENT", 0),
    	FLUSHED              ("FLUSHED", 1),
    	ALL                  ("ALL", 2),
    	ALL_INCLUDE_PLATFORM ("ALL_INCLUDE_PLATFORM", 3),
    	NOT_APPLICABLE       ("NOT_APPLICABLE", -1);
    	
    	/**
    	 * Label written to the XML; it equals the constant's own name.
    	 */
    	String traceType;
    	/**
    	 * Numeric trace ID; getType switches on literal numbers rather than reading this field.
    	 */
    	int traceId;
    	
        DQ_TRACE_OPTIONS(String type, int id)
        {
        	traceType = type;
        	traceId = id;
        }
        
        /**
         * Any id outside 0 to 3 falls to the default branch; for example getType(1) returns
         * "FLUSHED", while getType(7) or getType(-1) returns "NOT_APPLICABLE".
         */
        static String getType(int id)
    	{
    		switch (id)
    		{    		
    			case 0: return CURRENT.traceType;
    			case 1: return FLUSHED.traceType;
    			case 2: return ALL.traceType;	
    			case 3: return ALL_INCLUDE_PLATFORM.traceType;
    			default:return NOT_APPLICABLE.traceType;
    		}

    	}
    }
    
 	/**
 	 * Per-controller outcomes kept in m_RetrievalStatus; the XML writes only Success or Failure,
 	 * so PARTIALLY_RETRIEVED appears there as Failure and only shapes the failure reason.
 	 */
 	private static final String SUCCESS = "Success";
  	private static final String FAILURE = "Failure";
  	private static final String PARTIALLY_RETRIEVED = "PartiallyRetrieved";
  	 
 	/**
 	 * Logging component for severe messages in this class; other calls pass the same component
 	 * number 112 to Trace directly.
 	 */
 	private static final TraceComponent DQ_TRACE_COMPONENT = Trace.getComponent(112);
 	
 	/**
 	 * Array access used for every start, continue and cancel request and for the simplex checks.
 	 */
 	private StorageArrayFacade m_Facade                          = null;
  	/**
  	 * Read once in the constructor; it supplies the world wide name used in file names and XML,
  	 * the controller list for run and the firmware version.
  	 */
  	private StorageArrayInfo   m_SAInfo                          = null;
    private RetrieveDQTraceInterface m_Parent;
    /**
     * Most recent start request, rebuilt per controller by constructRawDataRetrieveStartDesc;
     * cancelDQTrace cancels against it and generateXMLFile reads its trace ID, so it reflects the
     * last controller contacted.
     */
    private RawDataRetrieveStartDesc m_RawDataStartDesc          = null;
    /**
     * Set only when the parent is the dialog; when null, errors go to the parent's
     * handleProcessError instead of a message panel.
     */
    private RetrieveTraceBuffersDialog m_RetrieveTraceBuffersDialog = null;
    /**
     * Target archive; its name without the bundle extension prefixes every trace file, and its
     * parent directory holds both the temporary directory and the archive.
     */
    private File               m_File                            = null;
    /**
     * Temporary directory whose whole contents are archived and then deleted in run's finally
     * block.
     */
    private File               m_TempPath                        = null;
    /**
     * Subdirectory for the current or flushed pass when both buffers are collected.
     */
    private File               m_DirectoryPath                   = null;
    /**
     * Stream for the trace file being written; closed in retrieveDQTraceData's finally block and
     * again by cancelDQTrace.
     */
    private FileOutputStream   m_FileOutputStream                = null;
    /**
     * Directory that receives the trace files and XML of the current pass: the temporary directory
     * itself, or one of its subdirectories in split mode.
     */
    private String             m_Path                            = "";
    /**
     * Set by setCancelled, by a failed continue request, or by handleRetCode when no controller
     * succeeded; each stage checks it before going on.
     */
    private boolean            m_Cancelled                       = false;
    private boolean            m_ControllerASelected             = false;
    private boolean            m_ControllerBSelected             = false;
    /**
     * Written by getRetrievalStatus and read by generateXMLFile right after that call for the same
     * controller.
     */
    private String  	       m_FailureReason                   = "";
    /**
     * Last error text; progress updates around archiving are sent only while it still holds its
     * initial value.
     */
    private String             m_ExceptionMsg                    = "";
    private String 		       m_TraceBuffer                     = null;
    /**
     * Trace ID requested; the constructors overwrite this default, and run sets it to 1 for the
     * flushed pass.
     */
    private int     		   m_traceID                         = 3;
    /**
     * JAL return code of the latest ManagementOperationFailedException from either controller;
     * getRetrievalStatus tests it for the codes it treats as communication failure.
     */
    private int                m_ReturnCode                      = 1;
    private boolean            m_Flushed                         = false;
    /**
     * True after controller A's retrieval so that controller B's progress is offset by 40; cleared
     * only after B's retrieval.
     */
    private boolean            m_IsFirstContRetrievedComplete    = false;
    /**
     * When true, run makes two passes into separate current and flushed subdirectories; only the
     * first constructor sets it.
     */
    private boolean 		   m_CurrentAndFlushedBuffers        = false;
    /**
     * Optional label that switches to a problem message when a controller fails; only the second
     * constructor sets it.
     */
    private JLabel             m_ProgressLabel                   = null;
	
	/**
	 * Per-controller error flags and texts, filled by setErrorMessage and consumed by
	 * handleRetCode and by the XML failure reason.
	 */
	protected boolean  m_ControllerAError = false;
	protected boolean  m_ControllerBError = false;
	protected String   m_CtrlAErrorMsg    = "";
	protected String   m_CtrlBErrorMsg    = "";
	/**
	 * Stack traces of caught exceptions accumulate here, so each GENERIC_EXCEPTION message carries
	 * every trace recorded so far, not only the latest.
	 */
	private Writer m_Writer      = new StringWriter();
	private PrintWriter m_PrintWriter = new PrintWriter(m_Writer);
	/**
	 * Error text assembled by handleRetCode for the dialog; it is appended to and not cleared, so
	 * a second pass adds to the first pass's text.
	 */
	protected StringBuffer m_ErrorMsg = new StringBuffer(1024);
	/**
	 * Outcome per controller slot name; generateXMLFile looks up every slot it reports, so
	 * collectTraces records FAILURE for each controller it does not retrieve.
	 */
	protected HashMap<String, String> m_RetrievalStatus = new HashMap<String, String>();
 	/**
 	 * Gathers failure messages and whether any chunk was written; handleRetCode reads that success
 	 * flag, and callers get the object from getCSBSubsetItemStatusGenerator.
 	 */
 	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
 	
 	/*
     * Parameters:
     * parent                     -- Parent for progress and error handling.
     * facade                     -- Facade of the storage array being managed.
     * file                       -- Name of the zip file to be created.
     * isCtrlrA                   -- True to collect traces for controller A, false to skip.
     * isCtrlrB                   -- True to collect traces for controller B, false to skip.
     * traceID                    -- Trace buffer to retrieve.
     * flushed                    -- True to flush the current buffer.
     * currentAndFlushedBuffers   -- True to retrieve the current and the flushed buffers into separate directories.
     */ 
   public RetrieveTraceBuffers(RetrieveDQTraceInterface parent,
                              StorageArrayFacade facade,
                              File file, boolean isCtrlrA, boolean isCtrlrB, int traceID,
                              boolean flushed,boolean currentAndFlushedBuffers )
   {
        m_Parent = parent;
        m_Facade = facade;
        // Needs a non-null facade; later steps use this info object, except generateXMLFile, which
        // asks the facade for its controller list again.
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_File = file;
        m_Path = "";
        m_TempPath = null;
        m_Cancelled = false;
        m_ControllerASelected = isCtrlrA;
        m_ControllerBSelected = isCtrlrB;
        m_traceID = traceID;
        m_Flushed = flushed;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();   
        m_CurrentAndFlushedBuffers = currentAndFlushedBuffers;
        // The cast lets handleRetCode show a message panel and lets run report completion to the
        // dialog.
        if (m_Parent instanceof RetrieveTraceBuffersDialog)
        	m_RetrieveTraceBuffersDialog = (RetrieveTraceBuffersDialog)m_Parent;
    }
   
   /*
    * Parameters:
    * parent                     -- Parent for progress and error handling.
    * facade                     -- Facade of the storage array being managed.
    * file                       -- Name of the zip file to be created.
    * isCtrlrA                   -- True to collect traces for controller A, false to skip.
    * isCtrlrB                   -- True to collect traces for controller B, false to skip.
    * traceID                    -- Trace buffer to retrieve.
    * flushed                    -- True to flush the current buffer.
    * progressLabel              -- Label showing problems during the retrieval.
    * traceBuffer                -- Name of the trace buffer shown in the progress label.
    */
   public RetrieveTraceBuffers(RetrieveDQTraceInterface parent,
		                       StorageArrayFacade facade, File file,
		                       boolean isCtrlrA, boolean isCtrlrB,int traceID,
		                       boolean flushed, JLabel progressLabel, String traceBuffer )
   {
       // Same setup as the other constructor, except that m_CurrentAndFlushedBuffers stays false,
       // so run makes one pass, and a progress label and buffer name are kept for problem
       // messages.
       m_Parent = parent;
       m_Facade = facade;
 	   m_SAInfo = m_Facade.getStorageArrayInfo();
       m_File = file;
       m_TempPath = null;
       m_Cancelled = false;
       m_ControllerASelected = isCtrlrA;
       m_ControllerBSelected = isCtrlrB;
       m_traceID = traceID;
       m_Flushed = flushed;
       m_ProgressLabel  = progressLabel;
       m_TraceBuffer = traceBuffer;
       m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();      
       if (m_Parent instanceof RetrieveTraceBuffersDialog)
       	m_RetrieveTraceBuffersDialog = (RetrieveTraceBuffersDialog)m_Parent;
   }

    /**
     * Only raises the flag; the worker sees it at its next check, and run's cleanup then calls
     * cancelDQTrace.
     */
    public void setCancelled()
    {
        m_Cancelled = true;
    }

    /**
     * Closes the open trace stream, asks the controller of the last start request to cancel its DQ
     * transfer, then deletes the archive file and the temporary directory.
     */
    public void cancelDQTrace()
    {
    	try
    	{
    		 if(null != m_FileOutputStream)
       	      m_FileOutputStream.close();
       	    if (null != m_RawDataStartDesc)
       	    {
       	    RawDataTransferCancelDesc cancelDesc = new RawDataTransferCancelDesc();
       	    // Transfer type and controller come from the start request, so the cancel matches the
       	    // transfer that was begun.
       	    cancelDesc.setTransferType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
       	    cancelDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());
       	    m_Facade.cancelRawDataRetrieve(m_SAInfo.getControllerInfoFor(m_RawDataStartDesc.getControllerRef()), cancelDesc);
       	    }
       	    // Deletes the files & directory, If operation is cancelled by user.
            deleteFile(m_File);
            deleteFile(m_TempPath);
    	}
    	catch (ManagementOperationFailedException mof)
        {
            DQ_TRACE_COMPONENT.println(Level.SEVERE ,mof.getErrorString());
        }
    	catch (IOException ioe)
        {
            // A close failure is reported to the parent as a file error, and the cancel request
            // and deletions after it are skipped.
            DQ_TRACE_COMPONENT.println(Level.SEVERE ,ioe.getMessage());
            handleFileOpenError();
        }
    }
   
   /**
	 * @return member variable m_CSBItemStatusGenerator holding CSB Status info 
	 */
	public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
	{
		return m_CSBItemStatusGenerator;
	}
    
	@Override
	public void run()	    
    {
        //Retrieve existing trace buffer or current buffer from controllers
        // based on collection type.
	    
		String fileName = m_File.getName().replace("."+ Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT"),"");
		// Built from the archive name with its bundle extension removed, e.g. "trace.ext" gives
		// "trace" when ext is that resource value. Index 0 is controller A's trace, 1 is
		// controller B's and 2 is the XML descriptor; each embeds the array's world wide name in
		// hex, and collectTraces and generateXMLFile rely on this order.
		String[] fileNamesList={
				fileName + "_" + BytesToHexString.getHexString(m_SAInfo.getWorldWideName())+ "_" +  Resource.getString("CONTROLLER_A_SLOT_NAME") + "." + Resource.getString("DQ_FILE_EXTN"),
				fileName + "_" + BytesToHexString.getHexString(m_SAInfo.getWorldWideName())+ "_" +  Resource.getString("CONTROLLER_B_SLOT_NAME") + "." + Resource.getString("DQ_FILE_EXTN"),
				fileName + "_" + BytesToHexString.getHexString(m_SAInfo.getWorldWideName())+ "_" +  Resource.getString("TRACE_DESCRIPTION") + "." + "xml"
				};
		
		try
        {
	    	  //Creation of a Temp Directory
              m_TempPath  = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
              // createTempFile above reserves a unique name next to the archive as an empty file;
              // it is deleted here and recreated as a directory below.
              if (m_TempPath.exists())
              {
            	  m_TempPath.delete();
              }              
              // Without the directory nothing can be written, so the run ends here before any
              // controller is contacted or any archive is made.
              if (!m_TempPath.mkdir())
              {
                  DQ_TRACE_COMPONENT.println(Level.SEVERE ,"Creating temp file directory failed: " + m_TempPath);
                  m_CSBItemStatusGenerator.addCollectionFailureMessage("Creating temp file directory failed: " + m_TempPath);
                  return;
	          }
             
             // In split mode the first pass writes into the subdirectory for the current trace ID;
             // otherwise it writes straight into the temporary directory.
             if(m_CurrentAndFlushedBuffers)
             {            	
            	 createBufferDirectory();            	  
             }
             else
            	 m_Path = m_TempPath.getCanonicalPath();
               
         }
       catch (IOException e)
       {
    	    // An I/O failure while preparing directories is recorded, reported to the parent as a
    	    // file error, and ends the run.
    	    m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
    	    DQ_TRACE_COMPONENT.println(Level.SEVERE ,e.getMessage());
            handleFileOpenError();
            return;
       }
        
		// Index 0 holds the slot 1 controller and index 1 the slot 2 controller, matching the file
		// name order.
		ControllerInfo  []controllers = {RetrieveTraceUtils.getControllerAtSlot(1, m_SAInfo.getControllerInfos()),
        					RetrieveTraceUtils.getControllerAtSlot(2, m_SAInfo.getControllerInfos())};

		collectTraces(controllers, fileNamesList);
		
		if(m_CurrentAndFlushedBuffers)
		{
			// Second pass collects the flushed buffers.
			this.m_traceID = 1;
			// With m_traceID now 1, the directory name and the next start requests switch to the
			// flushed buffer; file names repeat but land in the new subdirectory. If the first
			// pass set m_Cancelled, this pass retrieves nothing and writes no XML.
			createBufferDirectory();
			collectTraces(controllers, fileNamesList);
		}
		
		try{
			// Archiving is skipped after a cancel; cancelDQTrace in the finally block also deletes
			// the archive path.
			if(!m_Cancelled)
			{                    
				createSevenZipFile();
			}                
		}
		catch(Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
			DQ_TRACE_COMPONENT.println(Level.SEVERE ,e.getMessage());                    
        } 
        finally 
        {	       
        	//Deleting the temp directory after seven zip.
        	deleteFile(m_TempPath);
        	// The dialog learns whether the run ended by cancel (false) or normally (true), after
        	// the temporary directory is gone.
        	if (m_Cancelled)
            {                    
                cancelDQTrace();
                if (m_RetrieveTraceBuffersDialog != null)
                	m_RetrieveTraceBuffersDialog.isRetrieveInterruptedOrCompleted(false);
            }
        	else if(!m_Cancelled && m_RetrieveTraceBuffersDialog != null )
        		m_RetrieveTraceBuffersDialog.isRetrieveInterruptedOrCompleted(true);
        }
		
       
    }

	/**
	 * Creates the subdirectory named by getDirectoryName inside the temporary directory and points
	 * m_Path at it; if mkdir fails, m_Path keeps its previous value.
	 */
	private void createBufferDirectory()
	{
		try
		{	
			m_DirectoryPath = new File(m_TempPath.getCanonicalPath(),getDirectoryName());
			if (!m_DirectoryPath.mkdir())
            {
                DQ_TRACE_COMPONENT.println(Level.SEVERE ," {0} directory creation was unsuccessful" ,m_DirectoryPath);
                m_CSBItemStatusGenerator.addCollectionFailureMessage("Creating file directory failed: " + m_DirectoryPath);
                return;
            }
			m_Path = m_DirectoryPath.getCanonicalPath();
		}
		catch (IOException e)
	    {	    
            m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
            DQ_TRACE_COMPONENT.println(Level.SEVERE ,e.getMessage());
            handleFileOpenError();
            return;
	    }        
		
	}

	/**
	 * Retrieves A and then B, then reports errors and writes the XML for this pass. A controller
	 * that is unselected, skipped after a cancel or, for B, absent in a simplex configuration is
	 * recorded as FAILURE, so the XML lookup finds an entry for it.
	 */
	private void collectTraces(ControllerInfo []controllers, String []fileNames)
	{
		if(m_ControllerASelected && !m_Cancelled)
		{
        	retrieveDQTraceData(controllers[0],fileNames[0]);
        	// Marks A as done so that B's progress is shifted into the upper range.
        	m_IsFirstContRetrievedComplete = true;
		}
        else
        	m_RetrievalStatus.put(controllers[0].getControllerSlotName(),FAILURE);
		
        if(m_ControllerBSelected && !m_Cancelled && !m_Facade.isSimplexConfiguration())
        {
        	retrieveDQTraceData(controllers[1],fileNames[1]);
        	// Cleared so that the next pass starts A without the offset.
        	m_IsFirstContRetrievedComplete = false;
        }
        else
        	m_RetrievalStatus.put(controllers[1].getControllerSlotName(),FAILURE);
        
        // Errors are shown once per pass, after both controllers; the flags are not reset here, so
        // a later pass reports them again.
        if (m_ControllerAError || m_ControllerBError)
        	handleRetCode(m_ControllerAError, m_ControllerBError, m_CtrlAErrorMsg, m_CtrlBErrorMsg);
        
       // Generate the XML file        
        try
        {			
			// Needs m_RawDataStartDesc from an earlier retrieval; any exception is only logged and
			// recorded, so archiving still goes ahead.
			if(!m_Cancelled)  
				 generateXMLFile(fileNames); 
        }
        catch(Exception e)
        {
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
        	DQ_TRACE_COMPONENT.println(Level.SEVERE ,e.getMessage());
        } 
		
	}

	/**
	 * Trace ID 0 gives the current-trace directory and 1 the flushed one; any other ID gives an
	 * empty name.
	 */
	private String getDirectoryName()
	{	
		String directoryName = "";
			
		if(m_traceID == 0)
			directoryName = Resource.getString("CURRENT_TRACE_DIRECTORY");
		else if (m_traceID == 1)
			directoryName = Resource.getString("FLUSHED_TRACE_DIRECTORY");
			
		return directoryName;
	}
    
	/**
	 * Builds an uncompressed DQ request for m_traceID with the flush flag and the controller's
	 * reference, and keeps it in m_RawDataStartDesc for the continue, cancel and XML steps.
	 */
	private void constructRawDataRetrieveStartDesc(ControllerInfo info)
	{
		
		DqRetrieveStartDetails dqStartDetails = new DqRetrieveStartDetails();
		dqStartDetails.setCompress(false);
		dqStartDetails.setTraceID(new DqTraceID(m_traceID));
		dqStartDetails.setFlushCurrent(m_Flushed);
		
		RawDataRetrieveStartDetails rawDataStartDetails = new RawDataRetrieveStartDetails();
		rawDataStartDetails.setDq(dqStartDetails);
		rawDataStartDetails.setRawDataTransferType(new RawDataTransferType(RawDataTransferType.RAWDATA_DQ));
		
		m_RawDataStartDesc = new RawDataRetrieveStartDesc();
        m_RawDataStartDesc.setDetails(rawDataStartDetails);
 
       // get the controller ref for the controller we are querying.
        ControllerRef controllerRef = info.getControllerRef();
        m_RawDataStartDesc.setControllerRef(controllerRef);
        
        
        
	}
	
	 // Generate XML file.
	 private void generateXMLFile (String[] fileNamesList) throws FileNotFoundException,
     													TransformerException, ParserConfigurationException
	{        
		// The trace ID comes from the last start request, so both controller entries show the same
		// option; this line throws if no retrieval built a request.
		int traceId                             = m_RawDataStartDesc.getDetails().getDq().getTraceID().getValue();     
		String status                        	= "";
		String boardID                        	= "";		
		// Using Factory for creating Document Builders.
		DocumentBuilderFactory factory          = DocumentBuilderFactory.newInstance(); 
	    DocumentBuilder builder                 = null;
	    
	    //Using Factory for creating Document Builders to obtain a new Document instance.
	    builder              	                = factory.newDocumentBuilder();
	    Document doc                            = builder.newDocument();
	    
	    //Using indentation for XML files.
        TransformerFactory transFactory         = TransformerFactory.newInstance();
        Transformer trans                       = transFactory.newTransformer();
        // Indents the output; the transformer only serializes the finished DOM to the file.
        trans.setOutputProperty(OutputKeys.INDENT, "yes"); 
        
        //Creating Elements for the xml file
        Element root                            = doc.createElement(Resource.getString("DQ_TRACE_DESCRIPTOR"));  
        Element dqTraceDescriptorVersion        = doc.createElement(Resource.getString("DQ_TRACE_DESCRIPTOR_VERSION")); 
        // Descriptor format version, written as the literal 1.
        dqTraceDescriptorVersion.appendChild(doc.createTextNode("1"));
        Element timeStamp                       = doc.createElement(Resource.getString("TIMESTAMP"));			                  
        // Short date and long time in the JVM default locale, taken when the XML is built.
        DateFormat dateTimeFormat               = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
        timeStamp.appendChild(doc.createTextNode(dateTimeFormat.format(new Date())));         
        Element managementSoftwareVersion       = doc.createElement(Resource.getString("MANAGEMENT_SOFTWARE_VERSION"));			                  
        managementSoftwareVersion.appendChild(doc.createTextNode(VersionStamp.getVersion()));        
        Element storageArrayData                = doc.createElement(Resource.getString("STORAGE_ARRAY_DATA"));
        Element arraySAID                       = doc.createElement(Resource.getString("ARRAY_SA_ID"));
        arraySAID.appendChild(doc.createTextNode(BytesToHexString.getHexString(m_SAInfo.getWorldWideName())));
        Element managementApiVersion            = doc.createElement(Resource.getString("MANAGEMENT_API_VERSION"));
        managementApiVersion.appendChild(doc.createTextNode(m_Facade.getSaData().getManagementClassName()));
        Element fwVersion                       = doc.createElement(Resource.getString("FIRMWARE_VERSION"));
        fwVersion.appendChild(doc.createTextNode(m_SAInfo.getFwVersionString()));
        // Filled only after the loop, with the board ID of the last controller reported.
        Element controllerBoardModelId          = doc.createElement(Resource.getString("CONTROLLER_BOARD_MODEL_ID"));
        storageArrayData.appendChild(arraySAID);
        storageArrayData.appendChild(managementApiVersion);
        storageArrayData.appendChild(fwVersion);
        storageArrayData.appendChild(controllerBoardModelId);
        Element dqTraceDataList                 = doc.createElement(Resource.getString("DQ_TRACE_DATA_LIST"));
        Element dqTraceData,controllerSlot,controllerSerialNumber,retrievalStatus,dQTraceFileName,failureReason,dqTraceOption;
		// Iterates the facade's current controller list; in a simplex configuration the slot 2
		// controller is left out.
		for (ControllerInfo info : m_Facade.getStorageArrayInfo().getControllerInfos())	
		{		 
			if(!m_Facade.isSimplexConfiguration() || info.getLocationInfo().getSlot() != 2)
			{
				boardID = info.getBoardID();
				dqTraceData                     = doc.createElement(Resource.getString("DQ_TRACE_DATA"));
				controllerSlot                  = doc.createElement(Resource.getString("CONTROLLER_SLOT"));
				Attr newAttribute = doc.createAttribute(Resource.getString("SLOT"));			             
			    // Slot 1 is labelled as controller A, and any other slot as controller B.
			    if(info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)) )
			        newAttribute.setValue(Resource.getString("CONTROLLER_A_SLOT_NAME"));
			    else
			    	newAttribute.setValue(Resource.getString("CONTROLLER_B_SLOT_NAME"));
				controllerSlot.setAttributeNode(newAttribute);
				controllerSerialNumber          = doc.createElement(Resource.getString("CONTROLLER_SERIAL_NUMBER"));
				newAttribute                    = doc.createAttribute(Resource.getString("SERIAL_NUMBER"));
				newAttribute.setValue(info.getSerialNumber());
				controllerSerialNumber.setAttributeNode(newAttribute);
				retrievalStatus                 = doc.createElement(Resource.getString("RETRIEVAL_STATUS"));
				newAttribute                    = doc.createAttribute(Resource.getString("STATUS"));
				// Anything other than SUCCESS, including PARTIALLY_RETRIEVED, becomes Failure; a
				// slot with no map entry would throw here.
				status                          = m_RetrievalStatus.get(info.getControllerSlotName()).equals( SUCCESS ) ? SUCCESS : FAILURE;
				newAttribute.setValue(status);
				retrievalStatus.setAttributeNode(newAttribute);
				dQTraceFileName                 = doc.createElement(Resource.getString("DQ_TRACE_FILE_NAME"));
				dqTraceOption                   = doc.createElement(Resource.getString("DQ_TRACE_OPTION"));
				if(info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)) )
				{
					 // A trace file counts only if it holds data, since retrieveDQTraceData
					 // deletes empty files and length() is 0 for a missing file. For example,
					 // trace ID 1 with a non-empty file gives the file name and FLUSHED; otherwise
					 // the option reads NOT_APPLICABLE and no name is added.
					 if (new File(m_Path,fileNamesList[0]).length() > 0)
					 {
						 dQTraceFileName.appendChild(doc.createTextNode(fileNamesList[0]));
						 dqTraceOption.appendChild(doc.createTextNode(DQ_TRACE_OPTIONS.getType(traceId)));
					 }
					 else
						 dqTraceOption.appendChild(doc.createTextNode(DQ_TRACE_OPTIONS.getType(TRACE_ID_NOT_APPLICABLE)));
				}
				if(info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(2)) )
				{
					if (new File(m_Path,fileNamesList[1]).length() > 0)
					{
						dQTraceFileName.appendChild(doc.createTextNode(fileNamesList[1]));
						dqTraceOption.appendChild(doc.createTextNode(DQ_TRACE_OPTIONS.getType(traceId)));
					}
					else
						dqTraceOption.appendChild(doc.createTextNode(DQ_TRACE_OPTIONS.getType(TRACE_ID_NOT_APPLICABLE)));
				}
				dqTraceData.appendChild(controllerSlot);
				dqTraceData.appendChild(controllerSerialNumber);
				// The file name element is omitted when no name text was added.
				if(dQTraceFileName.getChildNodes().getLength() > 0)
				dqTraceData.appendChild(dQTraceFileName);
				dqTraceData.appendChild(dqTraceOption);
				dqTraceData.appendChild(retrievalStatus);
				// getRetrievalStatus must run first to set m_FailureReason for this controller;
				// when that reason is UNKNOWN, the controller's error text becomes the element's
				// content.
				if(status.trim().equalsIgnoreCase(FAILURE))
				{
					getRetrievalStatus(info);
					failureReason                   = doc.createElement(Resource.getString("FAILURE_REASON"));
					if(m_FailureReason.equals(Resource.getString("UNKNOWN")))
					{
                       if(info.getControllerSlotName().equalsIgnoreCase(ControllerInfo.getControllerSlotName(1)))
                    	   failureReason.appendChild(doc.createTextNode(m_CtrlAErrorMsg));
                       else
                    	   failureReason.appendChild(doc.createTextNode(m_CtrlBErrorMsg));
					}
					newAttribute                    = doc.createAttribute(Resource.getString("REASON"));
					newAttribute.setValue(m_FailureReason);
					failureReason.setAttributeNode(newAttribute);
					dqTraceData.appendChild(failureReason);
				}
				dqTraceDataList.appendChild(dqTraceData);
			}
        }
        controllerBoardModelId.appendChild(doc.createTextNode(boardID)); 
        root.appendChild(dqTraceDescriptorVersion);
        root.appendChild(timeStamp);
        root.appendChild(managementSoftwareVersion);
        root.appendChild(storageArrayData);
        root.appendChild(dqTraceDataList);
        doc.appendChild(root);                   
        // Written into m_Path, so in split mode each pass gets its own descriptor beside its
        // traces.
        FileOutputStream outputStream           = new FileOutputStream(m_Path + File.separator + fileNamesList[2]);
        trans.transform(new DOMSource(doc), new StreamResult(outputStream));
        try
        {
        	// A flush or close failure is only logged and is not thrown back to collectTraces.
        	outputStream.flush();
	        outputStream.close();
        }
        catch (IOException e)
        {
        	Trace.println(112, Level.SEVERE, "Close of outputstream failed with exception: " + e.getMessage());
        }
	}
	
	/**
	 * Archives the entire temporary directory, including both subdirectories in split mode, under
	 * the target name in the target's parent directory.
	 */
	private void createSevenZipFile()
	{
		SevenZipFile s7zip = new SevenZipFile(m_File.getName(), m_File.getParentFile());
		
        // Progress moves to 98 before archiving and to 100 after it only while no error text was
        // recorded; after an error the progress is not advanced.
        if (m_ExceptionMsg == "")
        	updateProgress(PERCENT_WHEN_ZIP_STARTS);
                    
		try
		{
		    s7zip.archiveDirectory(new File(m_TempPath.getCanonicalPath()));
		} 
		catch (Exception e)
		{
			// A compression failure is reported to the parent and logged but not rethrown, so run
			// still deletes the temporary directory and reports normal completion to the dialog.
			m_Parent.handleFileZipError();
			Trace.getComponent(112).println(Level.WARNING, "Error occurred while compressing the file "+m_File.getName());
		}
		
        if (m_ExceptionMsg == "")
            updateProgress(PERCENT_WHEN_DONE);                 
	} 

    /**
     * Progress is dropped when there is no parent.
     */
    private void updateProgress(int percent)
    {
        if (m_Parent != null)
            m_Parent.updateProgress(percent);
    }
    
    private void handleFileOpenError()
    {
        if (m_Parent != null)
           m_Parent.handleFileOpenError();
    } 
    
    // Deletes files and directories recursively.
    private void deleteFile(File file)
	{  	
    	// Recurses only into real directories; a symbolic link to a directory is removed as a
    	// link, and its target is not touched.
    	if(file.isDirectory() && !java.nio.file.Files.isSymbolicLink(file.toPath())) 
    	{    		
    		File[] files = file.listFiles();		   
    		     		    
    	    for(File subFolder: files)
    	    {
    	    	deleteFile(subFolder);
    	    }
    	}
    	// Children are deleted first because File.delete removes only empty directories; its
    	// result is ignored, so a failed deletion passes silently.
    	file.delete();
	}

	private void retrieveDQTraceData(ControllerInfo controllerInfo, String fileName)
	{
		File outFile = null;
		RawDataRetrieveResult result = null;
		RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
		// Sequence numbers start at 0 for the first continue request and rise by 1 for each later
		// chunk.
		int sequenceNumber = 0;
		// With both controllers selected, each takes half the bar and B is shifted by 40: 60%
		// reported for A shows 30, and 60% for B shows 70. With one controller selected, the
		// controller's value is passed through.
		int percentCompAddFactor = 0;
		int percentCompDivFactor = 2;
		
		if (!m_ControllerASelected || !m_ControllerBSelected)
			percentCompDivFactor = 1;	
		
		if(m_IsFirstContRetrievedComplete)
			percentCompAddFactor = 40;
	    try
        {
	    	constructRawDataRetrieveStartDesc(controllerInfo);
	        // If the file already exists, wipe it out.
			outFile = new File(m_Path,fileName);
			// Opens the output for this controller's file; the finally block closes it and deletes
			// it if nothing was written.
			m_FileOutputStream = new BlockOutputStream(outFile);
			// Resources are locked to English while the trace is retrieved.
			BaseResource.lockForLocale(Locale.ENGLISH);
          	// The continue request targets the same controller and transfer type as the start
          	// request.
          	continueDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());	          	
          	continueDesc.setType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
          	continueDesc.setSequenceNumber(sequenceNumber);
          	
          	//Retrieve data from each Controller
          	try{
		      	// Starts the transfer; the first chunk is fetched by the continue call with
		      	// sequence 0.
		      	RawDataRetrieveStartResult startResult = m_Facade.startRawDataRetrieve (controllerInfo,m_RawDataStartDesc);
		      	// A cancel seen here returns before any status is recorded for this slot; run then
		      	// skips the XML and the archive.
		      	if(m_Cancelled)
		      	{
		      		Trace.println(112, Level.WARNING, "The DQ Retrieval operation is cancelled by the user"); 
		      		return;
		      	}
		      	else if(startResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK)
		      	{
		      		result = m_Facade.continueRawDataRetrieve(controllerInfo,continueDesc);
		      		if (m_Cancelled)
			      	{
		      			Trace.println(112, Level.WARNING, "The DQ Retrieval operation is cancelled by the user");  
		      			return;
			      	}
		      		else if(result.getReturnCode().getValue() == ReturnCode.RETCODE_OK)
		      		{
		      			// Writes the first chunk and records that some collection succeeded, which
		      			// stops handleRetCode from cancelling the run when no dialog is shown.
		      			m_FileOutputStream.write(result.getInfo().getDetails().getDq().getDqData());	
	     				updateProgress((result.getInfo().getPercentComplete() / percentCompDivFactor)+percentCompAddFactor);
		      			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		      		}
		      		else
		      		{
		      			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString(
	      						   "CONTINUE_RAW_DATA_RETRIEVE_ERROR"), controllerInfo.getControllerSlotName(), new Integer (sequenceNumber),
	      						  new Integer(result.getReturnCode().getValue())));
		      			// A failed first continue cancels the whole run, so the other controller
		      			// and the archive are skipped.
		      			setCancelled();
		      		}	      		
		      	}
		      	else
		      	{	
	      			// A failed start is recorded but does not cancel, so the other controller is
	      			// still tried.
	      			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString(
		      						   "START_RAW_DATA_RETRIEVE_ERROR"), controllerInfo.getControllerSlotName(), new Integer(startResult.getReturnCode().getValue())));
		      	}	
		      	
		      	// If the start failed, the condition stops at its first operand, so the null
		      	// result is never read. The start's code takes precedence when picking the failing
		      	// code, which is mapped to a message for this slot.
		      	if(startResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK || result.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
		      	{
		      		m_RetrievalStatus.put(controllerInfo.getControllerSlotName(), FAILURE);  
		      		int retCode;
		      		if (startResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
			      	     retCode = startResult.getReturnCode().getValue();
		      		else
						 retCode = result.getReturnCode().getValue();
			      	Trace.println(112, Level.SEVERE ,"SYMBOL ERROR: " + retCode);
			      	m_ExceptionMsg = RetrieveTraceUtils.handleException(retCode);			      		  
			      	setErrorMessage(m_ExceptionMsg, controllerInfo);
			        return;
		      	 }	              
          	}
	         catch (ManagementOperationFailedException mof)
	         {
	        	// A facade failure before any chunk is written counts as FAILURE; its JAL code is
	        	// kept in m_ReturnCode for getRetrievalStatus.
	        	m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"), mof.getJALReturnCode().getValue(), controllerInfo.getControllerSlotName()));        		
	    		Trace.printStackTrace(79, Level.SEVERE, mof);
          		m_RetrievalStatus.put(controllerInfo.getControllerSlotName(), FAILURE);
     			if (m_ProgressLabel != null)
     			m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), m_TraceBuffer));
     			m_ExceptionMsg = RetrieveTraceUtils.handleException(mof.getJALReturnCode().getValue());
     			m_ReturnCode = mof.getJALReturnCode().getValue();
     			setErrorMessage(m_ExceptionMsg, controllerInfo);
    	    	return;
	         }
          	
          	try
          	{
		        // Loop to read the raw data from the controller and write to the file.
		        while(!result.getInfo().getLastChunk() && result.getReturnCode().getValue() == ReturnCode.RETCODE_OK) 
		        {
		            if(!m_Cancelled)
		            {		            	
		              sequenceNumber++;
		              continueDesc.setSequenceNumber(sequenceNumber);	              	            
		              result = m_Facade.continueRawDataRetrieve(controllerInfo,continueDesc);	             
		              if(result.getReturnCode().getValue() == ReturnCode.RETCODE_OK)
		              {	      					
		            	  	m_FileOutputStream.write(result.getInfo().getDetails().getDq().getDqData());	      
	     					updateProgress((result.getInfo().getPercentComplete() / percentCompDivFactor)+percentCompAddFactor);
		              }
		              else
		              {                    		
                    		// A failed later chunk also cancels the run and marks the slot
                    		// FAILURE, even though earlier chunks are already in the file.
                    		m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("CONTINUE_RAW_DATA_RETRIEVE_ERROR"),
                    				controllerInfo.getControllerSlotName(), new Integer (sequenceNumber),
                    				new Integer(result.getReturnCode().getValue())));
		            	  
                    		setCancelled();		                 		
		                	m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),FAILURE);
		                	Trace.println(112, Level.SEVERE, "SYMBOL ERROR: " + result.getReturnCode().getValue());
                            m_ExceptionMsg = RetrieveTraceUtils.handleException(result.getReturnCode().getValue());
                            setErrorMessage(m_ExceptionMsg, controllerInfo);
		                	return;
		              }
		            }
		             else
		            {   
		            	// A cancel in mid-transfer returns with the chunks written so far and no
		            	// status recorded for this slot.
		            	Trace.println(112, Level.WARNING, "The DQ Retrieval operation is cancelled by the user"); 
   					 	return;
		            }	          
		        }
		        
		        // Reached only when the loop ends on the last chunk, since a failed code returns
		        // earlier.
		        m_RetrievalStatus.put(controllerInfo.getControllerSlotName(),SUCCESS);
		      	Trace.println(112, Level.INFO, "DQ Trace Retrieved successfully "+fileName);	        	
		 	}
          	catch (ManagementOperationFailedException mof)
	        {
          		m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"), mof.getJALReturnCode().getValue(), controllerInfo.getControllerSlotName()));
        		Trace.printStackTrace(79, Level.SEVERE, mof);
          		// A facade failure during the chunk loop marks the slot PARTIALLY_RETRIEVED
          		// because earlier chunks are already in the file; getRetrievalStatus turns that
          		// into its own reason.
          		m_RetrievalStatus.put(controllerInfo.getControllerSlotName(), PARTIALLY_RETRIEVED);
     			if (m_ProgressLabel != null)
     				m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), m_TraceBuffer));	
     			 m_ExceptionMsg = RetrieveTraceUtils.handleException(mof.getJALReturnCode().getValue());
     			 m_ReturnCode = mof.getJALReturnCode().getValue();
      	   	  	 setErrorMessage(m_ExceptionMsg, controllerInfo);
      	   	  	 return;
	        }
         }
         catch(IOException ioException)
         {   
        	// File open or write failures mark the slot FAILURE; the message carries all the stack
        	// trace text accumulated in m_Writer.
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("ERROR_WITH_CONTROLLER"), controllerInfo.getControllerSlotName(), ioException.toString()));     	 
        	Trace.printStackTrace(79, Level.SEVERE, ioException);
        	m_RetrievalStatus.put(controllerInfo.getControllerSlotName(), FAILURE);
         	if (m_ProgressLabel != null)
         		m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), m_TraceBuffer));
 			ioException.printStackTrace(m_PrintWriter);
        	m_ExceptionMsg = Resource.getString("GENERIC_EXCEPTION") + m_Writer.toString();
            setErrorMessage(m_ExceptionMsg, controllerInfo);
         }           
         catch (Exception e)
         {
        	 // Any other exception is handled the same way as an I/O failure.
        	 m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("ERROR_WITH_CONTROLLER"), controllerInfo.getControllerSlotName(), e.toString()));     	 
          	 Trace.printStackTrace(79, Level.SEVERE, e);
          	 m_RetrievalStatus.put(controllerInfo.getControllerSlotName(), FAILURE);
          	 if (m_ProgressLabel != null)
          		 m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"), m_TraceBuffer));
  			 e.printStackTrace(m_PrintWriter);
         	 m_ExceptionMsg = Resource.getString("GENERIC_EXCEPTION") + m_Writer.toString();
             setErrorMessage(m_ExceptionMsg, controllerInfo);
         }
         finally
         {
        	 // Runs on every exit path, including the early returns above.
        	 BaseResource.unlock();
             try
             {
                if(null != m_FileOutputStream)
                 m_FileOutputStream.close();			                    
                // An empty file is removed so that generateXMLFile reports this controller as
                // NOT_APPLICABLE.
                if(null != outFile && outFile.exists() && outFile.length() == 0)
               	outFile.delete();
             }
             catch (IOException e)
             {
     	        Trace.printStackTrace(79, Level.SEVERE, e);
             }
    	 }
	}
	
	/** Check if controller is in one of the working state
	 * @param status - Controller status
	 * @return controllerState - Boolean value to identify if the controller is
	 * in working state or not
	 */
	private boolean isControllerInWorkingState(String status)
	{
		boolean controllerState = false; 
		
		// Compares the trimmed status text with four localized labels: optimal, online, service
		// mode and needs attention.
		if(status.trim().equals(Resource.getString("OPTIMAL").trim())||
				status.trim().equals(Resource.getString("ONLINE").trim())||
				status.trim().equals(Resource.getString("SERVICE_MODE").trim())||
				status.trim().equals(Resource.getString("NEEDS_ATTENTION").trim()))
			controllerState = true;
		
		return controllerState;
	}
	
	private void getRetrievalStatus(ControllerInfo info)
	{
		// Get the controller status
		String status = RetrieveTraceUtils.getControllerStatus(info, m_Facade);
		
		// Sets m_FailureReason for a failed slot, and the first matching rule wins, in this order:
		// simplex array with the controller removed, failed offline, a communication return code,
		// partial retrieval, an unselected controller, then UNKNOWN.
		try
		{   // In a simplex configuration a failed controller status
			// implies that the array is a simplex array
            if(m_Facade.isSimplexConfiguration() && (info.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED))      			 
			   m_FailureReason = Resource.getString("SIMPLEX_ARRAY");                
            //If the controller status is failed offline, then set the failure reason as offline controller  
            else if(status.trim().equalsIgnoreCase(Resource.getString("FAILED_OFFLINE")))
            	m_FailureReason = Resource.getString("OFFLINE_CONTROLLER");
            // Check for return code to identify communication failure
            else if(m_ReturnCode == 10007 ||
                      		m_ReturnCode == 10010 ||
                      		m_ReturnCode == 10008 ||
                      		m_ReturnCode == 10011)
                      		m_FailureReason = Resource.getString("COMMUNICATION_FAILURE");
            else if(m_RetrievalStatus.get(info.getControllerSlotName()).equals(PARTIALLY_RETRIEVED))
            {
            	m_FailureReason = Resource.getString("PARTIALLY_RETRIEVED");  
            }
             /* When the trace collection for a particular controller (A or B) fails controller state is 
              *determined based on which controller's status query succeeds and it is set as the reason 
              *for failure of trace collection in that controller */
			 else if(!m_ControllerASelected  && isControllerInWorkingState(status))
					{ 
						// When A was not selected and this controller works, slot A gets
						// NOT_SPECIFIED because it was never asked, while any other slot gets
						// UNKNOWN.
						if(info.getControllerSlotName().equals( ControllerInfo.getControllerSlotName(1)))
							m_FailureReason = Resource.getString("NOT_SPECIFIED");
						else
							m_FailureReason = Resource.getString("UNKNOWN");
					}
			 else if(!m_ControllerBSelected  && isControllerInWorkingState(status))
					{
						 // Mirror of the rule above for an unselected B, checked only when the A
						 // rule did not match.
						 if(info.getControllerSlotName().equals(ControllerInfo.getControllerSlotName(2)))
		                    	m_FailureReason = Resource.getString("NOT_SPECIFIED");
		                    else
		                    	m_FailureReason = Resource.getString("UNKNOWN");
					}   
			 else
			 {
			    m_FailureReason = Resource.getString("UNKNOWN");
			    // With only one controller selected and this one not working, the error text names
			    // its status, and generateXMLFile then uses that text for the UNKNOWN reason.
			    if((!m_ControllerASelected || !m_ControllerBSelected) && !isControllerInWorkingState(status)){
				    m_ExceptionMsg = Resource.getString("CONTROLLER_STATE") + status.trim().toString();   
				    setErrorMessage(m_ExceptionMsg, info);
			 }
         }	
			
		}
		catch (Exception e)
		{
			// Any failure while classifying falls back to UNKNOWN, with the exception text as the
			// slot's error message.
			Trace.printStackTrace(79, Level.SEVERE, e);
			m_FailureReason = Resource.getString("UNKNOWN");
			e.printStackTrace(m_PrintWriter);
        	m_ExceptionMsg = Resource.getString("GENERIC_EXCEPTION") + m_Writer.toString();
            setErrorMessage(m_ExceptionMsg, info);
		}
	}
	
	private void handleRetCode(boolean ctrlAError, boolean ctrlBError, String ctrlAMsg, String ctrlBMsg)
	{
		// Render the proper error message on the retrieve progress dialog.
		if (m_RetrieveTraceBuffersDialog == null)
		{
			// Without the dialog, the parent gets A's message if it is non-empty and B's
			// otherwise.
			DQ_TRACE_COMPONENT.println(Level.SEVERE ,"Error detected gathering Trace Log, calling parent handler");
			if (m_Parent != null)
			{
				if ((ctrlAMsg != null) && !ctrlAMsg.equals(""))
					m_Parent.handleProcessError(ctrlAMsg);
				else
					m_Parent.handleProcessError(ctrlBMsg);
			}
			// Cancels when no chunk was written for any controller, which skips the XML and the
			// archive.
			m_Cancelled = (m_CSBItemStatusGenerator.getIsAnySuccessfullCollection()? false: true);
			return;
		}
		
		// If the dialog is open, display the error messages there..
		if (m_RetrieveTraceBuffersDialog != null)
		{
			// If both controllers are selected, build up separate sections for each controller.
			String slotNameA = ControllerInfo.getControllerSlotName(1);
			String slotNameB = ControllerInfo.getControllerSlotName(2);
			
    		String controllerALabel = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), slotNameA);
			String controllerBLabel = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), slotNameB);
			// Both selected: the intro names both slots, or, when only one failed, the working
			// slot first and the failed slot second; for example, if only A failed it formats (B,
			// A) and lists only A's message.
			if (m_ControllerASelected && m_ControllerBSelected)
    		{
    			if (ctrlAError && ctrlBError)
    			{
    				// Both controllers were selected, and both failed.
    				m_ErrorMsg.append(Resource.getString("INTRODUCTION_ERROR_BOTH_CONTROLLERS"));
    				m_ErrorMsg.append("\n\n");
    				m_ErrorMsg.append(controllerALabel+Resource.getString("COLON"));
    				m_ErrorMsg.append(ctrlAMsg);
    				m_ErrorMsg.append("\n\n");
    				m_ErrorMsg.append(controllerBLabel+Resource.getString("COLON"));
    				m_ErrorMsg.append(ctrlBMsg);
    			}
    			else if (ctrlAError)
    			{
    				// Both were selected, but facade returned an error for trace buffer A.
    				m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_EITHER_CONTROLLERS"), slotNameB, slotNameA));
    				m_ErrorMsg.append("\n\n");
    				m_ErrorMsg.append(controllerALabel+Resource.getString("COLON"));
    				m_ErrorMsg.append(ctrlAMsg);
    			}
    			else
    			{
    				// Both were selected, but facade returned an error for trace buffer B.
    				m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_EITHER_CONTROLLERS"), slotNameA, slotNameB));
    				m_ErrorMsg.append("\n\n");
    				m_ErrorMsg.append(controllerBLabel+Resource.getString("COLON"));
    				m_ErrorMsg.append(ctrlBMsg);
    			}
    		}
    		else 
    		{
    			// One controller selected: the A flag picks slot A, and otherwise the B text is
    			// used.
    			if (ctrlAError)
    			{
    				// Only controller A was selected, but there was an error.
    				m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_SINGLE_CONTROLLER"), slotNameA));
    				m_ErrorMsg.append("\n\n");
    				m_ErrorMsg.append(controllerALabel + Resource.getString("COLON"));
    				m_ErrorMsg.append(ctrlAMsg);
    			}
    			else
    			{
    				// Only controller B was selected, but there was an error.
    				m_ErrorMsg.append(MessageFormat.format(Resource.getString("INTRODUCTION_ERROR_SINGLE_CONTROLLER"), slotNameB));
    				m_ErrorMsg.append("\n\n");
    				m_ErrorMsg.append(controllerBLabel + Resource.getString("COLON"));
    				m_ErrorMsg.append(ctrlBMsg);
    			}
    		}
    		// Shows the combined text; pressing OK clears the progress label and resets progress
    		// to 0.
    		MessagePanel messagePanel = RetrieveTraceUtils.createMessagePanel(m_ErrorMsg.toString());
			messagePanel.addDialogPanelListener(new DialogPanelListener()
	        {
				@Override
				public void panelClosed(DialogPanelEvent anEvent)
	            {
					MessagePanel source = (MessagePanel) anEvent.getSource();
	                if (source.getResponse().equals(MessagePanel.OK_LABEL))
	                {
	                    if(m_ProgressLabel != null)
	                       m_ProgressLabel.setText(" ");
	                    updateProgress(PERCENT_WHEN_RESET);
	                }
	            }
	        });
			
			// Present the error message to the user.
			messagePanel.showDialog(m_RetrieveTraceBuffersDialog.getParentWindow(), true);
		}
	}
	
    /**
     * Slot 1 fills the A fields and any other slot name fills the B fields; a later error for the
     * same slot replaces the earlier text.
     */
    private void setErrorMessage(String errorMsg, ControllerInfo controllerInfo)
    {
    	if(controllerInfo.getControllerSlotName().equals(ControllerInfo.getControllerSlotName(1)))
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
}
