/*
 * Holds the reply to a volume request, a return code and the reference of the volume concerned,
 * encoded as a length-prefixed XDR record with the return code first. Callers that only know
 * ReturnCodeType read the status through getReturnCode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeResponse implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeResponse()
    {
    }
    
    public VolumeResponse(VolumeResponse original)
    {
        retCode = original.retCode;
        volumeRef = original.volumeRef;
    }
    
    private ReturnCode retCode = new ReturnCode();
    
    public ReturnCode getRetCode()
    {
        return retCode;
    }
    
    /**
     * Returns the same field as getRetCode; this is the accessor the ReturnCodeType interface
     * requires.
     */
    @Override
    public ReturnCode getReturnCode()
    {
        return retCode;
    }
    
    public VolumeResponse setRetCode(final ReturnCode _x)
    {
        retCode = _x;
        return this;
    }
    
    private VolumeRef volumeRef = new VolumeRef();
    
    public VolumeRef getVolumeRef()
    {
        return volumeRef;
    }
    
    public VolumeResponse setVolumeRef(final VolumeRef _x)
    {
        volumeRef = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        retCode.xdrEncode(xdrs);
        volumeRef.xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        // Because the return code is read first, a record whose length covers only that field
        // still yields the status and leaves volumeRef at its prior value.
        if (xdrs.getPosition() < _last) { retCode.xdrDecode(xdrs); }
        if (xdrs.getPosition() < _last) { volumeRef.xdrDecode(xdrs); }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
