package zaltevo.v1152api2.sam.advanced.retrieveDQTrace;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

public class
RetrieveDQTraceCLI implements RetrieveDQTraceInterface
{
    private static final TraceComponent TRACE_COMPONENT_ALL_ERRORS =
        Trace.getComponent(79);

    private StorageArrayFacade  m_Facade;           // the storage array to talk to
    private String              m_FileName;         // file that the traces are stored in
    private String              m_ErrorString;
    private int                 m_ReturnCode;       // return value
    private int                 m_TraceID;          // enum specifying the trace type
    private boolean             m_Flushed;          // whether this is a flushed request
    private boolean             m_IsControllerA;    // true for controller A traces
    private boolean             m_IsControllerB;    // true for controller B traces

    public static final int     RETURN_CODE_OK                  = 0;
    public static final int     RETURN_CODE_FILE_OPEN_ERROR     = 1;
    public static final int     RETURN_CODE_ZIP_FILE_ERROR      = 2;
    public static final int     RETURN_CODE_NON_FILE_ERROR      = 3;

    public
    RetrieveDQTraceCLI (
        StorageArrayFacade  facade,
        boolean             flushed,
        boolean             isControllerA,
        boolean             isControllerB,
        int                 traceID,
        String              fileName)
    {
        m_Facade            = facade;
        m_TraceID           = traceID;
        m_Flushed           = flushed;
        m_FileName          = fileName;
        m_IsControllerA     = isControllerA;
        m_IsControllerB     = isControllerB;
        m_ReturnCode        = RETURN_CODE_OK;
    }

    public void
    run()
    {
        new RetrieveTraceBuffers(
                this,
                m_Facade,                           // the storage array facade
                new File(m_FileName),               // file with which store the traces
                m_IsControllerA,                    // retrieve controller A
                m_IsControllerB,                    // retrieve controller B
                m_TraceID,                          // the trace ID
                m_Flushed,                          // flushed traces indicator
                false).run();
    }


    /**
     * Called when the trace file cannot be opened.
     */
    @Override
    public void
    handleFileOpenError()
    {
        m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
        Trace.println(
                79, 
                Level.SEVERE,
                "File open error in RetrieveDQTraceCLI");
    }

    /**
     * Called when the trace zip file cannot be written.
     */
    @Override
    public void
    handleFileZipError()
    {
        m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
        Trace.println(
                79, 
                Level.SEVERE,
                "File zip error in RetrieveDQTraceCLI");
    }

    @Override
    public void
    handleProcessError (String errorString)
    {
        m_ReturnCode = RETURN_CODE_NON_FILE_ERROR;
        m_ErrorString = errorString;
        TRACE_COMPONENT_ALL_ERRORS.println(
                Level.SEVERE,
                errorString);
    }

    /**
     * Invoked to report the progress of the trace retrieval.
     * Does nothing in this implementation
     */
    @Override    
    public void
    updateProgress(int percentDone)
    {
    }

    public int
    getReturnCode()
    {
        return m_ReturnCode;
    }
    
    public String
    getErrorString()
    {
        return m_ErrorString;
    }
}
