/*
 * Wraps a native controller record with a management object reference and slot-based location
 * data, and supplies its display name, position, ordering and identity. The reference is built
 * once in the constructor. The location data is built only by swizzleReferences, which must run
 * before getControllerSlotName, compareTo or getParent read it. Equality and hashing use only the
 * reference.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.Controller;

public class ControllerInfo extends Controller
	implements ManagementObjectVersion, Comparable<ControllerInfo>, ComponentWithLocation,
	           ChannelDiagnosticDeviceInterface
{
    public static final int SLOT_A = 1;
    public static final int SLOT_B = 2;

    private ManagementObjectReference m_Ref;

    // Location-relationship information
    // 
    private LocationInfo m_LocationInfo = null;

    public ControllerInfo(Controller nativeController) {
        super(nativeController);

        // The reference is keyed on the native controller's ref token, which is what equals and
        // hashCode end up comparing.
        m_Ref = new ManagementObjectReference(nativeController.getControllerRef().getRefToken());
    }

    @Override
    public String toString() {
        return "ControllerInfo | " +  m_Ref + " | " + super.getPhysicalLocation();
    }

    /**
     * Return location-relationship information
     */
    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    /**
     * @return display label of slot, based on this controllerInfos physical location
     */
    public String getControllerSlotName() {
        return ControllerInfo.getControllerSlotName(m_LocationInfo.getSlot());
    }

    /**
     * Get the controller's slot name from a slot number
     */
    public static String getControllerSlotName(int slot) {
        // Slot 1 gives the controller A label and slot 2 gives the B label; any other slot number
        // gives an empty string.
        if (slot == SLOT_A) {
            return Resource.getString("CTL_A_LABEL");
        } else if (slot == SLOT_B) {
            return Resource.getString("CTL_B_LABEL");
        } else {
            return "";
        }
    }


    /**
     * Return management object reference
     */
    @Override
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    /**
     * Return true if root of management model
     */
    @Override
    public boolean isRoot() {
        return false;
    }

    /**
     * Resolve internal object references
     */
    @Override
    public void swizzleReferences(ObjectGraph objectGraph) {
        // Only the first call builds the location data; later calls keep it, even when given a
        // different object graph.
        if ( m_LocationInfo == null ){
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }        
    }
    
    @Override
    public int compareTo(ControllerInfo otherObject) {
        int compareValue = 1;
        if(otherObject != null) {
            ControllerInfo other = otherObject;
            // Sorts by slot: controller A (slot 1) against B (slot 2) gives 1 - 2 = -1, so A comes
            // first. A null argument gives 1.
            compareValue = m_LocationInfo.getSlot() - other.getLocationInfo().getSlot();
        }
        return compareValue;
    }
	
    //--- BEGIN - Channel Diagnostic Device Interface --- //

    @Override
    public int getChannelDiagnosticDeviceType() {
        // 1 = controller device type
        return 1;
    }

    @Override
    public String getName() {
        return Resource.getString("CONTROLLER_NAME");
    }
    
    @Override
    public String getPositionName() {
	    return JALUtil.getPositionName(this, "CONTROLLER_LOCATION");
    }
    
    @Override
    public ComponentWithLocation getParent() {
	    return m_LocationInfo.getParentLocationComponent();
    }
    
    //--- END - Channel Diagnostic Device Interface --- //
  
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match rather than instanceof, so a subclass instance never
        // equals a ControllerInfo.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ControllerInfo other = (ControllerInfo) obj;
        if (m_Ref == null) {
            if (other.m_Ref != null) {
                return false;
            }
        }
        else if (!m_Ref.equals(other.m_Ref)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same reference as equals, so equal controllers hash alike.
        return this.m_Ref.hashCode();
    }

}
