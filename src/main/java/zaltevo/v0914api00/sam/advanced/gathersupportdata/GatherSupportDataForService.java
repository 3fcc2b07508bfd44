/*
 * Runs support-data gathering for a service caller and records the outcome as an integer code
 * instead of reporting it. getReturnCode is read after run: 0 for success, 1 for a file open
 * error, 2 for a zip failure. A later error overwrites the code set by an earlier one.
 */
package zaltevo.v0914api00.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;

import java.io.File;

public class GatherSupportDataForService implements GatherSupportDataInterface
{

  private StorageArrayFacade m_Facade;
  private File m_File;

  private int m_ReturnCode = 0;

  public GatherSupportDataForService(StorageArrayFacade facade, File file)
  {
    m_Facade = facade;
    m_File = file;
    // leave m_ReturnCode as 0 for success.
  }

  public void run()
  {
    GatherSupportData supportData = new GatherSupportData(this, m_Facade, m_File);
    supportData.run();
  }

  public void handleFileOpenError()
  {
    m_ReturnCode = 1; // File I/O error.
    // The message and file are written only when level 79 tracing is on; the return code is set
    // either way.
    if (Trace.isTracing(79))
    {
      Trace.println(79,
                    Resource.getString("ERROR_OPEN_FILE_MESSAGE") + "\r\n" +
                    "File : " + m_File);
    }
  }

  public void handleFileZipError()
  {
    m_ReturnCode = 2; // Failed to create zip file.
    if (Trace.isTracing(79))
    {
      Trace.println(79, Resource.getString("ERROR_ZIP_FILE_MESSAGE") + "\r\n" +
                                            "File : " + m_File);
    }
  }

  public void updateProgress(int progress, String message)
  {
  }

  public int getReturnCode()
  {
    return m_ReturnCode;
  }
}
