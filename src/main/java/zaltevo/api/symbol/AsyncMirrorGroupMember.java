/*
 * Describes one mirror group member as a flat JAXB/Swagger bean. String references tie it to its
 * group, its local, remote and repository volumes, and its world wide name, beside numeric and
 * flag status fields. Each setter only assigns and returns this, so callers chain calls to fill in
 * a member. The fields are not checked against each other; for example, repositoryFull and
 * overUtilizationWarnThreshold can be set independently.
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
@TypeTableIndex(60)
public class AsyncMirrorGroupMember implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String memberRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mirrorGroup;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String localVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String remoteVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupMemberState memberState = AsyncMirrorGroupMemberState.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long lastRecoveryPointTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean overUtilizationWarnThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long mirroredLocalCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String repositoryVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String worldWideName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumeHandle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean repositoryFull;

    public String getMemberRef() {
        return memberRef;
    }

    public AsyncMirrorGroupMember setMemberRef(String x) {
        this.memberRef = x;
        return this;
    }

    public String getMirrorGroup() {
        return mirrorGroup;
    }

    public AsyncMirrorGroupMember setMirrorGroup(String x) {
        this.mirrorGroup = x;
        return this;
    }

    public String getLocalVolume() {
        return localVolume;
    }

    public AsyncMirrorGroupMember setLocalVolume(String x) {
        this.localVolume = x;
        return this;
    }

    public String getRemoteVolume() {
        return remoteVolume;
    }

    public AsyncMirrorGroupMember setRemoteVolume(String x) {
        this.remoteVolume = x;
        return this;
    }

    public AsyncMirrorGroupMemberState getMemberState() {
        return memberState;
    }

    public AsyncMirrorGroupMember setMemberState(AsyncMirrorGroupMemberState x) {
        this.memberState = x;
        return this;
    }

    public long getLastRecoveryPointTime() {
        return lastRecoveryPointTime;
    }

    public AsyncMirrorGroupMember setLastRecoveryPointTime(long x) {
        this.lastRecoveryPointTime = x;
        return this;
    }

    /**
     * Boolean getters use the "is" prefix that the JavaBeans convention gives boolean properties.
     */
    public boolean isOverUtilizationWarnThreshold() {
        return overUtilizationWarnThreshold;
    }

    public AsyncMirrorGroupMember setOverUtilizationWarnThreshold(boolean x) {
        this.overUtilizationWarnThreshold = x;
        return this;
    }

    public long getMirroredLocalCapacity() {
        return mirroredLocalCapacity;
    }

    public AsyncMirrorGroupMember setMirroredLocalCapacity(long x) {
        this.mirroredLocalCapacity = x;
        return this;
    }

    public String getRepositoryVolume() {
        return repositoryVolume;
    }

    public AsyncMirrorGroupMember setRepositoryVolume(String x) {
        this.repositoryVolume = x;
        return this;
    }

    public String getWorldWideName() {
        return worldWideName;
    }

    public AsyncMirrorGroupMember setWorldWideName(String x) {
        this.worldWideName = x;
        return this;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public AsyncMirrorGroupMember setVolumeHandle(int x) {
        this.volumeHandle = x;
        return this;
    }

    public boolean isRepositoryFull() {
        return repositoryFull;
    }

    public AsyncMirrorGroupMember setRepositoryFull(boolean x) {
        this.repositoryFull = x;
        return this;
    }
}
