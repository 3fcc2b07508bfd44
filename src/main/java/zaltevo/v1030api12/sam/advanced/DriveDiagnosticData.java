/*
 * Collects diagnostic log data for every drive of a storage array and writes it to a file the
 * caller picks, either as a zip archive or, in bundle mode, as one raw data file. The outer class
 * sets the target file, drives the inner sequencer over the array's drive list and receives its
 * final update. The inner sequencer's performOp handles one drive per call: it appends a binary
 * record to a shared data stream and, outside bundle mode, writes an interposer dump into a
 * temporary directory. When the run ends, finalUpdate closes the data stream and, outside bundle
 * mode, zips every recorded file into the target and deletes the temporary directory. The target
 * must be set and the sequencer initialized, through gatherDriveDiagnosticData or checkFile,
 * before the sequencer starts, and setBundleCollection only takes effect if called before that
 * initialization.
 */
package zaltevo.v1030api12.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.advanced.statecapture.StateCapture;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1030api12.shared.BaseResource;
import zaltevo.v1030api12.shared.SequencerUpdateListener;
import zaltevo.v1030api12.symbol.Convert;
import zaltevo.v1030api12.symbol.DriveLogData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Listens to its own sequencer so that finalUpdate can close the streams and build the archive
 * once the drives are processed.
 */
public class DriveDiagnosticData implements SequencerUpdateListener
{
    /**
    * Def of operation status codes
    */
    public final static int FILE_ERROR = 1;
    public final static int ARRAY_UNRESPONSIVE = 2;
    /**
     * m_OperationStatus holds one of these three values; it is reset to OPERATION_OK only when a
     * gather method starts, and a later FILE_ERROR or ARRAY_UNRESPONSIVE is paired with aborting
     * the sequencer.
     */
    public final static int OPERATION_OK = 0;
    /**
     * Polling interval in milliseconds for the blocking wait in gatherDriveDiagnosticData.
     */
    private final static int SLEEP_TIME = 100;
    /**
     * Chunk size for copying each temporary file into the zip archive.
     */
    private final static int IO_BUFFER_BYTE_SIZE = 1024;


    private StorageArrayFacade m_Facade;
    private CollectDriveDataTaskSequencer m_CollectDriveDataTaskSequencer;
    /**
     * Target chosen by the caller: the zip archive outside bundle mode, or the raw data file
     * itself in bundle mode.
     */
    private File                   m_File;
    /**
     * Canonical path of the temporary directory created beside m_File; every name in m_FileNames
     * is resolved against it.
     */
    private String                 m_Path;
    /**
     * Opened by initialize outside bundle mode and closed only after the sequencer finishes, in
     * createZipFile and cleanup.
     */
    private ZipOutputStream        m_ZipOutputStream;
    private FileOutputStream       m_FinalFileOutputStream;
    /**
     * Streams for the drive data file, opened by isFileWrittable on the first collected drive and
     * closed in finalUpdate; every record from writeLogEntry goes through m_OutputStream.
     */
    private FileOutputStream       m_FileOutputStream;
    private DataOutputStream       m_OutputStream;
    private int                    m_OperationStatus     = OPERATION_OK;
    private Vector                 m_FileNames           = new Vector(); //used to
                                                                         // record
                                                                         // all the
                                                                         // file
                                                                         // names
                                                                         // which
                                                                         // need
                                                                         // to be
                                                                         // zipped
    private boolean                m_IsBundleCollection  = false;
    
 
    
    //---------------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------------
    public DriveDiagnosticData(StorageArrayFacade facade)
    {
        m_Facade   = facade;
        // The sequencer is built over the array's DriveInfo objects, which performOp casts back
        // from Object.
        m_CollectDriveDataTaskSequencer = new CollectDriveDataTaskSequencer(
                m_Facade.getStorageArrayInfo().getDriveInfos() );
        m_CollectDriveDataTaskSequencer.addUpdateListener(this);
    }

