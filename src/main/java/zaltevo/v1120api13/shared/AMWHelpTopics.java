package zaltevo.v1120api13.shared;

/** AMW Online Help Topics */
public interface AMWHelpTopics {

    /** Help topic should not be used. Included for clarity. */
    public static final String HELP_NO_TOPIC = ""; //$NON-NLS-1$

    /** Topic ID for using the storage management software. */
    public static final String HELP_AMW_SIMPLICITY_USING = "using_storage_mgmt_sw"; //$NON-NLS-1$
    /** Default online help topic. */
    public static final String HELP_DEFAULT_TOPIC = "use_help_SAM"; //$NON-NLS-1$
    /** Topic ID for iSNS Server registration help */
    public static final String HELP_ISNS_SERVER_REGISTRATION = "faq_iscsi_reg"; //$NON-NLS-1$
    /** Topic ID for iSNS discovery methods help */
    public static final String HELP_ISNS_DISCOVERY_METHODS = "faq_iscsi_disc"; //$NON-NLS-1$

    /** Topic ID for defining a host help */
    public static final String HELP_DEFINE_HOST_NAME = "faq_modify_createhost"; //$NON-NLS-1$
    public static final String HELP_DEFINE_HOST_NAME_ISCSI = "faq_modify_createhost_iscsi"; //$NON-NLS-1$
    public static final String HELP_DEFINE_HOST_HBA = "faq_modify_definehost_hba"; //$NON-NLS-1$
    public static final String HELP_DEFINE_HOST_INITIATORS = "faq_modify_definehost_initiators"; //$NON-NLS-1$
    public static final String HELP_DEFINE_HOST_GROUP = "faq_modify_define_hostgroup"; //$NON-NLS-1$
    public static final String HELP_DEFINE_HOST_CONFIRM = "faq_modify_definehost_confirm"; //$NON-NLS-1$
    public static final String HELP_DEFINE_HOST_COMPLETE = "faq_modify_definehost_complete"; //$NON-NLS-1$
    public static final String HELP_DEFINE_HOST_COMPLETE_ISCSI = "faq_modify_definehost_complete_iscsi"; //$NON-NLS-1$
    public static final String HELP_DEFINE_HOST_NEXT_STEPS = "what_after_config_host_access_manual"; //$NON-NLS-1$

    /**
     * Topic ID for modifying the host topology.
     */
    public static final String HELP_MODIFY_HOST_TOPOLOGY = "faq_modify_host_topology_iscsi"; //$NON-NLS-1$

    /** Topology section help topics. */
    public static final String HELP_TOPOLOGY_RENAME = "spool_rename"; //$NON-NLS-1$
    /** Topology section help topics. */
    public static final String HELP_HOST_MOVE = "spool_move_host"; //$NON-NLS-1$

    public static final String HELP_HOST_PORT_ADD = "add_host_identifier"; //$NON-NLS-1$
    public static final String HELP_HOST_PORT_EDIT = "edit_host_identifier"; //$NON-NLS-1$
    public static final String HELP_HOST_PORT_MANAGE = "manage_host_identifier"; //$NON-NLS-1$
    public static final String HELP_HOST_PORT_MOVE = "hba_moving"; //$NON-NLS-1$
    public static final String HELP_HOST_PORT_REPLACE = "replace_host_identifier"; //$NON-NLS-1$
    public static final String HELP_HOST_TYPE_CHANGE_SIM = "host_type_change"; //$NON-NLS-1$
    public static final String HELP_HOST_TYPE_CHANGE = "change_hostport_type"; //$NON-NLS-1$

    public static final String HELP_ISCSI_INITIATOR_ADD = "iscsi_initiator_add"; //$NON-NLS-1$
    public static final String HELP_ISCSI_INITIATOR_MOVE = "iscsi_initiator_moving"; //$NON-NLS-1$

    /** Mappings section help topics. */
    public static final String HELP_MAPPING_INTRO = "spool_intro"; //$NON-NLS-1$

    public static final String HELP_CONFIGURE_HOST_ACCESS = "faq_config_hostaccess_select"; //$NON-NLS-1$
    public static final String HELP_CONFIGURE_HOST_ACCESS_SUCCESS = "faq_config_hostaccess_confirm"; //$NON-NLS-1$
    public static final String HELP_CONFIGURE_HOST_ACCESS_NEXT_STEPS = "what_after_config_host_access_auto"; //$NON-NLS-1$
    public static final String HELP_AUTO_CONFIG_SELECT_RAID = "faq_config_autoconfig_raid"; //$NON-NLS-1$
    public static final String HELP_AUTO_CONFIG_SELECT_SUCCESS = "faq_config_autoconfig_initiated"; //$NON-NLS-1$
    public static final String HELP_AUTO_CONFIG_NEXT_STEPS = "what_after_auto_config_complete"; //$NON-NLS-1$

