/*
 * Holds the state of one fibre channel interface and moves it to and from XDR form. The getters
 * and setters expose each field directly. xdrEncode writes the fields in a fixed order inside a
 * length-framed body, and xdrDecode reads them back in the same order until the framed length is
 * used up. Nested types such as FibreTopologyType, LinkStatus and ChannelPorts encode themselves
 * onto the same stream, so their bytes sit inline between the scalar fields. The field order in
 * the two methods is the wire contract, so any change must be made the same way in both.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Each getter hands back the stored reference and each setter keeps the one it is given. Arrays
 * and nested objects are therefore shared with callers, not copied.
 */
public class FibreInterface
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public FibreInterface()
    {
    }

    /**
     * Makes a shallow copy: arrays such as nodeName and channelPorts, and nested objects such as
     * topology, are the same instances as in original. Mutating one of them through a getter shows
     * up in both objects, and a null original throws NullPointerException on the first read.
     */
    public FibreInterface(FibreInterface original)
    {
        this.channel = original.channel;
        this.loopID = original.loopID;
        this.speed = original.speed;
        this.hardAddress = original.hardAddress;
        this.nodeName = original.nodeName;
        this.portName = original.portName;
        this.portId = original.portId;

        this.topology = original.topology;
        this.part = original.part;
        this.revision = original.revision;
        this.chanMiswire = original.chanMiswire;
        this.esmMiswire = original.esmMiswire;

        this.linkStatus = original.linkStatus;
        this.isDegraded = original.isDegraded;

        this.speedControl = original.speedControl;
        this.maxSpeed = original.maxSpeed;
        this.speedNegError = original.speedNegError;
        this.reserved1 = original.reserved1;
        this.reserved2 = original.reserved2;

        this.ddsChannelState = original.ddsChannelState;
        this.ddsStateReason = original.ddsStateReason;
        this.ddsStateWho = original.ddsStateWho;
        this.isLocal = original.isLocal;
        this.channelPorts = original.channelPorts;

        this.currentInterfaceSpeed = original.currentInterfaceSpeed;
        this.maximumInterfaceSpeed = original.maximumInterfaceSpeed;
        this.interfaceRef = original.interfaceRef;
        this.physicalLocation = original.physicalLocation;
        this.isTrunkCapable = original.isTrunkCapable;
        this.trunkMiswire = original.trunkMiswire;
        this.protectionInformationCapable = original.protectionInformationCapable;
        this.oneWayMaxRate = original.oneWayMaxRate;
        this.bidirectionalMaxRate = original.bidirectionalMaxRate;
    }

    private int channel;
    public int getChannel()
    {
        return channel;
    }
    public void setChannel(int _x)
    {
        this.channel = _x;
    }

    private int loopID;
    public int getLoopID()
    {
        return loopID;
    }
    public void setLoopID(int _x)
    {
        this.loopID = _x;
    }

    private int speed;  // current data rate
    public int getSpeed()
    {
        return speed;
    }
    public void setSpeed(int _x)
    {
        this.speed = _x;
    }

    private int hardAddress;
    public int getHardAddress()
    {
        return hardAddress;
    }
    public void setHardAddress(int _x)
    {
        this.hardAddress = _x;
    }

    private byte[] nodeName;  // This is part of WWN
    public byte[] getNodeName()
    {
        return nodeName;
    }
    public void setNodeName(byte[] _x)
    {
        this.nodeName = _x;
    }

    private byte[] portName;  // This is part of WWN
    public byte[] getPortName()
    {
        return portName;
    }
    public void setPortName(byte[] _x)
    {
        this.portName = _x;
    }

    private byte[] portId;  // This is the loop portId
    public byte[] getPortId()
    {
        return portId;
    }
    public void setPortId(byte[] _x)
    {
        this.portId = _x;
    }

    /**
     * Starts as a fresh instance rather than null because xdrEncode calls straight into it, as it
     * does for every other nested field. Setting any of them to null through its setter makes
     * encoding throw.
     */
    private FibreTopologyType topology = new FibreTopologyType();  // loop, fabric, ptp
    public FibreTopologyType getTopology()
    {
        return topology;
    }
    public void setTopology(FibreTopologyType _x)
    {
        this.topology = _x;
    }

    private String part;  // Part number
    public String getPart()
    {
        return part;
    }
    public void setPart(String _x)
    {
        this.part = _x;
    }

    private int revision;  // Revision info for part
    public int getRevision()
    {
        return revision;
    }
    public void setRevision(int _x)
    {
        this.revision = _x;
    }

    private boolean chanMiswire;  // Flag that there is a miswire
    public boolean getChanMiswire()
    {
        return chanMiswire;
    }
    public void setChanMiswire(boolean _x)
    {
        this.chanMiswire = _x;
    }

    private boolean esmMiswire;  // Flag that there is a miswire
    public boolean getEsmMiswire()
    {
        return esmMiswire;
    }
    public void setEsmMiswire(boolean _x)
    {
        this.esmMiswire = _x;
    }

    private LinkStatus linkStatus = new LinkStatus();
    public LinkStatus getLinkStatus()
    {
        return linkStatus;
    }
    public void setLinkStatus(LinkStatus _x)
    {
        this.linkStatus = _x;
    }

    private boolean isDegraded;
    public boolean getIsDegraded()
    {
        return isDegraded;
    }
    public void setIsDegraded(boolean _x)
    {
        this.isDegraded = _x;
    }

    private SpeedControl speedControl = new SpeedControl();
    public SpeedControl getSpeedControl()
    {
        return speedControl;
    }
    public void setSpeedControl(SpeedControl _x)
    {
        this.speedControl = _x;
    }

    private int maxSpeed;
    public int getMaxSpeed()
    {
        return maxSpeed;
    }
    public void setMaxSpeed(int _x)
    {
        this.maxSpeed = _x;
    }

    private boolean speedNegError;
    public boolean getSpeedNegError()
    {
        return speedNegError;
    }
    public void setSpeedNegError(boolean _x)
    {
        this.speedNegError = _x;
    }

    /**
     * Encoded as exactly 12 bytes, while reserved2 is written with a length prefix and may be any
     * size.
     */
    private byte[] reserved1;
    public byte[] getReserved1()
    {
        return reserved1;
    }
    public void setReserved1(byte[] _x)
    {
        this.reserved1 = _x;
    }

    private byte[] reserved2;
    public byte[] getReserved2()
    {
        return reserved2;
    }
    public void setReserved2(byte[] _x)
    {
        this.reserved2 = _x;
    }

    private int ddsChannelState;
    public int getDdsChannelState()
    {
        return ddsChannelState;
    }
    public void setDdsChannelState(int _x)
    {
        this.ddsChannelState = _x;
    }

    private int ddsStateReason;  // Reason for channel state
    public int getDdsStateReason()
    {
        return ddsStateReason;
    }
    public void setDdsStateReason(int _x)
    {
        this.ddsStateReason = _x;
    }

    private int ddsStateWho;  // Who set the state
    public int getDdsStateWho()
    {
        return ddsStateWho;
    }
    public void setDdsStateWho(int _x)
    {
        this.ddsStateWho = _x;
    }

    private boolean isLocal;
    public boolean getIsLocal()
    {
        return isLocal;
    }
    public void setIsLocal(boolean _x)
    {
        this.isLocal = _x;
    }

    /**
     * May be null, which is encoded the same as an empty array. After a decode that reaches this
     * field it is never null, at worst a zero-length array.
     */
    private ChannelPorts[] channelPorts;
    public ChannelPorts[] getChannelPorts()
    {
        return channelPorts;
    }
    public void setChannelPorts(ChannelPorts[] _x)
    {
        this.channelPorts = _x;
    }

    private InterfaceSpeed currentInterfaceSpeed = new InterfaceSpeed();
    public InterfaceSpeed getCurrentInterfaceSpeed()
    {
        return currentInterfaceSpeed;
    }
    public void setCurrentInterfaceSpeed(InterfaceSpeed _x)
    {
        this.currentInterfaceSpeed = _x;
    }

    private InterfaceSpeed maximumInterfaceSpeed = new InterfaceSpeed();
    public InterfaceSpeed getMaximumInterfaceSpeed()
    {
        return maximumInterfaceSpeed;
    }
    public void setMaximumInterfaceSpeed(InterfaceSpeed _x)
    {
        this.maximumInterfaceSpeed = _x;
    }

    private InterfaceRef interfaceRef = new InterfaceRef();
    public InterfaceRef getInterfaceRef()
    {
        return interfaceRef;
    }
    public void setInterfaceRef(InterfaceRef _x)
    {
        this.interfaceRef = _x;
    }

    private Location physicalLocation = new Location();
    public Location getPhysicalLocation()
    {
        return physicalLocation;
    }
    public void setPhysicalLocation(Location _x)
    {
        this.physicalLocation = _x;
    }

    private boolean isTrunkCapable;
    public boolean getIsTrunkCapable()
    {
        return isTrunkCapable;
    }
    public void setIsTrunkCapable(boolean _x)
    {
        this.isTrunkCapable = _x;
    }

    private boolean trunkMiswire;
    public boolean getTrunkMiswire()
    {
        return trunkMiswire;
    }
    public void setTrunkMiswire(boolean _x)
    {
        this.trunkMiswire = _x;
    }

    private boolean protectionInformationCapable;
    public boolean getProtectionInformationCapable()
    {
        return protectionInformationCapable;
    }
    public void setProtectionInformationCapable(boolean _x)
    {
        this.protectionInformationCapable = _x;
    }

    /**
     * These two are the only 64-bit fields in the record, and they come last in the wire order.
     */
    private long oneWayMaxRate;
    public long getOneWayMaxRate()
    {
        return oneWayMaxRate;
    }
    public void setOneWayMaxRate(long _x)
    {
        this.oneWayMaxRate = _x;
    }

    private long bidirectionalMaxRate;
    public long getBidirectionalMaxRate()
    {
        return bidirectionalMaxRate;
    }
    public void setBidirectionalMaxRate(long _x)
    {
        this.bidirectionalMaxRate = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Opens the length-framed body; the returned marker is handed to setLength at the end.
        // This frame matches the leading length int that xdrDecode reads before any field.
        int _base = xdrs.prepareLength();
        xdrs.putInt(channel);
        xdrs.putInt(loopID);
        xdrs.putInt(speed);
        xdrs.putInt(hardAddress);
        // nodeName and portName are written as fixed 8-byte opaques and portId as a fixed 3-byte
        // one, with no length prefix, so the reader must use the same widths. XDR pads fixed
        // opaque data to a multiple of four, so portId still takes 4 bytes.
        xdrs.putFixedOpaque(nodeName, 8);
        xdrs.putFixedOpaque(portName, 8);
        xdrs.putFixedOpaque(portId, 3);
        // Nested types write their own bytes at this point in the sequence; for topology that is
        // one bare int with no frame of its own.
        topology.xdrEncode(xdrs);
        xdrs.putString(part);
        xdrs.putInt(revision);
        xdrs.putBoolean(chanMiswire);
        xdrs.putBoolean(esmMiswire);
        linkStatus.xdrEncode(xdrs);
        xdrs.putBoolean(isDegraded);
        speedControl.xdrEncode(xdrs);
        xdrs.putInt(maxSpeed);
        xdrs.putBoolean(speedNegError);
        xdrs.putFixedOpaque(reserved1, 12);
        xdrs.putVariableOpaque(reserved2);
        xdrs.putInt(ddsChannelState);
        xdrs.putInt(ddsStateReason);
        xdrs.putInt(ddsStateWho);
        xdrs.putBoolean(isLocal);
        // A null array is sent as count 0, so the receiver cannot tell null from empty. Each
        // element then writes itself in array order, and a null element would throw.
        int _cnt = channelPorts == null ? 0 : channelPorts.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            channelPorts[_i].xdrEncode(xdrs);
        }
        currentInterfaceSpeed.xdrEncode(xdrs);
        maximumInterfaceSpeed.xdrEncode(xdrs);
        interfaceRef.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);
        xdrs.putBoolean(isTrunkCapable);
        xdrs.putBoolean(trunkMiswire);
        xdrs.putBoolean(protectionInformationCapable);
        xdrs.putLong(oneWayMaxRate);
        xdrs.putLong(bidirectionalMaxRate);
        // Closes the frame opened at _base once every field, including the variable-length ones,
        // has been written.
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Reads the body length and turns it into an absolute end position. Example: if the length
        // int reads 16 and the position after it is 100, _last is 116. channel, loopID, speed and
        // hardAddress take four bytes each and bring the position to 116, so every later guard
        // fails and those fields keep their current values.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while bytes remain in the body, so a shorter body from a sender
        // with fewer fields still decodes. The fields it lacks stay as they were: zero or false,
        // null arrays, and fresh nested objects on a new instance.
        if (xdrs.getPosition() < _last)
            channel = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            loopID = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            speed = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            hardAddress = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            nodeName = xdrs.getFixedOpaque(8);
        if (xdrs.getPosition() < _last)
            portName = xdrs.getFixedOpaque(8);
        if (xdrs.getPosition() < _last)
            portId = xdrs.getFixedOpaque(3);
        // Nested types read their own data from the stream here, in exactly the order xdrEncode
        // wrote them.
        if (xdrs.getPosition() < _last)
            topology.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            part = xdrs.getString();
        if (xdrs.getPosition() < _last)
            revision = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            chanMiswire = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            esmMiswire = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            linkStatus.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            isDegraded = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            speedControl.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            maxSpeed = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            speedNegError = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            reserved1 = xdrs.getFixedOpaque(12);
        if (xdrs.getPosition() < _last)
            reserved2 = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last)
            ddsChannelState = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            ddsStateReason = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            ddsStateWho = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            isLocal = xdrs.getBoolean();
        // The whole array sits under one guard, and the element loop does not consult _last, so
        // the count alone decides how many ChannelPorts are read.
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            // Elements are gathered in a list and then copied to an array that replaces any
            // previous channelPorts. A count of zero or less yields an empty array.
            List<ChannelPorts> _list = new ArrayList<ChannelPorts>();
            for (int _i = 0; _i < _cnt; _i++)
            {
                ChannelPorts _elem = new ChannelPorts();
                _elem.xdrDecode(xdrs);
                _list.add(_elem);
            }
            channelPorts = _list.toArray(new ChannelPorts[_list.size()]);
        }
        if (xdrs.getPosition() < _last)
            currentInterfaceSpeed.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            maximumInterfaceSpeed.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            interfaceRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            physicalLocation.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            isTrunkCapable = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            trunkMiswire = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            protectionInformationCapable = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            oneWayMaxRate = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            bidirectionalMaxRate = xdrs.getLong();
        // Skips whatever the body holds beyond the last known field, so extra trailing fields from
        // a sender do not leave the stream misaligned for the next value. When every byte was
        // consumed, this skips zero.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