    //---------------------------------------------------------------------------
    public boolean gatherDriveDiagnosticDataWithoutWait()
    //---------------------------------------------------------------------------
    { 
        // This does not initialize the sequencer, so checkFile must have succeeded first; the
        // result reflects only the status when start returns, and callers follow the run through
        // getSequencer and getOperationStatus.
        m_OperationStatus = OPERATION_OK;
        m_CollectDriveDataTaskSequencer.start();
        return ( m_OperationStatus == OPERATION_OK );
    }
  
    //---------------------------------------------------------------------------
    public boolean checkFile( File file )
    //---------------------------------------------------------------------------
    { 
        // Runs the same initialization as gatherDriveDiagnosticData, opening the archive and
        // temporary directory outside bundle mode; false means an IOException, for example when
        // the target cannot be opened for writing.
        m_File = file;
        try{
          m_CollectDriveDataTaskSequencer.initialize();
          return true;
        }catch(IOException e){
          return false;
        }
    }
    
    //---------------------------------------------------------------------------
    public AMWMultipleTaskSequencer getSequencer()
    //---------------------------------------------------------------------------
    { 
        return m_CollectDriveDataTaskSequencer;
    }
    
    //---------------------------------------------------------------------------
    public int getOperationStatus()
    //---------------------------------------------------------------------------
    { 
        return m_OperationStatus;
    }
    
    //---------------------------------------------------------------------------
    public boolean gatherDriveDiagnosticData(File file)
    //---------------------------------------------------------------------------
    {
        m_File = file;
        // Cleared before initialization so a failure left from an earlier run does not leak into
        // this one.
        m_OperationStatus = OPERATION_OK;
        // set up the collect drive data scan
        try{
          m_CollectDriveDataTaskSequencer.initialize();
        }catch(IOException e){
          if (Trace.isTracing(79)) {
            Trace.printStackTrace(79, e);
            Trace.println(79,
                            "Gather Drive Diagnostic Data file initialization error: "
                                            + e.toString());
          }
          return false;
        }
        m_CollectDriveDataTaskSequencer.start();

        // this whole thing will sit here and wait
        while (m_CollectDriveDataTaskSequencer.isRunning())
        {
          try
          {
            Thread.currentThread().sleep(SLEEP_TIME);
          }
          catch (Exception e)
          {
          }
        }

        return ( m_OperationStatus == OPERATION_OK );
    }

    //---------------------------------------------------------------------------
    public void setBundleCollection()
    //---------------------------------------------------------------------------
    {
        // Must be called before initialization: initialize then points records straight at the
        // chosen file, and performOp and finalUpdate skip the interposer dumps and the zip step.
        m_IsBundleCollection = true;
    }

    //---------------------------------------------------------------------------
    public void setup()
    //---------------------------------------------------------------------------
    {
       // nothing
    }

    //---------------------------------------------------------------------------
    public void finalUpdate( int completed, int total, boolean success )
    //---------------------------------------------------------------------------
    {
        // The two streams are closed separately so a failure closing the DataOutputStream still
        // lets the file stream be closed before zipping reads the data file.
        try
        {
            if( m_OutputStream != null )
                m_OutputStream.close();
        }
        catch(IOException e)
        {
            if ( Trace.isTracing(79) )
            {
                Trace.printStackTrace( 79, e );
                Trace.println      ( 79, "Can not close the DataOutputStream for collect drive data file." );
            }
        }
        try
        {
            if( m_FileOutputStream != null )
                m_FileOutputStream.close();
        }
        catch(Exception e)
        {
            if ( Trace.isTracing(79) )
            {
                Trace.printStackTrace( 79, e );
                Trace.println      ( 79, "Can not close the FileOutputStream for collect drive data file." );
            }
        }
        // Zipping needs the data file flushed and closed, which is why it runs only after the
        // closes above.
        if ( !m_IsBundleCollection )
        {
            createZipFile();
        }
    }

    //---------------------------------------------------------------------------
    public void update( int completed, int total )
    //---------------------------------------------------------------------------
    {
        // nothing
    }

