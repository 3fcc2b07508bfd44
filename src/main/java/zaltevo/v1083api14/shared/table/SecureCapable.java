/*
 * A table string answering YES when a SecurityType value is 2 or 3 and NO otherwise; both strings
 * are read into static fields once, when the class loads.
 */
package zaltevo.v1083api14.shared.table;

import zaltevo.v1083api14.symbol.SecurityType;

public class SecureCapable extends SystemStringTableObject
{
    private static final String SECURITY_CAPABLE = Resource.getString("YES");
    private static final String SECURITY_NO = Resource.getString("NO");
    
    public SecureCapable(final SecurityType security)
    {
        super(getSecureCapableStringFrom(security));
    }

    /**
     * Must be static because it is called inside the super constructor call.
     */
    private static String getSecureCapableStringFrom(final SecurityType securityType)
    {
        return (securityType.getValue() == 2 || securityType.getValue() == 3) ? SECURITY_CAPABLE : SECURITY_NO;
    }
}
