/*
 * Identifies one existing workload-to-volume mapping for removal by its mappingRef alone, the same
 * handle that WorkloadVolumeMapping exposes.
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
@TypeTableIndex(682)
public class WorkloadVolumeDeleteMappingDescriptor implements Serializable {

    @ApiModelProperty(value = "The unique identifier for the mapping to be " +
            "deleted.",
            required = true)
    @XmlElement(required = true)
    private String mappingRef;

    public String getMappingRef() {
        return mappingRef;
    }

    /**
     * Stores the handle unchanged, null included, and returns this so calls can be chained. It
     * does not check that such a mapping exists.
     */
    public WorkloadVolumeDeleteMappingDescriptor setMappingRef(String x) {
        this.mappingRef = x;
        return this;
    }
}
