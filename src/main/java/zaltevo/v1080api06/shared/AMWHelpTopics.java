/*
 * Gives help topics string keys as compile-time constants, so callers name a topic by symbol
 * rather than by literal. The interface declares no methods, and its fields are implicitly public,
 * static and final, so any implementing class can use them unqualified. Because the values are
 * compile-time constants, the compiler copies them into every class that reads them, so a changed
 * value reaches only the classes that are recompiled. Keys are grouped under comment headings, and
 * some keys are shared by several constants, so a key cannot always be mapped back to a single
 * name.
 */
package zaltevo.v1080api06.shared;

/**
 * This interface contains the entire list of AMW help topics.
 */
public interface AMWHelpTopics
{
	public static final String HELP_NO_TOPIC							= "";
	public static final String HELP_AMW_SIMPLICITY_USING				= "using_storage_mgmt_sw";
	public static final String HELP_DEFAULT_TOPIC						= "use_help_SAM";
	
	// Define Host
	public static final String HELP_DEFINE_HOST_NAME                    = "faq_modify_createhost";
    /**
     * This key is the one above with "_iscsi" appended; HELP_DEFINE_HOST_COMPLETE_ISCSI below
     * follows the same pattern.
     */
    public static final String HELP_DEFINE_HOST_NAME_ISCSI       		= "faq_modify_createhost_iscsi";
	public static final String HELP_DEFINE_HOST_HBA						= "faq_modify_definehost_hba";
	public static final String HELP_DEFINE_HOST_INITIATORS              = "faq_modify_definehost_initiators";
	public static final String HELP_DEFINE_HOST_GROUP					= "faq_modify_define_hostgroup";
	public static final String HELP_DEFINE_HOST_CONFIRM					= "faq_modify_definehost_confirm";
	public static final String HELP_DEFINE_HOST_COMPLETE				= "faq_modify_definehost_complete";
    public static final String HELP_DEFINE_HOST_COMPLETE_ISCSI   		= "faq_modify_definehost_complete_iscsi";
	public static final String HELP_DEFINE_HOST_NEXT_STEPS				= "what_after_config_host_access_manual";
	
	// Host Topology
	public static final String HELP_MODIFY_HOST_TOPOLOGY                = "faq_modify_host_topology_iscsi";
	public static final String HELP_TOPOLOGY_RENAME						= "spool_rename";
	public static final String HELP_HOST_MOVE							= "spool_move_host";
	public static final String HELP_HOST_PORT_ADD						= "add_host_identifier";
	public static final String HELP_HOST_PORT_EDIT						= "edit_host_identifier";
	public static final String HELP_HOST_PORT_MANAGE                    = "manage_host_identifier";
	public static final String HELP_HOST_PORT_MOVE						= "hba_moving";
	public static final String HELP_HOST_PORT_REPLACE					= "replace_host_identifier";
	/**
	 * The two host-type change constants hold distinct keys, "host_type_change" and
	 * "change_hostport_type", so the name chosen decides which topic opens.
	 */
	public static final String HELP_HOST_TYPE_CHANGE_SIM                = "host_type_change";
	public static final String HELP_HOST_TYPE_CHANGE					= "change_hostport_type";
    public static final String HELP_ISCSI_INITIATOR_ADD                 = "iscsi_initiator_add";
	public static final String HELP_ISCSI_INITIATOR_MOVE                = "iscsi_initiator_moving";
	
	// Host Mapping
	public static final String HELP_MAPPING_INTRO						= "spool_intro";
	
