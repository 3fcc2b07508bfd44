package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.Ups;

/**
 * The purpose of this class is to provide a subclass of the Ups
 * symbol definition, extended to support JAL tree type functionality.  The
 * UpsInfo object will maintain fully swizzled object references
 * to the parent location, and will contain any additional getter methods
 * needed to properly support the subclass (e.g., ManagementObjectVersion).
 */

public class UpsInfo extends Ups
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo=null;

    public UpsInfo( Ups temp ) {
	super( temp );
	// Initialize fields
	m_Ref = new ManagementObjectReference(temp.getUpsRef().getRefToken());
    }

    /**
     * This method returns a string representation of the Ups.  This
     * is not intended for display to the user.
     * @return String representation of the Ups.
     */

    public String toString() {
	return ("UpsInfo | " + m_Ref);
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
     * This method will return the JAL reference to this Ups
     * @return ManagementObjectReference to this Ups.
     */

    public ManagementObjectReference getReference() {
	return m_Ref;
    }

    /**
     * This method will indicate whether this Ups is a root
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
