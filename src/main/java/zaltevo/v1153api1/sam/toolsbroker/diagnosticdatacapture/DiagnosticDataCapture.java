/*
 * Captures a storage array's diagnostic data into a single zip file at the given path. getData
 * drives the run: it checks the array's DDC tag and calls initialize to make a temporary directory
 * holding a log file and to open the output file. It then pulls each controller's data chunk by
 * chunk into a per-controller file with getDataForController, zips the files through
 * createZipFile, and resets the diagnostic data on the array when capture and zip succeed. Finally
 * it calls cleanup to close streams and delete the temporary files. The fields m_Path, m_LogStream
 * and m_OutStream are set by initialize, so the other helpers must run after it, and errors go to
 * handleError instead of being thrown.
 */
package zaltevo.v1153api1.sam.toolsbroker.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.scriptengine.ExecutorUtils;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;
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

public class DiagnosticDataCapture
{   
    /**
     * Constructor.
     * 
     * @param facade StorageArrayFacade
     * @param fileName Output file name
     * @param utils ExecutorUtils used to report errors.
     */
    public DiagnosticDataCapture(StorageArrayFacade facade, String fileName,
        ExecutorUtils utils)
    {
        m_Facade          = facade;
        m_FileName        = fileName;
        m_ExecutorUtils   = utils;
        
        // The path and both streams stay null until initialize runs from getData; the helpers that
        // use them are only called after that.
        m_Path            = null;
        m_OutStream       = null;
        m_LogStream       = null;
    }

    /**
     * Determines if a DDC exists using the DDC tag.  If it does then a
     * temporary directory is created and the DDC is retrieved for each
     * controller.  The DDC information is written to an output stream.
     *
     * If the DDC information is successfully retrieved then the
     * Diagnostic data is reset.
     */
    public void getData()
    {
        // Combined result: 0 until some controller's capture completes, then 1; it is later
        // reduced to 0 if zipping fails, and only 1 triggers the reset.
        int  returnCode = 0;
        
        StorageArrayInfo storageArrayInfo =
            m_Facade.getStorageArrayInfo();

        DdcTag ddcTag = storageArrayInfo.getDdcTag();

        if(Trace.isTracing(83))
            Trace.println(83,
                "getData() called");

        // A tag value of zero means there is no capture to fetch; the run stops before any
        // temporary directory or output file is created.
        if(ddcTag.getValue() == 0)
        {
            if(Trace.isTracing(83))
            {
                Trace.println(
                    83,
                    "DDC_NULL_TAG in getData");
            }

            handleError(Resource.getString("DDC_TAG_NULL"));
            return;
        }
        else
        {
            try
            {
                
                if(Trace.isTracing(83))
                {
                    Trace.println(
                        83,
                        "ddcTag=" + ddcTag.getValue());
                }

                // Must succeed before any controller is read, because it sets m_Path and the log
                // and output streams those steps write to; on failure the method returns without
                // reading or zipping.
                initialize();
            }
            catch (IOException e)
            {
                if(Trace.isTracing(83))
                {
                    Trace.println(
                        83,
                        "Create temp dir or files error.");
                }

                handleError(Resource.getString("FILE_OPEN_ERROR"));
                Trace.printStackTrace(
                    83, e);
                return;
            }

            ControllerInfo[] controllerInfos =
                storageArrayInfo.getControllerInfos();

            if(Trace.isTracing(83))
                Trace.println(
                    83,
                    "Number of controllers: " + controllerInfos.length);

            for(int i = 0; i < controllerInfos.length; i++)
            {
                boolean  controllerReturnCode = 
                    getDataForController(controllerInfos[i], ddcTag);

                // Sticky OR: once any controller reports a complete capture the code stays 1.
                // Example with controllers A and B: A returns false, giving 0; B returns true, so
                // (0==0 && false) is false and the code becomes 1. With no controllers at all the
                // loop never runs and it stays 0.
                returnCode = ((returnCode == 0) && (controllerReturnCode ==
                    false)) ? 0 : 1;
            }

            // The zip is built even when no controller finished, so the output file then holds at
            // most the log entry.
            boolean  zipReturnCode = createZipFile();

            // Reset happens only when at least one controller completed and the zip was written
            // and closed without an I/O error; with A complete but a zip error, 1 becomes 0 and
            // the array data is kept.
            returnCode = ((returnCode == 1) && (zipReturnCode == true)) ? 
                1 : 0;

            if(returnCode == 1)
            {
                try
                {
                    if(Trace.isTracing(83))
                        Trace.println(
                            83,
                            "After save data, is to reset.");

                    m_Facade.resetDiagnosticData(ddcTag);
                }
                catch (ManagementOperationFailedException mof)
                {
                    if(Trace.isTracing(83))
                        Trace.println(
                        83,
                        "MOF when Reset after save fails, return code: "
                        + mof.getJALReturnCode().getValue());

                    handleError(JALUtil.getErrorString(
                        mof.getJALReturnCode()));
                    Trace.printStackTrace(
                        83, 
                        mof);
                }
            }
            // Reached on both the reset and no-reset paths so streams are closed and temporary
            // files removed.
            cleanup(); 
        } // ddcTag null check
    }
    
