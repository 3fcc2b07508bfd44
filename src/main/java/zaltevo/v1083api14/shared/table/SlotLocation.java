/*
 * A table value that displays a position name but sorts by slot number, so rows are ordered by
 * slot regardless of their names.
 */
package zaltevo.v1083api14.shared.table;

public class SlotLocation extends NumericTableObject implements Comparable<SlotLocation>
{
    private final Integer m_Slot;
    private final String m_PositionName;

    public SlotLocation(final int slot, final String positionName)
    {
        m_Slot = new Integer(slot);
        m_PositionName = positionName;
    }

    public String toString()
    {
        return m_PositionName;
    }

    /**
     * Compares only the slot numbers; two slots with the same number compare equal even if their
     * names differ.
     */
    public int compareTo(final SlotLocation otherValue)
    {
        return m_Slot.compareTo(otherValue.m_Slot);
    }
}
