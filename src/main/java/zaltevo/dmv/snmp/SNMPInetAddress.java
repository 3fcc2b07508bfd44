package zaltevo.dmv.snmp;

import java.net.InetAddress;

/**
 * Corresponds to INET-ADDRESS-MIB MIB kind of data InetAddress.  This type is
 * represented as a OCTET STRING primitive.  The InetAddress is stored as a string.
 */
public class SNMPInetAddress extends ASN1OctetString
{
    // Private Constants

    private static final int MAXIMUM_LENGTH = 255;

    // Constructors

    /**
     * Constructs a SNMPInetAddress object.
     *
     * @param inetAddress InetAddress object.
     *
     * @throws EncodingException when there is a problem generating an ASCII
     *         byte string
     */
    public SNMPInetAddress(InetAddress inetAddress)
        throws EncodingException
    {
        super(BER.getASCII((inetAddress == null ? "" : inetAddress.getHostAddress())),
              new ASN1Size(0, MAXIMUM_LENGTH), (byte)' ');
    }
}
