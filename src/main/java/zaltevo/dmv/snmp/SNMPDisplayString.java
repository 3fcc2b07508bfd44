package zaltevo.dmv.snmp;

/**
 * Corresponds to SNMPv2-TC MIB kind of data DisplayString.
 */
public class SNMPDisplayString extends ASN1OctetString
{
    // Private Constants

    private static final int MAXIMUM_LENGTH = 255;

    // Constructors

    /**
     * Constructs an SNMPDisplayString object.
     *
     * @param displayString      String to be established as an SNMP DisplayString.
     * @param size               BER compliant size the string.
     * @param padByte            Padding byte to use if the stringBytes do not meet
     *                           the size requirements.
     *
     * @throws EncodingException if there is a problem creating a ASCII byte
     *         array from <code>displayString</code>.
     */
    public SNMPDisplayString(String displayString, ASN1Size size, byte padByte)
        throws EncodingException
    {
        super(BER.getASCII(displayString), (size.trimMaxRange(MAXIMUM_LENGTH)),
              padByte);
    }
}
