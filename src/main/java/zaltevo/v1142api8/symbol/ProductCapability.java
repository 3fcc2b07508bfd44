/*
 * Wraps one product-capability code as a plain int and moves it over XDR as exactly one 4-byte
 * integer. The public constants name the known codes, but nothing checks a value against them: the
 * constructors, setValue and xdrDecode all store any int unchanged, so a code this class has no
 * name for still survives a decode and re-encode round trip. ProductCapabilityList relies on each
 * element having this fixed four-byte size when it bounds its element count.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ProductCapability
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * Zero is also the value a new instance holds, because the no-argument constructor leaves
     * _value at the int default, so new ProductCapability() reads as PRODUCT_CAPABILITY_NONE.
     */
    final public static int PRODUCT_CAPABILITY_NONE = 0;
    /**
     * These numbers are the wire values themselves, since xdrEncode sends the raw int, so
     * renumbering any constant changes what the other side receives.
     */
    final public static int PRODUCT_CAPABILITY_CACHE_BACKUP = 1;
    final public static int PRODUCT_CAPABILITY_CORE_ISCSI = 2;
    final public static int PRODUCT_CAPABILITY_DAP520B = 3;
    final public static int PRODUCT_CAPABILITY_DUAL_PORTED_SATA = 4;
    final public static int PRODUCT_CAPABILITY_FDE_DRIVE_SUPPORT = 5;
    final public static int PRODUCT_CAPABILITY_FIELD_REP_CACHE_MEM = 6;
    final public static int PRODUCT_CAPABILITY_GB_ETH_MGMT_PORT = 7;
    final public static int PRODUCT_CAPABILITY_INFINIBAND_SUPPORT = 8;
    final public static int PRODUCT_CAPABILITY_IPV6_MGMT_PORT_IPV6 = 9;
    final public static int PRODUCT_CAPABILITY_ISCSI_IPV6 = 10;
    final public static int PRODUCT_CAPABILITY_SAS_SUPPORT = 11;
    final public static int PRODUCT_CAPABILITY_SIMPLEX = 12;
    final public static int PRODUCT_CAPABILITY_SMART_BATTERY_MGMT = 13;
    final public static int PRODUCT_CAPABILITY_CAL6141 = 14;
    final public static int PRODUCT_CAPABILITY_CAL6334 = 15;
    final public static int PRODUCT_CAPABILITY_CFG_DB_ADOPTION = 16;
    final public static int PRODUCT_CAPABILITY_CTRL_LOCKDOWN = 17;
    final public static int PRODUCT_CAPABILITY_CTRL_STATE_CAPTURE = 18;
    final public static int PRODUCT_CAPABILITY_DIAG_DATA_CAPTURE = 19;
    final public static int PRODUCT_CAPABILITY_DRIVE_DATA_RELOCATION = 20;
    final public static int PRODUCT_CAPABILITY_DRIVE_ENCLOSURE_MISWIRES = 21;
    final public static int PRODUCT_CAPABILITY_DRIVE_MGMT = 22;
    final public static int PRODUCT_CAPABILITY_DRIVE_MIX_WITHIN_TRAY = 23;
    final public static int PRODUCT_CAPABILITY_DRV_CHANNEL_DIAGS = 24;
    final public static int PRODUCT_CAPABILITY_FEATURE_BUNDLES = 25;
    final public static int PRODUCT_CAPABILITY_HOST_CONTEXT_AGENT = 26;
    final public static int PRODUCT_CAPABILITY_IMMEDIATE_HOST_TOPOLOGY = 27;
    final public static int PRODUCT_CAPABILITY_ONLINE_DRV_FW_DWNLD = 28;
    final public static int PRODUCT_CAPABILITY_PARENT_RELATIVE_LOCATION = 29;
    final public static int PRODUCT_CAPABILITY_PARENT_RELATIVE_STATUS = 30;
    final public static int PRODUCT_CAPABILITY_POMPANO_SUPPORT = 31;
    final public static int PRODUCT_CAPABILITY_RAID6 = 32;
    final public static int PRODUCT_CAPABILITY_SOC_STATISTICS = 33;
    final public static int PRODUCT_CAPABILITY_SUPPORTS_VIRTUALIZATION = 34;
    final public static int PRODUCT_CAPABILITY_T10 = 35;
    final public static int PRODUCT_CAPABILITY_INFUSION = 36;
    final public static int PRODUCT_CAPABILITY_DRIVE_LIMIT_MANAGEMENT = 37;
    final public static int PRODUCT_CAPABILITY_SFP_PLUS = 38;
    final public static int PRODUCT_CAPABILITY_ISCSI_10GB_HOST_CARD = 39;
    final public static int PRODUCT_CAPABILITY_ENHANCED_LUN0_SUPPORT = 40;
    final public static int PRODUCT_CAPABILITY_ENHANCED_FORMAT_UNIT_SUPPORT = 41;
    final public static int PRODUCT_CAPABILITY_DRIVE_SIDE_TRUNK_SUPPORT = 42;
    final public static int PRODUCT_CAPABILITY_SSD_SUPPORT = 43;
    final public static int PRODUCT_CAPABILITY_BASE_CONTROLLER_DIAGS = 44;
    final public static int PRODUCT_CAPABILITY_CACHE_MEMORY_DIAGS = 45;
    final public static int PRODUCT_CAPABILITY_DRIVE_SLOT_LIMIT = 46;
    final public static int PRODUCT_CAPABILITY_FDE_PROXY_KEY_MGMT = 47;
    final public static int PRODUCT_CAPABILITY_IOS_SUPPORT = 48;
    final public static int PRODUCT_CAPABILITY_LOCKOUT_2TB_DRIVES = 49;
    final public static int PRODUCT_CAPABILITY_PARENT_RELATIVE_MEL = 50;
    final public static int PRODUCT_CAPABILITY_RAID6_PREREAD_RED_CHECK = 51;
    final public static int PRODUCT_CAPABILITY_SATA_DRIVE_LOCKOUT = 52;
    final public static int PRODUCT_CAPABILITY_SYSLOG_MSGS = 53;
    final public static int PRODUCT_CAPABILITY_WEMBLEY_ENCLOSURE = 54;
    final public static int PRODUCT_CAPABILITY_CACHE_BACKUP_DEVICE_DIAGS = 55;
    final public static int PRODUCT_CAPABILITY_HIC_DIAGS = 56;
    final public static int PRODUCT_CAPABILITY_SET_TRAY_ATTRIBUTES = 57;
    final public static int PRODUCT_CAPABILITY_ISCSI_TARGET = 58;
    final public static int PRODUCT_CAPABILITY_ISCSI_INITIATOR = 59;
    final public static int PRODUCT_CAPABILITY_PSU_FIRMWARE_UPDATE = 60;
    final public static int PRODUCT_CAPABILITY_DPL_CORE_DUMP = 61;
    final public static int PRODUCT_CAPABILITY_DISK_POOLS = 62;
    final public static int PRODUCT_CAPABILITY_ASUP_SUPPORT = 63;
    final public static int PRODUCT_CAPABILITY_EMBEDDED_SNMP_AGENT = 64;
    final public static int PRODUCT_CAPABILITY_FTDC_TRACE_HISTORY = 65;
    final public static int PRODUCT_CAPABILITY_ADVANCED_FORMAT_SUPPORT = 66;
    final public static int PRODUCT_CAPABILITY_4KNATIVE_ADVANCED_FORMAT_SUPPORT = 67;
    final public static int PRODUCT_CAPABILITY_ASUP_ON_DEMAND_SUPPORT = 68;
    final public static int PRODUCT_CAPABILITY_IOC_DUMP = 69;
    final public static int PRODUCT_CAPABILITY_DRIVE_POWER_CYCLE = 70;
    final public static int PRODUCT_CAPABILITY_LOW_AND_HIGH_SAMPLING = 71;
    final public static int PRODUCT_CAPABILITY_AUTO_LOAD_BALANCING = 72;
    final public static int PRODUCT_CAPABILITY_WLC_LOGGING = 73;
    /**
     * No constant has the value 74; the sequence jumps from 73 to 75 here, and a decoded 74 is
     * still stored as is.
     */
    final public static int PRODUCT_CAPABILITY_FIPS_DRIVE_SUPPORT = 75;
    final public static int PRODUCT_CAPABILITY_APPLICATION_AWARENESS = 76;
    final public static int PRODUCT_CAPABILITY_EMBEDDED_EKMS = 77;
    final public static int PRODUCT_CAPABILITY_CACHE_MIRRORING_PROTECTION_INFORMATION = 78;
    final public static int PRODUCT_CAPABILITY_INTEGRATED_HEALTH_CHECK = 79;
    /**
     * The value 80 is likewise absent between 79 and 81.
     */
    final public static int PRODUCT_CAPABILITY_SIGNED_FIRMWARE = 81;

    /**
     * The raw capability code; it is the object's whole state and its whole wire payload.
     */
    private int _value;
    
    public ProductCapability() {   
    }

    /**
     * Copies the int, so the new instance is independent; a later setValue on either one does not
     * affect the other.
     */
    public ProductCapability(ProductCapability _o) {
        _value = _o._value;
    }

    /**
     * Accepts any int, including values with no named constant.
     */
    public ProductCapability(int _v) {
        _value = _v;
    }

    public int getValue() {
        return _value;
    }

    /**
     * There is no range check: setValue(200) is stored and later encoded as 200.
     */
    public void setValue(int _x) {
        this._value = _x;
    }

    /**
     * Writes no length prefix, unlike the struct types in this package, so the encoded size is
     * always four bytes.
     */
    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        _xdr.putInt(_value);
    }

    /**
     * Reads exactly one int and overwrites the current value. The caller must have the stream
     * positioned at this field, because no length or bound is checked here.
     */
    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        _value = _xdr.getInt();
    }

}
