/*
 * Holds an IOInterfaceType tag and two attribute objects, of which at most one travels on the
 * wire. Value 2 selects fibreEsmAttributes, value 4 selects sasEsmAttributes, and any other value
 * sends only the tag. Both directions wrap this in a length-prefixed record whose leftover bytes
 * are skipped on read.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EsmInterfaceAttributes implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public EsmInterfaceAttributes()
    {
    }

    public EsmInterfaceAttributes(EsmInterfaceAttributes original)
    {
        ioInterfaceType = original.ioInterfaceType;
        fibreEsmAttributes = original.fibreEsmAttributes;
        sasEsmAttributes = original.sasEsmAttributes;
    }


    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    public IOInterfaceType getIoInterfaceType() { return ioInterfaceType; }
    public void setIoInterfaceType(IOInterfaceType _x) { ioInterfaceType = _x; }

    private FibreEsmAttributes fibreEsmAttributes = new FibreEsmAttributes();
    public FibreEsmAttributes getFibreEsmAttributes() { return fibreEsmAttributes; }
    public void setFibreEsmAttributes(FibreEsmAttributes _x) { fibreEsmAttributes = _x; }

    private SasEsmAttributes sasEsmAttributes = new SasEsmAttributes();
    public SasEsmAttributes getSasEsmAttributes() { return sasEsmAttributes; }
    public void setSasEsmAttributes(SasEsmAttributes _x) { sasEsmAttributes = _x; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        ioInterfaceType.xdrEncode(xdrs);
        // The attribute object that does not match the tag is never written, so setting both is
        // allowed but only one reaches the peer. A tag of 3, for example, writes the tag alone.
        switch(ioInterfaceType.getValue())
        {
        case 2:
            fibreEsmAttributes.xdrEncode(xdrs);
            break;
        case 4:
            sasEsmAttributes.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt();
        _last += xdrs.getPosition();
        ioInterfaceType.xdrDecode(xdrs);
        // Only the attribute object named by the tag is refilled; the other keeps its previous
        // contents. Callers should therefore read the one that matches getIoInterfaceType.
        switch(ioInterfaceType.getValue())
        {
        case 2:
            fibreEsmAttributes.xdrDecode(xdrs);
            break;
        case 4:
            sasEsmAttributes.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