	// Volume Mapping
	public static final String HELP_CONFIGURE_HOST_ACCESS				= "faq_config_hostaccess_select";
	/**
	 * The host-access keys follow a select, confirm and next-steps sequence, but the last one
	 * starts with "what_after_" rather than "faq_config_".
	 */
	public static final String HELP_CONFIGURE_HOST_ACCESS_SUCCESS		= "faq_config_hostaccess_confirm";
	public static final String HELP_CONFIGURE_HOST_ACCESS_NEXT_STEPS	= "what_after_config_host_access_auto";
	public static final String HELP_AUTO_CONFIG_SELECT_RAID				= "faq_config_autoconfig_raid";
	public static final String HELP_AUTO_CONFIG_SELECT_SUCCESS 			= "faq_config_autoconfig_initiated";
	public static final String HELP_AUTO_CONFIG_NEXT_STEPS				= "what_after_auto_config_complete";
	public static final String HELP_CREATE_VOLUME_SELECT				= "faq_config_createvol_select";
    public static final String HELP_CREATE_VOLUME_SPECIFY_VOLUME_GROUP  = "faq_config_specify_volgroup";
    public static final String HELP_CREATE_VOLUME_VOL_GROUP_PARAM       = "faq_config_createvol_volgroup";
    public static final String HELP_CREATE_VOLUME_CAPACITY              = "faq_config_createvol_size";
    public static final String HELP_CREATE_VOLUME_MAPPING               = "faq_config_createvol_map";
	public static final String HELP_CREATE_VOLUME_SUCCESS				= "faq_config_createvol_complete";
	/**
	 * Unlike the other keys under this heading, this one does not start with "faq_config_".
	 */
	public static final String HELP_CREATE_VOLUME_NO_HOST_CONFIGURED	= "host_configure_access_why";
	
	// Hot Spare Protection
	public static final String HELP_HOT_SPARE_PROTECTION				= "faq_config_hotspare";
	public static final String HELP_HOT_SPARE_MANUAL					= "faq_config_hotspare_manual";
	public static final String HELP_HOT_SPARE_ASSIGN					= "faq_config_hotspare_assign";
	public static final String HELP_HOT_SPARE_TIPS						= "tips_on_assigning_hotspare_drives";
	
	// Associated Components
	public static final String HELP_ASSOCIATED_PHYSICAL_COMPONENTS		= "view_logphys_components";
	
    // Rename Volume
    public static final String HELP_RENAME_VOLUME                       = "volume_rename";
    public static final String HELP_VOLUME_GROUP_RENAME                 = "volume_group_rename";
	
	// Delete Volume
	public static final String HELP_DELETE_VOLUME						= "faq_modify_deletevol";
	public static final String HELP_DELETE_VOLUME_CONFIRM				= "faq_modify_deletevol_confirm";
	
	// DCE - Add Capacity
	public static final String HELP_DCE_SELECT_DRIVES					= "faq_modify_adddrives_capacity";
	public static final String HELP_DCE_SUCCESS							= "faq_modify_adddrives_started";
	public static final String HELP_DCE_SELECT_VOLUME					= "faq_modify_adddrives";
	
	// Host Mapping
    public static final String HELP_HOST_MAPPING_SELECT_HOST            = "faq_config_mapping_host";
	public static final String HELP_HOST_MAPPING_SELECT_VOLUMES			= "faq_config_mapping_vol";
	public static final String HELP_HOST_MAPPING_CHANGE_REMOVE			= "faq_modify_mapping_change";
	
	// Premium Features
	public static final String HELP_PREMIUM_FEATURE						= "dir_prem_feat";
	
	// Online Configuration
	public static final String HELP_RENAME_STORAGE_ARRAY				= "sarray_rename";
	
	// Advanced Feature
	public static final String HELP_DISABLE_SNAPSHOT_SELECT				= "faq_modify_snapshot_disable_volume";
	/**
	 * The select keys for disabling and recreating a snapshot start with "faq_modify_snapshot_",
	 * while their confirm keys carry no prefix.
	 */
	public static final String HELP_DISABLE_SNAPSHOT_CONFIRM			= "disable_snapshot";
	
	public static final String HELP_RECREATE_SNAPSHOT_SELECT			= "faq_modify_snapshot_recreate_volume";
	public static final String HELP_RECREATE_SNAPSHOT_CONFIRM			= "recreate_snapshot";
	
	public static final String HELP_VOLUME_OWNERSHIP_SELECT				= "faq_modify_controllerownership";
	public static final String HELP_VOLUME_OWNERSHIP_CONFIRM			= "faq_modify_controllerownership_confirm";
	
