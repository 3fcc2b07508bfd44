/*
 * Holds the string keys that name help topics, grouped under comment headings for screens, dialogs
 * and wizards. No code runs here. Every field is a String constant set from a literal or from
 * another constant, so each is a compile-time constant that the Java compiler copies into any
 * class that reads it. Those classes must be recompiled before a changed value takes effect. Keys
 * come in two forms, GUID-style identifiers and lowercase underscore names. Several names share
 * one value, so different screens can open the same topic.
 */
package zaltevo.v1153api1.shared;

/**
 * Declares no methods, so a class can implement it just to use these names without the
 * AMWHelpTopics prefix. The public static final modifiers on each field are what Java already
 * applies to every interface field, so they change nothing.
 */
public interface AMWHelpTopics
{
    // Relative path to the online help help set
    public static final String JAVA_HELP_HS_URL = "devmgr/v1153api1/sam/help/JavaHelp";

    // No topic associated with the dialog
    public static final String HELP_NO_TOPIC                                 = "";
    /**
     * Unlike HELP_NO_TOPIC just above, this constant holds a full GUID-style key. The heading
     * comment above it describes HELP_NO_TOPIC alone, not this name.
     */
    public static final String HELP_AMW_SIMPLICITY_USING                           = "GUID-C92A22CE-A820-415A-9795-E8649C26B4F6";

    // Default topic for topics that haven't been assigned yet
    public static final String HELP_DEFAULT_TOPIC                            = "GUID-73EC6AEC-E110-4538-B06D-2AAA85F40A36";
    /**
     * Holds a different value from HELP_CHANGE_REDUNDANCY_CHECK in the global cache settings
     * group. Choosing between these two names selects between two separate topics, not two aliases
     * of one.
     */
    public static final String HELP_REDUNDANCY_CHECK                    = "GUID-9EF2398B-DA1D-414F-87F9-65D04DBBBC29";

    /**
     * These constants follow the default-topic heading but are not default topics. Each carries
     * its own GUID key, and none equals HELP_DEFAULT_TOPIC.
     */
    public static final String HELP_VIEWING_DRIVE_PROPERTIES                 = "GUID-51C8A950-E2DF-41C3-B814-37E9A1DB59D2";
    /**
     * Lacks the HELP_ prefix that most names here use, as do MIRROR_ACTIVATION_INTRODUCTION,
     * VIEW_MIRRORING_PORTS and VIEW_EVENT_LOG_HELP further down. A search of this interface for
     * HELP_ alone misses these keys.
     */
    public static final String TROUBLESHOOTING_OPTIONS                       = "GUID-8CD0263C-8B81-4E65-ADBD-C4427A47F2D5";
    public static final String HELP_USING_PERSISTENT_RESERVATIONS            = "GUID-2260E8F4-5D58-4078-9659-DF88B87DACAB";
    public static final String HELP_CHANGE_FAILOVER_ALERT_DELAY              = "GUID-F58BCF91-E784-49C6-A958-1DD01CF245A0";
    /**
     * The two iSNS constants hold different keys, so neither aliases the other.
     */
    public static final String HELP_ISNS_SERVER_REGISTRATION                 = "GUID-22044766-08B6-43D5-9B8E-447EACE78AE6";
    public static final String HELP_ISNS_DISCOVERY_METHODS                   = "GUID-17C137D5-2E2F-4202-9B54-D6428149360D";

    // Host/Host Group Management
    public static final String HELP_DEFINE_HOST_NEXT_STEPS                   = "GUID-7BB3F710-5BAD-4694-8320-957BED216B4F";
    /**
     * Filed under host and host group management, beside the host port names. Its value differs
     * from HELP_RENAME_VOLUME and HELP_VOLUME_GROUP_RENAME, so renaming topology objects and
     * renaming volumes lead to separate entries.
     */
    public static final String HELP_TOPOLOGY_RENAME                          = "GUID-296C096B-48B1-47B4-8717-41D1DF19C87B";
    public static final String HELP_HOST_MOVE                                = "GUID-3D97978C-68A3-4297-A563-04CE65883575";
    /**
     * The four host port constants (add, edit, manage and replace) each hold a separate GUID key,
     * so each operation maps to its own topic.
     */
    public static final String HELP_HOST_PORT_ADD                            = "GUID-E85A34DA-DDB2-469A-B4B0-CD1061DE32C1";
    public static final String HELP_HOST_PORT_EDIT                           = "GUID-948776D4-260B-4E37-8D52-5266F54BCBA3";
    public static final String HELP_HOST_PORT_MANAGE                         = "GUID-DB7FE28F-CE2A-4F90-9DC9-BBA5CCB919F6";
    public static final String HELP_HOST_PORT_REPLACE                        = "GUID-A7986778-AD15-4894-A35F-E9EC556E3662";
    public static final String HELP_HOST_TYPE_CHANGE                         = "GUID-60AA955B-1F57-4308-B4C3-CD25054B4983";

    public static final String HELP_MAPPING_INTRO                            = "GUID-ECA551E5-68E3-4A5C-B1F7-0EF3BEA6D36A";
    /**
     * Uses the lowercase underscore form rather than a GUID. Nothing in this interface converts
     * between the two forms, so this literal is the whole key a caller passes on.
     */
    public static final String HELP_CONFIGURE_HOST_ACCESS                    = "faq_config_hostaccess_select";
    /**
     * Pairs with HELP_CONFIGURE_HOST_ACCESS in the same underscore form and differs only in its
     * last word. The next-steps constant for the same flow, on the following line, uses a GUID
     * instead.
     */
    public static final String HELP_CONFIGURE_HOST_ACCESS_SUCCESS            = "faq_config_hostaccess_confirm";
    public static final String HELP_CONFIGURE_HOST_ACCESS_NEXT_STEPS         = "GUID-275FD643-338E-413D-9CBB-DC37FB5A38D0";

    // Autoconfiguration
    public static final String HELP_AUTO_CONFIG_NEXT_STEPS                   = "GUID-37C438F9-4116-432D-B06F-E7D73036F2B4";

    // Volume and Volume Group Management
    public static final String HELP_VOLUME_GROUP_VOLUME_HOT_SPARE            = "GUID-46AB65AF-9AAA-470C-B723-E8911DCFD494";
    /**
     * HELP_RAID_LEVEL and HELP_ALLOCATING_CAPACITY hold keys different from
     * HELP_CREATE_VOL_GRP_WIZ_RAID_LVL_AND_CAPACITY in the volume group wizard section. The
     * standalone topics and that wizard page are therefore separate entries.
     */
    public static final String HELP_RAID_LEVEL                               = "GUID-B37606F2-0D05-4C40-B61E-B3AABEFCA22E";
    public static final String HELP_ALLOCATING_CAPACITY                      = "GUID-14FA0C6D-9090-4B14-A6A4-123DA8136685";

    // Monitoring storage components
    public static final String HELP_IO_CHART_TYPE                            = "GUID-BD7F9781-9A55-4E99-A3CF-5A3115D64D6B";

    // Automatic configuration
    public static final String HELP_AUTO_CONFIG_INTRO                        = "GUID-A48B13DC-D514-4D7A-A83C-89BDC40BDD31";
    /**
     * The auto-configuration keys are split. HELP_AUTO_CONFIG_NEXT_STEPS sits under its own
     * heading higher up, while the intro, choose, create-own and preview keys are grouped here.
     * All five values differ.
     */
    public static final String HELP_AUTO_CONFIG_CHOOSE_CONFIG                = "GUID-FB1273F3-D746-4520-8DE8-616A8B625752";
    public static final String HELP_AUTO_CONFIG_CREATE_OWN                   = "GUID-5FFFD3D6-0DB5-4627-8AEB-1FD20E7FE441";
    public static final String HELP_AUTO_CONFIG_PREVIEW                      = "GUID-B6F44B68-7A18-49D4-A2B1-5BD662071EB4";


