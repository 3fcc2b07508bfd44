/*
 * Identifies a target port by an IscsiName node name and a short portal group tag, carried as one
 * length-framed XDR body, name first, then tag.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiTargetPortId implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IscsiTargetPortId()
    {
    }

    /**
     * targetNodeName is shared with the original, while the primitive tag is copied by value.
     */
    public IscsiTargetPortId(IscsiTargetPortId original)
    {
        targetNodeName = original.targetNodeName;
        targetPortalGroupTag = original.targetPortalGroupTag;
    }
    
    private IscsiName targetNodeName = new IscsiName();
    
    public IscsiName getTargetNodeName()
    {
        return targetNodeName;
    }
    
    public IscsiTargetPortId setTargetNodeName(IscsiName _x)
    {
        targetNodeName = _x;
        return this;
    }
    
    /**
     * As a Java short, the tag holds values from -32768 to 32767.
     */
    private short targetPortalGroupTag;
    
    public short getTargetPortalGroupTag()
    {
        return targetPortalGroupTag;
    }
    
    public IscsiTargetPortId setTargetPortalGroupTag(short _x)
    {
        targetPortalGroupTag = _x;
        return this;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        targetNodeName.xdrEncode(xdrs);
        // putShort here and getShort in xdrDecode must stay paired so both sides agree on how the
        // tag is encoded.
        xdrs.putShort(targetPortalGroupTag);
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            targetNodeName.xdrDecode(xdrs);
        }            
        // If the body ends after the name, the tag keeps its current value, 0 on a new instance.
        if (xdrs.getPosition() < _last)
        {
            targetPortalGroupTag = xdrs.getShort();
        }            
        
        // Skips any bytes after the tag so the stream stops at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
