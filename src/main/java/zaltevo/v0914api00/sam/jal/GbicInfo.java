/*
 * Wraps a Gbic record as a graph node with a reference and a lazily built location, and turns its
 * numeric status, type and port codes into localized text through Resource. Nothing here links to
 * other objects in the graph beyond the location.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.symbol.Gbic;

public class GbicInfo extends Gbic implements ManagementObjectVersion
{
	//
	//	Our ref
	//
	private ManagementObjectReference m_Ref						= null;

	//
	//	Information that is resolved during swizzling
	//
	private LocationInfo m_LocationInfo = null;			// gbic's Location information

	/**
	 *	Constructor
	 */
	public GbicInfo(Gbic gbic)
	{
		super(gbic);

		m_Ref = new ManagementObjectReference(gbic.getGbicRef().getRefToken());
	}

	/**
	 * 	toString()
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append( "GbicInfo | " );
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
			// Built only on the first swizzleReferences call, so getLocationInfo returns null
			// before that.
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

		// Codes 1 to 4 each map to one resource key, for example 3 gives "REMOVED"; any other
		// code, such as 0 or a negative one, gives "NOT_AVAILABLE".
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
	 * 	Helper that returns a string representation for the GBIC type
	 *
	 *	@return String
	 */
	public String getGbicTypeString()
	{
		int type = getGbicType().getValue();

		// Codes 0 to 7 map to their own keys; any other value falls back to the same "UNKNOWN" key
		// that status code 4 uses, so the two texts match.
		switch ( type )
		{
			case 0 :
				return Resource.getString ( "GBIC_TYPE_NOT_PRESENT" );

			case 1 :
				return Resource.getString ( "GBIC_TYPE_CS12_ACTIVE" );

			case 2 :
				return Resource.getString ( "GBIC_TYPE_CS12_PASSIVE" );

			case 3 :
				return Resource.getString ( "GBIC_TYPE_OPTICAL_LW" );

			case 4 :
				return Resource.getString ( "GBIC_TYPE_SERIAL_MODULE" );

			case 5 :
				return Resource.getString ( "GBIC_TYPE_OPTICAL_SW" );

			case 6 :
				return Resource.getString ( "GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE" );

			case 7 :
				return Resource.getString ( "GBIC_TYPE_OPTICAL_SW_SX" );

			default:
				return Resource.getString ( "UNKNOWN" );
		}
	}

	/**
	 * 	Helper that returns a string representation for the GBIC port
	 *
	 *	@return String
	 */
	public String getGbicPortString()
	{
		int gbicPort = getGbicPort().getValue();

		// Only 1 and 2 are known ports; a value such as 0 or 3 yields the "ERROR_STRING" text
		// rather than an exception.
		switch ( gbicPort )
		{
			case 1 :
				return Resource.getString( "ESM_GBIC_IN" );

			case 2 :
				return Resource.getString( "ESM_GBIC_OUT" );

			default:
				return Resource.getString( "ERROR_STRING" );
		}
	}

}
