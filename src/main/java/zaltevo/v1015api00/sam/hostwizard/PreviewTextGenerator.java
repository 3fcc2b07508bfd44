/*
 * Builds a multi-line text summary of a host definition from the values that the setters store. A
 * caller creates it with a storage array, calls the setters in any order, then calls
 * generateDefinitionText, which reads every field in a single pass and changes none of them. The
 * output runs in a fixed order: host name, OS type, one line per HBA port, one line per iSCSI
 * initiator, an optional host group section listing that group's hosts, and finally a default-OS
 * note.
 */
package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;

public class PreviewTextGenerator
{
  private StorageArrayInfo    m_SaInfo               = null;
  private GenericInitiator[]  m_HbaIdentifiers       = null;
  private GenericInitiator[]  m_ISCSIInitiators      = null;
  /**
   * Defaults to true, so without a setOSType call the OS line uses the _GLOB label and the
   * default-OS note is appended.
   */
  private boolean             m_UseDefaultHostGroup  = true;
  private String              m_OSName               = null;
  /**
   * Appended as is, so a null name shows as the text "null".
   */
  private String              m_HostName             = null;
	private String              m_HostGroupName        = null;

  public PreviewTextGenerator( StorageArrayInfo saInfo )
  {
    m_SaInfo = saInfo;
  }

  public void setHBAIdentifiers( GenericInitiator[] identifiers )
  {
    m_HbaIdentifiers = identifiers;
  }

  public void setISCSIInitiators( GenericInitiator[] initiators )
  {
    m_ISCSIInitiators = initiators;
  }

  public void setOSType( boolean useDefaultHostGroup, String osName )
  {
    m_UseDefaultHostGroup = useDefaultHostGroup;
    m_OSName = osName;
  }

  public void setHostGroupName( String name )
  {
    m_HostGroupName = name;
  }

  public void setHostName( String name )
  {
    m_HostName = name;
  }

  public String generateDefinitionText()
  {
    // 1024 is only a starting capacity; the buffer grows as needed.
    StringBuffer buffer = new StringBuffer( 1024 );

    //
    // Host Name
    //
    buffer.append( Resource.getString( "PREV_CARD_HOST_NAME" ) );
    buffer.append( new StringBuffer().append( m_HostName ).append( "\n" ).toString() );

    //
    // OS Type
    //
    if( !m_UseDefaultHostGroup )
    {
      buffer.append( Resource.getString( "PREV_CARD_OPERATING_SYSTEM" ) );
      buffer.append( new StringBuffer().append( m_OSName ).append( "\n" ).toString() );
    }
    else
    {
      buffer.append( Resource.getString( "PREV_CARD_OPERATING_SYSTEM_GLOB" ) );
      buffer.append( new StringBuffer().append( m_OSName ).append( "\n" ).toString() );
    }
    //
    // SCSI Identifiers (Port names.)
    //
    if( m_HbaIdentifiers != null
        && m_HbaIdentifiers.length > 0 )
    {
      for( int ii = 0; ii < m_HbaIdentifiers.length; ++ii )
      {
        buffer.append( Resource.getString( "PREV_CARD_PORT_ALIAS" ) );
        buffer.append( m_HbaIdentifiers[ii].getName() );

        // The port line is the alias label, then the name, then SLASH and the label only when the
        // label is non-empty. An empty label gives just the name.
        if( m_HbaIdentifiers[ii].getLabel() != null
            && m_HbaIdentifiers[ii].getLabel().length() > 0 )
        {
          buffer.append( Resource.getString( "SLASH" ) );
          buffer.append( m_HbaIdentifiers[ii].getLabel() );
        }
        buffer.append( "\n" );
      }
    }

    //
    // ISCSI Initiator names
    //
    if( m_ISCSIInitiators != null
        && m_ISCSIInitiators.length > 0 )
    {
      for( int ii = 0; ii < m_ISCSIInitiators.length; ++ii )
      {
        buffer.append( Resource.getString( Resource.PREV_CARD_ISCSI_INITIATOR ) );

        // The order here is the reverse of the port lines: the label comes first and SLASH is
        // always written. An empty label gives a line whose value starts with SLASH.
        if( m_ISCSIInitiators[ii].getLabel() != null
            && m_ISCSIInitiators[ii].getLabel().length() > 0 )
        {
          buffer.append( m_ISCSIInitiators[ii].getLabel() );
        }

        buffer.append( Resource.getString( "SLASH" ) );
        buffer.append( m_ISCSIInitiators[ii].getName() );
        buffer.append( "\n" );
      }
    }

    // A null or empty group name skips this whole section, including the cluster lookup.
    if( m_HostGroupName != null
        && m_HostGroupName.length() > 0 )
    {
      buffer.append( new StringBuffer().append( "\n" ).append( Resource.getString( "PREV_CARD_ASSOCIATED_HOST_GROUP" ) ).toString() );

      buffer.append( new StringBuffer().append( m_HostGroupName ).append( "\n" ).toString() );

      // When no cluster is returned, only the group name line is written.
      ClusterInfo clusterInfo = m_SaInfo.getClusterInfoFor( m_HostGroupName );

      if( clusterInfo != null )
      {
        // getChildCount is evaluated on every pass. Each child is cast to HostInfo, so a child of
        // another type throws ClassCastException.
        for( int ii = 0; ii < clusterInfo.getChildCount( m_SaInfo ); ++ii )
        {
          buffer.append( Resource.getString( "PREV_CARD_ASSOCIATED_HOSTS" ) );

          buffer.append( ( ( HostInfo ) clusterInfo.getChild( m_SaInfo, ii ) ).getHostLabel() );

          buffer.append( "\n" );
        }
      }
    }
    //
    //  Default OS type message.
    //
    if( m_UseDefaultHostGroup )
    {
      // The two newlines leave a blank line between the last entry and the note.
      buffer.append( new StringBuffer().append( "\n\n" ).append( Resource.getString( "PREV_CARD_DEFAULT_OS_TEXT" ) ).toString() );
    }

    return buffer.toString();
  }
}
