package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Information supplied to change the properties of an Ethernet interface:
 * the interface to change and the new
 * <tt>settings(EthernetInterfaceChangeableProperties)</tt>.
 */

public 
class EthernetInterfacePropertiesUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Constructs an instance capable of unmarshalling data
     * received over an XDR input stream.
     */
    public EthernetInterfacePropertiesUpdateDescriptor() {}
    
    /**
     * Constructs an instance having the same
     * values as <tt>that</tt> instance.
     * <p>
     * Operation: <br>
     * <em>this.instanceData.values = that.instanceData.values</em>.
     */
    public EthernetInterfacePropertiesUpdateDescriptor(EthernetInterfacePropertiesUpdateDescriptor that) {
        this.ethernetInterface    = that.ethernetInterface;
        this.settings             = that.settings;
    }

    private InterfaceRef ethernetInterface = new InterfaceRef();

    /**
     * gets the parameter value {@link #ethernetInterface}
     */
    public InterfaceRef getEthernetInterface() {
        return ethernetInterface;
    }

    /**
     * sets the parameter value {@link #ethernetInterface}
     */
    public void setEthernetInterface(InterfaceRef _x) {
        ethernetInterface = _x;
    }

    private EthernetInterfaceChangeableProperties settings = new EthernetInterfaceChangeableProperties();

    /**
     * gets the parameter value {@link #settings}
     */
    public EthernetInterfaceChangeableProperties getSettings() {
        return settings;
    }

    /**
     * sets the parameter value {@link #settings}
     */
    public void setSettings(EthernetInterfaceChangeableProperties _x) {
        settings = _x;
    }

    /** writes this object to an XDR stream.
     * @param xdrs the XDR stream to which this object should be written
     * @throws RPCError any unusual RPC event
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        ethernetInterface.xdrEncode(xdrs);
        settings.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /** reads this object from an XDR stream.
     * @param xdrs the XDR stream from which this object should be read
     * @throws RPCError any unusual RPC event
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            ethernetInterface.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            settings.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
