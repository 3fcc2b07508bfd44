/*
 * Builds the controller menu for a storage array and keeps each item's enabled and selected state
 * in step with the current selection. The constructor asks the storage array once which optional
 * features it has. Those answers decide which items createMenuItems adds and which ones
 * enableDisableMenuItems later updates. Every item sends its action name to one controller action
 * handler. A separate state handler turns each selection event into a bit set, and its numbered
 * bits drive setEnabled and setSelected. A popup instance may also carry a Locate item, which is
 * offered only when some tray with controller slots supports locating.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * Item fields stay null when their feature is unsupported, so every later use of an optional item
 * sits behind the same test that guarded its creation.
 */
public class ControllerMenu extends BaseMenu
{
    /**
     * Source of the storage array info and product capabilities that the constructor and
     * createMenuItems probe.
     */
    private StorageArrayFacade             m_SAFacade;
    private MenuHandlers                   m_MenuHandlers;
    /**
     * Receives the action name of every item added here; it is looked up from m_MenuHandlers in
     * initializeMenuHandlers.
     */
    private AbstractActionMenuHandler      m_ControllerActionHandler;
    /**
     * Holds the bit set rebuilt on each enable pass; getBit answers are valid only after
     * updateBitSet has run for the current selection.
     */
    private AbstractEnableDisableLogic     m_ControllerStateHandler;

    private JMenuItem                      m_ItemLocate;
    private JMenuItem                      m_ItemSynchronizeClocks;

    private BaseMenu                       m_MenuConfigure;
    private   JMenuItem                    m_ItemManagementPorts;
    private   JMenuItem                    m_ItemISCSIPorts;

    private BaseMenu                       m_MenuChange;
    private   JMenuItem                    m_ItemPreferredLoopId;
    private   JMenuItem                    m_ItemRemoteLogin;

    private BaseMenu                       m_MenuAdvanced;
    private   BaseMenu                     m_MenuPlace;
    private     JRadioButtonMenuItem       m_ItemPlaceOnline;
    private     JRadioButtonMenuItem       m_ItemPlaceOffline;
    private     JRadioButtonMenuItem       m_ItemPlaceInServiceMode;
    private     ButtonGroup                m_PlaceButtonGroup;
    private   BaseMenu                     m_MenuDiagnostics;
    private     JMenuItem                  m_ItemCacheBackupDevice;
    private     JMenuItem                  m_ItemCacheMemory;
    private     JMenuItem                  m_ItemCableDiagnostic;
    private     JMenuItem                  m_ItemControllerDiagnostic;
    private     JMenuItem                  m_ItemControllerFaultIsolation;
    private     JMenuItem                  m_ItemDiscreteLines;
    private     JMenuItem                  m_ItemHostCard;
    private     JMenuItem                  m_ItemReset;
    private     JMenuItem                  m_ItemEnableDataTransfer;
    /**
     * Feature flags are assigned once in the constructor and never changed afterwards, so creation
     * and enable/disable always agree on which optional items exist.
     */
    private     boolean                    m_IsISCSISupported;
    private     boolean                    m_IsCacheBackUpDiagSupported;
    private     boolean                    m_IsCacheMemoryDiagSupported;
    private     boolean                    m_IsBaseControllerDiagSupported;
    private     boolean                    m_IsHicDiagSupported;
    /**
     * Stays false for a non-popup menu, because only the popup branch of the constructor computes
     * it.
     */
    private     boolean                    m_IsLocateSupported;
    private JMenuItem                      m_ItemNTPServer;
    private JMenuItem                      m_ItemDNSServer;

