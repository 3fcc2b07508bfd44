/*
 * Builds the Storage Array menu for the main window from four action handlers and three
 * enable/disable logic objects, and can clone itself into a popup version. initializeMenuHandlers
 * creates the handlers and logic objects from the stored parent, facade and help broker, and
 * createMenuItems then lays out items and submenus that route each action name to one of those
 * handlers. The popup copy reuses the same handler and logic instances and places an extra Copy
 * Manager item at the top. Before display, enableDisableMenuItems reads the current selection from
 * the storage array handler, recomputes the logic bit sets and sets each item's enabled state from
 * one bit.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api04.sam.configuration.StorageArrayMenuHandler;
import zaltevo.v0912api04.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api04.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * This class creates the storage array menu for the main Array Management Window
 * (MainFrame)
 */
public class StorageArrayMenu extends BaseMenu
{
	/*
	 * Member Fields
	 */
	protected StorageArrayMenuHandler   m_StorageArrayMenuHandler;
	/**
	 * Together with the storage array handler above, these handlers receive the menu actions; the
	 * popup copy shares these same instances instead of building its own.
	 */
	protected ControllerMenuHandler     m_ControllerMenuHandler;
	protected ViewMenuHandler           m_ViewMenuHandler;
	protected VolumeMenuHandler         m_VolumeMenuHandler;
	/**
	 * The logic objects each compute a bit set from the current selection; each menu item's
	 * enabled flag is read from one bit by index.
	 */
	protected StorageArrayEnableDisableLogic m_StorageArrayLogic;
	protected ControllerEnableDisableLogic m_ControllerLogic;
	protected VolumeEnableDisableLogic  m_VolumeLogic;
	/**
	 * The facade, help broker and parent are handed to every handler and logic object at creation;
	 * the popup copy leaves them null because it receives ready-made handlers instead.
	 */
	protected StorageArrayFacade        m_Facade;
    protected HelpBroker                m_HelpBroker;
	protected JFrame m_Parent;

	// Menu Items
	BaseMenu m_MenuLocate;
	/**
	 * Submenus under which related items are grouped; they are filled in createMenuItems.
	 */
	BaseMenu m_MenuConfiguration;
	BaseMenu m_MenuPremiumFeatures;
	BaseMenu m_MenuRemoteVolumeMirror;
	BaseMenu m_MenuChange;

	// Storage Array Menu Handler Menu Items
	JMenuItem m_MenuItemViewProfile;
	JMenuItem m_MenuItemLocateStorageArray;
    JMenuItem m_MenuItemStopAllIndications;
    JMenuItem m_MenuItemAutomaticConfigure;
    JMenuItem m_MenuItemSaveConfiguration;
    JMenuItem m_MenuItemEnablePremFeatures;
	JMenuItem m_MenuItemDisablePremFeatures;
    JMenuItem m_MenuItemListPremFeatures;
    JMenuItem m_MenuItemActivateRVM;
    JMenuItem m_MenuItemDeactivateRVM;
	JMenuItem m_MenuItemUpgradeMirrorRepository;
	JMenuItem m_MenuItemRecoveryGuru;
    JMenuItem m_MenuItemPerformanceMonitor;
	JMenuItem m_MenuItemPassword;
    JMenuItem m_MenuItemDefaultHostType;
    JMenuItem m_MenuItemTrayOrder;
    JMenuItem m_MenuItemCacheSettings;
    JMenuItem m_MenuItemMediaScanSettings;
    JMenuItem m_MenuItemFailoverAlertDelay;

	//Controller Menu Handler Menu Items
	JMenuItem m_MenuItemSetControllerClocks;

	//Storage Array Menu Handler Menu Items
	JMenuItem m_MenuItemRename;
	JMenuItem m_MenuItemExit;

	/**
	 * Only the popup copy assigns this item, so on the main menu it stays null and is touched only
	 * behind the isPopupMenu() check.
	 */
	JMenuItem m_MenuItemCopyManager;

