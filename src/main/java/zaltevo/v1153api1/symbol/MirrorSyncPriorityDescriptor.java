/*
 * Pairs a mirror proxy reference with a MirrorSyncPriority and carries them as one length-prefixed
 * XDR record. xdrEncode writes the proxy and then the priority between prepareLength and
 * setLength. xdrDecode reads the length, decodes each part only while still inside the record,
 * then skips to its end, so a truncated record leaves the default objects in place.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MirrorSyncPriorityDescriptor implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public MirrorSyncPriorityDescriptor()
	{
	}

	/**
	 * The copy shares the same MirrorProxyRef and MirrorSyncPriority objects, so calling setValue
	 * on the priority of one instance changes the other.
	 */
	public MirrorSyncPriorityDescriptor(MirrorSyncPriorityDescriptor old) {

		mirrorProxy = old.mirrorProxy;
		syncPriority = old.syncPriority;

	}


    public MirrorProxyRef getMirrorProxy() {
        return mirrorProxy;
    }


    public MirrorSyncPriorityDescriptor setMirrorProxy(MirrorProxyRef _x) {
        mirrorProxy = _x;
        return this;
    }
    private MirrorProxyRef mirrorProxy = new MirrorProxyRef();


    public MirrorSyncPriority getSyncPriority() {
        return syncPriority;
    }


    public MirrorSyncPriorityDescriptor setSyncPriority(MirrorSyncPriority _x) {
        syncPriority = _x;
        return this;
    }
    private MirrorSyncPriority syncPriority = new MirrorSyncPriority();


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // remember the length for later
        int _base = xdrs.prepareLength();


            mirrorProxy.xdrEncode(xdrs);
            syncPriority.xdrEncode(xdrs);

        // update the length
        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = _len + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            mirrorProxy.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            // MirrorSyncPriority carries no length of its own, so it is decoded in place right
            // after the proxy.
            syncPriority.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