    //---------------------------------------------------------------------------
    private boolean isFileWrittable(File file)
    //---------------------------------------------------------------------------
    {
        // Besides testing writability, this opens the data file and keeps both streams in fields
        // for writeLogEntry; opening a FileOutputStream truncates any existing file.
        boolean ret=true;
        try
        {
            m_FileOutputStream = new FileOutputStream(file);
            m_OutputStream     = new DataOutputStream(m_FileOutputStream);
        }
        catch ( Exception e ) //IOException
        {
            if ( Trace.isTracing(79) )
            {
                Trace.printStackTrace( 79, e );
                Trace.println      ( 79, "Can not open FileOutputStream or DataOutputStream for collect drive data file." );
            }
            // FILE_ERROR makes the gather methods report failure; performOp then aborts the
            // sequencer.
            m_OperationStatus = FILE_ERROR;
            ret=false;
        }
        return ret;
    }

    //---------------------------------------------------------------------------
    private void collectInterposerData(DriveInfo info)
    //---------------------------------------------------------------------------
    {
        StateCapture capture = null;
        FileWriter writer = null;
        String driveRef  = Convert.toHexNoSpaces( info.getDriveRef().getRefToken() );
        int slot     = info.getLocationInfo().getSlot();
        int trayId   = info.getLocationInfo().getTrayInfo().getTrayId();
        // The name pattern is filled with tray id then slot, so each drive gets its own dump file
        // in the temporary directory.
        String fileName = MessageFormat.format(Resource.getString(
            "INTERPOSER_FILE_NAME"),
            new Object []{new Integer(trayId),
                          new Integer(slot)});
        File interposerDataFile = new File(m_Path, fileName);
        // The name is recorded before the dump is attempted; if the file ends up missing,
        // createZipFile skips it.
        m_FileNames.add(fileName);
        try
        {
            writer = new FileWriter( interposerDataFile );
            // Note: here, the MainWindow passed to the StateCapture must be
            // set to null in case the user is trying to do something
            // in the main array that changes the state of the array.
            capture = new StateCapture( null, m_Facade, writer );
            capture.captureInterposerData( driveRef );
        }
        catch (Exception e)
        {
            // A failed capture is only traced, so one drive's interposer dump cannot stop
            // collection for the remaining drives.
            Trace.println      ( 79,
                                 "Unable to capture interposer data dump for drive "
                                 + driveRef + " " + e.toString() );
        }
        finally
        {
            // Closed in finally so a partial dump is still flushed to disk and can be zipped.
            if ( writer != null )
            {
                try
                {
                    writer.close();
                }
                catch (IOException e)
                {
                    Trace.println( 79, "Unable to close interposer data file " + interposerDataFile );
                }
            }
        }
    }

