/*
 * Carries a request to grow a volume: which volume, the drives to add and the target capacity.
 * Values are stored exactly as set, and each setter returns this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Volume Expansion Descriptor
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1305)
public class VolumeExpansionDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * The array is kept by reference, so later changes to the caller's array show through
     * getDriveRef.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] driveRef;

    /**
     * A long, so capacities beyond the int range fit; it defaults to 0 when never set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long newCapacity;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeExpansionDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public String[] getDriveRef() {
        return driveRef;
    }

    public VolumeExpansionDescriptor setDriveRef(String[] x) {
        this.driveRef = x;
        return this;
    }

    public long getNewCapacity() {
        return newCapacity;
    }

    public VolumeExpansionDescriptor setNewCapacity(long x) {
        this.newCapacity = x;
        return this;
    }
}
