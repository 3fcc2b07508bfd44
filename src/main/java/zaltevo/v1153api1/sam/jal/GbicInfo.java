package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.GBICPort;
import zaltevo.v1153api1.symbol.GBICStatus;
import zaltevo.v1153api1.symbol.GBICType;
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
			case GBICStatus.GBIC_STAT_OPTIMAL:
				return Resource.getString( "OPTIMAL" );
			case GBICStatus.GBIC_STAT_FAILED:
				return Resource.getString( "FAILED" );
			case GBICStatus.GBIC_STAT_REMOVED:
				return Resource.getString( "REMOVED" );
			case GBICStatus.GBIC_STAT_UNKNOWN:
				return Resource.getString( "UNKNOWN" );
			default:
				return Resource.getString( "NOT_AVAILABLE" );
		}
	}
	
	public String getGbicTypeString()
	{
		switch ( getGbicType().getValue() )
		{
			case GBICType.GBIC_TYPE_NOT_PRESENT:
				return Resource.getString( "GBIC_TYPE_NOT_PRESENT" );
			case GBICType.GBIC_TYPE_CS12_ACTIVE:
				return Resource.getString( "GBIC_TYPE_CS12_ACTIVE" );
			case GBICType.GBIC_TYPE_CS12_PASSIVE:
				return Resource.getString( "GBIC_TYPE_CS12_PASSIVE" );
			case GBICType.GBIC_TYPE_OPTICAL_LW:
				return Resource.getString( "GBIC_TYPE_OPTICAL_LW" );
			case GBICType.GBIC_TYPE_SERIAL_MODULE:
				return Resource.getString( "GBIC_TYPE_SERIAL_MODULE" );
			case GBICType.GBIC_TYPE_OPTICAL_SW:
				return Resource.getString( "GBIC_TYPE_OPTICAL_SW" );
			case GBICType.GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE:
				return Resource.getString( "GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE" );
			case GBICType.GBIC_TYPE_OPTICAL_SW_SX:
				return Resource.getString( "GBIC_TYPE_OPTICAL_SW_SX" );
			default:
				return Resource.getString( "UNKNOWN" );
		}
	}

	public String getGbicPortString()
	{
		switch ( getGbicPort().getValue() )
		{
			case GBICPort.GBIC_PORT_1:
				return Resource.getString( "ESM_GBIC_IN" );
			case GBICPort.GBIC_PORT_2:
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