    // Mirroring management
    public static final String HELP_CREATE_MIRROR_WIZ_INTRO                  = "GUID-460C7778-D8AC-4053-8E87-E35949A4833A";
    /**
     * Names in this group mix the HELP_CREATE_MIRROR_WIZ_ and HELP_CREATE_MIRROR_ prefixes under
     * one heading. The wizard intro, array selection, synchronization and volume selection keys
     * each hold a distinct value.
     */
    public static final String HELP_CREATE_MIRROR_WIZ_SELECT_SA               = "GUID-9E6919FB-06D2-4B67-8BE9-D49B42E21837";
    public static final String HELP_CREATE_MIRROR_SET_SYNCH              		  = "GUID-C4AEF68B-CD05-43DC-97E1-E2EFA4B0A812";
    /**
     * Secondary and primary volume selection get separate keys, listed with secondary first.
     */
    public static final String HELP_CREATE_MIRROR_SELECT_SECONDARY 			  = "GUID-296B8C9A-1C45-4A07-9E6C-45C3296C1919";
    public static final String HELP_CREATE_MIRROR_SELECT_PRIMARY				  = "GUID-D1F20504-8831-4643-9F24-F3A2EE938205";
	/**
	 * HELP_SET_WRITE_MODE, HELP_CHANGING_WRITE_MODE and the later HELP_WRITE_MODE are three
	 * different keys despite their similar names. Editing one write-mode literal affects only the
	 * constant that holds it.
	 */
	public static final String HELP_SET_WRITE_MODE                            = "GUID-82B67D93-BF4F-4103-855F-96CAB84FDC43";
	public static final String HELP_CHANGING_WRITE_MODE                       = "GUID-FE93F684-BF89-4214-AD7E-D275C68B3D90";
	public static final String HELP_CHANGING_SYNCH_MIRROR_SETTINGS            = "GUID-FE448786-B5A0-4371-81BD-587A1E7DA3D0";
	/**
	 * Remove, resume and suspend each hold their own key, so the three mirrored-pair operations do
	 * not share a topic.
	 */
	public static final String HELP_REMOVING_MIRROR_BETWEEN_TWO_VOLUMES       = "GUID-86167CDD-0A6E-44EF-97ED-C7772BDEE645";
	public static final String HELP_RESUMING_MIRRORED_PAIR                    = "GUID-8013D762-F82E-4E8A-B1EC-0E49BC885193";
	public static final String HELP_SUSPENDING_MIRRORED_PAIR                  = "GUID-F4D4C189-CC34-41E5-9CE3-21D253654B6B";

    //Defaults - Global cache settings
    public static final String HELP_CHANGE_CACHE_SETTINGS                    = "GUID-19B403DE-9B71-4253-9BAC-48A95301A5BF";
    /**
     * HELP_CHANGE_MOD_PRIORITY and HELP_CHANGE_ERV_MOD_PRIORITY two lines below hold different
     * values. The heading groups them with cache settings, but each name resolves to its own
     * topic.
     */
    public static final String HELP_CHANGE_MOD_PRIORITY                      = "GUID-8EB978A4-4CBB-459F-BF37-64FAE64ED303";
    /**
     * Distinct from HELP_CHANGE_CACHE_SETTINGS above it, so the global and the plain
     * cache-settings names open different topics.
     */
    public static final String HELP_CHANGE_GLOBAL_CACHE_SETTINGS       	 = "GUID-0E3A68AE-6C76-4A73-9D55-4C793A2107AB";
    public static final String HELP_CHANGE_ERV_MOD_PRIORITY					 = "GUID-A4A1C700-47FA-4D02-BA09-1DD75EA399E0";
    /**
     * Differs from HELP_CHANGE_MEDIA_SCAN_SETTINGS, which is declared further down under its own
     * heading. The two media-scan names are not aliases.
     */
    public static final String HELP_CHANGE_MEDIA_SCAN                        = "GUID-2B0CC566-180C-4C71-A4F8-96631CF8E006";
    public static final String HELP_CHANGE_REDUNDANCY_CHECK                  = "GUID-121125E1-0387-47C9-9906-B212FC8F2E4F";

    // Create volume group wizard
    public static final String HELP_CREATE_VOL_GRP_WIZ_INTRO                       = "GUID-ED13FCEA-8EEE-4A21-9A60-1147F84452FB";
    public static final String HELP_CREATE_VOL_GRP_WIZ_NAME_AND_DRIVE_SELCTION    = "GUID-09C51B13-A80B-4B92-8250-492FD5BA6CFD";
    public static final String HELP_CREATE_VOL_GRP_WIZ_RAID_LVL_AND_CAPACITY  = "GUID-9EBC533F-F387-41EF-BC00-A8D3D16CC0D5";
    public static final String HELP_CREATE_VOL_GRP_WIZ_MANUAL_DRIVE_SELECTION = "GUID-78290398-0955-444C-AE4D-53F14C26F9BE";

     // Create volume wizard
    public static final String HELP_CREATE_VOLUME_PROVISIONING_TIPS          = "GUID-5D23ECC6-2073-4C74-9BE1-1E3A5A76410D";
    public static final String HELP_CREATE_VOLUME_VOLUME_PARAMETERS          = "GUID-A1ECC633-6C4F-4C9A-980A-08E810923583";
    /**
     * Shares its value with HELP_CREATE_VOLUME_REPOSITORY_PARAMETERS three lines below, so both
     * names open one topic. Editing either literal alone splits them. Both cannot appear as case
     * labels in one switch, because Java rejects duplicate constant case labels.
     */
    public static final String HELP_CREATE_VOLUME_PHYSICAL_CAPACITY          = "GUID-A108D903-F3CA-459A-812C-76EF084C6214";
    /**
     * The _FAQ variant has a key different from HELP_CREATE_VOLUME_PHYSICAL_CAPACITY, so the FAQ
     * and the page topic stay separate entries.
     */
    public static final String HELP_CREATE_VOLUME_PHYSICAL_CAPACITY_FAQ      = "GUID-AA1F47CC-3549-45CE-B0F0-65D10074BFA6";
    public static final String HELP_CREATE_VOLUME_SELECT_CAPACITY            = "GUID-06099DBD-79DB-4289-B7A2-A5B4511693C0";
    /**
     * Holds a second copy of the HELP_CREATE_VOLUME_PHYSICAL_CAPACITY literal rather than reading
     * that constant, unlike HELP_THIN_SELECT_POOL later. The two stay equal only while both
     * literals are kept identical.
     */
    public static final String HELP_CREATE_VOLUME_REPOSITORY_PARAMETERS      = "GUID-A108D903-F3CA-459A-812C-76EF084C6214";
    public static final String HELP_THIN_VOLUME_REPOSITORY_TIPS              = "GUID-EB5252AD-0A67-45B7-81DB-60821D1076E8";
    public static final String HELP_CREATING_VOL_AND_VOLGRPS                 = "GUID-6FA82FA2-E644-47D4-B40D-5D3E3BF25717";

    // Hotspare management
    public static final String HELP_HOT_SPARE_PROTECTION                      = "faq_config_hotspare";
    /**
     * HELP_HOT_SPARE_TIPS, HELP_HOT_SPARE_COVERAGE_TIPS, HELP_HOT_SPARE_OPTIONS and
     * HELP_ASSIGN_HOT_SPARE repeat one literal, so these four names open a single topic.
     * HELP_HOT_SPARE_COVERAGE_REVIEWING and HELP_MANUALLY_ASSIGN_HOT_SPARE hold other keys.
     */
    public static final String HELP_HOT_SPARE_TIPS                            = "GUID-76A1F422-C8D0-4CB9-9198-2B048176542F";
    public static final String HELP_HOT_SPARE_COVERAGE_TIPS                   = "GUID-76A1F422-C8D0-4CB9-9198-2B048176542F";
    public static final String HELP_HOT_SPARE_COVERAGE_REVIEWING              = "GUID-EF7C23CB-2C84-4CBD-9B81-8EF5C4F8A1AD";
    public static final String HELP_HOT_SPARE_OPTIONS                         = "GUID-76A1F422-C8D0-4CB9-9198-2B048176542F";
    /**
     * Matches the hot spare tips literal, not the manual-assign key on the next line, so assigning
     * and manually assigning lead to different topics.
     */
    public static final String HELP_ASSIGN_HOT_SPARE 						  = "GUID-76A1F422-C8D0-4CB9-9198-2B048176542F";
	public static final String HELP_MANUALLY_ASSIGN_HOT_SPARE 				  = "GUID-58C8BC47-4E26-4E5E-BDF3-8573E610B99F";


