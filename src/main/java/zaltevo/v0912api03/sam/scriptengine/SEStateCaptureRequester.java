/*
 * Writes a state capture of a storage array to a named file, starting with a header line built
 * from the current time, software version, build time, the array's user label and its world wide
 * name in hex. startStateCapture prepares the file through fileCheck, which deletes any existing
 * file, opens a writer and writes the header; only when that succeeds is the writer handed to
 * StateCapture, with this object passed in as its requester. Problems preparing the file are
 * printed to the supplied PrintWriter and the capture is skipped without an exception. Progress
 * reports from the capture are ignored.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.VersionStamp;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.StateCapture;
import zaltevo.v0912api03.sam.util.StateCaptureRequester;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Date;

public class SEStateCaptureRequester
  implements StateCaptureRequester
{
  private PrintWriter          m_Out;
  private FileWriter           m_FileWriter;
  private StorageArrayFacade   m_Facade;
  private String               outFileName;


  public SEStateCaptureRequester(String outFileName, PrintWriter out, StorageArrayFacade facade )
  {
    this.outFileName = outFileName;
    m_Out = out;
    m_Facade = facade;
  }

  /**
   * Opens the output file, writes its header and runs the state capture
   * into it. Does nothing if the file cannot be prepared.
   *
   * @exception ManagementOperationFailedException if the state capture fails
   */
  public void startStateCapture() throws ManagementOperationFailedException
  {
    // A null writer means fileCheck already reported the problem to m_Out.
    m_FileWriter = fileCheck();
    if (m_FileWriter != null)
    {
      // Passing this lets StateCapture report progress back through updateProgress.
      StateCapture stateCapture = new StateCapture(this,m_Facade,m_FileWriter);
      stateCapture.runStateCapture();
    }
  }


  public void updateProgress(int workPercent, String workDescription)
  {
    // Do nothing.  This is not used.
  }


   /**
    * Returns an open writer positioned after the header, or null after printing an error message.
    */
   private FileWriter fileCheck()
  {
    File outFile = null;
    FileWriter outFileWriter = null;

    Object[] stateCaptureMsg = new Object[5];

    outFile = new File(outFileName);
    if(outFile == null)
    {
      Trace.println(15, "Failed initialize the File object for " +
          "StateCapture.");
      return outFileWriter;
    }

    // check if file exists, if so delete
    if(outFile.exists())
    {
      Trace.println(15, "file exists for StateCapture");
      if(!outFile.delete())
      {
        m_Out.println(Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        return outFileWriter;
      }
    }
    else
    {
      Trace.println(15, "outFile does not exist for StateCapture");
    }

    // Fills placeholders {0} to {4} of the FILE_HEADER pattern: time, version, build time, label,
    // world wide name.
    stateCaptureMsg[0] = new Date().toString();
    stateCaptureMsg[1] = VersionStamp.getVersion();
    stateCaptureMsg[2] = VersionStamp.getBuildTime();
    stateCaptureMsg[3] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    stateCaptureMsg[4] = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName());

    String header = MessageFormat.format(Resource.getString("FILE_HEADER"),stateCaptureMsg);
    try
    {
        // Append mode is set, but after the deletion above the header is the first content
        // written.
        outFileWriter = new FileWriter(outFile.getAbsolutePath(),true);
        if(outFileWriter == null)
        {
          Trace.println(15, "outfilewriter is null for StateCapture.");
          return null;
        }
        else
          outFileWriter.write(header);
    }
    catch (IOException e)
    {
       // A failure opening or writing the header closes any writer already opened, so the caller
       // only ever receives a writer that wrote the header.
       m_Out.println(Resource.getString("ERROR_CREATE_FILE_MESSAGE"));
       Trace.printStackTrace(79,e);
       if (outFileWriter != null)
       {
         try
         {
           outFileWriter.close();
         }
         catch (IOException e1)
         {
           Trace.printStackTrace(79, e1);
         }
       }
       return null;
    }
    return outFileWriter;
  }

}
