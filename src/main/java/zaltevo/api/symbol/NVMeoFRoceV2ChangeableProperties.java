/*
 * Carries the user-changeable settings of an NVMe over Fabrics RoCE v2 interface, one array per
 * setting, as a bean that JAXB binds through its field annotations and Swagger describes. Every
 * setter stores the caller's array reference unchanged and returns this, so calls chain. Every
 * getter returns that same reference, so writing into an array after a set or a get changes this
 * object. Fields are null until set, and the class checks nothing, not even whether the arrays
 * have matching lengths.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(774)
public class NVMeoFRoceV2ChangeableProperties implements Serializable {
  /**
   * required = true makes the element mandatory in the schema JAXB derives and in the Swagger
   * model, but the setter still accepts null or an empty array.
   */
  @ApiModelProperty(value = "The user configured interface speed.",
      required = true)
  @XmlElement(required = true)
  private InterfaceSpeed[] interfaceSpeed;

  /**
   * Primitive ints cannot be null, yet no range is enforced, so an MTU of 0 or a negative MTU is
   * stored as given.
   */
  @ApiModelProperty(value = "The user configured MTU",
      required = true)
  @XmlElement(required = true)
  private int[] interfaceMTU;

  /**
   * An array made with new boolean[n] starts all false, so positions left unset read as disabled.
   */
  @ApiModelProperty(value =
      "Indicates whether IPV4 addressing should be enabled for this interface.",
      required = true)
  @XmlElement(required = true)
  private boolean[] ipv4Enabled;

  /**
   * The enum element type limits entries to IpV4ConfigMethod constants, though an entry may still
   * be null.
   */
  @ApiModelProperty(value =
      "The IPV4 configuration method for the interface. Options are"
      + " IPV4_CONFIG_STATIC or IPV4_CONFIG_DHCP.",
      required = true)
  @XmlElement(required = true)
  private IpV4ConfigMethod[] ipv4AddressConfigMethod;

  /**
   * Addresses are plain strings, and neither this field nor ipv4SubnetMask or ipv4GatewayAddress
   * is parsed or validated here.
   */
  @ApiModelProperty(value = "The IPV4 address for the interface.",
      required = true)
  @XmlElement(required = true)
  private String[] ipv4Address;

  @ApiModelProperty(value = "The IPV4 subnet mask for the interface.",
      required = true)
  @XmlElement(required = true)
  private String[] ipv4SubnetMask;

  @ApiModelProperty(value = "The IPV4 gateway address for the interface.",
      required = true)
  @XmlElement(required = true)
  private String[] ipv4GatewayAddress;

  /**
   * ipv4Vlan, ipv4EthernetPriority, ipv6Vlan and ipv6EthernetPriority all share SettingControl, so
   * all four accept the same kind of element.
   */
  @ApiModelProperty(value =
      "The IPV4 VLAN identifier for the interface. Support for this"
      + " field is not implemented in CFW and any attempt to set it"
      + " will result in RETCODE_ILLEGAL_PARAM.",
      required = true)
  @XmlElement(required = true)
  private SettingControl[] ipv4Vlan;

  @ApiModelProperty(value =
      "The Ethernet Priority (QOS) value specified in ethernet frames"
      + " switched to targets using this interface's IPv4 address."
      + " Support for this field is not implemented in CFW and any"
      + " attempt to set it will result in RETCODE_ILLEGAL_PARAM.",
      required = true)
  @XmlElement(required = true)
  private SettingControl[] ipv4EthernetPriority;

  @ApiModelProperty(value =
      "Indicates whether IPV6 addressing should be enabled for this interface.",
      required = true)
  @XmlElement(required = true)
  private boolean[] ipv6Enabled;

  @ApiModelProperty(value =
      "The method to use in configuring IPV6 addresses for the interface."
      + " Options are IPV6_CONFIG_STATIC or IPV6_CONFIG_STATELESS",
      required = true)
  @XmlElement(required = true)
  private IpV6ConfigMethod[] ipv6AddressConfigMethod;

  /**
   * Replacing the whole set is up to whatever consumes this object; the field only holds the array
   * it is given.
   */
  @ApiModelProperty(value =
      "The set of IPV6 link local addresses that are to be assigned to the"
      + " interface. This set completely replaces the previous set.",
      required = true)
  @XmlElement(required = true)
  private IpV6AddressDataBundle[] ipv6LocalAddresses;

  @ApiModelProperty(value =
      "The set of IPV6 routable addresses that are to be assigned to the"
      + " interface. This set completely replaces the previous set.",
      required = true)
  @XmlElement(required = true)
  private IpV6AddressDataBundle[] ipv6RoutableAddresses;

  /**
   * Unlike the two address-set fields above, this one holds IpV6AddressData elements directly
   * rather than bundles.
   */
  @ApiModelProperty(value =
      "The address to set for the IPV6 port router",
      required = true)
  @XmlElement(required = true)
  private IpV6AddressData[] ipv6PortRouterAddress;

  @ApiModelProperty(value =
      "The IPV6 VLAN identifier for the interface. Support for this"
      + " field is not implemented in CFW and any attempt to set it"
      + " will result in RETCODE_ILLEGAL_PARAM.",
      required = true)
  @XmlElement(required = true)
  private SettingControl[] ipv6Vlan;

  @ApiModelProperty(value =
      "Settings that govern priority assignment for packets sent over the"
      + " interface. Support for this field is not implemented in CFW and"
      + " any attempt to set it will result in RETCODE_ILLEGAL_PARAM.",
      required = true)
  @XmlElement(required = true)
  private SettingControl[] ipv6EthernetPriority;

  /**
   * Returns the stored array itself, not a copy.
   */
  public InterfaceSpeed[] getInterfaceSpeed() {
    return interfaceSpeed;
  }

  /**
   * Assigns x without copying and returns this, so a request can be built as new
   * NVMeoFRoceV2ChangeableProperties().setInterfaceMTU(new int[] {9000}).setIpv4Enabled(new
   * boolean[] {true}).
   */
  public NVMeoFRoceV2ChangeableProperties setInterfaceSpeed(InterfaceSpeed[] x) {
    interfaceSpeed = x;
    return this;
  }

  /**
   * Because the reference is shared, getInterfaceMTU()[0] = 1500 changes this object without any
   * setter call.
   */
  public int[] getInterfaceMTU() {
    return interfaceMTU;
  }

  public NVMeoFRoceV2ChangeableProperties setInterfaceMTU(int[] x) {
    interfaceMTU = x;
    return this;
  }

  public boolean[] getIpv4Enabled() {
    return ipv4Enabled;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv4Enabled(boolean[] x) {
    ipv4Enabled = x;
    return this;
  }

  public IpV4ConfigMethod[] getIpv4AddressConfigMethod() {
    return ipv4AddressConfigMethod;
  }

  /**
   * Like the other setters, it replaces the previous array wholesale rather than merging into it.
   */
  public NVMeoFRoceV2ChangeableProperties setIpv4AddressConfigMethod(
      IpV4ConfigMethod[] x) {
    ipv4AddressConfigMethod = x;
    return this;
  }

  public String[] getIpv4Address() {
    return ipv4Address;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv4Address(String[] x) {
    ipv4Address = x;
    return this;
  }

  public String[] getIpv4SubnetMask() {
    return ipv4SubnetMask;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv4SubnetMask(String[] x) {
    ipv4SubnetMask = x;
    return this;
  }

  public String[] getIpv4GatewayAddress() {
    return ipv4GatewayAddress;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv4GatewayAddress(
      String[] x) {
    ipv4GatewayAddress = x;
    return this;
  }

  public SettingControl[] getIpv4Vlan() {
    return ipv4Vlan;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv4Vlan(SettingControl[] x) {
    ipv4Vlan = x;
    return this;
  }

  public SettingControl[] getIpv4EthernetPriority() {
    return ipv4EthernetPriority;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv4EthernetPriority(
      SettingControl[] x) {
    ipv4EthernetPriority = x;
    return this;
  }

  public boolean[] getIpv6Enabled() {
    return ipv6Enabled;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv6Enabled(boolean[] x) {
    ipv6Enabled = x;
    return this;
  }

  public IpV6ConfigMethod[] getIpv6AddressConfigMethod() {
    return ipv6AddressConfigMethod;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv6AddressConfigMethod(
      IpV6ConfigMethod[] x) {
    ipv6AddressConfigMethod = x;
    return this;
  }

  public IpV6AddressDataBundle[] getIpv6LocalAddresses() {
    return ipv6LocalAddresses;
  }

  /**
   * Passing null clears the stored set, and a later getIpv6LocalAddresses() then returns null.
   */
  public NVMeoFRoceV2ChangeableProperties setIpv6LocalAddresses(
      IpV6AddressDataBundle[] x) {
    ipv6LocalAddresses = x;
    return this;
  }

  public IpV6AddressDataBundle[] getIpv6RoutableAddresses() {
    return ipv6RoutableAddresses;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv6RoutableAddresses(
      IpV6AddressDataBundle[] x) {
    ipv6RoutableAddresses = x;
    return this;
  }

  public IpV6AddressData[] getIpv6PortRouterAddress() {
    return ipv6PortRouterAddress;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv6PortRouterAddress(
      IpV6AddressData[] x) {
    ipv6PortRouterAddress = x;
    return this;
  }

  public SettingControl[] getIpv6Vlan() {
    return ipv6Vlan;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv6Vlan(SettingControl[] x) {
    ipv6Vlan = x;
    return this;
  }

  public SettingControl[] getIpv6EthernetPriority() {
    return ipv6EthernetPriority;
  }

  public NVMeoFRoceV2ChangeableProperties setIpv6EthernetPriority(
      SettingControl[] x) {
    ipv6EthernetPriority = x;
    return this;
  }
}