    ////////////////////////////////////////////////////////////////////////////
    // Constructor and methods for BaseMenu classes
    ////////////////////////////////////////////////////////////////////////////
	public StorageArrayMenu(ActionHandlerRedirector redirector,
            JFrame parent, StorageArrayFacade facade, HelpBroker hb)
	{
		// The menu title and mnemonic come from this package's Resource bundle.
		super( redirector, Resource.getString( "MENU_STORAGE_ARRAY" ),
                Resource.getChar( "MENU_STORAGE_ARRAY_MNEMONIC" ) );
		// initializeMenuHandlers reads the facade, parent and help broker, so all three are stored
		// before initMenus() is called.
		m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = hb;
        initMenus();
	}
    ////////////////////////////////////////////////////////////////////////////
    // Constructor for other subclasses
    ////////////////////////////////////////////////////////////////////////////
    public StorageArrayMenu()
    {
    }

    /**
     * Builds the four handlers before any menu item is created, since createMenuItems passes these
     * fields as item targets and would register null handlers otherwise.
     */
    protected void initializeMenuHandlers()
    {
        m_ControllerMenuHandler =
            new ControllerMenuHandler( m_Parent, m_Facade, m_HelpBroker );

        // The parent is cast to MainFrame here, so this menu only works when its parent frame is a
        // MainFrame; any other JFrame throws ClassCastException.
        m_ViewMenuHandler = new ViewMenuHandler(
                                    (MainFrame) m_Parent, m_Facade,
                                     m_HelpBroker );

        m_StorageArrayMenuHandler =
            new StorageArrayMenuHandler( m_Parent, m_Facade, m_HelpBroker );

        // The volume handler also receives the action redirector, which the other handlers do not.
        m_VolumeMenuHandler =
            new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker,
                                        this.getActionHandlerRedirector());

        // Every handler is registered with the base menu, presumably so that actions routed
        // through the redirector can reach it.
        addMenuHandler(m_StorageArrayMenuHandler);
        addMenuHandler(m_ControllerMenuHandler );
        addMenuHandler(m_ViewMenuHandler );
        addMenuHandler(m_VolumeMenuHandler );

