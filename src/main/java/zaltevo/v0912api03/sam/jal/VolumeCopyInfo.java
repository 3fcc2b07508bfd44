package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.symbol.VolumeCopy;

public class VolumeCopyInfo
    extends VolumeCopy
    implements ManagementObjectVersion,
               Comparable {

	///////////////////////////////////////////////////////////////////
    // Member variables
	///////////////////////////////////////////////////////////////////


	private     ManagementObjectReference		m_Ref;
	private     ManagementObjectReference  m_SourceObjectRef;
	private     Object                     m_SourceObjectInfo = null;
	private     ManagementObjectReference  m_TargetObjectRef;
	private     Object                     m_TargetObjectInfo = null;
	private     ManagementObjectReference  m_CurrentManagerRef;
	private     ControllerInfo             m_CurrentManagerInfo = null;
    private boolean m_IsNumeric = false;            // for numeric labels
    private int     m_NumericValue = 0;             // for numeric labels

	///////////////////////////////////////////////////////////////////
	// Constructor(s)
	///////////////////////////////////////////////////////////////////


	public VolumeCopyInfo( VolumeCopy source_info ) {
		super( source_info );


		m_Ref = new ManagementObjectReference( source_info.getVolcopyRef().getRefToken() );
		m_SourceObjectRef =
			new ManagementObjectReference( source_info.getSourceVolume().getRefToken() );
		m_TargetObjectRef =
			new ManagementObjectReference( source_info.getTargetVolume().getRefToken() );
 		m_CurrentManagerRef =
			new ManagementObjectReference( source_info.getCurrentManager().getRefToken() );
	}


	///////////////////////////////////////////////////////////////////
	// Public methods
	///////////////////////////////////////////////////////////////////


	public String toString() {
		return "VolumeCopyInfo | " + m_Ref;
	}


	public Object                   getSourceObjectInfo () { return m_SourceObjectInfo; }
	public Object                   getTargetObjectInfo () { return m_TargetObjectInfo; }

    public ControllerInfo           getCurrentManagerInfo() { return m_CurrentManagerInfo; }


	public ManagementObjectReference    getReference() { return m_Ref; }
	// =======================================================================
	/**
	 * Two copies are unequal only when both have a resolved source (or target)
	 * and those volumes have different references.
	 */
	public boolean equals( Object compObj )
	{
		if ( m_SourceObjectInfo != null &&
		     ((VolumeCopyInfo) compObj).m_SourceObjectInfo != null &&
		     ! ((VolumeInterface) m_SourceObjectInfo).getReference().equals(
		         ((VolumeInterface) ((VolumeCopyInfo) compObj).m_SourceObjectInfo).getReference() ) ) {
			return false;
		}

		if ( m_TargetObjectInfo != null &&
		     ((VolumeCopyInfo) compObj).m_TargetObjectInfo != null &&
		     ! ((VolumeInterface) m_TargetObjectInfo).getReference().equals(
		         ((VolumeInterface) ((VolumeCopyInfo) compObj).m_TargetObjectInfo).getReference() ) ) {
			return false;
		}

		return true;
	}

	public boolean hasSameAtributes( VolumeCopyInfo other)
	{

		if(this.getStatus().getValue() != other.getStatus().getValue())
			return false;

		if(this.getCopyPriority().getValue() != other.getCopyPriority().getValue())
			return false;

		if(this.getIdleTargetWriteProt() != other.getIdleTargetWriteProt())
			return false;

		if(!((VolumeInterface)this.getSourceObjectInfo()).getDisplayLabel().equals(((VolumeInterface)other.getSourceObjectInfo()).getDisplayLabel()))
			return false;

		if(!((VolumeInterface)this.getTargetObjectInfo()).getDisplayLabel().equals(((VolumeInterface)other.getTargetObjectInfo()).getDisplayLabel()))
			return false;


		return true;
	}


	/**
	 * Compares the attributes of the source and target volumes.
	 */
	public boolean hasSameSourceAndTargetAtributes( VolumeCopyInfo other)
	{
		boolean equalSource = false;
		boolean equalTarget = false;

		if ((((VolumeInterface)this.getSourceObjectInfo()).getVolumeType() == 0) &&
		   (((VolumeInterface)other.getSourceObjectInfo()).getVolumeType() == 0))
		{
			if (((VolumeInfo)this.getSourceObjectInfo()).equals((VolumeInfo)other.getSourceObjectInfo()))
				equalSource = true;
		}
		else
			if ((((VolumeInterface)this.getSourceObjectInfo()).getVolumeType() == 3) &&
		   	 (((VolumeInterface)other.getSourceObjectInfo()).getVolumeType() == 3))
			{
				SnapshotVolumeInfo thisSource=(SnapshotVolumeInfo)this.getSourceObjectInfo();
				SnapshotVolumeInfo otherSource=(SnapshotVolumeInfo)other.getSourceObjectInfo();
				if (thisSource.getStatus().getValue() == otherSource.getStatus().getValue())
					equalSource = true;
			}

		if ((((VolumeInterface)this.getTargetObjectInfo()).getVolumeType() == 0) &&
		   (((VolumeInterface)other.getTargetObjectInfo()).getVolumeType() == 0))
			if (((VolumeInfo)this.getTargetObjectInfo()).equals((VolumeInfo)other.getTargetObjectInfo()))
				equalTarget = true;

		if (equalSource && equalTarget)
			return true;

		return false;

	}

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
		ObjectGraph	graph ) {

		/*
		 * Links this copy with its source and target volumes and marks their
		 * roles; done only once, while the source is still unresolved.
		 */

		if ( m_SourceObjectInfo != null ) {
			return;
		}

		if ( m_SourceObjectRef.isNull() || m_TargetObjectRef.isNull() ) {
			return;
		}

		/*
		 * Swizzle source...
		 */


		m_SourceObjectInfo = graph.resolveReference( m_SourceObjectRef );
		if ( m_SourceObjectInfo != null ) {
			((ManagementObjectVersion) m_SourceObjectInfo).swizzleReferences( graph );

			if ((( VolumeInterface) m_SourceObjectInfo).getVolumeType() == 0 )
			{
				(( VolumeInterface) m_SourceObjectInfo).setVolumeRole(2);
			}
			else if ((( VolumeInterface) m_SourceObjectInfo).getVolumeType() == 4)
			{
				(( VolumeInterface) m_SourceObjectInfo).setVolumeRole(2);
			}
			else if ((( VolumeInterface) m_SourceObjectInfo).getVolumeType() == 3 )
			{
				(( VolumeInterface) m_SourceObjectInfo).setVolumeRole(2);
			}
		}
		else if (Trace.isTracing(79)) {
			Trace.println(79,
				"**** VolumeCopyInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
					+ " contains bad SourceObjectRef " + Trace.bytesToString(m_SourceObjectRef.getRawRef()));
		}

		/*
		 * Swizzle target...
		 */

		m_TargetObjectInfo = graph.resolveReference( m_TargetObjectRef );
		if ( m_TargetObjectInfo != null ) {
			((ManagementObjectVersion) m_TargetObjectInfo).swizzleReferences( graph );

			if ((( VolumeInterface) m_TargetObjectInfo).getVolumeType() == 0 )
			{
				(( VolumeInterface) m_TargetObjectInfo).setVolumeRole(3);
			}

			else if ((( VolumeInterface) m_TargetObjectInfo).getVolumeType() == 4 )
			{
				(( VolumeInterface) m_TargetObjectInfo).setVolumeRole(3);
			}

		}
		else if (Trace.isTracing(79)) {
			Trace.println(79,
				"**** VolumeCopyInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
					+ " contains bad TargetObjectRef " + Trace.bytesToString(m_TargetObjectRef.getRawRef()));
		}

		/*
		 * Swizzle currentManager
		 */

		if ( m_CurrentManagerInfo == null && ! m_CurrentManagerRef.isNull() ) {
	        m_CurrentManagerInfo = (ControllerInfo) graph.resolveReference(
	            m_CurrentManagerRef);
			if ( m_CurrentManagerInfo != null ) {
				m_CurrentManagerInfo.swizzleReferences( graph );

                setCurrentManager(m_CurrentManagerInfo.getControllerRef());
			}
			else if (Trace.isTracing(79)) {
				Trace.println(79,
					"**** VolumeCopyInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
						+ " contains bad currentManagerRef " + Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
			}
		}
	}


	////////////////////////////////////////////////////////////////////////////
	// Comparable Interface Methods
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Compares this Object with the specified Object for order.
	 * Returns negative integer, zero, or positive integer
	 * as this Object is less than, equal to, or greater than
	 * the specified Object.
	 * @param o the Object to be compared
	 * @return a negative integer, zero, or a positive integer as this Object
	 *          is less than, equal to, or greater than the specified Object.
	 * @throws ClassCastException the specified Object's type prevents it from
	 *			being compared to this Object.
	 */
	public int compareTo ( Object o ) {

		VolumeCopyInfo vci = (VolumeCopyInfo) o;
		String UNNAMED = "";
		String KEY_VOLUME_UNKNOWN = "";
		int compareValue = 1;

		String sourceVolLabel;
		String compareSourceVolLabel;

		sourceVolLabel = ((VolumeInterface)getSourceObjectInfo()).getDisplayLabel();

		compareSourceVolLabel = ((VolumeInterface)vci.getSourceObjectInfo()).getDisplayLabel();


		m_IsNumeric = true;
		try {
			m_NumericValue = new Integer(sourceVolLabel).intValue();
		} catch (NumberFormatException nfe) {
			m_IsNumeric = false;
		}

		vci.m_IsNumeric = true;
		try {
			vci.m_NumericValue = new Integer(compareSourceVolLabel).intValue();
		} catch (NumberFormatException nfe) {
			vci.m_IsNumeric = false;
		}

        // Compare numerics
        if (vci.isNumeric()) {
            if (m_IsNumeric) {
				compareValue = m_NumericValue - vci.getNumericValue();
            } else {
                return 1;        // strings sort after numbers
            }
        } else {
            if (m_IsNumeric) {
                return -1;       // numbers sort before strings
            } else {
				compareValue = sourceVolLabel.compareToIgnoreCase( compareSourceVolLabel );
				if ( compareValue != 0 )
					return compareValue;

				return sourceVolLabel.compareTo( compareSourceVolLabel );
            }
        }

        return compareValue;

	}


    public boolean isNumeric() {return m_IsNumeric;}
    public int      getNumericValue() {return m_NumericValue;}

} // end class VolumeCopyInfo
