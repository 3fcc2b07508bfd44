package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.ChannelPortParent;
import zaltevo.v1153api1.symbol.ChannelPortParentType;

import java.text.MessageFormat;

/**
 * This class represents a controller, minihub, or Io module parent
 * of a channel port. Any interesting information about the parent, ie
 * information that cannot be obtained from the associated controller,
 * minihub, or Io module can be found in this class.
 */
public class ChannelPortParentInfo extends ChannelPortParent implements
        ManagementObjectVersion {
    
    /**
     * Reference to the parent controller.
     */
    private ManagementObjectReference m_ControllerRef;
    
    /**
     * Reference to the parent mini-hub.
     */
    private ManagementObjectReference m_MinihubRef;
    
    /**
     * Reference to the parent ESM.
     */
    private ManagementObjectReference m_EsmRef;
    
    /**
     * The parent controller for the CHANNEL_PORT
     */
    private ControllerInfo m_ControllerInfo = null;
    
    /**
     * The parent mini-hub for the CHANNEL_PORT
     */
    private MinihubInfo m_MinihubInfo = null;
    
    /**
     * The parent ESM for the CHANNEL_PORT
     */
    private EsmInfo m_EsmInfo = null;
    
    /**
     * Create a ChannelPortParent object.
     *
     * @param channelPortParent the ChannelPortParent object.
     */
    public ChannelPortParentInfo( ChannelPortParent channelPortParent ) {
        super( channelPortParent );
        m_ControllerRef = new ManagementObjectReference( getControllerRef().getRefToken() );
        m_MinihubRef = new ManagementObjectReference( getMinihubRef().getRefToken() );
        m_EsmRef = new ManagementObjectReference( getEsmRef().getRefToken() );
    }
    
    /** @return true if the parent is a controller */
    public boolean isController() {
        return ( getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER );
    }
    
    /** @return the parent controller, or null */
    public ControllerInfo getControllerInfo() {
        return m_ControllerInfo ;
    }
    
    /** @return true if the parent is a mini-hub */
    public boolean isMinihub() {
        return ( getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_MINIHUB );
    }
    
    /** @return the parent mini-hub, or null */
    public MinihubInfo getMinihubInfo() {
        return m_MinihubInfo ;
    }
    
    /** @return true if the parent is an ESM */
    public boolean isEsm() {
        return ( getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_ESM );
    }
    
    /** @return the parent ESM, or null */
    public EsmInfo getEsmInfo() {
        return m_EsmInfo ;
    }
    
    /** @return true if the parent type is unknown */
    public boolean isUnknown() {
        return ( getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_UNKNOWN );
    }

    /** @return the physical location of the parent */
    public String getPhysicalLocationString() {
        Object[] args = new Object[1];
        
        if (isController() && m_ControllerInfo != null) {
            args[0] = m_ControllerInfo.getControllerSlotName();
            return MessageFormat.format(Resource.getString("PORT_LOCATION_CONTROLLER"), args);
        } else if (isMinihub() && m_MinihubInfo != null) {
            args[0] = m_MinihubInfo.getPhysicalLocationString();
            return MessageFormat.format(Resource.getString("PORT_LOCATION_MINIHUB"), args);
        } else if (isEsm() && m_EsmInfo != null) {
            args[0] = m_EsmInfo.getPhysicalLocationString();
            return MessageFormat.format(Resource.getString("PORT_LOCATION_ESM"), args);
        } else {
            return Resource.getString("UNKNOWN");
        }
    }
    
    /**
     * @return null since ChannelPortParent is not a UNO.
     * This is only here to have the same interface as
     * other UNOs.
     */
    @Override
    public ManagementObjectReference getReference() {
        return null;
    }
    
    @Override
    public boolean isRoot()
    {
        return false;
    }
    
    @Override
    public void swizzleReferences( ObjectGraph objectGraph )
    {
        if (isUnknown() || m_ControllerInfo != null ||
                m_MinihubInfo != null || m_EsmInfo != null) {
            return;
        } else {
            if (isController() && !m_ControllerRef.isNull()) {
                m_ControllerInfo = (ControllerInfo)objectGraph.resolveReference(m_ControllerRef);
                if (m_ControllerInfo != null)
                    m_ControllerInfo.swizzleReferences(objectGraph);
                else if (Trace.isTracing(79))
                    Trace.println(79, "**** ChannelPortParentInfo contains bad controllerRef "+Trace.bytesToString(m_ControllerRef.getRawRef()));
            }
            
            if (isMinihub() && !m_MinihubRef.isNull()) {
                m_MinihubInfo = (MinihubInfo)objectGraph.resolveReference(m_MinihubRef);
                if (m_MinihubInfo != null)
                    m_MinihubInfo.swizzleReferences(objectGraph);
                else if (Trace.isTracing(79))
                    Trace.println(79, "**** ChannelPortParentInfo contains bad minihubRef "+Trace.bytesToString(m_MinihubRef.getRawRef()));
            }
            
            if (isEsm() && !m_EsmRef.isNull()) {
                m_EsmInfo = (EsmInfo)objectGraph.resolveReference(m_EsmRef);
                if (m_EsmInfo != null)
                    m_EsmInfo.swizzleReferences(objectGraph);
                else if (Trace.isTracing(79))
                    Trace.println(79, "**** ChannelPortParentInfo contains bad esmref "+Trace.bytesToString(m_EsmRef.getRawRef()));
            }
        }
    }
}
