/*
 * Runs a trace-buffer retrieval into a named file from the command line and keeps an integer
 * result code. The constructor only stores the settings. run hands them to RetrieveTraceBuffers
 * and passes this object as the callback target. The error handlers record a failure code that
 * getReturnCode reports afterwards.
 */
package zaltevo.v1120api13.sam.advanced.retrieveDQTrace;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

/**
 * To enable command line invocation for retrieving DQTraces
 */
public class RetrieveDQTraceCLI 
    implements RetrieveDQTraceInterface
{
    private StorageArrayFacade m_Facade;
    private String m_FileName;
    /**
     * Starts as RETURN_CODE_OK. Each error handler overwrites it, so a later error replaces the
     * code of an earlier one.
     */
    private int m_ReturnCode;
    private int m_TraceID;
    private boolean m_Flushed;
    private boolean m_IsControllerA;
    private boolean m_IsControllerB;
    
    public static final int RETURN_CODE_OK                   = 0;
    public static final int RETURN_CODE_FILE_OPEN_ERROR      = 1;
    public static final int RETURN_CODE_ZIP_FILE_ERROR       = 2;

    public RetrieveDQTraceCLI(StorageArrayFacade facade,
	  		      boolean flushed, 
			      boolean isControllerA, 
			      boolean isControllerB,
			      int traceID, 
			      String fileName)
    {
	m_Facade = facade;
	m_TraceID = traceID;
	m_Flushed = flushed;
	m_FileName = fileName;
	m_IsControllerA = isControllerA;
	m_IsControllerB = isControllerB;

	m_ReturnCode = RETURN_CODE_OK;
    }

    /////////////////////////////////////////////////////////////////////
    // public methods    
    /////////////////////////////////////////////////////////////////////

    public void run()
    {
	// The path comes straight from m_FileName, so a null name makes the File constructor throw
	// NullPointerException before retrieval starts.
	new RetrieveTraceBuffers(this, m_Facade, new File(m_FileName), 
	    m_IsControllerA, m_IsControllerB, m_TraceID, m_Flushed, false)
	    .run();
    }

    /////////////////////////////////////////////////////////////////////
    // public methods called from RetrieveTraceBuffers
    /////////////////////////////////////////////////////////////////////
    public void handleFileOpenError()
    {
	m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
	Trace.println(79, Level.SEVERE, 
	    "File open error in RetrieveDQTraceCLI");
    }

    public void handleFileZipError()
    {
	m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
	Trace.println(79, Level.SEVERE, 
	    "File zip error in RetrieveDQTraceCLI");
    }

    /**
     * Progress is ignored here; a command-line caller only learns the outcome through
     * getReturnCode.
     */
    public void updateProgress(int percentComplete)
    {
    }

    /**
     * Returns 0 unless an error handler ran; otherwise returns the code of the last handler
     * called.
     */
    public int getReturnCode()
    {
	return m_ReturnCode;
    }
}
