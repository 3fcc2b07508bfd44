/*
 * Pairs a return code with an array of PRegistration records and moves both through one
 * length-prefixed XDR record. The return code is written first, then the element count, then each
 * element with its own nested length. Decoding reads in the same order and stops early if the
 * record ends. It checks the count against the bytes remaining before allocating the array.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * List of persistent registrations together with a return code.
 */
public class PRegistrationList implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public PRegistrationList()
    {
    }

    public PRegistrationList(PRegistrationList original)
    {
        // Shares the returnCode object and the array with original rather than copying them.
        returnCode = original.returnCode;
        persistentRegistration = original.persistentRegistration;
    }

    //
    // getters / setters
    //


    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        returnCode = _x;
    }


    private PRegistration[] persistentRegistration;

    public PRegistration[] getPersistentRegistration() {
        return persistentRegistration;
    }

    public void setPersistentRegistration(PRegistration[] _x) {
        persistentRegistration = _x;
    }

    //
    // serialization routines
    //

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        int _cnt;

        returnCode.xdrEncode(xdrs);


        // A null array goes out as count 0, so a decoder rebuilds it as an empty array, not a null
        // one.
        _cnt = persistentRegistration == null ? 0 : persistentRegistration.length;
        xdrs.putInt(_cnt);

        for (int _i = 0 ; _i < _cnt ; _i++) {
            persistentRegistration[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _cnt;
        // The record length plus the position after it gives _last, the end of this record.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            returnCode.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            // Bounding the count by the remaining bytes means a count such as 1000000 with a
            // 20-byte remainder throws instead of allocating a huge array.
            _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            persistentRegistration = new PRegistration[_cnt];
            for (int _i = 0 ; _i < _cnt ; _i++)
            {
                persistentRegistration[_i] = new PRegistration();
                persistentRegistration[_i].xdrDecode(xdrs);
            }
        }

        // Skips unread trailing bytes so the caller's next read starts after this record.
        xdrs.skip(_last - xdrs.getPosition());
    }

    /**
     * Returns cnt unchanged when it lies between 0 and remaining inclusive, and otherwise throws
     * IllegalArgumentException.
     */
    private static int checkCount(int cnt, int remaining) {
        if (cnt < 0 || cnt > remaining) {
            throw new IllegalArgumentException("Invalid array count: " + cnt);
        }
        return cnt;
    }


}
