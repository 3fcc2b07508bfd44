package zaltevo.v1015api00.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.advanced.statecapture.StateCapture;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1015api00.shared.BaseResource;
import zaltevo.v1015api00.shared.SequencerUpdateListener;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.DriveLogData;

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

public class DriveDiagnosticData implements SequencerUpdateListener{

    public final static int FILE_ERROR = 1;
    public final static int ARRAY_UNRESPONSIVE = 2;
    public final static int OPERATION_OK = 0;
    private int m_OperationStatus = OPERATION_OK;

    private final static int SLEEP_TIME = 100;
    private final static int IO_BUFFER_BYTE_SIZE = 1024;

    private StorageArrayFacade m_Facade;
    private CollectDriveDataTaskSequencer m_CollectDriveDataTaskSequencer;
    private File m_File;
    private String m_Path;

    private ZipOutputStream m_ZipOutputStream;
    private FileOutputStream m_FinalFileOutputStream;
    private FileOutputStream m_FileOutputStream;
    private DataOutputStream m_OutputStream;
    private Vector m_FileNames = new Vector();
    private boolean m_IsBundleCollection = false;

    public DriveDiagnosticData(StorageArrayFacade facade){
        m_Facade = facade;
        m_CollectDriveDataTaskSequencer =
            new CollectDriveDataTaskSequencer(m_Facade.getStorageArrayInfo().getDriveInfos());
        m_CollectDriveDataTaskSequencer.addUpdateListener(this);
    }


    public boolean gatherDriveDiagnosticDataWithoutWait(){
        m_OperationStatus = OPERATION_OK;
        m_CollectDriveDataTaskSequencer.start();

        return (m_OperationStatus == OPERATION_OK);
    }

    /**
     * Tries to create temporary files needed to store collected drive diagnostic data.
     * After calling this method a call to getSequencer will work
     * @param file - the zip file to be created containing collected drive diagnostic data
     * @return <code>true</code> if necessary files can be created
     * @see getSequencer
     */
    public boolean checkFile( File file)
    {
        m_File = file;

        try
        {
            m_CollectDriveDataTaskSequencer.initialize();
        }
        catch(IOException iox)
        {
            return false;
        }

        return true;
    }

    /**
     * Returns the CollectDriveDataTaskSequencer. This sequencer will collect the drive
     * diagnostic data for this DriveDiagnosticData instance. This method will not perform
     * any of the required file checking, initialization, or validation. Note the sequencer
     * will not writre a zip file containing the drive diagnostic data if you use it directly.
     * Note: After creating a DriveDiagnosticData instance, checkFile must be called on that instance
     * before you can get the sequencer.
     * @return - the CollectDriveDataTaskSequencer
     * @see checkFile
     */
    public AMWMultipleTaskSequencer getSequencer()
    {
        return m_CollectDriveDataTaskSequencer;
    }

    /**
     * @return Returns the operation status.
     */
    public int getOperationStatus() {
        return m_OperationStatus;
    }
    /**
     * Sets all necessary data and then invoke the m_CollectDriveDataTaskSequencer.
     * The method waits until the m_CollectDriveDataTaskSequencer is terminated.
     */
    public boolean gatherDriveDiagnosticData(File file)
    {
        m_File = file;
        m_OperationStatus = OPERATION_OK;
        try
        {
            m_CollectDriveDataTaskSequencer.initialize();
        }
        catch(IOException iO)
        {
            if(Trace.isTracing(79))
            {
                Trace.printStackTrace(79,iO);
                Trace.println(79,
                              "Gather Drive Diagnostic Data file initialization error: "+
                              iO.toString());
            }
            return false;
        }

        m_CollectDriveDataTaskSequencer.start();
        while(m_CollectDriveDataTaskSequencer.isRunning())
        {
            try
            {
                Thread.currentThread().sleep(SLEEP_TIME);
            } catch ( Exception ex) {}
        }
        return (m_OperationStatus == OPERATION_OK);
    }
    /**
     * The method indicates that it is a bundle collection to the objects.
     * We do not deliver a zipefile to the application but separete files in a directory.
     */
    public void setBundleCollection()
    {
        m_IsBundleCollection = true;
    }


    /**
     * Stub method.
     */
    public void setup(){}

    /**
     * Cleans resources from the last opertion
     */
    public void finalUpdate(int seqWorkCompleted, int processID, boolean normalFinalUpdate)
    {
        try
        {
            if(m_OutputStream != null)
                m_OutputStream.close();
        }
        catch(IOException iO)
        {
            if( Trace.isTracing(79))
            {
                Trace.printStackTrace(79,iO);
                Trace.println(79,"Can not close the DataOutputStream for collect drive data file.");
            }
        }
        try
        {
            if( m_FileOutputStream != null)
                m_FileOutputStream.close();
        }
        catch(Exception iO)
        {
            if(Trace.isTracing(79))
            {
                Trace.printStackTrace(79,iO);
                Trace.println(79,"Can not close the FileOutputStream for collect drive data file.");
            }
        }

        if( !m_IsBundleCollection )
            createZipFile();
    }