	// Tools Menu
	public static final String HELP_PASSWORD_CHANGE						= "change_password";
	
	/**
	 * The iSCSI keys here mix "faq_tools_" and "faq_support_" prefixes, so a key's prefix does not
	 * show which heading it sits under.
	 */
	public static final String HELP_ISCSI_TARGET_AUTH                   = "faq_tools_iscsi_target_auth";
	public static final String HELP_ISCSI_MUTUAL_AUTH                   = "faq_tools_iscsi_mutual_auth";
	public static final String HELP_ISCSI_CHAP_DETAILS                  = "tools_iscsi_chap_details";
	public static final String HELP_ISCSI_TARGET_IDENT                  = "faq_tools_iscsi_target_ident";
	public static final String HELP_ISCSI_TARGET_DISCOVERY              = "faq_tools_iscsi_target_disc";
	public static final String HELP_ISCSI_SESSIONS                      = "faq_support_iscsi_sessions";
    public static final String HELP_ISCSI_STATISTICS                    = "faq_support_iscsi_statistics";
	
	public static final String HELP_ENABLE_PREMIUM_FEATUERS				= "faq_tools_premium";
	public static final String HELP_CHANGE_NETWORK_CONFIG				= "faq_tools_network";
	public static final String HELP_ETHERNET_NEXT_STEPS					= "faq_tools_configure_next_steps";

	/**
	 * HELP_SANTRICITY_CHANGE_NETWORK_CONFIG and HELP_CHANGE_NETWORK_CONFIG above are different
	 * constants with different keys, "change_network_config" and "faq_tools_network".
	 */
	public static final String HELP_SANTRICITY_CHANGE_NETWORK_CONFIG    = "change_network_config";
	public static final String HELP_SANTRICITY_CHANGE_REMOTE_LOGIN      = "adv_netconfig";
	/**
	 * The two remote-login constants point at different keys, "adv_netconfig" and
	 * "faq_support_change_remote_login".
	 */
	public static final String HELP_SIMPLICITY_CHANGE_REMOTE_LOGIN      = "faq_support_change_remote_login";
	public static final String HELP_CHANGE_MEDIA_SCAN_SETTINGS			= "faq_tools_changemediascan";
	
	public static final String HELP_LOCATE_STORAGE_ARRAY				= "faq_tools_locatesa";
	public static final String HELP_LOCATE_VOLUME_GROUP					= "faq_tools_locatevolgroup";
	public static final String HELP_LOCATE_DRIVES						= "faq_tools_locatedrives";
	
	// Volume Copy
	public static final String HELP_VOL_COPY_SELECT_SOURCE				= "faq_config_volcopy_source";
	public static final String HELP_VOL_COPY_SELECT_TARGET				= "faq_config_volcopy_target";
	public static final String HELP_VOL_COPY_SELECT_PRIORITY			= "faq_config_volcopy_priority";
	
	public static final String HELP_COPY_MANAGER						= "faq_modify_volcopy_recopy";
    public static final String HELP_SET_TARGET_PERMISSIONS              = "target_volume_permissions";
	
	// Support
	public static final String HELP_FREE_UP_DISK_SPACE					= "free_up_disk_space";
	public static final String HELP_GATHER_SUPPORT_DATA					= "faq_support_gather";
	public static final String HELP_DQ_TRACE							= "retrieve_trace_buffer";
	public static final String HELP_CONFIG_DATABASE_VALIDATION          = "config_db_validation";
	public static final String HELP_PLACE_CONTROLLER_ON_OFF_LINE        = "faq_support_controller_offline";
	public static final String HELP_REDISTRIBUTE_VOLUMES				= "faq_support_redistributevolumes";
	public static final String HELP_SYNC_CONTROLLER_CLOCKS				= "faq_tools_synchclocks";
	
