/*
 * A numeric table value wrapping a Double percentage; it is displayed through the PERCENTAGE
 * pattern and ordered by the numeric value.
 */
package zaltevo.v1083api14.shared.table;

import java.text.MessageFormat;

public class Percentage extends NumericTableObject implements Comparable<Percentage>
{
    private Double m_Percent;

    public Percentage(Double percent)
    {
        m_Percent = percent;
    }

    public String toString()
    {
        return MessageFormat.format(Resource.getString("PERCENTAGE"), m_Percent);
    }

    public Double getPercent()
    {
        return m_Percent;
    }
    
    /**
     * Sorting compares the raw Doubles, not the displayed text; a null percent on either side
     * throws.
     */
    public int compareTo(Percentage other)
    {
        return m_Percent.compareTo(other.getPercent());
    }
}
