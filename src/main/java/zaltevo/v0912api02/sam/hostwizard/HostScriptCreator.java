/*
 * Builds a script of CLI commands from values stored beforehand: host name, an optional host group
 * with a flag saying whether it exists, port identifiers and a host type index. The setters only
 * store values, and generateScript reads them all at once, so every setter needed must be called
 * before it. The command text comes from Resource templates filled in by MessageFormat.
 */
package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;

import java.text.MessageFormat;

public class HostScriptCreator
{
	private String m_HostName = null;
	private String m_HostGroupName = null;
	private HbaPortIdentifier[] m_HostPortNames = null;
	/**
	 * -1 means no host type was chosen, and generateScript then leaves out the host type clause.
	 */
	private int m_HostOSIndex = -1;
	private boolean m_HostGroupExists = false;
	
	private StorageArrayFacade m_Facade;
	
	public HostScriptCreator( StorageArrayFacade facade )
	{
		m_Facade = facade;
	}
	 
	public void setHostName( String hostName )
	{
		m_HostName = hostName;
	}
	
	public void setHostGroupName( String hostGroupName, boolean hostGroupExists )
	{
		m_HostGroupName = hostGroupName;
		m_HostGroupExists = hostGroupExists;
	}
	
	public void setHostPortNames( HbaPortIdentifier[] ids )
	{
		m_HostPortNames = ids;
	}
	
	public String generateScript()
	{
		StringBuffer scriptBuffer= new StringBuffer( 1024 );
		
		Object args[] = new Object[1];
		Object args2[] = new Object[3];
		// The group creation command is written first only when a group is named and not flagged
		// as existing, because the host command that follows names that group.
		if ( m_HostGroupName != null && !m_HostGroupExists )
		{
			// create the host group first
			args[ 0 ] = m_HostGroupName;
			scriptBuffer.append( MessageFormat.format( Resource.getString( "CLI_CREATE_HOST_GROUP" ), args ) ) ;
			// need a newline here
			scriptBuffer.append( "\n" );
		}
		
		args[ 0 ] = m_HostName;
		scriptBuffer.append( MessageFormat.format( Resource.getString( "CLI_CREATE_HOST" ), args ) );
							
		if ( m_HostGroupName != null ) 
		{
			args[ 0 ] = m_HostGroupName;
			scriptBuffer.append( MessageFormat.format( Resource.getString( "CLI_HOST_GROUP" ), args ) );
		}
				
		// Ends the host command, with its group clause if one was added, before any port commands
		// start.
		scriptBuffer.append( ";\n" );		
		
		// now add all the allocated ids 
		if ( m_HostPortNames != null )
		{
			for ( int x = 0; x < m_HostPortNames.length; x++ )
			{
				args2[ 0 ] = m_HostPortNames[ x ].getName();
				// A null or empty alias becomes the host name plus the array position; for
				// example, host "srv" at x = 2 gives alias "srv2".
				if ( m_HostPortNames[ x ].getAlias() == null ||
					 m_HostPortNames[ x ].getAlias().length()  <=  0 ) 
				{
					args2[ 1 ] = new StringBuffer().append( m_HostName ).append( String.valueOf( x ) ).toString();
				}
				else
				{
					args2[ 1 ] = m_HostPortNames[ x ].getAlias();
				}
				
				args2[ 2 ] = m_HostName;
				scriptBuffer.append( MessageFormat.format( Resource.getString( "CLI_CREATE_HOST_PORT" ), args2 ) );
								
				// When set, the host type clause is appended to every port command, not to the
				// host command.
				if ( m_HostOSIndex != -1 )
				{
					args[0] = String.valueOf( m_HostOSIndex );
					scriptBuffer.append( MessageFormat.format( Resource.getString( "CLI_HOST_TYPE" ), args ) );
				}
				scriptBuffer.append( ";\n" );
			}
		}
		
		return scriptBuffer.toString();
		
	}
	
	public void setHostOSIndex( int hostOSIndex )
	{
		m_HostOSIndex = hostOSIndex;
	}
	
	
	
	
	
}
