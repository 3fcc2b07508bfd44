/*
 * Builds the enclosure menu with a View/Edit and a Change submenu and refreshes their enabled
 * states from the current selection. The constructor caches VariationFactory.isMercuryManager()
 * and scans the trays through checkEnclosures before initMenus, because createMenuItems uses those
 * flags to pick a label and to decide whether the alarm and tag items exist.
 * enableDisableMenuItems updates the enclosure and drive state handlers, then copies their bits
 * onto the items; the drive channels item takes its bit from DriveEnableDisableLogic. Conditional
 * items are refreshed under the same condition they were created under, since their fields are
 * otherwise null.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.configuration.DriveMenuHandler;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

public class EnclosureMenu extends BaseMenu 
{
    
    private StorageArrayFacade               m_SAFacade;
    private MenuHandlers                     m_MenuHandlers;
    
    // ActionHandlers
    //
    private AbstractActionMenuHandler        m_EnclosureActionHandler;
    private AbstractActionMenuHandler        m_DriveActionHandler;
    
    // StateHandlers
    //
    private AbstractEnableDisableLogic       m_EnclosureStateHandler;
    private AbstractEnableDisableLogic       m_DriveStateHandler;
    
    // Menu items
    //
    
    // VIEW EDIT SUBMENU
    //
    private BaseMenu                        m_MenuViewEdit;
    private JMenuItem                       m_ItemControllerComponents;
    private JMenuItem                       m_ItemDriveComponents;
    private JMenuItem                       m_ItemDriveChannels;
    
    // CHANGE SUBMENU
    //
    private BaseMenu                        m_MenuChange;
    private JMenuItem                       m_ItemEnclosureId;
    private JMenuItem                       m_ItemHardwareViewOrder;
    private JMenuItem                       m_ItemAlarmSettings;
    private JMenuItem                       m_ItemBatterySettings;
    private JMenuItem                       m_ItemEnclosureTags;

    // End menu declaration
    
    // private instance fields
    //
    private boolean                         m_HasControllerDriveEnclosure;
    /**
     * True when any tray reports type value 12 or 13; only then is the enclosure tags item created
     * and refreshed.
     */
    private boolean                         m_HasEnclosureTagSupport;
    /**
     * When true, the alarm settings item is neither created nor refreshed, and its field stays
     * null.
     */
    private boolean							m_IsMercuryManager;
    
    //
    // Public Methods
    //

    public EnclosureMenu(StorageArrayFacade saFacade, ActionHandlerRedirector actionRedirector, MenuHandlers menuHandlers)
    {
        // Setup base menu
        //
        super(actionRedirector, Resource.getString("TRAY_MENU"), Resource.getChar("TRAY_MENU_MNEMONIC"));
        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;
        m_IsMercuryManager = VariationFactory.isMercuryManager();
        
        // Determine which kinds of enclosures are present
        //
        checkEnclosures();
        
        // Runs after checkEnclosures, whose flags createMenuItems reads; the flags are not
        // recomputed elsewhere in this class, so trays seen later do not change the layout.
        initMenus();
    }
    
    protected String getString(String resourceKey) 
    {
        return Resource.getString(resourceKey);
    }
    
    protected char getChar(String resourceKey)
    {
        return Resource.getChar(resourceKey);
    }    
    
    protected void initializeMenuHandlers()
    {
        // The drive action and state handlers serve only the drive channels item in this menu.
        m_EnclosureActionHandler = m_MenuHandlers.getActionHandler(EnclosureMenuHandler.class);
        m_DriveActionHandler     = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);
        
        m_EnclosureStateHandler = m_MenuHandlers.getStateHandler(EnclosureEnableDisableLogic.class);
        m_DriveStateHandler     = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
    }

    protected void createMenuItems()
    {
        // VIEW EDIT SUBMENU
        //
        m_MenuViewEdit = addBaseSubMenu("TRAY_VIEW_EDIT", "TRAY_VIEW_EDIT_MNEMONIC", this);
        {
            // VIEW EDIT ITEMS
            //
            if (m_HasControllerDriveEnclosure)
                    m_ItemControllerComponents =
                            addSubMenuItem(m_MenuViewEdit, "TRAY_CONTROLLER_DRIVE_COMPONENTS", "TRAY_CONTROLLER_DRIVE_COMPONENTS_MNEMONIC", "viewControllerTrayComponents", m_EnclosureActionHandler);
            else
                    m_ItemControllerComponents =
                        addSubMenuItem(m_MenuViewEdit, "TRAY_CONTROLLER_COMPONENTS", "TRAY_CONTROLLER_COMPONENTS_MNEMONIC", "viewControllerTrayComponents", m_EnclosureActionHandler);
            m_ItemDriveComponents =
                addSubMenuItem(m_MenuViewEdit, "TRAY_DRIVE_COMPONENTS", "TRAY_DRIVE_COMPONENTS_MNEMONIC", "viewDriveTrayComponents", m_EnclosureActionHandler);
                
            // Routed to the drive action handler's showDriveChannelsDialog rather than to the
            // enclosure handler.
            m_ItemDriveChannels =
                addSubMenuItem(m_MenuViewEdit, "TRAY_DRIVE_CHANNELS", "TRAY_DRIVE_CHANNELS_MNEMONIC", "showDriveChannelsDialog", m_DriveActionHandler);
                
        } // End of VIEW EDIT SUBMENU
        
        // CHANGE SUBMENU
        //
        m_MenuChange = addBaseSubMenu("TRAY_CHANGE","TRAY_CHANGE_MNEMONIC", this);
        {
            // CHANGE SUBMENU ITEMS
            //
            m_ItemEnclosureId = 
                addSubMenuItem(m_MenuChange, "TRAY_ID", "TRAY_ID_MNEMONIC", "changeEnclosureId", m_EnclosureActionHandler);
                
            m_ItemHardwareViewOrder = 
                addSubMenuItem(m_MenuChange, "TRAY_VIEW_ORDER", "TRAY_VIEW_ORDER_MNEMONIC", "changeEnclosureOrder", m_EnclosureActionHandler);
                
            // Same m_IsMercuryManager guard as in enableDisableMenuItems.
            if (!m_IsMercuryManager)
                m_ItemAlarmSettings =
                    addSubMenuItem(m_MenuChange, "TRAY_ALARM_SETTINGS", "TRAY_ALARM_SETTINGS_MNEMONIC", "changeAlarmSettings", m_EnclosureActionHandler);

            m_ItemBatterySettings =
                addSubMenuItem(m_MenuChange, "TRAY_BATTERY_SETTINGS", "TRAY_BATTERY_SETTINGS_MNEMONIC", "changeBatterySettings", m_EnclosureActionHandler);

            // Created only with tag support, matching the guard in enableDisableMenuItems.
            if (m_HasEnclosureTagSupport)
                m_ItemEnclosureTags =
                    addSubMenuItem(m_MenuChange, "TRAY_TAGS", "TRAY_TAGS_MNEMONIC", "changeEnclosureTags", m_EnclosureActionHandler);

        } // End of CHANGE SUBMENU
        
    }
    
    
    
    protected void enableDisableMenuItems() 
    {   
        // The registry's current selection feeds both state handlers on every refresh.
        SelectionEvent selection = m_MenuHandlers.getSelectionEvent();
        
        // always update handlers
        //
        m_EnclosureStateHandler.updateBitSet(selection);
        // Updated even though only one drive bit is read here; DriveEnableDisableLogic.getBitSet
        // sets ITEM_DRIVE_CHANNELS before any early return, including for an empty selection.
        m_DriveStateHandler.updateBitSet(selection);
        
        // VIEW EDIT SUBMENU
        //
        if (m_HasControllerDriveEnclosure)
            m_ItemControllerComponents.setEnabled(m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.VIEW_CONTROLLER_COMPONENTS));

        // Drive components, enclosure ID, view order and battery settings are always created, so
        // they are refreshed without a guard.
        m_ItemDriveComponents.setEnabled(m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.VIEW_DRIVE_COMPONENTS));
        
        m_ItemDriveChannels.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_DRIVE_CHANNELS));
        // End of VIEW EDIT SUBMENU
        
        // CHANGE SUBMENU
        //    
        m_ItemEnclosureId.setEnabled(m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_ENCLOSURE_ID));
        
        m_ItemHardwareViewOrder.setEnabled(m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_ENCLOSURE_ORDER));
            
        // Matches the creation guard; the field is null under m_IsMercuryManager.
        if (!m_IsMercuryManager)
            m_ItemAlarmSettings.setEnabled(m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_ALARM_SETTINGS));

        m_ItemBatterySettings.setEnabled(m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_BATTERY_SETTINGS));
        // Matches the creation guard; the field is null without tag support.
        if (m_HasEnclosureTagSupport)
            m_ItemEnclosureTags.setEnabled(m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_ENCLOSURE_TAGS));
        // End of CHANGE SUBMENU

    }

    /**
     * Both flags start false and are only ever set to true, so each is an OR over all trays, and
     * an empty tray list leaves both false. Example: a tray with 2 controller slots and 12 drive
     * slots sets m_HasControllerDriveEnclosure, while one with 2 controller slots and 0 drive
     * slots does not.
     */
    private void checkEnclosures()
    {
        m_HasControllerDriveEnclosure = false;
        m_HasEnclosureTagSupport = false;
        
        TrayInfo[] a_trayInfo = m_SAFacade.getStorageArrayInfo().getTrayInfos();
        for (int i = 0; i < a_trayInfo.length; ++i)
        {
            if (a_trayInfo[i].getNumControllerSlots() > 0 && a_trayInfo[i].getNumDriveSlots() > 0)
            {
                m_HasControllerDriveEnclosure = true;
            }
             
            // Type values are compared as raw numbers, and either of the two qualifies a tray.
            if (a_trayInfo[i].getType().getValue() == 12 ||
                 a_trayInfo[i].getType().getValue() == 13)
            {
                m_HasEnclosureTagSupport = true;
            }
        }
    }
    
}
