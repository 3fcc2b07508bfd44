/*
 * Builds the storage array menu and its submenus, binding each item through the action handler
 * redirector to a named method on one of four menu handlers. It also refreshes which items are
 * enabled, visible and checked from the current selection. The full constructor keeps the frame,
 * facade and help broker, and its initMenus call builds the menu. A popup copy reuses this menu's
 * handlers, logic objects and facade. On each refresh, enableDisableMenuItems asks three
 * enable/disable logic objects to compute bit sets for the selection, then maps fixed bit indexes
 * onto items.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.GlobalFeatureState;

import javax.help.HelpBroker;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import zaltevo.v1153api1.symbol.TrayType;

public class StorageArrayMenu extends zaltevo.shared.BaseMenu
{
   // Variables
   protected StorageArrayMenuHandler m_StorageArrayMenuHandler;
   /**
    * Handlers receive the menu actions; the same instances are shared with the popup copy made by
    * initializePopupMenu.
    */
   protected ControllerMenuHandler   m_ControllerMenuHandler;
   protected ViewMenuHandler         m_ViewMenuHandler;
   protected VolumeMenuHandler       m_VolumeMenuHandler;
    
   /**
    * Each logic object fills a bit set from the current selection, and enableDisableMenuItems
    * reads it bit by bit.
    */
   protected StorageArrayEnableDisableLogic m_StorageArrayLogic;
   protected ControllerEnableDisableLogic   m_ControllerLogic;
   protected VolumeEnableDisableLogic       m_VolumeLogic;
   
   protected StorageArrayFacade           m_Facade;
   protected HelpBroker                   m_HelpBroker;   
   protected JFrame                       m_Parent;


   /**
    * Submenus are kept in fields so their enabled state or visibility can be set on refresh;
    * m_MenuRemoteVolumeMirror and m_MenuISCSI stay null when createMenuItems skips them.
    */
   BaseMenu m_MenuView;
   BaseMenu m_MenuLocate;
   BaseMenu m_MenuConfiguration;
   BaseMenu m_MenuRemoteVolumeMirror;
   BaseMenu m_MenuISCSI;
   BaseMenu m_MenuDriveSecurity;
   BaseMenu m_MenuChange;
   BaseMenu m_MenuViewTrayComponents;
   BaseMenu m_MenuSecurityKeyManagement;
   BaseMenu m_MenuItemPerformanceMonitor;
   
   JMenuItem m_MenuPremiumFeatures;
   // View Menu
   JMenuItem m_MenuItemViewProfile;
   JMenuItem m_MenuItemViewControllerTray;
   JMenuItem m_MenuItemViewComboTray;
   JMenuItem m_MenuItemViewDriveTray;
   JMenuItem m_MenuItemViewConnections;
   JMenuItem m_LongRunningOperations;

   // Locate Menu
   JMenuItem m_MenuItemLocateStorageArray;
   JMenuItem m_MenuItemStopAllIndications;
   
   // Configure Menu
   JMenuItem m_MenuItemAutomaticConfigure;
   JMenuItem m_MenuItemSaveConfiguration;
   
   // Remote Volume Mirroring
   JMenuItem m_MenuItemActivateRVM;
   JMenuItem m_MenuItemDeactivateRVM; 
   
   // Security key
   JCheckBoxMenuItem m_MenuItemExternalKMS;
   JCheckBoxMenuItem m_MenuItemLocalKMS;
   JCheckBoxMenuItem m_MenuItemCreateSecurityKey;
   JMenuItem m_MenuItemChangeSecurityKey;
   JMenuItem m_MenuItemSaveSecurityKey;
   
   // iSCSI
   JMenuItem m_MenuItemISCSISettings;
   JMenuItem m_MenuItemISCSIHostPorts;
   JMenuItem m_MenuItemISCSIStatistics;
   JMenuItem m_MenuItemISCSIEndSessions;
   
   //Drive Security
   JMenuItem m_MenuItemUnlockDrives;
   JMenuItem m_MenuItemValidateSecurityKey;
   
   // Recovery Guru
   JMenuItem m_MenuItemRecoveryGuru;

   // Performance Monitor
   JMenuItem m_MenuItemPerfMonTextView;
   JMenuItem m_MenuItemPerfMonGraphicalView;
   
   // Change Menu
   JMenuItem m_MenuItemPassword;
   JMenuItem m_MenuItemDefaultHostType;
   JMenuItem m_MenuItemTrayOrder;
   JMenuItem m_MenuItemCacheSettings;
   JMenuItem m_MenuItemBatterySettings;
   JMenuItem m_MenuItemFailoverAlertDelay;
   JMenuItem m_MenuItemAMWIdleTimeOut;
   /**
    * Stays null unless the STRONG_PASSWORD flag is on and the DATA_RETENTION flag is off when
    * items are built.
    */
   JMenuItem m_MenuItemChangeControllerTrayID;

    // Set controller clock
   JMenuItem m_MenuItemSetControllerClocks;
   JMenuItem m_MenuItemManageAlarm;
   // Rename
   JMenuItem m_MenuItemRename;

   // Exit Menu
   JMenuItem m_MenuItemExit;
   
   //Popup only
   JMenuItem m_MenuItemCopyManager;
   
   /**
    * Stays null unless the first tray is one of the two tray types tested in createMenuItems.
    */
   JMenuItem m_MenuItemChangeTrayTags;
   
   /**
    * Also holds a detached JMenuItem when the topology flag is off, so the field is never null
    * after createMenuItems.
    */
   JMenuItem m_MenuItemViewUnassociatedHostPortIdentifiers;
   
   /**
    * Kept in a field so it can be shown and hidden together with the security key management
    * submenu.
    */
   JSeparator m_MenuSecurityKeyManagementSeparator;
   
   /**
    * Constructor for Popup menu
    */
   public StorageArrayMenu()
   {

   }
    
   /**
    * Constructor 
    */ 
   public StorageArrayMenu(ActionHandlerRedirector redirector, JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
   {
      // The title and mnemonic come from the Resource bundle; the facade, parent and help broker
      // are stored before initMenus, since the handlers need them.
      super(redirector, Resource.getString( "MENU_STORAGE_ARRAY" ), Resource.getChar( "MENU_STORAGE_ARRAY_MNEMONIC" ) );
      m_Facade   = storageArrayFacade;
      m_Parent   = parent;
      m_HelpBroker = helpBroker;
      initMenus();
   }
   
   /**
    * ViewMenuHandler and VolumeMenuHandler cast m_Parent to MainFrame, so the parent frame must be
    * a MainFrame, or a ClassCastException is thrown here. The handlers must exist before
    * createMenuItems, which passes them to every item.
    */
   protected void initializeMenuHandlers()
   {
      m_ControllerMenuHandler = new ControllerMenuHandler( m_Parent, m_Facade, m_HelpBroker );
      m_ViewMenuHandler       = new ViewMenuHandler((MainFrame)m_Parent, m_Facade, m_HelpBroker); 
      m_StorageArrayMenuHandler = new StorageArrayMenuHandler(m_Parent, m_Facade, m_HelpBroker);
      m_VolumeMenuHandler = new VolumeMenuHandler((MainFrame) m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector());
      addMenuHandler( m_StorageArrayMenuHandler );
      addMenuHandler( m_ControllerMenuHandler );
      addMenuHandler( m_ViewMenuHandler );
      addMenuHandler( m_VolumeMenuHandler );
      m_StorageArrayLogic = new StorageArrayEnableDisableLogic( m_Facade );
      m_ControllerLogic   = new ControllerEnableDisableLogic( m_Facade );
      m_VolumeLogic = new VolumeEnableDisableLogic( m_Facade );
   }
   
   protected void createMenuItems()
   {
        // Fetched once and used for the tray check under the Change submenu; other tests call
        // getStorageArrayInfo again.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        
      // Create all the submenus
      m_MenuView                 = addBaseSubMenu( "VIEW", "VIEW_MNEMONIC", this );
      {
         // View menu
         m_MenuItemViewProfile        = addSubMenuItem(m_MenuView, "MENU_ITEM_SA_VIEW_PROFILE", "MENU_ITEM_SA_VIEW_PROFILE_MNEMONIC", "viewProfile", m_ViewMenuHandler);
         m_LongRunningOperations      = addSubMenuItem(m_MenuView, "MENU_ITEM_LONG_RUN_OPERATIONS", "MENU_ITEM_LONG_RUN_OPERATIONS_MNEMONIC", "longRunningOperations", m_ViewMenuHandler);
         m_MenuViewTrayComponents = m_MenuView.addBaseSubMenu( "MENU_ITEM_SA_VIEW_TRAY_COMPONENTS", "MENU_ITEM_SA_VIEW_TRAY_COMPONENTS_MNEMONIC", this );
            m_MenuItemViewControllerTray = addSubMenuItem(m_MenuViewTrayComponents, "MENU_ITEM_TRAY_COMPONENTS_CONTROLLER", "MENU_ITEM_TRAY_COMPONENTS_CONTROLLER_MNEMONIC", "viewControllerTray", m_ViewMenuHandler);
            m_MenuItemViewComboTray      = addSubMenuItem(m_MenuViewTrayComponents, "MENU_ITEM_TRAY_COMPONENTS_COMBO", "MENU_ITEM_TRAY_COMPONENTS_COMBO_MNEMONIC", "viewComboTray", m_ViewMenuHandler);
            m_MenuItemViewDriveTray      = addSubMenuItem(m_MenuViewTrayComponents, "MENU_ITEM_TRAY_COMPONENTS_DRIVE", "MENU_ITEM_TRAY_COMPONENTS_DRIVE_MNEMONIC", "viewDriveTray", m_ViewMenuHandler);
         m_MenuItemViewConnections    = addSubMenuItem(m_MenuView, "MENU_ITEM_SA_VIEW_CONNECTIONS", "MENU_ITEM_SA_VIEW_CONNECTIONS_MNEMONIC", "viewConnections", m_ViewMenuHandler);
         // With the topology flag off, the item and its separator are not added, and a detached
         // placeholder is stored instead.
         if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR))
         {
             m_MenuView.addSeparator();
             m_MenuItemViewUnassociatedHostPortIdentifiers = 
                  addSubMenuItem(m_MenuView,"MENU_ITEM_SA_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS",
                  "MENU_ITEM_SA_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS_MNEMONIC",
                  "viewUnassociatedHostPortIdentifiers",
                  m_StorageArrayMenuHandler);
         }
         else m_MenuItemViewUnassociatedHostPortIdentifiers = new JMenuItem();
      }

      addSeparator();

      m_MenuLocate               = addBaseSubMenu( "LOCATE", "LOCATE_MNEMONIC", this );
      {
         // Locate menu
         m_MenuItemLocateStorageArray = addSubMenuItem(m_MenuLocate, "MENU_ITEM_STORAGE_ARRAY", "MENU_ITEM_STORAGE_ARRAY_MNEMONIC", "locateStorageArray", m_StorageArrayMenuHandler);
         m_MenuItemStopAllIndications = addSubMenuItem(m_MenuLocate, "MENU_ITEM_STOP_LOCATE", "MENU_ITEM_STOP_LOCATE_MNEMONIC", "stopAllIndications", m_StorageArrayMenuHandler);
      }    

      addSeparator();

      m_MenuConfiguration        = addBaseSubMenu( "MENU_CONFIGURE", "MENU_CONFIGURE_MNEMONIC", this );
      {
         // Configuration menu
         m_MenuItemAutomaticConfigure = addSubMenuItem(m_MenuConfiguration, "MENU_ITEM_AUTO_CONFIG", "MENU_ITEM_AUTO_CONFIG_MNEMONIC", "automaticConfiguration", m_StorageArrayMenuHandler);
         m_MenuConfiguration.addSeparator();
         m_MenuItemSaveConfiguration  = addSubMenuItem(m_MenuConfiguration, "MENU_ITEM_SAVE_CONFIG", "MENU_ITEM_SAVE_CONFIG_MNEMONIC", "saveConfiguration", m_StorageArrayMenuHandler);
      }

      addSeparator();
      
      m_MenuPremiumFeatures      = addMenuItem( "MENU_PREMIUM_FEATURES", "MENU_PREMIUM_FEATURES_MNEMONIC", "changePremiumFeatures", m_StorageArrayMenuHandler );

      // Mirroring items exist only when this is not the Mercury manager variation, or when the
      // array has a Falconhead controller; enableDisableMenuItems repeats this exact test before
      // touching these fields, so the two conditions must stay the same.
      if( ! VariationFactory.isMercuryManager() || SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo())
      )
      {
          m_MenuRemoteVolumeMirror = addBaseSubMenu( "MENU_REMOTE_MIRRORING", "MENU_REMOTE_MIRRORING_MNEMONIC", this );
          {
            // RVM menu
            m_MenuItemActivateRVM   = addSubMenuItem(m_MenuRemoteVolumeMirror,"MENU_ITEM_REMOTE_MIRRORING_ACTIVATE","MENU_ITEM_REMOTE_MIRRORING_ACTIVATE_MNEMONIC","activateMirroring", m_StorageArrayMenuHandler);
                     
            m_MenuItemDeactivateRVM = addSubMenuItem(m_MenuRemoteVolumeMirror,"MENU_ITEM_REMOTE_MIRRORING_DEACTIVATE","MENU_ITEM_REMOTE_MIRRORING_DEACTIVATE_MNEMONIC","startDeactivateMirroring", m_StorageArrayMenuHandler);
         }
     }
      
      // The iSCSI submenu is built only when the array reports iSCSI support;
      // enableDisableMenuItems never refers to its items.
      if( m_Facade.getStorageArrayInfo().isISCSISupported() )
      {
         m_MenuISCSI = addBaseSubMenu("MENU_ISCSI", "MENU_ISCSI_MNEMONIC", this);
         {
            // iSCSI Menu
            m_MenuItemISCSISettings = addSubMenuItem(m_MenuISCSI, "MENU_ISCSI_MANAGE_SETTINGS", "MENU_ISCSI_MANAGE_SETTINGS_MNEMONIC", "manageISCSISettings", m_StorageArrayMenuHandler);
            m_MenuItemISCSIHostPorts = addSubMenuItem(m_MenuISCSI, "MENU_ISCSI_CONFIG_HOST_PORTS", "MENU_ISCSI_CONFIG_HOST_PORTS_MNEMONIC", "configureISCSIHostPortIDs", m_StorageArrayMenuHandler); 
            
            m_MenuISCSI.addSeparator();
            
            m_MenuItemISCSISettings = addSubMenuItem(m_MenuISCSI, "MENU_ISCSI_STATISTICS", "MENU_ISCSI_STATISTICS_MNEMONIC", "iSCSIStatistics", m_StorageArrayMenuHandler);
            m_MenuItemISCSIEndSessions = addSubMenuItem(m_MenuISCSI, "MENU_ISCSI_END_SESSIONS", "MENU_ISCSI_END_SESSIONS_MNEMONIC", "iSCSIEndSessions", m_StorageArrayMenuHandler);
            
         }
      }
      // Always built; whether it is shown is decided on each refresh from the drive security
      // feature and the drives' FDE state.
      m_MenuDriveSecurity = addBaseSubMenu("MENU_DRIVE_SECURITY", "MENU_DRIVE_SECURITY_MNEMONIC", this);
      {
         // Drive Security Menu
         
         // Security key management
         m_MenuSecurityKeyManagement = m_MenuDriveSecurity.addBaseSubMenu("MENU_SECURITY_KEY_MANAGEMNET","MENU_SECURITY_KEY_MANAGEMNET_MNEMONIC",this);
         {
            // Check box items start with no chosen state;
            // their state is set in enableDisableMenuItems.
            
            // External Key Manager Menu Item
            m_MenuItemExternalKMS = new JCheckBoxMenuItem(getString("MENU_ITEM_EXTERNAL_KMS"));
            m_MenuItemExternalKMS.setMnemonic(getChar("MENU_ITEM_EXTERNAL_KMS_MNEMONIC"));
            m_MenuSecurityKeyManagement.add(m_MenuItemExternalKMS);
            // Check-box items are created by hand and registered directly with the redirector.
            // Choosing the local key manager item calls disableSecurityExternalKMS.
            getActionHandlerRedirector().registerMenuItemHandler(m_MenuItemExternalKMS, m_StorageArrayMenuHandler, "enableSecurityExternalKMS");

            // Local Key Manager Menu Item
            m_MenuItemLocalKMS = new JCheckBoxMenuItem(getString("MENU_ITEM_LOCAL_KMS"));
            m_MenuItemLocalKMS.setMnemonic(getChar("MENU_ITEM_LOCAL_KMS_MNEMONIC"));
            m_MenuSecurityKeyManagement.add(m_MenuItemLocalKMS);
            getActionHandlerRedirector().registerMenuItemHandler(m_MenuItemLocalKMS, m_StorageArrayMenuHandler, "disableSecurityExternalKMS");
         }
         m_MenuSecurityKeyManagementSeparator = new JSeparator();
         m_MenuDriveSecurity.add(m_MenuSecurityKeyManagementSeparator);

         // A check box rather than a plain item, so it can show a tick when key creation is not
         // available (see enableDisableMenuItems).
         m_MenuItemCreateSecurityKey = new JCheckBoxMenuItem( getString("MENU_ITEM_CREATE_SECURITY_KEY" ));
         m_MenuItemCreateSecurityKey.setMnemonic( getChar( "MENU_ITEM_CREATE_SECURITY_KEY_MNEMONIC") );
         m_MenuDriveSecurity.add(m_MenuItemCreateSecurityKey);
         getActionHandlerRedirector().registerMenuItemHandler(m_MenuItemCreateSecurityKey, m_StorageArrayMenuHandler, "createSecurityKey");
                  
         m_MenuItemChangeSecurityKey = addSubMenuItem(m_MenuDriveSecurity,"MENU_ITEM_CHANGE_SECURITY_KEY","MENU_ITEM_CHANGE_SECURITY_KEY_MNEMONIC","changeSecurityKey",m_StorageArrayMenuHandler);
         
         m_MenuItemSaveSecurityKey = addSubMenuItem(m_MenuDriveSecurity,"MENU_ITEM_SAVE_SECURITY_KEY","MENU_ITEM_SAVE_SECURITY_KEY_MNEMONIC","saveSecurityKey",m_StorageArrayMenuHandler);
         
         m_MenuItemValidateSecurityKey = addSubMenuItem(m_MenuDriveSecurity, "MENU_ITEM_VALIDATE_KEY", "MENU_ITEM_VALIDATE_KEY_MNEMONIC", "validateLockKey", m_StorageArrayMenuHandler ) ;
         m_MenuDriveSecurity.addSeparator();
         m_MenuItemUnlockDrives = addSubMenuItem(m_MenuDriveSecurity,"MENU_ITEM_UNLOCK_DRIVES","MENU_ITEM_UNLOCK_DRIVES_MNEMONIC","unlockDrives",m_StorageArrayMenuHandler);
         
      }      
    
      addSeparator();

      // Recovery Guru
      m_MenuItemRecoveryGuru	 = addMenuItem( "MENU_ITEM_RECOVER_SA", "MENU_ITEM_RECOVER_SA_MNEMONIC", "startRecoveryGuru", m_StorageArrayMenuHandler );
      
      addSeparator();

      // Performance Monitor
      m_MenuItemPerformanceMonitor = addBaseSubMenu( "MENU_ITEM_PERF_MON", "MENU_ITEM_PERF_MON_MNEMONIC", this );
      {
         // Performance Monitor 
         m_MenuItemPerfMonTextView  = addSubMenuItem(m_MenuItemPerformanceMonitor, "MENU_ITEM_TEXT_VIEW", "MENU_ITEM_TEXT_VIEW_MNEMONIC", "startPerformanceMonitor", m_StorageArrayMenuHandler);
         m_MenuItemPerfMonGraphicalView = addSubMenuItem(m_MenuItemPerformanceMonitor, "MENU_ITEM_GRAPHICAL_VIEW", "MENU_ITEM_GRAPHICAL_VIEW_MNEMONIC", "startGraphicalPerfMon", m_StorageArrayMenuHandler);
      }

      addSeparator();

      // Change 
      m_MenuChange               = addBaseSubMenu( "MENU_ROOT_CHANGE", "MENU_ROOT_CHANGE_MNEMONIC", this );
      {
         // Change menu
         m_MenuItemBatterySettings = addSubMenuItem(m_MenuChange, "MENU_ITEM_BATTERY_SETTINGS", "MENU_ITEM_BATTERY_SETTINGS_MNEMONIC", "changeBatterySettings", m_StorageArrayMenuHandler); 
         m_MenuItemCacheSettings = addSubMenuItem(m_MenuChange, "MENU_ITEM_CACHE_SETTINGS", "MENU_ITEM_CACHE_SETTINGS_MNEMONIC", "changeCacheSettings", m_StorageArrayMenuHandler); 
         m_MenuItemDefaultHostType = addSubMenuItem(m_MenuChange, "MENU_ITEM_STORAGE_ARRAY_HOST_TYPE", "MENU_ITEM_STORAGE_ARRAY_HOST_TYPE_MNEMONIC", "setDefaultHostOSType", m_StorageArrayMenuHandler);
         m_MenuItemFailoverAlertDelay = addSubMenuItem(m_MenuChange, "MENU_ITEM_FAILOVER_ALERT_DELAY", "MENU_ITEM_FAILOVER_ALERT_DELAY_MNEMONIC", "changeFailoverAlertDelay", m_StorageArrayMenuHandler);
         if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) &&
             !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
         {
            m_MenuItemAMWIdleTimeOut = addSubMenuItem(m_MenuChange, "MENU_ITEM_AMW_IDLE_TIME_OUT_SETTING", "MENU_ITEM_AMW_IDLE_TIME_OUT_SETTING_MNEMONIC", "changeAMWIdleTimeOutSetting", m_StorageArrayMenuHandler);
         }
         m_MenuItemChangeControllerTrayID = addSubMenuItem(m_MenuChange, "MENU_ITEM_CHANGE_CONTROLLER_TRAY_ID", "MENU_ITEM_CHANGE_CONTROLLER_TRAY_ID_MNEMONIC", "changeTrayId", m_StorageArrayMenuHandler);
         m_MenuItemTrayOrder = addSubMenuItem(m_MenuChange, "MENU_ITEM_TRAY_ORDER", "MENU_ITEM_TRAY_ORDER_MNEMONIC", "setTrayOrder", m_StorageArrayMenuHandler);
         // An empty tray array skips the tag item, and only the first tray's type is tested.
         TrayInfo[] trayInfos = storageArrayInfo.getTrayInfos();
         if(trayInfos.length>0 && (trayInfos[0].getType().getValue() == TrayType.TRAY_TYPE_MD1000 || trayInfos[0].getType().getValue()== TrayType.TRAY_TYPE_MD3000) )
         {
        	 m_MenuItemChangeTrayTags = addSubMenuItem(m_MenuChange, "MENU_ITEM_TRAY_TAGS", "MENU_ITEM_TRAY_TAGS_MNEMONIC", "changeTrayTags", m_StorageArrayMenuHandler);
         }
      }

      addSeparator();

      // Routed to the controller handler and enabled by the controller logic's bit set, unlike the
      // nearby array items.
      m_MenuItemSetControllerClocks = addMenuItem( "MENU_ITEM_SET_CLOCK", "MENU_ITEM_SET_CLOCK_MNEMONIC", "setControllerClocks", m_ControllerMenuHandler );
      
      addSeparator();

      m_MenuItemManageAlarm         = addMenuItem( "MENU_ITEM_MANAGE_ALARM", "MENU_ITEM_MANAGE_ALARM_MNEMONIC", "manageAlarm", m_StorageArrayMenuHandler );
      
      addSeparator();

      m_MenuItemRename              = addMenuItem( "MENU_ITEM_RENAME_ARRAY", "MENU_ITEM_RENAME_ARRAY_MNEMONIC", "renameStorageArray", m_StorageArrayMenuHandler );

      addSeparator();
      m_MenuItemPassword              = addMenuItem( "MENU_ITEM_PASSWORD", "MENU_ITEM_PASSWORD_MNEMONIC", "changePassword", m_StorageArrayMenuHandler );
      
      addSeparator();
      
      m_MenuItemExit             = addMenuItem( "MENU_ITEM_EXIT", "MENU_ITEM_EXIT_MNEMONIC", "exitAMW", m_StorageArrayMenuHandler );
   }  
   
   /**
    * The no-argument constructor builds nothing, so the handler, logic and facade fields are
    * copied in before createMenuItems reads them. Both menus therefore share one set of handlers
    * and one facade.
    */
   protected BaseMenu initializePopupMenu()
   {
      StorageArrayMenu menu = new StorageArrayMenu();
      menu.setActionHandlerRedirector(getActionHandlerRedirector());
      menu.m_StorageArrayMenuHandler = m_StorageArrayMenuHandler;
      menu.m_ControllerMenuHandler = m_ControllerMenuHandler;
      menu.m_VolumeMenuHandler = m_VolumeMenuHandler;
      menu.m_ControllerLogic = m_ControllerLogic;
      menu.m_StorageArrayLogic = m_StorageArrayLogic;
      menu.m_ViewMenuHandler = m_ViewMenuHandler;
      menu.m_VolumeLogic = m_VolumeLogic;
      menu.m_Facade                  = m_Facade;
      menu.createMenuItems();
      // Inserted after all other items at index 0, with a separator at index 1, so Copy Manager
      // sits at the top of the popup above the View submenu.
      menu.m_MenuItemCopyManager = menu.insertMenuItem("MENU_ITEM_VOLUME_COPY_COPY_MANAGER", "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC", m_VolumeMenuHandler, "startCopyManagerFrame", 0);
      menu.insertSeparator(1);
      return menu;
   }
   
   /**
    * Local wrappers over Resource, used for the hand-built check-box labels and mnemonics.
    */
   protected String getString( String key )
   {
      return Resource.getString( key );
   }
   
   protected char getChar( String key )
   {
      return Resource.getChar( key );
   }
   
   /**
    * Reads the selection held by the storage array handler; with no selection it returns at once
    * and leaves every item in its previous state.
    */
   protected void enableDisableMenuItems()
   {
      SelectionEvent selectionEvent = (SelectionEvent)m_StorageArrayMenuHandler.getCurrentSelectionEvent();
      ControllerInfo controller = null;
      if (selectionEvent == null)
      {
    	  return;
      }
      // Only a controller selection sets controller; every other selection type leaves it null,
      // and the bit sets are then computed with no controller.
      switch(selectionEvent.getSelectionType())
      {
      // controller selected
      case SelectionEvent.SELECTION_CONTROLLER:
    	  controller = selectionEvent.getController();
      }

      // Let the helper classes determine the correct state of all the menu items
      m_ControllerLogic.getBitSet(controller);
      m_StorageArrayLogic.getBitSet( controller );
      m_VolumeLogic.getBitSet(selectionEvent);

      // Each item maps to a fixed bit index; for example bit 22 enables the controller tray view
      // and bit 24 the drive tray view.
      m_MenuItemViewProfile.setEnabled(               m_StorageArrayLogic.getBit( 0 )  );     
      m_MenuItemViewControllerTray.setEnabled(        m_StorageArrayLogic.getBit( 22 )  );
      m_MenuItemViewComboTray.setEnabled(             m_StorageArrayLogic.getBit( 23 )  );
      m_MenuItemViewDriveTray.setEnabled(             m_StorageArrayLogic.getBit( 24 )  );
      m_MenuItemLocateStorageArray.setEnabled(        m_StorageArrayLogic.getBit( 1 )  );
      m_MenuItemStopAllIndications.setEnabled(        m_StorageArrayLogic.getBit( 2 )  );
      m_MenuItemAutomaticConfigure.setEnabled(        m_StorageArrayLogic.getBit( 3 )  );
      m_MenuItemSaveConfiguration.setEnabled(         m_StorageArrayLogic.getBit( 4 )  );
      
      m_MenuPremiumFeatures.setEnabled(               m_StorageArrayLogic.getBit( 5 )  );

      // The mirroring fields are null when this test fails, which is why the same condition as in
      // createMenuItems guards them.
      if( ! VariationFactory.isMercuryManager() || SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo()))
      {
          // The mirroring submenu is disabled when neither of its items is enabled
          m_MenuItemActivateRVM.setEnabled(               m_StorageArrayLogic.getBit( 8 )  );
          m_MenuItemDeactivateRVM.setEnabled(             m_StorageArrayLogic.getBit( 9 )  );
          
          if( m_MenuItemActivateRVM.isEnabled() || m_MenuItemDeactivateRVM.isEnabled() )
          {
             m_MenuRemoteVolumeMirror.setEnabled(true);
          }
          else
          {
             m_MenuRemoteVolumeMirror.setEnabled(false);
          }
     }
     
      m_MenuItemRecoveryGuru.setEnabled(              m_StorageArrayLogic.getBit(10)  );
      m_MenuItemPassword.setEnabled(              m_StorageArrayLogic.getBit(12)  );
      m_MenuItemDefaultHostType.setEnabled(      m_StorageArrayLogic.getBit( 13) );
      m_MenuItemTrayOrder.setEnabled(                  m_StorageArrayLogic.getBit(14) );
      m_MenuItemCacheSettings.setEnabled(                  m_StorageArrayLogic.getBit(15) );
      m_MenuItemFailoverAlertDelay.setEnabled(          m_StorageArrayLogic.getBit( 17) );
      
      m_MenuItemChangeControllerTrayID.setEnabled(      m_StorageArrayLogic.getBit( 20) );
      // Bit 20 here is read from the controller logic, a separate bit set from the storage array
      // bit 20 used on the line above.
      m_MenuItemSetControllerClocks.setEnabled(       m_ControllerLogic.getBit(20) );  
      m_MenuItemManageAlarm.setEnabled(          m_StorageArrayLogic.getBit( 21) );
      m_MenuItemRename.setEnabled(          m_StorageArrayLogic.getBit( 18) );
      m_MenuItemExit.setEnabled(          m_StorageArrayLogic.getBit( 19) );
      
      m_MenuItemBatterySettings.setEnabled(          m_StorageArrayLogic.getBit( 26) );
      
      // The drive security menu is shown when the drive security feature view is present and
      // enabled, or, failing that, when some placed drive has FDE enabled.
      boolean driveSecuritySelectable=false;
      // feature 21: drive security
      FeatureView fv = m_Facade.getStorageArrayInfo().getFeatureView(21);
      if (fv != null && fv.isEnabled()) {
    	  driveSecuritySelectable = true;
      } 
      
      boolean externalKMIPSupportSelectable = false;
      // feature 31: external key management
      fv = m_Facade.getStorageArrayInfo().getFeatureView(31);
      if (fv != null && fv.isEnabled()) {
          externalKMIPSupportSelectable = true;
      }
      
      if (!driveSecuritySelectable) {
   		  // Drives with no tray, or with tray id -1, are skipped. For example, with three drives
   		  // where only a drive in tray -1 is FDE-enabled, the menu stays hidden.
   		  DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
	  	  for (DriveInfo driveInfo : driveInfos) {
		          if (driveInfo.getLocationInfo().getTrayInfo() == null
		                  || driveInfo.getLocationInfo().getTrayInfo().getTrayId() == -1) {
					  continue;
			  }
			  // The first FDE-enabled drive settles the answer, so the loop stops there.
			  if (driveInfo.getFdeEnabled()) {
				  driveSecuritySelectable = true;
				  break;
			  }
		  }
      } 
    
      // Visibility and enablement are separate: the menu and the key management entries are hidden
      // or shown on every refresh, but their enabled states are set only while drive security is
      // shown.
      m_MenuDriveSecurity.setVisible(driveSecuritySelectable);
      m_MenuSecurityKeyManagement.setVisible(externalKMIPSupportSelectable);
      m_MenuSecurityKeyManagementSeparator.setVisible(externalKMIPSupportSelectable);      
      if (driveSecuritySelectable) {
          m_MenuDriveSecurity.setEnabled(m_StorageArrayLogic.getBit(27));
          // The key management items are updated only when the external key management feature is
          // enabled; otherwise they keep their last state while hidden.
          if (externalKMIPSupportSelectable) {
              m_MenuSecurityKeyManagement.setEnabled(m_StorageArrayLogic.getBit(34));
              m_MenuItemExternalKMS.setEnabled(m_StorageArrayLogic.getBit(35));
              // Each check box is ticked exactly when it is disabled. If bit 35 is false, the
              // external item is greyed out and ticked while the local item follows bit 36.
              m_MenuItemExternalKMS.setSelected(!m_StorageArrayLogic.getBit(35));
              m_MenuItemLocalKMS.setEnabled(m_StorageArrayLogic.getBit(36));
              m_MenuItemLocalKMS.setSelected(!m_StorageArrayLogic.getBit(36));
          }
          m_MenuItemCreateSecurityKey.setSelected(!m_StorageArrayLogic.getBit(28));
          m_MenuItemCreateSecurityKey.setEnabled(m_StorageArrayLogic.getBit(28));
          m_MenuItemChangeSecurityKey.setEnabled(m_StorageArrayLogic.getBit(29));
          m_MenuItemSaveSecurityKey.setEnabled(m_StorageArrayLogic.getBit(30));
          m_MenuItemValidateSecurityKey.setEnabled(m_StorageArrayLogic.getBit( 33));
          m_MenuItemUnlockDrives.setEnabled(m_StorageArrayLogic.getBit(31));
      }
      // The copy manager item exists only in the popup menu
      if(isPopupMenu())
      {
         m_MenuItemCopyManager.setEnabled( m_VolumeLogic.getBit(20)  );  
      }
    }
}