    public ControllerMenu(StorageArrayFacade saFacade,
            ActionHandlerRedirector actionHandlerRedirector,
            MenuHandlers menuHandlers,
            boolean isPopupMenu)
    {
        // The title and mnemonic come from this package's Resource bundle, the same lookup that
        // getString and getChar use for the item labels.
        super(actionHandlerRedirector, Resource.getString("CONTROLLER_MENU"),  // $NON-NLS-1$
                Resource.getChar("CONTROLLER_MENU_MNEMONIC")); // $NON-NLS-1$

        // These two fields must be set before the feature probes and initMenus below, since both
        // read them.
        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;

        // Check if the meta data provides any ISCSI related data...
        m_IsISCSISupported = m_SAFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces();
        // Check if the method for running the cache backup diag is supported...
        m_IsCacheBackUpDiagSupported = SamUtilities.isProductCapabilitySupported(55, m_SAFacade);
        // Check if the method for running the cache memory diag is supported...
        m_IsCacheMemoryDiagSupported = SamUtilities.isProductCapabilitySupported(45, m_SAFacade);
        // Check if the method for running the base controller diag is supported...
        m_IsBaseControllerDiagSupported = SamUtilities.isProductCapabilitySupported(44, m_SAFacade);
        // Check if the method for running the host card diag is supported...
        m_IsHicDiagSupported = SamUtilities.isProductCapabilitySupported(56, m_SAFacade);

        // Locate support is checked only for popups, so a menu-bar instance never creates or
        // touches m_ItemLocate.
        if (isPopupMenu)
        {
            setIsPopup();
            setPopupMenu(this);
            m_IsLocateSupported = isLocateSupported();
        }

        // Runs after all feature flags are set, so any code it reaches that reads them sees their
        // final values.
        initMenus();

    }

    @Override
    protected void initializeMenuHandlers()
    {
        // Both handlers are looked up by class from the shared MenuHandlers, so this menu and any
        // other menu built from the same MenuHandlers get whatever instance it returns for that
        // class.
        m_ControllerActionHandler = m_MenuHandlers.getActionHandler(ControllerMenuHandler.class);
        m_ControllerStateHandler = m_MenuHandlers.getStateHandler(ControllerEnableDisableLogic.class);
    }

