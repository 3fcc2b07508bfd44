package zaltevo.v1153api1.shared;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.net.Inet4Address;

/**
 * JComponent containing 4 addressable fields representing an 4-byte IPV4 address
 *
 */

public class IPV4AddressComponent extends IPAddressComponent
{
    private static final int NUM_FIELDS = 4;
    private static final int BYTES_PER_FIELD = 1;
    private static final int FIELD_LENGTH = 3;
    private static final char ADVANCEMENT_CHAR = '.';
    private static final String FIELD_SEPARATOR = SharedResource.getString("IPV4_FIELD_SEPARATOR");
    private static final int FIELD_SEPARATOR_ANCHOR = GridBagConstraints.SOUTH;
    private static final Insets FIELD_SEPARATOR_INSETS = new Insets(0,0,0,0);

    public IPV4AddressComponent(Inet4Address initialAddress)
    {
        super(NUM_FIELDS, 0, BYTES_PER_FIELD, FIELD_LENGTH,
              FIELD_SEPARATOR, FIELD_SEPARATOR_ANCHOR, FIELD_SEPARATOR_INSETS,
              ADVANCEMENT_CHAR,
              null);

        // Set the data
        setAddress(initialAddress);
    }

    /**
     * Set the IP address for this component
     *
     * @param address the IPV4 address to set
     */

    public void setAddress(Inet4Address address)
    {
        setRawAddress(address);
    }

    /**
     * Retrieve the address as currently specified in this component
     * @return the IPV4 value of this component.
     */

    public Inet4Address getAddress()
    {
        return (Inet4Address) getRawAddress();
    }

    ///////////////// Implementation methods

    protected String getFieldStringFor(byte[] value)
    {
        // Strip the field down to just the last byte and convert to an interger.
        // Sign extension rears its ugly head here.. so we unsign the bytes.

        return Integer.toString(value[0] & 0xFF);
    }

    protected byte[] getByteValueFor(String fieldString)
    {
        int value;
        try {
            value = Integer.parseInt(fieldString);
        } catch (NumberFormatException ex) {
            return null;
        }
        if (value >= 0 && value <= 255) {
            byte[] result = new byte[1];

            // Handle long value of 0xFF
            result[0] = (byte) (value & 0xFF);
            return result;
        }
        return null;
    }

    protected String getDataInvalidMessage()
    {
        return SharedResource.getString("IPV4_PARSE_ERROR");
    }

}
