/*
 * Holds one NVSRAM region update for a host index and moves it to and from an XDR stream. Encoding
 * writes a length prefix and then the four fields; decoding reads that length and stops reading
 * fields once it is used up.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HostSpecificNVSRAMUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public HostSpecificNVSRAMUpdateDescriptor() {
    }

    /**
     * Only references are copied, so the copy shares its regionId object and regionData array with
     * the original.
     */
    public HostSpecificNVSRAMUpdateDescriptor(HostSpecificNVSRAMUpdateDescriptor original) {
        this.regionId = original.regionId;
        this.offset = original.offset;
        this.regionData = original.regionData;
        this.hostIndex = original.hostIndex;
    }

    private NVSRAMRegionId regionId = new NVSRAMRegionId();
    private int offset;
    private byte[] regionData;
    private int hostIndex;

    public NVSRAMRegionId getRegionId() {
        return regionId;
    }

    public void setRegionId(NVSRAMRegionId _x) {
        this.regionId = _x;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int _x) {
        this.offset = _x;
    }

    public byte[] getRegionData() {
        return regionData;
    }

    public void setRegionData(byte[] _x) {
        this.regionData = _x;
    }

    public int getHostIndex() {
        return hostIndex;
    }

    public void setHostIndex(int _x) {
        this.hostIndex = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The value from prepareLength goes to setLength once all fields are written, so the
        // length covers exactly these fields, in the order xdrDecode reads them.
        int _base = xdrs.prepareLength();
        regionId.xdrEncode(xdrs);
        xdrs.putInt(offset);
        xdrs.putVariableOpaque(regionData);
        xdrs.putInt(hostIndex);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is where this record ends; for example, a length of 16 read at position 4 gives
        // 20.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each guard lets a shorter record leave the later fields at their defaults.
        if (xdrs.getPosition() < _last) regionId.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) offset = xdrs.getInt();
        if (xdrs.getPosition() < _last) regionData = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last) hostIndex = xdrs.getInt();
        // Skips any trailing bytes past the known fields, so the next read starts after this
        // record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
