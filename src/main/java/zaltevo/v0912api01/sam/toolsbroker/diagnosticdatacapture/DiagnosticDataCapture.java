package zaltevo.v0912api01.sam.toolsbroker.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.scriptengine.ExecutorUtils;
import zaltevo.v0912api01.sam.scriptengine.ScriptException;
import zaltevo.v0912api01.symbol.DdcLogData;
import zaltevo.v0912api01.symbol.DdcLogDataReturned;
import zaltevo.v0912api01.symbol.DdcTag;
import zaltevo.v0912api01.symbol.ReturnCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Responsible for actually writing out the file.
 */
public class DiagnosticDataCapture {
    /**
    * An array to hold the names of the files in which the diagnostic data
    * will be temporarily stored.
    */
    private static final String[] FILES =
            {
                Resource.getString("FILENAME_CONTROLLER_A"),
                Resource.getString("FILENAME_CONTROLLER_B"),
                Resource.getString("FILENAME_LOG")
            };
    /**
    * Constants to synchronize file names with their index within FILES
    */
    private static final int FILENAME_CONTROLLER_A = 0;
    private static final int FILENAME_CONTROLLER_B = 1;
    private static final int FILENAME_LOG = 2;

    /** The number of bytes to try to read in or write out at a time */
    private static final int IO_BUFFER_SIZE = 1024;

    /** A facade from which we get the controllers and their diagnostic data */
    private StorageArrayFacade m_Facade;

    /** The name of the file to write to */
    private String m_FileName;

    /**
     * This is only used to alert the script engine that we have encountered
     * an error.
     */
    private ExecutorUtils m_ExecutorUtils;

    /** A path to the location where the the temporary files are stored */
    private String m_Path;

    /** The stream to which we send the compressed data */
    private FileOutputStream m_OutStream;

    /** The stream to which we send the error message log */
    private PrintStream m_LogStream = null;

    /**
    * This creates a DiagnosticDataCapture object.
    * @param    facade  The facade against whose objects we run our commands.
    * @param    fileName    The name of the file to which the diagnostic data will be written.
    * @param    executorUtils    An object to which we can simply pass errors to handle.
    */
    public DiagnosticDataCapture(StorageArrayFacade facade, String fileName,
                                 ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        m_FileName = fileName;
        m_ExecutorUtils = executorUtils;

        m_Path = null;
        m_OutStream = null;
        m_LogStream = null;
    }

    /**
    *   Collects the diagnostic data of all controllers on the calling thread,
    *   writes it to the zip file and resets the data on the storage array.
    */
    public void getData()
    {
        //get an ddcTag from the header for the current storage array
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        DdcTag ddcTag = saInfo.getDdcTag();

        boolean gotData = false;
        boolean success = true;

        if (Trace.isTracing(83)) Trace.println(83, "getData() called");
        if (ddcTag.getValue() == 0) {
            if (Trace.isTracing(83)) Trace.println(83, "DDC_NULL_TAG in getData");
            String errMsg = Resource.getString("DDC_TAG_NULL");
            handleError(errMsg);
            return;
        }
        try {
            if (Trace.isTracing(83)) Trace.println(83, "ddcTag=" + ddcTag.getValue());
            //create the temporary path
            initialize();
        } catch (IOException e) {
            if (Trace.isTracing(83)) Trace.println(83, "Create temp dir or files error.");
            //handle error
            handleError(Resource.getString("FILE_OPEN_ERROR"));
            Trace.printStackTrace(83, e);
            return;
        }

        //get data for each controller and store in a temp file
        ControllerInfo[] ctrls = saInfo.getControllerInfos();
        if (Trace.isTracing(83)) Trace.println(83, "Number of controllers: "+ctrls.length);

        boolean lastChunk;
        for (int i=0; i<ctrls.length; i++) {
            lastChunk = getDataForController(ctrls[i], ddcTag);

            if (!gotData && lastChunk) {
                //all data of at least one controller was received
                gotData = true;
            }
        }

        //create a temporary zip file
        success = createZipFile();

        //reset the data transfer
        if (gotData && success) {
            try {
                if (Trace.isTracing(83)) Trace.println(83, "After save data, is to reset.");
                m_Facade.resetDiagnosticData(ddcTag);
            } catch (ManagementOperationFailedException ise) {
                if (Trace.isTracing(83)) Trace.println(83, "MOF when Reset after save fails, return code: " +
                                            ise.getJALReturnCode().getValue());

                handleError(SamResource.getErrorString(ise.getJALReturnCode()));
                Trace.printStackTrace(83, ise);
            }
        }

        cleanup();
    }

    /**
    * private method to initialize for data transfer
    */
    private void initialize() throws IOException
    {
        File fileParent = new File(m_FileName);
        File path = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"),
                                        "", fileParent.getParentFile());
        if (path.exists()) {
            path.delete();
        }
        path.mkdir();
        if (Trace.isTracing(83)) Trace.println(83, "Created temp dir");

        m_Path = path.getCanonicalPath();

        m_LogStream = new PrintStream(new FileOutputStream(new File(m_Path,
            FILES[FILENAME_LOG])));
        m_LogStream.println(DateFormat.getDateTimeInstance().format(new Date()));
        m_LogStream.println();
        if (Trace.isTracing(83)) Trace.println(83, "Created log stream.");

