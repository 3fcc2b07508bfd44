/*
 * Holds two flags about a ready-to-remove indicator: whether one exists, and whether it is set.
 * They are written as two booleans inside a length-delimited record. Decoding reads each flag only
 * while the record has bytes left and then skips the rest, so a longer record is consumed in full
 * and a shorter one leaves later flags unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RTRAttributeData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public  RTRAttributeData()
    {
    }

    public  RTRAttributeData(RTRAttributeData original)
    {
    	this.hasReadyToRemoveIndicator = original.hasReadyToRemoveIndicator;
    	this.readyToRemove = original.readyToRemove;
    }

    private boolean hasReadyToRemoveIndicator;

    public boolean getHasReadyToRemoveIndicator()
    {
        return hasReadyToRemoveIndicator;
    }

    public RTRAttributeData setHasReadyToRemoveIndicator(boolean _x)
    {
        this.hasReadyToRemoveIndicator = _x;
        return this;
    }

    private boolean readyToRemove;

    public boolean getReadyToRemove()
    {
        return readyToRemove;
    }

    public RTRAttributeData setReadyToRemove(boolean _x)
    {
        this.readyToRemove = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(hasReadyToRemoveIndicator);
        xdrs.putBoolean(readyToRemove);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // With a record length of zero neither flag is read, and both keep their current values,
        // which are false for a new object.
        if(xdrs.getPosition() < _last)
		hasReadyToRemoveIndicator = xdrs.getBoolean();

        if(xdrs.getPosition() < _last)
		readyToRemove = xdrs.getBoolean();

        /* Skip over verion or record length added in future release. */
        xdrs.skip(_last - xdrs.getPosition());
    }
}
