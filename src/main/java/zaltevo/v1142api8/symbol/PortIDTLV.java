/*
 * Carries a port identifier as a subtype tag plus a variable-length byte array, and converts both
 * to and from a length-prefixed XDR body. The subtype is written first and the identifier bytes
 * second, with 255 passed as the bound on the identifier. xdrDecode reads them back in the same
 * order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
This is the SYMbol PortIDTLV class 
*/
public class PortIDTLV implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public PortIDTLV() {
    }


    public PortIDTLV(PortIDTLV old) {
        this.subtype = old.subtype;
        this.portID = old.portID;
    }


    private EnhEthPortIDSubtype subtype = new EnhEthPortIDSubtype();
    public EnhEthPortIDSubtype getSubtype(){
        return this.subtype;
    }
    public void setSubtype(EnhEthPortIDSubtype value){
        this.subtype = value;
    }
                

    /**
     * Null until set or decoded; the copy constructor shares this array rather than copying it.
     */
    private byte[] portID;

    public byte[] getPortID(){
        return this.portID;
    }
    public void setPortID(byte[] value){
        this.portID = value;
    }
            

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError{
        int _base = _xdrs.prepareLength();
        this.subtype.xdrEncode(_xdrs);
        _xdrs.putVariableOpaque(this.portID, 255);
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError{
        int _len = _xdrs.getInt();
        int _last = _len + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last)
            this.subtype.xdrDecode(_xdrs);

        // Read only if the subtype left bytes in the body; otherwise portID keeps its earlier
        // value, which is null on a new object.
        if (_xdrs.getPosition() < _last)
            this.portID = _xdrs.getVariableOpaque(255);
        _xdrs.skip(_last - _xdrs.getPosition());
    }    
}
