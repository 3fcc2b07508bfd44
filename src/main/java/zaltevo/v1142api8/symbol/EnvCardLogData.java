/*
 * Carries a serial number string, a Location and a variable-length byte log as one length-prefixed
 * XDR record. Encoding writes the three in that order. Decoding reads them back in the same order,
 * each only while the record has bytes left, then skips the remainder.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EnvCardLogData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public EnvCardLogData()
    {
    }

    /**
     * Copies references, so the log byte array and the Location object are shared with original.
     */
    public EnvCardLogData(EnvCardLogData original)
    {
        serialNumber = original.serialNumber;
        physicalLocation = original.physicalLocation;
        log = original.log;
    }

    private String serialNumber;

    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String _x) { serialNumber = _x; }

    private Location physicalLocation = new Location();
    private byte[] log;

    public Location getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(Location _x) { physicalLocation = _x; }

    public byte[] getLog() { return log; }
    public void setLog(byte[] _x) { log = _x; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putString(serialNumber);
        physicalLocation.xdrEncode(xdrs);
        xdrs.putVariableOpaque(log);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt();
        _last += xdrs.getPosition();
        if (xdrs.getPosition() < _last) serialNumber = xdrs.getString();
        if (xdrs.getPosition() < _last) physicalLocation.xdrDecode(xdrs);
        // If the record stops before the log, log keeps its earlier value. On a fresh object that
        // is null, since log has no initializer, unlike physicalLocation.
        if (xdrs.getPosition() < _last) log = xdrs.getVariableOpaque();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
