package zaltevo.v1035api01.sam.advanced.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.ControllerInfo;
import zaltevo.v1035api01.sam.jal.JALUtil;
import zaltevo.v1035api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.jal.StorageArrayInfo;
import zaltevo.v1035api01.sam.scriptengine.ExecutorUtils;
import zaltevo.v1035api01.symbol.DdcLogData;
import zaltevo.v1035api01.symbol.DdcLogDataReturned;
import zaltevo.v1035api01.symbol.DdcTag;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collect diagnostic data from a StorageArray and save them to a cabinet file. 
 *
 */
public class DiagnosticDataCapture
{
    /** Return code indicating there is no fatal error;. */
    public static final int OK    =  0;
    
    /** Return code indicating there is a fatal error; getErrorString() should be called for the detailed error. */
    public static final int ERROR = -1;
    
    // The data source of each cabinet file
    private static final String[] FILES = { Resource.getString("FILENAME_CONTROLLER_A"),
                                            Resource.getString("FILENAME_CONTROLLER_B"),
                                            Resource.getString("FILENAME_LOG") };
    private static final int FILENAME_CONTROLLER_A = 0;
    private static final int FILENAME_CONTROLLER_B = 1;
    private static final int FILENAME_LOG = 2;
    
    // I/O buffer size; 1K
    private static final int IO_BUFFER_SIZE = 1024;

    // Storage Array to collect data from
    private StorageArrayFacade m_Facade;

    // Name for the cabinet storing collected data
    private String m_FileName;

    private ExecutorUtils m_ExecutorUtils;

    // The temp path that contains the data files before zip
    private String m_Path;

    // The output stream to cabinet file
    private FileOutputStream m_OutStream;
    
    // Print stream for the log file;
    private java.io.PrintStream m_LogStream = null;
    
    // The error string;
    private String m_ErrorString;
    

    /** Number of retries allowed. */
    private int     m_NumOfRetries     = 8;

    /** Time for which the thread would sleep. */
    private static final int SLEEP_TIME = 30000;
    
    /**
     * Constructor. fileName can be any meaningful name and may or may not end in .zip
     * as these files normally do. To retrieve information as to what failed in getData you need to get
     * the error string with <code>getErrorString()</code>
     *
     * @param facade The StorageArray to collect the DDC log from.
     * @param fileName The name of the file that will contain the DDC log. The data collected will
     *                 be stored as zipped files.
     * @param executorUtils An ExecutorUtils object; may be null.
     */
    public DiagnosticDataCapture(StorageArrayFacade facade, 
                                 String fileName,
                                 ExecutorUtils executorUtils)
    {
        m_Facade        = facade;
        m_FileName      = fileName;
        m_ExecutorUtils = executorUtils;
        m_Path          = null;
        m_OutStream     = null;
        m_LogStream     = null;
        m_ErrorString   = "";
    }
    
    /**
     * Collect the diagnostic data for the given StorageArray. A zip file will be created with the 
     * same name as the fileName that was passed in the constructor.
     *
     * @return Either OK or ERROR
     */
    public int getData()
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        DdcTag ddcTag = saInfo.getDdcTag();
        ControllerInfo[] ctrl;
        boolean saveSuccessful = false;
        boolean dataAvailable = false;
        boolean createZipSuccess = false;

        if(Trace.isTracing(90))Trace.println(90, "getData() called");
        
        if (ddcTag.getValue() == 0)
        {
            if(Trace.isTracing(90))Trace.println(90, "DDC_NULL_TAG in getData");
            m_ErrorString = Resource.getString("DDC_TAG_NULL");
            return (ERROR);
        }
    
        try
        {
            if(Trace.isTracing(90))Trace.println(90, "ddcTag="+ddcTag.getValue());
            initialize();
        }
        catch (IOException e)
        {
            if(Trace.isTracing(90))Trace.println(90, "Create temp dir or files error.");
            m_ErrorString = Resource.getString("FILE_OPEN_ERROR");
            Trace.printStackTrace(90, e);
            return (ERROR);
        }

        ctrl = saInfo.getControllerInfos();
    
