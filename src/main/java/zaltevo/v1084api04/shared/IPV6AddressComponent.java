package zaltevo.v1084api04.shared;

import zaltevo.v1084api04.sam.util.SamUtilities;

import java.awt.Insets;
import java.net.Inet6Address;

/**
 * Class for a component that allows users to enter IPv6 addresses. The
 * address is split into NUM_FIELDS fields, each FIELD_LENGTH hexadecimal
 * characters wide and holding BYTES_PER_FIELD bytes, separated by the ':'
 * character.
 * 
 * This class also handles the special link-local IPV6 address in a special way; if
 * the instance is for a link-local address, the link-local prefix bytes are
 * handed to the base component.
 */
public class IPV6AddressComponent extends IPAddressComponent
{
   /**
    * Leading bytes of a link-local IPv6 address
    */
   public static final byte[] LINK_LOCAL_BYTES = new byte[] {(byte)0xFE,(byte)0x80,0,0,0,0,0,0};

   private static final int NUM_FIELDS = 8;
   private static final int BYTES_PER_FIELD = 2;
   private static final int FIELD_LENGTH = 4;
   private static final char ADVANCEMENT_CHAR = ':';
   // separates subfields of the IPv6 address 
   private static final String FIELD_SEPARATOR = SharedResource.getString("IPV6_FIELD_SEPARATOR");
   private static final int FIELD_SEPARATOR_ANCHOR = 10;
   private static final Insets FIELD_SEPARATOR_INSETS = new Insets(0,0,0,1);  // only one insets to the right
   
   public IPV6AddressComponent(Inet6Address address)
   {
      this(address, 0);
   }
   
   public IPV6AddressComponent(Inet6Address address, int addressType)
   {
      // address type 1 is link-local
      super(NUM_FIELDS, addressType, BYTES_PER_FIELD, FIELD_LENGTH, FIELD_SEPARATOR, FIELD_SEPARATOR_ANCHOR, FIELD_SEPARATOR_INSETS,
         ADVANCEMENT_CHAR, addressType == 1 ? LINK_LOCAL_BYTES : null);
      m_AddressType = addressType;
      setAddress(address);
   }
   
   public int getAddressType()
   {
      return m_AddressType;
   }
  
   /**
    * Sets the address currently addressed by this component
    * @param address  address to assign to this component
    */
   public void setAddress(Inet6Address address)
   {
      setRawAddress(address);
   }

   /**
    * Gets the address currently addressed by this component
    * @return address addressed by this component
    */
   public Inet6Address getAddress()
   {
      return (Inet6Address) getRawAddress();
   }
   
   protected String getFieldStringFor(byte[] rawValues)
   {
      return(SamUtilities.byteToString(rawValues, false));
   }
   
   protected byte[] getByteValueFor(String fieldString)
   {
      int val;
      try
      {
         val = Integer.parseInt(fieldString, 16);
      }
      catch(NumberFormatException nfe)
      {
         return null;
      }
      if (val < 0 || val > 65535)
      {
         return null;
      }
      byte[] retVal = new byte[] {(byte)((val & 0xFF00) >> 8), (byte) (val & 0xFF)};
      return retVal;
   }
   
   protected String getDataInvalidMessage()
   {
      return SharedResource.getString("IPV6_PARSE_ERROR");
   }
}
