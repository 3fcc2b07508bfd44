package zaltevo.dmv.snmp;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * Corresponds to the INET-ADDRESS-MIB MIB kind of data InetAddressType.  This type
 * is represented as an INTEGER primitive.  The ADDRESS_TYPE constant enumerated type
 * is used as the basis for the const values.
 */
public class SNMPInetAddressType extends ASN1Integer
{
    /**
     * IPV4 and IPV6 for IPv4 and IPv6 respectively.
     */
    public enum ADDRESS_TYPE
    {
        UNKNOWN(0),
        IPV4(1),
        IPV6(2),
        IPV4Z(3),
        IPV6Z(4),
        DNS(16);

        private final int mi_Value;

        ADDRESS_TYPE(int value)
        {
            mi_Value = value;
        }

        public int getValue()
        {
            return mi_Value;
        }
    }

    /**
     * Returns an ADDRESS_TYPE representing the InetAddress type.  This method is
     * used to clarify what type of InetAddress is being passed.
     *
     * @param inetAddress An InetAddress derivative object.
     *
     * @return IPV4 or IPV6 depending upon the specific InetAddress derivative
     *         object being passed, otherwise UNKNOWN.
     */
    public static ADDRESS_TYPE getAddressType(InetAddress inetAddress)
    {
        if (inetAddress instanceof Inet4Address)
        {
            return ADDRESS_TYPE.IPV4;
        }
        else if (inetAddress instanceof Inet6Address)
        {
            return ADDRESS_TYPE.IPV6;
        }

        return ADDRESS_TYPE.UNKNOWN;
    }

    /**
     * Constructs a SNMPInetAddressType object.
     *
     * @param addressType IPV4 for IPv4 ; IPV6 for IPv6
     */
    public SNMPInetAddressType(ADDRESS_TYPE addressType)
    {
        super(addressType.getValue());
    }
}
