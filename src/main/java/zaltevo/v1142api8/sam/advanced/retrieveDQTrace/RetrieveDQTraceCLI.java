package zaltevo.v1142api8.sam.advanced.retrieveDQTrace;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

/**
 * An instance of the CLI retrieve trace type functionality.
 */
public class RetrieveDQTraceCLI
        implements RetrieveDQTraceInterface
{
    /** "All Errors" Trace Component from zaltevo.trace.Trace.getComponent */
    private static final TraceComponent TRACE_COMPONENT_ALL_ERRORS = Trace.getComponent(79);
    /** StorageArrayFacade passed into constructor. */
    private StorageArrayFacade m_Facade;
    /** Name of the file to save the trace files. */
    private String m_FileName;
    /** Message for unsuccessful operation. */
    private String m_ErrorString;
    /** Return code occurred from operation. Set by this class. */
    private int m_ReturnCode;
    /** Trace type id passed into constructor. */
    private int m_TraceID;
    /** Flushed in constructor. */
    private boolean m_Flushed;
    /** IsControllerA in constructor. */
    private boolean m_IsControllerA;
    /** IsControllerB in constructor. */
    private boolean m_IsControllerB;
    /** The action completed successfully. */
    public static final int RETURN_CODE_OK = 0;
    /** File open error occurred during operation. */
    public static final int RETURN_CODE_FILE_OPEN_ERROR = 1;
    /** Zip file error occurred during operation. */
    public static final int RETURN_CODE_ZIP_FILE_ERROR = 2;
    /** Non-file error occurred during operation. */
    public static final int RETURN_CODE_NON_FILE_ERROR = 3;

    /**
     * Create an instance of the CLI retrieve trace type functionality.
     * @param facade         StorageArrayFacade to the array.
     * @param flushed        State of the flushed parameter.
     * @param isControllerA  True if controller A is included.
     * @param isControllerB  True if controller B is included.
     * @param traceID        The Trace type id.
     * @param fileName       The File named saved.
     */
    public RetrieveDQTraceCLI(StorageArrayFacade facade, boolean flushed,
            boolean isControllerA, boolean isControllerB,
            int traceID, String fileName)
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
     * Replacement for the Runnable run()
     */
    public void run()
    {
        // Run synchronously.
        RetrieveTraceBuffers run = new RetrieveTraceBuffers(this, m_Facade, new File(m_FileName), m_IsControllerA,
                m_IsControllerB, m_TraceID, m_Flushed, false);
        run.run();
    }

    /**
     * An error occurred while opening the file.  Generates a trace message and sets the return code accordingly.
     * @see RetrieveDQTraceInterface#handleFileOpenError()
     */
    @Override
    public void handleFileOpenError()
    {
        m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
        Trace.println(79, Level.SEVERE, "File open error in RetrieveDQTraceCLI");
    }

    /**
     * An error occurred while zipping the file.  Generates a trace message and sets the return code accordingly.
     * @see RetrieveDQTraceInterface#handleFileZipError()
     */
    @Override
    public void handleFileZipError()
    {
        m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
        Trace.println(79, Level.SEVERE, "File zip error in RetrieveDQTraceCLI");
    }

    /**
     * A non-file error occurred.  Saves the error message, generates a trace message and sets the return code accordingly.
     * @param errorMessage Non-file error that occurred.
     * @see RetrieveDQTraceInterface#handleProcessError(String)
     */
    @Override
    public void handleProcessError(String errorMessage)
    {
        m_ReturnCode = RETURN_CODE_NON_FILE_ERROR;
        m_ErrorString = errorMessage;
        TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, errorMessage);
    }

    /**
     * Received a progress update.  Does nothing right now.
     * @param percent Percentage updated.
     * @see RetrieveDQTraceInterface#updateProgress(int)
     */
    @Override
    public void updateProgress(int percent)
    {
    }

    /**
     * Returns the return code from the operation.
     * @return the return code from the operation.
     */
    public int getReturnCode()
    {
        return m_ReturnCode;
    }

    /**
     * Returns the error string of the last process error.
     * @return the error string of the last process error.
     */
    public String getErrorString()
    {
        return m_ErrorString;
    }
}
