package zaltevo.v1150api6.sam.advanced.retrieveDQTrace;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

/**
 * This class is a CLI that creates and invokes the RetrieveTraceBuffers worker object
 * and returns result via an exitcode.
 * 
 */
public class RetrieveDQTraceCLI
    implements RetrieveDQTraceInterface
{
    private static final TraceComponent TRACE_COMPONENT_ALL_ERRORS =
        Trace.getComponent( 79 );
    
    private StorageArrayFacade m_Facade;
    private String m_FileName;
    private String m_ErrorString;
    private int m_ReturnCode;
    private int m_TraceID;
    private boolean m_Flushed;
    private boolean m_IsControllerA;
    private boolean m_IsControllerB;
    
    /* Return codes sent to exit after cli retrieve DQ Trace completion */
    public static final int RETURN_CODE_OK = 0;
    public static final int RETURN_CODE_FILE_OPEN_ERROR = 1;
    public static final int RETURN_CODE_ZIP_FILE_ERROR = 2;
    public static final int RETURN_CODE_NON_FILE_ERROR = 3;

    /**
     * Constructor
     * 
     * @param facade        - StorageArrayFacade used to excute commands
     * @param flushed       - Flushed flag passed to the trace retrieval
     * @param isControllerA - Flag for controller A
     * @param isControllerB - Flag for controller B
     * @param traceID       - The ID of the wanted trace
     * @param fileName      - Filename to save
     */
    public RetrieveDQTraceCLI( StorageArrayFacade facade,
                               boolean flushed,
                               boolean isControllerA,
                               boolean isControllerB,
                               int traceID,
                               String fileName )
    {
        m_Facade = facade;
        m_TraceID = traceID;
        m_Flushed = flushed;
        m_FileName = fileName;
        m_IsControllerA = isControllerA;
        m_IsControllerB = isControllerB;
        m_ReturnCode = RETURN_CODE_OK;
    }
    
    /**
     * The method called from the CLI to retrieve the disc queue trace. This
     * method creates and initiates a RetrieveTraceBuffers object.
     */
    public void run()
    {
        // Create the RetrieveTraceBuffers and run it in the current thread
        RetrieveTraceBuffers traceReader = new RetrieveTraceBuffers( this, m_Facade, 
                                                         new File( m_FileName ), 
                                                         m_IsControllerA, 
                                                         m_IsControllerB, 
                                                         m_TraceID,
                                                         m_Flushed,
                                                         false );
        traceReader.run();
        
        return;
    }
    
    /*
     * (non-Javadoc)
     * @see zaltevo.v1150api6.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface#handleFileOpenError()
     */
    @Override
    public void handleFileOpenError()
    {
        m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
        Trace.println( 79, Level.SEVERE, 
                       "File open error in RetrieveDQTraceCLI" );
    }
    
    /*
     * (non-Javadoc)
     * @see zaltevo.v1150api6.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface#handleFileZipError()
     */
    @Override
    public void handleFileZipError()
    {
        m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
        Trace.println( 79, Level.SEVERE, 
                       "File zip error in RetrieveDQTraceCLI" );
    }

    /*
     * (non-Javadoc)
     * @see zaltevo.v1150api6.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface#handleProcessError(java.lang.String)
     */
    @Override
    public void handleProcessError( String errorMessage )
    {
        m_ReturnCode = RETURN_CODE_NON_FILE_ERROR;
        m_ErrorString = errorMessage;
        TRACE_COMPONENT_ALL_ERRORS.println( Level.SEVERE, errorMessage, new Object[]{} );
        return;
    }

    /*
     * (non-Javadoc)
     * @see zaltevo.v1150api6.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface#updateProgress(int)
     */
    @Override
    public void updateProgress( int percent )
    {
        /* NO-OP */
    }
    
    /**
     * Return the exit value of the command run
     *
     *@return - the exit value from the command
     */
    public int getReturnCode()
    {
        return m_ReturnCode;
    }
    
    /**
     * Return the error string from the command
     *
     *@return - the error string from the command
     */
    public String getErrorString() {
        return m_ErrorString;
    }

}
