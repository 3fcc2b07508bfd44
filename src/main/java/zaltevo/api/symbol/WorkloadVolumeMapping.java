/*
 * Describes an established link between a workload and a volume. The mappingRef names the link
 * itself, while workloadRef and volumeRef name its two ends. The three fields are independent, and
 * each setter returns this for chaining.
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
@TypeTableIndex(860)
public class WorkloadVolumeMapping implements Serializable {

    @ApiModelProperty(value = "This field is the unique identifier for the mapping " +
            "between the workload and the volume.",
            required = true)
    @XmlElement(required = true)
    private String mappingRef;

    public String getMappingRef() {
        return mappingRef;
    }

    /**
     * The mappingRef read here is the handle that WorkloadVolumeDeleteMappingDescriptor takes to
     * remove this link.
     */
    public WorkloadVolumeMapping setMappingRef(String x) {
        this.mappingRef = x;
        return this;
    }

    @ApiModelProperty(value = "This field is the unique identifier for the Workload.",
            required = true)
    @XmlElement(required = true)
    private String workloadRef;

    public String getWorkloadRef() {
        return workloadRef;
    }

    /**
     * No check ties workloadRef or volumeRef to mappingRef, so a caller can set any combination,
     * including nulls.
     */
    public WorkloadVolumeMapping setWorkloadRef(String x) {
        this.workloadRef = x;
        return this;
    }

    @ApiModelProperty(value = "This field is the unique identifier for the volume.",
            required = true)
    @XmlElement(required = true)
    private String volumeRef;

    public String getVolumeRef() {
        return volumeRef;
    }

    public WorkloadVolumeMapping setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }
}