	// Storage Partitioning Wizard screens
    public static final String HELP_STORAGE_PARTITIONING_WIZ_INTRO           = "GUID-9124F4EB-AB19-4B3F-B966-FA39C2CB3633";
    /**
     * The storage partitioning wizard pages (intro, host selection and volume selection) each have
     * their own key.
     */
    public static final String HELP_STORAGE_PARTITIONING_WIZ_SELECT_HOST     = "GUID-CDB50B26-1512-4001-B60A-786705CD27CA";
    public static final String HELP_STORAGE_PARTITIONING_WIZ_SELECT_VOLUME   = "GUID-F9FA5C28-708F-4F11-AC1A-8C298459FEB0";

    // Storage array connections and profile
    public static final String HELP_VIEW_STORAGE_ARRAY_CONNECTIONS           = "GUID-BD7A65DF-3D12-4DD2-865C-8161E3EB46D0";
    public static final String HELP_VIEW_STORAGE_ARRAY_PROFILE               = "GUID-B82AA02F-A61C-4E3A-80C0-1C11E8DBAC04";

    // Recovery Guru
    public static final String HELP_REC_GURU_RECOVER_FROM_PROBLEMS           = "GUID-E93E8A59-43D3-4F1D-9E79-C5A5F75955CE";
    /**
     * The two Recovery Guru names hold different keys, one for recovering from problems and one
     * for the procedure reference.
     */
    public static final String HELP_REC_GURU_PROCEDURE_REFERENCE             = "GUID-EBC48136-3661-423C-BE87-F64112EA9FC1";
    /**
     * Listed under the Recovery Guru heading though its name has no REC_GURU part. Its key differs
     * from both guru constants above.
     */
    public static final String HELP_ASSOCIATED_PHYSICAL_COMPONENTS           = "GUID-FE50F21F-A7D6-48B5-BC6B-61C884E246C9";


    // Volume and Volume Group Management
    public static final String HELP_RENAME_VOLUME                            = "GUID-9911B410-D2F6-44C0-908F-4A7FF427FBF9";
    /**
     * The heading above repeats the title of an earlier group. Constants that belong to that title
     * are spread over both blocks, so a search by heading finds only part of them.
     */
    public static final String HELP_VOLUME_GROUP_RENAME                      = "GUID-BEE585EF-49B2-43C9-8457-830C92BC1BAF";
    public static final String HELP_VOLUME_GROUP_DELETE                      = "GUID-70C72830-4FE4-4BA2-A6D0-0A080FBA70AB";

    //Add Free Capacity to a disk pool
    public static final String HELP_VOLUME_GROUP_ADD_FREE_CAPACITY          = "GUID-54957FB7-D543-4ED9-B7FF-9C80A6FC70F2";



    /**
     * Three delete-volume keys (progress, plain and confirm) each hold distinct values.
     * HELP_VOLUME_GROUP_DELETE, declared higher up, uses yet another key.
     */
    public static final String HELP_DELETE_VOLUME_PROGRESS                 = "GUID-CF266403-EA81-4D11-AF9F-20BAD35DE38E";
    public static final String HELP_DELETE_VOLUME                          = "GUID-879BD563-3046-424C-8ECB-B9D828E0CB84";
    public static final String HELP_DELETE_VOLUME_CONFIRM                  = "GUID-69177B4B-D7C5-4C12-AA91-80DD02FDE267";

    // New troubleshooting dialog help-topics
    public static final String HELP_COLLECT_DRIVE_DATA  = "GUID-C610D4B1-148E-4793-9138-E0ADCFF13F3E";
    public static final String HELP_RUNNING_READLINK_STATUS_DIAGNOSTIC = "GUID-33ED72B3-FA9D-4BA4-B7F5-A9B3F5EB82EE";

    // Host Mapping and Configuration
    public static final String HELP_HOST_MAPPING_SELECT_HOST  = "GUID-D5D1B941-E3A9-4904-B5A7-FBE22D2CC30E";
    /**
     * HELP_REMOVE_ACCESS_VOLUME_MAPPING, HELP_CHANGE_MAPPING and HELP_DEFINE_ADDITIONAL_MAPPINGS
     * all differ from HELP_MAPPING_INTRO in the host management block above.
     */
    public static final String HELP_REMOVE_ACCESS_VOLUME_MAPPING     = "GUID-D290C81A-E681-4593-8AB2-49861A1127BC";
    public static final String HELP_CHANGE_MAPPING = "GUID-1A0AF674-C199-4EFD-8288-AC7E6197CAAC";
    public static final String HELP_DEFINE_ADDITIONAL_MAPPINGS = "GUID-6E10F6DB-5AB8-49C1-B7A7-AA63CE0DC425";
    // Premium Features
    public static final String HELP_PREMIUM_FEATURE = "GUID-3FAAC941-C963-4120-A230-0A04772DEBED";
    /**
     * Sits under the Premium Features heading though its name describes a rename. Headings here
     * are plain comments and do not limit where a constant is used.
     */
    public static final String HELP_RENAME_STORAGE_ARRAY                           = "GUID-9C174283-680E-4744-8157-BBFDA2CB7D68";

    // Snapshots
    public static final String HELP_DISABLE_SNAPSHOT_CONFIRM = "GUID-17B2DF78-47AE-4A41-BF6C-48B419978250";

    // Recreate snapshot volume help
    public static final String HELP_RECREATE_SNAPSHOT_CONFIRM = "GUID-20E8B4D4-6AB7-4399-9204-9DE02F0BE312";

    // Volume Ownership Dialog
    public static final String HELP_VOLUME_OWNERSHIP_CONFIRM                       = "GUID-8183AA02-49AB-418F-8DED-00F38DC4D339";
    // Drive Channel info and control
    public static final String HELP_DRIVE_CHANNEL_INFO                              = "GUID-E6C3FEB0-A56D-4D75-9B26-D7A3C5F0A01D";
    /**
     * The channel state and preferred loop ID keys differ from each other and from
     * HELP_DRIVE_CHANNEL_INFO above them.
     */
    public static final String HELP_CHANGE_DRIVE_CHANNEL_STATE                      = "GUID-B3F5A075-CC1E-4EDD-99D5-3C697C1ADF1E";
    public static final String HELP_CHANGE_PREFERRED_LOOP_ID                        = "GUID-39EF9957-1851-460E-AA20-5A206EE1CABE";
    // Controller management
    public static final String HELP_VIEWING_CONTROLLER_PROPERTIES = "GUID-CCDE2A2C-40FE-4B95-AC0D-C7358211D42D";

    /**
     * HELP_CFW_DOWNLOAD and HELP_NVSRAM_DOWNLOAD differ from HELP_ACTIVATE_CFW_AND_NVSRAM under
     * the activate configuration heading further down, so downloading and activating point at
     * separate topics.
     */
    public static final String HELP_CFW_DOWNLOAD = "GUID-9204AEB2-3EB1-4339-BF53-78843AB2BB5A";
    public static final String HELP_NVSRAM_DOWNLOAD = "GUID-9AB9401C-F433-4FD8-B500-4987A0AE6E0A";
    public static final String HELP_CAPTURING_STATE_INFO = "GUID-FE2A58BD-25A7-4C2C-B42A-8D4AD6E9156A";

    // iSER configured stats UI helps
    public static final String HELP_ISER_TARGET_AUTH         = "GUID-4E873EF5-80D4-46D3-A805-EC65130D6E2A";
    /**
     * The iSER keys here differ from HELP_ISER_STATISTICS, which sits under the following iSCSI
     * heading.
     */
    public static final String HELP_ISER_IB_STAT_HEADER_LEGEND = "GUID-4477BDAB-74F8-422B-9D1F-EFCAA59A88CF";

