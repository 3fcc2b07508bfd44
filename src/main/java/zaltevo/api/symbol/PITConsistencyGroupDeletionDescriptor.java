package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Definition of the data structure passed into pitConsistencyGroupDelete function. @field cgRef Reference to the consistency group you want to delete. @field retainRepositoryMembers Set to "true" if you want to retain the consistency group repositories in volume list after deleting the consistency group, and set to "false" if you want to delete the consistency group repositories in volume list along with the consistency group.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(949)
public class PITConsistencyGroupDeletionDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean retainRepositoryMembers;

    public String getCgRef() {
        return cgRef;
    }

    public PITConsistencyGroupDeletionDescriptor setCgRef(String x) {
        this.cgRef = x;
        return this;
    }

    public boolean isRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    public PITConsistencyGroupDeletionDescriptor setRetainRepositoryMembers(boolean x) {
        this.retainRepositoryMembers = x;
        return this;
    }
}
