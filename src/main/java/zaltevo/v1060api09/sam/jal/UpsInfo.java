package zaltevo.v1060api09.sam.jal;

import zaltevo.v1060api09.symbol.Ups;

/**
 * UpsInfo is the object represention of the physical
 * UPS within a Generic Storage Array.
 *
 */
public class UpsInfo extends Ups implements ManagementObjectVersion, ComponentWithLocation
{
    /**
     * Slot value indicating the left hand location.
     */
    private static final int LOCATION_LEFT = 1;
    
    /**
     * Slot value indicating the right hand location.
     */
    private static final int LOCATION_RIGHT = 2;
    

    /**
     * Reference to the <code>Ups</code> object for this <code>
     * UpsInfo</code>
     *
     */
    private ManagementObjectReference m_Ref;

    /**
     * The swizzled LocationInfo object.
     *
     * @see LocationInfo
     */
    private LocationInfo m_LocationInfo = null;

    /**
     * Constructs a generic UpsInfo object from a Symbol
     * API Ups object.
     *
     * @param ups the Ups object for this UpsInfo object
     */
    public UpsInfo(Ups ups)
    {
        super(ups);
        m_Ref = new ManagementObjectReference(ups.getUpsRef().getRefToken());
    }

    public String toString()
    {
        return "UpsInfo | " + m_Ref;
    }

    /**
     * Returns the <code>LocationInfo</code> object associated with this
     * UPS
     *
     * @return the <code>LocationInfo</code> object associated with this
     * UPS
     *
     * @see LocationInfo
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    /**
     * Creates the <code>LocationInfo</code> for this UPS on first use and
     * lets it resolve its references from the given graph.
     *
     * @param graph the <code>ObjectGraph</code> for this monitor pass
     *
     * @see ObjectGraph
     */
    public void swizzleReferences(ObjectGraph graph)
    {
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }
    }

    /**
     * Returns a string indicating the UPS's status.
     *
     * @return a String containing the UPS status
     */
    public String getStatusString()
    {
        switch(getStatus().getValue())
        {
            case 1:
                return Resource.getString("UPS_STANDBY");

            case 2:
                return Resource.getString("UPS_INUSE");

            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * Returns a string indicating the UPS's physical location.
     *
     * @return a String containing the UPS physical location
     */
    public String getPhysicalLocationString()
    {
        switch(m_LocationInfo.getSlot())
        {
            case LOCATION_LEFT:
                return Resource.getString("LEFT_SUPPORT_CANISTER");

            case LOCATION_RIGHT:
                return Resource.getString("RIGHT_SUPPORT_CANISTER");

            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * Return this object's name.
     *
     * @return the name of this object
     */
    public String getName()
    {
        return Resource.getString("UPS_NAME");
    }

    /**
     * Return this object's location within the parent.
     *
     * @return the location within the parent object
     */
    public String getPositionName()
    {
        return JALUtil.getPositionName(this, "UPS_LOCATION", new String[0]);
    }

    /**
     * Return this object's parent component.
     *
     * @return the parent component
     */
    public ComponentWithLocation getParent()
    {
        return m_LocationInfo.getParentLocationComponent();
    }
}
