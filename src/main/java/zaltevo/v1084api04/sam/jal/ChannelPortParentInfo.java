package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.ChannelPortParent;

import java.text.MessageFormat;

public class ChannelPortParentInfo extends ChannelPortParent implements ManagementObjectVersion {

    //=================================================================================================
    // class data
    //=================================================================================================
    /**
     * The <code>ControllerInfo</code> object(s) for this ChannelPortParentInfo.
     */
    private ControllerInfo m_ControllerInfo = null;
    /**
     * The <code>MinihubInfo</code> object(s) for this ChannelPortParentInfo.
     */
    private MinihubInfo m_MinihubInfo = null;
    /**
     * The <code>EsmInfo</code> object(s) for this ChannelPortParentInfo.
     */
    private EsmInfo m_EsmInfo = null;
    /**
     * Object references to the parent controller, minihub and ESM.
     */
    private ManagementObjectReference m_ControllerRef;
    private ManagementObjectReference m_MinihubRef;
    private ManagementObjectReference m_EsmRef;

    //=================================================================================================
    // constructors
    //=================================================================================================
    public ChannelPortParentInfo(ChannelPortParent channelPortParent)
    {
        super(channelPortParent);

        m_ControllerRef = new ManagementObjectReference(getControllerRef().getRefToken());
        m_MinihubRef = new ManagementObjectReference(getMinihubRef().getRefToken());
        m_EsmRef = new ManagementObjectReference(getEsmRef().getRefToken());
    }

    //=================================================================================================
    // public methods
    //=================================================================================================
    /**
     * Determines if the channel port parent is a controller.
     * @return See above.
     */
    public boolean isController()
    {
        return (getType().getValue() == 3);
    }

    /**
     * Returns the <code>ControllerInfo</code> object for this channel port parent.
     * @return The <code>ControllerInfo</code> object for this channel port parent.
     */
    public ControllerInfo getControllerInfo()
    {
        return m_ControllerInfo;
    }

    /**
     * Determines if the port parent is a minihub.
     * @return See above.
     */
    public boolean isMinihub()
    {
        return (getType().getValue() == 2);
    }

    /**
     * Returns the <code>MinihubInfo</code> object for this channel port parent.
     * @return The <code>MinihubInfo</code> object for this channel port parent.
     */
    public MinihubInfo getMinihubInfo()
    {
        return m_MinihubInfo;
    }

    /**
     * Determines if the channel port parent is an ESM.
     * @return See above.
     */
    public boolean isEsm()
    {
        return (getType().getValue() == 1);
    }

    /**
     * Returns the <code>EsmInfo</code> object for this channel port parent.
     *
     * @return The <code>EsmInfo</code> object for this channel port parent.
     */
    public EsmInfo getEsmInfo()
    {
        return m_EsmInfo;
    }

    /**
     * Determines if the parent is "unknown".
     * @return See above.
     */
    public boolean isUnknown()
    {
        return (getType().getValue() == 0);
    }

    public String getPhysicalLocationString()
    {
        Object[] parameters = new Object[1];

        if (isController())
        {
            parameters[0] = m_ControllerInfo.getControllerSlotName();
            return MessageFormat.format(Resource.getString("PORT_LOCATION_CONTROLLER"),parameters);
        }

        if (isMinihub())
        {
            parameters[0] = m_MinihubInfo.getPhysicalLocationString();
            return MessageFormat.format(Resource.getString("PORT_LOCATION_MINIHUB"),parameters);
        }

        if (isEsm())
        {
            parameters[0] = m_EsmInfo.getPhysicalLocationString();
            return MessageFormat.format(Resource.getString("PORT_LOCATION_ESM"),parameters);
        }

        return Resource.getString("UNKNOWN");
    }

   /**
     * Returns the object reference of this management object; a channel port parent has none.
     */
    public ManagementObjectReference getReference()
    {
        return null;
    }

    /**
     * Determines whether this is the root object in a snapshot.
     * @return <code>false</code>
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * Creates the ControllerInfo, MinihubInfo, and EsmInfo objects for this object.
     * @param objectGraph <code>ObjectGraph</code> used for reference translations.
     * @see ManagementObjectVersion#swizzleReferences
     */

    public void swizzleReferences(ObjectGraph objectGraph)
    {
        if(!isUnknown() && m_ControllerInfo == null && m_MinihubInfo == null && m_EsmInfo == null)
        {
            if ((isController()) && 
            			(!(m_ControllerRef.isNull())))
            {
            		m_ControllerInfo = (ControllerInfo) objectGraph.resolveReference(m_ControllerRef);
            		if (m_ControllerInfo != null) 
            		{
                	m_ControllerInfo.swizzleReferences(objectGraph);
            		} 
            		else 
            		{
                	if (Trace.isTracing(79)) 
                		{
                    	Trace.println(79, "**** ChannelPortParentInfo contains bad controllerRef "
                    			+ Trace.bytesToString(m_ControllerRef.getRawRef()));
                		}
            		}
           		
            }
            if ((isMinihub()) &&
            			(!(m_MinihubRef.isNull())))
            {
            		m_MinihubInfo = (MinihubInfo) objectGraph.resolveReference(m_MinihubRef);
            		if (m_MinihubInfo != null) 
            		{
                	m_MinihubInfo.swizzleReferences(objectGraph);
           			} 
           				else 
           			{
                	if (Trace.isTracing(79)) 
                		{
                    	Trace.println(79, "**** ChannelPortParentInfo contains bad minihubRef "
                    			+ Trace.bytesToString(m_MinihubRef.getRawRef()));
                		}
            		}
           		
            }
            if ((isEsm()) &&
            				(!(m_EsmRef.isNull())))
            {
            		m_EsmInfo = (EsmInfo) objectGraph.resolveReference(m_EsmRef);
            		if (m_EsmInfo != null) 
            		{
                	m_EsmInfo.swizzleReferences(objectGraph);
            		} 
            		else
            		{
                	if (Trace.isTracing(79)) 
                		{
                    	Trace.println(79, "**** ChannelPortParentInfo contains bad esmref "
                    			+ Trace.bytesToString(m_EsmRef.getRawRef()));
                		}
            		}
           		
            }
        }
    }

}
