/*
 * Pairs a HostSpecificValues record with an OS index and caches its host port type label and
 * translated name. Instances sort by that name by default, while SortByIndex, returned by
 * getIndexComparator, sorts them by index. The public constructor wraps values taken from the
 * array. createBasicHostValuesIndex builds new values from a label string through the private
 * constructor, with auto LUN transfer off and max restricted LUNs set to 0.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.sam.util.HostTypeLabelTranslator;
import zaltevo.v1015api00.symbol.HostSpecificValues;
import zaltevo.v1015api00.symbol.UserAssignedLabel;

import java.util.Comparator;

public class HostValuesIndex
		implements Comparable
{
	private int m_OSIndex;
	private HostSpecificValues m_HostSpecificValues;	
	private UserAssignedLabel m_Label;
	private String m_Name;	

	static public class SortByIndex
		implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			HostValuesIndex hvi1 = (HostValuesIndex)o1;
			HostValuesIndex hvi2 = (HostValuesIndex)o2;
			// Sorts by plain subtraction, so for example indexes 3 and 7 give -4 and the first
			// sorts first.
			return (hvi1.getIndex() - hvi2.getIndex());
		}
	}
	
	public HostValuesIndex (HostSpecificValues p_HostSpecificValues,
                            int p_OSIndex)
	{
		m_HostSpecificValues = p_HostSpecificValues;
		m_OSIndex = p_OSIndex;
		// An empty host port type leaves both label and name null, so toString returns null and
		// compareTo on such an instance throws NullPointerException; isValidHostType applies the
		// same empty test.
		if (m_HostSpecificValues.getHostPortType().getValue().length == 0)
		{
			m_Label = null;
			m_Name = null;
		}
		else
		{
			m_Label = m_HostSpecificValues.getHostPortType();
			m_Name = HostTypeLabelTranslator.getTranslatedLabel (m_Label.getValue());
		}
	}
	
    private HostValuesIndex (String p_HostTypeLabel,
                            int p_OSIndex)
	{
		HostSpecificValues hostSpecificValues = new HostSpecificValues();
		m_Label = new UserAssignedLabel();
		// The label bytes come from the translator while the name keeps the given string, so the
		// name matches the input exactly.
		m_Label.setValue (HostTypeLabelTranslator.getBytes(p_HostTypeLabel));
		m_Name = p_HostTypeLabel;
		m_OSIndex = p_OSIndex;
		
		hostSpecificValues.setHostPortType (m_Label);
		m_HostSpecificValues = hostSpecificValues;
	}
	
	public static boolean isValidHostType (HostSpecificValues p_HostSpecificValues)
	{
		boolean result = true;
		if (p_HostSpecificValues.getHostPortType().getValue().length == 0)		
			result = false;
		return result;
	}
	
	public static Comparator getIndexComparator ()
	{
		return new SortByIndex ();
	}
	
	static HostValuesIndex createBasicHostValuesIndex (	String p_HostTypeLabel,
	                                                    int p_OSIndex)
	 {
		 HostValuesIndex result = new HostValuesIndex (p_HostTypeLabel, p_OSIndex);
		 // These setters act on the fresh HostSpecificValues that the private constructor created,
		 // not on values shared with another instance.
		 result.getHostSpecificValues().setAutoLUNTransfer (false);
		 result.getHostSpecificValues().setMaxRestrictedLUNs (0);
		 return result;
	 }


	public int getIndex ()
	{
		return m_OSIndex;
	}
	
	public HostSpecificValues getHostSpecificValues ()
	{
		return m_HostSpecificValues;
	}
	
	public UserAssignedLabel getHostTypeLabel ()
	{
		return m_Label;
	}
	
	public String getHostTypeName ()
	{
		return m_Name;
	}
	
	public String toString ()
	{
		return getHostTypeName();
	}
	
	public int compareTo (Object other)
	{
		HostValuesIndex otherHostValuesIndex = (HostValuesIndex) other;
		// Lexicographic, case-sensitive String ordering of the translated names.
		return getHostTypeName ().compareTo (otherHostValuesIndex.getHostTypeName());
	}
}