    /**
     * Create temporary directory, open files and create log stream
     * 
     * @throws IOException When there's an I/O error
     */
    private void initialize()
        throws IOException
    {
        File  myFullFile  = new File(m_FileName);

        // createTempFile is used only to claim a unique name next to the output file, or in the
        // default temporary directory when the output name has no parent; the file is then deleted
        // and a directory of the same name created in its place.
        File  tmpDir = File.createTempFile(Resource.getString(
            "TEMP_FILE_PREFIX"), "", myFullFile.getParentFile());

        if(tmpDir.exists())
            tmpDir.delete();

        tmpDir.mkdir();

        if(Trace.isTracing(83))
            Trace.println(
                83,
                "Created temp dir");

        // Stored in canonical form so every later File built from m_Path, including the deletes in
        // cleanup, refers to this directory.
        m_Path = tmpDir.getCanonicalPath(); //Save the temporary directory

        m_LogStream = new PrintStream(
            new FileOutputStream(new File(m_Path, FILES[FILENAME_LOG])));

        // The log starts with the local date and time and a blank line; getDataForController
        // appends failure details to it.
        m_LogStream.println(DateFormat.getDateTimeInstance().format(
            new Date()));

        m_LogStream.println();

        if(Trace.isTracing(83))
            Trace.println(
                83,
                "Created log stream.");

        // Opened last, truncating any existing file at m_FileName; createZipFile writes the
        // archive into this stream.
        m_OutStream = new FileOutputStream(m_FileName);

        if(Trace.isTracing(83))
            Trace.println(
                83,
                "Created out stream.");
    }

