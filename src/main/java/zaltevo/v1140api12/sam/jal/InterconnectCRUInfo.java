/*
 * Wraps an interconnect CRU record as a locatable management object. swizzleReferences builds its
 * location info once from the record's physical location. getTray and getParent both read that
 * location info, so they depend on swizzleReferences having run. The remaining accessors turn
 * record fields into localized display strings.
 */
package zaltevo.v1140api12.sam.jal;

import zaltevo.v1140api12.symbol.InterconnectCRU;

public class InterconnectCRUInfo extends InterconnectCRU implements ManagementObjectVersion, ComponentWithLocation {

    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;

    public InterconnectCRUInfo(InterconnectCRU interconnectCRU) {
        super(interconnectCRU);
        m_Ref = new ManagementObjectReference(interconnectCRU.getInterconnectCRURef().getRefToken());
    }

    public String toString() {
        return "InterconnectCRUInfo | " + m_Ref;
    }

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    public void swizzleReferences(ObjectGraph objectGraph) {

        // The null check makes location setup happen only on the first call, even if
        // swizzleReferences is called again.
        if (m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }

    public String getStatusString() {
        // Only status values 1, 2 and 3 have their own labels; any other value, including unknown
        // ones, shows as not available.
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
        // Returns null-based results only if location info was never built, so this needs a prior
        // swizzleReferences call.
        return m_LocationInfo.getTrayInfo();
    }

    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    public String getName() {
        return Resource.getString("INTERCONNECT_CRU_NAME");
    }

    public String getPositionName() {
        return JALUtil.getPositionName(this, "INTERCONNECT_CRU_LOCATION", new String[0]);
    }

    public ComponentWithLocation getParent() {
        return m_LocationInfo.getParentLocationComponent();
    }

}