    /**
     * Stub method
     */
    public void update(int percentCompleted, int processID){}

    /**
     * Helper function to test whether the file given is available for writting
     */
    private boolean isFileWrittable(File file)
    {
        boolean fileIsOpen = true;

        try
        {
            m_FileOutputStream = new FileOutputStream( file );
            m_OutputStream = new DataOutputStream( m_FileOutputStream );
        }
        catch(Exception error)
        {
            if(Trace.isTracing(79))
            {
                Trace.printStackTrace(79,error);
                Trace.println(79,"Can not open FileOutputStream or DataOutputStream "+
                                             "for collect drive data file.");
            }
            m_OperationStatus = FILE_ERROR;
            fileIsOpen = false;
        }
        return fileIsOpen;
    }

    private void collectInterposerData(DriveInfo di)
    {
        String name = null;
        String driveRef = Convert.toHexNoSpaces(di.getDriveRef().getRefToken());
        int slot = di.getLocationInfo().getSlot();
        int tray = di.getLocationInfo().getTrayInfo().getTrayId();
        Object args[] = new Object[2];
        args[0] = new Integer(tray);
        args[1] = new Integer(slot);
        name = MessageFormat.format(Resource.getString("INTERPOSER_FILE_NAME"), args );
        File f = new File(m_Path, name);
        m_FileNames.add(name);
        try
        {
            FileWriter fw = new FileWriter(f);
            StateCapture sc = new StateCapture(null, m_Facade,fw);
            sc.captureInterposerData(driveRef);
        }
        catch(Exception e)
        {
            Trace.println(79, "Unable to capture interposer data dump for drive "+
                          driveRef + " " + e.toString());
        }
    }

    private void createZipFile()
    {
        FileInputStream inputStream = null;
        ZipEntry zipEntry = null;
        byte inputFileBuffer[] = new byte[IO_BUFFER_BYTE_SIZE];
        File fileToZip = null;
        int inputBytes = 0;
        String fileName = null;

        for(int i = 0; i < m_FileNames.size(); i++)
        {
            fileName = (String)m_FileNames.elementAt(i);
            fileToZip = new File(m_Path, fileName);
            if(fileToZip.exists() && fileToZip.isFile() && fileToZip.canRead())
            {//just skip over problematic files
                try
                {
                    inputStream = new FileInputStream(fileToZip);
                    zipEntry = new ZipEntry(fileName);
                    zipEntry.setSize(fileToZip.length());
                    zipEntry.setTime(fileToZip.lastModified());
                    m_ZipOutputStream.putNextEntry(zipEntry);
                    while((inputBytes = inputStream.read(inputFileBuffer)) > -1)
                    {
                        m_ZipOutputStream.write(inputFileBuffer, 0, inputBytes);
                    }
                    m_ZipOutputStream.closeEntry();
                    inputStream.close();
                }
                catch(IOException iox)
                {
                    Trace.println(79, "Interposer Data Dump can not zip: "+fileToZip);
                }

            }
        }
        if(m_ZipOutputStream != null)
        {
            try
            {
                m_ZipOutputStream.close();
            }
            catch(IOException io)
            {
                Trace.println(79, "Gather Drive Diagnostic Data can not close zip file");
                Trace.printStackTrace(79, io);
            }
        }
        //cleanup
        cleanup();
    }

    protected void cleanup()
    {
        File tempFile = null;
        try
        {
            m_FinalFileOutputStream.close();

        }
        catch(IOException io)
        {
            Trace.println(79,
                          "Unable to close the specified file. Collected information may not be written to the file.");
        }
        String name = null;
        //delete all the residual files
        for(int i = 0; i < m_FileNames.size(); i++)
        {
            name = (String)m_FileNames.elementAt(i);
            tempFile = new File(m_Path, name);
            tempFile.delete();
        }
        //and the original temp file...hopefully empty
        tempFile = new File(m_Path);
        if(tempFile != null)
        {
            tempFile.delete();
        }
    }



    class CollectDriveDataTaskSequencer extends AMWMultipleTaskSequencer
    {

        private File m_DataFile;
        boolean m_FileChecked = false;

        /**
         * Constructor.  Sets the DriveInfo array.
         * @parm driveInfoArray, the array of DriveInfo objects
         */
        public CollectDriveDataTaskSequencer( Object driveInfoArray [])
        {
            super( driveInfoArray );
        }

