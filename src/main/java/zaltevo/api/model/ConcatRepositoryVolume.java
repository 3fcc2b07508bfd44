package zaltevo.api.model;

import zaltevo.api.symbol.ConcatVolume;

import io.swagger.annotations.ApiModel;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
public class ConcatRepositoryVolume extends ConcatVolume {
    
    private List<String> memberRefs;
    
    private ObjectType baseObjectType;
    
    private String baseObjectId;

    /**
     * @return The volume IDs of the member volumes that make up the concat repository volume.
     */
    public List<String> getMemberRefs() {
        return memberRefs;
    }

    public void setMemberRefs(List<String> memberRefs) {
        this.memberRefs = memberRefs;
    }

    /**
     * @return The type of the object with which this concat repository volume is associated.
     */
    public ObjectType getBaseObjectType() {
        return baseObjectType;
    }

    public void setBaseObjectType(ObjectType baseObjectType) {
        this.baseObjectType = baseObjectType;
    }

    /**
     * @return The ID of the object with which this concat repository volume is associated.
     */
    public String getBaseObjectId() {
        return baseObjectId;
    }

    public void setBaseObjectId(String baseObjectId) {
        this.baseObjectId = baseObjectId;
    }
    

}
