/*
 * Wraps a Drive record as a graph node that can link to its location, its current volume group and
 * the drive it is spared for. The constructor only builds references from the record's tokens, and
 * swizzleReferences later turns them into objects through the ObjectGraph. The getters return null
 * until that has happened. Each resolved neighbour is swizzled in turn, so one call can spread
 * through a chain of linked objects.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.Drive;

public class DriveInfo extends Drive implements ManagementObjectVersion
{
	//
	//	Our ref
	//
	private ManagementObjectReference	m_Ref						= null;

	//
	//	Information that is resolved during swizzling
	//
	private LocationInfo				m_LocationInfo				= null;

	/**
	 * Built from the record's current volume group token; swizzling skips it when isNull reports
	 * true, which leaves m_VolumeGroupInfo null.
	 */
	private ManagementObjectReference	m_VolumeGroupRef;
	private VolumeGroupInfo 			m_VolumeGroupInfo			= null;

	private ManagementObjectReference	m_SparedForDriveRef;
	private DriveInfo 					m_SparedForDriveInfo		= null;

	public DriveInfo(Drive drive)
	{
		super(drive);

		m_Ref = new ManagementObjectReference(drive.getDriveRef().getRefToken());

		m_VolumeGroupRef = new ManagementObjectReference( drive.getCurrentVolumeGroupRef().getRefToken() );

		m_SparedForDriveRef = new ManagementObjectReference( drive.getSparedForDriveRef().getRefToken() );
	}

	/**
	 * 	toString()
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append( "DriveInfo | " );
		result.append( m_Ref );
		result.append( " | " );
		result.append( super.getPhysicalLocation() );

		return result.toString();
	}

	/**
	 * 	Return the LocationInfo object for the Location
	 */
	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
	}

	/**
	 * 	Return the VolumeGroupInfo object the currentVolumeGroup points to
	 */
	public VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroupInfo;
	}

	/**
	 * 	Return the DriveInfo object the Drive is spared for
	 */
	public DriveInfo getSparedForDriveInfo()
	{
		return m_SparedForDriveInfo;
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
		//	Assign Location
		//
		if ( m_LocationInfo == null )
		{
			// The location is built from the drive's own physical location rather than resolved,
			// so it is created on the first call whatever the graph holds.
			m_LocationInfo = new LocationInfo( this.getPhysicalLocation() );
			m_LocationInfo.swizzleReferences(objectGraph);
		}

		//
		//	Attempt to swizzle to volume group
		//
		if ( ( m_VolumeGroupInfo == null ) && ( ! m_VolumeGroupRef.isNull() ) )
		{
			// The field is assigned before the neighbour is swizzled, so if that neighbour links
			// back here the null check above stops a second pass; the cast assumes the graph maps
			// this reference to a VolumeGroupInfo.
			m_VolumeGroupInfo = (VolumeGroupInfo)objectGraph.resolveReference( this.m_VolumeGroupRef );
			if ( m_VolumeGroupInfo != null )
			{
				m_VolumeGroupInfo.swizzleReferences( objectGraph );
			}
			else
			{
				// A reference that does not resolve leaves the field null, so the next
				// swizzleReferences call tries again; both raw refs are printed only when tracing
				// is on for this level.
				if ( Trace.isTracing( 79 ) )
					Trace.println( 79, "**** DriveInfo: ref " + Trace.bytesToString( m_Ref.getRawRef() ) + " contains bad volumeGroupRef " + Trace.bytesToString( m_VolumeGroupRef.getRawRef() ) );
			}
		}

		//
		//	Attempt to swizzle to spared-for drive
		//
		if ( ( m_SparedForDriveInfo == null ) && ( ! m_SparedForDriveRef.isNull() ) )
		{
			m_SparedForDriveInfo = (DriveInfo)objectGraph.resolveReference( this.m_SparedForDriveRef );
			if ( m_SparedForDriveInfo != null )
			{
				m_SparedForDriveInfo.swizzleReferences( objectGraph );
			}
			else
			{
				if ( Trace.isTracing( 79 ) )
					Trace.println( 79, "**** DriveInfo: ref " + Trace.bytesToString( m_Ref.getRawRef() ) + " contains bad sparedForDriveRef " + Trace.bytesToString( m_SparedForDriveRef.getRawRef() ) );
			}
		}
	}

}
