package zaltevo.v1015api00.shared;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.net.Inet4Address;

/** CLASS
 *
 * <CODE> IPV4AddressComponent </CODE> is a Swing component which presents 
 * IP4 formatted editable IP addresses.
 *
 */public class IPV4AddressComponent extends IPAddressComponent {
  // private final static fields for IP4 configuration
  private final static int    NUM_FIELDS             = 4;
  private final static int    BYTES_PER_FIELD        = 1;
  private final static int    FIELD_LENGTH           = 3;
  private final static char   ADVANCEMENT_CHAR       = '.';
  private final static String FIELD_SEPARATOR        = SharedResource.getString("IPV4_FIELD_SEPARATOR");
  private final static int    FIELD_SEPARATOR_ANCHOR = GridBagConstraints.SOUTH;
  private final static Insets FIELD_SEPARATOR_INSETS = new Insets(0, 0, 0, 0);

  /** ****************************************************
   * Constructor.  The address can be changed later by calling 
   * the setAddress method.
   * @param newAddress the initial IP address value
   */
  public IPV4AddressComponent(Inet4Address newAddress) {
    super(NUM_FIELDS, UNICAST_ADDRESS, BYTES_PER_FIELD, FIELD_LENGTH, 
	  FIELD_SEPARATOR, FIELD_SEPARATOR_ANCHOR, FIELD_SEPARATOR_INSETS, 
	  ADVANCEMENT_CHAR, null);
    setAddress(newAddress);
  }

  /** ****************************************************
   * Set the address value specified by setting all of the values of
   * the text fields to their repsective array of bytes of the IP4 address.
   * @param newAddress the address to store
   */
  public void setAddress(Inet4Address newAddress) {
    setRawAddress(newAddress);
  }

  /** ****************************************************
   * Return the IP address represented by this IP address component.  This
   * method will return the IP4 address retrieved by taking the text
   * from each editable field, converting it to a byte array and then using 
   * this array of bytes as the raw address.  If the current state of the
   * editable IP address fields does not represent a properly formatted
   * IP4 address then this method will return null. 
   * @return the IP4 address
   */
  public Inet4Address getAddress() {
    return (Inet4Address)getRawAddress();
  }

  /** ****************************************************
   * Return a string representing the byte values for the field.
   * @param value the byte array for the field
   * @return the string value
   */
  protected String getFieldStringFor(byte[] value) {
    return Integer.toString((int)(value[0] & 0xFF));
  }

  /** ****************************************************
   * Return the byte array value represented by the specified string.
   * @param text the string value
   * @return the byte array value
   */
  protected byte[] getByteValueFor(String text) {
    int value;
    try {
      value = Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return null;
    }
    if (value < 0 || value > 255) {
      return null;
    } else {
      byte[] byteValue = new byte[1];
      byteValue[0] = (byte)(value & 0xFF);
      return byteValue;
    }
  }

  /** ****************************************************
   * Return the message to be displayed when data is invalid
   * @return the error message
   */
  protected String getDataInvalidMessage() {
    return SharedResource.getString("IPV4_PARSE_ERROR");
  }
}
