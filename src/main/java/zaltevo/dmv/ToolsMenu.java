/*
 * Builds the Tools menu of the main window and keeps its items' enabled state and keyboard
 * shortcuts in step with an EMWEnableDisableLogic bit set. After construction, init stores the
 * parent view, device model and script engine map and then calls initMenus. initializeMenuHandlers
 * creates the one ToolsMenuHandler that every item is wired to, and createMenuItems adds the
 * items. Some items and the AutoSupport submenu are created only when a resource flag or a
 * GlobalFeatureState feature is on, so their fields stay null otherwise, and
 * enableDisableMenuItems checks the same conditions before touching them. enableKeyboardCommands
 * binds Enter and Space on the device table and tree to the manage action while that action is
 * enabled.
 */
package zaltevo.dmv;

import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.shared.GlobalFeatureState;

import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ToolsMenu extends BaseMenu
{
    // JMenuItems
    public JMenuItem m_RescanMenuItem;
    public JMenuItem m_ManageMenuItem;
    public JMenuItem m_ExecuteScriptMenuItem;
    /**
     * Null unless ENABLE_LOAD_CONFIGURATION was true when createMenuItems ran.
     */
    public JMenuItem m_LoadConfigMenuItem;
    public JMenuItem m_LocateMenuItem;
    public JMenuItem m_RefreshMenuItem;
    /**
     * Null unless the FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT feature was on when createMenuItems
     * ran.
     */
    public JMenuItem m_UpgradeFirmwareMenuItem;
    /**
     * Null unless the FIRMWARE_INVENTORY feature was on when createMenuItems ran;
     * enableDisableMenuItems null-checks this field directly.
     */
    public JMenuItem m_FirmwareInventoryMenuItem;
    /**
     * This item and the next three, like m_AutoSupportSubMenu, exist only when the
     * ASUP_AUTOSUPPORT_TOOLS_MENU_DISPLAY resource parses as true.
     */
    public JMenuItem m_AutoSupportActivationMenu;
    public JMenuItem m_AutoSupportConfigurationMenu;
    public JMenuItem m_AutoSupportScheduleMenu;
    public JMenuItem m_AutoSupportViewLogMenu;
    
    // JMenus
    private JMenu m_CertificateManagementSubMenu;
    private JMenu m_SupportDataSubMenu;
    private JMenu m_AutoSupportSubMenu;

    // Parent View
    private MainView m_MainView;

    // Data Model
    private DeviceModel m_DeviceModel;

    // Script Engine Map
    private HashMap m_ScriptEngineMap;

    /**
     * Null until initializeMenuHandlers runs, so createMenuItems must come after it or every item
     * is wired to a null handler.
     */
    protected ToolsMenuHandler     m_MenuHandler;
    /**
     * Also created in initializeMenuHandlers; both enable methods dereference it, so they must not
     * run before that.
     */
    protected EMWEnableDisableLogic m_EnableLogic;

    // Boolean to Determine if the Load Configuration menu item is shown.

    private final boolean ENABLE_LOAD_CONFIGURATION = (Resource.getString("ENABLE_LOAD_CONFIGURATION").
      equalsIgnoreCase("true")) ? true : false;

    // Boolean to Determine if EnterKey KeyListener is Registered.

    private boolean m_EnterKeyListenerRegistered = false;

  /**
   * Constructor.
   */
    public ToolsMenu(ActionHandlerRedirector actionHandlerRedirector)
    {
        // Title and mnemonic come from Resource; the constructor does not call initMenus, so the
        // menu has no items until init is called.
        super (actionHandlerRedirector, Resource.getString("MENU_TOOLS"), 
               Resource.getChar("MENU_TOOLS_MNEMONIC"));
    }

    /**
     * The three fields must be set before initMenus, because initializeMenuHandlers passes them to
     * the ToolsMenuHandler and casts m_MainView to MainScreen.
     */
    public void init(MainView parent, DeviceModel model, HashMap scriptEngineMap) 
    {
        m_MainView = parent;
        m_DeviceModel = model;
        m_ScriptEngineMap = scriptEngineMap;
        initMenus();
    }

    public void createMenuItems()
    {
        // The third argument is the action command name handed to the handler; "manageDevice"
        // below is the same command that enableKeyboardCommands binds to keys.
        m_RescanMenuItem =
            addMenuItem("MENU_ITEM_RESCAN", "MENU_ITEM_POPUP_RESCAN_MNEMONIC",
                        "rescanDevice", m_MenuHandler);
        m_RefreshMenuItem =
            addMenuItem("MENU_ITEM_REFRESH", "MENU_ITEM_POPUP_REFRESH_MNEMONIC",
                        "refreshArray", m_MenuHandler);

        addSeparator();
        
        m_ManageMenuItem = 
            addMenuItem( "MENU_ITEM_MANAGE" , "MENU_ITEM_MANAGE_MNEMONIC", 
                         "manageDevice", m_MenuHandler);
        
         m_LocateMenuItem = 
             addMenuItem( "MENU_ITEM_LOCATE" , "MENU_ITEM_LOCATE_MNEMONIC", 
                          "locateDevice" , m_MenuHandler);
        
         addSeparator();

        // Submenu - Certificate Management
        m_CertificateManagementSubMenu = addBaseSubMenu("CERTIFICATE_MANAGEMENT_MENU_ITEM",
            "CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC", this);
        addSubMenuItem(m_CertificateManagementSubMenu, "CONFIGURE_CERTIFICATE_MANAGEMENT_MENU_ITEM", 
            "CONFIGURE_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC", "configureCertificateSigningRequest", m_MenuHandler);
        addSubMenuItem(m_CertificateManagementSubMenu, "IMPORT_ROOT_CERTIFICATE_MANAGEMENT_MENU_ITEM", 
            "IMPORT_ROOT_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC", "importRootCertificate", m_MenuHandler);
        addSubMenuItem(m_CertificateManagementSubMenu, "IMPORT_CERTIFICATE_MANAGEMENT_MENU_ITEM", 
            "IMPORT_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC", "importSignedCertificate", m_MenuHandler);
        // The certificate dialog item sits at the top level after the submenu, not inside it, and
        // is kept in no field, so enableDisableMenuItems never changes its state.
        addMenuItem("CERTIFICATE_MANAGEMENT_DIALOG", "CERTIFICATE_MANAGEMENT_DIALOG_MNEMONIC",
            "manageCertificates",  m_MenuHandler);

        addSeparator();

        m_ExecuteScriptMenuItem = 
            addMenuItem("MENU_ITEM_EXECUTE_SCRIPT", "MENU_ITEM_EXECUTE_SCRIPT_MNEMONIC", 
                        "startScriptEngine", m_MenuHandler);
        // Read once per instance when the field is initialised, so the same value decides here and
        // in enableDisableMenuItems and the item is never dereferenced while null.
        if (ENABLE_LOAD_CONFIGURATION)
        {
            m_LoadConfigMenuItem =
                addMenuItem("MENU_ITEM_LOAD_CONFIG", "MENU_ITEM_LOAD_CONFIG_MNEMONIC", 
                            "loadConfiguration" , m_MenuHandler);
        }

        // The same feature check is repeated in enableDisableMenuItems before this item is
        // touched.
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT))
        {
            m_UpgradeFirmwareMenuItem = 
                addMenuItem( "MENU_ITEM_UPGRADE_FIRMWARE", "MENU_ITEM_UPGRADE_FIRMWARE_MNEMONIC",
                             "upgradeControllerFirmware", m_MenuHandler);
        }

        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_INVENTORY))
        {
            m_FirmwareInventoryMenuItem = 
                addMenuItem( "MENU_ITEM_FIRMWARE_INVENTORY", "MENU_ITEM_FIRMWARE_INVENTORY_MNEMONIC",
                    "showFirmwareInventory", m_MenuHandler);
        }
 
        // Only the submenu as a whole is enabled or disabled (bit 17); its two items are kept in
        // no field.
        m_SupportDataSubMenu = addBaseSubMenu("MENU_ITEM_SUPPORT_DATA", "MENU_ITEM_SUPPORT_DATA_MNEMONIC", this);
        addSubMenuItem(m_SupportDataSubMenu, "MENU_ITEM_AUTOMATIC_SETTINGS", "MENU_ITEM_AUTOMATIC_SETTINGS_MNEMONIC",
            "autoCollectSupportBundle", m_MenuHandler);
        addSubMenuItem(m_SupportDataSubMenu, "MENU_ITEM_SCHEDULER_SETTINGS", "MENU_ITEM_SCHEDULER_SETTINGS_MNEMONIC",
            "collectSupportDataScheduler", m_MenuHandler);
        
        // Auto Support Sub menu
        if (Boolean.parseBoolean(Resource.getString("ASUP_AUTOSUPPORT_TOOLS_MENU_DISPLAY")))
        {
            m_AutoSupportSubMenu = addBaseSubMenu("MENU_ITEM_AUTO_SUPPORT", "MENU_ITEM_AUTO_SUPPORT_MNEMONIC", this);
            m_AutoSupportActivationMenu = addSubMenuItem(m_AutoSupportSubMenu, "MENU_ITEM_ASUP_ACTIVATION_STATUS",
                "MENU_ITEM_ASUP_ACTIVATION_STATUS_MNEMONIC", "changeAsupFeatureState", m_MenuHandler);
            
            m_AutoSupportConfigurationMenu = addSubMenuItem(m_AutoSupportSubMenu, "MENU_ITEM_ASUP_CONFIGURATION",
                "MENU_ITEM_ASUP_CONFIGURATION_MNEMONIC", "specifyASUPConfigParameters", m_MenuHandler);
        
            m_AutoSupportScheduleMenu = addSubMenuItem(m_AutoSupportSubMenu, "MENU_ITEM_ASUP_SCHEDULE",
                "MENU_ITEM_ASUP_SCHEDULE_MNEMONIC", "viewEditAsupSchedule", m_MenuHandler);
            
            m_AutoSupportViewLogMenu = addSubMenuItem(m_AutoSupportSubMenu, "MENU_ITEM_ASUP_VIEW_LOG",
                "MENU_ITEM_ASUP_VIEW_LOG_MNEMONIC", "viewAsupLog", m_MenuHandler);
        }
        
        // Not kept in a field, so no enable bit ever applies to it.
        addMenuItem(
            "MENU_ITEM_INHERIT_SYSTEM_SETTINGS",
            "MENU_ITEM_INHERIT_SYSTEM_SETTINGS_MNEMONIC",
            "inheritSystemSettings", m_MenuHandler);
    }

    /**
    * Returns the ToolsMenuHandler.
    */

    public ToolsMenuHandler getMenuHandler()
    {
        return m_MenuHandler;
    }

    /**
    * Registers or unregisters the Enter and Space keys on the device table and tree
    * so that they trigger the manage device action when it is enabled.
    */

    public void enableKeyboardCommands()
    {
        // Called with null before any getBit read, as in enableDisableMenuItems; keep that order
        // when adding reads.
        m_EnableLogic.getBitSet(null);
        // Requires the parent view to be a MainScreen, otherwise a ClassCastException is thrown.
        MainScreen mainScreen = (MainScreen)m_MainView;

        // Bit 6 is the same bit that enables m_ManageMenuItem, so the keys work exactly when the
        // Manage item is enabled.
        if (m_EnableLogic.getBit(6))
        {
            // The flag keeps repeated calls from registering again: bit on twice registers once;
            // bit then off unregisters once and clears the flag.
            if (!m_EnterKeyListenerRegistered)
            {
                // On the table the binding fires when focus is on the table or any component
                // inside it; on the tree, WHEN_FOCUSED fires only while the tree itself has focus.
                mainScreen.getDeviceView().getDeviceTable().registerKeyboardAction(m_MenuHandler, "manageDevice",
                    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                mainScreen.getDeviceView().getDeviceTree().registerKeyboardAction(m_MenuHandler, "manageDevice",
                    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), JComponent.WHEN_FOCUSED);
                mainScreen.getDeviceView().getDeviceTable().registerKeyboardAction(m_MenuHandler, "manageDevice",
                    KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                mainScreen.getDeviceView().getDeviceTree().registerKeyboardAction(m_MenuHandler, "manageDevice",
                    KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false), JComponent.WHEN_FOCUSED);
                m_EnterKeyListenerRegistered = true;
            }
        }
        else if (m_EnterKeyListenerRegistered)
        {
            mainScreen.getDeviceView().getDeviceTable().unregisterKeyboardAction(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
            mainScreen.getDeviceView().getDeviceTree().unregisterKeyboardAction(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
            mainScreen.getDeviceView().getDeviceTable().unregisterKeyboardAction(
                KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false));
            mainScreen.getDeviceView().getDeviceTree().unregisterKeyboardAction(
                KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false));
            m_EnterKeyListenerRegistered = false;
        }
    }

    /**
    * Enable and Disable MenuItems based on Bitmap.
    */

    protected void enableDisableMenuItems()
    {
        // Called with null before the getBit reads below.
        m_EnableLogic.getBitSet(null);

        m_RescanMenuItem.setEnabled(m_EnableLogic.getBit(5));
        m_RefreshMenuItem.setEnabled(m_EnableLogic.getBit(13));
        m_ManageMenuItem.setEnabled(m_EnableLogic.getBit(6));
        m_LocateMenuItem.setEnabled(m_EnableLogic.getBit(11));
        m_ExecuteScriptMenuItem.setEnabled(m_EnableLogic.getBit(7));
        // Disabling the Support Data submenu blocks both of its items at once.
        m_SupportDataSubMenu.setEnabled(m_EnableLogic.getBit(17));

        // Same condition under which createMenuItems built this item, so it is non-null here.
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT))
        {
            m_UpgradeFirmwareMenuItem.setEnabled(m_EnableLogic.getBit(15));
        }

        if (ENABLE_LOAD_CONFIGURATION)
        {
            m_LoadConfigMenuItem.setEnabled(m_EnableLogic.getBit(8));
        }

        // Checked by null rather than by the feature flag; non-null exactly when the
        // FIRMWARE_INVENTORY feature was on at creation.
        if (m_FirmwareInventoryMenuItem != null)
        {
            m_FirmwareInventoryMenuItem.setEnabled(m_EnableLogic.getBit(16));
        }
        
        // Same resource test as in createMenuItems, so the submenu and its four items exist inside
        // this block.
        if (Boolean.parseBoolean(Resource.getString("ASUP_AUTOSUPPORT_TOOLS_MENU_DISPLAY")))
        {
            // Hide the whole AutoSupport submenu when the feature does not apply
            boolean isASUPFeatureApplicable = DmvUtilities.isASUPFeatureApplicable();
            m_AutoSupportSubMenu.setVisible(isASUPFeatureApplicable);
            
            // When the feature does not apply, the items keep whatever enabled state they last
            // had, hidden inside the submenu.
            if (isASUPFeatureApplicable)
            {
                m_AutoSupportActivationMenu.setEnabled(m_EnableLogic.getBit(18));
            
                // Configuration and schedule also need ASUP enabled at EMW level; with bit 18 on
                // and that check false, activation and log are enabled while these two are
                // disabled.
                m_AutoSupportConfigurationMenu.setEnabled(m_EnableLogic.getBit(18)
                    && DmvUtilities.isASUPEnabledAtEMWLevel());
            
                m_AutoSupportScheduleMenu.setEnabled(m_EnableLogic.getBit(18) 
                    && DmvUtilities.isASUPEnabledAtEMWLevel());
            
                m_AutoSupportViewLogMenu.setEnabled(m_EnableLogic.getBit(18));
            }
        }
    }

    /**
    * Add the BaseMenuHandler to the list of handlers defined in BaseMenu
    * Initialize the EMWEnableDisableLogic.
    */

    protected void initializeMenuHandlers()
    {
        // Built from the fields that init set, so init must run before initMenus reaches this.
        m_MenuHandler = new ToolsMenuHandler(m_MainView, m_DeviceModel, m_ScriptEngineMap);
        addMenuHandler(m_MenuHandler);
        // Casts m_MainView to MainScreen, so a parent of another type fails here.
        m_EnableLogic = new EMWEnableDisableLogic((MainScreen)m_MainView);
    }

    /**
     * Lookups through these overrides go to Resource, the same source the constructor uses for the
     * title.
     */
    protected String getString(String key) { return Resource.getString(key); }
    protected char getChar(String key) { return Resource.getChar(key); }
}
