package zaltevo.v1153api1.sam.advanced.retrieveDQTrace;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

public class RetrieveDQTraceCLI implements RetrieveDQTraceInterface
{

 private static final TraceComponent TRACE_COMPONENT_ALL_ERRORS = Trace.getComponent(79);

  private StorageArrayFacade m_Facade;
  private String m_FileName;
  private String m_ErrorString;
  private int m_ReturnCode;
  private int m_TraceID;
  private boolean m_Flushed;
  private boolean m_IsControllerA;
  private boolean m_IsControllerB;

  public static final int RETURN_CODE_OK =0;
  public static final int RETURN_CODE_FILE_OPEN_ERROR=1;
  public static final int RETURN_CODE_ZIP_FILE_ERROR=2;
  public static final int RETURN_CODE_NON_FILE_ERROR=3;

  public RetrieveDQTraceCLI(StorageArrayFacade facade,boolean flushed,
      boolean isControllerA,
      boolean isControllerB,
      int traceID,String fileName)
  {
    m_Facade = facade;
    m_TraceID = traceID;
    m_Flushed = flushed;
    m_FileName = fileName;
    m_IsControllerA = isControllerA;
    m_IsControllerB = isControllerB;
    m_ReturnCode = RETURN_CODE_OK;
  }

  public void run()
  {
    new RetrieveTraceBuffers(this, m_Facade, new File(m_FileName), m_IsControllerA, m_IsControllerB,
        m_TraceID, m_Flushed, false).run();
  }

  public void handleFileOpenError()
  {
    m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
    Trace.println(79,Level.SEVERE, "File open error in RetrieveDQTraceCLI");
  }

  public void handleFileZipError()
  {
    m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
    Trace.println(79,Level.SEVERE, "File zip error in RetrieveDQTraceCLI");
  }

  public void updateProgress(int percentComplete)
  {
  }

  public void handleProcessError(String errorMessage)
  {
    m_ReturnCode = RETURN_CODE_NON_FILE_ERROR;
    m_ErrorString = errorMessage;
    TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, errorMessage);
  }


  /**
   * This method is used to return the return code for any failure encountered.
   *
   * @return int, value will be equal to one of the RETURN_CODE_* above or 0=success.
   */
  public int getReturnCode()
  {
    return m_ReturnCode;
  }

  /**
   * This method is used to return a messageable error string (ie, for a message box)
   * for any failure encountered.
   *
   * @return String
   */
  public String getErrorString()
  {
    return m_ErrorString;
  }
}