    /** Topic IDs for cache, modification priority, media scan and redundancy check settings */
    public static final String HELP_CHANGE_CACHE_SETTINGS = "vol_cache_settings"; //$NON-NLS-1$
    public static final String HELP_CHANGE_MOD_PRIORITY = "vol_mod_prior"; //$NON-NLS-1$
    public static final String HELP_CHANGE_GLOBAL_CACHE_SETTINGS = "sarray_cache_settings"; //$NON-NLS-1$
    public static final String HELP_CHANGE_ERV_MOD_PRIORITY = "erv_mod_prior"; //$NON-NLS-1$
    public static final String HELP_CHANGE_MEDIA_SCAN = "erv_media_scan"; //$NON-NLS-1$
    public static final String HELP_CHANGE_REDUNDANCY_CHECK = "erv_preread_redundancy_check"; //$NON-NLS-1$

    /** Help topic for the provisioning tips dialog. */
    public static final String HELP_CREATE_VOLUME_PROVISIONING_TIPS = "faq_provisioning"; //$NON-NLS-1$
    /** Help topic for volume parameters dialog. */
    public static final String HELP_CREATE_VOLUME_VOLUME_PARAMETERS = "vol_about"; //$NON-NLS-1$
    /** Help topic for physical capacity page. */
    public static final String HELP_CREATE_VOLUME_PHYSICAL_CAPACITY = "thin_about"; //$NON-NLS-1$
    /** Help topic for physical capacity FAQ. */
    public static final String HELP_CREATE_VOLUME_PHYSICAL_CAPACITY_FAQ = "faq_thin_capac"; //$NON-NLS-1$
    /** Help topic for thick volume select capacity pages. */
    public static final String HELP_CREATE_VOLUME_SELECT_CAPACITY = "create_vol_wiz_allcapacity"; //$NON-NLS-1$
    /** Help topic for the repository parameters page. */
    public static final String HELP_CREATE_VOLUME_REPOSITORY_PARAMETERS = "thin_about"; //$NON-NLS-1$
    /** Help topic for the thin volume repository tips. */
    public static final String HELP_THIN_VOLUME_REPOSITORY_TIPS = "faq_thin_choose"; //$NON-NLS-1$

    /** Hotspare FAQ link anchor used throughout storage array panel status views. */
    public static final String HELP_HOT_SPARE_PROTECTION = "faq_config_hotspare"; //$NON-NLS-1$
    /** Hotspare FAQ link anchor used to select manual hot spare mode. */
    public static final String HELP_HOT_SPARE_MANUAL = "faq_config_hotspare_manual"; //$NON-NLS-1$
    /** Hotspare FAQ link anchor used to select hotspare assign mode. */
    public static final String HELP_HOT_SPARE_ASSIGN = "faq_config_hotspare_assign"; //$NON-NLS-1$
    /** Hotspare FAQ link anchor used to provide hotspare assignment tips. */
    public static final String HELP_HOT_SPARE_TIPS = "tips_on_assigning_hotspare_drives"; //$NON-NLS-1$

    public static final String HELP_DELETE_VOLUME_PROGRESS = "vol_delete_progress"; //$NON-NLS-1$
    /** Topic ID for viewing associated physical components help */
    public static final String HELP_ASSOCIATED_PHYSICAL_COMPONENTS = "view_logphys_components"; //$NON-NLS-1$
    /** Topic ID for rename volume help */
    public static final String HELP_RENAME_VOLUME = "volume_rename"; //$NON-NLS-1$
    public static final String HELP_VOLUME_GROUP_RENAME = "volume_group_rename"; //$NON-NLS-1$

    /** Topic ID for delete volume help. */
    public static final String HELP_DELETE_VOLUME = "faq_modify_deletevol"; //$NON-NLS-1$
    public static final String HELP_DELETE_VOLUME_CONFIRM = "faq_modify_deletevol_confirm"; //$NON-NLS-1$

    /** Topic ID for dce on drive selection. */
    public static final String HELP_DCE_SELECT_DRIVES = "faq_modify_adddrives_capacity"; //$NON-NLS-1$
    public static final String HELP_DCE_SUCCESS = "faq_modify_adddrives_started"; //$NON-NLS-1$
    /** Topic ID for dce on volume selection. */
    public static final String HELP_DCE_SELECT_VOLUME = "faq_modify_adddrives"; //$NON-NLS-1$

    /** Topic ID for select host dialog help */
    public static final String HELP_HOST_MAPPING_SELECT_HOST = "faq_config_mapping_host"; //$NON-NLS-1$
    public static final String HELP_HOST_MAPPING_SELECT_VOLUMES = "faq_config_mapping_vol"; //$NON-NLS-1$
    public static final String HELP_HOST_MAPPING_CHANGE_REMOVE = "faq_modify_mapping_change"; //$NON-NLS-1$

    /** Topic ID for premium features page */
    public static final String HELP_PREMIUM_FEATURE = "dir_prem_feat"; //$NON-NLS-1$

    /** Topic ID for rename storage array dialog */
    public static final String HELP_RENAME_STORAGE_ARRAY = "sarray_rename"; //$NON-NLS-1$

