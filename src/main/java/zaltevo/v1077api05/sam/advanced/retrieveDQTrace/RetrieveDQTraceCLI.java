package zaltevo.v1077api05.sam.advanced.retrieveDQTrace;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

/**
 * Provides a <code>CLI</code> interface to the <code>RetrieveTraceBuffers</code>.
 * 
 */
public class RetrieveDQTraceCLI implements RetrieveDQTraceInterface
{
	/**
	 * The storage array management facade to use to run the operation.
	 */
	private StorageArrayFacade m_Facade;
	/**
	 * The name of the file to to save the debug queue informaton to; a relative
	 * filename is resolved against this JRE's working directory.
	 */
	private String m_FileName;
    /**
     * The return code to use; will be set to 0 if execution is successful and >
     * 0 on error.
     */
    private int m_ReturnCode;    
    
	/**
	 * The trace ID to use.
	 */
	private int m_TraceID;
	/**
	 * Indicates whether the debug queue has been flushed or not.
	 */
	private boolean m_Flushed;
    /**
     * Indicates whether to retrieve the debug queue information for controller
     * A.
     */
    private boolean m_IsControllerA;
    /**
     * Indicates whether to retrieve the debug queue information for controller
     * B.
     */
    private boolean m_IsControllerB;	
	/**
	 * Successful operation ID; which is also the return code of the
	 * <code>RetrieveDQTraceCLI</code> if the operation is succesful.
	 */
	public static final int RETURN_CODE_OK               = 0;
    /**
     * Represents an error while opening the file.
     */
    public final static int RETURN_CODE_FILE_OPEN_ERROR  = 1;
    /**
     * Represents an error while zipping the file(s).
     */
    public final static int RETURN_CODE_ZIP_FILE_ERROR   = 2;	
	
    /**
     * Creates a <code>RetrieveDQTraceCLI</code>.
     *
     * @param facade            The storage array management facade.
     * @param flush             <code>true</code> to flush trace buffers after
     * 							reading. If <code>false</code>, the trace
     * 							buffers are not cleared after reading.
     * @param controllerA    	<code>true</code> to read from controller A.
     * @param controllerB       <code>true</code> to read from controller B
     * @param traceID           TraceID.
     * @param logLocation       String path location relative to the working
     * 							directory of this JRE
     */
    public RetrieveDQTraceCLI(StorageArrayFacade facade, boolean flush, boolean controllerA, boolean controllerB, int traceID, String logLocation)
    {    	
    	m_Facade       = facade;
        m_TraceID      = traceID;
        m_Flushed      = flush;
        m_FileName     = logLocation;
        m_IsControllerA = controllerA;
        m_IsControllerB = controllerB;
        
        // return 0 on success by default...
        m_ReturnCode   = RETURN_CODE_OK;        
    }
    
	public void run()
	{
		RetrieveTraceBuffers executable = new RetrieveTraceBuffers(this, m_Facade, new File (m_FileName), m_IsControllerA, m_IsControllerB, m_TraceID, m_Flushed);
		executable.run();		
	}
    
    public void handleFileOpenError()
    {
        m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
        Trace.println(79, Level.SEVERE, "File open error in RetrieveDQTraceCLI"); //$NON-NLS-1$        
    }
    
    public void handleFileZipError()
    {
        m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
        Trace.println(79, Level.SEVERE, "File zip error in RetrieveDQTraceCLI"); //$NON-NLS-1$
    }    
    
    public void updateProgress(int progress) 
    {
    	// TODO: implement me
    }

    /**
     * Accessor to the return code. A value of 0 indicates successful execution
     * while a non-zero value indicates failure condition.
     *
     * @return the return code
     */
    public int getReturnCode()
    {
        return m_ReturnCode;
    }	
}
