/*
 * Writes a state capture to a file. startStateCapture calls fileCheck, which deletes any existing
 * file at the given path, opens a new writer in append mode and writes a header built from the
 * date, version, build time, array label and world wide name. That writer, the facade and this
 * requester are then passed to StateCapture, which runs the capture. When the file cannot be
 * prepared, no capture runs.
 */
package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.VersionStamp;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.StateCapture;
import zaltevo.v0912api02.sam.util.StateCaptureRequester;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Script engine implementation of the StateCaptureRequester,
 * which writes the state capture data out to a file.
 */
public class SEStateCaptureRequester implements StateCaptureRequester
{
  /**
   * Receives user-facing error messages; the capture data itself goes to m_FileWriter.
   */
  private PrintWriter    m_Out;
  /**
   * Stays null until startStateCapture runs, and stays null if fileCheck fails.
   */
  private FileWriter    m_FileWriter;
  private StorageArrayFacade  m_Facade;
  private String      outFileName;

  public SEStateCaptureRequester( String outputFileName,
                                  PrintWriter m_Out,
                                  StorageArrayFacade facade )
  {
    outFileName = outputFileName;
    this.m_Out = m_Out;
    m_Facade = facade;
  }

  public void startStateCapture() throws ManagementOperationFailedException
  {
    m_FileWriter = fileCheck();

    // A null writer means fileCheck could not prepare the file, so no capture is started.
    if (m_FileWriter == null)
    {
      return;
    }

    StateCapture stateCapture =
              new StateCapture (this, m_Facade, m_FileWriter);

    stateCapture.runStateCapture();
  }
  
    /**
     * Progress callback from StateCapture; not used here.
     */
    public void updateProgress(int phaseNumber, String name)
    {
    }

  // Replaces any existing output file and writes the header to it
  private FileWriter fileCheck()
  {
    FileWriter    outFileWriter  = null;
    Object      args[]         = new Object[5];
    String      formattedHeader;
    File      outFile        = new File( outFileName );

    if (outFile == null)
    {
      Trace.println( 15, "Failed initialize the File object for StateCapture." );
      return null;
    }

    if (outFile.exists())
    {
      Trace.println( 15, "file exists for StateCapture" );

      // Deleting first means the append-mode writer below starts on an empty file, so the file
      // holds only this run's output.
      if (!outFile.delete())
      {
        m_Out.println(Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        return null;
      }
    }
    else
      Trace.println( 15, "outFile does not exist for StateCapture" );

    // These fill the FILE_HEADER pattern's placeholders by index, from {0} for the date to {4} for
    // the hex world wide name.
    args[0] = new Date().toString();
    args[1] = VersionStamp.getVersion();
    args[2] = VersionStamp.getBuildTime();
    args[3] = m_Facade.getStorageArrayInfo().
        getUserAssignedLabel();
    args[4] = Convert.toHexNoSpaces(
        m_Facade.getStorageArrayInfo().
        getSaData().getSaId().
        getWorldWideName() );
    
    formattedHeader = MessageFormat.format(Resource.getString("FILE_HEADER"), args);
    
    try
    {
      outFileWriter = new FileWriter( outFile.getAbsolutePath(), true );

      if (outFileWriter == null)
      {
        Trace.println( 15, "outfilewriter is null for StateCapture." );
        return null;
      }

      outFileWriter.write( formattedHeader );
    }
    catch (IOException exception)
    {
      m_Out.println(Resource.getString("ERROR_CREATE_FILE_MESSAGE"));
      Trace.printStackTrace(79, exception);
    
      // Closes the writer if it was opened before the write failed, so the handle is not left
      // open.
      try
      {
        if (outFileWriter != null)
        {
         outFileWriter.close();
        }
      }
      catch (IOException ex)
      {
        Trace.printStackTrace(79, ex);
      }
      return null;
    }
    // The open writer goes to the caller and is not closed here.
    return outFileWriter;
  }
}
