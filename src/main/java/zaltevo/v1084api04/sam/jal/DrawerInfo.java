package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.Drawer;

import java.util.logging.Level;

/** Drawer information object used to marry basic information with a drawer, 
 * as well as its location and parent.
 */
public class DrawerInfo extends Drawer
    implements ManagementObjectVersion, ComponentWithLocation, Comparable<DrawerInfo>
{
    private ManagementObjectReference m_Reference;
    private LocationInfo m_LocationInfo;
    
    /** Create a populated DrawerInfo class.
     * The internal reference is created lazily by getReference().
     * @param drawer internal SYMbol drawer
     */
    public DrawerInfo(Drawer drawer)
    {
        super(drawer);
    }
    
    /** Converts drawer data into a human readable String.
     * @return String with the basic information from the DrawerInfo.
     */
    public String toString()
    {
        ComponentWithLocation parent = (m_LocationInfo == null) ? null : getParent();
        return "DrawerInfo | " + getReference() + 
                " [Name=" + getName() + 
                (m_LocationInfo == null ? "" : " Position=" + getPositionName()) + 
                (parent == null ? "" :
                " Parent=" + parent.getName() + 
                " Parent Position=" + parent.getPositionName()) + "]";
    }
    
    /** Returns the ManagementObjectReference of the Drawer.
     * This will be used in order to perform & serialize object
     * handshaking operations such as Hashing & basic comparisons.
     * @return ManagementObjectReference with the tested drawer-token data in it.
     */
    public ManagementObjectReference getReference()
    {
        if (m_Reference == null)
        {
            m_Reference = new ManagementObjectReference(getDrawerRef().getRefToken());
        }
        
        return m_Reference;
    }

    /** Returns whether or not this Drawer is the root in the chain (always false).
     * @return boolean stating this Drawer is the root node (false).
     */
    public boolean isRoot()
    {
        return false;
    }
    
    /** Resolves the location information of this drawer.
     * @param objectGraph ObjectGraph containing this data.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }
    
    /** Get a representation of the drawer's location.
     * @return LocationInfo for the object's location parameter.
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    /**
     * Name of the object inside the JAL Subcomponent class structure.
     * @return String representation of the object's name.
     */
    public String getName()
    {
        return Resource.getString("DRAWER_NAME");
    }

    /** 
     * Gets the parent location component of this drawer.
     * @return LocationComponent container; requires swizzleReferences to have been called.
     */
    public ComponentWithLocation getParent()
    {
        return m_LocationInfo.getParentLocationComponent();
    }
    
    /** Returns the position name of this drawer. */
    public String getPositionName()
    {
        String location = JALUtil.getPositionName(this, "DRAWER_LOCATION", new String[0]);
        return location;
    }

    public String getStatusString()
    {
        switch(getStatus().getValue())
        {
            case 0:
                return Resource.getString("UNKNOWN");
            case 1:
                return Resource.getString("OPTIMAL");
            case 2:
                return Resource.getString("FAILED");
            case 3:
                return Resource.getString("OPEN");
            case 4:
                return Resource.getString("REMOVED");
            case 5:
                return Resource.getString("DEGRADED");
            case 6:
                return Resource.getString("INVALID");
            default:
                Trace.println(0, Level.WARNING, "Encountered unexpected drawer status of : {0}", new Object[] {
                    Integer.valueOf(getStatus().getValue())
                });
                return Resource.getString("NOT_AVAILABLE");
        }
    }    

    /**
     * Comparable Interface implementation. Orders drawers by physical location position.
     *
     * @param other DrawerInfo to compare.
     *
     * @return Difference between this drawer's location position and the other drawer's.
     */
    public int compareTo(DrawerInfo other)
    {
        return getPhysicalLocation().getLocationPosition() - other.getPhysicalLocation().getLocationPosition();
    }
}
