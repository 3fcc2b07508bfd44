package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.Ups;

public class UpsInfo extends Ups implements ManagementObjectVersion, ComponentWithLocation {
    private static final int LOCATION_LEFT = 1;
    private static final int LOCATION_RIGHT = 2;
        
    /** A reference to this physical UPS unit */
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;
    
    public UpsInfo(Ups ups) {
        super(ups);
        m_Ref = new ManagementObjectReference(ups.getUpsRef().getRefToken());
    }

    /**
     * Conversion from native format to character array
     *
     * @return String representation
     */
    public String toString() {
        return "UpsInfo | "+m_Ref;
    }

    @Override
    public LocationInfo getLocationInfo()
    {
    	return m_LocationInfo;
    }
    
    @Override
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    /**
     * UPS units are never a root in the object graph.
     *
     * @return false
     */
    @Override
    public boolean isRoot() { return false; }


    /**
     * Resolve internal references for object graph linking.
     *
     * @param mgr ObjectGraph with target references.
     * @see ObjectGraph
     */
    @Override
    public void swizzleReferences(ObjectGraph mgr) {
        if (m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(mgr);
        }
    }


    /**
     * Get the string for this UPS's status
     * 
     * @return String representation of the status
     */
    public String getStatusString() {
        switch (getStatus().getValue()) {
            case 1:
                return Resource.getString("UPS_STANDBY");
            case 2:
                return Resource.getString("UPS_INUSE");
            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }


    /**
     * Get the string for this UPS's physical location
     * 
     * @return String representation of the physical location
     */
    public String getPhysicalLocationString() {
        switch (m_LocationInfo.getSlot()) {
            case LOCATION_LEFT:
                return Resource.getString("LEFT_SUPPORT_CANISTER");
            case LOCATION_RIGHT:
                return Resource.getString("RIGHT_SUPPORT_CANISTER");
            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }
    
    @Override
    public String getName() {
    	return Resource.getString("UPS_NAME");
    }

	/**
	 * @see ComponentWithLocation
	 */
	@Override
	public String getPositionName() {
		return JALUtil.getPositionName(this, "UPS_LOCATION", new String[0]);
	}
	@Override
	public ComponentWithLocation getParent() {
		return m_LocationInfo.getParentLocationComponent();
	}
}
