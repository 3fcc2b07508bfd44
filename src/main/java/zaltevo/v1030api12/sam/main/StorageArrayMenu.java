/*
 * Builds the Storage Array menu of the main window and keeps its items' enabled states in step
 * with the current selection. The constructor stores the facade, parent frame and help broker,
 * then calls initMenus from BaseMenu. initializeMenuHandlers creates one handler per area,
 * registers them, and creates three enable/disable logic objects on the same facade.
 * createMenuItems binds each item to a resource label key, a mnemonic key, an action name and one
 * of those handlers, so the handlers must exist before it runs. enableDisableMenuItems reads the
 * selection held by the storage array handler, refreshes the logic bit sets and enables each item
 * from one numbered bit; initializePopupMenu builds a second instance that shares the handlers and
 * logic and adds a copy manager entry.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Top-level menu of the array management window; BaseMenu supplies the item builders, the handler
 * registry and the popup hooks that the methods below override.
 */
public  class StorageArrayMenu extends BaseMenu
{
        
     /**
      * Handles most items in this menu, and is also the source of the current selection read by
      * enableDisableMenuItems.
      */
     protected StorageArrayMenuHandler m_StorageArrayMenuHandler;
     /**
      * Receives only the set controller clocks action in this menu.
      */
     protected ControllerMenuHandler m_ControllerMenuHandler;
     /**
      * Receives the View submenu actions, including the tray components entries.
      */
     protected ViewMenuHandler m_ViewMenuHandler;
     /**
      * Receives only the copy manager action, which exists on the popup copy alone.
      */
     protected VolumeMenuHandler m_VolumeMenuHandler;
     /**
      * Supplies most enable bits; refreshed from the selected controller, or from null when no
      * controller is selected.
      */
     protected StorageArrayEnableDisableLogic m_StorageArrayLogic;
     /**
      * Supplies only the bit for set controller clocks; indexes in this bit set are separate from
      * those in m_StorageArrayLogic.
      */
     protected ControllerEnableDisableLogic m_ControllerLogic;
     /**
      * Refreshed from the whole selection event and read only for the popup's copy manager item.
      */
     protected VolumeEnableDisableLogic m_VolumeLogic;
     /**
      * Array access object passed to every handler and logic object; it stays null on a popup
      * instance built by the no-argument constructor.
      */
     protected StorageArrayFacade m_Facade;
     /**
      * Handed to each handler at creation; it is not used directly in this class.
      */
     protected HelpBroker m_HelpBroker;
     /**
      * Owner frame for the handlers; the View handler needs it to be a MainFrame.
      */
     protected JFrame m_Parent;



  /**
   * Submenus of this menu; each is filled by createMenuItems and holds the JMenuItem fields listed
   * after it.
   */
  BaseMenu m_MenuView;
  
  /**
   * Holds the locate and stop indications items.
   */
  BaseMenu m_MenuLocate;
  /**
   * Holds auto configure and save configuration, split by an inner separator.
   */
  BaseMenu m_MenuConfiguration;
  /**
   * Holds the activate and deactivate mirroring items.
   */
  BaseMenu m_MenuRemoteVolumeMirror;
  /**
   * Holds the seven settings items created under the Change heading.
   */
  BaseMenu m_MenuChange;
  /**
   * Nested inside m_MenuView rather than added directly to this menu.
   */
  BaseMenu m_MenuViewTrayComponents;
  /**
   * Despite its m_Menu prefix this is a plain top-level item, not a submenu.
   */
  JMenuItem m_MenuPremiumFeatures;


  // MenuItems -- View
  JMenuItem m_MenuItemViewProfile;
  /**
   * The three tray items share m_MenuViewTrayComponents as their parent.
   */
  JMenuItem m_MenuItemViewControllerTray;
  JMenuItem m_MenuItemViewComboTray;
  JMenuItem m_MenuItemViewDriveTray; 
  /**
   * Created under View but given no enable rule in enableDisableMenuItems.
   */
  JMenuItem m_MenuItemViewConnections;
  
