/*
 * Wraps an int code, with three named constants for 0, 1 and 2, and writes or reads it as a bare
 * int. Unlike the descriptors, it has no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITCreationMethod implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int PIT_CREATION_METHOD_UNKNOWN = 0;
    public static final int PIT_CREATION_METHOD_USER = 1;
    public static final int PIT_CREATION_METHOD_SCHEDULE = 2;

    /**
     * Defaults to 0, equal to PIT_CREATION_METHOD_UNKNOWN. setValue and xdrDecode accept any int,
     * not only 0 to 2.
     */
    private int value = 0;


    public PITCreationMethod() {}
    public PITCreationMethod (PITCreationMethod original) {
         value = original.value;
    }
    public PITCreationMethod (int initialValue) {
         value = initialValue;
        }


    public int getValue() {
        return this.value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }


    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        // Only the 4-byte int is written, with no length marker, so the decoder must read exactly
        // one int.
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
       this.value = xdrs.getInt();
    }
}
