package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public 
class EthernetParamsUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Constructs an instance capable of unmarshalling data
     * received over an XDR input stream.
     */
    public EthernetParamsUpdateDescriptor() {}
    
    /**
     * Constructs an instance having the same
     * values as <tt>that</tt> instance.
     * <p>
     * Operation: <br>
     * <em>this.instanceData.values = that.instanceData.values</em>.
     */
    public EthernetParamsUpdateDescriptor(EthernetParamsUpdateDescriptor that) {
        this.controllerRef                = that.controllerRef;
        this.interfaceName                = that.interfaceName;
        this.channel                      = that.channel;
        this.ip                           = that.ip;
        this.gatewayIp                    = that.gatewayIp;
        this.subnetMask                   = that.subnetMask;
    }

    private ControllerRef controllerRef = new ControllerRef();
    private String interfaceName;
    private int channel;
    private int ip;
    private int gatewayIp;
    private int subnetMask;

    public ControllerRef getControllerRef() {
        return controllerRef;
    }

    public void setControllerRef(ControllerRef _x) {
        controllerRef = _x;
    }


    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String _x) {
        interfaceName = _x;
    }


    public int getChannel() {
        return channel;
    }

    public void setChannel(int _x) {
        channel = _x;
    }


    public int getIp() {
        return ip;
    }

    public void setIp(int _x) {
        ip = _x;
    }


    public int getGatewayIp() {
        return gatewayIp;
    }

    public void setGatewayIp(int _x) {
        gatewayIp = _x;
    }


    public int getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(int _x) {
        subnetMask = _x;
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
        controllerRef.xdrEncode(xdrs);
        xdrs.putString(interfaceName);
        xdrs.putInt(channel);
        xdrs.putInt(ip);
        xdrs.putInt(gatewayIp);
        xdrs.putInt(subnetMask);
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
            controllerRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            interfaceName = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            channel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            ip = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            gatewayIp = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            subnetMask = xdrs.getInt();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