    /** Topic ID for selecting a volume to disable a snapshot */
    public static final String HELP_DISABLE_SNAPSHOT_SELECT = "faq_modify_snapshot_disable_volume"; //$NON-NLS-1$
    public static final String HELP_DISABLE_SNAPSHOT_CONFIRM = "disable_snapshot"; //$NON-NLS-1$
    public static final String HELP_RECREATE_SNAPSHOT_SELECT = "faq_modify_snapshot_recreate_volume"; //$NON-NLS-1$
    public static final String HELP_RECREATE_SNAPSHOT_CONFIRM = "recreate_snapshot"; //$NON-NLS-1$

    /** Topic ID for selecting a volume to get ownership for */
    public static final String HELP_VOLUME_OWNERSHIP_SELECT = "faq_modify_controllerownership"; //$NON-NLS-1$
    public static final String HELP_VOLUME_OWNERSHIP_CONFIRM = "faq_modify_controllerownership_confirm"; //$NON-NLS-1$

    /** Topic ID for changing the password. */
    public static final String HELP_PASSWORD_CHANGE = "change_password"; //$NON-NLS-1$

    /** iSER Topic ID for viewing iser target settings. */
    public static final String HELP_ISER_TARGET_AUTH = "faq_tools_iser_target_auth"; //$NON-NLS-1$
    public static final String HELP_ISER_IB_STAT_HEADER_LEGEND = "iser_stats_packages"; //$NON-NLS-1$
    public static final String HELP_ISER_STATISTICS = "iser_stats_target_IB"; //$NON-NLS-1$

    /** Topic ID for entering/changing target authentication CHAP secret help */
    public static final String HELP_ISCSI_TARGET_AUTH = "faq_tools_iscsi_target_auth"; //$NON-NLS-1$

    /** Topic ID for entering/changing mutual authentication CHAP secret help */
    public static final String HELP_ISCSI_MUTUAL_AUTH = "faq_tools_iscsi_mutual_auth"; //$NON-NLS-1$

    /** Topic ID for viewing CHAP details help */
    public static final String HELP_ISCSI_CHAP_DETAILS = "tools_iscsi_chap_details"; //$NON-NLS-1$

    /** Topic ID for viewing target identification. */
    public static final String HELP_ISCSI_TARGET_IDENT = "faq_tools_iscsi_target_ident"; //$NON-NLS-1$

    /** Topic ID for viewing/changing target discovery settings. */
    public static final String HELP_ISCSI_TARGET_DISCOVERY = "faq_tools_iscsi_target_disc"; //$NON-NLS-1$

    /** Topic ID for viewing iSCSI sessions. */
    public static final String HELP_ISCSI_SESSIONS = "faq_support_iscsi_sessions"; //$NON-NLS-1$

    /** Topic ID for viewing iSCSI statistics help */
    public static final String HELP_ISCSI_STATISTICS = "faq_support_iscsi_statistics"; //$NON-NLS-1$

    /** Topic ID for viewing iSCSI authentication help */
    public static final String HELP_ISCSI_LOCAL_INITIATOR_AUTH = "mutual_auth"; //$NON-NLS-1$
    public static final String HELP_ISCSI_MAC_STATISTICS = "ib_stats"; //$NON-NLS-1$
    public static final String HELP_ISCSI_IP_STATISTICS = "ip_stats"; //$NON-NLS-1$
    public static final String HELP_ISCSI_PROTOCOL_STATISTICS = "iscsi_target_stats"; //$NON-NLS-1$

    /** Topic ID for renaming the iSCSI initiator help */
    public static final String HELP_ISCSI_RENAME_INITIATOR = "iscsi_rename_initiator"; //$NON-NLS-1$

    /** Topic ID for iSCSI DCBX Operational State help. */
    public static final String HELP_ISCSI_DCBX_OPERATIONAL_STATE = "iscsi_dcbx_operational_state"; //$NON-NLS-1$

    /** Topic ID for enabling premium features help */
    public static final String HELP_ENABLE_PREMIUM_FEATUERS = "faq_tools_premium"; //$NON-NLS-1$

    /** Topic ID for changing Management Port IP configuration help */
    public static final String HELP_CHANGE_NETWORK_CONFIG = "faq_tools_network"; //$NON-NLS-1$
    public static final String HELP_ETHERNET_NEXT_STEPS = "faq_tools_configure_next_steps"; //$NON-NLS-1$
    public static final String HELP_SANTRICITY_CHANGE_NETWORK_CONFIG = "change_network_config"; //$NON-NLS-1$
    public static final String HELP_SANTRICITY_CHANGE_REMOTE_LOGIN = "adv_netconfig"; //$NON-NLS-1$
    public static final String HELP_SIMPLICITY_CHANGE_REMOTE_LOGIN = "faq_support_change_remote_login"; //$NON-NLS-1$

    /** Topic ID for change Media Scan Settings dialog */
    public static final String HELP_CHANGE_MEDIA_SCAN_SETTINGS = "faq_tools_changemediascan"; //$NON-NLS-1$

    /** Topic ID for Locate Storage Array dialog */
    public static final String HELP_LOCATE_STORAGE_ARRAY = "faq_tools_locatesa"; //$NON-NLS-1$

