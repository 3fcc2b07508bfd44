/*
 * Describes a free extent of raw capacity: where it starts, how large it is, its RAID level, and
 * string references to its volume group and to itself. Fields are filled through chained setters
 * and marshalled by JAXB, which leaves out the two reserved strings.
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
@TypeTableIndex(579)
public class FreeExtent implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long sectorOffset;

    /**
     * Held as a long, like sectorOffset, so sizes beyond the int range fit.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rawCapacity;

    /**
     * Starts as RAIDLevel.__UNDEFINED instead of null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RAIDLevel raidLevel = RAIDLevel.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String freeExtentRef;

    /**
     * JAXB skips this field because of XmlTransient, but it is not a Java transient field, so Java
     * serialization still writes it. It has no accessors.
     */
    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    public long getSectorOffset() {
        return sectorOffset;
    }

    public FreeExtent setSectorOffset(long x) {
        this.sectorOffset = x;
        return this;
    }

    public long getRawCapacity() {
        return rawCapacity;
    }

    public FreeExtent setRawCapacity(long x) {
        this.rawCapacity = x;
        return this;
    }

    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    public FreeExtent setRaidLevel(RAIDLevel x) {
        this.raidLevel = x;
        return this;
    }

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public FreeExtent setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public String getFreeExtentRef() {
        return freeExtentRef;
    }

    public FreeExtent setFreeExtentRef(String x) {
        this.freeExtentRef = x;
        return this;
    }
}
