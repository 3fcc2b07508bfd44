/*
 * Wraps a server Support CRU record for display, working out at construction whether all
 * configured component types match. swizzleReferences builds the LocationInfo from the physical
 * location once. Location-based methods then combine tray type, slot and that uniformity flag to
 * pick names, position strings and script tokens. Status and type codes map to resource strings,
 * with unexpected codes traced and shown as NOT_AVAILABLE. getScriptToken,
 * getPhysicalLocationString and getParent read m_LocationInfo without a null check, so
 * swizzleReferences must run first.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.ComponentType;
import zaltevo.v1153api1.symbol.SupportCRU;
import zaltevo.v1153api1.symbol.SupportCRUStatus;
import zaltevo.v1153api1.symbol.SupportCruType;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * A SupportCRUInfo object represents a Support CRU in the tray.
 *
 * <p>A Support CRU is not physically a single object. It is a physical connection for two or more
 * voltage regulators and fan canisters. Thus we have to consolidate the information for the
 * voltage regulators and fan canisters that will appear on the left and right Support CRUs into
 * this one object.
 *
 */
public class SupportCRUInfo extends SupportCRU implements ManagementObjectVersion, ComponentWithLocation {

    /**
     * Slot values overlap across these constant groups (the plain and WEMBLEY left slots are both
     * 1; the plain right and WEMBLEY top slots are both 2), so which name applies depends on the
     * branch taken in getPhysicalLocationString.
     */
    public static final int LOCATION_LEFT_SUPPORT_CRU = 0x1;
    public static final int LOCATION_RIGHT_SUPPORT_CRU = 0x2;
    public static final int WRIGLEY_LOCATION_LEFT_SUPPORT_CRU = 0x3;
    public static final int WRIGLEY_LOCATION_RIGHT_SUPPORT_CRU = 0x4;
    public static final int WEMBLEY_LOCATION_LEFT_SUPPORT_CRU = 0x1;
    public static final int WEMBLEY_LOCATION_RIGHT_SUPPORT_CRU = 0x4;
    public static final int WEMBLEY_LOCATION_TOP_SUPPORT_CRU = 0x2;
    public static final int WEMBLEY_LOCATION_BOTTOM_SUPPORT_CRU = 0x3;
    private static final String FAN_KEY = "FAN";

    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;
    /**
     * True when every configured component has the same type as the first; it also stays true for
     * a null, empty or single-entry array.
     */
    private boolean m_ContainsOneComponentType = true;

    public SupportCRUInfo(SupportCRU supportCRU) {
        super(supportCRU);
        m_Ref = new ManagementObjectReference(supportCRU.getSupportCRURef().getRefToken());
        ComponentType[] componentTypes = getConfiguredComponents();
        // The loop starts at index 1 and compares against entry 0: [FAN, FAN] stays true, while
        // [FAN, POWER_SUPPLY] turns false at i = 1 and stops.
        for (int i = 1; componentTypes != null && i < componentTypes.length; ++i) {
            if (componentTypes[0].getValue() != componentTypes[i].getValue()) {
                m_ContainsOneComponentType = false;
                break;
            }
        }
    }

