package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.symbol.Fan;

public class FanInfo extends Fan implements ManagementObjectVersion
{
	//
	//	Our ref
	//
	private ManagementObjectReference m_Ref				= null;

	//
	//	Information that is resolved during swizzling
	//
	private LocationInfo m_LocationInfo = null;			// fan Location Info

	public FanInfo(Fan fan)
	{
		super(fan);

		m_Ref = new ManagementObjectReference(fan.getFanRef().getRefToken());
	}

	/**
	 * 	toString()
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append( "FanInfo | " );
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
				return Resource.getString( "OPTIMAL" );

			case 2 :
				return Resource.getString( "FAILED" );

			case 3 :
				return Resource.getString( "REMOVED" );

			case 4 :
				return Resource.getString( "UNKNOWN" );

			default:
				return Resource.getString( "NOT_AVAILABLE" );
		}
	}

	/**
	 * 	Gets a string representation for the Physical
	 *	Location of this fan.
	 *
	 * 	@return String
	 */
	public String getPhysicalLocationString()
	{
		switch ( getLocationInfo().getSlot() )
		{
			case 1 :
				return Resource.getString( "RIGHT_SUPPORT_CANISTER" );

			case 2 :
				return Resource.getString( "LEFT_SUPPORT_CANISTER" );

			default:
				return Resource.getString( "NOT_AVAILABLE" );
		}
	}


}
