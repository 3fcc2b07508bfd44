/*
 * A table string answering YES only when a SecurityType value is 3. A value of 2 gives NO here,
 * although SecureCapable answers YES for it.
 */
package zaltevo.v1083api14.shared.table;

import zaltevo.v1083api14.symbol.SecurityType;

public class SecureType extends SystemStringTableObject
{
    /**
     * Both strings are loaded once, at class initialization, and shared by every instance.
     */
    private static final String SECURITY_ENABLED_YES = Resource.getString("YES");
    private static final String SECURITY_ENABLED_NO = Resource.getString("NO");

    public SecureType(final SecurityType securityType)
    {
        super(getSecureEnabledStringFrom(securityType));
    }

    private static String getSecureEnabledStringFrom(final SecurityType securityType)
    {
        return securityType.getValue() == 3 ? SECURITY_ENABLED_YES : SECURITY_ENABLED_NO;
    }
}
