/*
 * Carries a role-change request for one mirror proxy: which proxy, whether the change is forced,
 * and the target role. Encode writes these in that order inside a length prefix, and decode uses
 * the prefix to stop early and skip any remaining bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MirrorRoleChangeDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public MirrorRoleChangeDescriptor() {
    }

    /**
     * The copy shares the MirrorProxyRef and MirrorProxyRole objects with the original; only the
     * boolean is copied by value.
     */
    public MirrorRoleChangeDescriptor(MirrorRoleChangeDescriptor original) {
        this.mirrorProxy=original.mirrorProxy;
        this.forced=original.forced;
        this.toRole=original.toRole;
    }


    private MirrorProxyRef mirrorProxy =new MirrorProxyRef();
    private boolean forced;
    private MirrorProxyRole toRole =new MirrorProxyRole();

    public MirrorProxyRef getMirrorProxy() {
        return mirrorProxy;
    }

    public void setMirrorProxy(MirrorProxyRef _x) {
        mirrorProxy =_x;
    }

    public boolean getForced() {
        return forced;
    }

    public void setForced(boolean _x) {
        forced=_x;
    }

    public MirrorProxyRole getToRole() {
        return toRole;
    }

    public void setToRole(MirrorProxyRole _x) {
        toRole =_x;
    }

    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int _base = out.prepareLength();
        mirrorProxy.xdrEncode(out);
        out.putBoolean(forced);
        toRole.xdrEncode(out);
        out.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // _last is the end offset of the body; if the length covers only the proxy and the flag,
        // toRole is not read and keeps its earlier value.
        int _last = in.getInt() + in.getPosition();
        if (in.getPosition()<_last) {
            mirrorProxy.xdrDecode(in);
        }
        if (in.getPosition()<_last) {
            forced = in.getBoolean();
        }
        if (in.getPosition()<_last) {
            toRole.xdrDecode(in);
        }
        in.skip(_last-in.getPosition());
    }
}
