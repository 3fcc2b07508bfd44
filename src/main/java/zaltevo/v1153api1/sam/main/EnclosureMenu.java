/*
 * Builds the enclosure menu with a view/edit submenu and a change submenu, and refreshes item
 * states from the enclosure and drive state logic. The constructor scans the array's trays once
 * before the menu is initialised. The resulting flags choose the label of the controller
 * components item and whether the enclosure tags item exists, while the manager variation decides
 * whether the alarm settings item exists. Items that may not exist are left null, and each refresh
 * checks the same flag before touching them. Drive channels is the only item that reads drive
 * logic (bit 10) and dispatches to the drive menu handler; the others use the named constants of
 * EnclosureEnableDisableLogic.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.configuration.DriveMenuHandler;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;
import zaltevo.v1153api1.symbol.TrayType;

/**
   Tray (a.k.a. enclosure) menu
*/
public class EnclosureMenu extends BaseMenu
{
    /**
       Constructor
       
       @param saFacade Storage array facade
       @param redirector Action handler redirector
       @param menuHandlers Used to retrieve action handlers and enable/disable logic
    */
    public EnclosureMenu(StorageArrayFacade saFacade,
                  ActionHandlerRedirector redirector,
                  MenuHandlers menuHandlers)
    {
        super(redirector, Resource.getString("TRAY_MENU"), Resource.getChar("TRAY_MENU_MNEMONIC"));
        
        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;
        // The variation is read only once, so the alarm settings item is either always present or
        // always absent for this menu instance.
        m_IsMercuryManager = VariationFactory.isMercuryManager();
        
        // The tray flags are set here, ahead of initMenus, and are read later by createMenuItems
        // and enableDisableMenuItems.
        checkEnclosures();
        
        initMenus();
    }
    

