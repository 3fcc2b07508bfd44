package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/** This class is the PopupMenu that is displayed when right clicking on a storage array
 */
public class StorageArrayPopupMenu extends BaseMenu  {
	
	public JMenuItem         m_AddDeviceMenuItem;        /// JMenuItem for the AddDevice menu item
	public JMenuItem         m_ManageDeviceMenuItem;     /// JMenuItem for the Manage Device menu item
    public JMenuItem			m_LocateDeviceMenuItem;		/// JMenuItem for the locate array and storage subsystem menu item		
    public JMenuItem			m_ExecuteScriptMenuItem;	/// JMenuItem for the execute script menu item		
	public JMenuItem 		m_LoadConfigMenuItem;		/// JMenuItem for the load config menu item
	public JMenuItem         m_RemoveMenuItem;           /// JMenuItem for the Remove menu item
	public JMenuItem         m_SetPasswordSessionTimeOutMenuItem; /// JMenuItem for the set password timeout menu item
	public JMenuItem         m_AlertDestinationMenuItem; /// JMenuItem for the Alert Destination menu item
	public JMenuItem         m_CommentMenuItem;          /// JMenuItem for the Comment menu item
	public JMenuItem			m_RenameMenuItem;			/// JMenuItem for the Rename menu item
	public JMenuItem         m_RefreshMenuItem;          /// JMenuItem for the Refresh menu item
	public JMenuItem			m_UpgradeFirmwareMenuItem;		/// Used for upgrading firmware.
    
	// Certificate Management Menu Items (Sub menu)
	private JMenu m_CertificateManagementSubMenu;

	// Auto Support Menu Items (Sub menu)
	private JMenu m_AutoSupportSubMenu;

	// Support Data Menu Items (Sub menu)
	private JMenu m_SupportDataSubMenu;
	
	// Views and models passed on to the menu handlers.
	private MainView m_MainView;
	private DeviceModel m_DeviceModel;
	private DeviceView m_DeviceView;
	private AlertManager m_AlertManager;
	private DeviceTree m_DeviceTree;
	private MainLogListener m_LogListener;
	private NodeProvider m_NodeProvider;
	private HashMap m_ScriptEngineMap;
	private DeviceTable m_DeviceTable;
    private DmvDataStore m_DataStore;

	private final boolean ENABLE_LOAD_CONFIGURATION = SalsaResource.getString("ENABLE_LOAD_CONFIGURATION").equalsIgnoreCase("true");
    
    // AutoSupport menu items
	public JMenuItem m_AutoSupportActivationMenu;
	public JMenuItem m_AutoSupportConfigurationMenu;
	public JMenuItem m_AutoSupportScheduleMenu;
	public JMenuItem m_AutoSupportViewLogMenu;
    
	protected ToolsMenuHandler m_ToolsMenuHandler;
	protected EditMenuHandler m_EditMenuHandler;
	protected EMWEnableDisableLogic m_EnableLogic;

	/** Constructor
	 * @param actionHandlerRedirector Listens for actions that will be used to interact with a storage subsystem or controller
	 */
	public StorageArrayPopupMenu(ActionHandlerRedirector actionHandlerRedirector, MainView parent, DeviceModel model,
						 DeviceView view, AlertManager manager, DeviceTree tree,
						 MainLogListener listener, DeviceTable table, NodeProvider nodeProvider,
						 HashMap scriptEngineMap, DmvDataStore dataStore) {
		super(actionHandlerRedirector, " ", ' ');

		m_MainView = parent;
		m_DeviceModel = model;
		m_DeviceView = view;
		m_AlertManager = manager;
		m_DeviceTree = tree;
		m_LogListener = listener;
		m_NodeProvider = nodeProvider;
		m_ScriptEngineMap = scriptEngineMap;
		m_DeviceTable = table;
        m_DataStore = dataStore;
		initMenus();
	}
    