        m_OutStream = new FileOutputStream(m_FileName);
        if (Trace.isTracing(83)) Trace.println(83, "Created out stream.");
    }

    /**
    * private method to request data for one controller
    * @param ctrl The controller from which to get the data.
    * @return true if the last chunk was received, false if exception or no-OK return code
    */
    private boolean getDataForController(ControllerInfo ctrl, DdcTag ddcTag)
    {
        DdcLogData ddcLogData = null;
        FileOutputStream dataStream = null;
        ReturnCode rc = null;
        boolean lastChunk = false;
        int chunkNumber = 0;
        String ctrlName = ctrl.getControllerSlotName();
        if (Trace.isTracing(83)) Trace.println(83, "getDataForController "+ctrlName);
        //open the dq file
        File ctrlFile;
        if (ctrlName.compareTo("A") == 0) {
            ctrlFile = new File(m_Path, FILES[FILENAME_CONTROLLER_A]);
        } else {
            ctrlFile = new File(m_Path, FILES[FILENAME_CONTROLLER_B]);
        }
        try {
            dataStream = new FileOutputStream(ctrlFile);

            rc = new ReturnCode(1);
            lastChunk = false;
            chunkNumber = 1;
            DdcLogDataReturned ddcDataReturn = null;
            while (!lastChunk) {
                ddcDataReturn = m_Facade.getDdcLog(ddcTag, chunkNumber, ctrl);
                rc = ddcDataReturn.getReturnCode();
                // 1 is the OK return code
                if (rc.getValue() == 1) {
                    ddcLogData = ddcDataReturn.getDdcLogData();
                    lastChunk = ddcLogData.getLastChunk();

                    dataStream.write(ddcLogData.getLogData());
                } else {
                    if (Trace.isTracing(83)) Trace.println(83, "Return code not OK.");
                    break;
                }

                chunkNumber++;
            }
        } catch (IOException e) {
            if (Trace.isTracing(83)) Trace.println(83, "IOException to open data file or write data.");
            //handle error
            handleError(Resource.getString("WRITE_DATA_ERROR"));
            Trace.printStackTrace(83, e);
        } catch (ManagementOperationFailedException ise) {
            m_LogStream.println(Resource.getString("DDC_TAG") + ddcTag.getValue());
            m_LogStream.println(Resource.getString("CONTROLLER") + ctrlName);
            m_LogStream.println(Resource.getString("CHUNK_NUMBER") + chunkNumber);
            m_LogStream.println(Resource.getString("MOF") + ise.getJALReturnCode().getValue());
            handleError(SamResource.getErrorString(ise.getJALReturnCode()));
            Trace.printStackTrace(83, ise);
        } finally
        {
        if (dataStream != null) {
            try {
                dataStream.close();
            } catch (IOException e) {
            }
        }

        if (!lastChunk) {
            //incomplete data is discarded
            if (Trace.isTracing(83)) Trace.println(83, "To delete a dq file.");
            if (ctrlFile.exists()) {
                ctrlFile.delete();
            }
        }
        }

        return lastChunk;
    }

    /**
    * private method to create zip file for output
    */
    private boolean createZipFile()
    {
        FileInputStream inStream = null;
        ZipOutputStream outZipStream = null;
        ZipEntry entry = null;
        byte[] buffer = new byte[IO_BUFFER_SIZE];
        int bytesRead;
        File file = null;
        boolean success = true;

        outZipStream = new ZipOutputStream(m_OutStream);

        for (int i=0; i<FILES.length; i++) {
            //verify file exists
            file = new File(m_Path, FILES[i]);
            if (file.exists() && file.isFile() && file.canRead()) {
                try {
                    inStream = new FileInputStream(file);

                    entry = new ZipEntry(FILES[i]);
                    entry.setSize(file.length());
                    entry.setTime(file.lastModified());

                    outZipStream.putNextEntry(entry);

                    while ((bytesRead = inStream.read(buffer)) != - 1) {
                        outZipStream.write(buffer, 0, bytesRead);
                    }
                    outZipStream.closeEntry();
                    inStream.close();
                } catch (IOException e) {
                    success = false;
                    if (Trace.isTracing(83)) Trace.println(83, "Error to zip file: " + FILES[i]);
                    //handle error
                    handleError(Resource.getString("ZIP_ERROR"));
                    Trace.printStackTrace(83, e);
                }

                if (Trace.isTracing(83)) Trace.println(83, "Zipped " + FILES[i]);
            }
        }
        if (outZipStream != null) {
            try {
                outZipStream.close();
            } catch (IOException e) {
                success = false;
                if (Trace.isTracing(83)) Trace.println(83, "Error to close zip file.");
                handleError(Resource.getString("ZIP_ERROR"));
            }
        }

        return success;
    }

private void handleError(String message)
{
    try {
        m_ExecutorUtils.handleError(2, message, null);
    } catch (ScriptException e) {}
}

    /**
    * Do final cleanup
    */
    private void cleanup()
    {
        m_LogStream.close();
        try {
            m_OutStream.close();
        } catch (IOException e) {
             if (Trace.isTracing(83)) Trace.println(83, "Error to close outStream.");
        }

        //delete all the temporary files
        for (int i=0; i<FILES.length; i++) {
            (new File(m_Path, FILES[i])).delete();
        }
        File path = new File(m_Path);
        if (path != null) {
            path.delete();
            if (Trace.isTracing(83)) Trace.println(83, "Deleted temp path");
        }
    }
}
