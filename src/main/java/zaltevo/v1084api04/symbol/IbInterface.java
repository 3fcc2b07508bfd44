package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbInterface implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IbInterface()
    {
    }

    public IbInterface(IbInterface v)
    {
        interfaceRef = v.interfaceRef;
        channel = v.channel;
        channelPortRef = v.channelPortRef;
        localIdentifier = v.localIdentifier;
        globalIdentifier = v.globalIdentifier;
        linkState = v.linkState;
        portState = v.portState;
        maximumTransmissionUnit = v.maximumTransmissionUnit;
        currentSpeed = v.currentSpeed;
        supportedSpeed = v.supportedSpeed;
        currentLinkWidth = v.currentLinkWidth;
        supportedLinkWidth = v.supportedLinkWidth;
        currentDataVirtualLanes = v.currentDataVirtualLanes;
        maximumDataVirtualLanes = v.maximumDataVirtualLanes;
        physicalLocation = v.physicalLocation;
        protectionInformationCapable = v.protectionInformationCapable;
    }
    private InterfaceRef interfaceRef = new InterfaceRef();
    /**
     * Get:
     * Global reference for this interface.

     */
    public InterfaceRef getInterfaceRef()
    {
        return interfaceRef;
    }
    /**
     * Set:
     * Global reference for this interface.

     */
    public void setInterfaceRef(InterfaceRef interfaceRef)
    {
        this.interfaceRef = interfaceRef;
    }
    private int channel;
    /**
     * Get:
     * Channel that the port is connected to: low = channel 0, high = channel 1.

     */
    public int getChannel()
    {
        return channel;
    }
    /**
     * Set:
     * Channel that the port is connected to: low = channel 0, high = channel 1.

     */
    public void setChannel(int channel)
    {
        this.channel = channel;
    }
    private ChannelPortRef channelPortRef = new ChannelPortRef();
    /**
     * Get:
     * Reference to the port. Either the host port identifier or the drive port identifier.

     */
    public ChannelPortRef getChannelPortRef()
    {
        return channelPortRef;
    }
    /**
     * Set:
     * Reference to the port. Either the host port identifier or the drive port identifier.

     */
    public void setChannelPortRef(ChannelPortRef channelPortRef)
    {
        this.channelPortRef = channelPortRef;
    }
    private IbLocalId localIdentifier = new IbLocalId();
    /**
     * Get:
     * The local identifier for the subnet device port.

     */
    public IbLocalId getLocalIdentifier()
    {
        return localIdentifier;
    }
    /**
     * Set:
     * The local identifier for the subnet device port.

     */
    public void setLocalIdentifier(IbLocalId localIdentifier)
    {
        this.localIdentifier = localIdentifier;
    }
    private IbGlobalId globalIdentifier = new IbGlobalId();
    /**
     * Get:
     * The global identifier for the subnet device port.

     */
    public IbGlobalId getGlobalIdentifier()
    {
        return globalIdentifier;
    }
    /**
     * Set:
     * The global identifier for the subnet device port.

     */
    public void setGlobalIdentifier(IbGlobalId globalIdentifier)
    {
        this.globalIdentifier = globalIdentifier;
    }
    private IbLinkState linkState = new IbLinkState();
    /**
     * Get:
     * The current state of the link for the subnet device port.

     */
    public IbLinkState getLinkState()
    {
        return linkState;
    }
    /**
     * Set:
     * The current state of the link for the subnet device port.

     */
    public void setLinkState(IbLinkState linkState)
    {
        this.linkState = linkState;
    }
    private IbPortState portState = new IbPortState();
    /**
     * Get:
     * The current state of the port for the subnet device port.

     */
    public IbPortState getPortState()
    {
        return portState;
    }
    /**
     * Set:
     * The current state of the port for the subnet device port.

     */
    public void setPortState(IbPortState portState)
    {
        this.portState = portState;
    }
    private int maximumTransmissionUnit;
    /**
     * Get:
     * The maximum transmission unit for the subnet device port.

     */
    public int getMaximumTransmissionUnit()
    {
        return maximumTransmissionUnit;
    }
    /**
     * Set:
     * The maximum transmission unit for the subnet device port.

     */
    public void setMaximumTransmissionUnit(int maximumTransmissionUnit)
    {
        this.maximumTransmissionUnit = maximumTransmissionUnit;
    }
    private InterfaceSpeed currentSpeed = new InterfaceSpeed();
    /**
     * Get:
     * The current link bandwidth for the subnet device port.

     */
    public InterfaceSpeed getCurrentSpeed()
    {
        return currentSpeed;
    }
    /**
     * Set:
     * The current link bandwidth for the subnet device port.

     */
    public void setCurrentSpeed(InterfaceSpeed currentSpeed)
    {
        this.currentSpeed = currentSpeed;
    }
    private InterfaceSpeed[] supportedSpeed;
    /**
     * Get:
     * The data transmission speeds supported by the subnet device port.

     */
    public InterfaceSpeed[] getSupportedSpeed()
    {
        return supportedSpeed;
    }
    /**
     * Set:
     * The data transmission speeds supported by the subnet device port.

     */
    public void setSupportedSpeed(InterfaceSpeed[] supportedSpeed)
    {
        this.supportedSpeed = supportedSpeed;
    }
    private IbLinkWidth currentLinkWidth = new IbLinkWidth();
    /**
     * Get:
     * The current link width for the subnet device port.

     */
    public IbLinkWidth getCurrentLinkWidth()
    {
        return currentLinkWidth;
    }
    /**
     * Set:
     * The current link width for the subnet device port.

     */
    public void setCurrentLinkWidth(IbLinkWidth currentLinkWidth)
    {
        this.currentLinkWidth = currentLinkWidth;
    }
    private IbLinkWidth[] supportedLinkWidth;
    /**
     * Get:
     * The link widths supported by the subnet device port.

     */
    public IbLinkWidth[] getSupportedLinkWidth()
    {
        return supportedLinkWidth;
    }
    /**
     * Set:
     * The link widths supported by the subnet device port.

     */
    public void setSupportedLinkWidth(IbLinkWidth[] supportedLinkWidth)
    {
        this.supportedLinkWidth = supportedLinkWidth;
    }
    private int currentDataVirtualLanes;
    /**
     * Get:
     * The current data virtual lanes for the subnet device port.

     */
    public int getCurrentDataVirtualLanes()
    {
        return currentDataVirtualLanes;
    }
    /**
     * Set:
     * The current data virtual lanes for the subnet device port.

     */
    public void setCurrentDataVirtualLanes(int currentDataVirtualLanes)
    {
        this.currentDataVirtualLanes = currentDataVirtualLanes;
    }
    private int maximumDataVirtualLanes;
    /**
     * Get:
     * The maximum supported data virtual lanes for the subnet device port.

     */
    public int getMaximumDataVirtualLanes()
    {
        return maximumDataVirtualLanes;
    }
    /**
     * Set:
     * The maximum supported data virtual lanes for the subnet device port.

     */
    public void setMaximumDataVirtualLanes(int maximumDataVirtualLanes)
    {
        this.maximumDataVirtualLanes = maximumDataVirtualLanes;
    }
    private Location physicalLocation = new Location();
    /**
     * Get:
     * The physical location.

     */
    public Location getPhysicalLocation()
    {
        return physicalLocation;
    }
    /**
     * Set:
     * The physical location.

     */
    public void setPhysicalLocation(Location physicalLocation)
    {
        this.physicalLocation = physicalLocation;
    }
    private boolean protectionInformationCapable;
    /**
     * Get:
     * Whether the subnet device port is protection information capable.

     */
    public boolean getProtectionInformationCapable()
    {
        return protectionInformationCapable;
    }
    /**
     * Set:
     * Whether the subnet device port is protection information capable.

     */
    public void setProtectionInformationCapable(boolean protectionInformationCapable)
    {
        this.protectionInformationCapable = protectionInformationCapable;
    }
    @Override
    public void xdrEncode(XDROutputStream _os)
        throws RPCError
    {
        int _sizeMark = _os.prepareLength();

        // interfaceRef
        interfaceRef.xdrEncode(_os);
        // channel
        _os.putInt(channel);
        // channelPortRef
        channelPortRef.xdrEncode(_os);
        // localIdentifier
        localIdentifier.xdrEncode(_os);
        // globalIdentifier
        globalIdentifier.xdrEncode(_os);
        // linkState
        linkState.xdrEncode(_os);
        // portState
        portState.xdrEncode(_os);
        // maximumTransmissionUnit
        _os.putInt(maximumTransmissionUnit);
        // currentSpeed
        currentSpeed.xdrEncode(_os);
        {
            int _c = supportedSpeed == null ? 0 : supportedSpeed.length;

            _os.putInt(_c);
            for (int _i = 0; _i < _c; _i++) {
                supportedSpeed[_i].xdrEncode(_os);
            }
        }
        // currentLinkWidth
        currentLinkWidth.xdrEncode(_os);
        {
            int _c = supportedLinkWidth == null ? 0 : supportedLinkWidth.length;

            _os.putInt(_c);
            for (int _i = 0; _i < _c; _i++) {
                supportedLinkWidth[_i].xdrEncode(_os);
            }
        }
        // currentDataVirtualLanes
        _os.putInt(currentDataVirtualLanes);
        // maximumDataVirtualLanes
        _os.putInt(maximumDataVirtualLanes);
        // physicalLocation
        physicalLocation.xdrEncode(_os);
        // protectionInformationCapable
        _os.putBoolean(protectionInformationCapable);

        _os.setLength(_sizeMark);
    }

    @Override
    public void xdrDecode(XDRInputStream _is)
        throws RPCError
    {
        int _size = _is.getInt() + _is.getPosition();

        // interfaceRef
        if (_is.getPosition() < _size)
            interfaceRef.xdrDecode(_is);
        // channel
        if (_is.getPosition() < _size)
            channel = (int) _is.getInt();
        // channelPortRef
        if (_is.getPosition() < _size)
            channelPortRef.xdrDecode(_is);
        // localIdentifier
        if (_is.getPosition() < _size)
            localIdentifier.xdrDecode(_is);
        // globalIdentifier
        if (_is.getPosition() < _size)
            globalIdentifier.xdrDecode(_is);
        // linkState
        if (_is.getPosition() < _size)
            linkState.xdrDecode(_is);
        // portState
        if (_is.getPosition() < _size)
            portState.xdrDecode(_is);
        // maximumTransmissionUnit
        if (_is.getPosition() < _size)
            maximumTransmissionUnit = (int) _is.getInt();
        // currentSpeed
        if (_is.getPosition() < _size)
            currentSpeed.xdrDecode(_is);
        if (_is.getPosition() < _size) {
            int _c = _is.getInt();
            if (_c < 0 || _c > _size - _is.getPosition())
                throw new IllegalStateException("Invalid array count: " + _c);
            supportedSpeed = new InterfaceSpeed[_c];
            for (int _i = 0; _i < _c; _i++) {
                supportedSpeed[_i] = new InterfaceSpeed();
                supportedSpeed[_i].xdrDecode(_is);
            }
        }
        // currentLinkWidth
        if (_is.getPosition() < _size)
            currentLinkWidth.xdrDecode(_is);
        if (_is.getPosition() < _size) {
            int _c = _is.getInt();
            if (_c < 0 || _c > _size - _is.getPosition())
                throw new IllegalStateException("Invalid array count: " + _c);
            supportedLinkWidth = new IbLinkWidth[_c];
            for (int _i = 0; _i < _c; _i++) {
                supportedLinkWidth[_i] = new IbLinkWidth();
                supportedLinkWidth[_i].xdrDecode(_is);
            }
        }
        // currentDataVirtualLanes
        if (_is.getPosition() < _size)
            currentDataVirtualLanes = (int) _is.getInt();
        // maximumDataVirtualLanes
        if (_is.getPosition() < _size)
            maximumDataVirtualLanes = (int) _is.getInt();
        // physicalLocation
        if (_is.getPosition() < _size)
            physicalLocation.xdrDecode(_is);
        // protectionInformationCapable
        if (_is.getPosition() < _size)
            protectionInformationCapable = _is.getBoolean();
        // Skip unknown remainder of struct
        _is.skip(_size - _is.getPosition());

    }
}
