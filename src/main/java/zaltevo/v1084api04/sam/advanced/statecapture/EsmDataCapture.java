/*
 * Captures diagnostic data for every ESM the storage array reports and packs the results into one
 * zip file. The constructor opens the target file as a zip stream and creates a scratch directory
 * beside it. The inner sequencer then calls performOp once per ESM; each call writes one file into
 * that directory and records its name in m_FileNames. When the sequencer delivers finalUpdate,
 * createZipFile copies the listed files into the zip and closes it, and cleanup deletes the
 * scratch files and directory. Callers either start the sequencer and return at once, or block in
 * gatherESMData until it stops and then read the status.
 */
package zaltevo.v1084api04.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1084api04.shared.SequencerUpdateListener;
import zaltevo.v1084api04.symbol.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EsmDataCapture implements SequencerUpdateListener
{
    /**
     * These values are held in m_OperationStatus; one failed ESM capture sets the error value for
     * the whole run.
     */
    public static final int OPERATION_OK = 0;
    public static final int OPERATION_HAS_ERROR = 1;
    
    /**
     * This is the polling interval in milliseconds used by gatherESMData; the buffer size below is
     * the number of bytes copied per read when zipping.
     */
    private static final int SLEEP_TIME = 100;
    private static final int IO_BUFFER_BYTE_SIZE = 1024;
    
    private StorageArrayFacade m_Facade;
    private CollectEsmDataTaskSequencer m_CollectEsmDataTaskSequencer;
    private File m_File;
    /**
     * Canonical path of the scratch directory; performOp writes the per-ESM files here before they
     * are zipped.
     */
    private String m_Path;
    private ZipOutputStream m_ZipOutputStream;
    private FileOutputStream m_FinalFileOutputStream;

    private int m_OperationStatus = OPERATION_OK;
    
    /**
     * Holds names relative to m_Path. A name is added before its capture runs, so ESMs whose
     * capture failed are listed too. Both zipping and deletion walk this list.
     */
    private Vector m_FileNames = new Vector();
    
    public EsmDataCapture(StorageArrayFacade facade, File file)
    {
        m_Facade = facade;
        m_File = file;
        // initialize must run before the sequencer is built, because performOp writes into m_Path.
        initialize();
        m_CollectEsmDataTaskSequencer = new CollectEsmDataTaskSequencer(m_Facade.getStorageArrayInfo().getEsmInfos());
        m_CollectEsmDataTaskSequencer.addUpdateListener(this);
    }

    public void gatherESMDataWithoutWait()
    {
        // This reset stops a status left over from an earlier run from carrying into this one.
        m_OperationStatus = OPERATION_OK;
        m_CollectEsmDataTaskSequencer.start();
    }
    
    public AMWMultipleTaskSequencer getSequencer()
    {
        return m_CollectEsmDataTaskSequencer;
    }
    
    public int getOperationStatus()
    {
        return m_OperationStatus;
    }
    
    public boolean gatherESMData()
    {
        m_OperationStatus = OPERATION_OK;
        m_CollectEsmDataTaskSequencer.start();
        // The caller is blocked, with a check every 100 ms, until the sequencer stops running; the
        // returned result then covers every performOp call.
        while(m_CollectEsmDataTaskSequencer.isRunning())
        {
            try
            {
                Thread.currentThread().sleep(SLEEP_TIME);
            }
            catch(Exception e)
            {
                // Should not occur, but if it does, ignore and go back and verify that we are done.
            }
        }
        
        return (m_OperationStatus == OPERATION_OK);
    }

    public void setup()
    {
    }

    public void initialize()
    {
        try
        {
            m_FinalFileOutputStream = new FileOutputStream(m_File);
            m_ZipOutputStream = new ZipOutputStream(m_FinalFileOutputStream);
            // createTempFile reserves a unique name in the output file's folder. That file is then
            // deleted and recreated as a directory of the same name.
            File tempFile = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
            if (tempFile.exists())
            {
                tempFile.delete();
            }
            tempFile.mkdir();
            m_Path = tempFile.getCanonicalPath();
        }
        catch(IOException e)
        {
            if(Trace.isTracing(79))
            {
                Trace.printStackTrace(79, e);
                Trace.println(79, "Gather ESM Diagnostic Data file initialization error: " + e.toString());
            }
            // The IOException is wrapped as an unchecked exception, so the constructor fails
            // instead of returning an object with no scratch directory.
            throw new RuntimeException("Gather ESM Diagnostic Data file initialization error: " + e.toString(), e);
        }
        
    }

    /**
     * This object is registered as a listener on the sequencer, so zipping is driven by the
     * sequencer rather than by either gather method.
     */
    public void finalUpdate(int i, int j, boolean flag)
    {
        createZipFile();
    }

    public void update(int i, int j)
    {
    }
    
    class CollectEsmDataTaskSequencer extends AMWMultipleTaskSequencer
    {

        public CollectEsmDataTaskSequencer(Object anObjectArray[])
        {
            super(anObjectArray);
        }

        public Object performOp(Object elementObject) throws Exception
        {
            Object returnObject = null;
            // The hex form of the ESM reference token selects the target for LegacyStateCapture
            // and appears in trace messages.
            String token = Convert.toHexNoSpaces(((EsmInfo)elementObject).getEsmRef().getRefToken());
            int slotNumber = ((EsmInfo)elementObject).getLocationInfo().getSlot();
            int trayId = ((EsmInfo)elementObject).getLocationInfo().getTrayInfo().getTrayId();
            // The name comes from a resource pattern filled with the tray id and then the slot
            // number, which gives each ESM location its own file.
            String fileName = MessageFormat.format(Resource.getString("ESMDATA_FILE_NAME"), new Integer[] {new Integer(trayId),new Integer(slotNumber)});
            File individualFile = new File(m_Path, fileName);
            m_FileNames.add(fileName);
            FileOutputStream fileOutputStream = null;
            try
            {
                fileOutputStream = new FileOutputStream(individualFile);
                new LegacyStateCapture(null, m_Facade, fileOutputStream).captureEsmData(token);
            }
            catch(Exception e)
            {
                // The failure is recorded and caught rather than rethrown, so the sequencer still
                // reaches the remaining ESMs.
                m_OperationStatus = OPERATION_HAS_ERROR;
                Trace.println(79, "Unable to capture Esm data for " + token + " " + e.toString());
            }
            return returnObject;
        }
    }

    private void createZipFile()
    {
        File file = null;
        FileInputStream fileInputStream = null;
        byte buff[] = new byte[IO_BUFFER_BYTE_SIZE];

        String filename = null;
        int count;

        for (int i = 0; i < m_FileNames.size(); i++)
        {
            filename = (String)m_FileNames.elementAt(i);
            file = new File(m_Path, filename);
            
            // Files that were never created or cannot be read are skipped without a message, and
            // zipping continues with the next name.
            if (file.exists() && file.isFile() && file.canRead())
            {
                try
                {
                    fileInputStream = new FileInputStream(file);
                    ZipEntry my_zipentry = new ZipEntry(filename);
                    // The entry's size and time are copied from the scratch file, so the archive
                    // keeps the capture's modification time.
                    my_zipentry.setSize(file.length());
                    my_zipentry.setTime(file.lastModified());
                    m_ZipOutputStream.putNextEntry(my_zipentry);

                    // read returns -1 at end of file, and each pass writes only the count of bytes
                    // actually read.
                    while ((count = fileInputStream.read(buff)) > -1)
                    {
                        m_ZipOutputStream.write(buff, 0, count);
                    }

                    m_ZipOutputStream.closeEntry();
                    fileInputStream.close();
                }
                catch(IOException e)
                {
                    Trace.println(
                            79,
                            "Capture ESM data can not zip: " + file);
                }
            }
        }
        
        if (m_ZipOutputStream != null)
        {
            try
            {
                // Closing the zip stream writes the archive's central directory.
                m_ZipOutputStream.close();
            }
            catch(IOException e)
            {
               Trace.println(
                        79,
                        "Capture ESM Data can not close zip file");
                Trace.printStackTrace(79, e);
            }
        }

        cleanup();
    }
    
    private void cleanup()
    {
        FileInputStream fis = null;
        File file = null;
       
        try
        {
          m_FinalFileOutputStream.close();
        }
        catch(IOException e)
        {
             Trace.println(
                        79,
                        "Unable to close the specified file. Collected information may not be written to the file.");
        }
        
        for(int i = 0; i < m_FileNames.size(); i++)
        {
            file = new File(m_Path, (String)m_FileNames.elementAt(i));
            file.delete();
        }
        
        // The directory is deleted only after its files, because File.delete does not remove a
        // non-empty directory.
        file = new File(m_Path);
        if(file != null)
        {
            file.delete();
        }
    }
}
