/*
 * Pairs a display string with an integer index, where toString and sorting both use only the
 * string.
 */
package zaltevo.v1153api1.sam.util;

public class NVSRamStringIndex implements Comparable
{
    private String m_Name;
    private int m_OSIndex;

    public NVSRamStringIndex( String name, int index )
    {
        m_Name = name;
        m_OSIndex = index;
    }

    public void setString( String name )
    {
        m_Name = name;
    }

    public void setIndex( int index )
    {
        m_OSIndex = index;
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

    public int compareTo( Object o )
    {
        int results;

        // Throws ClassCastException for an argument of another type, and NullPointerException when
        // this object's string is null.
        results = this.toString().compareTo( ((NVSRamStringIndex)o).toString() );

        return results;
    }
}
