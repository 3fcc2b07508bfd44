/*
 * Carries a remote SCSI target's reference, node name and base properties as one length-prefixed
 * XDR record. xdrEncode reserves a length slot with prepareLength, writes the three nested
 * structures in order and lets setLength fill the slot in. xdrDecode reads that length, decodes
 * each field only while bytes remain and skips whatever is left, so shorter or longer records
 * still decode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/* Information about a remote SCSI target */
public class RemoteTarget implements XDRType, SYMbolAPIConstants {
    public RemoteTarget() {}

    /**
     * The nested objects are shared with the original, not cloned, so changing one through either
     * object changes both.
     */
    public RemoteTarget(RemoteTarget original) {
	remoteRef = original.remoteRef;
	nodeName = original.nodeName;
	SCSIInitiatorTargetBaseProperties = original.SCSIInitiatorTargetBaseProperties;
    }

    //member variables
    /* Reference to this target */
    private ScsiNodeRef remoteRef = new ScsiNodeRef();
    /* Target nodename */
    private ScsiNodeName nodeName = new ScsiNodeName();
    private ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties =  new ScsiInitiatorTargetBaseProperties();
    
    //accessors
    public ScsiNodeRef getRemoteRef() { return remoteRef; }
    public RemoteTarget setRemoteRef(ScsiNodeRef _x) { remoteRef = _x; return this; }
    public ScsiNodeName getNodeName() { return nodeName; }
    public RemoteTarget setNodeName(ScsiNodeName _x) { nodeName = _x; return this; }
    public ScsiInitiatorTargetBaseProperties getSCSIInitiatorTargetBaseProperties() { return SCSIInitiatorTargetBaseProperties; }
    public RemoteTarget setSCSIInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties _x) { SCSIInitiatorTargetBaseProperties = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	final int _base = xdrs.prepareLength();
	remoteRef.xdrEncode(xdrs);
	nodeName.xdrEncode(xdrs);
	SCSIInitiatorTargetBaseProperties.xdrEncode(xdrs);
	xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	// The length is read before getPosition runs, so _last is the absolute end of the record:
	// length 40 with position 104 after the length word gives 144.
	final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
	    remoteRef.xdrDecode(xdrs);
	if (xdrs.getPosition() < _last)
	    nodeName.xdrDecode(xdrs);
	if (xdrs.getPosition() < _last)
	    SCSIInitiatorTargetBaseProperties.xdrDecode(xdrs);
	// Moves to the record end past any trailing fields this class does not know: stopping at 130
	// skips 14, and a fully consumed record skips 0.
	xdrs.skip(_last - xdrs.getPosition());
    }

    private static final long serialVersionUID = 1L;
}
