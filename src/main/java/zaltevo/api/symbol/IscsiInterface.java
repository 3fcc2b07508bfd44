/*
 * Describes one iSCSI interface as a JAXB and Swagger model. It holds the channel, port and
 * interface references, the TCP listen port, IPv4 and IPv6 enable flags with their data, physical
 * interface data and location, capability flags and two maximum rates. Each field has a getter and
 * a setter that returns this for chaining. Nothing ties the fields together, so each enable flag
 * and its data object are set and read independently.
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
@TypeTableIndex(821)
public class IscsiInterface implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    /**
     * Reference fields are plain strings. Nothing here resolves them or checks that they match
     * other objects.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String channelPortRef;

    /**
     * Held as int with no check that keeps it within the TCP port range of 0 to 65535.
     * IscsiInterfaceChangeableProperties holds the same setting as an int array.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int tcpListenPort;

    /**
     * ipv4Enabled and ipv4Data are set separately. A false flag does not clear ipv4Data, and
     * ipv4Data stays null unless set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ipv4Enabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InternetProtocolV4Data ipv4Data;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PhysicalInterfaceTypeData interfaceData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    /**
     * The IPv6 pair behaves like the IPv4 one: setting ipv6Enabled neither creates nor clears
     * ipv6Data.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ipv6Enabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InternetProtocolV6Data ipv6Data;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean protectionInformationCapable;

    /**
     * isIPv6Capable is separate from ipv6Enabled, and the class lets ipv6Enabled be true while
     * this flag is false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isIPv6Capable;

    /**
     * Both maximum rates are longs with no unit or bound set here, and oneWayMaxRate is not
     * checked against bidirectionalMaxRate.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long oneWayMaxRate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long bidirectionalMaxRate;

    public int getChannel() {
        return channel;
    }

    public IscsiInterface setChannel(int x) {
        this.channel = x;
        return this;
    }

    public String getChannelPortRef() {
        return channelPortRef;
    }

    public IscsiInterface setChannelPortRef(String x) {
        this.channelPortRef = x;
        return this;
    }

    public int getTcpListenPort() {
        return tcpListenPort;
    }

    public IscsiInterface setTcpListenPort(int x) {
        this.tcpListenPort = x;
        return this;
    }

    public boolean isIpv4Enabled() {
        return ipv4Enabled;
    }

    public IscsiInterface setIpv4Enabled(boolean x) {
        this.ipv4Enabled = x;
        return this;
    }

    public InternetProtocolV4Data getIpv4Data() {
        return ipv4Data;
    }

    public IscsiInterface setIpv4Data(InternetProtocolV4Data x) {
        this.ipv4Data = x;
        return this;
    }

    public PhysicalInterfaceTypeData getInterfaceData() {
        return interfaceData;
    }

    public IscsiInterface setInterfaceData(PhysicalInterfaceTypeData x) {
        this.interfaceData = x;
        return this;
    }

    public String getInterfaceRef() {
        return interfaceRef;
    }

    public IscsiInterface setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public boolean isIpv6Enabled() {
        return ipv6Enabled;
    }

    public IscsiInterface setIpv6Enabled(boolean x) {
        this.ipv6Enabled = x;
        return this;
    }

    public InternetProtocolV6Data getIpv6Data() {
        return ipv6Data;
    }

    public IscsiInterface setIpv6Data(InternetProtocolV6Data x) {
        this.ipv6Data = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public IscsiInterface setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public boolean isProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public IscsiInterface setProtectionInformationCapable(boolean x) {
        this.protectionInformationCapable = x;
        return this;
    }

    public boolean isIsIPv6Capable() {
        return isIPv6Capable;
    }

    public IscsiInterface setIsIPv6Capable(boolean x) {
        this.isIPv6Capable = x;
        return this;
    }

    public long getOneWayMaxRate() {
        return oneWayMaxRate;
    }

    public IscsiInterface setOneWayMaxRate(long x) {
        this.oneWayMaxRate = x;
        return this;
    }

    public long getBidirectionalMaxRate() {
        return bidirectionalMaxRate;
    }

    public IscsiInterface setBidirectionalMaxRate(long x) {
        this.bidirectionalMaxRate = x;
        return this;
    }
}
