package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ObjectReferenceType implements XDRType,
		SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	/** object-reference has type SYMBolRef */
	public static final int OBJ_REF_GENERIC = 0;

	/** object-reference has type ControllerRef */
	public static final int OBJ_REF_CONTROLLER = 1;

	/**
	 * object-reference has type TypedSYMbolReference (based on SYMbolRef but
	 * includes additional data about the SYMbols member)
	 */
	public static final int OBJ_REF_GENERIC_TYPED = 2;

	public ObjectReferenceType() {
	}

	public ObjectReferenceType(int v) {
		this.value = v;
	}

	public ObjectReferenceType(ObjectReferenceType o) {
		this.value = o.value;
		
	}
	
	private int value;
	
	public int getValue() {
		return value;
	}
	
	public ObjectReferenceType setValue(int value) {
		this.value = value;
		return this;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}
}