    /** Topic ID for Locate Volume Group dialog */
    public static final String HELP_LOCATE_VOLUME_GROUP = "faq_tools_locatevolgroup"; //$NON-NLS-1$

    /** Topic ID for Locate Drives dialog */
    public static final String HELP_LOCATE_DRIVES = "faq_tools_locatedrives"; //$NON-NLS-1$

    /** Topic ID for select source help */
    public static final String HELP_VOL_COPY_SELECT_SOURCE = "faq_config_volcopy_source"; //$NON-NLS-1$

    /** Topic ID for select target help */
    public static final String HELP_VOL_COPY_SELECT_TARGET = "faq_config_volcopy_target"; //$NON-NLS-1$

    /** Topic ID for select copy priority help */
    public static final String HELP_VOL_COPY_SELECT_PRIORITY = "faq_config_volcopy_priority"; //$NON-NLS-1$

    /** Topic ID for volume copy manager */
    public static final String HELP_COPY_MANAGER = "faq_modify_volcopy_recopy"; //$NON-NLS-1$

    /** Topic ID for target volume permissions */
    public static final String HELP_SET_TARGET_PERMISSIONS = "target_volume_permissions"; //$NON-NLS-1$

    /** Topic ID for free up disk space help */
    public static final String HELP_FREE_UP_DISK_SPACE = "free_up_disk_space"; //$NON-NLS-1$

    /** Topic ID for gather support data help */
    public static final String HELP_GATHER_SUPPORT_DATA = "collect_manually_support_data"; //$NON-NLS-1$

    /** Topic ID for support data types help */
    public static final String HELP_SUPPORT_DATA = "support_data_types"; //$NON-NLS-1$

    /** Topic ID for DQ trace retrieval help */
    public static final String HELP_DQ_TRACE = "retrieve_trace_buffer"; //$NON-NLS-1$

    /** Topic ID for configuration database validator help */
    public static final String HELP_CONFIG_DATABASE_VALIDATION = "config_db_validation"; //$NON-NLS-1$

    /** Topic ID for placing a controller online or offline help */
    public static final String HELP_PLACE_CONTROLLER_ON_OFF_LINE = "faq_support_controller_offline"; //$NON-NLS-1$

    /** Topic ID for redistribute volumes help */
    public static final String HELP_REDISTRIBUTE_VOLUMES = "faq_support_redistributevolumes"; //$NON-NLS-1$

    /** Topic ID for synchronize controller clocks help */
    public static final String HELP_SYNC_CONTROLLER_CLOCKS = "faq_tools_synchclocks"; //$NON-NLS-1$

    public static final String HELP_SNAPSHOT_SELECT_PATH = "faq_config_snapshot_path"; //$NON-NLS-1$

    public static final String HELP_SNAPSHOT_SELECT_BASE = "faq_config_snapshot_base"; //$NON-NLS-1$

    public static final String HELP_SNAPSHOT_VOLUME_NAME = "faq_config_snapshot_volumes"; //$NON-NLS-1$

    public static final String HELP_SNAPSHOT_CAPACITY = "faq_config_snapshot_capacity"; //$NON-NLS-1$

    public static final String HELP_SNAPSHOT_VOL_GROUP_PARAMS = "faq_config_snapshot_volgroup"; //$NON-NLS-1$

    public static final String HELP_SNAPSHOT_REPOSITORY_CAPACITY = "faq_config_snapshot_repositorycapacity"; //$NON-NLS-1$

    public static final String HELP_SNAPSHOT_REPOSITORY_POLICY = "faq_config_snapshot_repositorypolicy"; //$NON-NLS-1$

    public static final String HELP_SNAPSHOT_MAPPING = "faq_config_snapshot_mapping"; //$NON-NLS-1$

    public static final String HELP_CREATE_HOST_GORUP = "faq_config_definehost_hostgroup"; //$NON-NLS-1$

    /** Change Tray ID topic */
    public static final String HELP_CHANGE_TRAY_ID = "faq_tools_change_tray_id"; //$NON-NLS-1$

    /** Reset battery age topic */
    public static final String HELP_RESET_BATTERY_AGE = "faq_tools_reset_battery"; //$NON-NLS-1$

    /** IDs for the help topics used in the Summary of Terms tutorial pages */
    public static final String HELP_SUMMARY_TUTORIAL = "faq_summary_tutorial"; //$NON-NLS-1$

    /**
     * IDs for the help topics to access the Plan Configurations for Storage Array Layout topic of the help set
     */
    public static final String HELP_PLANNING_CONFIGURATION = "sa_planning_configuration"; //$NON-NLS-1$

    /**
     * IDs for the help topics to access the Configure the Storage Array for Your Applications topic of the help set
     */
    public static final String HELP_SA_CONFIGURE_HOW = "sa_configure_how"; //$NON-NLS-1$

    /**
     * IDs for the help topic displayed when the Terms (Help) button is clicked on various Summary tutorial pages.
     */
    public static final String HELP_SUMMARY_TERMS = "faq_summary_terms"; //$NON-NLS-1$

