package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;

public class PreviewTextGenerator
{
  private StorageArrayInfo m_SaInfo;
  private HbaPortIdentifier[] m_HbaIdentifiers;
  private boolean m_UseDefaultHostGroup = true; 
  private String m_OSName;
  private String m_HostName;
  private String m_HostGroupName;
  
  public PreviewTextGenerator(StorageArrayInfo saInfo)
  {
    //Set the storage array info 
    m_SaInfo = saInfo;
    
  }  
  
  /**
   * Sets the HBA identifiers from the selected HBA ports for this host entry. 
   * 
   * @param hbaPorts
   */
  public void setHBAIdentifiers(HbaPortIdentifier[] hbaPorts)
  {
    m_HbaIdentifiers = hbaPorts;
  }
  
  /**
   * Sets the OS name and whether or not to use the default host group. 
   * 
   * @param useDefaultHostGroup boolean indicating whether or not to use the default host group. 
   * @param osName String containing the name of the OS type. 
   */
  public void setOSType(boolean useDefaultHostGroup, String osName)
  {
    m_UseDefaultHostGroup = useDefaultHostGroup;
    m_OSName = osName;
  }
  
  /**
   * Sets the host group name for this host, if any. 
   * 
   * @param hostGroupName String containing the host group name, or indicating no host group if empty string. 
   */
  public void setHostGroupName(String hostGroupName)
  {
    m_HostGroupName = hostGroupName;
  }
  
  public void setHostName(String hostName)
  {
    m_HostName = hostName;
  }
  
  /**
   * Generates the text describing the host definition. 
   *  
   * @return String containing the text. 
   */
  public String generateDefinitionText()
  {
    // Prepare the preview text area. 
    StringBuffer sbForS4Text = new StringBuffer(1024);
    
    sbForS4Text.append(Resource.getString("PREV_CARD_HOST_NAME"));
    sbForS4Text.append(m_HostName + "\n");
    
    // Add the OS description. 
    if( !m_UseDefaultHostGroup )
    {
      sbForS4Text.append(
        Resource.getString("PREV_CARD_OPERATING_SYSTEM"));
      sbForS4Text.append(m_OSName + "\n");
    }
    else
    {
      sbForS4Text.append(
        Resource.getString("PREV_CARD_OPERATING_SYSTEM_GLOB"));
      sbForS4Text.append(m_OSName + "\n");
    }

    // If any HBA Ports were specified, list them.  
    if (m_HbaIdentifiers.length > 0)
    {
      // Iterate through the added HBA Port Identifiers and print the result. 
      for( int i =0; i < m_HbaIdentifiers.length; i++)
      {
        sbForS4Text.append(Resource.getString("PREV_CARD_PORT_ALIAS"));
        sbForS4Text.append(m_HbaIdentifiers[i].getName());
        if( m_HbaIdentifiers[i].getAlias() != null && 
          m_HbaIdentifiers[i].getAlias().length() > 0)
        {
          sbForS4Text.append(Resource.getString("SLASH"));
          sbForS4Text.append(m_HbaIdentifiers[i].getAlias());
        }
        sbForS4Text.append("\n"); 
      }
    }  
    
    // If the host name is assigned to an existing host group, put the 
    // Host Group names here. 
    if( m_HostGroupName != null && m_HostGroupName.length() > 0 ) 
    {
      sbForS4Text.append( new StringBuffer().
        append("\n").append(Resource.getString("PREV_CARD_ASSOCIATED_HOST_GROUP")).toString());
      
      sbForS4Text.append(m_HostGroupName + "\n");
      
      // Add the host that is being created.  
      sbForS4Text.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
      sbForS4Text.append(m_HostName + "\n");
      

      // Find the actual host group object represented in the storage array. 
      
      // Take the host group object and break down the 
      // host group list to display the hosts that were already 
      // specified for that host group if there are existing 
      // any. 
      ClusterInfo hostGroup = m_SaInfo.getClusterInfoFor(m_HostGroupName);
      if( hostGroup != null)
      {
        HostInfo hostInfo;
        for( int i = 0; i < hostGroup.getChildCount(m_SaInfo); i++ )
        {
          // Set the PREV_CARD_ASSOCIATED_HOSTS string along with
          // the host name. 
          hostInfo = (HostInfo)hostGroup.getChild(m_SaInfo, i);
          sbForS4Text.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
          sbForS4Text.append(hostInfo.getHostLabel());
          sbForS4Text.append("\n"); 
        }
      }
    }
      
    // If it is using the default Host Group, add the information
    // text about the default host group. 
    if( m_UseDefaultHostGroup)
    {
      sbForS4Text.append(
        new StringBuffer().append("\n\n").
          append(Resource.getString("PREV_CARD_DEFAULT_OS_TEXT")).toString());
    }
    
    return sbForS4Text.toString();
  }
  
}
