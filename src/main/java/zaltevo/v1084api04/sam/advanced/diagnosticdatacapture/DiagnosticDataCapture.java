package zaltevo.v1084api04.sam.advanced.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.scriptengine.ExecutorUtils;
import zaltevo.v1084api04.symbol.DdcLogData;
import zaltevo.v1084api04.symbol.DdcLogDataReturned;
import zaltevo.v1084api04.symbol.DdcTag;
import zaltevo.v1084api04.symbol.ReturnCode;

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
 * DiagnosticDataCapture
 * This InternalFunction collects logs from the controllers of an array and saves it in a zip file.
 */
public class DiagnosticDataCapture{

    public static final int OK = 0;
    public static final int ERROR = -1;

    // list of files to add to zip file
    private static final String[] FILES =
    {
        Resource.getString("FILENAME_CONTROLLER_A"),
        Resource.getString("FILENAME_CONTROLLER_B"),
        Resource.getString("FILENAME_LOG")
    };

    private static final int FILENAME_CONTROLLER_A = 0;
    private static final int FILENAME_CONTROLLER_B = 1;
    private static final int FILENAME_LOG = 2;
    private static final int IO_BUFFER_SIZE = 1024;

    private StorageArrayFacade m_Facade;
    private String m_FileName;
    private ExecutorUtils m_ExecutorUtils;
    private String m_Path;
    private FileOutputStream m_OutStream;
    private PrintStream m_LogStream;
    private String m_ErrorString;

    /**
     * Constructor
     * @param facade The StorageArrayFacade
     * @param dirName The name of the zip file to create
     */
    public DiagnosticDataCapture(StorageArrayFacade facade, String dirName, ExecutorUtils executorUtils)
    {
        m_LogStream = null;
        m_Facade = facade;
        m_FileName = dirName;
        m_ExecutorUtils = executorUtils;
        m_Path = null;
        m_OutStream = null;
        m_LogStream = null;
        m_ErrorString = "";
    }

    /**
     * Collects the available diagnostic data from the controllers of the storage array.
     * The data is aggregated and saved as a zip file.
     * @return <code>OK</code> if the method was able to complete
     * <br><code>ERROR</code> otherwise
     */
    public int getData()
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        int retValue = OK;
        boolean atLeastOneOK = false;
        boolean isZipped = false;

        DdcTag ddcTag = info.getDdcTag();

        if (Trace.isTracing(90)) Trace.println(90, "getData() called");

