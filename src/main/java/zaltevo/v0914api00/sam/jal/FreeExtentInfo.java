package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.FreeExtent;

/**
 * 	A free extent marks its volume group as containing
 *	free extents when it is swizzled.
 */
public class FreeExtentInfo extends FreeExtent implements ManagementObjectVersion
{
	//
	//	Our ref
	//
	private ManagementObjectReference	m_Ref					= null;

	//
	//	Information that is resolved during swizzling
	//
	private ManagementObjectReference	m_VolumeGroupRef;
	private VolumeGroupInfo 			m_VolumeGroupInfo		= null;

	/**
	 *	Constructor
	 */
	public FreeExtentInfo(FreeExtent freeExtent)
	{
		super(freeExtent);

		m_Ref = new ManagementObjectReference(freeExtent.getFreeExtentRef().getRefToken());

		m_VolumeGroupRef = new ManagementObjectReference( freeExtent.getVolumeGroupRef().getRefToken() );
	}

	/**
	 * 	toString()
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append( "FreeExtentInfo | " );
		result.append( m_Ref );
		result.append( " | " );
		result.append( "offset=" );
		result.append( super.getSectorOffset() );

		return result.toString();
	}

	/**
	 * 	Return the VolumeGroupInfo object the volumeGroupRef points to
	 */
	public VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroupInfo;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.ManagementObjectVersion#getReference()
	 */
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.ManagementObjectVersion#isRoot()
	 */
	public boolean isRoot()
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.ManagementObjectVersion#swizzleReferences(zaltevo.v0914api00.sam.jal.ObjectGraph)
	 */
	public void swizzleReferences(ObjectGraph objectGraph)
	{
		//
		//  if already swizzled, do not re-swizzle
		//
		if ( m_VolumeGroupInfo != null )
		{
			return;
		}

		//
		//	Attempt to swizzle to volume group
		//
		if ( m_VolumeGroupRef.isNull() )
		{
			return;
		}

		m_VolumeGroupInfo = (VolumeGroupInfo)objectGraph.resolveReference( this.m_VolumeGroupRef );
		if ( m_VolumeGroupInfo != null )
		{
			//
			//	Swizzle the volume group and mark it as containing free extents
			//
			m_VolumeGroupInfo.swizzleReferences( objectGraph );
			m_VolumeGroupInfo.setContainsFreeExtents(true);
		}
		else
		{
			if ( Trace.isTracing( 79 ) )
				Trace.println( 79, "**** FreeExtentInfo: ref " + Trace.bytesToString( m_Ref.getRawRef() ) + " contains bad volumeGroupRef " + Trace.bytesToString( m_VolumeGroupRef.getRawRef() ) );
		}
	}

}
