/*
 * Holds one channel port's reference, parent, port and channel numbers, channel type, physical
 * location and trunk flag, and moves them to and from an XDR stream. xdrEncode writes the fields
 * in declaration order inside a length-prefixed body. xdrDecode reads them back in the same order
 * and stops at the body's end. Nested values are mutable objects created with the instance, and
 * decoding fills those existing objects in place rather than replacing them.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelPort implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public ChannelPort() {
    }

    
    /**
     * Copies field references, not the nested objects, so the copy and the original share portRef,
     * portParent, channelType and physicalLocation. A setter call or xdrDecode on one of those
     * shared objects shows through both.
     */
    public ChannelPort(ChannelPort original) {
        this.portRef = original.portRef;
        this.portParent = original.portParent;
        this.portNumber = original.portNumber;
        this.channel = original.channel;
        this.channelType = original.channelType;
        this.physicalLocation = original.physicalLocation;
        this.isTrunkActive = original.isTrunkActive;
        
    }
    
    private ChannelPortRef portRef = new ChannelPortRef();
    
    public ChannelPortRef getPortRef() {
        return this.portRef;
    }
    
    public void setPortRef(ChannelPortRef _x) {
        this.portRef = _x;
    }
    
    private ChannelPortParent portParent = new ChannelPortParent();
    
    private int portNumber;
    
    private int channel;
    
    public ChannelPortParent getPortParent() {
        return this.portParent;
    }
    
    public void setPortParent(ChannelPortParent _x) {
        this.portParent = _x;
    }
    
    public int getPortNumber() {
        return this.portNumber;
    }
    
    public void setPortNumber(int _x) {
        this.portNumber = _x;
    }
    
    public int getChannel() {
        return this.channel;
    }
    
    public void setChannel(int _x) {
        this.channel = _x;
    }
    
    private ChannelType channelType = new ChannelType();
    
    public ChannelType getChannelType() {
        return this.channelType;
    }
    
    public void setChannelType(ChannelType _x) {
        this.channelType = _x;
    }
    
    private Location physicalLocation = new Location();
    
    public Location getPhysicalLocation() {
        return this.physicalLocation;
    }
    
    public void setPhysicalLocation(Location _x) {
        this.physicalLocation = _x;
    }
    
    private boolean isTrunkActive;
    
    public boolean getIsTrunkActive() {
        return this.isTrunkActive;
    }
    
    public void setIsTrunkActive(boolean _x) {
        this.isTrunkActive = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        // prepareLength returns a marker for the length word, and setLength fills it once every
        // field is written, giving the byte count that xdrDecode reads back. The field order here
        // must match xdrDecode exactly.
        int _base = xdrs.prepareLength();
        this.portRef.xdrEncode(xdrs);
        this.portParent.xdrEncode(xdrs);
        xdrs.putInt(this.portNumber);
        xdrs.putInt(this.channel);
        this.channelType.xdrEncode(xdrs);
        this.physicalLocation.xdrEncode(xdrs);
        xdrs.putBoolean(this.isTrunkActive);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        // _last is the body's end: the length word counts the bytes after itself, so it is added
        // to the position just past it. Each guarded read lets a shorter body leave trailing
        // fields at their current values. For example, a body that ends after channel leaves
        // channelType, physicalLocation and isTrunkActive untouched.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last) {
            this.portRef.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            this.portParent.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            this.portNumber = xdrs.getInt();
        }
        if(xdrs.getPosition() < _last) {
            this.channel = xdrs.getInt();
        }
        if(xdrs.getPosition() < _last) {
            this.channelType.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            this.physicalLocation.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            this.isTrunkActive = xdrs.getBoolean();
        }
        // Skips any bytes left in the body, such as fields this class does not read, so the stream
        // ends at _last for whatever follows.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
