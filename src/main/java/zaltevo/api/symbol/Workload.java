/*
 * Holds a workload's handle and its description as a JAXB and Swagger data model. Each setter
 * returns the same instance, so calls can be chained, as in new
 * Workload().setWorkloadRef(r).setDescription(d).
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
@TypeTableIndex(766)
public class Workload implements Serializable {

    @ApiModelProperty(value = "The unique handle for the " +
            "object contained within this structure (a 1st class object).",
            required = true)
    @XmlElement(required = true)
    private String workloadRef;

    public String getWorkloadRef() {
        return workloadRef;
    }

    /**
     * Stores the value as given, null included. The required flag on the field only describes the
     * XML and API schema and is not checked here.
     */
    public Workload setWorkloadRef(String x) {
        this.workloadRef = x;
        return this;
    }

    @ApiModelProperty(value = "The workload description describes the workload " +
            "(not the workload type).",
            required = true)
    @XmlElement(required = true)
    private String description;

    public String getDescription() {
        return description;
    }

    public Workload setDescription(String x) {
        this.description = x;
        return this;
    }
}
