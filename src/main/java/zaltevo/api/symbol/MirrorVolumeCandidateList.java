/*
 * Carries an array of MirrorVolumeCandidate objects together with a ReturnCode and a remote
 * configuration generation number, each with a getter and a setter that returns this for chaining.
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
@TypeTableIndex(921)
public class MirrorVolumeCandidateList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MirrorVolumeCandidate[] mirrorVolumeCandidate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long remoteCfgGeneration;

    public MirrorVolumeCandidate[] getMirrorVolumeCandidate() {
        return mirrorVolumeCandidate;
    }

    public MirrorVolumeCandidateList setMirrorVolumeCandidate(MirrorVolumeCandidate[] x) {
        this.mirrorVolumeCandidate = x;
        return this;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public MirrorVolumeCandidateList setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public long getRemoteCfgGeneration() {
        return remoteCfgGeneration;
    }

    public MirrorVolumeCandidateList setRemoteCfgGeneration(long x) {
        this.remoteCfgGeneration = x;
        return this;
    }
}
