/*
 * Collects diagnostic data from every ESM that the storage array facade reports and packs it into
 * one zip file. The constructor opens the zip stream on the target file, makes a temporary
 * directory beside it, and hands the ESM infos to a sequencer whose performOp captures one ESM
 * into its own file in that directory and records the file's name. When the sequencer sends its
 * final update, the recorded files are copied into the zip, the streams are closed and the
 * temporary files and directory are deleted. Callers either start the run and return at once, or
 * block until it stops, then read the shared status.
 */
package zaltevo.v1153api1.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1153api1.shared.SequencerUpdateListener;
import zaltevo.v1153api1.symbol.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EsmDataCapture
    implements SequencerUpdateListener
{
    public final static int OPERATION_OK             = 0;
    public final static int OPERATION_HAS_ERROR      = 1;

    private final static int SLEEP_TIME = 100;
    private final static int IO_BUFFER_BYTE_SIZE = 1024; // 1K

    private StorageArrayFacade m_Facade;
    private CollectEsmDataTaskSequencer m_CollectEsmDataTaskSequencer;
    private File m_File;

    private String  m_Path;
    private ZipOutputStream m_ZipOutputStream;
    private FileOutputStream m_FinalFileOutputStream;

    /**
     * Reset to OK at each start and set to HAS_ERROR by any task that fails; nothing sets it back
     * to OK during a run.
     */
    private int m_OperationStatus = OPERATION_OK;

    /**
     * A task adds a name before it writes that file, so a listed file may not exist. Both zipping
     * and cleanup walk this list.
     */
    private Vector m_FileNames = new Vector();

    public EsmDataCapture( StorageArrayFacade facade, File zipFile )
    {
        m_Facade = facade;
        m_File = zipFile;
        // Must run before the sequencer is built, because tasks need m_Path. If initialize fails,
        // m_Path stays null and every task marks an error.
        initialize();
        m_CollectEsmDataTaskSequencer = new CollectEsmDataTaskSequencer(
            m_Facade.getStorageArrayInfo().getEsmInfos() );
        m_CollectEsmDataTaskSequencer.addUpdateListener(this);


    }

    /**
     * Returns at once. Completion comes through finalUpdate, so the status is only final after
     * that call.
     */
    public void gatherESMDataWithoutWait()
    {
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


        /* for synchronously blocking for completing the operation
         * on this current thread.
         */
        while (m_CollectEsmDataTaskSequencer.isRunning () )
        {
            try
            {
                Thread.currentThread().sleep ( SLEEP_TIME );
            }
            catch(Exception e)
            {
            }
        }

        /*
         * return true if there is no error
         */

        return (m_OperationStatus == OPERATION_OK );
    }


    @Override
    public void setup()
    {

    }

    /**
     * initializes this class
     */
    public void initialize()
    {

        try
        {
            m_FinalFileOutputStream = new FileOutputStream ( m_File );
            m_ZipOutputStream = new ZipOutputStream ( m_FinalFileOutputStream );
            // createTempFile gives a unique, empty file in the zip's parent directory. Deleting it
            // and making a directory at the same path reuses that unique name for the folder.
            File tempPath = File.createTempFile( Resource.getString ( "TEMP_FILE_PREFIX" ), "", m_File.getParentFile() );

            // delete the temp file if it exists.
            // because that is no longer required.
            if ( tempPath.exists() )
                tempPath.delete();

            // create a folder for storing the esm data.
            tempPath.mkdir();
            m_Path = tempPath.getCanonicalPath();

        }
        catch(IOException e)
        {
            // An IOException here can leave the zip stream or m_Path null. The tasks and
            // createZipFile test for those nulls.
            if(Trace.isTracing(79))
            {
                Trace.printStackTrace(79,e);
                Trace.println(79,"Gather ESM Diagnostic Data file initialization error: "+e.toString());
            }
        }
    }

    @Override
    public void finalUpdate(int finishCount, int failCount, boolean isCanceled)
    {
            // Runs even when tasks failed or the run was canceled, so the zip is always finished
            // and the temporary files are removed.
            createZipFile();
    }

    @Override
    public void update(int finishCount, int failCount)
    {
    }

    class CollectEsmDataTaskSequencer
        extends AMWMultipleTaskSequencer
    {
        public CollectEsmDataTaskSequencer(Object[] arguments)
        {
            super(arguments);
        }

        @Override
        public Object performOp(Object argument) throws Exception
        {
            String EsmRefHexString = null;

            EsmRefHexString = Convert.toHexNoSpaces(
                ((EsmInfo)argument).getEsmRef().getRefToken());

            int slot = ((EsmInfo)argument).getLocationInfo().getSlot();
            int tray = ((EsmInfo)argument).getLocationInfo().getTrayInfo().getTrayId();

            // The resource pattern gets the tray id as argument 0 and the slot as argument 1.
            String fileName = MessageFormat.format(
                Resource.getString("ESMDATA_FILE_NAME"),
                new Object[] { new Integer(tray), new Integer(slot) });

            // With no directory no file can be written. The task reports an error and records no
            // name.
            if (m_Path == null)
            {
                m_OperationStatus = OPERATION_HAS_ERROR;
                return null;
            }

            File outFile = new File(m_Path, fileName);

            m_FileNames.add(fileName);

            try {
                FileOutputStream fileOutputStream = new FileOutputStream (outFile);
                LegacyStateCapture esmDataStateCapture = new LegacyStateCapture(null, m_Facade, fileOutputStream);
                esmDataStateCapture.captureEsmData (EsmRefHexString);
            }
            catch (Exception e)
            {
                // A failed capture only sets the status. Tasks for other ESMs still run.
                m_OperationStatus = OPERATION_HAS_ERROR;
                Trace.println(79, "Unable to capture Esm data for " + EsmRefHexString + " " + e.toString());
            }
            return null;
        }

    }

    private void createZipFile()
    {
        File oneFile = null;
        FileInputStream fileInStream = null;
        byte[] buffer = new byte[IO_BUFFER_BYTE_SIZE];
        ZipEntry zipEntry = null;
        int length = 0;

        // for all files in the array of files, find the files that have been created
        // and zip them into a final zip-file.
        for (int i=0; i<m_FileNames.size(); i++)
        {
            String fileName = (String)m_FileNames.elementAt(i);
            oneFile = new File(m_Path, fileName);
            // Skips names whose file was never created or cannot be read.
            if (oneFile.exists() && oneFile.isFile() && oneFile.canRead())
            {
                try
                {
                    fileInStream = new FileInputStream (oneFile);
                    zipEntry = new ZipEntry(fileName);
                    zipEntry.setSize(oneFile.length());
                    zipEntry.setTime( oneFile.lastModified() );
                    m_ZipOutputStream.putNextEntry(zipEntry);
                    // read returns -1 at end of file, so the file is copied in 1K chunks. For
                    // example, a 2500-byte file goes in as 1024, 1024 and 452 bytes.
                    while (( length = fileInStream.read( buffer )) > -1)
                    {
                        m_ZipOutputStream.write( buffer, 0, length );
                    }
                    m_ZipOutputStream.closeEntry();
                    fileInStream.close();
                }
                catch (IOException e)
                {
                    // On an error the loop moves on to the next file.
                    Trace.println( 79, "Capture ESM data can not zip: " + oneFile );
                }
            }
        }
        if( m_ZipOutputStream != null )
        {
            try
            {
                // Closing the zip stream writes the zip's central directory. This has to happen
                // before cleanup closes the underlying file stream.
                m_ZipOutputStream.close ();
            }
            catch (IOException e)
            {
                Trace.println( 79, "Capture ESM Data can not close zip file" );
                Trace.printStackTrace( 79, e );
            }
        }
        cleanup();
    }

    private void cleanup()
    {
        File currentFile = null;
        File tempPath = null;

        try
        {
          if (m_FinalFileOutputStream != null)
            m_FinalFileOutputStream.close();
        }
        catch(IOException exception )
        {
          Trace.println( 79, "Unable to close the specified file. Collected information may not be written to the file.");
        }

        // Deletes each recorded file, whether or not it exists. After that the directory is empty
        // and can be deleted, since File.delete fails on a directory that still has files.
        for ( int i = 0; i< m_FileNames.size(); i++)
        {

          currentFile = new File( m_Path, (String) m_FileNames.elementAt(i));
          currentFile.delete();
        }
        if(m_Path != null)
        {
          tempPath = new File(m_Path);
          tempPath.delete();
        }
    }
}
