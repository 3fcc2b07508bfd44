/*
 * Describes a port by status, type and two opaque byte fields, and converts them to and from a
 * length-prefixed XDR body. Encoding writes all four fields in a fixed order. Decoding reads them
 * in that same order but stops at the declared length, so the order must match on both sides.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
This is the SYMbol Port class 
*/
public class Port implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public Port() {
    }


    /**
     * Shallow copy; the byte arrays and nested objects are shared with old, not duplicated.
     */
    public Port(Port old) {
        this.portStatus = old.portStatus;
        this.portType = old.portType;
        this.reserved1 = old.reserved1;
        this.reserved2 = old.reserved2;
    }


    private PortStatus portStatus = new PortStatus();
    public PortStatus getPortStatus(){
        return this.portStatus;
    }
    public void setPortStatus(PortStatus value){
        this.portStatus = value;
    }
                

    private PortType portType = new PortType();
    public PortType getPortType(){
        return this.portType;
    }
    public void setPortType(PortType value){
        this.portType = value;
    }
                

    /**
     * Null until set or decoded; encoding writes it as a fixed opaque with 8 passed as its length.
     */
    private byte[] reserved1;

    public byte[] getReserved1(){
        return this.reserved1;
    }
    public void setReserved1(byte[] value){
        this.reserved1 = value;
    }
                

    private byte[] reserved2;

    public byte[] getReserved2(){
        return this.reserved2;
    }
    public void setReserved2(byte[] value){
        this.reserved2 = value;
    }
            

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError{
        int _base = _xdrs.prepareLength();
        this.portStatus.xdrEncode(_xdrs);
        this.portType.xdrEncode(_xdrs);
        _xdrs.putFixedOpaque(this.reserved1, 8);
        _xdrs.putVariableOpaque(this.reserved2);
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError{
        int _len = _xdrs.getInt();
        int _last = _len + _xdrs.getPosition();
        // Each field is read only while bytes remain in the body, so a shorter body leaves later
        // fields at their prior values. For example, a body holding only status and type keeps
        // reserved1 and reserved2 as they were.
        if (_xdrs.getPosition() < _last)
            this.portStatus.xdrDecode(_xdrs);

        if (_xdrs.getPosition() < _last)
            this.portType.xdrDecode(_xdrs);

        if (_xdrs.getPosition() < _last)
            this.reserved1 = _xdrs.getFixedOpaque(8);

        if (_xdrs.getPosition() < _last)
            this.reserved2 = _xdrs.getVariableOpaque();
        _xdrs.skip(_last - _xdrs.getPosition());
    }    
}
