package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.DriveChannelParent;

import java.text.MessageFormat;

public class DriveChannelParentInfo extends DriveChannelParent implements ManagementObjectVersion
{
	//
	//	Information that is resolved during swizzling
	//
	private ControllerInfo	m_ControllerInfo	= null;	// drive channel parent Controller Info

	private MinihubInfo		m_MinihubInfo		= null;	// drive channel parent Minihub Info

	private ManagementObjectReference	m_ControllerRef;
	private ManagementObjectReference	m_MinihubRef;

	public DriveChannelParentInfo(DriveChannelParent parent)
	{
		super(parent);

		super.setDriveChannelParent( parent.getDriveChannelParent() );

		m_ControllerRef = new ManagementObjectReference( parent.getControllerRef().getRefToken() );
		m_MinihubRef = new ManagementObjectReference( parent.getMinihubRef().getRefToken() );
	}

	/**
	 * 	Return the ControllerInfo object for the ControllerRef
	 */
	public ControllerInfo getControllerInfo()
	{
		return m_ControllerInfo;
	}

	/**
	 * 	Return the MinihubInfo object for the MinihubRef
	 */
	public MinihubInfo getMinihubInfo()
	{
		return m_MinihubInfo;
	}

	/**
	 * 	Returns true if this parent is a controller
	 */
	public boolean isController()
	{
		return ( getDriveChannelParent().getValue() == 2 );
	}

	/**
	 * 	Returns true if this parent is a mini hub
	 */
	public boolean isMinihub()
	{
		return ( getDriveChannelParent().getValue() == 1 );
	}

	/**
	 * 	Returns true if this parent is unknown
	 */
	public boolean isUnknown()
	{
		return ( getDriveChannelParent().getValue() == 0 );
	}

	/**
	 * 	Return a string representation of this parent
	 */
	public String getPhysicalLocationString()
	{
		Object[]	objArray = new Object[1];

		if ( isController() )
		{
			objArray[0] = getControllerInfo().getControllerSlotName();
			return MessageFormat.format( Resource.getString( "PORT_LOCATION_CONTROLLER" ), objArray );
		}

		else if ( isMinihub() )
		{
			objArray[0] = getMinihubInfo().getPhysicalLocationString();
			return MessageFormat.format( Resource.getString( "PORT_LOCATION_MINIHUB" ), objArray );
		}

		return Resource.getString( "UNKNOWN" );
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.sam.jal.ManagementObjectVersion#getReference()
	 */
	public ManagementObjectReference getReference()
	{
		return null;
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
		//	An unknown parent has nothing to resolve
		//
		if ( isUnknown() )
		{
			return;
		}

		//
		//  m_ControllerInfo and m_MinihubInfo must be null to indicate that
		//  swizzleReferences hasn't yet been called on this DriveChannelParentInfo object.
		//
		if  ( ( m_ControllerInfo != null ) || ( m_MinihubInfo != null ) )
		{
			return;
		}

		//
		//	Attempt to swizzle Controller
		//
		if ( ( isController() ) && ( ! m_ControllerRef.isNull() ) )
		{
			m_ControllerInfo = (ControllerInfo)objectGraph.resolveReference( this.m_ControllerRef );
			if ( m_ControllerInfo != null )
			{
				m_ControllerInfo.swizzleReferences( objectGraph );
			}
			else
			{
				if ( Trace.isTracing( 79 ) )
					Trace.println( 79, "**** DriveChannelParentInfo contains bad controllerRef " + Trace.bytesToString( m_ControllerRef.getRawRef() ) );
			}
		}

		//
		//	Attempt to swizzle Minihub
		//
		if ( ( isMinihub() ) && ( ! m_MinihubRef.isNull() ) )
		{
			m_MinihubInfo = (MinihubInfo)objectGraph.resolveReference( this.m_MinihubRef );
			if ( m_MinihubInfo != null )
			{
				m_MinihubInfo.swizzleReferences( objectGraph );
			}
			else
			{
				if ( Trace.isTracing( 79 ) )
					Trace.println( 79, "**** DriveChannelParentInfo contains bad minihubRef " + Trace.bytesToString( m_MinihubRef.getRawRef() ) );
			}
		}
	}

}
