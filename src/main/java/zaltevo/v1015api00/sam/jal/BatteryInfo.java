package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.Battery;
import zaltevo.v1015api00.symbol.ControllerRef;

import java.text.MessageFormat;

/**
 *
 * Represents an battery in an ObjectGraph.
 *
 * @see zaltevo.v1015api00.symbol.Battery
 * @see ManagementObjectVersion
 *
 */
public class BatteryInfo extends Battery
        implements ManagementObjectVersion,
                   ComponentWithLocation {

    // Battery location slot values
    public final static int LOCATION_RIGHT_ICC = 1;
    public final static int LOCATION_LEFT_ICC = 2;

    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;

    /**
     * Constructor for BatteryInfo.
     *
     * @param battery Battery object returned from an RPC call
     */
    public BatteryInfo(Battery battery) {
        super(battery);
        m_Ref = new ManagementObjectReference(battery.getBatteryRef().getRefToken());
    }

    public String toString() {
        return (new StringBuffer().append("BatteryInfo | ")
                .append(m_Ref).toString());
    }

    /**
     * Inherited from ComponentWithLocation
     */
    public zaltevo.v1015api00.sam.jal.LocationInfo getLocationInfo() { return m_LocationInfo; }

    // Inherited from ManagementObjectVersion
    public ManagementObjectReference getReference()  { return m_Ref;     }
    public boolean                   isRoot()        { return false; }

    /**
     * This converts the physical location to locationInfo
     *
     * @param graph Storage Data Model object graph to source objects from
     */
    public void swizzleReferences(ObjectGraph graph) {
        //if location info is null, create a location subobject.
        if (m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }
    }

    /**
     * This creates the status string for a battery.
     *
     * @return localized message mapping the battery status
     */
    public String getStatusString() {
        switch(getStatus().getValue()) {
        case 1:
            return Resource.getString("OPTIMAL");
        case 2:
            return Resource.getString("CHARGING");
        case 3:
            return Resource.getString("NEAR_EXPIRATION");
        case 4:
            return Resource.getString("FAILED");
        case 5:
            return Resource.getString("REMOVED");
        case 6:
            return Resource.getString("UNKNOWN");
        case 7:
            return Resource.getString("BATTERY_NOT_IN_CONFIG");
        case 8:
            return Resource.getString("BATTERY_CONFIG_MISMATCH");
        default:
            if (Trace.isTracing(79)) {
                Trace.println(79, "Encountered unexpected battery status of : " +
                              getStatus().getValue());
            }
            return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * This creates a string containing the number of days a battery has been in use.
     *
     * @return localized message stating the number of day a battery has been in use.
     */
    public String getBatteryAgeString() {
        Object args[] = new Object[1];
        args[0] = new Integer(getBatteryAge());
        return MessageFormat.format(
                Resource.getString("BATTERY_AGE"), args);
    }

    /**
     * This gets the string containing the number of days a battery has left before it expires.
     * A value of -1 means the battery life is not applicable.
     *
     * @return localized string stating the number or days a battery has left before it expires
     */
    public String getBatteryLifeRemainingString() {
        Object args[] = new Object[1];
        switch (getBatteryLifeRemaining()){
        case -1:
            return MessageFormat.format(Resource.getString("BATTERY_DAYS_LEFT_NOT_APPLICABLE"), args);
        case 0:
            return MessageFormat.format(Resource.getString("BATTERY_0_DAYS_LEFT"), args);
        default:
            args[0] = new Integer(getBatteryLifeRemaining());
            return MessageFormat.format(
                    Resource.getString("BATTERY_LIFE_REMAINING"), args);
        }
    }

    /**
     * This gets the battery manufacturer date
     *
     * @return localized string of the battery manufacture date, or null if no date is available.
     */
    public String getManufacturerDateString() {
        long date = getManufacturerDate();
        if (date >= 1) {
            return JALUtil.getDateString(date);
        }
        else
        {
            Trace.println(79, "getManufacturerDateString returned 0, so no Manufacture date will be displayed on the Battery Profile.");
            return null;
        }
    }

    /**
     * This creates a location string for the battery.
     *
     * @return localized string of the location of a battery.
     */
    public String getLocationString()  {
        Object args[] = new Object[1];
        int batteryType = getBatteryTypeData().getBatteryType().getValue();
        if (batteryType == 3) {
            if (getLocationInfo().getSlot() == LOCATION_RIGHT_ICC) {
                return Resource.getString("BATTERY_LOCATION_RIGHT");
            } else if (getLocationInfo().getSlot() == LOCATION_LEFT_ICC) {
                return Resource.getString("BATTERY_LOCATION_LEFT");
            }
            else {
                Trace.println(79, "Unexpected battery location slot returned  for  BATTERY_TYPE_SINGLE_SHARED_CRU");
                return Resource.getString("BATTERY_LOCATION_ICC_UNKNOWN");
            }
        } else if (batteryType == 2 || batteryType == 4) {
            if (getLocationInfo().getSlot() == LOCATION_RIGHT_ICC) {
                args[0] = ControllerInfo.getControllerSlotName(BatteryInfo.LOCATION_RIGHT_ICC);
                return MessageFormat.format(
                        Resource.getString("CONTROLLER"), args);
            } else if (getLocationInfo().getSlot() == LOCATION_LEFT_ICC) {
                args[0] = ControllerInfo.getControllerSlotName(BatteryInfo.LOCATION_LEFT_ICC);
                return MessageFormat.format(
                        Resource.getString("CONTROLLER"), args);
            }
            else {
                Trace.println(79, "Unexpected battery location slot returned for BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS");
                return Resource.getString("BATTERY_LOCATION_CRU_FRU_UNKNOWN");
            }
        } else {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Unexpected battery pack location slot returned : " +
                              getLocationInfo().getSlot());
            }
            return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * Returns the label to be printed at the top of the box showing information about a battery.
     *
     * @return A string containing the location of a battery
     */
    public String getBatteryLabel() {
        int batteryType = getBatteryTypeData().getBatteryType().getValue();
        // battery types 1 and 3 are labelled as battery packs
        if (batteryType == 3 || batteryType == 1) {
            return Resource.getString("BATTERY_PACK");
        } else if (batteryType == 2) {
            return Resource.getString("BATTERY_IN_CONTROLLER");
        } else if (batteryType == 4) {
            return Resource.getString("BATTERY_CANISTER");
        } else {
            Trace.println(79, " Undefined Battery Type " +
                          getBatteryTypeData().getBatteryType().getValue());
            return Resource.getString("BATTERY_IN_CONTROLLER");
        }
    }

    /**
     * Returns the controller reference for certain types of batteries that are
     * associated with controllers.
     *
     * @return A controller reference if the battery has one; null otherwise.
     */
    public ControllerRef getParentControllerRef() {
        int batteryType = getBatteryTypeData().getBatteryType().getValue();
        if (batteryType == 2) {
            return getBatteryTypeData().getParentController();
        } else if (batteryType == 4) { // if the battery belongs to an ICC, get the controller ref
            return getBatteryTypeData().getCruParentController();
        } else {
            return null;
        }
    }

    /**
     * Declares whether or not this battery corresponds to a controller slot.
     *
     *@return true if the battery is associated w/ specific controller, false otherwise.
     */
    public boolean isControllerSpecific() {
        int batteryType = getBatteryTypeData().getBatteryType().getValue();
        return batteryType == 4 || batteryType == 2;
    }

    /**
     * Declares whether or not this battery type uses the locationInfo string.
     *
     *@return true if the battery's profile should have location info in the title, 
     * false otherwise.
     */
    public boolean hasLocationString() {
        int batteryType = getBatteryTypeData().getBatteryType().getValue();
        return batteryType != 1;
    }

}
