package zaltevo.v1084api04.shared;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.AMWConfirmationBox;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.symbol.TrayRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.ImageIcon;

/**
 * This class initiates the locate actions for the storage array, drives, drive channels, trays, controllers,
 * volume groups, disk pools and flash caches.
 */
public class Locate implements ActionListener, BackgroundTaskComplete
{
    /**
     * Locate Storage Array action.
     */
    private static final int LOCATE_STORAGE_ARRAY = 1;
    /**
     * Locate Drive action.
     */
    private static final int LOCATE_DRIVE = 2;
    /**
     * Locate Drive Channel action.
     */
    private static final int LOCATE_DRIVE_CHANNEL = 3;
    /**
     * Locate Tray action.
     */
    private static final int LOCATE_TRAY = 4;
    /**
     * Locate Volume Group action.
     */
    private static final int LOCATE_VOLUME_GROUP = 5;
    /**
     * Locate Disk Pool action.
     */
    private static final int LOCATE_DISK_POOL = 6;
    /**
     * Locate Flash Cache action.
     */
    private static final int LOCATE_FLASH_CACHE = 7;
    /**
	 * Locate Controller action.
	 */
	private static final int LOCATE_CONTROLLER = 8;
    /**
     * Stop all on-going indications action.
     */
    private static final int STOP_ALL_INDICATIONS = 9;

    /**
	 * Designated channel for <code>LOCATE_DRIVE_CHANNEL</code> action.
	 */
    private int m_CurrentChannelId;
    /**
     * Progress dialog displayed following the start indication requests.
     */
    private BusyWindow                    m_BusyWindow;
    /**
     * Modeless dialog that the user clicks "Stop" or "Cancel" to stop SA indications.
     */
    private AMWConfirmationBox m_LocateStorageArrayCB;
    /**
     * Modeless dialog that the user clicks "Stop" or "Cancel" to stop VG/Disk Pool/Flash Cache indications.
     */
    private AMWConfirmationBox m_LocateVolumeGroupCB;
    /**
     * Modeless dialog that the user clicks "Stop" or "Cancel" to stop drive indications.
     */
    private AMWConfirmationBox m_LocateDriveCB;
    /**
     * Modeless dialog that the user clicks "Stop" or "Cancel" to stop drive channel indications.
     */
    private AMWConfirmationBox m_LocateDriveChannelCB;
    /**
     * Modeless dialog that the user clicks "Stop" or "Cancel" to stop tray indications.
     */
    private AMWConfirmationBox m_LocateTrayCB;
    /**
	 * Modeless dialog that the user clicks "Stop" or "Cancel" to stop controller indications.
	 */
    private AMWConfirmationBox m_LocateControllerBox;
    /**
     * Dialog shown after all indications on the storage array have been stopped.
     */
    private MessageBox        m_StopAllIndicationsMB;
    /**
     * Storage array facade to use for this operation.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * The parent window for this dialog.
     */
    private Window            m_Parent;
    /**
     * The currently active locate task. This is set to one of the locate tasks while there is one in progress.
     */
    private int               m_LocateTask;
    /**
     * The volume group selected for locate operation.
     */
    private VolumeGroupInfo   m_VolumeGroupInfo;
    /**
     * The flash cache selected for locate operation.
     */
    private FlashCacheInfo    m_FlashCacheInfo;
    /**
     * An array of tray references used during identification operations.
     */
    private TrayRef[]         m_TrayRefs;
    /**
     * An array of drive information blocks used during identification operations.
     */
    private DriveInfo[]       m_DriveInfos;
    /**
     * An array of tray information blocks used during identification operations.
     */
    private TrayInfo[]        m_TrayInfos;
    /**
	 * ControllerInfo corresponding to the controller to be located.
	 */
	private ControllerInfo    m_ControllerInfo;
    
    /**
     * Constructor.
     * 
     * @param owner      Top level window used for focusing.
     * @param sa_facade  Storage Array facade. 
     */
    public Locate(Window owner, StorageArrayFacade sa_facade)
    {
        m_StorageArrayFacade = sa_facade;
        m_Parent = owner;
    }
    