    /**
     * IDs for the help topic displayed when the How are the storage partition, host group, and host configured button
     * is clicked from the Summary page of the Summary of Terms tutorial.
     */
    public static final String HELP_SUMMARY_CONFIG = "faq_summary_config"; //$NON-NLS-1$

    /**
     * ID for the FA help topic tasks that must be performed prior to enabling FA on a storage array.
     */
    public static final String HELP_FA_PREPARATION_TASKS = "fa_preparation_tasks";

    /**
     * ID for the FA help topic defining what a storage partition is.
     */
    public static final String HELP_FA_STORAGE_PARTITION = "fa_storage_partition";

    /**
     * ID for the FA help topic defining what a hostgroup is and how they are used in failover alternate.
     */
    public static final String HELP_FA_HOSTGROUP = "fa_hostgroup";

    /**
     * ID for the FA help topic on running the save host definitions script for recovery.
     */
    public static final String HELP_FA_SAVEHOSTDEF_SCRIPT = "fa_savehostdef_script";

    /**
     * ID for the FA help topic including information on matching HBA names before and after recovery.
     */
    public static final String HELP_FA_MATCHPORTNAME = "fa_matchportname";

    /**
     * ID for the Create Host wizard intro topic providing an overview of the wizard.
     */
    public static final String HELP_CREATE_HOST_WIZARD_INTRO = "defhostwiz_intro";

    /**
     * ID for the Create Host wizard topic for specifying the name and host type for a Fibre Channel host.
     */
    public static final String HELP_CREATE_HOST_WIZARD_SPECIFY_NAME_FC = "defhostwiz_specify_name_fc";

    /**
     * ID for the Create Host wizard topic for specifying the operating system(s) used by the host.
     */
    public static final String HELP_CREATE_HOST_WIZARD_SPECIFY_OS = "defhostwiz_specify_os";

    /**
     * ID for the Create Host wizard topic to resolve the situation where the host port identifiers belong to an
     * existing host group.
     */
    public static final String HELP_CREATE_HOST_WIZARD_HOSTGROUP = "defhostwiz_hostgrp";

    /**
     * ID for the Create Host wizard topic for specifying the host group of the new host.
     */
    public static final String HELP_CREATE_HOST_WIZARD_SPECIFY_HOSTGROUP = "defhostwiz_specify_hostgrp";

    /**
     * ID for the Create Host wizard topic for previewing the host configuration.
     */
    public static final String HELP_CREATE_HOST_WIZARD_PREVIEW = "defhostwiz_preview";

    /**
     * Save configuration dialog help topic.
     */
    public static final String HELP_SAVE_CONFIG_DIALOG = "save_config";

    /** Help topic for Premium Feature "PDFD" - Pending Drive Firmware Downloads. */
    public static final String HELP_PDFD_FIRMWARE_UPDATES = "drive_firmware_updates"; //$NON-NLS-1$

    /** Help topic for Premium Feature "PDFD" - Pending Drive Firmware Downloads. */
    public static final String HELP_PDFD_PROGRESS = "faq_status_drive"; //$NON-NLS-1$

    /** Help topic for Premium Feature "PDFD QUICK" - Pending Drive Firmware Downloads QUICK */
    public static final String HELP_PDFD_QUICK = "fatip_update_drive_firmware"; //$NON-NLS-1$

    /** Help topic for Premium Feature "PDFD" - Pending Drive Firmware Downloads. */
    public static final String HELP_PDFD_PROG_SLOW = "faq_download_progress"; //$NON-NLS-1$

    /** Help topic for Premium Feature "PDFD" - Pending Drive Firmware Downloads. */
    public static final String HELP_PDFD_PROGRESS_BUTTON = "drive_firmware_progress"; //$NON-NLS-1$

    /** Help topic for the feature pack */
    public static final String HELP_FEATURE_PACK = "faq_tools_featurepack";

    /**
     * Keys for the help topics to use when on the Copy Manager dialog for change copy priority dialog
     */
    public static final String HELP_CHANGE_COPY_PRIORITY = "change_copy_priority";

    /** Topic IDs for online and offline volume copies. */
    public static final String HELP_COPY_ONLINE = "vol_copy_online_offline";

    /** Topic IDs for understanding copy creation. */
    public static final String HELP_COPY_CREATE = "understand_create_copy";

    /** Topic IDs for removing copy entries. */
    public static final String HELP_REMOVE_COPY = "remove_copy_entries";

    /** Topic IDs for recopying a volume. */
    public static final String HELP_RECOPY_VOLUME = "recopy_volume";

    /** Topic IDs for creating copies in the unconfigured capacity path */
    public static final String HELP_CREATE_COPY = "create_copy_wiz_unconfigured_cap";

    /** Topic IDs for creating online copies */
    public static final String HELP_CREATE_COPY_ONLINE = "create_copy_wiz_online_copy";

    /** Topic IDs for creating offline copies */
    public static final String HELP_CREATE_COPY_OFFLINE = "create_copy_offline";

