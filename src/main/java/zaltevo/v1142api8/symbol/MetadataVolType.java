/*
 * Wraps a single int code for a metadata volume type and writes it to XDR as a bare int with no
 * length prefix, so decode consumes exactly four bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MetadataVolType
implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Neither constant is enforced: setValue, the int constructor and decode accept any int.
	 */
	public static final int ALL_MDAT_TYPES = -1;
	public static final int REMOTE_MIRROR = 1;
	
	public MetadataVolType() {
	}
	
	public MetadataVolType(MetadataVolType original) {
		value = original.value;
	}
	
	private int value;
	
	public MetadataVolType(int initialValue) {
		value = initialValue;
	}	
	
	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		value = _x;
	}

	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError {
		xdrs.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError {
		value = xdrs.getInt();
	}
}