    public String toString() {
        return "SupportCRUInfo | " + m_Ref;
    }

    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    @Override
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    /**
     * Fix the dangling references: build the location info from the physical location once and
     * resolve its references.
     */
    @Override
    public void swizzleReferences(ObjectGraph objectGraph) {
        // Built and swizzled only on the first call; later calls keep the existing LocationInfo.
        if (m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }

    public String getStatusString() {
        String status;
        switch (getStatus().getValue()) {
            case SupportCRUStatus.SUPPORT_STAT_OPTIMAL:
                status = Resource.getString("OPTIMAL");
                break;
            case SupportCRUStatus.SUPPORT_STAT_FAILED:
                status = Resource.getString("FAILED");
                break;
            case SupportCRUStatus.SUPPORT_STAT_REMOVED:
                status = Resource.getString("REMOVED");
                break;
            case SupportCRUStatus.SUPPORT_STAT_NOINPUT:
                status = Resource.getString("NO_INPUT");
                break;
            case SupportCRUStatus.SUPPORT_STAT_UNKNOWN:
                status = Resource.getString("UNKNOWN");
                break;
            default:
                // Unexpected status codes are always traced before falling back to NOT_AVAILABLE.
                Trace.println(
                        79, "Unexpected Support CRU status : " + getStatus().getValue());
                status = Resource.getString("NOT_AVAILABLE");
                break;
        }

        return status;
    }

    public String getManufacturerDateString() {
        return JALUtil.getDateString(getManufacturerDate());
    }

    public String getScriptToken() {
        String token = "";
        m_LocationInfo.getTrayInfo().getType().getValue();
        // Only the plain left and right slots, 1 and 2, get a token; any other slot returns the
        // empty string.
        switch (m_LocationInfo.getSlot()) {
            case LOCATION_LEFT_SUPPORT_CRU:
                token = Resource.getString("LEFT_SUPPORT_TOKEN");
                break;
            case LOCATION_RIGHT_SUPPORT_CRU:
                token = Resource.getString("RIGHT_SUPPORT_TOKEN");
                break;
            default:
                break;
        }

        return token;
    }

    public String getPhysicalLocationString() {
        String position = null;
        int tray = m_LocationInfo.getTrayInfo().getType().getValue();
        // A uniform CRU uses the first branch unless the tray type is 9 or 15, in which case it
        // falls to the last branch. A mixed CRU uses the middle branch only for tray types 16, 23
        // or 30 and the last branch otherwise.
        if (m_ContainsOneComponentType
                && tray != 9
                && tray != 15) {
            ComponentType[] componentTypes = getConfiguredComponents();
            if (componentTypes == null) {
                return "";
            }

            // A fan canister in slot 1 is left, and one in slot 2 or 4 is right; any other slot or
            // component type returns the empty string.
            switch (componentTypes[0].getValue()) {
                case ComponentType.COMP_TYPE_FAN:
                    switch (getLocationInfo().getSlot()) {
                        case LOCATION_LEFT_SUPPORT_CRU:
                            position = Resource.getString("LEFT_FAN_CANISTER");
                            break;
                        case LOCATION_RIGHT_SUPPORT_CRU:
                        case WRIGLEY_LOCATION_RIGHT_SUPPORT_CRU:
                            position = Resource.getString("RIGHT_FAN_CANISTER");
                            break;
                        default:
                            return "";
                    }
                    break;
                case ComponentType.COMP_TYPE_POWER_SUPPLY:
                    // A power supply's text is built from getPositionName, so it follows that
                    // method's selector choice.
                    position = MessageFormat.format(
                            Resource.getString("POWERSUPPLY"), getPositionName());
                    break;
                default:
                    return "";
            }
        } else if (!m_ContainsOneComponentType
                && (tray == 16
                || tray == 23
                || tray == 30)) {
            // The four WEMBLEY slots 1 to 4 map to left fan, top power supply, bottom power supply
            // and right fan; any other slot returns the empty string.
            switch (getLocationInfo().getSlot()) {
                case WEMBLEY_LOCATION_LEFT_SUPPORT_CRU:
                    position = Resource.getString("LEFT_FAN_CANISTER");
                    break;
                case WEMBLEY_LOCATION_TOP_SUPPORT_CRU:
                    position = Resource.getString("TOP_POWERSUPPLY_CANISTER");
                    break;
                case WEMBLEY_LOCATION_BOTTOM_SUPPORT_CRU:
                    position = Resource.getString("BOTTOM_POWERSUPPLY_CANISTER");
                    break;
                case WEMBLEY_LOCATION_RIGHT_SUPPORT_CRU:
                    position = Resource.getString("RIGHT_FAN_CANISTER");
                    break;
                default:
                    return "";
            }
        } else {
            // Only slots 1 and 2 give support-canister text; any other slot returns the empty
            // string.
            switch (getLocationInfo().getSlot()) {
                case LOCATION_LEFT_SUPPORT_CRU:
                    position = Resource.getString("LEFT_SUPPORT_CANISTER");
                    break;
                case LOCATION_RIGHT_SUPPORT_CRU:
                    position = Resource.getString("RIGHT_SUPPORT_CANISTER");
                    break;
                default:
                    return "";
            }
        }

        return position;
    }

    public String getTypeString() {
        String type;
        switch (getType().getValue()) {
            case SupportCruType.SUPPORT_TYPE_UNKNOWN:
                type = Resource.getString("UNKNOWN");
                break;
            case SupportCruType.SUPPORT_TYPE_POWER_FAN:
                type = Resource.getString("SUPPORT_CRU_POWER_FAN");
                break;
            case SupportCruType.SUPPORT_TYPE_BATTERY:
                type = Resource.getString("SUPPORT_CRU_BATTERY");
                break;
            default:
                // Unlike getStatusString, an unexpected type is traced only when tracing is
                // enabled.
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Unexpected Support CRU type : " + getType().getValue());
                }

                type = Resource.getString("NOT_AVAILABLE");
                break;
        }
        return type;
    }

