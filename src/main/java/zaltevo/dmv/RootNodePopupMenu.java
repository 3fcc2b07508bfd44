/*
 * Builds the popup menu for the root node of the device tree. It holds an add-device item, an
 * AutoSupport submenu, a certificate management submenu with a dialog item, alert destinations and
 * password session timeout. Each item is bound to a handler object through the name of a handler
 * method. The constructor stores the shared application objects and then calls initMenus.
 * createMenuItems passes the handler fields, so initializeMenuHandlers must have set them by the
 * time it runs. enableDisableMenuItems sets enabled and visible state from EMWEnableDisableLogic
 * bits and the ASUP checks in DmvUtilities.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 *
 * RootNodePopupMenu. Popup menu for the root node.
 *
 */
public class RootNodePopupMenu extends BaseMenu
{
    // Public data

    public JMenuItem m_AddDeviceMenuItem;
    public JMenuItem m_ConfigureGlobalMenuItem;
    public JMenuItem m_SetPasswordSessionTimeoutMenuItem;
    public JMenuItem m_AlertDestinationMenuItem;
    public JMenuItem m_TALPMenuItem;
    /**
     * The activation and view-log items are never enabled or disabled here. Only configuration and
     * schedule follow the EMW-level ASUP state in enableDisableMenuItems.
     */
    public JMenuItem m_AutoSupportActivationMenuItem;
    public JMenuItem m_AutoSupportConfigurationMenuItem;
    public JMenuItem m_AutoSupportScheduleMenuItem;
    public JMenuItem m_AutoSupportViewLogMenuItem;
    public JMenu     m_AutoSupportSubMenu;
    /** Certificate management submenu */
    private JMenu m_CertificateManagementSubMenu;

    // Private data

    private MainView          m_MainView;
    /**
     * These constructor arguments are kept only so initializeMenuHandlers can pass them on to the
     * handler constructors.
     */
    private DeviceModel       m_DeviceModel;
    private DeviceView        m_DeviceView;
    private AlertManager      m_AlertManager;
    private DeviceTree        m_DeviceTree;
    private MainLogListener   m_LogListener;
    private NodeProvider      m_NodeProvider;
    private HashMap           m_ScriptEngineMap;
    private DeviceTable       m_DeviceTable;
    private DmvDataStore      m_DataStore;
    /**
     * This separator sits after the AutoSupport submenu. It is kept so enableDisableMenuItems can
     * hide it together with that submenu.
     */
    private JSeparator        m_Separator;
    
    /**
     * These stay null until initializeMenuHandlers runs. Every item added in createMenuItems is
     * wired to one of them.
     */
    protected ToolsMenuHandler    m_ToolsMenuHandler;
    protected EditMenuHandler     m_EditMenuHandler;
    protected ViewMenuHandler     m_ViewMenuHandler;
    /**
     * Created last in initializeMenuHandlers. enableDisableMenuItems calls getBitSet on it and
     * then reads individual bits with getBit.
     */
    protected EMWEnableDisableLogic   m_EnableLogic;

    /**
     * Constructor
     */
    public RootNodePopupMenu(ActionHandlerRedirector actionHandlerRedirector, MainView parent,
            DeviceModel model, DeviceView view, AlertManager manager, DeviceTree tree, 
            MainLogListener listener, DeviceTable table, 
            NodeProvider nodeProvider, HashMap scriptEngineMap, DmvDataStore dataStore)
    {
        super(actionHandlerRedirector);
        m_MainView           = parent;
        m_DeviceModel        = model;
        m_DeviceView         = view;     
        m_AlertManager       = manager;
        m_DeviceTree         = tree;
        m_LogListener      = listener;
        m_NodeProvider     = nodeProvider;
        m_ScriptEngineMap  = scriptEngineMap;
        m_DeviceTable      = table;
        m_DataStore        = dataStore;

        // initMenus is called only after every field is assigned, because the handler constructors
        // receive these fields.
        initMenus();
    }

