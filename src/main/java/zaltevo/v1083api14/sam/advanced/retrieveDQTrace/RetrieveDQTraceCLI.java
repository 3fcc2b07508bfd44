package zaltevo.v1083api14.sam.advanced.retrieveDQTrace;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

/**
 * Supports CLI based DQ trace retrieval operations.
 */
public class RetrieveDQTraceCLI implements RetrieveDQTraceInterface {
    private StorageArrayFacade m_Facade;
    private String m_FileName;
    private int m_ReturnCode;
    private int m_TraceID;
    private boolean m_Flushed;
    private boolean m_IsControllerA;
    private boolean m_IsControllerB;

    public static final int RETURN_CODE_OK = 0;
    public static final int RETURN_CODE_FILE_OPEN_ERROR = 1;
    public static final int RETURN_CODE_ZIP_FILE_ERROR = 2;

    public RetrieveDQTraceCLI(StorageArrayFacade facade, boolean flushed, boolean isControllerA, boolean isControllerB,
            int traceID, String fileName) {
        this.m_Facade = facade;
        this.m_TraceID = traceID;
        this.m_Flushed = flushed;
        this.m_FileName = fileName;
        this.m_IsControllerA = isControllerA;
        this.m_IsControllerB = isControllerB;
        m_ReturnCode = RETURN_CODE_OK;
    }

    public void run() {
        // launch directly
        new RetrieveTraceBuffers(this, m_Facade, new File(m_FileName), m_IsControllerA, m_IsControllerB, m_TraceID, m_Flushed)
                .run();
    }

    public void updateProgress(int progress) {
        // nothing - progress is not reported in CLI mode
    }

    public void handleFileOpenError() {
        // set return code if error in creating folder or writing to file
        m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
        Trace.println(79, Level.SEVERE, "File open error in RetrieveDQTraceCLI");

    }

    public void handleFileZipError() {
        // set return code if error in zipping file
        m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
        Trace.println(79, Level.SEVERE, "File zip error in RetrieveDQTraceCLI");
    }

    public int getReturnCode() {
        return m_ReturnCode;
    }

}
