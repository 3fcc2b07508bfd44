/*
 * Runs support-data gathering for a script command. run wraps the given file name in a File and
 * hands it, the facade and this object as callback to a GatherSupportData, then runs it. Open and
 * zip failures are both reported to the script executor with code 2 and the open-file message. A
 * ScriptException from that report is traced at level 79 and does not propagate.
 */
package zaltevo.v0914api00.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.scriptengine.ExecutorUtils;
import zaltevo.v0914api00.sam.scriptengine.ScriptException;

import java.io.File;

public class GatherSupportDataCLI implements GatherSupportDataInterface
{

  private StorageArrayFacade m_Facade;
  private String m_FileName;
  private String m_ErrorString;
  private ExecutorUtils m_ExecutorUtils;

  public GatherSupportDataCLI(
                           StorageArrayFacade facade,
                           String fileName,
                           ExecutorUtils executorUtils)
  {
    m_Facade = facade;
    m_FileName = fileName;
    m_ExecutorUtils = executorUtils;

    // Looked up once here and reused for both open and zip failures.
    m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
  }

  public void run()
  {
    GatherSupportData supportData = new GatherSupportData(this, m_Facade, new File(m_FileName));
    supportData.run();
  }

  public void handleFileOpenError()
  {
      try
      {
        // The null third argument passes no extra detail with the error.
        m_ExecutorUtils.handleError( 2,
                                   m_ErrorString,
                                   null);
      }
      catch(ScriptException se)
      {
        Trace.println(79, "File open error in GatherSupportDataCLI");
      }
  }

  public void  handleFileZipError()
  {
      try
      {
        m_ExecutorUtils.handleError( 2,
                                   m_ErrorString,
                                   null);
      }
      catch(ScriptException se)
      {
        Trace.println(79, "File zip error in GatherSupportDataCLI");
      }
  }

  /**
   * Progress is not reported for script runs.
   */
  public void updateProgress(int progress, String message)
  {
  }
}
