/*
 * Builds the Swing menu for a storage array and keeps its items enabled to match the current
 * selection. Each item gets a label key, a mnemonic key and an action-command string, and is
 * routed to one of four menu handlers built from the shared facade. initializeMenuHandlers must
 * run before createMenuItems, because items are wired to whatever the handler fields hold at that
 * moment. initializePopupMenu builds a second instance that shares this menu's handlers and logic
 * objects, then puts a copy-manager item at the top. enableDisableMenuItems takes the current
 * selection, has three logic objects compute bit sets from it, and turns each item on or off from
 * one numbered bit.
 */
package zaltevo.v1035api01.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1035api01.sam.jal.ControllerInfo;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

////////////////////////////////////////////////////////////////////////
public class StorageArrayMenu extends BaseMenu
{
   /**
    * The four handlers receive the action commands of the items wired to them; the popup built by
    * initializePopupMenu shares these instances.
    */
   protected StorageArrayMenuHandler m_StorageArrayMenuHandler;
   protected ControllerMenuHandler   m_ControllerMenuHandler;
   protected ViewMenuHandler         m_ViewMenuHandler;
   protected VolumeMenuHandler       m_VolumeMenuHandler;
   /**
    * Logic objects whose getBitSet must be called before getBit; enableDisableMenuItems does both
    * for each selection.
    */
   protected StorageArrayEnableDisableLogic m_StorageArrayLogic;   
   protected ControllerEnableDisableLogic m_ControllerLogic;
   protected VolumeEnableDisableLogic m_VolumeLogic;
   /**
    * The facade, parent frame and help broker are passed to every handler and logic object; a
    * popup made with the no-argument constructor leaves them unset.
    */
   protected StorageArrayFacade       m_Facade;
   protected HelpBroker               m_HelpBroker;
   protected JFrame                   m_Parent;
   
   /* Define top-level menu components */
   BaseMenu      m_MenuView;
   /**
    * Submenus created in createMenuItems; Tray Components is nested inside View, not added to the
    * top level.
    */
   BaseMenu      m_MenuLocate;
   BaseMenu      m_MenuConfiguration;
   BaseMenu      m_MenuPremiumFeatures;
   BaseMenu      m_MenuRemoteVolumeMirror;
   BaseMenu      m_MenuChange;   
   BaseMenu      m_MenuViewTrayComponents;
   
   /* Define sub-level menu components */
   JMenuItem   m_MenuItemViewProfile;
   /**
    * Item references kept so enableDisableMenuItems can set each one's enabled state.
    */
   JMenuItem   m_MenuItemViewControllerTray;
   JMenuItem   m_MenuItemViewComboTray;
   JMenuItem   m_MenuItemViewDriveTray;
   JMenuItem   m_MenuItemViewConnections;
   JMenuItem   m_MenuItemLocateStorageArray;
   JMenuItem   m_MenuItemStopAllIndications;
   JMenuItem   m_MenuItemAutomaticConfigure;
   JMenuItem   m_MenuItemSaveConfiguration;
   JMenuItem   m_MenuItemEnablePremFeatures;
   JMenuItem   m_MenuItemEnableFeaturePack;
   JMenuItem   m_MenuItemDisablePremFeatures;
   JMenuItem   m_MenuItemListPremFeatures;
   JMenuItem   m_MenuItemActivateRVM;
   JMenuItem   m_MenuItemDeactivateRVM;
   JMenuItem   m_MenuItemRecoveryGuru;
   JMenuItem   m_MenuItemPerformanceMonitor;
   JMenuItem   m_MenuItemPassword;
   
   // Change Menu Items
   JMenuItem m_MenuItemDefaultHostType;
   JMenuItem m_MenuItemTrayOrder;
   JMenuItem m_MenuItemCacheSettings;
   JMenuItem m_MenuItemBatterySettings;
   JMenuItem m_MenuItemMediaScanSettings;
   JMenuItem m_MenuItemFailoverAlertDelay;
   JMenuItem m_MenuItemChangeControllerTrayID;
   JMenuItem m_MenuItemSetControllerClocks;
   

