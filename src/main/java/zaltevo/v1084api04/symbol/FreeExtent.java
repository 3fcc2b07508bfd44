/*
 * Describes an unallocated range of storage: its starting sector offset and raw capacity in
 * blocks, a RAID level, a VolumeGroupRef, a FreeExtentRef and two opaque reserved byte fields.
 * xdrEncode and xdrDecode handle the two longs directly and delegate the three nested objects to
 * their own codecs, all inside one length-prefixed body. Decoding tolerates missing trailing
 * fields and skips unknown ones, in the same way as the statistics structure.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FreeExtent implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Allocate a default instance.
     */
    public FreeExtent() {}

    /**
     * Allocate a copy instance.
     *
     * @param that - data to copy.
     */
    public FreeExtent(FreeExtent that)
    {
        // The nested objects and byte arrays are assigned by reference, so the copy shares them
        // with that, and changing one through a getter changes both; only the two longs are copied
        // by value.
        sectorOffset = that.sectorOffset;
        rawCapacity = that.rawCapacity;
        raidLevel = that.raidLevel;
        volumeGroupRef = that.volumeGroupRef;
        freeExtentRef = that.freeExtentRef;
        reserved1 = that.reserved1;
        reserved2 = that.reserved2;
    }

    private long sectorOffset;
    public long getSectorOffset()
    {
        return this.sectorOffset;
    }
    public void setSectorOffset(long sectorOffset)
    {
        this.sectorOffset = sectorOffset;
    }

    /**
     * Raw capacity in number of blocks.
     */
    private long rawCapacity;
    public long getRawCapacity()
    {
        return this.rawCapacity;
    }
    public void setRawCapacity(long rawCapacity)
    {
        this.rawCapacity = rawCapacity;
    }

    /**
     * Nested fields start as fresh instances so xdrEncode and xdrDecode can call into them on a
     * newly built object; xdrDecode writes into the existing instance rather than replacing it,
     * which also affects any copy sharing it.
     */
    private RAIDLevel raidLevel = new RAIDLevel();
    public RAIDLevel getRaidLevel()
    {
        return this.raidLevel;
    }
    public void setRaidLevel(RAIDLevel raidLevel)
    {
        this.raidLevel = raidLevel;
    }

    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    public VolumeGroupRef getVolumeGroupRef()
    {
        return this.volumeGroupRef;
    }
    public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef)
    {
        this.volumeGroupRef = volumeGroupRef;
    }

    private FreeExtentRef freeExtentRef = new FreeExtentRef();
    public FreeExtentRef getFreeExtentRef()
    {
        return this.freeExtentRef;
    }
    public void setFreeExtentRef(FreeExtentRef freeExtentRef)
    {
        this.freeExtentRef = freeExtentRef;
    }

    /**
     * Starts null until set or decoded; it is written as a 12-byte fixed opaque, whereas reserved2
     * is variable opaque and carries its own length on the wire.
     */
    private byte[] reserved1;
    public byte[] getReserved1()
    {
        return this.reserved1;
    }
    public void setReserved1(byte[] reserved1)
    {
        this.reserved1 = reserved1;
    }

    private byte[] reserved2;
    public byte[] getReserved2()
    {
        return this.reserved2;
    }
    public void setReserved2(byte[] reserved2)
    {
        this.reserved2 = reserved2;
    }

    /**
     * Write to output stream.
     *
     * @param out - N/A
     * @throws RPCError
     */
    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        int base = out.prepareLength();

        out.putLong(this.sectorOffset);
        out.putLong(this.rawCapacity);
        this.raidLevel.xdrEncode(out);
        this.volumeGroupRef.xdrEncode(out);
        this.freeExtentRef.xdrEncode(out);
        out.putFixedOpaque(this.reserved1, 12);
        out.putVariableOpaque(this.reserved2);

        out.setLength(base);
    }


    /**
     * Read from input stream.
     *
     * @param in - N/A
     * @throws RPCError
     */
    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        int offset = in.getInt() + in.getPosition();
        if (in.getPosition() < offset) {
            this.sectorOffset = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.rawCapacity = in.getLong();
        }
        if (in.getPosition() < offset) {
            // Nested decoders advance the same stream, so each later position check already
            // accounts for the bytes they consumed.
            this.raidLevel.xdrDecode(in);
        }
        if (in.getPosition() < offset) {
            this.volumeGroupRef.xdrDecode(in);
        }
        if (in.getPosition() < offset) {
            this.freeExtentRef.xdrDecode(in);
        }
        if (in.getPosition() < offset) {
            this.reserved1 = in.getFixedOpaque(12);
        }
        if (in.getPosition() < offset) {
            this.reserved2 = in.getVariableOpaque();
        }

        // Skips whatever is left of the body, such as fields added by a newer peer, so the stream
        // stays aligned for the next item.
        in.skip(offset - in.getPosition());
    }
}
