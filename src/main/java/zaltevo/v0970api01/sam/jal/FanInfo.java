package zaltevo.v0970api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.symbol.ComponentType;
import zaltevo.v0970api01.symbol.Fan;

/**
 * FanInfo contains the information about a fan canister.
 *
 */
public class FanInfo extends Fan implements ManagementObjectVersion, ComponentWithLocation {

        public static final int SLOT_1 = 1;
        public static final int SLOT_2 = 2;
        public static final int SLOT_3 = 3;
        public static final int SLOT_4 = 4;


    private ManagementObjectReference m_Ref;
    private LocationInfo              m_LocationInfo         = null;

    /**
     * Construct a new instance of FanInfo from a Fan object.
     *
     * @param fan a fan cannister
     */
    public FanInfo(Fan fan) {
        super(fan);
        m_Ref = new ManagementObjectReference(fan.getFanRef().getRefToken());
    }

    /**
     * Returns a String representation of the FanInfo object.
     *
     * @return the string
     */
    public String toString() {
        return "FanInfo | " + m_Ref;
    }

    /**
     * Return the location information for the fan.
     *
     * @return LocationInfo
     */
    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    /**
     * Return the ManagementObjectReference for the fan.
     *
     * @return ManagementObjectReference
     */
    public ManagementObjectReference getReference() { return m_Ref; }

    /**
     * Return boolean which indicates if this is the root object.
     *
     * @return boolean to indicate if this is the root object
     */
    public boolean isRoot() {
        return false;
    }

    public void swizzleReferences(ObjectGraph graph) {
        // Resolve location info
        if ( m_LocationInfo == null ) {
            this.m_LocationInfo = new LocationInfo(getPhysicalLocation());
            this.m_LocationInfo.swizzleReferences(graph);
        }
    }

    /**
     * Return a String appropriate for presentation to the user to describe the status of the fan
     *
     * @return String the string to display
     */
    public String getStatusString() {
        switch ( getStatus().getValue() ) {
            case 1:
                return Resource.getString("OPTIMAL");
            case 2:
                return Resource.getString("FAILED");
            case 3:
                return Resource.getString("REMOVED");
            case 4:
                return Resource.getString("UNKNOWN");
            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * Return a String appropriate for presentation to the user to describe the location of this fan.
     *
     * @return String the string to display
     */
    public String getPhysicalLocationString() {
        int fanSlotPosition = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(),
                getLocationInfo().getSlot(),
                new ComponentType(1));
        if (JALUtil.isWithinSupportCanister(getLocationInfo().getTrayInfo())) {
            switch ( fanSlotPosition ) {
                case 20:
                    return Resource.getString("LEFT_SUPPORT_CANISTER");
                case 21:
                    return Resource.getString("RIGHT_SUPPORT_CANISTER");
                default:
                    return Resource.getString("NOT_AVAILABLE");
            }
        } else {
            switch ( fanSlotPosition ) {
                case 20:
                    return Resource.getString("LEFT_FAN_CANISTER");
                case 21:
                    return Resource.getString("RIGHT_FAN_CANISTER");
                default:
                    return Resource.getString("NOT_AVAILABLE");
            }
        }
    }

    /**
     * Return the support CRU slot of the fan: SLOT_1 or SLOT_2 when the fan is within a support canister, -1 otherwise.
     *
     * @return int, SLOT_1, SLOT_2 or -1
     */
    public int getSupportCRUSlot() {
        String location = getPhysicalLocationString();
        if (Trace.isTracing(0))
            Trace.println(0, "Fan Location " + location);
        if (JALUtil.isWithinSupportCanister(getLocationInfo().getTrayInfo())) {
            int fanSlotPosition = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(),
                    getLocationInfo().getSlot(),
                    new ComponentType(1));
            int trayTypeValue = getLocationInfo().getTrayInfo().getType().getValue();
            // Tray type 9 has the support canister slots swapped.
            switch ( fanSlotPosition ) {
                case 20:
                    if (trayTypeValue == 9) {
                        return FanInfo.SLOT_2;
                    } else {
                        return FanInfo.SLOT_1;
                    }
                case 21:
                    if (trayTypeValue == 9) {
                        return FanInfo.SLOT_1;
                    } else {
                        return FanInfo.SLOT_2;
                    }
            }
        }
        return -1;
    }
}
