package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.symbol.InterconnectCRU;

/**
 * Wraps the info for an InterconnectCRU managed object.
 */
public class InterconnectCRUInfo extends InterconnectCRU implements ManagementObjectVersion, ComponentWithLocation {
    /**
     * My jal reference.
     */
    private ManagementObjectReference m_Ref;

    /**
     * The location of this component.
     *
     * When the SAM is first created, this field is null.
     * After we swizzle the references on the CRU, we have LocationInfo.
     */
    private LocationInfo m_LocationInfo = null;

    public InterconnectCRUInfo(InterconnectCRU interconnectCRU) {
        super(interconnectCRU);
        m_Ref = new ManagementObjectReference(interconnectCRU.getInterconnectCRURef().getRefToken());
    }

    public String toString() {
        return "InterconnectCRUInfo | " + m_Ref;
    }

    /**
     * Get the reference.
     */
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    /**
     * Called first time an object is requested from this array.
     * After this method is called, all the contained object
     * references will be swizzled to their corresponding objects.
     */
    public void swizzleReferences(ObjectGraph objectGraph) {
        // If m_LocationInfo is already set, don't set it again.
        if(m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }

    /**
     * Returns the status of this CRU as a string.
     */
    public String getStatusString() {
        switch (getStatus().getValue()) {
            case 1:
                return Resource.getString("OPTIMAL");
            case 2:
                return Resource.getString("FAILED");
            case 3:
                return Resource.getString("REMOVED");
            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    public String getManufacturerDateString() {
        return JALUtil.getDateString(getManufacturerDate());
    }

    public TrayInfo getTray() {
        return m_LocationInfo.getTrayInfo();
    }

    /**
     * Note: this function will return null if the CRU info has not been swizzled.
     */
    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }
}
