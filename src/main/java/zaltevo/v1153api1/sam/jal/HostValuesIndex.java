package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.sam.util.HostTypeLabelTranslator;
import zaltevo.v1153api1.symbol.HostSpecificValues;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

import java.util.Comparator;

/**
 * Pairs a host type's specific values with its index. Natural ordering is by host type name.
 */
public class HostValuesIndex implements Comparable
{

	private int m_OSIndex;
	private HostSpecificValues m_HostSpecificValues;
	private UserAssignedLabel m_Label;
	private String m_Name;

	public HostValuesIndex(HostSpecificValues hostValues, int arrayIndex)
	{
		m_HostSpecificValues = hostValues;
		m_OSIndex = arrayIndex;
		if (m_HostSpecificValues.getHostPortType().getValue().length == 0)
		{
			m_Label = null;
			m_Name = null;
		}
		else
		{
			m_Label = m_HostSpecificValues.getHostPortType();
			m_Name = HostTypeLabelTranslator.getTranslatedLabel(m_Label.getValue());
		}
	}

	private HostValuesIndex(String name, int index)
	{
		HostSpecificValues tmpHostSpec = new HostSpecificValues();
		m_Label = new UserAssignedLabel();
		m_Label.setValue(HostTypeLabelTranslator.getBytes(name));
		m_Name = name;
		m_OSIndex = index;
		tmpHostSpec.setHostPortType(m_Label);
		m_HostSpecificValues = tmpHostSpec;
	}

	public static boolean isValidHostType(HostSpecificValues tmpHostValue)
	{
		if (tmpHostValue.getHostPortType().getValue().length == 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/** Gets a comparator for sorting by the host type index. */
	public static Comparator getIndexComparator()
	{
		return (Comparator)new SortByIndex();
	}

	static HostValuesIndex createBasicHostValuesIndex(String name, int index)
	{
		HostValuesIndex hostType = new HostValuesIndex(name, index);
		hostType.getHostSpecificValues().setAutoLUNTransfer(false);
		hostType.getHostSpecificValues().setMaxRestrictedLUNs(0);
		return hostType;
	}

	/**
	 * Gets the Host Type Index
	 */
	public int getIndex()
	{
		return m_OSIndex;
	}

	/**
	 * Gets the Host Specific Value for this host type.
	 */
	public HostSpecificValues getHostSpecificValues()
	{
		return m_HostSpecificValues;
	}

	/**
	 * Gets the Host Type Label.
	 */
	public UserAssignedLabel getHostTypeLabel()
	{
		return m_Label;
	}

	/**
	 * Gets the Host Type name.
	 */
	public String getHostTypeName()
	{
		return m_Name;
	}

	public String toString()
	{
		return getHostTypeName();
	}

	public int compareTo(Object otherObject)
	{
		HostValuesIndex other = (HostValuesIndex)otherObject;
		return getHostTypeName().compareTo(other.getHostTypeName());
	}


	/** Helper class for sorting by host type index */
	public static class SortByIndex implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			HostValuesIndex t1 = (HostValuesIndex)o1;
			HostValuesIndex t2 = (HostValuesIndex)o2;
			return t1.getIndex() - t2.getIndex();
		}
	}
}
