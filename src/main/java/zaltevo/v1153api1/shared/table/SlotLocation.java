package zaltevo.v1153api1.shared.table;

/**
 * This class holds the slot location information.
 */

public class SlotLocation extends NumericTableObject implements Comparable<SlotLocation>
{
	private final Integer m_Slot;
	private final String m_PositionName;

	/**
	 * Constructs a slot location
	 * @param slot The number of slot location
	 * @param positionName The name of the location
	 */
	public SlotLocation(int slot, String positionName)
	{
		m_Slot = new Integer(slot);
		m_PositionName = positionName;
	}

	/**
	 * Returns the name of the slot location
	 */
	public String toString()
	{
		return m_PositionName;
	}

	/**
	 * Compares two slot objects.
	 */
	public int compareTo(SlotLocation anotherSlot)
	{
		return m_Slot.compareTo(anotherSlot.m_Slot);
	}
}
