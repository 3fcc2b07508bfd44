/*
 * Gathers a flat set of values, plain ints, booleans, byte arrays, a string, nested records and a
 * counted array, with a getter and setter for each instance field, and moves them over an XDR
 * stream. xdrEncode writes every field between prepareLength and setLength, so the record carries
 * a length prefix. xdrDecode reads that length first and then reads fields in the same order only
 * while they fall inside it, so later fields keep their previous values and unknown trailing bytes
 * are skipped. The nested records are encoded and decoded in place by their own methods, so they
 * must be non-null whenever either method runs. The field order shared by xdrEncode and xdrDecode
 * is the wire layout and must stay identical in both.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FibreInterface implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    private int channel;
    private int loopID;
    private int speed;
    private int hardAddress;
    /**
     * nodeName and portName go on the wire as exactly 8 fixed bytes and portId as 3. Decoding
     * replaces each array with a freshly read one rather than filling the old one.
     */
    private byte nodeName[];
    private byte portName[];
    private byte portId[];
    private FibreTopologyType topology;
    private String part;
    private int revision;
    private boolean chanMiswire;
    private boolean esmMiswire;
    private LinkStatus linkStatus;
    private boolean isDegraded;
    private SpeedControl speedControl;
    private int maxSpeed;
    private boolean speedNegError;
    /**
     * reserved1 is sent as 12 fixed bytes with no length, while reserved2 is variable-length
     * opaque, so its own length travels with it.
     */
    private byte reserved1[];
    private byte reserved2[];
    private int ddsChannelState;
    private int ddsStateReason;
    private int ddsStateWho;
    private boolean isLocal;
    /**
     * May be null, which xdrEncode sends as a count of 0. After decoding a count of 0 the field is
     * an empty array, not null.
     */
    private ChannelPorts channelPorts[];
    private InterfaceSpeed currentInterfaceSpeed;
    private InterfaceSpeed maximumInterfaceSpeed;
    private InterfaceRef interfaceRef;
    private Location physicalLocation;
    private boolean isTrunkCapable;
    private boolean trunkMiswire;
    private boolean protectionInformationCapable;

    /**
     * Creates the nested records because xdrDecode fills them in place and xdrEncode calls their
     * encoders. The byte arrays, part and channelPorts stay null until set or decoded.
     */
    public FibreInterface() {
        topology = new FibreTopologyType();
        linkStatus = new LinkStatus();
        speedControl = new SpeedControl();
        currentInterfaceSpeed = new InterfaceSpeed();
        maximumInterfaceSpeed = new InterfaceSpeed();
        interfaceRef = new InterfaceRef();
        physicalLocation = new Location();
    }

    /**
     * Copies every field by reference, so the arrays and nested records are shared with fi.
     * Changing fi.getLinkStatus() afterwards, or decoding into either object's nested records,
     * affects both objects.
     */
    public FibreInterface(FibreInterface fi ) {
        channel = fi.channel;
        loopID = fi.loopID;
        speed = fi.speed;
        hardAddress = fi.hardAddress;
        nodeName = fi.nodeName;
        portName = fi.portName;
        portId = fi.portId;
        topology = fi.topology;
        part = fi.part;
        revision = fi.revision;
        chanMiswire = fi.chanMiswire;
        esmMiswire = fi.esmMiswire;
        linkStatus = fi.linkStatus;
        isDegraded = fi.isDegraded;
        speedControl = fi.speedControl;
        maxSpeed = fi.maxSpeed;
        speedNegError = fi.speedNegError;
        reserved1 = fi.reserved1;
        reserved2 = fi.reserved2;
        ddsChannelState = fi.ddsChannelState;
        ddsStateReason = fi.ddsStateReason;
        ddsStateWho = fi.ddsStateWho;
        isLocal = fi.isLocal;
        channelPorts = fi.channelPorts;
        currentInterfaceSpeed = fi.currentInterfaceSpeed;
        maximumInterfaceSpeed = fi.maximumInterfaceSpeed;
        interfaceRef = fi.interfaceRef;
        physicalLocation = fi.physicalLocation;
        isTrunkCapable = fi.isTrunkCapable;
        trunkMiswire = fi.trunkMiswire;
        protectionInformationCapable = fi.protectionInformationCapable;
    }

    public int getChannel() {
        return channel;
    }
    public void setChannel(int argChannel) {
        this.channel = argChannel;
    }
    public int getLoopID() {
        return loopID;
    }
    public void setLoopID(int argLoopID) {
        this.loopID = argLoopID;
    }
    public int getSpeed() {
        return this.speed;
    }
    public void setSpeed(int argSpeed) {
        this.speed = argSpeed;
    }
    public int getHardAddress() {
        return hardAddress;
    }
    public void setHardAddress(int argHardAddress) {
        this.hardAddress = argHardAddress;
    }
    public byte[] getNodeName() {
        return nodeName;
    }
    public void setNodeName(byte[] argNodeName) {
        this.nodeName = argNodeName;
    }
    public byte[] getPortName() {
        return portName;
    }
    public void setPortName(byte[] argPortName) {
        this.portName = argPortName;
    }
    public byte[] getPortId() {
        return portId;
    }
    public void setPortId(byte[] argPortId) {
        this.portId = argPortId;
    }
    public FibreTopologyType getTopology() {
        return topology;
    }
    /**
     * This setter and the other nested-record setters replace the object that xdrEncode and
     * xdrDecode call into directly. A null argument therefore ends in a NullPointerException at
     * the next encode or decode.
     */
    public void setTopology(FibreTopologyType argTopology) {
        this.topology = argTopology;
    }
    public String getPart() {
        return part;
    }
    public void setPart(String argPart) {
        this.part = argPart;
    }
    public int getRevision() {
        return revision;
    }
    public void setRevision(int argRevision) {
        this.revision = argRevision;
    }
    public boolean getChanMiswire() {
        return chanMiswire;
    }
    public void setChanMiswire(boolean argChanMiswire) {
        this.chanMiswire = argChanMiswire;
    }
    public boolean getEsmMiswire() {
        return esmMiswire;
    }
    public void setEsmMiswire(boolean argEsmMiswire) {
        this.esmMiswire = argEsmMiswire;
    }
    public LinkStatus getLinkStatus() {
        return linkStatus;
    }
    public void setLinkStatus(LinkStatus argLinkStatus) {
        this.linkStatus = argLinkStatus;
    }
    public boolean getIsDegraded() {
        return isDegraded;
    }
    public void setIsDegraded(boolean argIsDegraded) {
        this.isDegraded = argIsDegraded;
    }
    public SpeedControl getSpeedControl() {
        return speedControl;
    }
    public void setSpeedControl(SpeedControl argSpeedControl) {
        this.speedControl = argSpeedControl;
    }
    public int getMaxSpeed() {
        return maxSpeed;
    }
    public void setMaxSpeed(int argMaxSpeed) {
        this.maxSpeed = argMaxSpeed;
    }
    public boolean getSpeedNegError() {
        return speedNegError;
    }
    public void setSpeedNegError(boolean argSpeedNegError) {
        this.speedNegError = argSpeedNegError;
    }
    public byte[] getReserved1() {
        return reserved1;
    }
    public void setReserved1(byte[] argReserved1) {
        this.reserved1 = argReserved1;
    }
    public byte[] getReserved2() {
        return reserved2;
    }
    public void setReserved2(byte[] argReserved2) {
        this.reserved2 = argReserved2;
    }
    public int getDdsChannelState() {
        return this.ddsChannelState;
    }
    public void setDdsChannelState(int argDdsChannelState) {
        this.ddsChannelState = argDdsChannelState;
    }
    public int getDdsStateReason() {
        return this.ddsStateReason;
    }
    public void setDdsStateReason(int argDdsStateReason) {
        this.ddsStateReason = argDdsStateReason;
    }
    public int getDdsStateWho() {
        return this.ddsStateWho;
    }
    public void setDdsStateWho(int argDdsStateWho) {
        this.ddsStateWho = argDdsStateWho;
    }
    public boolean getIsLocal() {
        return this.isLocal;
    }
    public void setIsLocal(boolean argIsLocal) {
        this.isLocal = argIsLocal;
    }
    public ChannelPorts[] getChannelPorts() {
        return channelPorts;
    }
    /**
     * The array is stored as given. Every element must be non-null by the next xdrEncode, because
     * each element encodes itself.
     */
    public void setChannelPorts(ChannelPorts[] argChannelPorts) {
        this.channelPorts = argChannelPorts;
    }
    public InterfaceSpeed getCurrentInterfaceSpeed() {
        return currentInterfaceSpeed;
    }
    public void setCurrentInterfaceSpeed(InterfaceSpeed argCurrentInterfaceSpeed) {
        this.currentInterfaceSpeed = argCurrentInterfaceSpeed;
    }
    public InterfaceSpeed getMaximumInterfaceSpeed() {
        return maximumInterfaceSpeed;
    }
    public void setMaximumInterfaceSpeed(InterfaceSpeed argMaximumInterfaceSpeed) {
        this.maximumInterfaceSpeed = argMaximumInterfaceSpeed;
    }
    public InterfaceRef getInterfaceRef() {
        return interfaceRef;
    }
    public void setInterfaceRef(InterfaceRef argInterfaceRef) {
        this.interfaceRef = argInterfaceRef;
    }
    public Location getPhysicalLocation() {
        return physicalLocation;
    }
    public void setPhysicalLocation(Location argPhysicalLocation) {
        this.physicalLocation = argPhysicalLocation;
    }
    public boolean getIsTrunkCapable() {
        return this.isTrunkCapable;
    }
    public void setIsTrunkCapable(boolean argIsTrunkCapable) {
        this.isTrunkCapable = argIsTrunkCapable;
    }
    public boolean getTrunkMiswire() {
        return this.trunkMiswire;
    }
    public void setTrunkMiswire(boolean argTrunkMiswire) {
        this.trunkMiswire = argTrunkMiswire;
    }
    public boolean getProtectionInformationCapable() {
        return this.protectionInformationCapable;
    }
    public void setProtectionInformationCapable(boolean argProtectionInformationCapable) {
        this.protectionInformationCapable = argProtectionInformationCapable;
    }

    /**
     * prepareLength returns the start position, and setLength(initPos) after the last field
     * completes the length prefix that xdrDecode reads first. Any new field must be written before
     * that call and in the matching spot in xdrDecode.
     */
    public void xdrEncode(XDROutputStream xdros)
    throws zaltevo.v1084api04.jrpc.RPCError {
        int initPos = xdros.prepareLength();
        xdros.putInt(channel);
        xdros.putInt(loopID);
        xdros.putInt(speed);
        xdros.putInt(hardAddress);
        xdros.putFixedOpaque(nodeName, 8);
        xdros.putFixedOpaque(portName, 8);
        xdros.putFixedOpaque(portId, 3);
        topology.xdrEncode(xdros);
        xdros.putString(part);
        xdros.putInt(revision);
        xdros.putBoolean(chanMiswire);
        xdros.putBoolean(esmMiswire);
        linkStatus.xdrEncode(xdros);
        xdros.putBoolean(isDegraded);
        speedControl.xdrEncode(xdros);
        xdros.putInt(maxSpeed);
        xdros.putBoolean(speedNegError);
        xdros.putFixedOpaque(reserved1, 12);
        xdros.putVariableOpaque(reserved2);
        xdros.putInt(ddsChannelState);
        xdros.putInt(ddsStateReason);
        xdros.putInt(ddsStateWho);
        xdros.putBoolean(isLocal);
        // ChannelPorts[ ]
        int channelPortsCount = channelPorts==null?0:channelPorts.length;
        xdros.putInt(channelPortsCount);
        for(int c = 0; c < channelPortsCount; c++) {
            channelPorts[c].xdrEncode(xdros);
            }
        currentInterfaceSpeed.xdrEncode(xdros);
        maximumInterfaceSpeed.xdrEncode(xdros);
        interfaceRef.xdrEncode(xdros);
        physicalLocation.xdrEncode(xdros);
        xdros.putBoolean(isTrunkCapable);
        xdros.putBoolean(trunkMiswire);
        xdros.putBoolean(protectionInformationCapable);
        // Must stay the final step, so the length covers every field written above.
        xdros.setLength(initPos);
    }

    /**
     * Reads the record's length prefix, then reads each field only while the stream position is
     * still below the end computed from it. A shorter record leaves the remaining fields as they
     * were, including the defaults from the constructor.
     */
    public void xdrDecode(XDRInputStream xdris)
    throws zaltevo.v1084api04.jrpc.RPCError {
        // Java evaluates getInt() before getPosition(), so total is the absolute position where
        // this record ends. For example, a length of 16 with position 100 after reading it gives
        // total 116. Then channel, loopID, speed and hardAddress (4 bytes each in XDR) are read,
        // every later check fails, and the rest stay unchanged.
        final int total = xdris.getInt() + xdris.getPosition();
        if (xdris.getPosition() < total) channel = xdris.getInt();
        if (xdris.getPosition() < total) loopID = xdris.getInt();
        if (xdris.getPosition() < total) speed = xdris.getInt();
        if (xdris.getPosition() < total) hardAddress = xdris.getInt();
        if (xdris.getPosition() < total) nodeName = xdris.getFixedOpaque(8);
        if (xdris.getPosition() < total) portName = xdris.getFixedOpaque(8);
        if (xdris.getPosition() < total) portId = xdris.getFixedOpaque(3);
        // Decodes into the existing topology object rather than creating a new one.
        if (xdris.getPosition() < total) topology.xdrDecode(xdris);
        if (xdris.getPosition() < total) part = xdris.getString();
        if (xdris.getPosition() < total) revision = xdris.getInt();
        if (xdris.getPosition() < total) chanMiswire = xdris.getBoolean();
        if (xdris.getPosition() < total) esmMiswire = xdris.getBoolean();
        if (xdris.getPosition() < total) linkStatus.xdrDecode(xdris);
        if (xdris.getPosition() < total) isDegraded = xdris.getBoolean();
        if (xdris.getPosition() < total) speedControl.xdrDecode(xdris);
        if (xdris.getPosition() < total) maxSpeed = xdris.getInt();
        if (xdris.getPosition() < total) speedNegError = xdris.getBoolean();
        if (xdris.getPosition() < total) reserved1 = xdris.getFixedOpaque(12);
        if (xdris.getPosition() < total) reserved2 = xdris.getVariableOpaque();
        if (xdris.getPosition() < total) ddsChannelState = xdris.getInt();
        if (xdris.getPosition() < total) ddsStateReason = xdris.getInt();
        if (xdris.getPosition() < total) ddsStateWho = xdris.getInt();
        if (xdris.getPosition() < total) isLocal = xdris.getBoolean();
        // One position check guards the count and every element, so once the count is read, all
        // its elements are read.
        if (xdris.getPosition() < total) {
            // ChannelPorts[ ]
            int channelPortsCount = xdris.getInt();
            // Allocates a fresh array sized by the count, replacing any earlier array. A count of
            // 0 yields an empty array.
            channelPorts = new ChannelPorts[channelPortsCount];
            for(int c = 0; c < channelPortsCount; c++) {
                channelPorts[c] = new ChannelPorts();
                channelPorts[c].xdrDecode(xdris);
                }
            }
        if (xdris.getPosition() < total) currentInterfaceSpeed.xdrDecode(xdris);
        if (xdris.getPosition() < total) maximumInterfaceSpeed.xdrDecode(xdris);
        if (xdris.getPosition() < total) interfaceRef.xdrDecode(xdris);
        if (xdris.getPosition() < total) physicalLocation.xdrDecode(xdris);
        if (xdris.getPosition() < total) isTrunkCapable = xdris.getBoolean();
        if (xdris.getPosition() < total) trunkMiswire = xdris.getBoolean();
        if (xdris.getPosition() < total) protectionInformationCapable = xdris.getBoolean();
        // Steps over any bytes left before total, for example fields this class does not read. The
        // next reader then starts at the record's end. When the fields fill the record exactly,
        // the skip is 0.
        xdris.skip(total-xdris.getPosition());
    }
}
