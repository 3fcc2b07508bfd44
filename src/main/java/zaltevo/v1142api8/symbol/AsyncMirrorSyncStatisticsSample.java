/*
 * Holds a mirror sync statistics sample as a discriminated union, where a role value decides
 * whether a primary-side sample follows it on the wire. Both directions handle the role first and
 * branch on its int value. Only value 1 carries primarySample; any other value carries nothing
 * beyond the role. Decoding uses the leading body length to skip trailing bytes the chosen arm did
 * not consume.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsSample implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public AsyncMirrorSyncStatisticsSample() {
    }

    /**
     * Shares the source's role and sample objects rather than copying them.
     */
    public AsyncMirrorSyncStatisticsSample(AsyncMirrorSyncStatisticsSample _xdrCopyInstance) {
        sampleRole = _xdrCopyInstance.sampleRole;
        primarySample = _xdrCopyInstance.primarySample;
    }

    private AsyncMirrorGroupRole sampleRole = new AsyncMirrorGroupRole();

    public AsyncMirrorGroupRole getSampleRole() {
        return this.sampleRole;
    }

    public void setSampleRole(AsyncMirrorGroupRole _xdrVar) {
        this.sampleRole = _xdrVar;
    }

    private AsyncMirrorPrimarySyncStatisticsSample primarySample = new AsyncMirrorPrimarySyncStatisticsSample();

    public AsyncMirrorPrimarySyncStatisticsSample getPrimarySample() {
        return this.primarySample;
    }

    public void setPrimarySample(AsyncMirrorPrimarySyncStatisticsSample _xdrVar) {
        this.primarySample = _xdrVar;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.prepareLength();
        sampleRole.xdrEncode(_xdrs);
        // For a role of 1 the primary sample is written after it; for any other value
        // primarySample is left out even if it was set.
        switch (sampleRole.getValue()) {
        case 1:
            primarySample.xdrEncode(_xdrs);
            break;
        default:
            // Unknown or null disc value -
            // No action needed for null or void arms.
            break;
        }
        _xdrs.setLength(_xdrSize);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.getInt() + _xdrs.getPosition();
        // The role is read without checking for remaining bytes, so a body is expected to hold at
        // least the discriminator.
        sampleRole.xdrDecode(_xdrs);
        switch (sampleRole.getValue()) {
        case 1:
            primarySample.xdrDecode(_xdrs);
            break;
        default:
            // Unknown or null discriminator value -
            // No action needed for null or void arms.
            break;
        }
        _xdrs.skip(_xdrSize - _xdrs.getPosition());
    }
}
