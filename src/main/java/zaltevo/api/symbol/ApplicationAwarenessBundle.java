/*
 * Groups four arrays into one serializable payload annotated for XML binding and Swagger:
 * key-value tags, their mappings, workloads and workload-to-volume mappings. Setters store the
 * given array reference directly and return this for chaining, so afterwards the bundle and the
 * caller share the same array.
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
@TypeTableIndex(25)
public class ApplicationAwarenessBundle implements Serializable {

    /**
     * None of the four array fields is initialized, so each stays null until its setter runs, even
     * though the annotations mark all four as required.
     */
    @ApiModelProperty(value = "A list of Key-Value tags", required = true)
    @XmlElement(required = true)
    private KeyValueTag[] keyValueTag;

    @ApiModelProperty(value = "A list of Key-Value tag mappings", required = true)
    @XmlElement(required = true)
    private KeyValueTagMapping[] keyValueTagMapping;

    @ApiModelProperty(value = "A list of workloads", required = true)
    @XmlElement(required = true)
    private Workload[] workload;

    @ApiModelProperty(value = "A list of workload volume mappings", required = true)
    @XmlElement(required = true)
    private WorkloadVolumeMapping[] workloadVolumeMapping;

    public KeyValueTag[] getKeyValueTag() {
        return keyValueTag;
    }

    /**
     * Stores the caller's array itself, so later changes to its elements change what this bundle
     * returns and serializes.
     */
    public ApplicationAwarenessBundle setKeyValueTag(KeyValueTag[] x) {
        this.keyValueTag = x;
        return this;
    }

    public KeyValueTagMapping[] getKeyValueTagMapping() {
        return keyValueTagMapping;
    }

    public ApplicationAwarenessBundle setKeyValueTagMapping(KeyValueTagMapping[] x) {
        this.keyValueTagMapping = x;
        return this;
    }

    public Workload[] getWorkload() {
        return workload;
    }

    public ApplicationAwarenessBundle setWorkload(Workload[] x) {
        this.workload = x;
        return this;
    }

    public WorkloadVolumeMapping[] getWorkloadVolumeMapping() {
        return workloadVolumeMapping;
    }

    public ApplicationAwarenessBundle setWorkloadVolumeMapping(WorkloadVolumeMapping[] x) {
        this.workloadVolumeMapping = x;
        return this;
    }
}
