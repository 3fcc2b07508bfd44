/*
 * Describes a write into one region: a region code, an int offset and the bytes to put there. The
 * three fields are encoded in that order behind a length word. Decoding reads them back in the
 * same order and stops at the first field the length no longer covers.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NVSRAMUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;

public NVSRAMUpdateDescriptor() {
}


/**
 * Shallow copy: the region id object and data array are shared with the original, and only offset
 * is independent.
 */
public NVSRAMUpdateDescriptor(NVSRAMUpdateDescriptor original) {
    this.regionId = original.regionId;
    this.offset = original.offset;
    this.regionData = original.regionData;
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

private int offset;

public int getOffset()
{
    return this.offset;
}
public void setOffset(int _x)
{
    this.offset = _x;
}

private byte[] regionData;

public byte[] getRegionData()
{
    return this.regionData;
}
public void setRegionData(byte[] _x)
{
    this.regionData = _x;
}


public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{
    int _base = xdrs.prepareLength();
    regionId.xdrEncode(xdrs);
    xdrs.putInt(offset);
    xdrs.putVariableOpaque(regionData); // opaque
    xdrs.setLength(_base);
}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{
    // Length prefix; fields beyond it keep their defaults
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
        regionId.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
        offset = xdrs.getInt();
    // Checked separately from offset, so a record whose length covers only the id and offset, for
    // example 8 bytes, leaves regionData as it was, which is null on a new object.
    if (xdrs.getPosition() < _last)
        regionData = xdrs.getVariableOpaque(); // opaque
    xdrs.skip(_last - xdrs.getPosition());
}
}
