/*
 * Holds one port's network settings for IPv4 and IPv6, namely the enable and automatic flags and
 * the addresses, together with the MAC address and the names of the controller and port. Values
 * are read and written through plain accessors with no checks, so any address may be null. equals
 * reports whether two models match on the flags and on a subset of the addresses.
 */
package zaltevo.v1060api09.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Objects;

public class NetConfigurationDataModel
{
   /** The MAC address for the port. */
   protected String m_MacAddress;

   /** Is Ipv4 enabled on the port, default to true. */
   protected boolean m_EnabledIpv4 = true;

   /** Is using Ipv4 automatic settings.  Default to true. */
   protected boolean m_IsAutomaticIpv4 = true;

   /** Ipv4 address */
   protected Inet4Address m_Ipv4Address;

   /** Ipv4 subnet mask */
   protected Inet4Address m_Ipv4Subnet;

   /** Ipv4 default router */
   protected Inet4Address m_Ipv4Router;

   /** Is Ipv6 enabled on the port, default to true. */
   protected boolean m_EnabledIpv6 = true;

   /** Is using Ipv6 automatic settings.  Default to true. */
   protected boolean m_IsAutomaticIpv6 = true;

   /** Ipv6 address */
   protected Inet6Address m_Ipv6Address;

   /** Ipv6 routable address */
   protected Inet6Address m_Ipv6Routable;

   /** Ipv6 router */
   protected Inet6Address m_Ipv6Router;

   /**
    * These are set only by the two-argument constructor and have no setters; both stay null when
    * the no-argument constructor is used.
    */
   private String m_ControllerName;
   private String m_PortName;

   /**
    * Being protected, the constructors can be called only from subclasses or from code in this
    * package.
    */
   protected NetConfigurationDataModel(String controllerName, String portName)
   {
      m_ControllerName = controllerName;
      m_PortName = portName;
   }
   
   protected NetConfigurationDataModel()
   {
   }
   
   /**
    * There is no setter here; m_MacAddress is protected, so only subclasses or classes in this
    * package can assign it, and otherwise it stays null.
    */
   public String getMacAddress()
   {
      return m_MacAddress;
   }
   
   public String getControllerName()
   {
      return m_ControllerName;
   }
   
   public String getPortName()
   {
      return m_PortName;
   }
   
   public boolean isIpv4Enabled()
   {
      return m_EnabledIpv4;
   }

   public void setIpv4Enabled(boolean enabCtl)
   {
      m_EnabledIpv4 = enabCtl;
   }

   public boolean isAutomaticIpv4()
   {
      return m_IsAutomaticIpv4;
   }

   public void setAutomaticIpv4(boolean auto)
   {
      m_IsAutomaticIpv4 = auto;
   }

   public Inet4Address getIpv4Address()
   {
      return m_Ipv4Address;
   }

   public void setIpv4Address(Inet4Address addr)
   {
      m_Ipv4Address = addr;
   }

   public Inet4Address getIpv4Subnet()
   {
      return m_Ipv4Subnet;
   }

   public void setIpv4Subnet(Inet4Address subnet)
   {
      m_Ipv4Subnet = subnet;
   }

   public Inet4Address getIpv4Router()
   {
      return m_Ipv4Router;
   }

   public void setIpv4Router(Inet4Address router)
   {
      m_Ipv4Router = router;
   }

   public boolean isIpv6Enabled()
   {
      return m_EnabledIpv6;
   }

   public void setIpv6Enabled(boolean enabled)
   {
      m_EnabledIpv6 = enabled;
   }

   public boolean isAutomaticIpv6()
   {
      return m_IsAutomaticIpv6;
   }

   public void setAutomaticIpv6(boolean auto)
   {
      m_IsAutomaticIpv6 = auto;
   }

   public Inet6Address getIpv6Address()
   {
      return m_Ipv6Address;
   }

   public void setIpv6Address(Inet6Address ipAddress)
   {
      m_Ipv6Address = ipAddress;
   }

   public Inet6Address getIpv6Routable()
   {
      return m_Ipv6Routable;
   }

   public void setIpv6Routable(Inet6Address addr)
   {
      m_Ipv6Routable = addr;
   }

   public Inet6Address getIpv6Router()
   {
      return m_Ipv6Router;
   }

   public void setIpv6Router(Inet6Address router)
   {
      m_Ipv6Router = router;
   }

   /**
    * This overload takes a NetConfigurationDataModel, so it does not override Object.equals and is
    * used only when the argument's static type is this class. It compares the four flags, the IPv4
    * address and subnet, and the IPv6 address and routable address, with Objects.equals treating
    * two nulls as equal. The MAC address, the names and both router fields are not compared, so
    * two models that differ only in their IPv4 router return true. model must not be null, because
    * its getters are called on it directly.
    */
   public boolean equals(NetConfigurationDataModel model)
   {
      if(m_EnabledIpv4 == model.isIpv4Enabled()
            && m_EnabledIpv6 == model.isIpv6Enabled()
            && m_IsAutomaticIpv4 == model.isAutomaticIpv4()
            && m_IsAutomaticIpv6 == model.isAutomaticIpv6()
            && Objects.equals(m_Ipv4Address, model.getIpv4Address())
            && Objects.equals(m_Ipv4Subnet, model.getIpv4Subnet())
            && Objects.equals(m_Ipv6Address, model.getIpv6Address())
            && Objects.equals(m_Ipv6Routable, model.getIpv6Routable()))
         return true;
      return false;
   }   
}
