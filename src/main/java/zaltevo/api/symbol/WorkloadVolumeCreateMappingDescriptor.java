/*
 * Names one workload and one volume to be linked when a mapping is created. It shares the
 * workloadRef and volumeRef fields with WorkloadVolumeMapping, which adds a mappingRef.
 * WorkloadVolumeCreateMappingDescriptorList carries many of these descriptors.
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
@TypeTableIndex(822)
public class WorkloadVolumeCreateMappingDescriptor implements Serializable {

    @ApiModelProperty(value = "The unique identifier for the workload to be " +
            "mapped to the volume.",
            required = true)
    @XmlElement(required = true)
    private String workloadRef;

    public String getWorkloadRef() {
        return workloadRef;
    }

    /**
     * Both setters return this, so a descriptor can be built in one expression. Neither checks
     * that the handle names an existing workload or volume.
     */
    public WorkloadVolumeCreateMappingDescriptor setWorkloadRef(String x) {
        this.workloadRef = x;
        return this;
    }

    @ApiModelProperty(value = "The unique identifier for the volume that is to be " +
            "mapped to the workload.",
            required = true)
    @XmlElement(required = true)
    private String volumeRef;

    public String getVolumeRef() {
        return volumeRef;
    }

    public WorkloadVolumeCreateMappingDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }
}
