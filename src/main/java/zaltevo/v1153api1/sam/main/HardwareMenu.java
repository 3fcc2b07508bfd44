/*
 * Builds the Hardware top-level menu: a Locate submenu, the enclosure, controller and drive
 * submenus, and the hot spare coverage and prepare-for-removal items, each bound by method name to
 * a system, controller or drive action handler. The constructor first scans the array's trays to
 * decide whether a controller locate item exists and how it is labelled, and only then builds the
 * menus. On each refresh the three enable/disable logic objects recompute their bit sets from the
 * current selection, the items read single bits, and the nested menus refresh themselves.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.configuration.DriveMenuHandler;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * The <code>Hardware</code> Menu.
 */
public class HardwareMenu extends TopLevelMenu 
{
    /**
     * Shared with the nested enclosure, controller and drive menus, and read by checkEnclosures
     * for tray data.
     */
    private StorageArrayFacade m_SAFacade;
    private ActionHandlerRedirector m_Redirector;
    /**
     * Supplies the action and state handlers, and the current selection used when enabling items.
     */
    private MenuHandlers m_MenuHandlers;
    private AbstractActionMenuHandler m_SystemActionHandler;
    private AbstractActionMenuHandler m_ControllerActionHandler;
    private AbstractActionMenuHandler m_DriveActionHandler;
    private AbstractEnableDisableLogic m_SystemStateHandler;
    private AbstractEnableDisableLogic m_ControllerStateHandler;
    private AbstractEnableDisableLogic m_DriveStateHandler;
    
    /*
     * Top-level menu members
     */
    private BaseMenu m_MenuLocate;
    private JMenuItem m_ItemLocateStorageArray;
    /**
     * Stays null when checkEnclosures finds no tray that supports locate and has controller slots;
     * its label depends on whether that tray also holds drives.
     */
    private JMenuItem m_ItemLocateControllerTray;
    private JMenuItem m_ItemLocateDriveTray;
    private JMenuItem m_ItemLocateDrive;
    private JMenuItem m_ItemStopIndications;

    private EnclosureMenu m_MenuShelf;
    private ControllerMenu m_MenuController;
    private DriveMenu m_MenuDisk;
    
    private JMenuItem m_ItemHotSpareCoverage;
    private JMenuItem m_ItemPrepareForRemoval;
    
    // cache enclosure info
    private boolean m_HasControllerEnclosure;
    /**
     * These two flags are never both true, because checkEnclosures sets at most one and then
     * leaves its loop.
     */
    private boolean m_HasControllerDriveEnclosure;

    /**
     * Constructor.
     * 
     * @param saFacade the <code>StorageArrayFacade</code>
     * @param redirector the <code>ActionHandlerRedirector</code>
     * @param menuHandlers the <code>MenuHandlers</code>
     */
    public HardwareMenu(StorageArrayFacade saFacade, ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        super(redirector, Resource.getString("HARDWARE_MENU"), Resource.getChar("HARDWARE_MENU_MNEMONIC"));
        m_SAFacade = saFacade;
        m_Redirector = redirector;
        m_MenuHandlers = menuHandlers;
        
        // Must run before initMenus, since createMenuItems reads the enclosure flags to decide
        // whether and how to add the controller locate item.
        checkEnclosures();
        initMenus();
    }

    @Override
    protected String getString(String key)
    {
        return Resource.getString(key);
    }
    