    //---------------------------------------------------------------------------
    private void createZipFile()
    //---------------------------------------------------------------------------
    {
        FileInputStream fis      = null;
        File currFile      = null;
        byte[] buffer      = new byte[IO_BUFFER_BYTE_SIZE];

        for ( int i = 0; i < m_FileNames.size(); i++ )
        {
            String name = (String) m_FileNames.elementAt(i);
            currFile = new File( m_Path, name );
            // Names whose file was never created or cannot be read are skipped, so a failed
            // interposer capture leaves no entry in the archive.
            if ( !currFile.exists() || !currFile.isFile() || !currFile.canRead() )
            {
                continue;
            }

            try
            {
                fis = new FileInputStream(currFile);
                // Entry names are bare file names, so the archive is flat and holds no
                // temporary-directory path.
                ZipEntry ze = new ZipEntry( name );
                ze.setSize ( currFile.length() );
                ze.setTime ( currFile.lastModified() );
                m_ZipOutputStream.putNextEntry( ze );
                int len;
                // Copies until read returns -1; a 2500-byte file, for example, is written as
                // chunks of 1024, 1024 and 452 bytes.
                while ( ( len = fis.read(buffer) ) > -1 )
                {
                    m_ZipOutputStream.write( buffer, 0, len );
                }
                m_ZipOutputStream.closeEntry();
                fis.close();
            }
            catch( IOException e )
            {
                // An I/O failure loses only this entry; the loop continues with the next file.
                Trace.println      ( 79,
                                     "Interposer Data Dump can not zip: " + currFile );
            }
        }
        if( m_ZipOutputStream != null )
        {
            try
            {
                m_ZipOutputStream.close();
            }
            catch( IOException e )
            {
                Trace.println      ( 79,
                                     "Gather Drive Diagnostic Data can not close zip file" );
                Trace.printStackTrace(79, e);
            }
        }
        cleanup();
    }
     //---------------------------------------------------------------------------
    protected void cleanup()
    //---------------------------------------------------------------------------
    {
       try {
          // Closing the zip stream above normally closes this underlying stream too; this close
          // covers a zip stream that failed to close.
          m_FinalFileOutputStream.close();
       }catch(IOException e){
          Trace.println      ( 79,
                               "Unable to close the specified file. Collected information may not be written to the file.");
       }
       File file;
       // Files are deleted before the directory because File.delete removes a directory only once
       // it is empty.
       for ( int i = 0; i < m_FileNames.size(); i++ )
       {
          file = new File( m_Path, (String) m_FileNames.elementAt(i));
          file.delete();
       }
       file = new File(m_Path);
       if ( file != null)
       file.delete();
    }
    //---------------------------------------------------------------------------
    // This class collects drive data for multiple drives that are passed in.
    //---------------------------------------------------------------------------
    class CollectDriveDataTaskSequencer extends AMWMultipleTaskSequencer
    {
        /**
         * Where records are written: a file inside the temporary directory outside bundle mode, or
         * m_File itself in bundle mode.
         */
        private File m_DataFile;
        /**
         * Makes performOp open the data file only on the first drive actually collected in a run.
         */
        boolean      m_FileChecked=false;; //used to record if the chosen file has been checked 
        public CollectDriveDataTaskSequencer(Object [] objectList)
        {
            super(objectList);
        }


