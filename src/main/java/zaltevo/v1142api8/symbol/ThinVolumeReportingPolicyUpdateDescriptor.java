/*
 * Pairs a thin-volume reference with a reporting policy and serializes them as a length-prefixed
 * XDR block, reference then policy. On decode each member is read only while the block has bytes
 * left. Leftover bytes are then skipped so the stream ends up just after the block.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ThinVolumeReportingPolicyUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ThinVolumeReportingPolicyUpdateDescriptor() {
    }

    /**
     * The copy shares volumeRef and policy with the original; changing the policy value through
     * either object affects both.
     */
    public ThinVolumeReportingPolicyUpdateDescriptor(ThinVolumeReportingPolicyUpdateDescriptor original) {
        volumeRef = original.volumeRef;
        policy = original.policy;
    }

    private ThinVolumeRef volumeRef = new ThinVolumeRef();

    public ThinVolumeRef getVolumeRef() {
        return volumeRef;
    }

    public void setVolumeRef(ThinVolumeRef _x) {
        this.volumeRef = _x;
    }

    private ThinVolumeReportingPolicy policy = new ThinVolumeReportingPolicy();

    public ThinVolumeReportingPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(ThinVolumeReportingPolicy _x) {
        this.policy = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        volumeRef.xdrEncode(xdrs);
        policy.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // If the block ends after the reference, policy keeps its current value, such as 0 on a
        // freshly constructed descriptor.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            volumeRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            policy.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}

// End of ThinVolumeReportingPolicyUpdateDescriptor.java
