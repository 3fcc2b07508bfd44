/*
 * Pairs a display name with an integer index so that a list of entries sorts and displays by name
 * alone. Callers get the name back with getString and the index with getIndex.
 */
package zaltevo.v0912api01.sam.util;

/**
 ** The NVSRamStringIndex is used to allow sorting in the ComboBox.
 **
 */
public class NVSRamStringIndex implements Comparable
{
// FIELDS ----------------------------------------------------------------------

    private String m_Name;
    private int m_OSIndex;

// CONSTRUCTORS   --------------------------------------------------------------

    public NVSRamStringIndex(String t_Name, int t_OSIndex)
    {
        m_Name       = t_Name;
        m_OSIndex    = t_OSIndex;
    }

// METHODS - Public   ----------------------------------------------------------

    public void setString(String t_Name)
    {
        m_Name       = t_Name;
    }

    public void setIndex(int t_OSIndex)
    {
        m_OSIndex    = t_OSIndex;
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

    public int compareTo(Object obj)
    {
        // Compares names with String.compareTo, which is case-sensitive, so two entries with equal
        // names but different indexes compare as 0. A null name or an argument of another type
        // throws an exception.
        return toString().compareTo(((NVSRamStringIndex)obj).toString());
    }
}
