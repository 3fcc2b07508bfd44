/*
 * Holds nine arrays of storage objects as one serializable bundle for XML binding and the API
 * model: port groups, ports, clusters, hosts, host ports, mappings, initiators, targets and remote
 * targets. It has no logic. Each getter returns its field, and each setter stores its argument and
 * returns this, so calls can be chained, for example new
 * StoragePoolBundle().setHost(hosts).setTarget(targets). Every array is null until its setter
 * runs. The required flags feed the schema and the API description, but no code in this class
 * checks them.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Information about the storage pool.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1183)
public class StoragePoolBundle implements Serializable {

    /**
     * The XML element name comes from this annotated field, so renaming the field changes the
     * element name on the wire even if the accessor names stay the same.
     */
    @ApiModelProperty(value = "A pool for enclosing the context and information related to MagnifiedStorageGroupRef referenced objects .", required = true)
    @XmlElement(required = true)
    private SAPortGroup[] saPortGroup;

    @ApiModelProperty(value = "A pool for enclosing the context and information related to SAPortRef referenced objects.", required = true)
    @XmlElement(required = true)
    private SAPort[] saPort;

    @ApiModelProperty(value = "A pool for enclosing the context and information related to ClusterRef referenced objects .", required = true)
    @XmlElement(required = true)
    private Cluster[] cluster;

    @ApiModelProperty(value = "A pool for enclosing the context and information related to HostRef referenced objects .", required = true)
    @XmlElement(required = true)
    private Host[] host;

    @ApiModelProperty(value = "A pool for enclosing the context and information related to HostPortRef referenced objects .", required = true)
    @XmlElement(required = true)
    private HostPort[] hostPort;

    @ApiModelProperty(value = "A pool for enclosing the context and information related to LunMappingRef referenced objects .", required = true)
    @XmlElement(required = true)
    private LUNMapping[] lunMapping;

    @ApiModelProperty(value = "A pool for enclosing the context and information related to InitiatorRef referenced objects .", required = true)
    @XmlElement(required = true)
    private Initiator[] initiator;

    /**
     * The elements are full Target objects, so serializing a bundle nests each target's alias,
     * authentication bundle and portal array inside it.
     */
    @ApiModelProperty(value = "A pool for enclosing the context and information related to TargetRef referenced objects .", required = true)
    @XmlElement(required = true)
    private Target[] target;

    @ApiModelProperty(value = "A pool for enclosing the context and information related to RemoteTargetRef referenced objects .", required = true)
    @XmlElement(required = true)
    private RemoteTarget[] remoteTarget;

    /**
     * Returns the stored array itself, or null if it was never set, so callers must handle null
     * before iterating.
     */
    public SAPortGroup[] getSaPortGroup() {
        return saPortGroup;
    }

    /**
     * The array is kept by reference, not copied, so later changes the caller makes to it show
     * through this getter and in any later serialization.
     */
    public StoragePoolBundle setSaPortGroup(SAPortGroup[] x) {
        this.saPortGroup = x;
        return this;
    }

    public SAPort[] getSaPort() {
        return saPort;
    }

    public StoragePoolBundle setSaPort(SAPort[] x) {
        this.saPort = x;
        return this;
    }

    public Cluster[] getCluster() {
        return cluster;
    }

    public StoragePoolBundle setCluster(Cluster[] x) {
        this.cluster = x;
        return this;
    }

    public Host[] getHost() {
        return host;
    }

    public StoragePoolBundle setHost(Host[] x) {
        this.host = x;
        return this;
    }

    public HostPort[] getHostPort() {
        return hostPort;
    }

    public StoragePoolBundle setHostPort(HostPort[] x) {
        this.hostPort = x;
        return this;
    }

    public LUNMapping[] getLunMapping() {
        return lunMapping;
    }

    public StoragePoolBundle setLunMapping(LUNMapping[] x) {
        this.lunMapping = x;
        return this;
    }

    public Initiator[] getInitiator() {
        return initiator;
    }

    public StoragePoolBundle setInitiator(Initiator[] x) {
        this.initiator = x;
        return this;
    }

    public Target[] getTarget() {
        return target;
    }

    public StoragePoolBundle setTarget(Target[] x) {
        this.target = x;
        return this;
    }

    public RemoteTarget[] getRemoteTarget() {
        return remoteTarget;
    }

    /**
     * Like every setter here, it accepts null, which returns the pool to its unset state.
     */
    public StoragePoolBundle setRemoteTarget(RemoteTarget[] x) {
        this.remoteTarget = x;
        return this;
    }
}
