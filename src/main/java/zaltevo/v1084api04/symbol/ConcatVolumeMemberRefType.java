package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * value & Enumerated Value	Description
 * 
 * 0 - CONCAT_VOL_MEMBER_REF_TYPE_UNKNOWN	no member list is used
 * 
 * 1 - CONCAT_VOL_MEMBER_REF_TYPE_VOLREF	members are given as a list of
 * volume references of existing volumes
 * 
 * 2 - CONCAT_VOL_MEMBER_REF_TYPE_LABEL	members are given as a list of
 * labels of existing volumes
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConcatVolumeMemberRefType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeMemberRefType() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeMemberRefType(ConcatVolumeMemberRefType other) {
		this.value = other.value;
	}

	public ConcatVolumeMemberRefType(int val) {
		this.value = val;
	}

	public static final int CONCAT_VOL_MEMBER_REF_TYPE_UNKNOWN = 0;
	public static final int CONCAT_VOL_MEMBER_REF_TYPE_VOLREF = 1;
	public static final int CONCAT_VOL_MEMBER_REF_TYPE_LABEL = 2;

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int val) {
		this.value = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		os.putInt(value);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		value = is.getInt();
	}
}
