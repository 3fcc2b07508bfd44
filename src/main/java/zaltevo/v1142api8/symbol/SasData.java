/*
 * Groups the SAS port provider device with a variable list of port entries in one length-framed
 * record. Encoding writes the provider, then an element count and each entry. Decoding reads them
 * back in that order, each part only if bytes remain, and rebuilds the array from the count.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasData
    implements XDRType, SYMbolAPIConstants
{
    public SasData() {
    }
    public SasData(final SasData original) {
        portProvider = original.portProvider;
        portData = original.portData;
    }
    public SasPortProviderDevice getPortProvider() {
        return portProvider;
    }
    public void setPortProvider(final SasPortProviderDevice _x) {
        portProvider = _x;
    }
    public SasPortData[] getPortData() {
        return portData;
    }
    public void setPortData(final SasPortData[] _x) {
        portData = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        portProvider.xdrEncode(xdrs);
        {
            // A null array is written as a count of 0, so it decodes as an empty array rather than
            // null.
            int _cnt = portData == null ? 0 : portData.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; ++_i) {
                portData[_i].xdrEncode(xdrs);
            }
        }
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            portProvider.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            {
                int _cnt = xdrs.getInt();
                // The bound assumes each entry takes at least 4 bytes. For example, with 20 bytes
                // left before _last, at most 5 entries pass, and a negative or larger count throws
                // before any array is allocated.
                if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
                    throw new IllegalArgumentException("Invalid element count: " + _cnt);
                }
                portData = new SasPortData[_cnt];
                for (int _i = 0; _i < _cnt; ++_i) {
                    portData[_i] = new SasPortData();
                    portData[_i].xdrDecode(xdrs);
                }
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
    private static final long serialVersionUID = 1L;
    private SasPortProviderDevice portProvider = new SasPortProviderDevice();
    private SasPortData[] portData;
}
