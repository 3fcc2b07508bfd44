package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.statecapture.StateCapture;
import zaltevo.v1153api1.sam.advanced.statecapture.StateCaptureRequester;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.VersionStamp;
import zaltevo.v1153api1.symbol.Convert;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Date;

public class SEStateCaptureRequester implements StateCaptureRequester
{
    private PrintWriter m_Out;
    private FileWriter m_FileWriter;
    private StorageArrayFacade m_Facade;
    private String m_OutFileName;
    private File m_OutputFile;

    public SEStateCaptureRequester(String fName, PrintWriter out, StorageArrayFacade facade)
    {
        m_OutFileName = fName;
        m_Out = out;
        m_Facade = facade;
    }

    public void startStateCapture() throws ManagementOperationFailedException
    {
        m_FileWriter = fileCheck();
        if (m_FileWriter == null)
            return;

        StateCapture capturer = new StateCapture(this, m_Facade, m_FileWriter, m_OutputFile);
        capturer.runStateCapture();
    }

    @Override
    public void updateProgress(int percent, String msg)
    {
    }

    @Override
    public void cancel()
    {
    }

    /* fileCheck
     *
     * opens a File object to check for the existence of the file (deleting it
     * if present) and then opens an output file stream for capturing the
     * Strings in, writing the header first.
     *
     * returns the FileWriter iff everything is ready to go, otherwise null.
     *   If there is an exception, it is caught, reported and the writer closed.
     */

    private FileWriter fileCheck()
    {
        FileWriter outFileWriter = null;
        String outStr;
        Object[] args = new Object[5];

            // check to see if file exists, delete if it does exist
        m_OutputFile = new File(m_OutFileName);
        if (m_OutputFile == null) {
            Trace.println(15, "Failed initialize the File object for StateCapture.");
            return null;
        }

        if (m_OutputFile.exists()) {
            Trace.println(15, "file exists for StateCapture");
            if (!m_OutputFile.delete()) {
                m_Out.println (Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
                return null;
            }
        }
        else {
            Trace.println(15, "outFile does not exist for StateCapture");
        }

        //Print header info into the state capture output file BEFORE you generate it.
        args[0] = new Date().toString();
        args[1] = VersionStamp.getVersion();
        args[2] = VersionStamp.getBuildTime();
        args[3] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        args[4] = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName());

        outStr = MessageFormat.format(Resource.getString("FILE_HEADER"), args);

        try {
            outFileWriter = new FileWriter(m_OutputFile.getAbsolutePath(), true);
            if (outFileWriter == null) {
                Trace.println(15, "outfilewriter is null for StateCapture.");
                return null;
            }
            outFileWriter.write(outStr);

        } catch (IOException ioException) {
          m_Out.println (Resource.getString("ERROR_CREATE_FILE_MESSAGE"));
          Trace.printStackTrace(79, ioException);
          if (outFileWriter != null) {
              try {
                  outFileWriter.close();
              } catch (IOException ioException2) {   // swallow exception as close was called and failed.
                  Trace.printStackTrace(79, ioException2);
              }
          }
          return null;
        }
        return outFileWriter;
    }
}
