/*
 * Describes one candidate remote volume by its WWN, label, capacity, RAIDLevel and ProtectionType,
 * each with a getter and a setter that returns this. All values are stored as given with no
 * checks.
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
@TypeTableIndex(920)
public class MirrorVolumeCandidate implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String remoteVolWWN;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String remoteVolLabel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long capacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RAIDLevel raidLevel = RAIDLevel.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;

    public String getRemoteVolWWN() {
        return remoteVolWWN;
    }

    public MirrorVolumeCandidate setRemoteVolWWN(String x) {
        this.remoteVolWWN = x;
        return this;
    }

    public String getRemoteVolLabel() {
        return remoteVolLabel;
    }

    public MirrorVolumeCandidate setRemoteVolLabel(String x) {
        this.remoteVolLabel = x;
        return this;
    }

    public long getCapacity() {
        return capacity;
    }

    public MirrorVolumeCandidate setCapacity(long x) {
        this.capacity = x;
        return this;
    }

    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    public MirrorVolumeCandidate setRaidLevel(RAIDLevel x) {
        this.raidLevel = x;
        return this;
    }

    public ProtectionType getProtectionType() {
        return protectionType;
    }

    public MirrorVolumeCandidate setProtectionType(ProtectionType x) {
        this.protectionType = x;
        return this;
    }
}
