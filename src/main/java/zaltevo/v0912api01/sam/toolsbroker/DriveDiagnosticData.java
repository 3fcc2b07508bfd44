package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v0912api01.shared.SequencerUpdateListener;
import zaltevo.v0912api01.symbol.DriveLogData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** This class is used in collect drive diagnostic data operation. */
public class DriveDiagnosticData implements SequencerUpdateListener
{
    /** The status code to represent collecting drive diagnostic data file error*/
    public static final int FILE_ERROR = 1;
    /** The status code to represent array unresponsive error*/
    public static final int ARRAY_UNRESPONSIVE = 2;
    /** The status code to represent the operation is OK*/
    public static final int OPERATION_OK = 0;
    /** The sleep time*/
    private static final int SLEEP_TIME = 100;

    /** The instance of {@link StorageArrayFacade} represents the storage array.*/
    private StorageArrayFacade m_Facade;

    /** The instance of {@link CollectDriveDataTaskSequencer} for the collect drive diagnostic data operation. */
    private CollectDriveDataTaskSequencer m_CollectDriveDataTaskSequencer;

    /** The instance of {@link FileOutputStream}*/
    private FileOutputStream m_FileOutputStream;

    /** The instance of {@link DataOutputStream}*/
    private DataOutputStream m_OutputStream;

    /** The operation status*/
    private int m_OperationStatus = OPERATION_OK;

    /**
     * The constructor
     * @param in_Facade The instance of {@link StorageArrayFacade} represents the storage array.
     */
    public DriveDiagnosticData(StorageArrayFacade in_Facade)
    {
        super();

        m_Facade = in_Facade;

        m_CollectDriveDataTaskSequencer = new CollectDriveDataTaskSequencer(m_Facade.getStorageArrayInfo().getDriveInfos());
        m_CollectDriveDataTaskSequencer.addUpdateListener(this);
    }

    /** Performs collect drive diagnostic data operation without wait.
     * @param in_OutputFile The file for storing collected drive diagnostic data
     */
    public void gatherDriveDiagnosticDataWithoutWait(File in_OutputFile)
    {
        m_OperationStatus = OPERATION_OK;

        m_CollectDriveDataTaskSequencer.setOutputFile(in_OutputFile);
        m_CollectDriveDataTaskSequencer.start();
    }

    /** Gets the m_CollectDriveDataTaskSequencer
     * @return The m_CollectDriveDataTaskSequencer
     */
    public AMWMultipleTaskSequencer getSequencer()
    {
        return m_CollectDriveDataTaskSequencer;
    }

    /** Gets the operation status*/
    public int getOperationStatus()
    {
        return m_OperationStatus;
    }

