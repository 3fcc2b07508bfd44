package zaltevo.v0912api02.sam;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.symbol.TrayRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

//-----------------------------------------------------------------------------
/**
 * Class to centralize the locate (flash indicators) operations of the SAM
 * client.
 */
public class Locate implements ActionListener, BackgroundTaskComplete
{
    /**
     * Locate Storage Array enumeration.
     */
    static final int    LOCATE_STORAGE_ARRAY = 1;

    /**
     * Locate Drive enumeration.
     */
    static final int    LOCATE_DRIVE = 2;

    /**
     * Locate Drive Channel enumeration.
     */
    static final int    LOCATE_DRIVE_CHANNEL = 3;

    /**
     * Locate Drive Tray enumeration.
     */
    static final int    LOCATE_DRIVE_TRAY = 4;

    /**
     * Locate Volume Group enumeration.
     */
    static final int    LOCATE_VOLUME_GROUP = 5;

    /**
     * Stop All Indications enumeration.
     */
    static final int    STOP_ALL_INDICATIONS = 6;

    /**
     * The current channel id.
     */
    int                 m_CurrentChannelId;

    /**
     * Busy window shown while a locate task runs.
     */
    private BusyWindow  m_BusyWindow;
    /**
     * Member variable for the AMWConfirmationBox for locate storage array stop.
     */
    private AMWConfirmationBox   m_LocateStorageArrayCB;
    /**
     * Member variable for the AMWConfirmationBox for locate volume group stop.
     */
    private AMWConfirmationBox   m_LocateVolumeGroupCB;
    /**
     * Member variable for the AMWConfirmationBox for locate drive stop.
     */
    private AMWConfirmationBox   m_LocateDriveCB;
    /**
     * Member variable for the AMWConfirmationBox for locate drive channel stop.
     */
    private AMWConfirmationBox   m_LocateDriveChannelCB;
    /**
     * Member variable for the AMWConfirmationBox for locate drive tray stop.
     */
    private AMWConfirmationBox   m_LocateDriveTrayCB;

    /**
     * Member variable for an error AMWConfirmationBox.
     */
    private AMWConfirmationBox   m_ErrorConfirmationBox;

    /**
     * Member variable for the MessageBox for stop all indications code.
     */
    private MessageBox  m_StopAllIndicationsMB;

    /**
     * Member variable for the StorageArrayFacade code.
     */
    StorageArrayFacade  m_StorageArrayFacade;

    /**
     * Member variable for the parent Window code.
     */
    private Window      m_Parent;

    /**
     * Member variable for the UI locate task code.
     */
    private int         m_LocateTask;

    /**
     * Member variable for the Volume Group information.
     */
    VolumeGroupInfo     m_VolumeGroupInfo;

    /**
     * Member variable for the tray references.
     */
    TrayRef []          m_TrayRefs;

    /**
     * Member variable for the drive information.
     */
    DriveInfo []        m_DriveInfos;

    //-----------------------------------------------------------------
    /**
     * Construct a Locate instance.
     * @param   parent Parent window owner
     * @param   storageArrayFacade The StorageArrayFacade instance.
     */
    public Locate(Window parent, StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
    }

    //------------------------------------------------------------------
    /**
     * Show the busy window.
     */
    void showBusyWindow()
    {
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    //------------------------------------------------------------------
    /**
     * Hide the busy window.
     */
    private void hideBusyWindow()
    {
        if( m_BusyWindow != null )
        {
          m_BusyWindow.setVisible(false);
        }
    }

    //------------------------------------------------------------------
    /**
     *  Cleanup, dispose locate resources;
     */
    public void dispose()
    {
        if( m_BusyWindow != null )
        {
            if( m_BusyWindow.isVisible() )
                m_BusyWindow.setVisible(false);

            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
    }

    //------------------------------------------------------------------
    /**
     * Try to locate the selected storage array.
     */
    public void locateStorageArray()
    {
        showBusyWindow();

        m_LocateTask = LOCATE_STORAGE_ARRAY;

        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startSAIdentification();
            }
        }.start();
    }

