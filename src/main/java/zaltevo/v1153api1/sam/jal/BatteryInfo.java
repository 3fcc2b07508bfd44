/*
 * Adds to a battery record a reference built from its ref token, a LocationInfo attached once by
 * swizzleReferences, and localized text for status, age, remaining life, manufacture date,
 * location and label. Several methods switch on the battery type from getBatteryTypeData and, for
 * the dual individual CRU type, on the parent CRU type. This lets getLocationString,
 * isControllerSpecific and getParentControllerRef agree on which batteries belong to a controller.
 * Location-based methods read m_LocationInfo, so swizzleReferences must run first.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.Battery;
import zaltevo.v1153api1.symbol.BatteryStatus;
import zaltevo.v1153api1.symbol.BatteryType;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ParentCruType;

import java.text.MessageFormat;

/**
* The BatteryInfo class wraps the Battery and adds convenience methods for obtaining user friendly values.
*
* @see zaltevo.v1153api1.symbol.Battery Battery
*/
public class BatteryInfo extends Battery implements ManagementObjectVersion,ComponentWithLocation
{ 
    /**
     * Slot numbers compared against the location slot in getLocationString to tell the left ICC
     * from the right one.
     */
    public final static int LOCATION_RIGHT_ICC=2;
    public final static int LOCATION_LEFT_ICC=1;
    /**
     * Key fragment passed to JALUtil.getPositionName when the parent has type 22.
     */
    private final static String CONTROLLER_PARENT="CONTROLLER_PARENT";
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;
    public BatteryInfo(Battery battery)
    {
        super(battery);
        m_Ref = new ManagementObjectReference(battery.getBatteryRef().getRefToken());
    }    
    
