/*
 * Wraps the int tag that selects the reference kind in ObjectReference, written and read as one
 * bare int with no length prefix. Any int is stored as given. Only 0, 1 and 2 have named
 * constants, and a new instance holds 0, which is OBJ_REF_GENERIC.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ObjectReferenceType implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public static final int OBJ_REF_GENERIC = 0;
	public static final int OBJ_REF_CONTROLLER = 1;
	public static final int OBJ_REF_GENERIC_TYPED = 2;

	public ObjectReferenceType() {
	
	}

	public ObjectReferenceType(ObjectReferenceType objref) {
		this.value = objref.value;
	}

	public ObjectReferenceType(int value) {
		this.value = value;
	}

	private int value;	// This objects value.
	public int getValue() {
		return value;
	}
	public void setValue( int value ) {
		this.value = value;
	}

	public void xdrEncode(XDROutputStream xdrOutputStream)
			throws RPCError {
		// There is no length prefix, unlike the structure types, so the reader must consume
		// exactly one int.
		xdrOutputStream.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		value = xdrInputStream.getInt();
	}
}