    /**
     * Creates all of the popup-menu items before providing the finished menu for showing.
     */
    @Override
    public void
    createMenuItems()
    {
        //
        // Add Device
        //
        m_AddDeviceMenuItem = addMenuItem("MENU_ITEM_ADD",
                                          "MENU_ITEM_ADD_MNEMONIC",
                                          "addDevice",
                                          m_EditMenuHandler);
        // This is a plain separator with no stored reference, so nothing can hide it later. The
        // one after the AutoSupport submenu differs, since it comes from addMenuSeparator and is
        // kept.
        addSeparator();

        //
        // ASUP Menu
        //
        m_AutoSupportSubMenu = addBaseSubMenu("MENU_ITEM_AUTO_SUPPORT",
                                              "MENU_ITEM_AUTO_SUPPORT_MNEMONIC",
                                              this);

        // The string names the handler method run when the item is chosen. This item is left
        // enabled so ASUP can be activated while it is still off.
        m_AutoSupportActivationMenuItem = addSubMenuItem(m_AutoSupportSubMenu,
                                                         "MENU_ITEM_ASUP_ACTIVATION_STATUS",
                                                         "MENU_ITEM_ASUP_ACTIVATION_STATUS_MNEMONIC",
                                                         "changeAsupFeatureState",
                                                         m_ToolsMenuHandler);

        // Configuration and schedule are greyed out in enableDisableMenuItems unless ASUP is
        // enabled at EMW level.
        m_AutoSupportConfigurationMenuItem = addSubMenuItem(m_AutoSupportSubMenu,
                                                            "MENU_ITEM_ASUP_CONFIGURATION",
                                                            "MENU_ITEM_ASUP_CONFIGURATION_MNEMONIC",
                                                            "specifyASUPConfigParameters",
                                                            m_ToolsMenuHandler);

        m_AutoSupportScheduleMenuItem = addSubMenuItem(m_AutoSupportSubMenu,
                                                       "MENU_ITEM_ASUP_SCHEDULE",
                                                       "MENU_ITEM_ASUP_SCHEDULE_MNEMONIC",
                                                       "viewEditAsupSchedule",
                                                       m_ToolsMenuHandler);

        // The view-log item is not touched by enableDisableMenuItems. It keeps whatever enabled
        // state it has.
        m_AutoSupportViewLogMenuItem = addSubMenuItem(m_AutoSupportSubMenu,
                                                      "MENU_ITEM_ASUP_VIEW_LOG",
                                                      "MENU_ITEM_ASUP_VIEW_LOG_MNEMONIC",
                                                      "viewAsupLog",
                                                      m_ToolsMenuHandler);

        // Divider
        m_Separator = addMenuSeparator();

        //
        // Certificate Management Menu
        //
        m_CertificateManagementSubMenu = addBaseSubMenu("CERTIFICATE_MANAGEMENT_MENU_ITEM",
                "CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC", this);

        // The certificate items are not kept in fields, so enableDisableMenuItems never changes
        // their state.
        addSubMenuItem(m_CertificateManagementSubMenu, "CONFIGURE_CERTIFICATE_MANAGEMENT_MENU_ITEM",
                "CONFIGURE_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC", "configureCertificateSigningRequest",
                m_ToolsMenuHandler);

        addSubMenuItem(m_CertificateManagementSubMenu, "IMPORT_ROOT_CERTIFICATE_MANAGEMENT_MENU_ITEM",
        "IMPORT_ROOT_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC", "importRootCertificate",
        m_ToolsMenuHandler);

        addSubMenuItem(m_CertificateManagementSubMenu, "IMPORT_CERTIFICATE_MANAGEMENT_MENU_ITEM",
                "IMPORT_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC", "importSignedCertificate", m_ToolsMenuHandler);
        
        // Added to the top-level menu, not to the certificate submenu. The separator that follows
        // closes off the certificate group.
        addMenuItem("CERTIFICATE_MANAGEMENT_DIALOG", "CERTIFICATE_MANAGEMENT_DIALOG_MNEMONIC",
                "manageCertificates", m_ToolsMenuHandler);
        addSeparator();

        //
        // Alert Destinations
        //
        m_AlertDestinationMenuItem = addMenuItem("MENU_ITEM_ALERT_DESTINATIONS",
                                                 "MENU_ITEM_POPUP_ALERT_DESTINATIONS_MNEMONIC",
                                                 "editDestAlerts",
                                                 m_EditMenuHandler);
        // Keeps alert destinations apart from the password session timeout item, which is the last
        // entry.
        addSeparator();

        //
        // Set Password Session Timeout
        //
        m_SetPasswordSessionTimeoutMenuItem = addMenuItem("MENU_ITEM_PASSWORD_SESSION_TIMEOUT",
                                                          "MENU_ITEM_PASSWORD_SESSION_TIMEOUT_MNEMONIC",
                                                          "setPasswordSessionTimeout",
                                                          m_EditMenuHandler);
    }

