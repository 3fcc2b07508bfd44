/*
 * Builds the controller menu, either as a menu-bar menu or as a popup, with Configure, Change and
 * Advanced submenus; Advanced holds Place and Diagnostics submenus plus Reset and Enable Data
 * Transfer. Each item is bound to an action name string and the shared controller action handler.
 * The constructor reads capability flags from the storage array facade before calling initMenus,
 * and both createMenuItems and enableDisableMenuItems rely on those flags. createMenuItems adds
 * optional items only when their flag is set. enableDisableMenuItems has the controller state
 * handler recompute a bit set from the current selection event, then maps numbered bits onto each
 * item's enabled or selected state, guarding each optional item with the same condition used to
 * create it.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.TrayInfo;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.sam.util.SelectionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class ControllerMenu
    extends BaseMenu
{

    /**
     * Only read while the menu is being built: for the iSCSI and locate checks, the capability
     * queries and the cable diagnostic test.
     */
    private StorageArrayFacade m_SAFacade;

    // Action handlers and enable rules
    private MenuHandlers m_MenuHandlers;
    /**
     * Fetched in initializeMenuHandlers; every item in this menu is wired to this one handler,
     * each with its own action name.
     */
    private AbstractActionMenuHandler m_ControllerActionHandler;
    /**
     * Holds the bit set that enableDisableMenuItems reads; it must be refreshed with updateBitSet
     * before any getBit call.
     */
    private AbstractEnableDisableLogic m_ControllerStateHandler;;

    // Menu items
    private JMenuItem m_ItemLocate;
    private JMenuItem m_ItemSynchronizeClocks;
    
    private BaseMenu m_MenuConfigure;
    private JMenuItem m_ItemManagementPorts;
    private JMenuItem m_ItemISCSIPorts;
    
    private BaseMenu m_MenuChange;
    private JMenuItem m_ItemPreferredLoopId;
    private JMenuItem m_ItemRemoteLogin;
    
    private BaseMenu m_MenuAdvanced;
    private BaseMenu m_MenuPlace;
    private JRadioButtonMenuItem m_ItemPlaceOnline;
    private JRadioButtonMenuItem m_ItemPlaceOffline;
    private JRadioButtonMenuItem m_ItemPlaceInServiceMode;
    private ButtonGroup m_PlaceButtonGroup;
    private BaseMenu m_MenuDiagnostics;
    private JMenuItem m_ItemCacheBackupDevice;
    private JMenuItem m_ItemCacheMemory;
    private JMenuItem m_ItemCableDiagnostic;
    private JMenuItem m_ItemControllerDiagnostic;
    private JMenuItem m_ItemControllerFaultIsolation;
    private JMenuItem m_ItemDiscreteLines;
    private JMenuItem m_ItemHostCard;
    private JMenuItem m_ItemReset;
    private JMenuItem m_ItemEnableDataTransfer;

    /**
     * All computed once during construction, so the set of optional items is fixed for the life of
     * this menu. m_IsLocateSupported is only assigned in the popup branch and otherwise keeps the
     * default false.
     */
    private boolean m_IsISCSISupported, m_IsCacheBackUpDiagSupported,
        m_IsCacheMemoryDiagSupported, m_IsBaseControllerDiagSupported,
        m_IsHicDiagSupported, m_IsLocateSupported;
    private JMenuItem m_ItemNTPServer;
    private JMenuItem m_ItemDNSServer;

    public ControllerMenu(StorageArrayFacade saFacade, ActionHandlerRedirector redirector, MenuHandlers menuHandlers, boolean isPopupMenu)
    {
        // The menu title and mnemonic come from this package's Resource bundle, as do all item
        // labels through getString and getChar below.
        super(redirector, Resource.getString("CONTROLLER_MENU"), Resource.getChar("CONTROLLER_MENU_MNEMONIC"));
        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;
        
        // When false, the iSCSI ports item is never created and m_ItemISCSIPorts stays null.
        m_IsISCSISupported = m_SAFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces();
        
        // Product capability ids of the optional diagnostics
        m_IsCacheBackUpDiagSupported = SamUtilities.isProductCapabilitySupported(55, saFacade);
        m_IsCacheMemoryDiagSupported = SamUtilities.isProductCapabilitySupported(45, saFacade);
        m_IsBaseControllerDiagSupported = SamUtilities.isProductCapabilitySupported(44, saFacade);
        m_IsHicDiagSupported = SamUtilities.isProductCapabilitySupported(56, saFacade);
        
        // Locate support is only checked for popups, so a menu-bar instance never gets the Locate
        // item.
        if (isPopupMenu)
        {
            setIsPopup();
            setPopupMenu(this);
            m_IsLocateSupported = isLocateSupported();
        }
        
        // Runs last so that the facade, the handlers holder and every capability flag are already
        // set for the menu-building hooks.
        initMenus();
    }
    
    protected void initializeMenuHandlers()
    {
        // The handlers are looked up by class from the shared MenuHandlers instance rather than
        // created here.
        m_ControllerActionHandler = m_MenuHandlers.getActionHandler(ControllerMenuHandler.class);
        m_ControllerStateHandler = m_MenuHandlers.getStateHandler(ControllerEnableDisableLogic.class);
    }

    protected void createMenuItems()
    {
        // Add items to this menu.
        if(isPopupMenu() && m_IsLocateSupported)
        {
            // The Locate item is created only when it is a popup and some tray can locate; the
            // same pair of conditions guards its use in enableDisableMenuItems.
            m_ItemLocate = addMenuItem("CONTROLLER_LOCATE", "CONTROLLER_LOCATE_MNEMONIC", "locateController", m_ControllerActionHandler);
            addSeparator();
        }

        m_ItemSynchronizeClocks = addMenuItem("CONTROLLER_SYNCHRONIZE_CLOCKS", "CONTROLLER_SYNCHRONIZE_CLOCKS_MNEMONIC", "setControllerClocks",
            m_ControllerActionHandler);
        
        m_MenuConfigure = addBaseSubMenu("CONTROLLER_CONFIGURE", "CONTROLLER_CONFIGURE_MNEMONIC", this);
        m_ItemManagementPorts = addSubMenuItem(
            m_MenuConfigure,
            "CONTROLLER_MANAGEMENT_PORTS",
            "CONTROLLER_MANAGEMENT_PORTS_MNEMONIC",
            "changeControllerNetConfig",
            m_ControllerActionHandler);
        // The iSCSI item sits between Management Ports and DNS Server, and exists only for arrays
        // that report iSCSI host I/O interfaces.
        if(m_IsISCSISupported)
        {
            m_ItemISCSIPorts = 
                    addSubMenuItem(
                        m_MenuConfigure, 
                        "CONTROLLER_ISCSI_PORTS", 
                        "CONTROLLER_ISCSI_PORTS_MNEMONIC",
                        "iSCSIHostPorts",
                        m_ControllerActionHandler);
        }
        m_ItemDNSServer =
                addSubMenuItem(
                    m_MenuConfigure, 
                    "CONTROLLER_DNS_SERVER", 
                    "CONTROLLER_DNS_SERVER_MNEMONIC",
                    "changeControllerDNSServer",
                    m_ControllerActionHandler);
        m_ItemNTPServer =
                addSubMenuItem(
                    m_MenuConfigure, 
                    "CONTROLLER_NTP_SERVER", 
                    "CONTROLLER_NTP_SERVER_MNEMONIC",
                    "changeControllerNTPServer",
                    m_ControllerActionHandler);

        addSeparator();

        m_MenuChange = addBaseSubMenu("CONTROLLER_CHANGE", "CONTROLLER_CHANGE_MNEMONIC", this);
        m_ItemPreferredLoopId = addSubMenuItem(m_MenuChange, "CONTROLLER_PREFERRED_LOOP_ID",
            "CONTROLLER_PREFERRED_LOOP_ID_MNEMONIC", "changeControllerLoopId", m_ControllerActionHandler);
        m_ItemRemoteLogin = addSubMenuItem(m_MenuChange, "CONTROLLER_REMOTE_LOGIN",
            "CONTROLLER_REMOTE_LOGIN_MNEMONIC", "changeControllerRemoteLogin", m_ControllerActionHandler);

        addSeparator();

        // Add advanced menu
        m_MenuAdvanced = addBaseSubMenu("CONTROLLER_ADVANCED", "CONTROLLER_ADVANCED_MNEMONIC", this);

        // Add place sub menu
        m_MenuPlace = m_MenuAdvanced.addBaseSubMenu("CONTROLLER_PLACE", "CONTROLLER_PLACE_MNEMONIC", this);
        // The three place items are radio items, so their checked state is set from state bits
        // rather than by the user alone.
        m_ItemPlaceOnline = addRadioSubMenuItem(m_MenuPlace, "CONTROLLER_PLACE_ONLINE",
            "CONTROLLER_PLACE_ONLINE_MNEMONIC", "setControllerOnline", m_ControllerActionHandler);
        m_ItemPlaceOffline = addRadioSubMenuItem(m_MenuPlace, "CONTROLLER_PLACE_OFFLINE",
            "CONTROLLER_PLACE_OFFLINE_MNEMONIC", "setControllerOffline", m_ControllerActionHandler);
        m_ItemPlaceInServiceMode = addRadioSubMenuItem(m_MenuPlace, "CONTROLLER_PLACE_IN_SERVICE_MODE",
            "CONTROLLER_PLACE_IN_SERVICE_MODE_MNEMONIC", "setControllerServiceMode", m_ControllerActionHandler);

        // Group the button together
        m_PlaceButtonGroup = new ButtonGroup();
        // Grouping the three items lets at most one place mode show as checked at a time.
        m_PlaceButtonGroup.add(m_ItemPlaceOnline);
        m_PlaceButtonGroup.add(m_ItemPlaceOffline);
        m_PlaceButtonGroup.add(m_ItemPlaceInServiceMode);

        // Add diagnostics menu
        m_MenuDiagnostics = m_MenuAdvanced.addBaseSubMenu("CONTROLLER_DIAGNOSTICS", "CONTROLLER_DIAGNOSTICS_MNEMONIC", this);
        
        if (m_IsCacheBackUpDiagSupported)
        {
            m_ItemCacheBackupDevice = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_CACHE_BACKUP_DEVICE",
                "CONTROLLER_CACHE_BACKUP_DEVICE_MNEMONIC", "cacheBackupDeviceDiagnostic", m_ControllerActionHandler);
        }

        if (m_IsCacheMemoryDiagSupported)
        {
            m_ItemCacheMemory = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_CACHE_MEMORY",
                "CONTROLLER_CACHE_MEMORY_MNEMONIC", "cacheMemoryDiagnostic", m_ControllerActionHandler);
        }

        // No flag is stored for cable diagnostics, so its later update is guarded by a null check
        // on the item instead.
        if (SamUtilities.isCableDiagnosticSupported(m_SAFacade))
        {
            m_ItemCableDiagnostic = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_CABLE_DIAGNOSTIC",
                "CONTROLLER_CABLE_DIAGNOSTIC_MNEMONIC", "cableDiagnostics", m_ControllerActionHandler);
        }

        // Controller Diagnostic and Discrete Lines are always added; the other diagnostics depend
        // on capability flags.
        m_ItemControllerDiagnostic = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_CTLR_DIAGNOSTIC",
            "CONTROLLER_CTLR_DIAGNOSTIC_MNEMONIC", "controllerDiagnostics", m_ControllerActionHandler);

        if (m_IsBaseControllerDiagSupported)
        {
            m_ItemControllerFaultIsolation = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_FAULT_ISOLATION",
                "CONTROLLER_FAULT_ISOLATION_MNEMONIC", "baseControllerDiagnostic", m_ControllerActionHandler);
        }

        m_ItemDiscreteLines = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_DISCRETE_LINES",
            "CONTROLLER_DISCRETE_LINES_MNEMONIC", "runDiscreteLinesTest", m_ControllerActionHandler);

        if (m_IsHicDiagSupported)
        {
            m_ItemHostCard = addSubMenuItem(m_MenuDiagnostics, "CONTROLLER_HOST_CARD", "CONTROLLER_HOST_CARD_MNEMONIC",
                "hostInterfaceCardDiagnostic", m_ControllerActionHandler);
        }

        // Reset and Enable Data Transfer go straight into Advanced, after the Place and
        // Diagnostics submenus.
        m_ItemReset = addSubMenuItem(m_MenuAdvanced, "CONTROLLER_RESET", "CONTROLLER_RESET_MNEMONIC", "resetController",
            m_ControllerActionHandler);
        m_ItemEnableDataTransfer = addSubMenuItem(
            m_MenuAdvanced,
            "CONTROLLER_ENABLE_DATA_TRANSFER",
            "CONTROLLER_ENABLE_DATA_TRANSFER_MNEMONIC",
            "unQuiesceController",
            m_ControllerActionHandler);
    }

    /**
     * Hook used by BaseMenu to resolve the resource keys passed to addMenuItem and the submenu
     * helpers.
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    /**
     * Must only run after createMenuItems, because it dereferences every item that was
     * unconditionally created.
     */
    protected void enableDisableMenuItems()
    {
        // Get the selection event
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();

        // Determine what to enable / disable
        m_ControllerStateHandler.updateBitSet(event);

        // Enable and check if necessary
        if(isPopupMenu() && m_IsLocateSupported)
        {
            m_ItemLocate.setEnabled(m_ControllerStateHandler.getBit(22));
        }

        // Each item reads its own bit index from the state handler; the numbers are fixed indexes
        // shared with ControllerEnableDisableLogic.
        m_ItemSynchronizeClocks.setEnabled(m_ControllerStateHandler.getBit(20));

        // Management Ports and iSCSI Ports both read bit 8, so they are always enabled or disabled
        // together.
        m_ItemManagementPorts.setEnabled(m_ControllerStateHandler.getBit(8));    
        if(m_IsISCSISupported)
        {
            m_ItemISCSIPorts.setEnabled(m_ControllerStateHandler.getBit(8));
        }
        // NTP uses bit 32 and DNS bit 33, though DNS was added to the Configure menu first.
        m_ItemNTPServer.setEnabled(m_ControllerStateHandler.getBit(32));
        m_ItemDNSServer.setEnabled(m_ControllerStateHandler.getBit(33));
        
        m_ItemPreferredLoopId.setEnabled(m_ControllerStateHandler.getBit(7));
        m_ItemRemoteLogin.setEnabled(m_ControllerStateHandler.getBit(31));

        // Each place item uses one bit for enabled and another for checked; for example Online is
        // enabled by bit 1 and checked by bit 17, so it can show as current yet be unavailable to
        // pick.
        m_ItemPlaceOnline.setEnabled(m_ControllerStateHandler.getBit(1));
        m_ItemPlaceOnline.setSelected(m_ControllerStateHandler.getBit(17));

        m_ItemPlaceOffline.setEnabled(m_ControllerStateHandler.getBit(2));
        m_ItemPlaceOffline.setSelected(m_ControllerStateHandler.getBit(18));

        m_ItemPlaceInServiceMode.setEnabled(m_ControllerStateHandler.getBit(4));
        m_ItemPlaceInServiceMode.setSelected(m_ControllerStateHandler.getBit(19));

        // Called after all three place items have been updated, so it sees their final enabled
        // states.
        m_MenuPlace.checkEnabled();

        // Same flag as at creation; without this guard the null item would throw.
        if (m_IsCacheBackUpDiagSupported)
        {
            m_ItemCacheBackupDevice.setEnabled(m_ControllerStateHandler
                .getBit(25));
        }

        if (m_IsCacheMemoryDiagSupported)
        {
            m_ItemCacheMemory.setEnabled(m_ControllerStateHandler.getBit(24));
        }

        // Only created when cable diagnostics are supported
        if (m_ItemCableDiagnostic != null)
        {
            m_ItemCableDiagnostic.setEnabled(m_ControllerStateHandler.getBit(29));
        }

        // Always present, so it is not guarded.
        m_ItemControllerDiagnostic.setEnabled(m_ControllerStateHandler.getBit(9));

        if (m_IsBaseControllerDiagSupported)
        {
            m_ItemControllerFaultIsolation.setEnabled(m_ControllerStateHandler
                .getBit(27));
        }

        m_ItemDiscreteLines.setEnabled(m_ControllerStateHandler.getBit(21));

        if (m_IsHicDiagSupported)
        {
            m_ItemHostCard.setEnabled(m_ControllerStateHandler.getBit(26));
        }

        // Reset and Enable Data Transfer are updated last, using bits 16 and 5.
        m_ItemReset.setEnabled(m_ControllerStateHandler.getBit(16));

        m_ItemEnableDataTransfer.setEnabled(m_ControllerStateHandler.getBit(5));
    }

    
    /**
     * Returns true as soon as one tray has at least one controller slot and reports locate
     * support; for example, trays with 0 slots and locate, then 2 slots and no locate, give false.
     * An empty tray list also gives false.
     */
    private boolean isLocateSupported()
    {
        for (TrayInfo tray : m_SAFacade.getStorageArrayInfo().getTrayInfos())
        {
            if (tray.getNumControllerSlots() > 0 && tray.supportsLocateFunction())
            {
                return true;
            }            
        }
        return false;
    }
}