    /**
     * Use the DDC Tag to execute the API call to retrieve the
     * DDC information for the controller.  Write results to
     * respective controller output file.
     * 
     * @param controllerInfo ControllerInfo
     * @param ddcTag DDC Tag
     * @return True if the last chunk was retrieved and written, false otherwise
     */
    private boolean getDataForController(ControllerInfo controllerInfo,
        DdcTag ddcTag)
    {

        int  chunkNumber =0;
        FileOutputStream  outStream     = null;

        DdcLogDataReturned ddcLogDataReturned = null;
        DdcLogData         ddcLogData         = null;
        boolean            last               = false;
        ControllerInfo     controller         = controllerInfo;

        String  controllerName = controller.getControllerSlotName();

        if(Trace.isTracing(83))
            Trace.println(
            83,
            "getDataForController " + controllerName);

        File myFile;

        // Slot name "A" selects the controller A file; every other name, not only "B", goes to the
        // controller B file.
        if(controllerName.compareTo("A") == 0)
            myFile = new File(m_Path, FILES[FILENAME_CONTROLLER_A]);
        else
            myFile = new File(m_Path, FILES[FILENAME_CONTROLLER_B]);

        try
        {
            outStream = new FileOutputStream(myFile);
            ReturnCode  returnCode = new ReturnCode(ReturnCode.RETCODE_OK);
            last               = false;
            // Chunks are requested from 1 upward; the current number is also written to the log if
            // the facade call throws.
            chunkNumber        = 1;

            while (last == false)
            {
                ddcLogDataReturned = m_Facade.getDdcLog(ddcTag, chunkNumber,
                    controller);

                returnCode =
                    ddcLogDataReturned.getReturnCode();

                // Each OK chunk is appended in order, and last is set from the chunk before its
                // bytes are written; the loop ends on the chunk marked last. A non-OK return code
                // breaks out with last still false.
                if(returnCode.getValue() == ReturnCode.RETCODE_OK)
                {
                    ddcLogData = ddcLogDataReturned.getDdcLogData();
                    last       = ddcLogData.getLastChunk();
                    outStream.write(ddcLogData.getLogData());
                }
                else
                {
                    if(Trace.isTracing(83))
                        Trace.println(
                        83,
                        "Return code not OK.");
                    break;
                }

                ++chunkNumber;

            } // end while
        }
        catch(IOException ioException)
        {
            if(Trace.isTracing(83))
                Trace.println(83,
                "IOException to open data file or write data.");

            handleError(Resource.getString("WRITE_DATA_ERROR"));

            Trace.printStackTrace(
                83, 
                ioException);
        }
        catch(ManagementOperationFailedException mof)
        {
            // Records the tag, controller, chunk number and the return code in the log file, which
            // is zipped along with the controller data.
            m_LogStream.println(Resource.getString("DDC_TAG") + ddcTag.getValue());

            m_LogStream.println(Resource.getString("CONTROLLER") + controllerName);
            m_LogStream.println(Resource.getString("CHUNK_NUMBER") + chunkNumber);
            m_LogStream.println(Resource.getString("MOF") + mof.getJALReturnCode().getValue());
            
            handleError(JALUtil.getErrorString(mof.getJALReturnCode()));

            Trace.printStackTrace(
                83, mof);
        }
        finally
        {
            if(outStream != null)
            try
            {
                outStream.close();
            }
            catch(IOException exception)
            {
                // Do nothing.
            }

            // A capture that did not reach its last chunk is deleted, so createZipFile skips it
            // and the zip holds only controller files that ran to the end.
            if((last == false) && (myFile != null))
            {
                if(Trace.isTracing(83))
                    Trace.println(
                    83,
                    "To delete a dq file.");

                if(myFile.exists())
                   myFile.delete();
            }
        }

        // True only when the last-chunk flag was seen; getData combines this value across
        // controllers.
        return last;
    }

    /**
     * Zip output from both controllers and the log into one zip file
     * 
     * @return Indication whether the zip was successful
     */
    private boolean createZipFile()
    {
        FileInputStream     inStream = null;
        ZipEntry            outEntry = null;
        ZipOutputStream     zipOut;
        
        byte data[] = new byte[IO_BUFFER_SIZE];
        int readCount;
        File myFile = null;

        boolean returnCode = true;

        // Wraps the output file stream opened by initialize; closing zipOut below closes that
        // stream too.
        zipOut = new ZipOutputStream(m_OutStream);

        // Gen a zip file from 3 input files
        for (int i = 0; i < FILES.length; ++i)
        {
            myFile = new File(m_Path, FILES[i]);
            // Missing files, such as a deleted partial controller capture, are skipped without
            // marking failure.
            if (myFile.exists() && myFile.isFile() && myFile.canRead())
            {
                try
                {
                    inStream = new FileInputStream(myFile);

                    outEntry = new ZipEntry(FILES[i]);
                    // Entry size and time are taken from the file on disk.
                    outEntry.setSize(myFile.length());
                    outEntry.setTime(myFile.lastModified());

                    zipOut.putNextEntry(outEntry);

                    // Copies in IO_BUFFER_SIZE pieces; for example a 2500-byte file is written as
                    // 1024, 1024 and 452 bytes.
                    while  ((readCount = inStream.read(data)) != -1)
                        zipOut.write(data, 0, readCount);

                    zipOut.closeEntry();
                    inStream.close();
                }
                catch (IOException ioException)
                {
                    // One failed file marks the whole zip as failed, which blocks the reset in
                    // getData, but the loop still tries the remaining files.
                    returnCode = false;
                    
                    if(Trace.isTracing(83))
                        Trace.println(
                        83,
                        "Error to zip file: " + FILES[i]);

                    handleError(Resource.getString("ZIP_ERROR"));

                    Trace.printStackTrace(
                        83,
                        ioException);
                }

                if(Trace.isTracing(83))
                    Trace.println(83,
                "Zipped " + FILES[i]);
            }
        }

        if(zipOut != null)
        {
            try
            {
                // Finishes the archive and closes m_OutStream; a failure here also counts as a zip
                // failure.
                zipOut.close();
            }
            catch (IOException ioException)
            {
                returnCode = false;
                if(Trace.isTracing(83))
                    Trace.println(
                    83,
                    "Error to close zip file.");

                handleError(Resource.getString("ZIP_ERROR"));
            }
        }

        return returnCode;
    }
    
