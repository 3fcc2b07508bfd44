package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.TrayType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * This class provides the interface for identifying devices with the locate capability 
 */
public class Locate implements ActionListener, BackgroundTaskComplete
{
	/**
	 * These values identify the locate tasks.
	 */
	private static final int LOCATE_STORAGE_ARRAY = 1;
	private static final int LOCATE_DRIVE = 2;
	private static final int LOCATE_DRIVE_CHANNEL = 3;
	private static final int LOCATE_TRAY = 4;
	private static final int LOCATE_VOLUME_GROUP = 5;
	private static final int LOCATE_DISK_POOL = 6;
	private static final int LOCATE_FLASH_CACHE = 7;
	private static final int LOCATE_CONTROLLER = 8;
	
	private static final int STOP_ALL_INDICATIONS = 9;
    
    /**
     * This variable identifies the current channel to locate.
     */
    int m_CurrentChannelId; 
	/**
	 * This window is displayed while the command controller performs the task.
	 */
	private BusyWindow m_BusyWindow;
	/**
	 * These dialogs are displayed while the Locate Operation completes and help notify the user when to stop
	 * the process.
	 */
	private AMWConfirmationBox m_LocateStorageArrayCB;
	private AMWConfirmationBox m_LocateVolumeGroupCB;
	private AMWConfirmationBox m_LocateDriveCB;
	private AMWConfirmationBox m_LocateDriveChannelCB;
	private AMWConfirmationBox m_LocateTrayCB;
	private AMWConfirmationBox m_LocateControllerBox;
    
    private MessageBox m_StopAllIndicationsMB;
	/**
	 * An instance of the StorageArrayFacade is needed to obtain Locate Information
	 */
	StorageArrayFacade m_StorageArrayFacade;
	/**
	 * This variable points the parent Frame associated.
	 */
	private Window m_Parent;
    private int m_LocateTask;
	VolumeGroupInfo m_VolumeGroupInfo;
	private FlashCacheInfo m_FlashCacheInfo;
	TrayRef[] m_TrayRefs; 
	DriveInfo[] m_DriveInfos; 
    private TrayInfo[] m_TrayInfos;
    private ControllerInfo m_ControllerInfo;
    
    /**
     * Constructor
     * @param parent
     * @param facade
     */
	public Locate( Window parent , StorageArrayFacade facade )
	{
		m_StorageArrayFacade = facade;
		m_Parent = parent;
	}	

    /**
    * This method represents the action to display the busy window.
    */
	void showBusyWindow()
	{
        if( m_BusyWindow == null )
        {
            m_BusyWindow = new BusyWindow( m_Parent );
        }	    
		m_BusyWindow.setVisible( true );
		m_BusyWindow.toFront();
	}
	
    /**
    * This method represents the action to hide the busy window.
    */
	private void hideBusyWindow()
	{
        if( m_BusyWindow != null )
        {
            m_BusyWindow.setVisible( false );
        }
	}
	
