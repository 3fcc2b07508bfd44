/*
 * Builds the top-level Hardware menu: a Locate submenu, the enclosure, controller and drive
 * submenus, and items for hot spare coverage and prepare-for-removal. Each item is routed to one
 * of three action handlers taken from the shared MenuHandlers. Which locate-controller entry
 * appears is decided once, at construction, by scanning the array's trays. On each enable pass,
 * the three state handlers are refreshed from the current selection event, then each item reads
 * its own bit, and the nested submenus refresh themselves.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.configuration.DriveMenuHandler;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

public class HardwareMenu extends TopLevelMenu {
	
	/**
	 * The facade, redirector and handler registry are handed on unchanged to the enclosure,
	 * controller and drive submenus built in createMenuItems.
	 */
	private StorageArrayFacade		m_SAFacade;
	private ActionHandlerRedirector	m_Redirector;
	private MenuHandlers			m_MenuHandlers;
	
	/**
	 * Action handlers receive item clicks by action key; the state handlers below hold the bits
	 * that decide which items are enabled. All six are filled by initializeMenuHandlers and are
	 * null until then.
	 */
	private AbstractActionMenuHandler		m_SystemActionHandler;
	private AbstractActionMenuHandler		m_ControllerActionHandler;
	private AbstractActionMenuHandler		m_DriveActionHandler;
	
	private AbstractEnableDisableLogic		m_SystemStateHandler;
	private AbstractEnableDisableLogic		m_ControllerStateHandler;
	private AbstractEnableDisableLogic		m_DriveStateHandler;

	private BaseMenu				m_MenuLocate;
	private JMenuItem				m_ItemLocateStorageArray;
	/**
	 * Stays null when no tray passed the test in checkEnclosures, because createMenuItems then
	 * adds no controller-tray item.
	 */
	private JMenuItem				m_ItemLocateControllerTray;
	private JMenuItem				m_ItemLocateDriveTray;
	private JMenuItem				m_ItemLocateDrive;
	private JMenuItem				m_ItemStopIndications;
	private EnclosureMenu			m_MenuShelf;	
	private ControllerMenu			m_MenuController;
	private DriveMenu				m_MenuDisk;
	private JMenuItem				m_ItemHotSpareCoverage;
	private JMenuItem				m_ItemPrepareForRemoval;
	
	/**
	 * At most one of these two flags is ever true, because checkEnclosures stops at the first tray
	 * that qualifies.
	 */
	private boolean					m_HasControllerEnclosure;
	private boolean					m_HasControllerDriveEnclosure;

	public HardwareMenu( StorageArrayFacade safacade
					   , ActionHandlerRedirector redirector
					   , MenuHandlers menuHandlers
					   ) {
		super( redirector
			 , Resource.getString( "HARDWARE_MENU" )
			 , Resource.getChar( "HARDWARE_MENU_MNEMONIC" )
			 );

		m_SAFacade = safacade;
		m_Redirector = redirector;
		m_MenuHandlers = menuHandlers;
		
		// Runs before initMenus so the enclosure flags are already set when this class's
		// menu-building code reads them.
		checkEnclosures();
		
		initMenus();
	}

	protected String getString( String labelKey ) {
		return Resource.getString( labelKey );
	}

	protected char getChar( String mnemonicKey ) {
		return Resource.getChar( mnemonicKey );
	}

	protected void initializeMenuHandlers() {
		m_SystemActionHandler = m_MenuHandlers.getActionHandler(SystemMenuHandler.class);
		m_ControllerActionHandler = m_MenuHandlers.getActionHandler(ControllerMenuHandler.class);
		m_DriveActionHandler = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);

		m_SystemStateHandler = m_MenuHandlers.getStateHandler(SystemEnableDisableLogic.class);
		m_ControllerStateHandler = m_MenuHandlers.getStateHandler(ControllerEnableDisableLogic.class);
		m_DriveStateHandler = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
	}

	protected void createMenuItems() {
		m_MenuLocate = addBaseSubMenu("HARDWARE_LOCATE","HARDWARE_LOCATE_MNEMONIC",this);
		
		m_ItemLocateStorageArray=addSubMenuItem(m_MenuLocate, "HARDWARE_LOCATE_STORAGE_ARRAY","HARDWARE_LOCATE_STORAGE_ARRAY_MNEMONIC", "locateStorageSystem", m_SystemActionHandler);

		// Only one flag can be set, so this picks the label that matches the kind of tray found;
		// both labels lead to the same "locateController" action.
		if (m_HasControllerDriveEnclosure) {

			m_ItemLocateControllerTray=addSubMenuItem(m_MenuLocate, "HARDWARE_LOCATE_CONTROLLER_DRIVE_TRAY","HARDWARE_LOCATE_CONTROLLER_DRIVE_TRAY_MNEMONIC", "locateController", m_ControllerActionHandler);

		} else {
			
			if (m_HasControllerEnclosure) {
				m_ItemLocateControllerTray=addSubMenuItem(m_MenuLocate, "HARDWARE_LOCATE_CONTROLLER_TRAY","HARDWARE_LOCATE_CONTROLLER_TRAY_MNEMONIC", "locateController", m_ControllerActionHandler);
			}

		}

		m_ItemLocateDriveTray=addSubMenuItem(m_MenuLocate, "HARDWARE_LOCATE_DRIVE_TRAY","HARDWARE_LOCATE_DRIVE_TRAY_MNEMONIC", "locateDriveTray", m_DriveActionHandler);
		m_ItemLocateDrive=addSubMenuItem(m_MenuLocate, "HARDWARE_LOCATE_DRIVE","HARDWARE_LOCATE_DRIVE_MNEMONIC", "locateDrive", m_DriveActionHandler);
		
		m_MenuLocate.addSeparator();
		
		m_ItemStopIndications=addSubMenuItem(m_MenuLocate, "HARDWARE_STOP_INDICATIONS","HARDWARE_STOP_INDICATIONS_MNEMONIC", "stopAllIndicators", m_SystemActionHandler);
		
		addSeparator();

		m_MenuShelf = new EnclosureMenu(m_SAFacade,m_Redirector,m_MenuHandlers);
		add(m_MenuShelf);
		
		m_MenuController = new ControllerMenu(m_SAFacade,m_Redirector,m_MenuHandlers,false);
		add(m_MenuController);
		
		m_MenuDisk = new DriveMenu(m_SAFacade,m_Redirector,m_MenuHandlers,false);
		add(m_MenuDisk);
		
		addSeparator();
		
		m_ItemHotSpareCoverage = addMenuItem( "HARDWARE_HOT_SPARE_COVERAGE", "HARDWARE_HOT_SPARE_COVERAGE_MNEMONIC", "showHotSpareCoverage", m_DriveActionHandler );

		addSeparator();

		m_ItemPrepareForRemoval = addMenuItem( "HARDWARE_PREPARE_FOR_REMOVAL", "HARDWARE_PREPARE_FOR_REMOVAL_MNEMONIC", "prepareForRemoval", m_SystemActionHandler );
		
	}

	protected void enableDisableMenuItems() {
		SelectionEvent selEvent = m_MenuHandlers.getSelectionEvent();
		
		// All three handlers are updated from the same selection event before any bit is read, so
		// every item below reflects one selection.
		m_SystemStateHandler.updateBitSet(selEvent);
		m_ControllerStateHandler.updateBitSet(selEvent);
		m_DriveStateHandler.updateBitSet(selEvent);

		// Each item reads a fixed bit from the state handler that matches its action handler; the
		// bit values hold only after the updateBitSet calls above.
		m_ItemLocateStorageArray.setEnabled( m_SystemStateHandler.getBit( 32 ) );

		// Same test as in createMenuItems: without a qualifying tray the controller-tray field is
		// null and must not be touched.
		if (m_HasControllerEnclosure || m_HasControllerDriveEnclosure) {
			m_ItemLocateControllerTray.setEnabled( m_ControllerStateHandler.getBit( 22 ) );
		}

		m_ItemLocateDriveTray.setEnabled( m_DriveStateHandler.getBit( 2 ) );
		m_ItemLocateDrive.setEnabled( m_DriveStateHandler.getBit( 1 ) );

		m_ItemStopIndications.setEnabled( m_SystemStateHandler.getBit( 33 ) );
		
		// The submenus refresh their own items; they were built with the same MenuHandlers, so
		// they see the same selection event.
		m_MenuShelf.enableDisableMenuItems();
		m_MenuController.enableDisableMenuItems();
		m_MenuDisk.enableDisableMenuItems();
		
		m_ItemHotSpareCoverage.setEnabled(m_DriveStateHandler.getBit(3));

		m_ItemPrepareForRemoval.setEnabled(m_SystemStateHandler.getBit(34));

	}

	
	/**
	 * Looks for the first tray that supports locate and has at least one controller slot; if it
	 * also has drive slots it counts as a controller-drive tray, otherwise as a controller-only
	 * tray. Example: trays [drive-only, controller with 12 drive slots, controller with 0 drive
	 * slots] gives a match on the second, sets the controller-drive flag and stops, so the third
	 * is never checked. An empty tray array leaves both flags false.
	 */
	private void checkEnclosures() {
		
		
		// Resetting first keeps the result from depending on an earlier call.
		m_HasControllerEnclosure = false;
		m_HasControllerDriveEnclosure = false;
		
		TrayInfo [] enclosures = m_SAFacade.getStorageArrayInfo().getTrayInfos();
		
		for ( TrayInfo enclosure : enclosures ) {
			if (enclosure.supportsLocateFunction()&&enclosure.getNumControllerSlots()>0) {
				
				if (enclosure.getNumDriveSlots()>0) {
					m_HasControllerDriveEnclosure=true;
				} else {
					m_HasControllerEnclosure=true;
				}
				break;
			}
		}

	}

}