        // All three logic objects share the one facade, so their bits describe the same array
        // state.
        m_StorageArrayLogic = new StorageArrayEnableDisableLogic(m_Facade);
        m_ControllerLogic = new ControllerEnableDisableLogic(m_Facade);
        m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
    }

    /**
     * Menu order follows call order: View Profile, Locate, Configuration, Premium Features and
     * Remote Mirroring submenus, Recovery Guru, Performance Monitor, Change submenu, Set
     * Controller Clocks, Rename and Exit, with separators between groups. Each call passes a label
     * key, a mnemonic key, an action name and the handler that receives it.
     */
    protected void createMenuItems()
    {
		//Base Menu Items
		m_MenuItemViewProfile = addMenuItem( "MENU_ITEM_SA_VIEW_PROFILE",
                        "MENU_ITEM_SA_VIEW_PROFILE_MNEMONIC",
                        "viewProfile", m_ViewMenuHandler );

        this.addSeparator();

		m_MenuLocate = addBaseSubMenu("LOCATE",
                            "LOCATE_MNEMONIC",this );

        // Items added with addSubMenuItem go into the given submenu rather than the top level.
        m_MenuItemLocateStorageArray = addSubMenuItem( m_MenuLocate,
                        "MENU_ITEM_STORAGE_ARRAY",
                        "MENU_ITEM_STORAGE_ARRAY_MNEMONIC",
                        "locateStorageArray",
                        m_StorageArrayMenuHandler );

		  m_MenuItemStopAllIndications = addSubMenuItem( m_MenuLocate,
                        "MENU_ITEM_STOP_LOCATE",
                        "MENU_ITEM_STOP_LOCATE_MNEMONIC",
                        "stopAllIndications",
                        m_StorageArrayMenuHandler );

	    this.addSeparator();

        m_MenuConfiguration = addBaseSubMenu("MENU_CONFIGURE", "MENU_CONFIGURE_MNEMONIC", this );

		m_MenuItemAutomaticConfigure = addSubMenuItem( m_MenuConfiguration,
                        "MENU_ITEM_AUTO_CONFIG",
                        "MENU_ITEM_AUTO_CONFIG_MNEMONIC",
                        "automaticConfiguration",
                        m_StorageArrayMenuHandler );

        // Separators can be placed inside a submenu as well as at the top level.
        m_MenuConfiguration.addSeparator();

		m_MenuItemSaveConfiguration = addSubMenuItem( m_MenuConfiguration,
                        "MENU_ITEM_SAVE_CONFIG",
                        "MENU_ITEM_SAVE_CONFIG_MNEMONIC",
                        "saveConfiguration",
                        m_StorageArrayMenuHandler );

		this.addSeparator();

        m_MenuPremiumFeatures = addBaseSubMenu("MENU_PREMIUM_FEATURES", "MENU_PREMIUM_FEATURES_MNEMONIC", this );

		m_MenuItemEnablePremFeatures = addSubMenuItem( m_MenuPremiumFeatures,
                        "MENU_ITEM_PREMIUM_ENABLE",
                        "MENU_ITEM_PREMIUM_ENABLE_MNEMONIC",
                        "enablePremiumFeatures",
                        m_StorageArrayMenuHandler );

		m_MenuItemDisablePremFeatures = addSubMenuItem( m_MenuPremiumFeatures,
                        "MENU_ITEM_PREMIUM_DISABLE",
                        "MENU_ITEM_PREMIUM_DISABLE_MNEMONIC",
                        "disablePremiumFeatures",
                        m_StorageArrayMenuHandler );

		m_MenuItemListPremFeatures = addSubMenuItem( m_MenuPremiumFeatures,
                        "MENU_ITEM_PREMIUM_LIST",
                        "MENU_ITEM_PREMIUM_LIST_MNEMONIC",
                        "listPremiumFeatures",
                        m_StorageArrayMenuHandler );

        // No separator is added before this submenu, so Remote Mirroring sits right beside Premium
        // Features.
        m_MenuRemoteVolumeMirror = addBaseSubMenu("MENU_REMOTE_MIRRORING", "MENU_REMOTE_MIRRORING_MNEMONIC", this );

		m_MenuItemActivateRVM = addSubMenuItem( m_MenuRemoteVolumeMirror,
                        "MENU_ITEM_REMOTE_MIRRORING_ACTIVATE",
                        "MENU_ITEM_REMOTE_MIRRORING_ACTIVATE_MNEMONIC",
                        "activateMirroring",
                        m_StorageArrayMenuHandler );

		m_MenuItemDeactivateRVM = addSubMenuItem( m_MenuRemoteVolumeMirror,
                        "MENU_ITEM_REMOTE_MIRRORING_DEACTIVATE",
                        "MENU_ITEM_REMOTE_MIRRORING_DEACTIVATE_MNEMONIC",
                        "startDeactivateMirroring",
                        m_StorageArrayMenuHandler );

		m_MenuItemUpgradeMirrorRepository = addSubMenuItem( m_MenuRemoteVolumeMirror,
                        "MENU_ITEM_REMOTE_MIRRORING_UPGRADE",
                        "MENU_ITEM_REMOTE_MIRRORING_UPGRADE_MNEMONIC",
                        "upgradeMirrorRepository",
                        m_StorageArrayMenuHandler );

		this.addSeparator();

	    m_MenuItemRecoveryGuru = addMenuItem( "MENU_ITEM_RECOVER_SA",
                        "MENU_ITEM_RECOVER_SA_MNEMONIC",
                        "startRecoveryGuru",
                        m_StorageArrayMenuHandler );

	    this.addSeparator();

	    m_MenuItemPerformanceMonitor = addMenuItem( "MENU_ITEM_PERF_MON",
                        "MENU_ITEM_PERF_MON_MNEMONIC",
                        "startPerformanceMonitor",
                        m_StorageArrayMenuHandler );

        this.addSeparator();

        m_MenuChange = addBaseSubMenu( "MENU_ROOT_CHANGE", "MENU_ROOT_CHANGE_MNEMONIC" , this );

		m_MenuItemPassword = addSubMenuItem(m_MenuChange,
                        "MENU_ITEM_PASSWORD",
                        "MENU_ITEM_PASSWORD_MNEMONIC",
                        "changePassword",
                        m_StorageArrayMenuHandler );

		m_MenuItemDefaultHostType = addSubMenuItem(m_MenuChange,
                        "MENU_ITEM_STORAGE_ARRAY_HOST_TYPE",
                        "MENU_ITEM_STORAGE_ARRAY_HOST_TYPE_MNEMONIC",
                        "setDefaultHostOSType",
                        m_StorageArrayMenuHandler );

		m_MenuItemTrayOrder = addSubMenuItem(m_MenuChange,
                        "MENU_ITEM_TRAY_ORDER",
                        "MENU_ITEM_TRAY_ORDER_MNEMONIC",
                        "setTrayOrder",
                        m_StorageArrayMenuHandler );

		m_MenuItemCacheSettings = addSubMenuItem(m_MenuChange,
                        "MENU_ITEM_CACHE_SETTINGS",
                        "MENU_ITEM_CACHE_SETTINGS_MNEMONIC",
                        "changeCacheSettings",
                        m_StorageArrayMenuHandler );

		m_MenuItemMediaScanSettings = addSubMenuItem(m_MenuChange,
                        "MENU_ITEM_MEDIA_SCAN",
                        "MENU_ITEM_MEDIA_SCAN_MNEMONIC",
                        "changeMediaScanSettings",
                        m_StorageArrayMenuHandler );

		m_MenuItemFailoverAlertDelay = addSubMenuItem(m_MenuChange,
                        "MENU_ITEM_FAILOVER_ALERT_DELAY",
                        "MENU_ITEM_FAILOVER_ALERT_DELAY_MNEMONIC",
                        "changeFailoverAlertDelay",
                        m_StorageArrayMenuHandler );

		this.addSeparator();

		// This item is the only one here whose target is the controller handler.
		m_MenuItemSetControllerClocks = addMenuItem( "MENU_ITEM_SET_CLOCK",
                        "MENU_ITEM_SET_CLOCK_MNEMONIC",
                        "setControllerClocks",
                        m_ControllerMenuHandler );

		this.addSeparator();

		m_MenuItemRename = addMenuItem("MENU_ITEM_RENAME_ARRAY",
                        "MENU_ITEM_RENAME_ARRAY_MNEMONIC",
                        "renameStorageArray",
                        m_StorageArrayMenuHandler );

		this.addSeparator();

		m_MenuItemExit = addMenuItem( "MENU_ITEM_EXIT",
                        "MENU_ITEM_EXIT_MNEMONIC",
                        "exitAMW",
                        m_StorageArrayMenuHandler );
    }

    ////////////////////////////////////////////////////////////////////////////
    // Popup Menu Creation Methods
    ////////////////////////////////////////////////////////////////////////////
	protected BaseMenu initializePopupMenu()
	{
        // The no-argument constructor leaves every field null, so each shared handler and logic
        // object is copied across by hand before the items are built.
        StorageArrayMenu rv = new StorageArrayMenu();
        rv.setActionHandlerRedirector(this.getActionHandlerRedirector());

        // The copy shares handler instances with this menu, so both act on the same current
        // selection.
        rv.m_StorageArrayMenuHandler = m_StorageArrayMenuHandler;
        rv.m_ControllerMenuHandler = m_ControllerMenuHandler;
        rv.m_VolumeMenuHandler = m_VolumeMenuHandler;


        rv.m_ControllerLogic = m_ControllerLogic;
        rv.m_StorageArrayLogic = m_StorageArrayLogic;
        // The view handler must also be set before createMenuItems, because the View Profile item
        // targets it.
        rv.m_ViewMenuHandler = m_ViewMenuHandler;
        rv.m_VolumeLogic = m_VolumeLogic;

        ////////////////////////////////////////////////////////////////////////
        // Copy Manager Menu Item Shared Between Storage Array Menu and Volume
        // Menu
        ////////////////////////////////////////////////////////////////////////
        rv.createMenuItems();

        // insertMenuItem takes the handler before the action name, the reverse of addMenuItem.
        // Index 0 makes Copy Manager the first entry, and the separator inserted at index 1 then
        // sits between it and View Profile.
        rv.m_MenuItemCopyManager =
            rv.insertMenuItem( "MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
                    "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
                    m_VolumeMenuHandler,
                    "startCopyManagerFrame", 0);

        ////////////////////////////////////////////////////////////////////////
        // Construct Popup Menu
        ////////////////////////////////////////////////////////////////////////
		rv.insertSeparator(1 );

		return rv;

	}

	/**
	 * Resolves resource keys against this package's Resource bundle instead of the shared one.
	 */
	protected String getString(String key)
	{
		return Resource.getString(key );
	}

	protected char getChar(String key)
	{
		return Resource.getChar(key );
	}

	/**
	 * Sets each item's enabled state from the logic bit sets for the current selection. Call it
	 * after createMenuItems; before that the item fields are null.
	 */
	protected void enableDisableMenuItems()
	{
		// The selection event is read from the storage array handler; the popup copy shares that
		// handler, so both menus see the same selection.
		SelectionEvent nce =
            (SelectionEvent )((AbstractActionMenuHandler)m_StorageArrayMenuHandler)
                        .getCurrentSelectionEvent();

		// With no selection event, every item keeps whatever enabled state it had before.
		if(null == nce)
		{
			return;
		}

		ControllerInfo ci = null;
		// Only selection type 4, a controller per the case comment, supplies a ControllerInfo. For
		// any other type ci stays null, and the controller and storage array logic are computed
		// for null.
		switch( nce.getSelectionType() )
		{
			// controller selection
			case 4:
				ci = nce.getController();
				break;
			default:
				break;
		}


		// The bit sets are recomputed before any getBit call, so every bit read below reflects
		// this selection.
		m_ControllerLogic.getBitSet(ci);

		m_StorageArrayLogic.getBitSet(ci);

		// Volume logic receives the whole event instead of just the controller.
		m_VolumeLogic.getBitSet(nce);

		m_MenuItemViewProfile.setEnabled(
                    m_StorageArrayLogic.getBit(0));

	    m_MenuItemLocateStorageArray.setEnabled(
                    m_StorageArrayLogic.getBit(1) );

	    m_MenuItemStopAllIndications.setEnabled(
                    m_StorageArrayLogic.getBit(2) );

	    m_MenuItemAutomaticConfigure.setEnabled(
                    m_StorageArrayLogic.getBit(3) );

	    m_MenuItemSaveConfiguration.setEnabled(
                    m_StorageArrayLogic.getBit(4) );

		m_MenuItemEnablePremFeatures.setEnabled(
                    m_StorageArrayLogic.getBit(5) );

		m_MenuItemDisablePremFeatures.setEnabled(
                    m_StorageArrayLogic.getBit(6) );

		m_MenuItemListPremFeatures.setEnabled(
                    m_StorageArrayLogic.getBit(7) );

		m_MenuItemActivateRVM.setEnabled(
                    m_StorageArrayLogic.getBit(8) );

		m_MenuItemDeactivateRVM.setEnabled(
                    m_StorageArrayLogic.getBit(9) );

		// Bits come from different logic objects: this one is read from the volume logic, the
		// clocks item from the controller logic, and most others from the storage array logic.
		m_MenuItemUpgradeMirrorRepository.setEnabled(
                    m_VolumeLogic.getBit(40) );

		m_MenuItemRecoveryGuru.setEnabled(
                    m_StorageArrayLogic.getBit(10) );

		m_MenuItemPassword.setEnabled(
                    m_StorageArrayLogic.getBit(12) );

		m_MenuItemDefaultHostType.setEnabled(
                    m_StorageArrayLogic.getBit(1) );

		m_MenuItemTrayOrder.setEnabled(
                    m_StorageArrayLogic.getBit(14) );

		m_MenuItemCacheSettings.setEnabled(
                    m_StorageArrayLogic.getBit(15) );

		m_MenuItemMediaScanSettings.setEnabled(
                    m_StorageArrayLogic.getBit(16) );

		m_MenuItemFailoverAlertDelay.setEnabled(
                    m_StorageArrayLogic.getBit(17) );

        m_MenuItemSetControllerClocks.setEnabled(
                    m_ControllerLogic.getBit(20) );

		m_MenuItemRename.setEnabled(
                    m_StorageArrayLogic.getBit(18) );

		m_MenuItemExit.setEnabled(
                    m_StorageArrayLogic.getBit(19) );

        // m_MenuItemCopyManager exists only on the popup copy, so this check keeps the main menu
        // from calling setEnabled on a null field.
        if(this.isPopupMenu())
		{
			m_MenuItemCopyManager.setEnabled(
                        m_VolumeLogic.getBit(19) );
        }

	}

}