	/**
	 * This method represents the action to destroy the busy window.
	 */
	public void dispose()
	{
        if( m_BusyWindow != null )
        {
            if( m_BusyWindow.isVisible() )
            {
                m_BusyWindow.setVisible( false );
            }
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
	}
	
	/**
	 * This method represents the action to have a selected storage array's Locate feature turned on.
	 */
	public void locateStorageArray()
	{
		showBusyWindow();
		m_LocateTask = LOCATE_STORAGE_ARRAY;
		new BackgroundTask( this )
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.startSAIdentification(); 
			}
		}.start();
	}

	/**
	 * This method represents the action to have the selected drives' Locate feature turned on.
	 */
	public void locateDrive( DriveInfo[] driveInfos )
	{
		showBusyWindow();
		m_LocateTask = LOCATE_DRIVE;
		m_DriveInfos = driveInfos; 
		new BackgroundTask( this )
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.startDriveIdentification(m_DriveInfos); 
			}
		}.start();
	}
	
	/**
	 * This method represents the action to have the given drive channel's locate feature turned on.
	 */
	public void locateDriveChannel( int channelId )
	{
		showBusyWindow();
		m_LocateTask = LOCATE_DRIVE_CHANNEL;
        m_CurrentChannelId = channelId;
		new BackgroundTask( this )
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.startChannelIdentification(m_CurrentChannelId); 
			}
		}.start();
	}

	/**
	 * This method represents the action to have a selected storage array's currently selected trays locate feature turned on.
	 */
	public void locateTray( TrayInfo[] trayInfos )
	{
		showBusyWindow();
		m_LocateTask = LOCATE_TRAY;
        m_TrayInfos = trayInfos;
		m_TrayRefs = new TrayRef[trayInfos.length];
		for(int i=0;i<m_TrayInfos.length ; i++) 
        {
            m_TrayRefs[i] = trayInfos[i].getTrayRef();
        }
		new BackgroundTask( this )	
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.startTrayIdentification( m_TrayRefs ); 
			}
		}.start();
	}

	/**
	 * This method represents the action to have a selected controller's feature turned on.
	 */
	public void locateController(ControllerInfo controller)
	{
		showBusyWindow();
		m_LocateTask = LOCATE_CONTROLLER;
        m_ControllerInfo = controller;
		m_TrayRefs = new TrayRef[1];
		m_TrayRefs[0] =  controller.getLocationInfo().getTrayRef();
		new BackgroundTask( this )	
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.startTrayIdentification( m_TrayRefs ); 
			}
		}.start();
	}
	
	/**
	 * This method represents the action to have a selected Volume Group's Locate feature turned on.
	 * @param volumeGroupInfo
	 */
	public void locateVolumeGroup(VolumeGroupInfo volumeGroupInfo)
	{
		showBusyWindow();
		if(volumeGroupInfo.isDiskPool())
        {
            m_LocateTask = LOCATE_DISK_POOL;
        }
        else
        {
            m_LocateTask = LOCATE_VOLUME_GROUP;
        }
        m_VolumeGroupInfo = volumeGroupInfo;
		new BackgroundTask( this )
		{

			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.startVGIdentification(m_VolumeGroupInfo); 
			}
		}.start();
	}
	
	/**
	 * This method represents the action to have the FlashCache's feature turned on.
	 * @param frcInfo
	 */
	public void locateFlashCache(FlashCacheInfo frcInfo)
	{
		showBusyWindow();
		m_LocateTask = LOCATE_FLASH_CACHE;
        m_FlashCacheInfo = frcInfo;
        final DriveInfo[] drives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInFlashCache(m_FlashCacheInfo.getFlashCacheRef());
		new BackgroundTask( this )	
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.startDriveIdentification(drives); 
			}
		}.start();
	}

    public void stopAllIndications()
    {
        showBusyWindow();
        m_LocateTask = STOP_ALL_INDICATIONS;
        new BackgroundTask( this )
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.stopIdentification(); 
            }
        }.start();
    }
	/**
	 * This method represents the listener of the Locate Confirmation Dialog.
	 * @param event
	 */
	public void actionPerformed( ActionEvent event )
	{
		Object catcher = event.getSource();

		if ( catcher == m_LocateStorageArrayCB )
		{
			stopLocate( m_LocateStorageArrayCB );
		}
		else if ( catcher == m_LocateDriveCB )
		{
			stopLocate( m_LocateDriveCB );
		}
		else if ( catcher == m_LocateDriveChannelCB )
		{
			stopLocate( m_LocateDriveChannelCB );
		}
		else if ( catcher == m_LocateTrayCB )
		{
			stopLocate( m_LocateTrayCB );
		}
		else if( catcher == m_LocateVolumeGroupCB )
		{
			stopLocate( m_LocateVolumeGroupCB );
		}
		else if( catcher == m_LocateControllerBox )
		{
			stopLocate( m_LocateControllerBox );
		}
	}
	
	/**
	 * Stops locate
	 * @param confirmBox
	 */
	private void stopLocate(AMWConfirmationBox confirmBox)
	{
		new BackgroundTask( confirmBox )	
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.stopIdentification( ); 
			}
		}.start();
	}

    /**
    * This method represents the done action to display the command completion menu.
    */
	public void done()
	{
		hideBusyWindow();
		switch( m_LocateTask )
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
				displayVolumeGroupLocateStop(Resource.getString("LOCATE_VOLUME_GROUP_TITLE"),Resource.getString("LOCATE_VOLUME_GROUP_TEXT"));
				break;	
			case LOCATE_DISK_POOL:
				displayVolumeGroupLocateStop(Resource.getString("LOCATE_DISK_POOL_TITLE"),Resource.getString("LOCATE_DISK_POOL_TEXT"));
				break;
			case LOCATE_FLASH_CACHE:
				displayVolumeGroupLocateStop(Resource.getString("LOCATE_FLASH_CACHE_TITLE"),Resource.getString("LOCATE_FLASH_CACHE_TEXT"));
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
    * This method represents the process to handle any exceptions as a result of the command.
    */
	public void handleException( Exception error )
	{
		hideBusyWindow();
		if( error instanceof ManagementOperationFailedException  )
		{
		    ManagementOperationFailedException mofException = (ManagementOperationFailedException)error;
			ExceptionHandler.showDialog( m_Parent,mofException,Resource.getString("OPERATION_LOCATE"), m_StorageArrayFacade);
		 }
		else
		{
			ExceptionHandler.showDialog( m_Parent,error,error.toString(),Resource.getString("OPERATION_LOCATE"), m_StorageArrayFacade);
		}
		dispose();
	}

	/**
	 * This method displays the dialog for the Stop Step to the Locate operation.
	 */
	private void displayStorageArrayLocateStop()
	{
		hideBusyWindow();
		m_LocateStorageArrayCB = new AMWConfirmationBox(m_Parent,Resource.getString("LOCATE_SA_TITLE"),
				Resource.getString("LOCATE_SA_TEXT"),Resource.getIcon("ICON_LOCATE_COMBO_TRAY"),4,10, m_StorageArrayFacade);
		m_LocateStorageArrayCB.setActionListener(this);
		m_LocateStorageArrayCB.setVisible(true);
	}
	
	/**
	 * This method displays the dialog for the Stop Step to the Locate operation.
	 */
	private void displayDriveChannelLocateStop()
	{
		Object[] args = new Object[1];
		args[0] = Integer.toString(m_CurrentChannelId);

		hideBusyWindow();
		m_LocateDriveChannelCB = new AMWConfirmationBox(m_Parent,Resource.getString("LOCATE_DRIVE_CHANNEL_TITLE"),
				MessageFormat.format(Resource.getString("LOCATE_DRIVE_CHANNEL_TEXT"),args),Resource.getIcon("ICON_LOCATE_DRIVE_TRAY"),4,10, m_StorageArrayFacade);
		m_LocateDriveChannelCB.setActionListener(this);		
		m_LocateDriveChannelCB.setVisible(true);
	}

	/**
	 * This method displays the dialog for the Stop Step to the Locate operation.
	 */
	private void displayVolumeGroupLocateStop(String title, String text)
	{
		hideBusyWindow();
		m_LocateVolumeGroupCB = new AMWConfirmationBox(m_Parent,title,text,Resource.getIcon("ICON_LOCATE_DRIVE_TRAY"),4,10, m_StorageArrayFacade);
		m_LocateVolumeGroupCB.setActionListener(this);	
		m_LocateVolumeGroupCB.setVisible(true);
	}
	
	/**
	 * This method displays the dialog for the Stop Step to the Locate operation.
	 */
	private void displayTrayLocateStop()
	{
		String titleString = new String();
		String textString = new String();
		Object[] oneArg = new Object[1];
		Object[] twoArgs = new Object[2];
		String trayList = new String();
		Icon locateIcon;

		hideBusyWindow();

		// the tray type decides between combo, controller and drive tray dialogs
		switch (m_TrayInfos[0].getType().getValue())
		{
        case TrayType.TRAY_TYPE_SYM2772:
        case TrayType.TRAY_TYPE_SYM2882:
			oneArg[0] = new Integer(m_TrayInfos[0].getTrayId());
			titleString = MessageFormat.format(Resource.getString("LOCATE_COMBO_TRAY_TITLE"),oneArg); 
			textString = Resource.getString("LOCATE_COMBO_TRAY_TEXT"); 
			locateIcon = Resource.getIcon("ICON_LOCATE_COMBO_TRAY");
			break;

		case TrayType.TRAY_TYPE_SYM1500:
		case TrayType.TRAY_TYPE_XBB2:
			oneArg[0] = new Integer(m_TrayInfos[0].getTrayId());
			titleString = MessageFormat.format(Resource.getString("LOCATE_CONTROLLER_TRAY_TITLE"),oneArg); 
			textString = Resource.getString("LOCATE_CONTROLLER_TRAY_TEXT"); 
			locateIcon = Resource.getIcon("ICON_LOCATE_CONTROLLER_TRAY");
			break;

        case TrayType.TRAY_TYPE_FC4600: 
            if (m_TrayInfos[0].getNumControllerSlots() > 0)
            {
                oneArg[0] = new Integer(m_TrayInfos[0].getTrayId());
                titleString = MessageFormat.format(Resource.getString("LOCATE_COMBO_TRAY_TITLE"),oneArg); 
                textString = Resource.getString("LOCATE_COMBO_TRAY_TEXT"); 
                locateIcon = Resource.getIcon("ICON_LOCATE_COMBO_TRAY");
                break;
            }
        default:
			for (int i=0;i<m_TrayInfos.length ; i++) 
			{
				String trayId = Integer.toString(m_TrayInfos[i].getTrayId());

				if (i == 0) trayList = trayId ;
				else {
					twoArgs[0] = trayList ;
					twoArgs[1] = trayId ;	
					trayList = MessageFormat.format( Resource.getString("LINK_STRINGS_WITH_COMMA"), twoArgs );			
				}
			}
			oneArg[0] = trayList ;
			titleString = MessageFormat.format(Resource.getString("LOCATE_DRIVE_TRAY_TITLE"),oneArg);
			textString = Resource.getString("LOCATE_DRIVE_TRAY_TEXT");
			locateIcon = Resource.getIcon("ICON_LOCATE_DRIVE_TRAY");
            break;
        case TrayType.TRAY_TYPE_SS3600:
        case TrayType.TRAY_TYPE_MD1200:
        case TrayType.TRAY_TYPE_MD1220:
        case TrayType.TRAY_TYPE_DE1600:
        case TrayType.TRAY_TYPE_DE5600:
             if (m_TrayInfos[0].getNumControllerSlots() > 0)
            {
                oneArg[0] = new Integer(m_TrayInfos[0].getTrayId());
                titleString = MessageFormat.format(Resource.getString("LOCATE_COMBO_TRAY_TITLE"),oneArg); 
                textString = Resource.getString("LOCATE_COMBO_TRAY_TEXT"); 
                locateIcon = Resource.getIcon("ICON_LOCATE_COMBO_TRAY");
                break;
            }
			for (int i=0;i<m_TrayInfos.length ; i++) 
			{
				String trayId = Integer.toString(m_TrayInfos[i].getTrayId());

				if (i == 0) trayList = trayId ;
				else {
					twoArgs[0] = trayList ;
					twoArgs[1] = trayId ;	
					trayList = MessageFormat.format( Resource.getString("LINK_STRINGS_WITH_COMMA"), twoArgs );			
				}
			}
			oneArg[0] = trayList ;
			titleString = MessageFormat.format(Resource.getString("LOCATE_DRIVE_TRAY_TITLE"),oneArg);
			textString = Resource.getString("LOCATE_DRIVE_TRAY_TEXT");
			locateIcon = Resource.getIcon("ICON_LOCATE_DRIVE_TRAY");
            break;
		}

		m_LocateTrayCB = new AMWConfirmationBox(m_Parent,titleString,textString,locateIcon,4,10, m_StorageArrayFacade);
		m_LocateTrayCB.setActionListener(this);
		m_LocateTrayCB.setVisible(true);
	}

	/**
	 * This method displays the dialog for the Stop Step to the Locate operation.
	 */
	private void displayControllerLocateStop()
	{
        String titleString = new String();
		String textString = new String();
		Object[] oneArgument = new Object[1];
		Icon locateIcon;

		hideBusyWindow();
        
		oneArgument[0] = m_ControllerInfo.getControllerSlotName();
		titleString = MessageFormat.format(Resource.getString("LOCATE_CONTROLLER_TRAY_TITLE"),oneArgument); 
		textString = Resource.getString("LOCATE_CONTROLLER_TRAY_TEXT"); 
		locateIcon = Resource.getIcon("ICON_LOCATE_CONTROLLER_TRAY");
        
		m_LocateControllerBox = new AMWConfirmationBox(m_Parent,titleString,textString,locateIcon,4,10, m_StorageArrayFacade);
		m_LocateControllerBox.setActionListener(this);
		m_LocateControllerBox.setVisible(true);
	}	
	
	/**
	 * This method displays the dialog for the Stop Step to the Locate operation.
	 */
	private void displayDriveLocateStop()
	{
		hideBusyWindow();
		m_LocateDriveCB = new AMWConfirmationBox(m_Parent,Resource.getString("LOCATE_DRIVE_TITLE"),
				Resource.getString("LOCATE_DRIVE_TEXT"),Resource.getIcon("ICON_LOCATE_DRIVE_TRAY"),4,10, m_StorageArrayFacade);
		m_LocateDriveCB.setActionListener(this);	
		m_LocateDriveCB.setVisible(true);
	}

	/**
	 * This method displays the dialog telling that all indications were stopped.
	 */
	private void displayStopAllIndications()
	{
		hideBusyWindow();
		m_StopAllIndicationsMB = new MessageBox(m_Parent,Resource.getString("STOP_INDICATIONS_DIALOG_TITLE"),
				Resource.getString("STOP_INDICATIONS_DIALOG_TEXT"),3,4,10);
		m_StopAllIndicationsMB.setVisible(true);
	}
	
}