    // iSCSI configured stats UI helps
    public static final String HELP_ISER_STATISTICS = "GUID-48CE6949-883E-49A9-9341-339A4BE3542F";
    /**
     * The heading above names iSCSI but is followed first by HELP_ISER_STATISTICS. From this line
     * on the group holds iSCSI authentication, identification, discovery and session keys.
     */
    public static final String HELP_ISCSI_TARGET_AUTH = "GUID-DA8F492C-0C46-4307-8215-F32683C3D39A";
    public static final String HELP_ISCSI_MUTUAL_AUTH = "GUID-01D6564B-7C2A-4575-8BC6-BF35CFAA1A6F";
    public static final String HELP_ISCSI_CHAP_DETAILS = "GUID-F2C24E27-C0CA-4A73-A0B6-7D8C3393CE2A";
    public static final String HELP_ISCSI_TARGET_IDENT = "GUID-371A2945-9C3A-441D-9991-09FBF0934515";
    public static final String HELP_ISCSI_TARGET_DISCOVERY = "GUID-3F721E38-89EE-4564-8531-26A330AD49B7";
    public static final String HELP_ISCSI_SESSIONS = "GUID-769C7932-7ACC-479D-935B-2CA7DD5C4133";

    /**
     * The general statistics key and its MAC, IP and protocol breakdowns are four separate
     * entries, one per view.
     */
    public static final String HELP_ISCSI_STATISTICS = "GUID-DDD92EBE-3AF1-4DF3-9205-787D89302478";
    public static final String HELP_ISCSI_MAC_STATISTICS = "GUID-69C4E1AC-AE4B-4937-80D8-A32BAF9C65E8";
    public static final String HELP_ISCSI_IP_STATISTICS = "GUID-CEB6154E-3A27-40D3-9A4F-10BC84160902";
    public static final String HELP_ISCSI_PROTOCOL_STATISTICS = "GUID-0E925794-C7A8-44BA-B3D4-8EF8F9C25728";

    // renaming an Iscsi initiator help topic
    public static final String HELP_ISCSI_RENAME_INITIATOR = "GUID-9D830E13-354F-4EF5-B95A-79DD4A7C627C";

    //Converged Network UI Helps
    public static final String HELP_ISCSI_DCBX_OPERATIONAL_STATE = "GUID-8B1C8D5A-EB75-43F2-953B-1750FAFFB3EE";
    /**
     * The LLDP and DCBX statistics keys differ from each other and from
     * HELP_ISCSI_DCBX_OPERATIONAL_STATE above.
     */
    public static final String HELP_ISCSI_LLDP_STATISTICS = "GUID-9468696B-56F3-4DA6-BB3C-A206FD075E3E";
    public static final String HELP_ISCSI_DCBX_STATISTICS = "GUID-D09A709A-BDD4-465A-BAA8-1F962DD03A5C";

    // enable premium features help topic
    public static final String HELP_ENABLE_PREMIUM_FEATUERS = "faq_tools_premium";

    // topic for changing the network configuration
    public static final String HELP_CHANGE_NETWORK_CONFIG = "GUID-DB6E912D-C751-4F82-9927-42B17F53221B";
    /**
     * Shares the network configuration heading with HELP_CHANGE_NETWORK_CONFIG but holds a
     * different value. It also differs from HELP_SANTRICITY_CHANGE_NETWORK_CONFIG below.
     */
    public static final String HELP_ETHERNET_NEXT_STEPS   = "GUID-38468EB0-5745-4BAD-B3FE-87AF1351E538";

    //Topics for the maintenace utility
    public static final String HELP_SANTRICITY_CHANGE_NETWORK_CONFIG = "GUID-ABA822BF-4733-46D5-95CD-6E842840813B";

    // topic for changing to remote login
    public static final String HELP_SANTRICITY_CHANGE_REMOTE_LOGIN = "GUID-928DDCE7-E442-4BD2-8AB5-29FCBBE9D8BD";

    // Topics for Simplicity remote login
    public static final String HELP_SIMPLICITY_CHANGE_REMOTE_LOGIN = "GUID-928DDCE7-E442-4BD2-8AB5-29FCBBE9D8BD";

    // Topic for changing of the media scan settings
    public static final String HELP_CHANGE_MEDIA_SCAN_SETTINGS                  = "GUID-280A005C-A7D4-466A-B722-91AAA9F6BC80";


    //Copy manager topics
    public static final String HELP_COPY_MANAGER_USING                          = "GUID-DE19A73E-2CE5-499F-8CDC-EA4262EC8B18";
    /**
     * Differs from HELP_COPY_MANAGER_USING and from the keys in the later volume copy group, so
     * stopping a copy has its own topic.
     */
    public static final String HELP_STOPPING_VOLUME_COPY                        = "GUID-D796D192-406E-41B1-86D0-4A157781153B";

    // gather support data topics
    public static final String HELP_GATHER_SUPPORT_DATA = "GUID-2224B524-5BFE-46BA-9544-03768F745265";
    /**
     * HELP_GATHER_SUPPORT_DATA and HELP_SUPPORT_DATA hold different values even though both sit
     * under the support data heading.
     */
    public static final String HELP_SUPPORT_DATA = "GUID-EC2E5C72-C157-46E4-8D70-DF1DA18A4512";

    // data assurance help topics
    public static final String HELP_DISABLE_DATA_ASSURANCE = "GUID-EBBA3B46-28B9-4444-8851-5E28A84C7A75";
    /**
     * The disable and protection keys for data assurance are separate values.
     */
    public static final String HELP_DATA_ASSURANCE_PROTECTION = "GUID-A7D5FAAF-66A2-4E89-B8BF-EE0CA1A7EF30";

    /**
     * Has no heading of its own, like the two constants that follow. Their placement between
     * headed groups does not tie them to either group.
     */
    public static final String HELP_DQ_TRACE = "GUID-BE1BDCFD-B99D-43E1-A476-2048EBE8CDDD";

    public static final String HELP_CONFIG_DATABASE_VALIDATION = "GUID-31393B38-F6AC-407E-9F93-C873336731DE";

    public static final String HELP_REDISTRIBUTE_VOLUMES = "GUID-DCDCDBB8-7A3F-45AC-8136-537FCEDDFCA2";

    //Sync Time with host topic
    public static final String HELP_SYNC_CONTROLLER_CLOCKS = "GUID-E60BFA12-C76A-4FF3-BC2F-3C7A76458278";

    //Controller Diagnostic topic
    public static final String HELP_RUNNING_CONTROLLER_DIAGNOSTICS = "GUID-22E9AF2E-4408-43BD-B902-C5D8E5803C12";

    //Controller reset (maintenance)
    public static final String HELP_RESETTING_CONTROLLER = "GUID-D604510D-D004-4C9D-BCAF-A61C02F32F07";

    //Snapshots (legacy FlashCopy planning)
    public static final String HELP_SCHEDULE_SNAPSHOT_LEGACY                     = "GUID-9C68C3D7-0AC8-455B-8A63-74AC9D63D463";
    /**
     * Most names in this legacy snapshot group end in _LEGACY. HELP_SNAPSHOT_OS_SPECIFIC,
     * HELP_SNAPSHOT_SIMPLE_OR_ADVANCED and HELP_SNAPSHOT_VOLUME_WIZARD_PREVIEW do not, though they
     * share the heading, so a search by suffix misses them.
     */
    public static final String HELP_SNAPSHOT_OS_SPECIFIC                         = "GUID-3269E044-BBEC-4909-95E2-B206A086A81B";
    public static final String HELP_SNAPSHOT_SIMPLE_OR_ADVANCED                  = "GUID-D8FA3411-7723-460F-A1B6-B084069F65A7";
    public static final String HELP_SNAPSHOT_SPECIFY_NAME_LEGACY                 = "GUID-AF4E0CB1-14B1-4494-9892-36FAD52D5893";
    public static final String HELP_SNAPSHOT_ALLOCATE_CAPACITY_LEGACY            = "GUID-38C3E334-D027-4218-80A1-E004AE516C9D";
    public static final String HELP_SNAPSHOT_SHEDULING_LEGACY                    = "GUID-528ECF4F-9AC2-4259-A3C3-15FB3074DEF0";
    public static final String HELP_SNAPSHOT_SPECIFY_REPOSITORY_CAPACITY_LEGACY  = "GUID-947A8FF9-E149-42CD-B99C-2A73B3AC46D6";
    public static final String HELP_SNAPSHOT_VOLUME_PARAMETERS_LEGACY            = "GUID-CB09E329-0536-4C7E-96D6-DA9119F53AF6";
    public static final String HELP_SNAPSHOT_VOLUME_WIZARD_PREVIEW               = "GUID-6312E152-7A31-4FE8-ABF7-7765E92D3A04";
    public static final String HELP_SNAPSHOT_CREATE_VOLUME_GROUP_LEGACY          = "GUID-1C8825A9-3792-41C6-AEF1-95CE82A82A07";
    public static final String HELP_SNAPSHOT_LEGACY_NO_CAPACITY_EXISTS           = "GUID-E0655121-DAB1-4F6B-824B-4A7E2CD234E9";

