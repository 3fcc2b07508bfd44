package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.symbol.EthernetIoInterface;
import zaltevo.v1153api1.symbol.IoInterface;

import java.util.logging.Level;

/**
 * The EthernetIoInterfaceInfo is the JAL wrapper for {@link EthernetIoInterface}.
 */
public class EthernetIoInterfaceInfo
    extends EthernetIoInterface
    implements ManagementObjectVersion {

    private static final TraceComponent TRACE = Trace.getComponent(0);

    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_ChannelPortRef;
    private ChannelPortInfo m_ChannelPortInfo;
    private IoInterface m_IoInterface;

    /**
     * The object construction, methods such as getChannelPortInfo must not be
     * accessed until swizzleReferences has been called on this instance..
     * 
     * @param modelData EthernetIoInterface
     */
    public EthernetIoInterfaceInfo(EthernetIoInterface modelData) {
        super(modelData);
        m_Ref = new ManagementObjectReference(this.getInterfaceRef().getRefToken());
        m_ChannelPortRef = new ManagementObjectReference(this.getChannelPortRef().getRefToken());
    }

    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#getReference()
     */
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#isRoot()
     */
    public boolean isRoot() {
        return false;
    }

    /**
     * @return ChannelPortInfo
     */
    public ChannelPortInfo getChannelPortInfo() {
        return m_ChannelPortInfo;
    }

    /**
     * Set the IoInterface type information for this interface
     * 
     * @param interafaceInfo IoInterface info for this interface
     */
    public void setIoInterface(IoInterface interafaceInfo) {
        m_IoInterface = interafaceInfo;
    }

    /**
     * Get the IoInterface information.
     * 
     * @return IoInterface object that describes the IO Interface attached to the
     *         controller.
     */
    public IoInterface getIoInterface() {
        return m_IoInterface;
    }

    /**
     * @param symbol {@link ObjectGraph} used to resolve all
     *            refs to their info objects
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#swizzleReferences(zaltevo.v1153api1.sam.jal.ObjectGraph)
     */
    public void swizzleReferences(ObjectGraph symbol) {
        // Do the re-construction of the swizzled info only once.
        if (m_ChannelPortInfo == null) {
            if (!m_ChannelPortRef.isNull()) 
            {
                m_ChannelPortInfo = (ChannelPortInfo) symbol.resolveReference(m_ChannelPortRef);
                if (null != m_ChannelPortInfo) {
                    m_ChannelPortInfo.swizzleReferences(symbol);
                }
                else {
        			TRACE.println(Level.WARNING, "Ref: {0} contains bad parent ChannelPort ref: {1}", Trace.bytesToString(m_Ref.getRawRef()), Trace.bytesToString(m_ChannelPortRef.getRawRef()));
        		}
            }
        }
    }

    public String toString() {
        return "Ethernet IO Interface on channel " + getChannel();
    }

}