  // MenuItems -- Locate
  JMenuItem m_MenuItemLocateStorageArray;
  /**
   * Both Locate items route to the storage array handler.
   */
  JMenuItem m_MenuItemStopAllIndications;
  
  // MenuItems -- Configuration
  JMenuItem m_MenuItemAutomaticConfigure;
  /**
   * Sits below the separator inside the Configuration submenu.
   */
  JMenuItem m_MenuItemSaveConfiguration;
  
  // MenuItems -- Remote Mirroring
  JMenuItem m_MenuItemActivateRVM;
  /**
   * Bound to the action name startDeactivateMirroring, unlike the activate item's
   * activateMirroring.
   */
  JMenuItem m_MenuItemDeactivateRVM;
  
  // MenuItems -- Recovery Guru
  JMenuItem m_MenuItemRecoveryGuru;
  
  // MenuItems -- Performance Monitor
  JMenuItem m_MenuItemPerformanceMonitor;
  
  // MenuItems -- Change 
  JMenuItem m_MenuItemPassword;
  /**
   * The Change items are created in a different order from these fields; the order of the
   * addSubMenuItem calls sets what the user sees.
   */
  JMenuItem m_MenuItemDefaultHostType;
  JMenuItem m_MenuItemTrayOrder;
  JMenuItem m_MenuItemCacheSettings;
  JMenuItem m_MenuItemBatterySettings;
  JMenuItem m_MenuItemMediaScanSettings;
  JMenuItem m_MenuItemFailoverAlertDelay;
  JMenuItem m_MenuItemChangeControllerTrayID;
  /**
   * Despite its grouping here it is a top-level item routed to the controller handler.
   */
  JMenuItem m_MenuItemSetControllerClocks;
  /**
   * Top-level item, placed between separators after set controller clocks.
   */
  JMenuItem m_MenuItemManageAlarm;

  // MenuItems -- Rename
  JMenuItem m_MenuItemRename;

  //Menuitems -- Exit
  JMenuItem m_MenuItemExit;
  /**
   * Set only on the popup copy by initializePopupMenu; on the main menu it stays null.
   */
  JMenuItem m_MenuItemCopyManager;
   

  /**
     * Constructor
     *
     * @param aActionHandlerRedirector
     * @param aParent
     */
    public StorageArrayMenu(ActionHandlerRedirector aActionHandlerRedirector,
                            JFrame                  aParent,
                            StorageArrayFacade      aFacade,
                            HelpBroker              aHelpBroker
                            )
    {
        
        // The menu title and mnemonic come from Resource by key, the same lookup getString and
        // getChar use.
        super(aActionHandlerRedirector,
              Resource.getString("MENU_STORAGE_ARRAY"),
              Resource.getChar("MENU_STORAGE_ARRAY_MNEMONIC")
              );
        
        // These three fields are assigned before initMenus so that anything that call reaches,
        // such as initializeMenuHandlers, finds them set rather than null.
        m_Facade = aFacade;
        m_Parent = aParent;
        m_HelpBroker = aHelpBroker;
        // Inherited from BaseMenu; this class only overrides the steps it may call.
        initMenus();
        
    }

     /**
      * Leaves every field null; initializePopupMenu fills the handler and logic fields itself and
      * calls createMenuItems directly, so the facade, parent and help broker stay null in the
      * copy.
      */
     public StorageArrayMenu()
    {
        
        // No title or mnemonic is passed to BaseMenu in this path.
        super();
        
    }

