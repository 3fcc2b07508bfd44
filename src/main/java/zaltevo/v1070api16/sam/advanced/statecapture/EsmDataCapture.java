/*
 * Collects diagnostic data from each ESM of a storage array into temporary files and packs them
 * into one zip archive. The constructor opens the zip output on the target file, makes a temporary
 * directory beside it, and builds a task sequencer over the array's ESM infos with this object as
 * its listener. Each sequencer task writes one ESM's data to a file named from its tray and slot
 * and records that name in a shared list. When the sequencer reports its final update, the listed
 * files are zipped, the streams are closed and the temporary files and directory are deleted.
 */
package zaltevo.v1070api16.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.EsmInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1070api16.shared.SequencerUpdateListener;
import zaltevo.v1070api16.symbol.Convert;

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
    public final static int OPERATION_OK        = 0;
    public final static int OPERATION_HAS_ERROR = 1;
    private final static int SLEEP_TIME         = 100;
    private final static int IO_BUFFER_BYTE_SIZE = 1024;
    /**
     * Reset to OK each time gathering starts. It is set to error by a failed ESM capture, or by
     * createZipFile when initialization left no stream or path.
     */
    private int m_OperationStatus               = OPERATION_OK;

    private StorageArrayFacade     m_Facade;
    private CollectEsmDataTaskSequencer m_CollectEsmDataTaskSequencer;
    private File                   m_File;

    private String                 m_Path;

    private ZipOutputStream        m_ZipOutputStream;
    private FileOutputStream         m_FinalFileOutputStream;
    /**
     * Holds the names of files written under m_Path, appended by sequencer tasks; both zipping and
     * cleanup walk this list. Vector's methods are synchronized.
     */
    private Vector                    m_FileNames = new Vector();

    public EsmDataCapture( StorageArrayFacade facade, File zipFile )
    {
        m_Facade = facade;
        m_File = zipFile;
        // On IOException the stream and path fields may stay null; createZipFile checks for this
        // and reports an error instead of writing.
        initialize();
        m_CollectEsmDataTaskSequencer = new CollectEsmDataTaskSequencer( m_Facade.getStorageArrayInfo().getEsmInfos() );
        m_CollectEsmDataTaskSequencer.addUpdateListener(this);
    }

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

    /**
     * Blocks by polling isRunning every SLEEP_TIME milliseconds, then returns true only if no
     * failure was recorded.
     */
    public boolean gatherESMData()
    {
        m_OperationStatus = OPERATION_OK;
        m_CollectEsmDataTaskSequencer.start();
        while ( m_CollectEsmDataTaskSequencer.isRunning() )
        {
            try
            {
                Thread.currentThread().sleep(SLEEP_TIME);
            }
            catch (Exception e)
            {
            }
        }
        return (m_OperationStatus==OPERATION_OK);
    }

    public void setup(){}

    public void initialize()
    {
        try
        {
            m_FinalFileOutputStream = new FileOutputStream( m_File );
            m_ZipOutputStream = new ZipOutputStream( m_FinalFileOutputStream );
            // createTempFile reserves a unique name next to the zip. The file is then replaced by
            // a directory of the same name, so each capture gets its own folder.
            File temporary = File.createTempFile(Resource.getString( "TEMP_FILE_PREFIX" ), "", m_File.getParentFile() );
            if (temporary.exists())
            {
                temporary.delete();
            }
            temporary.mkdir();
            m_Path = temporary.getCanonicalPath();
        }
        catch ( IOException e )
        {
            if ( Trace.isTracing( 79 ) )
            {
                Trace.printStackTrace( 79, e );
                Trace.println( 79, "Gather ESM Diagnostic Data file initialization error: " + e.toString() );
            }
        }
    }

    /**
     * Called by the sequencer when it finishes. In this class it is the only caller of
     * createZipFile, and through it of cleanup.
     */
    public void finalUpdate(int settings, int completeSettings, boolean finished)
    {
        createZipFile();
    }

    public void update(int settings, int completeSettings){}


    private void createZipFile()
    {
        FileInputStream fis = null;
        ZipEntry zipEntry = null;
        byte[] data = new byte[IO_BUFFER_BYTE_SIZE];
        String currentName = null;
        int length = 0;

        // When initialization failed, the error is recorded and cleanup still runs, so any open
        // stream and temporary entries are released.
        if ( m_ZipOutputStream == null || m_Path == null )
        {
            m_OperationStatus = OPERATION_HAS_ERROR;
            cleanup();
            return;
        }

        for ( int i=0; i<m_FileNames.size(); i++ )
        {
            currentName = (String) m_FileNames.elementAt(i);
            File currentFile = new File( m_Path, currentName );
            // Skips names whose file was never created or cannot be read, for example when a
            // capture failed before opening its stream.
            if ( !currentFile.exists() || !currentFile.isFile() || !currentFile.canRead() )
            {
                continue;
            }
            try
            {
                fis = new FileInputStream( currentFile );
                zipEntry = new ZipEntry( currentName );
                zipEntry.setSize( currentFile.length() );
                zipEntry.setTime( currentFile.lastModified() );
                m_ZipOutputStream.putNextEntry( zipEntry );

                // Copies the file in IO_BUFFER_BYTE_SIZE chunks until read returns -1.
                while((length=fis.read(data)) > -1)
                {
                    m_ZipOutputStream.write( data, 0, length );
                }
                m_ZipOutputStream.closeEntry();
                fis.close();
            }
            catch ( IOException e )
            {
                // A failure on one file is traced and the loop goes on to the next; the operation
                // status is left unchanged.
                Trace.println( 79, "Capture ESM data can not zip: " + currentFile );
            }
        }
        if ( m_ZipOutputStream != null )
        {
            try
            {
                // Closing the zip stream finishes the archive and closes the underlying file
                // stream, which cleanup closes again.
                m_ZipOutputStream.close();
            }
            catch( IOException ioe)
            {
                Trace.println( 79, "Capture ESM Data can not close zip file" );
                Trace.printStackTrace( 79, ioe );
            }
        }
        cleanup();
    }

    private void cleanup()
    {
        File currentFile = null;
        String currentName = null;

        try
        {
            if ( m_FinalFileOutputStream != null )
            {
                m_FinalFileOutputStream.close();
            }
        }
        catch ( IOException e )
        {
            Trace.println( 79, "Unable to close the specified file. Collected information may not be written to the file." );
        }

        // Deletes every temporary file before the directory, because File.delete does not remove a
        // directory that is not empty.
        for ( int i=0; i<m_FileNames.size(); i++ )
        {
            currentName = (String) m_FileNames.elementAt(i);
            currentFile = new File( m_Path, currentName );
            currentFile.delete();
        }

        if ( m_Path != null )
        {
            currentFile = new File( m_Path );
            currentFile.delete();
        }
    }

    class CollectEsmDataTaskSequencer extends AMWMultipleTaskSequencer
    {
        public CollectEsmDataTaskSequencer( Object[] esms )
        {
            super( esms );
        }

        public Object performOp( Object esm) throws Exception
        {
            FileOutputStream fos = null;
            // The reference token as hex is what the capture call receives, and it also labels
            // trace messages.
            String refString = Convert.toHexNoSpaces( ((EsmInfo) esm).getEsmRef().getRefToken() );
            int slot = ((EsmInfo) esm).getLocationInfo().getSlot();
            int tray = ((EsmInfo) esm).getLocationInfo().getTrayInfo().getTrayId();
            Object[] arguments = {Integer.valueOf( tray ), Integer.valueOf( slot ) };
            // The pattern gets the tray as argument 0 and the slot as argument 1, so tray 1, slot
            // 2 fills {0} with 1 and {1} with 2. MessageFormat applies locale number formatting to
            // these values.
            String esmFileName = MessageFormat.format( Resource.getString( "ESMDATA_FILE_NAME" ), arguments );
            File testFile = new File( m_Path, esmFileName );
            // The name is recorded before writing, so cleanup also removes a partly written file
            // when the capture throws.
            m_FileNames.add( esmFileName );
            try
            {
                fos = new FileOutputStream( testFile );
                new LegacyStateCapture(null, m_Facade, fos ).captureEsmData( refString );
            }
            catch ( Exception e )
            {
                // Any exception marks the whole operation as failed, but the remaining ESMs are
                // still processed.
                m_OperationStatus = OPERATION_HAS_ERROR;
                Trace.println( 79, "Unable to capture Esm data for " + refString + " " + e.toString() );
            }
            return null;
        }
    }
}
