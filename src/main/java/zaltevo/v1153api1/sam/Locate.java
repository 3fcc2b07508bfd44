package zaltevo.v1153api1.sam;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.TrayType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.Icon;

public class Locate implements ActionListener, BackgroundTaskComplete
{
    //============================================================================
    // Constants
    //============================================================================
    private static final int LOCATE_STORAGE_ARRAY = 1;
    private static final int LOCATE_DRIVE         = 2;
    private static final int LOCATE_DRIVE_CHANNEL = 3;
    private static final int LOCATE_TRAY          = 4;
    private static final int LOCATE_VOLUME_GROUP  = 5;
    private static final int LOCATE_CONTROLLER    = 6;
    private static final int STOP_ALL_INDICATIONS = 7;

    //============================================================================
    // Member variables (instance fields)
    //============================================================================
    /**
     * Parent window for the dialogs shown by this object.
     */
     private Window m_Parent = null;
     
    /**
     * Busy window; used to show that a background operation is taking place
     */
    private BusyWindow m_BusyWindow = null;

    /** 
     * Used to stop locating the storage array
     */
    private AMWConfirmationBox m_LocateStorageArrayCB = null;

    /** 
     * Used to stop locating a volume group
     */
    private AMWConfirmationBox m_LocateVolumeGroupCB = null;

    /**
     * Used to stop locating a drive
     */
    private AMWConfirmationBox m_LocateDriveCB  = null;

    /**
     * Used to stop locating all drives on a channel
     */
    private AMWConfirmationBox m_LocateDriveChannelCB  = null;

    /**
     * Used to stop locating  a tray
     */
    private AMWConfirmationBox m_LocateTrayCB  = null;

    /**
     * Used to stop locating  the controller
     */
    private AMWConfirmationBox m_LocateControllerBox  = null;

    /**
     * Used to stop all existing indications
     */
    private MessageBox m_StopAllIndicationsMB = null;
    
    /**
     * StorageArrayFacade represents the storage array being managed
     */
    StorageArrayFacade m_StorageArrayFacade = null;

    /**
     * used to hold the locate task currently running
     */
    private int m_LocateTask;

    /**
     * used to hold the channel being located
     */
    int m_CurrentChannelId;

    /**
     * used to store the volume group info of one volume group
     */
    VolumeGroupInfo m_VolumeGroupInfo;

    /**
     * This variable is used to store a list of tray refs
     * that are used for locating trays
     */
    TrayRef[] m_TrayRefs;

    /**
     * used to store the drive info of the drives being located
     */
    DriveInfo[] m_DriveInfos;

    /**
     * used to store the tray info of the trays being located
     */
    private TrayInfo[] m_TrayInfos;

    /**
     * used to store the controller info of the controller being located
     */
    private ControllerInfo m_ControllerInfo;
    

    //============================================================================
    // Constructor(s)
    //============================================================================
    /**
     * Constructor.
     * <p>
     * @param inParent modal parent window for this dialog.
     */
    public Locate(Window inParent, StorageArrayFacade inStorageArrayFacade)
    {
        m_StorageArrayFacade = inStorageArrayFacade;
        m_Parent = inParent;
    }
    

