/*
 * Describes one initiator: its reference, node name, alias, label, configured authentication
 * methods, owning host reference and an inactive flag. Each of the six nested objects encodes and
 * decodes itself, and this class strings them together in one length-prefixed record followed by
 * the flag. Decoding reads the fields in the same order, each only while the position is inside
 * the record. A shorter record leaves the trailing fields with their prior values, and a longer
 * one has its extra bytes skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Initiator implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public Initiator() {

    }

    /**
     * Shallow copy: the new Initiator points at the same nested objects as the original, so a
     * change made to the label through either one is seen by both.
     */
    public Initiator(Initiator original) {

        initiatorRef = original.initiatorRef;
        nodeName = original.nodeName;
        alias = original.alias;
        label = original.label;
        configuredAuthMethods = original.configuredAuthMethods;
        hostRef = original.hostRef;
        initiatorInactive = original.initiatorInactive;
    }

    /**
     * Every reference-type field starts non-null, which xdrEncode relies on because it calls each
     * field's xdrEncode unconditionally.
     */
    private ScsiNodeRef initiatorRef = new ScsiNodeRef();

    public ScsiNodeRef getInitiatorRef() {
        return initiatorRef;
    }

    public void setInitiatorRef(ScsiNodeRef _x) {
        this.initiatorRef = _x;
    }

    private ScsiNodeName nodeName = new ScsiNodeName();

    public ScsiNodeName getNodeName() {
        return nodeName;
    }

    public void setNodeName(ScsiNodeName _x) {
        this.nodeName = _x;
    }

    private ScsiAlias alias = new ScsiAlias();

    public ScsiAlias getAlias() {
        return alias;
    }

    public void setAlias(ScsiAlias _x) {
        this.alias = _x;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    public UserAssignedLabel getLabel() {
        return label;
    }

    public void setLabel(UserAssignedLabel _x) {
        this.label = _x;
    }

    private AuthenticationBundle configuredAuthMethods = new AuthenticationBundle();

    public AuthenticationBundle getConfiguredAuthMethods() {
        return configuredAuthMethods;
    }

    public void setConfiguredAuthMethods(AuthenticationBundle _x) {
        this.configuredAuthMethods = _x;
    }

    private HostRef hostRef = new HostRef();

    public HostRef getHostRef() {
        return hostRef;
    }

    public void setHostRef(HostRef _x) {
        this.hostRef = _x;
    }

    private boolean initiatorInactive;

    public boolean getInitiatorInactive() {
        return initiatorInactive;
    }

    public void setInitiatorInactive(boolean _x) {
        this.initiatorInactive = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        // The write order below is the wire order; reordering or inserting a field here without
        // the same change in xdrDecode misaligns every field after it.
        int _base = xdrs.prepareLength();

        initiatorRef.xdrEncode(xdrs);

        nodeName.xdrEncode(xdrs);

        alias.xdrEncode(xdrs);

        label.xdrEncode(xdrs);

        configuredAuthMethods.xdrEncode(xdrs);

        hostRef.xdrEncode(xdrs);

        xdrs.putBoolean(initiatorInactive);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        // Nested decoders advance the position by however much they consume, so each check below
        // sees where the previous field ended.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            initiatorRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            nodeName.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            alias.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            label.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            configuredAuthMethods.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            hostRef.xdrDecode(xdrs);
        }

        // If the record ends right after hostRef, initiatorInactive is not read and keeps the
        // value this object already held, which is false on a new instance.
        if (xdrs.getPosition() < _last) {
            initiatorInactive = xdrs.getBoolean();
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
