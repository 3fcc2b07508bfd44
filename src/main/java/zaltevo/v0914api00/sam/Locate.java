package zaltevo.v0914api00.sam;

import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.util.AMWConfirmationBox;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.symbol.TrayRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * Locate is a utility class used to provide functionality to physically 
 * identify devices within a managed storage array. 
 */
public class Locate implements ActionListener, BackgroundTaskComplete
{
    //
    // Types of locate operations
    //
    private static final int LOCATE_STORAGE_ARRAY  = 1;
    private static final int LOCATE_DRIVE          = 2;
    private static final int LOCATE_DRIVE_CHANNEL  = 3;
    private static final int LOCATE_TRAY           = 4;
    private static final int LOCATE_VOLUME_GROUP   = 5;
    private static final int LOCATE_CONTROLLER     = 6;
    private static final int STOP_ALL_INDICATIONS  = 7;

    int m_CurrentChannelId;
    private BusyWindow m_BusyWindow;
    private AMWConfirmationBox m_LocateStorageArrayCB;
    private AMWConfirmationBox m_LocateVolumeGroupCB;
    private AMWConfirmationBox m_LocateDriveCB;
    private AMWConfirmationBox m_LocateDriveChannelCB;
    private AMWConfirmationBox m_LocateTrayCB;
    private AMWConfirmationBox m_LocateControllerBox;
    private MessageBox m_StopAllIndicationsMB;
    StorageArrayFacade m_StorageArrayFacade;
    private Window m_Parent;
    private int m_LocateTask;
    VolumeGroupInfo m_VolumeGroupInfo;
    TrayRef[] m_TrayRefs;
    DriveInfo[] m_DriveInfos;
    private TrayInfo[] m_TrayInfos;
    private ControllerInfo m_ControllerInfo;

    /**
     * Constructor
     *
     * @param inFrame parent swing frame for modal windows and dialogs
     * @param sfacade API facade to communicate with a Storage Array
     */
    public Locate(Window inFrame, StorageArrayFacade sfacade)
    {
        m_StorageArrayFacade = sfacade;
        m_Parent = inFrame;
    }

    /**
     * Display a busy window
     */ 
    void showBusyWindow()
    {
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Hide busy window
     */
    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
            m_BusyWindow.setVisible(false);
    }

    /**
     * Disposes of the busy window created by this object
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
     * Locate the StorageArray. This method will start array associated
     * lights to blink.
     */
    public void locateStorageArray()
    {
        showBusyWindow();
        m_LocateTask = LOCATE_STORAGE_ARRAY;

        new Locate$1(this, this).start();
    }

    /**
     * Locate the Drives. This method will start particular
     * drive-trays to blink.
     *
     * @param driveInfos A array specifying the drives to be located
     */
    public void locateDrive(DriveInfo[] driveInfos)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE;
        m_DriveInfos = driveInfos;