	// Snapshot
	public static final String HELP_SNAPSHOT_SELECT_PATH                = "faq_config_snapshot_path";
	public static final String HELP_SNAPSHOT_SELECT_BASE				= "faq_config_snapshot_base";
	public static final String HELP_SNAPSHOT_VOLUME_NAME				= "faq_config_snapshot_volumes";
	public static final String HELP_SNAPSHOT_CAPACITY					= "faq_config_snapshot_capacity";
    public static final String HELP_SNAPSHOT_VOL_GROUP_PARAMS			= "faq_config_snapshot_volgroup";
	public static final String HELP_SNAPSHOT_REPOSITORY_CAPACITY		= "faq_config_snapshot_repositorycapacity";
	public static final String HELP_SNAPSHOT_REPOSITORY_POLICY			= "faq_config_snapshot_repositorypolicy";
	public static final String HELP_SNAPSHOT_MAPPING					= "faq_config_snapshot_mapping";
	
	// Create Host Group Menu
	public static final String HELP_CREATE_HOST_GORUP					= "faq_config_definehost_hostgroup";
    
    // Advanced functions
    public static final String HELP_CHANGE_TRAY_ID                      = "faq_tools_change_tray_id";
	public static final String HELP_RESET_BATTERY_AGE					= "faq_tools_reset_battery";
    
	// SA Configuration Options
	public static final String HELP_SUMMARY_TUTORIAL					= "faq_summary_tutorial";
	public static final String HELP_PLANNING_CONFIGURATION				= "sa_planning_configuration";
	public static final String HELP_SA_CONFIGURE_HOW					= "sa_configure_how";
	public static final String HELP_SUMMARY_TERMS						= "faq_summary_terms";
	public static final String HELP_SUMMARY_CONFIG						= "faq_summary_config";
	
	// Find Announcements
	public static final String HELP_FA_PREPARATION_TASKS                = "fa_preparation_tasks";
	public static final String HELP_FA_STORAGE_PARTITION                = "fa_storage_partition";
	public static final String HELP_FA_HOSTGROUP                        = "fa_hostgroup";
	public static final String HELP_FA_SAVEHOSTDEF_SCRIPT				= "fa_savehostdef_script";
	public static final String HELP_FA_MATCHPORTNAME                    = "fa_matchportname";
	
	// Create Host Wizard
	public static final String HELP_CREATE_HOST_WIZARD_INTRO			= "defhostwiz_intro";
	public static final String HELP_CREATE_HOST_WIZARD_SPECIFY_NAME_FC  = "defhostwiz_specify_name_fc";
	public static final String HELP_CREATE_HOST_WIZARD_SPECIFY_OS		= "defhostwiz_specify_os";
	public static final String HELP_CREATE_HOST_WIZARD_HOSTGROUP		= "defhostwiz_hostgrp";
	/**
	 * HELP_CREATE_HOST_WIZARD_HOSTGROUP and this constant differ only by "specify_" in both name
	 * and key.
	 */
	public static final String HELP_CREATE_HOST_WIZARD_SPECIFY_HOSTGROUP= "defhostwiz_specify_hostgrp";
	public static final String HELP_CREATE_HOST_WIZARD_PREVIEW			= "defhostwiz_preview";
	
	// Script editor Dialog
	public static final String HELP_SAVE_CONFIG_DIALOG                  = "save_config";
    
    // Pervasive Device Firmware Download Wizard
    public static final String HELP_PDFD_INTRO                          = "df_download_wiz_intro";
    /**
     * Every key in this wizard group starts with "df_download_wiz_" except HELP_PDFD_QUICK's.
     */
    public static final String HELP_PDFD_SELECT_PACKAGE                 = "df_download_wiz_selfw";
    public static final String HELP_PDFD_SELECT_DRIVE                   = "df_download_wiz_intro_seldv";
    public static final String HELP_PDFD_PROGRESS                       = "df_download_wiz_progress";
    /**
     * This key equals HELP_PDFD_SELECT_DRIVE's, so both constants open the same topic. Changing
     * one value splits them, and using both as labels in one switch fails to compile as duplicate
     * case labels.
     */
    public static final String HELP_PDFD_FINISH_CONFIRM                 = "df_download_wiz_intro_seldv";
    public static final String HELP_PDFD_QUICK                          = "fatip_update_drive_firmware";
    
