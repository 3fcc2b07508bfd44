/*
 * Wraps a UPS record from the symbol layer for the object graph and renders its status and slot as
 * localized strings. swizzleReferences builds and links the LocationInfo once, and
 * getPhysicalLocationString reads it, so that call must come first.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.symbol.Ups;

public class UpsInfo extends zaltevo.v0914api00.symbol.Ups implements ManagementObjectVersion {
	private final static int LOCATION_LEFT = 1;
	private final static int LOCATION_RIGHT = 2;
	private ManagementObjectReference m_Ref; // identifies this object in the
											 // object graph.
	private LocationInfo m_LocationInfo = null;
	public UpsInfo(Ups ups) {
		super(ups);
		m_Ref = new ManagementObjectReference(ups.getUpsRef().getRefToken());
	}
	public String toString() {
		return "UpsInfo | " + m_Ref;
	}
	public LocationInfo getLocationInfo() {
		return m_LocationInfo;
	}
	public ManagementObjectReference getReference() {
		return m_Ref;
	}
	public boolean isRoot() {
		return false;
	}
	public void swizzleReferences(ObjectGraph graph) {
		if (m_LocationInfo == null) {
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(graph);
		}
	}
        
        public String getStatusString() {
            // Only status values 1 and 2 have their own strings; any other value shows as not
            // available.
            switch (getStatus().getValue()) {
                case 1:
                    return Resource.getString("UPS_STANDBY");
                case 2:
                    return Resource.getString("UPS_INUSE");
                default:
                    return Resource.getString("NOT_AVAILABLE");
            }
        }
        
        public String getPhysicalLocationString() {
            // Slot 1 maps to the left support canister and slot 2 to the right, the reverse of the
            // thermal sensor's canister constants.
            switch (getLocationInfo().getSlot()) {
                case LOCATION_LEFT:
                    return Resource.getString("LEFT_SUPPORT_CANISTER");
                case LOCATION_RIGHT:
                    return Resource.getString("RIGHT_SUPPORT_CANISTER");
                default:
                    return Resource.getString("NOT_AVAILABLE");
            }
        }
}
