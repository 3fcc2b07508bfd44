/*
 * Builds the localized, multi-line summary text for a host being defined in the host wizard. The
 * setters store the host name, operating system choice, HBA port identifiers and host group name.
 * generateDefinitionText then puts these values after labels from Resource. When a group name is
 * set, it also looks up that group's existing hosts in the storage array info given to the
 * constructor. setHBAIdentifiers must be called before generating, since the port array's length
 * is read directly.
 */
package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;

public class PreviewTextGenerator
{
    //Instance Data
    private HbaPortIdentifier[] m_HbaIdentifiers;
    /**
     * Starts true, so until setOSType says otherwise the text uses the global operating system
     * label and ends with the default OS note.
     */
    private boolean m_UseDefaultHostGroup = true;
    private String  m_OSName;
    private String  m_HostName;
    private String  m_HostGroupName;
    private StorageArrayInfo m_SaInfo;

    /**Constructor
     * @param saInfo Storage Array Info
     */
    public PreviewTextGenerator(StorageArrayInfo saInfo)
    {
      m_SaInfo = saInfo;
      
    }
    
    /**
     * @param initiatorInfoArray InitiatorInfo Array
     */
    public void setHBAIdentifiers(HbaPortIdentifier[] initiatorInfoArray)
    {
      m_HbaIdentifiers = initiatorInfoArray;
    }
    
    /**
     * @param defaultOS UseDefaultOS
     * @param OS OS
     */
    public void setOSType(boolean defaultOS, String OS)
    {
      m_UseDefaultHostGroup = defaultOS;
      m_OSName = OS;
    }
    
    /**
     * @param hostGroup Host Group
     */
    public void setHostGroupName(String hostGroup)
    {
      m_HostGroupName = hostGroup;
    }
    
    /**
     * @param hostName Host Name
     */
    public void setHostName(String hostName)
    {
      m_HostName = hostName;
    }
    
    /**
     * This method returns summary description of the initiator card.
     */
    public String generateDefinitionText()
    {
      // Initial capacity is 1024 characters; the buffer grows if the summary is longer.
      StringBuffer textBuf = new StringBuffer(0x400);

      textBuf.append(Resource.getString("PREV_CARD_HOST_NAME"));
      textBuf.append(m_HostName + "\n");
      // Both branches print the same OS name; only the label key differs, and the global wording
      // is chosen when the default host group setting is in use.
      if (!m_UseDefaultHostGroup)
      {
        textBuf.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM"));
        textBuf.append(m_OSName + "\n");
      }
      else
      {
        textBuf.append(Resource.getString("PREV_CARD_OPERATING_SYSTEM_GLOB"));
        textBuf.append(m_OSName + "\n");
      }
      // Each port gets its own line, showing either the name alone or the name, the SLASH string
      // and the alias when the alias is non-empty; an empty array adds no port lines.
      if (m_HbaIdentifiers.length > 0)
      {
        for (int identifierIndex = 0; identifierIndex < m_HbaIdentifiers.length; identifierIndex++)
        {
          textBuf.append(Resource.getString("PREV_CARD_PORT_ALIAS"));
          textBuf.append(m_HbaIdentifiers[identifierIndex].getName());
          if (m_HbaIdentifiers[identifierIndex].getAlias() != null && m_HbaIdentifiers[identifierIndex].getAlias().length() > 0)
          {
            textBuf.append(Resource.getString("SLASH"));
            textBuf.append(m_HbaIdentifiers[identifierIndex].getAlias());
          }
          textBuf.append("\n");
        }
      }
      // The host group section appears only for a non-null, non-empty group name; it lists the new
      // host first, then every host the array already places in that group.
      if ( m_HostGroupName != null && m_HostGroupName.length() > 0 )
      {
        textBuf.append("\n"+Resource.getString("PREV_CARD_ASSOCIATED_HOST_GROUP"));
        textBuf.append(m_HostGroupName+"\n");
        textBuf.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
        textBuf.append(m_HostName+"\n");

        // List the other hosts of the named host group, if it exists
        ClusterInfo hostGrp = m_SaInfo.getClusterInfoFor(m_HostGroupName);
        // Null means the array has no group with that name, so only the new host is listed.
        if (hostGrp != null)
        {
          int numberHosts = hostGrp.getChildCount(m_SaInfo); 
          for ( int i = 0; i < numberHosts; i++ )
          {
            textBuf.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));
            textBuf.append(((HostInfo)hostGrp.getChild(m_SaInfo, i)).getHostLabel());
            textBuf.append("\n");
          }
          
        }


      }

      // Appended after the optional group section, so the default OS note closes the text whenever
      // it applies.
      if (m_UseDefaultHostGroup)
        textBuf.append("\n\n" + Resource.getString("PREV_CARD_DEFAULT_OS_TEXT"));
      return textBuf.toString();
    }

}
