/*
 * Names one member to take out of a consistency group, using the group's ref and the member's ref,
 * together with the retainRepositoryMembers flag. Each setter stores its value and returns this
 * for chaining.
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
@TypeTableIndex(955)
public class PITConsistencyGroupRemoveMemberDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String memberRef;

    /**
     * A primitive boolean, so if it is never set it reads as false, and JAXB writes it as false
     * rather than leaving it out.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean retainRepositoryMembers;

    public String getCgRef() {
        return cgRef;
    }

    public PITConsistencyGroupRemoveMemberDescriptor setCgRef(String x) {
        this.cgRef = x;
        return this;
    }

    public String getMemberRef() {
        return memberRef;
    }

    public PITConsistencyGroupRemoveMemberDescriptor setMemberRef(String x) {
        this.memberRef = x;
        return this;
    }

    public boolean isRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    public PITConsistencyGroupRemoveMemberDescriptor setRetainRepositoryMembers(boolean x) {
        this.retainRepositoryMembers = x;
        return this;
    }
}
