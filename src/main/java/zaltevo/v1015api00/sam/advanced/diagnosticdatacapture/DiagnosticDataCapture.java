/*
 * Captures a storage array's diagnostic data into one zip file. getData reads the array's DDC tag
 * and rejects a zero tag. initialize then makes a temporary directory beside the target file,
 * opens a timestamped log there and opens the target for output. Each controller's log is fetched
 * chunk by chunk into a per-slot file in that directory, and createZipFile packs whichever of the
 * three fixed files exist into the target. cleanup closes the streams and deletes the temporary
 * files and directory; errorString holds the latest error text for callers.
 */
package zaltevo.v1015api00.sam.advanced.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.scriptengine.ExecutorUtils;
import zaltevo.v1015api00.symbol.DdcLogData;
import zaltevo.v1015api00.symbol.DdcLogDataReturned;
import zaltevo.v1015api00.symbol.DdcTag;
import zaltevo.v1015api00.symbol.ReturnCode;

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
 * DiagnosticDataCapture does the actual work of saving diagnostic data.
 */

public class DiagnosticDataCapture {
    /**
     * Return values of getData; callers read getErrorString for details when ERROR comes back.
     */
    public static final int OK    = 0;
    public static final int ERROR = -1;

    /**
     * Entry names inside the zip, in the order the index constants below expect; createZipFile and
     * cleanup walk the whole array, so a new file name needs a matching index constant here.
     */
    private static final String[] FILES = {
            Resource.getString("FILENAME_CONTROLLER_A"),
            Resource.getString("FILENAME_CONTROLLER_B"),
            Resource.getString("FILENAME_LOG")
    };

    private static final int FILENAME_CONTROLLER_A = 0;
    private static final int FILENAME_CONTROLLER_B = 1;
    private static final int FILENAME_LOG = 2;
    /**
     * Copy buffer size used when streaming each file into the zip.
     */
    private static final int IO_BUFFER_SIZE = 1024;


    private StorageArrayFacade facade;
    private String fileName;
    private ExecutorUtils executorUtils;

    /**
     * Canonical path of the temporary directory, null until initialize succeeds; every
     * per-controller file and the log live under it.
     */
    private String path;
    /**
     * Stream on the target file opened by initialize; createZipFile wraps it and cleanup closes
     * it.
     */
    private FileOutputStream outStream;
    private PrintStream logStream = null;

