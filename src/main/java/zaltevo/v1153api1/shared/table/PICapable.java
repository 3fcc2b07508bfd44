package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.symbol.ProtectionType;

/**
 * This code provides the tablefor the protection information (PI) capability.
 */

public class PICapable extends SystemStringTableObject
{

	/**
	 * This function produces the displayedText depending on the ProtectionType by the controller.
	 * @param type The protectionType available from the controller
	 */
	public PICapable(ProtectionType type)
	{
		super(getCapableString(type));
	}

	private static String getCapableString(ProtectionType type)
	{
		String value;
		if (type.getValue() != ProtectionType.TYPE_0_PROTECTION)
			value = Resource.getString("YES");
		else
			value = Resource.getString("NO");
		return value;
	}

}
