/*
 * Pairs a mirror proxy reference with a boolean flag and converts both to and from XDR. Encoding
 * writes the reference and then the flag. Decoding reads them back in the same order, with no
 * length prefix around them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MirrorAutoResyncDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;
    public MirrorAutoResyncDescriptor() {
    }

    public MirrorAutoResyncDescriptor(MirrorAutoResyncDescriptor org) {
        mirrorProxy = org.mirrorProxy;
        allowFlag = org.allowFlag;
    }

    private MirrorProxyRef mirrorProxy = new MirrorProxyRef();

    private boolean allowFlag;

    public MirrorProxyRef getMirrorProxy() {
        return mirrorProxy;
    }

    public MirrorAutoResyncDescriptor setMirrorProxy(MirrorProxyRef _x) {
        mirrorProxy = _x;
        return this;
    }

    public boolean getAllowFlag() {
        return allowFlag;
    }

    public MirrorAutoResyncDescriptor setAllowFlag(boolean _x) {
        allowFlag = _x;
        return this;
    }

    /**
     * There is no prepareLength/setLength wrapper, so the byte layout cannot grow: adding a field
     * here changes what every reader must expect.
     */
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError {
        mirrorProxy.xdrEncode(xdrs);
        xdrs.putBoolean(allowFlag);
    }

    /**
     * Reads exactly the reference and then one boolean. There is no skip of trailing bytes, so the
     * stream must hold exactly these two fields in this order.
     */
    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError {
        mirrorProxy.xdrDecode(xdrs);
        allowFlag = xdrs.getBoolean();
    }
}