    /**
     * Starts empty and is overwritten by each later failure, so it holds only the most recent
     * error.
     */
    private String errorString;

/**
 * Constructor. 
 * @param facade provides remote access to a single storage array
 * @param fileName where to save the data
 * @param executorUtils local utilities 
 */
    public DiagnosticDataCapture( StorageArrayFacade facade,
                                  String fileName,
                                  ExecutorUtils executorUtils ) {
        this.facade = facade;
        this.fileName = fileName;
        this.executorUtils = executorUtils;

        this.path = null;
        this.outStream = null;
        this.logStream = null;

        this.errorString = "";
    }

/**
 * collects data for the selected data capture file and saves it to disk.
 */
    public int getData() {
        // Becomes true if any controller's data was saved completely.
        boolean returnValue = false;
        boolean savedChunks = false;
        boolean savedFile   = true;

        StorageArrayInfo storageArrayInfo = facade.getStorageArrayInfo();
        DdcTag ddcTag = storageArrayInfo.getDdcTag();

        if (Trace.isTracing(90)) {
            Trace.println(90, "getData() called" );
        }

        // A zero tag is rejected before anything is created on disk, so nothing needs cleaning up
        // on this path.
        if (ddcTag.getValue() == 0 ) {

            if (Trace.isTracing(90)) {
                Trace.println(90, "DDC_NULL_TAG in getData" );
            }

            this.errorString = Resource.getString("DDC_TAG_NULL");
            return ERROR;
        }

        try {
            if (Trace.isTracing(90)) {
                Trace.println(90, "ddcTag=" + ddcTag.getValue() );
            }

            // Must run before the controller loop, because controller files are written under path
            // and fetch failures are written to logStream.
            initialize();
        }
        catch (IOException ex) {
            if (Trace.isTracing(90)) {
                Trace.println(90, "Create temp dir or files error." );
            }
            //Error to create files
            this.errorString = Resource.getString("FILE_OPEN_ERROR");
            Trace.printStackTrace(90, ex);
            return ERROR;
        }

        ControllerInfo controllerInfos[] = storageArrayInfo.getControllerInfos();
        if (Trace.isTracing(90)) {
            Trace.println(90, "Number of controllers: "
                          + controllerInfos.length );
        }

        // true if data of at least one controller was saved
        for ( int i = 0; i < controllerInfos.length; i++ ) {
            // Every controller is tried, even after one succeeds; for example, if A saves and B
            // fails, returnValue ends up true.
            savedChunks = getDataForController( controllerInfos[i], ddcTag );
            returnValue = returnValue || savedChunks;
        }

        // The zip is built even when no controller was saved; in that case only the files that
        // still exist, such as the log, go into it.
        savedFile = createZipFile();

        //If reset fail still to clean up.
        if( returnValue && savedFile ) {
            try {
                if (Trace.isTracing(90)) {
                    Trace.println(90, "After save data, is to reset." );
                }
                // The array's diagnostic data is reset only after a successful save, so data that
                // was not captured is not discarded.
                facade.resetDiagnosticData( ddcTag );
            }
            catch (ManagementOperationFailedException ex) {
                if (Trace.isTracing(90)) {
                    Trace.println(90, "MOF when Reset after save fails, return code: "
                                  +ex.getJALReturnCode().getValue() );
                }
                // A failed reset only sets errorString; the method can still return OK because the
                // result depends only on returnValue and savedFile.
                this.errorString = JALUtil.getErrorString(ex.getJALReturnCode());
                Trace.printStackTrace(90, ex);
            }
        }

        // Runs on both success and failure after initialize, removing the temporary directory and
        // its files.
        cleanup();

        return ( returnValue && savedFile ) ? OK : ERROR;
    }

/**
 * allocates storage for data
 */
    private void initialize() throws IOException {
        // The temporary directory is created in the target file's parent directory; if fileName
        // has no parent, createTempFile falls back to the system temporary directory.
        File output = new File(this.fileName);
        File tempFile = File.createTempFile(
            Resource.getString("TEMP_FILE_PREFIX"),
            "",
            output.getParentFile());

        // createTempFile creates a file on the disk, so we delete it
        // and create a path instead of a file
        if (tempFile.exists()) {
            tempFile.delete();
        }

        tempFile.mkdir();
        if (Trace.isTracing(90)) {
            Trace.println(90, "Created temp dir" );
        }

        // Stored as a canonical path, so later File(path, name) calls resolve the same directory.
        this.path = tempFile.getCanonicalPath();

        //FileOutputStream throws FileNotFoundException that is a child of IOException
        this.logStream = new PrintStream(
            new FileOutputStream(new File(this.path, FILES[FILENAME_LOG])));

        // The log opens with the current date and time and a blank line; getDataForController
        // appends failure details below.
        logStream.println(DateFormat.getDateTimeInstance().format(new Date()));
        logStream.println();
        if (Trace.isTracing(90)) {
            Trace.println(90, "Created log stream." );
        }

        // Opening the target here truncates any existing file of that name before any data has
        // been fetched.
        this.outStream = new FileOutputStream(this.fileName);
        if (Trace.isTracing(90)) {
            Trace.println(90, "Created out stream." );
        }
    }

/**
 * gets the data portion of the desired capture file
 * for one controller from the storage array
 *
 * return true if the file was saved; otherwise false
 * 
 * @param controllerInfo whose data will be got
 * @param ddcTag identifies the type of file
 */
    private boolean getDataForController( ControllerInfo controllerInfo ,
                                       DdcTag ddcTag ) {
        // Doubles as the return value and as the flag that tells the finally block whether to keep
        // the file.
        boolean isLastChunk = false;
        int chunkNumber = 0;
        DdcLogDataReturned ddcLogDataReturned = null;
        DdcLogData ddcLogData = null;
        FileOutputStream fileStream = null;

        String controller = controllerInfo.getControllerSlotName();
        if (Trace.isTracing(90)) {
            Trace.println(90, "getDataForController "+controller);
        }

        File currentFile;
        // Slot 1 maps to the controller A file; any other slot maps to the controller B file.
        if (controllerInfo.getLocationInfo().getSlot() == 1) {
            currentFile = new File(this.path, FILES[FILENAME_CONTROLLER_A]);
        }
        else {
            currentFile = new File(this.path, FILES[FILENAME_CONTROLLER_B]);
        }

        try {
            fileStream = new FileOutputStream( currentFile );
            ReturnCode returnCode = new ReturnCode(1);
            // Chunks are requested starting at 1 and counting up.
            chunkNumber = 1;

            while (isLastChunk == false) {
                // Example: if chunks 1 and 2 report lastChunk false and chunk 3 reports true, all
                // three are appended in order and the loop ends with isLastChunk true.
                ddcLogDataReturned = facade.getDdcLog(ddcTag, chunkNumber, controllerInfo);
                returnCode = ddcLogDataReturned.getReturnCode();
                // Only a return code of 1 writes the chunk; any other value ends the loop with
                // isLastChunk false, so the partial file is deleted below.
                if (returnCode.getValue() == 1) {
                    ddcLogData = ddcLogDataReturned.getDdcLogData();
                    isLastChunk = ddcLogData.getLastChunk();
                    fileStream.write(ddcLogData.getLogData());
                }
                else {
                    if (Trace.isTracing(90)) {
                        Trace.println(90, "Return code not OK." );
                    }
                    break;
                }

                ++chunkNumber;
            }
        }
        catch (IOException ex) {
            if (Trace.isTracing(90)) {
                Trace.println(90, "IOException to open data file or write data." );
            }
            //Write data error
            this.errorString =  "WRITE_DATA_ERROR";
            Trace.printStackTrace(90, ex);
        }
        catch (ManagementOperationFailedException ex) {
            //getDdcLog fail
            this.logStream.println(
                Resource.getString("DDC_TAG")+ddcTag.getValue());
            this.logStream.println(
                Resource.getString("CONTROLLER")+controller);
            this.logStream.println(
                Resource.getString("CHUNK_NUMBER")+chunkNumber);
            this.logStream.println(
                Resource.getString("MOF")+ex.getJALReturnCode().getValue());

            // The tag, controller, chunk number and return code written above go into the log
            // file, so the zip records which request failed.
            this.errorString = JALUtil.getErrorString(ex.getJALReturnCode());
            Trace.printStackTrace(90, ex);
        }
        finally {
            // The stream is closed before any delete, and an error on close is ignored.
            if( fileStream != null ) {
                try { fileStream.close(); } catch ( IOException ex ) { }
            }

            // A partial file is deleted whenever the last chunk was not reached, so the zip only
            // ever holds complete controller logs.
            if( isLastChunk == false ) {
                if (Trace.isTracing(90)) {
                    Trace.println(90, "To delete a dq file." );
                }

                if( currentFile.exists() ) {
                    currentFile.delete();
                }
            }
        }

        return isLastChunk;
    }

/**
 * assembles all the controller chunks
 * and saves it
 * return true if saved successfully
 */
    private boolean createZipFile() {
        FileInputStream inStream = null;
        byte[] buf = new byte[IO_BUFFER_SIZE];
        ZipEntry zipEntry = null;
        // Wraps the target stream, so closing the zip also closes outStream.
        ZipOutputStream zipOutStream = new ZipOutputStream(this.outStream);

        int len;
        File file;
        boolean returnValue = true;

        //Making zip file
        for ( int i = 0; i < FILES.length; i++ ) {

            file = new File(this.path, FILES[i]);
            // Files that are absent, such as a deleted partial controller file, are skipped rather
            // than treated as errors.
            if (file.exists() && file.isFile() && file.canRead()) {

                try {
                    inStream = new FileInputStream(file);
                    zipEntry = new ZipEntry(FILES[i]);
                    zipEntry.setSize(file.length());
                    zipEntry.setTime(file.lastModified());

                    zipOutStream.putNextEntry(zipEntry);

                    while( (len = inStream.read(buf)) != -1 ) {
                        zipOutStream.write(buf, 0, len);
                    }
                    zipOutStream.closeEntry();
                    inStream.close();
                }
                catch (IOException ex) {
                    //Zip file fail
                    returnValue = false;

                    if (Trace.isTracing(90)) {
                        Trace.println(90, "Error to zip file: "+FILES[i] );
                    }

                    this.errorString = "ZIP_ERROR";
                    Trace.printStackTrace(90, ex);
                }

                if (Trace.isTracing(90)) {
                    Trace.println(90, "Zipped " + FILES[i] );
                }
            }
        }

        try {
            if( zipOutStream != null ) {
                // Closing writes the zip's central directory, so a failure here makes the whole
                // archive unusable and the result false.
                zipOutStream.close();
            }
        }
        catch (IOException ex) {
            //Error to close zip file
            returnValue = false;
            if (Trace.isTracing(90)) {
                Trace.println(90, "Error to close zip file." );
            }

            this.errorString = "ZIP_ERROR";
        }

        return returnValue;
    }

    private void cleanup() {
        this.logStream.close();

        try {
            // outStream was already closed through the zip stream; closing a FileOutputStream a
            // second time has no effect.
            outStream.close();
        } catch ( IOException ex ) {
            if (Trace.isTracing(90)) {
                Trace.println(90, "Error to close outStream." );
            }
        }

        File file;
        // Deletes every fixed name; names that were never created or were already removed are just
        // skipped by File.delete.
        for ( int i = 0; i < FILES.length; i++ ) {
            file = new File(this.path, FILES[i]);
            file.delete();
        }

        // The directory goes last because File.delete cannot remove a non-empty directory.
        file = new File(this.path);
        if( file != null ) {
            file.delete();

            if (Trace.isTracing(90)) {
                Trace.println(90, "Deleted temp path" );
            }
        }
    }

    /**
     * Meaningful after getData returns ERROR, and also after a failed reset when getData returned
     * OK.
     */
    public String getErrorString() {
        return this.errorString;
    }

}