    /**
     * Method initializeMenuHandlers
     *
     */
    protected void initializeMenuHandlers()
    {
        
        // Each handler receives the same parent, facade and help broker, so all of them act on one
        // array.
        m_ControllerMenuHandler = new ControllerMenuHandler(m_Parent,
                                                            m_Facade,
                                                            m_HelpBroker
                                                            );
        // The cast needs the parent frame to be a MainFrame; any other JFrame makes it throw
        // ClassCastException here.
        m_ViewMenuHandler = new ViewMenuHandler((MainFrame)m_Parent,
                                                m_Facade,
                                                m_HelpBroker
                                                );
        // Created after the controller and view handlers; the order of the addMenuHandler calls
        // below is separate from this creation order.
        m_StorageArrayMenuHandler = new StorageArrayMenuHandler(m_Parent,
                                                                m_Facade,
                                                                m_HelpBroker
                                                                );

        // The only handler given the action redirector, which it takes from BaseMenu.
        m_VolumeMenuHandler = new VolumeMenuHandler(m_Parent,
                                                    m_Facade,
                                                    m_HelpBroker,
                                                    getActionHandlerRedirector()
                                                    );
        // Registers each handler with BaseMenu; all four are registered, including the volume
        // handler used only by the popup item.
        addMenuHandler(m_StorageArrayMenuHandler);
        addMenuHandler(m_ControllerMenuHandler);
        addMenuHandler(m_ViewMenuHandler);
        addMenuHandler(m_VolumeMenuHandler);
        

        // create logic objects that encapsulate
        // the enable disable logic for
        // the menu items
        m_StorageArrayLogic
            = new StorageArrayEnableDisableLogic(m_Facade);

        // Built before any selection exists; its bits are meaningful only after getBit-set refresh
        // in enableDisableMenuItems.
        m_ControllerLogic
            = new ControllerEnableDisableLogic(m_Facade);
        // Unlike the other two, it is refreshed from the full selection event.
        m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
        
    }

