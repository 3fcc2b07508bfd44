/*
 * Describes how much of one mirror's repository is in use, as three long byte counts keyed by
 * mirrorRef. The class holds the values only and does no arithmetic on them. Setters return this
 * for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Mirror Repository Utilization. @see AsyncMirrorGroupMemberRef
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(137)
public class AsyncMirrorRepositoryUtilization implements Serializable {

    /**
     * Each byte count is a long and is set on its own. The class does not check that the counts
     * agree with one another or that any of them is non-negative.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long pitDataBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long deltaLogBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long bytesAvailable;

    /**
     * An opaque String reference to the mirror whose repository is described. A new object leaves
     * it null until setMirrorRef is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mirrorRef;

    public long getPitDataBytes() {
        return pitDataBytes;
    }

    public AsyncMirrorRepositoryUtilization setPitDataBytes(long x) {
        this.pitDataBytes = x;
        return this;
    }

    public long getDeltaLogBytes() {
        return deltaLogBytes;
    }

    public AsyncMirrorRepositoryUtilization setDeltaLogBytes(long x) {
        this.deltaLogBytes = x;
        return this;
    }

    public long getBytesAvailable() {
        return bytesAvailable;
    }

    public AsyncMirrorRepositoryUtilization setBytesAvailable(long x) {
        this.bytesAvailable = x;
        return this;
    }

    public String getMirrorRef() {
        return mirrorRef;
    }

    public AsyncMirrorRepositoryUtilization setMirrorRef(String x) {
        this.mirrorRef = x;
        return this;
    }
}
