/*
 * Builds a Swing menu of maintenance, troubleshooting and recovery actions for a storage array,
 * and keeps each entry's enabled and selected state in step with the current selection. The
 * constructor stores the parent frame, facade and help broker, then calls the inherited initMenus.
 * initializeMenuHandlers builds six action handlers and six enable/disable logic objects on the
 * shared facade. createMenuItems wires each item to an action name on one of those handlers.
 * enableDisableMenuItems reads the selection event held by the advanced handler and feeds it, or
 * the object or drives taken from it, to every logic object. It then reads numbered bits from
 * those objects to set each item's state.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.configuration.AdvancedMenuHandler;
import zaltevo.v0912api04.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api04.sam.configuration.DriveMenuHandler;
import zaltevo.v0912api04.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api04.sam.configuration.VolumeGroupMenuHandler;
import zaltevo.v0912api04.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api04.sam.jal.DataRetentionFeature;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * Fields fall into three groups: handlers that run the actions, logic objects that decide which
 * actions apply, and menu and item references kept so enableDisableMenuItems can reach them after
 * the tree is built.
 */
public class AdvancedMenu extends BaseMenu {

	/**
	 * Besides running actions, this handler supplies the current selection event in
	 * enableDisableMenuItems, so its view of the selection decides the state of every item here.
	 */
	protected AdvancedMenuHandler m_AdvancedMenuHandler;

	/**
	 * The only handler that is also given the action handler redirector when it is created.
	 */
	protected VolumeMenuHandler m_VolumeMenuHandler;

	protected DriveMenuHandler m_DriveMenuHandler;

	protected ControllerMenuHandler m_ControllerMenuHandler;

	protected VolumeGroupMenuHandler m_VolumeGroupMenuHandler;

	protected ViewMenuHandler m_ViewMenuHandler;

	/**
	 * Each logic object is filled by getBitSet and then read with getBit; which bit index belongs
	 * to which item is fixed by hand in enableDisableMenuItems.
	 */
	protected AdvancedEnableDisableLogic m_AdvancedLogic;

	protected VolumeEnableDisableLogic m_VolumeLogic;

	protected DriveEnableDisableLogic m_DriveLogic;

	protected ControllerEnableDisableLogic m_ControllerLogic;

	protected VolumeGroupEnableDisableLogic m_VolumeGroupLogic;

	/**
	 * Unlike the other five logic objects, this one is built with the view handler and parent
	 * frame, and it receives the whole selection event.
	 */
	protected ViewEnableDisableLogic m_ViewLogic;

	/**
	 * Passed to every handler and logic object created in initializeMenuHandlers, so they all act
	 * on the same array.
	 */
	protected StorageArrayFacade m_Facade;

	protected HelpBroker m_HelpBroker;

	protected MainFrame m_Parent;
	
	//START build menu variables
    BaseMenu m_MenuMaintenance;

        /**
         * The indentation of these fields mirrors the nesting built in createMenuItems; for
         * example, Download sits inside Maintenance.
         */
        BaseMenu m_MenuDownload;

            JMenuItem m_MenuItemDownloadContFirmware;

            JMenuItem m_MenuItemDownloadNVSRAM;

            JMenuItem m_MenuItemDownloadDrive;

            JMenuItem m_MenuItemDownloadESMFirmware;

            JMenuItem m_MenuItemDownloadESMConfiguration;

        JMenuItem m_MenuItemActivateContFirmware;

        JMenuItem m_MenuItemClearContFirmware;
                                                                                                    
          JMenuItem m_MenuItemPersistentReservations;

      /**
       * The online and offline radio items below share one ButtonGroup, so at most one of them
       * shows as selected.
       */
      BaseMenu m_MenuPlaceVolumeGroup;
            JRadioButtonMenuItem m_MenuItemPlaceVGOnline;

            JRadioButtonMenuItem m_MenuItemPlaceVGOffline;

      BaseMenu m_MenuTroubleshooting;