        if (ddcTag.getValue() == 0)
        {
            if (Trace.isTracing(90)) Trace.println(90, "DDC_NULL_TAG in getData");
            m_ErrorString = Resource.getString("DDC_TAG_NULL");
            retValue = ERROR;
        }
        else
        {
            try
            {
                if (Trace.isTracing(90)) Trace.println(90, "ddcTag=" + ddcTag.getValue());
                initialize();
            }
            catch (IOException ioe)
            {
                if (Trace.isTracing(90)) Trace.println(90, "Create temp dir or files error.");
                retValue = ERROR;
                m_ErrorString = Resource.getString("FILE_OPEN_ERROR");
                Trace.printStackTrace(90, ioe);
            }

            if (retValue == OK)
            {
                ControllerInfo[] controllers = info.getControllerInfos();

                if (Trace.isTracing(90)) Trace.println(90, "Number of controllers: " + controllers.length);
                for(int i = 0; i < controllers.length; i++)
                {
                    boolean atLeastOne = getDataForController(controllers[i], ddcTag);
                    atLeastOneOK = atLeastOneOK || atLeastOne;
                }
                isZipped = createZipFile();
                if (atLeastOneOK && isZipped)
                {
                    try
                    {
                        if (Trace.isTracing(90)) Trace.println(90, "After save data, is to reset.");
                        m_Facade.resetDiagnosticData(ddcTag);
                    }
                    catch (ManagementOperationFailedException mof)
                    {
                        if (Trace.isTracing(90))
                        {
                            Trace.println(90, "MOF when Reset after save fails, return code: " +
                                          mof.getJALReturnCode().getValue());
                        }
                        m_ErrorString = JALUtil.getErrorString(mof.getJALReturnCode());
                        Trace.printStackTrace(90, mof);
                    }
                }
                cleanup();
            }
        }
        return retValue;
    }

    /**
     * Creates the temporary directory and files needed for diagnostic data capture.
     * @exception java.io.IOException   If temporary files and directory cannot created.
     */
    private void initialize() throws java.io.IOException
    {
        File dirFile = new File(m_FileName);
        // temporary directory name
        // (note: prefix cannot be less than 3 characters)
        String prefix = Resource.getString("TEMP_FILE_PREFIX");
        // create a temporary file to obtain a unique name for the directory
        File pathFile = File.createTempFile(prefix, "", dirFile.getParentFile());

        // the temporary directory must not exist
        if (pathFile.exists())
        {
            pathFile.delete();
        }

        pathFile.mkdir();
        if (Trace.isTracing(90)) Trace.println(90, "Created temp dir");

        m_Path = pathFile.getCanonicalPath();
        // Set up the log PrintStream
        m_LogStream = new PrintStream(new FileOutputStream(new File(m_Path, FILES[FILENAME_LOG])));
        m_LogStream.println(DateFormat.getDateTimeInstance().format(new Date()));
        m_LogStream.println();
        if (Trace.isTracing(90)) Trace.println(90, "Created log stream.");
        m_OutStream = new FileOutputStream(m_FileName);
        if (Trace.isTracing(90)) Trace.println(90, "Created out stream.");
    }

    /**
     * Call getDdcLog repeatedly to obtain data for the specified controller
     * @param controller the ControllerInfo corresponding to the current controller
     * @param ddcTag a handle to the location of the diagnostic data
     * @return true if data was collected
     */
    private boolean getDataForController(ControllerInfo controller, DdcTag ddcTag)
    {
        FileOutputStream outputStream = null;
        DdcLogDataReturned log = null;
        boolean anyDataThisController = false;
        String controllerName = controller.getControllerSlotName();
        File controllerFile = null;
        int i = 0;

        if (Trace.isTracing(90)) Trace.println(90, "getDataForController " + controllerName);

        // name zip file entry based on A-side or B-side controller
        if (controller.getLocationInfo().getSlot() == 1)
        {
            controllerFile = new File(m_Path, FILES[FILENAME_CONTROLLER_A]);
        }
        else
        {
            controllerFile = new File(m_Path, FILES[FILENAME_CONTROLLER_B]);
        }

        try
        {
            outputStream = new FileOutputStream(controllerFile);
            ReturnCode getResult = new ReturnCode(1);
            boolean isLastChunk = false;
            DdcLogData logData = null;
            i = 1; // start with chunk id 1
            // Retrieve log data chunk by chunk and write to temporary zip file.
            // The write() method may throw an IOException.
            while(!isLastChunk)
            {
                log = m_Facade.getDdcLog(ddcTag, i, controller);
                getResult = log.getReturnCode();
                if (getResult.getValue() == 1)
                {
                    logData = log.getDdcLogData();
                    isLastChunk = logData.getLastChunk();
                    outputStream.write(logData.getLogData());
                }
                else
                {
                    if (Trace.isTracing(90))
                    {
                        Trace.println(90, "Return code not OK.");
                    }
                    break;
                }
                i++;
            }
            anyDataThisController = isLastChunk;
        }
        catch (IOException ioe)
        {
            if (Trace.isTracing(90))
            {
                Trace.println(90, "IOException to open data file or write data.");
            }
            m_ErrorString = "WRITE_DATA_ERROR";
            Trace.printStackTrace(90, ioe);
        }
        catch (ManagementOperationFailedException mof)
        {
            // can get this exception after some data is returned
            m_LogStream.println(Resource.getString("DDC_TAG") + ddcTag.getValue());
            m_LogStream.println(Resource.getString("CONTROLLER") + controllerName);
            m_LogStream.println(Resource.getString("CHUNK_NUMBER") + i);
            m_LogStream.println(Resource.getString("MOF") + mof.getJALReturnCode().getValue());
            m_ErrorString = JALUtil.getErrorString(mof.getJALReturnCode());
            Trace.printStackTrace(90, mof);
        }
        finally
        {
            try
            {
                if (outputStream != null)
                {
                    outputStream.close();
                }
            }
            catch (IOException ie) {}
            if (!anyDataThisController)
            {
                if (Trace.isTracing(90))
                {
                    Trace.println(90, "To delete a dq file.");
                }
                if (controllerFile.exists()) controllerFile.delete();
            }
        }

        return anyDataThisController;
    }

    /**
     * Create the compressed zip file for diagnostic data capture.
     */
    private boolean createZipFile()
    {
        FileInputStream inputStream = null;
        ZipOutputStream zipStream = null;

        // variables to hold input from the bytes read from the file
        byte[] input = new byte[IO_BUFFER_SIZE];
        int bytesRead;

        // the entry in the zip archive to insert
        ZipEntry entry = null;

        // the current file that the current zip entry is from
        File currentFile = null;

        // Create the ZIP file
        zipStream = new ZipOutputStream(m_OutStream);
        boolean isZipped = true;

        // Compress the files
        for (int i = 0; i < FILES.length; i++)
        {
            currentFile = new File(m_Path, FILES[i]);
            if (!currentFile.exists() || !currentFile.isFile() || !currentFile.canRead())
            {
                continue;
            }
            try
            {
                // Open the controller file to be added to zip
                inputStream = new FileInputStream(currentFile);
                // Add ZIP entry to output stream.
                entry = new ZipEntry((String) FILES[i]);
                // Set the file size
                entry.setSize(currentFile.length());
                // Set the modification time for this file
                entry.setTime(currentFile.lastModified());
                zipStream.putNextEntry(entry);

                while ((bytesRead = inputStream.read(input)) != -1)
                {
                    zipStream.write(input, 0, bytesRead);
                }

                zipStream.closeEntry();

                inputStream.close();
            }
            catch (IOException ioe)
            {
                isZipped = false;
                if (Trace.isTracing(90))
                {
                    Trace.println(90, "Error to zip file: " + FILES[i]);
                }
                m_ErrorString = "ZIP_ERROR";
                Trace.printStackTrace(90, ioe);
            }
            if (Trace.isTracing(90))
            {
                Trace.println(90, "Zipped " + FILES[i]);
            }
        }
        try
        {
            if (zipStream != null)
            {
                zipStream.close();
            }
        }
        catch (IOException ioe)
        {
            isZipped = false;
            if (Trace.isTracing(90))
            {
                Trace.println(90, "Error to close zip file.");
            }
            m_ErrorString = "ZIP_ERROR";
        }
        return isZipped;
    }

    /**
     * Clean up the temporary directories and files used to create the zip file.
     */
    private void cleanup()
    {
        m_LogStream.close();
        try
        {
            m_OutStream.close();
        }
        catch (IOException ioe)
        {
            if (Trace.isTracing(90))
            {
                Trace.println(90, "Error to close outStream.");
            }
        }
        for (int i = 0; i < FILES.length; i++)
        {
            new File(m_Path, FILES[i]).delete();
        }
        File pathFile = new File(m_Path);

        if (pathFile != null)
        {
            pathFile.delete();
            if (Trace.isTracing(90))
            {
                Trace.println(90, "Deleted temp path");
            }
        }
    }

    public String getErrorString()
    {
        return m_ErrorString;
    }
}
