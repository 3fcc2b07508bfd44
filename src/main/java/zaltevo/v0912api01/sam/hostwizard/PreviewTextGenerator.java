package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;

///////////////////////////////////////
/**
 * This class builds the text displayed in the Preview Host card.
 * Based on data in the wizard cards, the text is created by
 * putting the String items together in the correct order.
 */
public class PreviewTextGenerator
{
  // Private instances of the objects used in this class
  private HbaPortIdentifier[] m_HbaIdentifiers;

  // This boolean and the OS String are set by the wizard framework
  // after the user makes a selection in the Host Type card.
  private boolean m_UseDefaultHostGroup = true;
  private String m_OSName;

  // Host Group and Host names are set by the wizard framework after
  // the user enters them in the Host and Host Group cards.
  private String m_HostGroupName;
  private String m_HostName;

  // Use this for doing Host Group information lookups.
  private StorageArrayInfo m_SaInfo;

  /////////////////
  /**
   * Constructor.
   */
  public PreviewTextGenerator( StorageArrayInfo sfInfo )
  {
    m_SaInfo = sfInfo;
  }


  ///////////////////////
  /**
   * Sets the array of HbaPortIdentifier objects to be used by
   * the generateDefinitionText() function.
   *
   * @param idents The array of HbaPortIdentifiers used to build the
   * object definition profile.
   */
  public void setHBAIdentifiers( HbaPortIdentifier[] idents )
  {
    m_HbaIdentifiers = idents;
  }


  ///////////////
  /**
   * Sets the default host group and OS for this object definition.
   *
   * @param useDefaultHostGrp Whether to use the default host group for this object.
   * @param osTypeName The OS type for this definition.
   */
  public void setOSType( boolean useDefaultHostGrp, String osTypeName )
  {
    // Set the boolean and the OS name
    m_UseDefaultHostGroup = useDefaultHostGrp;
    m_OSName = osTypeName;
  }


  //////////////
  /**
   * Sets the name of the Host Group for this object definition.
   *
   * @param hgName The String name of the Host Group for this object definition.
   */
  public void setHostGroupName( String hgName )
  {
    m_HostGroupName = hgName;
  }


  ////////////
  /**
   * Sets the name of the Host for this object definition.
   *
   * @param hostName The String name of the Host for this object definition.
   */
  public void setHostName( String hostName )
  {
    m_HostName = hostName;
  }

  //////////////////////
  /**
   * Builds a String representation of  the user input as a String.
   * This is used to show the user the settings that will be applied
   * to the selected storage array(s).
   *
   * @return A String representing the user settings to be applied.
   */
  public String generateDefinitionText()
  {
    // Variable set up
    StringBuffer buffy = new StringBuffer( 1024 );
    int count;

    // Start creating the text
    buffy.append( Resource.getString( "PREV_CARD_HOST_NAME" ) );
    buffy.append( m_HostName + '\n' );

    // Get the OS Type text and make the appropriate subsection
    if ( ! m_UseDefaultHostGroup )
    {
      buffy.append( Resource.getString( "PREV_CARD_OPERATING_SYSTEM" ) );
      buffy.append( m_OSName + '\n' );
    }
    else
    {

      buffy.append( Resource.getString( "PREV_CARD_OPERATING_SYSTEM_GLOB" ) );
      buffy.append( m_OSName + '\n' );

    }

    // Write the list of HBA Identifiers to the String buffer.
    count = m_HbaIdentifiers.length;
    if ( count > 0 )
    {
      for ( int i = 0; i < count; i++ )
      {
        buffy.append( Resource.getString( "PREV_CARD_PORT_ALIAS" ) );
        buffy.append( m_HbaIdentifiers[ i ].getName() );
        if ( m_HbaIdentifiers[ i ].getAlias() != null &&
          m_HbaIdentifiers[ i ].getAlias().length() > 0 )
        {
          buffy.append( Resource.getString( "SLASH" ) );
          buffy.append( m_HbaIdentifiers[ i ].getAlias() );
        }
        buffy.append( '\n' );
      }
    }

    if ( m_HostGroupName != null && m_HostGroupName.length() > 0 )
    {
      // Build topology section
      buffy.append( "\n" + Resource.getString( "PREV_CARD_ASSOCIATED_HOST_GROUP" ) );
      buffy.append( m_HostGroupName + '\n' );

      // List hosts associated with the top-level host group
      buffy.append( Resource.getString( "PREV_CARD_ASSOCIATED_HOSTS" ) );
      buffy.append( m_HostName + '\n' );

      // If the user selected an existing host group, we list those
      // hosts associated to that host group here.
      ClusterInfo cluster = m_SaInfo.getClusterInfoFor( m_HostGroupName );
      if ( cluster != null )
      {
        int childCount = cluster.getChildCount( m_SaInfo );
        for ( int i = 0; i < childCount; i++ )
        {
          buffy.append( Resource.getString( "PREV_CARD_ASSOCIATED_HOSTS" ) );
          buffy.append( ((HostInfo) cluster.getChild( m_SaInfo, i)).getHostLabel() );
          buffy.append( '\n' );
        }
      }
    }

    // Append the default OS text if necessary
    if ( m_UseDefaultHostGroup )
    {
      buffy.append( "\n\n" + Resource.getString( "PREV_CARD_DEFAULT_OS_TEXT" ) );
    }

    return buffy.toString();
  }
}
