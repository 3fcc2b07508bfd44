/*
 * Carries new parameters for an existing snapshot named by snapRef: warning threshold, extent
 * start and size, full-repository policy and rollback priority. Compared with
 * SnapshotCreationDescriptor it drops labels, capacity and candidate and adds rollbackPriority;
 * setters chain by returning this.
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
@TypeTableIndex(1167)
public class SnapshotParamsUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String snapRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int warnThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long extentStart;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long extentSize;

    /**
     * Defaults to RepositoryFullPolicy.__UNDEFINED. Every field is always present in the object,
     * with primitives at 0 when unset, so it has no way to express leaving a single value
     * unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepositoryFullPolicy repFullPolicy = RepositoryFullPolicy.__UNDEFINED;

    /**
     * An int stored without range check; SnapshotVolume carries a field of the same name.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int rollbackPriority;

    public String getSnapRef() {
        return snapRef;
    }

    public SnapshotParamsUpdateDescriptor setSnapRef(String x) {
        this.snapRef = x;
        return this;
    }

    public int getWarnThreshold() {
        return warnThreshold;
    }

    public SnapshotParamsUpdateDescriptor setWarnThreshold(int x) {
        this.warnThreshold = x;
        return this;
    }

    public long getExtentStart() {
        return extentStart;
    }

    public SnapshotParamsUpdateDescriptor setExtentStart(long x) {
        this.extentStart = x;
        return this;
    }

    public long getExtentSize() {
        return extentSize;
    }

    public SnapshotParamsUpdateDescriptor setExtentSize(long x) {
        this.extentSize = x;
        return this;
    }

    public RepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public SnapshotParamsUpdateDescriptor setRepFullPolicy(RepositoryFullPolicy x) {
        this.repFullPolicy = x;
        return this;
    }

    public int getRollbackPriority() {
        return rollbackPriority;
    }

    public SnapshotParamsUpdateDescriptor setRollbackPriority(int x) {
        this.rollbackPriority = x;
        return this;
    }
}
