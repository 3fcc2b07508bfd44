/*
 * Bundles a flash cache type, a volume candidate, a label and an enableExisting flag into one
 * length-prefixed XDR record. xdrEncode writes the three nested objects and then the boolean in
 * that order. xdrDecode fills them back in the same order, and it skips any field that falls
 * beyond the body's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheCreationDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FlashCacheCreationDescriptor() {
    }

    /**
     * The three nested objects are shared with the original, so changing one through the copy
     * changes it in both.
     */
    public FlashCacheCreationDescriptor(FlashCacheCreationDescriptor original) {
        flashCacheType = original.flashCacheType;
        candidate = original.candidate;
        flashCacheLabel = original.flashCacheLabel;
        enableExisting = original.enableExisting;
    }

    private FlashCacheType flashCacheType = new FlashCacheType();

    public FlashCacheType getFlashCacheType() {
        return flashCacheType;
    }

    public FlashCacheCreationDescriptor setFlashCacheType(FlashCacheType _x) {
        flashCacheType = _x;
        return this;
    }

    private VolumeCandidate candidate = new VolumeCandidate();

    public VolumeCandidate getCandidate() {
        return candidate;
    }

    public FlashCacheCreationDescriptor setCandidate(VolumeCandidate _x) {
        candidate = _x;
        return this;
    }

    private UserAssignedLabel flashCacheLabel = new UserAssignedLabel();

    public UserAssignedLabel getFlashCacheLabel() {
        return flashCacheLabel;
    }

    public FlashCacheCreationDescriptor setFlashCacheLabel(UserAssignedLabel _x) {
        flashCacheLabel = _x;
        return this;
    }

    private boolean enableExisting;

    public boolean getEnableExisting() {
        return enableExisting;
    }

    public FlashCacheCreationDescriptor setEnableExisting(boolean _x) {
        enableExisting = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        flashCacheType.xdrEncode(xdrs);
        candidate.xdrEncode(xdrs);
        flashCacheLabel.xdrEncode(xdrs);
        xdrs.putBoolean(enableExisting);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            flashCacheType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            candidate.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            flashCacheLabel.xdrDecode(xdrs);
        }
        // The boolean comes last, so a body that ends after the label leaves enableExisting at its
        // prior value, which is false for a new instance.
        if (xdrs.getPosition() < _last) {
            enableExisting = xdrs.getBoolean();
        }
        // Skips anything after the flag up to the body end, keeping the stream aligned for the
        // caller.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
