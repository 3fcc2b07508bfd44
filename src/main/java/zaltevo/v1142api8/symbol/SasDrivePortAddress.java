/*
 * Gives one drive port's channel number and its 8-byte SAS address in a length-framed record, read
 * field by field while bytes remain before the record end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasDrivePortAddress
    implements XDRType, SYMbolAPIConstants
{
    public SasDrivePortAddress() {
    }
    /**
     * Shares the portIdentifier object with the original; channel is copied by value.
     */
    public SasDrivePortAddress(final SasDrivePortAddress original) {
        channel = original.channel;
        portIdentifier = original.portIdentifier;
    }
    public int getChannel() {
        return channel;
    }
    public void setChannel(final int _x) {
        channel = _x;
    }
    public SasAddress getPortIdentifier() {
        return portIdentifier;
    }
    public void setPortIdentifier(final SasAddress _x) {
        portIdentifier = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putInt(channel);
        portIdentifier.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // A record length of 4 yields only the channel and leaves portIdentifier as it was. A body
        // of 12 bytes fills both fields, and any extra bytes are skipped.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            channel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            portIdentifier.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
    private static final long serialVersionUID = 1L;
    private int channel;
    private SasAddress portIdentifier = new SasAddress();
}
