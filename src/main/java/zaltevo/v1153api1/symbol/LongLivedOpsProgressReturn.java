/*
 * Carries a reply holding a return code and, only when that code's value is 1, an array of
 * LongLivedOperation entries. Both directions use the same length-prefixed body and trailing skip
 * as LongLivedOperation. Each array element nests its own length-prefixed body, so unknown element
 * payloads are skipped element by element.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LongLivedOpsProgressReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public LongLivedOpsProgressReturn() {
    }

    /**
     * Shares the returnCode object and the array itself with the original; neither is copied.
     */
    public LongLivedOpsProgressReturn(LongLivedOpsProgressReturn original) {
        this.returnCode = original.returnCode;
        this.longLivedOpsProgress = original.longLivedOpsProgress;
    }
    private ReturnCode returnCode = new ReturnCode();
    private LongLivedOperation[] longLivedOpsProgress;

    public ReturnCode getReturnCode() {
        return this.returnCode;
    }

    public LongLivedOpsProgressReturn setReturnCode(ReturnCode newValue) {
        this.returnCode = newValue;
        return this;
    }

    public LongLivedOperation[] getLongLivedOpsProgress() {
        return this.longLivedOpsProgress;
    }

    public LongLivedOpsProgressReturn setLongLivedOpsProgress(LongLivedOperation[] newValue) {
        this.longLivedOpsProgress = newValue;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // Only return code 1 writes the array, as a count followed by each element; any other code
        // writes just the code, whatever the array holds.
        switch (returnCode.getValue()) {
            case 1: {
                int count;
                // A null array is written as count 0, exactly like an empty one, so decoding it
                // yields an empty array rather than null. An array of 3 writes 3, then three
                // element bodies.
                count = (longLivedOpsProgress == null) ? 0 : longLivedOpsProgress.length;
                xdrs.putInt(count);
                for (int i = 0; i < count; i++) {
                    longLivedOpsProgress[i].xdrEncode(xdrs);
                }
                break;
            }
            default:
                break;
        }
        xdrs.setLength(base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int lastPos = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
            case 1: {
                int count = xdrs.getInt();
                // Always allocates a fresh array of the read count, replacing any earlier one, and
                // a negative count throws NegativeArraySizeException. For codes other than 1 this
                // line is not reached and the field keeps its previous value.
                longLivedOpsProgress = new LongLivedOperation[count];
                for (int i = 0; i < count; i++) {
                    longLivedOpsProgress[i] = new LongLivedOperation();
                    longLivedOpsProgress[i].xdrDecode(xdrs);
                }
                break;
            }
            default:
                break;
        }
        xdrs.skip(lastPos - xdrs.getPosition());
    }
}