    // Host Mapping
    public static final String HELP_DEFINE_HOST_GROUP         = "GUID-D4CFDDA8-855A-4227-A12B-39F2CB2EA3A2";

    // Topology manager help topics
    public static final String HELP_CHANGE_DEFAULT_HOST_TYPE  = "GUID-9938412F-6409-4554-8BA1-DD1B6F435090";
    /**
     * The I/O type, tray ID and tray order keys share the topology heading with
     * HELP_CHANGE_DEFAULT_HOST_TYPE, but each holds its own value.
     */
    public static final String HELP_CHANGE_IO_TYPE            = "GUID-206BD4BA-189B-446B-BFA0-40001C3F5CDA";
    public static final String HELP_CHANGE_TRAY_ID            = "GUID-CD7EB6BC-82CB-4E35-B9FF-3D2200AF7D71";
    public static final String HELP_CHANGE_TRAY_ORDER         = "GUID-888362CC-D190-4BA7-BFA5-0CA6E8E5670D";



    // Battery maintenance
    public static final String HELP_RESET_BATTERY_AGE         = "GUID-DD2C69E8-396B-4812-AB60-F9EC6EBAF680";

    // Feature Advisor Wizard
    public static final String HELP_SUMMARY_TUTORIAL = "GUID-2AE4480C-F3E5-4E0B-8AD3-991EE2783162";
    /**
     * Some feature advisor names carry the HELP_FA_ prefix and others, such as HELP_SUMMARY_TERMS
     * and HELP_SA_CONFIGURE_HOW, do not, though all sit under one heading.
     */
    public static final String HELP_PLANNING_CONFIGURATION = "GUID-884FBD34-3C3A-4E65-A24A-A1D374032E4E";
    public static final String HELP_SA_CONFIGURE_HOW = "GUID-5957AE40-912E-458F-ACF1-3F0403CCF658";
    public static final String HELP_SUMMARY_TERMS = "GUID-735EE16F-A971-4F7D-9BD9-A3E716BDF346";
    public static final String HELP_SUMMARY_CONFIG = "GUID-F186C278-E3BD-447B-8C7E-3C0B3E08EF7A";
    public static final String HELP_FA_PREPARATION_TASKS = "GUID-85137B32-A9FD-498E-BA98-00E61B98E966";
    public static final String HELP_FA_STORAGE_PARTITION = "GUID-708411F9-15DA-4935-8CED-83B18F896CD9";
    public static final String HELP_FA_HOSTGROUP = "GUID-9795F5C3-8259-4192-8038-93307245A5C6";
    public static final String HELP_FA_SAVEHOSTDEF_SCRIPT = "GUID-46664965-A284-46F6-B4A7-82E760D52415";
    public static final String HELP_FA_MATCHPORTNAME = "GUID-8FDA8DFA-32E7-4CB5-A3F1-6CCA2B733348";


    /**
     * The create host wizard pages are declared without a heading.
     * HELP_CREATE_HOST_WIZARD_HOSTGROUP and HELP_CREATE_HOST_WIZARD_SPECIFY_HOSTGROUP are distinct
     * keys despite their similar names.
     */
    public static final String HELP_CREATE_HOST_WIZARD_INTRO       = "GUID-3ACDE5CD-742F-4066-9A43-0BB96311DC49";
    public static final String HELP_CREATE_HOST_WIZARD_SPECIFY_NAME_FC= "GUID-0E75BFC4-BEED-497E-983F-57E3EECCAD6F";
    public static final String HELP_CREATE_HOST_WIZARD_SPECIFY_OS       = "GUID-43344263-DB5B-4BB5-9C0D-2F389860E66D";
    public static final String HELP_CREATE_HOST_WIZARD_HOSTGROUP      = "GUID-2E7D48F7-4A6B-4439-ABBC-41174B0B336C";
    public static final String HELP_CREATE_HOST_WIZARD_SPECIFY_HOSTGROUP=  "GUID-9ED6E9CF-24E4-4E38-B683-40C5800D0D48";
    public static final String HELP_CREATE_HOST_WIZARD_PREVIEW        = "GUID-9C95410F-7EFB-4B55-BFE4-DE39EE71A6C0";


    /**
     * Stands alone between the host wizard keys and the activate configuration heading, with no
     * heading of its own.
     */
    public static final String HELP_SAVE_CONFIG_DIALOG                           = "GUID-E41DDE79-D844-4B67-A2CD-418AC17A50EA";

    //Activate configuration wizard
    public static final String HELP_ACTIVATE_CFW_AND_NVSRAM               = "GUID-B6CD7AA3-5878-427A-A079-01AEF526FDA0";
    /**
     * Under the activate configuration heading, the ESM firmware and tray settings download keys
     * follow HELP_ACTIVATE_CFW_AND_NVSRAM, and each holds its own value.
     */
    public static final String HELP_DOWNLOADING_ESM_FIRMWARE = "GUID-6B868841-8B78-4837-AC9D-29C349C4F0BB";
    public static final String HELP_DOWNLOADING_TRAY_CONFIG_SETTINGS = "GUID-B48B8940-F498-41F1-BBE6-E8B2A04CF5A5";


    //Drive firmware download topics
    public static final String HELP_PDFD_FIRMWARE_UPDATES                        = "GUID-CA16154D-64AF-40C6-875C-C9CCC7394BE2";
    /**
     * The drive firmware download keys share the HELP_PDFD_ prefix. The progress, quick,
     * slow-progress and progress-button names each map to separate topics.
     */
    public static final String HELP_PDFD_PROGRESS                                = "GUID-58F2C7A3-C4C3-4A22-B385-16F06BA4EB89";
    public static final String HELP_PDFD_QUICK                                   = "GUID-B4241CBC-CC90-43F7-9280-D1E074669B87";
    public static final String HELP_PDFD_PROG_SLOW                               = "GUID-38D7F46C-C514-4961-A5D8-06E405DDEDB4";
    public static final String HELP_PDFD_PROGRESS_BUTTON                         = "GUID-2092CAEA-D0D8-4A39-8098-4C7876AA4887";

    /**
     * Has no heading of its own and sits between the drive firmware and volume copy groups.
     */
    public static final String HELP_FEATURE_PACK                                 = "GUID-4503C201-1163-4F74-A78C-0F628C0EDFD9";

    //Volume copy
    public static final String HELP_CHANGE_COPY_PRIORITY							= "GUID-971B7142-0947-4A58-A160-EFCFC9C4D6B1";
    /**
     * This group has both HELP_COPY_CREATE and HELP_CREATE_COPY, and both HELP_COPY_ONLINE and
     * HELP_CREATE_COPY_ONLINE. Each pair holds two different keys, so the word order in the name
     * decides which topic opens.
     */
    public static final String HELP_COPY_ONLINE									= "GUID-5C06B5C3-69AC-4EC9-9257-D0D6C3AF0F37";
    public static final String HELP_COPY_CREATE									= "GUID-67EF00E8-FFBA-413E-80DF-0FA2CAAF91BD";
    public static final String HELP_REMOVE_COPY									= "GUID-BC47455C-9693-4F16-ADB3-338FEC987B14";
    public static final String HELP_RECOPY_VOLUME								= "GUID-57FD68C9-2A69-4828-A743-B38A84EFC0D7";
    public static final String HELP_CREATE_COPY									= "GUID-C20CCE00-9BE9-4ED1-AB4A-FA011CE43AE0";
    public static final String HELP_CREATE_COPY_ONLINE							= "GUID-4BDD007F-D876-46BC-8310-49C173B534CC";
    public static final String HELP_CREATE_COPY_OFFLINE							= "GUID-81BF5C33-8D3B-4FCF-959E-84AA181AA50C";
    /**
     * HELP_REPO_RANK_FAQ differs from HELP_REPOSITORY_RANKINGS in the thin group further down.
     */
    public static final String HELP_REPO_RANK_FAQ								= "GUID-0214A101-3DC5-4B43-BA4C-5BD125DE80E2";