    // name used in the scripts or displayed on the GUI
    @Override
    public String getName() {
        String supportCRUName = "";
        ComponentType[] componentTypes = getConfiguredComponents();
        // selectors[0] is the tray type string, and selectors[1] is FAN for a uniform fan CRU or
        // "*" for anything else.
        String selectors[] = new String[2];
        if (m_ContainsOneComponentType && componentTypes != null
                && componentTypes[0].getValue() == ComponentType.COMP_TYPE_FAN) {
            selectors[1] = FAN_KEY;
        } else {
            selectors[1] = "*";
        }

        selectors[0] = JALUtil.getTrayTypeAsString(this);
        supportCRUName = JALUtil.getResourceString(true, "SUPPORT_CRU_NAME", selectors);
        // An empty lookup result is logged with both selectors and replaced by the UNKNOWN text.
        if (supportCRUName.isEmpty()) {
            Trace.getComponent(0)
                    .println(Level.WARNING, "Unable to determine name for SupportCRU {0}:{1}", (Object[]) selectors);
            supportCRUName = Resource.getString("UNKNOWN");
        }
        return supportCRUName;
    }

    @Override
    public String getPositionName() {
        String positionString;
        boolean atleaseOnePowerSupply = false;
        ComponentType[] componentTypes = getConfiguredComponents();
        // Scans all entries, so a single power supply in a mixed CRU is enough to choose the
        // POWER_SUPPLY selector.
        for (int i = 0; componentTypes != null && i < componentTypes.length; ++i) {
            if (componentTypes[i].getValue() == ComponentType.COMP_TYPE_POWER_SUPPLY) {
                atleaseOnePowerSupply = true;
                break;
            }
        }

        // Checked in order: a uniform fan CRU uses FAN, any CRU with a power supply uses
        // POWER_SUPPLY, and anything else uses the tray type alone. For example, [FAN,
        // POWER_SUPPLY] selects POWER_SUPPLY.
        if (m_ContainsOneComponentType && componentTypes != null && componentTypes[0].getValue() == ComponentType.COMP_TYPE_FAN) {
            positionString =
                    JALUtil.getPositionName(
                            this,
                            "SUPPORT_CRU_LOCATION",
                            new String[] {JALUtil.getTrayTypeAsString(this), FAN_KEY});
        } else if ((m_ContainsOneComponentType && componentTypes != null && componentTypes[0].getValue() == ComponentType.COMP_TYPE_POWER_SUPPLY)
                || atleaseOnePowerSupply) {
            positionString =
                    JALUtil.getPositionName(
                            this,
                            "SUPPORT_CRU_LOCATION",
                            new String[] {JALUtil.getTrayTypeAsString(this), "POWER_SUPPLY"});
        } else {
            positionString =
                    JALUtil.getPositionName(
                            this, "SUPPORT_CRU_LOCATION", new String[] {JALUtil.getTrayTypeAsString(this)});
        }

        return positionString;
    }

    @Override
    public ComponentWithLocation getParent() {
        // Reads m_LocationInfo, so swizzleReferences must have run first.
        return m_LocationInfo.getParentLocationComponent();
    }
}
