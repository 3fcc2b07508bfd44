/*
 * A table string showing YES or NO for a ProtectionType: any nonzero value gives YES and zero
 * gives NO, both read from this package's resource bundle.
 */
package zaltevo.v1083api14.shared.table;

import zaltevo.v1083api14.symbol.ProtectionType;

public class PICapable extends SystemStringTableObject
{

    public PICapable(ProtectionType capableType)
    {
        super(getCapableString(capableType));
    }

    /**
     * Must be static because it runs inside the super constructor call, before the instance
     * exists.
     */
    private static String getCapableString(ProtectionType type)
    {
        String capableString;
        if (type.getValue() != 0)
        {
            capableString = Resource.getString("YES");
        }
        else
        {
            capableString = Resource.getString("NO");
        }
        return capableString;
    }

}
