/*
 * Defines the int codes that name attributes and a base class whose instances each carry one such
 * code. A code is given at construction or later through setAttributeType and read back with
 * getAttributeType, and subclasses such as BooleanAttributeValuePair add a value next to it.
 * Instances built without a code hold INVALID_ATTRIBUTE. The codes are compile-time int constants
 * rather than an enum, so they can appear as switch case labels, but nothing ties the stored int
 * to this list, and the numbering has holes, so code that reads a code must be ready for values
 * that match no constant.
 */
package zaltevo.v1084api04.sam.scriptengine;

//-----------------------------------------------------------------------------------------
//  Class:        Attribute
//  Description:  This is the base class for other classes.
//
//-----------------------------------------------------------------------------------------

/**
 * The base-class for the value classes. It is able to set
 * and get an internal-type for the implementing class.
 */
public class Attribute
													{
	// =================================================================================
	/**
	 * An invalid <code>Attribute</code> type.
	 */
	public final static int INVALID_ATTRIBUTE			= -1;
	/**
	 * All attribute codes declared from here down are zero or greater, so the -1 of
	 * INVALID_ATTRIBUTE never coincides with one of them, and a test such as getAttributeType() <
	 * 0 tells an instance left at the default apart from one given a declared code.
	 */
	public final static int AVAILABILITY				= 0;
	public final static int BATTERY_INSTALL_DATE			= 1;
	public final static int BLOCK_SIZE					= 2;
	public final static int CACHE_BLOCK_SIZE				= 3;
	public final static int CACHE_FLUSH_MODIFIER			= 4;
	public final static int CACHE_WO_BATTERY_ENABLED		= 5;
	public final static int NVSRAM_BYTE					= 6;
	public final static int DSS_PREALLOCATE				= 7;
	public final static int PROFILE					= 8;
	public final static int HEALTH_STATUS					= 9;
	/**
	 * TIME_OF_DAY (10) and TIME (113) are distinct codes, so each must be matched by its own
	 * constant.
	 */
	public final static int TIME_OF_DAY					= 10;
	public final static int HOT_SPARE					= 11;
	public final static int OWNER						= 12;
	public final static int USER_LABEL					= 13;
	public final static int SEGMENT_SIZE					= 14;
	public final static int RECONSTRUCTION_PRIORITY		= 15;
	public final static int READ_CACHE_ENABLED			= 16;
	public final static int REDUNDANCY_CHECK_ENABLED		= 17;
	public final static int MEDIA_SCAN_ENABLED			= 18;
	public final static int ENTERPRISE_CACHE_DUMP_ENABLED= 19;
	public final static int CAPACITY					= 20;
	public final static int MEDIA_SCAN_RATE				= 21;
	public final static int DEMAND_FLUSH_AMOUNT			= 22;
	public final static int RESET_CONFIG				= 23;
	public final static int DEMAND_FLUSH_THRESHOLD		= 24;
	public final static int CACHE_MIRROR_ENABLED			= 25;
	public final static int RAID_LEVEL					= 26;
	public final static int CACHE_READ_PREFETCH			= 27;
	public final static int WRITE_CACHE_ENABLED			= 28;
	public final static int USAGE_HINT					= 29;
	public final static int PASSWORD					= 30;
	public final static int CLEAR_EVENT_LOG				= 31;
	/**
	 * MAPPING (32), LUN_MAPPING (88), LUN_MAPPINGS (92) and ADD_MAPPING (111) are four separate
	 * codes despite their near names; a value compared with one of them never equals the others,
	 * so each case has to be named explicitly.
	 */
	public final static int MAPPING						= 32;
	public final static int HOST_NVSRAM_BYTE				= 33;
	public final static int GLOBAL_NVSRAM_BYTE			= 34;
	public final static int HOST_TYPE_TABLE				= 35;
	/**
	 * WARNING_THRESH_PERCENT here is 36, while the similar WARNING_THRESHOLD (252),
	 * WARNING_SYNC_THRESHOLD (303) and WARNING_THRESHOLD_PERCENT (305) are declared much later
	 * with their own values; picking the wrong one of these yields a different attribute, not an
	 * error.
	 */
	public final static int WARNING_THRESH_PERCENT		= 36;
	public final static int REPOSITORY_PERCENT_OF_BASE	= 37;
	public final static int REPOSITORY_USER_LABEL		= 38;
	public final static int REPOSITORY_FULL_POLICY		= 39;
	public final static int REPOSITORY_DRIVE_COUNT		= 40;
	public final static int DRIVE_SPEC_VOLUME_GROUP		= 41;
	public final static int DRIVE_COUNT					= 42;
 	public final static int VOLUME_DISTRIBUTION			= 43;
	public final static int HOST_TYPE					= 44;
	public final static int HOST_NAME					= 45;
	public final static int HOST_GROUP					= 46;
	public final static int IDENTIFIER					= 47;
	public final static int DEFAULT_HOST_TYPE			= 48;
	public final static int DRIVE_STATE                 = 49;
	public final static int STATEDUMP               	= 50;
	public final static int CONFIGURATION              	= 51;
	public final static int PERFORMANCE_STATS           = 52;
	public final static int RLS_COUNTS              	= 53;
	public final static int MIRROR_ROLE					= 54;
	public final static int MIRROR_FORCE				= 55;
	/**
	 * CRITICAL_EVENTS (56) and ALL_EVENTS (57) sit far from INFO_EVENTS, WARNING_EVENTS and
	 * DEBUG_EVENTS (228 to 230), so the event codes do not form one range and a check like code >=
	 * 228 && code <= 230 covers only three of the five.
	 */
	public final static int CRITICAL_EVENTS				= 56;
	public final static int ALL_EVENTS					= 57;
	public final static int PREFERRED_VOLUME_OWNERS		= 58;
	public final static int ENFORCESOFTLIMIT			= 59;
	public final static int FAILOVER_ALERT_DELAY		= 60;
	public final static int REMOTE_ACCESS_ENABLED		= 61;
	/**
	 * IP_ADDRESS, SUBNET_MASK and GATEWAY_IP_ADDRESS (62 to 64) are separate codes from
	 * IPV4_ADDRESS (146), IPV4_GATEWAY_IP (155) and IPV4_SUBNET_MASK (163), even though the names
	 * overlap.
	 */
	public final static int IP_ADDRESS					= 62;
	public final static int SUBNET_MASK					= 63;
	public final static int GATEWAY_IP_ADDRESS			= 64;
	public final static int COPY_PRIORITY				= 65;
	public final static int TARGET_READ_ONLY			= 66;
	public final static int ERROR_ACTION				= 67;
	public final static int PERFMON_INTERVAL			= 68;
	public final static int PERFMON_INTERATIONS			= 69;
	public final static int STATE						= 70;
	public final static int REPOSITORY_DISK_POOL		= 71;
	/**
	 * Codes 0 to 71 run without a break, but the value then jumps to 77, so 72 through 76 name no
	 * attribute; a loop or an array indexed by these codes must allow for such holes instead of
	 * assuming every value up to the highest one is in use.
	 */
	public final static int SNAPSHOT						= 77;
	public final static int REMOTE_MIRROR				= 78;
	public final static int VOLUME_COPY					= 79;
	public final static int BOOTP_ENABLED				= 80;
	public final static int FEATURES    				= 81;
	public final static int REMOTE_ARRAY_NAME			= 82;
	public final static int REMOTE_ARRAY_WWN			= 83;
	public final static int SYNC_PRIORITY				= 84;
	public final static int WRITE_ORDER					= 85;
	public final static int WRITE_MODE					= 86;
	public final static int REMOTE_PASSWORD				= 87;
	public final static int LUN_MAPPING					= 88;
	public final static int GLOBAL_SETTINGS				= 89;
	public final static int VOLUME_CONFIG_AND_SETTINGS	= 90;
	public final static int HOST_TOPOLOGY				= 91;
	public final static int LUN_MAPPINGS				= 92;
	public final static int ALL_CONFIG					= 93;
	public final static int GATHER_SUPPORT_DATA			= 94;
	public final static int HOST_SPECIFIC_NVSRAM_REGION	= 95;
	public final static int ALL_NVSRAM_REGIONS			= 96;
	public final static int HOT_SPARE_COVERAGE			= 97;
	public final static int DRIVE_PACKAGE				= 98;
	public final static int DEFAULT_HOST_GROUP			= 99;
	public final static int MIRROR_AUTO_RESYNC			= 100;
	/**
	 * AUTO_CONFIGURE (101) and AUTO_CONFIGURATION (107) are two distinct codes with five other
	 * codes between them.
	 */
	public final static int AUTO_CONFIGURE				= 101;
	public final static int DRIVE_TYPE					= 102;
	public final static int VOLUME_GROUP_WIDTH			= 103;
	public final static int VOLUME_GROUP_COUNT			= 104;
	public final static int UNIFORM_VOLUME_COUNT		= 105;
	public final static int HOT_SPARE_COUNT				= 106;
	public final static int AUTO_CONFIGURATION			= 107;
	public final static int OFFSET						= 108;
	public final static int TRAY_LOSS_PROTECT			= 109;
	public final static int FREE_CAPACITY_AREA			= 110;
	public final static int ADD_MAPPING					= 111;
	public final static int SERVICE_MODE				= 112;
	public final static int TIME						= 113;
	public final static int ALARM						= 114;
	public final static int SCAN_PRIORITY				= 115;
	public final static int PARITY_ERROR_FILE			= 116;
	public final static int MEDIA_ERROR_FILE			= 117;
	public final static int STARTING_LBA				= 118;
	public final static int ENDING_LBA					= 119;
	public final static int VERBOSE						= 120;
	public final static int MIXED_DRIVE_TYPES			= 121;
	public final static int GOLD_KEY					= 122;
	public final static int REDUNDANCY_MODE				= 123;
	public final static int VOLUMES_PER_GROUP_COUNT		= 124;
	public final static int SERVICE_ALLOWED_INDICATOR	= 125;
	public final static int VOLUME_GROUP_USER_LABEL		= 126;
	public final static int SOC_COUNTS				 	= 127;
	public final static int ALL_TRAYS                   = 128;
	public final static int DIAGNOSTIC_DATA				= 129;
	public final static int CONTROLLER					= 130;
	public final static int ESM							= 131;
	public final static int SAS_PHY_LOGS				= 132;
	public final static int REMOTE_ARRAY_WWID			= 132;
	public final static int READ_AHEAD_MULTIPLIER       = 133;
	public final static int ISCSI_NAME				    = 134;
	public final static int CHAP_PASSWORD				= 135;
	public final static int ISCSI_NEGOTIATION_DEFAULTS	= 136;
	public final static int UNCONFIGURED_ISCSI_INITIATORS	= 137;
	public final static int ICMP_PING_RESPONSE			= 138;
	public final static int DHCP_REFRESH				= 139;
	public final static int UNNAMED_DISCOVERY_SESSION	= 140;
	public final static int ISNS_REGISTRATION			= 141;
	public final static int MAX_FRAME_PAYLOAD			= 142;
	public final static int TCP_LISTENING_PORT			= 143;
	public final static int ISCSI_DISCOVERY_OPTIONS		= 144;
	public final static int AUTHENTICATION_METHOD		= 145;
	/**
	 * IPv4 and IPv6 variants of a setting each get their own code, mostly in adjacent pairs such
	 * as ENABLE_IPV4 (147) and ENABLE_IPV6 (148), but the pairing breaks at IPV4_GATEWAY_IP (155)
	 * next to IPV6_HOP_LIMIT (156), so code handling both protocols has to name both constants
	 * rather than derive one from the other by adding one.
	 */
	public final static int IPV4_ADDRESS				= 146;
	public final static int ENABLE_IPV4					= 147;
	public final static int ENABLE_IPV6					= 148;
	public final static int ENABLE_IPV4_VLAN			= 149;
	public final static int ENABLE_IPV6_VLAN			= 150;
	public final static int ENABLE_IPV4_PRIORITY		= 151;
	public final static int ENABLE_IPV6_PRIORITY		= 152;
	public final static int IPV4_CONFIGURATION_METHOD	= 153;
	public final static int IPV6_CONFIGURATION_METHOD	= 154;
	public final static int IPV4_GATEWAY_IP				= 155;
	public final static int IPV6_HOP_LIMIT				= 156;
	public final static int IPV6_ND_DETECT_DUPLICATE_ADDRESS	= 157;
	public final static int IPV6_ND_REACHABLE_TIME		= 158;
	public final static int IPV6_ND_RETRANSMIT_TIME		= 159;
	public final static int IPV6_ND_TIME_OUT			= 160;
	public final static int IPV4_PRIORITY				= 161;
	public final static int IPV6_PRIORITY				= 162;
	public final static int IPV4_SUBNET_MASK			= 163;
	public final static int IPV4_VLAN_ID				= 164;
	public final static int IPV6_VLAN_ID				= 165;
	public final static int ISCSI_HOST_PORT				= 166;
	public final static int ISNS_IPV4_CONFIGURATION_METHOD	= 167;
	public final static int ISNS_LISTENING_PORT			= 168;
	public final static int ISNS_IPV4_ADDRESS			= 169;
	public final static int ISNS_IPV6_ADDRESS			= 170;
	public final static int IPV6_LOCAL_ADDRESS			= 171;
	public final static int IPV6_ROUTABLE_ADDRESS		= 172;
	public final static int IPV6_ROUTER_ADDRESS			= 173;
	public final static int ISNS_SERVER_REFRESH			= 174;
	/**
	 * ISCSI_STATISTICS (175) and ISCSI_STATISTICS_BASELINE (178) are three apart with RAW and
	 * BASELINE between them, while IB_STATISTICS and IB_STATISTICS_BASELINE are adjacent at 218
	 * and 219, so a baseline code cannot be found from its statistics code by a fixed offset.
	 */
	public final static int ISCSI_STATISTICS			= 175;
	public final static int RAW							= 176;

	public final static int BASELINE					= 177;
	public final static int ISCSI_STATISTICS_BASELINE	= 178;
	/**
	 * Codes 179 through 184 are not declared, so PERFORMANCE_TIER resumes the numbering at 185 and
	 * the run goes on without a break to DRIVE_SLOT_LIMIT at 201.
	 */
	public final static int PERFORMANCE_TIER			= 185;
	public final static int RAID6						= 186;
	/**
	 * DRIVE_CHANNEL_FAULT_DIAGNOSTIC, ALL_DEVICES and the DCFID_ codes take the consecutive values
	 * 187 to 196; because the following codes continue right after at 197, a new code in this
	 * group cannot be placed next to the others without changing the values after it.
	 */
	public final static int DRIVE_CHANNEL_FAULT_DIAGNOSTIC  = 187;
	public final static int ALL_DEVICES                          = 188;
	public final static int DCFID_TEST_DRIVES                   = 189;
	public final static int DCFID_TEST_CONTROLLER      = 190;
	public final static int DCFID_TEST_ESMS            = 191;
	public final static int DCFID_TEST_ITERATIONS      = 192;
	public final static int DCFID_DATA_PATTERN         = 193;
	public final static int DCFID_PATTERN_NUMBER       = 194;
	public final static int DCFID_MAX_ERROR_COUNT      = 195;
	public final static int DCFID_TIMEOUT              = 196;
	public final static int DRIVE_CHANNEL                         	= 197;
	public final static int PRE_READ_REDUNDANCY_CHECK 	= 198;
    public final static int DUPLEX_MODE              = 199;
    public final static int PORT_SPEED               = 200;
    public final static int DRIVE_SLOT_LIMIT         = 201;
    /**
     * Values 202 through 208 are skipped, so INTERFACE_TYPE starts a new run at 209 that continues
     * one by one up to FIRMWARE_INVENTORY at 223.
     */
    public final static int INTERFACE_TYPE            = 209;
    public final static int SECURITY_FILE            = 210;
    public final static int PASS_PHRASE              = 211;
    public final static int KEY_ID                   = 212;
    public final static int COMMIT_SECURITY_KEY      = 213;
    public final static int SECURITY_TYPE            = 214;
    public final static int DRAWER_LOSS_PROTECT      = 215;
    public final static int DRIVE_MEDIA_TYPE         = 216;
    public final static int SSD_SUPPORT            	 = 217;
    public final static int IB_STATISTICS 			 = 218;
    public final static int IB_STATISTICS_BASELINE   = 219;
    public final static int SAFESTORE_SECURITY       = 220;
    public final static int VOLUME_WWN               = 221;
    public final static int SSID                     = 222;
    public final static int FIRMWARE_INVENTORY       = 223;
    /**
     * 224 is left unassigned; DISABLE_PROTECTION resumes at 225 and the run continues to DRIVES at
     * 257.
     */
    public final static int DISABLE_PROTECTION       = 225;
    public final static int PROTECTION_TYPE          = 226;
    public final static int TRAY                     = 227;
    public final static int INFO_EVENTS              = 228;
    public final static int WARNING_EVENTS           = 229;
    public final static int DEBUG_EVENTS             = 230;
    public final static int LONG_RUNNING_OPERATION   = 231;
    public final static int CLONE_COPY_TYPE          = 232;
    public final static int REPOSITORY_GROUP_PREFERENCE  = 233;
    public final static int ROLLBACK_PRIORITY        = 234;
    public final static int FORCE_BUNDLE_COLLECTION  = 235;
    public final static int SCHEDULE_ENABLE          = 236;
    public final static int EVERY_N_HOURS            = 237;
    public final static int TIMES_PER_DAY            = 238;
    public final static int DAYS                     = 239;
    public final static int END_DATE                 = 240;
    public final static int START_DATE               = 241;
    public final static int TIME_ZONE                = 242;
    public final static int TRAY_SELECTION_MODE      = 243;
    public final static int COUNT                    = 244;
    public final static int FORCE_SAVE               = 245;
    public final static int UPDATE_EXISTING_VOLUMES  = 246;
    public final static int DEFAULT_FUTURE_VOLUMES   = 247;
    public final static int ENABLE_FLASHCACHE 		 = 248;
    public final static int AUTO_DELETE_LIMIT                     = 249;
    public final static int FULL_WARN_THRESHOLD                     = 250;
    public final static int RESERVED_DRIVE_COUNT               = 251;
    public final static int WARNING_THRESHOLD               = 252;
    public final static int CRITICAL_THRESHOLD              = 253;
    public final static int CRITICAL_PRIORITY               = 254;
    public final static int BACKGROUND_PRIORITY             = 255;
    public final static int DEGRADED_PRIORITY               = 256;
    public final static int DRIVES                  = 257;

    /**
     * 258 is not declared, so CORE_DUMP is 259 rather than the next value after DRIVES.
     */
    public final static int CORE_DUMP                       = 259;
    public final static int PROTECTION_INFORMATION                               = 260;

    /**
     * The DRIVE_SLOT_LIMIT_TO_ codes are sequence numbers 261 to 284, separate from the plain
     * DRIVE_SLOT_LIMIT code 201, and the number in each name cannot be computed from its value:
     * DRIVE_SLOT_LIMIT_TO_112 is 261 while DRIVE_SLOT_LIMIT_TO_12 is 267, and
     * DRIVE_SLOT_LIMIT_TO_384 (282) comes before DRIVE_SLOT_LIMIT_TO_300 (283), so turning a code
     * into its limit needs an explicit switch or table.
     */
    public final static int DRIVE_SLOT_LIMIT_TO_112		= 261;
    public final static int DRIVE_SLOT_LIMIT_TO_120		= 262;
    public final static int DRIVE_SLOT_LIMIT_TO_256		= 263;
    public final static int DRIVE_SLOT_LIMIT_TO_448		= 264;
    public final static int DRIVE_SLOT_LIMIT_TO_480		= 265;
    public final static int DRIVE_SLOT_LIMIT_TO_MAX		= 266;
    public final static int DRIVE_SLOT_LIMIT_TO_12		= 267;
    public final static int DRIVE_SLOT_LIMIT_TO_16		= 268;
    public final static int DRIVE_SLOT_LIMIT_TO_24		= 269;
    public final static int DRIVE_SLOT_LIMIT_TO_32		= 270;
    public final static int DRIVE_SLOT_LIMIT_TO_48		= 271;
    public final static int DRIVE_SLOT_LIMIT_TO_60		= 272;
    public final static int DRIVE_SLOT_LIMIT_TO_64		= 273;
    public final static int DRIVE_SLOT_LIMIT_TO_72		= 274;
    public final static int DRIVE_SLOT_LIMIT_TO_96		= 275;
    public final static int DRIVE_SLOT_LIMIT_TO_128	= 276;
    public final static int DRIVE_SLOT_LIMIT_TO_136	= 277;
    public final static int DRIVE_SLOT_LIMIT_TO_144	= 278;
    public final static int DRIVE_SLOT_LIMIT_TO_180	= 279;
    public final static int DRIVE_SLOT_LIMIT_TO_192	= 280;
    public final static int DRIVE_SLOT_LIMIT_TO_272	= 281;
    public final static int DRIVE_SLOT_LIMIT_TO_384	= 282;
    public final static int DRIVE_SLOT_LIMIT_TO_300	= 283;
    public final static int DRIVE_SLOT_LIMIT_TO_360		= 284;

    /**
     * Numbering runs without a gap from 285 here to PORT_CONNECTIONS at 319, the highest code
     * declared in this class.
     */
    public final static int FDE_PROXY_KEY_MANAGEMENT            = 285;
	public final static int VOLUME_GROUP_TYPE                   =   286;
    public final static int DISK_POOL                           =   287;
	/**
	 * THIN_PROVISIONED (288) and THIN_PROVISIONING (298) are different codes ten apart.
	 */
	public final static int THIN_PROVISIONED                    = 288;
	public final static int EXISTING_REPOSITORY_LABEL           =   289;
	public final static int NEW_REPOSITORY_CAPACITY             =   290;
	public final static int REPOSITORY_MAX_CAPACITY             =   291;
	public final static int REPOSITORY_EXPANSION_POLICY         =   292;
	public final static int NEW_CAPACITY                                 =  293;
	public final static int ADD_REPOSITORY_CAPACITY             = 294;
	public final static int EXPANSION_HISTORY                           = 295;
	public final static int CONSUMED_CAPACITY                          = 296;
	public final static int FLASH_READ_CACHE                   = 297;
    public final static int THIN_PROVISIONING                 = 298;

    public final static int PIT_IMAGES                            = 299;
    public final static int CHECKPOINT_MIRROR                    = 300;

    public final static int ASYNC_MIRROR_GROUP_NAME             = 301;
	public final static int SYNC_INTERVAL                       = 302;
	public final static int WARNING_SYNC_THRESHOLD             =  303;
    public final static int WARNING_RECOVERY_INTERVAL             =  304;
    public final static int WARNING_THRESHOLD_PERCENT             =  305;
	public final static int DATABASE_LOCATION = 306;
	public final static int DIAGNOSTIC_TYPE = 307;
	public final static int CONTENT_TYPE = 308;
	public final static int RETAIN_REPOSITORY_MEMBERS = 309;
	public final static int STORAGEPARTITION = 310;
	public final static int IO_PATH_STATISTICS =        311;
	public final static int FORCE_MODE =        312;
	public final static int NO_SYNC =        313;
	public final static int CONNECTIVITY =        314;
	public final static int LATENCY =        315;
	public final static int BANDWIDTH =        316;
	public final static int SAMPLE_TYPE =	317;
	public final static int RECORD_LIMIT =	318;
	public final static int PORT_CONNECTIONS = 319;
    /**
     * Holds the one code for this instance; it starts as INVALID_ATTRIBUTE, and the int
     * constructor and setAttributeType store any int given, including values that match none of
     * the constants above.
     */
    private int                               m_AttributeType = INVALID_ATTRIBUTE;


    //--------------------------------------------------------------------------------------
    //  Method:      Attribute
    //  Description: Constructor method that takes no arguments.
    //
    //--------------------------------------------------------------------------------------

	public Attribute ()
						{
		// Assigns the same -1 as the field initializer, so an instance built without a code
		// reports INVALID_ATTRIBUTE until setAttributeType is called; subclass constructors that
		// do not call super(int), such as three of the four in BooleanAttributeValuePair, reach
		// this constructor implicitly.
		m_AttributeType = INVALID_ATTRIBUTE;
						}


    //--------------------------------------------------------------------------------------
    //  Method:      Attribute
    //  Description: Constructor method that takes the attribute type as an argument.
    //
    //--------------------------------------------------------------------------------------

	public Attribute (int attributeType)
						{
		// Stores the code unchecked; for example new Attribute(500) reports 500 from
		// getAttributeType although no constant has that value.
		m_AttributeType = attributeType;
						}

    //--------------------------------------------------------------------------------------
    //  Method:      setAttributeType
    //  Description: Sets the attribute type on the base class.
    //
    //--------------------------------------------------------------------------------------

	public void setAttributeType (int attributeType)
						{
		// Replaces any code set earlier, with no range check; it may be called any number of
		// times, and the last call wins.
		m_AttributeType = attributeType;
						}

    //--------------------------------------------------------------------------------------
    //  Method:      getAttributeType
    //  Description: Returns the type of this attribute.
    //
    //--------------------------------------------------------------------------------------

	public int getAttributeType ()
						{
		// Returns the stored int as is: -1 when no code was ever supplied, otherwise the last
		// value passed to the int constructor or setAttributeType.
		return m_AttributeType;
						}

	// =================================================================================
}
//-----------------------------------------------------------------------------------------
//  End Class:        Attribute
//-----------------------------------------------------------------------------------------
