/*
 * Pairs a ports-reference tag with one of two ComponentRef values and converts them to and from a
 * length-prefixed XDR body. The tag decides which reference, if any, follows it on the wire.
 * hicRef and baseBoardRef both hold objects from construction, but at most one is written at a
 * time.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
This is the SYMbol PortsRefTypeData class 
*/
public class PortsRefTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    

    public PortsRefTypeData() {
    }


    /**
     * Shallow copy; the tag and both ComponentRef objects are shared with old.
     */
    public PortsRefTypeData(PortsRefTypeData old) {
        this.portRefType = old.portRefType;
        this.hicRef = old.hicRef;
        this.baseBoardRef = old.baseBoardRef;
    }


    private PortsRefType portRefType = new PortsRefType();
    public PortsRefType getPortRefType(){
        return this.portRefType;
    }
    public void setPortRefType(PortsRefType value){
        this.portRefType = value;
    }
                

    private ComponentRef hicRef = new ComponentRef();
    public ComponentRef getHicRef(){
        return this.hicRef;
    }
    public void setHicRef(ComponentRef value){
        this.hicRef = value;
    }
                

    private ComponentRef baseBoardRef = new ComponentRef();
    public ComponentRef getBaseBoardRef(){
        return this.baseBoardRef;
    }
    public void setBaseBoardRef(ComponentRef value){
        this.baseBoardRef = value;
    }
            

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError{
        int _base = _xdrs.prepareLength();
        this.portRefType.xdrEncode(_xdrs);

        // Tag 1 writes hicRef and tag 2 writes baseBoardRef; tag 0 or any unlisted value writes
        // the tag alone.
        switch (this.portRefType.getValue()) {
            case PortsRefType.PORTS_REF_TYPE_HIC:
                this.hicRef.xdrEncode(_xdrs);
            break;
            case PortsRefType.PORTS_REF_TYPE_BASE_BOARD:
                this.baseBoardRef.xdrEncode(_xdrs);
            break;
        }
    _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError{
        int _len = _xdrs.getInt();
        int _last = _len + _xdrs.getPosition();
        this.portRefType.xdrDecode(_xdrs);

        // The arm not selected by the tag is not touched, so it keeps whatever it held before this
        // decode.
        switch (this.portRefType.getValue()) {
            case PortsRefType.PORTS_REF_TYPE_HIC:
                this.hicRef.xdrDecode(_xdrs);
            break;
            case PortsRefType.PORTS_REF_TYPE_BASE_BOARD:
                this.baseBoardRef.xdrDecode(_xdrs);
            break;
        }
    // Skipping to _last keeps the stream aligned even when the tag matched no case or the body
    // carries extra bytes.
    _xdrs.skip(_last - _xdrs.getPosition());
    }    
}