    // Explanatory Topics
    public static final String HELP_FEATURE_PACK                        = "faq_tools_featurepack";
    public static final String HELP_CHANGE_COPY_PRIORITY                = "change_copy_priority";
    
    // iSCSI
    public static final String HELP_CONFIGURE_ISCSI_PORTS               = "faq_tools_configure_iscsi";
    public static final String HELP_CONFIGURE_ISCSI_ADV_IP              = "faq_tools_configure_iscsi_adv_settings";
    public static final String HELP_CONFIGURE_ISCSI_ADV_HOST_PORTS      = "faq_tools_configure_iscsi_adv_host_port";
	
    // Properties
    public static final String HELP_VOLUME_PROPERTIES                   = "volume_properties";
	/**
	 * The snapshot and repository property keys each have their own value, unlike the mirror
	 * volume key below.
	 */
	public static final String HELP_SNAPSHOT_VOLUME_PROPERTIES          = "snap_vol_properties";
	public static final String HELP_REPOSITORY_VOLUME_PROPERTIES        = "rep_vol_properties";
    
    /**
     * This key equals HELP_VOLUME_PROPERTIES's, so mirror volumes and ordinary volumes open the
     * same properties topic.
     */
    public static final String HELP_MIRROR_VOLUME_PROPERTIES            = "volume_properties";
    public static final String HELP_MIRROR_REPOSITORY_PROPERTIES        = "mirror_rep_properties";
    
    // Controller Batteries
    public static final String HELP_BATTERY_SETTING                     = "change_battery_setting";
    public static final String HELP_LEARN_CYCLES                        = "fa_learn_cycles";
    public static final String HELP_SMART_BATTERY_SETTINGS_EMBEDDED     = "faq_tools_reset_smart_battery";
    
    // Drive Migration
    public static final String HELP_DYNAMIC_RAID_MIGRATION              = "faq_modify_change_raid_level";
    public static final String HELP_PRE_READ_FAQ                        = "faq_preread_redun_check";

    // Volume Group Migration
    public static final String HELP_EXPORT_VOLUME_GROUP                 = "learn_volume_group_migration";
    /**
     * Export and import share the key "learn_volume_group_migration"; only the confirm and report
     * constants below have their own keys.
     */
    public static final String HELP_IMPORT_VOLUME_GROUP                 = "learn_volume_group_migration";
    public static final String HELP_IMPORT_VOLUME_GROUP_CONFIRM         = "import_volume_group";
    public static final String HELP_IMPORT_VOLUME_GROUP_REPORT_BUTTON   = "faq_import_volgroup_report";
    
    /**
     * These constants have no heading of their own and sit under "Volume Group Migration" only by
     * position.
     */
    public static final String HELP_MANAGE_CONTROLLER_TRAY_ALARM        = "manage_controller_tray_alarm";
    public static final String HELP_REPLACE_DRIVES_FAQ                  = "faq_modify_replace_drives";
    
    public static final String HELP_FA_LEARNABOUT_AMWEMW				= "fa_learnabout_amwemw";
    public static final String HELP_FIRMWARE_INVENTORY                  = "firmware_inventory";
    public static final String HELP_CABLE_DIAGNOSTICS                   = "cable_diagnostics";
    /**
     * The three performance-monitor keys share the "perfmon_" prefix, but each names a separate
     * topic.
     */
    public static final String HELP_GRAPHICAL_PERFMON                   = "perfmon_understandgraph";
    public static final String HELP_GRAPHICAL_PERFMON_DEFINE_GRAPH      = "perfmon_graph";
    public static final String HELP_TABLE_VIEW_PERFMON                  = "perfmon_text";
    
    // Snapshot Roll back
    public static final String HELP_SNAPSHOT_ROLLBACK                   = "learn_snapshot_rollback";
}