    /**
     * Method createMenuItems
     *
     */
    protected void createMenuItems()
    {
        // add the sub menu entries
        // ///////////////////////////////////////////////////////////
        // View Menu 
        // ///////////////////////////////////////////////////////////

        m_MenuView = addBaseSubMenu("VIEW",
                                    "VIEW_MNEMONIC",
                                     this
                                    );
        
        // storage array profile
        m_MenuItemViewProfile = addSubMenuItem(m_MenuView,
                                               "MENU_ITEM_SA_VIEW_PROFILE",
                                               "MENU_ITEM_SA_VIEW_PROFILE_MNEMONIC",
                                               "viewProfile",
                                               m_ViewMenuHandler);       

        

     // Called on m_MenuView, not on this, so the tray components submenu nests one level down
     // inside View.
     m_MenuViewTrayComponents = m_MenuView.addBaseSubMenu("MENU_ITEM_SA_VIEW_TRAY_COMPONENTS",
                                                         "MENU_ITEM_SA_VIEW_TRAY_COMPONENTS_MNEMONIC",
                                                         this
                                                         );

     // addSubMenuItem takes the parent menu, label key, mnemonic key, action name and handler, in
     // that order; the action name string travels with the handler for dispatch.
     m_MenuItemViewControllerTray = addSubMenuItem(m_MenuViewTrayComponents,
                                                   "MENU_ITEM_TRAY_COMPONENTS_CONTROLLER",
                                                   "MENU_ITEM_TRAY_COMPONENTS_CONTROLLER_MNEMONIC",
                                                   "viewControllerTray",
                                                   m_ViewMenuHandler);
     
     // Same parent and handler as the controller tray item; only the keys and action name differ.
     m_MenuItemViewComboTray = addSubMenuItem(m_MenuViewTrayComponents,
                                              "MENU_ITEM_TRAY_COMPONENTS_COMBO",
                                              "MENU_ITEM_TRAY_COMPONENTS_COMBO_MNEMONIC",
                                              "viewComboTray",
                                              m_ViewMenuHandler);
     // Last item of the nested tray submenu.
     m_MenuItemViewDriveTray = addSubMenuItem(m_MenuViewTrayComponents,
                                              "MENU_ITEM_TRAY_COMPONENTS_DRIVE",
                                              "MENU_ITEM_TRAY_COMPONENTS_DRIVE_MNEMONIC",
                                              "viewDriveTray",
                                              m_ViewMenuHandler);

     // Goes back to m_MenuView, so it appears after the tray components submenu in View.
     m_MenuItemViewConnections = addSubMenuItem(m_MenuView,
                                                "MENU_ITEM_SA_VIEW_CONNECTIONS",
                                                "MENU_ITEM_SA_VIEW_CONNECTIONS_MNEMONIC",
                                                "viewConnections",
                                                m_ViewMenuHandler);
    
     
     
     // Separators here are added to this top-level menu, dividing one group of entries from the
     // next.
     addSeparator();

     // ///////////////////////////////////////////////////////////
     // Locate Menu 
     // ///////////////////////////////////////////////////////////
     m_MenuLocate = addBaseSubMenu("LOCATE",
                                   "LOCATE_MNEMONIC",
                                   this
                                   );
     
     // Locate entries both go to the storage array handler, which also supplies the selection.
     m_MenuItemLocateStorageArray = addSubMenuItem(m_MenuLocate,
                                                   "MENU_ITEM_STORAGE_ARRAY",
                                                   "MENU_ITEM_STORAGE_ARRAY_MNEMONIC",
                                                   "locateStorageArray",
                                                   m_StorageArrayMenuHandler);

     // Action name stopAllIndications pairs with the locate item above.
     m_MenuItemStopAllIndications = addSubMenuItem(m_MenuLocate,
                                                   "MENU_ITEM_STOP_LOCATE",
                                                   "MENU_ITEM_STOP_LOCATE_MNEMONIC",
                                                   "stopAllIndications",
                                                   m_StorageArrayMenuHandler);

     // Divides Locate from Configuration.
     addSeparator();

     // ///////////////////////////////////////////////////////////
     //Configuration Menu 
     // ///////////////////////////////////////////////////////////

     m_MenuConfiguration = addBaseSubMenu("MENU_CONFIGURE",
                                          "MENU_CONFIGURE_MNEMONIC",
                                          this
                                          );
     
     // First entry of the Configuration submenu.
     m_MenuItemAutomaticConfigure = addSubMenuItem(m_MenuConfiguration,
                                                   "MENU_ITEM_AUTO_CONFIG",
                                                   "MENU_ITEM_AUTO_CONFIG_MNEMONIC",
                                                   "automaticConfiguration",
                                                   m_StorageArrayMenuHandler);
     
     // Called on the submenu, so this separator lies inside Configuration, not in the top-level
     // menu.
     m_MenuConfiguration.addSeparator();
        
     // Added after the inner separator, so it sits below auto configure.
     m_MenuItemSaveConfiguration = addSubMenuItem(m_MenuConfiguration,
                                                  "MENU_ITEM_SAVE_CONFIG",
                                                  "MENU_ITEM_SAVE_CONFIG_MNEMONIC",
                                                  "saveConfiguration",
                                                  m_StorageArrayMenuHandler);
     
     
     // ///////////////////////////////////////////////////////////
     // Premium Features Menu 
     // ///////////////////////////////////////////////////////////
     addSeparator();
     // addMenuItem puts the item straight into this menu; it has no parent argument, unlike
     // addSubMenuItem.
     m_MenuPremiumFeatures = addMenuItem("MENU_PREMIUM_FEATURES", 
                                         "MENU_PREMIUM_FEATURES_MNEMONIC",
                                         "changePremiumFeatures",
                                         m_StorageArrayMenuHandler
                                         );
     

     // ///////////////////////////////////////////////////////////
     // Remote Mirroring Menu 
     // ///////////////////////////////////////////////////////////
     m_MenuRemoteVolumeMirror = addBaseSubMenu("MENU_REMOTE_MIRRORING",
                                               "MENU_REMOTE_MIRRORING_MNEMONIC",
                                               this
                                               );

     
        // Both mirroring items route to the storage array handler.
        m_MenuItemActivateRVM = addSubMenuItem(m_MenuRemoteVolumeMirror,
                                               "MENU_ITEM_REMOTE_MIRRORING_ACTIVATE",
                                               "MENU_ITEM_REMOTE_MIRRORING_ACTIVATE_MNEMONIC",
                                               "activateMirroring",
                                               m_StorageArrayMenuHandler);
     

        // Enabled from bit 9, next to the activate item's bit 8.
        m_MenuItemDeactivateRVM = addSubMenuItem(m_MenuRemoteVolumeMirror,
                                                 "MENU_ITEM_REMOTE_MIRRORING_DEACTIVATE",
                                                 "MENU_ITEM_REMOTE_MIRRORING_DEACTIVATE_MNEMONIC",
                                                 "startDeactivateMirroring",
                                                 m_StorageArrayMenuHandler);



     // ///////////////////////////////////////////////////////////
     // Recovery Guru Menu 
     // ///////////////////////////////////////////////////////////
     addSeparator();
    
        // Top-level item between its own pair of separators.
        m_MenuItemRecoveryGuru = addMenuItem("MENU_ITEM_RECOVER_SA", 
                                             "MENU_ITEM_RECOVER_SA_MNEMONIC",
                                             "startRecoveryGuru",
                                             m_StorageArrayMenuHandler
                                             );
     
     // ///////////////////////////////////////////////////////////
     // Performance Monitor Menu 
     // ///////////////////////////////////////////////////////////
     addSeparator();

        // Top-level item; it gets no enable rule in enableDisableMenuItems.
        m_MenuItemPerformanceMonitor = addMenuItem("MENU_ITEM_PERF_MON", 
                                                   "MENU_ITEM_PERF_MON_MNEMONIC",
                                                   "startPerformanceMonitor",
                                                   m_StorageArrayMenuHandler
                                                   );
     
     // ///////////////////////////////////////////////////////////
     // Change Menu 
     // ///////////////////////////////////////////////////////////
     addSeparator();
        // Change submenu; its items appear as battery, cache, host type, failover delay, media
        // scan, tray ID and tray order.
        m_MenuChange = addBaseSubMenu("MENU_ROOT_CHANGE",
                                      "MENU_ROOT_CHANGE_MNEMONIC",
                                      this
                                      );
        
        // Battery settings is the first Change item although its enable bit, 26, is read last.
        m_MenuItemBatterySettings = addSubMenuItem(m_MenuChange,
                                                   "MENU_ITEM_BATTERY_SETTINGS",
                                                   "MENU_ITEM_BATTERY_SETTINGS_MNEMONIC",
                                                   "changeBatterySettings",
                                                   m_StorageArrayMenuHandler);
        
        // Second Change item, enabled from bit 15.
        m_MenuItemCacheSettings = addSubMenuItem(m_MenuChange,
                                                 "MENU_ITEM_CACHE_SETTINGS",
                                                 "MENU_ITEM_CACHE_SETTINGS_MNEMONIC",
                                                 "changeCacheSettings",
                                                 m_StorageArrayMenuHandler);
        
        // Action name setDefaultHostOSType, routed to the storage array handler.
        m_MenuItemDefaultHostType = addSubMenuItem(m_MenuChange,
                                                   "MENU_ITEM_STORAGE_ARRAY_HOST_TYPE",
                                                   "MENU_ITEM_STORAGE_ARRAY_HOST_TYPE_MNEMONIC",
                                                   "setDefaultHostOSType",
                                                   m_StorageArrayMenuHandler
                                                   );

        
        // Routed to the storage array handler, enabled from bit 17.
        m_MenuItemFailoverAlertDelay = addSubMenuItem(m_MenuChange,
                                                      "MENU_ITEM_FAILOVER_ALERT_DELAY",
                                                      "MENU_ITEM_FAILOVER_ALERT_DELAY_MNEMONIC",
                                                      "changeFailoverAlertDelay",
                                                      m_StorageArrayMenuHandler);
                                                 
        // Its label key, MENU_ITEM_MEDIA_SCAN, differs from the field name; the action name is
        // changeMediaScanSettings.
        m_MenuItemMediaScanSettings = addSubMenuItem(m_MenuChange,
                                                 "MENU_ITEM_MEDIA_SCAN",
                                                 "MENU_ITEM_MEDIA_SCAN_MNEMONIC",
                                                 "changeMediaScanSettings",
                                                 m_StorageArrayMenuHandler);
        
        // Action name changeTrayId, enabled from storage array bit 20.
        m_MenuItemChangeControllerTrayID = addSubMenuItem(m_MenuChange,
                                                          "MENU_ITEM_CHANGE_CONTROLLER_TRAY_ID",
                                                          "MENU_ITEM_CHANGE_CONTROLLER_TRAY_ID_MNEMONIC",
                                                          "changeTrayId",
                                                          m_StorageArrayMenuHandler
                                                          );

        // Last item in Change, enabled from bit 14.
        m_MenuItemTrayOrder = addSubMenuItem(m_MenuChange,
                                             "MENU_ITEM_TRAY_ORDER",
                                             "MENU_ITEM_TRAY_ORDER_MNEMONIC",
                                             "setTrayOrder",
                                             m_StorageArrayMenuHandler
                                             );        

        // Ends the Change group before the top-level clock item.
        addSeparator(); 
        
        // The only item in this menu routed to the controller handler, and the only one enabled
        // from m_ControllerLogic.
        m_MenuItemSetControllerClocks = addMenuItem("MENU_ITEM_SET_CLOCK",
                                                    "MENU_ITEM_SET_CLOCK_MNEMONIC",
                                                    "setControllerClocks",
                                                    m_ControllerMenuHandler);
        
        // Isolates the clock item from the alarm item.
        addSeparator(); 
        
        // Top-level item, enabled from storage array bit 21.
        m_MenuItemManageAlarm = addMenuItem("MENU_ITEM_MANAGE_ALARM",
                                            "MENU_ITEM_MANAGE_ALARM_MNEMONIC",
                                            "manageAlarm",
                                            m_StorageArrayMenuHandler);
       
        // Separates alarm management from rename.
        addSeparator();

        // add rename menu item
        m_MenuItemRename = addMenuItem("MENU_ITEM_RENAME_ARRAY",
                                       "MENU_ITEM_RENAME_ARRAY_MNEMONIC",
                                       "renameStorageArray",
                                       m_StorageArrayMenuHandler
                                       );
        
        // Separates rename from the password item.
        addSeparator();

        
    // add password menu item
        m_MenuItemPassword = addMenuItem("MENU_ITEM_PASSWORD",
                                         "MENU_ITEM_PASSWORD_MNEMONIC",
                                         "changePassword",
                                         m_StorageArrayMenuHandler
                                         );
        

     // Puts exit last, below its own separator.
     addSeparator();

     // add a menu Item to exit
     m_MenuItemExit = addMenuItem("MENU_ITEM_EXIT", 
                                  "MENU_ITEM_EXIT_MNEMONIC", 
                                  "exitAMW", 
                                  m_StorageArrayMenuHandler
                                  );
     

    }

