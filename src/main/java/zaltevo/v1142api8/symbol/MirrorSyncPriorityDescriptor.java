/*
 * Pairs a mirror proxy reference with the synchronization priority for it, framed as a
 * length-prefixed XDR record. Encode writes the reference and then the priority between
 * prepareLength and setLength; decode reads them in that order while the declared length lasts,
 * then skips any leftover bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MirrorSyncPriorityDescriptor  implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public MirrorSyncPriorityDescriptor() {
    }

    /**
     * Both fields are shared with the original rather than duplicated.
     */
    public MirrorSyncPriorityDescriptor(MirrorSyncPriorityDescriptor original) {
        this.mirrorProxy=original.mirrorProxy;
        this.syncPriority=original.syncPriority;
    }


    private MirrorProxyRef mirrorProxy =new MirrorProxyRef();
    private MirrorSyncPriority syncPriority =new MirrorSyncPriority();

    public MirrorProxyRef getMirrorProxy() {
        return mirrorProxy;
    }

    public void setMirrorProxy(MirrorProxyRef _x) {
        mirrorProxy =_x;
    }

    public MirrorSyncPriority getSyncPriority() {
        return syncPriority;
    }

    public void setSyncPriority(MirrorSyncPriority _x) {
        syncPriority =_x;
    }

    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int _base = out.prepareLength();
        mirrorProxy.xdrEncode(out);
        syncPriority.xdrEncode(out);
        out.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // If the length ends after the proxy reference, syncPriority is not read and keeps its
        // earlier code.
        int _last = in.getInt() + in.getPosition();
        if (in.getPosition()<_last) {
            mirrorProxy.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            syncPriority.xdrDecode(in);
        }
        in.skip(_last-in.getPosition());
    }
}
