/*
 * Writes reinitialize parameters inside a length-prefixed block, with the action first. A resize
 * action adds the new provisioned capacity, a new-repository action adds the concat-volume
 * descriptor, and every other action value adds nothing. Decoding mirrors the same switch and then
 * skips whatever bytes remain in the block.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// Union keyed by initAction: only the member selected by the action is encoded.
public class ThinVolumeReinitializeParams
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ThinVolumeReinitializeParams() {
    }

    /**
     * Shares initAction and newRepositoryCandidate with the original; only the capacity long is
     * copied as a value.
     */
    public ThinVolumeReinitializeParams(ThinVolumeReinitializeParams original) {
        initAction = original.initAction;
        newProvisionedCapacity = original.newProvisionedCapacity;
        newRepositoryCandidate = original.newRepositoryCandidate;
    }

    private ThinVolumeReinitializeAction initAction = new ThinVolumeReinitializeAction();

    public ThinVolumeReinitializeAction getInitAction() {
        return initAction;
    }

    public void setInitAction(ThinVolumeReinitializeAction _x) {
        this.initAction = _x;
    }

    /**
     * Goes on the wire only when the action is THIN_VOL_REINIT_AND_RESIZE; otherwise it is neither
     * written nor read.
     */
    private long newProvisionedCapacity;

    public long getNewProvisionedCapacity() {
        return newProvisionedCapacity;
    }

    public void setNewProvisionedCapacity(long _x) {
        this.newProvisionedCapacity = _x;
    }

    /**
     * Sent only for THIN_VOL_REINIT_NEW_REPOSITORY; otherwise it keeps whatever value it had.
     */
    private ConcatVolumeCreationDescriptor newRepositoryCandidate = new ConcatVolumeCreationDescriptor();

    public ConcatVolumeCreationDescriptor getNewRepositoryCandidate() {
        return newRepositoryCandidate;
    }

    public void setNewRepositoryCandidate(ConcatVolumeCreationDescriptor _x) {
        this.newRepositoryCandidate = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        initAction.xdrEncode(xdrs);
        // For action 2 the block holds the action int and then one long. For 1, 0 or any unlisted
        // value it holds only the action int.
        switch (initAction.getValue()) {
        case ThinVolumeReinitializeAction.THIN_VOL_REINIT_AND_RESIZE:
            xdrs.putLong(newProvisionedCapacity);
            break;
        case ThinVolumeReinitializeAction.THIN_VOL_REINIT_NEW_REPOSITORY:
            newRepositoryCandidate.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The action is read without checking the block end, matching xdrEncode, which always
        // writes it.
        initAction.xdrDecode(xdrs);
        // Fields not selected by the decoded action keep their previous values rather than being
        // reset.
        switch (initAction.getValue()) {
        case ThinVolumeReinitializeAction.THIN_VOL_REINIT_AND_RESIZE:
            newProvisionedCapacity = xdrs.getLong();
            break;
        case ThinVolumeReinitializeAction.THIN_VOL_REINIT_NEW_REPOSITORY:
            newRepositoryCandidate.xdrDecode(xdrs);
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}

// End of ThinVolumeReinitializeParams.java