    @Override
    protected void enableDisableMenuItems()
    {
        // The root node has no selected object, so the enable logic gets null. The result of
        // getBitSet is not kept, and the getBit calls below read from m_EnableLogic after it.
        Object focalObject = null;  // No focal Object for these menu items
        m_EnableLogic.getBitSet(focalObject);
        // Bits 0, 2 and 19 each map to one menu item. A changed index would tie the item to a
        // different enable rule.
        m_AddDeviceMenuItem.setEnabled(m_EnableLogic.getBit(0));
        m_AlertDestinationMenuItem.setEnabled(m_EnableLogic.getBit(2));

        // Show ASUP menu only if feature is supported
        boolean isASUPFeatureApplicable = DmvUtilities.isASUPFeatureApplicable();
        // The submenu and its separator are shown or hidden together, so no separator is left
        // standing alone.
        m_AutoSupportSubMenu.setVisible(isASUPFeatureApplicable);
        m_Separator.setVisible(isASUPFeatureApplicable);

        // When ASUP does not apply, the configuration and schedule items keep their last enabled
        // state, because the submenu holding them is hidden anyway.
        if(isASUPFeatureApplicable)
        {
            // Enable configuration and schedule menus only if ASUP is enabled at
            // EMW level. Otherwise these menus are grayed out.
            //
            // The activation menu is left as it is, since it is used to
            // activate the ASUP feature.
            boolean isASUPEnabledAtEMW = DmvUtilities.isASUPEnabledAtEMWLevel();
            m_AutoSupportConfigurationMenuItem.setEnabled(isASUPEnabledAtEMW);
            m_AutoSupportScheduleMenuItem.setEnabled(isASUPEnabledAtEMW);
        }

        // Password session timeout is checked on every refresh, whatever the ASUP state is.
        m_SetPasswordSessionTimeoutMenuItem.setEnabled(m_EnableLogic.getBit(19));
    }

    @Override
    protected void initializeMenuHandlers()
    {
        // Each handler is registered with the base menu as soon as it is built.
        m_ToolsMenuHandler = new ToolsMenuHandler(m_MainView, m_DeviceModel, m_ScriptEngineMap);
        addMenuHandler(m_ToolsMenuHandler);
        
        m_EditMenuHandler  = new EditMenuHandler(m_MainView,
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

        // The view handler takes the edit handler, so it has to be built after m_EditMenuHandler.
        m_ViewMenuHandler  = new ViewMenuHandler(m_MainView, m_NodeProvider, m_EditMenuHandler);
        addMenuHandler(m_ViewMenuHandler);

        // The main view must really be a MainScreen, or this cast throws ClassCastException while
        // the menu is being set up.
        m_EnableLogic = new EMWEnableDisableLogic((MainScreen) m_MainView);
    }

    @Override
    protected String getString(String key)
    {
        // Menu labels are looked up by the resource keys passed to addMenuItem and addSubMenuItem.
        return Resource.getString(key);
    }

    @Override
    protected char getChar(String key)
    {
        // Mnemonic keys such as MENU_ITEM_ADD_MNEMONIC are resolved to a single character here.
        return Resource.getChar(key);
    }
}