        /**
         * Must run after m_File and the bundle flag are set and before the sequencer starts; an
         * IOException propagates to checkFile or gatherDriveDiagnosticData, which report failure.
         */
        public void initialize()throws IOException
        {
            if ( !m_IsBundleCollection )
            {
                m_FinalFileOutputStream = new FileOutputStream(m_File);
                m_ZipOutputStream       = new ZipOutputStream( m_FinalFileOutputStream );
                // createTempFile only supplies a unique name in the target's directory; that file
                // is deleted and a directory of the same name is made to hold the run's files.
                File temp = File.createTempFile( Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
                if ( temp.exists() )
                {
                    temp.delete();
                }
                temp.mkdir();
                m_Path = temp.getCanonicalPath();
                // The data file is registered for zipping here because performOp writes it without
                // recording its name.
                m_FileNames.add( Resource.getString("FILENAME_DRIVE_DIAGNOSTICS") );
                m_DataFile = new File( m_Path, Resource.getString("FILENAME_DRIVE_DIAGNOSTICS") );
            }
            else
            {
                m_DataFile = m_File;
            }
            //set flag of file checking to false for every new initialization
            m_FileChecked=false;
        }
        
        //---------------------------------------------------------------------------
        public Object performOp( Object obj ) throws Exception
        //---------------------------------------------------------------------------
        {
            int trayId, slot;
            String serialNumber = "";

            // do the collection and set the ret code
            DriveInfo info = (DriveInfo)obj;
            // Drives with status value 6 get no record, and the data file is not opened on their
            // account.
            if( info.getStatus().getValue() == 6)
                return null;
            
            if(!m_FileChecked)          
            {
                // abortOperation stops the remaining drives; isFileWrittable has already set
                // FILE_ERROR.
                if( !isFileWrittable( m_DataFile ) )
                {
                    abortOperation();
                    return null;
                }
                m_FileChecked=true;
            }
            
            // lock the resources to English while the data is collected
            BaseResource.lockForEnglish();
            DriveLogData data = null;
            
            try
            {
              data = m_Facade.collectDiagnosticDataForDrive( (DriveInfo)obj );
            }
            catch (ManagementOperationFailedException e)
            {
                String errorString = "";
                // Codes 5, 18 and 35 get dedicated messages and other codes below 1000 the generic
                // error text; codes of 1000 or more mark the array unresponsive and abort the run
                // instead of recording this drive.
                switch( e.getJALReturnCode().getValue() )
                {
                    case 5:
                        errorString = Resource.getString( "COLLECT_DRIVE_DATA_BUFFER_SPACE_ERROR" );
                        break;
                    case 18:
                        errorString = Resource.getString( "COLLECT_DRIVE_DATA_DRIVE_COMMUNICATION_ERROR" );
                        break;
                    case 35:
                        errorString = Resource.getString( "COLLECT_DRIVE_DATA_DRIVEREF_INVALID" );
                        break;
                    default:                        
                        if( (e.getJALReturnCode().getValue()) < 1000 )
                            errorString = JALUtil.getErrorString(e.getJALReturnCode());
                        else
                        {
                            m_OperationStatus = ARRAY_UNRESPONSIVE;
                            abortOperation();
                        }
                }                

                // write the error text as the log entry for this drive
                if ( m_OperationStatus == OPERATION_OK )
                {
                    trayId = m_Facade.getStorageArrayInfo().getTrayInfoFor(
                     ((DriveInfo)obj).getLocationInfo().getTrayRef()).getTrayId();

                    String tempString = ((DriveInfo)obj).getDriveSlotName();
                    // The slot name must be a decimal integer string, or the Integer constructor
                    // throws NumberFormatException.
                    Integer integerWrapper = new Integer(tempString);
                    slot = integerWrapper.intValue();
                    writeLogEntry( ((DriveInfo)obj).getSerialNumber(), trayId, slot, errorString.getBytes() );
                }
                BaseResource.unlock();
                // Rethrown so the sequencer sees the failure after the error record is written.
                throw e;
            }

            // save the data off to the file
            trayId = m_Facade.getStorageArrayInfo().getTrayInfoFor(data.getPhysicalLocation().getTrayRef()).getTrayId();
            String tempString = DriveInfo.getDriveSlotName(data.getPhysicalLocation().getSlot());
            Integer integerWrapper = new Integer(tempString);
            slot = integerWrapper.intValue();
            serialNumber = data.getSerialNumber();
            writeLogEntry( serialNumber, trayId, slot, data.getLogs() );
            BaseResource.unlock();
            // Interposer dumps are taken only outside bundle mode, where the temporary directory
            // exists to receive them.
            if ( !m_IsBundleCollection )
            {
                collectInterposerData( (DriveInfo)obj );
            }
            return null;
        }

        //---------------------------------------------------------------------------
        private void writeLogEntry( String serialNumber, int trayId, int slot, byte[] logData )
        //---------------------------------------------------------------------------
        {
            // Each record is a 2-byte serial length, one byte per serial character, 2-byte tray
            // id, 2-byte slot, 4-byte log length, then the log bytes, big-endian; serial AB12,
            // tray 1, slot 3 and 100 log bytes give 2+4+2+2+4+100 = 114 bytes.
            int snLength  = serialNumber.length();
            int logLength = logData.length;

            try
            {
                m_OutputStream.writeShort( snLength );
                m_OutputStream.writeBytes( serialNumber );
                m_OutputStream.writeShort( trayId );
                m_OutputStream.writeShort( slot );
                m_OutputStream.writeInt( logLength );
                m_OutputStream.write( logData, 0, logLength );
            }
            catch(IOException e)
            {
                if (Trace.isTracing(79))
                {
                    Trace.printStackTrace( 79, e );
                    Trace.println(79, "Can not write log entry to OutputStream." );
                }
                // A write failure marks the run failed and aborts the remaining drives.
                m_OperationStatus = FILE_ERROR;
                abortOperation();
            }
        }
    }
}
