/*
 * Pairs a name with an index; printing and sorting use the name only.
 */
package zaltevo.v0912api02.sam.util;

public class NVSRamStringIndex implements Comparable
{
    private String m_Name;
    private int m_OSIndex;

    public NVSRamStringIndex(String name, int osIndex)
    {
        m_Name = name;
        m_OSIndex = osIndex;
    }

    public void setString(String name)
    {
        m_Name = name;
    }

    public void setIndex(int osIndex)
    {
        m_OSIndex = osIndex;
    }

    public String getString()
    {
        return m_Name;
    }

    public int getIndex()
    {
        return m_OSIndex;
    }

    public String toString()
    {
        return m_Name;
    }

    public int compareTo(Object o)
    {
        // Sorting ignores the index, so two entries with equal names compare as equal even when
        // their indexes differ.
        return toString().compareTo(((NVSRamStringIndex)o).toString());
    }
}