        if(Trace.isTracing(90))Trace.println(90, "Number of controllers: "+ctrl.length);
        for (int i = 0; i < ctrl.length; i++)
        {
            dataAvailable = this.getDataForController(ctrl[i],ddcTag);
            saveSuccessful = saveSuccessful || dataAvailable;
        }
        createZipSuccess = this.createZipFile();
        saveSuccessful = saveSuccessful && createZipSuccess;

        /**
         * Reset the diagnostic data once it has been saved successfully.
         */
        if (saveSuccessful)
        {
            try
            {
                if(Trace.isTracing(90))Trace.println(90, "After save data, is to reset.");
                m_Facade.resetDiagnosticData(ddcTag);
            }
            catch (ManagementOperationFailedException mofe)
            {
                if(Trace.isTracing(90))Trace.println(90, "MOF when Reset after save fails, return code: "+mofe.getJALReturnCode().getValue());
                m_ErrorString = JALUtil.getErrorString(mofe.getJALReturnCode());
                Trace.printStackTrace(90, mofe);
            }
        }
    
        cleanup();
        return (OK);
    }


    /**
     * Performs initialization work.
     * Creates temp directory.
     *
     * @throws IOException If there is problems in opening the output/temp files.
     */
    private void initialize() throws IOException
    {
        File file = new File(m_FileName);
        // Create temp directory
        File temp = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", file.getParentFile());
            
        if (temp.exists())
            temp.delete();
        temp.mkdir(); // make the directory
        if(Trace.isTracing(90))Trace.println(90, "Created temp dir");
        m_Path = temp.getCanonicalPath();

        // Then create the logging file before saving data
        m_LogStream = new java.io.PrintStream(new FileOutputStream(new File(m_Path,
            FILES[FILENAME_LOG])));
        m_LogStream.println(java.text.DateFormat.getDateTimeInstance().format(new java.util.Date()));
        m_LogStream.println();
        if(Trace.isTracing(90))Trace.println(90, "Created log stream.");
        
        // Create the parent output file
        m_OutStream = new FileOutputStream(m_FileName);
        if(Trace.isTracing(90))Trace.println(90, "Created out stream.");
    }


    /**
     * Collect data for the given controller.
     *
     * returns true if data to create the DQ files was collected, false otherwise
     */
    private boolean getDataForController (ControllerInfo ctrlInfo, DdcTag ddcTag)
    {
        int ddcReturn = 1;
        int chunkNum  = 1;
        FileOutputStream fout = null;
        File file = null;
        boolean success = false;
        String slotName = ctrlInfo.getControllerSlotName();
            
        if(Trace.isTracing(90))Trace.println(90, "getDataForController "+slotName);
        
        if (ctrlInfo.getLocationInfo().getSlot() == 1)
            file = new File(m_Path, FILES[FILENAME_CONTROLLER_A]);
        else 
            file = new File(m_Path, FILES[FILENAME_CONTROLLER_B]);

        try
        {
            fout = new FileOutputStream(file);

            ddcReturn = 1; 
            chunkNum = 1;
            while (!success)
            {
                DdcLogDataReturned data = m_Facade.getDdcLog (ddcTag, chunkNum, ctrlInfo);
                ddcReturn = data.getReturnCode().getValue();
                // 1 is the OK return code
                if (ddcReturn == 1)
                {    
                    DdcLogData ddcData = data.getDdcLogData();
                    success = ddcData.getLastChunk();
                    fout.write(ddcData.getLogData());
                }
                else
                {
                    if(Trace.isTracing(90))Trace.println(90, "Return code not OK.");
                    break;
                }
                
                chunkNum++;
            }
                
        }
        catch (IOException ioe)
        {
            if(Trace.isTracing(90))Trace.println(90, "IOException to open data file or write data.");
            m_ErrorString = "WRITE_DATA_ERROR";
            Trace.printStackTrace(90, ioe);
        }
        catch (ManagementOperationFailedException ex)
        {
            // Return codes 1007 and 1008 are treated as transient and retried
            if(((ex.getJALReturnCode().getValue() == 1007) ||
             (ex.getJALReturnCode().getValue() == 1008)) && 
             (m_NumOfRetries > 0))
            {
                --m_NumOfRetries;
                try 
                {
                    // Sleep for a while to let the controller recover from the transient failure
                    Thread.sleep(SLEEP_TIME);    
                }
                catch (InterruptedException ie)
                {
                    Trace.println(79, "The thread waiting for the retry operation was interrupted ");
                }
                success = getDataForController(ctrlInfo, ddcTag);
            }
            if (!((ex.getJALReturnCode().getValue() == 1007) ||
             (ex.getJALReturnCode().getValue() == 1008)) || 
                 (m_NumOfRetries == 0))
            {
                m_LogStream.println(Resource.getString("DDC_TAG")+ddcTag.getValue());
                m_LogStream.println(Resource.getString("CONTROLLER")+slotName);
                m_LogStream.println(Resource.getString("CHUNK_NUMBER")+chunkNum);
                m_LogStream.println(Resource.getString("MOF")+ex.getJALReturnCode().getValue());
                m_ErrorString = JALUtil.getErrorString(ex.getJALReturnCode());
                Trace.printStackTrace(90, ex);
            }
        }
        finally
        {
            if (fout != null)
            {
                try
                {
                    fout.close();
                }
                catch (IOException ie)
                {
                    // Do nothing
                }
            }
            if (!success)
            {
                if(Trace.isTracing(90))Trace.println(90, "To delete a dq file.");
                if (file.exists())
                    file.delete();
            }
        }
        
        return success;
    }


    /**
     * Construct the cabinet file from the collected controller data files.
     *
     * returns true if the zip file is successfully constructed, false otherwise
     */
    private boolean createZipFile()
    {
        File dataFile = null;
        FileInputStream fin = null;
        byte[] data = new byte[IO_BUFFER_SIZE];
        ZipEntry entry = null;
        ZipOutputStream stream = new ZipOutputStream(m_OutStream);
        boolean success = true;
        
        for (int i = 0; i < FILES.length; i++)
        {
            // Skip the controller data if not collected
            dataFile = new File(m_Path, FILES[i]);
            if (!dataFile.exists() || !dataFile.isFile() || !dataFile.canRead())
                continue;
                
            try
            {
                fin = new FileInputStream(dataFile);
                entry = new ZipEntry(FILES[i]);
                entry.setSize(dataFile.length());
                entry.setTime(dataFile.lastModified());
                int len;
            
                stream.putNextEntry(entry);
                while ((len = fin.read(data)) != -1)
                    stream.write(data, 0, len);
                stream.closeEntry();
                fin.close();
            }
            catch (IOException ioe)
            {
                success = false;
                if(Trace.isTracing(90))Trace.println(90, "Error to zip file: "+FILES[i]);
                m_ErrorString = "ZIP_ERROR";
                Trace.printStackTrace(90, ioe);
            }
            if(Trace.isTracing(90))Trace.println(90, "Zipped "+ FILES[i]);
        }
            
        if (stream != null)
        {
            try
            {
                stream.close();
            }
            catch (IOException ioe)
            {
                success = false;
                if(Trace.isTracing(90))Trace.println(90, "Error to close zip file.");
                m_ErrorString = "ZIP_ERROR";
            }
        }
        return success;
    }
    
    /**
     * Performs final clean-up work.  Deletes temp files and directory.
     */
    private void cleanup()
    {
        // close LogStream first:
        m_LogStream.close();
        // Close out stream
        try
        {
            m_OutStream.close();
        }
        catch (IOException ioe)
        {
            if(Trace.isTracing(90))Trace.println(90, "Error to close outStream.");
        }
        
        // delete files
        File file = null;
        for (int i = 0; i < FILES.length; i++)
        {
            file = new File(m_Path, FILES[i]);
            file.delete();
        }

        // delete temp dir
        file = new File(m_Path);
        if (file != null)
        {
            file.delete();
            if(Trace.isTracing(90))Trace.println(90, "Deleted temp path");
        }
    }
    
    /**
     * Returns the error string associated with a failure. This string can then
     * be logged which would assist in debugging.
     * @return a string with the corresponding error text.
     */
    public String getErrorString()
    {
      return m_ErrorString;
    }
}