    /** Performs collect drive diagnostic data operation.
     * @param  in_OutputFile The file for storing collected drive diagnostic data
     * @return true if operation is OK; otherwise, return false.
     */
    public boolean gatherDriveDiagnosticData(File in_OutputFile)
    {
        m_OperationStatus = OPERATION_OK;

        m_CollectDriveDataTaskSequencer.setOutputFile(in_OutputFile);
        m_CollectDriveDataTaskSequencer.start();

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

        if (m_OperationStatus == OPERATION_OK)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see zaltevo.v0912api01.shared.SequencerUpdateListener#setup()
     */
    public void setup()
    {
    }

    /* (non-Javadoc)
     * @see zaltevo.v0912api01.shared.SequencerUpdateListener#finalUpdate(int, int, boolean)
     */
    public void finalUpdate(int in_CurrentTaskIndex, int in_NumTasks, boolean in_IsAllComplete)
    {
        try
        {
            if (m_OutputStream != null)
            {
                m_OutputStream.close();
            }
        }
        catch (IOException e)
        {
            if (Trace.isTracing(79))
            {
                Trace.printStackTrace(79, e);
                Trace.println(79, "Can not close the DataOutputStream for collect drive data file.");
            }
        }

        try
        {
            if (m_FileOutputStream != null)
            {
                m_FileOutputStream.close();
            }
        }
        catch (Exception e)
        {
            if (Trace.isTracing(79))
            {
                Trace.printStackTrace(79, e);
                Trace.println(79, "Can not close the FileOutputStream for collect drive data file.");
            }
        }
    }

    /* (non-Javadoc)
     * @see zaltevo.v0912api01.shared.SequencerUpdateListener#update(int, int)
     */
    public void update(int in_CurrentTaskIndex, int in_NumTasks)
    {
    }

    /** Checks if file is writable.
     * @param in_OutputFile The file for storing collected drive diagnostic data.
     * @return true if the file is writable.
     */
    private boolean isFileWrittable(File in_OutputFile)
    {
        boolean isWritable = true;

        try
        {
            // Open stream to the file
            m_FileOutputStream = new FileOutputStream(in_OutputFile);
            m_OutputStream = new DataOutputStream(m_FileOutputStream);
        }
        catch (Exception e)
        {
            if (Trace.isTracing(79))
            {
                Trace.printStackTrace(79, e);
                Trace.println(79, "Can not open FileOutputStream or DataOutputStream for collect drive data file.");
            }
            m_OperationStatus = FILE_ERROR;
            isWritable = false;
        }

        return isWritable;
    }

    /** This class represents an task sequencer for collect drive diagnostic data operation. */
    class CollectDriveDataTaskSequencer extends AMWMultipleTaskSequencer
    {
        /** The output file for the collected drive diagnostic data */
        private File m_DataFile;

        /** The flag which indicates the m_DataFile is checked or not. */
        boolean m_FileChecked = false;

        /**
         * Constructor
         * @param in_DriveInfos An array of DrivesInfos
         */
        public CollectDriveDataTaskSequencer(Object [] in_DriveInfos)
        {
            super(in_DriveInfos);
        }

        /** Sets the m_DataFile
         * @param in_DataFile The output file for the collected drive diagnostic data
         */
        public void setOutputFile(File in_DataFile)
        {
            m_DataFile = in_DataFile;
            m_FileChecked = false;
        }

        /** Performs collecting drive diagnostic data for a drive
         * @param in_DriveInfo The drive information for a drive
         * @throws Exception An exception thrown while collecting drive diagnostic data for a drive.
         */
        public Object performOp(Object in_DriveInfo) throws Exception
        {
            DriveLogData driveLogData = null;
            String errorMsg = "";

            if (!m_FileChecked)
            {
                if (!isFileWrittable(m_DataFile))
                {
                    abortOperation();
                    return null;
                }
                else
                {
                    m_FileChecked = true;
                }
            }

            int trayID = 0;
            int slotID = 0;

            try
            {
                driveLogData = m_Facade.collectDiagnosticDataForDrive((DriveInfo)in_DriveInfo);
            }
            catch (ManagementOperationFailedException e)
            {
                switch (e.getJALReturnCode().getValue())
                {
                    case 5:
                        errorMsg = Resource.getString("COLLECT_DRIVE_DATA_BUFFER_SPACE_ERROR");
                    break;

                    case 18:
                        errorMsg = Resource.getString("COLLECT_DRIVE_DATA_DRIVE_COMMUNICATION_ERROR");
                    break;

                    case 35:
                        errorMsg = Resource.getString("COLLECT_DRIVE_DATA_DRIVEREF_INVALID");
                    break;

                    default:
                        if (e.getJALReturnCode().getValue() < 1000)
                        {
                            errorMsg = SamResource.getErrorString(e.getJALReturnCode());
                        }
                        else
                        {
                            m_OperationStatus = ARRAY_UNRESPONSIVE;
                            abortOperation();
                        }
                    break;
                }

                if (m_OperationStatus == OPERATION_OK)
                {
                    // Write the log entry for the current drive
                    trayID = m_Facade.getStorageArrayInfo().getTrayInfoFor(((DriveInfo)in_DriveInfo).getLocationInfo().getTrayRef()).getTrayId();
                    slotID = ((DriveInfo)in_DriveInfo).getLocationInfo().getSlot();

                    writeLogEntry(((DriveInfo)in_DriveInfo).getSerialNumber(), trayID, slotID, errorMsg.getBytes());
                }

                throw e;
            }

            // Write the log entry for the current drive
            trayID = m_Facade.getStorageArrayInfo().getTrayInfoFor(driveLogData.getPhysicalLocation().getTrayRef()).getTrayId();
            slotID = driveLogData.getPhysicalLocation().getSlot();

            writeLogEntry(driveLogData.getSerialNumber(), trayID, slotID, driveLogData.getLogs());

            return null;
        }

        /** Writes the log entry for a drive
         * @param in_SerialNumber The serial number of the drive
         * @param in_TrayID The tray location of the drive
         * @param in_SlotID The slot location of the drive
         * @param in_Logs The drive diagnostic log data of the drive
         */
        private void writeLogEntry(String in_SerialNumber, int in_TrayID, int in_SlotID, byte[] in_Logs)
        {
             int serialNumLength = in_SerialNumber.length();
             int logSize = in_Logs.length;

             try
             {
                 m_OutputStream.writeShort(serialNumLength);
                 m_OutputStream.writeBytes(in_SerialNumber);
                 m_OutputStream.writeShort(in_TrayID);
                 m_OutputStream.writeShort(in_SlotID);
                 m_OutputStream.writeInt(logSize);
                 m_OutputStream.write(in_Logs, 0, logSize);
             }
             catch (IOException e)
             {
                 if (Trace.isTracing(79))
                 {
                     Trace.printStackTrace(79, e);
                     Trace.println(79, "Can not write log entry to OutputStream.");
                 }
                 m_OperationStatus = FILE_ERROR;
                 abortOperation();
             }
        }
    }
}