        /**
         * Prepares the data file. Unless this is a bundle collection, the zip output
         * and a temporary folder for the collected files are created.
         */
        public void initialize() throws IOException
        {
            File temp = null;
            if(!m_IsBundleCollection)
            {
                m_FinalFileOutputStream = new FileOutputStream(m_File);
                m_ZipOutputStream = new ZipOutputStream(m_FinalFileOutputStream);
                temp = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
                if(temp.exists())
                {
                    temp.delete();
                }
                temp.mkdir();
                m_Path = temp.getCanonicalPath();
                m_FileNames.add(Resource.getString("FILENAME_DRIVE_DIAGNOSTICS"));
                m_DataFile = new File(m_Path, Resource.getString("FILENAME_DRIVE_DIAGNOSTICS"));
            }
            else
            {
                m_DataFile = m_File;
            }
            m_FileChecked = false;
        }

        /**
         * Opens an output file and collects drive diagnostic
         * data for the specified drive.
         */
        public Object performOp( Object passedDriveInfo ) throws Exception
        {
            DriveInfo di = (DriveInfo)passedDriveInfo;
            String errorMessage = "";
            Object retVal = null;

            // skip the additional work to get data if the drive is indicated as unresponsive
            if( di.getStatus().getValue() == 6 )
            {
                return retVal;
            }

            // Initialize file handles.
            if( !m_FileChecked )
            {
                if( !isFileWrittable(m_DataFile ) )
                {
                    this.abortOperation();
                    return retVal;
                }
                m_FileChecked = true;
            }

            DriveLogData ddi = null;
            //just in case the user wants it all in English...and just for the drive error message
            BaseResource.lockForEnglish();

            // Collect drive data

            try
            {
                ddi = m_Facade.collectDiagnosticDataForDrive(di);
            }
            catch(ManagementOperationFailedException moe)
            {

                int errorCode = moe.getJALReturnCode().getValue();
                if( errorCode >= 1000 )
                {
                    m_OperationStatus = ARRAY_UNRESPONSIVE;
                    abortOperation();
                }
                else
                {
                    switch( errorCode )
                    {
                        case 5:
                             errorMessage = Resource.getString("COLLECT_DRIVE_DATA_BUFFER_SPACE_ERROR");
                             break;
    
                        case 35:
                             errorMessage = Resource.getString("COLLECT_DRIVE_DATA_DRIVEREF_INVALID");
                             break;
    
                        case 18:
                             errorMessage = Resource.getString("COLLECT_DRIVE_DATA_DRIVE_COMMUNICATION_ERROR");
                             break;
    
                        default:
                             errorMessage = JALUtil.getErrorString(moe.getJALReturnCode());
                             break;
                    }
                }

                if( m_OperationStatus == OPERATION_OK )
                {
                    int trayNumber = m_Facade.getStorageArrayInfo()
                        .getTrayInfoFor(di.getLocationInfo().getTrayRef()).getTrayId();
                    String driveName = di.getDriveSlotName();
                    int driveSlot = new Integer( driveName ).intValue();

                    writeLogEntry(di.getSerialNumber(), trayNumber, driveSlot, errorMessage.getBytes());
                }

                BaseResource.unlock();
                throw moe;
            }

            int trayNumber = m_Facade.getStorageArrayInfo()
                .getTrayInfoFor(ddi.getPhysicalLocation().getTrayRef()).getTrayId();
            String driveName = DriveInfo.getDriveSlotName( ddi.getPhysicalLocation().getSlot() );
            int driveSlot = new Integer( driveName ).intValue();

            writeLogEntry(ddi.getSerialNumber(), trayNumber, driveSlot, ddi.getLogs());

            // Reset language
            BaseResource.unlock();

            if( !m_IsBundleCollection )
            {
              // Collect Interposer Data
              collectInterposerData(di);
            }
            return retVal;
        }

        /**
         * Create a single drive log entry in io stream file.
         */
        private void writeLogEntry(String serialNumber, int trayId,
                                   int slot, byte log[])
        {
            int skLength = serialNumber.length();
            String tempSerialNumber = new String(serialNumber);
            int logLength = log.length;
            try
            {
                m_OutputStream.writeShort(skLength); // serial number lentgh
                m_OutputStream.writeBytes(tempSerialNumber); // serial number
                m_OutputStream.writeShort(trayId);
                m_OutputStream.writeShort(slot);
                m_OutputStream.writeInt(logLength);
                m_OutputStream.write(log,0,logLength);
            }
            catch(IOException iO)
            {
                if( Trace.isTracing(79))
                {
                    Trace.printStackTrace(79,iO);
                    Trace.println(79,"Can not write log entry"+
                                                 " to OutputStream.");
                }
                m_OperationStatus = FILE_ERROR;
                this.abortOperation();
            }
        }
    }


}
