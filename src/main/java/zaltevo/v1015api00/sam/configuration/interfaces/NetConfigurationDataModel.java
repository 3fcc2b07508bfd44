/*
 * Holds one Ethernet port's network settings as plain mutable state: a MAC address and, for each
 * of IPv4 and IPv6, an enabled flag, an automatic flag and its addresses, plus the controller and
 * port names. Accessors read or write single fields with no validation and no link between fields.
 * equals(NetConfigurationDataModel) compares the flags and four of the addresses through a
 * null-safe helper. Both constructors are protected, so instances come from subclasses or from
 * code in this package.
 */
package zaltevo.v1015api00.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;

/**
 * Caches the data for a single Ethernet port
 */
public class NetConfigurationDataModel
{
   ////////////////////////////////////////////////////////////////////////////
   // Fields
   protected String m_MacAddress;
   /**
    * With these defaults, a newly created model reports both IPv4 and IPv6 as enabled with
    * automatic configuration until a setter changes them, while every address starts null.
    */
   protected boolean m_EnabledIpv4 = true;
   protected boolean m_IsAutomaticIpv4 = true;
   protected Inet4Address m_Ipv4Address;
   protected Inet4Address m_Ipv4Subnet;
   protected Inet4Address m_Ipv4Router;
   protected boolean m_EnabledIpv6 = true;
   protected boolean m_IsAutomaticIpv6 = true;
   protected Inet6Address m_Ipv6Address;
   protected Inet6Address m_Ipv6Routable;
   protected Inet6Address m_Ipv6Router;

   /**
    * No setters exist, so these names are fixed at construction.
    */
   private String m_ControllerName;
   private String m_PortName;

   ////////////////////////////////////////////////////////////////////////////
   // Constructors

   /**
    * Creates a model for the given controller and port.
    */
   protected NetConfigurationDataModel( String controllerName, String portName )
   {
      m_ControllerName = controllerName;
      m_PortName = portName;
   }

   ////////////////////////////////////////////////////////////////////////////

   /*
    * For subclasses so that they do not have to implement controller and port name
    */
   protected NetConfigurationDataModel()
   {
      // Subclasses using this constructor get null from getControllerName and getPortName, because
      // neither name field is assigned.
      return;
   }

   ////////////////////////////////////////////////////////////////////////////

   public String getMacAddress()
   {
      // This class has no setter for it, so the result is null unless a subclass assigns the
      // protected field.
      return m_MacAddress;
   }

   ////////////////////////////////////////////////////////////////////////////

   public String getControllerName()
   {
      return m_ControllerName;
   }

   ////////////////////////////////////////////////////////////////////////////

   public String getPortName()
   {
      return m_PortName;
   }

   ////////////////////////////////////////////////////////////////////////////

   public boolean isIpv4Enabled()
   {
      return m_EnabledIpv4;
   }

   public void setIpv4Enabled( boolean enabled )
   {
      m_EnabledIpv4 = enabled;
   }

   ////////////////////////////////////////////////////////////////////////////

   public boolean isAutomaticIpv4()
   {
      return m_IsAutomaticIpv4;
   }

   ////////////////////////////////////////////////////////////////////////////

   public void setAutomaticIpv4( boolean automatic )
   {
      // Only the flag changes; the stored IPv4 address, subnet and router are kept in either mode.
      m_IsAutomaticIpv4 = automatic;
   }

   ////////////////////////////////////////////////////////////////////////////

   public Inet4Address getIpv4Address()
   {
      return m_Ipv4Address;
   }

   ////////////////////////////////////////////////////////////////////////////

   public void setIpv4Address( Inet4Address address )
   {
      // Stored as given with no validation; null clears it, and equals then treats it as matching
      // only another null.
      m_Ipv4Address = address;
   }

   ////////////////////////////////////////////////////////////////////////////

   public Inet4Address getIpv4Subnet()
   {
      return m_Ipv4Subnet;
   }

   ////////////////////////////////////////////////////////////////////////////

   public void setIpv4Subnet( Inet4Address subnet )
   {
      m_Ipv4Subnet = subnet;
   }

   ////////////////////////////////////////////////////////////////////////////

   public Inet4Address getIpv4Router()
   {
      return m_Ipv4Router;
   }

   ////////////////////////////////////////////////////////////////////////////

   public void setIpv4Router( Inet4Address router )
   {
      // The router is stored but is not compared by equals, so changing only the router leaves two
      // models equal.
      m_Ipv4Router = router;
   }

   ////////////////////////////////////////////////////////////////////////////

   public boolean isIpv6Enabled()
   {
      return m_EnabledIpv6;
   }

   public void setIpv6Enabled( boolean enabled )
   {
      m_EnabledIpv6 = enabled;
   }

   ////////////////////////////////////////////////////////////////////////////

   public boolean isAutomaticIpv6()
   {
      return m_IsAutomaticIpv6;
   }

   ////////////////////////////////////////////////////////////////////////////

   public void setAutomaticIpv6( boolean automatic )
   {
      // Switching mode does not clear the IPv6 address, routable address or router.
      m_IsAutomaticIpv6 = automatic;
   }

   ////////////////////////////////////////////////////////////////////////////

   public Inet6Address getIpv6Address()
   {
      return m_Ipv6Address;
   }

   ////////////////////////////////////////////////////////////////////////////

   public void setIpv6Address( Inet6Address address )
   {
      m_Ipv6Address = address;
   }

   ////////////////////////////////////////////////////////////////////////////

   public Inet6Address getIpv6Routable()
   {
      return m_Ipv6Routable;
   }

   ////////////////////////////////////////////////////////////////////////////

   public void setIpv6Routable( Inet6Address routable )
   {
      m_Ipv6Routable = routable;
   }

   ////////////////////////////////////////////////////////////////////////////

   public Inet6Address getIpv6Router()
   {
      return m_Ipv6Router;
   }

   ////////////////////////////////////////////////////////////////////////////

   public void setIpv6Router( Inet6Address router )
   {
      m_Ipv6Router = router;
   }

   ////////////////////////////////////////////////////////////////////////////

   public boolean equals( NetConfigurationDataModel otherModel )
   {
      // Checks the four flags first, then the IPv4 address and subnet and the IPv6 address and
      // routable address; the MAC address, both routers and the names are ignored. For example,
      // two models that differ only in their IPv4 router compare true. The parameter type makes
      // this an overload of Object.equals rather than an override, so it runs only when the
      // argument's static type is NetConfigurationDataModel.
      return ((m_EnabledIpv4 == otherModel.isIpv4Enabled()) &&
              (m_EnabledIpv6 == otherModel.isIpv6Enabled()) &&
              (m_IsAutomaticIpv4 == otherModel.isAutomaticIpv4()) &&
              (m_IsAutomaticIpv6 == otherModel.isAutomaticIpv6()) &&
              addressEquals(m_Ipv4Address, otherModel.getIpv4Address()) &&
              addressEquals(m_Ipv4Subnet, otherModel.getIpv4Subnet()) &&
              addressEquals(m_Ipv6Address, otherModel.getIpv6Address()) &&
              addressEquals(m_Ipv6Routable, otherModel.getIpv6Routable()) );
   }

   private static boolean addressEquals( Object first, Object second )
   {
      // Null-safe: two nulls are equal, a null and an address are not, and two addresses use their
      // own equals, which for Inet4Address and Inet6Address compares the address bytes.
      return (first == null) ? (second == null) : first.equals(second);
   }
}
