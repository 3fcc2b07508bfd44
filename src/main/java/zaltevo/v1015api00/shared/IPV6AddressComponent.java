package zaltevo.v1015api00.shared;

import zaltevo.v1015api00.sam.util.SamUtilities;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.net.Inet6Address;

/** CLASS
 *
 * <CODE> IPV6AddressComponent </CODE> is a Swing component which presents
 * IP6 formatted editable IP addresses.
 *
 */public class IPV6AddressComponent extends IPAddressComponent {
  /** the byte array form which all link local addresses must take */
  public final static byte[] LINK_LOCAL_BYTES = 
    new byte[] {(byte)0xFE, (byte)0x80, 0, 0, 0, 0, 0, 0};

  // private final static fields for IP6 configuration
  private final static int    NUM_FIELDS             = 8;
  private final static int    BYTES_PER_FIELD        = 2;
  private final static int    FIELD_LENGTH           = 4;
  private final static char   ADVANCEMENT_CHAR       = ':';
  private final static String FIELD_SEPARATOR        = SharedResource.getString("IPV6_FIELD_SEPARATOR");
  private final static int    FIELD_SEPARATOR_ANCHOR = GridBagConstraints.CENTER;
  private final static Insets FIELD_SEPARATOR_INSETS = new Insets(0, 0, 0, 1);

  /** ****************************************************
   * Constructor for a unicast address.  The address can be changed later
   * by calling the setAddress method.
   * @param newAddress the initial IP address value
   */
  public IPV6AddressComponent(Inet6Address newAddress) {
    this(newAddress, UNICAST_ADDRESS);
  }

  /** ****************************************************
   * Constructor.  The address can be changed later by calling the
   * setAddress method.  For a link local address the upper bytes are
   * fixed to LINK_LOCAL_BYTES.
   * @param newAddress the initial IP address value
   * @param addressType the address type of either UNICAST_ADDRESS,
   * LINK_LOCAL_ADDRESS or ROUTER_ADDRESS
   */
  public IPV6AddressComponent(Inet6Address newAddress, int addressType) {
    super(NUM_FIELDS, addressType, BYTES_PER_FIELD, FIELD_LENGTH, 
	  FIELD_SEPARATOR, FIELD_SEPARATOR_ANCHOR, FIELD_SEPARATOR_INSETS, 
	  ADVANCEMENT_CHAR, 
	  addressType == LINK_LOCAL_ADDRESS? LINK_LOCAL_BYTES : null);
    m_AddressType = addressType;
    setAddress(newAddress);
  }

  /** ****************************************************
   * Return the address type of this IPV6AddressComponent.  Return one of
   * UNICAST_ADDRESS, LINK_LOCAL_ADDRESS or ROUTER_ADDRESS
   * @return the address type
   */
  public int getAddressType() {
    return m_AddressType;
  }

  /** ****************************************************
   * Set the address value specified by setting all of the values of
   * the text fields to their repsective array of bytes of the IP6 address.
   * @param newAddress the address to store
   */
  public void setAddress(Inet6Address newAddress) {
    setRawAddress(newAddress);
  }

  /** ****************************************************
   * Return the IP address represented by this IP address component.  This
   * method will return the IP6 address retrieved by taking the text 
   * from each editable field, converting it to a byte array and then using 
   * this array of bytes as the raw address.  If the current state of the
   * editable IP address fields does not represent a properly formatted
   * IP6 address then this method will return null. 
   * @return the IP6 address
   */
  public Inet6Address getAddress() {
    return (Inet6Address)getRawAddress();
  }

  /** ****************************************************
   * Return a string representing the byte values for the field.
   * @param value the byte array for the field
   * @return the string value
   */
  protected String getFieldStringFor(byte[] value) {
    return SamUtilities.byteToString(value, false);
  }

  /** ****************************************************
   * Return the byte array value represented by the specified string.
   * @param text the string value
   * @return the byte array value
   */
  protected byte[] getByteValueFor(String text) {
    int value;
    try {
      value = Integer.parseInt(text, 16);
    } catch (NumberFormatException e) {
      return null;
    }
    if (value < 0 || value > 65535) {
      return null;
    } else {
      byte[] byteValue = new byte[2];
      byteValue[0] = (byte)((value & 0xFF00) >> 8);
      byteValue[1] = (byte)(value & 0x00FF);
      return byteValue;
    }
  }

  /** ****************************************************
   * Return the message to be displayed when data is invalid
   * @return the error message
   */
  protected String getDataInvalidMessage() {
    return SharedResource.getString("IPV6_PARSE_ERROR");
  }
}
