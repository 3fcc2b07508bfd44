package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.HostBoard;
import zaltevo.v1153api1.symbol.HostBoardStatus;

/**
 * An object of this class contains the HostBoard attributes.
 */
public class HostBoardInfo extends HostBoard implements ManagementObjectVersion, ComponentWithLocation
{
	/**
	 * Reference representing the HostBoardInfo.
	 */
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_ControllerRef;
	
	/**
	 * Parent ControllerInfo of HostBoardInfo.
	 */
	private ControllerInfo m_ParentControllerInfo = null;
	
	private LocationInfo m_LocationInfo;

	public HostBoardInfo(HostBoard hostBoard)
	{
		super( hostBoard );
		m_Ref = new ManagementObjectReference( hostBoard.getHostBoardRef().getRefToken() );
		m_ControllerRef = new ManagementObjectReference( hostBoard.getParentController().getRefToken() );
	}
	
	/**
	 * This method prints the ID's of HostBoard.
	 */
	public String toString()
	{
		return "HostBoardInfo | " + m_Ref;
	}
	
	public ControllerInfo getParentControllerInfo()
	{
		return m_ParentControllerInfo;
	}
	/**
	 * Get this object's reference
	 *
	 * @return	The HostBoardInfo object reference
	 */
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	
	/**
	 * Is this object a root of the subtree?
	 *
	 * @return	true if this object is a root of the subtree, false if no
	 */
	public boolean isRoot()
	{
		return false;
	}
	
	public void swizzleReferences( ObjectGraph objectGraph )
	{
		// m_ControllerRef can be NULL
		if ( m_ParentControllerInfo == null )
		{
		        if(!m_ControllerRef.isNull()){
				m_ParentControllerInfo = ( ControllerInfo ) objectGraph.resolveReference( m_ControllerRef );
				if ( m_ParentControllerInfo != null )
					m_ParentControllerInfo.swizzleReferences( objectGraph );
				else
				{
					if ( Trace.isTracing( 79 ) )
						Trace.println( 79, "**** HostBoardInfo contains bad controllerRef " +
								Trace.bytesToString( m_ControllerRef.getRawRef() ) );
				}
		        }
		        else {
			   if (Trace.isTracing( 79 ))	
						   Trace.println( 79, "**** HostBoardInfo  contains NULL controllerRef " );
                        }

		}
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
			case HostBoardStatus.HB_STAT_UNKNOWN:
				return Resource.getString( "NOT_AVAILABLE" );
			case HostBoardStatus.HB_STAT_OPTIMAL:
				return Resource.getString( "OPTIMAL" );
			case HostBoardStatus.HB_STAT_NEEDS_ATTENTION:
				return Resource.getString( "NEEDS_ATTENTION" );
			case HostBoardStatus.HB_STAT_NOT_PRESENT:
				return Resource.getString( "HOSTBOARD_NOT_PRESENT" );
			case HostBoardStatus.HB_STAT_DEGRADED:
				return Resource.getString( "DEGRADED" );
			case HostBoardStatus.HB_STAT_FAILED:
				return Resource.getString( "FAILED" );
			case HostBoardStatus.HB_STAT_DIAG_IN_PROGRESS:
				return Resource.getString( "HOSTBOARD_DIAGNOSTIC_IN_PROGRESS" );
			default:
				if ( Trace.isTracing( 79 ) )
					Trace.print( 79, "Unexpected host board status : " + getStatus().getValue() );
				return Resource.getString( "NOT_AVAILABLE" );
		}
	}
	
	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
	}

	public String getName()
	{
		return Resource.getString( "HOSTBOARD_NAME" );
	}
	
	public String getPositionName()
	{
		return JALUtil.getPositionName( this, "HOSTBOARD_LOCATION" );
	}

	public ComponentWithLocation getParent()
	{
		return m_LocationInfo.getParentLocationComponent();
	}
}
