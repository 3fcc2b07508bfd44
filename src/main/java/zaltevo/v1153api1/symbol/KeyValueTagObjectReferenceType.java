/*
 * Holds the kind of object a key-value tag refers to as a plain int and writes it as a bare XDR
 * int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KeyValueTagObjectReferenceType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    // Fields
    private int value;

    // enum KeyValueTagObjectReferenceType
    public static final int KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_UNKNOWN = 0;
    /**
     * Known kinds tested by the object reference switch; 0 selects no member.
     */
    public static final int KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_VOLUME = 1;
    public static final int KEY_VALUE_TAG_OBJECT_REFERENCE_TYPE_WORKLOAD = 2;

    public KeyValueTagObjectReferenceType() {

    }

    public KeyValueTagObjectReferenceType(KeyValueTagObjectReferenceType original) {
        this.value = original.value;
    }

    /**
     * Stores any int as given; values other than 0, 1 and 2 are not rejected.
     */
    public KeyValueTagObjectReferenceType(int initValue) {
        this.value = initValue;
    }

    /**
     * Returns value
     * 
     * @return int
     */
    public int getValue() {
        return value;
    }

    /**
     * Sets value
     * 
     * @param value
     * @return KeyValueTagObjectReferenceType Instance with updated value
     */
    public KeyValueTagObjectReferenceType setValue(final int value) {
        this.value = value;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        _xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // Reads exactly four bytes; this type has no length prefix of its own, so the enclosing
        // record's length covers it.
        value = _xdrs.getInt();
    }
}
