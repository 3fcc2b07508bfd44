package zaltevo.dmv.snmp;

import java.util.Arrays;

/**
 * Wrapper class for an ASN.1 OCTET STRING.
 */
public class ASN1OctetString extends ASN1Data
{
    // Private Constants

    private static final int TYPE_OCTET_STRING = 0x04;

    private static final int MAXIMUM_LENGTH = 65535;

    // Fields

    private byte[] m_DataBytes;

    // Constructors

    /**
     * Constructs an ASN1OctetString object.
     *
     * @param stringBytes        Bytes of the string.
     * @param size               BER compliant size the string.
     * @param padByte            Padding byte to use if the stringBytes do not meet
     *                           the size requirements.
     */
    public ASN1OctetString(byte[] stringBytes, ASN1Size size, byte padByte)
    {
        this(TYPE_OCTET_STRING, stringBytes, size, padByte);
    }

    /**
     * Constructs an ASN1OctetString object.
     *
     * @param type               ASN.1 type of this object.
     * @param stringBytes        Bytes of the string.
     * @param size               BER compliant size the string.
     * @param padByte            Padding byte to use if the stringBytes do not meet
     *                           the size requirements.
     */
    public ASN1OctetString(int type, byte[] stringBytes, ASN1Size size, byte padByte)
    {
        super(type);

        size.trimMaxRange(MAXIMUM_LENGTH);

        m_DataBytes = fitToSize(stringBytes, size, padByte);
    }

    // Methods

    private byte[] fitToSize(byte[] stringBytes, ASN1Size size, byte padByte)
    {
        if (size.isValidSize(stringBytes.length))
        {
            return stringBytes;
        }

        byte[] newStringBytes;

        if (stringBytes.length < size.getMinimum())
        {
            // Pad with padByte to the minimum size
            newStringBytes = new byte[size.getMinimum()];
            System.arraycopy(stringBytes, 0, newStringBytes, 0, stringBytes.length);

            Arrays.fill(newStringBytes, stringBytes.length, newStringBytes.length, padByte);
        }
        else // original stringBytes.length > size.getMaximum()
        {
            // Truncate to the maximum size
            newStringBytes = new byte[size.getMaximum()];
            System.arraycopy(stringBytes, 0, newStringBytes, 0, newStringBytes.length);
        }

        return newStringBytes;
    }

    /**
     * @return The stored data bytes.
     */
    public byte[] getValue()
    {
        return m_DataBytes;
    }
}