    //============================================================================
    // Public methods
    //============================================================================
    /**
     * Method to display the busy window
     * <p>
     */
    void showBusyWindow()
    {
        // Create the window if we haven't already.
        if (m_BusyWindow == null) 
          {
          m_BusyWindow = new BusyWindow(m_Parent);
          }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Method to hide the busy window
     * <p>
     */
    private void hideBusyWindow()
    {
        // The busy window may not have been created yet.
        if (m_BusyWindow != null) 
          {
          m_BusyWindow.setVisible(false);
          }
    }

    /** 
     * Method to dispose of any UI that we've created.
     *
     */
    public void dispose()
    {
        // Dispose any UI that we've created.
        if (m_BusyWindow != null)
          {
          // If the window is visible, hide it.
          if (m_BusyWindow.isVisible())
            {
            m_BusyWindow.setVisible(false);
            }

          // Now dispose of the busy window
          m_BusyWindow.dispose();
          m_BusyWindow = null;
          }
    }

    /**
     * Method to locate the entire storage array.
     *
     */
    public void locateStorageArray()
    {
        // Show the busy window
        showBusyWindow();

        // Set the task
        m_LocateTask = LOCATE_STORAGE_ARRAY;

        // Locate the storage array.
        new BackgroundTask(this)
        {
            // Method to perform the background operation
            public void                        performOp () 
                throws ManagementOperationFailedException
            {
                // start the indication for the storage array
                m_StorageArrayFacade.startSAIdentification();
            }
        }
        .start();
    }

    /**
     * Method to locate drives.
     *
     */
    public void locateDrive(DriveInfo[] inDriveInfos)
    {
        // Show the busy window
        showBusyWindow();

        // Set the task
        m_LocateTask = LOCATE_DRIVE;

        // Store the drives we want to locate
        m_DriveInfos = inDriveInfos;

        // Locate the drives
        new BackgroundTask(this)
        {
            // Method to perform the background operation
            public void                        performOp () 
                throws ManagementOperationFailedException
            {
                // start the indication for the drives
                m_StorageArrayFacade.startDriveIdentification(m_DriveInfos);
            }
        }
        .start();
    }
    /**
     * Method to locate a drive channel.
     *
     */
    public void locateDriveChannel(int inCurrentChannelId)
    {
        // Show the busy window
        showBusyWindow();

        // Set the task
        m_LocateTask = LOCATE_DRIVE_CHANNEL;

        // Store the channel Id of the channel we want to locate
        m_CurrentChannelId = inCurrentChannelId;

        // Locate the channel
        new BackgroundTask(this)
        {
            // Method to perform the background operation
            public void                        performOp () 
                throws ManagementOperationFailedException
            {
                // start the indication for the channel
                m_StorageArrayFacade.startChannelIdentification(m_CurrentChannelId);

            }
        }
        .start();
    }

    /**
     * Method to locate trays.
     *
     */
    public void locateTray(TrayInfo[] inTrayInfos)
    {
        // Show the busy window
        showBusyWindow();

        // Set the task
        m_LocateTask = LOCATE_TRAY;

        // Store the trays we want to locate
        m_TrayInfos = inTrayInfos;

        // store the tray refs locally
        m_TrayRefs = new TrayRef[m_TrayInfos.length];
        for(int i = 0; i < m_TrayInfos.length; i++)
            m_TrayRefs[i] = m_TrayInfos[i].getTrayRef();

        // Locate the trays
        new BackgroundTask(this)
        {
            // Method to perform the background operation
            public void                        performOp () 
                throws ManagementOperationFailedException
            {
                // start the indication for the trays
                m_StorageArrayFacade.startTrayIdentification(m_TrayRefs);
            }
        }
        .start();
    }
    
    /**
     * Method to locate a controller
     *
     */
    public void locateController(ControllerInfo inControllerInfo)
    {
        // Show the busy window
        showBusyWindow();

        // Set the task
        m_LocateTask = LOCATE_CONTROLLER;

        // Store the controller we want to locate
        m_ControllerInfo = inControllerInfo;

        // store the tray ref of the controller's tray locally
        m_TrayRefs = new TrayRef[1];
        m_TrayRefs[0] = m_ControllerInfo.getLocationInfo().getTrayRef();

        // Locate the controller
        new BackgroundTask(this)
        {
            // Method to perform the background operation
            public void                        performOp () 
                throws ManagementOperationFailedException
            {
                // start the indication for the tray holding the controller
                m_StorageArrayFacade.startTrayIdentification(m_TrayRefs);
            }
        }
        .start();
    }
    
    /** 
     * Method to locate one volume group.
     *
     */
    public void locateVolumeGroup(VolumeGroupInfo inVolumeGroupInfo)
    {
        // Show the busy window
        showBusyWindow();

        // Set the task
        m_LocateTask = LOCATE_VOLUME_GROUP;

        // Store the volume group we want to locate
        m_VolumeGroupInfo = inVolumeGroupInfo;

        // Locate the drives which belong to the given volume group
        new BackgroundTask(this)
        {
            // Method to perform the background operation
            public void                        performOp () 
                throws ManagementOperationFailedException
            {
                // make all the drives belonging to the given volume group blink
                m_StorageArrayFacade.startVGIdentification(m_VolumeGroupInfo);
            }
        }
        .start();
    }

    /**
     * Method to stop all existing indications
     */
     public void stopAllIndications()
     {
        // Show the busy window
        showBusyWindow();

        // Set the task
        m_LocateTask = STOP_ALL_INDICATIONS;

        // stop all existing indications
        new BackgroundTask(this)
        {
            // Method to perform the background operation
            public void                        performOp () 
                throws ManagementOperationFailedException
            {
                // stop all indications
                m_StorageArrayFacade.stopIdentification();
            }
        }
        .start();
     }
     
    
    /**
     * Method to handle the events
     *
     */     
    public void actionPerformed(ActionEvent inEvent)
    {
        Object source = inEvent.getSource();

        // The stop locate dialog sends the button clicked to the action 
        // listener.  As such, we just stop the locate on any button click.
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

        else if (source == m_LocateTrayCB)
          {
            stopLocate(m_LocateTrayCB);
          }

        else if (source == m_LocateVolumeGroupCB)
          {
            stopLocate(m_LocateVolumeGroupCB);
          }

        else if (source == m_LocateControllerBox)
          {
            stopLocate(m_LocateControllerBox);
          }
    }

    
    /**
     * Method that is called when the operation that we're running in a background thread
     * returns.
     */ 
    public void done()
    {
        // Close the busy window
        hideBusyWindow();

        // Check to see what task was just finished.
        switch(m_LocateTask)
          {
            case LOCATE_STORAGE_ARRAY:
                
                // Display the operation completed dialog
                displayStorageArrayLocateStop();
                break;

            case LOCATE_DRIVE:
                
                // Display the operation completed dialog
                displayDriveLocateStop();
                break;

            case LOCATE_DRIVE_CHANNEL:
                
                // Display the operation completed dialog
                displayDriveChannelLocateStop();
                break;

            case LOCATE_TRAY:
                
                // Display the operation completed dialog
                displayTrayLocateStop();
                break;
                
            case LOCATE_VOLUME_GROUP:
                
                // Display the operation completed dialog
                displayVolumeGroupLocateStop();
                break;
                
            case LOCATE_CONTROLLER:
                
                // Display the operation completed dialog
                displayControllerLocateStop();
                break;
                
            case STOP_ALL_INDICATIONS:
            
                // Display the operation completed dialog
                displayStopAllIndications();
                break;
                
            default:
                // we are not locating anything
                break;
          }
        
        // Dispose of this object
        dispose();
    }

    /**
     * Method that is called if something goes wrong during the operation.
     */
    public void handleException(Exception inException)
    {
        // Close the busy window
        hideBusyWindow();

        // The exception has been thrown.  We now handle the exception differently
        // based upon the type of exception that this is.
        // Start by trying to create the exception dialog for a ManagementOperationFailedException
        if (inException instanceof ManagementOperationFailedException)
          {
            ManagementOperationFailedException me = (ManagementOperationFailedException)inException;
            
            ExceptionHandler.showDialog(m_Parent, 
                                        me, 
                                        SamResource.getString("OPERATION_LOCATE"), 
                                        m_StorageArrayFacade);
          }
        else // Show an exception dialog for this type
          {
            ExceptionHandler.showDialog(m_Parent, 
                                        inException,
                                        inException.toString(),
                                        SamResource.getString("OPERATION_LOCATE"), 
                                        m_StorageArrayFacade);
          }

        // Dispose of this object
        dispose();
    }

    
    //============================================================================
    // Protected methods (and helper methods)
    //============================================================================
    /**
     * Method to stop the current locate
     */
    private void stopLocate(final AMWConfirmationBox inLocateDialog)
    {
        // Stop the locate; the dialog is notified when the task completes
        new BackgroundTask(inLocateDialog)
        {
            // Method to perform the background operation
            public void performOp () throws ManagementOperationFailedException
            {
                // stop all indications
                m_StorageArrayFacade.stopIdentification();
            }
        }
        .start();
    }

    /**
     * Method to handle the completion of the storage array locate
     */
    private void displayStorageArrayLocateStop()
    {
        // First, hide the busy window
        hideBusyWindow();

        // Display the dialog to stop the locate
        m_LocateStorageArrayCB = new AMWConfirmationBox(
                m_Parent,
                 SamResource.getString("LOCATE_SA_TITLE"),
                 SamResource.getString("LOCATE_SA_TEXT"),
                 SamResource.getIcon(getClass(),"ICON_LOCATE_COMBO_TRAY"),
                 4,
                 10,
                 m_StorageArrayFacade);
        m_LocateStorageArrayCB.setActionListener(this);
        m_LocateStorageArrayCB.setVisible(true);
    }

    /**
     * Method to handle the completion of the drive channel locate
     */
    private void displayDriveChannelLocateStop()
    {
        // The confirmation box will display this additional information
        Object[] args = new Object[1];               
        args[0] = Integer.toString(m_CurrentChannelId);

        // First, hide the busy window
        hideBusyWindow();

        // Display the dialog to stop the locate
        m_LocateDriveChannelCB = new AMWConfirmationBox(
                m_Parent,
                 SamResource.getString("LOCATE_DRIVE_CHANNEL_TITLE"),
                 MessageFormat.format(
                     SamResource.getString("LOCATE_DRIVE_CHANNEL_TEXT"), args),
                 SamResource.getIcon(getClass(),"ICON_LOCATE_DRIVE_TRAY"),
                 4,
                 10,
                 m_StorageArrayFacade);
        m_LocateDriveChannelCB.setActionListener(this);
        m_LocateDriveChannelCB.setVisible(true);
    }

    /**
     * Method to handle the completion of the volume group locate
     */
    private void displayVolumeGroupLocateStop()
    {
        // First, hide the busy window
        hideBusyWindow();

        // Display the dialog to stop the locate
        m_LocateVolumeGroupCB = new AMWConfirmationBox(
                m_Parent,
                 SamResource.getString("LOCATE_VOLUME_GROUP_TITLE"),
                 SamResource.getString("LOCATE_VOLUME_GROUP_TEXT"),
                 SamResource.getIcon(getClass(),"ICON_LOCATE_DRIVE_TRAY"),
                 4,
                 10,
                 m_StorageArrayFacade);
        m_LocateVolumeGroupCB.setActionListener(this);
        m_LocateVolumeGroupCB.setVisible(true);
    }

    /**
     * Method to handle the completion of the tray locate
     */
    private void displayTrayLocateStop()
    {
        // The confirmation box will display this additional information
        String TrayIdsString = new String();
        String trayIdList = new String();          
        String previousTrayIdList = new String();
        Object[] args = new Object[1];               
        Object[] inputs = new Object[2];               
        String title,text;
        Icon icon;

        // First, hide the busy window
        hideBusyWindow();

        // Display the dialog to stop the locate according to the type
        switch(m_TrayInfos[0].getType().getValue())
        {
              case TrayType.TRAY_TYPE_SYM2772:
              case TrayType.TRAY_TYPE_SYM2882:
                args[0] = new Integer(m_TrayInfos[0].getTrayId());
                title = MessageFormat.format(SamResource.getString("LOCATE_COMBO_TRAY_TITLE"), args);
                text = SamResource.getString("LOCATE_COMBO_TRAY_TEXT");
                icon = SamResource.getIcon(getClass(),"ICON_LOCATE_COMBO_TRAY"); 
                break;

              case TrayType.TRAY_TYPE_SYM1500:
                args[0] = new Integer(m_TrayInfos[0].getTrayId());
                title = MessageFormat.format(SamResource.getString("LOCATE_CONTROLLER_TRAY_TITLE"), args);
                text = SamResource.getString("LOCATE_CONTROLLER_TRAY_TEXT");
                icon = SamResource.getIcon(getClass(),"ICON_LOCATE_CONTROLLER_TRAY"); 
                break;

              default:
                trayIdList = "";
                previousTrayIdList = "";

                // Build a comma separated list of the tray ids
                for(int i = 0; i < m_TrayInfos.length; i++)
                  {
                    TrayIdsString = Integer.toString(m_TrayInfos[i].getTrayId());

                    if(i == 0)
                      trayIdList = TrayIdsString;
                    else
                      {
                        previousTrayIdList = trayIdList;
                        inputs[0] = previousTrayIdList;
                        inputs[1] = TrayIdsString;
                        trayIdList = java.text.MessageFormat.format(
                          SamResource.getString("LINK_STRINGS_WITH_COMMA"), inputs);
                      }
                  }

                args[0] = trayIdList;
                title = MessageFormat.format(SamResource.getString("LOCATE_DRIVE_TRAY_TITLE"), args);
                text = SamResource.getString("LOCATE_DRIVE_TRAY_TEXT");
                icon = SamResource.getIcon(getClass(),"ICON_LOCATE_DRIVE_TRAY"); 
                break;
        }
        
        m_LocateTrayCB = new AMWConfirmationBox(
                m_Parent,
                title,
                text,
                icon,
                4,
                10,
                m_StorageArrayFacade);
        m_LocateTrayCB.setActionListener(this);
        m_LocateTrayCB.setVisible(true);
    }

    /**
     * Method to handle the completion of the controller locate
     */
    private void displayControllerLocateStop()
    {
        // The confirmation box will display this additional information
        String TrayIdsString = new String();
        String String1 = new String();          
        String title,text;
        Icon icon;
        Object[] args = new Object[1];               

        // First, hide the busy window
        hideBusyWindow();

        // Display the dialog to stop the locate
        args[0] = m_ControllerInfo.getControllerSlotName();
        title = MessageFormat.format(SamResource.getString("LOCATE_CONTROLLER_TRAY_TITLE"), args);
        text = SamResource.getString("LOCATE_CONTROLLER_TRAY_TEXT");
        icon = SamResource.getIcon(getClass(),"ICON_LOCATE_CONTROLLER_TRAY"); 
                
        m_LocateControllerBox = new AMWConfirmationBox(
                m_Parent,
                title,
                text,
                icon,
                4,
                10,
                m_StorageArrayFacade);
        m_LocateControllerBox.setActionListener(this);
        m_LocateControllerBox.setVisible(true);
    }

    /**
     * Method to handle the completion of the drive locate
     */
    private void displayDriveLocateStop()
    {
        // First, hide the busy window
        hideBusyWindow();

        // Display the dialog to stop the locate
        m_LocateDriveCB = new AMWConfirmationBox(
                m_Parent,
                 SamResource.getString("LOCATE_DRIVE_TITLE"),
                 SamResource.getString("LOCATE_DRIVE_TEXT"),
                 SamResource.getIcon(getClass(),"ICON_LOCATE_DRIVE_TRAY"),
                 4,
                 10,
                 m_StorageArrayFacade);
        m_LocateDriveCB.setActionListener(this);
        m_LocateDriveCB.setVisible(true);
    }
    
    /**
     * Method to handle the completion of stopping all existing indications
     */
    private void displayStopAllIndications()
    {
        // First, hide the busy window
        hideBusyWindow();

        // Tell the user that all indications have been stopped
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
