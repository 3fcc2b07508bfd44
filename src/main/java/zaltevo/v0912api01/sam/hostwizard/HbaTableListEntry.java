/*
 * Holds one row's name, alias and manual flag as a mutable record. The flag is a nullable Boolean,
 * and toString returns only the name, so anything that shows entries through toString displays the
 * name alone.
 */
package zaltevo.v0912api01.sam.hostwizard;

public class HbaTableListEntry
{
  private String  m_Name;
  private String  m_Alias;
  private Boolean m_IsManual;

  public HbaTableListEntry (String name, String alias, Boolean isManual)
  {
    m_Name     = name;
    m_Alias    = alias;
    m_IsManual = isManual;
  }

  public String getName ()
  {
    return m_Name;
  }

  public String getAlias ()
  {
    return m_Alias;
  }

  public Boolean getIsManual ()
  {
    return m_IsManual;
  }

  public void setName (String val)
  {
    m_Name = val;
  }

  public void setAlias (String val)
  {
    m_Alias = val;
  }

  public void setIsManual (Boolean val)
  {
    m_IsManual = val;
  }

  public String toString ()
  {
    return m_Name;
  }
}
