/*
 * A table value for a preservation size together with a drive count. It displays either formatted
 * capacity text or a not-applicable string, and sorts by the raw size only.
 */
package zaltevo.v1083api14.shared.table;

import zaltevo.v1083api14.sam.util.DisplayCapacity;

import java.text.MessageFormat;

public class PreservationCapacity extends NumericTableObject implements Comparable<PreservationCapacity>
{
    private final Long m_PreservationSize;
    private final int m_DriveCount;
    /**
     * The display text is built on the first toString call and reused afterwards; the inputs are
     * final, so the cached text stays correct.
     */
    private String m_StringValue;

    public PreservationCapacity(long value, int driveCount)
    {
        m_PreservationSize = new Long(value);
        m_DriveCount = driveCount;
    }

    public String toString()
    {
        if (m_StringValue == null)
        {
            // Any negative size shows the not-applicable text instead of a capacity.
            if (m_PreservationSize < 0)
            {
                m_StringValue = Resource.getString("NOT_APPLICABLE");
            }
            else
            {
                final String capacityString = DisplayCapacity.format(m_PreservationSize.doubleValue(), true).toString();
                // Argument 0 of the pattern is the formatted capacity and argument 1 is the drive
                // count.
                m_StringValue = MessageFormat.format(Resource.getString("PRESERVATION_CAPACITY_FORMAT"), capacityString, new Integer(m_DriveCount));
            }
        }

        return m_StringValue;
    }

    /**
     * Orders by size alone, ignoring drive count, so a negative not-applicable size sorts before
     * every real size.
     */
    public int compareTo(final PreservationCapacity otherValue)
    {
        return m_PreservationSize.compareTo(otherValue.m_PreservationSize);
    }
}
