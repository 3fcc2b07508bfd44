package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.ThermalSensor;

/**
 * The purpose of this class is to provide a subclass of the ThermalSensor
 * symbol definition, extended to support JAL tree type functionality.  The
 * ThermalSensorInfo object will maintain fully swizzled object references
 * to the location parent, and will contain any additional getter methods
 * needed to properly support the subclass (e.g., ManagementObjectVersion).
 */

public class ThermalSensorInfo extends ThermalSensor
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo=null;

    public ThermalSensorInfo( ThermalSensor temp ) {
	super( temp );
	// Initialize fields
	m_Ref = new ManagementObjectReference(temp.getThermalSensorRef().getRefToken());
    }

    /**
     * This method returns a string representation of the ThermalSensor.  This
     * is not intended for display to the user.
     * @return String representation of the ThermalSensor.
     */

    public String toString() {
	return ("ThermalSensorInfo | " + m_Ref);
    }

    /**
     * This method will return the LocationInfo object that represents the
     * parent location of this object.
     * @return LocationInfo with parent location.
     */

    public LocationInfo getLocationInfo() {
	return m_LocationInfo;
    }

    /**
     * This method will return the JAL reference to this ThermalSensor
     * @return ManagementObjectReference to this ThermalSensor.
     */

    public ManagementObjectReference getReference() {
	return m_Ref;
    }

    /**
     * This method will indicate whether this ThermalSensor is a root
     * object in the management class.  All root objects should override
     * this.
     * @return boolean value indicating whether this is a root object in group management class.
     */

    public boolean isRoot() {
	return false;
    }

    /**
     * This method will transform all references (JAL or symbol) to fully
     * swizzled JAL and symbol references, as appropriate.  The mapping
     * parameter will be used to retrieve and swizzle proxy mappings as
     * needed.
     * @param graph ObjectGraph providing mapping from JAL and symbol references to JAL and symbol objects.
     */

    public void swizzleReferences(ObjectGraph graph) {
	if (m_LocationInfo==null) {
	    m_LocationInfo = new LocationInfo( getPhysicalLocation() );
	    m_LocationInfo.swizzleReferences(graph);
	}
	return;
    }
}
