/*
 * Holds component-type data followed by two reserved byte fields, and encodes them in that order
 * inside a length-prefixed XDR block. Decoding reads the fields in the same order, stops at the
 * first one for which the block has no bytes left, then moves the stream to the block end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//typedef struct {
//    ComponentTypeData componentData;    /* Component specific data based on the component type. */
//    opaque reserved1[12];
//    opaque reserved2<>;
//  } Component;
public class Component implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public Component() { }
    
    public Component(Component _p)
    {
        // Copies references, so both objects share componentData and the reserved arrays.
        this.componentData = _p.componentData;
        this.reserved1 = _p.reserved1;
        this.reserved2 = _p.reserved2;
    }
    
    // Field componentData
    private ComponentTypeData componentData = new ComponentTypeData();
    
    public ComponentTypeData getComponentData() { return this.componentData; }
    
    public Component setComponentData(ComponentTypeData _x) { this.componentData = _x; return this; }
    
    // Field reserved1
    private byte[] reserved1;
    
    public byte[] getReserved1() { return this.reserved1; }
    
    public Component setReserved1(byte[] _x) { this.reserved1 = _x; return this; }
    
    // Field reserved2
    private byte[] reserved2;
    
    public byte[] getReserved2() { return this.reserved2; }
    
    public Component setReserved2(byte[] _x) { this.reserved2 = _x; return this; }
    
    public void xdrEncode(XDROutputStream _xdrs)
	    throws RPCError
    {
        int _base = _xdrs.prepareLength();
        
        componentData.xdrEncode(_xdrs);
        // reserved1 is fixed at twelve bytes, while reserved2 carries its own length and is given
        // no size limit here.
        _xdrs.putFixedOpaque(reserved1, 12);
        _xdrs.putVariableOpaque(reserved2);
        
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs)
	    throws RPCError
    {
        final int _last =  _xdrs.getInt() + _xdrs.getPosition();
        
        // A block that ends early leaves the remaining fields unchanged, so componentData keeps
        // the instance it already held.
        if(_xdrs.getPosition() < _last)
            componentData.xdrDecode(_xdrs);
        if(_xdrs.getPosition() < _last)
            reserved1 =  _xdrs.getFixedOpaque(12);
        if(_xdrs.getPosition() < _last)
            reserved2 =  _xdrs.getVariableOpaque();
        
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}
