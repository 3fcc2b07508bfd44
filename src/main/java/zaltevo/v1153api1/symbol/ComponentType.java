/*
 * Wraps an integer component-type code that is written and read as one XDR int with no length
 * prefix, and names the known codes as constants. The value is not validated, so codes outside the
 * list pass through encode and decode unchanged. ComponentTypeData uses this value as the
 * discriminant that decides which per-component record follows it on the wire.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ComponentType implements XDRType, SYMbolAPIConstants {

	private int value;

	public ComponentType() {
	}

	public ComponentType(ComponentType original) {
		this.value = original.value;
	}

	public ComponentType(int initialValue) {
		this.value = initialValue;
	}

	public int getValue() {
		return this.value;
	}

	public ComponentType setValue(int _x) {
		this.value = _x;
		return this;
	}

	private static final long serialVersionUID = 1L;

	public void xdrEncode(XDROutputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		xdrs.putInt(this.value);
	}

	public void xdrDecode(XDRInputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		this.value = xdrs.getInt();
	}

	/**
	 * A new instance built with the no-argument constructor holds 0, which is COMP_TYPE_UNKNOWN.
	 */
	public static final int COMP_TYPE_UNKNOWN = 0;
	public static final int COMP_TYPE_FAN = 1;
	public static final int COMP_TYPE_BATTERY = 2;
	public static final int COMP_TYPE_POWER_SUPPLY = 3;
	public static final int COMP_TYPE_THERMAL_SENSOR = 4;
	public static final int COMP_TYPE_ESM = 5;
	public static final int COMP_TYPE_UPS = 6;
	public static final int COMP_TYPE_MINIHUB = 7;
	public static final int COMP_TYPE_GBIC = 8;
	public static final int COMP_TYPE_SFP = 9;
	public static final int COMP_TYPE_INTERCONNECT_CRU = 10;
	public static final int COMP_TYPE_SUPPORT_CRU = 11;
	public static final int COMP_TYPE_ALARM = 12;
	public static final int COMP_TYPE_HOSTBOARD = 13;
	public static final int COMP_TYPE_IC_SAS_EXPANDER = 14;
	public static final int COMP_TYPE_HOST_IO_CARD = 15;
	public static final int COMP_TYPE_CACHE_BACKUP_DEVICE = 16;
	public static final int COMP_TYPE_CACHE_MEM_DIMM = 17;
	public static final int COMP_TYPE_PROC_MEM_DIMM = 18;
	/**
	 * Code 19 has no name; the numbering jumps from 18 to 20.
	 */
	public static final int COMP_TYPE_CHANNEL_PORT = 20;
	public static final int COMP_TYPE_DRIVE = 21;
	public static final int COMP_TYPE_CONTROLLER = 22;
	public static final int COMP_TYPE_ETHERNET_INTERFACE = 23;
	public static final int COMP_TYPE_FIBRE_INTERFACE = 24;
	public static final int COMP_TYPE_IB_INTERFACE = 25;
	public static final int COMP_TYPE_ISCSI_INTERFACE = 26;
	public static final int COMP_TYPE_SAS_INTERFACE = 27;
	public static final int COMP_TYPE_TRAY = 28;
	public static final int COMP_TYPE_STORAGE_ARRAY = 29;
	public static final int COMP_TYPE_DRAWER = 30;
	/**
	 * COMP_TYPE_MAXIMUM equals COMP_TYPE_DRAWER, so it marks the highest named code rather than a
	 * count; a range check of value <= COMP_TYPE_MAXIMUM includes drawers.
	 */
	public static final int COMP_TYPE_MAXIMUM = 30;

}
