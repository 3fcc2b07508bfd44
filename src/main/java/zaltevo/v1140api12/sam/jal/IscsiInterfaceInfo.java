/*
 * Wraps an iSCSI interface record as a management object that knows its channel port and location.
 * The constructor captures the interface's reference and its channel port reference.
 * swizzleReferences builds the location info once and resolves the channel port through the
 * ObjectGraph, caching both. getPortName and getParent read those cached results, so they need
 * swizzleReferences to have run.
 */
package zaltevo.v1140api12.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.symbol.IscsiInterface;

public class IscsiInterfaceInfo extends IscsiInterface implements ManagementObjectVersion, ComponentWithLocation {

	private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_ChannelPortRef;
    private ChannelPortInfo m_ChannelPortInfo;
    private LocationInfo m_LocationInfo;

    public IscsiInterfaceInfo(IscsiInterface iSCSIInterface) {
        super(iSCSIInterface);
        m_Ref = new ManagementObjectReference(getInterfaceRef().getRefToken());
        m_ChannelPortRef = new ManagementObjectReference(getChannelPortRef().getRefToken());
    }
	
	public ManagementObjectReference getReference() {
		return this.m_Ref;
	}

	public ChannelPortInfo getChannelPortInfo() {
	    return m_ChannelPortInfo;
	}

	public boolean isRoot() {
	    return false;
	}

	public String toString() {
		return "IscsiInterfaceInfo | " + m_Ref;
	}

    /**
     * Gets the port name of the channel port of this interface.
     *
     * @return String port name
     */
    public String getPortName()
    {
        // Needs a resolved channel port; before a successful swizzleReferences call,
        // getChannelPortInfo returns null.
        return getChannelPortInfo().getPortName();
    }

	public void swizzleReferences(ObjectGraph objectGraph) {

	    if (m_LocationInfo == null) {
	        m_LocationInfo = new LocationInfo(getPhysicalLocation());
	        m_LocationInfo.swizzleReferences(objectGraph);
	    }
		
		// The port lookup is attempted whenever no port is cached, and the resolved port is
		// swizzled recursively so its own references are ready.
		if (m_ChannelPortInfo == null) {
	        m_ChannelPortInfo = (ChannelPortInfo)objectGraph.resolveReference(m_ChannelPortRef);

	        if (m_ChannelPortInfo != null) {
	        	m_ChannelPortInfo.swizzleReferences(objectGraph);
	        }
	        else {	        	
	        	// A failed lookup is only traced and the field stays null, so a later
	        	// swizzleReferences call retries the lookup.
	        	if (Trace.isTracing(79)) Trace.println(79, "**** IscsiInterfaceInfo: ref "  +Trace.bytesToString(m_Ref.getRawRef()) + " contains bad ChannelPortRef " + Trace.bytesToString(m_ChannelPortRef.getRawRef()));     
	        }
	    }
	}

    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }
    public String getName() {
        return Resource.getString("ISCSIINTERFACE_NAME");
    }

    public String getPositionName() {
        return JALUtil.getPositionName(this, "ISCSIINTERFACE_LOCATION", new String[0]);
    }

    public ComponentWithLocation getParent() {
        return m_LocationInfo.getParentLocationComponent();
    }

}
