package zaltevo.v0912api02.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api02.sam.configuration.AdvancedMenuHandler;
import zaltevo.v0912api02.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api02.sam.configuration.DriveMenuHandler;
import zaltevo.v0912api02.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api02.sam.configuration.VolumeGroupMenuHandler;
import zaltevo.v0912api02.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api02.sam.jal.DataRetentionFeature;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/** The "Advanced" menu on the Main Frame of the Interface.
 */
public class AdvancedMenu
   extends BaseMenu
   {
   protected AdvancedMenuHandler m_AdvancedMenuHandler;
   protected VolumeMenuHandler m_VolumeMenuHandler;
   protected DriveMenuHandler m_DriveMenuHandler;
   protected ControllerMenuHandler m_ControllerMenuHandler;
   protected VolumeGroupMenuHandler m_VolumeGroupMenuHandler;
   protected ViewMenuHandler m_ViewMenuHandler;


   protected AdvancedEnableDisableLogic m_AdvancedLogic;
   protected VolumeEnableDisableLogic m_VolumeLogic;
   protected DriveEnableDisableLogic m_DriveLogic;
   protected ControllerEnableDisableLogic m_ControllerLogic;
   protected VolumeGroupEnableDisableLogic m_VolumeGroupLogic;
   protected ViewEnableDisableLogic m_ViewLogic;

   protected StorageArrayFacade m_Facade;
   protected HelpBroker m_HelpBroker;
   protected MainFrame m_Parent;
   /** The "Advanced->Maintenance" submenu
    */
   BaseMenu m_MenuMaintenance;
   /** The "Maintenance-->Download" submenu
    */
   BaseMenu m_MenuDownload;
   /** "Maintenance-->Download-->ContrFirmware"
       initiates controller firmware download.
    */
   JMenuItem m_MenuItemDownloadContFirmware;
   /** "Maintenance-->Download-->NVSRAM"
       initiates download configuration for
       controller(NVSRAM).
    */
   JMenuItem m_MenuItemDownloadNVSRAM;
   /** "Maintenance-->Download-->Drive Firmware/Mode
       Pages" initiates drive firmware download.
    */
   JMenuItem m_MenuItemDownloadDrive;
   /** "Maintenance-->Download-->ESM Firmware" initiates
       ESM firmware download.
    */
   JMenuItem m_MenuItemDownloadESMFirmware;
   /** "Maintenance-->Activate Firmware" activates
       controller firmware.
    */
   JMenuItem m_MenuItemActivateContFirmware;
   /** "Maintenance-->Clear Firmware" clears
       controller firmware.
    */
   JMenuItem m_MenuItemClearContFirmware;
   /** "Maintenance-->Persistent Reservations"
       retrieves Persistent Reservations.
    */
   JMenuItem m_MenuItemPersistentReservations;
   /** "Maintenance-->Place Volume Group"
    */
   BaseMenu m_MenuPlaceVolumeGroup;
   /** "Maintenance-->Place Volume Group-->Online"
       places a volume group online.
    */
   JRadioButtonMenuItem m_MenuItemPlaceVGOnline;
   /** "Maintenance-->Place Volume Group-->Offline"
       places a volume group offline.
    */
   JRadioButtonMenuItem m_MenuItemPlaceVGOffline;
   /** The "Advanced->Troubleshooting"
       submenu.
    */
   BaseMenu m_MenuTroubleshooting;
   /** "Troubleshooting-->Gather Support Data"
    */
   JMenuItem m_MenuItemGatherSupportData;
   /** "Troubleshooting-->View Log" opens the
       Log Viewer
    */
   JMenuItem m_MenuItemViewEventLog;
   /** "Troubleshooting-->Drive Channels"
    */
   JMenuItem m_MenuItemDriveChannels;
   /** "Troubleshooting-->Capture State Information"
       captures state information about the storage array.
    */
   JMenuItem m_MenuItemCaptureStateInformation;
   /** The "Troubleshooting-->Run Diagnostics" submenu.
    */
   BaseMenu m_MenuRunDiagnostics;
   /** "Run Diagnostics-->Controller" submenu item runs
       controller diagnostics.
    */
   JMenuItem m_MenuItemDiagnosticsCont;
   /** "Troubleshooting-->Collect Drive Data" runs
       drive diagnostics.
    */
   JMenuItem m_MenuItemDiagnosticsDrive;
   /** "Run Diagnostics-->Read Link Status" runs
       read link status diagnostics.
    */
   JMenuItem m_MenuItemDiagnosticsReadLinkStatus;
   /** The "Advanced-->Recovery" submenu.
    */
   BaseMenu m_MenuRecovery;
   /** "Recovery-->Inititalize" {submenu items:}
          * Drive
          * Virtual Disk
          * Virtual Disk Group
    */
   BaseMenu m_MenuInitialize;
   /** "Recovery-->Initialize-->Drive"
       initializes a drive.
    */
   JMenuItem m_MenuItemInitializeDrive;
   /** "Recovery-->Initialize-->Virtual Disk"
       Formats a virtual disk.
    */
   JMenuItem m_MenuItemInitializeVolume;
   /** "Recovery-->Initialize-->Virtual Disk Group"
       initializes a volume group.
    */
   JMenuItem m_MenuItemInitializeVolumeGroup;
   /** "Recovery-->Revive"
    */
   BaseMenu m_MenuRevive;
   /** "Recovery-->Revive-->Drive"
       revives a drive.
    */
   JMenuItem m_MenuItemReviveDrive;
   /** "Recovery-->Revive-->Virtual Disk Group"
       revives a virtual disk group.
    */
   JMenuItem m_MenuItemReviveVolumeGroup;
   /** "Recovery-->Reset" submenu.
    */
   BaseMenu m_MenuReset;
   /** "Recovery-->Reset-->Configuration"
       resets the storage array configuration.
    */
   JMenuItem m_MenuItemResetConfiguration;
   /** "Recovery-->Reset-->Controller"
       Performs reset of the selected controller.
    */
   JMenuItem m_MenuItemResetController;
   /** "Recovery-->Place Controller" submenu items:
          * Online
          * Offline
          * In Service Mode
    */
   BaseMenu m_MenuPlaceController;
   /** "Recovery-->Place Controller-->Online"
       places the controller online.
    */
   JMenuItem m_MenuItemPlaceContOnline;
   /** "Recovery-->Place Controller-->Offline"
       places the controller offline.
    */
   JMenuItem m_MenuItemPlaceContOffline;
   /** "Recovery-->Place Controller-->In Service Mode"
       places the controller in service mode.
    */
   JMenuItem m_MenuItemPlaceContInServiceMode;
   /** "Recovery-->Enable Controller Data Transfer"
       unquiesces the controller.
    */
   JMenuItem m_MenuItemEnableContDataTransfer;
   /** "Recovery-->Redistribute Virtual Disks"
       redistributes virtual disks.
    */
   JMenuItem m_MenuItemRedistributeVolumes;
   /** "Recovery-->Fail Drive"
       puts the selected drive or drives in a failed state.
    */
   JMenuItem m_MenuItemFailDrive;
   /** "Recovery-->Reconstruct Drive"
       reconstructs a drive.
    */
   JMenuItem m_MenuItemReconstructDrive;
   /** "Recovery-->Defragment"
       defragments a virtual disk group.
    */
   JMenuItem m_MenuItemDefragVolumeGroup;
   /** "Recovery-->Redundancy Check"
    */
   JMenuItem m_MenuItemCheckVGRedundancy;
   /** "Recovery--> Unreadable Sectors"
       shows unreadable sectors.
    */
   JMenuItem m_MenuItemUnreadableSectors;

   //- Public Method(s)
   /**
    * Constructor used to create a Menu that starts an action based on user input.
    * @param redirector action handler redirector for actions started by this menu.
    * @param parent the parent frame that invoked the menu.
    * @param facade the storage array facade.
    * @param helpBroker JavaHelp object.
    */
   public AdvancedMenu(ActionHandlerRedirector redirector,
                  MainFrame parent,
                  StorageArrayFacade facade,
                  HelpBroker helpBroker)
      {
      super(redirector, Resource.getString("MENU_DIAGNOSTICS"), Resource.getChar("MENU_DIAGNOSTICS_MNEUMONIC"));
      m_Facade = facade;
      m_Parent = parent;
      m_HelpBroker = helpBroker;
    
      initMenus();

      } // constructor

	
   protected void
   initializeMenuHandlers()
      {
      m_AdvancedMenuHandler = new AdvancedMenuHandler(m_Parent, m_Facade, m_HelpBroker);
      m_VolumeMenuHandler = new VolumeMenuHandler(this.m_Parent, this.m_Facade, m_HelpBroker, getActionHandlerRedirector());
      m_DriveMenuHandler = new DriveMenuHandler(this.m_Parent, this.m_Facade, m_HelpBroker);
      m_ControllerMenuHandler = new ControllerMenuHandler(this.m_Parent, this.m_Facade, m_HelpBroker);
      m_VolumeGroupMenuHandler = new VolumeGroupMenuHandler(this.m_Parent, this.m_Facade, m_HelpBroker);
      m_ViewMenuHandler = new ViewMenuHandler(this.m_Parent, this.m_Facade, m_HelpBroker);

      addMenuHandler(m_AdvancedMenuHandler);
      addMenuHandler(m_VolumeMenuHandler);
      addMenuHandler(m_DriveMenuHandler);
      addMenuHandler(m_ControllerMenuHandler);
      addMenuHandler(m_VolumeGroupMenuHandler);
      addMenuHandler(m_ViewMenuHandler);


      m_AdvancedLogic = new AdvancedEnableDisableLogic(this.m_Facade);
      m_VolumeLogic = new VolumeEnableDisableLogic(this.m_Facade);
      m_DriveLogic = new DriveEnableDisableLogic(this.m_Facade);
      m_ControllerLogic = new ControllerEnableDisableLogic(this.m_Facade);
      m_VolumeGroupLogic = new VolumeGroupEnableDisableLogic(this.m_Facade);
      m_ViewLogic = new ViewEnableDisableLogic(m_Facade, m_ViewMenuHandler, this.m_Parent);

      } // initializeMenuHandlers

   /**
    * Method called by BaseMenu to create menu items.
    */
   protected void
   createMenuItems()
      {

      ButtonGroup bg = new ButtonGroup();
      ButtonGroup bg1 = new ButtonGroup();
      JSeparator recoverySeparator = new JSeparator();
    
      m_MenuMaintenance = addBaseSubMenu("MENU_MAINTENANCE", "MENU_MAINTENANCE_MNEUMONIC", this);

    m_MenuDownload = m_MenuMaintenance.addBaseSubMenu("MENU_DOWNLOAD", 
            "MENU_DOWNLOAD_MNEMONIC", this);
    m_MenuItemDownloadContFirmware = addSubMenuItem(
            m_MenuDownload, "MENU_ITEM_DOWNLOAD_CONTROLLER",
            "MENU_ITEM_DOWNLOAD_CONTROLLER_MNEMONIC", "downloadFirmware",
            m_ControllerMenuHandler);
    m_MenuItemDownloadNVSRAM = addSubMenuItem(
            m_MenuDownload, "MENU_ITEM_DOWNLOAD_NVSRAM",
            "MENU_ITEM_DOWNLOAD_NVSRAM_MNEMONIC", "downloadNVSRAM",
            m_ControllerMenuHandler);
     
    m_MenuDownload.addSeparator();
    m_MenuItemDownloadDrive = addSubMenuItem(
            m_MenuDownload, "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_MODEPAGES",
            "MENU_ITEM_DOWNLOAD_DRIVE_FIRMWARE_MODEPAGES_MNEUMONIC",
            "downloadDriveFirmware", m_DriveMenuHandler);
    m_MenuDownload.addSeparator();
    m_MenuItemDownloadESMFirmware = addSubMenuItem(
            m_MenuDownload, "MENU_ITEM_DOWNLOAD_ESMS",
            "MENU_ITEM_DOWNLOAD_ESMS_MNEMONIC", "downloadESMFirmware",
            m_AdvancedMenuHandler);

    m_MenuMaintenance.addSeparator();
    m_MenuItemActivateContFirmware = addSubMenuItem(
            m_MenuMaintenance, "MENU_ITEM_ACTIVATE_FIRMWARE",
            "MENU_ITEM_ACTIVATE_FIRMWARE_MNEMONIC", "activateFirmware",
            m_ControllerMenuHandler);
    m_MenuItemClearContFirmware = addSubMenuItem(
            m_MenuMaintenance, "MENU_ITEM_CLEAR_FIRMWARE",
            "MENU_ITEM_CLEAR_FIRMWARE_MNEMONIC", "clearFirmware", m_ControllerMenuHandler);
    
    m_MenuMaintenance.addSeparator();
    m_MenuItemPersistentReservations = addSubMenuItem(m_MenuMaintenance, "MENU_ITEM_PERSISTENT_RESERVATIONS",
            "MENU_ITEM_PERSISTENT_RESERVATIONS_MNEMONIC", "getPersistentReservations", m_AdvancedMenuHandler);

    m_MenuMaintenance.addSeparator();
    m_MenuPlaceVolumeGroup = m_MenuMaintenance.addBaseSubMenu("MENU_PLACE_VG", "MENU_PLACE_VG_MNEMONIC", this);
    m_MenuItemPlaceVGOnline = addRadioSubMenuItem(
            m_MenuPlaceVolumeGroup, "MENU_ITEM_ONLINE_VG",
            "MENU_ITEM_ONLINE_VG_MNEMONIC", "placeVolumeGroupOnline",
            m_VolumeGroupMenuHandler);
    m_MenuItemPlaceVGOffline = addRadioSubMenuItem(
            m_MenuPlaceVolumeGroup, "MENU_ITEM_OFFLINE_VG",
            "MENU_ITEM_OFFLINE_VG_MNEMONIC",
            "startPlaceVolumeGroupOffline", m_VolumeGroupMenuHandler);
    bg.add(m_MenuItemPlaceVGOnline);
    bg.add(m_MenuItemPlaceVGOffline);

    m_MenuTroubleshooting = addBaseSubMenu("MENU_TROUBLESHOOTING", "MENU_TROUBLESHOOTING_MNEMONIC", this);
    m_MenuItemGatherSupportData = addSubMenuItem(
            m_MenuTroubleshooting, "MENU_ITEM_GATHER_SUPPORT_DATA",
            "MENU_ITEM_GATHER_SUPPORT_DATA_MNEMONIC", "gatherSupportData",
            m_AdvancedMenuHandler);
    m_MenuItemDiagnosticsDrive = addSubMenuItem(
            m_MenuTroubleshooting, "MENU_ITEM_COLLECT_DRIVE_DATA",
            "MENU_ITEM_COLLECT_DRIVE_DATA_MNEMONIC", "runDriveDiagnostics",
            m_DriveMenuHandler);
    m_MenuTroubleshooting.addSeparator();
    m_MenuItemViewEventLog = addSubMenuItem(m_MenuTroubleshooting, "MENU_ITEM_VIEW_LOG",
            "MENU_ITEM_VIEW_LOG_MNEMONIC", "startEventViewer",
            m_ViewMenuHandler);
    m_MenuTroubleshooting.addSeparator();
    m_MenuItemDriveChannels = addSubMenuItem(m_MenuTroubleshooting, "MENU_DRIVE_CHANNELS", "MENU_DRIVE_CHANNELS_MNEMONIC", "showDriveChannelsDialog",
            m_DriveMenuHandler);
    m_MenuTroubleshooting.addSeparator();
    m_MenuItemCaptureStateInformation = addSubMenuItem(
            m_MenuTroubleshooting, "MENU_ITEM_STATE_CAPTURE",
            "MENU_ITEM_STATE_CAPTURE_MNEMONIC", "stateCapture",
            m_AdvancedMenuHandler);
    m_MenuTroubleshooting.addSeparator();
    m_MenuRunDiagnostics = m_MenuTroubleshooting.addBaseSubMenu("MENU_RUN_DIAGNOSTICS",
            "MENU_RUN_DIAGNOSTICS_MNEMONIC", this);
    m_MenuItemDiagnosticsCont = addSubMenuItem(
            m_MenuRunDiagnostics,
            "MENU_ITEM_CONTROLLER_DIAG",
            "MENU_ITEM_CONTROLLER_DIAG_MNEMONIC",
            "controllerDiagnostics", m_ControllerMenuHandler);
    m_MenuItemDiagnosticsReadLinkStatus = addSubMenuItem(
            m_MenuRunDiagnostics,
            "MENU_ITEM_RUN_READ_LINK_STATUS",
            "MENU_ITEM_RUN_READ_LINK_STATUS_MNEMONIC",
             "readLinkStatusDiagnostics", m_AdvancedMenuHandler);

	
    addSeparator();
    m_MenuRecovery = addBaseSubMenu(
            "MENU_RECOVERY",
            "MENU_RECOVERY_MNEMONIC", this);
    m_MenuInitialize = m_MenuRecovery.addBaseSubMenu(
            "MENU_INITIALIZE",
            "MENU_INITIALIZE_MNEMONIC", this);
     
    m_MenuRecovery.add(recoverySeparator);
    m_MenuItemInitializeDrive = addSubMenuItem(
            m_MenuInitialize,
            "MENU_ITEM_INIT_DRIVE",
            "MENU_ITEM_INIT_DRIVE_MNEMONIC",
            "startInitializeDrive",
             m_DriveMenuHandler);

    m_MenuItemInitializeVolume = addSubMenuItem(
            m_MenuInitialize,
            "MENU_ITEM_INIT_VOLUME",
            "MENU_ITEM_INIT_VOLUME_MNEMONIC",
            "startFormatVolume",
			m_VolumeMenuHandler);

    m_MenuItemInitializeVolumeGroup = addSubMenuItem(
            m_MenuInitialize,
            "MENU_ITEM_INIT_VG",
            "MENU_ITEM_INIT_VG_MNEMONIC",
            "startInitVolumeGroup", m_VolumeGroupMenuHandler);

    m_MenuRevive = m_MenuRecovery.addBaseSubMenu("MENU_REVIVE_DRIVE",
            "MENU_REVIVE_DRIVE_MNEMONIC", this);
    m_MenuItemReviveDrive = addSubMenuItem(
            m_MenuRevive,
            "MENU_ITEM_REVIVE_DRIVE",
            "MENU_ITEM_REVIVE_DRIVE_MNEMONIC",
            "startReviveDrive",
            m_DriveMenuHandler);

    m_MenuItemReviveVolumeGroup = addSubMenuItem(
            m_MenuRevive,
            "MENU_ITEM_REVIVE_VG",
            "MENU_ITEM_REVIVE_VG_MNEMONIC",
            "startReviveVolumeGroup", m_VolumeGroupMenuHandler);

    m_MenuRecovery.addSeparator();
    m_MenuReset = m_MenuRecovery.addBaseSubMenu("MENU_RESET",
            "MENU_RESET_MNEMONIC", this);
    m_MenuItemResetConfiguration = addSubMenuItem(m_MenuReset,
            "MENU_ITEM_RESET_CONFIGURATION",
            "MENU_ITEM_RESET_CONFIGURATION_MNEMONIC", "clearConfig", m_AdvancedMenuHandler);
    m_MenuItemResetController = addSubMenuItem(
            m_MenuReset,
            "MENU_ITEM_RESET_CONTROLLER",
            "MENU_ITEM_RESET_CONTROLLER_MNEMONIC",
            "resetController", m_ControllerMenuHandler);
    m_MenuRecovery.addSeparator();
    m_MenuPlaceController = m_MenuRecovery.addBaseSubMenu("MENU_CONTROLLER_PLACE",
            "MENU_CONTROLLER_PLACE_MNEMONIC", this);
    m_MenuItemPlaceContOnline = addRadioSubMenuItem(
            m_MenuPlaceController,
            "MENU_ITEM_ONLINE_CTRL",
            "MENU_ITEM_ONLINE_CTRL_MNEMONIC",
            "setControllerOnline",
            m_ControllerMenuHandler);
    m_MenuItemPlaceContOffline = addRadioSubMenuItem(
            m_MenuPlaceController,
            "MENU_ITEM_OFFLINE_CTRL",
            "MENU_ITEM_OFFLINE_CTRL_MNEMONIC",
            "setControllerOffline",
            m_ControllerMenuHandler);
    m_MenuItemPlaceContInServiceMode = addRadioSubMenuItem(
            m_MenuPlaceController,
            "MENU_ITEM_CONTROLLER_SERVICE_MODE",
            "MENU_ITEM_CONTROLLER_SERVICE_MODE_MNEMONIC",
            "setControllerServiceMode",
            m_ControllerMenuHandler);
    bg1.add(m_MenuItemPlaceContOnline);
    bg1.add(m_MenuItemPlaceContOffline);
    bg1.add(m_MenuItemPlaceContInServiceMode);
    m_MenuItemEnableContDataTransfer = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_CONTROLLER_DATA_XFER",
            "MENU_ITEM_CONTROLLER_DATA_XFER_MNEMONIC",
            "unQuiesceController",
            m_ControllerMenuHandler);
    m_MenuItemRedistributeVolumes = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_REDIST_VOLUMES",
            "MENU_ITEM_REDIST_VOLUMES_MNEMONIC",
            "startRedistributeVolumes",
            m_VolumeMenuHandler);
    m_MenuRecovery.addSeparator();
    m_MenuItemFailDrive = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_FAIL_DRIVE",
            "MENU_ITEM_FAIL_DRIVE_MNEMONIC",
            "startFailDrive",
            m_DriveMenuHandler);
    m_MenuItemReconstructDrive = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_RECONSTRUCT_DRIVE",
            "MENU_ITEM_RECONSTRUCT_DRIVE_MNEMONIC",
            "startReconstructDrive",
            m_DriveMenuHandler);

    m_MenuRecovery.addSeparator();
    m_MenuItemDefragVolumeGroup = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_DEFRAGMENT",
            "MENU_ITEM_DEFRAGMENT_MNEMONIC",
            "startDefragment", m_VolumeGroupMenuHandler);;
    m_MenuItemCheckVGRedundancy = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_REDUNDANCY_VG",
            "MENU_ITEM_REDUNDANCY_VG_MNEMONIC",
            "redundancyCheck", m_VolumeGroupMenuHandler);

    m_MenuRecovery.addSeparator();
    m_MenuItemUnreadableSectors = addSubMenuItem(
            m_MenuRecovery,
            "MENU_ITEM_UNREADABLE_SECTOR",
            "MENU_ITEM_UNREADABLE_SECTOR_MNEMONIC",
            "showUnreadableSectors", m_DriveMenuHandler);

      /** ----------------------------------------
          With the data retention feature enabled,
          the initialize submenu, its separator and
          the reset configuration item are removed.
          ----------------------------------------
       */
      if (DataRetentionFeature.isEnabled())
         {
         m_MenuRecovery.remove(m_MenuInitialize);
         m_MenuRecovery.remove(recoverySeparator);
         m_MenuReset.remove(m_MenuItemResetConfiguration);
         } // if

      } // createMenuItems

   /**
    * Returns the menu to be included in the popup menu.
    * @return popup menu that starts actions based on user input.
    */
    protected BaseMenu
    initializePopupMenu()
       {
       return this;
       } // initializePopupMenu

   /**
    * Method called by BaseMenu to get internationalized text for menu
    * items.
    * @param key key for retrieving internationalized text for a menu item.
    * @return String for the given key.
    */
    protected String
    getString(String key)
       {
       return Resource.getString(key);
       } // getString

   /**
    * Method called by BaseMenu to get mnemonics for menu
    * items.
    * @param key key for retrieving the mnemonic for a menu item.
    * @return mnemonic for the given key.
    */
    protected char
    getChar(String key)
       {
       return Resource.getChar(key);
       } // getChar

