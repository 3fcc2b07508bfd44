package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;

/**
 *
 * This class provides the generation for the preview text displayed by the
 * wizard.  The logic here is used to construct the text that will preview
 * what the configuration of the host being added will look like.
 */
public class PreviewTextGenerator
{

  private HbaPortIdentifier [] m_HbaIdentifiers;
  private boolean              m_UseDefaultHostGroup = true;
  private String               m_OSName;
  private String               m_HostName;
  private String               m_HostGroupName;
  private StorageArrayInfo     m_SaInfo;

  public PreviewTextGenerator( StorageArrayInfo saInfo )
  {
    m_SaInfo = saInfo;
  }

  /**  Method:   setHBAIdentifiers
   *   Purpose:  This method is called to inform this generator about which
   *             ports are to be associated with the host.
   *   @param portList:  The list of HbaPortIdentifiers that represent the ports
   *                     that are associated with this host.
   *   @return:  void
   */
  public void setHBAIdentifiers ( HbaPortIdentifier [] portList )
  {
    m_HbaIdentifiers = portList;
  } // end setHBAIdentifiers.


  /** Method:  setOSType
   *  Purpose: Inform the generator about the operating system type to be
   *           associated with the host being added.
   *  @param useDefaultHostGroup: used to tell the specific type of host is
   *                              not defined, but the global type is in effect.
   *  @param osName:  This is the specific OS name for the host being added.
   *  @return: void
   */
  public void setOSType ( boolean useDefaultHostGroup,
                          String osName )
  {
    m_UseDefaultHostGroup = useDefaultHostGroup;
    m_OSName = osName;
  } // end setOSType


  /**  Method:  setHostGroupName
   *   Purpose: inform the generator about the hostGroup name to be associated
   *            with the host being defined.
   *  @param hostGroupName: the name of the hostGroup associated with the
   *                        defined host.
   *  @return: void
   */
  public void setHostGroupName ( String hostGroupName )
  {
    m_HostGroupName = hostGroupName;
  } // end setHostGroupName


  /**  Method:  setHostName
   *   Purpose: Inform the generator about the name of the host being added.
   */
  public void setHostName ( String hostName )
  {
    m_HostName = hostName;
  } // end setHostName.

  /**
   *  Method:  generateDefinitionText
   *  Purpose: used to create the preview text which will detail some
   *           information about the hosts being added to the configuration.
   *  @return: String object holding the host information.
   */
  public String generateDefinitionText()
  {
    StringBuffer definitionPreviewText = new StringBuffer( 1024 );
    definitionPreviewText.append( Resource.getString( "PREV_CARD_HOST_NAME" ) );
    definitionPreviewText.append( m_HostName + "\n" );
    if ( !m_UseDefaultHostGroup )
    {
      definitionPreviewText.append(Resource.getString(
          "PREV_CARD_OPERATING_SYSTEM" ) );
    }
    else
    {
      definitionPreviewText.append(Resource.getString(
          "PREV_CARD_OPERATING_SYSTEM_GLOB" ) );
    }
    definitionPreviewText.append( m_OSName + "\n" );
    if ( m_HbaIdentifiers.length > 0 )
    {
      for ( int portIndex = 0; portIndex < m_HbaIdentifiers.length;
            portIndex ++ )
      {
        definitionPreviewText.append( Resource.getString( "PREV_CARD_PORT_ALIAS" ) );
        definitionPreviewText.append( m_HbaIdentifiers[ portIndex ].getName() );
        if ( m_HbaIdentifiers[ portIndex ].getAlias() != null &&
             m_HbaIdentifiers[ portIndex ].getAlias().length() > 0 )
        {
          definitionPreviewText.append( Resource.getString( "SLASH" ) );
          definitionPreviewText.append( m_HbaIdentifiers[ portIndex ].
                                        getAlias() );
        }
        definitionPreviewText.append( "\n" );
      }
    }
    if ( m_HostGroupName != null && m_HostGroupName.length() > 0 )
    {
      definitionPreviewText.append( "\n" );
      definitionPreviewText.append( Resource.getString(
        "PREV_CARD_ASSOCIATED_HOST_GROUP" ) );
      definitionPreviewText.append( m_HostGroupName + "\n" );
      definitionPreviewText.append( Resource.getString( "PREV_CARD_ASSOCIATED_HOSTS" ) );
      definitionPreviewText.append( m_HostName + "\n" );
      ClusterInfo saClusterInfo = m_SaInfo.getClusterInfoFor(
          m_HostGroupName );
      if ( saClusterInfo != null )
      {
        for( int index = 0; index < saClusterInfo.getChildCount(m_SaInfo);
        index++ )
        {
          definitionPreviewText.append( Resource.getString( "PREV_CARD_ASSOCIATED_HOSTS" ) );
          definitionPreviewText.append(((HostInfo)( saClusterInfo.getChild(
          m_SaInfo, index))).getHostLabel() );
          definitionPreviewText.append( "\n" );
        }
      }
    }
    if ( m_UseDefaultHostGroup )
    {
      definitionPreviewText.append( "\n\n" );
      definitionPreviewText.append(Resource.getString(
            "PREV_CARD_DEFAULT_OS_TEXT" ) );
    }
    return definitionPreviewText.toString();
  } // end generateDefinitionText


} // end PreviewTextGenerator.
