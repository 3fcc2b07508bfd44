package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.VolumeGroup;

/** This class represents a VolumeGroup. */
public class VolumeGroupInfo
    extends VolumeGroup
    implements ManagementObjectVersion {

	///////////////////////////////////////////////////////////////////
	// Constants
	///////////////////////////////////////////////////////////////////

	public static final int         VOLUME_GROUP_OPTIMAL = 0;
	public static final int         VOLUME_GROUP_DEGRADED = 1;
	public static final int         VOLUME_GROUP_FAILED = 2;
	public static final int         NO_VOLUME_GROUP = -1;

	protected int                   m_VolumeGroupState = VOLUME_GROUP_OPTIMAL;

    private ManagementObjectReference   m_Ref;
    private boolean                     m_ContainsFreeExtents = false;


	///////////////////////////////////////////////////////////////////
	// Constructor(s)
	///////////////////////////////////////////////////////////////////


	/** Creates a new VolumeGroupInfo from an existing VolumeGroup. */
	public VolumeGroupInfo( VolumeGroup source_info ) {
		super( source_info );


		m_Ref = new ManagementObjectReference( source_info.getVolumeGroupRef().getRefToken() );
	}


	///////////////////////////////////////////////////////////////////
	// Public methods
	///////////////////////////////////////////////////////////////////


	public String toString() {
		return "VolumeGroupInfo | " + m_Ref;
	}


    /** Returns a reference to the object this management object represents. */
	public ManagementObjectReference    getReference() { return m_Ref; }

	// =======================================================================
	/**
	 * Returns true if this object is the root object. The root object is the
	 * root of the object tree.
	 *
	 * @return                      true if this is the root of the tree, false
	 *                              otherwise
	 *
	 * Note: Guaranteed not to cause proxies to resolve.
	 */
	public boolean
	isRoot() {
		return false;
	}

	// =======================================================================
	/**
	 * Swizzles all of the ManagementObjectReferences that this ManagementObject
	 * contains. Causes the proxy object to be materialized/resolved.
	 *
	 * @param graph                 the ObjectGraph that this ManagementObject is
	 *                              a member of
	 */
	public void
	swizzleReferences(
		ObjectGraph	graph ) {}

	///////////////////////////////////////////////////////////////////
	// Getters & Setters
	///////////////////////////////////////////////////////////////////


	public int  getVolumeGroupState() { return m_VolumeGroupState; }
	public void setVolumeGroupState( int volumeGroupState ) {
		m_VolumeGroupState = volumeGroupState;
	}


    public boolean getContainsFreeExtents() { return m_ContainsFreeExtents; }
    void setContainsFreeExtents(boolean containsFreeExtents) {
        m_ContainsFreeExtents = containsFreeExtents;
    }

} // end class VolumeGroupInfo
