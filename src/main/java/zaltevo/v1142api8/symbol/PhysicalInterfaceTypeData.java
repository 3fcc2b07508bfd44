/*
 * Pairs an interface type tag with Ethernet or InfiniBand data and converts them to and from a
 * length-prefixed XDR body. Only the arm matching the tag is written or read. The other field
 * keeps whatever object it already holds, and both fields start out holding objects, so neither is
 * null unless a setter stores null.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
This is the SYMbol PhysicalInterfaceTypeData class 
*/
public class PhysicalInterfaceTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    

    public PhysicalInterfaceTypeData() {
    }


    /**
     * Shallow copy: the new object shares the same type, ethernetData and infinibandData objects
     * as old.
     */
    public PhysicalInterfaceTypeData(PhysicalInterfaceTypeData old) {
        this.type = old.type;
        this.ethernetData = old.ethernetData;
        this.infinibandData = old.infinibandData;
    }


    private PhysicalInterfaceType type = new PhysicalInterfaceType();
    public PhysicalInterfaceType getType(){
        return this.type;
    }
    public void setType(PhysicalInterfaceType value){
        this.type = value;
    }
                

    private EthernetInterfaceData ethernetData = new EthernetInterfaceData();
    public EthernetInterfaceData getEthernetData(){
        return this.ethernetData;
    }
    public void setEthernetData(EthernetInterfaceData value){
        this.ethernetData = value;
    }
                

    private InfinibandInterfaceData infinibandData = new InfinibandInterfaceData();
    public InfinibandInterfaceData getInfinibandData(){
        return this.infinibandData;
    }
    public void setInfinibandData(InfinibandInterfaceData value){
        this.infinibandData = value;
    }
            

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError{
        int _base = _xdrs.prepareLength();
        this.type.xdrEncode(_xdrs);

        // Type 1 writes the tag and then ethernetData, and type 2 writes infinibandData;
        // PHYSICAL_INTERFACE_UNKNOWN or any other value writes the tag alone.
        switch (this.type.getValue()) {
            case PhysicalInterfaceType.PHYSICAL_INTERFACE_ETHERNET:
                this.ethernetData.xdrEncode(_xdrs);
            break;
            case PhysicalInterfaceType.PHYSICAL_INTERFACE_INFINIBAND:
                this.infinibandData.xdrEncode(_xdrs);
            break;
        }
    _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError{
        // The length word counts the bytes of the body that follows, so _last marks where this
        // item ends whatever the tag says.
        int _len = _xdrs.getInt();
        int _last = _len + _xdrs.getPosition();
        this.type.xdrDecode(_xdrs);

        switch (this.type.getValue()) {
            case PhysicalInterfaceType.PHYSICAL_INTERFACE_ETHERNET:
                this.ethernetData.xdrDecode(_xdrs);
            break;
            case PhysicalInterfaceType.PHYSICAL_INTERFACE_INFINIBAND:
                this.infinibandData.xdrDecode(_xdrs);
            break;
        }
    // Skips the rest of the body, covering a tag with no matching case as well as trailing bytes
    // this class does not read.
    _xdrs.skip(_last - _xdrs.getPosition());
    }    
}
