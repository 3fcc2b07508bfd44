/*
 * Describes one SAS port: its owning device, the device attached to it, state and miswire codes,
 * the phys it groups, type-specific data, mode, domain number and two reference strings. The class
 * only stores what callers give it, and the getters return the stored values as they are. Each
 * setter returns this, so a port can be built in one chained call. Enum fields begin at their
 * __UNDEFINED constant, and object, string and array fields begin as null until set.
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
@TypeTableIndex(1120)
public class SasPort implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasPortProviderDevice parent;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasAttachedDevice attachedDevice;

    /**
     * Defaults to __UNDEFINED rather than null, so a new instance always yields a real constant.
     * For example, getState() on a fresh port returns SasPortState.__UNDEFINED, not unknown.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasPortState state = SasPortState.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasMiswireType miswireType = SasMiswireType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String channelPortRef;

    /**
     * The array is kept as the same object passed to setSasPhys and is returned unchanged by
     * getSasPhys. Changing its elements afterwards therefore changes what this port reports.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasPhy[] sasPhys;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasPortTypeData portTypeData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SASPortMode portMode = SASPortMode.__UNDEFINED;

    /**
     * Both int fields start at 0 and accept any value, including negative ones; no range is
     * checked here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int domainNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String attachedChannelPortRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int discoveryStatus;

    public SasPortProviderDevice getParent() {
        return parent;
    }

    public SasPort setParent(SasPortProviderDevice x) {
        this.parent = x;
        return this;
    }

    public SasAttachedDevice getAttachedDevice() {
        return attachedDevice;
    }

    public SasPort setAttachedDevice(SasAttachedDevice x) {
        this.attachedDevice = x;
        return this;
    }

    public SasPortState getState() {
        return state;
    }

    public SasPort setState(SasPortState x) {
        this.state = x;
        return this;
    }

    public SasMiswireType getMiswireType() {
        return miswireType;
    }

    public SasPort setMiswireType(SasMiswireType x) {
        this.miswireType = x;
        return this;
    }

    public String getChannelPortRef() {
        return channelPortRef;
    }

    public SasPort setChannelPortRef(String x) {
        this.channelPortRef = x;
        return this;
    }

    public SasPhy[] getSasPhys() {
        return sasPhys;
    }

    /**
     * Accepts null or an empty array. The required flag on the field is not checked by this class.
     */
    public SasPort setSasPhys(SasPhy[] x) {
        this.sasPhys = x;
        return this;
    }

    public SasPortTypeData getPortTypeData() {
        return portTypeData;
    }

    public SasPort setPortTypeData(SasPortTypeData x) {
        this.portTypeData = x;
        return this;
    }

    public SASPortMode getPortMode() {
        return portMode;
    }

    public SasPort setPortMode(SASPortMode x) {
        this.portMode = x;
        return this;
    }

    public int getDomainNumber() {
        return domainNumber;
    }

    public SasPort setDomainNumber(int x) {
        this.domainNumber = x;
        return this;
    }

    public String getAttachedChannelPortRef() {
        return attachedChannelPortRef;
    }

    public SasPort setAttachedChannelPortRef(String x) {
        this.attachedChannelPortRef = x;
        return this;
    }

    public int getDiscoveryStatus() {
        return discoveryStatus;
    }

    public SasPort setDiscoveryStatus(int x) {
        this.discoveryStatus = x;
        return this;
    }
}