	public void createMenuItems() {
	
        m_AddDeviceMenuItem = addMenuItem("MENU_ITEM_ADD", "MENU_ITEM_ADD_MNEMONIC", "addDevice", m_EditMenuHandler);
        addSeparator();

        m_ManageDeviceMenuItem = addMenuItem("MENU_ITEM_MANAGE", "MENU_ITEM_MANAGE_MNEMONIC", "manageDevice", m_ToolsMenuHandler);
        m_LocateDeviceMenuItem = addMenuItem("MENU_ITEM_LOCATE","MENU_ITEM_LOCATE_MNEMONIC", "locateDevice", m_ToolsMenuHandler);
		addSeparator();

		m_ExecuteScriptMenuItem = addMenuItem("MENU_ITEM_EXECUTE_SCRIPT", "MENU_ITEM_EXECUTE_SCRIPT_MNEMONIC",
											  "startScriptEngine", m_ToolsMenuHandler);
        
        if(ENABLE_LOAD_CONFIGURATION) {
            m_LoadConfigMenuItem = addMenuItem("MENU_ITEM_LOAD_CONFIG", "MENU_ITEM_LOAD_CONFIG_MNEMONIC",
                                               "loadConfiguration", m_ToolsMenuHandler);
        }
        
        m_UpgradeFirmwareMenuItem = addMenuItem("MENU_ITEM_UPGRADE_FIRMWARE", "MENU_ITEM_UPGRADE_FIRMWARE_MNEMONIC", "upgradeControllerFirmware", m_ToolsMenuHandler);

		addSeparator();
        m_RefreshMenuItem = addMenuItem("MENU_ITEM_REFRESH", "MENU_ITEM_POPUP_REFRESH_MNEMONIC", "refreshArray", m_ToolsMenuHandler);
		addSeparator();

        m_RemoveMenuItem = addMenuItem("MENU_ITEM_REMOVE_STORAGE_ARRAY", "MENU_ITEM_REMOVE_STORAGE_ARRAY_MNEMONIC", "removeDevice", m_EditMenuHandler);

        addSeparator();
        m_CertificateManagementSubMenu = addBaseSubMenu("CERTIFICATE_MANAGEMENT_MENU_ITEM",
                                                        "CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC", this);
        addSubMenuItem(m_CertificateManagementSubMenu, "CONFIGURE_CERTIFICATE_MANAGEMENT_MENU_ITEM",
                       "CONFIGURE_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC",
                       "configureCertificateSigningRequest", m_ToolsMenuHandler);
        addSubMenuItem(m_CertificateManagementSubMenu, "IMPORT_ROOT_CERTIFICATE_MANAGEMENT_MENU_ITEM",
                       "IMPORT_ROOT_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC",
                       "importRootCertificate", m_ToolsMenuHandler);
        addSubMenuItem(m_CertificateManagementSubMenu, "IMPORT_CERTIFICATE_MANAGEMENT_MENU_ITEM",
                       "IMPORT_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC",
                       "importSignedCertificate", m_ToolsMenuHandler);

        addMenuItem("CERTIFICATE_MANAGEMENT_DIALOG", "CERTIFICATE_MANAGEMENT_DIALOG_MNEMONIC",
                    "manageCertificates", m_ToolsMenuHandler);
		addSeparator();
        m_AlertDestinationMenuItem = addMenuItem("MENU_ITEM_ALERT_DESTINATIONS", "MENU_ITEM_POPUP_ALERT_DESTINATIONS_MNEMONIC", "editDestAlerts", m_EditMenuHandler);
        m_SetPasswordSessionTimeOutMenuItem = addMenuItem("MENU_ITEM_PASSWORD_SESSION_TIMEOUT", "MENU_ITEM_PASSWORD_SESSION_TIMEOUT_MNEMONIC", "setPasswordSessionTimeout", m_EditMenuHandler);
		m_SupportDataSubMenu	= addBaseSubMenu("MENU_ITEM_SUPPORT_DATA", "MENU_ITEM_SUPPORT_DATA_MNEMONIC", this);
		addSubMenuItem(m_SupportDataSubMenu, "MENU_ITEM_AUTOMATIC_SETTINGS", "MENU_ITEM_AUTOMATIC_SETTINGS_MNEMONIC",
					   "autoCollectSupportBundle", m_ToolsMenuHandler);
		addSubMenuItem(m_SupportDataSubMenu, "MENU_ITEM_SCHEDULER_SETTINGS", "MENU_ITEM_SCHEDULER_SETTINGS_MNEMONIC",
					   "collectSupportDataScheduler", m_ToolsMenuHandler);

		// AutoSupport is visible only when ASUP capable
		if(Boolean.parseBoolean(Resource.getString("ASUP_AUTOSUPPORT_TOOLS_MENU_DISPLAY"))) {
			// Support data
			m_AutoSupportSubMenu = addBaseSubMenu("MENU_ITEM_AUTO_SUPPORT", "MENU_ITEM_AUTO_SUPPORT_MNEMONIC", this);
			m_AutoSupportActivationMenu = addSubMenuItem(m_AutoSupportSubMenu, "MENU_ITEM_ASUP_ACTIVATION_STATUS",
						   "MENU_ITEM_ASUP_ACTIVATION_STATUS_MNEMONIC", "changeAsupFeatureState", m_ToolsMenuHandler);
			m_AutoSupportConfigurationMenu = addSubMenuItem(m_AutoSupportSubMenu, "MENU_ITEM_ASUP_CONFIGURATION",
		  				   "MENU_ITEM_ASUP_CONFIGURATION_MNEMONIC", "specifyASUPConfigParameters", m_ToolsMenuHandler);
			m_AutoSupportScheduleMenu = addSubMenuItem(m_AutoSupportSubMenu, "MENU_ITEM_ASUP_SCHEDULE",
						   "MENU_ITEM_ASUP_SCHEDULE_MNEMONIC", "viewEditAsupSchedule", m_ToolsMenuHandler);
			m_AutoSupportViewLogMenu = addSubMenuItem(m_AutoSupportSubMenu, "MENU_ITEM_ASUP_VIEW_LOG",
						   "MENU_ITEM_ASUP_VIEW_LOG_MNEMONIC", "viewAsupLog", m_ToolsMenuHandler);
		}

		addSeparator();
        m_RenameMenuItem = addMenuItem("MENU_ITEM_RENAME", "MENU_ITEM_RENAME_MNEMONIC","editArrayName", m_EditMenuHandler);
		m_CommentMenuItem = addMenuItem("MENU_ITEM_COMMENT", "MENU_ITEM_COMMENT_MNEMONIC","editDeviceComment", m_EditMenuHandler);
	}	

