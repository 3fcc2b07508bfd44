/*
 * Encodes an I/O interface type followed by the attribute block that matches it:
 * FibreEsmAttributes for type value 2, SasEsmAttributes for value 4, and nothing for any other
 * value. Both attribute objects always exist, but only the selected one travels, so the type must
 * agree with the block the caller filled in.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EsmInterfaceAttributes implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    public EsmInterfaceAttributes() { }
    /**
     * The copy shares all three nested objects with the original.
     */
    public EsmInterfaceAttributes(EsmInterfaceAttributes original) {
        this.ioInterfaceType = original.ioInterfaceType;
        this.fibreEsmAttributes = original.fibreEsmAttributes;
        this.sasEsmAttributes = original.sasEsmAttributes;
    }
    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    public IOInterfaceType getIoInterfaceType() { return this.ioInterfaceType; }
    public EsmInterfaceAttributes setIoInterfaceType(IOInterfaceType _x) { this.ioInterfaceType = _x; return this; }
    private FibreEsmAttributes fibreEsmAttributes = new FibreEsmAttributes();
    public FibreEsmAttributes getFibreEsmAttributes() { return this.fibreEsmAttributes; }
    public EsmInterfaceAttributes setFibreEsmAttributes(FibreEsmAttributes _x) { this.fibreEsmAttributes = _x; return this; }
    private SasEsmAttributes sasEsmAttributes = new SasEsmAttributes();
    public SasEsmAttributes getSasEsmAttributes() { return this.sasEsmAttributes; }
    public EsmInterfaceAttributes setSasEsmAttributes(SasEsmAttributes _x) { this.sasEsmAttributes = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        ioInterfaceType.xdrEncode(xdrs);
        // For example, a type value of 4 writes the type and then the SAS block; the fibre block
        // is not sent even if populated.
        switch(ioInterfaceType.getValue()) {
        case 2: {
            this.fibreEsmAttributes.xdrEncode(xdrs);
        } break;
        case 4: {
            this.sasEsmAttributes.xdrEncode(xdrs);
        } break;
        default: break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        ioInterfaceType.xdrDecode(xdrs);
        // The type is decoded first because its value picks which block follows; the block not
        // chosen keeps its prior contents.
        switch(ioInterfaceType.getValue()) {
        case 2: {
            this.fibreEsmAttributes.xdrDecode(xdrs);
        } break;
        case 4: {
            this.sasEsmAttributes.xdrDecode(xdrs);
        } break;
        default: break;
        }
        // Skipping to the end offset keeps alignment when the body holds bytes that no case above
        // reads.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
