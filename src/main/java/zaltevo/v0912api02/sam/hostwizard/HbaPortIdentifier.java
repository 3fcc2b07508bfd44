/*
 * Holds one host port's name, alias and manual flag, optionally wrapping the HostPortInfo it was
 * read from. The FC card's list and table store these objects, and equals decides when two ports
 * count as the same.
 */
package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.jal.HostPortInfo;

public class HbaPortIdentifier
{
  private String m_Name;
  private String m_Alias;
  private Boolean m_IsManual;
  private HostPortInfo m_PortInfo;

  public HbaPortIdentifier(String name, String alias, Boolean isManual)
  {
    m_Name = name;
    m_Alias = alias;
    m_IsManual = isManual;
    // Port info stays null for ports built from raw IDs.
    m_PortInfo = null;
  }

  public HbaPortIdentifier(HostPortInfo portInfo)
  {
    m_PortInfo = portInfo;

    m_Name = m_PortInfo.getHostPortIdentifier();
    m_Alias = m_PortInfo.getHostPortLabel();
    // Ports read from HostPortInfo are never marked manual.
    m_IsManual = new Boolean(false);
  }

  public HostPortInfo getPortInfo()
  {
    return m_PortInfo;
  }

  public String getName()
  {
    return m_Name;
  }

  public String getAlias()
  {
    return m_Alias;
  }

  public Boolean getIsManual()
  {
    return m_IsManual;
  }

  public void setName(String name)
  {
    m_Name = name;
  }

  public void setAlias(String alias)
  {
    m_Alias = alias;
  }

  public void setIsManual(Boolean isManual)
  {
    m_IsManual = isManual;
  }

  public String toString()
  {
    // The list shows each port by its name only.
    return m_Name;
  }

  /**
   * Example: names A and B with alias db1 on both gives true, while names A and B with empty
   * aliases gives false.
   */
  public boolean equals(HbaPortIdentifier hbaPort)
  {
    String theirName = hbaPort.getName();
    String theirAlias = hbaPort.getAlias();

    //the ports are the same if the names match, or if the aliases match
    //and the alias is neither empty nor the required-alias placeholder
    if (m_Name.equals(theirName) ||
        (m_Alias.equals(theirAlias) &&
         !m_Alias.equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")) &&
         m_Alias.length() != 0))
      return true;
    else
      return false;
  }
}