            JMenuItem m_MenuItemGatherSupportData;

            JMenuItem m_MenuItemViewEventLog;

            JMenuItem m_MenuItemDriveChannels;

            JMenuItem m_MenuItemCaptureStateInformation;

         /**
          * Nested inside Troubleshooting and holds the controller and read-link-status items.
          */
         BaseMenu m_MenuRunDiagnostics;

               JMenuItem m_MenuItemDiagnosticsCont;

               /**
                * Although it is declared among the Run Diagnostics fields, this item is added
                * directly to the Troubleshooting menu.
                */
               JMenuItem m_MenuItemDiagnosticsDrive;
           
               JMenuItem m_MenuItemDiagnosticsReadLinkStatus;

      /**
       * Top-level submenu that holds the Initialize, Revive, Reset and Place Controller submenus,
       * along with several plain items.
       */
      BaseMenu m_MenuRecovery;

         /**
          * Removed from Recovery, together with the separator added right after it, when
          * DataRetentionFeature.isEnabled() returns true at build time.
          */
         BaseMenu m_MenuInitialize;

             JMenuItem m_MenuItemInitializeDrive;

             JMenuItem m_MenuItemInitializeVolume;

             JMenuItem m_MenuItemInitializeVolumeGroup;
            
           

         BaseMenu m_MenuRevive;

            JMenuItem m_MenuItemReviveDrive;

            JMenuItem m_MenuItemReviveVolumeGroup;

           

         BaseMenu m_MenuReset;

             /**
              * Removed from Reset under the same data-retention condition, which leaves only the
              * controller reset item there.
              */
             JMenuItem m_MenuItemResetConfiguration;

             JMenuItem m_MenuItemResetController;



         /**
          * Its three radio items share one ButtonGroup, so at most one of them is shown as
          * selected.
          */
         BaseMenu m_MenuPlaceController;

             JMenuItem m_MenuItemPlaceContOnline;

             JMenuItem m_MenuItemPlaceContOffline;

             JMenuItem m_MenuItemPlaceContInServiceMode;

         JMenuItem m_MenuItemEnableContDataTransfer;

         JMenuItem m_MenuItemRedistributeVolumes;

         JMenuItem m_MenuItemFailDrive;

         JMenuItem m_MenuItemReconstructDrive;

         JMenuItem m_MenuItemDefragVolumeGroup;

         JMenuItem m_MenuItemCheckVGRedundancy;

         JMenuItem m_MenuItemUnreadableSectors;
         //END build menu variables
	
	
	public AdvancedMenu(ActionHandlerRedirector actionHandlerRedirector,
		MainFrame parent,
		StorageArrayFacade facade,
		HelpBroker helpBroker)
	{
		// The menu's own title and mnemonic come from Resource before any fields are set.
		super(actionHandlerRedirector,	Resource.getString("MENU_DIAGNOSTICS"), Resource.getChar("MENU_DIAGNOSTICS_MNEUMONIC"));
		// initializeMenuHandlers reads all three of these values when it builds handlers, so keep
		// these assignments ahead of the initMenus call.
		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		initMenus(); //Contained in BaseMenu
	}

	/**
	 * Creates the handlers and registers each one once with addMenuHandler, then builds the logic
	 * objects. createMenuItems passes these handler fields to addSubMenuItem, so they must exist
	 * before any item is created.
	 */
	protected void initializeMenuHandlers()
	{
		m_AdvancedMenuHandler = new AdvancedMenuHandler(m_Parent, m_Facade, m_HelpBroker);

                m_VolumeMenuHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker,
			getActionHandlerRedirector());
		 
                m_DriveMenuHandler = new DriveMenuHandler(m_Parent, m_Facade, m_HelpBroker);
		
                m_ControllerMenuHandler = new ControllerMenuHandler(m_Parent, m_Facade, m_HelpBroker);
		
                m_VolumeGroupMenuHandler = new VolumeGroupMenuHandler(m_Parent, m_Facade, m_HelpBroker);

