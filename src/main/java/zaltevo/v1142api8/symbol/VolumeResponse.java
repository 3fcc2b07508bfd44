/*
 * Pairs a return code with a volume reference and encodes them, return code first, as a
 * length-prefixed XDR record. getRetCode and getReturnCode return the same field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeResponse implements ReturnCodeType, XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public VolumeResponse()
    {
    }
    
    public VolumeResponse( VolumeResponse that )
    {
        this.retCode=that.retCode;
        this.volumeRef=that.volumeRef;
    }
    
    private ReturnCode retCode = new ReturnCode();

    public ReturnCode getRetCode()
    {
        return this.retCode;
    }

    public ReturnCode getReturnCode()
    {
        return this.retCode;
    }
    
    public void setRetCode( ReturnCode _x )
    {
        this.retCode = _x;
    }

    private VolumeRef volumeRef = new VolumeRef();

    public VolumeRef getVolumeRef()
    {
        return this.volumeRef;
    }

    public void setVolumeRef( VolumeRef _x )
    {
        this.volumeRef = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { int _base = xdrs.prepareLength();
        this.retCode.xdrEncode( xdrs );
        this.volumeRef.xdrEncode( xdrs );
        xdrs.setLength(_base); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition()<_last) this.retCode.xdrDecode( xdrs );
        if (xdrs.getPosition()<_last) this.volumeRef.xdrDecode( xdrs );
        xdrs.skip(_last-xdrs.getPosition()); }
}
