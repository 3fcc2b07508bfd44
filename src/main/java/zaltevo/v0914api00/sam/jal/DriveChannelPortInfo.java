package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.symbol.DriveChannelPort;

public class DriveChannelPortInfo extends DriveChannelPort implements ManagementObjectVersion
{
	//
	//	Information that is resolved during swizzling
	//
	private ManagementObjectReference	m_Ref						= null;
	private DriveChannelParentInfo	m_DriveChannelParentInfo	= null;

	public DriveChannelPortInfo(DriveChannelPort port)
	{
		super(port);

		m_Ref = new ManagementObjectReference(port.getPortRef().getRefToken());
	}

	/**
	 * Returns the drive channel port name
	 */
	public String getPortName()
	{
		switch ( getPortType().getValue() )
		{
			case 1 :
				return Resource.getString( "DRIVE_CHANNEL_PORT_1" );
			case 2 :
				return Resource.getString( "DRIVE_CHANNEL_PORT_2" );
			case 3 :
				return Resource.getString( "DRIVE_CHANNEL_PORT_3" );
			case 4 :
				return Resource.getString( "DRIVE_CHANNEL_PORT_4" );
			case 5 :
				return Resource.getString( "DRIVE_CHANNEL_PORT_1_2" );
			case 6 :
				return Resource.getString( "DRIVE_CHANNEL_PORT_3_4" );
			case 7 :
				return Resource.getString( "DRIVE_CHANNEL_PORT_INTERNAL" );
			case 8 :
				return Resource.getString ( "DRIVE_CHANNEL_PORT_MINIHUB_INOUT" );
			case 9 :
				return Resource.getString ( "DRIVE_CHANNEL_PORT_EXPANSION_ONLY" );
			case 10 :
				return Resource.getString ( "DRIVE_CHANNEL_PORT_EXPANSION_AND_INTERNAL" );
		}

		return Resource.getString( "UNKNOWN" );
	}

	/**
	 * 	Returns the DriveChannelParentInfo object associated with this port
	 */
	public DriveChannelParentInfo getDriveChannelParentInfo()
	{
		return m_DriveChannelParentInfo;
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
		//  m_DriveChannelParentInfo must be null to indicate that
		//  swizzleReferences hasn't yet been called on this DriveChannelPortInfo object.
		//
		if  ( ( m_DriveChannelParentInfo != null ) )
		{
			return;
		}

		//
		//	Assign parent
		//
		m_DriveChannelParentInfo = new DriveChannelParentInfo( this.getParentType() );
		m_DriveChannelParentInfo.swizzleReferences(objectGraph);
	}

}
