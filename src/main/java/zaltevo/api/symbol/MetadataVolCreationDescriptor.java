/*
 * Bundles a MetadataVolType, two label strings, a VolumeCandidate, a volume group label and a
 * ProtectionType into one serialisable object. Every field is required in the JAXB and Swagger
 * models, and every setter returns this for chaining. Nothing is validated or derived.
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
@TypeTableIndex(903)
public class MetadataVolCreationDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MetadataVolType metadataVolType = MetadataVolType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ctl0Label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String ctl1Label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCandidate candidate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupLabel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;

    public MetadataVolType getMetadataVolType() {
        return metadataVolType;
    }

    public MetadataVolCreationDescriptor setMetadataVolType(MetadataVolType x) {
        this.metadataVolType = x;
        return this;
    }

    public String getCtl0Label() {
        return ctl0Label;
    }

    public MetadataVolCreationDescriptor setCtl0Label(String x) {
        this.ctl0Label = x;
        return this;
    }

    public String getCtl1Label() {
        return ctl1Label;
    }

    public MetadataVolCreationDescriptor setCtl1Label(String x) {
        this.ctl1Label = x;
        return this;
    }

    public VolumeCandidate getCandidate() {
        return candidate;
    }

    public MetadataVolCreationDescriptor setCandidate(VolumeCandidate x) {
        this.candidate = x;
        return this;
    }

    public String getVolumeGroupLabel() {
        return volumeGroupLabel;
    }

    public MetadataVolCreationDescriptor setVolumeGroupLabel(String x) {
        this.volumeGroupLabel = x;
        return this;
    }

    public ProtectionType getProtectionType() {
        return protectionType;
    }

    public MetadataVolCreationDescriptor setProtectionType(ProtectionType x) {
        this.protectionType = x;
        return this;
    }
}
