package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.IOInterfaceTypeData;
import zaltevo.v1015api00.symbol.IscsiInterface;

/**
 * Wraps the info for an iSCSI Interface managed object.
 */
public class IscsiInterfaceInfo extends IscsiInterface implements ManagementObjectVersion {
    /**
     * The port numbers
     */
    private static final int ISCSI_PORT_NUMBER_1 = 1;
    private static final int ISCSI_PORT_NUMBER_2 = 2;

    /**
     * My jal reference.
     */
    private ManagementObjectReference m_Ref;

    /**
     * The jal reference of my channel port.
     */
    private ManagementObjectReference m_ChannelPortRef;

    /**
     * My channel port.
     */
    private ChannelPortInfo m_ChannelPortInfo;

    /**
     * The port number on the controller. It is computed from the channel number of
     * the first iSCSI interface in the controller's list of ioInterfaces: that
     * channel number is subtracted from my channel number.
     *
     *	Note: the first port number is one.
     */
    private int m_Port = 0;

    /**
     * Constructor.
     */
    public IscsiInterfaceInfo(IscsiInterface iscsiInterface) {
        super(iscsiInterface);

        m_Ref = new ManagementObjectReference(getInterfaceRef().getRefToken());
        m_ChannelPortRef = new ManagementObjectReference(getChannelPortRef().getRefToken());
    }

    /**
     * Get the reference.
     */
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    /**
     * Get my channel port.
     *
     * If the references have not been swizzled yet,
     * this function will return null.
     */
    public ChannelPortInfo getChannelPortInfo(){
        return m_ChannelPortInfo;
    }

    public boolean isRoot() {
        return false;
    }

    /**
     * The toString() implementation for IscsiInterfaceInfo
     */
    public String toString() {
        return "IscsiInterfaceInfo | " + m_Ref;
    }

    /**
     * Get the port name as a string.
     */
    public String getPortName() {

        String portName = "";
        switch (m_Port) {
            case ISCSI_PORT_NUMBER_1:
                portName = Resource.getString("ISCSI_PORT_NUMBER_1");
                break;
            case ISCSI_PORT_NUMBER_2:
                portName = Resource.getString("ISCSI_PORT_NUMBER_2");
                break;
            default:
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Could not determine port name for Iscsi Interface: ref = " + m_Ref + "; port = " + m_Port);
                }
                portName = Resource.getString("UNKNOWN");
                break;
        }

        return portName;
    }

    /**
     * Called first time this object is requested from this array.
     * After this method is called, all the contained object
     * references will be swizzled to their corresponding objects.
     */
    public void swizzleReferences(ObjectGraph objectGraph) {
        // If I'm already swizzled, there's nothing to do.
        if (m_ChannelPortInfo != null) {
            return;
        }

        // Swizzle the channel port
        m_ChannelPortInfo = (ChannelPortInfo) objectGraph.resolveReference(m_ChannelPortRef);
        if (m_ChannelPortInfo != null) {
            m_ChannelPortInfo.swizzleReferences(objectGraph);
        } else {
            // Should never happen, so if we get here we will complain.
            if (Trace.isTracing(79)) {
                String traceStr =
                    "**** IscsiInterfaceInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                    " contains bad ChannelPortRef " + Trace.bytesToString(m_ChannelPortRef.getRawRef());
                Trace.println(79, traceStr);
            }
        }
    }

    /**
     * Set the port field of the iSCSI interface.
     */
    void calculateChannelPortNumber(IOInterfaceTypeData[] ioInterfaces) {
        int iscsiPortChannel = 0;

        // Find the first iSCSI interface in the interface list.
        for (int idx = 0; idx < ioInterfaces.length; idx++) {
            if (ioInterfaces[idx].getInterfaceType().getValue() == 5) {
                iscsiPortChannel = ioInterfaces[idx].getIscsi().getChannel();
                break;
            }
        }

        // Calculate the port from my channel.
        int ethernetPortChannel = this.getChannel();
        m_Port = ethernetPortChannel - iscsiPortChannel + 1;
    }
}
