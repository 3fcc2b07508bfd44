/*
 * Describes one access volume: whether it is enabled, its numeric handle, its capacity in bytes
 * and its reference key. Only these four fields have accessors. Setters return this, so an
 * instance can be filled in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * SYMbol "EBF" access volume.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(14)
public class AccessVolume implements Serializable {

    @ApiModelProperty(value = "access volume enabled ?", required = true)
    @XmlElement(required = true)
    private boolean enabled;

    /**
     * The description gives the ranges: 0 to 6 for a standard access volume, and 0 to 14 for a HAM
     * access volume with 7 reserved. This class stores any int without checking it against those
     * ranges.
     */
    @ApiModelProperty(value = "unique access volume number:0-6 for standard access volume0-14 for ham access volume except 7 which is reserved for internal volumeif this volume configured with 16k block size,does not apply for normal block size Access volume is always 0 normal ham access volume : 1", required = true)
    @XmlElement(required = true)
    private int volumeHandle;

    /**
     * Stored as a long, so capacities above the int limit fit. For example, 20 MiB is 20971520
     * bytes and 4 GiB is 4294967296 bytes.
     */
    @ApiModelProperty(value = "capacity of volume in number of bytes (64 bits)", required = true)
    @XmlElement(required = true)
    private long capacity;

    /**
     * The reference key that identifies this access volume. It stays null until it is set.
     */
    @ApiModelProperty(value = "Access volume object reference key", required = true)
    @XmlElement(required = true)
    private String accessVolumeRef;

    @XmlTransient
    private String reserved1;

    public boolean isEnabled() {
        return enabled;
    }

    public AccessVolume setEnabled(boolean x) {
        this.enabled = x;
        return this;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public AccessVolume setVolumeHandle(int x) {
        this.volumeHandle = x;
        return this;
    }

    public long getCapacity() {
        return capacity;
    }

    public AccessVolume setCapacity(long x) {
        this.capacity = x;
        return this;
    }

    public String getAccessVolumeRef() {
        return accessVolumeRef;
    }

    public AccessVolume setAccessVolumeRef(String x) {
        this.accessVolumeRef = x;
        return this;
    }
}
