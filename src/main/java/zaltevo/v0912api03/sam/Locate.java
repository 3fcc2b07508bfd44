/*
 * Starts locate operations on a storage array (the whole array, chosen drives, a drive channel,
 * trays or a volume group) and stops them. Each start method shows a busy window, records a task
 * code in m_LocateTask and runs the facade call in a BackgroundTask that reports back to this
 * object. On success done() uses that code to pick the dialog to show; on failure handleException
 * shows an error dialog, and both then dispose the busy window. The locate confirmation boxes send
 * their button press to actionPerformed, which stops identification on a background task of its
 * own. Only one task code is kept, so a second start before the first finishes changes which
 * dialog done() shows.
 */
package zaltevo.v0912api03.sam;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.symbol.TrayRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

/**
 * This class allows the user to start, and stop locates.
 */
public class Locate implements ActionListener, BackgroundTaskComplete
{
    /**
     * Task codes stored in m_LocateTask; done() maps each one to its dialog, and the initial 0
     * matches none, so no dialog appears.
     */
    static final int LOCATE_STORAGE_ARRAY = 1;
    static final int LOCATE_DRIVE = 2;
    static final int LOCATE_DRIVE_CHANNEL = 3;
    static final int LOCATE_DRIVE_TRAY = 4;
    static final int LOCATE_VOLUME_GROUP = 5;
    static final int STOP_ALL_INDICATIONS = 6;

    /**
     * Kept one-based as the caller gave it: it is shown unchanged in the channel message and
     * reduced by 1 for the facade.
     */
    int m_CurrentChannelId;

    private BusyWindow m_BusyWindow;

    /**
     * Each box is created anew when its locate finishes, and actionPerformed tells the boxes apart
     * by identity.
     */
    private AMWConfirmationBox m_LocateStorageArrayCB;
    private AMWConfirmationBox m_LocateVolumeGroupCB;
    private AMWConfirmationBox m_LocateDriveCB;
    private AMWConfirmationBox m_LocateDriveChannelCB;
    private AMWConfirmationBox m_LocateDriveTrayCB;
    private AMWConfirmationBox m_ErrorConfirmationBox;
    private MessageBox m_StopAllIndicationsMB;

    StorageArrayFacade m_StorageArrayFacade;

    private Window m_Parent;

    /**
     * Set before each background task starts and read by done() when that task finishes.
     */
    private int m_LocateTask;

    /**
     * The start arguments are copied into fields because the background operations read these
     * fields, not the parameters, when they run.
     */
    VolumeGroupInfo m_VolumeGroupInfo;
    TrayRef[] m_TrayRefs;
    DriveInfo[] m_DriveInfos;

    public Locate(Window parent, StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
    }

    /**
     * Created lazily because dispose() destroys and clears it after each task; toFront keeps it
     * above the parent.
     */
    void showBusyWindow()
    {
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(m_Parent);

        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }

    /**
     * Releases only the busy window; confirmation boxes already shown stay open, and a later start
     * builds a new busy window.
     */
    public void dispose()
    {
        if (m_BusyWindow != null)
        {
            if (m_BusyWindow.isVisible())
                m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
    }

    /**
     * This method will locate the entire storage array.
     */
    public void locateStorageArray()
    {
        showBusyWindow();
        // The code is set before start() so that done() sees the right task however soon the
        // operation finishes.
        m_LocateTask = LOCATE_STORAGE_ARRAY;

        (new BackgroundTask(this)
         {
             public void performOp() throws ManagementOperationFailedException
             {
                 m_StorageArrayFacade.startSAIdentification();
             }
         }).start();
    }

    /**
     * This method will located the selected drive.
     *
     * @param driveInfo [in] the drive information
     */
    public void locateDrive(DriveInfo[] driveInfo)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE;
        m_DriveInfos = driveInfo;

        (new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_StorageArrayFacade.startDriveIdentification(m_DriveInfos);
                }
            }).start();
    }

    /**
     * This method will located the selected drive channel.
     *
     * @param channelId [in] the one-based channel id
     */
    public void locateDriveChannel(int channelId)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE_CHANNEL;
        m_CurrentChannelId = channelId;

        (new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // The facade takes a zero-based channel, so channel 1 is sent as 0.
                m_StorageArrayFacade.startChannelIdentification(m_CurrentChannelId - 1);
            }
        }).start();
    }

    /**
     * Lights the given trays, following the same busy window, task code and background pattern as
     * the other start methods.
     */
    public void locateDriveTray(TrayRef[] trayRefs)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE_TRAY;
        m_TrayRefs = trayRefs;

        (new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_StorageArrayFacade.startTrayIdentification(m_TrayRefs);
                }
            }).start();
    }

    /**
     * This method will located the selected volume group.
     *
     * @param vgInfo [in] the volume group information
     */
    public void locateVolumeGroup(VolumeGroupInfo vgInfo)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_VOLUME_GROUP;
        m_VolumeGroupInfo = vgInfo;

        (new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_StorageArrayFacade.startVGIdentification(m_VolumeGroupInfo);
                }
            }).start();
    }

    /**
     * Turns off all indications; done() then shows a plain message box, with no listener, instead
     * of a confirmation box.
     */
    public void stopAllIndications()
    {
        showBusyWindow();
        m_LocateTask = STOP_ALL_INDICATIONS;

        (new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_StorageArrayFacade.stopIdentification();
                }
            }).start();
    }

    /**
     * A press on any of the five locate confirmation boxes stops identification; events from any
     * other source are ignored.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();
        if (source == m_LocateStorageArrayCB)
            stopLocate(m_LocateStorageArrayCB);
        else if (source == m_LocateDriveCB)
            stopLocate(m_LocateDriveCB);
        else if (source == m_LocateDriveChannelCB)
            stopLocate(m_LocateDriveChannelCB);
        else if (source == m_LocateDriveTrayCB)
            stopLocate(m_LocateDriveTrayCB);
        else if (source == m_LocateVolumeGroupCB)
            stopLocate(m_LocateVolumeGroupCB);
    }

    /**
     * Runs when the start operation completes without an exception; the busy window is hidden
     * before the dialog is built so it does not cover it.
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

    /**
     * A ManagementOperationFailedException gets a dialog built from its own details, while any
     * other exception is shown with its toString text as the message. In both cases no locate
     * dialog is shown.
     */
    public void handleException(Exception e)
    {
        hideBusyWindow();
        if (e instanceof ManagementOperationFailedException)
        {
            final ManagementOperationFailedException opFailed = (ManagementOperationFailedException)e;
            ExceptionHandler.showDialog(m_Parent, opFailed,
                SamResource.getString ("OPERATION_LOCATE"),
                m_StorageArrayFacade);
        }
        else    //we have some unexpected exception
        {
            ExceptionHandler.showDialog(m_Parent, e, e.toString(),
                SamResource.getString ("OPERATION_LOCATE"),
                m_StorageArrayFacade);
        }
        dispose();
    }

    //==============================================================
    //   Private Locate Methods
    //==============================================================
    private void stopLocate(AMWConfirmationBox amwConfirmationBox)
    {
        // The box, not this object, is handed to BackgroundTask as the completion target, so
        // finishing the stop does not run done() here and no new dialog is created.
        final AMWConfirmationBox m_ConfirmationBox = amwConfirmationBox;

        (new BackgroundTask(m_ConfirmationBox)
         {
             public void performOp() throws ManagementOperationFailedException
             {
                 m_StorageArrayFacade.stopIdentification();
             }
         }).start();
    }

    //If Stop Storage Array then display a confirmation message
    private void displayStorageArrayLocateStop()
    {
        hideBusyWindow();
        m_LocateStorageArrayCB = new AMWConfirmationBox(m_Parent,
                SamResource.getString("LOCATE_SA_TITLE"),
                SamResource.getString("LOCATE_SA_TEXT"),
                SamResource.getIcon(getClass(), "ICON_LOCATE"),
                4, 10,
                m_StorageArrayFacade);
        // Listening on the box routes its button press back to actionPerformed, which stops the
        // locate.
        m_LocateStorageArrayCB.setActionListener(this);
        m_LocateStorageArrayCB.setVisible(true);
    }

    //If Stop Drive Channel then display a confirmation message
    private void displayDriveChannelLocateStop()
    {
        Object[] params = new Object[1];
        // Passed as a string, the one-based channel number goes into the message's first
        // placeholder as is, without MessageFormat applying number formatting.
        params[0] = Integer.toString(m_CurrentChannelId);

        hideBusyWindow();
        m_LocateDriveChannelCB = new AMWConfirmationBox(m_Parent,
                SamResource.getString("LOCATE_DRIVE_CHANNEL_TITLE"),
                MessageFormat.format(SamResource.getString("LOCATE_DRIVE_CHANNEL_TEXT"), params),
                SamResource.getIcon(getClass(), "ICON_DRIVE_TRAY_OPTIMAL"),
                4, 10,
                m_StorageArrayFacade);
        m_LocateDriveChannelCB.setActionListener(this);
        m_LocateDriveChannelCB.setVisible(true);
    }

    //If Stop Volume Group then display a confirmation message
    private void displayVolumeGroupLocateStop()
    {
        hideBusyWindow();
        m_LocateVolumeGroupCB = new AMWConfirmationBox(m_Parent,
                SamResource.getString("LOCATE_VOLUME_GROUP_TITLE"),
                SamResource.getString("LOCATE_VOLUME_GROUP_TEXT"),
                SamResource.getIcon(getClass(), "ICON_LOCATE"),
                4, 10,
                m_StorageArrayFacade);
        m_LocateVolumeGroupCB.setActionListener(this);
        m_LocateVolumeGroupCB.setVisible(true);
    }

    //If Stop Drive Tray then display a confirmation message
    private void displayDriveTrayLocateStop()
    {
        hideBusyWindow();
        m_LocateDriveTrayCB = new AMWConfirmationBox(m_Parent,
                SamResource.getString("LOCATE_DRIVE_TRAY_TITLE"),
                SamResource.getString("LOCATE_DRIVE_TRAY_TEXT"),
                SamResource.getIcon(getClass(), "ICON_DRIVE_TRAY_OPTIMAL"),
                4, 10,
                m_StorageArrayFacade);
        m_LocateDriveTrayCB.setActionListener(this);
        m_LocateDriveTrayCB.setVisible(true);
    }

    private void displayDriveLocateStop()
    {
        hideBusyWindow();
        m_LocateDriveCB = new AMWConfirmationBox(m_Parent,
                SamResource.getString("LOCATE_DRIVE_TITLE"),
                SamResource.getString("LOCATE_DRIVE_TEXT"),
                SamResource.getIcon(getClass(), "ICON_LOCATE"),
                4, 10,
                m_StorageArrayFacade);
        m_LocateDriveCB.setActionListener(this);
        m_LocateDriveCB.setVisible(true);
    }

    private void displayStopAllIndications()
    {
        hideBusyWindow();
        // Unlike the locate dialogs, no action listener is attached, so closing this box triggers
        // no further operation.
        m_StopAllIndicationsMB = new MessageBox(m_Parent,
                SamResource.getString("STOP_INDICATIONS_DIALOG_TITLE"),
                SamResource.getString("STOP_INDICATIONS_DIALOG_TEXT"),
                3,
                4, 10);
        m_StopAllIndicationsMB.setVisible(true);
    }
}