    /** Topic ID for ranking repositories FAQ */
    public static final String HELP_REPO_RANK_FAQ = "faq_rank_repos"; //$NON-NLS-1$

    /**
     * Topic ID for configure iSCSI ports help
     */
    public static final String HELP_CONFIGURE_ISCSI_PORTS = "faq_tools_configure_iscsi";
    public static final String HELP_CONFIGURE_ISCSI_ADV_IP = "faq_tools_configure_iscsi_adv_settings";
    public static final String HELP_CONFIGURE_ISCSI_ADV_HOST_PORTS = "faq_tools_configure_iscsi_adv_host_port";
    /**
     * Legacy Topic IDs for volumes/snapshots
     */
    public static final String HELP_VOLUME_PROPERTIES = "volume_properties"; //$NON-NLS-1$
    public static final String HELP_SNAPSHOT_VOLUME_PROPERTIES = "snap_vol_properties"; //$NON-NLS-1$
    public static final String HELP_REPOSITORY_VOLUME_PROPERTIES = "rep_vol_properties"; //$NON-NLS-1$
    public static final String HELP_MIRROR_VOLUME_PROPERTIES = "volume_properties"; //$NON-NLS-1$
    public static final String HELP_MIRROR_REPOSITORY_PROPERTIES = "mirror_rep_properties"; //$NON-NLS-1$

    /** Topic ID for viewing expansion history. */
    public static final String HELP_EXPANSION_HISTORY = "thin_view_history"; //$NON-NLS-1$

    /** Topic ID for changing the battery setting. */
    public static final String HELP_BATTERY_SETTING = "change_battery_setting"; //$NON-NLS-1$

    /** Topic ID for the learn cycle. */
    public static final String HELP_LEARN_CYCLES = "fa_learn_cycles"; //$NON-NLS-1$

    public static final String HELP_SMART_BATTERY_SETTINGS_EMBEDDED = "faq_tools_reset_smart_battery";

    public static final String HELP_DYNAMIC_RAID_MIGRATION = "faq_modify_change_raid_level";

    public static final String HELP_PRE_READ_FAQ = "faq_preread_redun_check";

    public static final String HELP_EXPORT_VOLUME_GROUP = "learn_volume_group_migration";
    public static final String HELP_IMPORT_VOLUME_GROUP = "learn_volume_group_migration";
    public static final String HELP_IMPORT_VOLUME_GROUP_CONFIRM = "import_volume_group";
    public static final String HELP_IMPORT_VOLUME_GROUP_REPORT_BUTTON = "faq_import_volgroup_report";

    public static final String HELP_MANAGE_CONTROLLER_TRAY_ALARM = "manage_controller_tray_alarm";

    public static final String HELP_REPLACE_DRIVES_FAQ = "faq_modify_replace_drives";
    public static final String HELP_FA_LEARNABOUT_AMWEMW = "fa_learnabout_amwemw";
    public static final String HELP_FIRMWARE_INVENTORY = "firmware_inventory";

    public static final String HELP_CABLE_DIAGNOSTICS = "cable_diagnostics";

    public static final String HELP_GRAPHICAL_PERFMON = "perfmon_metrics";
    public static final String HELP_TABLE_VIEW_PERFMON = "perfmon_interpret";

    public static final String HELP_SNAPSHOT_ROLLBACK = "learn_snapshot_rollback";
    public static final String HELP_START_PIT_ROLLBACK = "start_PIT_rollback_op";
    public static final String HELP_CANCEL_PIT_ROLLBACK = "cancel_PIT_rollback_op";
    public static final String HELP_CHANGE_PIT_ROLLBACK = "change_PIT_rollback_op";

    public static final String HELP_FA_FLASH_CACHE = "faq_flash_cache";
    public static final String HELP_FLASH_CACHE = "ssd_cache";
    public static final String HELP_FA_FRC_SAVE_STATISTICS = "faq_flash_cache_save_statistics";
    public static final String HELP_FA_FRC_TIPS_PERF_MODELING = "ssd_cache_results_perf_mod_tool";
    public static final String HELP_SSD_CACHE_PERF_MODELING = "ssd_cache_perf_mod_tool";

    public static final String HELP_CORE_DUMP = "coredump";
    public static final String HELP_CORE_DUMP_FAQ = "coredump_faq";

    public static final String HELP_DELETE_PITGROUP = "faq_pit_group_delete";
    public static final String HELP_DELETE_PIT = "delete_PIT_image";
    public static final String HELP_DELETE_PITVIEW = "faq_pit_view_delete";
    public static final String HELP_CREATE_PIT = "create_PIT_image";
    public static final String HELP_CREATE_PG = "create_PIT_group";
    public static final String HELP_CREATE_PG_REPO = "create_PIT_repos";
    public static final String HELP_PITGROUP_FAQ = "faq_PIT_group_define";

    public static final String HELP_CREATE_CG = "create_CG_group";
    public static final String HELP_CREATE_CG_REPO = "create_cg_repos";
    public static final String HELP_CREATE_CG_VIEW = "create_CG_PIT_volume";
    public static final String HELP_CREATE_CG_VIEW_MANUAL = "create_cg_PIT_repos";
    public static final String HELP_CREATE_CG_VIEW_REPO_FAQ = "faq_CG_volume_repos";

