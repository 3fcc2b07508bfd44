/*
 * Carries an array of hot spare candidates plus a return code, exposed through ReturnCodeType. The
 * XDR body holds an element count, each candidate's own length-prefixed encoding, and then the
 * return code. The decoder rebuilds the array from the count before it reads the return code, so
 * both methods must keep this order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 HotSpareCandidateList structure.
 */
@SuppressWarnings("unused")
public class HotSpareCandidateList implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Creates an HotSpareCandidateList.
     */
    public HotSpareCandidateList() {
    }

    /**
     * Creates a HotSpareCandidateList from another.
     *
     * @param original another HotSpareCandidateList
     */
    public HotSpareCandidateList(HotSpareCandidateList original) {
        // The copy shares the same array and the same ReturnCode object, so changing an element
        // through one object changes it in the other.
        hotSpareCandidate = original.hotSpareCandidate;
        returnCode = original.returnCode;
    }

    private HotSpareCandidate[] hotSpareCandidate;

    public HotSpareCandidate[] getHotSpareCandidate() {
        return hotSpareCandidate;
    }

    public void setHotSpareCandidate(HotSpareCandidate[] _x) {
        hotSpareCandidate = _x;
    }

    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        returnCode = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        // A null array is sent as a count of zero. After a round trip the receiver therefore holds
        // an empty array, not null.
        int _cnt = (hotSpareCandidate == null ? 0 : hotSpareCandidate.length);
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            hotSpareCandidate[_i].xdrEncode(xdrs);
        returnCode.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // If the body is already used up, the array keeps its current value, which is null for a
        // new object.
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // Each candidate needs at least its own four-byte length word, so a count above the
            // remaining bytes divided by four cannot fit. For example, with 20 bytes left a count
            // of 5 passes, while 6 or any negative count throws before the array is allocated.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
                throw new IllegalArgumentException("Invalid element count: " + _cnt);
            hotSpareCandidate = new HotSpareCandidate[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                hotSpareCandidate[_i] = new HotSpareCandidate();
                hotSpareCandidate[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
            returnCode.xdrDecode(xdrs);
        // Skips whatever the body holds beyond the count, the elements and the return code.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