    /**
     * The text form is a fixed prefix followed by the reference's own string form.
     */
    public  String toString()
    {
        return "BatteryInfo | " + m_Ref;
    }    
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
        //info objects are never the root of a graph
        return false;
    }
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        if(m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }
    public String getStatusString()
    {
        // Each listed code maps to its own resource key; codes with no case are traced and shown
        // as NOT_AVAILABLE.
        switch(this.getStatus().getValue())
        {
            case 1 :                            return Resource.getString("OPTIMAL");            //$NON-NLS-1$
            case 2 :                            return Resource.getString("BATTERY_FULL_CHARGING");            //$NON-NLS-1$
            case 3 :                            return Resource.getString("NEAR_EXPIRATION");            //$NON-NLS-1$
            case 4 :                            return Resource.getString("FAILED");            //$NON-NLS-1$
            case 5 :                            return Resource.getString("REMOVED");            //$NON-NLS-1$
            case 6 :                            return Resource.getString("UNKNOWN");            //$NON-NLS-1$
            case BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG :                            return Resource.getString("BATTERY_NOT_IN_CONFIG");            //$NON-NLS-1$
            case 8 :                            return Resource.getString("BATTERY_CONFIG_MISMATCH");            //$NON-NLS-1$
            case 9 :                            return Resource.getString("BATTERY_LEARNING");          //$NON-NLS-1$
            case 10 :                           return Resource.getString("BATTERY_OVERTEMP");                //$NON-NLS-1$
            case 11 :                           return Resource.getString("BATTERY_EXPIRED");                //$NON-NLS-1$
            case 13 :                           return Resource.getString("BATTERY_MAINTENANCE_CHARGING");                //$NON-NLS-1$
            case 14 :                           return Resource.getString("BATTERY_REPLACEMENT_REQUIRED");                //$NON-NLS-1$
            default:
                if (Trace.isTracing(79)) 
                    Trace.println(79,"Encountered unexpected battery status of : " + this.getStatus().getValue()); //$NON-NLS-1$
                return Resource.getString("NOT_AVAILABLE");  //$NON-NLS-1$
        }
    }
    public String getBatteryAgeString()
    {
        // The age is boxed as an Integer and placed as the first argument of the BATTERY_AGE
        // pattern.
        Object args[] = { new Integer(this.getBatteryAge()) };
        return MessageFormat.format(Resource.getString("BATTERY_AGE"),args); //$NON-NLS-1$
    }
    public String getBatteryLifeRemainingString()
    {
        // args holds a single null element; the -1 and 0 cases format their patterns with that
        // null argument, and only the default branch fills it.
        Object args[] = new Object[1];
        switch (this.getBatteryLifeRemaining())
        {
            case -1:
                return MessageFormat.format(Resource.getString("BATTERY_DAYS_LEFT_NOT_APPLICABLE"),args); //$NON-NLS-1$            
            case 0:
                return MessageFormat.format(Resource.getString("BATTERY_0_DAYS_LEFT"),args); //$NON-NLS-1$            
            // Any other value, including negatives below -1, is formatted as the count, e.g. 45 is
            // passed as the first argument of BATTERY_LIFE_REMAINING.
            default:
                args[0] = new Integer(this.getBatteryLifeRemaining());
                return MessageFormat.format(Resource.getString("BATTERY_LIFE_REMAINING"),args); //$NON-NLS-1$
        }
    }
    public String getManufacturerDateString()
    {
        long val = this.getManufacturerDate();
        String manufacturerDate = null;

        // Only values of 1 or more are formatted; 0 or a negative value leaves the result null, so
        // callers must handle a null return.
        if (val >= 1)
            manufacturerDate = JALUtil.getDateString(val);
        else
            Trace.println(79,"getManufacturerDateString returned 0, so no Manufacture date will be displayed on the Battery Profile."); //$NON-NLS-1$

        return manufacturerDate;
    }
    public String getLocationString()
    {
        Object args[] = { new Integer(0) };
        // Needs m_LocationInfo, so swizzleReferences must have run; the type selects between ICC
        // side names, controller slot names and NOT_AVAILABLE.
        switch(this.getBatteryTypeData().getBatteryType().getValue())
        {
            case 3: 
            case BatteryType.BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS: 
                // Both case labels share this block, so the type is tested again: type 3 always
                // uses ICC sides, and the dual individual CRU type uses them only when its parent
                // CRU is an ICC CRU. Otherwise control falls into case 2.
                if ((this.getBatteryTypeData().getBatteryType().getValue() == 3) ||
                    ((this.getBatteryTypeData().getBatteryType().getValue() == BatteryType.BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS) && (this.getRtrAttributes().getParentCru().getType().getValue() == ParentCruType.PARENT_CRU_TYPE_ICC_CRU)))
                { 
                    // Slot 1 gives the left text and slot 2 the right; any other slot is traced
                    // and reported as an unknown ICC location.
                    if (this.getLocationInfo().getSlot() == LOCATION_LEFT_ICC)
                    {
                        return Resource.getString("BATTERY_LOCATION_LEFT");            //$NON-NLS-1$
                    }
                    else if(this.getLocationInfo().getSlot() == LOCATION_RIGHT_ICC)
                    {
                        return Resource.getString("BATTERY_LOCATION_RIGHT");            //$NON-NLS-1$
                    }
                    else
                    {
                        Trace.println(79,"Unexpected battery location slot returned  for  BATTERY_TYPE_SINGLE_SHARED_CRU"); //$NON-NLS-1$
                        return Resource.getString("BATTERY_LOCATION_ICC_UNKNOWN");                                 //$NON-NLS-1$
                    }
                }
                // type 4 outside an ICC is located by its controller
            case 2: 
                // Slot 1 or 2 is turned into a controller slot name and formatted into the
                // CONTROLLER pattern; other slots are traced and shown as an unknown CRU or FRU
                // location.
                if (this.getLocationInfo().getSlot() == 1)
                {
                    args[0] = ControllerInfo.getControllerSlotName(1);
                    return MessageFormat.format(Resource.getString("CONTROLLER"),args);            //$NON-NLS-1$
                }
                else if(this.getLocationInfo().getSlot() == 2)
                {
                    args[0] = ControllerInfo.getControllerSlotName(2);
                    return MessageFormat.format(Resource.getString("CONTROLLER"),args);            //$NON-NLS-1$
                }
                else
                {
                    Trace.println(79,"Unexpected battery location slot returned for BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS"); //$NON-NLS-1$
                    return Resource.getString("BATTERY_LOCATION_CRU_FRU_UNKNOWN");
                }
            default:
                // Type 1 and any unlisted type land here; hasLocationString reports false for type
                // 1.
                if (Trace.isTracing(79)) 
                    Trace.println(79,"Unexpected battery pack location slot returned : " + this.getLocationInfo().getSlot()); //$NON-NLS-1$
                return Resource.getString("NOT_AVAILABLE");  //$NON-NLS-1$
        }
    }

    public String getPositionName()
    {
        // parentType stays null unless the parent has type 22, so in that case the key array holds
        // a single null element.
        String parentType = null;
        if(JALUtil.isParentType(22, this))
        {
            parentType = CONTROLLER_PARENT;
        }
        return JALUtil.getPositionName( this, "BATTERY_LOCATION", new String[]{ parentType });
    }

    public String getName()
    {
        return Resource.getString("BATTERY_NAME");
    }

    public String getLocationSlotName()
    {
        // Controller-specific batteries use the controller slot name for their location slot; all
        // others use the position name.
        if (isControllerSpecific())
        {    // One of the controllers
            return ControllerInfo.getControllerSlotName(getLocationInfo().getSlot());
        }
        else
        {
            return getPositionName();
        }
    }

    public String getBatteryLabel()
    {
        // Types 1 and 3 share the pack label; unknown types are traced and fall back to the
        // in-controller label.
        switch(this.getBatteryTypeData().getBatteryType().getValue())
        {
            case 2:
                return Resource.getString("BATTERY_IN_CONTROLLER");
            case 1: 
            case 3:
                 return Resource.getString("BATTERY_PACK");
            case BatteryType.BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS: 
                 return Resource.getString("BATTERY_CANISTER");
            default: 
                Trace.println(79, " Undefined Battery Type " + this.getBatteryTypeData().getBatteryType().getValue());
                return Resource.getString("BATTERY_IN_CONTROLLER");
        }
    }
    public ControllerRef getParentControllerRef()
    {
        // Returns null for every type except 2 and the dual individual CRU type, which read the
        // parent from different fields of the type data.
        switch(this.getBatteryTypeData().getBatteryType().getValue())
        {
            case 2:
                return getBatteryTypeData().getParentController();
            case BatteryType.BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS: 
                return getBatteryTypeData().getCruParentController();
            default:
                return null;
        }
    }
    public boolean isControllerSpecific()
    {
        // Type 2 is always controller-specific; the dual individual CRU type is
        // controller-specific only when its parent CRU is not an ICC CRU, matching the
        // fall-through in getLocationString.
        switch(this.getBatteryTypeData().getBatteryType().getValue())
        {
            case 2:
                return true;
            case BatteryType.BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS: 
                return (this.getRtrAttributes().getParentCru().getType().getValue() != ParentCruType.PARENT_CRU_TYPE_ICC_CRU);
            default:
                return false;
        }
    }
    public boolean hasLocationString()
    {
        // Only type 1 reports no location string, matching the NOT_AVAILABLE result that
        // getLocationString gives it.
        switch(this.getBatteryTypeData().getBatteryType().getValue())
        {
            case 1:
               return false;
            default:
               return true;
        }
    }
    public ComponentWithLocation getParent()
    {
        // Dereferences m_LocationInfo, which is null until swizzleReferences runs.
        return m_LocationInfo.getParentLocationComponent();
    }    
}
