/*
 * Carries one int as a metadata volume type and writes it as a single bare int with no length
 * frame, unlike the framed records around it. The two constants name the values -1 and 1. Decoding
 * stores whatever int arrives without checking it against them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MetadataVolType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public MetadataVolType() {
	}

	public MetadataVolType(MetadataVolType original) {
		this.value = original.value;
	}
  
	public MetadataVolType(int _x) { value = _x; }
	public int getValue() { return value; }
	public MetadataVolType setValue(int _x) { value = _x; return this; }
	/**
	 * -1 is kept apart from the real type values, so it can be told apart from any single type
	 * such as 1.
	 */
	public static final int ALL_MDAT_TYPES   = -1;
	public static final int REMOTE_MIRROR    = 1;

	private int value;

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}
}
