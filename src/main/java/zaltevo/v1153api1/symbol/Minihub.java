/*
 * Describes one minihub component as a fixed sequence of nested descriptors, an int channel, four
 * strings, a long, two opaque byte fields and RTR attributes, and converts it to and from XDR.
 * xdrEncode writes every field in a fixed order between prepareLength and setLength. xdrDecode
 * reads the leading length word and then the same fields in the same order, stopping once the
 * recorded end is reached. Any field that is never reached keeps its current value, and bytes
 * after the last known field are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Minihub implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;
    public Minihub() {
    }

    /**
     * Shallow copy: nested descriptors, strings and byte arrays are shared by reference with org,
     * not duplicated.
     */
    public Minihub(Minihub org) {
        minihubRef = org.minihubRef;
        status = org.status;
        physicalLocation = org.physicalLocation;
        minihubData = org.minihubData;
        currentSpeed = org.currentSpeed;
        maxSpeed = org.maxSpeed;
        channel = org.channel;
        portList = org.portList;
        vendorName = org.vendorName;
        partNumber = org.partNumber;
        serialNumber = org.serialNumber;
        fruType = org.fruType;
        manufacturerDate = org.manufacturerDate;
        reserved1 = org.reserved1;
        reserved2 = org.reserved2;
        rtrAttributes = org.rtrAttributes;
    }

    /**
     * Object fields start as empty instances because xdrDecode calls xdrDecode on them directly,
     * so a freshly constructed Minihub can be decoded into without any setup.
     */
    private ComponentRef minihubRef = new ComponentRef();

    public ComponentRef getMinihubRef() {
        return minihubRef;
    }

    public Minihub setMinihubRef(ComponentRef _x) {
        minihubRef = _x;
        return this;
    }

    private MinihubStatus status = new MinihubStatus();

    public MinihubStatus getStatus() {
        return status;
    }

    public Minihub setStatus(MinihubStatus _x) {
        status = _x;
        return this;
    }

    private Location physicalLocation = new Location();

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public Minihub setPhysicalLocation(Location _x) {
        physicalLocation = _x;
        return this;
    }

    private MinihubTypeData minihubData = new MinihubTypeData();

    public MinihubTypeData getMinihubData() {
        return minihubData;
    }

    public Minihub setMinihubData(MinihubTypeData _x) {
        minihubData = _x;
        return this;
    }

    private InterfaceSpeed currentSpeed = new InterfaceSpeed();

    public InterfaceSpeed getCurrentSpeed() {
        return currentSpeed;
    }

    public Minihub setCurrentSpeed(InterfaceSpeed _x) {
        currentSpeed = _x;
        return this;
    }

    private InterfaceSpeed maxSpeed = new InterfaceSpeed();

    private int channel;

    public InterfaceSpeed getMaxSpeed() {
        return maxSpeed;
    }

    public Minihub setMaxSpeed(InterfaceSpeed _x) {
        maxSpeed = _x;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public Minihub setChannel(int _x) {
        channel = _x;
        return this;
    }

    private PortList portList = new PortList();

    private String vendorName;

    public PortList getPortList() {
        return portList;
    }

    public Minihub setPortList(PortList _x) {
        portList = _x;
        return this;
    }

    public String getVendorName() {
        return vendorName;
    }

    public Minihub setVendorName(String _x) {
        vendorName = _x;
        return this;
    }

    private String partNumber;

    public String getPartNumber() {
        return partNumber;
    }

    public Minihub setPartNumber(String _x) {
        partNumber = _x;
        return this;
    }

    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public Minihub setSerialNumber(String _x) {
        serialNumber = _x;
        return this;
    }

    private String fruType;

    public String getFruType() {
        return fruType;
    }

    public Minihub setFruType(String _x) {
        fruType = _x;
        return this;
    }

    private long manufacturerDate;

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    public Minihub setManufacturerDate(long _x) {
        manufacturerDate = _x;
        return this;
    }

    /**
     * reserved1 is written with putFixedOpaque using a size of 8 and read back with
     * getFixedOpaque(8), so no length travels with it. reserved2 is variable-length opaque.
     */
    private byte[] reserved1;

    private byte[] reserved2;

    public byte[] getReserved1() {
        return reserved1;
    }

    public Minihub setReserved1(byte[] _x) {
        reserved1 = _x;
        return this;
    }

    public byte[] getReserved2() {
        return reserved2;
    }

    public Minihub setReserved2(byte[] _x) {
        reserved2 = _x;
        return this;
    }

    private RTRAttributes rtrAttributes = new RTRAttributes();

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public Minihub setRtrAttributes(RTRAttributes _x) {
        rtrAttributes = _x;
        return this;
    }

    /**
     * The write order here must match the read order in xdrDecode exactly, because nothing on the
     * wire names the fields. Reordering, inserting or removing a line in only one method shifts
     * every later field.
     */
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError {
        // _base is passed to setLength after the last field. It pairs with the leading length word
        // that xdrDecode reads first.
        int _base = xdrs.prepareLength();
        minihubRef.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);
        minihubData.xdrEncode(xdrs);
        currentSpeed.xdrEncode(xdrs);
        maxSpeed.xdrEncode(xdrs);
        xdrs.putInt(channel);
        portList.xdrEncode(xdrs);
        xdrs.putString(vendorName);
        xdrs.putString(partNumber);
        xdrs.putString(serialNumber);
        xdrs.putString(fruType);
        xdrs.putLong(manufacturerDate);
        // Fixed-size opaque field of 8 bytes, unlike reserved2, which is variable length.
        xdrs.putFixedOpaque(reserved1, 8);
        xdrs.putVariableOpaque(reserved2);
        rtrAttributes.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError {
        // Example: if the length word is 200 and the position after reading it is 1000, _last is
        // 1200, and every later field is read only while the position is below 1200.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is guarded separately, so a shorter record stops part way and leaves the
        // fields after that point unchanged instead of reading into the next item on the stream.
        if (xdrs.getPosition() < _last) minihubRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) status.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) physicalLocation.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) minihubData.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) currentSpeed.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) maxSpeed.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) channel = xdrs.getInt();
        if (xdrs.getPosition() < _last) portList.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) vendorName = xdrs.getString();
        if (xdrs.getPosition() < _last) partNumber = xdrs.getString();
        if (xdrs.getPosition() < _last) serialNumber = xdrs.getString();
        if (xdrs.getPosition() < _last) fruType = xdrs.getString();
        if (xdrs.getPosition() < _last) manufacturerDate = xdrs.getLong();
        if (xdrs.getPosition() < _last) reserved1 = xdrs.getFixedOpaque(8);
        if (xdrs.getPosition() < _last) reserved2 = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last) rtrAttributes.xdrDecode(xdrs);
        // Skips whatever lies between the last field read and _last, such as fields appended to a
        // longer record, so the stream ends up exactly after this minihub.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
