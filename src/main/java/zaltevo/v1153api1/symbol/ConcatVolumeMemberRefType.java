/*
 * Holds a single int code for how a concatenated-volume member is referenced, encoded as one bare
 * int with no length frame or version tolerance.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolumeMemberRefType  implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;

    /**
     * These are the three codes the class names. setValue and the int constructor store any int
     * unchecked, so values outside 0 to 2 pass through encode and decode unchanged.
     */
    public static final int CONCAT_VOL_MEMBER_REF_TYPE_UNKNOWN = 0;
    public static final int CONCAT_VOL_MEMBER_REF_TYPE_VOLREF = 1;
    public static final int CONCAT_VOL_MEMBER_REF_TYPE_LABEL = 2;
    public ConcatVolumeMemberRefType() {
    }

    public ConcatVolumeMemberRefType(final ConcatVolumeMemberRefType original) {
         this.value = original.value;
   }

    public ConcatVolumeMemberRefType(int initialValue) {
         value = initialValue;
     }

    private int value;
    public int getValue() {
        return value;
    }
    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
         xdrs.putInt(value);
    }

    /**
     * Reads exactly one int. This type has no length prefix, so the encode and decode sides must
     * agree on its layout exactly.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError{
         value = xdrs.getInt();
    }

}
