/*
 * Collects diagnostic data from a storage array into one zip archive at a caller-given path.
 * getData reads the array's diagnostic tag and, if it is nonzero, initialize creates a temporary
 * directory beside the target file, a log file inside it and the output stream for the target.
 * getDataForController then pulls each controller's log chunk by chunk into its own file, and
 * createZipFile packs every readable file in the directory into the target. The tag is reset on
 * the array only when at least one controller succeeded and zipping did not fail, and cleanup then
 * closes both streams and deletes the temporary files and directory. Errors are reported through
 * ExecutorUtils rather than thrown.
 */
package zaltevo.v0912api03.sam.toolsbroker.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.scriptengine.ExecutorUtils;
import zaltevo.v0912api03.sam.scriptengine.ScriptException;
import zaltevo.v0912api03.symbol.DdcLogData;
import zaltevo.v0912api03.symbol.DdcLogDataReturned;
import zaltevo.v0912api03.symbol.DdcTag;
import zaltevo.v0912api03.symbol.ReturnCode;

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
     * Names of the files in the temporary directory and in the zip, indexed by the three constants
     * below; the zip and cleanup steps walk this whole array, so an entry added here is zipped if
     * present and deleted afterwards.
     */
    private static final String[] FILES = {Resource.getString("FILENAME_CONTROLLER_A"),
                                           Resource.getString("FILENAME_CONTROLLER_B"),
                                           Resource.getString("FILENAME_LOG")};
    private static final int FILENAME_CONTROLLER_A = 0;
    private static final int FILENAME_CONTROLLER_B = 1;
    private static final int FILENAME_LOG = 2;

    /**
     * Bytes moved per read when streaming a file into the zip; it limits only the chunk size, not
     * the file size.
     */
    private static final int IO_BUFFER_SIZE = 1024;

    private StorageArrayFacade m_Facade;
    private String m_FileName;
    private ExecutorUtils m_ExecutorUtils;
    /**
     * Canonical path of the temporary directory, set by initialize; the controller files, the log
     * and cleanup all resolve names against it.
     */
    private String m_Path;
    /**
     * Stream to the final target file; createZipFile writes the archive through it and cleanup
     * closes it.
     */
    private FileOutputStream m_OutStream;
    /**
     * Log inside the temporary directory that holds a timestamp and the details of each management
     * failure, and is zipped along with the controller data.
     */
    private PrintStream m_LogStream = null;

    /**
     * Only stores the collaborators; no file is touched until getData calls initialize, which
     * creates its temporary directory in the target's parent directory, or in the system temporary
     * directory when the name has no parent.
     */
    public DiagnosticDataCapture(StorageArrayFacade facade, String fileName, ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        m_FileName = fileName;
        m_ExecutorUtils = executorUtils;
        m_Path = null;
        m_OutStream = null;
        m_LogStream = null;
    }

    /**
     * Runs one full capture; a zero tag means the array holds no diagnostic data, so it reports an
     * error and returns before any file is created.
     */
    public void getData()
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        DdcTag ddcTag = storageArrayInfo.getDdcTag();

        // Starts false so the OR below turns it true once any controller returns complete data;
        // for example, A failing and B succeeding gives true.
        boolean result = false;
        
        if(Trace.isTracing(83))
        {
           Trace.println(83, "getData() called");
        }
        	
        //No diagnostic data tag exists.
        if (ddcTag.getValue() == 0)
        {
            if(Trace.isTracing(83))
            {
               Trace.println(83, "DDC_NULL_TAG in getData");
            }

            handleError(Resource.getString("DDC_TAG_NULL"));
            return;
        }
        else  //Diagnostic data tag exists.
        {
            try
            {
                if(Trace.isTracing(83))
                {
                    Trace.println(83, "ddcTag=" + ddcTag.getValue());
                }
                initialize();
            }
            catch (IOException ioe)
            {
                if(Trace.isTracing(83))
                {
                   Trace.println(83, "Create temp dir or files error.");
                }
            
                handleError(Resource.getString("FILE_OPEN_ERROR"));

                Trace.printStackTrace(83, ioe);
                return;    
            }                
        }

        //Determine the controller info to get diagnostic data.
        ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();

        if(Trace.isTracing(83))
        {
           Trace.println(83, "Number of controllers: " + controllerInfos.length);
        }

        for (int i = 0; i < controllerInfos.length; i++)
        {
            boolean controllerResult = getDataForController(controllerInfos[i], ddcTag);
            result = result || controllerResult;
        }

        boolean zipResult = createZipFile();
        // A zip failure blocks the reset even when controller data was captured, so the array
        // keeps its data if the archive may be incomplete.
        result = result && zipResult;

        if (result)
        {
            try
            {
                if(Trace.isTracing(83))
                {
                    Trace.println(83, "After save data, is to reset.");
                }
                // Clears the data held under this tag on the array; a failure here is only
                // reported, and cleanup still runs afterwards.
                m_Facade.resetDiagnosticData(ddcTag);
            }
            catch (ManagementOperationFailedException mofe)
            {
                if(Trace.isTracing(83))
                {
                   Trace.println(83, "MOF when Reset after save fails, return code: " + mofe.getJALReturnCode().getValue());
                }            	
            	
                handleError(SamResource.getErrorString(mofe.getJALReturnCode()));
                Trace.printStackTrace(83, mofe);
            }
        }

        cleanup();
    }

    /**
     * Creates the working directory, then the log, then the output file; an IOException at any
     * step leaves the later ones unset.
     */
    private void initialize() throws IOException
    {
        //Create temp dir
        File fileName = new File(m_FileName);
        // createTempFile reserves a unique name as an empty file, which is deleted and recreated
        // as a directory of the same name.
        File file = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"),
                                        "",
                                        fileName.getParentFile()
                                       );
        if (file.exists())
        {
            file.delete();
        }
        file.mkdir();
        if(Trace.isTracing(83))
        {
           Trace.println(83, "Created temp dir");
        }
        
        m_Path = file.getCanonicalPath();

        //Create log file
        m_LogStream = new PrintStream(new FileOutputStream(new File(m_Path, FILES[FILENAME_LOG])));

        // The first log line is the current time in the default locale's date-time format,
        // followed by a blank line.
        m_LogStream.println(DateFormat.getDateTimeInstance().format(new Date()));
        m_LogStream.println();

        if(Trace.isTracing(83))
        {
           Trace.println(83, "Created log stream.");
        }
        
        //Create out stream
        m_OutStream = new FileOutputStream(m_FileName);
        
        if(Trace.isTracing(83))
        {
           Trace.println(83, "Created out stream.");
        }
    }
    
    /*
     *  If success to get diagnostic data, return true; else return false.
     */
    private boolean getDataForController(ControllerInfo controllerInfo, DdcTag ddcTag)
    {
        // Becomes true only when a chunk flagged as last has been written; it ends the loop and
        // decides whether the controller file is kept.
        boolean result = false;
        
        FileOutputStream fos = null;
        int chunk = 0;
        String controllerString = controllerInfo.getControllerSlotName();
        
        if(Trace.isTracing(83))
        {
           Trace.println(83, "getDataForController " + controllerString);
        }

        File dqFile;
        // Slot name A uses the controller A file; any other slot name uses the controller B file.
        if (controllerString.compareTo("A") == 0)
        {
            dqFile = new File(m_Path, FILES[FILENAME_CONTROLLER_A]);
        }
        else
        {
            dqFile = new File(m_Path, FILES[FILENAME_CONTROLLER_B]);
        }

        try
        {
            fos = new FileOutputStream(dqFile);

            DdcLogDataReturned returned = null;
            
            ReturnCode code = new ReturnCode(1);

            // Chunks are numbered from 1 and requested in order until one reports getLastChunk; a
            // log of three chunks calls getDdcLog with 1, 2 and 3 and leaves result true.
            for (chunk = 1, result = false; result != true; chunk++)
            {
                returned = m_Facade.getDdcLog(ddcTag, chunk, controllerInfo);

                // Only a return code of 1 is accepted; any other value stops the loop with result
                // still false, so the partial file is deleted below.
                if (returned.getReturnCode().getValue() == 1)
                {
                    DdcLogData data = returned.getDdcLogData();
                    result = data.getLastChunk(); 
                    
                    fos.write(data.getLogData());
                }
                else
                {
                    if(Trace.isTracing(83))
                    {
                       Trace.println(83, "Return code not OK.");
                    }
                    break;
                }
            }
        }
        catch (IOException ioe)
        {
            if(Trace.isTracing(83))
            {
                Trace.println(83, "IOException to open data file or write data.");
            }
            handleError(Resource.getString("WRITE_DATA_ERROR"));

            Trace.printStackTrace(83, ioe);
        }
        catch (ManagementOperationFailedException mofe)
        {
            // The tag, controller, chunk number and management return code go into the log so they
            // travel inside the zip.
            m_LogStream.println(Resource.getString("DDC_TAG") + ddcTag.getValue());
            m_LogStream.println(Resource.getString("CONTROLLER") + controllerString);
            m_LogStream.println(Resource.getString("CHUNK_NUMBER") + chunk);
            m_LogStream.println(Resource.getString("MOF") +  mofe.getJALReturnCode().getValue());
            handleError(SamResource.getErrorString(mofe.getJALReturnCode()));

            Trace.printStackTrace(83, mofe);
        }
        finally
        {
            //Close file
            if (fos != null)
            {
                try
                {
                    fos.close();                                
                }
                catch (IOException e)
                {
                }
            }
            
            //Delete the file if data capture for a controller fails completely.
            if (result == false)
            {
                if(Trace.isTracing(83))
                {
                    Trace.println(83, "To delete a dq file.");
                }                
                if (dqFile.exists()) dqFile.delete();                
            }
        }
        
        return result;
    }
    
    /**
     * Returns false if any file fails to zip or the zip stream fails to close; files missing from
     * the directory, such as a deleted controller file, are skipped without changing the result.
     */
    private boolean createZipFile()
    {
        boolean result = true;
        FileInputStream fis = null;
        ZipOutputStream zos = null;
        byte[] ioBuffer = new byte[IO_BUFFER_SIZE];
        File file = null;
        
        // ZipOutputStream.close also closes the stream beneath it, so closing zos below closes
        // m_OutStream too.
        zos = new ZipOutputStream(m_OutStream);
        
        for (int i = 0; i < FILES.length; i++)
        {
            file = new File(m_Path, FILES[i]);

            if (file.exists() && file.isFile() && file.canRead())
            {
                try
                {
                    fis = new FileInputStream(file);

                    ZipEntry zipEntry = new ZipEntry(FILES[i]);
                    // The entry size and time come from the file on disk before its bytes are
                    // copied.
                    zipEntry.setSize(file.length());
                    zipEntry.setTime(file.lastModified());
        
                    zos.putNextEntry(zipEntry);
        
                    int numBytesRead = -1;
                    // numBytesRead bounds each write because a read, usually the last, may fill
                    // only part of the buffer.
                    while((numBytesRead = fis.read(ioBuffer)) != -1)
                    {
                        zos.write(ioBuffer, 0, numBytesRead);
                    }
                    zos.closeEntry();
        
                    fis.close();
                }
                catch (IOException ioe)
                {
                    result = false;
                    if(Trace.isTracing(83))
                    {
                        Trace.println(83, "Error to zip file: " + FILES[i]);
                    }
                    handleError(Resource.getString("ZIP_ERROR"));
    
                    Trace.printStackTrace(83, ioe);
                }
                if(Trace.isTracing(83))
                {
                    Trace.println(83, "Zipped " + FILES[i]);
                }
            }
        }

        if (zos != null)
        {
            try
            {
                zos.close();
            }
            catch (IOException e)
            {
                result = false;
                if(Trace.isTracing(83))
                {
                    Trace.println(83, "Error to close zip file.");
                }
                handleError(Resource.getString("ZIP_ERROR"));
            }
        }
        
        return result;
    }
    
    /**
     * Forwards the message to ExecutorUtils.handleError with the fixed value 2 and a null third
     * argument; a ScriptException from that call is ignored so capture carries on.
     */
    private void handleError(String message)
    {
        try
        {
            m_ExecutorUtils.handleError(2, message, null);
        }
        catch (ScriptException se)
        {
        }
        
        return;
    }

    /**
     * Needs initialize to have succeeded, since it uses both streams and m_Path. Every name in
     * FILES is deleted whether or not it was created, then the directory, which File.delete
     * removes only once it is empty.
     */
    private void cleanup()
    {
        m_LogStream.close();
        try
        {
            m_OutStream.close();
        }
        catch (IOException e)
        {
            if(Trace.isTracing(83))
            {
                Trace.println(83, "Error to close outStream.");
            }

        }
        
        for (int i = 0; i < FILES.length; i++)
        {
            File file = new File(m_Path, FILES[i]);
            file.delete();
        }
        
        File pathName = new File(m_Path);
        
        if (pathName != null)
        {
            pathName.delete();
            if(Trace.isTracing(83))
            {
               Trace.println(83, "Deleted temp path");
            }
        }
    }    
}
