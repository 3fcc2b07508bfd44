/*
 * Retrieves trace buffers without a GUI and turns the result into a numeric return code. run
 * builds a RetrieveTraceBuffers from the stored settings and passes this object in as the
 * callback. The file-open, zip and process error handlers below therefore record the outcome in
 * m_ReturnCode and, for process errors, m_ErrorString. Callers read getReturnCode and
 * getErrorString once run has finished.
 */
package zaltevo.v1140api12.sam.advanced.retrieveDQTrace;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

/**
 * Retrieves the DQ trace buffers without a GUI and records the outcome as a return code.
 */
public class RetrieveDQTraceCLI implements RetrieveDQTraceInterface
{
  // trace category 79 collects all errors
  private static final TraceComponent TRACE_COMPONENT_ALL_ERRORS = Trace.getComponent(79);
  private StorageArrayFacade m_Facade;
  private String             m_FileName;
  private String             m_ErrorString;
  private int                m_ReturnCode;
  private int                m_TraceID;
  private boolean            m_Flushed;
  private boolean            m_IsControllerA;
  private boolean            m_IsControllerB;

  public static final int RETURN_CODE_OK              = 0;
  public static final int RETURN_CODE_FILE_OPEN_ERROR = 1;
  public static final int RETURN_CODE_ZIP_FILE_ERROR  = 2;
  public static final int RETURN_CODE_NON_FILE_ERROR  = 3;


  /**
   * Constructor for the case of no GUI.
   */
  public RetrieveDQTraceCLI(StorageArrayFacade facade, boolean flushed, boolean isControllerA, boolean isControllerB, int traceID, String fileName)
  {
    m_Facade        = facade;
    m_TraceID       = traceID;
    m_Flushed       = flushed;
    m_FileName      = fileName;
    m_IsControllerA = isControllerA;
    m_IsControllerB = isControllerB;
    // Starting at OK means a run that triggers no error callback reports 0.
    m_ReturnCode    = RETURN_CODE_OK;
  }

  public void run()
  {
    // Passing this as the callback routes the retriever's error reports into this object's fields.
    RetrieveTraceBuffers retrieveDQTrace = new RetrieveTraceBuffers(this, m_Facade, new File(m_FileName), m_IsControllerA, m_IsControllerB, m_TraceID, m_Flushed, false);
    retrieveDQTrace.run();
  }

  public void handleFileOpenError()
  {
    // Each handler overwrites the code, so only the last error reported survives.
    m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
    Trace.println(79, Level.SEVERE, "File open error in RetrieveDQTraceCLI");
  }

  public void handleFileZipError()
  {
    m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
    Trace.println(79, Level.SEVERE, "File zip error in RetrieveDQTraceCLI");
  }


  public void handleProcessError(String errorMessage)
  {
    // Only process errors store a message; after success or a file or zip error, getErrorString
    // returns null unless an earlier process error set it.
    m_ReturnCode  = RETURN_CODE_NON_FILE_ERROR;
    m_ErrorString = errorMessage;
    TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, errorMessage);
  }


  /**
   * Progress is deliberately ignored because there is no display to update.
   */
  public void updateProgress(int percent)
  {
  }


  public int getReturnCode()
  {
    return m_ReturnCode;
  }

  public String getErrorString()
  {
    return m_ErrorString;
  }
}
