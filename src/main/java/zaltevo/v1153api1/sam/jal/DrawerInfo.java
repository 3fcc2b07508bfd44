/*
 * Wraps a Drawer record so it can be handled as a management object with a location, a localized
 * name, position and status text. The object reference is built lazily from the drawer's ref token
 * and then cached. Location data is resolved once by swizzleReferences against an ObjectGraph, and
 * getParent, getLocationInfo and toString rely on that call having happened first. Drawers are
 * ordered by their physical location position.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.Drawer;
import zaltevo.v1153api1.symbol.DrawerStatus;

import java.util.logging.Level;

/**
 * This is the JAL wrapper for {@link zaltevo.v1153api1.symbol.Drawer}
 */
public class DrawerInfo
    extends Drawer 
    implements ManagementObjectVersion, ComponentWithLocation, Comparable <DrawerInfo> {

    /**
     * Cached reference that stays null until getReference first runs and is reused on every later
     * call.
     */
    private ManagementObjectReference m_Reference;
    
    /**
     * Set only by swizzleReferences and null until then.
     */
    private LocationInfo m_LocationInfo;   
    
    /**
     * Constructor for DrawerInfo.
     * 
     * @param drawer Drawer
     */
    public DrawerInfo(Drawer drawer) {
        super(drawer);        
    } 
    
    /**
     * Returns a string containing all the structure fields of the object.
     */
    public String toString() {
        return "DrawerInfo | " + this.getReference() + 
            " [Name=" + this.getName() + " Position=" + this.getPositionName() + " Parent=" +  this.getParent().getName() + " Parent Position=" + this.getParent().getPositionName() + "]";
    }
    

    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#getReference()
     */      
    public ManagementObjectReference getReference() {
        // Built on first request from the drawer's ref token, so repeated calls return the same
        // reference object.
        if (m_Reference == null) { 
            m_Reference = new ManagementObjectReference(getDrawerRef().getRefToken());
        }
        return m_Reference;          
    }    
    
    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#isRoot()
     */
    public boolean isRoot() {
        return false;
    };    
    
    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#swizzleReferences(ObjectGraph)
     */
    public void swizzleReferences(ObjectGraph symbol) { 
        // Do the re-construction of the swizzled info only once.
        if (m_LocationInfo == null) {
            // Because of the null check, later calls do nothing and the first ObjectGraph passed
            // is the one used.
            m_LocationInfo = new LocationInfo(this.getPhysicalLocation());
            m_LocationInfo.swizzleReferences(symbol);  
        }       
    }

    /**
     * Returns null if swizzleReferences has not been called yet.
     */
    public LocationInfo getLocationInfo() {
        return m_LocationInfo; 
    } 
    
    /**
     * Get string to localize the name of the component.
     * @return Name of component.
     */
    public String getName() {
        return Resource.getString("DRAWER_NAME"); 
    }
    
    public ComponentWithLocation getParent() {
        // Resolved through the swizzled location, so calling this before swizzleReferences
        // dereferences a null field and throws a NullPointerException.
        return m_LocationInfo.getParentLocationComponent();
    }
    
    public String getPositionName() {
        // Delegates to JALUtil with the DRAWER_LOCATION resource key, and the resulting text is
        // formed there.
        return JALUtil.getPositionName(this, "DRAWER_LOCATION"); 
    }
        
    /**
     * Returns the drawer status in localized string form 
     */
    public String getStatusString() {
        String statusString;
        // Each known DrawerStatus value maps to its own resource key, but OPENED maps to the key
        // OPEN.
        switch (getStatus().getValue()) {
        case DrawerStatus.DRAWER_STAT_UNKNOWN:
            statusString = Resource.getString("UNKNOWN");
            break;
        case DrawerStatus.DRAWER_STAT_OPTIMAL:
            statusString = Resource.getString("OPTIMAL");
            break;
        case DrawerStatus.DRAWER_STAT_FAILED:
            statusString = Resource.getString("FAILED");
            break;
        case DrawerStatus.DRAWER_STAT_OPENED:
            statusString = Resource.getString("OPEN");
            break;
        case DrawerStatus.DRAWER_STAT_REMOVED:
            statusString = Resource.getString("REMOVED");
            break;
        case DrawerStatus.DRAWER_STAT_DEGRADED:
            statusString = Resource.getString("DEGRADED");
            break;
        case DrawerStatus.DRAWER_STAT_INVALID:
            statusString = Resource.getString("INVALID");                   
            break;
        default:
            // Any other value is logged as a warning and shown as NOT_AVAILABLE rather than
            // raising an error.
            Trace.println(0, Level.WARNING, "Encountered unexpected drawer status of : {0}", getStatus().getValue());  //$NON-NLS-1$
            statusString = Resource.getString("NOT_AVAILABLE");
            break;            
        }            
        return statusString;
    }
    

    public int compareTo(DrawerInfo other) {
        // Sorts ascending by location position: a drawer at position 2 compared with one at 5
        // gives -3, so it sorts first.
        return this.getPhysicalLocation().getLocationPosition() - other.getPhysicalLocation().getLocationPosition();

    }

}