    public static final String MIRROR_ACTIVATION_INTRODUCTION = "activate_remote_mirror_intro";
    public static final String HELP_DEACTIVATE_MIRRORING = "deactivate_rvm_arvm";
    public static final String HELP_DEACTIVATE_RVM = "deactivate_mirror";
    public static final String HELP_DEACTIVATE_ARVM = "deactivate_mirror_async";

    /**
     * Topic IDs for creating an asynchronous mirror group
     */
    public static final String HELP_ASYNC_MIRROR_GROUP_CREATION = "create_amg";
    /**
     * Topic IDs for discussing asynchronous mirror group pre-requisites and design considerations
     */
    public static final String HELP_ASYNC_MIRROR_GROUP_PRE_REQ = "faq_prereq_amg";
    /**
     * Topic IDs for activating the asynchronous remote mirror (ARVM) option for an existing storage array
     */
    public static final String HELP_ACTIVATE_ARVM = "activate_mirror_async";
    /**
     * Topic IDs for creating asynchronous mirror group members (primary/secondary roles)
     */
    public static final String HELP_ASYNC_MIRROR_GROUP_MEMBER_CREATION = "select_primary_mirror_pair";
    /**
     * Topic IDs for creating asynchronous mirror group members by adding secondary volumes or creating them and adding
     * them to the asynchronous mirror group.
     */
    public static final String HELP_ARVM_COMPLETE_PAIR_CREATION = "complete_async_mirror_pair";
    /**
     * Topic IDs for listing volumes in the Create Asynchronous Mirror Pair Wizard step 1 table view based on the
     * attributes criteria of the secondary volumes
     */
    public static final String HELP_ARVM_MIRROR_VOLUME_SELECTION_FILTER = "faq_async_volumes_table";
    /**
     * Topic IDs for removing asynchronous mirror group members (primary/secondary roles)
     */
    public static final String HELP_ASYNC_MIRROR_GROUP_MEMBER_REMOVE = "fa_arvm_member_remove";
    /**
     * Topic IDs needed to activate Async Mirroring on FC ports
     */
    public static final String HELP_ARVM_FC_ACTIVATION = "fa_arvm_activation";
    /**
     * Topic IDs for changing the roles of the asynchronous mirror group members (primary/secondary roles)
     */
    public static final String HELP_ASYNC_MIRROR_GROUP_ROLE_CHANGE = "change_role_amg";
    /**
     * Topic IDs for changing the roles of the asynchronous mirror group members (primary/secondary roles) in a forced
     * state
     */
    public static final String HELP_ASYNC_MIRROR_GROUP_FORCED_ROLE_CHANGE = "force_async_mirror";
    /** Topic ID for filtering the volume group or disk pool table when completing a mirror */
    public static final String HELP_MIRROR_AUTO_COMPLETE_VOLUME_GROUP_TABLE_FILTER = "faq_async_VG_DP";
    /** Topic IDs for completing asynchronous mirror pairs. */
    public static final String HELP_ASYNC_MIRROR_PAIR_COMPLETION = "fa_mirror_pair_completion_";
    /** Topic IDs for testing the communication link between two arrays */
    public static final String HELP_ASYNC_MIRROR_TEST_COMMUNICATION_LINK = "async_test_communication";
    /** Topic IDs for creating mirror repository on primary site */
    public static final String HELP_ASYNC_MIRROR_CREATE_MIRROR_REPOSITORY = "create_mirror_repos";
    /** Topic IDs for creating new mirror volume or associate existing mirror volume */
    public static final String HELP_ASYNC_MIRROR_CREATE_MIRROR_NEW_VOLUME = "vol_create_vg";;

    /**
     * Topic ID for creating a PIT image views.
     */
    public static final String HELP_CREATE_VIEW = "create_PIT_volume";
    public static final String HELP_CREATE_VIEW_MANUAL = "create_PIT_volume_repos";
    public static final String HELP_CREATE_VIEW_FAQ = "faq_PIT_volume_define";
    public static final String HELP_RECREATE_VIEW = "recreate_PIT_volume";

    /**
     * Disk Pool topic IDs
     */
    public static final String HELP_CREATE_DISK_POOL = "manual_diskpool";
    public static final String HELP_DELETE_DISK_POOL = "delete_diskpool";
    public static final String HELP_SECURE_ERASE = "fde_secure_erase_confirm";

    /**
     * Auto discovery Disk Pool topic IDs
     */
    public static final String HELP_AUTO_DETECT_WHY_MANUAL = "faq_manual_config_diskpool";
    public static final String HELP_AUTO_DETECT_MIXED = "faq_diskpool_mixed_indication";
    public static final String HELP_AUTO_DETECT_QOS_CHANGE = "diskpool_chg_qos_conseq";

