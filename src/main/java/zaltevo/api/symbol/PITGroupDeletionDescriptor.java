/*
 * Names a PIT group to delete by its ref, together with the retainRepositoryMembers flag. Each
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
@TypeTableIndex(974)
public class PITGroupDeletionDescriptor implements Serializable {

    @ApiModelProperty(value = "'pitGroupRef' component", required = true)
    @XmlElement(required = true)
    private String pitGroupRef;

    /**
     * A primitive boolean that defaults to false, so a deletion built without this setter carries
     * false.
     */
    @ApiModelProperty(value = "'retainRepositoryMembers' component", required = true)
    @XmlElement(required = true)
    private boolean retainRepositoryMembers;

    public String getPitGroupRef() {
        return pitGroupRef;
    }

    public PITGroupDeletionDescriptor setPitGroupRef(String x) {
        this.pitGroupRef = x;
        return this;
    }

    public boolean isRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    public PITGroupDeletionDescriptor setRetainRepositoryMembers(boolean x) {
        this.retainRepositoryMembers = x;
        return this;
    }
}
