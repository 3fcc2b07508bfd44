/*
 * Holds three int totals and an array of VolumeGroupSummary, and writes them as a length-prefixed
 * XDR body in a fixed order: totalVolumeGroups, hotSpareCount, unassignedCount, then a count and
 * each summary. xdrDecode reads the same order field by field. It accepts a shorter body and
 * leaves the later fields at their previous values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AutoConfigSummary implements XDRType, SYMbolAPIConstants {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    public AutoConfigSummary() {
    }

    /**
     * The ints are copied, but the summary array is shared with the original.
     */
    public AutoConfigSummary(AutoConfigSummary original) {
        this.totalVolumeGroups = original.totalVolumeGroups;
        this.hotSpareCount = original.hotSpareCount;
        this.unassignedCount = original.unassignedCount;
        this.volumeGroupSummary = original.volumeGroupSummary;
    }

    private int totalVolumeGroups;

    public int getTotalVolumeGroups() {
        return totalVolumeGroups;
    }

    public AutoConfigSummary setTotalVolumeGroups(int _x) {
        totalVolumeGroups = _x;

        return this;
    }

    private int hotSpareCount;

    public int getHotSpareCount() {
        return hotSpareCount;
    }

    public AutoConfigSummary setHotSpareCount(int _x) {
        hotSpareCount = _x;

        return this;
    }

    private int unassignedCount;

    public int getUnassignedCount() {
        return unassignedCount;
    }

    public AutoConfigSummary setUnassignedCount(int _x) {
        unassignedCount = _x;

        return this;
    }

    private VolumeGroupSummary[] volumeGroupSummary;

    public VolumeGroupSummary[] getVolumeGroupSummary() {
        return volumeGroupSummary;
    }

    public AutoConfigSummary setVolumeGroupSummary(VolumeGroupSummary[] _x) {
        volumeGroupSummary = _x;

        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        xdrs.putInt(totalVolumeGroups);
        xdrs.putInt(hotSpareCount);
        xdrs.putInt(unassignedCount);

        // A null array is written as count 0, and every element of a non-null array must be
        // non-null.
        int _cnt = (volumeGroupSummary == null) ? 0 : volumeGroupSummary.length;

        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            volumeGroupSummary[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is the position just past the body, because getInt runs before getPosition. For
        // example, a length of 8 read with the position then at 100 gives _last 108.
        // totalVolumeGroups and hotSpareCount are read, the position reaches 108, and
        // unassignedCount and the array keep their old values.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            totalVolumeGroups = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            hotSpareCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            unassignedCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();

            // Replaces any previous array with a fresh one; a count of 0 yields an empty array.
            volumeGroupSummary = new VolumeGroupSummary[_cnt];

            for (int _i = 0; _i < _cnt; _i++) {
                volumeGroupSummary[_i] = new VolumeGroupSummary();
                volumeGroupSummary[_i].xdrDecode(xdrs);
            }
        }

        // Moves past any bytes after the last field read, or skips zero when the body was used up
        // exactly.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
