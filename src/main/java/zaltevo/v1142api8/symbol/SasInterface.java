package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * SasInterface provides the data for a SAS interface to or from a
 * controller.
 *
 */
public class SasInterface implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Create a new SasInterface instance.
     */
    public SasInterface() {
    }

    /**
     * Create a new SasInterface instance, initialized from another instance.
     */
    public SasInterface(SasInterface original) {
        channel = original.channel;
        currentInterfaceSpeed = original.currentInterfaceSpeed;
        maximumInterfaceSpeed = original.maximumInterfaceSpeed;
        part = original.part;
        revision = original.revision;
        isDegraded = original.isDegraded;
        iocPort = original.iocPort;
        interfaceRef = original.interfaceRef;
        physicalLocation = original.physicalLocation;
        protectionInformationCapable = original.protectionInformationCapable;
        oneWayMaxRate = original.oneWayMaxRate;
        bidirectionalMaxRate = original.bidirectionalMaxRate;
    }

    /**
     * The logical channel within the physical interface.
     * <p>
     * Each physical host card interface may host multiple logical channels
     * that have the full communication attributes.  This attribute
     * identifies the channel within the physical host card interface to
     * which this instance of the host card interface relates.
     *
     * The value is 1 based.
     */
    private int channel;
    public int getChannel() {
        return channel;
    }
    public void setChannel(int _x) {
        channel = _x;
    }

    /**
     * The current interface speed the interface is running at.
     * <p>
     * Note this may change as a result of degradation.
     */
    private InterfaceSpeed currentInterfaceSpeed = new InterfaceSpeed();
    public InterfaceSpeed getCurrentInterfaceSpeed() {
        return currentInterfaceSpeed;
    }
    public void setCurrentInterfaceSpeed(InterfaceSpeed _x) {
        currentInterfaceSpeed = _x;
    }

    /**
     * The maximum speed that this interface can run at.
     */
    private InterfaceSpeed maximumInterfaceSpeed = new InterfaceSpeed();
    public InterfaceSpeed getMaximumInterfaceSpeed() {
        return maximumInterfaceSpeed;
    }
    public void setMaximumInterfaceSpeed(InterfaceSpeed _x) {
        maximumInterfaceSpeed = _x;
    }

    /**
     * The identifier for the part.
     * <p>
     * The part number will frequently be cross-referenced with documented
     * speeds and other data and so is important to obtain.
     *
     * The length of this string depends on the underlying platform,
     * so the attribute is null terminated to allow the value to fit within
     * the XDR declared maximum, if the length of the string is equal to
     * this value there may be further characters held by the platform
     * to consume.
     */
    private String part;
    public String getPart() {
        return part;
    }
    public void setPart(String _x) {
        part = _x;
    }

    /**
     * The revision of the part.
     * <p>
     * The part revision is potentially important to cross-reference attributes of the
     * part that are specific to the revision of the part.  The data is obtained from
     * the part itself so this should always be available.  When valid the high byte
     * of the revision denotes the major revision and the low byte denotes the minor
     * revision, 0x0102 means revision 1.2.
     */
    private int revision;
    public int getRevision() {
        return revision;
    }
    public void setRevision(int _x) {
        revision = _x;
    }

    /**
     * Is this interface degraded?
     * <p>
     * this flag indicates if the interface is operating in a degraded capacity
     * where the current speed is lower than the maximum.  This indication allows
     * the calling client to determine degradation without needing to compare speed
     * attributes.
     */
    private boolean isDegraded;
    public boolean getIsDegraded() {
        return isDegraded;
    }
    public void setIsDegraded(boolean _x) {
        isDegraded = _x;
    }

    /**
     * Link to the IoCPort that the SAS interface is attached to.
     */
    private SasPort iocPort = new SasPort();
    public SasPort getIocPort() {
        return iocPort;
    }
    public void setIocPort(SasPort _x) {
        iocPort = _x;
    }

    /**
     * The IoCRef for this interface that the host card interface
     * is attached to.
     */
    private InterfaceRef interfaceRef = new InterfaceRef();
    public InterfaceRef getInterfaceRef() {
        return interfaceRef;
    }
    public void setInterfaceRef(InterfaceRef _x) {
        interfaceRef = _x;
    }

    /**
     * The physical location of the PHY for this IoCPort.
     * <p>
     * For IoCPorts that are on replaceable components this value specifies the
     * location of the component that the IoCPort is located upon.
     *
     * This is used to support root cause determination, that is in the case there
     * is a wiring problem it is important to determine the correct component
     * to replace and this value is key to determining that component.
     *
     * There is no known case where a component replacement action will allow
     * communications using the SasPort to recover, but depending on the failure
     * state of the PHY there is the possibility of this being achievable.
     *
     * Note this can change as a result of physical reconfiguration.
     */
    private Location physicalLocation = new Location();
    public Location getPhysicalLocation() {
        return physicalLocation;
    }
    public void setPhysicalLocation(Location _x) {
        physicalLocation = _x;
    }

    /**
     * Is this interface capable of protection information?
     */
    private boolean protectionInformationCapable;
    public boolean getProtectionInformationCapable() {
        return protectionInformationCapable;
    }
    public void setProtectionInformationCapable(boolean _x) {
        protectionInformationCapable = _x;
    }

    /**
     * The rated means of reading from or writing to the interface in
     * bytes per second.
     * <p>
     * This is the rated maximum bytes per second that can be read from or written
     * to the interface when only reading or writing data through the interface.
     */
    private long oneWayMaxRate;
    public long getOneWayMaxRate() {
        return oneWayMaxRate;
    }
    public void setOneWayMaxRate(long _x) {
        oneWayMaxRate = _x;
    }

    /**
     * The rated means of reading from and writing to the interface in bytes
     * per second.
     * 
     * This is the rated maximum bytes per second that can be combined
     * reading from and writing to the interface.  This may be gained by a controller
     * when a controller is simultaneously doing data transfer of data in each direction
     * down the interface.
     */
    private long bidirectionalMaxRate;
    public long getBidirectionalMaxRate() {
        return bidirectionalMaxRate;
    }
    public void setBidirectionalMaxRate(long _x) {
        bidirectionalMaxRate = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        // SasInterface::channel
        xdrs.putInt(channel);

        // SasInterface::currentInterfaceSpeed
        currentInterfaceSpeed.xdrEncode(xdrs);

        // SasInterface::maximumInterfaceSpeed
        maximumInterfaceSpeed.xdrEncode(xdrs);

        // SasInterface::part
        xdrs.putString(part);

        // SasInterface::revision
        xdrs.putInt(revision);

        // SasInterface::isDegraded
        xdrs.putBoolean(isDegraded);

        // SasInterface::iocPort
        iocPort.xdrEncode(xdrs);

        // SasInterface::interfaceRef
        interfaceRef.xdrEncode(xdrs);

        // SasInterface::physicalLocation
        physicalLocation.xdrEncode(xdrs);

        // SasInterface::protectionInformationCapable
        xdrs.putBoolean(protectionInformationCapable);

        // SasInterface::oneWayMaxRate
        xdrs.putLong(oneWayMaxRate);

        // SasInterface::bidirectionalMaxRate
        xdrs.putLong(bidirectionalMaxRate);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // SasInterface::channel
        if (xdrs.getPosition() < _last) {
            channel = xdrs.getInt();
        }

        // SasInterface::currentInterfaceSpeed
        if (xdrs.getPosition() < _last) {
            currentInterfaceSpeed.xdrDecode(xdrs);
        }

        // SasInterface::maximumInterfaceSpeed
        if (xdrs.getPosition() < _last) {
            maximumInterfaceSpeed.xdrDecode(xdrs);
        }

        // SasInterface::part
        if (xdrs.getPosition() < _last) {
            part = xdrs.getString();
        }

        // SasInterface::revision
        if (xdrs.getPosition() < _last) {
            revision = xdrs.getInt();
        }

        // SasInterface::isDegraded
        if (xdrs.getPosition() < _last) {
            isDegraded = xdrs.getBoolean();
        }

        // SasInterface::iocPort
        if (xdrs.getPosition() < _last) {
            iocPort.xdrDecode(xdrs);
        }

        // SasInterface::interfaceRef
        if (xdrs.getPosition() < _last) {
            interfaceRef.xdrDecode(xdrs);
        }

        // SasInterface::physicalLocation
        if (xdrs.getPosition() < _last) {
            physicalLocation.xdrDecode(xdrs);
        }

        // SasInterface::protectionInformationCapable
        if (xdrs.getPosition() < _last) {
            protectionInformationCapable = xdrs.getBoolean();
        }

        // SasInterface::oneWayMaxRate
        if (xdrs.getPosition() < _last) {
            oneWayMaxRate = xdrs.getLong();
        }

        // SasInterface::bidirectionalMaxRate
        if (xdrs.getPosition() < _last) {
            bidirectionalMaxRate = xdrs.getLong();
        }

        // advance stream to the end of this object
        xdrs.skip(_last - xdrs.getPosition());
    }
}
