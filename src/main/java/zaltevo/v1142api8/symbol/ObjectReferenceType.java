package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * 	The possible forms of an object reference
 */
public class ObjectReferenceType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /*
     * 	All the guts
     */
    public static final int OBJ_REF_GENERIC = 0;
    /*
     * 	To address a specific controller
     */
    public static final int OBJ_REF_CONTROLLER = 1;
    /*
     * 	When a cfg level number is needed
     */
    public static final int OBJ_REF_GENERIC_TYPED = 2;

    /*
     * This default constructor. Note that no parameters
     * can be initialized.
     */
    public ObjectReferenceType() {
    }

    /*
     * Construct a ObjectReferenceType from another ObjectReferenceType.
     */
    public ObjectReferenceType(ObjectReferenceType other) {
        this.value = other.value;
    }

    /*
     * This constructor initializes the value.
     */
    public ObjectReferenceType(int _value) {
        value = _value;
    }

    private int value;

    /*
     * 	The possible forms of an object reference
     */
    public int getValue() {
        return value;
    }

    public void setValue(int _value) {
        value = _value;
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