    /**
     * Resolves keys through Resource, the same lookup the constructor uses for the title; getChar
     * below does the same for mnemonics.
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
     * Enclosure items use the enclosure handler and enclosure logic; only the drive channels item
     * uses the drive handler and drive logic.
     */
    protected void initializeMenuHandlers()
    {
        m_EnclosureActionHandler = 
            m_MenuHandlers.getActionHandler(EnclosureMenuHandler.class);
        m_DriveActionHandler = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);
        m_EnclosureStateHandler = m_MenuHandlers.getStateHandler(EnclosureEnableDisableLogic.class);
        m_DriveStateHandler = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
    }
    
        
    protected void createMenuItems()
    {
        m_MenuViewEdit = addBaseSubMenu("TRAY_VIEW_EDIT", "TRAY_VIEW_EDIT_MNEMONIC", this);
        
        // Both branches fill the same field with the same action and differ only in the label,
        // which also names drive components when some tray holds both controllers and drives.
        if (m_HasControllerDriveEnclosure)
        {
            m_ItemControllerComponents =  addSubMenuItem(
                                                         m_MenuViewEdit,
                                                         "TRAY_CONTROLLER_DRIVE_COMPONENTS",
                                                         "TRAY_CONTROLLER_DRIVE_COMPONENTS_MNEMONIC",
                                                         "viewControllerTrayComponents",
                                                         m_EnclosureActionHandler);
                                                    
        }
        else
        {
            m_ItemControllerComponents =  addSubMenuItem(
                                                         m_MenuViewEdit,
                                                         "TRAY_CONTROLLER_COMPONENTS",
                                                         "TRAY_CONTROLLER_COMPONENTS_MNEMONIC",
                                                         "viewControllerTrayComponents",
                                                         m_EnclosureActionHandler);
                                                    
        }
        
        m_ItemDriveComponents =  addSubMenuItem(
                                                m_MenuViewEdit,
                                                "TRAY_DRIVE_COMPONENTS",
                                                "TRAY_DRIVE_COMPONENTS_MNEMONIC",
                                                "viewDriveTrayComponents",
                                                m_EnclosureActionHandler);
        
        m_ItemDriveChannels =  addSubMenuItem(
                                              m_MenuViewEdit,
                                              "TRAY_DRIVE_CHANNELS",
                                              "TRAY_DRIVE_CHANNELS_MNEMONIC",
                                              "showDriveChannelsDialog",
                                              m_DriveActionHandler);
                                              
        m_MenuChange = addBaseSubMenu("TRAY_CHANGE", "TRAY_CHANGE_MNEMONIC", this);
        
        m_ItemEnclosureId = addSubMenuItem(
                                           m_MenuChange,
                                           "TRAY_ID",
                                           "TRAY_ID_MNEMONIC",
                                           "changeEnclosureId",
                                           m_EnclosureActionHandler);
                                           
        m_ItemHardwareViewOrder = addSubMenuItem(m_MenuChange,
                                                 "TRAY_VIEW_ORDER",
                                                 "TRAY_VIEW_ORDER_MNEMONIC",
                                                 "changeEnclosureOrder",
                                                 m_EnclosureActionHandler);
        
        // This item is not created for the manager variation, so m_ItemAlarmSettings stays null
        // there.
        if (!m_IsMercuryManager)
        {
            m_ItemAlarmSettings = addSubMenuItem(
                                                 m_MenuChange,
                                                 "TRAY_ALARM_SETTINGS",
                                                 "TRAY_ALARM_SETTINGS_MNEMONIC",
                                                 "changeAlarmSettings",
                                                 m_EnclosureActionHandler);
        }
        
        m_ItemBatterySettings = addSubMenuItem(
                                               m_MenuChange,
                                               "TRAY_BATTERY_SETTINGS",
                                               "TRAY_BATTERY_SETTINGS_MNEMONIC",
                                               "changeBatterySettings",
                                               m_EnclosureActionHandler);
            
        // Created only when at least one tray has one of the two tag-capable type values;
        // otherwise m_ItemEnclosureTags stays null.
        if (m_HasEnclosureTagSupport)
        {
            m_ItemEnclosureTags = addSubMenuItem(
                                                 m_MenuChange,
                                                 "TRAY_TAGS",
                                                 "TRAY_TAGS_MNEMONIC",
                                                 "changeEnclosureTags",
                                                 m_EnclosureActionHandler);
        }
        
    }
    
        
    protected void enableDisableMenuItems()
    {
        // Both handlers are refreshed from one selection event before any bit is read.
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        m_EnclosureStateHandler.updateBitSet(event);
        m_DriveStateHandler.updateBitSet(event);
        
        // A combined controller-drive tray makes EnclosureEnableDisableLogic set
        // VIEW_CONTROLLER_COMPONENTS, so this item is enabled while such a tray is still present.
        // Without such a tray, its enabled state is not updated here.
        if (m_HasControllerDriveEnclosure)
        {
            m_ItemControllerComponents.setEnabled(
                                                  m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.VIEW_CONTROLLER_COMPONENTS));
        }
        
        m_ItemDriveComponents.setEnabled(
                                         m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.VIEW_DRIVE_COMPONENTS));
        
        // Bit 10 comes from the drive state logic, which was updated above from the same event.
        m_ItemDriveChannels.setEnabled(
                                       m_DriveStateHandler.getBit(10));
                                       
        m_ItemEnclosureId.setEnabled(
                                     m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_ENCLOSURE_ID));
        
        m_ItemHardwareViewOrder.setEnabled(
                                           m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_ENCLOSURE_ORDER));
    
        // Guarded by the same flag that decided whether the item was created.
        if (!m_IsMercuryManager)
        {
            m_ItemAlarmSettings.setEnabled(
                                           m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_ALARM_SETTINGS));
        }                                   
    
        m_ItemBatterySettings.setEnabled(
                                         m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_BATTERY_SETTINGS));
        
        if (m_HasEnclosureTagSupport)
        {
            m_ItemEnclosureTags.setEnabled(
                                           m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_ENCLOSURE_TAGS));
        }
    }
    
    /**
     * Resets both flags and then sets each one if any tray qualifies, so with no trays both stay
     * false. For example, one controller-and-drive tray plus one drive-only tray makes
     * m_HasControllerDriveEnclosure true. Tag support depends only on the tray type values.
     */
    private void checkEnclosures()
    {
        m_HasControllerDriveEnclosure = false;
        m_HasEnclosureTagSupport = false;
        
        for (TrayInfo tray : m_SAFacade.getStorageArrayInfo().getTrayInfos())
        {                
            if ((tray.getNumControllerSlots() > 0) && (tray.getNumDriveSlots() > 0))
            {                                                            
                m_HasControllerDriveEnclosure = true;                        
            }
            
            // Tray types 12 and 13 support enclosure tags
            if ((tray.getType().getValue() == TrayType.TRAY_TYPE_MD1000)
                ||  (tray.getType().getValue() == TrayType.TRAY_TYPE_MD3000))
            {
                m_HasEnclosureTagSupport = true;
            }
        }
    }
    
    // Fields
    private StorageArrayFacade m_SAFacade;
    /**
     * Source of the handlers and of the current selection event used on each refresh.
     */
    private MenuHandlers m_MenuHandlers;
    private AbstractActionMenuHandler m_EnclosureActionHandler;
    private AbstractActionMenuHandler m_DriveActionHandler;
    private AbstractEnableDisableLogic m_EnclosureStateHandler;
    private AbstractEnableDisableLogic m_DriveStateHandler;
    
    private BaseMenu m_MenuViewEdit;
    private JMenuItem m_ItemControllerComponents;
    private JMenuItem m_ItemDriveComponents;
    private JMenuItem m_ItemDriveChannels;
    
    private BaseMenu m_MenuChange;
    private JMenuItem m_ItemEnclosureId;
    private JMenuItem m_ItemHardwareViewOrder;
    private JMenuItem m_ItemAlarmSettings;
    private JMenuItem m_ItemBatterySettings;
    private JMenuItem m_ItemEnclosureTags;
    
    /**
     * These flags are set only during construction, so the menu's structure and labels stay fixed
     * for the life of the instance.
     */
    private boolean m_HasControllerDriveEnclosure;
    private boolean m_HasEnclosureTagSupport;
    private boolean m_IsMercuryManager;
}