    /**
     * Handle warnings and errors
     * 
     * @param message error message
     */
    private void handleError(String message)
    {
        try
        {
            // Passes the message with the fixed first argument 2 and a null third argument; a
            // ScriptException from the handler is swallowed so reporting never interrupts capture
            // or cleanup.
            m_ExecutorUtils.handleError(2,
                message, null);
        }
        catch (ScriptException e)
        {
            // mask exception
        }
    }
    
    /**
     * Clean up temporary files and directories
     */
    private void cleanup()
    {
        m_LogStream.close();

        try
        {
            // When the zip closed normally this stream is already closed, and closing it again has
            // no effect.
            m_OutStream.close();
        }
        catch (IOException ioException)
        {
            if(Trace.isTracing(83))
                Trace.println(
                83,
                "Error to close outStream.");
        }


        /* Delete all files first */
        for(int i=0; i < FILES.length; i++)
        {
            // Files are removed first because File.delete on a directory only succeeds when it is
            // empty; deleting a file that is already gone just returns false.
            File myFile = new File(m_Path, FILES[i]);
            myFile.delete();
        }

        File myDir = new File(m_Path);

        if(myDir != null)
        {
            // Removes the temporary directory created in initialize; the result is not checked.
            myDir.delete();

            if(Trace.isTracing(83))
            Trace.println(83,
                "Deleted temp path");
        }
    }
    
    /*
     * === STATIC VARIABLES === ==== Constants ==== Variables
     */
    private static final String[]   FILES =
    { Resource.getString("FILENAME_CONTROLLER_A"),
        Resource.getString("FILENAME_CONTROLLER_B"), Resource.getString(
            "FILENAME_LOG") };

    /* index to the above array */
    private static final int  FILENAME_CONTROLLER_A = 0;
    /**
     * These indexes must match the order of FILES; createZipFile and cleanup walk the whole array,
     * so the zip entries come in the order A, B, log.
     */
    private static final int  FILENAME_CONTROLLER_B = 1;
    private static final int  FILENAME_LOG          = 2;

    // Size of buffer for input-output stream, 1 k
    private static final int IO_BUFFER_SIZE = 1024; 
    
    /*
     * === FIELDS ===
     */
    private PrintStream       m_LogStream     = null;

    /**
     * Output file stream for the zip, opened in initialize and closed by the zip or by cleanup.
     */
    private FileOutputStream  m_OutStream;
    private ExecutorUtils     m_ExecutorUtils;
    /**
     * Canonical path of the temporary directory that holds the controller files and the log.
     */
    private String            m_Path;
    private StorageArrayFacade  m_Facade;
    /**
     * Final zip path; its parent directory also hosts the temporary directory.
     */
    private String            m_FileName;
}
