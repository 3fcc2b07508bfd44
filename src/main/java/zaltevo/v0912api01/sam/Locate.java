/*
 * Runs "locate" identification on a storage array and then stops it. Each public locate method
 * shows a busy window, records a task code, and starts a BackgroundTask that calls the matching
 * start method on the StorageArrayFacade. When the task ends, done() hides the busy window and
 * uses the recorded code to open a dialog. For a locate, that dialog is a confirmation box whose
 * action event reaches actionPerformed, which runs stopIdentification in a second background task.
 * Only one task code and one set of arguments are held, so a second call before the first task
 * finishes overwrites them.
 */
package zaltevo.v0912api01.sam;

import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.symbol.TrayRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

/**
 * Locate passes itself to each start task as the completion target, so done() or handleException()
 * runs afterwards; it also listens for the confirmation boxes' actions.
 */
public class Locate implements ActionListener, BackgroundTaskComplete
{
    /**
     * Task codes kept in m_LocateTask and read by the switch in done(); zero, the field's initial
     * value, matches no case.
     */
    static final int LOCATE_STORAGE_ARRAY = 1;
    static final int LOCATE_DRIVE = 2;
    static final int LOCATE_DRIVE_CHANNEL = 3;
    static final int LOCATE_DRIVE_TRAY = 4;
    static final int LOCATE_VOLUME_GROUP = 5;
    static final int STOP_ALL_INDICATIONS = 6;

    private BusyWindow m_BusyWindow;
    private AMWConfirmationBox m_LocateStorageArrayCB;
    private AMWConfirmationBox m_LocateVolumeGroupCB;
    private AMWConfirmationBox m_LocateDriveCB;
    private AMWConfirmationBox m_LocateDriveChannelCB;
    private AMWConfirmationBox m_LocateDriveTrayCB;
    private AMWConfirmationBox m_ErrorConfirmationBox;
    private MessageBox m_StopAllIndicationsMB;

    /**
     * Shared by every background task and handed to each dialog and the exception handler.
     */
    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Holds the channel number as the user sees it; the facade is given one less, e.g. channel 3
     * is shown in the message while 2 is sent.
     */
    int m_CurrentChannelId;

    private Window m_Parent;
    /**
     * Set before each task starts so done() opens the dialog for the operation that just ran.
     */
    private int m_LocateTask;
    /**
     * Arguments are kept in fields because performOp reads these fields on the worker, not the
     * method parameters.
     */
    VolumeGroupInfo m_VolumeGroupInfo;
    TrayRef[] m_TrayRefs;
    DriveInfo[] m_DriveInfos;

    public Locate(Window parent, StorageArrayFacade saf)
    {
        m_StorageArrayFacade = saf;
        m_Parent = parent;
    }

    /**
     * Creates the busy window lazily, so it is rebuilt on the next call after dispose() has
     * cleared it.
     */
    void showBusyWindow()
    {
        if ( m_BusyWindow == null )
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Only hides the window, so it can be reused; does nothing if no window was ever created or it
     * was disposed.
     */
    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }

