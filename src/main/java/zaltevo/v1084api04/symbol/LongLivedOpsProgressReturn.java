/*
 * Carries a call's return code and, only when that code's value is 1, a counted list of
 * LongLivedOperation records. It uses the same length prefix and trailing skip as
 * LongLivedOperation, and decoding reads the code before deciding whether a list follows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class LongLivedOpsProgressReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public LongLivedOpsProgressReturn() {
    }

    /**
     * Shares the return code object and the array itself with the source rather than copying them.
     */
    public LongLivedOpsProgressReturn(LongLivedOpsProgressReturn other) {
        this.returnCode = other.returnCode;
        this.longLivedOpsProgress = other.longLivedOpsProgress;
    }

    private ReturnCode returnCode = new ReturnCode();

    /**
     * The result of this operation.
     */
    public ReturnCode getReturnCode() {
        return this.returnCode;
    }

    /**
     * The result of this operation.
     */
    public void setReturnCode(ReturnCode value) {
        this.returnCode = value;
    }

    private LongLivedOperation longLivedOpsProgress[];

    /**
     * Progress of the long lived operations, present when the return code is 1.
     */
    public LongLivedOperation[] getLongLivedOpsProgress() {
        return this.longLivedOpsProgress;
    }

    /**
     * Progress of the long lived operations, present when the return code is 1.
     */
    public void setLongLivedOpsProgress(LongLivedOperation value[]) {
        this.longLivedOpsProgress = value;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError {
        int savedLength = out.prepareLength();
        this.returnCode.xdrEncode(out);
        switch (returnCode.getValue()) {
        case 1:
            // A null array is written as a count of 0, so decoding it back gives an empty array
            // rather than null.
            int _longLivedOpsProgress = this.longLivedOpsProgress == null ? 0
                    : this.longLivedOpsProgress.length;
            out.putInt(_longLivedOpsProgress);
            for (int _i = 0; _i < _longLivedOpsProgress; ++_i) {
                this.longLivedOpsProgress[_i].xdrEncode(out);
            }
            break;
        }
        out.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int length = xdr.getInt() + xdr.getPosition();
        this.returnCode.xdrDecode(xdr);
        switch (returnCode.getValue()) {
        case 1:
            // For code 1 a fresh array sized by this count replaces any earlier one, and each
            // element is a new LongLivedOperation; for any other code the field keeps what it
            // held, null on a new object.
            int len111 = xdr.getInt();
            this.longLivedOpsProgress = new LongLivedOperation[len111];
            for (int _i = 0; _i < len111; ++_i) {
                this.longLivedOpsProgress[_i] = new LongLivedOperation();
                this.longLivedOpsProgress[_i].xdrDecode(xdr);
            }
            break;
        }
        // Skips any bytes of the record left unread, such as those after a code other than 1.
        xdr.skip(length - xdr.getPosition());
    }
}
