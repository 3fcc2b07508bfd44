package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.ComponentType;
import zaltevo.v1084api04.symbol.Fan;

/*
 * FanInfo is a wrapper class used to add additional functionality to the Fan properties
 */
public class FanInfo extends Fan
    implements ManagementObjectVersion, ComponentWithLocation
{
    public final static int SLOT_1 = 1;
    public final static int SLOT_2 = 2;
    public final static int SLOT_3 = 3;
    public final static int SLOT_4 = 4;
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;

    /**
     * Constructor
     *
     */
    public FanInfo (Fan fan)
    {
        super (fan);
        m_Ref = new ManagementObjectReference (fan.getFanRef ().getRefToken ());
    }

    /**
     * Returns a string representation of the Fan.
     *
     * @return a string representation of the object.
     */
    public String toString ()
    {
        return "FanInfo | " + m_Ref;
    }

    // get the location information associated with the fan
    public LocationInfo getLocationInfo ()
    {
        return m_LocationInfo;
    }

    // get the object reference
    public ManagementObjectReference getReference ()
    {
        return m_Ref;
    }

    // Fans are never the root node in the graph
    public boolean isRoot ()
    {
        return false;
    }

    /**
     * This method initializes manager object references to existing 
     * ManagementObject pointers.  This method replaces the defined 
     * references (which may be null) in the object with valid ones.
     *
     * @param objectGraph the set of pointers to the peer objects
     */
    public void swizzleReferences (ObjectGraph objectGraph)
    {
        // first, get the location information for this object.
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo (getPhysicalLocation ());
            m_LocationInfo.swizzleReferences (objectGraph);
            ComponentWithLocation parent = m_LocationInfo.getParentLocationComponent ();
            // fan parent is a tray
            if (parent instanceof TrayInfo) {
                String fanParentType = "FAN_CANISTER";
                m_LocationInfo.setParentLocationComponent (
                    new GenericComponentWithLocation (fanParentType, m_LocationInfo.getLocationPosition (),
                        parent));
            }
        }
    }

    /**
     * @return fan status
     */
    public String getStatusString ()
    {
        switch (getStatus ().getValue ()) {
            case 1:
                return Resource.getString ("OPTIMAL");
            case 2:
                return Resource.getString ("FAILED");
            case 3:
                return Resource.getString ("REMOVED");
            case 4:
                return Resource.getString ("UNKNOWN");
            default:
                return Resource.getString ("NOT_AVAILABLE");
        }
    }

    /**
     * @return fan's physical location
     */
    public String getPhysicalLocationString ()
    {
        // component type 1: fan
        int supportSlot = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(), getLocationInfo().getSlot(), 
                new ComponentType(1));

        // slot 20: left, slot 21: right
        if (JALUtil.isWithinSupportCanister(getLocationInfo().getTrayInfo())) {
            switch (supportSlot) {
                case 20:
                    return Resource.getString("LEFT_SUPPORT_CANISTER");
                case 21:
                    return Resource.getString("RIGHT_SUPPORT_CANISTER");
                default:
                    return Resource.getString("NOT_AVAILABLE");
            }
        }

        switch (supportSlot) {
            case 20:
                return Resource.getString("LEFT_FAN_CANISTER");
            case 21:
                return Resource.getString("RIGHT_FAN_CANISTER");
            default:
                return Resource.getString("NOT_AVAILABLE");
        }

    }

    /**
     * @return The slot of the SupportCRU.
     * SLOT_1 or SLOT_2, or -1 if the fan is not within a support canister
     */
    public int getSupportCRUSlot ()
    {
        int rc = -1;
        String location = getPhysicalLocationString ();
        if (Trace.isTracing (0))
            Trace.println (0, "Fan Location " + location);
        
        if (JALUtil.isWithinSupportCanister(getLocationInfo().getTrayInfo())) {
            int slot = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(),
                    getLocationInfo().getSlot(), new ComponentType(1));
            getLocationInfo().getTrayInfo().getType().getValue();
            switch (slot) {
                case 20:
                    rc = FanInfo.SLOT_1;
                    break;
                case 21:
                    rc = FanInfo.SLOT_2;
                    break;
            }
        }

        return rc;
    }

    /**
     * @return string with full description of a Fan
     */
    public String getName ()
    {
        return Resource.getString ("FAN_NAME");
    }

    /**
     * @return String describing the physical position of the component
     */
    public String getPositionName ()
    {
        int parentType = JALUtil.getParentType (this);
        // parent type 11: support CRU
        if (parentType == 11)
        {
            return JALUtil.getPositionName (this, "FAN_LOCATION",
                new String [] {JALUtil.getTrayTypeAsString (this), 
                    "SUPPORT_CRU", Integer.toString (getParent ().getLocationInfo ().getLocationPosition ())});
        }
        else
        {
            return JALUtil.getPositionName (this, "FAN_LOCATION",
                 new String [] {JALUtil.getTrayTypeAsString (this)});
        }
    }

    /**
    * @return parent component
    */
    public ComponentWithLocation getParent ()
    {
        return m_LocationInfo.getParentLocationComponent ();
    }
}
