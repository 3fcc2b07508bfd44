/*
 * Groups eight default-attribute objects, one for each feature area named by its type: disk pools,
 * thin volumes, PIT groups, ARVM, concatenated volumes, the embedded SNMP agent, cumulative
 * statistics and tunneling. It is the type of the defaults payload in
 * SystemAttributeDefaultsReturned. Each field is null until set, and setters return this so the
 * whole object can be built in one chained expression. No field depends on another, so the order
 * of setter calls does not matter.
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
@TypeTableIndex(1185)
public class SystemAttributeDefaults implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolDefaultAttributes diskPoolDefaultAttributes;

    /**
     * The field name thinVolDefaultAttributes differs from its type ThinVolumeDefaultAttributes.
     * The XML element takes the field's name, so renaming the field changes the wire format.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ThinVolumeDefaultAttributes thinVolDefaultAttributes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITGroupsDefaultAttributes pitGroupsDefaultAttributes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ARVMDefaultAttributes arvmDefaultAttributes;

    /**
     * The same naming rule applies here: the element is concatDefaultAttributes, not the longer
     * type name.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ConcatVolumeDefaultAttributes concatDefaultAttributes;

    /**
     * The element is named snmpAgentDefaultAttributes after the field, even though the type is
     * EmbeddedSNMPAgentDefaultAttributes.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EmbeddedSNMPAgentDefaultAttributes snmpAgentDefaultAttributes;

    /**
     * This field's name, statisticsDefaultAttributes, also drops part of its type name, and the
     * XML follows the field.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CumulativeStatisticsDefaultAttributes statisticsDefaultAttributes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TunnelingDefaultAttributes tunnelingDefaultAttributes;

    public DiskPoolDefaultAttributes getDiskPoolDefaultAttributes() {
        return diskPoolDefaultAttributes;
    }

    public SystemAttributeDefaults setDiskPoolDefaultAttributes(DiskPoolDefaultAttributes x) {
        this.diskPoolDefaultAttributes = x;
        return this;
    }

    public ThinVolumeDefaultAttributes getThinVolDefaultAttributes() {
        return thinVolDefaultAttributes;
    }

    public SystemAttributeDefaults setThinVolDefaultAttributes(ThinVolumeDefaultAttributes x) {
        this.thinVolDefaultAttributes = x;
        return this;
    }

    public PITGroupsDefaultAttributes getPitGroupsDefaultAttributes() {
        return pitGroupsDefaultAttributes;
    }

    public SystemAttributeDefaults setPitGroupsDefaultAttributes(PITGroupsDefaultAttributes x) {
        this.pitGroupsDefaultAttributes = x;
        return this;
    }

    public ARVMDefaultAttributes getArvmDefaultAttributes() {
        return arvmDefaultAttributes;
    }

    public SystemAttributeDefaults setArvmDefaultAttributes(ARVMDefaultAttributes x) {
        this.arvmDefaultAttributes = x;
        return this;
    }

    public ConcatVolumeDefaultAttributes getConcatDefaultAttributes() {
        return concatDefaultAttributes;
    }

    public SystemAttributeDefaults setConcatDefaultAttributes(ConcatVolumeDefaultAttributes x) {
        this.concatDefaultAttributes = x;
        return this;
    }

    public EmbeddedSNMPAgentDefaultAttributes getSnmpAgentDefaultAttributes() {
        return snmpAgentDefaultAttributes;
    }

    public SystemAttributeDefaults setSnmpAgentDefaultAttributes(EmbeddedSNMPAgentDefaultAttributes x) {
        this.snmpAgentDefaultAttributes = x;
        return this;
    }

    public CumulativeStatisticsDefaultAttributes getStatisticsDefaultAttributes() {
        return statisticsDefaultAttributes;
    }

    public SystemAttributeDefaults setStatisticsDefaultAttributes(CumulativeStatisticsDefaultAttributes x) {
        this.statisticsDefaultAttributes = x;
        return this;
    }

    public TunnelingDefaultAttributes getTunnelingDefaultAttributes() {
        return tunnelingDefaultAttributes;
    }

    /**
     * Accepts null, which leaves that feature area absent from the XML form.
     */
    public SystemAttributeDefaults setTunnelingDefaultAttributes(TunnelingDefaultAttributes x) {
        this.tunnelingDefaultAttributes = x;
        return this;
    }
}
