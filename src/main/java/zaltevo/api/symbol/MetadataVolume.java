/*
 * Describes a metadata volume with a reference string, a MetadataVolType, an associated volume, a
 * preferred manager, a VolumePerms object and an offline flag. Each exposed field has a getter and
 * a setter that returns this for chaining. No method computes or checks a value.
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
@TypeTableIndex(905)
public class MetadataVolume implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String metadataVolRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MetadataVolType metadataVolType = MetadataVolType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String associatedVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String preferredManager;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumePerms perms;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean offline;

    @XmlTransient
    private String reserved1;

    public String getMetadataVolRef() {
        return metadataVolRef;
    }

    public MetadataVolume setMetadataVolRef(String x) {
        this.metadataVolRef = x;
        return this;
    }

    public MetadataVolType getMetadataVolType() {
        return metadataVolType;
    }

    public MetadataVolume setMetadataVolType(MetadataVolType x) {
        this.metadataVolType = x;
        return this;
    }

    public String getAssociatedVolume() {
        return associatedVolume;
    }

    public MetadataVolume setAssociatedVolume(String x) {
        this.associatedVolume = x;
        return this;
    }

    public String getPreferredManager() {
        return preferredManager;
    }

    public MetadataVolume setPreferredManager(String x) {
        this.preferredManager = x;
        return this;
    }

    public VolumePerms getPerms() {
        return perms;
    }

    public MetadataVolume setPerms(VolumePerms x) {
        this.perms = x;
        return this;
    }

    public boolean isOffline() {
        return offline;
    }

    public MetadataVolume setOffline(boolean x) {
        this.offline = x;
        return this;
    }
}