    //------------------------------------------------------------------
    /**
     * Try to locate the selected drive.
     * @param driveInfos DriveInfo[]
     */
    public void locateDrive(DriveInfo [] driveInfos)
    {
        showBusyWindow();

        m_LocateTask = LOCATE_DRIVE;

        m_DriveInfos = driveInfos;

        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startDriveIdentification(m_DriveInfos);
            }
        }.start();
    }

    //------------------------------------------------------------------
    /**
     * Try to locate the selected drive channel.
     * @param currentChannelId
     */
    public void locateDriveChannel(int currentChannelId)
    {
        showBusyWindow();

        m_LocateTask = LOCATE_DRIVE_CHANNEL;

        m_CurrentChannelId = currentChannelId;

        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startChannelIdentification(m_CurrentChannelId - 1);
            }
        }.start();
    }

    //------------------------------------------------------------------
    /**
     * Try to locate the selected drive tray.
     * @param trayRefs TrayRef
     */
    public void locateDriveTray(TrayRef[] trayRefs)
    {
        showBusyWindow();

        m_LocateTask = LOCATE_DRIVE_TRAY;

        m_TrayRefs = trayRefs;

        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startTrayIdentification(m_TrayRefs);
            }
        }.start();
    }

    //------------------------------------------------------------------
    /**
     * Try to locate the selected volume group.
     * @param volumeGroupInfo VolumeGroupInfo
     */
    public void locateVolumeGroup(VolumeGroupInfo volumeGroupInfo)
    {
        showBusyWindow();

        m_LocateTask = LOCATE_VOLUME_GROUP;

        m_VolumeGroupInfo = volumeGroupInfo;

        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startVGIdentification(m_VolumeGroupInfo);
            }
        }.start();
    }

    //------------------------------------------------------------------
    /**
     * Stop all indications for drives, volumes, and drive channels.
     */
    public void stopAllIndications()
    {
        showBusyWindow();

        m_LocateTask = STOP_ALL_INDICATIONS;

        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.stopIdentification();
            }
        }.start();
    }

    //------------------------------------------------------------------
    /**
     * Gets the event
     * @param event  ActionEvent
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_LocateStorageArrayCB)
        {
            stopLocate(m_LocateStorageArrayCB);
        }
        else if (source == m_LocateDriveCB)
        {
            stopLocate(m_LocateDriveCB);
        }
        else if (source == m_LocateDriveChannelCB)
        {
            stopLocate(m_LocateDriveChannelCB);
        }
        else if (source == m_LocateDriveTrayCB)
        {
            stopLocate(m_LocateDriveTrayCB);
        }
        else if (source == m_LocateVolumeGroupCB)
        {
            stopLocate(m_LocateVolumeGroupCB);
        }
    }

    //------------------------------------------------------------------
    /**
     * Locate tasks done.
     */
    public void done()
    {
        hideBusyWindow();

        switch (m_LocateTask)
        {
            case LOCATE_STORAGE_ARRAY:
                displayStorageArrayLocateStop();
                break;

            case LOCATE_DRIVE:
                displayDriveLocateStop();
                break;

            case LOCATE_DRIVE_CHANNEL:
                displayDriveChannelLocateStop();
                break;

            case LOCATE_DRIVE_TRAY:
                displayDriveTrayLocateStop();
                break;

            case LOCATE_VOLUME_GROUP:
                displayVolumeGroupLocateStop();
                break;

            case STOP_ALL_INDICATIONS:
                displayStopAllIndications();
                break;

            default:
                break;
        }

        dispose();
    }

    //------------------------------------------------------------------
    /**
     * Handles an exception that resulted from a background task.
     * @param exception is the Exception that was caught.
     */
    public void handleException(Exception exception)
    {

        hideBusyWindow();

        if (exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException monitorProcessorEchoException =
                    (ManagementOperationFailedException)exception;

            ExceptionHandler.showDialog(m_Parent,
                                        monitorProcessorEchoException,
                                        SamResource.getString("OPERATION_LOCATE"),
                                        m_StorageArrayFacade);
        }
        else
        {
            ExceptionHandler.showDialog(m_Parent, exception, exception.toString(),
                                        SamResource.getString("OPERATION_LOCATE"),
                                        m_StorageArrayFacade);
        }

        dispose();
    }

    //------------------------------------------------------------------
    /**
     * Stop the locate operation.
     * @param confirmationBox AMWConfirmationBox
     */
    private void stopLocate(AMWConfirmationBox confirmationBox)
    {
        new BackgroundTask(confirmationBox)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.stopIdentification();
            }
        }.start();
    }


    //------------------------------------------------------------------
    /**
     * Display the Locate Storage Array stop.
     */
    private void displayStorageArrayLocateStop()
    {
        hideBusyWindow();

        m_LocateStorageArrayCB = new AMWConfirmationBox(
            m_Parent,
            SamResource.getString("LOCATE_SA_TITLE"),
            SamResource.getString("LOCATE_SA_TEXT"),
            SamResource.getIcon(getClass(), "ICON_LOCATE"),
            4,
            10,
            m_StorageArrayFacade);

        m_LocateStorageArrayCB.setActionListener(this);

        m_LocateStorageArrayCB.setVisible(true);
    }

    //------------------------------------------------------------------
    /**
     * Display the Locate Drive Channel stop.
     */
    private void displayDriveChannelLocateStop()
    {
        final Object[] arguments =
        {
            Integer.toString(m_CurrentChannelId)
        };

        hideBusyWindow();

        m_LocateDriveChannelCB = new AMWConfirmationBox(
            m_Parent,
            SamResource.getString("LOCATE_DRIVE_CHANNEL_TITLE"),
            MessageFormat.format(SamResource.getString("LOCATE_DRIVE_CHANNEL_TEXT"), arguments),
            SamResource.getIcon(getClass(), "ICON_DRIVE_TRAY_OPTIMAL"),
            4,
            10,
            m_StorageArrayFacade);

        m_LocateDriveChannelCB.setActionListener(this);
        m_LocateDriveChannelCB.setVisible(true);
    }

    //------------------------------------------------------------------
    /**
     * Display the Locate Volume Group stop.
     */
    private void displayVolumeGroupLocateStop()
    {
        hideBusyWindow();

        m_LocateVolumeGroupCB = new AMWConfirmationBox(
            m_Parent,
            SamResource.getString("LOCATE_VOLUME_GROUP_TITLE"),
            SamResource.getString("LOCATE_VOLUME_GROUP_TEXT"),
            SamResource.getIcon(getClass(), "ICON_LOCATE"),
            4,
            10,
            m_StorageArrayFacade);

        m_LocateVolumeGroupCB.setActionListener(this);
        m_LocateVolumeGroupCB.setVisible(true);
    }

    //------------------------------------------------------------------
    /**
     * Display the Locate Drive Tray stop.
     */
    private void displayDriveTrayLocateStop()
    {
        hideBusyWindow();

        m_LocateDriveTrayCB = new AMWConfirmationBox(
            m_Parent,
            SamResource.getString("LOCATE_DRIVE_TRAY_TITLE"),
            SamResource.getString("LOCATE_DRIVE_TRAY_TEXT"),
            SamResource.getIcon(getClass(), "ICON_DRIVE_TRAY_OPTIMAL"),
            4,
            10,
            m_StorageArrayFacade);

        m_LocateDriveTrayCB.setActionListener(this);
        m_LocateDriveTrayCB.setVisible(true);
    }

    //------------------------------------------------------------------
    /**
     * Display the Locate Drive stop.
     */
    private void displayDriveLocateStop()
    {
        hideBusyWindow();

        m_LocateDriveCB = new AMWConfirmationBox(
            m_Parent,
            SamResource.getString("LOCATE_DRIVE_TITLE"),
            SamResource.getString("LOCATE_DRIVE_TEXT"),
            SamResource.getIcon(getClass(), "ICON_LOCATE"),
            4,
            10,
            m_StorageArrayFacade);

        m_LocateDriveCB.setActionListener(this);
        m_LocateDriveCB.setVisible(true);
    }

    //------------------------------------------------------------------
    /**
     * Display the Stop All Indications notification message.
     */
    private void displayStopAllIndications()
    {
        hideBusyWindow();

        m_StopAllIndicationsMB = new MessageBox(
            m_Parent,
            SamResource.getString("STOP_INDICATIONS_DIALOG_TITLE"),
            SamResource.getString("STOP_INDICATIONS_DIALOG_TEXT"),
            3,
            4,
            10);

        m_StopAllIndicationsMB.setVisible(true);
    }
}
