/*
 * Builds the multi-line preview text for the host-definition wizard. The setters only store the
 * host name, OS choice, HBA port identifiers and host group name, and generateDefinitionText reads
 * them all in one pass. setHBAIdentifiers must be given a non-null array before text is generated.
 * Existing hosts of the chosen group are looked up through the StorageArrayInfo passed to the
 * constructor.
 */
package zaltevo.v0914api02.sam.hostwizard;

import zaltevo.v0914api02.sam.jal.ClusterInfo;
import zaltevo.v0914api02.sam.jal.HostInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;

public class PreviewTextGenerator
{

  private HbaPortIdentifier[] m_HbaIdentifiers;
  /**
   * Starts true, so unless setOSType is called, the text uses the global OS label and ends with
   * the default-OS note.
   */
  private boolean             m_UseDefaultHostGroup = true;
  private String              m_OSName;
  private String              m_HostName;
  private String              m_HostGroupName;
  private StorageArrayInfo    m_SaInfo;

  public PreviewTextGenerator (StorageArrayInfo saInfo)
  {
    m_SaInfo = saInfo;
  }

  public void setHBAIdentifiers (HbaPortIdentifier[] identifiers)
  {
    m_HbaIdentifiers = identifiers;
  }

  /** Set the OS type.
   * @param useDefault if the GUI should use the symbol default host type
   * @param name the user friendly name of the host type
   */
  public void setOSType (boolean useDefault, String name)
  {
    m_UseDefaultHostGroup = useDefault;
    m_OSName   = name;
  }

  public void setHostGroupName (String hostGroupName)
  {
    m_HostGroupName = hostGroupName;
  }

  public void setHostName (String hostName)
  {
    m_HostName = hostName;
  }

  public String generateDefinitionText ()
  {
    StringBuffer strbuf = new StringBuffer (1024);
    strbuf.append (Resource.getString ("PREV_CARD_HOST_NAME"));
    strbuf.append (m_HostName+"\n");
    // Both branches append the same OS name, and only the label resource differs.
    if (!m_UseDefaultHostGroup)
    {
      strbuf.append (Resource.getString ("PREV_CARD_OPERATING_SYSTEM"));
      strbuf.append (m_OSName + "\n");
    }
    else
    {
      strbuf.append (Resource.getString ("PREV_CARD_OPERATING_SYSTEM_GLOB"));
      strbuf.append (m_OSName + "\n");
    }

    if (m_HbaIdentifiers.length > 0)
    {
      for (int i = 0; i < m_HbaIdentifiers.length; i ++)
      {
        strbuf.append (Resource.getString ("PREV_CARD_PORT_ALIAS"));
        strbuf.append (m_HbaIdentifiers[i].getName());
        // An alias is shown only when it is non-null and non-empty, as the port name, the SLASH
        // resource, then the alias.
        if (m_HbaIdentifiers[i].getAlias() != null &&
            m_HbaIdentifiers[i].getAlias().length() > 0)
        {
          strbuf.append (Resource.getString ("SLASH"));
          strbuf.append (m_HbaIdentifiers[i].getAlias());
        }
        strbuf.append ("\n");
      }
    }

    if (m_HostGroupName != null &&
        m_HostGroupName.length() > 0)
    {
      strbuf.append ("\n" + Resource.getString ("PREV_CARD_ASSOCIATED_HOST_GROUP"));

      strbuf.append (m_HostGroupName + "\n");
      strbuf.append (Resource.getString ("PREV_CARD_ASSOCIATED_HOSTS"));
      // The host being defined is listed before the group's existing members.
      strbuf.append (m_HostName+"\n");

      ClusterInfo ci = m_SaInfo.getClusterInfoFor (m_HostGroupName);
      // If no cluster matches the name, the header and the new host still appear, but no existing
      // members are listed.
      if (ci != null)
      {
        for (int i = 0; i < ci.getChildCount (m_SaInfo); i ++)
        {
          strbuf.append (Resource.getString ("PREV_CARD_ASSOCIATED_HOSTS"));
          strbuf.append (((HostInfo)ci.getChild (m_SaInfo, i)).getHostLabel());
          strbuf.append ("\n");
        }
      }
    }

    // Placed last, after a blank line, so the note follows all host and group lines.
    if (m_UseDefaultHostGroup)
    {
      strbuf.append ("\n\n" + Resource.getString ("PREV_CARD_DEFAULT_OS_TEXT"));
    }
    return strbuf.toString ();
  }
}