    @Override
    protected void createMenuItems()
    {
        // The Locate item needs both a popup and a tray that supports locating. The separator is
        // added only with the item, so a menu without Locate does not start with a separator.
        if (isPopupMenu())
        {
            if (m_IsLocateSupported)
            {
                // CONTROLLER_LOCATE for the selected controller....
                m_ItemLocate = addMenuItem(
                        "CONTROLLER_LOCATE",
                        "CONTROLLER_LOCATE_MNEMONIC",
                        "locateController", m_ControllerActionHandler); // $NON-NLS-1$
                addSeparator();
            }
        }
        
        // CONTROLLER_SYNCHRONIZE_CLOCKS for the selected controller....
        m_ItemSynchronizeClocks = addMenuItem(
                "CONTROLLER_SYNCHRONIZE_CLOCKS",
                "CONTROLLER_SYNCHRONIZE_CLOCKS_MNEMONIC",
                "setControllerClocks", m_ControllerActionHandler); // $NON-NLS-1$

        // CONTROLLER_CONFIGURE for the selected controller...
        m_MenuConfigure = addBaseSubMenu(
                "CONTROLLER_CONFIGURE",
                "CONTROLLER_CONFIGURE_MNEMONIC", this); // $NON-NLS-1$

        // CONTROLLER_MANAGEMENT_PORTS for the selected controller...
        m_ItemManagementPorts = addSubMenuItem(
                m_MenuConfigure,
                "CONTROLLER_MANAGEMENT_PORTS",
                "CONTROLLER_MANAGEMENT_PORTS_MNEMONIC",
                "changeControllerNetConfig", m_ControllerActionHandler); // $NON-NLS-1$

        // The iSCSI ports item is added only when the array reports iSCSI host interfaces.
        // Otherwise Configure holds only management ports, DNS and NTP.
        if (m_IsISCSISupported)
        {
            // CONTROLLER_ISCSI_PORTS for the selected controller...
            m_ItemISCSIPorts = addSubMenuItem(
                    m_MenuConfigure,
                    "CONTROLLER_ISCSI_PORTS",
                    "CONTROLLER_ISCSI_PORTS_MNEMONIC",
                    "iSCSIHostPorts", m_ControllerActionHandler); // $NON-NLS-1$
        }

        // DNS is added above NTP in the Configure submenu. They are enabled from different bits,
        // 33 and 32.
        m_ItemDNSServer = addSubMenuItem(
                m_MenuConfigure,
                "CONTROLLER_DNS_SERVER",
                "CONTROLLER_DNS_SERVER_MNEMONIC", "changeControllerDNSServer", m_ControllerActionHandler);
        
        m_ItemNTPServer = addSubMenuItem(
                m_MenuConfigure,
                "CONTROLLER_NTP_SERVER",
                "CONTROLLER_NTP_SERVER_MNEMONIC", "changeControllerNTPServer", m_ControllerActionHandler);
        
        // CONTROLLER_CHANGE for the selected controller...
        addSeparator();

        m_MenuChange = addBaseSubMenu(
                "CONTROLLER_CHANGE",
                "CONTROLLER_CHANGE_MNEMONIC", this); // $NON-NLS-1$

        // CONTROLLER_PREFERRED_LOOP_ID for the selected controller...
        m_ItemPreferredLoopId = addSubMenuItem(
                m_MenuChange,
                "CONTROLLER_PREFERRED_LOOP_ID",
                "CONTROLLER_PREFERRED_LOOP_ID_MNEMONIC",
                "changeControllerLoopId", m_ControllerActionHandler); // $NON-NLS-1$

        // CONTROLLER_REMOTE_LOGIN for the selected controller...
        m_ItemRemoteLogin = addSubMenuItem(
                m_MenuChange,
                "CONTROLLER_REMOTE_LOGIN",
                "CONTROLLER_REMOTE_LOGIN_MNEMONIC",
                "changeControllerRemoteLogin", m_ControllerActionHandler); // $NON-NLS-1$

        // CONTROLLER_ADVANCED for the selected controller...
        addSeparator();

        // Advanced nests two submenus, Place and Diagnostics. The Reset and Enable Data Transfer
        // items are then appended directly to Advanced, so they appear below both submenus.
        m_MenuAdvanced = addBaseSubMenu(
                "CONTROLLER_ADVANCED",
                "CONTROLLER_ADVANCED_MNEMONIC", this); // $NON-NLS-1$

        // CONTROLLER_PLACE for the selected controller...
        m_MenuPlace = m_MenuAdvanced.addBaseSubMenu(
                "CONTROLLER_PLACE",
                "CONTROLLER_PLACE_MNEMONIC", this); // $NON-NLS-1$

        // CONTROLLER_PLACE_ONLINE for the selected controller...
        m_ItemPlaceOnline = addRadioSubMenuItem(
                m_MenuPlace,
                "CONTROLLER_PLACE_ONLINE",
                "CONTROLLER_PLACE_ONLINE_MNEMONIC", "setControllerOnline", m_ControllerActionHandler); // $NON-NLS-1$

        // CONTROLLER_PLACE_OFFLINE for the selected controller...
        m_ItemPlaceOffline = addRadioSubMenuItem(
                m_MenuPlace,
                "CONTROLLER_PLACE_OFFLINE",
                "CONTROLLER_PLACE_OFFLINE_MNEMONIC",
                "setControllerOffline", m_ControllerActionHandler); // $NON-NLS-1$

        // CONTROLLER_PLACE_IN_SERVICE_MODE for the selected controller...
        m_ItemPlaceInServiceMode = addRadioSubMenuItem(
                m_MenuPlace,
                "CONTROLLER_PLACE_IN_SERVICE_MODE",
                "CONTROLLER_PLACE_IN_SERVICE_MODE_MNEMONIC",
                "setControllerServiceMode", m_ControllerActionHandler); // $NON-NLS-1$

        // Grouping the three Place radio items lets at most one of them show as selected at a
        // time.
        m_PlaceButtonGroup = new ButtonGroup();
        m_PlaceButtonGroup.add(m_ItemPlaceOnline);
        m_PlaceButtonGroup.add(m_ItemPlaceOffline);
        m_PlaceButtonGroup.add(m_ItemPlaceInServiceMode);

        // CONTROLLER_DIAGNOSTICS for the selected controller...
        m_MenuDiagnostics = m_MenuAdvanced.addBaseSubMenu(
                "CONTROLLER_DIAGNOSTICS",
                "CONTROLLER_DIAGNOSTICS_MNEMONIC", this); // $NON-NLS-1$

        // Each diagnostic guarded here depends on a product capability flag checked in the
        // constructor. An unsupported diagnostic has no item, and its field stays null.
        if (m_IsCacheBackUpDiagSupported)
        {
            // CONTROLLER_CACHE_BACKUP_DEVICE for the selected controller...
            m_ItemCacheBackupDevice = addSubMenuItem(
                    m_MenuDiagnostics,
                    "CONTROLLER_CACHE_BACKUP_DEVICE",
                    "CONTROLLER_CACHE_BACKUP_DEVICE_MNEMONIC",
                    "cacheBackupDeviceDiagnostic", m_ControllerActionHandler); // $NON-NLS-1$
        }

        if (m_IsCacheMemoryDiagSupported)
        {
            // CONTROLLER_CACHE_MEMORY for the selected controller...
            m_ItemCacheMemory = addSubMenuItem(
                    m_MenuDiagnostics,
                    "CONTROLLER_CACHE_MEMORY",
                    "CONTROLLER_CACHE_MEMORY_MNEMONIC", "cacheMemoryDiagnostic", m_ControllerActionHandler); // $NON-NLS-1$
        }

        // Cable diagnostic support is queried directly rather than cached in a flag. The enable
        // pass therefore tests m_ItemCableDiagnostic for null instead.
        if (SamUtilities.isCableDiagnosticSupported(m_SAFacade))
        {
            // CONTROLLER_CABLE_DIAGNOSTIC for the selected controller...
            m_ItemCableDiagnostic = addSubMenuItem(
                    m_MenuDiagnostics,
                    "CONTROLLER_CABLE_DIAGNOSTIC",
                    "CONTROLLER_CABLE_DIAGNOSTIC_MNEMONIC", "cableDiagnostics", m_ControllerActionHandler); // $NON-NLS-1$
        }

        // CONTROLLER_CTLR_DIAGNOSTIC for the selected controller...
        m_ItemControllerDiagnostic = addSubMenuItem(
                m_MenuDiagnostics,
                "CONTROLLER_CTLR_DIAGNOSTIC",
                "CONTROLLER_CTLR_DIAGNOSTIC_MNEMONIC",
                "controllerDiagnostics", m_ControllerActionHandler); // $NON-NLS-1$

        if (m_IsBaseControllerDiagSupported)
        {
            // CONTROLLER_FAULT_ISOLATION for the selected controller...
            m_ItemControllerFaultIsolation = addSubMenuItem(
                    m_MenuDiagnostics,
                    "CONTROLLER_FAULT_ISOLATION",
                    "CONTROLLER_FAULT_ISOLATION_MNEMONIC",
                    "baseControllerDiagnostic", m_ControllerActionHandler); // $NON-NLS-1$
        }

        // CONTROLLER_DISCRETE_LINES for the selected controller...
        m_ItemDiscreteLines = addSubMenuItem(
                m_MenuDiagnostics,
                "CONTROLLER_DISCRETE_LINES",
                "CONTROLLER_DISCRETE_LINES_MNEMONIC", "runDiscreteLinesTest", m_ControllerActionHandler); // $NON-NLS-1$

        if (m_IsHicDiagSupported)
        {
            // CONTROLLER_HOST_CARD for the selected controller...
            m_ItemHostCard = addSubMenuItem(
                    m_MenuDiagnostics,
                    "CONTROLLER_HOST_CARD",
                    "CONTROLLER_HOST_CARD_MNEMONIC", "hostInterfaceCardDiagnostic", m_ControllerActionHandler); // $NON-NLS-1$
        }

        // CONTROLLER_RESET for the selected controller...
        m_ItemReset = addSubMenuItem(
                m_MenuAdvanced,
                "CONTROLLER_RESET",
                "CONTROLLER_RESET_MNEMONIC", "resetController", m_ControllerActionHandler); // $NON-NLS-1$

        // CONTROLLER_ENABLE_DATA_TRANSFER for the selected controller...
        m_ItemEnableDataTransfer = addSubMenuItem(
                m_MenuAdvanced,
                "CONTROLLER_ENABLE_DATA_TRANSFER",
                "CONTROLLER_ENABLE_DATA_TRANSFER_MNEMONIC", "unQuiesceController", m_ControllerActionHandler); // $NON-NLS-1$
    }

