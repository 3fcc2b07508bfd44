package zaltevo.v1153api1.shared.table;

import java.text.MessageFormat;

/**
 *  This class is used by utilities to represent percentage values.
 */

public class Percentage extends NumericTableObject implements Comparable<Percentage>
{
	private Double m_Percent;

	/**
	 * Constructs an object that represents a percentage value.
	 * @param percent the percentage value
	 */
	public Percentage(Double percent)
	{
		m_Percent = percent;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return MessageFormat.format((Resource.getString("PERCENTAGE")), m_Percent);
	}

	/**
	 * Returns the Double representing the percentage.
	 * @return the Double representing the percentage.
	 */
	public Double getPercent()
	{
		return m_Percent;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Percentage anotherPercentage)
	{
		return m_Percent.compareTo(anotherPercentage.getPercent());
	}
}
