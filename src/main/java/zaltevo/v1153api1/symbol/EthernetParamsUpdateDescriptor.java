/*
 * Carries the settings for updating one controller Ethernet port: a controller reference, an
 * interface name, a channel, and three address values held as ints. Setters return this, so calls
 * can be chained. xdrEncode writes the fields in a fixed order inside a length-prefixed body, and
 * xdrDecode reads them back in that same order, stopping at the body's end. Reordering the fields
 * in one method and not the other breaks round-tripping.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure is used to as the descriptor for request_EthernetPortConfigUpdate.
 * 
 */

public class EthernetParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {

private static final long serialVersionUID = 1L;

/**
 * Constructor
 */
public EthernetParamsUpdateDescriptor() {}



/**
 * Copy constructor
 */
public EthernetParamsUpdateDescriptor(EthernetParamsUpdateDescriptor original) {
    // The copy shares the same ControllerRef object as the original, so a change made through one
    // descriptor's reference shows in the other.
    this.controllerRef = original.controllerRef;
    this.interfaceName = original.interfaceName;
    this.channel = original.channel;
    this.ip = original.ip;
    this.gatewayIp = original.gatewayIp;
    this.subnetMask = original.subnetMask;
    
}


/**
 * Controller Reference ID.
 */
private ControllerRef controllerRef = new ControllerRef();
public ControllerRef getControllerRef() {
    return controllerRef;
}
public EthernetParamsUpdateDescriptor setControllerRef(ControllerRef _x) {
    controllerRef = _x;
    return this;
}

/**
 * Interface of the Ethernet port.
 */
private String interfaceName;
public String getInterfaceName() {
    return interfaceName;
}
public EthernetParamsUpdateDescriptor setInterfaceName(String _x) {
    interfaceName = _x;
    return this;
}


/**
 * Channel of the Ethernet port.
 */
private int channel;
public int getChannel() {
    return channel;
}
public EthernetParamsUpdateDescriptor setChannel(int _x) {
    channel = _x;
    return this;
}

/**
 * IP (internet protocol) address, i.e. 192.168.1.0.  Set to zero (0) to enable DHCP.
 */
private int ip;
public int getIp() {
    return ip;
}
public EthernetParamsUpdateDescriptor setIp(int _x) {
    ip = _x;
    return this;
}

/**
 * IP address of gateway router, i.e. 192.168.1.1.
 */
private int gatewayIp;
public int getGatewayIp() {
    return gatewayIp;
}
public EthernetParamsUpdateDescriptor setGatewayIp(int _x) {
    gatewayIp = _x;
    return this;
}

/**
 * Subnet mask for the network, i.e. 255.255.255.0.
 */
private int subnetMask;
public int getSubnetMask() {
    return subnetMask;
}
public EthernetParamsUpdateDescriptor setSubnetMask(int _x) {
    subnetMask = _x;
    return this;
}





public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{

// The returned marker is passed to setLength once the fields are written, so the length slot is
// filled in after the body size is known.
int _base = xdrs.prepareLength();


            controllerRef.xdrEncode(xdrs);
            xdrs.putString(interfaceName);
            xdrs.putInt(channel);
            xdrs.putInt(ip);
            xdrs.putInt(gatewayIp);
            xdrs.putInt(subnetMask);

xdrs.setLength(_base);

}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{

// The body ends at the length prefix plus the position just after reading it. Each field below is
// read only while the stream is before that end, so a shorter body leaves the trailing fields at
// their prior values.
int _last = xdrs.getInt() + xdrs.getPosition();

            if (xdrs.getPosition() < _last)
            {
                controllerRef.xdrDecode(xdrs);
            } // end check
            if (xdrs.getPosition() < _last)
            {
                interfaceName = xdrs.getString();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                channel = xdrs.getInt();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                ip = xdrs.getInt();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                gatewayIp = xdrs.getInt();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                subnetMask = xdrs.getInt();
            } // end check

// Skips any bytes past the known fields, so a longer body still leaves the stream at the next
// item. With a body of exactly the expected length, this skips zero bytes.
xdrs.skip(_last - xdrs.getPosition());

}


}