    @Override
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    @Override
    protected void initializeMenuHandlers()
    {
        // The items built in createMenuItems receive these handler fields, so the fields must be
        // filled before that method runs.
        m_SystemActionHandler = m_MenuHandlers.getActionHandler(SystemMenuHandler.class);
        m_ControllerActionHandler = m_MenuHandlers.getActionHandler(ControllerMenuHandler.class);
        m_DriveActionHandler = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);
        m_SystemStateHandler = m_MenuHandlers.getStateHandler(SystemEnableDisableLogic.class);
        m_ControllerStateHandler = m_MenuHandlers.getStateHandler(ControllerEnableDisableLogic.class);
        m_DriveStateHandler = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
    }
    
    @Override
    protected void createMenuItems()
    {
        // add Locate menu
        m_MenuLocate = addBaseSubMenu("HARDWARE_LOCATE", "HARDWARE_LOCATE_MNEMONIC", this);
        m_ItemLocateStorageArray = addSubMenuItem(m_MenuLocate, "HARDWARE_LOCATE_STORAGE_ARRAY", "HARDWARE_LOCATE_STORAGE_ARRAY_MNEMONIC",
                "locateStorageSystem", m_SystemActionHandler);
        // A tray that also has drive slots selects the controller-drive label; with neither flag
        // set, no controller item is created.
        if (m_HasControllerDriveEnclosure)
        {
            m_ItemLocateControllerTray = addSubMenuItem(m_MenuLocate, "HARDWARE_LOCATE_CONTROLLER_DRIVE_TRAY", "HARDWARE_LOCATE_CONTROLLER_DRIVE_TRAY_MNEMONIC",
                    "locateController", m_ControllerActionHandler);
        }
        else if (m_HasControllerEnclosure)
        {
            m_ItemLocateControllerTray = addSubMenuItem(m_MenuLocate, "HARDWARE_LOCATE_CONTROLLER_TRAY", "HARDWARE_LOCATE_CONTROLLER_TRAY_MNEMONIC",
                    "locateController", m_ControllerActionHandler);
        }
        
        m_ItemLocateDriveTray = addSubMenuItem(m_MenuLocate, "HARDWARE_LOCATE_DRIVE_TRAY", "HARDWARE_LOCATE_DRIVE_TRAY_MNEMONIC",
                "locateDriveTray", m_DriveActionHandler);
        m_ItemLocateDrive = addSubMenuItem(m_MenuLocate, "HARDWARE_LOCATE_DRIVE", "HARDWARE_LOCATE_DRIVE_MNEMONIC",
                "locateDrive", m_DriveActionHandler);
        m_MenuLocate.addSeparator();
        m_ItemStopIndications = addSubMenuItem(m_MenuLocate, "HARDWARE_STOP_INDICATIONS", "HARDWARE_STOP_INDICATIONS_MNEMONIC",
                "stopAllIndicators", m_SystemActionHandler);
        addSeparator();
        
        // Each nested menu gets the same facade, redirector and handlers; the false argument to
        // the controller and drive menus is passed through unchanged.
        m_MenuShelf = new EnclosureMenu(m_SAFacade, m_Redirector, m_MenuHandlers);
        add(m_MenuShelf);
        m_MenuController = new ControllerMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        add(m_MenuController);
        m_MenuDisk = new DriveMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        add(m_MenuDisk);

        addSeparator();
        m_ItemHotSpareCoverage = addMenuItem("HARDWARE_HOT_SPARE_COVERAGE", "HARDWARE_HOT_SPARE_COVERAGE_MNEMONIC",
                "showHotSpareCoverage", m_DriveActionHandler);
        addSeparator();
        m_ItemPrepareForRemoval = addMenuItem("HARDWARE_PREPARE_FOR_REMOVAL", "HARDWARE_PREPARE_FOR_REMOVAL_MNEMONIC",
                "prepareForRemoval", m_SystemActionHandler);
    }
    
    @Override
    protected void enableDisableMenuItems()
    {
        // All three bit sets are updated from the same selection before any bit is read, so every
        // item reflects one selection.
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        m_SystemStateHandler.updateBitSet(event);
        m_ControllerStateHandler.updateBitSet(event);
        m_DriveStateHandler.updateBitSet(event);
        
        m_ItemLocateStorageArray.setEnabled(m_SystemStateHandler.getBit(32));
        // Skips the controller item when it was never created; the condition matches the two cases
        // that create it in createMenuItems.
        if (m_HasControllerEnclosure || m_HasControllerDriveEnclosure)
        {
            m_ItemLocateControllerTray.setEnabled(m_ControllerStateHandler.getBit(22));
        }
        m_ItemLocateDriveTray.setEnabled(m_DriveStateHandler.getBit(2));
        m_ItemLocateDrive.setEnabled(m_DriveStateHandler.getBit(1));
        m_ItemStopIndications.setEnabled(m_SystemStateHandler.getBit(33));

        // The nested menus refresh their own items; this menu never touches those items directly.
        m_MenuShelf.enableDisableMenuItems();
        m_MenuController.enableDisableMenuItems();
        m_MenuDisk.enableDisableMenuItems();

        m_ItemHotSpareCoverage.setEnabled(m_DriveStateHandler.getBit(3));
        m_ItemPrepareForRemoval.setEnabled(m_SystemStateHandler.getBit(34));
    }
    
    
    // prober for the capabilites of enclosures
    private void checkEnclosures()
    {
        // Cleared before the scan, so an array without a qualifying tray leaves both flags false.
        m_HasControllerEnclosure = false;
        m_HasControllerDriveEnclosure = false;

        TrayInfo[] trayInfos = m_SAFacade.getStorageArrayInfo().getTrayInfos();
        // Example: trays A (no locate support), B (locate, 2 controller slots, 0 drive slots) and
        // C (locate, controller and drive slots). A is skipped, B sets m_HasControllerEnclosure
        // and ends the loop, and C is never examined. An empty array leaves both flags false.
        for (TrayInfo tray : trayInfos)
        {
            // A tray that cannot be located, or that holds no controllers, does not qualify.
            if (!tray.supportsLocateFunction() || 
                tray.getNumControllerSlots() <= 0)
            {
                continue;
            }
            
            // Only the first qualifying tray decides the result, because both branches break out
            // of the loop.
            if (tray.getNumDriveSlots() > 0)
            {
                m_HasControllerDriveEnclosure = true;
                break;
            }
            
            m_HasControllerEnclosure = true;
            break;
        }
    }
         
}
