package zaltevo.v1110api36.sam.advanced.retrieveDQTrace;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

/**
 * This class control all CLI related activities for retrieve DQ trace function
 *
 */
public class RetrieveDQTraceCLI implements RetrieveDQTraceInterface
{
    /*
     * Reference to the StorageArrayFacade object of the storage array
     */
    private StorageArrayFacade m_Facade = null;
    private String m_FileName = null;
    private int  m_ReturnCode ;
    private int m_TraceID;
    private boolean m_Flushed;
    private boolean m_IsControllerA;
    private boolean m_IsControllerB;
    
    public final static int RETURN_CODE_OK  = 0;
    public final static int RETURN_CODE_FILE_OPEN_ERROR  = 1;
    public final static int RETURN_CODE_ZIP_FILE_ERROR = 2;

    public RetrieveDQTraceCLI(StorageArrayFacade facade, 
                              boolean isFlush,
                              boolean isControllerA,
                              boolean isControllerB,
                              int dqTraceid,
                              String fileName)       
    {
        m_Facade = facade;
        m_TraceID = dqTraceid;
        m_Flushed = isFlush;
        m_FileName = fileName;
        m_IsControllerA = isControllerA;
        m_IsControllerB = isControllerB;
                
        m_ReturnCode = RETURN_CODE_OK;
        
    }

    public void run()
    {
        // Retrieve the DQ trace into the file
        new RetrieveTraceBuffers(this, m_Facade, new File(m_FileName), 
                m_IsControllerA, m_IsControllerB, m_TraceID, m_Flushed, false).run();
    }
    
    @Override
    public void handleFileOpenError()
    {
        m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
        Trace.println(79, Level.SEVERE, "File open error in RetrieveDQTraceCLI"); //$NON-NLS-1$
    }

    @Override
    public void handleFileZipError()
    {
        m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
        Trace.println(79, Level.SEVERE, "File zip error in RetrieveDQTraceCLI"); //$NON-NLS-1$
    }
    
    @Override
    public void updateProgress( int percentComplete)
    {
        // no UI to update in CLI
    }
    
    /*
     * @return m_ReturnCode  code which can be used by client softwares to 
     * know about the status of their execution
     */
    public int getReturnCode()
    {
        return m_ReturnCode;
    }
}
