package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.symbol.SecurityType;

/**
 * This class shows the tablecell for the secure capability.
 */

public class SecureCapable extends SystemStringTableObject
{
	private static final String SECURITY_CAPABLE = Resource.getString("YES");
	private static final String SECURITY_NO = Resource.getString("NO");

	/**
	 * Constructs a secure capability object.
	 * @param securityType
	 */
	public SecureCapable(SecurityType securityType)
	{
		super(getSecureCapableStringFrom(securityType));
	}

	private static String getSecureCapableStringFrom(SecurityType securityType)
	{
		if ((securityType.getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
				|| (securityType.getValue() == SecurityType.SECURITY_TYPE_ENABLED))
			return SECURITY_CAPABLE;
		return SECURITY_NO;
	}

}
