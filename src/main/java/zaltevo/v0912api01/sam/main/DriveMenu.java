/*
 * Builds the Drive menu and a popup variant and enables their items from three enable/disable
 * logic objects. initializeMenuHandlers creates drive, volume and view handlers and one logic
 * object for each. The drive handler backs every regular item, while the popup adds an
 * associated-components item run by the view handler and a create-volume item run by the volume
 * handler. The popup shares the handlers and logic of the menu that created it, and
 * enableDisableMenuItems feeds the drive handler's current selection to the logic objects.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api01.sam.configuration.DriveMenuHandler;
import zaltevo.v0912api01.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api01.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * This class contains the top level menu for the disk drive menus.
 *
 * @see AbstractActionMenuHandler
 * @see BaseMenu
 * @see DriveEnableDisableLogic
 */
public class DriveMenu extends BaseMenu
{
	/**
	 * p must be a MainFrame: initializeMenuHandlers casts it for the view handler and view logic,
	 * so any other JFrame fails with ClassCastException.
	 */
	public DriveMenu( ActionHandlerRedirector r, JFrame p, StorageArrayFacade s, HelpBroker h)
	{
		super( r, Resource.getString("MENU_DRIVE"),
         Resource.getChar("MENU_DRIVE_MNEMONIC") );
		m_Facade = s;
		m_Parent = p;
		m_HelpBroker = h;
		initMenus();
	}


	/**
	 * Creates an empty instance for initializePopupMenu, which copies in the handlers and logic
	 * instead of calling initMenus().
	 */
	public DriveMenu()
	{
	}

	/**
	 * Initializes the menu handlers.
	 */
	protected void initializeMenuHandlers()
	{
		m_DriveHandler = new DriveMenuHandler( m_Parent, m_Facade, m_HelpBroker );
		m_VolumeHandler = new VolumeMenuHandler( m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector() );
		m_ViewHandler = new ViewMenuHandler( (MainFrame)m_Parent, m_Facade, m_HelpBroker );
		addMenuHandler( m_DriveHandler );
		addMenuHandler( m_VolumeHandler );
		addMenuHandler( m_ViewHandler );
		// The view logic is tied to the view handler just created, so the handlers must exist
		// first.
		m_DriveLogic = new DriveEnableDisableLogic( m_Facade );
		m_ViewLogic = new ViewEnableDisableLogic( m_Facade, (ViewMenuHandler)m_ViewHandler, (MainFrame)m_Parent);
		m_VolumeLogic = new VolumeEnableDisableLogic( m_Facade );
	}

	protected void createMenuItems()
	{
		// setup the locate submenu
		m_MenuDriveLocate = addSubMenu( "LOCATE", "LOCATE_MNEMONIC" );
		// Every item built here runs on m_DriveHandler, and enableDisableMenuItems sets each one
		// from a drive logic bit.
		m_MenuItemLocateDrive = addSubMenuItem ( m_MenuDriveLocate, "MENU_ITEM_LOCATE_DRIVE",
				"MENU_ITEM_LOCATE_DRIVE_MNEMONIC",
				"locateDrive", m_DriveHandler );
		m_MenuItemLocateDriveTray = addSubMenuItem ( m_MenuDriveLocate, "MENU_ITEM_LOCATE_DRIVE_TRAY",
				"MENU_ITEM_LOCATE_DRIVE_TRAY_MNEMONIC",
				"locateDriveTray", m_DriveHandler );
		addSeparator();
		m_MenuItemDriveHotSpareCoverage = addMenuItem( "MENU_ITEM_DRIVE_HOT_SPARE_COVERAGE",
				"MENU_ITEM_DRIVE_HOT_SPARE_COVERAGE_MNEMONIC",
				"showHotSpareCoverage",
				m_DriveHandler );
		addSeparator();
		m_MenuItemPropertiesDrive = addMenuItem(
               "MENU_ITEM_PROPERTIES_DRIVE", "MENU_ITEM_PROPERTIES_DRIVE_MNEMONIC",
               "showProperties", m_DriveHandler );

	}

