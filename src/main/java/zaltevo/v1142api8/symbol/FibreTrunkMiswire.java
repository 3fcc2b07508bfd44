package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Storage for the information corresponding to a given trunk miswire.
 */
public class FibreTrunkMiswire
    implements XDRType, SYMbolAPIConstants {
    /*
     * Generated version identifier.
     */
    private static final long serialVersionUID = 1L;

    private ChannelPortPair[] connectedPorts;

    /**
     * @return Either two or three pairs of ports which are actually connected
     * by cables. This array has the following format:
     * tray-1A, tray-2A, (tray-2B), (tray-3A), (tray-N[A|B]), ...
     */
    public ChannelPortPair[] getConnectedPorts()
        {
        return connectedPorts;
        }

    /**
     * @param _x - Either two or three pairs of ports which are actually connected
     * by cables. This array has the following format:
     * tray-1A, tray-2A, (tray-2B), (tray-3A), (tray-N[A|B]), ...
     */	
    public void setConnectedPorts(ChannelPortPair[] _x)
        {
        connectedPorts = _x;
        }

    private ChannelPortPair[] requiredPorts;

    /**
     * @return Either two or three pairs of ports which are required to
     * be connected in the preferred configuration.  If the server has
     * no information about preferred configuration, this information
     * will be omitted.  The required ports correspond to the
     * connected ports as follows: requiredPorts[x] should be
     * connected at the same time that connectedPorts[x] is OK. This
     * array has the following format: tray-1A, tray-2A, (tray-2B),
     * (tray-3A), (tray-N[A|B]), ...
     */
    public ChannelPortPair[] getRequiredPorts()
        {
        return requiredPorts;
        }

    /**
     * @param _x - Either two or three pairs of ports which are
     * required to be connected in the preferred configuration.  If
     * the server has no information about preferred configuration,
     * this information will be omitted.  The required ports
     * correspond to the connected ports as follows: requiredPorts[x]
     * should be connected at the same time that connectedPorts[x] is
     * OK. This array has the following format: tray-1A, tray-2A,
     * (tray-2B), (tray-3A), (tray-N[A|B]), ...
     */	
    public void setRequiredPorts(ChannelPortPair[] _x)
        {
        requiredPorts = _x;
        }

    public FibreTrunkMiswire()  {
        }

    public FibreTrunkMiswire(FibreTrunkMiswire original)  {
        connectedPorts = original.connectedPorts;
        requiredPorts = original.requiredPorts;
        }
	
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        int _base = xdrs.prepareLength();
        int _cnt = connectedPorts == null ? 0 : connectedPorts.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)  {
            (connectedPorts[_i]).xdrEncode(xdrs);
            }

        _cnt = requiredPorts == null ? 0 : requiredPorts.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)  {
            (requiredPorts[_i]).xdrEncode(xdrs);
            }
        xdrs.setLength(_base);
        }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
        {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)	 {
            int _cnt = xdrs.getInt();
            connectedPorts = new ChannelPortPair[_cnt];
            for (int _i = 0; _i < _cnt; _i++)	{
                (connectedPorts[_i] = new ChannelPortPair()).xdrDecode(xdrs);
                }
            }

        if (xdrs.getPosition() < _last)	 {
            int _cnt = xdrs.getInt();
            requiredPorts = new ChannelPortPair[_cnt];
            for (int _i = 0; _i < _cnt; _i++)	{
                (requiredPorts[_i] = new ChannelPortPair()).xdrDecode(xdrs);
                }
            }
        xdrs.skip(_last - xdrs.getPosition());
        }
}
