package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.jal.StorageArrayFacade;

import java.text.MessageFormat;

/**
 * This class will create host creation cli code.
 */
public class HostScriptCreator
{
	/** Name of the host to be created */
	private String m_HostName            = null;
	/** Name of the new host group - null if not doing host groups */
	private String m_HostGroupName       = null;
	/** Array of names of the host ports to be added to the host */
	private HbaPortIdentifier[] m_HostPortNames = null;
	/** Offset of the host os in MBT */
	private int m_HostOSIndex            = -1;
	/** Does the host group already exist? */
	private boolean m_HostGroupExists    = false;

	/**
	 * The StorageArray (StorageAccess wrapper).
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * Constructor.
	 */
	public HostScriptCreator( StorageArrayFacade facade )
	{
		m_Facade = facade;
	}

	/**
	 * Set the name of the host to be created.
	 * @param hostName Name of the host.
	 */
	public void setHostName( String hostName )
	{
		m_HostName = hostName;
	}

	/**
	 * Set the host group name.
	 * @param hostGroupName Name of the new host group, may be null.
	 * @param hostGroupExists True if the group already exists.
	 */
	public void setHostGroupName( String hostGroupName, boolean hostGroupExists )
	{
		m_HostGroupName = hostGroupName;
		m_HostGroupExists = hostGroupExists;
	}

	/**
	 * Set the host port names.
	 * @param hostPortNames Array of the host port names.
	 */
	public void setHostPortNames( HbaPortIdentifier[] hostPortNames )
	{
		m_HostPortNames = hostPortNames;
	}

	/**
	 * Generate the cli code for creating the host, and the host group if necessary.
	 * @return Cli code, as a String.
	 */
	public String generateScript()
	{
		StringBuffer sb = new StringBuffer( 1024 );
		Object[] s = new Object[1];
		Object[] t = new Object[3];

		if ( m_HostGroupName != null && !m_HostGroupExists )
		{
			s[0] = m_HostGroupName;
			sb.append( MessageFormat.format( Resource.getString( "CLI_CREATE_HOST_GROUP" ),s ) );
			sb.append( "\n" );
		}

		s[0] = m_HostName;
		sb.append( MessageFormat.format( Resource.getString("CLI_CREATE_HOST"), s ) );
		if ( m_HostGroupName != null )
		{
			s[0] = m_HostGroupName;
			sb.append( MessageFormat.format( Resource.getString( "CLI_HOST_GROUP" ), s ) );
		}
		sb.append( ";\n" );

		if ( m_HostPortNames != null )
		{
			for ( int i = 0; i < m_HostPortNames.length; i++ )
			{
				t[0] = m_HostPortNames[i].getName();
				if ( m_HostPortNames[i].getAlias() != null &&
					 m_HostPortNames[i].getAlias().length() > 0 )
				{
					t[1] = m_HostPortNames[i].getAlias();
				}
				else
				{
					t[1] = new StringBuffer().append(m_HostName).append(String.valueOf(i)).toString();
				}
				t[2] = m_HostName;
				sb.append( MessageFormat.format( Resource.getString("CLI_CREATE_HOST_PORT"),t) );

				if ( m_HostOSIndex != -1 )
				{
					s[0] = String.valueOf( m_HostOSIndex );
					sb.append( MessageFormat.format( Resource.getString("CLI_HOST_TYPE"),s) );
				}
				sb.append( ";\n" );
			}
		}
		return sb.toString();
	}

	/**
	 * Set the MBT offset for the hosts host os.
	 * @param hostOSIndex Index to use.
	 */
	public void setHostOSIndex( int hostOSIndex )
	{
		m_HostOSIndex = hostOSIndex;
	}
}
