package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.Esm;

public class EsmInfo extends Esm implements ManagementObjectVersion
{
	//
	//	Our ref
	//
	private ManagementObjectReference m_Ref						= null;

	//
	//	Location enumerations
	//
	public static final int LOCATION_LEFT						= 1;
	public static final int LOCATION_RIGHT						= 2;

	//
	//	Information that is resolved during swizzling
	//
	private ManagementObjectReference m_DriveChannelPortRef;
	private DriveChannelPortInfo m_DriveChannelPortInfo	= null;				//	port this esm is on
	private LocationInfo				m_LocationInfo			= null;				//	esm location information

	public EsmInfo(Esm esm)
	{
		super(esm);

		m_Ref = new ManagementObjectReference(esm.getEsmRef().getRefToken());

		m_DriveChannelPortRef = new ManagementObjectReference( getFibreEsm().getEsmPortRef().getRefToken() );
	}

	/**
	 * 	toString()
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append( "EsmInfo | " );
		result.append( m_Ref );

		return result.toString();
	}

	/**
	 * 	Return the LocationInfo object for the Location
	 */
	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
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
			m_LocationInfo = new LocationInfo( this.getPhysicalLocation() );
			m_LocationInfo.swizzleReferences(objectGraph);
		}

		if ( ( m_DriveChannelPortInfo == null ) && ( ! m_DriveChannelPortRef.isNull() ) )
		{
			m_DriveChannelPortInfo = (DriveChannelPortInfo)objectGraph.resolveReference( m_DriveChannelPortRef );
		}
	}

	/**
	 * 	getEsmPort
	 */
	public DriveChannelPortInfo getEsmPort()
	{
		return m_DriveChannelPortInfo;
	}

	/**
	 * 	getStatusString
	 */
	public String getStatusString()
	{
		int status = getStatus().getValue();

		switch ( status )
		{
			case 1 :
				//
				//	Determine if the ESM is lost redundancy and
				// 	display this as the state
				//
				if ( getNonRedundantAccess() )
				{
					return Resource.getString( "ESM_LOST_REDUNDANCY" );
				}
				return Resource.getString( "OPTIMAL" );

			case 2 :
				return Resource.getString( "FAILED" );

			case 3 :
				return Resource.getString( "REMOVED" );

			case 4 :
				return Resource.getString( "UNKNOWN" );

			case 5 :
				return Resource.getString( "UNSUPPORTED" );

			case 6 :
				return Resource.getString( "ESM_UNCERTIFIED" );

			default:

				if ( Trace.isTracing( 79 ) )
					Trace.println( 79, "Unexpected ESM status of : " + status );

				//
				//	An unexpected status is shown as optimal
				//
				return Resource.getString( "OPTIMAL" );
		}
	}

	/**
	 * 	Gets a string representation for the Physical
	 *	Location of this ESM.
	 *
	 * 	@return String
	 */
	public String getPhysicalLocationString()
	{
		switch ( getPhysicalLocation().getSlot() )
		{
			case LOCATION_LEFT :
				return Resource.getString( "ESM_LOCATION_LEFT" );

			case LOCATION_RIGHT :
				return Resource.getString( "ESM_LOCATION_RIGHT" );

			default:
				return Resource.getString( "UNKNOWN" );
		}
	}

	/**
	 * 	getManufacturerDateString
	 */
	public String getManufacturerDateString()
	{
		return JALUtil.getDateString( this.getManufacturerDate() );
	}


}