    /**
     * Auto create Disk Pool topic IDs
     */
    public static final String HELP_AUTO_CREATE_WHY_RESERVE = "faq_diskpool_reserve_free_cap";
    public static final String HELP_AUTO_CREATE_VOLUME_TYPES = "faq_diskpool_vol_types";

    /**
     * Improve Capacity Disk Pool topic IDs
     */
    public static final String HELP_DISK_POOL_WHY_DRIVES_NOT_LISTED = "faq_diskpool_ineligible_drives";
    public static final String HELP_DISK_POOL_REMOVE_DRIVE_LIMIT = "faq_remove_drive_limit";
    public static final String HELP_DISK_POOL_ALERTS = "faq_remain_capac_alert";

    /**
     * Increase Volume help topic IDs
     */
    public static final String HELP_DVE_OS_SPECIFIC = "dve_OS_specific";
    public static final String HELP_DVE_LEGACY_SNAPSHOT_REPOSITORY = "increase_rep_vol_capacity";
    public static final String HELP_DVE_VOLUME_VG = "vol_increase_vg";
    public static final String HELP_DVE_VOLUME_DP = "vol_increase_dp";
    public static final String HELP_DVE_THIN_REPOSITORY = "thin_increase_provisioned";

    /**
     * Reset System Configuration topic IDs
     */
    public static final String HELP_RESET_SYSTEM_CONFIGURATION = "reset_config";
    public static final String HELP_RESET_VOLUME_CONFIGURATION = "clear_vol_group";
    public static final String HELP_CREATE_SNAPSHOT_OVER_PIT = "concept_diff_snapshot";
    public static final String HELP_EDIT_PIT_SCHEDULE = "edit_schedule_monthly";
    public static final String HELP_SCHEDULE_CREATION = "create_schedule_monthly";

    /**
     * Repository Ranking topic IDs
     */
    public static final String HELP_REPOSITORY_RANKINGS = "faq_thin_rank";

    /**
     * Add to Consistency Group topic IDs
     */
    public static final String HELP_ADD_TO_CG = "add_cg_member";

    /**
     * Remove from Consistency Group topic IDs
     */
    public static final String HELP_REMOVE_FROM_CG = "remove_cg_member";

    /**
     * Consistency Group FAQ topic IDs
     */
    public static final String HELP_REPO_CG_FAQ = "faq_CG_PIT_repos";

    /**
     * Repository Auto Choose FAQ topic IDs
     */
    public static final String HELP_REPO_AUTO_CHOOSE_FAQ = "faq_auto_choose";

    /**
     * Decrease Repository topic IDs
     */
    public static final String HELP_REPO_DECREASE = "decrease_repos";

    /**
     * Increase Repository topic IDs
     */
    public static final String HELP_REPO_INCREASE = "increase_repos";

    /**
     * Convert PIT Volume to PIT View topic IDs
     */
    public static final String HELP_CONVERT_PIT_VOLUME = "convert_PIT_volume";

    /**
     * Convert Legacy Volume to Thin Volume topic IDs
     */
    public static final String HELP_CONVERT_LEGACY_VOLUME = "convert_legacy_volume";

    /** Reinitialize Thin Volume or Repository topic IDs */
    public static final String HELP_REINITIALIZE_THIN = "thin_init_about";
    /** Reinitialize Thin topic IDs */
    public static final String HELP_REINITIALIZE_THIN_FAQ = "faq_thin_init";

    /**
     * Thin Select Pool topic IDs
     */
    public static final String HELP_THIN_SELECT_POOL = "thin_init_about";

    /**
     * Reinitialize Thin Repository topic IDs
     */
    public static final String HELP_REINITIALIZE_THIN_REPOSITORY = "thin_init_about";

    /**
     * Iomanager recovery topic IDs
     */
    public static final String HELP_CLEAR_RECOVERY_MODE = "clear_recovery_mode";

    /**
     * FDE Security Key Management topic IDs
     */
    public static final String HELP_SECURITY_KEY_MANAGEMENT = "fde_change_security_key_confirm";
    public static final String HELP_IMPORT_SECURITY_KEY = "import_security_key";
    public static final String HELP_SET_TIME_OUT = "set_timeout";

    public static final String HELP_REPLACE_DRIVE = "replacing_drives";
    /* Topic ID for iSCSI/SAS Mirror Port Protocol View dialog help */
    public static final String VIEW_MIRRORING_PORTS = "view_mirror_ports";

    /**
     * PCIE, HIC, IB, Optical IO card diagnostics topic IDs
     */
    public final String HIC_DIAGNOSTICS_HELP = "disp_host_card_diag"; //$NON-NLS-1$

    public static final String VIEW_EVENT_LOG_HELP = "event_view_listing"; //$NON-NLS-1$

    /**
     * Tray Loss Protection FAQ help topic IDs
     */
    public static final String HELP_WHAT_IS_TRAY_LOSS_PROTECTION = "fa_protectionattributes";

    /**
     * Drawer Loss Protection FAQ help topic IDs
     */
    public static final String HELP_WHAT_IS_DRAWER_LOSS_PROTECTION = "fa_drawerlossprotection";

}