    /**
     * Builds a fresh StorageArrayMenu rather than reusing this one, sharing the handler and logic
     * objects so actions from either menu reach the same handler instances.
     */
    protected BaseMenu initializePopupMenu()
    {

        // Create a new copy of this menu
        StorageArrayMenu popupMenu=new StorageArrayMenu();

        // Set the ActionHandlerRedirector for the new menu
        popupMenu.setActionHandlerRedirector(this.getActionHandlerRedirector());

        // Share all created menuhandler and logic objects with the popup menu
        popupMenu.m_StorageArrayMenuHandler = m_StorageArrayMenuHandler;
        // The copy's fields must be set before createMenuItems below, which reads the handler
        // fields when binding items.
        popupMenu.m_ControllerMenuHandler = m_ControllerMenuHandler;
        popupMenu.m_VolumeMenuHandler = m_VolumeMenuHandler;
        
        // Sharing the logic objects lets the popup read the same bit sets the main menu refreshes.
        popupMenu.m_ControllerLogic = m_ControllerLogic;
        popupMenu.m_StorageArrayLogic = m_StorageArrayLogic;
        // Assigned last among the handlers but still before createMenuItems needs it.
        popupMenu.m_ViewMenuHandler = m_ViewMenuHandler;
        popupMenu.m_VolumeLogic = m_VolumeLogic;
        
        // Build the new menu
        popupMenu.createMenuItems();

        // Insert a Copymanager menuitem only to the popup-menu.
        popupMenu.m_MenuItemCopyManager = popupMenu.insertMenuItem("MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
                                                         "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
                                                         m_VolumeMenuHandler,
                                                         "startCopyManagerFrame",
                                                         0);
        // Index 1 puts the separator right after the copy manager item, above the View submenu.
        popupMenu.insertSeparator(1);


            
        // Returned to BaseMenu; only this copy has m_MenuItemCopyManager set.
        return popupMenu;
        
    }


    