    /**
     * Display the busy window.
     */
    void showBusyWindow()
    {
        if (m_BusyWindow==null)
            m_BusyWindow = new BusyWindow(m_Parent);

        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Make the busy window invisible.
     */
    private void hideBusyWindow()
    {
        if (m_BusyWindow!=null)
        m_BusyWindow.setVisible(false);
    }

    /**
     * Dispose the busy window.
     */
    public void dispose()
    {
        if(m_BusyWindow!=null)
        {
            if(m_BusyWindow.isVisible())
                m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
    }

    /**
     * Initiate the locate storage array I/O operation.
     * 
     * <p>
     * This operation must only be called from within the Swing event thread
     */
    public void locateStorageArray()
    {
        showBusyWindow();
        m_LocateTask = LOCATE_STORAGE_ARRAY;
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startSAIdentification();
            }
        }.start();
    }

    /**
     * Initiate the locate drive I/O operation.
     * 
     * @param detail An array of drive information blocks which are to be identified.
     */
    public void locateDrive(final DriveInfo[] detail)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE;
        m_DriveInfos = detail;
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startDriveIdentification(m_DriveInfos);
            }
        }.start();
    }

    /**
     * Initiate the locate drive channel I/O operation.
     * 
     * @param channel The channel that drives will be identified on.
     */
    public void locateDriveChannel(final int channel)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_DRIVE_CHANNEL;
        m_CurrentChannelId = channel;
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startChannelIdentification(m_CurrentChannelId);
            }
        }.start();
    }

    /**
     * Initiate the locate tray I/O operation.
     * 
     * @param trays The trays that are the target of this operation.
     */
    public void locateTray(final TrayInfo[] trays)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_TRAY;
        m_TrayInfos = trays;
        m_TrayRefs = new TrayRef[m_TrayInfos.length];
        for (int i=0; i<m_TrayInfos.length; i++)
            m_TrayRefs[i] = m_TrayInfos[i].getTrayRef();
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startTrayIdentification(m_TrayRefs);
            }
        }.start();
    }

    /**
     * Initiate the locate controller I/O operation by identifying the tray that holds the controller.
     * 
     * @param info The controller to locate.
     */
    public void locateController(final ControllerInfo info)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_CONTROLLER;
        m_ControllerInfo = info;
        m_TrayRefs = new TrayRef[1];
        m_TrayRefs[0] = m_ControllerInfo.getLocationInfo().getTrayRef();
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startTrayIdentification(m_TrayRefs);
            }
        }.start();
    }

    /**
     * Initiate the locate volume group I/O operation.
     *
     * @param  vg  Volume group to locate.
     */
    public void locateVolumeGroup(VolumeGroupInfo vg)
    {
        showBusyWindow();
        if(vg.isDiskPool())
            m_LocateTask = LOCATE_DISK_POOL;
        else  
            m_LocateTask = LOCATE_VOLUME_GROUP;
        m_VolumeGroupInfo = vg;
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startVGIdentification(m_VolumeGroupInfo);
            }
        }.start();
    }

    /**
     * Initiate the locate Flash Cache I/O operation.
     *
     * @param  flashCache  Flash Cache selected for locate operation.
     */
    public void locateFlashCache(FlashCacheInfo flashCache)
    {
        showBusyWindow();
        m_LocateTask = LOCATE_FLASH_CACHE;
        m_FlashCacheInfo = flashCache;
        final DriveInfo[] drives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInFlashCache(m_FlashCacheInfo.getFlashCacheRef());
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startDriveIdentification(drives);
            }
        }.start();
    }

    /**
     * Stop all the indications on the storage array.
     * 
     * <p>
     * This operation must only be called from within the Swing event thread
     */
    public void stopAllIndications()
    {
        showBusyWindow();
        m_LocateTask = STOP_ALL_INDICATIONS; 
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.stopIdentification();
            }
        }.start();
    }

    /**
     * User has clicked the "Stop" / "Cancel" button. Stop the indications.
     * This is part of ActionListener interface.
     * 
     * @param ev
     *            Event description.
     */
    public void actionPerformed(ActionEvent ev)
    {
        /* Determine the source of the mouse/action button click. */
        final Object obj = ev.getSource();

        /* Check the source of the action command. */
        if (obj == m_LocateStorageArrayCB)
        {
            stopLocate(m_LocateStorageArrayCB);
        }
        else if(obj == m_LocateDriveCB)
        {
            stopLocate(m_LocateDriveCB);
        }
        else if(obj == m_LocateDriveChannelCB)
        {
            stopLocate(m_LocateDriveChannelCB);
        }
        else if(obj == m_LocateTrayCB)
        {
            stopLocate(m_LocateTrayCB);
        }
        else if(obj == m_LocateVolumeGroupCB)
        {
            stopLocate(m_LocateVolumeGroupCB);
        }
        else if(obj == m_LocateControllerBox)
        {
            stopLocate(m_LocateControllerBox);
        }
    }

    /**
     * This operation is invoked after the background thread completes its normal processing. The expectation is up on
     * return of this method that the background task has been terminated and no further work will be accomplished by
     * the background task.
     * 
     * <p>
     * This operation must only be called from within the Swing event thread
     */
    public void done()
    {
        hideBusyWindow();
        switch(m_LocateTask)
        {
            case(LOCATE_STORAGE_ARRAY):
                displayStorageArrayLocateStop();
                break;
            case(LOCATE_DRIVE):
                displayDriveLocateStop();
                break;
            case(LOCATE_DRIVE_CHANNEL):
                displayDriveChannelLocateStop();
                break;
            case(LOCATE_TRAY):
                displayTrayLocateStop();
                break;
            case(LOCATE_VOLUME_GROUP):
                displayVolumeGroupLocateStop(Resource.getString("LOCATE_VOLUME_GROUP_TITLE"), Resource
                        .getString("LOCATE_VOLUME_GROUP_TEXT"));
                break;
            case(LOCATE_DISK_POOL):
                displayVolumeGroupLocateStop(Resource.getString("LOCATE_DISK_POOL_TITLE"), Resource
                        .getString("LOCATE_DISK_POOL_TEXT"));
                break;
            case(LOCATE_FLASH_CACHE):
                displayVolumeGroupLocateStop(Resource.getString("LOCATE_FLASH_CACHE_TITLE"), Resource
                        .getString("LOCATE_FLASH_CACHE_TEXT"));
                break;
            case(LOCATE_CONTROLLER):
                displayControllerLocateStop();
                break;
            case(STOP_ALL_INDICATIONS):
                displayStopAllIndications();
                break;
        }
        dispose();
    }

    /**
     * This operation is invoked when an exception occurs 
     * during the operation performed by the background task.
     *
     * <p>This operation must only be called from within the Swing event thread
     * 
     * @param e The exception encountered during the background operation.
     */
    public void handleException(Exception e)
    {
        hideBusyWindow();
        if (e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException ae = (ManagementOperationFailedException)e;

            ExceptionHandler.showDialog(m_Parent, ae, Resource.getString("OPERATION_LOCATE"), m_StorageArrayFacade);
        }
        else
        {   // Else we assume that an unexpected exception occurred.  We do not currently
            // differentiate checked exceptions vs. runtime exceptions.
            ExceptionHandler.showDialog(m_Parent, e, e.toString(), Resource.getString("OPERATION_LOCATE"),
                    m_StorageArrayFacade);
        }
        dispose();
    }
    

    /**
     * Used to stop the locate indication for any resource. Method used by actionPerformed.
     * 
     * @param l_AMWCB
     *  Confirmation box that the stop request came from.
     */
    private void stopLocate(AMWConfirmationBox l_AMWCB)
    {
        new BackgroundTask(l_AMWCB)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.stopIdentification();
            }
        }.start();
    }

    /**
     * Displays the "Locating Storage Array" dialog box, in which the user can click the "Stop" / "Cancel" button
     * to stop the SA indications.
     */
    private void displayStorageArrayLocateStop()
    {
        hideBusyWindow();
        m_LocateStorageArrayCB = new AMWConfirmationBox(m_Parent, Resource.getString("LOCATE_SA_TITLE"), Resource.getString("LOCATE_SA_TEXT"),
                Resource.getIcon("ICON_LOCATE_COMBO_TRAY"), 4, 10, m_StorageArrayFacade);
            
        m_LocateStorageArrayCB.setActionListener(this);
        
        m_LocateStorageArrayCB.setVisible(true);
    }


    /**
     * Displays the "Locating Drive Channel" dialog box, in which the user can click the "Stop" / "Cancel" button
     * to stop the drive channel indications.
     */
    private void displayDriveChannelLocateStop()
    {
        Object[] drive_channel_text_args = new Object[1];

        drive_channel_text_args[0] = Integer.toString(m_CurrentChannelId);
        hideBusyWindow();
        m_LocateDriveChannelCB = new AMWConfirmationBox(m_Parent, Resource.getString("LOCATE_DRIVE_CHANNEL_TITLE"), MessageFormat.format(Resource.getString("LOCATE_DRIVE_CHANNEL_TEXT"), drive_channel_text_args),
                Resource.getIcon("ICON_LOCATE_DRIVE_TRAY"), 4, 10, m_StorageArrayFacade);

        m_LocateDriveChannelCB.setActionListener(this);
        
        m_LocateDriveChannelCB.setVisible(true);
    }


    /**
     * Displays the "Locating Volume Group" dialog box (also used for disk pools and flash caches), in which the
     * user can click the "Stop" / "Cancel" button to stop the indications.
     *
     * @param title  String containing the dialog box title.
     * @param text   String containing the dialog box text.
     */
    private void displayVolumeGroupLocateStop(String title, String text)
    {
        hideBusyWindow();
        m_LocateVolumeGroupCB = new AMWConfirmationBox(m_Parent, title, text, Resource.getIcon("ICON_LOCATE_DRIVE_TRAY"),
                                                       4, 10, m_StorageArrayFacade);

        m_LocateVolumeGroupCB.setActionListener(this);
        
        m_LocateVolumeGroupCB.setVisible(true);
    }


    /**
     * Displays the "Locating Tray" dialog box, in which the user can click the "Stop" / "Cancel" button
     * to stop the tray indications.
     */
    private void displayTrayLocateStop()
    {   
        String title = new String();
        String text = new String();
        ImageIcon icon;
        String trayList = new String();
        Object[] tray_text_args = new Object[1];
        Object[] link_string_args = new Object[2];

        hideBusyWindow();
        switch (m_TrayInfos[0].getType().getValue())
        {
            case 3:
            case 8:
                // Display the combo trays
                tray_text_args[0] = new Integer(m_TrayInfos[0].getTrayId());
                title = MessageFormat.format(Resource.getString("LOCATE_COMBO_TRAY_TITLE"), tray_text_args);
                text = Resource.getString("LOCATE_COMBO_TRAY_TEXT");
                icon = Resource.getIcon("ICON_LOCATE_COMBO_TRAY");
                break;
            case 9:
            case 15:
                // Display the controller tray
                tray_text_args[0] = new Integer(m_TrayInfos[0].getTrayId());
                title = MessageFormat.format(Resource.getString("LOCATE_CONTROLLER_TRAY_TITLE"), tray_text_args);
                text = Resource.getString("LOCATE_CONTROLLER_TRAY_TEXT");
                icon = Resource.getIcon("ICON_LOCATE_CONTROLLER_TRAY");
                break;
            case 10:
                // Display the combo tray if it has controller slots, otherwise the drive tray
                if (m_TrayInfos[0].getNumControllerSlots()>0)
                {
                    tray_text_args[0] = new Integer(m_TrayInfos[0].getTrayId());
                    title = MessageFormat.format(Resource.getString("LOCATE_COMBO_TRAY_TITLE"), tray_text_args);
                    text = Resource.getString("LOCATE_COMBO_TRAY_TEXT");
                    icon = Resource.getIcon("ICON_LOCATE_COMBO_TRAY");
                    break;
                }
            default:
                // Display the drive tray
                // Make the list of trays:
                for (int i=0; i<m_TrayInfos.length; i++)
                {
                    String tray_string = Integer.toString(m_TrayInfos[i].getTrayId());
                    if (i==0)
                        trayList = tray_string;
                    else
                    {
                        link_string_args[0] = trayList;
                        link_string_args[1] = tray_string;
                        trayList = MessageFormat.format(Resource.getString("LINK_STRINGS_WITH_COMMA"), link_string_args);
                    }
                }
                tray_text_args[0] = trayList;
                title = MessageFormat.format(Resource.getString("LOCATE_DRIVE_TRAY_TITLE"), tray_text_args);
                text = Resource.getString("LOCATE_DRIVE_TRAY_TEXT");
                icon = Resource.getIcon("ICON_LOCATE_DRIVE_TRAY");
                break;
            case 11:
            case 17:
            case 18:
            case 19:
            case 20:
                // Display the combo tray if it has controller slots
                if (m_TrayInfos[0].getNumControllerSlots()>0)
                {
                    tray_text_args[0] = new Integer(m_TrayInfos[0].getTrayId());
                    title = MessageFormat.format(Resource.getString("LOCATE_COMBO_TRAY_TITLE"), tray_text_args);
                    text = Resource.getString("LOCATE_COMBO_TRAY_TEXT");
                    icon = Resource.getIcon("ICON_LOCATE_COMBO_TRAY");
                    break;
                }

                // Display the drive tray
                // Make the list of trays:
                for (int i=0; i<m_TrayInfos.length; i++)
                {
                    String tray_string = Integer.toString(m_TrayInfos[i].getTrayId());
                    if (i==0)
                        trayList = tray_string;
                    else
                    {
                        link_string_args[0] = trayList;
                        link_string_args[1] = tray_string;
                        trayList = MessageFormat.format(Resource.getString("LINK_STRINGS_WITH_COMMA"), link_string_args);
                    }
                }
                tray_text_args[0] = trayList;
                title = MessageFormat.format(Resource.getString("LOCATE_DRIVE_TRAY_TITLE"), tray_text_args);
                text = Resource.getString("LOCATE_DRIVE_TRAY_TEXT");
                icon = Resource.getIcon("ICON_LOCATE_DRIVE_TRAY");
                break;
        }

        m_LocateTrayCB = new AMWConfirmationBox(m_Parent, title, text, icon,
                4, 10, m_StorageArrayFacade);

        m_LocateTrayCB.setActionListener(this);
        
        m_LocateTrayCB.setVisible(true);
    }


    /**
	 * Displays the "Locating Controller" dialog box, in which the user can click the "Stop" / "Cancel" button
	 * to stop the controller indications.
	 */
    private void displayControllerLocateStop()
    {
        String title = new String();
        String text = new String();
        ImageIcon icon;
        Object[] tray_text_args = new Object[1];

        hideBusyWindow();

        tray_text_args[0] = m_ControllerInfo.getControllerSlotName();
        title = MessageFormat.format(Resource.getString("LOCATE_CONTROLLER_TRAY_TITLE"), tray_text_args);
        text = Resource.getString("LOCATE_CONTROLLER_TRAY_TEXT");
        icon = Resource.getIcon("ICON_LOCATE_CONTROLLER_TRAY");

        m_LocateControllerBox = new AMWConfirmationBox(m_Parent, title, text, icon,
                4, 10, m_StorageArrayFacade);
        m_LocateControllerBox.setActionListener(this);
        m_LocateControllerBox.setVisible(true);
    }

    
    /**
     * Displays the "Locating Drive" dialog box, in which the user can click the "Stop" / "Cancel" button
     * to stop the drive indications.
     */
    private void displayDriveLocateStop()
    {
        hideBusyWindow();
        m_LocateDriveCB = new AMWConfirmationBox(m_Parent, Resource.getString("LOCATE_DRIVE_TITLE"), Resource.getString("LOCATE_DRIVE_TEXT"),
                Resource.getIcon("ICON_LOCATE_DRIVE_TRAY"), 4, 10, m_StorageArrayFacade);

        m_LocateDriveCB.setActionListener(this);
        
        m_LocateDriveCB.setVisible(true);
    }


    /**
     * Displays the "Stop Indications" dialog box following a background task that stopped all indications.
     */
    private void displayStopAllIndications()
    {
        hideBusyWindow();
        m_StopAllIndicationsMB = new MessageBox(m_Parent, Resource.getString("STOP_INDICATIONS_DIALOG_TITLE"), Resource.getString("STOP_INDICATIONS_DIALOG_TEXT"),
                                                3, 4, 10);

        m_StopAllIndicationsMB.setVisible(true);
    }
    
}
