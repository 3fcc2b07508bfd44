/*
 * Holds one int code saying what kind of concatenated-volume candidate is meant, and encodes it as
 * a single bare XDR int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolumeCandidateType  implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;

    public static final int CONCAT_VOL_CANDIDATE_TYPE_UNKNOWN = 0;
    public static final int CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL = 1;
    public static final int CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS = 2;
    public static final int CONCAT_VOL_CANDIDATE_TYPE_EXPANSION = 3;
    /**
     * Leaves value at 0, which equals CONCAT_VOL_CANDIDATE_TYPE_UNKNOWN.
     */
    public ConcatVolumeCandidateType() {
    }

    public ConcatVolumeCandidateType(final ConcatVolumeCandidateType original) {
         this.value = original.value;
   }

    public ConcatVolumeCandidateType(int initialValue) {
         value = initialValue;
     }

    private int value;
    public int getValue() {
        return value;
    }
    public void setValue(int _x) {
        value = _x;
    }

    /**
     * Nothing checks the value against the constants, so any int is written as is.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
         xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError{
         value = xdrs.getInt();
    }

}
