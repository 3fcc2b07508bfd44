/*
 * Pairs a node reference with the changeable target settings to apply, encoding both as nested
 * structures inside one length-prefixed body. The settings part carries its own length prefix, so
 * its decoder stops at its own end, and the outer decoder then skips to the end of the outer body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TargetPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public TargetPropertiesUpdateDescriptor() {
        super();
    }

    /**
     * Both nested objects are shared with the original, so decoding into the copy also changes the
     * original.
     */
    public TargetPropertiesUpdateDescriptor(TargetPropertiesUpdateDescriptor original) {
        super();
        this.target = original.target;
        this.settings = original.settings;
    }

    /**
     * Non-null defaults let a fresh descriptor be encoded or decoded without setting either part
     * first.
     */
    private ScsiNodeRef target = new ScsiNodeRef();

    public ScsiNodeRef getTarget() { return this.target; }

    public TargetPropertiesUpdateDescriptor setTarget(ScsiNodeRef _x) {
        this.target = _x;
        return this;
    }

    private TargetChangeableProperties settings = new TargetChangeableProperties();

    public TargetChangeableProperties getSettings() { return this.settings; }

    public TargetPropertiesUpdateDescriptor setSettings(TargetChangeableProperties _x) {
        this.settings = _x;
        return this;
    }

    public void xdrEncode(
        XDROutputStream xdrs
    ) throws RPCError {
        int _base = xdrs.prepareLength();
        target.xdrEncode(xdrs);
        settings.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    ) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Nested objects decode into the instances already held, so both fields must be non-null
        // before xdrDecode runs.
        if (xdrs.getPosition() < _last) {
            target.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            settings.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
