/*
 * Wraps a fixed string for table cells; sorting compares that string.
 */
package zaltevo.v1153api1.shared.table;

abstract class StringTableObject implements Comparable< StringTableObject >
{
    private final String m_Value;
    
    public StringTableObject( String value )
    {
        m_Value = value;
    }
    
    @Override
    public String toString()
    {
        return m_Value;
    }

    @Override
    public int compareTo( StringTableObject other )
    {
        // Comparison is case-sensitive lexicographic order of the wrapped strings. A null value
        // here or in the other object throws NullPointerException.
        return m_Value.compareTo( other.m_Value );
    }
}
