/*
 * Carries the single description string used to request a new workload, with a chaining setter for
 * JAXB and Swagger binding.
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
@TypeTableIndex(730)
public class WorkloadCreationDescriptor implements Serializable {

    @ApiModelProperty(value = "Application awareness workloads.",
            required = true)
    @XmlElement(required = true)
    private String description;

    public String getDescription() {
        return description;
    }

    /**
     * Accepts null or empty text unchanged and returns this instance so further setters can
     * follow.
     */
    public WorkloadCreationDescriptor setDescription(String x) {
        this.description = x;
        return this;
    }
}