/**
 * This method enables/disables menu items based on the current
 * selection and the enable/disable logic of each device type.
 */
protected void enableDisableMenuItems()
{
   SelectionEvent ev = (SelectionEvent)m_AdvancedMenuHandler.getCurrentSelectionEvent();
   Object device = null;
   DriveInfo[] cache = null;
   if (ev != null)
   {
      switch(ev.getSelectionType())
      {
         case 1: // volume selected
            device = ev.getVolume();
            break;
         case 2: // volume group selected
            device = ev.getVolumeGroup();
            break;
         case 3: // drives selected
            cache = ev.getDrives();
            break;
         case 4: // controller selected
            device = ev.getController();
            break;
         default:
            device = null;
            break;
      }
   }

   m_AdvancedLogic.getBitSet(device);
   m_VolumeLogic.getBitSet(ev);
   m_DriveLogic.getBitSet(cache);
   m_ControllerLogic.getBitSet(device);
   m_VolumeGroupLogic.getBitSet(device);
   m_ViewLogic.getBitSet(ev);

   m_MenuItemDownloadContFirmware.setEnabled(m_ControllerLogic.getBit(12));
   m_MenuItemDownloadNVSRAM.setEnabled(m_ControllerLogic.getBit(13));
   m_MenuItemDownloadDrive.setEnabled(m_DriveLogic.getBit(9));
   m_MenuItemDownloadESMFirmware.setEnabled(m_AdvancedLogic.getBit(0));
   m_MenuItemActivateContFirmware.setEnabled(m_ControllerLogic.getBit(14));
   m_MenuItemClearContFirmware.setEnabled(m_ControllerLogic.getBit(15));
   m_MenuItemPersistentReservations.setEnabled(m_AdvancedLogic.getBit(1));
   m_MenuPlaceVolumeGroup.setEnabled(m_VolumeGroupLogic.getBit(11));
   m_MenuItemPlaceVGOnline.setEnabled(m_VolumeGroupLogic.getBit(12));
   m_MenuItemPlaceVGOffline.setEnabled(m_VolumeGroupLogic.getBit(13));
   m_MenuItemPlaceVGOnline.setSelected(m_VolumeGroupLogic.getBit(18));
   m_MenuItemPlaceVGOffline.setSelected(m_VolumeGroupLogic.getBit(19));

   m_MenuItemGatherSupportData.setEnabled(m_AdvancedLogic.getBit(2));
   m_MenuItemViewEventLog.setEnabled(m_ViewLogic.getBit(5));
   m_MenuItemDriveChannels.setEnabled(m_DriveLogic.getBit(10));
   m_MenuItemCaptureStateInformation.setEnabled(m_AdvancedLogic.getBit(3));
   m_MenuItemDiagnosticsCont.setEnabled(m_ControllerLogic.getBit(9));
   m_MenuItemDiagnosticsDrive.setEnabled(m_DriveLogic.getBit(11));
   m_MenuItemDiagnosticsReadLinkStatus.setEnabled(m_AdvancedLogic.getBit(4));

   m_MenuItemInitializeDrive.setEnabled(m_DriveLogic.getBit(8));
   m_MenuItemInitializeVolume.setEnabled(m_VolumeLogic.getBit(39));
   m_MenuItemInitializeVolumeGroup.setEnabled(m_VolumeGroupLogic.getBit(14));
   m_MenuItemReviveDrive.setEnabled(m_DriveLogic.getBit(6));
   m_MenuItemReviveVolumeGroup.setEnabled(m_VolumeGroupLogic.getBit(15));

   m_MenuItemResetConfiguration.setEnabled(m_AdvancedLogic.getBit(5));
   m_MenuItemResetController.setEnabled(m_ControllerLogic.getBit(16));
   m_MenuPlaceController.setEnabled(m_ControllerLogic.getBit(0));
   m_MenuItemPlaceContOnline.setEnabled(m_ControllerLogic.getBit(1));
   m_MenuItemPlaceContOffline.setEnabled(m_ControllerLogic.getBit(2));
   m_MenuItemPlaceContInServiceMode.setEnabled(m_ControllerLogic.getBit(4));
   m_MenuItemEnableContDataTransfer.setEnabled(m_ControllerLogic.getBit(5));
   m_MenuItemRedistributeVolumes.setEnabled(m_VolumeLogic.getBit(38));
   m_MenuItemFailDrive.setEnabled(m_DriveLogic.getBit(5));
   m_MenuItemReconstructDrive.setEnabled(m_DriveLogic.getBit(7));
   m_MenuItemDefragVolumeGroup.setEnabled(m_VolumeGroupLogic.getBit(10));
   m_MenuItemCheckVGRedundancy.setEnabled(m_VolumeGroupLogic.getBit(16));
   m_MenuItemUnreadableSectors.setEnabled(m_DriveLogic.getBit(12));

   m_MenuItemPlaceContOnline.setSelected(m_ControllerLogic.getBit(17));
   m_MenuItemPlaceContOffline.setSelected(m_ControllerLogic.getBit(18));
   m_MenuItemPlaceContInServiceMode.setSelected(m_ControllerLogic.getBit(19));

} // enableDisableMenuItems

} // AdvancedMenu