	/** Enable or disable the menu items using the EMW enable/disable logic.
	 */
	protected void enableDisableMenuItems()    {
        Object selectedItem = null;
        m_EnableLogic.getBitSet(selectedItem);
        m_AddDeviceMenuItem.setEnabled(m_EnableLogic.getBit(0));
        m_AlertDestinationMenuItem.setEnabled(m_EnableLogic.getBit(2));
        m_CommentMenuItem.setEnabled(m_EnableLogic.getBit(3));
        m_ManageDeviceMenuItem.setEnabled(m_EnableLogic.getBit(6));
        m_ExecuteScriptMenuItem.setEnabled(m_EnableLogic.getBit(7));
        if(ENABLE_LOAD_CONFIGURATION) {
            m_LoadConfigMenuItem.setEnabled(m_EnableLogic.getBit(8));
        }
        m_UpgradeFirmwareMenuItem.setEnabled(m_EnableLogic.getBit(15));
        m_RemoveMenuItem.setEnabled(m_EnableLogic.getBit(1));
        m_LocateDeviceMenuItem.setEnabled(m_EnableLogic.getBit(11));
        m_RenameMenuItem.setEnabled(m_EnableLogic.getBit(12));
        m_SetPasswordSessionTimeOutMenuItem.setEnabled(m_EnableLogic.getBit(19));

		if(Boolean.parseBoolean(Resource.getString("ASUP_AUTOSUPPORT_TOOLS_MENU_DISPLAY"))) {
			// Visibility is associated with ASUP enabled array
			boolean isASUPFeatureApplicable = DmvUtilities.isASUPFeatureApplicable();
			m_AutoSupportSubMenu.setVisible(isASUPFeatureApplicable);

			// Sensitivity is associated with the ASUP enable bit
			if(isASUPFeatureApplicable) {
				m_AutoSupportActivationMenu.setEnabled(m_EnableLogic.getBit(18));
				/** Configuration and Schedules menu items are sensitive only when ASUP is enabled
				  * at EMW level. Both menu items are insensitive when ASUP is disabled at EMW level */
				m_AutoSupportConfigurationMenu.setEnabled((m_EnableLogic.getBit(18)) &&
														  (DmvUtilities.isASUPEnabledAtEMWLevel() == true));
				m_AutoSupportScheduleMenu.setEnabled((m_EnableLogic.getBit(18)) &&
													 (DmvUtilities.isASUPEnabledAtEMWLevel() == true));
				m_AutoSupportViewLogMenu.setEnabled(m_EnableLogic.getBit(18));
			}
		}
	}

	protected void initializeMenuHandlers() {
        m_ToolsMenuHandler = new ToolsMenuHandler(m_MainView, m_DeviceModel, m_ScriptEngineMap);
        addMenuHandler(m_ToolsMenuHandler);

        m_EditMenuHandler = new EditMenuHandler(m_MainView,
                                                m_DeviceModel,
                                                m_DeviceView,
                                                m_AlertManager,
                                                m_DeviceTree,
                                                m_LogListener,
                                                m_DeviceTable,
                                                m_NodeProvider,
                                                m_ScriptEngineMap,
                                                m_DataStore);
        addMenuHandler(m_EditMenuHandler);
        
        m_EnableLogic = new EMWEnableDisableLogic((MainScreen)m_MainView);
	}

	protected String getString(String key) {
		return SalsaResource.getString(key);
	}

	protected char getChar(String key) {
		return SalsaResource.getChar(key);
	}
}
