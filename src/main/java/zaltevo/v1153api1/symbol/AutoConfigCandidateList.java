/*
 * Carries an array of AutoConfigCandidate together with a ReturnCode. Both are written as a count,
 * each candidate, then the return code, all inside one length-prefixed XDR body. The decoder reads
 * the same sequence and stops early when the declared length runs out.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AutoConfigCandidateList implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    public AutoConfigCandidateList() {
    }

    /**
     * Shallow copy: the candidate array and the ReturnCode object are shared with the original.
     */
    public AutoConfigCandidateList(AutoConfigCandidateList original) {
        this.autoConfigCandidate = original.autoConfigCandidate;
        this.returnCode = original.returnCode;
    }

    private AutoConfigCandidate[] autoConfigCandidate;

    public AutoConfigCandidate[] getAutoConfigCandidate() {
        return autoConfigCandidate;
    }

    public AutoConfigCandidateList setAutoConfigCandidate(AutoConfigCandidate[] _x) {
        autoConfigCandidate = _x;

        return this;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public AutoConfigCandidateList setReturnCode(ReturnCode _x) {
        returnCode = _x;

        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        // A null array is written as count 0; each element of a non-null array must itself be
        // non-null.
        int _cnt = (autoConfigCandidate == null) ? 0 : autoConfigCandidate.length;

        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            autoConfigCandidate[_i].xdrEncode(xdrs);
        }
        returnCode.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Java evaluates getInt before getPosition, so _last is the position just past the body,
        // measured after its length prefix.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();

            // Decoding allocates a new array and new candidates, which replace the previous array;
            // a count of 0 gives an empty array, not null.
            autoConfigCandidate = new AutoConfigCandidate[_cnt];

            for (int _i = 0; _i < _cnt; _i++) {
                autoConfigCandidate[_i] = new AutoConfigCandidate();
                autoConfigCandidate[_i].xdrDecode(xdrs);
            }
        }
        // This is checked again after the candidates, because they may use up the whole body; in
        // that case returnCode keeps its previous value.
        if (xdrs.getPosition() < _last) {
            returnCode.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }

}
