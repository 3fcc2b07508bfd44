/*
 * Pairs a region code with a host index int and serializes them as a length-prefixed record: the
 * length word, the region id int, then the host index int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NVSRAMRegionIdAndHostIndex implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;

public NVSRAMRegionIdAndHostIndex() {
}


public NVSRAMRegionIdAndHostIndex(NVSRAMRegionIdAndHostIndex original) {
    this.regionId = original.regionId;
    this.hostIndex = original.hostIndex;
}

private NVSRAMRegionId regionId = new NVSRAMRegionId();

public NVSRAMRegionId getRegionId()
{
    return this.regionId;
}
public void setRegionId(NVSRAMRegionId _x)
{
    this.regionId = _x;
}

private int hostIndex;

public int getHostIndex()
{
    return this.hostIndex;
}
public void setHostIndex(int _x)
{
    this.hostIndex = _x;
}


public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{
    int _base = xdrs.prepareLength();
    regionId.xdrEncode(xdrs);
    xdrs.putInt(hostIndex);
    xdrs.setLength(_base);
}

/**
 * _last is the position just past the record: a length word of 8 read at position 100 leaves the
 * cursor at 104 and _last at 112, so both ints are read and the final skip is zero. With a length
 * of 4, only the region id is read and hostIndex keeps its current value.
 */
public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{
    // Length prefix; fields beyond it keep their defaults
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
        regionId.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
        hostIndex = xdrs.getInt();
    xdrs.skip(_last - xdrs.getPosition());
}
}
