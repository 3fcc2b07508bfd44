/*
 * Summarizes an auto-configuration as three counts and an array of per-volume-group summaries,
 * encoded in that order inside a length-bracketed body. The counts are plain XDR ints and the
 * array is a counted list. Decoding checks before each field that the body still has bytes, so a
 * short body stops early and leaves the remaining fields at their previous values. It then skips
 * any bytes past the known fields.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AutoConfigSummary implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public AutoConfigSummary() {
    }

    public AutoConfigSummary(AutoConfigSummary _xdrCopyInstance) {
        totalVolumeGroups = _xdrCopyInstance.totalVolumeGroups;
        hotSpareCount = _xdrCopyInstance.hotSpareCount;
        unassignedCount = _xdrCopyInstance.unassignedCount;
        volumeGroupSummary = _xdrCopyInstance.volumeGroupSummary;
    }

    /**
     * The three counts are sent as raw ints with no checks; this code does not tie
     * totalVolumeGroups to the length of volumeGroupSummary.
     */
    private int totalVolumeGroups;
    private int hotSpareCount;
    private int unassignedCount;
    private VolumeGroupSummary volumeGroupSummary[];

    public int getTotalVolumeGroups() {
        return this.totalVolumeGroups;
    }

    public void setTotalVolumeGroups(int _xdrVar) {
        this.totalVolumeGroups = _xdrVar;
    }

    public int getHotSpareCount() {
        return this.hotSpareCount;
    }

    public void setHotSpareCount(int _xdrVar) {
        this.hotSpareCount = _xdrVar;
    }

    public int getUnassignedCount() {
        return this.unassignedCount;
    }

    public void setUnassignedCount(int _xdrVar) {
        this.unassignedCount = _xdrVar;
    }

    public VolumeGroupSummary[] getVolumeGroupSummary() {
        return this.volumeGroupSummary;
    }

    public void setVolumeGroupSummary(VolumeGroupSummary _xdrVar[]) {
        this.volumeGroupSummary = _xdrVar;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.prepareLength();
        _xdrs.putInt(this.totalVolumeGroups);
        _xdrs.putInt(this.hotSpareCount);
        _xdrs.putInt(this.unassignedCount);
        // A null array goes out as count 0 and comes back as an empty array.
        int _xdrOldlist4 = volumeGroupSummary==null ? 0 : volumeGroupSummary.length;
        _xdrs.putInt(_xdrOldlist4);
        for (int _idx = 0; _idx < _xdrOldlist4; _idx++)
            volumeGroupSummary[_idx].xdrEncode(_xdrs);
        _xdrs.setLength(_xdrSize);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.getInt() + _xdrs.getPosition();
        // Each XDR int takes four bytes, so a body length of 8 fills totalVolumeGroups and
        // hotSpareCount, leaves unassignedCount and the array unchanged, and skips nothing.
        if (_xdrs.getPosition() < _xdrSize)
            this.totalVolumeGroups = _xdrs.getInt();
        if (_xdrs.getPosition() < _xdrSize)
            this.hotSpareCount = _xdrs.getInt();
        if (_xdrs.getPosition() < _xdrSize)
            this.unassignedCount = _xdrs.getInt();
        if (_xdrs.getPosition() < _xdrSize) {
            int _xdrOldlist4 = _xdrs.getInt();
            List<VolumeGroupSummary> _xdrItems = new ArrayList<VolumeGroupSummary>();
            for (int _idx = 0; _idx < _xdrOldlist4; _idx++) {
                VolumeGroupSummary _xdrItem = new VolumeGroupSummary();
                _xdrItem.xdrDecode(_xdrs);
                _xdrItems.add(_xdrItem);
            }
            // The sized array passed to toArray is filled directly, so the result has exactly as
            // many entries as the count read.
            this.volumeGroupSummary = _xdrItems.toArray(new VolumeGroupSummary[_xdrItems.size()]);
        }
        _xdrs.skip(_xdrSize - _xdrs.getPosition());
    }
}
