/*
 * Builds a Swing Storage Array pulldown menu and a popup copy of it, then turns its items on and
 * off to match the current selection. Construction creates four menu handlers and three
 * enable/disable logic objects over one StorageArrayFacade. createMenuItems then lays out the
 * submenus and items, tying each item through the action-handler redirector to a handler and an
 * action name. initializePopupMenu builds a second instance that reuses the same handlers, logic
 * objects and facade, runs createMenuItems on it and puts a Copy Manager item at the top.
 * enableDisableMenuItems reads the current selection, has each logic object compute its bits, and
 * maps bit indices onto each item's enabled, visible or selected state.
 */
package zaltevo.v1060api09.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.FeatureView;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.jal.TrayInfo;
import zaltevo.v1060api09.sam.util.SelectionEvent;
import zaltevo.v1060api09.shared.GlobalFeatureState;

import javax.help.HelpBroker;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class StorageArrayMenu extends BaseMenu {
    // menu handlers
    protected StorageArrayMenuHandler m_StorageArrayMenuHandler;
    /**
     * Controller handler; of all the items built here, only Set Controller Clocks is routed to it.
     */
    protected ControllerMenuHandler m_ControllerMenuHandler;
    /**
     * View handler, built with the parent frame cast to MainFrame.
     */
    protected ViewMenuHandler m_ViewMenuHandler;
    /**
     * Volume handler; it receives the redirector as well and serves the popup's Copy Manager item.
     */
    protected VolumeMenuHandler m_VolumeMenuHandler;

    // logic
    protected StorageArrayEnableDisableLogic m_StorageArrayLogic;
    /**
     * Its bit 20 drives Set Controller Clocks, while bit 20 of m_StorageArrayLogic drives Change
     * Controller Tray ID: the same index has a different meaning in each logic object.
     */
    protected ControllerEnableDisableLogic m_ControllerLogic;
    /**
     * Computed from the whole selection event rather than a controller; only the popup reads it,
     * for the Copy Manager item.
     */
    protected VolumeEnableDisableLogic m_VolumeLogic;

    // proxy for the core Java Abstraction Layer
    protected StorageArrayFacade m_Facade;

    /**
     * Handed to every menu handler; the popup instance never assigns it.
     */
    protected HelpBroker m_HelpBroker;
    /**
     * Must be a MainFrame, because initializeMenuHandlers casts it when building the view handler.
     */
    protected JFrame m_Parent;

    // sub menus
    BaseMenu m_MenuView; // sub menu for the View menu
    /**
     * Holds Locate Storage Array and Stop All Indications.
     */
    BaseMenu m_MenuLocate; // sub menu for the Locate menu
    BaseMenu m_MenuConfiguration; // sub menu for the Configuration menu
    /**
     * Holds the activate and deactivate mirroring items, which follow bits 8 and 9.
     */
    BaseMenu m_MenuRemoteVolumeMirror; // sub menu for the Remote Volume
                                                // Mirror menu
    BaseMenu m_MenuISCSI; // sub menu for the iSCSI menu
    /**
     * Shown only when feature view 21 exists and is enabled; enableDisableMenuItems toggles its
     * visibility on each pass.
     */
    BaseMenu m_MenuDriveSecurity; // sub menu for the Drive Security menu
    BaseMenu m_MenuChange; // sub menu for the Change menu
    /**
     * Nested inside m_MenuView rather than directly in this menu.
     */
    BaseMenu m_MenuViewTrayComponents; // sub menu for the view tray components menu

    /**
     * A plain item added straight to this menu, not a submenu, despite its name.
     */
    JMenuItem m_MenuPremiumFeatures;

    JMenuItem m_MenuItemViewProfile;
    JMenuItem m_MenuItemViewControllerTray;
    JMenuItem m_MenuItemViewComboTray;
    JMenuItem m_MenuItemViewDriveTray;	
    JMenuItem m_MenuItemViewConnections;
    
    JMenuItem m_MenuItemLocateStorageArray;
    JMenuItem m_MenuItemStopAllIndications;
    
    JMenuItem m_MenuItemAutomaticConfigure;
    JMenuItem m_MenuItemSaveConfiguration;
    JMenuItem m_MenuItemActivateRVM;
    JMenuItem m_MenuItemDeactivateRVM;
    /**
     * A check box whose checked state is the inverse of its enabled state; both come from bit 28.
     */
    JCheckBoxMenuItem m_MenuItemCreateSecurityKey;
    JMenuItem m_MenuItemChangeSecurityKey;
    JMenuItem m_MenuItemSaveSecurityKey;
    JMenuItem m_MenuItemISCSISettings;
    JMenuItem m_MenuItemISCSIHostPorts;
    JMenuItem m_MenuItemISCSIStatistics;
    JMenuItem m_MenuItemISCSIEndSessions;
    JMenuItem m_MenuItemUnlockDrives;
    
    JMenuItem m_MenuItemRecoveryGuru;
    JMenuItem m_MenuItemPerformanceMonitor;
    JMenuItem m_MenuItemPassword;
    JMenuItem m_MenuItemDefaultHostType;
    JMenuItem m_MenuItemTrayOrder;
    JMenuItem m_MenuItemCacheSettings;
    JMenuItem m_MenuItemBatterySettings;
    JMenuItem m_MenuItemFailoverAlertDelay;
    JMenuItem m_MenuItemChangeControllerTrayID;
    JMenuItem m_MenuItemSetControllerClocks;
    JMenuItem m_MenuItemManageAlarm;
    JMenuItem m_MenuItemRename;
    JMenuItem m_MenuItemExit;
    /**
     * Assigned only on the instance built by initializePopupMenu, so it is null on the pulldown.
     */
    JMenuItem m_MenuItemCopyManager;
    /**
     * Stays null unless the array has at least one tray and the first tray's type value is 12 or
     * 13.
     */
    JMenuItem m_MenuItemChangeTrayTags;
    
    //only added to the View menu when the TOPOLOGY_DIALOG_UI_REFACTOR
    //feature state is on.
    JMenuItem m_MenuItemViewUnassociatedHostPortIdentifiers;

    /**
     * initialization constructor
     * 
     * @param redirector
     */
    public StorageArrayMenu(ActionHandlerRedirector redirector,
				JFrame parent,
				StorageArrayFacade facade, 
				HelpBroker helpBroker) 
	{
		// Sets the menu's title and mnemonic from resource keys before any field of this class is
		// assigned.
		super(redirector, 
	    	  Resource.getString("MENU_STORAGE_ARRAY"),
		      Resource.getChar("MENU_STORAGE_ARRAY_MNEMONIC"));
		// The facade, parent and help broker are stored before initMenus() runs, so overrides of
		// this class reached from it see them already set.
		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		initMenus();
    }


    /**
     * menu constructor used for the popups
     */
    public StorageArrayMenu() {
    	// Builds an empty menu; initializePopupMenu fills in its fields and items afterwards
    	// instead of going through initMenus().
    	super();
    }


    protected void initializeMenuHandlers() 
    {
		// Each handler gets the same parent, facade and help broker, so all of them act on one
		// storage array.
		m_ControllerMenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);
		// Throws ClassCastException if the parent frame is not a MainFrame.
		m_ViewMenuHandler = new ViewMenuHandler((MainFrame)m_Parent, m_Facade, m_HelpBroker);
		m_StorageArrayMenuHandler = new StorageArrayMenuHandler(m_Parent,	m_Facade, m_HelpBroker);
		m_VolumeMenuHandler = new VolumeMenuHandler(m_Parent, m_Facade,	m_HelpBroker, getActionHandlerRedirector());
	
		// Registers all four handlers with the base menu; the popup reuses these same objects
		// rather than registering new ones.
		addMenuHandler(m_StorageArrayMenuHandler);
		addMenuHandler(m_ControllerMenuHandler);
		addMenuHandler(m_ViewMenuHandler);
		addMenuHandler(m_VolumeMenuHandler);
	
		// initialize logic
		m_StorageArrayLogic = new StorageArrayEnableDisableLogic(m_Facade);
		// Each logic object reads the facade, and its bits are refreshed only when
		// enableDisableMenuItems calls getBitSet.
		m_ControllerLogic = new ControllerEnableDisableLogic(m_Facade);
		m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
    }


    protected void createMenuItems() {
		// Fetched once here and read again only for the tray list further down.
		StorageArrayInfo info = m_Facade.getStorageArrayInfo();
		
		// create the View menu
		m_MenuView = this.addBaseSubMenu("VIEW", "VIEW_MNEMONIC", this);
		// Each addSubMenuItem call pairs label and mnemonic resource keys with an action name and
		// the handler that receives it.
		m_MenuItemViewProfile = addSubMenuItem(m_MenuView,
					    "MENU_ITEM_SA_VIEW_PROFILE",
					    "MENU_ITEM_SA_VIEW_PROFILE_MNEMONIC",
					    "viewProfile", m_ViewMenuHandler);
		// Creates a nested submenu under View; the three tray items below go into it, not into
		// View itself.
		m_MenuViewTrayComponents = m_MenuView.addBaseSubMenu("MENU_ITEM_SA_VIEW_TRAY_COMPONENTS", "MENU_ITEM_SA_VIEW_TRAY_COMPONENTS_MNEMONIC", this);
		m_MenuItemViewControllerTray = addSubMenuItem(m_MenuViewTrayComponents,
						"MENU_ITEM_TRAY_COMPONENTS_CONTROLLER",
						"MENU_ITEM_TRAY_COMPONENTS_CONTROLLER_MNEMONIC",
						"viewControllerTray", m_ViewMenuHandler);
		m_MenuItemViewComboTray = addSubMenuItem(m_MenuViewTrayComponents,
						"MENU_ITEM_TRAY_COMPONENTS_COMBO",
						"MENU_ITEM_TRAY_COMPONENTS_COMBO_MNEMONIC",
						"viewComboTray", m_ViewMenuHandler);
		m_MenuItemViewDriveTray = addSubMenuItem(m_MenuViewTrayComponents, 
						"MENU_ITEM_TRAY_COMPONENTS_DRIVE",
						"MENU_ITEM_TRAY_COMPONENTS_DRIVE_MNEMONIC",
						"viewDriveTray", m_ViewMenuHandler);
		m_MenuItemViewConnections = addSubMenuItem(m_MenuView, 
						"MENU_ITEM_SA_VIEW_CONNECTIONS", 
						"MENU_ITEM_SA_VIEW_CONNECTIONS_MNEMONIC", 
						"viewConnections", m_ViewMenuHandler);
		
		// With the feature on, a separator and the unassociated host port item go at the end of
		// View, routed to the storage array handler rather than the view handler.
		if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR))
		{
		    m_MenuView.addSeparator();
		    m_MenuItemViewUnassociatedHostPortIdentifiers = 
			addSubMenuItem(m_MenuView,
				"MENU_ITEM_SA_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS",
				"MENU_ITEM_SA_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS_MNEMONIC", 
				"viewUnassociatedHostPortIdentifiers", 
				m_StorageArrayMenuHandler);
		}
		else 
		{
		    // A detached item, added to no menu, keeps the field non-null when the feature is off.
		    m_MenuItemViewUnassociatedHostPortIdentifiers = new JMenuItem();
		}
		// Separators on this menu split it into its top-level groups.
		addSeparator();
	
		// create the Locate menu
		m_MenuLocate = addBaseSubMenu("LOCATE", "LOCATE_MNEMONIC", this);
		// Locate items follow bits 1 and 2 of the storage array logic.
		m_MenuItemLocateStorageArray = addSubMenuItem(m_MenuLocate,
							"MENU_ITEM_STORAGE_ARRAY",
					    	"MENU_ITEM_STORAGE_ARRAY_MNEMONIC",
					    	"locateStorageArray",
						    m_StorageArrayMenuHandler);
		m_MenuItemStopAllIndications = addSubMenuItem(m_MenuLocate, 
							"MENU_ITEM_STOP_LOCATE", 
							"MENU_ITEM_STOP_LOCATE_MNEMONIC",
							"stopAllIndications",
							m_StorageArrayMenuHandler);
		
		addSeparator();
	
		// create the Configuration menu
		m_MenuConfiguration = addBaseSubMenu("MENU_CONFIGURE",
						     "MENU_CONFIGURE_MNEMONIC", this);
		// Configuration items follow bits 3 and 4.
		m_MenuItemAutomaticConfigure = addSubMenuItem(m_MenuConfiguration,
								"MENU_ITEM_AUTO_CONFIG",
								"MENU_ITEM_AUTO_CONFIG_MNEMONIC",
								"automaticConfiguration",
								m_StorageArrayMenuHandler);
		m_MenuConfiguration.addSeparator();
		m_MenuItemSaveConfiguration = addSubMenuItem(m_MenuConfiguration,
								"MENU_ITEM_SAVE_CONFIG",
								"MENU_ITEM_SAVE_CONFIG_MNEMONIC",
								"saveConfiguration",
								m_StorageArrayMenuHandler);
		// create the Premium Features menu item
		addSeparator();
		// Added directly to this menu at top level and enabled by bit 5.
		m_MenuPremiumFeatures = addMenuItem("MENU_PREMIUM_FEATURES",
				    	"MENU_PREMIUM_FEATURES_MNEMONIC",
					    "changePremiumFeatures",
					    m_StorageArrayMenuHandler);
		
		// create the Remote Volume Mirror menu
		m_MenuRemoteVolumeMirror = addBaseSubMenu("MENU_REMOTE_MIRRORING",
							  "MENU_REMOTE_MIRRORING_MNEMONIC",
							  this);
		m_MenuItemActivateRVM = addSubMenuItem(m_MenuRemoteVolumeMirror,
								"MENU_ITEM_REMOTE_MIRRORING_ACTIVATE",
								"MENU_ITEM_REMOTE_MIRRORING_ACTIVATE_MNEMONIC",
								"activateMirroring", m_StorageArrayMenuHandler);
		m_MenuItemDeactivateRVM = addSubMenuItem(m_MenuRemoteVolumeMirror,
								   	 "MENU_ITEM_REMOTE_MIRRORING_DEACTIVATE",
								   	 "MENU_ITEM_REMOTE_MIRRORING_DEACTIVATE_MNEMONIC", 
								   	 "startDeactivateMirroring", m_StorageArrayMenuHandler);
	
		// iSCSI support is checked only when the items are built; without it, m_MenuISCSI and its
		// items are never assigned and stay null.
		if (m_Facade.getStorageArrayInfo().isISCSISupported())
		{
		    // create the iSCSI menu
		    m_MenuISCSI = addBaseSubMenu("MENU_ISCSI", "MENU_ISCSI_MNEMONIC", this);
		    m_MenuItemISCSISettings = addSubMenuItem(m_MenuISCSI,
						     "MENU_ISCSI_MANAGE_SETTINGS",
						     "MENU_ISCSI_MANAGE_SETTINGS_MNEMONIC",
						     "manageISCSISettings", m_StorageArrayMenuHandler);
		    m_MenuItemISCSIHostPorts = addSubMenuItem(m_MenuISCSI,
						  "MENU_ISCSI_CONFIG_HOST_PORTS",
						  "MENU_ISCSI_CONFIG_HOST_PORTS_MNEMONIC", 
						  "configureISCSIHostPortIDs", m_StorageArrayMenuHandler);
		    // Splits the settings and host-port items from the statistics and session items.
		    m_MenuISCSI.addSeparator();
		    m_MenuItemISCSISettings = addSubMenuItem(m_MenuISCSI, 
						     "MENU_ISCSI_STATISTICS",
						     "MENU_ISCSI_STATISTICS_MNEMONIC",
						     "iSCSIStatistics", m_StorageArrayMenuHandler );
		    m_MenuItemISCSIEndSessions = addSubMenuItem(m_MenuISCSI, 
						     "MENU_ISCSI_END_SESSIONS",
						     "MENU_ISCSI_END_SESSIONS_MNEMONIC", 
						     "iSCSIEndSessions", m_StorageArrayMenuHandler );
		}
	
		// create the Drive Security menu
		m_MenuDriveSecurity = addBaseSubMenu("MENU_DRIVE_SECURITY",
						     "MENU_DRIVE_SECURITY_MNEMONIC", this);
		// Built by hand as a check box instead of through addSubMenuItem, so it needs the explicit
		// registration with the redirector a few lines below.
		m_MenuItemCreateSecurityKey = new JCheckBoxMenuItem(this
				.getString("MENU_ITEM_CREATE_SECURITY_KEY"));
		m_MenuItemCreateSecurityKey.setMnemonic(getChar("MENU_ITEM_CREATE_SECURITY_KEY_MNEMONIC"));
		m_MenuDriveSecurity.add(m_MenuItemCreateSecurityKey);
	
		// Without this call the check box would have no handler, because adding it to the submenu
		// alone links no action.
		getActionHandlerRedirector().registerMenuItemHandler(m_MenuItemCreateSecurityKey, 
									  m_StorageArrayMenuHandler,
									  "createSecurityKey");
	
		m_MenuItemChangeSecurityKey = addSubMenuItem(m_MenuDriveSecurity,
							"MENU_ITEM_CHANGE_SECURITY_KEY",
							"MENU_ITEM_CHANGE_SECURITY_KEY_MNEMONIC", 
							"changeSecurityKey", 
							m_StorageArrayMenuHandler);
		m_MenuItemSaveSecurityKey = addSubMenuItem(m_MenuDriveSecurity,
							"MENU_ITEM_SAVE_SECURITY_KEY",
							"MENU_ITEM_SAVE_SECURITY_KEY_MNEMONIC", 
							"saveSecurityKey",
							m_StorageArrayMenuHandler);
		m_MenuDriveSecurity.addSeparator();
		// Unlock Drives follows bit 31 and, like the other security items, is updated only while
		// the security submenu is shown.
		m_MenuItemUnlockDrives = addSubMenuItem(m_MenuDriveSecurity, 
							"MENU_ITEM_UNLOCK_DRIVES",
							"MENU_ITEM_UNLOCK_DRIVES_MNEMONIC", 
							"unlockDrives",
							m_StorageArrayMenuHandler);
	
		// Recovery Guru
		addSeparator();
		// Recovery Guru follows bit 10.
		m_MenuItemRecoveryGuru = addMenuItem("MENU_ITEM_RECOVER_SA",
							"MENU_ITEM_RECOVER_SA_MNEMONIC",
							"startRecoveryGuru",
							m_StorageArrayMenuHandler);
		
		// Performance Monitor
		addSeparator();
		m_MenuItemPerformanceMonitor = addMenuItem("MENU_ITEM_PERF_MON",
							"MENU_ITEM_PERF_MON_MNEMONIC",
							"startPerformanceMonitor",
							m_StorageArrayMenuHandler);
	
		
		// create the Change menu
		addSeparator();
		// Most Change items are enabled by separate storage array bits, for example bit 26 for
		// battery settings and bit 15 for cache settings.
		m_MenuChange = addBaseSubMenu("MENU_ROOT_CHANGE",
					  				  "MENU_ROOT_CHANGE_MNEMONIC", this);
		m_MenuItemBatterySettings = addSubMenuItem(m_MenuChange, 
							"MENU_ITEM_BATTERY_SETTINGS", 
							"MENU_ITEM_BATTERY_SETTINGS_MNEMONIC", 
							"changeBatterySettings",
							m_StorageArrayMenuHandler);
		m_MenuItemCacheSettings = addSubMenuItem(m_MenuChange, 
							"MENU_ITEM_CACHE_SETTINGS",
							"MENU_ITEM_CACHE_SETTINGS_MNEMONIC",
							"changeCacheSettings",
							m_StorageArrayMenuHandler);
		m_MenuItemDefaultHostType = addSubMenuItem(m_MenuChange, 
							"MENU_ITEM_STORAGE_ARRAY_HOST_TYPE",
							"MENU_ITEM_STORAGE_ARRAY_HOST_TYPE_MNEMONIC",
							"setDefaultHostOSType", 
							m_StorageArrayMenuHandler);
		m_MenuItemFailoverAlertDelay = addSubMenuItem(m_MenuChange, 
							"MENU_ITEM_FAILOVER_ALERT_DELAY",
							"MENU_ITEM_FAILOVER_ALERT_DELAY_MNEMONIC",
							"changeFailoverAlertDelay",
							m_StorageArrayMenuHandler);
		m_MenuItemChangeControllerTrayID = addSubMenuItem(m_MenuChange, 
							"MENU_ITEM_CHANGE_CONTROLLER_TRAY_ID",
							"MENU_ITEM_CHANGE_CONTROLLER_TRAY_ID_MNEMONIC",
							"changeTrayId", m_StorageArrayMenuHandler);
		m_MenuItemTrayOrder = addSubMenuItem(m_MenuChange, 
								"MENU_ITEM_TRAY_ORDER", "MENU_ITEM_TRAY_ORDER_MNEMONIC", "setTrayOrder", 
								m_StorageArrayMenuHandler);
	
		// tray tags are only offered when the first tray is of type 12 or 13
		TrayInfo[] trays = info.getTrayInfos();
		// Guards against an empty tray array: with no trays the tray tags item is never created.
		if (trays.length > 0)
		{
			// Only the first tray decides; trays after it are not examined.
			int typeValue = trays[0].getType().getValue();
			if (typeValue == 12 || typeValue == 13)
			{
				m_MenuItemChangeTrayTags = addSubMenuItem(m_MenuChange,
						"MENU_ITEM_TRAY_TAGS", "MENU_ITEM_TRAY_TAGS_MNEMONIC", "changeTrayTags",
						m_StorageArrayMenuHandler);
			}
		}

		
		// add a separator
		addSeparator();
	
		// Routed to the controller handler, and enabled by a controller-logic bit instead of a
		// storage-array bit.
		m_MenuItemSetControllerClocks = addMenuItem("MENU_ITEM_SET_CLOCK",
							"MENU_ITEM_SET_CLOCK_MNEMONIC",
							"setControllerClocks", 
							m_ControllerMenuHandler);
		addSeparator();
		m_MenuItemManageAlarm = addMenuItem("MENU_ITEM_MANAGE_ALARM",
						    "MENU_ITEM_MANAGE_ALARM_MNEMONIC",
						    "manageAlarm", m_StorageArrayMenuHandler);
		addSeparator();
		m_MenuItemRename = addMenuItem("MENU_ITEM_RENAME_ARRAY",
						   "MENU_ITEM_RENAME_ARRAY_MNEMONIC",
						   "renameStorageArray", 
						   m_StorageArrayMenuHandler);
		addSeparator();
		m_MenuItemPassword = addMenuItem("MENU_ITEM_PASSWORD",
							 "MENU_ITEM_PASSWORD_MNEMONIC",
							 "changePassword", m_StorageArrayMenuHandler);
		addSeparator();
		// Exit is the last item and is enabled by bit 19.
		m_MenuItemExit = addMenuItem("MENU_ITEM_EXIT", "MENU_ITEM_EXIT_MNEMONIC",
						 "exitAMW", m_StorageArrayMenuHandler);
    }


    protected BaseMenu initializePopupMenu() {
		// The no-arg constructor leaves this instance without items until createMenuItems runs
		// below.
		StorageArrayMenu menu = new StorageArrayMenu();
	
		// the popup menu shares the same menu handlers with pulldown menu
		menu.setActionHandlerRedirector(getActionHandlerRedirector());
		// Every handler field is copied, because createMenuItems passes these handlers to the
		// items it builds.
		menu.m_StorageArrayMenuHandler = m_StorageArrayMenuHandler;
		menu.m_ControllerMenuHandler = m_ControllerMenuHandler;
		menu.m_VolumeMenuHandler = m_VolumeMenuHandler;
	
		// the popup menu share the same logic handlers with the pulldown menu
		menu.m_ControllerLogic = m_ControllerLogic;
		// Sharing the logic objects means the bits computed for one menu are the same objects the
		// other reads.
		menu.m_StorageArrayLogic = m_StorageArrayLogic;
		menu.m_ViewMenuHandler = m_ViewMenuHandler;
		menu.m_VolumeLogic = m_VolumeLogic;
		
		// the popup menu shares the same core Java Abstraction Layer
		menu.m_Facade = m_Facade;
	
		// Builds the full item set a second time, so the popup holds its own item objects linked
		// to the shared handlers.
		menu.createMenuItems();
	
		// the popup gets the Copy Manager menu item at the top
		menu.m_MenuItemCopyManager = menu
			.insertMenuItem("MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
					   "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
					    m_VolumeMenuHandler, 
					    "startCopyManagerFrame", 0);
		// Goes at index 1, just after the Copy Manager item, separating it from the items that
		// createMenuItems added.
		menu.insertSeparator(1);
		
		return menu;
    }


    protected String getString(String key) {
    	// Label and mnemonic lookups both go through Resource, including the check box's text and
    	// mnemonic.
    	return Resource.getString(key);
    }


    protected char getChar(String key) {
    	return Resource.getChar(key);
    }


    protected void enableDisableMenuItems() {
		// get the current selection
		SelectionEvent selectionEvent = (SelectionEvent) m_StorageArrayMenuHandler
		.getCurrentSelectionEvent();
		// With no selection the method returns early and every item keeps its previous state.
		if (selectionEvent == null) {
		    return;
		}
		
		ControllerInfo controllerInfo = null;
		// Only selection type 4 yields a controller; for any other type controllerInfo stays null
		// and both logic objects get null.
		switch (selectionEvent.getSelectionType()) {
		    case 4:
			    controllerInfo = selectionEvent.getController();
			    break;
		}
	
		// get the boolean bits
		m_ControllerLogic.getBitSet(controllerInfo);
		m_StorageArrayLogic.getBitSet(controllerInfo);
		m_VolumeLogic.getBitSet(selectionEvent);
		
		// view
		m_MenuItemViewProfile.setEnabled(m_StorageArrayLogic.getBit(0));
		m_MenuItemViewControllerTray.setEnabled(m_StorageArrayLogic.getBit(22));
		m_MenuItemViewComboTray.setEnabled(m_StorageArrayLogic.getBit(23));
		m_MenuItemViewDriveTray.setEnabled(m_StorageArrayLogic.getBit(24));
			
		// locate
		m_MenuItemLocateStorageArray.setEnabled(
			m_StorageArrayLogic.getBit(1));
		m_MenuItemStopAllIndications.setEnabled(
			m_StorageArrayLogic.getBit(2));
		
		// configure
		m_MenuItemAutomaticConfigure.setEnabled(
			m_StorageArrayLogic.getBit(3));
		m_MenuItemSaveConfiguration.setEnabled(
			m_StorageArrayLogic.getBit(4));
		m_MenuPremiumFeatures.setEnabled(
			m_StorageArrayLogic.getBit(5));
		m_MenuItemActivateRVM.setEnabled(
			m_StorageArrayLogic.getBit(8));
		m_MenuItemDeactivateRVM.setEnabled(
			m_StorageArrayLogic.getBit(9));
		
		// recovery guru
		m_MenuItemRecoveryGuru.setEnabled(
			m_StorageArrayLogic.getBit(10));
		
		// change
		m_MenuItemPassword.setEnabled(
			m_StorageArrayLogic.getBit(12));
		m_MenuItemDefaultHostType.setEnabled(
			m_StorageArrayLogic.getBit(13));
		m_MenuItemTrayOrder.setEnabled(
			m_StorageArrayLogic.getBit(14));
		m_MenuItemCacheSettings.setEnabled(
			m_StorageArrayLogic.getBit(15));
		// Bit 16 is skipped here; failover alert delay uses bit 17.
		m_MenuItemFailoverAlertDelay.setEnabled(
			m_StorageArrayLogic.getBit(17));
		m_MenuItemChangeControllerTrayID.setEnabled(
			m_StorageArrayLogic.getBit(20));
		m_MenuItemSetControllerClocks.setEnabled(
			m_ControllerLogic.getBit(20));
		m_MenuItemManageAlarm.setEnabled(
			m_StorageArrayLogic.getBit(21));
		m_MenuItemRename.setEnabled(
			m_StorageArrayLogic.getBit(18));
		m_MenuItemExit.setEnabled(
			m_StorageArrayLogic.getBit(19));
		
		m_MenuItemBatterySettings.setEnabled(
			m_StorageArrayLogic.getBit(26));
		
		// drive security
		FeatureView view = m_Facade.getStorageArrayInfo().getFeatureView(21);
		boolean isDriveSecuritySupported = view != null && view.isEnabled();
		m_MenuDriveSecurity.setVisible(isDriveSecuritySupported);
		// When hidden, the security items are not updated, so they keep whatever state they had
		// before.
		if (isDriveSecuritySupported)
		{
			m_MenuDriveSecurity.setEnabled(
				m_StorageArrayLogic.getBit(27));
			// Bit 28 true gives an enabled, unchecked Create item; bit 28 false gives a disabled,
			// checked one.
			m_MenuItemCreateSecurityKey.setSelected(
				!m_StorageArrayLogic.getBit(28));
			m_MenuItemCreateSecurityKey.setEnabled(
				m_StorageArrayLogic.getBit(28));
			m_MenuItemChangeSecurityKey.setEnabled(
				m_StorageArrayLogic.getBit(29));
			m_MenuItemSaveSecurityKey.setEnabled(
				m_StorageArrayLogic.getBit(30));
			m_MenuItemUnlockDrives.setEnabled(
				m_StorageArrayLogic.getBit(31));
		}
	
		// The Copy Manager item exists only on the popup, so it must stay behind this check to
		// avoid dereferencing a null field on the pulldown.
		if ( isPopupMenu() )
			{
			// volume menu items on the popup
			m_MenuItemCopyManager.setEnabled(
				m_VolumeLogic.getBit(20));
			}
    }
}
