/*
 * Holds an entity id as raw bytes inside a length-framed record, so a reader finds the record end
 * even if the opaque block is absent or followed by extra data.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SamlServiceEntityId
    implements XDRType, SYMbolAPIConstants
{
    public SamlServiceEntityId() {
    }
    public SamlServiceEntityId(final SamlServiceEntityId original) {
        entityId = original.entityId;
    }
    public byte[] getEntityId() {
        return entityId;
    }
    public void setEntityId(final byte[] _x) {
        entityId = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putVariableOpaque(entityId);
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            // Read only when the record has bytes after the length word; an empty record leaves
            // entityId as it was, which is null for a fresh object.
            entityId = xdrs.getVariableOpaque();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
    private static final long serialVersionUID = 1L;
    private byte[] entityId;
}
