/*
 * Builds the drive menu, either as a menu-bar menu or as a popup, and refreshes each item's
 * enabled and visible state from the current selection. Items are created once. The locate, tray
 * locate, create volume group and hot spare coverage items exist only in the popup form, and
 * revive exists only when the revive-exclusion feature flag is off. On each refresh the drive and
 * volume group state handlers recompute their bit sets from one selection event, and single bits
 * are then copied onto items. Replace and fail each have a cancel counterpart that swaps
 * visibility with them according to a drive state bit.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.configuration.DriveMenuHandler;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.GlobalFeatureState;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
   The drive menu
*/
public class DriveMenu extends BaseMenu
{
    public DriveMenu(StorageArrayFacade saFacade,
                     ActionHandlerRedirector redirector,
                     MenuHandlers menuHandlers,
                     boolean isPopup)
    {
        super(redirector,
              Resource.getString("DRIVE_MENU"),
              Resource.getChar("DRIVE_MENU_MNEMONIC"));
        
        // The fields that initializeMenuHandlers and createMenuItems read are all assigned here,
        // before initMenus runs at the end of the constructor.
        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;
        // The feature flag is read only once, so later changes to the global feature state neither
        // add nor remove the revive item for this menu instance.
        m_IsReviveSupported = !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.EXCLUDE_REVIVE_DRIVE);
        
        // Popup mode is set ahead of initMenus so that isPopupMenu() already returns true when the
        // menu is initialised.
        if (isPopup)
        {
            setIsPopup();
            setPopupMenu(this);
        }
        
