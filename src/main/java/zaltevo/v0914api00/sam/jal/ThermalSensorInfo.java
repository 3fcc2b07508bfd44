/*
 * Wraps a thermal sensor record from the symbol layer for the object graph, keyed by a reference
 * built from the sensor's ref token, and turns its numeric status and slot into localized display
 * strings. The location is resolved lazily: swizzleReferences builds a LocationInfo from the
 * physical location and links it to the graph. getPhysicalLocationString reads that LocationInfo,
 * so it needs swizzleReferences to have run first.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.ThermalSensor;

public class ThermalSensorInfo extends zaltevo.v0914api00.symbol.ThermalSensor implements ManagementObjectVersion {
	
        /**
         * Slots are read against one of three constant pairs chosen by the tray: support canister,
         * controller or ESM. All three pairs use the values 1 and 2 and differ only in which
         * strings they select.
         */
        private final static int LOCATION_RIGHT_SUPPORT_CRU = 1;
        private final static int LOCATION_LEFT_SUPPORT_CRU = 2;
        
        private final static int LOCATION_CONTROLLER_A = 1;
        private final static int LOCATION_CONTROLLER_B = 2;
        
        private final static int LOCATION_ESM_A = 1;
        private final static int LOCATION_ESM_B = 2;

	private ManagementObjectReference	m_Ref;					// identifies this object in the object graph.
        private LocationInfo                    m_LocationInfo    = null;

	public ThermalSensorInfo(ThermalSensor thermalSensor) {
		super(thermalSensor);
		m_Ref = new ManagementObjectReference(thermalSensor.getThermalSensorRef().getRefToken());
	}

	public String toString() {
		return "ThermalSensorInfo | " + m_Ref;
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
		// The null check means the location is built and linked only once; later calls keep the
		// first LocationInfo.
		if (m_LocationInfo == null) {
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(graph);
		}
	}
        
        public String getStatusString() {
            // Status values 1 to 5 each select one resource key. Any other value is traced under
            // id 79 when that tracing is on, and shows the same not-available text as value 5.
            switch (getStatus().getValue()) {
            case 1:
                return Resource.getString("OPTIMAL");
            case 2:
                return Resource.getString("NOMINAL_TEMP_EXCEED");
            case 3:
                return Resource.getString("MAX_TEMP_EXCEED");
            case 4:
                return Resource.getString("REMOVED");
            case 5:
                return Resource.getString("NOT_AVAILABLE");
            default:
                if (Trace.isTracing(79)) {
                    Trace.print(79, "Unexpected thermal sensor status : " + getStatus().getValue());
                }
                return Resource.getString("NOT_AVAILABLE");
            }
        }
        
        public String getPhysicalLocationString() {
            // Tray kind decides how the slot is read. A support canister tray maps slots 1 and 2
            // to right and left canister, a tray with any controller slots maps them to
            // controllers A and B, and every other tray maps them to ESM A and B. For example,
            // slot 2 in a tray with two controller slots gives CONTROLLER_B, and any slot outside
            // 1 and 2 gives not available.
            if (isWithinSupportCanister() == true) {
                switch (getLocationInfo().getSlot()) {
                    case LOCATION_RIGHT_SUPPORT_CRU:
                        return Resource.getString("RIGHT_SUPPORT_CANISTER");
                    case LOCATION_LEFT_SUPPORT_CRU:
                        return Resource.getString("LEFT_SUPPORT_CANISTER");
                    default:
                        return Resource.getString("NOT_AVAILABLE");
                }
            } else if (getLocationInfo().getTrayInfo().getNumControllerSlots() > 0) {
                switch (getLocationInfo().getSlot()) {
                    case LOCATION_CONTROLLER_A:
                        return Resource.getString("CONTROLLER_A");
                    case LOCATION_CONTROLLER_B:
                        return Resource.getString("CONTROLLER_B");
                    default:
                        return Resource.getString("NOT_AVAILABLE");
                }
            } else {
                switch (getLocationInfo().getSlot()) {
                    case LOCATION_ESM_A:
                        return Resource.getString("LOCATION_ESM_A");
                    case LOCATION_ESM_B:
                        return Resource.getString("LOCATION_ESM_B");
                    default:
                        return Resource.getString("NOT_AVAILABLE");
                }
            }
        }

        // tray type 9 is the support canister tray
        private boolean isWithinSupportCanister() {
            return (getLocationInfo().getTrayInfo().getType().getValue() == 9);
        }
}