    /**
     * Method getString
     *
     * @param aString
     */
    protected String getString(String aString)
    {
        
        // Looks up the key through Resource, the same lookup the constructor uses for the title.
        return Resource.getString(aString);
        
    }

    /**
     * Method getChar
     *
     * @param aString
     */
    protected char getChar(String aString)
    {
     
        // Returns the mnemonic character for the key from Resource.
        return Resource.getChar(aString);
        
    }

    /**
     * Method enableDisableMenuItems
     *
     */
    protected void enableDisableMenuItems()
    {
        
         // first update the SelectionEvent
        SelectionEvent selectionEvent = null;
        // The selection is read from the storage array handler, and the popup shares that handler,
        // so both menus see the same selection.
        selectionEvent = (SelectionEvent) m_StorageArrayMenuHandler.getCurrentSelectionEvent();

        // With no selection every item keeps whatever enabled state it already had.
        if(selectionEvent == null){
            // no selection detected so nothing to do
            return;
        }
          
        // Stays null unless a controller is selected, which the logic objects treat as an
        // array-level selection.
        ControllerInfo controller =null;
        // Selection type 4 is the controller case; for example type 4 yields the event's
        // controller, while any other type leaves controller null.
        switch(selectionEvent.getSelectionType())
        {
        // controller selected
        case 4:
            // Only this case reads the controller from the event.
            controller = selectionEvent.getController();
            // The default branch is empty, so controller stays null for it.
            break;
           
        // default to storage array selected
        default:
        }

         // update logic bitset controllers
        m_ControllerLogic.getBitSet(controller);

        // update logic for storage array
        // this always needs to be done
        m_StorageArrayLogic.getBitSet(controller);
        // Bit sets are refreshed before any getBit call; volume logic takes the whole event, the
        // other two only the controller, and each getBit below reads from one of these three
        // separately refreshed sets.
        m_VolumeLogic.getBitSet(selectionEvent);
        // View	
        m_MenuItemViewProfile.setEnabled(m_StorageArrayLogic.
                                         getBit(
                                                0
                                                ));
        // ViewTray, controller
        m_MenuItemViewControllerTray.setEnabled(m_StorageArrayLogic.
                                                getBit(
                                                       22
                                                       ));

        // ViewTray, combo
        m_MenuItemViewComboTray.setEnabled(m_StorageArrayLogic.
                                           getBit(
                                                  23
                                                  ));
        //ViewTray Drive
        m_MenuItemViewDriveTray.setEnabled(m_StorageArrayLogic.
                                         getBit(
                                                24
                                                ));

        // Locate                                                       
        m_MenuItemLocateStorageArray.setEnabled(m_StorageArrayLogic.
                                                getBit(
                                                       1
                                                       ));

        // Each item reads one fixed index; the same index in different logic objects means
        // different things, as with bit 20 for tray ID and clocks.
        m_MenuItemStopAllIndications.setEnabled(m_StorageArrayLogic.
                                                getBit(
                                                       2
                                                       ));

        // Configuration
        m_MenuItemAutomaticConfigure.setEnabled(m_StorageArrayLogic.
                                                getBit(
                                                       3
                                                       ));
     
        // Bits 3 and 4 govern the two Configuration items.
        m_MenuItemSaveConfiguration.setEnabled(m_StorageArrayLogic.
                                               getBit(
                                                      4
                                                      ));
        // premium features
        m_MenuPremiumFeatures.setEnabled(m_StorageArrayLogic.
                                         getBit(
                                                5
                                                ));

        // Activate Remote Volume Mirror
        m_MenuItemActivateRVM.setEnabled(m_StorageArrayLogic.
                                         getBit(
                                                8
                                                ));

        // Deactivate Remote Volume Mirror
        m_MenuItemDeactivateRVM.setEnabled(m_StorageArrayLogic.
                                           getBit(
                                                  9
                                                  ));

        // Recovery guru 
        m_MenuItemRecoveryGuru.setEnabled(m_StorageArrayLogic.
                                          getBit(
                                                 10
                                                 ));

        // Change Password 
        m_MenuItemPassword.setEnabled(m_StorageArrayLogic.
                                      getBit(
                                             12
                                             ));

        // Change Default Host Type
        m_MenuItemDefaultHostType.setEnabled(m_StorageArrayLogic.
                                             getBit(
                                                    1
                                                    ));

        // Change Tray Order
        m_MenuItemTrayOrder.setEnabled(m_StorageArrayLogic.
                                       getBit(
                                              14
                                              ));

        // Cache Settings
        m_MenuItemCacheSettings.setEnabled(m_StorageArrayLogic.
                                           getBit(
                                                  15
                                                  ));

        // Media Scan Settings
        m_MenuItemMediaScanSettings.setEnabled(m_StorageArrayLogic.
                                               getBit(
                                                      16
                                                      ));
                                          
        // change failover alert delay
        m_MenuItemFailoverAlertDelay.setEnabled(m_StorageArrayLogic.
                                                getBit(
                                                       17
                                                       ));
                                                       
            // change controller/ESM tray IDs
        m_MenuItemChangeControllerTrayID.setEnabled(m_StorageArrayLogic.
                                                    getBit(
                                                           20
                                                           ));

            // set controller clocks
        m_MenuItemSetControllerClocks.setEnabled(m_ControllerLogic.
                                                 getBit(
                                                        20
                                                        ));

            // manage alarm
        m_MenuItemManageAlarm.setEnabled(m_StorageArrayLogic.
                                         getBit(
                                                21
                                                ));

                // rename storage array
        m_MenuItemRename.setEnabled(m_StorageArrayLogic.
                                    getBit(
                                           18
                                           ));

        // exit the SAM 
        m_MenuItemExit.setEnabled(m_StorageArrayLogic.
                                  getBit(
                                         19
                                         ));

        // change battery settings
        m_MenuItemBatterySettings.setEnabled(m_StorageArrayLogic.
                                             getBit(
                                                    26
                                                    ));

        // Start CopyManager via Popupmenu ONLY
        if (isPopupMenu()) {
      // Only the popup copy has this item, so it is read only when isPopupMenu reports a popup;
      // bit 19 here is from volume logic, unrelated to storage array bit 19 used for exit.
      m_MenuItemCopyManager.setEnabled(m_VolumeLogic.getBit(19));
    }

    }


 
}
