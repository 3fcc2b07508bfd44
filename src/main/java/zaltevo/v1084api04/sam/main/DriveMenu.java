/*
 * Builds the drive menu, as a popup or a menu-bar menu, and keeps its items' enabled and visible
 * states in line with the current selection. The constructor stores the facade and handler
 * registry, fixes whether revive is offered, then calls initMenus. initializeMenuHandlers fetches
 * the drive and volume group action and state handlers, and createMenuItems binds each item to a
 * method name on one of the action handlers. enableDisableMenuItems refreshes both state handlers
 * from the registry's SelectionEvent and copies their bits onto the items. Items created only
 * under a condition are refreshed only under the same condition, because their fields are
 * otherwise null.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.configuration.DriveMenuHandler;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.GlobalFeatureState;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class DriveMenu extends BaseMenu 
{
    
    /**
     * Read only to check whether the array has the secure drive feature.
     */
    private StorageArrayFacade               m_SAFacade;
    /**
     * Registry that supplies the action handlers, the state handlers and the current
     * SelectionEvent.
     */
    private MenuHandlers                     m_MenuHandlers;
    
    // ActionHandlers
    //
    private AbstractActionMenuHandler        m_DriveActionHandler;
    private AbstractActionMenuHandler        m_VolumeGroupActionHandler;
    
    // StateHandlers
    //
    private AbstractEnableDisableLogic       m_DriveStateHandler;
    private AbstractEnableDisableLogic       m_VolumeGroupStateHandler;
    
    // Menu items
    //
    private JMenuItem                       m_ItemLocate;
    private JMenuItem                       m_ItemLocateDriveTray;

    private JMenuItem                       m_ItemHotSpareCoverage;
    private JMenuItem                       m_ItemCreateVolumeGroup;
    
    private JMenuItem                       m_ItemReplace;
    private JMenuItem                       m_ItemEraseSecurity;
    private JMenuItem                       m_ItemImportKey;
    private JSeparator                      m_SeparatorSecureDrives;
    
    private BaseMenu                        m_MenuAdvanced;
    private JMenuItem                       m_ItemInitialize;
    private JMenuItem                       m_ItemReconstruct;
    private JMenuItem                       m_ItemFail;
    private JMenuItem                       m_ItemRevive;
    
	/**
	 * Read once in the constructor; it decides both whether m_ItemRevive is created and whether it
	 * is refreshed, so the two checks must stay in step.
	 */
	private boolean							m_IsReviveSupported;
    
    // End menu declaration
    
    //
    // Public Methods
    //

    public DriveMenu(StorageArrayFacade saFacade, ActionHandlerRedirector actionRedirector, MenuHandlers menuHandlers, boolean isPopup)
    {
        // Setup base menu
        //
        super(actionRedirector, Resource.getString("DRIVE_MENU"), Resource.getChar("DRIVE_MENU_MNEMONIC"));
        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;
		// Negated because the global flag excludes revive; when the flag is set, m_ItemRevive
		// stays null.
		m_IsReviveSupported = !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.EXCLUDE_REVIVE_DRIVE);
        
        // Done before initMenus, since createMenuItems and enableDisableMenuItems branch on
        // isPopupMenu.
        if (isPopup)
        {
            setIsPopup();
            setPopupMenu(this);
        }
        
        // Needs m_MenuHandlers and m_IsReviveSupported already assigned, since the menu hooks
        // below read them.
        initMenus();
    }
    
    protected void initializeMenuHandlers()
    {
        // Handlers are fetched by class; the volume group pair serves only the create-volume-group
        // item.
        m_DriveActionHandler = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);
        m_DriveStateHandler  = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
        m_VolumeGroupActionHandler = m_MenuHandlers.getActionHandler(VolumeGroupMenuHandler.class);
        m_VolumeGroupStateHandler  = m_MenuHandlers.getStateHandler(VolumeGroupEnableDisableLogic.class);
    }
        
    /**
     * Locate, locate tray, create volume group and hot spare coverage exist only in the popup;
     * replace, the secure drive items and the Advanced submenu exist in both forms. Each string
     * names the handler method called when the item is chosen.
     */
    protected void createMenuItems()
    {
        // Top level menu items
        //
        if (isPopupMenu()) 
        { 
            m_ItemLocate =
                addMenuItem("DRIVE_LOCATE", "DRIVE_LOCATE_MNEMONIC", "locateDrive", m_DriveActionHandler);
                
            m_ItemLocateDriveTray =
                addMenuItem("DRIVE_LOCATE_TRAY", "DRIVE_LOCATE_TRAY_MNEMONIC", "locateDriveTray", m_DriveActionHandler);
                
            addSeparator();
            
            m_ItemCreateVolumeGroup =
                addMenuItem("SYSTEM_DRIVE_CREATE_VOLUME_GROUP", "SYSTEM_DRIVE_CREATE_VOLUME_GROUP_MNEMONIC", "createVolumeGroup", m_VolumeGroupActionHandler);
            addSeparator();
            
            m_ItemHotSpareCoverage =
                addMenuItem("DRIVE_HOT_SPARE_COVERAGE", "DRIVE_HOT_SPARE_COVERAGE_MNEMONIC", "showHotSpareCoverage", m_DriveActionHandler);
            addSeparator();
        }
            
        m_ItemReplace =
            addMenuItem("DRIVE_REPLACE", "DRIVE_REPLACE_MNEMONIC", "replaceDrive", m_DriveActionHandler);
        addSeparator();
        
        m_ItemEraseSecurity =
            addMenuItem("DRIVE_ERASE_SECURITY", "DRIVE_ERASE_SECURITY_MNEMONIC", "secureErase", m_DriveActionHandler);
        
        m_ItemImportKey =
            addMenuItem("DRIVE_IMPORT_KEY", "DRIVE_IMPORT_KEY_MNEMONIC", "unlockDrive", m_DriveActionHandler);
            
        // Kept in a field so this separator can be hidden together with the secure drive items.
        m_SeparatorSecureDrives = addMenuSeparator(); 
            
        // ADVANCED SUBMENU
        //
        m_MenuAdvanced = addBaseSubMenu("DRIVE_ADVANCED", "DRIVE_ADVANCED_MNEMONIC", this);
        
        {
            // ADVANCED SUBMENU ITEMS
            //
            m_ItemInitialize =
                addSubMenuItem(m_MenuAdvanced, "DRIVE_INITIALIZE", "DRIVE_INITIALIZE_MNEMONIC", "startInitializeDrive", m_DriveActionHandler);
            
            m_ItemReconstruct =
                addSubMenuItem(m_MenuAdvanced, "DRIVE_RECONSTRUCT", "DRIVE_RECONSTRUCT_MNEMONIC", "startReconstructDrive", m_DriveActionHandler);
            
            m_ItemFail =
                addSubMenuItem(m_MenuAdvanced, "DRIVE_FAIL", "DRIVE_FAIL_MNEMONIC", "startFailDrive", m_DriveActionHandler);

			if (m_IsReviveSupported)
			{
            	m_ItemRevive =
                	addSubMenuItem(m_MenuAdvanced, "DRIVE_REVIVE", "DRIVE_REVIVE_MNEMONIC", "startReviveDrive", m_DriveActionHandler);
			}
        } // End of ADVANCED SUBMENU
        
    }
        
    protected void enableDisableMenuItems()
    {   
        // Both handlers are updated on every refresh, even when some items are hidden, so their
        // bits always match this selection.
        SelectionEvent selection = m_MenuHandlers.getSelectionEvent();
        
        // always update handlers
        //
        m_DriveStateHandler.updateBitSet(selection);
        m_VolumeGroupStateHandler.updateBitSet(selection);
        
        // Top level menu items
        //
        if (isPopupMenu())
        { 
            m_ItemLocate.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_LOCATE_DRIVE));
            m_ItemLocateDriveTray.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_LOCATE_DRIVE_TRAY));
            m_ItemHotSpareCoverage.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_HOT_SPARE_COVERAGE));
            // Reads bit 20 of the volume group state handler, not a DriveEnableDisableLogic
            // constant.
            m_ItemCreateVolumeGroup.setEnabled(m_VolumeGroupStateHandler.getBit(20));
        }
        m_ItemReplace.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_REPLACE_DRIVE));
        
        // Secure drive items are only shown when the array has the secure drive feature
        //
        boolean secureDriveFeature = (m_SAFacade.getStorageArrayInfo().getFeatureView(21) != null);
        m_ItemEraseSecurity.setVisible(secureDriveFeature);
        m_ItemImportKey.setVisible(secureDriveFeature);
        m_SeparatorSecureDrives.setVisible(secureDriveFeature);
        
        if(secureDriveFeature)
        {
            // Erase needs FDE enabled and no volume group on each selected drive; unlock needs a
            // locked FDE drive and a non-empty lock-key list.
            m_ItemEraseSecurity.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_SECURE_ERASE));
            m_ItemImportKey.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_UNLOCK_DRIVE));
        }
        
    
    
        m_ItemInitialize.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_INITIALIZE_DRIVE));
        m_ItemReconstruct.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_RECONSTRUCT_DRIVE));
        // DriveEnableDisableLogic clears this bit for any selection of more than one drive, so
        // fail is disabled then.
        m_ItemFail.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_FAIL_DRIVE));
		// Same guard as in createMenuItems, since m_ItemRevive is null when revive is excluded.
		if (m_IsReviveSupported)
        m_ItemRevive.setEnabled(m_DriveStateHandler.getBit(DriveEnableDisableLogic.ITEM_REVIVE_DRIVE));

    }

    /**
     * Resolves keys through this package's Resource class, the same source the constructor uses
     * for the menu title and mnemonic.
     */
    protected String getString(String resourceKey)
    {
        return Resource.getString(resourceKey);
    }

    protected char getChar(String resourceKey)
    {
        return Resource.getChar(resourceKey);
    }
    
}
