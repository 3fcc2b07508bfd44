package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ResetConfigType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/***********************************************************************
	 * Clears all storage configuration. Description: Reset configuration
	 * type = CLEAR_ALL (1).
	 **********************************************************************/
	public static final int CLEAR_ALL = 1;

	/***********************************************************************
	 * Clears the storage array configuration. Description: Reset
	 * configuration type = CLEAR_STORAGE_ARRAY (2).
	 **********************************************************************/
	public static final int CLEAR_STORAGE_ARRAY = 2;

	/***********************************************************************
	 * Clears all volume group information, including the volumes that
	 * belong to the volume groups.
	 * Description: Reset configuration type = CLEAR_VOLUME_GROUPS (3).
	 **********************************************************************/
	public static final int CLEAR_VOLUME_GROUPS = 3;

	/***********************************************************************
	 * Restores the factory default settings. Description: Reset
	 * configuration type = CLEAR_ALL_FACTORY_RESET (4).
	 **********************************************************************/
	public static final int CLEAR_ALL_FACTORY_RESET = 4;

	/***********************************************************************
	 * Clears all storage configuration as part of a support reset.
	 * Description: Reset configuration type = CLEAR_ALL_SUPPORT_RESET (5).
	 **********************************************************************/
	public static final int CLEAR_ALL_SUPPORT_RESET = 5;

	private int value;

	public ResetConfigType() {
	}

	public ResetConfigType(int initialValue) {
		value = initialValue;
	}

	public ResetConfigType(ResetConfigType original) {
		value = original.value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		value = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}

};
