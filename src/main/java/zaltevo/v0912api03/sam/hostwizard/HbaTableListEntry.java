/*
 * Carries a name, an alias and a manual flag for one entry, with plain getters and setters and no
 * checks, so any field may hold null.
 */
package zaltevo.v0912api03.sam.hostwizard;

public class HbaTableListEntry
{
    private String m_Name  = null;
    private String m_Alias = null;
    private Boolean m_IsManual = null;
    
    public HbaTableListEntry (String name, String alias, Boolean ism) 
    {
        m_Name = name; 
        m_Alias = alias;
        m_IsManual = ism;
    }
    
    public String  getName() { return m_Name; }
    public String  getAlias() { return m_Alias; }
    public Boolean getIsManual() { return m_IsManual; }
    
    public void setName(String s) { m_Name = s; }
    public void setAlias(String s) { m_Alias = s; }
    public void setIsManual(Boolean b) { m_IsManual = b; }
    
    /**
     * Only the name is shown when the entry is turned into text.
     */
    public String toString() { return m_Name; }

}
