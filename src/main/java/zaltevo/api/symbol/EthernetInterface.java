/*
 * Describes one network port's settings and state: names and references, int address fields, IPv4
 * string settings, IPv6 address data, speed settings, link status and location. Each field has a
 * getter and a setter returning this for chaining. No method derives or cross-checks fields, so
 * the int ip, gatewayIp and subnetMask values and the String ipv4Address and ipv4SubnetMask values
 * stay exactly as separately set. Enum fields start at __UNDEFINED, ints at 0, booleans at false
 * and the rest at null, and the two reserved strings are marked @XmlTransient and have no
 * accessors in this class.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(456)
public class EthernetInterface implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int speed;

    /**
     * The address is held as an int with no conversion in this class; setIpv4Address does not
     * update it, and 0 is both the default and what an unset address reads as.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int ip;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String alias;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String macAddr;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int gatewayIp;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int subnetMask;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean bootpUsed;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean rloginEnabled;

    @XmlTransient
    private String reserved1;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean setupError;

    /**
     * Treated the same way as reserved1; with no getter or setter in this class, it changes only
     * through code inside the class or through deserialization.
     */
    @XmlTransient
    private String reserved2;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private LinkStatus linkStatus = LinkStatus.__UNDEFINED;

    /**
     * ipv4Enabled does not gate the IPv4 fields: ipv4Address, ipv4SubnetMask and
     * ipv4AddressConfigMethod keep their values whether the flag is true or false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ipv4Enabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ipv4Address;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ipv4SubnetMask;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV4ConfigMethod ipv4AddressConfigMethod = IpV4ConfigMethod.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ipv6Enabled;

    /**
     * ipv6LocalAddress and ipv6PortStaticRoutableAddress hold single IpV6AddressData values, while
     * ipv6PortRoutableAddresses holds an array; none of them is checked against ipv6Enabled.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressData ipv6LocalAddress;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressData ipv6PortStaticRoutableAddress;

    /**
     * Starts null despite the required flag, and the setter accepts null and an empty array alike,
     * so readers should handle both.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6AddressData[] ipv6PortRoutableAddresses;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IpV6ConfigMethod ipv6AddressConfigMethod = IpV6ConfigMethod.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean fullDuplex;

    /**
     * The class does not check that configuredSpeedSetting is one of this array's entries; a
     * configured setting missing from a two-entry array, for example, is stored without complaint.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EthernetSpeedSetting[] supportedSpeedSettings;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EthernetSpeedSetting configuredSpeedSetting = EthernetSpeedSetting.__UNDEFINED;

    /**
     * currentSpeed uses InterfaceSpeed, the settings use EthernetSpeedSetting, and the int speed
     * field is separate from both, so three speed values can disagree without any check here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed currentSpeed = InterfaceSpeed.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    public String getInterfaceName() {
        return interfaceName;
    }

    public EthernetInterface setInterfaceName(String x) {
        this.interfaceName = x;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public EthernetInterface setChannel(int x) {
        this.channel = x;
        return this;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * Stores the int as given, applying no unit or range and leaving currentSpeed untouched.
     */
    public EthernetInterface setSpeed(int x) {
        this.speed = x;
        return this;
    }

    public int getIp() {
        return ip;
    }

    public EthernetInterface setIp(int x) {
        this.ip = x;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public EthernetInterface setAlias(String x) {
        this.alias = x;
        return this;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public EthernetInterface setMacAddr(String x) {
        this.macAddr = x;
        return this;
    }

    public int getGatewayIp() {
        return gatewayIp;
    }

    public EthernetInterface setGatewayIp(int x) {
        this.gatewayIp = x;
        return this;
    }

    public int getSubnetMask() {
        return subnetMask;
    }

    public EthernetInterface setSubnetMask(int x) {
        this.subnetMask = x;
        return this;
    }

    public boolean isBootpUsed() {
        return bootpUsed;
    }

    public EthernetInterface setBootpUsed(boolean x) {
        this.bootpUsed = x;
        return this;
    }

    public boolean isRloginEnabled() {
        return rloginEnabled;
    }

    public EthernetInterface setRloginEnabled(boolean x) {
        this.rloginEnabled = x;
        return this;
    }

    public boolean isSetupError() {
        return setupError;
    }

    public EthernetInterface setSetupError(boolean x) {
        this.setupError = x;
        return this;
    }

    public String getInterfaceRef() {
        return interfaceRef;
    }

    public EthernetInterface setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public LinkStatus getLinkStatus() {
        return linkStatus;
    }

    public EthernetInterface setLinkStatus(LinkStatus x) {
        this.linkStatus = x;
        return this;
    }

    public boolean isIpv4Enabled() {
        return ipv4Enabled;
    }

    public EthernetInterface setIpv4Enabled(boolean x) {
        this.ipv4Enabled = x;
        return this;
    }

    public String getIpv4Address() {
        return ipv4Address;
    }

    public EthernetInterface setIpv4Address(String x) {
        this.ipv4Address = x;
        return this;
    }

    public String getIpv4SubnetMask() {
        return ipv4SubnetMask;
    }

    public EthernetInterface setIpv4SubnetMask(String x) {
        this.ipv4SubnetMask = x;
        return this;
    }

    public IpV4ConfigMethod getIpv4AddressConfigMethod() {
        return ipv4AddressConfigMethod;
    }

    public EthernetInterface setIpv4AddressConfigMethod(IpV4ConfigMethod x) {
        this.ipv4AddressConfigMethod = x;
        return this;
    }

    public boolean isIpv6Enabled() {
        return ipv6Enabled;
    }

    public EthernetInterface setIpv6Enabled(boolean x) {
        this.ipv6Enabled = x;
        return this;
    }

    public IpV6AddressData getIpv6LocalAddress() {
        return ipv6LocalAddress;
    }

    public EthernetInterface setIpv6LocalAddress(IpV6AddressData x) {
        this.ipv6LocalAddress = x;
        return this;
    }

    public IpV6AddressData getIpv6PortStaticRoutableAddress() {
        return ipv6PortStaticRoutableAddress;
    }

    public EthernetInterface setIpv6PortStaticRoutableAddress(IpV6AddressData x) {
        this.ipv6PortStaticRoutableAddress = x;
        return this;
    }

    public IpV6AddressData[] getIpv6PortRoutableAddresses() {
        return ipv6PortRoutableAddresses;
    }

    /**
     * Keeps the caller's array reference, so elements replaced in that array later also change
     * what getIpv6PortRoutableAddresses returns; pass a copy if that matters.
     */
    public EthernetInterface setIpv6PortRoutableAddresses(IpV6AddressData[] x) {
        this.ipv6PortRoutableAddresses = x;
        return this;
    }

    public IpV6ConfigMethod getIpv6AddressConfigMethod() {
        return ipv6AddressConfigMethod;
    }

    public EthernetInterface setIpv6AddressConfigMethod(IpV6ConfigMethod x) {
        this.ipv6AddressConfigMethod = x;
        return this;
    }

    public boolean isFullDuplex() {
        return fullDuplex;
    }

    public EthernetInterface setFullDuplex(boolean x) {
        this.fullDuplex = x;
        return this;
    }

    /**
     * Returns the internal array itself, so writing into the result changes this object's
     * supported settings.
     */
    public EthernetSpeedSetting[] getSupportedSpeedSettings() {
        return supportedSpeedSettings;
    }

    public EthernetInterface setSupportedSpeedSettings(EthernetSpeedSetting[] x) {
        this.supportedSpeedSettings = x;
        return this;
    }

    public EthernetSpeedSetting getConfiguredSpeedSetting() {
        return configuredSpeedSetting;
    }

    /**
     * Passing null replaces the __UNDEFINED default with null, so readers that compare against
     * EthernetSpeedSetting.__UNDEFINED will not catch that case.
     */
    public EthernetInterface setConfiguredSpeedSetting(EthernetSpeedSetting x) {
        this.configuredSpeedSetting = x;
        return this;
    }

    public InterfaceSpeed getCurrentSpeed() {
        return currentSpeed;
    }

    public EthernetInterface setCurrentSpeed(InterfaceSpeed x) {
        this.currentSpeed = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    /**
     * Location has no default, so getPhysicalLocation returns null until this setter is called.
     */
    public EthernetInterface setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }
}
