/*
 * Describes a free extent by sector offset, raw capacity, RAID level, owning volume group
 * reference and its own reference, plus two reserved byte arrays, and serializes it as a
 * length-prefixed XDR record. Encoding writes the seven fields in declaration order; decoding
 * reads them in the same order, guarding each by the remaining length and then skipping unread
 * bytes, so the two methods must be changed together.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FreeExtent implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FreeExtent() {}
    /**
     * Fields are assigned by reference, so the copy and the original share the RAIDLevel, both ref
     * objects and both reserved arrays.
     */
    public FreeExtent(FreeExtent original) {
        sectorOffset = original.sectorOffset;
        rawCapacity = original.rawCapacity;
        raidLevel = original.raidLevel;
        volumeGroupRef = original.volumeGroupRef;
        freeExtentRef = original.freeExtentRef;
        reserved1 = original.reserved1;
        reserved2 = original.reserved2;
    }

    private long   sectorOffset;
    private long   rawCapacity;
    private RAIDLevel raidLevel = new RAIDLevel();
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    private FreeExtentRef freeExtentRef = new FreeExtentRef();
    /**
     * reserved1 travels as exactly 12 opaque bytes with no length, while reserved2 carries its own
     * length; both start null, unlike the object fields.
     */
    private byte[] reserved1;
    private byte[] reserved2;

    public long   getSectorOffset() { return sectorOffset; }
    public FreeExtent setSectorOffset(long _x) { sectorOffset = _x; return this; }

    public long   getRawCapacity() { return rawCapacity; }
    public FreeExtent setRawCapacity(long _x) { rawCapacity = _x; return this; }

    public RAIDLevel getRaidLevel() { return raidLevel; }
    public FreeExtent setRaidLevel(RAIDLevel _x) { raidLevel = _x; return this; }

    public VolumeGroupRef getVolumeGroupRef() { return volumeGroupRef; }
    public FreeExtent setVolumeGroupRef(VolumeGroupRef _x) { volumeGroupRef = _x; return this; }

    public FreeExtentRef getFreeExtentRef() { return freeExtentRef; }
    public FreeExtent setFreeExtentRef(FreeExtentRef _x) { freeExtentRef = _x; return this; }

    public byte[] getReserved1() { return reserved1; }
    public FreeExtent setReserved1(byte[] _x) { reserved1 = _x; return this; }

    public byte[] getReserved2() { return reserved2; }
    public FreeExtent setReserved2(byte[] _x) { reserved2 = _x; return this; }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putLong(sectorOffset);
        xdrs.putLong(rawCapacity);
        raidLevel.xdrEncode(xdrs);
        volumeGroupRef.xdrEncode(xdrs);
        freeExtentRef.xdrEncode(xdrs);
        // This 12 must match getFixedOpaque(12) in xdrDecode, because no length is written for
        // this field.
        xdrs.putFixedOpaque(reserved1,12);
        xdrs.putVariableOpaque(reserved2);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt()+xdrs.getPosition();
        // Reading stops at the first field past _last and leaves the rest unchanged; on a new
        // object that means 0 for the longs and null for the reserved arrays.
        if (xdrs.getPosition()<_last)
            sectorOffset = xdrs.getLong();
        if (xdrs.getPosition()<_last)
            rawCapacity = xdrs.getLong();
        if (xdrs.getPosition()<_last)
            raidLevel.xdrDecode(xdrs);
        if (xdrs.getPosition()<_last)
            volumeGroupRef.xdrDecode(xdrs);
        if (xdrs.getPosition()<_last)
            freeExtentRef.xdrDecode(xdrs);
        if (xdrs.getPosition()<_last)
            reserved1 = xdrs.getFixedOpaque(12);
        if (xdrs.getPosition()<_last)
            reserved2 = xdrs.getVariableOpaque();
        // Moves the stream to _last so trailing fields this class does not read are passed over.
        xdrs.skip(_last-xdrs.getPosition());
    }
}
