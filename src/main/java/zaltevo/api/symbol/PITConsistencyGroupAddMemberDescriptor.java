package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Definition of the data structure passed into pitConsistencyGroupAddMember function. @field cgRef Consistency group to add the member to. @field baseVolume Reference to a base volume to be included in the consistency group. @field repositoryCandidate Provides volumes to be used for a consistency group repository.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(945)
public class PITConsistencyGroupAddMemberDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String baseVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ConcatVolumeCreationDescriptor repositoryCandidate;

    public String getCgRef() {
        return cgRef;
    }

    public PITConsistencyGroupAddMemberDescriptor setCgRef(String x) {
        this.cgRef = x;
        return this;
    }

    public String getBaseVolume() {
        return baseVolume;
    }

    public PITConsistencyGroupAddMemberDescriptor setBaseVolume(String x) {
        this.baseVolume = x;
        return this;
    }

    public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
        return repositoryCandidate;
    }

    public PITConsistencyGroupAddMemberDescriptor setRepositoryCandidate(ConcatVolumeCreationDescriptor x) {
        this.repositoryCandidate = x;
        return this;
    }
}
