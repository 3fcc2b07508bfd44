/*
 * Holds a drive-type tag together with SATA attribute data and converts them to and from a
 * length-prefixed XDR body. Encoding writes the tag and then only the data the tag selects.
 * Decoding reads the tag first and lets its value pick which field to fill, so the tag must come
 * first on the wire.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
This is the SYMbol PhysicalDriveTypeData class 
*/
public class PhysicalDriveTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    

    public PhysicalDriveTypeData() {
    }


    /**
     * Copies references only, so the copy shares its tag and attribute objects with old; a change
     * made through a getter on one shows in the other.
     */
    public PhysicalDriveTypeData(PhysicalDriveTypeData old) {
        this.phyDriveType = old.phyDriveType;
        this.sataDriveAttributes = old.sataDriveAttributes;
    }


    private PhysicalDriveType phyDriveType = new PhysicalDriveType();
    public PhysicalDriveType getPhyDriveType(){
        return this.phyDriveType;
    }
    public void setPhyDriveType(PhysicalDriveType value){
        this.phyDriveType = value;
    }
                

    private SataDriveAttributes sataDriveAttributes = new SataDriveAttributes();
    public SataDriveAttributes getSataDriveAttributes(){
        return this.sataDriveAttributes;
    }
    public void setSataDriveAttributes(SataDriveAttributes value){
        this.sataDriveAttributes = value;
    }
            

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError{
        int _base = _xdrs.prepareLength();
        this.phyDriveType.xdrEncode(_xdrs);

        // Only tag value 3 is followed by sataDriveAttributes; any other value writes the tag
        // alone.
        switch (this.phyDriveType.getValue()) {
            // SATA drive
            case 3:
                this.sataDriveAttributes.xdrEncode(_xdrs);
            break;
        }
    _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError{
        int _len = _xdrs.getInt();
        int _last = _len + _xdrs.getPosition();
        this.phyDriveType.xdrDecode(_xdrs);

        switch (this.phyDriveType.getValue()) {
            // SATA drive
            case 3:
                this.sataDriveAttributes.xdrDecode(_xdrs);
            break;
        }
    // Skips whatever is left of the declared length, so an unmatched tag or trailing bytes still
    // leave the stream at the next item.
    _xdrs.skip(_last - _xdrs.getPosition());
    }    
}
