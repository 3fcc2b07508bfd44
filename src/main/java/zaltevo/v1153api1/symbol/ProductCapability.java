/*
 * Wraps one product capability code as a plain int and defines the named codes it may hold, from
 * PRODUCT_CAPABILITY_NONE at zero upward. The value is written and read as a single XDR int with
 * no length prefix, unlike the struct types beside it. Each instance therefore takes exactly four
 * bytes on the wire, and ProductCapabilityList relies on that when it bounds its element count.
 * Nothing checks that a value is one of the named codes: any int can be set, encoded and decoded,
 * and an unknown code passes through unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ProductCapability implements XDRType, SYMbolAPIConstants
{
    /**
     * Fixed serial version id; it matters only if instances go through Java serialization, and
     * then the field layout must stay the same for the id to stay valid.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Codes rise in steps of one. NONE at zero is also what a default-constructed instance holds,
     * because the int field starts at zero.
     */
    public static final int PRODUCT_CAPABILITY_NONE                      = 0x0000;
    public static final int PRODUCT_CAPABILITY_CACHE_BACKUP              = 0x0001;
    public static final int PRODUCT_CAPABILITY_CORE_ISCSI                = 0x0002;
    public static final int PRODUCT_CAPABILITY_DAP520B                   = 0x0003;
    public static final int PRODUCT_CAPABILITY_DUAL_PORTED_SATA          = 0x0004;
    public static final int PRODUCT_CAPABILITY_FDE_DRIVE_SUPPORT         = 0x0005;
    public static final int PRODUCT_CAPABILITY_FIELD_REP_CACHE_MEM       = 0x0006;
    public static final int PRODUCT_CAPABILITY_GB_ETH_MGMT_PORT          = 0x0007;
    public static final int PRODUCT_CAPABILITY_INFINIBAND_SUPPORT        = 0x0008;
    public static final int PRODUCT_CAPABILITY_IPV6_MGMT_PORT_IPV6       = 0x0009;
    public static final int PRODUCT_CAPABILITY_ISCSI_IPV6                = 0x000a;
    public static final int PRODUCT_CAPABILITY_SAS_SUPPORT               = 0x000b;
    public static final int PRODUCT_CAPABILITY_SIMPLEX                   = 0x000c;
    public static final int PRODUCT_CAPABILITY_SMART_BATTERY_MGMT        = 0x000d;
    public static final int PRODUCT_CAPABILITY_CAL6141                   = 0x000e;
    public static final int PRODUCT_CAPABILITY_CAL6334                   = 0x000f;
    public static final int PRODUCT_CAPABILITY_CFG_DB_ADOPTION           = 0x0010;
    public static final int PRODUCT_CAPABILITY_CTRL_LOCKDOWN             = 0x0011;
    public static final int PRODUCT_CAPABILITY_CTRL_STATE_CAPTURE        = 0x0012;
    public static final int PRODUCT_CAPABILITY_DIAG_DATA_CAPTURE         = 0x0013;
    public static final int PRODUCT_CAPABILITY_DRIVE_DATA_RELOCATION     = 0x0014;
    public static final int PRODUCT_CAPABILITY_DRIVE_ENCLOSURE_MISWIRES  = 0x0015;
    public static final int PRODUCT_CAPABILITY_DRIVE_MGMT                = 0x0016;
    public static final int PRODUCT_CAPABILITY_DRIVE_MIX_WITHIN_TRAY     = 0x0017;
    public static final int PRODUCT_CAPABILITY_DRV_CHANNEL_DIAGS         = 0x0018;
    public static final int PRODUCT_CAPABILITY_FEATURE_BUNDLES           = 0x0019;
    public static final int PRODUCT_CAPABILITY_HOST_CONTEXT_AGENT        = 0x001a;
    public static final int PRODUCT_CAPABILITY_IMMEDIATE_HOST_TOPOLOGY   = 0x001b;
    public static final int PRODUCT_CAPABILITY_ONLINE_DRV_FW_DWNLD       = 0x001c;
    public static final int PRODUCT_CAPABILITY_PARENT_RELATIVE_LOCATION  = 0x001d;
    public static final int PRODUCT_CAPABILITY_PARENT_RELATIVE_STATUS    = 0x001e;
    public static final int PRODUCT_CAPABILITY_POMPANO_SUPPORT           = 0x001f;
    public static final int PRODUCT_CAPABILITY_RAID6                     = 0x0020;
    public static final int PRODUCT_CAPABILITY_SOC_STATISTICS            = 0x0021;
    public static final int PRODUCT_CAPABILITY_SUPPORTS_VIRTUALIZATION   = 0x0022;
    public static final int PRODUCT_CAPABILITY_T10                       = 0x0023;
    public static final int PRODUCT_CAPABILITY_INFUSION                  = 0x0024;
    public static final int PRODUCT_CAPABILITY_DRIVE_LIMIT_MANAGEMENT    = 0x0025;
    public static final int PRODUCT_CAPABILITY_SFP_PLUS                  = 0x0026;
    public static final int PRODUCT_CAPABILITY_ISCSI_10GB_HOST_CARD      = 0x0027;
    public static final int PRODUCT_CAPABILITY_ENHANCED_LUN0_SUPPORT     = 0x0028;
    public static final int PRODUCT_CAPABILITY_ENHANCED_FORMAT_UNIT_SUPPORT = 0x0029;
    public static final int PRODUCT_CAPABILITY_DRIVE_SIDE_TRUNK_SUPPORT  = 0x002a;
    public static final int PRODUCT_CAPABILITY_SSD_SUPPORT               = 0x002b;
    public static final int PRODUCT_CAPABILITY_BASE_CONTROLLER_DIAGS     = 0x002c;
    public static final int PRODUCT_CAPABILITY_CACHE_MEMORY_DIAGS        = 0x002d;
    public static final int PRODUCT_CAPABILITY_DRIVE_SLOT_LIMIT          = 0x002e;
    public static final int PRODUCT_CAPABILITY_FDE_PROXY_KEY_MGMT        = 0x002f;
    public static final int PRODUCT_CAPABILITY_IOS_SUPPORT               = 0x0030;
    public static final int PRODUCT_CAPABILITY_LOCKOUT_2TB_DRIVES        = 0x0031;
    public static final int PRODUCT_CAPABILITY_PARENT_RELATIVE_MEL       = 0x0032;
    public static final int PRODUCT_CAPABILITY_RAID6_PREREAD_RED_CHECK   = 0x0033;
    public static final int PRODUCT_CAPABILITY_SATA_DRIVE_LOCKOUT        = 0x0034;
    public static final int PRODUCT_CAPABILITY_SYSLOG_MSGS               = 0x0035;
    public static final int PRODUCT_CAPABILITY_WEMBLEY_ENCLOSURE         = 0x0036;
    public static final int PRODUCT_CAPABILITY_CACHE_BACKUP_DEVICE_DIAGS = 0x0037;
    public static final int PRODUCT_CAPABILITY_HIC_DIAGS                 = 0x0038;
    public static final int PRODUCT_CAPABILITY_SET_TRAY_ATTRIBUTES       = 0x0039;
    public static final int PRODUCT_CAPABILITY_ISCSI_TARGET              = 0x003A;
    public static final int PRODUCT_CAPABILITY_ISCSI_INITIATOR           = 0x003B;
    public static final int PRODUCT_CAPABILITY_PSU_FIRMWARE_UPDATE       = 0x003C;
    public static final int PRODUCT_CAPABILITY_DPL_CORE_DUMP             = 0x003D;
    public static final int PRODUCT_CAPABILITY_DISK_POOLS                = 0x003E;
    public static final int PRODUCT_CAPABILITY_ASUP_SUPPORT              = 0x003F;
    public static final int PRODUCT_CAPABILITY_EMBEDDED_SNMP_AGENT       = 0x0040;
    public static final int PRODUCT_CAPABILITY_FTDC_TRACE_HISTORY        = 0x0041;
    public static final int PRODUCT_CAPABILITY_ADVANCED_FORMAT_SUPPORT   = 0x0042;
    public static final int PRODUCT_CAPABILITY_4KNATIVE_ADVANCED_FORMAT_SUPPORT = 0x0043;
    public static final int PRODUCT_CAPABILITY_ASUP_ON_DEMAND_SUPPORT    = 0x0044;
    public static final int PRODUCT_CAPABILITY_IOC_DUMP                  = 0x0045;
    public static final int PRODUCT_CAPABILITY_DRIVE_POWER_CYCLE         = 0x0046;
    public static final int PRODUCT_CAPABILITY_LOW_AND_HIGH_SAMPLING     = 0x0047;
    public static final int PRODUCT_CAPABILITY_AUTO_LOAD_BALANCING       = 0x0048;
    public static final int PRODUCT_CAPABILITY_WLC_LOGGING               = 0x0049;
    /**
     * The sequence jumps from 0x0049 to 0x004b. A decoded 0x004a matches no constant here and is
     * kept only as its raw int.
     */
    public static final int PRODUCT_CAPABILITY_FIPS_DRIVE_SUPPORT        = 0x004b;
    public static final int PRODUCT_CAPABILITY_APPLICATION_AWARENESS     = 0x004c;
    public static final int PRODUCT_CAPABILITY_EMBEDDED_EKMS             = 0x004d;
    public static final int PRODUCT_CAPABILITY_CACHE_MIRRORING_PROTECTION_INFORMATION = 0x004e;
    public static final int PRODUCT_CAPABILITY_INTEGRATED_HEALTH_CHECK   = 0x004f;
    /**
     * 0x0050 likewise has no constant, so the codes jump from 0x004f to 0x0051.
     */
    public static final int PRODUCT_CAPABILITY_SIGNED_FIRMWARE           = 0x0051;


    public static final int PRODUCT_CAPABILITY_CONTAINER_BASED_APPLICATION = 0x0052;


    /**
     * The only state. Every constructor, accessor and codec method reads or writes just this int.
     */
    private int value;

    public ProductCapability()
    {
    }

    /**
     * Copies the code from another instance. The state is a primitive int, so the two objects are
     * independent afterward; passing null throws NullPointerException when that.value is read.
     */
    public ProductCapability(ProductCapability that)
    {
        this.value = that.value;
    }

    /**
     * Accepts any int without validation, including values outside the named codes.
     */
    public ProductCapability(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Returns this so calls can be chained. For example, new
     * ProductCapability().setValue(PRODUCT_CAPABILITY_RAID6) yields an instance holding 0x0020.
     */
    public ProductCapability setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    /**
     * Writes the code as one XDR int with no length header. 0x0020 goes out as the four bytes 00
     * 00 00 20 in XDR's big-endian order.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Reads exactly one int and overwrites the code, with no range check, so the stream must
        // already be positioned at this element.
        this.value = xdrs.getInt();
    }

}
