package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.sam.util.SamUtilities;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.net.Inet6Address;

/**
 * JComponent containing 8 addressable fields representing a 16-byte IPV6 address
 *
 */

public class IPV6AddressComponent extends IPAddressComponent
{
    public static final byte[] LINK_LOCAL_BYTES = new byte[]{(byte) 0xFE, (byte) 0x80, 0, 0, 0, 0, 0, 0};

    private static final int NUM_FIELDS = 8;
    private static final int BYTES_PER_FIELD = 2;
    private static final int FIELD_LENGTH = 4;
    private static final char ADVANCEMENT_CHAR = ':';
    private static final String FIELD_SEPARATOR = SharedResource.getString("IPV6_FIELD_SEPARATOR");
    private static final int FIELD_SEPARATOR_ANCHOR = GridBagConstraints.CENTER;
    private static final Insets FIELD_SEPARATOR_INSETS = new Insets(0,0,0,1);

    public IPV6AddressComponent(Inet6Address initialAddress)
    {
        this(initialAddress, UNICAST_ADDRESS);
    }

    public IPV6AddressComponent(Inet6Address initialAddress, int addressType)
    {
        super(NUM_FIELDS, addressType, BYTES_PER_FIELD, FIELD_LENGTH,
              FIELD_SEPARATOR, FIELD_SEPARATOR_ANCHOR, FIELD_SEPARATOR_INSETS,
              ADVANCEMENT_CHAR,
              (addressType == LINK_LOCAL_ADDRESS) ? LINK_LOCAL_BYTES : null);

        // Set the type
        m_AddressType = addressType;

        // Set the data
        setAddress(initialAddress);
    }

    /**
     * Return the address type of this component.
     *
     * @return The address type
     */

    public int getAddressType()
    {
        return m_AddressType;
    }

    /**
     * Set the IP address for this component
     *
     * @param address the IPV6 address to set
     */

    public void setAddress(Inet6Address address)
    {
        setRawAddress(address);
    }

    /**
     * Retrieve the address as currently specified in this component
     * @return the IPV6 value of this component.
     */

    public Inet6Address getAddress()
    {
        return (Inet6Address) getRawAddress();
    }

    ////////////// Implementation methods

    protected String getFieldStringFor(byte[] value)
    {
        // Strip the field down to just the last 2 bytes and convert to an interger.
        // Sign extension rears its ugly head here.. so we unsign the bytes.
        return SamUtilities.byteToString(value, false);
    }

    protected byte[] getByteValueFor(String fieldString)
    {
        int value;
        try {
            value = Integer.parseInt(fieldString, 16);
        } catch (NumberFormatException ex) {
            return null;
        }
        if (value >= 0 && value <= 65535) {
            byte[] result = new byte[2];


            // Split the value into high and low bytes
            result[0] = (byte) ((value & 0xFF00) >> 8);
            result[1] = (byte) (value & 0xFF);
            return result;
        }
        return null;
    }

    protected String getDataInvalidMessage()
    {
        return SharedResource.getString("IPV6_PARSE_ERROR");
    }

}
