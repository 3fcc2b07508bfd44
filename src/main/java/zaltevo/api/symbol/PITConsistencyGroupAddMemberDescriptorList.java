/*
 * Wraps an array of add-member descriptors in one JAXB root element and Swagger model, so a list
 * of base-volume and repository entries travels as a single request object.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * @field addMember One or more elements that designate the base volumes and repositories to be added.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(946)
public class PITConsistencyGroupAddMemberDescriptorList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITConsistencyGroupAddMemberDescriptor[] addMember;

    /**
     * Returns the stored array itself; the setter neither copies it nor checks for the one or more
     * elements the class comment asks for, so a null or empty array passes through unchanged.
     */
    public PITConsistencyGroupAddMemberDescriptor[] getAddMember() {
        return addMember;
    }

    public PITConsistencyGroupAddMemberDescriptorList setAddMember(PITConsistencyGroupAddMemberDescriptor[] x) {
        this.addMember = x;
        return this;
    }
}
