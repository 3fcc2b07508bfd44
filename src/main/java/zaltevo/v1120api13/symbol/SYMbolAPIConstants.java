package zaltevo.v1120api13.symbol;

/**
 * Constants of the SYMbol API, kept here in one place.
 */
public interface SYMbolAPIConstants
{
    int AUTH_SYMBOL = 0xAABBCC01;

    /**
     * Maximum limit for Array identifier password lengths.
     */
    int PASSWD_MAX_BYTES = 60;
    int PASSWD_MAX_CHARS = PASSWD_MAX_BYTES / 2;

    int MAX_ALLOWED_CTRL_TRAY_ID_NUMBER = 99;
    int MAX_CHANNELS = 6;
    int MAX_SA_TRAYS = 64;

    int MAX_DDC_CHUNK = 128 * 1024; // 128k for Debug Data Collection transfer.

    int DDC_NULL_TAG = 0;

    int MAX_DEBUG_INFO_CHUNK_SIZE = 5767168;

    int MAX_FW_PREFIX_LENGTH = 15;
    
    int MIN_VOLUME_SIZE = 0;

    /**
     * Definitions for Machine Readable Record (MCR)
     */
    int MCR_MAX_XFER_COUNT = 128;
    int MCR_MAX_RECORD_NUM = 1023;
    int MCR_TOTAL_GROUP_COUNT = 6;
    /**
     * Maximum size of location field in a MEL component location.
     */
    int MEL_MAX_COMP_LOCATION_SIZE = 60;

    /**
     * -1 indicates the value of channel port is not known.
     */
    int CHANNEL_PORT_UNKNOWN = -1;

    /**
     * Maximum limit for UAL lengths.
     */
    int UAL_MAX_BYTES = 60;
    int UAL_MAX_CHARS = UAL_MAX_BYTES / 2;

    /** Maximum size for NVSRAM identifier string */
    int NVSRAM_VERSION_LENGTH = 17;
    /**
     * Class name of the SYMbol manager.
     */
    String MANAGEMENT_CLASS = "zaltevo.v1120api13.Manager";

    int ISCSI_ALIAS_BYTES = 255;

    int ISCSI_ISID_BYTES = 6;
    /**
     * Official iSCSI maximum name length
     */
    int ISCSI_NAME_BYTES = 223;
   
    int DIAG_ALL_CHANNELS = -1;
    int MAX_TEST_RESULTS = 18;
    int DIAG_PATTERN_SIZE = 64;
    
    int MAX_FW_CHUNK = 32 * 1024; // 32k for Firmware (and NVSRAM) download.

    int MEL_MAX_XFER_COUNT = 64;
    
    int MAX_TEST_ID = 3;
    
    int MAX_SNAPSHOT_COLLECTION_SIZE = 64;

    int PIT_AUTO_DELETE_DISABLED = 0;

    int VERSION_BYTES = 4;

    int PORT = 2463;

    int REF_BYTES = 20;

    // 1111 1111 = 255
    int FW_VERSION_WILDCARD = 0xFF;

    int SPINDLE_SPEED_UNKNOWN = -1;
   
    int HOST_PORT_NAME_BYTES = 8;
    
    int MAC_ADDRESS_BYTES = 6;

    int IPV4_ADDRESS_BYTES = 4;

    int SAS_ADDRESS_BYTES = 8;

    int MIN_ALLOWED_CTRL_TRAY_ID_NUMBER = 0;

    int MIN_OUTBOUND_PACKET_PRIORITY = 1;

    /*
     * The well-known UDP port for syslog.
     */
    int SYSLOG_DEFAULT_UDP_PORT = 514;
    
    /* Default TCP listen port of an iSNS server. */
    int ISNS_SERVER_DEFAULT_TCP_LISTEN_PORT = 3205;
    
    int NUMBER_OUI_BYTES = 3;
    
    int TRAY_POSITION_UNKNOWN = -1;
    
    int PARITY_CHK_SUCCESSFUL = -1;
    
    int MIN_VLAN_ID = 1;