        new Locate$2(this, this).start();
    }

    /**
     * Locate the Drive Channel. This method will start particular
     * drive-trays to blink.
     *
     * @param channelId The channel id of the drive
     */
    public void locateDriveChannel(int channelId)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE_CHANNEL;
        m_CurrentChannelId = channelId;

        new Locate$3(this, this).start();
    }

    /**
     * Locate the Tray. This method will start particular
     * tray to blink.
     *
     * @param trayInfos The tray location information
     */
    public void locateTray(TrayInfo[] trayInfos)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_TRAY;
        m_TrayInfos = trayInfos;
        m_TrayRefs = new TrayRef[m_TrayInfos.length];
        for (int i = 0; i < m_TrayInfos.length; i++)
        {
            m_TrayRefs[i] = m_TrayInfos[i].getTrayRef();
        }

        new Locate$4(this, this).start();
    }             

    /**
     * Locate the Controller. This method will start particular
     * controller to blink.
     *
     * @param controllerInfo The controller location information
     */
    public void locateController(ControllerInfo controllerInfo)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_CONTROLLER;
        m_ControllerInfo = controllerInfo;
        m_TrayRefs = new TrayRef[1];
        m_TrayRefs[0] = m_ControllerInfo.getLocationInfo().getTrayRef();

        new Locate$5(this, this).start();
    } 

    /**
     * Locate the Volume Group. This method will start particular
     * drive-trays to blink.
     *
     * @param volumeGroupInfo the volume group to turn on the lights for
     */
    public void locateVolumeGroup(VolumeGroupInfo volumeGroupInfo)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_VOLUME_GROUP;
        m_VolumeGroupInfo = volumeGroupInfo; 

        new Locate$6(this, this).start();
    }

    /**
     * Stop all indications. This method will stop the blinking of all lights
     * at every location.
     */
    public void stopAllIndications()
    {
        showBusyWindow();
        m_LocateTask = STOP_ALL_INDICATIONS;

        new Locate$7(this, this).start();
    }

    /**
     * Invoked when an action occurs.
     *
     * @param ae The ActionEvent
     */
    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource() == m_LocateStorageArrayCB)
            stopLocate(m_LocateStorageArrayCB);
        else if (ae.getSource() == m_LocateDriveCB)
            stopLocate(m_LocateDriveCB);
        else if (ae.getSource() == m_LocateDriveChannelCB)
            stopLocate(m_LocateDriveChannelCB);
        else if (ae.getSource() == m_LocateTrayCB)
            stopLocate(m_LocateTrayCB);
        else if (ae.getSource() == m_LocateVolumeGroupCB)
            stopLocate(m_LocateVolumeGroupCB);
        else if (ae.getSource() == m_LocateControllerBox)
            stopLocate(m_LocateControllerBox);
    }

    /**
     * Completion callback for Locate background tasks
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
        }
        dispose();
    }

    /**
     * Handles exceptions
     *
     * @param localException The exception to be handled
     */
    public void handleException(Exception localException)
    {
        hideBusyWindow();
        if (localException instanceof ManagementOperationFailedException)
        {
	        ManagementOperationFailedException manager = (ManagementOperationFailedException)localException;
            
	        ExceptionHandler.showDialog(m_Parent, manager,
	            SamResource.getString("OPERATION_LOCATE"), m_StorageArrayFacade);
        } else
        {
	        ExceptionHandler.showDialog(m_Parent, localException, 
	            localException.toString(), SamResource.getString("OPERATION_LOCATE"),
	            m_StorageArrayFacade);
        }
        dispose();
    }

    /**
     * Stops identification in the background, reporting completion to the
     * given confirmation box
     *
     * @param confirmationBox AMWConfirmationBox instance
     */
    private void stopLocate(AMWConfirmationBox confirmationBox)
    {
        new Locate$8(this, confirmationBox).start();
    }

    /**
     * Display confirmation box to the user for storage array locate
     */
    private void displayStorageArrayLocateStop()
    {
        hideBusyWindow();
             
        m_LocateStorageArrayCB = new AMWConfirmationBox(m_Parent,
            SamResource.getString("LOCATE_SA_TITLE"), SamResource.getString("LOCATE_SA_TEXT"),
            SamResource.getIcon(getClass(), "ICON_LOCATE_COMBO_TRAY"),
            4, 
            10, m_StorageArrayFacade);
        m_LocateStorageArrayCB.setActionListener(this);
        m_LocateStorageArrayCB.setVisible(true);
    }

    /**
     * Display confirmation box to the user for drive channnel locate
     */
    private void displayDriveChannelLocateStop()
    {
        Object[] objArray = new Object[1];

        hideBusyWindow();
        objArray[0] = Integer.toString(m_CurrentChannelId);
        m_LocateDriveChannelCB = new AMWConfirmationBox(m_Parent,
	        SamResource.getString("LOCATE_DRIVE_CHANNEL_TITLE"),
	        MessageFormat.format(SamResource.getString("LOCATE_DRIVE_CHANNEL_TEXT"), objArray), 
	        SamResource.getIcon(getClass(), "ICON_LOCATE_DRIVE_TRAY"),
	        4, 
	        10, m_StorageArrayFacade);
        m_LocateDriveChannelCB.setActionListener(this);
        m_LocateDriveChannelCB.setVisible(true);
    }

    /**
     * Display confirmation box to the user for Volume Group locate
     */
    private void displayVolumeGroupLocateStop()
    {
        hideBusyWindow();
        m_LocateVolumeGroupCB = new AMWConfirmationBox(m_Parent, 
	        SamResource.getString("LOCATE_VOLUME_GROUP_TITLE"),
	        SamResource.getString("LOCATE_VOLUME_GROUP_TEXT"),
            SamResource.getIcon(getClass(), "ICON_LOCATE_DRIVE_TRAY"),
            4, 
            10, m_StorageArrayFacade);
        m_LocateVolumeGroupCB.setActionListener(this);
        m_LocateVolumeGroupCB.setVisible(true);
    }

    /**
     * Display confirmation box to the user for Tray locate
     */
    private void displayTrayLocateStop()
    {
        String message = new String();
        String title = new String();
        String ids = new String();
        Object[] objArray = new Object[1];
        Object[] obj = new Object[2];
        Icon icon;

        hideBusyWindow();
        switch (m_TrayInfos[0].getType().getValue())
        {
            case 3:
            case 8:
                objArray[0] = new Integer(m_TrayInfos[0].getTrayId());
                title = MessageFormat.format(SamResource.getString("LOCATE_COMBO_TRAY_TITLE"), objArray);
                message = SamResource.getString("LOCATE_COMBO_TRAY_TEXT");
                icon = SamResource.getIcon(getClass(), "ICON_LOCATE_COMBO_TRAY");
                break;
            case 9:
                objArray[0] = new Integer(m_TrayInfos[0].getTrayId());
                title = MessageFormat.format(SamResource.getString("LOCATE_CONTROLLER_TRAY_TITLE"), objArray);
                message = SamResource.getString("LOCATE_CONTROLLER_TRAY_TEXT");
                icon = SamResource.getIcon(getClass(), "ICON_LOCATE_CONTROLLER_TRAY");
                break;
            default:
                for (int j = 0; j < m_TrayInfos.length; j++)
                {
                    String tempStr = Integer.toString(m_TrayInfos[j].getTrayId());

                    if (j == 0)
                    {
                        ids = tempStr;
                    } else
                    {
                        obj[0] = ids;
                        obj[1] = tempStr;
                        ids = MessageFormat.format(SamResource.getString("LINK_STRINGS_WITH_COMMA"), obj);
                    }
                }
                objArray[0] = ids;
                title = MessageFormat.format(SamResource.getString("LOCATE_DRIVE_TRAY_TITLE"), objArray);
                message = SamResource.getString("LOCATE_DRIVE_TRAY_TEXT");
                icon = SamResource.getIcon(getClass(), "ICON_LOCATE_DRIVE_TRAY");
                break;

        }

        m_LocateTrayCB = new AMWConfirmationBox(m_Parent, title, message, icon,
            4, 
            10, m_StorageArrayFacade);
        m_LocateTrayCB.setActionListener(this);
        m_LocateTrayCB.setVisible(true);
    }

    /** 
     * Display confirmation box to the user for controller locate
     */
    private void displayControllerLocateStop()
    {
        String message = new String();
        String title = new String();
        Object[] obj = new Object[1];

        hideBusyWindow();
        obj[0] = m_ControllerInfo.getControllerSlotName();
        title = MessageFormat.format(SamResource.getString("LOCATE_CONTROLLER_TRAY_TITLE"), obj);
        message = SamResource.getString("LOCATE_CONTROLLER_TRAY_TEXT");
        Icon icon = SamResource.getIcon(getClass(), "ICON_LOCATE_CONTROLLER_TRAY");

        m_LocateControllerBox = new AMWConfirmationBox(m_Parent, title, message, icon,
            4, 
            10, m_StorageArrayFacade);
        m_LocateControllerBox.setActionListener(this);
        m_LocateControllerBox.setVisible(true);
    }

    /**
     * Display confirmation box to the user for Drive Locate
     */
    private void displayDriveLocateStop()
    {
        hideBusyWindow();
        m_LocateDriveCB = new AMWConfirmationBox(m_Parent,
            SamResource.getString("LOCATE_DRIVE_TITLE"), SamResource.getString("LOCATE_DRIVE_TEXT"),
            SamResource.getIcon(getClass(), "ICON_LOCATE_DRIVE_TRAY"),
            4, 
            10, m_StorageArrayFacade);
        m_LocateDriveCB.setActionListener(this);
        m_LocateDriveCB.setVisible(true);
    }

    /**
     * Display a message box to the user
     * after stopping all the indications
     */
    private void displayStopAllIndications()
    {
        hideBusyWindow();
        m_StopAllIndicationsMB = new MessageBox(m_Parent, 
            SamResource.getString("STOP_INDICATIONS_DIALOG_TITLE"),
            SamResource.getString("STOP_INDICATIONS_DIALOG_TEXT"), 3,
            4, 10);
        m_StopAllIndicationsMB.setVisible(true);
    } 
}
