/*
 * Records one repository expansion event: the volume it refers to, the expansion type, a start
 * time and the capacities before and after. The bean is filled through chained setters and read
 * through getters, and its JAXB and Swagger annotations mark each field required.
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
@TypeTableIndex(1212)
public class ThinVolumeRepositoryExpansionHistoryData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * Starts at __UNDEFINED rather than null until setType is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ThinVolumeRepositoryExpansionType type = ThinVolumeRepositoryExpansionType.__UNDEFINED;

    /**
     * A raw long; the class applies no unit or time zone conversion.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long startTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long preExpansionCapacityInBytes;

    /**
     * No check relates this to the pre-expansion value. A caller computing growth as post minus
     * pre gets 500 from 1500 and 1000, but may also get a negative result.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long postExpansionCapacityInBytes;

    public String getVolumeRef() {
        return volumeRef;
    }

    public ThinVolumeRepositoryExpansionHistoryData setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public ThinVolumeRepositoryExpansionType getType() {
        return type;
    }

    public ThinVolumeRepositoryExpansionHistoryData setType(ThinVolumeRepositoryExpansionType x) {
        this.type = x;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Setters assign and return this, without validating the argument.
     */
    public ThinVolumeRepositoryExpansionHistoryData setStartTime(long x) {
        this.startTime = x;
        return this;
    }

    public long getPreExpansionCapacityInBytes() {
        return preExpansionCapacityInBytes;
    }

    public ThinVolumeRepositoryExpansionHistoryData setPreExpansionCapacityInBytes(long x) {
        this.preExpansionCapacityInBytes = x;
        return this;
    }

    public long getPostExpansionCapacityInBytes() {
        return postExpansionCapacityInBytes;
    }

    public ThinVolumeRepositoryExpansionHistoryData setPostExpansionCapacityInBytes(long x) {
        this.postExpansionCapacityInBytes = x;
        return this;
    }
}
