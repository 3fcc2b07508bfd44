/*
 * Collects diagnostic data from every ESM of a storage array into one zip file. The constructor
 * opens the zip stream on the target file, creates a scratch directory next to it, and builds a
 * sequencer over the array's ESM infos. For each EsmInfo it handles, the sequencer's performOp
 * writes that ESM's data to a text file in the scratch directory and records the file's name. When
 * the sequencer sends its final update, the recorded files are zipped, the streams are closed, and
 * the scratch files and directory are deleted. A failure on any single ESM sets the shared
 * operation status to the error value, which callers read once gathering ends.
 */
package zaltevo.v1015api00.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1015api00.shared.SequencerUpdateListener;
import zaltevo.v1015api00.symbol.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EsmDataCapture implements  SequencerUpdateListener
{

	/**
	 * Values held in m_OperationStatus. Only performOp sets the error value, and only the two
	 * gather methods reset it to OPERATION_OK.
	 */
	public static final int OPERATION_OK = 0;
	public static final int OPERATION_HAS_ERROR = 1;

    /**
     * Milliseconds gatherESMData sleeps between checks of whether the sequencer is still running.
     */
    private static final int SLEEP_TIME = 100;
    private static final int IO_BUFFER_BYTE_SIZE = 1024;

    private StorageArrayFacade m_Facade;
    private CollectEsmDataTaskSequencer m_CollectEsmDataTaskSequencer;

    /**
     * The stream fields are opened once in initialize and closed in createZipFile and cleanup, so
     * an instance produces a single zip. m_Path is the canonical path of the scratch directory
     * that holds the per-ESM files.
     */
    private File m_File;
    private String m_Path;
    private ZipOutputStream m_ZipOutputStream;
    private FileOutputStream m_FinalFileOutputStream;

    private int m_OperationStatus = OPERATION_OK;

    /**
     * Names of the per-ESM files, relative to m_Path. performOp appends to it, and createZipFile
     * and cleanup iterate over it.
     */
    private Vector m_FileNames = new Vector();

    public EsmDataCapture( StorageArrayFacade facade, File file )
    {
        m_Facade = facade;
        m_File = file;
        // This must run before the sequencer exists, because performOp writes into m_Path. An
        // IOException here surfaces as IllegalStateException, and no sequencer is built.
        initialize();
        m_CollectEsmDataTaskSequencer =
          new CollectEsmDataTaskSequencer( m_Facade.getStorageArrayInfo().getEsmInfos() );
        // Registering as listener is what makes finalUpdate, and therefore the zip step, run when
        // the sequencer ends.
        m_CollectEsmDataTaskSequencer.addUpdateListener( this );
    }

    /**
     * Returns at once. The zip is complete only after finalUpdate has run, so callers follow
     * progress through getSequencer and getOperationStatus.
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

    /**
     * Blocking variant. It polls isRunning every SLEEP_TIME milliseconds until the sequencer
     * stops. It returns true only if no ESM capture set the error status. Exceptions from sleep
     * are ignored and polling continues.
     */
    public boolean gatherESMData()
    {
        m_OperationStatus = OPERATION_OK;
        m_CollectEsmDataTaskSequencer.start();
        while ( m_CollectEsmDataTaskSequencer.isRunning() )
        {
          // Sleep after each iteration
          try
          {
            Thread.currentThread().sleep( SLEEP_TIME );
          } catch ( Exception e )
          {
          }
        }
        return ( m_OperationStatus == OPERATION_OK );
    }

    public void setup()
    {
    }


    public void initialize()
    {
        try
        {
            m_FinalFileOutputStream = new FileOutputStream( m_File );
            m_ZipOutputStream = new ZipOutputStream( m_FinalFileOutputStream );
            // createTempFile reserves a unique name in the target file's directory by creating a
            // regular file. That file is deleted and a directory is made under the same name.
            File tmpDir = File.createTempFile( Resource.getString( "TEMP_FILE_PREFIX" ), "", m_File.getParentFile() );
            if ( tmpDir.exists() )
              tmpDir.delete();
            tmpDir.mkdir();
            m_Path = tmpDir.getCanonicalPath();
        }
        catch ( java.io.IOException e )
        {
            if ( Trace.isTracing( 79 ) )
            {
                Trace.printStackTrace( 79, e );
                Trace.println( 79,
                               "Gather ESM Diagnostic Data file initialization error: " +
                                e.toString());
            }
            // An unchecked exception lets the constructor pass the failure up without a throws
            // clause.
            throw new IllegalStateException( "Gather ESM Diagnostic Data file initialization error: " +
                                             e.toString() );
        }
    }


    public void finalUpdate( int numWorkCompleted, int totalWork, boolean interrupted )
    {
        // The zip is built whether or not the run was interrupted. It includes whatever per-ESM
        // files exist at that point.
        createZipFile();
    }


    public void update( int numWorkCompleted, int totalWork )
    {
    }


    /**
     * Copies each recorded file into its own zip entry, 1024 bytes at a time. Each entry is named
     * as recorded and stamped with the file's length and modification time. Files that are
     * missing, not regular, or unreadable are skipped. An IOException on one file is traced and
     * the loop moves on to the next. cleanup always runs at the end, even if closing the zip
     * fails.
     */
    private void createZipFile()
    {
        ZipEntry zipEntry = null;
        byte[] buffer = new byte[IO_BUFFER_BYTE_SIZE];
        String fileName = null;
        int bytesRead = 0;
        for ( int i = 0; i < m_FileNames.size(); i++ )
        {
            fileName = (String)m_FileNames.elementAt( i );
            File file = new File( m_Path, fileName );
            if ( file.exists() && file.isFile() && file.canRead() )
            {
                try
                {
                    FileInputStream fileInputStream = new FileInputStream( file );
                    zipEntry = new ZipEntry( fileName );
                    zipEntry.setSize( file.length() );
                    zipEntry.setTime( file.lastModified() );
                    m_ZipOutputStream.putNextEntry( zipEntry );
                    // read returns -1 only at end of stream, so every block read, including the
                    // last partial one, is written.
                    while ( (bytesRead = fileInputStream.read( buffer ) ) > -1)
                    {
                        m_ZipOutputStream.write( buffer, 0, bytesRead );
                    }
                    m_ZipOutputStream.closeEntry();
                    fileInputStream.close();
                }
                catch ( IOException ioe )
                {
                    Trace.println( 79, "Capture ESM data can not zip: " + file );
                }
            }
        }
        if ( m_ZipOutputStream != null )
        {
            try
            {
                // Closing the ZipOutputStream writes the zip's central directory and also closes
                // the underlying file stream.
                m_ZipOutputStream.close();
            }
            catch ( IOException ioe )
            {
                Trace.println( 79, "Capture ESM Data can not close zip file" );
                Trace.printStackTrace( 79,
                                       ioe );
            }
        }
        cleanup();
    }


    /**
     * Closes the file stream again; it is normally already closed through the zip stream. Then it
     * deletes each recorded file and finally the scratch directory. File.delete on a directory
     * succeeds only when the directory is empty, so any unrecorded file left there keeps the
     * directory in place.
     */
    private void cleanup()
    {
        String fileName = null;
        File file = null;

        try
        {
            m_FinalFileOutputStream.close();
        }
        catch ( IOException e )
        {
            Trace.println( 79,
                           "Unable to close the specified file. Collected information may not be written to the file." );
        }
        for ( int i = 0; i < m_FileNames.size(); i++ )
        {
            fileName = (String) m_FileNames.elementAt( i );
            file = new File( m_Path, fileName );
            file.delete();
        }
        file = new File( m_Path );
        if ( file != null )
        {
            file.delete();
        }
    }



    //--------------------
    // AMWMultipleTaskSequencer
    //--------------------
    class CollectEsmDataTaskSequencer extends AMWMultipleTaskSequencer
    {

        /**
         * objSequence is the EsmInfo array passed in by the outer constructor.
         */
        public CollectEsmDataTaskSequencer( Object objSequence[] )
        {
            super( objSequence );
        }

        /**
         * Handles one EsmInfo. The file name comes from the ESMDATA_FILE_NAME pattern, with tray
         * id as argument 0 and slot as argument 1; for example, tray 85 and slot 1 give args {85,
         * 1}. The name is recorded before writing starts, so a failed capture still leaves its
         * name in the list. Always returns null.
         */
        public Object performOp( Object obj ) throws Exception
        {
            Object args[] = new Object[2];
            // The hex form of the ref token is the ESM reference passed to StateCapture.
            String esmRef = Convert.toHexNoSpaces((( EsmInfo) obj).getEsmRef().getRefToken() );
            int slot = (( EsmInfo) obj).getLocationInfo().getSlot();
            int trayId =
              ( ( EsmInfo) obj ).getLocationInfo().getTrayInfo().getTrayId();
            args[0] = new Integer( trayId );
            args[1] = new Integer( slot );

            String fileName = MessageFormat.format( Resource.getString("ESMDATA_FILE_NAME"), args );
            File file = new File( m_Path, fileName );
            m_FileNames.add( fileName );

            try
            {
                FileWriter writer = new FileWriter( file );
                // A null requester means StateCapture reports no progress. captureEsmData closes
                // the writer through its own cleanup.
                StateCapture sc = new StateCapture( null, m_Facade, writer );
                sc.captureEsmData( esmRef );

            } catch ( Exception e )
            {
                // Every exception, including failure to create the FileWriter, is caught here.
                // performOp therefore returns normally and only the status records the failure.
                m_OperationStatus = OPERATION_HAS_ERROR;
                Trace.println( 79,
                             "Unable to capture Esm data for " +
                             esmRef + " " + e.toString() );
            }

            return null;
        }
    }
    //--------------------
    // End AMWMultipleTaskSequencer
    //--------------------

}