    @Override
    protected String getString(String key)
    {
        // Item keys such as CONTROLLER_RESET are resolved through this package's Resource bundle.
        return Resource.getString(key);
    }

    @Override
    protected char getChar(String key)
    {
        // Mnemonic keys such as CONTROLLER_RESET_MNEMONIC are resolved to a single character
        // through the same bundle.
        return Resource.getChar(key);
    }

    /**
     * Every state comes from the bit set for the current selection event. The set is rebuilt
     * first, so a stale answer from an earlier selection is never applied.
     */
    @Override
    protected void enableDisableMenuItems()
    {
        // Get the current selection event
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();

        // get a hold of the attribute bitset...
        m_ControllerStateHandler.updateBitSet(selectionEvent);

        // Now enable/disable the menu items on the enable disable map
        if (isPopupMenu())
        {
            // Uses the same popup and support tests as createMenuItems, so m_ItemLocate is never
            // dereferenced while null.
            if (m_IsLocateSupported)
            {
                m_ItemLocate.setEnabled(m_ControllerStateHandler.getBit(22));
            }
        }
        m_ItemSynchronizeClocks.setEnabled(m_ControllerStateHandler.getBit(20));

        m_ItemManagementPorts.setEnabled(m_ControllerStateHandler.getBit(8));

        if (m_IsISCSISupported)
        {
            // The iSCSI ports item shares bit 8 with management ports, so the two are always
            // enabled or disabled together.
            m_ItemISCSIPorts.setEnabled(m_ControllerStateHandler.getBit(8));
        }
        
        m_ItemNTPServer.setEnabled(m_ControllerStateHandler.getBit(32));
        
        m_ItemDNSServer.setEnabled(m_ControllerStateHandler.getBit(33));
        
        m_ItemPreferredLoopId.setEnabled(m_ControllerStateHandler.getBit(7));

        m_ItemRemoteLogin.setEnabled(m_ControllerStateHandler.getBit(31));

        // Each Place item takes its enabled state from one bit (1, 2, 4) and its selection from
        // another (17, 18, 19). Inside a ButtonGroup, setSelected(false) on the selected item
        // leaves it selected. The shown choice therefore changes only when one of bits 17–19 is
        // true. If two are true, the later call wins: service mode over offline over online.
        m_ItemPlaceOnline.setEnabled(m_ControllerStateHandler.getBit(1));
        m_ItemPlaceOnline.setSelected(m_ControllerStateHandler.getBit(17));

        m_ItemPlaceOffline.setEnabled(m_ControllerStateHandler.getBit(2));
        m_ItemPlaceOffline.setSelected(m_ControllerStateHandler.getBit(18));

        m_ItemPlaceInServiceMode.setEnabled(m_ControllerStateHandler.getBit(4));
        m_ItemPlaceInServiceMode.setSelected(m_ControllerStateHandler.getBit(19));

        // Called only after all three Place items have their new enabled state.
        m_MenuPlace.checkEnabled();

        if (m_IsCacheBackUpDiagSupported)
        {
            m_ItemCacheBackupDevice.setEnabled(m_ControllerStateHandler.getBit(25));
        }

        if (m_IsCacheMemoryDiagSupported)
        {
            m_ItemCacheMemory.setEnabled(m_ControllerStateHandler.getBit(24));
        }

        // The null check works because the item is created only when cable diagnostics are
        // supported. That support has no cached flag.
        if (m_ItemCableDiagnostic != null)
        {
            m_ItemCableDiagnostic.setEnabled(m_ControllerStateHandler.getBit(29));
        }

        // The controller diagnostic item always exists, so it is updated from bit 9 without a
        // guard.
        m_ItemControllerDiagnostic.setEnabled(m_ControllerStateHandler.getBit(9));

        if (m_IsBaseControllerDiagSupported)
        {
            m_ItemControllerFaultIsolation.setEnabled(m_ControllerStateHandler.getBit(27));
        }

        m_ItemDiscreteLines.setEnabled(m_ControllerStateHandler.getBit(21));

        if (m_IsHicDiagSupported)
        {
            m_ItemHostCard.setEnabled(m_ControllerStateHandler.getBit(26));
        }

        // Reset (bit 16) and Enable Data Transfer (bit 5) always exist and are updated last.
        m_ItemReset.setEnabled(m_ControllerStateHandler.getBit(16));

        m_ItemEnableDataTransfer.setEnabled(m_ControllerStateHandler.getBit(5));

    }

    /**
     * Locate is supported if any tray attached has locate feature...
     */
    private boolean isLocateSupported()
    {
        boolean isLocateSupported = false;

        // Every tray the array reports is scanned. An empty tray list leaves the result false.
        TrayInfo trays[] = m_SAFacade.getStorageArrayInfo().getTrayInfos();

        // A tray with zero controller slots is skipped even if it supports locate. For example, a
        // tray with 0 slots that supports locate does not count, but one with 2 slots that
        // supports locate makes the result true.
        for (TrayInfo tray : trays)
        {
            // This tray could be a drive tray ignore that...
            if ((tray.getNumControllerSlots() > 0) && (tray.supportsLocateFunction()))
            {
                isLocateSupported = true;
                // The first matching tray settles the answer, so the remaining trays are not
                // checked.
                break;
            }
        }

        return isLocateSupported;
    }

}
