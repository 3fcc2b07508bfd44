/*
 * Names a consistency-group view to delete, together with the retainRepositoryMembers flag. Each
 * setter returns this.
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
@TypeTableIndex(960)
public class PITConsistencyGroupViewDeletionDescriptor implements Serializable {

    /**
     * A primitive boolean that defaults to false, so a deletion built without calling this setter
     * carries false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean retainRepositoryMembers;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgViewRef;

    public boolean isRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    public PITConsistencyGroupViewDeletionDescriptor setRetainRepositoryMembers(boolean x) {
        this.retainRepositoryMembers = x;
        return this;
    }

    public String getCgViewRef() {
        return cgViewRef;
    }

    public PITConsistencyGroupViewDeletionDescriptor setCgViewRef(String x) {
        this.cgViewRef = x;
        return this;
    }
}
