/*
 * Wraps a battery record with an object reference, its enclosure location and localized display
 * strings. swizzleReferences must run before getLocationInfo or getLocationString return anything
 * usable, because it builds the LocationInfo. The string getters turn the numeric status, age,
 * remaining life, manufacture date and slot into resource text, and the status and slot getters
 * fall back to a not-available text and a trace message for values they don't recognise.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.Battery;

import java.text.MessageFormat;

public class BatteryInfo
    extends Battery
    implements ManagementObjectVersion
{

    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;

    /**
     * Slot numbers reported by the location info; getLocationString maps 1 to the right text and 2
     * to the left text.
     */
    public static final int LOCATION_RIGHT_ICC = 1;
    public static final int LOCATION_LEFT_ICC = 2;

    public BatteryInfo(Battery battery)
    {
        super(battery);
        m_Ref = new ManagementObjectReference(battery.getBatteryRef().getRefToken());
    }

    public String toString()
    {
        return("BatteryInfo | " + m_Ref);
    }

    public LocationInfo getLocationInfo () {
       return m_LocationInfo;
    }

    public ManagementObjectReference getReference()
    {
        return(m_Ref);
    }

    public boolean isRoot()
    {
        return( false );
    }

    public void swizzleReferences(ObjectGraph og)
    {
        // The location is built only once, so later calls with another graph keep the first
        // result.
        if (m_LocationInfo == null) {
          m_LocationInfo = new LocationInfo(getPhysicalLocation());
          m_LocationInfo.swizzleReferences(og);
        }
    }

    public String getStatusString () {
        // Statuses 1 to 8 each have their own resource key; any other value is traced, when that
        // trace level is on, and shown as not available.
        switch (getStatus().getValue()) {
            case 1 : {
                return Resource.getString("OPTIMAL");
            }
            case 2 : {
                return Resource.getString("CHARGING");
            }
            case 3 : {
                return Resource.getString("NEAR_EXPIRATION");
            }
            case 4 : {
                return Resource.getString("FAILED");
            }
            case 5 : {
                return Resource.getString("REMOVED");
            }
            case 6 : {
                return Resource.getString("UNKNOWN");
            }
            case 7 : {
                return Resource.getString("BATTERY_NOT_IN_CONFIG");
            }
            case 8 : {
                return Resource.getString("BATTERY_CONFIG_MISMATCH");
            }
            default: {
                if (Trace.isTracing(79))
                    Trace.println(79, "Encountered unexpected battery status of : "
                            + getStatus().getValue());
                return Resource.getString("NOT_AVAILABLE");
            }
        }
    }

    public String getBatteryAgeString () {
        Object[] i = new Object[1];
        // MessageFormat puts the age in as argument 0 of the pattern, formatted by locale, so 1200
        // shows as 1,200 in an English locale.
        i[0] = new Integer(getBatteryAge());

        return MessageFormat.format(Resource.getString("BATTERY_AGE"), i);
    }

    public String getBatteryLifeRemainingString () {
        Object[] i = new Object[1];

        // -1 and 0 get fixed texts with no count; any other value, e.g. 45, is put in as argument
        // 0 of the remaining-life pattern.
        switch (getBatteryLifeRemaining())
        {
            case -1: {
                return MessageFormat.format(Resource.getString("BATTERY_DAYS_LEFT_NOT_APPLICABLE"), i);
            }
            case 0: {
                return MessageFormat.format(Resource.getString("BATTERY_0_DAYS_LEFT"), i);
            }
            default: {
                i[0] = new Integer(getBatteryLifeRemaining());
                return MessageFormat.format(Resource.getString("BATTERY_LIFE_REMAINING"), i);
            }
        }
    }

    public String getManufacturerDateString() {
        return JALUtil.getDateString(getManufacturerDate());
    }

    public String getLocationString() {
        // Needs the LocationInfo built by swizzleReferences; any slot other than the two constants
        // is traced and shown as not available.
        if (getLocationInfo().getSlot()==LOCATION_LEFT_ICC)
            return Resource.getString("BATTERY_LOCATION_LEFT");
        else if (getLocationInfo().getSlot()==LOCATION_RIGHT_ICC)
            return Resource.getString("BATTERY_LOCATION_RIGHT");
        else {
            if (Trace.isTracing(79))
                Trace.println(79, "Unexpected battery pack location slot returned : "
                        + getLocationInfo().getSlot());

            return Resource.getString("NOT_AVAILABLE");
        }
    }

}
