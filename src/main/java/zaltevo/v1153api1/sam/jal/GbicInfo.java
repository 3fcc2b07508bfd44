package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.Gbic;

/**
 * An object of this class contains the gbic attributes.
 */
public class GbicInfo extends Gbic implements ManagementObjectVersion, ComponentWithLocation
{
	/**
	 * Reference representing the GbicInfo.
	 */
	private ManagementObjectReference m_Ref;
	
	private LocationInfo m_LocationInfo = null;

	public GbicInfo(Gbic gbic)
	{
		super( gbic );
		m_Ref = new ManagementObjectReference( gbic.getGbicRef().getRefToken() );
	}
	
	/**
	 * This method prints the ID's of Gbic.
	 */
	public String toString()
	{
		return "GbicInfo | " + m_Ref;
	}
	
	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
	}
	
	/**
	 * Get this object's reference
	 *
	 * @return	The GbicInfo object reference
	 */
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	
	/**
	 * Is this object a root of the subtree?
	 *
	 * @return	false
	 */
	public boolean isRoot()
	{
		return false;
	}
	
	/**
	 * Swizzle the object references in the tree under our domain.
	 *	@param objectGraph - the resource for resolving object references.
	 */
	public void swizzleReferences( ObjectGraph objectGraph )
	{
		if ( m_LocationInfo == null )
		{
			m_LocationInfo = new LocationInfo( getPhysicalLocation() );
			m_LocationInfo.swizzleReferences( objectGraph );
		}
	}
	
	/**
	 * This method is used to get status value in string.
	 *
	 * @return       Status in String
	 */
	public String getStatusString()
	{
		switch ( getStatus().getValue() )
		{
			case 1:
				return Resource.getString( "OPTIMAL" );
			case 2:
				return Resource.getString( "FAILED" );
			case 3:
				return Resource.getString( "REMOVED" );
			case 4:
				return Resource.getString( "UNKNOWN" );
			default:
				return Resource.getString( "NOT_AVAILABLE" );
		}
	}
	
	public String getGbicTypeString()
	{
		switch ( getGbicType().getValue() )
		{
			case 0:
				return Resource.getString( "GBIC_TYPE_NOT_PRESENT" );
			case 1:
				return Resource.getString( "GBIC_TYPE_CS12_ACTIVE" );
			case 2:
				return Resource.getString( "GBIC_TYPE_CS12_PASSIVE" );
			case 3:
				return Resource.getString( "GBIC_TYPE_OPTICAL_LW" );
			case 4:
				return Resource.getString( "GBIC_TYPE_SERIAL_MODULE" );
			case 5:
				return Resource.getString( "GBIC_TYPE_OPTICAL_SW" );
			case 6:
				return Resource.getString( "GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE" );
			case 7:
				return Resource.getString( "GBIC_TYPE_OPTICAL_SW_SX" );
			default:
				return Resource.getString( "UNKNOWN" );
		}
	}

	public String getGbicPortString()
	{
		switch ( getGbicPort().getValue() )
		{
			case 1:
				return Resource.getString( "ESM_GBIC_IN" );
			case 2:
				return Resource.getString( "ESM_GBIC_OUT" );
			default:
				return Resource.getString( "ERROR_STRING" );
		}
	}

	public String getName()
	{
		return Resource.getString( "GBIC_NAME" );
	}
	
	public String getPositionName()
	{
		return JALUtil.getPositionName( this, "GBIC_LOCATION" );
	}

	public ComponentWithLocation getParent()
	{
		return m_LocationInfo.getParentLocationComponent();
	}
}