	protected BaseMenu initializePopupMenu()
	{
		BaseMenu menu;
		DriveMenu driveMenu;

		// the popup menu has most of the same items, so create
		// those once, then insert the popup-only items
		menu = new DriveMenu();
		driveMenu = (DriveMenu)menu;
		driveMenu.setActionHandlerRedirector( getActionHandlerRedirector() );
		// All three handlers and logic objects are copied, not recreated, so the popup works on
		// the same selection; createMenuItems needs m_DriveHandler in place before it runs.
		driveMenu.m_DriveHandler = this.m_DriveHandler;
		driveMenu.m_ViewHandler = this.m_ViewHandler;
		driveMenu.m_VolumeHandler = this.m_VolumeHandler;
		driveMenu.m_DriveLogic = this.m_DriveLogic;
		driveMenu.m_ViewLogic = this.m_ViewLogic;
		driveMenu.m_VolumeLogic = this.m_VolumeLogic;
		driveMenu.createMenuItems();

		// Insert positions count earlier inserts: associated components at 0, separator at 1,
		// create volume at 2, separator at 3, so the four popup-only entries sit above the locate
		// submenu.
		driveMenu.m_MenuItemAssociatedComponents = driveMenu.insertMenuItem(
			"MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
			"MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
			m_ViewHandler, "showAssociatedComponentsDialog", 0 );
		driveMenu.insertSeparator(1);

		driveMenu.m_MenuItemCreateVolume = driveMenu.insertMenuItem(
			"MENU_ITEM_CREATE_VOLUME",
			"MENU_ITEM_CREATE_VOLUME_MNEMONIC",
			m_VolumeHandler, "createVolume", 2 );

		driveMenu.insertSeparator(3);
		return( menu );
	}

	protected void enableDisableMenuItems()
	{
		DriveEnableDisableLogic logic;
		SelectionEvent event;
		BitSet driveSet;
		BitSet viewSet;
		BitSet volumeSet;

		event = (SelectionEvent)m_DriveHandler.getCurrentSelectionEvent();
		// Unlike the controller menu, a missing selection returns early and leaves every item as
		// it last was.
		if ( event == null )
		{
			// nothing selected
			return;
		}

		logic = m_DriveLogic;
		// Only the selected drives reach the drive logic; the view and volume logic below receive
		// the whole selection event.
		driveSet =logic.getBitSet( event.getDrives() );

		m_MenuDriveLocate.setEnabled ( driveSet.get ( logic.MENU_LOCATE ));
		m_MenuItemLocateDrive.setEnabled ( driveSet.get ( logic.ITEM_LOCATE_DRIVE ));
		m_MenuItemLocateDriveTray.setEnabled ( driveSet.get ( logic.ITEM_LOCATE_DRIVE_TRAY ));
		m_MenuItemDriveHotSpareCoverage.setEnabled ( driveSet.get ( logic.ITEM_HOT_SPARE_COVERAGE ));
		m_MenuItemPropertiesDrive.setEnabled ( driveSet.get ( logic.ITEM_DRIVE_PROPERTIES ));

		// The associated-components and create-volume items exist only on the popup copy, so their
		// bits are read only there, each from the logic that matches its handler.
		if ( isPopupMenu () )
		{
			// set the popup menu items
			viewSet = m_ViewLogic.getBitSet( event );
			volumeSet = m_VolumeLogic.getBitSet( event );

			m_MenuItemAssociatedComponents.setEnabled(
				viewSet.get ( 2 ));
			m_MenuItemCreateVolume.setEnabled( volumeSet.get( 0 ) );
		}
	}

	protected String getString( String key )
	{
		return ( Resource.getString( key) );
	}

	protected char getChar( String key )
	{
		return  ( Resource.getChar( key) );
	}



	private StorageArrayFacade m_Facade;
	private JFrame m_Parent;
	private HelpBroker m_HelpBroker;
	/**
	 * These handlers and the logic objects below are shared between the menu and its popup copy.
	 */
	private AbstractActionMenuHandler m_DriveHandler;
	private AbstractActionMenuHandler m_VolumeHandler;
	private AbstractActionMenuHandler m_ViewHandler;
	private DriveEnableDisableLogic m_DriveLogic;
	private ViewEnableDisableLogic m_ViewLogic;
	private VolumeEnableDisableLogic m_VolumeLogic;

	private JMenu 		m_MenuDriveLocate;
	private JMenuItem 	m_MenuItemLocateDrive;
	private JMenuItem 	m_MenuItemLocateDriveTray;
	private JMenuItem 	m_MenuItemDriveHotSpareCoverage;
	private JMenuItem 	m_MenuItemPropertiesDrive;

	private JMenuItem	m_MenuItemAssociatedComponents;
	private JMenuItem	m_MenuItemCreateVolume;
}
