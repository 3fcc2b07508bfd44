/*
 * Wraps an array of WorkloadCreationDescriptor objects so a batch can be sent or received as one
 * XML or JSON root element.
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
@TypeTableIndex(746)
public class WorkloadCreationDescriptorList implements Serializable {

    @ApiModelProperty(value = "Contains the AppAwareWorkload descriptor objects.",
            required = true)
    @XmlElement(required = true)
    private WorkloadCreationDescriptor[] descriptor;

    public WorkloadCreationDescriptor[] getDescriptor() {
        return descriptor;
    }

    /**
     * Keeps the caller's array reference without copying, so later writes to that array show
     * through getDescriptor. Null is stored as is.
     */
    public WorkloadCreationDescriptorList setDescriptor(WorkloadCreationDescriptor[] x) {
        this.descriptor = x;
        return this;
    }
}
