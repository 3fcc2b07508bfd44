/*
 * Collects diagnostic data from the controllers behind the facade and saves it as a zip file.
 * getData checks the DDC tag, and initialize then creates a temporary directory next to the zip, a
 * timestamped log file inside it, and the zip output stream. getDataForController downloads each
 * controller's log, chunk by chunk, into a file for its slot. createZipFile packs whichever of the
 * three files exist, and cleanup closes the streams and deletes the temporary files. The data on
 * the array is reset only if at least one controller was read completely and the zip was written.
 */
package zaltevo.v1153api1.sam.advanced.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.scriptengine.ExecutorUtils;
import zaltevo.v1153api1.symbol.DdcLogData;
import zaltevo.v1153api1.symbol.DdcLogDataReturned;
import zaltevo.v1153api1.symbol.DdcTag;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DiagnosticDataCapture {

    // *** static constants ***

    public static final int OK = 0;

    public static final int ERROR = -1;


    // *** static data ****

    private static final String[] FILES = { Resource.getString("FILENAME_CONTROLLER_A"),
                                            Resource.getString("FILENAME_CONTROLLER_B"),
                                            Resource.getString("FILENAME_LOG")};

    /**
     * These are indexes into FILES. The two controller entries are chosen by slot in
     * getDataForController, and all three are walked in order by createZipFile and cleanup.
     */
    private static final int FILENAME_CONTROLLER_A = 0;

    private static final int FILENAME_CONTROLLER_B = 1;

    private static final int FILENAME_LOG = 2;

    /**
     * This is the block size used when copying each temporary file into the zip stream.
     */
    private static final int IO_BUFFER_SIZE = 1024;


    // *** instance variables ***

    private StorageArrayFacade m_Facade;

    private String m_FileName;

    private ExecutorUtils m_ExecutorUtils;

    /**
     * This is the canonical path of the temporary directory. It is set by initialize and read by
     * every later step, so those steps must run after initialize.
     */
    private String m_Path;

    /**
     * This stream is opened on m_FileName in initialize. createZipFile wraps it and cleanup closes
     * it.
     */
    private FileOutputStream m_OutStream;

    /**
     * This log is written to the temporary directory and later zipped as the third entry. It
     * records the details of each controller download that fails with a management error.
     */
    private PrintStream m_LogStream = null;

    /**
     * It stays empty unless something fails. Each new failure overwrites the message from an
     * earlier one, so only the last is reported.
     */
    private String m_ErrorString;


    // *** public methods ***

    /**
     * Contructor.
     * @param facade a facade of controller.
     * @param fileName the path and name of zip file.
     * @param executorUtils an <code>ExecutorUtils</code>.
     */
    public DiagnosticDataCapture (StorageArrayFacade facade, String fileName,
                                      ExecutorUtils executorUtils) {
        m_Facade        = facade;
        m_FileName      = fileName;
        m_ExecutorUtils = executorUtils;

        m_Path          = null;
        m_OutStream     = null;
        m_LogStream     = null;

        m_ErrorString   = "";
    }

    /**
     * Save the diagnostic data to <code>fileName</code> in zip format.
     * It will be reset if the data are saved.
     * @return ERROR if the DDC tag is null, the files cannot be created or no data could be saved, OK otherwise.
     */
    public int getData() {

        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        DdcTag ddcTag = saInfo.getDdcTag();
        boolean isDataSaved = false;

        if (Trace.isTracing(90))
            Trace.println(90, "getData() called");

        // A tag value of 0 means there is no captured data. The method returns before any file is
        // created, so no cleanup is needed here.
        if (ddcTag.getValue() == 0) {
            if (Trace.isTracing(90))
                Trace.println(90, "DDC_NULL_TAG in getData");
            m_ErrorString = Resource.getString("DDC_TAG_NULL");
            return ERROR;
        }
        try {
            if (Trace.isTracing(90))
                Trace.println(90, "ddcTag=" + ddcTag.getValue());
            // This has to run before the controller loop, because getDataForController writes into
            // m_Path and m_LogStream.
            initialize();
        }
        catch (IOException ioe) {
            if (Trace.isTracing(90))
               Trace.println(90, "Create temp dir or files error.");
            m_ErrorString = Resource.getString("FILE_OPEN_ERROR");
            Trace.printStackTrace(90, ioe);
            return ERROR;
        }

        ControllerInfo[] controllerInfos = saInfo.getControllerInfos();
        if (Trace.isTracing(90))
            Trace.println(90, "Number of controllers: " + controllerInfos.length);

        for (int i = 0; i < controllerInfos.length; i++) {
            boolean success = getDataForController(controllerInfos[i], ddcTag);
            // The results are ORed together, so one complete controller is enough. For example, A
            // succeeding and B failing still gives true.
            isDataSaved = isDataSaved || success;
        }

        boolean success = createZipFile();
        // The zip is built even when no controller succeeded, so the log still gets archived. A
        // zip failure turns the whole result into ERROR and also skips the reset.
        isDataSaved = isDataSaved && success;

        if (isDataSaved) {
            // Reset the diagnostic data.
            try {
                if (Trace.isTracing(90))
                    Trace.println(90, "After save data, is to reset.");
                // The reset happens only after the zip is written, so the data is not discarded
                // unsaved. If the reset fails, the error string is set, but the method still
                // returns OK.
                m_Facade.resetDiagnosticData(ddcTag);
            }
            catch (ManagementOperationFailedException mofe) {
                if (Trace.isTracing(90))
                    Trace.println(90,
                    "MOF when Reset after save fails, return code: " + mofe.getJALReturnCode().getValue());
                m_ErrorString = JALUtil.getErrorString(mofe.getJALReturnCode());
                Trace.printStackTrace(90, mofe);
            }
        }

        // This runs on every path after initialize succeeded, so the temporary directory is always
        // removed.
        cleanup();

        return isDataSaved ? OK : ERROR;
    }

    private void initialize() throws IOException {
        File zipFile = new File(m_FileName);
        // createTempFile reserves a unique name in the zip's parent directory, or in the default
        // temp directory if the parent is null. The file is then deleted so the same name can be
        // reused for a directory.
        File tempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"),
                                            "",
                                            zipFile.getParentFile());
        if (tempPath.exists()) {
            // Deletes the file.
            tempPath.delete();
        }
        tempPath.mkdir();
        if (Trace.isTracing(90))
            Trace.println(90, "Created temp dir");
        m_Path = tempPath.getCanonicalPath();
        m_LogStream = new PrintStream(new FileOutputStream(
                            new File(m_Path, FILES[FILENAME_LOG])));
        // The first line of the log is the capture time in the default locale format, followed by
        // a blank line.
        m_LogStream.println(DateFormat.getDateTimeInstance().format(new Date()));
        m_LogStream.println();
        if (Trace.isTracing(90))
            Trace.println(90, "Created log stream.");
        // This creates or truncates the target zip now. A file that cannot be opened is therefore
        // reported as FILE_OPEN_ERROR before any data is fetched.
        m_OutStream = new FileOutputStream(m_FileName);
        if (Trace.isTracing(90))
            Trace.println(90, "Created out stream.");
    }

    private boolean getDataForController(ControllerInfo controller, DdcTag ddcTag) {

        int chunk = 0;
        FileOutputStream outStream = null;
        ReturnCode returnCode = null;
        boolean isLastChunk = false;
        String slotName = controller.getControllerSlotName();
        if (Trace.isTracing(90))
            Trace.println(90, "getDataForController " + slotName);
        /*
         * Selects the output file by the controller's slot.
         */
        File outFile;
        // Slot 1 maps to the controller A file, and any other slot value maps to the controller B
        // file.
        if (controller.getLocationInfo().getSlot() == 1)
            outFile = new File(m_Path, FILES[FILENAME_CONTROLLER_A]);
        else
            outFile = new File(m_Path, FILES[FILENAME_CONTROLLER_B]);
        try {
            outStream = new FileOutputStream (outFile);
            returnCode = new ReturnCode(ReturnCode.RETCODE_OK);
            isLastChunk = false;
            chunk = 1;
            // Chunks are numbered from 1. The loop stops when a chunk is flagged as the last one,
            // or when the return code is not OK. In the second case isLastChunk is still false,
            // which marks the download as failed.
            while (!isLastChunk) {
                DdcLogDataReturned ddcLog = m_Facade.getDdcLog(ddcTag, chunk, controller);
                if (ddcLog.getReturnCode().getValue() != ReturnCode.RETCODE_OK) {
                    // Not a valid chunk. Stop here.
                    if (Trace.isTracing(90))
                        Trace.println(90, "Return code not OK.");
                    break;
                }
                else {
                    DdcLogData data = ddcLog.getDdcLogData();
                    isLastChunk = data.getLastChunk();
                    outStream.write(data.getLogData());
                }
                chunk++;
            }
            // The finally block still runs after this return. It closes the stream and keeps the
            // file, because isLastChunk is true.
            return isLastChunk;
        }
        catch (IOException e) {
            if (Trace.isTracing(90))
                Trace.println(90, "IOException to open data file or write data.");
            m_ErrorString = "WRITE_DATA_ERROR";
            Trace.printStackTrace(90, e);
        }
        catch (ManagementOperationFailedException mofe) {
            // The tag, slot, chunk number and return code go into the log, so the failure is
            // recorded inside the zip.
            m_LogStream.println(Resource.getString("DDC_TAG") + ddcTag.getValue());
            m_LogStream.println(Resource.getString("CONTROLLER") + slotName);
            m_LogStream.println(Resource.getString("CHUNK_NUMBER") + chunk);
            m_LogStream.println(Resource.getString("MOF") + mofe.getJALReturnCode().getValue());
            m_ErrorString = JALUtil.getErrorString(mofe.getJALReturnCode());
            Trace.printStackTrace(90, mofe);
        }
        finally {
            if (outStream != null) {
                try {
                    outStream.close();
                }
                catch (IOException ioe) {}
            }
            // A partial file is deleted here. exists() is then false in createZipFile, and an
            // incomplete controller log never enters the archive.
            if (!isLastChunk) {
                // Error occurs.
                if (Trace.isTracing(90))
                    Trace.println(90, "To delete a dq file.");
                if (outFile.exists()) {
                    outFile.delete();
                }
            }
        }
        // This is reached only after an exception was caught. It returns whatever isLastChunk held
        // at that point.
        return isLastChunk;
    }

    private boolean createZipFile() {
        File currentFile = null;
        FileInputStream inStream = null;
        byte[] buffer = new byte[IO_BUFFER_SIZE];
        int length;
        ZipEntry zipEntry = null;
        // Every entry is written through m_OutStream, which targets the file at m_FileName.
        ZipOutputStream zipStream = new ZipOutputStream(m_OutStream);
        boolean success = true;
        for (int i = 0; i < FILES.length; i++) {
            currentFile = new File(m_Path, FILES[i]);
            // Controller files removed after a failed download, or never created, are skipped. The
            // log file is normally present.
            if (currentFile.exists() && currentFile.isFile() && currentFile.canRead()) {
                try {
                    inStream = new FileInputStream(currentFile);
                    zipEntry = new ZipEntry(FILES[i]);
                    zipEntry.setSize(currentFile.length());
                    zipEntry.setTime(currentFile.lastModified());
                    zipStream.putNextEntry(zipEntry);

                    // read returns -1 at the end of the file. Only the bytes actually read are
                    // written, so a final partial block is copied correctly.
                    while ((length = inStream.read(buffer)) != -1) {
                        zipStream.write(buffer, 0, length);
                    }

                    zipStream.closeEntry();
                    inStream.close();
                }
                catch (IOException ioe) {
                    // A failure on one file does not stop the remaining files from being zipped,
                    // but the whole result becomes false.
                    success = false;
                    if (Trace.isTracing(90))
                        Trace.println(90, "Error to zip file: " + FILES[i]);
                    m_ErrorString = "ZIP_ERROR";
                    Trace.printStackTrace(90, ioe);
                }
                if (Trace.isTracing(90))
                    Trace.println(90, "Zipped " + FILES[i]);
            }
        }
        if (zipStream != null) {
            try {
                // Closing finishes the archive. If the close fails, the result is false even
                // though every entry was written.
                zipStream.close();
            }
            catch (IOException ioe) {
                success = false;
                if (Trace.isTracing(90))
                    Trace.println(90, "Error to close zip file.");
                m_ErrorString = "ZIP_ERROR";
            }
        }
        return success;
    }

    private void cleanup() {
        // This assumes initialize succeeded, because both streams and m_Path are dereferenced
        // here.
        m_LogStream.close();
        try {
            m_OutStream.close();
        }
        catch (IOException ioe) {
            if (Trace.isTracing(90))
                Trace.println(90, "Error to close outStream.");
        }
        // All three names are deleted. For a file that does not exist, delete simply returns
        // false.
        for (int i = 0; i < FILES.length; i++) {
            File currentFile = new File(m_Path, FILES[i]);
            currentFile.delete();
        }
        File tempPath = new File(m_Path);
        if (tempPath != null) {
            // The directory can only be removed once it is empty, which is why the files are
            // deleted first.
            tempPath.delete();
            if (Trace.isTracing(90))
                Trace.println(90, "Deleted temp path");
        }
    }

    /**
     * Gets the error message.
     * @return the error message.
     */
    public String getErrorString() {
        // The result is an empty string when no failure has occurred.
        return m_ErrorString;
    }

}