    // Configure iSCSI
    public static final String HELP_CONFIGURE_ISCSI_PORTS                        = "GUID-DDAF297F-577E-4B64-A601-5E4B024EF804";
    /**
     * The advanced IP and advanced host port keys differ from HELP_CONFIGURE_ISCSI_PORTS above
     * them.
     */
    public static final String HELP_CONFIGURE_ISCSI_ADV_IP                       = "GUID-9D679A29-9813-4F2B-9485-4ECF9CD1B557";
    public static final String HELP_CONFIGURE_ISCSI_ADV_HOST_PORTS               = "GUID-AA2775DB-7B50-483E-8794-52031EDF0AB5";


    // Property Dialogs
    public static final String HELP_VOLUME_PROPERTIES							= "GUID-C320BE9E-4694-461C-8BDE-65FB33837A8A";
    public static final String HELP_SNAPSHOT_VOLUME_PROPERTIES			        = "GUID-D33CACEC-DFB9-4D1B-9189-2D59F9D8E749";
    public static final String HELP_REPOSITORY_VOLUME_PROPERTIES				= "GUID-2E10B153-6D90-4D40-A9B5-B7751DC91368";
    /**
     * Repeats the literal of HELP_VOLUME_PROPERTIES, so the mirror volume and plain volume
     * property names open the same topic. HELP_MIRROR_REPOSITORY_PROPERTIES on the next line holds
     * its own key.
     */
    public static final String HELP_MIRROR_VOLUME_PROPERTIES					= "GUID-C320BE9E-4694-461C-8BDE-65FB33837A8A";
    public static final String HELP_MIRROR_REPOSITORY_PROPERTIES				= "GUID-F2767104-32AB-474E-B942-8049A737F70B";

    /**
     * Role change keys come in four: each direction, plain and _FORCED, each with a separate
     * value.
     */
    public static final String HELP_MIRROR_CHANGE_SECONDARY_TO_PRIMARY       = "GUID-D8802F86-A02E-4564-8620-54AC881FEF0C";
    public static final String HELP_MIRROR_CHANGE_PRIMARY_TO_SECONDARY       = "GUID-9CC5ADA9-594D-4407-8A47-49FDD4B43A73";
    public static final String HELP_MIRROR_CHANGE_SECONDARY_TO_PRIMARY_FORCED= "GUID-61E4443F-7A17-4D47-BB2C-7D182FCD9DBB";
    public static final String HELP_MIRROR_CHANGE_PRIMARY_TO_SECONDARY_FORCED= "GUID-19FFAC84-3EE7-4A5B-BC0F-0C0A183D13CB";

    public static final String HELP_WRITE_MODE											= "GUID-086A47F1-8DF6-411F-85FD-1F35BE735467";

    /**
     * The write consistency group key differs from every write-mode key above.
     */
    public static final String HELP_WRITE_CONSISTENCY_GROUP = "GUID-411D8737-9E09-41B8-9A71-217CDCD1D3DB";

    //Expand Volume Feature
    public static final String HELP_EXPANSION_HISTORY = "GUID-A9FC304D-4B1F-427A-9BAB-B105B32E5DA9";
    /**
     * The expansion history, set-online and increasing-capacity names each hold separate keys, and
     * these are also distinct from the HELP_DVE_ keys later.
     */
    public static final String HELP_SET_VOLUME_ONLINE               = "GUID-0B8D0955-4C20-499D-9FFF-EE5D10D8B90B";
    public static final String HELP_VOLUME_INCREASING_CAPACITY       = "GUID-FF02DA8F-53E3-45CD-B217-DFC1C3675CA7";

    //Smart Battery Control
    public static final String HELP_BATTERY_SETTING                              = "GUID-319BFCED-CD3F-48BF-AE8E-94B0377C3CC8";
    /**
     * The learn cycle and embedded battery settings keys differ from HELP_BATTERY_SETTING and from
     * each other.
     */
    public static final String HELP_LEARN_CYCLES                                 = "GUID-ABFE65C8-CA97-4E84-8F66-6C1250E2A06C";
    public static final String HELP_SMART_BATTERY_SETTINGS_EMBEDDED             = "GUID-CD594235-87D7-4C4E-AACF-C332123C6F89";

    // Pre-read redundancy check
    public static final String HELP_PRE_READ_FAQ = "GUID-06BF8D83-A13B-42FB-9D12-949A561A6CBF";
    /**
     * HELP_PRE_READ_FAQ and HELP_ENABLING_PRE_READ_REDUNDANCY_CHECK differ from each other and
     * from both redundancy check keys declared earlier.
     */
    public static final String HELP_ENABLING_PRE_READ_REDUNDANCY_CHECK = "GUID-F2E22C2E-281F-44EB-ABF0-82DE26B98F2F";


    //Volume Group Migration
    public static final String HELP_VOLUME_GROUP_MIGRATION										= "GUID-C4B2A303-689A-4E47-946E-CB5B37C28A93";
    public static final String HELP_EXPORT_VOLUME_GROUP										= "GUID-8028BA8C-568C-4A3D-8568-1AD154967362";
    /**
     * Holds the same literal as HELP_VOLUME_GROUP_MIGRATION two lines up, so the import and
     * migration names open one topic. HELP_EXPORT_VOLUME_GROUP, declared between them, does not
     * share that value.
     */
    public static final String HELP_IMPORT_VOLUME_GROUP										= "GUID-C4B2A303-689A-4E47-946E-CB5B37C28A93";
    public static final String HELP_IMPORT_VOLUME_GROUP_CONFIRM								= "GUID-9C6538A3-A05F-4944-9FDA-8EF86C33C8BD";
    public static final String HELP_IMPORT_VOLUME_GROUP_REPORT_BUTTON							= "GUID-5D454F76-F6CE-4D70-B1D7-F3E0FB994E70";
    public static final String HELP_IMPORT_VOLUME_GROUP_WHEN_TO_FORCE							= "GUID-E207930A-0444-4A6D-96A6-FF6CE35BF83D";

    // Controller and Tray Alarm
    public static final String HELP_MANAGE_CONTROLLER_TRAY_ALARM = "GUID-7FA19F86-9CED-40AC-97A6-1C6890343E03";
    /**
     * Follows the alarm heading, but the replace-drives, firmware inventory and cable diagnostics
     * keys from here on are separate topics unrelated to the alarm key.
     */
    public static final String HELP_REPLACE_DRIVES_FAQ = "GUID-910CF0FC-6AEE-4F33-8CB2-DC1FFA16E3BC";
    public static final String HELP_FIRMWARE_INVENTORY = "GUID-B8C16DD0-7FEE-4598-A11B-3F9AFE246F71";
    public static final String HELP_CABLE_DIAGNOSTICS = "GUID-49869499-81BA-482B-95A0-0502F1AA96B1";

    // PerfMon
    public static final String HELP_GRAPHICAL_PERFMON = "GUID-6490FE71-86EC-4136-9B8A-CFC104183FFF";
    /**
     * The table and textual performance keys differ from HELP_GRAPHICAL_PERFMON, one key per view.
     */
    public static final String HELP_TABLE_VIEW_PERFMON = "GUID-13D284BA-6D33-4DD9-BB21-2CBBEB4DF2B6";
    public static final String HELP_VIEWING_TEXTUAL_PERF_MON = "GUID-3F6026B7-DA80-4C55-996A-39C4EB02F729";

    //Copy Manager Rollback
    public static final String HELP_SNAPSHOT_ROLLBACK								= "GUID-9E2D4A20-3AB5-4E24-83C3-7E794B8ECDE3";
    /**
     * The start, cancel and change rollback keys differ from one another and from
     * HELP_SNAPSHOT_ROLLBACK.
     */
    public static final String HELP_START_PIT_ROLLBACK								= "GUID-21391A75-176A-487F-883A-D7A9A03F528B";
    public static final String HELP_CANCEL_PIT_ROLLBACK								= "GUID-719C5A7B-23A8-4313-96B9-50B89B3191C9";
    public static final String HELP_CHANGE_PIT_ROLLBACK								= "GUID-FA69203F-A10F-4F16-811B-91FEA095C631";

