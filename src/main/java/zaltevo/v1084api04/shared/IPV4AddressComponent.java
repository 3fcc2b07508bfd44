package zaltevo.v1084api04.shared;

import java.awt.Insets;
import java.net.Inet4Address;

/**
 * Class for a component that allows users to enter IPv4 addresses. The
 * address is split into NUM_FIELDS fields, each FIELD_LENGTH characters
 * wide and holding BYTES_PER_FIELD byte, separated by the '.' character.
 * 
 * Since an IPv4 address has four components which need to be separated by '.'
 * we will have a total of four sub-fields
 */
public class IPV4AddressComponent extends IPAddressComponent
{
   private static final int NUM_FIELDS = 4;
   private static final int BYTES_PER_FIELD = 1;
   private static final int FIELD_LENGTH = 3;
   private static final char ADVANCEMENT_CHAR = '.';
   // separates subfields of the IPv4 address 
   private static final String FIELD_SEPARATOR = SharedResource.getString("IPV4_FIELD_SEPARATOR");
   private static final int FIELD_SEPARATOR_ANCHOR = 15;
   private static final Insets FIELD_SEPARATOR_INSETS = new Insets(0,0,0,0);  // no insets for this component

   public IPV4AddressComponent(Inet4Address address)
   {
      super(NUM_FIELDS, 0, BYTES_PER_FIELD, FIELD_LENGTH, FIELD_SEPARATOR, FIELD_SEPARATOR_ANCHOR, FIELD_SEPARATOR_INSETS,
         ADVANCEMENT_CHAR, null);
      setAddress(address);
   }
   
   /**
    * Sets the address currently addressed by this component
    * @param address  address to assign to this component
    */
   public void setAddress(Inet4Address address)
   {
      setRawAddress(address);
   }

   /**
    * Gets the address currently addressed by this component
    * @return address addressed by this component
    */
   public Inet4Address getAddress()
   {
      return (Inet4Address) getRawAddress();
   }
   
   protected String getFieldStringFor(byte[] rawValues)
   {
      return (Integer.toString(rawValues[0] & 0xFF));
   }
   
   protected byte[] getByteValueFor(String fieldString)
   {
      int val;
      try
      {
         val = Integer.parseInt(fieldString);
      }
      catch(NumberFormatException nfe)
      {
         return null;
      }
      if (val < 0 || val > 255)
      {
         return null;
      }
      byte[] retVal = new byte[] {(byte)(val & 0xFF)};
      return retVal;
   }

   protected String getDataInvalidMessage()
   {
      return SharedResource.getString("IPV4_PARSE_ERROR");
   }
}