   /**
    * Items added directly to this menu rather than to a submenu.
    */
   JMenuItem   m_MenuItemManageAlarm;   
   JMenuItem   m_MenuItemRename;
   JMenuItem   m_MenuItemExit;
   
   /**
    * Assigned only on the popup instance, so it stays null on the main menu;
    * enableDisableMenuItems touches it only when isPopupMenu() is true.
    */
   JMenuItem m_MenuItemCopyManager;


////////////////////////////////////////////////////////////////////////
// CONSTRUCTOR
////////////////////////////////////////////////////////////////////////
public StorageArrayMenu(ActionHandlerRedirector redirector, JFrame argParent, StorageArrayFacade facade, HelpBroker helpBroker)
{   
   // Menu label and mnemonic come from resource keys, so the text can change without changing
   // code.
   super(redirector, Resource.getString("MENU_STORAGE_ARRAY"), Resource.getChar("MENU_STORAGE_ARRAY_MNEMONIC"));
   
   // These fields are set before initMenus is called, so they already hold values for anything it
   // builds.
   m_Facade = facade;
   m_Parent = argParent;
   m_HelpBroker = helpBroker;
   initMenus();   
}
                    
////////////////////////////////////////////////////////////////////////
public StorageArrayMenu()
{   
}

////////////////////////////////////////////////////////////////////////
//
//
// BaseMenu Methods
//
//
////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////
/* 
  initialize the menu handlers
 */
protected void initializeMenuHandlers()
{     
   // Each handler gets the same facade and help broker, so they all act on the same storage array.
   m_ControllerMenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);   
   // m_Parent is cast to MainFrame here, so building this menu with any other JFrame subclass
   // throws ClassCastException.
   m_ViewMenuHandler = new ViewMenuHandler((MainFrame) m_Parent, m_Facade, m_HelpBroker);
   m_StorageArrayMenuHandler = new StorageArrayMenuHandler (m_Parent, m_Facade, m_HelpBroker);
   // Only the volume handler also receives the action redirector.
   m_VolumeMenuHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector());
   // Registers every handler with the base menu; the logic objects below are not registered and
   // are only read in enableDisableMenuItems.
   this.addMenuHandler(m_StorageArrayMenuHandler);
   this.addMenuHandler(m_ControllerMenuHandler);
   this.addMenuHandler(m_ViewMenuHandler);
   this.addMenuHandler(m_VolumeMenuHandler);
   
   // All three logic objects query the same facade, so their bits describe one array state.
   m_StorageArrayLogic = new StorageArrayEnableDisableLogic(m_Facade);
   m_ControllerLogic = new ControllerEnableDisableLogic(m_Facade);
   m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
}
////////////////////////////////////////////////////////////////////////
/* 
  this is where primary menu items for the menu are created and added
 */
