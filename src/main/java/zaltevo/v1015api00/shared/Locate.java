/*
 * Runs the locate (identify) operations on a storage array. Each public locate method shows a
 * shared busy window, records the operation in m_LocateTask along with its inputs, and starts a
 * background task with this object as the completion target. When the task finishes, done() uses
 * m_LocateTask to open the matching confirmation box and then disposes the busy window;
 * handleException shows an error dialog instead. Pressing a confirmation box goes through
 * actionPerformed to stopLocate, which starts a stop task. Only one request's inputs are held at a
 * time, so each new call overwrites the last.
 */
package zaltevo.v1015api00.shared;

import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.AMWConfirmationBox;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.symbol.TrayRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.ImageIcon;

/**
 * Encapsulates the functionality of storage array locate/identify
 */
public class Locate
    implements ActionListener, BackgroundTaskComplete
{
    /*
     *  Locate Task Module operations
     */
    private static final int LOCATE_STORAGE_ARRAY = 1;
    private static final int LOCATE_DRIVE         = 2;
    private static final int LOCATE_DRIVE_CHANNEL = 3;
    private static final int LOCATE_TRAY          = 4;
    private static final int LOCATE_VOLUME_GROUP  = 5;
    private static final int LOCATE_CONTROLLER    = 6;
    private static final int STOP_ALL_INDICATIONS = 7;

    /**
     * Channel given to locateDriveChannel; read by the channel task and later formatted into the
     * drive channel dialog text.
     */
    int m_CurrentChannelId;

    /**
     * The dialogs and the components on those dialogs
     */ 
    private BusyWindow            m_BusyWindow;
    /**
     * Each box is built anew by its display method once a task completes, and stays null until
     * then; actionPerformed matches event sources against these fields by reference.
     */
    private AMWConfirmationBox    m_LocateStorageArrayCB;
    private AMWConfirmationBox    m_LocateVolumeGroupCB;
    private AMWConfirmationBox    m_LocateDriveCB;
    private AMWConfirmationBox    m_LocateDriveChannelCB;
    private AMWConfirmationBox    m_LocateTrayCB;
    private AMWConfirmationBox    m_LocateControllerBox;
    private MessageBox            m_StopAllIndicationsMB;

    /**
     * Target of every identification call; package-private so the task classes can reach it, and
     * also passed to each dialog and to the exception handler.
     */
    StorageArrayFacade m_StorageArrayFacade;

    /**
     * frame for the busy window
     */
    private Window m_Parent;
    /**
     * Holds one of the constants above for the operation last started, and done() switches on it.
     * It starts at 0, which matches no case, so done() before any locate call opens no dialog.
     */
    private int     m_LocateTask;
    /**
     * Inputs of the current request, set before its task is started so the task reads the new
     * values. m_TrayRefs is filled by both locateTray and locateController.
     */
    VolumeGroupInfo     m_VolumeGroupInfo;
    TrayRef             []m_TrayRefs;
    DriveInfo           []m_DriveInfos;
    /**
     * Kept so displayTrayLocateStop can pick its wording from the first tray's type and list every
     * tray id.
     */
    private TrayInfo    []m_TrayInfos;
    private ControllerInfo m_ControllerInfo;

    // class constructor
    public Locate(Window parent, StorageArrayFacade StorageArrayFacade)
    {
        // No windows are created here; the busy window is made on first use and each confirmation
        // box only after its task completes.
        m_StorageArrayFacade = StorageArrayFacade;
        m_Parent = parent;
    }

    /* ******************************
     *  Private Methods for the Class 
     * ******************************
     */

    /**
     * displays the busy window
     */
    void showBusyWindow()
    {
        // Created lazily and reused; dispose() sets it back to null, so a locate call after a
        // completed one builds a fresh window.
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(m_Parent);

        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * hides the busy window
     */
    private void hideBusyWindow()
    {
        // The null check lets done(), handleException and the display methods all call this, even
        // after dispose() has run.
        if (m_BusyWindow != null)
            m_BusyWindow.setVisible(false);
    }

    /* ***************************
    /*  Start Public Interface
    /* ***************************
    /*
    /**
     * Disposes of the Locate object
     */
    public void dispose()
    {
        // Only the busy window is released; confirmation boxes opened by done() stay up with this
        // object as their listener, so stop requests still arrive after disposal.
        if (m_BusyWindow != null) {
            if (m_BusyWindow.isVisible() == true)
                m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
    }

    /**
     * runs locate storage array
     */
    public void locateStorageArray()
    {
        showBusyWindow();
        // Recorded before start() so that done() can pick the matching dialog whenever the task
        // reports back.
        m_LocateTask = LOCATE_STORAGE_ARRAY;
        try {
            (new LocateStorageArrayTask(this, this)).start();
        } catch (ManagementOperationFailedException mofe) {
            // rethrow never returns; the leading throw only lets the compiler see that this branch
            // ends here. The checked exception escapes unchanged without a throws clause on this
            // method.
            throw rethrow(mofe);
        }
    }

    /**
     * Runs locate Drive
     *
     * @param drives    Information about a drive object
     */
    public void locateDrive(DriveInfo[] drives )
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE;
        // The caller's array is stored by reference; the drive task reads it when it runs.
        m_DriveInfos = drives;
        try {
            (new LocateDriveTask(this, this)).start();
        } catch (ManagementOperationFailedException mofe) {
            throw rethrow(mofe);
        }
    }

    /**
     * Run locate Drive Channel
     *
     * @param channelId - the id of the channel 
     */
    public void locateDriveChannel(int channelId)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE_CHANNEL;
        m_CurrentChannelId = channelId;
        try {
            (new LocateDriveChannelTask(this, this)).start();
        } catch (ManagementOperationFailedException mofe) {
            throw rethrow(mofe);
        }
    }


    /**
     * Run locateTray
     *
     * @param trayInfos - the array of tray information objects
     */
    public void locateTray( TrayInfo[] trayInfos )
    {
        showBusyWindow();
        m_LocateTask = LOCATE_TRAY;
        m_TrayInfos = trayInfos;
        // Builds one TrayRef per tray, in the same order, for the tray identification call.
        // trayInfos must be non-null, and displayTrayLocateStop later reads element 0, so it also
        // needs at least one entry.
        m_TrayRefs = new TrayRef[m_TrayInfos.length];
        for (int j=0; j<m_TrayInfos.length; j++) {
            m_TrayRefs[j] = m_TrayInfos[j].getTrayRef();
        }
        try {
            (new LocateTrayTask(this, this)).start();
        } catch (ManagementOperationFailedException mofe) {
            throw rethrow(mofe);
        }
    }

    /**
     * Run locate Controller
     *
     * @param controllerInfo - the controller object whose tray to locate
     */
    public void locateController(ControllerInfo controllerInfo)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_CONTROLLER;
        m_ControllerInfo = controllerInfo;
        // A controller is located by identifying its tray, so a one-element TrayRef array is built
        // from its location info, the same form locateTray produces. controllerInfo and its
        // location info must be non-null.
        m_TrayRefs = new TrayRef[1];
        m_TrayRefs[0] = m_ControllerInfo.getLocationInfo().getTrayRef();
        try {
            (new LocateControllerTask(this, this)).start();
        } catch (ManagementOperationFailedException mofe) {
            throw rethrow(mofe);
        }
    }

    /**
     * Run locate Volume Group
     *
     * @param volumeGroupInfo - the VolumeGroupInfo of the volume group to locate
     */
    public void locateVolumeGroup(VolumeGroupInfo volumeGroupInfo)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_VOLUME_GROUP;
        m_VolumeGroupInfo = volumeGroupInfo;
        try {
            (new LocateVolumeGroupTask(this, this)).start();
        } catch (ManagementOperationFailedException mofe) {
            throw rethrow(mofe);
        }
    }

    /**
     * Run Stop All Indications
     */
    public void stopAllIndications()
    {
        showBusyWindow();
        // Follows the same busy window and completion path as the locate calls, but done() shows a
        // plain message box for it instead of a confirmation box.
        m_LocateTask = STOP_ALL_INDICATIONS;
        try {
            (new StopAllIndicationsTask(this, this)).start();
        } catch (ManagementOperationFailedException mofe) {
            throw rethrow(mofe);
        }
    }

    /**
     * Method from ActionListener interface
     * Processes events for all Confirmation boxes.
     *
     * @param e Event generated by a Confirmation box
     */
    public void actionPerformed(ActionEvent e)
    {
        // Events from any other source, including the stop-all message box, match no branch and
        // are ignored. Every confirmation box leads to the same stop; the box itself is passed on
        // as the stop task's completion target.
        Object src = e.getSource();

        if ( src == m_LocateStorageArrayCB ) {
            stopLocate(m_LocateStorageArrayCB);
        } else if ( src == m_LocateDriveCB ) {
            stopLocate(m_LocateDriveCB);
        } else if ( src == m_LocateDriveChannelCB ) {
            stopLocate(m_LocateDriveChannelCB);
        } else if ( src == m_LocateTrayCB ) {
            stopLocate(m_LocateTrayCB);
        } else if (src == m_LocateVolumeGroupCB) {
            stopLocate(m_LocateVolumeGroupCB);
        } else if (src == m_LocateControllerBox) {
            stopLocate(m_LocateControllerBox);
        }
    }

    /**
     * The get done method for BackgroundTaskComplete
     */
    public void done()
    {
        // Each display method hides the busy window again; repeating setVisible(false) has no
        // further effect.
        hideBusyWindow();

        switch ( m_LocateTask ) {
        case LOCATE_STORAGE_ARRAY:
            // brings up originating screen and dialog
            displayStorageArrayLocateStop();
            break;
        case LOCATE_DRIVE:
            displayDriveLocateStop();
            break;
        case LOCATE_DRIVE_CHANNEL:
            displayDriveChannelLocateStop();
            break;
        case LOCATE_TRAY:
            displayTrayLocateStop();
            break;
        case LOCATE_VOLUME_GROUP:
            displayVolumeGroupLocateStop();
            break;
        case LOCATE_CONTROLLER:
            displayControllerLocateStop();
            break;
        case STOP_ALL_INDICATIONS:
            displayStopAllIndications();
            break;
        // Reached when m_LocateTask is still 0, that is when done() runs before any locate call.
        default:
            break;
        }
        // Releases the busy window only; the dialog just opened stays up and calls back through
        // actionPerformed.
        dispose();
    }

    /**
     * Passed an exception from a background thread, shows an error dialog
     * for it and disposes of the Locate object.
     *
     * @param e The exception to be handled.
     */
    public void handleException(Exception e)
    {
        hideBusyWindow();
        // A ManagementOperationFailedException goes to the overload that takes it directly; any
        // other exception is shown with its toString() as extra text. Both pass the
        // OPERATION_LOCATE resource string.
        if (e instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException exception =
                (ManagementOperationFailedException)e;
            ExceptionHandler.showDialog(m_Parent, exception,
                                        Resource.getString("OPERATION_LOCATE"),
                                        m_StorageArrayFacade);
        } else {
            ExceptionHandler.showDialog(m_Parent, e, e.toString(),
                                        Resource.getString("OPERATION_LOCATE"),
                                        m_StorageArrayFacade);
        }
        dispose();
    }

    /** 
     * Stop the identification operation
     */
    private void stopLocate(AMWConfirmationBox confirmMb)
    {
        // The confirmation box, not this Locate, is the completion target, which compiles only
        // because AMWConfirmationBox is a BackgroundTaskComplete; done() and handleException here
        // are not called for the stop.
        try {
            (new StopLocateTask(this, confirmMb)).start();
        } catch(ManagementOperationFailedException mofe ) {
            throw rethrow(mofe);
        }
    }

    /**
     * Displays the locate dialog for the storage array
     */
    private void displayStorageArrayLocateStop()
    {
        hideBusyWindow();
        m_LocateStorageArrayCB = new AMWConfirmationBox(m_Parent,
                                                        Resource.getString("LOCATE_SA_TITLE"),
                                                        Resource.getString("LOCATE_SA_TEXT"),
                                                        Resource.getIcon("ICON_LOCATE_COMBO_TRAY"), 4, 10,
                                                        m_StorageArrayFacade);
        // Registering this object is what routes the box's action to actionPerformed and on to
        // stopLocate.
        m_LocateStorageArrayCB.setActionListener(this);
        m_LocateStorageArrayCB.setVisible(true);
    }

    private void displayDriveChannelLocateStop()
    {
        Object arguments[] = new Object[1];
        // Converted with Integer.toString so MessageFormat inserts plain digits; passing the int
        // itself would go through number formatting, which can add grouping separators, e.g. 1234
        // as "1,234".
        arguments[0] = Integer.toString(m_CurrentChannelId);

        hideBusyWindow();
        m_LocateDriveChannelCB = new AMWConfirmationBox(m_Parent, 
                                                        Resource.getString("LOCATE_DRIVE_CHANNEL_TITLE"),
                                                        MessageFormat.format(Resource.getString("LOCATE_DRIVE_CHANNEL_TEXT"), 
                                                                             arguments),
                                                        Resource.getIcon("ICON_LOCATE_DRIVE_TRAY"),
                                                        4, 10, m_StorageArrayFacade);

        m_LocateDriveChannelCB.setActionListener(this);
        m_LocateDriveChannelCB.setVisible(true);
    }

    private void displayVolumeGroupLocateStop()
    {
        hideBusyWindow();
        m_LocateVolumeGroupCB = new AMWConfirmationBox(m_Parent, 
                                                       Resource.getString("LOCATE_VOLUME_GROUP_TITLE"),
                                                       Resource.getString("LOCATE_VOLUME_GROUP_TEXT"),
                                                       Resource.getIcon("ICON_LOCATE_DRIVE_TRAY"),
                                                       4, 10, m_StorageArrayFacade);
        m_LocateVolumeGroupCB.setActionListener(this);
        m_LocateVolumeGroupCB.setVisible(true);
    }

    /**
     * Displays the locate dialog for trays
     */
    private void displayTrayLocateStop()
    {
        String titleString = new String();
        String textString = new String();
        String label = new String();
        Object  []arguments1 = new Object[1];
        Object  []arguments2 = new Object[2];

        hideBusyWindow();

        int type;
        // The dialog wording depends only on the first tray's type value, even when several trays
        // were located.
        type = m_TrayInfos[0].getType().getValue();

        String title;
        String message;
        ImageIcon icon;

        // Type values 3 and 8 use the combo-tray wording, 9 the controller-tray wording, and 10 or
        // 11 the combo wording only when the tray has controller slots. Every other value, and 10
        // or 11 without slots, takes the drive-tray case, which lists all tray ids.
        switch(type) {
        case 3:
        case 8:
            // The id is passed as an Integer, so MessageFormat formats it as a number under the
            // default locale.
            arguments1[0] = new Integer(m_TrayInfos[0].getTrayId());
            title = MessageFormat.format(Resource.getString("LOCATE_COMBO_TRAY_TITLE"),
                                             arguments1);
            message = Resource.getString("LOCATE_COMBO_TRAY_TEXT");
            icon = Resource.getIcon("ICON_LOCATE_COMBO_TRAY");
            break;
        case 9:
            arguments1[0] = new Integer(m_TrayInfos[0].getTrayId());
            title = MessageFormat.format(Resource.getString("LOCATE_CONTROLLER_TRAY_TITLE"),
                                                 arguments1);
            message = Resource.getString("LOCATE_CONTROLLER_TRAY_TEXT");
            icon = Resource.getIcon("ICON_LOCATE_CONTROLLER_TRAY");
            break;
        case 10:
        case 11:
            // a tray with controller slots is shown as a combo tray
            if (m_TrayInfos[0].getNumControllerSlots() > 0) {
                arguments1[0] = new Integer(m_TrayInfos[0].getTrayId());
                title = MessageFormat.format(Resource.getString("LOCATE_COMBO_TRAY_TITLE"),
                                             arguments1);
                message = Resource.getString("LOCATE_COMBO_TRAY_TEXT");
                icon = Resource.getIcon("ICON_LOCATE_COMBO_TRAY");
                // This break sits inside the if; a tray of type 10 or 11 with no controller slots
                // falls through into default.
                break;
            }
        default:
            // Joins all tray ids in order. For ids 1, 2 and 5, the first pass sets "1", the second
            // formats LINK_STRINGS_WITH_COMMA with ("1", "2"), and the third formats it with that
            // result and "5". A single tray gives just its own id.
            for (int j=0; j<m_TrayInfos.length; j++) {
                label = Integer.toString(m_TrayInfos[j].getTrayId());
                if (j==0) {
                    titleString = label;
                } else {
                    arguments2[0] = titleString;
                    arguments2[1] = label;
                    titleString = MessageFormat.format(Resource.getString("LINK_STRINGS_WITH_COMMA"),
                                                       arguments2);
                }
            }
                                                                                
            arguments1[0] = titleString;
            title = MessageFormat.format(Resource.getString("LOCATE_DRIVE_TRAY_TITLE"),
                                             arguments1);
            message = Resource.getString("LOCATE_DRIVE_TRAY_TEXT");
            icon = Resource.getIcon("ICON_LOCATE_DRIVE_TRAY");
            break;
        }

        // Each branch assigns title, message and icon before reaching here, which the compiler
        // requires because they have no initial values.
        m_LocateTrayCB = new AMWConfirmationBox(m_Parent, title, message,
                                                icon, 4, 10, m_StorageArrayFacade);
        m_LocateTrayCB.setActionListener(this);
        m_LocateTrayCB.setVisible(true);
    }

    /**
     * Displays the locate dialog for controllers
     */
    private void displayControllerLocateStop()
    {
        String titleString = new String();
        String textString = new String();
        Object  []arguments1 = new Object[1];

        hideBusyWindow();

        String title;
        String message;
        ImageIcon icon;

        // The box is titled with the controller's slot name rather than a tray id, but it reuses
        // the controller-tray title pattern, text and icon.
        arguments1[0] = m_ControllerInfo.getControllerSlotName();
        title = MessageFormat.format(Resource.getString("LOCATE_CONTROLLER_TRAY_TITLE"),
                                     arguments1);
        message = Resource.getString("LOCATE_CONTROLLER_TRAY_TEXT");
        icon = Resource.getIcon("ICON_LOCATE_CONTROLLER_TRAY");

        m_LocateControllerBox = new AMWConfirmationBox(m_Parent, title, message,
                                                       icon, 4, 10,
                                                       m_StorageArrayFacade);
        m_LocateControllerBox.setActionListener(this);
        m_LocateControllerBox.setVisible(true);
    }

    private void displayDriveLocateStop()
    {
        hideBusyWindow();
        m_LocateDriveCB = new AMWConfirmationBox(m_Parent, 
                                                 Resource.getString("LOCATE_DRIVE_TITLE"),
                                                 Resource.getString("LOCATE_DRIVE_TEXT"),
                                                 Resource.getIcon("ICON_LOCATE_DRIVE_TRAY"),
                                                 4, 10, m_StorageArrayFacade);
        m_LocateDriveCB.setActionListener(this);
        m_LocateDriveCB.setVisible(true);
    }

    private void displayStopAllIndications()
    {
        hideBusyWindow();
        // No action listener is registered on this box, so actionPerformed never sees it and no
        // stop task follows.
        m_StopAllIndicationsMB = new MessageBox(m_Parent,
                                                Resource.getString("STOP_INDICATIONS_DIALOG_TITLE"),
                                                Resource.getString("STOP_INDICATIONS_DIALOG_TEXT"), 
                                                3, 4, 10);
        m_StopAllIndicationsMB.setVisible(true);
    }

    /**
     * Rethrows an exception without having to declare it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at each call site, and the unchecked cast has no
        // runtime check, so the original checked exception is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