        initMenus();
    }
    
    /**
     * Initializes any menu handlers
     */
    protected void initializeMenuHandlers()
    {
        // Most items dispatch to the drive handler and read drive state bits. Only create volume
        // group uses the volume group handler and its state logic.
        m_DriveActionHandler = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);
        m_DriveStateHandler = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
        m_VolumeGroupActionHandler = m_MenuHandlers.getActionHandler(VolumeGroupMenuHandler.class);
        m_VolumeGroupStateHandler = m_MenuHandlers.getStateHandler(VolumeGroupEnableDisableLogic.class);
    }
    
    /**
     * Creates the menu items
     */
    protected void createMenuItems()
    {
        // These items are created only for the popup. In the menu-bar form their fields stay null,
        // which is why enableDisableMenuItems guards them with the same isPopupMenu() check.
        if (isPopupMenu())
        {
            m_ItemLocate = addMenuItem("DRIVE_LOCATE", "DRIVE_LOCATE_MNEMONIC", "locateDrive",
                                       m_DriveActionHandler);
            m_ItemLocateDriveTray = addMenuItem("DRIVE_LOCATE_TRAY", "DRIVE_LOCATE_TRAY_MNEMONIC",
                                                "locateDriveTray", m_DriveActionHandler);
            addSeparator();
            m_ItemCreateVolumeGroup =
                addMenuItem("SYSTEM_DRIVE_CREATE_VOLUME_GROUP",
                            "SYSTEM_DRIVE_CREATE_VOLUME_GROUP_MNEMONIC",
                            "createVolumeGroup", m_VolumeGroupActionHandler);
            addSeparator();
            m_ItemHotSpareCoverage = addMenuItem("DRIVE_HOT_SPARE_COVERAGE",
                                                 "DRIVE_HOT_SPARE_COVERAGE_MNEMONIC",
                                                 "showHotSpareCoverage",
                                                 m_DriveActionHandler);
            addSeparator();
        }
        
        // Both replace and cancel replace are created here, and updateCancelItems later shows
        // exactly one of them.
        m_ItemReplace = addMenuItem("DRIVE_REPLACE", "DRIVE_REPLACE_MNEMONIC", "replaceDrive",
                                    m_DriveActionHandler);
        m_ItemCancelReplace =
            addMenuItem("DRIVE_CANCEL_REPLACE", "DRIVE_CANCEL_REPLACE_MNEMONIC", "cancelReplaceDrive",
                        m_DriveActionHandler);
                        
        addSeparator();
        
        m_ItemEraseSecurity = addMenuItem("DRIVE_ERASE_SECURITY", "DRIVE_ERASE_SECURITY_MNEMONIC",
                                          "secureErase", m_DriveActionHandler);
                                          
        m_ItemImportKey = addMenuItem("DRIVE_IMPORT_KEY", "DRIVE_IMPORT_KEY_MNEMONIC", "unlockDrive",
                                      m_DriveActionHandler);
        // The separator is kept in a field so it can be hidden together with the two secure drive
        // items.
        m_SeparatorSecureDrives = addMenuSeparator();
        
        m_MenuAdvanced = addBaseSubMenu("DRIVE_ADVANCED", "DRIVE_ADVANCED_MNEMONIC", this);
        m_ItemInitialize = addSubMenuItem(m_MenuAdvanced, "DRIVE_INITIALIZE", "DRIVE_INITIALIZE_MNEMONIC",
                                          "startInitializeDrive", m_DriveActionHandler);
        m_ItemReconstruct = addSubMenuItem(m_MenuAdvanced, "DRIVE_RECONSTRUCT",
                                           "DRIVE_RECONSTRUCT_MNEMONIC", "startReconstructDrive",
                                           m_DriveActionHandler);
        m_ItemFail = addSubMenuItem(m_MenuAdvanced, "DRIVE_FAIL", "DRIVE_FAIL_MNEMONIC",
                                    "startFailDrive", m_DriveActionHandler);
        m_ItemCancelFail = addSubMenuItem(m_MenuAdvanced, "DRIVE_CANCEL_FAIL",
                                          "DRIVE_CANCEL_FAIL_MNEMONIC", "cancelFailDrive",
                                          m_DriveActionHandler);
        
        // When revive is excluded, m_ItemRevive is never created and stays null, and every later
        // use checks m_IsReviveSupported first.
        if (m_IsReviveSupported)
        {
            m_ItemRevive = addSubMenuItem(m_MenuAdvanced, "DRIVE_REVIVE", "DRIVE_REVIVE_MNEMONIC",
                                          "startReviveDrive", m_DriveActionHandler);
        }
        
    }

    /**
     * Enables/disables and shows/hides menu items
     */
    protected void enableDisableMenuItems()
    {
        // Both state handlers are updated from the same event before any bit is read, so every
        // item reflects one consistent selection.
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        m_DriveStateHandler.updateBitSet(event);
        m_VolumeGroupStateHandler.updateBitSet(event);
        
        if (isPopupMenu())
        {
            m_ItemLocate.setEnabled(m_DriveStateHandler.getBit(1));
            m_ItemLocateDriveTray.setEnabled(m_DriveStateHandler.
                                             getBit(2));
            m_ItemHotSpareCoverage.setEnabled(m_DriveStateHandler.
                                              getBit(3));
            m_ItemCreateVolumeGroup.setEnabled(m_VolumeGroupStateHandler.
                                               getBit(14));
        }
        
        // Replace gets its enabled state here, but it may still be hidden further down if the
        // cancel replace bit is set.
        boolean replaceDriveEnabled = 
            m_DriveStateHandler.getBit(13);
        m_ItemReplace.setEnabled(replaceDriveEnabled);
        
        // Secure drive items are shown only when the array reports feature 21
        boolean secureDrivesSupported = m_SAFacade.getStorageArrayInfo().
            getFeatureView(21) != null;
        m_ItemEraseSecurity.setVisible(secureDrivesSupported);
        m_ItemImportKey.setVisible(secureDrivesSupported);
        m_SeparatorSecureDrives.setVisible(secureDrivesSupported);
        
        // When the feature is absent, the enabled state of the hidden items is left untouched.
        if (secureDrivesSupported)
        {
            m_ItemEraseSecurity.setEnabled(m_DriveStateHandler.
                                           getBit(14));
            m_ItemImportKey.setEnabled(m_DriveStateHandler.
                                       getBit(15));
        }
        
        m_ItemInitialize.setEnabled(m_DriveStateHandler.getBit(8));
        m_ItemReconstruct.setEnabled(m_DriveStateHandler.getBit(7));
        m_ItemFail.setEnabled(m_DriveStateHandler.getBit(5));
        
        if (m_IsReviveSupported)
        {
            m_ItemRevive.setEnabled(m_DriveStateHandler.getBit(6));
        }
        
        // This runs after replace and fail have their enabled state and only adds visibility. For
        // example, if bit 18 is set, cancel replace is enabled and shown and replace is hidden. If
        // bit 18 is clear, cancel replace is disabled and hidden, and replace is shown with the
        // state taken from bit 13.
        updateCancelItems(18, m_ItemReplace, m_ItemCancelReplace);
        updateCancelItems(17, m_ItemFail, m_ItemCancelFail);
    }
    
    
    /**
       Returns the string resource contained in the resource file
       
       @param key the key to the string needed
       
       @return the string resource
    */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }
    
    
    /**
       Returns the character resource contained in the resource file
       
       @param key the key to the string needed
       
       @return the character resource
    */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }
    
    /**
       Shows the cancel item in place of the base item when the operation can be cancelled
       
       @param bit the bit used for enabling/disabling the cancel operation
       @param baseItem the base menu item
       @param cancelItem the cancel menu item
    */
    private void updateCancelItems(int bit, JMenuItem baseItem, JMenuItem cancelItem)
    {
        // The base item's enabled state is not changed here; it keeps whatever the caller set
        // before this call.
        boolean canCancel = m_DriveStateHandler.getBit(bit);
        cancelItem.setEnabled(canCancel);
        cancelItem.setVisible(canCancel);
        baseItem.setVisible(!canCancel);
    }
    
    
    /**
     * Source of the action handlers, the state logic and the current selection event;
     * initializeMenuHandlers looks handlers up on it by class.
     */
    private MenuHandlers m_MenuHandlers;
    private AbstractActionMenuHandler m_DriveActionHandler;
    private AbstractActionMenuHandler m_VolumeGroupActionHandler;
    private AbstractEnableDisableLogic m_DriveStateHandler;
    private AbstractEnableDisableLogic m_VolumeGroupStateHandler;
    
    private StorageArrayFacade m_SAFacade;
    
    /**
     * The first four items are null unless the menu was built as a popup.
     */
    private JMenuItem m_ItemLocate;
    private JMenuItem m_ItemLocateDriveTray;
    private JMenuItem m_ItemHotSpareCoverage;
    private JMenuItem m_ItemCreateVolumeGroup;
    private JMenuItem m_ItemReplace;
    private JMenuItem m_ItemCancelReplace;
    private JMenuItem m_ItemEraseSecurity;
    private JMenuItem m_ItemImportKey;
    private JSeparator m_SeparatorSecureDrives;
    
    /**
     * Submenu holding initialize, reconstruct, fail and cancel fail, plus revive when
     * m_IsReviveSupported is true; m_ItemRevive is null otherwise.
     */
    private BaseMenu m_MenuAdvanced;
    private JMenuItem m_ItemInitialize;
    private JMenuItem m_ItemReconstruct;
    private JMenuItem m_ItemFail;
    private JMenuItem m_ItemCancelFail;
    private JMenuItem m_ItemRevive;
    
    private boolean m_IsReviveSupported;
}