protected void createMenuItems()
{
   // resource keys and action command of the item being added
   String addMenuItem;
   // The three locals are reused for every item, so each block must set all three; a block that
   // skips one passes the previous item's value to the add call.
   String addMenuItemAccessString;
   String addMenuItemActionCommand;

   // Create the View menu
   m_MenuView = addBaseSubMenu("VIEW", "VIEW_MNEMONIC", this);

   // View items go to m_ViewMenuHandler; most other items in this method go to
   // m_StorageArrayMenuHandler.
   addMenuItem = "MENU_ITEM_SA_VIEW_PROFILE";
   addMenuItemAccessString = "MENU_ITEM_SA_VIEW_PROFILE_MNEMONIC";
   addMenuItemActionCommand = "viewProfile";
   m_MenuItemViewProfile = 
      addSubMenuItem (m_MenuView, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_ViewMenuHandler);

   // Only label and mnemonic keys are set here because a submenu takes no action command;
   // addMenuItemActionCommand still holds "viewProfile" from the block above.
   addMenuItem = "MENU_ITEM_SA_VIEW_TRAY_COMPONENTS";
   addMenuItemAccessString = "MENU_ITEM_SA_VIEW_TRAY_COMPONENTS_MNEMONIC";
   m_MenuViewTrayComponents = m_MenuView.addBaseSubMenu (addMenuItem, addMenuItemAccessString, this);
   
   // The three tray items are added to the nested Tray Components submenu, one level below View.
   addMenuItem = "MENU_ITEM_TRAY_COMPONENTS_CONTROLLER";
   addMenuItemAccessString = "MENU_ITEM_TRAY_COMPONENTS_CONTROLLER_MNEMONIC";
   addMenuItemActionCommand = "viewControllerTray";
   m_MenuItemViewControllerTray = 
      addSubMenuItem (m_MenuViewTrayComponents, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_ViewMenuHandler);

   addMenuItem = "MENU_ITEM_TRAY_COMPONENTS_COMBO";
   addMenuItemAccessString = "MENU_ITEM_TRAY_COMPONENTS_COMBO_MNEMONIC";
   addMenuItemActionCommand = "viewComboTray";
   m_MenuItemViewComboTray = 
      addSubMenuItem (m_MenuViewTrayComponents, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_ViewMenuHandler);

   addMenuItem = "MENU_ITEM_TRAY_COMPONENTS_DRIVE";
   addMenuItemAccessString = "MENU_ITEM_TRAY_COMPONENTS_DRIVE_MNEMONIC";
   addMenuItemActionCommand = "viewDriveTray";
   m_MenuItemViewDriveTray = 
      addSubMenuItem (m_MenuViewTrayComponents, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_ViewMenuHandler);

   // Added to m_MenuView after the nested submenu, so Connections appears below Tray Components in
   // the View menu.
   addMenuItem = "MENU_ITEM_SA_VIEW_CONNECTIONS";
   addMenuItemAccessString = "MENU_ITEM_SA_VIEW_CONNECTIONS_MNEMONIC";
   addMenuItemActionCommand = "viewConnections";
   m_MenuItemViewConnections = 
      addSubMenuItem (m_MenuView, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_ViewMenuHandler);
   // A separator on the top-level menu, between the View and Locate submenus.
   this.addSeparator ();
    
    // Locate Menu
   m_MenuLocate = addBaseSubMenu("LOCATE", "LOCATE_MNEMONIC", this);
   
   // Locate and Stop Locate both go to the storage-array handler, which acts on the whole array
   // rather than a selected component.
   addMenuItem = "MENU_ITEM_STORAGE_ARRAY";
   addMenuItemAccessString = "MENU_ITEM_STORAGE_ARRAY_MNEMONIC";
   addMenuItemActionCommand = "locateStorageArray";
   m_MenuItemLocateStorageArray = 
      addSubMenuItem (m_MenuLocate, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   
   addMenuItem = "MENU_ITEM_STOP_LOCATE";
   addMenuItemAccessString = "MENU_ITEM_STOP_LOCATE_MNEMONIC";
   addMenuItemActionCommand = "stopAllIndications";
   m_MenuItemStopAllIndications = 
      addSubMenuItem (m_MenuLocate, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addSeparator();

   // Configuration Menu
   m_MenuConfiguration = addBaseSubMenu("MENU_CONFIGURE", "MENU_CONFIGURE_MNEMONIC", this);
   
   addMenuItem = "MENU_ITEM_AUTO_CONFIG";
   addMenuItemAccessString = "MENU_ITEM_AUTO_CONFIG_MNEMONIC";
   addMenuItemActionCommand = "automaticConfiguration";
   m_MenuItemAutomaticConfigure = 
      addSubMenuItem (m_MenuConfiguration, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);

   // The separator goes inside the Configuration submenu, between Automatic and Save; the one at
   // the end of the block goes on the top-level menu.
   m_MenuConfiguration.addSeparator();

   addMenuItem = "MENU_ITEM_SAVE_CONFIG";
   addMenuItemAccessString = "MENU_ITEM_SAVE_CONFIG_MNEMONIC";
   addMenuItemActionCommand = "saveConfiguration";
   m_MenuItemSaveConfiguration = 
      addSubMenuItem (m_MenuConfiguration, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addSeparator();

   // Premium Features Menu
   m_MenuPremiumFeatures = addBaseSubMenu("MENU_PREMIUM_FEATURES", "MENU_PREMIUM_FEATURES_MNEMONIC", this);
   // Premium items are shown in the order Enable, Disable, List, Feature Pack, but their enable
   // bits are 5, 6, 7 and 25, so menu position and bit number do not line up.
   addMenuItem = "MENU_ITEM_PREMIUM_ENABLE";
   addMenuItemAccessString = "MENU_ITEM_PREMIUM_ENABLE_MNEMONIC";
   addMenuItemActionCommand = "enablePremiumFeatures";
   m_MenuItemEnablePremFeatures = 
      addSubMenuItem (m_MenuPremiumFeatures, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addMenuItem = "MENU_ITEM_PREMIUM_DISABLE";
   addMenuItemAccessString = "MENU_ITEM_PREMIUM_DISABLE_MNEMONIC";
   addMenuItemActionCommand = "disablePremiumFeatures";
   m_MenuItemDisablePremFeatures = 
      addSubMenuItem (m_MenuPremiumFeatures, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addMenuItem = "MENU_ITEM_PREMIUM_LIST";
   addMenuItemAccessString = "MENU_ITEM_PREMIUM_LIST_MNEMONIC";
   addMenuItemActionCommand = "listPremiumFeatures";
   m_MenuItemListPremFeatures = 
      addSubMenuItem (m_MenuPremiumFeatures, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);

   addMenuItem = "MENU_ITEM_ENABLE_FEATURE_PACK";
   addMenuItemAccessString = "MENU_ITEM_ENABLE_FEATURE_PACK_MNEMONIC";
   addMenuItemActionCommand = "enableFeatureBundle";
   m_MenuItemEnableFeaturePack = 
      addSubMenuItem (m_MenuPremiumFeatures, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);

   // Remote Volume Mirroring
   m_MenuRemoteVolumeMirror = addBaseSubMenu("MENU_REMOTE_MIRRORING", "MENU_REMOTE_MIRRORING_MNEMONIC", this);
   // Activate and deactivate carry different action-command forms, "activateMirroring" and
   // "startDeactivateMirroring"; the handler must match these exact strings.
   addMenuItem = "MENU_ITEM_REMOTE_MIRRORING_ACTIVATE";
   addMenuItemAccessString = "MENU_ITEM_REMOTE_MIRRORING_ACTIVATE_MNEMONIC";
   addMenuItemActionCommand = "activateMirroring";
   m_MenuItemActivateRVM = 
      addSubMenuItem (m_MenuRemoteVolumeMirror, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   
   addMenuItem = "MENU_ITEM_REMOTE_MIRRORING_DEACTIVATE";
   addMenuItemAccessString = "MENU_ITEM_REMOTE_MIRRORING_DEACTIVATE_MNEMONIC";
   addMenuItemActionCommand = "startDeactivateMirroring";
   m_MenuItemDeactivateRVM = 
      addSubMenuItem (m_MenuRemoteVolumeMirror, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addSeparator();

   // Recovery Guru
   addMenuItem = "MENU_ITEM_RECOVER_SA";
   // Recovery Guru and Performance Monitor use addMenuItem, so they sit directly on the top-level
   // menu, each followed by its own separator.
   addMenuItemAccessString = "MENU_ITEM_RECOVER_SA_MNEMONIC";
   addMenuItemActionCommand = "startRecoveryGuru";
   m_MenuItemRecoveryGuru = 
      addMenuItem (addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addSeparator();

   // Performance Monitor
   addMenuItem = "MENU_ITEM_PERF_MON";
   addMenuItemAccessString = "MENU_ITEM_PERF_MON_MNEMONIC";
   addMenuItemActionCommand = "startPerformanceMonitor";
   m_MenuItemPerformanceMonitor = 
      addMenuItem (addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addSeparator ();
   
   // Change Menu
   m_MenuChange = addBaseSubMenu("MENU_ROOT_CHANGE", "MENU_ROOT_CHANGE_MNEMONIC", this);
   
   // Change items are added in the order Battery, Cache, Host Type, Failover, Media Scan, Tray ID,
   // Tray Order, which differs from the order of the field declarations.
   addMenuItem = "MENU_ITEM_BATTERY_SETTINGS";
   addMenuItemAccessString = "MENU_ITEM_BATTERY_SETTINGS_MNEMONIC";
   addMenuItemActionCommand = "changeBatterySettings";
   m_MenuItemBatterySettings = 
      addSubMenuItem (m_MenuChange, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addMenuItem = "MENU_ITEM_CACHE_SETTINGS";
   addMenuItemAccessString = "MENU_ITEM_CACHE_SETTINGS_MNEMONIC";
   addMenuItemActionCommand = "changeCacheSettings";
   m_MenuItemCacheSettings = 
       addSubMenuItem (m_MenuChange, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   
   addMenuItem = "MENU_ITEM_STORAGE_ARRAY_HOST_TYPE";
   addMenuItemAccessString = "MENU_ITEM_STORAGE_ARRAY_HOST_TYPE_MNEMONIC";
   addMenuItemActionCommand = "setDefaultHostOSType";
   m_MenuItemDefaultHostType = 
      addSubMenuItem (m_MenuChange, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addMenuItem = "MENU_ITEM_FAILOVER_ALERT_DELAY";
   addMenuItemAccessString = "MENU_ITEM_FAILOVER_ALERT_DELAY_MNEMONIC";
   addMenuItemActionCommand = "changeFailoverAlertDelay";
   m_MenuItemFailoverAlertDelay = 
      addSubMenuItem (m_MenuChange, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addMenuItem = "MENU_ITEM_MEDIA_SCAN";
   addMenuItemAccessString = "MENU_ITEM_MEDIA_SCAN_MNEMONIC";
   addMenuItemActionCommand = "changeMediaScanSettings";
   m_MenuItemMediaScanSettings = 
      addSubMenuItem (m_MenuChange, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addMenuItem = "MENU_ITEM_CHANGE_CONTROLLER_TRAY_ID";
   addMenuItemAccessString = "MENU_ITEM_CHANGE_CONTROLLER_TRAY_ID_MNEMONIC";
   addMenuItemActionCommand = "changeTrayId";
   m_MenuItemChangeControllerTrayID = 
      addSubMenuItem (m_MenuChange, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addMenuItem = "MENU_ITEM_TRAY_ORDER";
   addMenuItemAccessString = "MENU_ITEM_TRAY_ORDER_MNEMONIC";
   addMenuItemActionCommand = "setTrayOrder";
   m_MenuItemTrayOrder = 
      addSubMenuItem (m_MenuChange, addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addSeparator ();      
   
   // Set Controller Clocks
   addMenuItem = "MENU_ITEM_SET_CLOCK";
   addMenuItemAccessString = "MENU_ITEM_SET_CLOCK_MNEMONIC";
   // The only item routed to m_ControllerMenuHandler; its enable state comes from
   // m_ControllerLogic rather than m_StorageArrayLogic.
   addMenuItemActionCommand = "setControllerClocks";
   m_MenuItemSetControllerClocks = 
      addMenuItem (addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_ControllerMenuHandler);
   addSeparator ();
   
   // Manage Alarm
   addMenuItem = "MENU_ITEM_MANAGE_ALARM";
   // Manage Alarm, Rename, Password and Exit each sit directly on the top-level menu, separated
   // from one another.
   addMenuItemAccessString = "MENU_ITEM_MANAGE_ALARM_MNEMONIC";
   addMenuItemActionCommand = "manageAlarm";
   m_MenuItemManageAlarm = 
      addMenuItem (addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addSeparator ();      
   
   // Rename
   addMenuItem = "MENU_ITEM_RENAME_ARRAY";
   addMenuItemAccessString = "MENU_ITEM_RENAME_ARRAY_MNEMONIC";
   addMenuItemActionCommand = "renameStorageArray";
   m_MenuItemRename = 
      addMenuItem (addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
   addSeparator ();
   
   // Change Password
   addMenuItem = "MENU_ITEM_PASSWORD";
   addMenuItemAccessString = "MENU_ITEM_PASSWORD_MNEMONIC";
   addMenuItemActionCommand = "changePassword";
   m_MenuItemPassword = 
      addMenuItem (addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);   
   addSeparator ();
   
   // Exit
   addMenuItem = "MENU_ITEM_EXIT";
   addMenuItemAccessString = "MENU_ITEM_EXIT_MNEMONIC";
   // Exit has no separator after it and stays the last item on the menu.
   addMenuItemActionCommand = "exitAMW";
   m_MenuItemExit = 
      addMenuItem (addMenuItem, addMenuItemAccessString, addMenuItemActionCommand, m_StorageArrayMenuHandler);
}

////////////////////////////////////////////////////////////////////////
/* 
  initialize the popup menu  (if there is one)
 */
protected BaseMenu initializePopupMenu()
{
   // The no-argument constructor skips super's label setup and initMenus, so every field of the
   // popup starts null until it is copied below.
   StorageArrayMenu popupMenu = new StorageArrayMenu();
   
   // The popup must share this menu's redirector so its item actions are dispatched the same way.
   popupMenu.setActionHandlerRedirector( this.getActionHandlerRedirector() );
   
   // share this menu's handlers and logic with the popup
   popupMenu.m_StorageArrayMenuHandler = m_StorageArrayMenuHandler;
   // The handlers must be copied before createMenuItems runs, because each item is wired to the
   // handler field's value at creation; the facade, parent and help broker are not copied.
   popupMenu.m_ControllerMenuHandler = m_ControllerMenuHandler;
   popupMenu.m_VolumeMenuHandler = m_VolumeMenuHandler;
   popupMenu.m_ControllerLogic = m_ControllerLogic;
   popupMenu.m_StorageArrayLogic = m_StorageArrayLogic;
   popupMenu.m_ViewMenuHandler = m_ViewMenuHandler;
   popupMenu.m_VolumeLogic = m_VolumeLogic;
   // Builds the full item set on the popup, so the popup matches the main menu plus the
   // copy-manager item added next.
   popupMenu.createMenuItems();
   
   // copy manager
   popupMenu.m_MenuItemCopyManager = popupMenu.insertMenuItem( 
      "MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
      "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
      m_VolumeMenuHandler,
      "startCopyManagerFrame",
      0);
   // The copy manager sits at index 0 and this separator at index 1, so every item from
   // createMenuItems moves down two positions.
   popupMenu.insertSeparator(1);

   // Returns the new instance; it shares the handler and logic objects with this menu but has its
   // own items.
   return popupMenu;
   
} // initializePopupMenu

////////////////////////////////////////////////////////////////////////
protected String getString (String foo)
{
   // Both lookups go through Resource, the same source the constructor uses for the menu label.
   return Resource.getString(foo);
}

////////////////////////////////////////////////////////////////////////
protected char getChar (String foo)
{
   // Returns the mnemonic char for a key, matching the getChar call passed to super.
   return Resource.getChar(foo);
}

////////////////////////////////////////////////////////////////////////
/* 
  enable or disable menu items based on the current selection object
 */
protected void enableDisableMenuItems(){
    // Stays null unless a controller is selected, so the two logic objects below get a null
    // controller for any other selection type.
    ControllerInfo selectedControllerInfo=null;

    // The selection comes from the storage-array handler even when the popup is asking, since the
    // popup holds the same handler instance.
    SelectionEvent selection = (SelectionEvent)
        m_StorageArrayMenuHandler.getCurrentSelectionEvent();
    
    // With no selection, the method returns without changing anything, so every item keeps its
    // previous enabled state.
    if(selection==null){
        return;
    }
    
    // Only type 4, a controller, gets special handling; for example, a type of 2 falls through and
    // selectedControllerInfo stays null.
    switch(selection.getSelectionType()){
        case 4: // a controller is selected
            selectedControllerInfo = selection.getController();
        break;
    }

    // Each getBitSet recomputes its bits from the current selection and must come before any
    // getBit; controller and storage-array logic take the controller, while volume logic takes the
    // whole selection.
    m_ControllerLogic.getBitSet( selectedControllerInfo );
    m_StorageArrayLogic.getBitSet( selectedControllerInfo );
    m_VolumeLogic.getBitSet(selection);
    
    // Each item reads exactly one bit, for example View Profile bit 0 and the three tray views
    // bits 22 to 24; Connections is never updated here.
    m_MenuItemViewProfile.
        setEnabled(m_StorageArrayLogic.getBit( 0 ));
    m_MenuItemViewControllerTray.
        setEnabled(m_StorageArrayLogic.getBit( 22 ));
    m_MenuItemViewComboTray.
        setEnabled(m_StorageArrayLogic.getBit( 23 ));    
    m_MenuItemViewDriveTray.
        setEnabled(m_StorageArrayLogic.getBit( 24 ));    
    m_MenuItemLocateStorageArray.
        setEnabled(m_StorageArrayLogic.getBit( 1 ));
    m_MenuItemStopAllIndications.
        setEnabled(m_StorageArrayLogic.getBit( 2 ));
    m_MenuItemAutomaticConfigure.
        setEnabled(m_StorageArrayLogic.getBit( 3 ));
    m_MenuItemSaveConfiguration.
        setEnabled(m_StorageArrayLogic.getBit( 4 ));
    m_MenuItemEnablePremFeatures.
        setEnabled(m_StorageArrayLogic.getBit( 5 ));
    m_MenuItemDisablePremFeatures.
        setEnabled(m_StorageArrayLogic.getBit( 6 ));
    m_MenuItemListPremFeatures.
        setEnabled(m_StorageArrayLogic.getBit( 7 ));
    m_MenuItemEnableFeaturePack.
        setEnabled(m_StorageArrayLogic.getBit( 25 ));
    m_MenuItemActivateRVM.
        setEnabled(m_StorageArrayLogic.getBit( 8 ));
    m_MenuItemDeactivateRVM.
        setEnabled(m_StorageArrayLogic.getBit( 9 ));    
    m_MenuItemRecoveryGuru.
        setEnabled(m_StorageArrayLogic.getBit( 10 ));
    m_MenuItemPassword.
        setEnabled(m_StorageArrayLogic.getBit( 12 ));
    // Default Host Type reads bit 1, the same bit as Locate Storage Array, so those two items are
    // always enabled or disabled together.
    m_MenuItemDefaultHostType.
        setEnabled(m_StorageArrayLogic.getBit( 1 ));
    m_MenuItemTrayOrder.
        setEnabled(m_StorageArrayLogic.getBit( 14 ));
    m_MenuItemCacheSettings.
        setEnabled(m_StorageArrayLogic.getBit( 15 ));
    m_MenuItemMediaScanSettings.
        setEnabled(m_StorageArrayLogic.getBit( 16 ));
    m_MenuItemFailoverAlertDelay.
        setEnabled(m_StorageArrayLogic.getBit( 17 ));
    m_MenuItemChangeControllerTrayID.
        setEnabled(m_StorageArrayLogic.getBit( 20 ));
    // Bit 20 here comes from the controller logic, so it is independent of storage-array bit 20
    // that drives Change Controller Tray ID above.
    m_MenuItemSetControllerClocks.
        setEnabled(m_ControllerLogic.getBit( 20 ));
    m_MenuItemManageAlarm.
        setEnabled(m_StorageArrayLogic.getBit( 21 ));    
    m_MenuItemRename.
        setEnabled(m_StorageArrayLogic.getBit( 18 ));
    // Exit reads storage-array bit 19; Battery Settings, set next, reads bit 26.
    m_MenuItemExit.
        setEnabled(m_StorageArrayLogic.getBit( 19 ));    
    
    /* set the battery settings menu item */
    m_MenuItemBatterySettings.
       setEnabled(m_StorageArrayLogic.getBit( 26 ));    

    // if this is a pop up menu, do the copy manager also
    if( isPopupMenu() ){
       // Copy Manager reads bit 19 from the volume logic, which is a different bit set from the
       // storage-array bit 19 used for Exit.
       m_MenuItemCopyManager.setEnabled( m_VolumeLogic.getBit( 19 ) );
    }
    
} // enableDisableMenuItems

////////////////////////////////////////////////////////////////////////
// END OF FILE
////////////////////////////////////////////////////////////////////////
} // end StorageArrayMenu
