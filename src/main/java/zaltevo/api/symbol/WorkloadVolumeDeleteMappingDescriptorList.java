/*
 * Collects delete-mapping descriptors into one root element so several mappings can be removed
 * through a single payload.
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
@TypeTableIndex(854)
public class WorkloadVolumeDeleteMappingDescriptorList implements Serializable {

    @ApiModelProperty(value = "The list of mappings between workloads and volumes " +
            "to be deleted.",
            required = true)
    @XmlElement(required = true)
    private WorkloadVolumeDeleteMappingDescriptor[] deleteDescriptor;

    public WorkloadVolumeDeleteMappingDescriptor[] getDeleteDescriptor() {
        return deleteDescriptor;
    }

    /**
     * Keeps the given array without copying, so edits to it after this call are visible to
     * getDeleteDescriptor. Duplicates and null entries pass through unchecked.
     */
    public WorkloadVolumeDeleteMappingDescriptorList setDeleteDescriptor(WorkloadVolumeDeleteMappingDescriptor[] x) {
        this.deleteDescriptor = x;
        return this;
    }
}
