package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.Controller;

/**
 * The ControllerInfo class wraps a SYMbol Controller together with its management reference token
 * and its swizzled location information.
 */
public class ControllerInfo extends Controller 
    implements ManagementObjectVersion, Comparable, ComponentWithLocation, ChannelDiagnosticDeviceInterface
{
    /**
     * Slot Constant for Controller A as 1.
     */
    public static final int SLOT_A = 1;
    /**
     * Slot Constant for Controller B as 2.
     */
    public static final int SLOT_B = 2;
    
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;
    
    /**
     * Constructs the ControllerInfo container object, updating the Token reference.
     *
     * @param controller SYMbol Controller object.
     */
    public ControllerInfo(Controller controller)
    {
        super(controller);
        m_Ref = new ManagementObjectReference(controller.getControllerRef().getRefToken());
    }
    
    /**
     * Converts the basic data from the LocationInfo & ControllerInfo to one displayable string.
     *
     * @return String of the controller reference and location.
     */
    public String toString()
    {
        return "ControllerInfo | " + m_Ref + " | " + super.getPhysicalLocation();
    }
    
    /**
     * Reports the swizzled location information.
     *
     * @return LocationInfo of this controller.
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    
    /**
     * Reports the slot name of this controller's location.
     *
     * @return Controller slot label from the resources.
     */
    public String getControllerSlotName()
    {
        return getControllerSlotName(m_LocationInfo.getSlot());
    }
    
    /**
     * Reports the slot name for the given controller slot.
     * 
     * @param slot integer number of the controller slot.
     *
     * @return Controller slot label from the resources, or an empty string for an unknown slot.
     */
    public static String getControllerSlotName(int slot)
    {
        if (slot == SLOT_A)
            return Resource.getString("CTL_A_LABEL");
        else if (slot == SLOT_B)
            return Resource.getString("CTL_B_LABEL");
        else
            return "";
    }

    /**
     * Handles the ManagementObjectReference internally for the class hash functions.
     * 
     * @return ManagementObjectReference of the correct internal object reference.
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    
    /**
     * A controller is never a root object.
     *
     * @return false.
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * Turns all of the internal Token data into proper Object references.
     * 
     * @param graph the ObjectGraph that contains all of the top-level Objects for this root node.
     */
    public void swizzleReferences(ObjectGraph graph)
    {
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }        
    }
    
    /**
     * Compares internal Controller slot locations.
     *  
     * @param obj Object to be compared against.
     *
     * @return Difference between this controller's slot and the other controller's slot.
     */
    public int compareTo(Object obj)
    {
        ControllerInfo other = (ControllerInfo)obj;
        return m_LocationInfo.getSlot() - other.getLocationInfo().getSlot();
    }
    
    /**
     * Returns the channel diagnostic device type of a controller.
     * 
     * @return Device type code for controllers.
     */
    public int getChannelDiagnosticDeviceType()
    {
        return 1;
    }
    /**
     * Displays translated name of Controller.
     * 
     * @return String of the resourced controller name.
     *
     * @see zaltevo.v1084api04.sam.jal.ComponentWithLocation#getName()
     */
    public String getName()
    {
        return Resource.getString("CONTROLLER_NAME");
    }
    
    /**
     * Builds the position name of this controller.
     * 
     * @return String of the controller position.
     *
     * @see zaltevo.v1084api04.sam.jal.ComponentWithLocation#getPositionName()
     */
    public String getPositionName()
    {
        return JALUtil.getPositionName(this, "CONTROLLER_LOCATION", new String[0]);
    }
    
    /**
     * Returns the location's parent location component.
     *
     * @return parent location component.
     *
     * @see zaltevo.v1084api04.sam.jal.ComponentWithLocation#getParent()
     */
    public ComponentWithLocation getParent()
    {
        return m_LocationInfo.getParentLocationComponent();
    }
    
    /**
     * Reference based comparison of two controller objects.
     *
     * @param obj Object to be compared against.
     * @return True if the Object is a ControllerInfo and references the same controller.
     */
    public boolean equals(Object obj)
    {
        if (this == obj) 
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        
        final ControllerInfo other = (ControllerInfo)obj;
        if (m_Ref == null)
        {
            if (other.m_Ref != null)
                return false;
        }
        else if (!m_Ref.equals(other.m_Ref))
            return false;
        
        return true;
    }

    /**
     * Final hash code operation for reference lookups against the hash
     *
     * @return
     * Lookup code for hash-maps.
     */
    public final int hashCode()
    {
        return m_Ref.hashCode();
    }    
}
