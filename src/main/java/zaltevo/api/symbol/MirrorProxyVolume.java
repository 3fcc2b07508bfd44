/*
 * Gathers the state of one mirror proxy into a single serialisable object. It covers identifiers
 * (world wide name, proxy reference, volume handle); local and remote status, role and priority;
 * capacity; the managing controller; base and remote volume references; the current action; the
 * local write mode; an auto-resync flag; and a consistency group reference. Each exposed field is
 * required for JAXB and Swagger and has a getter plus a setter that returns this. No method
 * derives, checks or links one field to another. In particular, each local field and its remote
 * counterpart are set separately, and nothing keeps them consistent.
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
 * This structure contains information about a mirror proxy.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(911)
public class MirrorProxyVolume implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String worldWideName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mirrorProxyRef;

    @ApiModelProperty(value = "The current handle of the volume.", required = true)
    @XmlElement(required = true)
    private int volumeHandle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MirrorProxyStatus localMirrorStatus = MirrorProxyStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MirrorProxyStatus remoteMirrorStatus = MirrorProxyStatus.__UNDEFINED;

    @ApiModelProperty(value = "This is the current role of the local volume within the mirror.", required = true)
    @XmlElement(required = true)
    private MirrorProxyRole localRole = MirrorProxyRole.__UNDEFINED;

    @ApiModelProperty(value = "This is the current role of the remote volume within the mirror.", required = true)
    @XmlElement(required = true)
    private MirrorProxyRole remoteRole = MirrorProxyRole.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MirrorSyncPriority localPriority = MirrorSyncPriority.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MirrorSyncPriority peerPriority = MirrorSyncPriority.__UNDEFINED;

    @ApiModelProperty(value = "This is the amount of host usable capacity required by this volume in bytes.", required = true)
    @XmlElement(required = true)
    private long usableCapacity;

    @ApiModelProperty(value = "The controller currently managing this volume.", required = true)
    @XmlElement(required = true)
    private String currentManager;

    @ApiModelProperty(value = "This is the base volume on the local storage array.", required = true)
    @XmlElement(required = true)
    private String baseVolume;

    @ApiModelProperty(value = "This is the remote volume.", required = true)
    @XmlElement(required = true)
    private String remoteVolRef;

    @ApiModelProperty(value = "This is the current action being performed on the volume.", required = true)
    @XmlElement(required = true)
    private VolumeAction action = VolumeAction.__UNDEFINED;

    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    @ApiModelProperty(value = "This is the proxy write mode of the local side of the mirror.", required = true)
    @XmlElement(required = true)
    private MirrorProxyWriteMode localWriteMode = MirrorProxyWriteMode.__UNDEFINED;

    @ApiModelProperty(value = "True if the mirror is to be automatically resynchronized after a series of failures.", required = true)
    @XmlElement(required = true)
    private boolean autoResync;

    @ApiModelProperty(value = "This is the optional reference to the consistency group to which the mirror belongs.", required = true)
    @XmlElement(required = true)
    private String consistencyGroupRef;

    public String getWorldWideName() {
        return worldWideName;
    }

    /**
     * Because each setter returns this, new MirrorProxyVolume().setLocalRole(a).setRemoteRole(b)
     * sets both roles in one expression.
     */
    public MirrorProxyVolume setWorldWideName(String x) {
        this.worldWideName = x;
        return this;
    }

    public String getMirrorProxyRef() {
        return mirrorProxyRef;
    }

    public MirrorProxyVolume setMirrorProxyRef(String x) {
        this.mirrorProxyRef = x;
        return this;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public MirrorProxyVolume setVolumeHandle(int x) {
        this.volumeHandle = x;
        return this;
    }

    public MirrorProxyStatus getLocalMirrorStatus() {
        return localMirrorStatus;
    }

    public MirrorProxyVolume setLocalMirrorStatus(MirrorProxyStatus x) {
        this.localMirrorStatus = x;
        return this;
    }

    public MirrorProxyStatus getRemoteMirrorStatus() {
        return remoteMirrorStatus;
    }

    public MirrorProxyVolume setRemoteMirrorStatus(MirrorProxyStatus x) {
        this.remoteMirrorStatus = x;
        return this;
    }

    public MirrorProxyRole getLocalRole() {
        return localRole;
    }

    public MirrorProxyVolume setLocalRole(MirrorProxyRole x) {
        this.localRole = x;
        return this;
    }

    public MirrorProxyRole getRemoteRole() {
        return remoteRole;
    }

    public MirrorProxyVolume setRemoteRole(MirrorProxyRole x) {
        this.remoteRole = x;
        return this;
    }

    public MirrorSyncPriority getLocalPriority() {
        return localPriority;
    }

    public MirrorProxyVolume setLocalPriority(MirrorSyncPriority x) {
        this.localPriority = x;
        return this;
    }

    public MirrorSyncPriority getPeerPriority() {
        return peerPriority;
    }

    public MirrorProxyVolume setPeerPriority(MirrorSyncPriority x) {
        this.peerPriority = x;
        return this;
    }

    public long getUsableCapacity() {
        return usableCapacity;
    }

    public MirrorProxyVolume setUsableCapacity(long x) {
        this.usableCapacity = x;
        return this;
    }

    public String getCurrentManager() {
        return currentManager;
    }

    public MirrorProxyVolume setCurrentManager(String x) {
        this.currentManager = x;
        return this;
    }

    public String getBaseVolume() {
        return baseVolume;
    }

    public MirrorProxyVolume setBaseVolume(String x) {
        this.baseVolume = x;
        return this;
    }

    public String getRemoteVolRef() {
        return remoteVolRef;
    }

    public MirrorProxyVolume setRemoteVolRef(String x) {
        this.remoteVolRef = x;
        return this;
    }

    public VolumeAction getAction() {
        return action;
    }

    public MirrorProxyVolume setAction(VolumeAction x) {
        this.action = x;
        return this;
    }

    public MirrorProxyWriteMode getLocalWriteMode() {
        return localWriteMode;
    }

    public MirrorProxyVolume setLocalWriteMode(MirrorProxyWriteMode x) {
        this.localWriteMode = x;
        return this;
    }

    public boolean isAutoResync() {
        return autoResync;
    }

    public MirrorProxyVolume setAutoResync(boolean x) {
        this.autoResync = x;
        return this;
    }

    public String getConsistencyGroupRef() {
        return consistencyGroupRef;
    }

    public MirrorProxyVolume setConsistencyGroupRef(String x) {
        this.consistencyGroupRef = x;
        return this;
    }
}
