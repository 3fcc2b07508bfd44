/*
 * Pairs a ReturnCode with an array of PersistentRegistration entries in one length-prefixed XDR
 * record. Encoding writes the return code, then an element count and each entry. Decoding mirrors
 * that while bytes remain in the frame. Through ReturnCodeType, callers can read the outcome via
 * getReturnCode without knowing the rest of the layout.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PersistentRegistrationList
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public  PersistentRegistrationList()
    {
    }

    /**
     * Shares the ReturnCode object and the array with the original instead of duplicating them.
     */
    public  PersistentRegistrationList(PersistentRegistrationList _o)
    {
        returnCode = _o.returnCode;
        persistentRegistration = _o.persistentRegistration;
    }

    private ReturnCode returnCode = new ReturnCode();
    private PersistentRegistration[] persistentRegistration;

    @Override
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x)
    {
        returnCode = _x;
    }

    public PersistentRegistration[] getPersistentRegistration()
    {
        return persistentRegistration;
    }

    public void setPersistentRegistration(PersistentRegistration[] _x)
    {
        persistentRegistration = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        returnCode.xdrEncode(_xdrs);
        // A null array is encoded as a count of 0, so after decoding it comes back as an empty
        // non-null array.
        int _cnt = persistentRegistration == null ? 0 : persistentRegistration.length;
        _xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            persistentRegistration[_i].xdrEncode(_xdrs);
        }
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            returnCode.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            int _cnt = _xdrs.getInt();
            // The array is sized directly from the count just read, replacing any array held
            // before.
            persistentRegistration = new PersistentRegistration[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
            // Each slot gets a fresh PersistentRegistration because its xdrDecode fills nested
            // objects in place.
            persistentRegistration[_i] = new PersistentRegistration();
                persistentRegistration[_i].xdrDecode(_xdrs);
            }
        }
        // Skips any bytes after the array so the stream sits at this frame's end.
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
