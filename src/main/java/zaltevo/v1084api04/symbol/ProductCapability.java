package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * <br><br><b>IDL:</b> <pre>typedef unsigned long ProductCapability;</pre>
 */
public class ProductCapability implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_NONE = 0;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_NONE = 0;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_CACHE_BACKUP = 1;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_CACHE_BACKUP = 1;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_CORE_ISCSI = 2;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_CORE_ISCSI = 2;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DAP520B = 3;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DAP520B = 3;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DUAL_PORTED_SATA = 4;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DUAL_PORTED_SATA = 4;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_FDE_DRIVE_SUPPORT = 5;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_FDE_DRIVE_SUPPORT = 5;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_FIELD_REP_CACHE_MEM = 6;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_FIELD_REP_CACHE_MEM = 6;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_GB_ETH_MGMT_PORT = 7;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_GB_ETH_MGMT_PORT = 7;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_INFINIBAND_SUPPORT = 8;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_INFINIBAND_SUPPORT = 8;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_IPV6_MGMT_PORT_IPV6 = 9;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_IPV6_MGMT_PORT_IPV6 = 9;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_ISCSI_IPV6 = 10;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_ISCSI_IPV6 = 10;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_SAS_SUPPORT = 11;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_SAS_SUPPORT = 11;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_SIMPLEX = 12;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_SIMPLEX = 12;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_SMART_BATTERY_MGMT = 13;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_SMART_BATTERY_MGMT = 13;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_CAL6141 = 14;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_CAL6141 = 14;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_CAL6334 = 15;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_CAL6334 = 15;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_CFG_DB_ADOPTION = 16;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_CFG_DB_ADOPTION = 16;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_CTRL_LOCKDOWN = 17;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_CTRL_LOCKDOWN = 17;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_CTRL_STATE_CAPTURE = 18;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_CTRL_STATE_CAPTURE = 18;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DIAG_DATA_CAPTURE = 19;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DIAG_DATA_CAPTURE = 19;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DRIVE_DATA_RELOCATION = 20;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DRIVE_DATA_RELOCATION = 20;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DRIVE_ENCLOSURE_MISWIRES = 21;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DRIVE_ENCLOSURE_MISWIRES = 21;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DRIVE_MGMT = 22;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DRIVE_MGMT = 22;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DRIVE_MIX_WITHIN_TRAY = 23;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DRIVE_MIX_WITHIN_TRAY = 23;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DRV_CHANNEL_DIAGS = 24;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DRV_CHANNEL_DIAGS = 24;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_FEATURE_BUNDLES = 25;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_FEATURE_BUNDLES = 25;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_HOST_CONTEXT_AGENT = 26;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_HOST_CONTEXT_AGENT = 26;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_IMMEDIATE_HOST_TOPOLOGY = 27;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_IMMEDIATE_HOST_TOPOLOGY = 27;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_ONLINE_DRV_FW_DWNLD = 28;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_ONLINE_DRV_FW_DWNLD = 28;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_PARENT_RELATIVE_LOCATION = 29;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_PARENT_RELATIVE_LOCATION = 29;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_PARENT_RELATIVE_STATUS = 30;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_PARENT_RELATIVE_STATUS = 30;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_POMPANO_SUPPORT = 31;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_POMPANO_SUPPORT = 31;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_RAID6 = 32;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_RAID6 = 32;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_SOC_STATISTICS = 33;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_SOC_STATISTICS = 33;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_SUPPORTS_VIRTUALIZATION = 34;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_SUPPORTS_VIRTUALIZATION = 34;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_T10 = 35;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_T10 = 35;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_INFUSION = 36;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_INFUSION = 36;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DRIVE_LIMIT_MANAGEMENT = 37;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DRIVE_LIMIT_MANAGEMENT = 37;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_SFP_PLUS = 38;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_SFP_PLUS = 38;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_ISCSI_10GB_HOST_CARD = 39;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_ISCSI_10GB_HOST_CARD = 39;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_ENHANCED_LUN0_SUPPORT = 40;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_ENHANCED_LUN0_SUPPORT = 40;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_ENHANCED_FORMAT_UNIT_SUPPORT = 41;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_ENHANCED_FORMAT_UNIT_SUPPORT = 41;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DRIVE_SIDE_TRUNK_SUPPORT = 42;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DRIVE_SIDE_TRUNK_SUPPORT = 42;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_SSD_SUPPORT = 43;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_SSD_SUPPORT = 43;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_BASE_CONTROLLER_DIAGS = 44;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_BASE_CONTROLLER_DIAGS = 44;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_CACHE_MEMORY_DIAGS = 45;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_CACHE_MEMORY_DIAGS = 45;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DRIVE_SLOT_LIMIT = 46;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DRIVE_SLOT_LIMIT = 46;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_FDE_PROXY_KEY_MGMT = 47;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_FDE_PROXY_KEY_MGMT = 47;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_IOS_SUPPORT = 48;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_IOS_SUPPORT = 48;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_LOCKOUT_2TB_DRIVES = 49;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_LOCKOUT_2TB_DRIVES = 49;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_PARENT_RELATIVE_MEL = 50;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_PARENT_RELATIVE_MEL = 50;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_RAID6_PREREAD_RED_CHECK = 51;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_RAID6_PREREAD_RED_CHECK = 51;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_SATA_DRIVE_LOCKOUT = 52;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_SATA_DRIVE_LOCKOUT = 52;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_SYSLOG_MSGS = 53;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_SYSLOG_MSGS = 53;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_WEMBLEY_ENCLOSURE = 54;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_WEMBLEY_ENCLOSURE = 54;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_CACHE_BACKUP_DEVICE_DIAGS = 55;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_CACHE_BACKUP_DEVICE_DIAGS = 55;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_HIC_DIAGS = 56;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_HIC_DIAGS = 56;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_SET_TRAY_ATTRIBUTES = 57;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_SET_TRAY_ATTRIBUTES = 57;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_ISCSI_TARGET = 58;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_ISCSI_TARGET = 58;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_ISCSI_INITIATOR = 59;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_ISCSI_INITIATOR = 59;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_PSU_FIRMWARE_UPDATE = 60;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_PSU_FIRMWARE_UPDATE = 60;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DPL_CORE_DUMP = 61;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DPL_CORE_DUMP = 61;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProductCapability PRODUCT_CAPABILITY_DISK_POOLS = 62;</pre>
	 */
	public static final int PRODUCT_CAPABILITY_DISK_POOLS = 62;
	
	private int value;

	public ProductCapability()
	{
		super();
	}
	
	/**
	 * 
	 * @param value value
	 */
	public ProductCapability(ProductCapability value)
	{
		super();
		this.value = value.value;
	}

	public ProductCapability(final int value)
	{
		super();
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

    public void setValue(final int value)
    {
    	this.value = value;
    }

	/**
	 * {@inheritDoc}
	 */
	public void xdrEncode(final XDROutputStream xdrOut) throws RPCError
	{
		xdrOut.putInt(value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void xdrDecode(final XDRInputStream xdrIn) throws RPCError
	{
		value = xdrIn.getInt();
	}
}
