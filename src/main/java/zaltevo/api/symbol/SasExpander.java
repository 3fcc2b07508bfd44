package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a SAS expander on a controller or ESM.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1249)
public
class SasExpander
    implements Serializable, Identifiable
{
    /**
     * The reference value that uniquely identifies the SAS expander.
     */
    @ApiModelProperty(value = "The reference value that uniquely identifies the SAS expander.", required = true)
    @XmlElement(required = true)
    private String expanderRef;
    public String getExpanderRef() {
        return expanderRef;
    }
    public SasExpander setExpanderRef(String expanderRef) {
        this.expanderRef = expanderRef;
        return this;
    }

    /**
     * The reference value that uniquely identifies the parent (controller or ESM) of the SAS expander.
     */
    @ApiModelProperty(value = "The reference value that uniquely identifies the parent (controller or ESM) of the SAS expander.", required = true)
    @XmlElement(required = true)
    private SasExpanderParent parent;
    public SasExpanderParent getParent() {
        return parent;
    }
    public SasExpander setParent(SasExpanderParent parent) {
        this.parent = parent;
        return this;
    }

    /**
     * The drive channel location of the expander
     */
    @ApiModelProperty(value = "The drive channel location of the expander", required = true)
    @XmlElement(required = true)
    private int channel;
    public int getChannel() {
        return channel;
    }
    public SasExpander setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    /**
     * The SAS address that is the expander device name
     */
    @ApiModelProperty(value = "The SAS address that is the expander device name", required = true)
    @XmlElement(required = true)
    private String deviceName;
    public String getDeviceName() {
        return deviceName;
    }
    public SasExpander setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * The Inquiry vendor identification string for the SAS expander.
     */
    @ApiModelProperty(value = "The Inquiry vendor identification string for the SAS expander.", required = true)
    @XmlElement(required = true)
    private String vendorId;
    public String getVendorId() {
        return vendorId;
    }
    public SasExpander setVendorId(String vendorId) {
        this.vendorId = vendorId;
        return this;
    }

    /**
     * The Inquiry product identification string for the SAS expander.
     */
    @ApiModelProperty(value = "The Inquiry product identification string for the SAS expander.", required = true)
    @XmlElement(required = true)
    private String productId;
    public String getProductId() {
        return productId;
    }
    public SasExpander setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    /**
     * The version of the firmware on the SAS expander.
     */
    @ApiModelProperty(value = "The version of the firmware on the SAS expander.", required = true)
    @XmlElement(required = true)
    private String fwVersion;
    public String getFwVersion() {
        return fwVersion;
    }
    public SasExpander setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
        return this;
    }

    /**
     * List of ports that are part of this expander.
     */
    @ApiModelProperty(value = "List of ports that are part of this expander.", required = true)
    @XmlElement(required = true)
    private SasPort[] expanderPorts;
    public SasPort[] getExpanderPorts() {
        return expanderPorts;
    }
    public SasExpander setExpanderPorts(SasPort[] expanderPorts) {
        this.expanderPorts = expanderPorts;
        return this;
    }

    /**
     * The domain number identifies which SAS domain this element is a part of. Domain numbers are arbitrarily assigned by the firmware and are consistent on a per controller basis -- but not across controllers. So, the contents of domains will be consistent across controllers but the number identifying a particular domain may not be.
     */
    @ApiModelProperty(value = "The domain number identifies which SAS domain this element is a part of. Domain numbers are arbitrarily assigned by the firmware and are consistent on a per controller basis -- but not across controllers. So, the contents of domains will be consistent across controllers but the number identifying a particular domain may not be.", required = true)
    @XmlElement(required = true)
    private int domainNumber;
    public int getDomainNumber() {
        return domainNumber;
    }
    public SasExpander setDomainNumber(int domainNumber) {
        this.domainNumber = domainNumber;
        return this;
    }

    @Override
    public String getId() {
        return expanderRef;
    }
}