    int MAX_VLAN_ID = 4094;
    
    int MIN_ISCSI_SELECTABLE_TCP_PORT = 49152;

    int MAX_ISCSI_SELECTABLE_TCP_PORT = 65535;
    
    int MAX_OUTBOUND_PACKET_PRIORITY = 7;
    
    int CONTROLLER_REF_BYTES = 12;
    
    int TRAY_ATTR_SERVICE_TAG_MAX_LENGTH = 10;
    
    int MIN_CONFIGURABLE_TRAY_ID = 0;

    int MAX_CONFIGURABLE_TRAY_ID = 99;
    
    int TRAY_ATTR_ASSET_TAG_MAX_LENGTH = 10;
    
    int TRAY_ATTR_CHASSIS_NAME_MAX_LENGTH = 32;

    int MAX_FIBRE_INTERFACES = 2;
    
    int MAX_ETHERNET_STANDARD_PAYLOAD_SIZE = 1500;

    int MAX_ETHERNET_JUMBO_PAYLOAD_SIZE = 9000;

    int PERCENT_COMPLETE_OP_NOT_RUNNING = -0x0001;
    
    int HOST_TYPE_INDEX_INVALID = -0x0001;
    
    int ISCSI_DEFAULT_TCP_LISTEN_PORT = 3260;
    
    int NUMBER_OF_ALGORITHMS = 6;
    
    int VERSION_CONTROLLER_STRUCT = 68;
    
    int VERSION_TRAY_POSITION_STRUCT = 2;

    int MAX_PARENT_DEPTH = 5;
    
    int PARITY_CHK_MISMATCH = -0x0002;
    
    int PARITY_CHK_NOTRUNNING = -0x0004;

    int PARITY_CHK_INTERRUPTED = -0x0005;

    int PARITY_CHK_IOERROR = -0x0003;

    int RVM_MAX_SAMPLE_TIMES = 256;

    int IPV6_ADDRESS_BYTES = 16;

    int IB_HOST_PORT_NAME_BYTES = 16;
    
    int TIME_TO_COMPLETION_UNKNOWN = -1;
    int TZ_ID_LENGTH = 40;
    
    int DPL_CORE_DUMP_NULL_TAG = 0;
    
    int DISK_POOL_USE_DEFAULTS = 0xFFFF;
    
    /*
     *  Asynchronous Remote Volume Mirror setting
     *  A sync interval of 0 means manual synchronization.
     */
    int ARVM_MANUAL_SYNC_INTERVAL = 0;
    
    /*
     *  Asynchronous Remote Volume Mirror setting
     *  A timestamp of 0 means there is no recovery point.
     */
    int ARVM_NO_RECOVERY_POINT_TIMESTAMP = 0;
    
    /*
     * Asynchronous Remote Volume Mirror setting
     * A value of 0 indicates that the Recovery Point Age Threshold is disabled.
     */
    int ARVM_RECOVERY_POINT_AGE_THRESHOLD_NONE = 0;
    
    /*
     * Asynchronous Remote Volume Mirror setting
     * A value of 0 indicates that the Sync Completion Time Threshold is disabled.
     */
    int ARVM_SYNC_COMPLETION_TIME_THRESHOLD_NONE = 0;
    
    /*
     * Asynchronous Remote Volume Mirror setting
     * A value of -1 indicates that there is no timeout when testing connectivity to a remote mirror.
     */
    int ARVM_CONNECTIVITY_TEST_NO_TIMEOUT = -1;
    
    int PERCENT_COMPLETE_UNKNOWN =-3;
    
    int REPOSITORY_UTILIZATION_UNKNOWN =-1;    
    
    /*
     * A value of 0 means the statistics sample list is not limited.
     */
    int ARVM_STATISTICS_SAMPLE_LIST_NO_LIMIT = 0;
    
    int IOC_DUMP_NULL_TAG = 0;
    int TLV_OCTETS = 255;
    int TLV_MAX_PROTOCOL_ENTRIES = 8;
}