    //Configure FRC (SSD cache)
    public static final String HELP_FA_FLASH_CACHE									= "GUID-D86CE313-694E-4B38-A7CC-32401B926D19";
    public static final String HELP_FLASH_CACHE										= "GUID-F3D84AD0-6207-4D3D-BC44-051A17723DD3";
    public static final String HELP_FA_FRC_SAVE_STATISTICS = "GUID-1AFF1461-2FFA-4898-A830-F4BC2FE2D3D6";
    public static final String HELP_FA_FRC_TIPS_PERF_MODELING = "GUID-964CAF56-DF33-4514-969B-D0C1555B996C";
    public static final String HELP_SSD_CACHE_PERF_MODELING = "GUID-BBC41365-7442-4F4D-9B28-21B943466E07";
    /**
     * Listed under the SSD cache heading, though it holds a key separate from every flash cache
     * name before it.
     */
    public static final String HELP_CACHE_BACKUP_DEVICE_DIAGNOSTICS = "GUID-EC40A1E7-48D8-4A65-9E51-9D800A571ABB";

    //Core Dumps
    public static final String HELP_CORE_DUMP										= "GUID-CF12C790-CB11-497A-AF29-CE0D016DC37B";
    public static final String HELP_CORE_DUMP_FAQ									= "GUID-45C4F20D-6DD0-4C73-94A4-D096F2EE4243";
    /**
     * Sits under the core dump heading but holds its own key, distinct from both core dump names.
     */
    public static final String HELP_VIEWING_UNREADABLE_SECTORS_LOG = "GUID-3B6FE990-C619-48E1-AB8E-B29550FAFC25";

    //Add Snapshot volume from PIT page
    public static final String HELP_DELETE_PIT = "GUID-928F46CF-9F83-4C01-A531-8DEE1CC56E8D";
    /**
     * In this group, CREATE_PG and CREATE_CG each have a _REPO companion, and CREATE_CG also has
     * view, manual view and repository FAQ variants. All of them are separate values.
     */
    public static final String HELP_CREATE_PIT = "GUID-FFBECEA0-BA84-4258-9CBC-70E4E0B3D071";
    public static final String HELP_CREATE_PG = "GUID-DEFD1134-6C02-4727-B603-B7D72CCA44BF";
    public static final String HELP_CREATE_PG_REPO = "GUID-03AE9F60-5AA0-4CAF-A61E-E01D26095982";
    public static final String HELP_PITGROUP_FAQ = "GUID-181778F5-32AE-4ADC-8ADC-A9B4A84F249F";
    public static final String HELP_CREATE_CG = "GUID-D017AAD1-37EC-4D57-8353-3AECFC5A8C83";
    public static final String HELP_CREATE_CG_REPO = "GUID-E7B6DB52-056A-4D82-A02D-CA132BC6250F";
    public static final String HELP_CREATE_CG_VIEW = "GUID-F3B67C5B-DE9F-4FD6-A595-C2567B204EC6";
    public static final String HELP_CREATE_CG_VIEW_MANUAL = "GUID-A268A24D-0A8C-47DC-BF29-8D95C08EF58F";
    public static final String HELP_CREATE_CG_VIEW_REPO_FAQ = "GUID-7C248968-D249-4BCE-9C75-EB8D40472B88";

    //Async mirroring wizard
    public static final String MIRROR_ACTIVATION_INTRODUCTION = "GUID-CDB73656-5811-425E-9D25-EF1967173844";
    public static final String HELP_DEACTIVATE_MIRRORING                  	= "GUID-A194D920-4E90-4D04-9317-F9FAA96668F8";
    /**
     * HELP_DEACTIVATE_RVM and HELP_DEACTIVATE_ARVM on the next line hold different keys, and both
     * differ from HELP_DEACTIVATE_MIRRORING.
     */
    public static final String HELP_DEACTIVATE_RVM								= "GUID-33CD28C4-F304-425C-A418-0C97E7ED31EE";
	public static final String HELP_DEACTIVATE_ARVM								= "GUID-00CE4F49-48D1-4B51-92D6-BD5FFF834CAA";
    public static final String HELP_ASYNC_MIRROR_GROUP_CREATION							= "GUID-EEAD6326-BE1B-4111-A3F5-1A8BFDF75CDC";
    public static final String HELP_ASYNC_MIRROR_GROUP_PRE_REQ							= "GUID-243243F3-7FA3-4EB5-9412-20C0AE1D9097";
    /**
     * Holds the same literal as HELP_ARVM_FC_ACTIVATION four lines below, so both names open one
     * topic. The two are independent literals, and editing one without the other separates them.
     */
    public static final String HELP_ACTIVATE_ARVM								= "GUID-783173B9-B477-4B56-A34A-91EB73C44294";
    public static final String HELP_ASYNC_MIRROR_GROUP_MEMBER_CREATION						= "GUID-396AB9A4-375A-47E0-AFC4-741C27DEF9E1";
    public static final String HELP_ARVM_COMPLETE_PAIR_CREATION							= "GUID-BAA27D74-3B11-473C-A0BB-4CB7D4A718D7";
    public static final String HELP_ARVM_MIRROR_VOLUME_SELECTION_FILTER            = "GUID-B664FCF6-5AC0-4BB8-8E7C-5CF4B339FE2B";
	public static final String HELP_ARVM_FC_ACTIVATION							= "GUID-783173B9-B477-4B56-A34A-91EB73C44294";
    public static final String HELP_ASYNC_MIRROR_GROUP_ROLE_CHANGE							= "GUID-6A53C596-FF40-42EE-9E4C-A5DADF0F2DA4";
    public static final String HELP_ASYNC_MIRROR_GROUP_FORCED_ROLE_CHANGE						= "GUID-99E74702-D582-4770-B7AA-6AA277EA7E9E";
    public static final String HELP_MIRROR_AUTO_COMPLETE_VOLUME_GROUP_TABLE_FILTER 	= "GUID-5728EF0C-D77D-4073-9D1B-849702F77F6C";
    public static final String HELP_ASYNC_MIRROR_TEST_COMMUNICATION_LINK					= "GUID-1DFF9BAB-CD53-43C3-97AA-92838C3FADBD";
	public static final String HELP_ASYNC_MIRROR_CREATE_MIRROR_REPOSITORY = "GUID-F6CF0E36-4AC0-4F57-8FB7-46ABE98A610F";
    public static final String HELP_ASYNC_MIRROR_CREATE_MIRROR_NEW_VOLUME = "GUID-A6E4D46F-7281-40A2-A161-00F15E7BA8B4";
    /**
     * Sits in the async mirror group but has a key of its own, distinct from every ARVM and async
     * mirror name above.
     */
    public static final String HELP_RESYNC_METHOD = "GUID-CBB7A63D-FF54-4976-B84C-10E8F9798BFB";

    //Views
    public static final String HELP_CREATE_VIEW = "GUID-9A4B4056-5809-4D02-98C4-6D4663BF7B75";
    /**
     * The manual, FAQ and recreate view keys each differ from HELP_CREATE_VIEW and from the
     * consistency group view keys declared earlier.
     */
    public static final String HELP_CREATE_VIEW_MANUAL = "GUID-CA453BF8-58E4-4D3E-9978-63BCF83769C2";
    public static final String HELP_CREATE_VIEW_FAQ = "GUID-CE1C25DD-421C-4FAF-9B35-82416A651EC3";
    public static final String HELP_RECREATE_VIEW = "GUID-25B52645-DDBC-40AF-9E13-990505734141";

