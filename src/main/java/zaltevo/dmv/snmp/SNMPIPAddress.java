package zaltevo.dmv.snmp;

import java.net.InetAddress;

/**
 *  SNMP IP Address. This class implements an OCTET STRING wrapper object specifically
 *  for representing IP address (version 4).
 */
public class SNMPIPAddress extends ASN1OctetString
{
    // Private Constants

    private static final byte PAD = 0x00;

    private static final int MAXIMUM_LENGTH = 4;

    private static final int TYPE_IP_ADDRESS = 0x40;

    // Constructors

    /**
     * Construct an SNMPIPAddress object for an SNMP Agent.
     *
     * @param ipAddress InetAddress of the SNMP Agent.
     */
    public SNMPIPAddress(InetAddress ipAddress)
    {
        super(TYPE_IP_ADDRESS, (ipAddress == null ? new byte[0] : ipAddress.getAddress()),
              new ASN1Size(MAXIMUM_LENGTH, MAXIMUM_LENGTH), PAD);
    }
}
