package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure contains state and configuration information about an Ethernet I/O interface.
 * 
 */

public class EthernetIoInterface implements XDRType, SYMbolAPIConstants {

private static final long serialVersionUID = 1L;

/**
 * Constructor
 */
public EthernetIoInterface() {}



/**
 * Copy constructor
 */
public EthernetIoInterface(EthernetIoInterface original) {
    this.interfaceRef = original.interfaceRef;
    this.physicalLocation = original.physicalLocation;
    this.channel = original.channel;
    this.channelPortRef = original.channelPortRef;
    this.interfaceData = original.interfaceData;
    this.protectionInformationCapable = original.protectionInformationCapable;
    this.oneWayMaxRate = original.oneWayMaxRate;
    this.bidirectionalMaxRate = original.bidirectionalMaxRate;
    
}


/**
 * The ID of this interface.
 */
private InterfaceRef interfaceRef = new InterfaceRef();
public InterfaceRef getInterfaceRef() {
    return interfaceRef;
}
public EthernetIoInterface setInterfaceRef(InterfaceRef _x) {
    interfaceRef = _x;
    return this;
}

/**
 * Physical Location characteristics for this object.
 */
private Location physicalLocation = new Location();
/**
 * Channel for this object.
 */
private int channel;
public Location getPhysicalLocation() {
    return physicalLocation;
}
public EthernetIoInterface setPhysicalLocation(Location _x) {
    physicalLocation = _x;
    return this;
}
public int getChannel() {
    return channel;
}
public EthernetIoInterface setChannel(int _x) {
    channel = _x;
    return this;
}

/**
 * The ID of the port associated with this interface.
 */
private ChannelPortRef channelPortRef = new ChannelPortRef();
public ChannelPortRef getChannelPortRef() {
    return channelPortRef;
}
public EthernetIoInterface setChannelPortRef(ChannelPortRef _x) {
    channelPortRef = _x;
    return this;
}



/**
 * Details about the physical interface.
 */
private PhysicalInterfaceTypeData interfaceData = new PhysicalInterfaceTypeData();
public PhysicalInterfaceTypeData getInterfaceData() {
    return interfaceData;
}
public EthernetIoInterface setInterfaceData(PhysicalInterfaceTypeData _x) {
    interfaceData = _x;
    return this;
}



/**
 * The ProtectionInformationCapable attribute indicates that the Ethernet interface supports protection information in its host interface protocol.
 */
private boolean protectionInformationCapable;
public boolean getProtectionInformationCapable() {
    return protectionInformationCapable;
}
public EthernetIoInterface setProtectionInformationCapable(boolean _x) {
    protectionInformationCapable = _x;
    return this;
}



/**
 * The maximum bandwidth of the workload that can be processed in one-way operations.
 */
private long oneWayMaxRate;
public long getOneWayMaxRate() {
    return oneWayMaxRate;
}
public EthernetIoInterface setOneWayMaxRate(long _x) {
    oneWayMaxRate = _x;
    return this;
}



/**
 * The maximum bandwidth of the workload that can be processed in bidirectional operations.
 */
private long bidirectionalMaxRate;
public long getBidirectionalMaxRate() {
    return bidirectionalMaxRate;
}
public EthernetIoInterface setBidirectionalMaxRate(long _x) {
    bidirectionalMaxRate = _x;
    return this;
}



public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{

int _base = xdrs.prepareLength();


            interfaceRef.xdrEncode(xdrs);
            physicalLocation.xdrEncode(xdrs);
            xdrs.putInt(channel);
            channelPortRef.xdrEncode(xdrs);
            interfaceData.xdrEncode(xdrs);
            xdrs.putBoolean(protectionInformationCapable);
            xdrs.putLong(oneWayMaxRate);
            xdrs.putLong(bidirectionalMaxRate);

xdrs.setLength(_base);

}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{

int _last = xdrs.getInt() + xdrs.getPosition();

            if (xdrs.getPosition() < _last)
            {
                interfaceRef.xdrDecode(xdrs);
            } // end check
            if (xdrs.getPosition() < _last)
            {
                physicalLocation.xdrDecode(xdrs);
            } // end check
            if (xdrs.getPosition() < _last)
            {
                channel = xdrs.getInt();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                channelPortRef.xdrDecode(xdrs);
            } // end check
            if (xdrs.getPosition() < _last)
            {
                interfaceData.xdrDecode(xdrs);
            } // end check
            if (xdrs.getPosition() < _last)
            {
                protectionInformationCapable = xdrs.getBoolean();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                oneWayMaxRate = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                bidirectionalMaxRate = xdrs.getLong();
            } // end check

xdrs.skip(_last - xdrs.getPosition());

}


}