    /**
     * Releases the busy window and clears the field, so further calls do nothing until
     * showBusyWindow creates a new one.
     */
    public void dispose()
    {
        if (m_BusyWindow != null)
        {
            if (m_BusyWindow.isVisible())
            {
                m_BusyWindow.setVisible(false);
            }
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
    }

    public void locateStorageArray()
    {
        showBusyWindow();
        // The task code is set before start() so the completion callback cannot read a stale
        // value.
        m_LocateTask = LOCATE_STORAGE_ARRAY;
        BackgroundTask bgt = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startSAIdentification();
            }
        };
        bgt.start();
    }

    public void locateDrive(final DriveInfo[] driveInfos)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE;
        // The task reads m_DriveInfos when it runs, so a later locate call that replaces the field
        // changes what this task sends.
        m_DriveInfos = driveInfos;
        BackgroundTask bgt = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startDriveIdentification(m_DriveInfos);
            }
        };
        bgt.start();
    }

    public void locateDriveChannel(final int channelId)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE_CHANNEL;
        m_CurrentChannelId = channelId;
        BackgroundTask bgt = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // Subtracts one from the user-facing channel number; the unadjusted value is kept
                // for the message in displayDriveChannelLocateStop.
                m_StorageArrayFacade.startChannelIdentification(m_CurrentChannelId - 1);
            }
        };
        bgt.start();
    }

    public void locateDriveTray(final TrayRef[] trayRefs)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE_TRAY;
        // Stored for performOp in the same way as the drive array.
        m_TrayRefs = trayRefs;
        BackgroundTask bgt = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startTrayIdentification(m_TrayRefs);
            }
        };
        bgt.start();
    }

    public void locateVolumeGroup(final VolumeGroupInfo vgInfo)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_VOLUME_GROUP;
        // The volume group is read from this field by the task rather than from the parameter.
        m_VolumeGroupInfo = vgInfo;
        BackgroundTask bgt = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startVGIdentification(m_VolumeGroupInfo);
            }
        };
        bgt.start();
    }

    /**
     * Unlike the locate methods, this ends with a plain MessageBox that has no listener, so no
     * stop step follows.
     */
    public void stopAllIndications()
    {
        showBusyWindow();
        m_LocateTask = STOP_ALL_INDICATIONS;
        BackgroundTask bgt = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.stopIdentification();
            }
        };
        bgt.start();
    }

    /**
     * Matches the event source by reference against each stored box; any other source is ignored.
     * Every branch runs the same stopIdentification and differs only in which box is notified.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        if (obj == m_LocateStorageArrayCB)
            stopLocate(m_LocateStorageArrayCB);
        else if (obj == m_LocateDriveCB)
            stopLocate(m_LocateDriveCB);
        else if (obj == m_LocateDriveChannelCB)
            stopLocate(m_LocateDriveChannelCB);
        else if (obj == m_LocateDriveTrayCB)
            stopLocate(m_LocateDriveTrayCB);
        else if (obj == m_LocateVolumeGroupCB)
            stopLocate(m_LocateVolumeGroupCB);
    }

    /**
     * Called once the start operation has finished; hides the busy window first so it does not
     * cover the dialog that follows.
     */
    public void done()
    {
        hideBusyWindow();
        switch(m_LocateTask)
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
            // An unset or unknown code shows no dialog, but the busy window is still disposed
            // below.
            default:
                break;
        };
        // Disposes only the busy window; the confirmation box stays open and still holds this
        // object as its listener.
        dispose();
    }

    /**
     * Failure path of every start task. ManagementOperationFailedException goes to one showDialog
     * overload; any other exception is passed with its toString() as the message text.
     */
    public void handleException(Exception e)
    {
        hideBusyWindow();
        if (e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException moe = (ManagementOperationFailedException)e;
            ExceptionHandler.showDialog(m_Parent,
                                        moe,
                            SamResource.getString("OPERATION_LOCATE"),
                                        m_StorageArrayFacade);
        }
        else
        {
            ExceptionHandler.showDialog(m_Parent,
                                        e,
                                        e.toString(),
                            SamResource.getString("OPERATION_LOCATE"),
                                        m_StorageArrayFacade);
        }
        // release memory for the dialog if not being used
        dispose();
    }

    /**
     * The box, not this object, is the completion target here, so done() is not run again and no
     * new dialog opens when stopping ends.
     */
    private void stopLocate(AMWConfirmationBox confirmationBox)
    {
        // the confirmation box is notified when stopping completes
        BackgroundTask bgt = new BackgroundTask(confirmationBox)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.stopIdentification();
            }
        };
        bgt.start();
    }

    /**
     * The hideBusyWindow call repeats what done() already did, and it has no effect when the
     * window is already hidden.
     */
    private void displayStorageArrayLocateStop()
    {
        hideBusyWindow();
        m_LocateStorageArrayCB = new AMWConfirmationBox(m_Parent,
                                                        SamResource.getString("LOCATE_SA_TITLE"),
                                                        SamResource.getString("LOCATE_SA_TEXT"),
                                                        SamResource.getIcon(this.getClass(),"ICON_LOCATE"),
                                                        4, 10,m_StorageArrayFacade);
        // Routes the box's action back to actionPerformed, which knows this box by its field
        // reference.
        m_LocateStorageArrayCB.setActionListener(this);
        m_LocateStorageArrayCB.setVisible(true);
    }

    private void displayDriveChannelLocateStop()
    {
        // The channel is turned into a String first because MessageFormat applies locale number
        // formatting to Integer arguments, e.g. 1000 would appear as "1,000".
        Object[] params = {Integer.toString(m_CurrentChannelId)};
        hideBusyWindow();
        // Replaces any earlier channel box reference, so actionPerformed only recognises the most
        // recent box of this kind.
        m_LocateDriveChannelCB = new AMWConfirmationBox(m_Parent,
                                                        SamResource.getString("LOCATE_DRIVE_CHANNEL_TITLE"),
                                                        MessageFormat.format(SamResource.getString("LOCATE_DRIVE_CHANNEL_TEXT"), params),
                                                        SamResource.getIcon(this.getClass(),"ICON_DRIVE_TRAY_OPTIMAL"),
                                                        4, 10,m_StorageArrayFacade);
        m_LocateDriveChannelCB.setActionListener(this);
        m_LocateDriveChannelCB.setVisible(true);
    }

    private void displayVolumeGroupLocateStop()
    {
        hideBusyWindow();
        m_LocateVolumeGroupCB = new AMWConfirmationBox(m_Parent,
                                                       SamResource.getString("LOCATE_VOLUME_GROUP_TITLE"),
                                                       SamResource.getString("LOCATE_VOLUME_GROUP_TEXT"),
                                                       SamResource.getIcon(this.getClass(),"ICON_LOCATE"),
                                                       4, 10,m_StorageArrayFacade);
        m_LocateVolumeGroupCB.setActionListener(this);
        m_LocateVolumeGroupCB.setVisible(true);
    }

    private void displayDriveTrayLocateStop()
    {
        hideBusyWindow();
        // Uses the tray icon; the message has no placeholders, so the tray refs are not shown.
        m_LocateDriveTrayCB = new AMWConfirmationBox(m_Parent,
                                                     SamResource.getString("LOCATE_DRIVE_TRAY_TITLE"),
                                                     SamResource.getString("LOCATE_DRIVE_TRAY_TEXT"),
                                                     SamResource.getIcon(this.getClass(),"ICON_DRIVE_TRAY_OPTIMAL"),
                                                     4, 10,m_StorageArrayFacade);
        m_LocateDriveTrayCB.setActionListener(this);
        m_LocateDriveTrayCB.setVisible(true);
    }

    private void displayDriveLocateStop()
    {
        hideBusyWindow();
        // Same pattern as the other locate dialogs; the drive box reference is what
        // actionPerformed compares against.
        m_LocateDriveCB = new AMWConfirmationBox(m_Parent,
                                                 SamResource.getString("LOCATE_DRIVE_TITLE"),
                                                 SamResource.getString("LOCATE_DRIVE_TEXT"),
                                                 SamResource.getIcon(this.getClass(),"ICON_LOCATE"),
                                                 4, 10,m_StorageArrayFacade);
        m_LocateDriveCB.setActionListener(this);
        m_LocateDriveCB.setVisible(true);
    }

    private void displayStopAllIndications()
    {
        hideBusyWindow();
        // Reports that all indications were stopped; with no listener set, closing it triggers
        // nothing further in this class.
        m_StopAllIndicationsMB = new MessageBox(m_Parent,
                                                SamResource.getString("STOP_INDICATIONS_DIALOG_TITLE"),
                                                SamResource.getString("STOP_INDICATIONS_DIALOG_TEXT"),
                                                3,
                                                4,
                                                10);
        m_StopAllIndicationsMB.setVisible(true);
    }
}