                m_ViewMenuHandler = new ViewMenuHandler(m_Parent, m_Facade, m_HelpBroker);

		addMenuHandler(m_AdvancedMenuHandler);
		addMenuHandler(m_VolumeMenuHandler);
		addMenuHandler(m_DriveMenuHandler);
		addMenuHandler(m_ControllerMenuHandler);
		addMenuHandler(m_VolumeGroupMenuHandler);
		addMenuHandler(m_ViewMenuHandler);
		
		//enable/disable logic
                m_AdvancedLogic = new AdvancedEnableDisableLogic(m_Facade);
                m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
                m_DriveLogic = new DriveEnableDisableLogic(m_Facade);
                m_ControllerLogic = new ControllerEnableDisableLogic(m_Facade);
                m_VolumeGroupLogic = new VolumeGroupEnableDisableLogic(m_Facade);
                // The view logic gets the view handler and parent frame in addition to the facade
                // that every logic object receives.
                m_ViewLogic = new ViewEnableDisableLogic(m_Facade,m_ViewMenuHandler,m_Parent);
		
		
	}

	/**
	 * Builds the tree top-down. Each addSubMenuItem call takes the parent menu, a resource key for
	 * the label, one for the mnemonic, an action name string and the handler that string is sent
	 * to.
	 */
	protected void createMenuItems()
	{
		// The groups make each set of radio items mutually exclusive; they can stay local because
		// only the items are needed after this method returns.
		ButtonGroup m_MenuItemPlaceVGButton = new ButtonGroup();             
        	ButtonGroup m_MenuItemPlaceContButton = new ButtonGroup();      
                // Kept in a local rather than created with addSeparator so that the data-retention
                // branch at the end can remove it by reference.
                JSeparator m_MenuItemDiagnosticsSeparator = new JSeparator();
                
		// Top-level submenus are added to this menu; nested ones are added through the parent
		// BaseMenu's own addBaseSubMenu.
		m_MenuMaintenance = addBaseSubMenu("MENU_MAINTENANCE", "MENU_MAINTENANCE_MNEUMONIC", this);
		
		m_MenuDownload = m_MenuMaintenance.addBaseSubMenu("MENU_DOWNLOAD", "MENU_DOWNLOAD_MNEMONIC", this);
		
		m_MenuItemDownloadContFirmware = addSubMenuItem(m_MenuDownload, "MENU_ITEM_DOWNLOAD_CONTROLLER", "MENU_ITEM_DOWNLOAD_CONTROLLER_MNEMONIC", "downloadFirmware", m_ControllerMenuHandler);
		
		m_MenuItemDownloadNVSRAM = addSubMenuItem(m_MenuDownload, "MENU_ITEM_DOWNLOAD_NVSRAM", "MENU_ITEM_DOWNLOAD_NVSRAM_MNEMONIC", "downloadNVSRAM", m_ControllerMenuHandler);

        ((JMenu)m_MenuDownload).addSeparator();
                
		m_MenuItemDownloadDrive = addSubMenuItem(m_MenuDownload, "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_MODEPAGES", "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_MODEPAGES_MNEUMONIC", "downloadDriveFirmware", m_DriveMenuHandler);
        
        ((JMenu)m_MenuDownload).addSeparator();
        
      // Both ESM download items are sent to the advanced handler, not the controller handler used
      // by the other firmware downloads.
      m_MenuItemDownloadESMFirmware = addSubMenuItem(m_MenuDownload, "MENU_ITEM_DOWNLOAD_ESMS", "MENU_ITEM_DOWNLOAD_ESMS_MNEMONIC", "downloadESMFirmware", m_AdvancedMenuHandler);

      m_MenuItemDownloadESMConfiguration = addSubMenuItem(m_MenuDownload, "MENU_ITEM_DOWNLOAD_ESM_CONFIGURATION", "MENU_ITEM_DOWNLOAD_ESM_CONFIGURATION_MNEMONIC", "downloadESMConfiguration", m_AdvancedMenuHandler);
		
        ((JMenu)m_MenuMaintenance).addSeparator();
		
		m_MenuItemActivateContFirmware = addSubMenuItem(m_MenuMaintenance, "MENU_ITEM_ACTIVATE_FIRMWARE", "MENU_ITEM_ACTIVATE_FIRMWARE_MNEMONIC", "activateFirmware", m_ControllerMenuHandler);
		
		m_MenuItemClearContFirmware = addSubMenuItem(m_MenuMaintenance, "MENU_ITEM_CLEAR_FIRMWARE", "MENU_ITEM_CLEAR_FIRMWARE_MNEMONIC", "clearFirmware", m_ControllerMenuHandler);
                
        ((JMenu)m_MenuMaintenance).addSeparator();
        
        m_MenuItemPersistentReservations = addSubMenuItem(m_MenuMaintenance, "MENU_ITEM_PERSISTENT_RESERVATIONS", "MENU_ITEM_PERSISTENT_RESERVATIONS_MNEMONIC", "getPersistentReservations", m_AdvancedMenuHandler);
        
        ((JMenu)m_MenuMaintenance).addSeparator();
		
		m_MenuPlaceVolumeGroup = m_MenuMaintenance.addBaseSubMenu("MENU_PLACE_VG", "MENU_PLACE_VG_MNEMONIC", this);
		
		// Radio items are created with addRadioSubMenuItem and only become exclusive once they are
		// added to the group below.
		m_MenuItemPlaceVGOnline = addRadioSubMenuItem(m_MenuPlaceVolumeGroup, "MENU_ITEM_ONLINE_VG", "MENU_ITEM_ONLINE_VG_MNEMONIC",  "placeVolumeGroupOnline", m_VolumeGroupMenuHandler);

		m_MenuItemPlaceVGOffline = addRadioSubMenuItem(m_MenuPlaceVolumeGroup, "MENU_ITEM_OFFLINE_VG", "MENU_ITEM_OFFLINE_VG_MNEMONIC", "startPlaceVolumeGroupOffline", m_VolumeGroupMenuHandler);

		m_MenuItemPlaceVGButton.add(m_MenuItemPlaceVGOnline);
		m_MenuItemPlaceVGButton.add(m_MenuItemPlaceVGOffline);

      // Second top-level submenu, placed after Maintenance.
      m_MenuTroubleshooting = addBaseSubMenu("MENU_TROUBLESHOOTING", "MENU_TROUBLESHOOTING_MNEMONIC", this);

          m_MenuItemGatherSupportData = addSubMenuItem(m_MenuTroubleshooting, "MENU_ITEM_GATHER_SUPPORT_DATA", "MENU_ITEM_GATHER_SUPPORT_DATA_MNEMONIC", "gatherSupportData", m_AdvancedMenuHandler);
          
          m_MenuItemDiagnosticsDrive = addSubMenuItem(m_MenuTroubleshooting, "MENU_ITEM_COLLECT_DRIVE_DATA", "MENU_ITEM_COLLECT_DRIVE_DATA_MNEMONIC", "runDriveDiagnostics", m_DriveMenuHandler);
          
          ((JMenu)m_MenuTroubleshooting).addSeparator();
		
         m_MenuItemViewEventLog = addSubMenuItem(m_MenuTroubleshooting, "MENU_ITEM_VIEW_LOG", "MENU_ITEM_VIEW_LOG_MNEMONIC", "startEventViewer", m_ViewMenuHandler);

         ((JMenu)m_MenuTroubleshooting).addSeparator();
         
         m_MenuItemDriveChannels = addSubMenuItem(m_MenuTroubleshooting, "MENU_DRIVE_CHANNELS", "MENU_DRIVE_CHANNELS_MNEMONIC", "showDriveChannelsDialog", m_DriveMenuHandler);
                
         ((JMenu)m_MenuTroubleshooting).addSeparator();
         
         m_MenuItemCaptureStateInformation = addSubMenuItem(m_MenuTroubleshooting, "MENU_ITEM_STATE_CAPTURE", "MENU_ITEM_STATE_CAPTURE_MNEMONIC",  "stateCapture", m_AdvancedMenuHandler); 
         
         ((JMenu)m_MenuTroubleshooting).addSeparator();
         
         // Nested submenu; its two items go to different handlers, the controller handler and the
         // advanced handler.
         m_MenuRunDiagnostics = m_MenuTroubleshooting.addBaseSubMenu("MENU_RUN_DIAGNOSTICS", "MENU_RUN_DIAGNOSTICS_MNEMONIC", this);
         
            m_MenuItemDiagnosticsCont = addSubMenuItem(m_MenuRunDiagnostics, "MENU_ITEM_CONTROLLER_DIAG", "MENU_ITEM_CONTROLLER_DIAG_MNEMONIC", "controllerDiagnostics", m_ControllerMenuHandler);
          
            m_MenuItemDiagnosticsReadLinkStatus = addSubMenuItem(m_MenuRunDiagnostics, "MENU_ITEM_RUN_READ_LINK_STATUS", "MENU_ITEM_RUN_READ_LINK_STATUS_MNEMONIC", "readLinkStatusDiagnostics", m_AdvancedMenuHandler);

         ((JMenu)this).addSeparator();

         m_MenuRecovery = addBaseSubMenu("MENU_RECOVERY", "MENU_RECOVERY_MNEMONIC", this);
		
           // The separator added right after Initialize is the one removed with it, so Recovery
           // does not begin with a separator when Initialize is taken out.
           m_MenuInitialize = m_MenuRecovery.addBaseSubMenu("MENU_INITIALIZE", "MENU_INITIALIZE_MNEMONIC", this);
                ((JMenu)m_MenuRecovery).add(m_MenuItemDiagnosticsSeparator);
			
		     m_MenuItemInitializeDrive = addSubMenuItem(m_MenuInitialize, "MENU_ITEM_INIT_DRIVE", "MENU_ITEM_INIT_DRIVE_MNEMONIC", "startInitializeDrive", m_DriveMenuHandler);
			
		     m_MenuItemInitializeVolume = addSubMenuItem(m_MenuInitialize, "MENU_ITEM_INIT_VOLUME", "MENU_ITEM_INIT_VOLUME_MNEMONIC", "startFormatVolume", m_VolumeMenuHandler);
			
		     m_MenuItemInitializeVolumeGroup = addSubMenuItem(m_MenuInitialize, "MENU_ITEM_INIT_VG", "MENU_ITEM_INIT_VG_MNEMONIC", "startInitVolumeGroup", m_VolumeGroupMenuHandler);
			

           m_MenuRevive = m_MenuRecovery.addBaseSubMenu("MENU_REVIVE_DRIVE", "MENU_REVIVE_DRIVE_MNEMONIC", this);
				
              m_MenuItemReviveDrive = addSubMenuItem(m_MenuRevive, "MENU_ITEM_REVIVE_DRIVE", "MENU_ITEM_REVIVE_DRIVE_MNEMONIC", "startReviveDrive", m_DriveMenuHandler);
				
              m_MenuItemReviveVolumeGroup = addSubMenuItem(m_MenuRevive, "MENU_ITEM_REVIVE_VG", "MENU_ITEM_REVIVE_VG_MNEMONIC", "startReviveVolumeGroup", m_VolumeGroupMenuHandler);
				
           ((JMenu)m_MenuRecovery).addSeparator();

           m_MenuReset = m_MenuRecovery.addBaseSubMenu("MENU_RESET", "MENU_RESET_MNEMONIC", this);
		       m_MenuItemResetConfiguration = addSubMenuItem(m_MenuReset, "MENU_ITEM_RESET_CONFIGURATION", "MENU_ITEM_RESET_CONFIGURATION_MNEMONIC", "clearConfig", m_AdvancedMenuHandler);
			
		       m_MenuItemResetController = addSubMenuItem(m_MenuReset, "MENU_ITEM_RESET_CONTROLLER", "MENU_ITEM_RESET_CONTROLLER_MNEMONIC", "resetController", m_ControllerMenuHandler);

          ((JMenu)m_MenuRecovery).addSeparator();

          // The three controller-state radio items are added to the local group right after they
          // are created.
          m_MenuPlaceController = m_MenuRecovery.addBaseSubMenu("MENU_CONTROLLER_PLACE", "MENU_CONTROLLER_PLACE_MNEMONIC", this);
				
              m_MenuItemPlaceContOnline = addRadioSubMenuItem(m_MenuPlaceController, "MENU_ITEM_ONLINE_CTRL", "MENU_ITEM_ONLINE_CTRL_MNEMONIC", "setControllerOnline", m_ControllerMenuHandler);
					
              m_MenuItemPlaceContOffline = addRadioSubMenuItem(m_MenuPlaceController, "MENU_ITEM_OFFLINE_CTRL", "MENU_ITEM_OFFLINE_CTRL_MNEMONIC", "setControllerOffline", m_ControllerMenuHandler);
                                      
              m_MenuItemPlaceContInServiceMode = addRadioSubMenuItem(m_MenuPlaceController, "MENU_ITEM_CONTROLLER_SERVICE_MODE", "MENU_ITEM_CONTROLLER_SERVICE_MODE_MNEMONIC", "setControllerServiceMode", m_ControllerMenuHandler);
               
		          m_MenuItemPlaceContButton.add(m_MenuItemPlaceContOnline);
                m_MenuItemPlaceContButton.add(m_MenuItemPlaceContOffline);
                m_MenuItemPlaceContButton.add(m_MenuItemPlaceContInServiceMode);
        
            // Plain items from here on are added directly to Recovery rather than to a nested
            // submenu.
            m_MenuItemEnableContDataTransfer = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_CONTROLLER_DATA_XFER", "MENU_ITEM_CONTROLLER_DATA_XFER_MNEMONIC", "unQuiesceController", m_ControllerMenuHandler);
			
            m_MenuItemRedistributeVolumes = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_REDIST_VOLUMES", "MENU_ITEM_REDIST_VOLUMES_MNEMONIC", "startRedistributeVolumes", m_VolumeMenuHandler);
			
            ((JMenu)m_MenuRecovery).addSeparator();
			
            m_MenuItemFailDrive = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_FAIL_DRIVE", "MENU_ITEM_FAIL_DRIVE_MNEMONIC", "startFailDrive", m_DriveMenuHandler);
			
            m_MenuItemReconstructDrive = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_RECONSTRUCT_DRIVE", "MENU_ITEM_RECONSTRUCT_DRIVE_MNEMONIC", "startReconstructDrive", m_DriveMenuHandler);
			
            ((JMenu)m_MenuRecovery).addSeparator();
			
            m_MenuItemDefragVolumeGroup = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_DEFRAGMENT", "MENU_ITEM_DEFRAGMENT_MNEMONIC", "startDefragment", m_VolumeGroupMenuHandler);
			
            m_MenuItemCheckVGRedundancy = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_REDUNDANCY_VG", "MENU_ITEM_REDUNDANCY_VG_MNEMONIC", "redundancyCheck", m_VolumeGroupMenuHandler);
			
            ((JMenu)m_MenuRecovery).addSeparator();
		
            m_MenuItemUnreadableSectors = addSubMenuItem(m_MenuRecovery, "MENU_ITEM_UNREADABLE_SECTOR", "MENU_ITEM_UNREADABLE_SECTOR_MNEMONIC", "showUnreadableSectors", m_DriveMenuHandler);
        
        
        // Checked only once, while building. When it returns true, the Initialize submenu with its
        // separator and the Reset Configuration item are detached. Their fields stay set, so
        // enableDisableMenuItems still updates them while they are out of the tree.
        if (DataRetentionFeature.isEnabled()) {
                ((JMenu)m_MenuRecovery).remove(m_MenuInitialize);
                ((JMenu)m_MenuRecovery).remove(m_MenuItemDiagnosticsSeparator);
                ((JMenu)m_MenuReset).remove(m_MenuItemResetConfiguration);
        }
        
	}

	/**
	 * Returns this same instance as the popup menu instead of building a separate one.
	 */
	protected BaseMenu initializePopupMenu()
	{
		return this;
	}

	/**
	 * Resource-key lookups for this menu go to Resource.
	 */
	protected String getString(String key)
	{
		return Resource.getString(key);
	}

	/**
	 * Mnemonic characters are looked up in the same Resource source as the strings.
	 */
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}
	/**
	 * Recomputes every item's state from the current selection. All six bit sets are filled first,
	 * and then each item reads one bit.
	 */
	protected void enableDisableMenuItems()
	{
		// The selection comes only from the advanced handler; a null result means nothing is
		// selected.
		SelectionEvent selectionEvent = (SelectionEvent)((AbstractActionMenuHandler)m_AdvancedMenuHandler).getCurrentSelectionEvent();
		
                DriveInfo[] m_SelectedDrives = null;

                Object m_SelectedObject = null;
		
                // With a null event, both locals stay null, and the volume and view logic still
                // receive that null event.
                if (selectionEvent != null)
		{
			// At most one of the two locals is filled. Type 3 sets the drives and leaves the
			// object null. Types 1, 2 and 4 set the object to the volume, volume group or
			// controller. Any other type clears the object. For example, type 4 passes the
			// controller to the advanced, controller and volume-group logic alike, while the drive
			// logic gets null.
			switch (selectionEvent.getSelectionType())
			{
				case 1:
					m_SelectedObject = selectionEvent.getVolume();
					break;
				case 2:
					m_SelectedObject = selectionEvent.getVolumeGroup();
					break;
				case 3:
					m_SelectedDrives = selectionEvent.getDrives();
					break;
				case 4:
					m_SelectedObject = selectionEvent.getController();
					break;
				default:
					m_SelectedObject = null;
					break;
			}
		}
		
        // Every getBitSet call must come before the getBit reads below, so that each item reads
        // state computed for this selection.
        m_AdvancedLogic.getBitSet(m_SelectedObject);
		// The volume and view logic receive the whole event rather than a single object taken from
		// it.
		m_VolumeLogic.getBitSet(selectionEvent);
        m_DriveLogic.getBitSet(m_SelectedDrives);
        m_ControllerLogic.getBitSet(m_SelectedObject);
        m_VolumeGroupLogic.getBitSet(m_SelectedObject);
        m_ViewLogic.getBitSet(selectionEvent);

		// Each item's enabled flag comes from one bit of one logic object. The index is paired
		// with the item by hand, so moving an item to another logic object means changing both the
		// object and the bit here.
		this.m_MenuItemDownloadContFirmware.setEnabled(m_ControllerLogic.getBit(12));
        this.m_MenuItemDownloadNVSRAM.setEnabled(m_ControllerLogic.getBit(13));				
        this.m_MenuItemDownloadDrive.setEnabled(m_DriveLogic.getBit(9));
        this.m_MenuItemDownloadESMFirmware.setEnabled(m_AdvancedLogic.getBit(0));
        this.m_MenuItemDownloadESMConfiguration.setEnabled(m_AdvancedLogic.getBit(6));
        this.m_MenuItemActivateContFirmware.setEnabled(m_ControllerLogic.getBit(14));
        this.m_MenuItemClearContFirmware.setEnabled(m_ControllerLogic.getBit(15));
        this.m_MenuItemPersistentReservations.setEnabled(m_AdvancedLogic.getBit(1));
        // The submenu has its own bit, 11, separate from the bits 12 and 13 that its two items
        // use.
        this.m_MenuPlaceVolumeGroup.setEnabled(m_VolumeGroupLogic.getBit(11));
        this.m_MenuItemPlaceVGOnline.setEnabled(m_VolumeGroupLogic.getBit(12));
        this.m_MenuItemPlaceVGOffline.setEnabled(m_VolumeGroupLogic.getBit(13));
        // Because both radio items share a ButtonGroup, selecting one deselects the other. If bits
        // 18 and 19 were both set, the offline item, which is set last, would end up selected.
        this.m_MenuItemPlaceVGOnline.setSelected(m_VolumeGroupLogic.getBit(18));
        this.m_MenuItemPlaceVGOffline.setSelected(m_VolumeGroupLogic.getBit(19));

        this.m_MenuItemGatherSupportData.setEnabled(m_AdvancedLogic.getBit(2));
        this.m_MenuItemViewEventLog.setEnabled( m_ViewLogic.getBit(5));
        this.m_MenuItemDriveChannels.setEnabled( m_DriveLogic.getBit(10));
        this.m_MenuItemCaptureStateInformation.setEnabled( m_AdvancedLogic.getBit(3));
        this.m_MenuItemDiagnosticsCont.setEnabled( m_ControllerLogic.getBit(9));
        this.m_MenuItemDiagnosticsDrive.setEnabled( m_DriveLogic.getBit(11));
        this.m_MenuItemDiagnosticsReadLinkStatus.setEnabled( m_AdvancedLogic.getBit(4));
		// The Initialize items and Reset Configuration may be detached when data retention is
		// enabled, but they are still updated here.
		this.m_MenuItemInitializeDrive.setEnabled( m_DriveLogic.getBit(8));
		this.m_MenuItemInitializeVolume.setEnabled( m_VolumeLogic.getBit(39));
		this.m_MenuItemInitializeVolumeGroup.setEnabled( m_VolumeGroupLogic.getBit(14));
		this.m_MenuItemReviveDrive.setEnabled(m_DriveLogic.getBit(6));
		this.m_MenuItemReviveVolumeGroup.setEnabled(m_VolumeGroupLogic.getBit(15));
		this.m_MenuItemResetConfiguration.setEnabled( m_AdvancedLogic.getBit(5));
		this.m_MenuItemResetController.setEnabled( m_ControllerLogic.getBit(16));
		// The Place Controller submenu uses bit 0, and its three radio items use bits 1, 2 and 4.
		this.m_MenuPlaceController.setEnabled( m_ControllerLogic.getBit(0));
		this.m_MenuItemPlaceContOnline.setEnabled( m_ControllerLogic.getBit(1));
		this.m_MenuItemPlaceContOffline.setEnabled( m_ControllerLogic.getBit(2));
		this.m_MenuItemPlaceContInServiceMode.setEnabled( m_ControllerLogic.getBit(4));
		this.m_MenuItemEnableContDataTransfer.setEnabled( m_ControllerLogic.getBit(5));
		this.m_MenuItemRedistributeVolumes.setEnabled( m_VolumeLogic.getBit(38));
		this.m_MenuItemFailDrive.setEnabled( m_DriveLogic.getBit(5));
		this.m_MenuItemReconstructDrive.setEnabled( m_DriveLogic.getBit(7));
		this.m_MenuItemDefragVolumeGroup.setEnabled( m_VolumeGroupLogic.getBit(10));
		this.m_MenuItemCheckVGRedundancy.setEnabled( m_VolumeGroupLogic.getBit(16));
		this.m_MenuItemUnreadableSectors.setEnabled( m_DriveLogic.getBit(12));


		// Selection is applied after all enabling. Within the shared group the last true call
		// wins; for example, with bits 17 and 19 both set, the service-mode item ends up selected.
		this.m_MenuItemPlaceContOnline.setSelected(m_ControllerLogic.getBit(17));
		this.m_MenuItemPlaceContOffline.setSelected(m_ControllerLogic.getBit(18));
		this.m_MenuItemPlaceContInServiceMode.setSelected(m_ControllerLogic.getBit(19));
	}
}
