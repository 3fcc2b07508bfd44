/*
 * Carries one remote volume as a mutable bean that JAXB maps to XML and Swagger describes:
 * identity strings, the owning array's SAIdentifier, remote node and volume names, state,
 * capacity, handle, permissions and security type. Each setter stores its argument unchanged and
 * returns this, so a caller can build an instance in one chained expression. No setter checks its
 * input or relates one field to another. The two enum fields start at __UNDEFINED rather than
 * null, while the other reference fields start null until set.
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
@TypeTableIndex(1066)
public class RemoteVolume implements Serializable {

    @ApiModelProperty(value = "World Wide Name of this volume", required = true)
    @XmlElement(required = true)
    private String worldWideName;

    @ApiModelProperty(value = "Reference used to access this volume", required = true)
    @XmlElement(required = true)
    private String remoteVolRef;

    @ApiModelProperty(value = "Controller managing this volume", required = true)
    @XmlElement(required = true)
    private String manager;

    @ApiModelProperty(value = "Array Id this volume belongs to", required = true)
    @XmlElement(required = true)
    private SAIdentifier remoteArrayId;

    @ApiModelProperty(value = "World Wide Name of the remote node", required = true)
    @XmlElement(required = true)
    private String remoteNodeWWN;

    @ApiModelProperty(value = "World Wide Name of the remote volume", required = true)
    @XmlElement(required = true)
    private String remoteVolWWN;

    @ApiModelProperty(value = "Volume label", required = true)
    @XmlElement(required = true)
    private String remoteVolUserLabel;

    /**
     * Starts at __UNDEFINED so a volume whose state was never set does not read as optimal, whose
     * value is 0; setRemoteVolState(null) can still make it null, since the setter does not check.
     */
    @ApiModelProperty(value = "state of this volume", required = true)
    @XmlElement(required = true)
    private RemoteVolumeState remoteVolState = RemoteVolumeState.__UNDEFINED;

    /**
     * A long, so capacities above the int limit of 2147483647 fit; as a primitive it reads 0 until
     * set, and JAXB writes that 0 rather than leaving the element out.
     */
    @ApiModelProperty(value = "capacity of this volume", required = true)
    @XmlElement(required = true)
    private long remoteVolCapacity;

    /**
     * An int primitive, so a handle that was never set reads 0, the same as a handle of 0 that was
     * set.
     */
    @ApiModelProperty(value = "Volume Handle for this volume", required = true)
    @XmlElement(required = true)
    private int volumeHandle;

    @ApiModelProperty(value = "Perms of this volume", required = true)
    @XmlElement(required = true)
    private VolumePerms perms;

    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    /**
     * remoteNodeName holds a ScsiNodeName object while remoteNodeWWN holds a plain string, and
     * nothing here keeps the two in step.
     */
    @ApiModelProperty(value = "Remote Node Name", required = true)
    @XmlElement(required = true)
    private ScsiNodeName remoteNodeName;

    /**
     * Defaults to __UNDEFINED for the same reason as remoteVolState, so a fresh instance returns a
     * non-null security type.
     */
    @ApiModelProperty(value = "Security type of remote volume", required = true)
    @XmlElement(required = true)
    private SecurityType remoteVolSecurityType = SecurityType.__UNDEFINED;

    public String getWorldWideName() {
        return worldWideName;
    }

    /**
     * Each setter in this class stores the argument and returns this, which lets calls chain, e.g.
     * new RemoteVolume().setManager(m).setVolumeHandle(3) returns the same object with both fields
     * set.
     */
    public RemoteVolume setWorldWideName(String x) {
        this.worldWideName = x;
        return this;
    }

    public String getRemoteVolRef() {
        return remoteVolRef;
    }

    public RemoteVolume setRemoteVolRef(String x) {
        this.remoteVolRef = x;
        return this;
    }

    public String getManager() {
        return manager;
    }

    public RemoteVolume setManager(String x) {
        this.manager = x;
        return this;
    }

    public SAIdentifier getRemoteArrayId() {
        return remoteArrayId;
    }

    /**
     * Keeps the passed SAIdentifier reference itself, not a copy, so this volume and the caller
     * share one object.
     */
    public RemoteVolume setRemoteArrayId(SAIdentifier x) {
        this.remoteArrayId = x;
        return this;
    }

    public String getRemoteNodeWWN() {
        return remoteNodeWWN;
    }

    public RemoteVolume setRemoteNodeWWN(String x) {
        this.remoteNodeWWN = x;
        return this;
    }

    public String getRemoteVolWWN() {
        return remoteVolWWN;
    }

    public RemoteVolume setRemoteVolWWN(String x) {
        this.remoteVolWWN = x;
        return this;
    }

    public String getRemoteVolUserLabel() {
        return remoteVolUserLabel;
    }

    public RemoteVolume setRemoteVolUserLabel(String x) {
        this.remoteVolUserLabel = x;
        return this;
    }

    public RemoteVolumeState getRemoteVolState() {
        return remoteVolState;
    }

    public RemoteVolume setRemoteVolState(RemoteVolumeState x) {
        this.remoteVolState = x;
        return this;
    }

    public long getRemoteVolCapacity() {
        return remoteVolCapacity;
    }

    public RemoteVolume setRemoteVolCapacity(long x) {
        this.remoteVolCapacity = x;
        return this;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public RemoteVolume setVolumeHandle(int x) {
        this.volumeHandle = x;
        return this;
    }

    public VolumePerms getPerms() {
        return perms;
    }

    public RemoteVolume setPerms(VolumePerms x) {
        this.perms = x;
        return this;
    }

    public ScsiNodeName getRemoteNodeName() {
        return remoteNodeName;
    }

    public RemoteVolume setRemoteNodeName(ScsiNodeName x) {
        this.remoteNodeName = x;
        return this;
    }

    public SecurityType getRemoteVolSecurityType() {
        return remoteVolSecurityType;
    }

    public RemoteVolume setRemoteVolSecurityType(SecurityType x) {
        this.remoteVolSecurityType = x;
        return this;
    }
}
