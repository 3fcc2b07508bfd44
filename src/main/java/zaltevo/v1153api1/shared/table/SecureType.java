package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.symbol.SecurityType;

/**
 * This class is compares the secure type to a string and returns the result.
 */

public class SecureType extends SystemStringTableObject
{
	private static final String SECURITY_ENABLED_YES = Resource.getString("YES");
	private static final String SECURITY_ENABLED_NO = Resource.getString("NO");

	/**
	 * Constructs a secure type object.
	 * @param securityType the security type to display.
	 */
	public SecureType(SecurityType securityType)
	{
		super(getSecureEnabledStringFrom(securityType));
	}

	private static String getSecureEnabledStringFrom(SecurityType securityType)
	{
		if (securityType.getValue() == SecurityType.SECURITY_TYPE_ENABLED)
			return SECURITY_ENABLED_YES;
		return SECURITY_ENABLED_NO;
	}

}
