/*
 * Holds one port's name, alias and manual flag, each set by the constructor and replaceable
 * through its own setter; no value is checked or defaulted, so a null passes straight through.
 */
package zaltevo.v1153api1.sam.hostwizard;

/**
 * HbaTableListEntry is an object which is added to the Selected Host Ports table.
 */
public class HbaTableListEntry
{
    private String m_Name;
    private String m_Alias;
    private Boolean m_IsManual;

    public HbaTableListEntry(String name, String alias, Boolean isManual)
    {
        m_Name = name;
        m_Alias = alias;
        m_IsManual = isManual;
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

    /**
     * Only the name is returned, so anything that renders this entry through toString shows the
     * port name and never the alias.
     */
    public String toString()
    {
        return m_Name;
    }
}