    //Disk Pools
    public static final String HELP_CREATE_DISK_POOL = "GUID-9214CDA1-F7AA-4417-B606-BE89545DEAD9";
    public static final String HELP_DELETE_DISK_POOL = "GUID-5308A8BA-98E3-47B9-A40D-BA8B3B6A2759";
    /**
     * The disk pool keys from here on (secure erase, auto-detect and auto-create notes, drive
     * listing, removal limit and alerts) each hold their own value under one heading.
     */
    public static final String HELP_SECURE_ERASE = "GUID-834929E5-21C9-41B9-8CB3-02F0909E4C14";
    public static final String HELP_AUTO_DETECT_WHY_MANUAL = "GUID-19F9D7E5-DDDE-4F43-B4F1-C525BBCD55FB";
    public static final String HELP_AUTO_DETECT_MIXED = "GUID-11F2D751-12A8-4AAA-8B7F-E7E7EF1DE3D3";
    public static final String HELP_AUTO_DETECT_QOS_CHANGE = "GUID-ED469F9A-EF99-4E16-9BED-7A529B81855B";
    public static final String HELP_AUTO_CREATE_WHY_RESERVE = "GUID-53557582-C273-49FE-B6FF-91CFF1F93C22";
    public static final String HELP_AUTO_CREATE_VOLUME_TYPES = "GUID-5BD415BD-0341-400B-9505-8AC1AD6C938B";
    public static final String HELP_DISK_POOL_WHY_DRIVES_NOT_LISTED = "GUID-F93F52A9-9327-4B84-8990-F5BC88DEC8AE";
    public static final String HELP_DISK_POOL_REMOVE_DRIVE_LIMIT = "GUID-E9658BD6-FA91-4C80-A752-A39B0A0A0B3A";
    public static final String HELP_DISK_POOL_ALERTS = "GUID-5D15172D-F9E7-44BA-A243-3D099DDEB9E4";

    // Dynamic Volume Expansion
    public static final String HELP_DVE_OS_SPECIFIC = "GUID-BF9FFF80-2583-456F-8A52-D506FBE7288A";
    /**
     * The HELP_DVE_ keys split expansion by target: legacy snapshot repository, volume group
     * volume, disk pool volume and thin repository, with one key each.
     */
    public static final String HELP_DVE_LEGACY_SNAPSHOT_REPOSITORY = "GUID-469BB7F0-5E8E-420E-9AAE-BBA27055C64B";
    public static final String HELP_DVE_VOLUME_VG = "GUID-A395FE12-C7B7-4ED6-8A9F-8E14B2AC401F";
    public static final String HELP_DVE_VOLUME_DP = "GUID-46032A08-45F5-4A41-BD48-11C8F0431A77";
    public static final String HELP_DVE_THIN_REPOSITORY = "GUID-76405532-727E-47A1-BC50-DC6CC758D2CF";

    // Reset Configuration handlers
    public static final String HELP_RESET_SYSTEM_CONFIGURATION = "GUID-223F5201-9B9E-4920-BD3F-ACE28C021340";
    /**
     * The volume reset key differs from the system reset key above it.
     */
    public static final String HELP_RESET_VOLUME_CONFIGURATION = "GUID-71B7EE0F-D698-4F38-9E1F-326FCF6ED29E";

    // Thin
    public static final String HELP_CREATE_SNAPSHOT_OVER_PIT = "GUID-28283F16-DD1E-4511-B65F-F6AD5912954F";
    public static final String HELP_EDIT_PIT_SCHEDULE = "GUID-D13ABDA6-5DA8-4462-8011-CFF3ABDEE9A8";
    public static final String HELP_SCHEDULE_CREATION = "GUID-E1467B62-F1C0-4B9C-86D3-5D24657F74D5";
    public static final String HELP_REPOSITORY_RANKINGS = "GUID-6123F840-B392-4BCB-9B37-6A4136C6D6B9";
    /**
     * The add and remove consistency group keys differ from each other and from HELP_REPO_CG_FAQ
     * below.
     */
    public static final String HELP_ADD_TO_CG = "GUID-4C1A8F6E-75DD-4E60-9612-6ED58C89BA9F";
    public static final String HELP_REMOVE_FROM_CG = "GUID-9EDE8037-E732-45B3-90CB-F58BD406B5B3";
    public static final String HELP_REPO_CG_FAQ = "GUID-E9A947E2-5505-4E8F-9C62-5DA1517FAAAE";
    public static final String HELP_REPO_AUTO_CHOOSE_FAQ = "GUID-4BD56320-48D9-41F8-8962-6423433CA9EC";
    /**
     * The decrease and increase repository keys are separate values.
     */
    public static final String HELP_REPO_DECREASE = "GUID-56F15E70-7BDA-427C-93D9-A24957445EF7";
    public static final String HELP_REPO_INCREASE = "GUID-BDA7C139-432D-4904-A481-E8830193B462";
    public static final String HELP_CONVERT_PIT_VOLUME = "GUID-96812690-2662-4E18-BB9F-8C7E5FD9D1AE";
    public static final String HELP_CONVERT_LEGACY_VOLUME = "GUID-F2E4AB9A-D233-488D-AA06-101D084D86DD";
    public static final String HELP_REINITIALIZE_THIN = "GUID-DC88E137-3609-40F6-81AE-A78CD251C488";
    public static final String HELP_REINITIALIZE_THIN_FAQ = "GUID-A5076EA7-C18B-44D4-97CB-EB6DCB4B619A";
    /**
     * Assigned from HELP_REINITIALIZE_THIN instead of a literal, so it always equals that
     * constant. Because the expression is still a compile-time constant, the value is inlined into
     * readers just like the literals.
     */
    public static final String HELP_THIN_SELECT_POOL = HELP_REINITIALIZE_THIN;
    /**
     * Also reads HELP_REINITIALIZE_THIN, which gives three names for one key. Changing the literal
     * two lines up updates all three together, unlike the copied-literal pairs elsewhere in this
     * interface.
     */
    public static final String HELP_REINITIALIZE_THIN_REPOSITORY = HELP_REINITIALIZE_THIN;

    // Configure SANtricity storage manager
    public static final String HELP_CLEAR_RECOVERY_MODE = "GUID-0A80DBD2-8FFD-48BE-84F1-26BA9DC58FF2";

    // DDR key configuration
    public static final String HELP_SECURITY_KEY_MANAGEMENT = "GUID-F4C5A79E-91D2-4A46-8144-5BC15C3796E2";
    /**
     * The security key create, secure drive, validate, saving and import keys each hold a separate
     * value under one heading.
     */
    public static final String HELP_SECURITY_KEY_CREATE = "GUID-E40E9D34-58A6-44A3-AAF6-4E26374488E2";
    public static final String HELP_SECURITY_KEY_SECURE_DRIVE = "GUID-2A31C6A8-18BF-4839-B0F4-C605E013DA3F";
    public static final String HELP_SECURITY_KEY_VALIDATE = "GUID-5924393C-2EA4-4C28-9914-33B2ED7B2FEB";
    public static final String HELP_SECURITY_KEY_SAVING = "GUID-00890D43-3854-4F41-B43C-30ED4C95FD41";
    public static final String HELP_IMPORT_SECURITY_KEY = "GUID-51BFCDCA-5E28-4DA3-BE66-5B4A2ADE6F21";
    /**
     * Sits in the security key group and differs from HELP_REPLACE_DRIVES_FAQ under the alarm
     * heading.
     */
    public static final String HELP_REPLACE_DRIVE = "GUID-A316AA72-0B09-415F-A357-AC769520700C";

    // Mirror help for the Device Menu
    public static final String VIEW_MIRRORING_PORTS = "GUID-84D2C9C2-EB56-459F-A5EA-DBD64F840DBD";
    /**
     * Like VIEW_MIRRORING_PORTS above, it has no HELP_ prefix, and it holds a separate value.
     */
    public static final String VIEW_EVENT_LOG_HELP = "GUID-281FE0BF-2648-4E75-9485-24575C095EF4";

    // Tray / Drawer Loss Protection (Enterprise Wizard)
    public static final String HELP_WHAT_IS_TRAY_LOSS_PROTECTION = "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF";
    public static final String HELP_WHAT_IS_DRAWER_LOSS_PROTECTION = "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B";
    /**
     * Follows the tray and drawer loss protection heading but holds its own key, distinct from
     * both loss protection names.
     */
    public static final String HELP_AUTO_LOAD_BALANCING = "GUID-DBD8039F-EB50-49DC-BAD9-5EE0B1A96601";

}
