/*
 * Identifies a target port by its node name and a short portal group tag, encoded as a
 * length-prefixed XDR record with the name first. Decoding reads each field only while inside the
 * record and then skips leftovers. A record holding only the name therefore leaves the tag at its
 * current value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IscsiTargetPortId implements XDRType, SYMbolAPIConstants {
    public IscsiTargetPortId() {}

    public IscsiTargetPortId(IscsiTargetPortId source) {
        this.targetNodeName = source.targetNodeName;
        this.targetPortalGroupTag = source.targetPortalGroupTag;
    }

    private IscsiName targetNodeName = new IscsiName();
    /**
     * Defaults to 0 until set or decoded.
     */
    private short targetPortalGroupTag;

    public IscsiName getTargetNodeName() {
        return targetNodeName;
    }

    public void setTargetNodeName(IscsiName targetNodeName) {
        this.targetNodeName = targetNodeName;
    }

    public short getTargetPortalGroupTag() {
        return targetPortalGroupTag;
    }

    public void setTargetPortalGroupTag(short targetPortalGroupTag) {
        this.targetPortalGroupTag = targetPortalGroupTag;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _base = _xdrs.prepareLength();
        targetNodeName.xdrEncode(_xdrs);
        _xdrs.putShort(targetPortalGroupTag);
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // The record end is the length plus the position after it; the tag is read only if the
        // name left room before that end.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            targetNodeName.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            targetPortalGroupTag = _xdrs.getShort();
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }

    private static final long serialVersionUID = 1L;
}
