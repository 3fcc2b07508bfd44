/*
 * Pairs a return code with an enabled flag and serializes both as a length-prefixed XDR record,
 * with the flag always after the code. The flag is written whatever the code's value is.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HighResolutionReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HighResolutionReturned() {}

    /**
     * Shares the ReturnCode instance with the source rather than copying it.
     */
    public HighResolutionReturned(final HighResolutionReturned that) {
        returnCode = that.returnCode;
        isEnabled = that.isEnabled;
    }

    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public HighResolutionReturned setReturnCode(final ReturnCode _x) {
        returnCode = _x;
        return this;
    }

    private boolean isEnabled;

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public HighResolutionReturned setIsEnabled(final boolean _x) {
        isEnabled = _x;
        return this;
    }

    /**
     * Encode XDR data.
     *
     * @param xdrs The XDR stream to write.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        final int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        xdrs.putBoolean(isEnabled);
        xdrs.setLength(_base);
    }

    /**
     * Decode XDR data.
     *
     * @param xdrs The XDR stream to read.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        // Each field is read only while the position is still before the end. A record ending
        // right after the code leaves isEnabled at its current value, which is false on a new
        // object. The final skip jumps over any trailing data that a longer record carries.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) returnCode.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) isEnabled = xdrs.getBoolean();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
