/*
 * Bundles create-mapping descriptors into one root element so several workload-to-volume links
 * travel in a single request.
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
@TypeTableIndex(891)
public class WorkloadVolumeCreateMappingDescriptorList implements Serializable {

    @ApiModelProperty(value = "The list of workloads and volumes to be associated " +
            "to each other.",
            required = true)
    @XmlElement(required = true)
    private WorkloadVolumeCreateMappingDescriptor[] createDescriptor;

    public WorkloadVolumeCreateMappingDescriptor[] getCreateDescriptor() {
        return createDescriptor;
    }

    /**
     * Stores the array reference directly. An empty array means no mappings, and entries are not
     * checked for null or for repeated workload and volume pairs.
     */
    public WorkloadVolumeCreateMappingDescriptorList setCreateDescriptor(WorkloadVolumeCreateMappingDescriptor[] x) {
        this.createDescriptor = x;
        return this;
    }
}
