/*
 * Selects a view's access mode and, in the read-write case, the volume description its repository
 * is built from. The two fields form a small tagged union, with accessMode as the tag.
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
@TypeTableIndex(1025)
public class PITViewRepositoryCreationDescriptor implements Serializable {

    /**
     * Starts at __UNDEFINED, so neither readWrite nor readOnly applies until a mode is set.
     */
    @ApiModelProperty(value = "Properties", required = true)
    @XmlElement(required = true)
    private PITViewAccessMode accessMode = PITViewAccessMode.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the accessMode value is equal to VIEW_READ_WRITE.", required = false)
    @XmlElement(required = false)
    private ConcatVolumeCreationDescriptor repositoryCandidate;

    public PITViewAccessMode getAccessMode() {
        return accessMode;
    }

    public PITViewRepositoryCreationDescriptor setAccessMode(PITViewAccessMode x) {
        this.accessMode = x;
        return this;
    }

    public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
        return repositoryCandidate;
    }

    /**
     * Stored whatever accessMode holds; nothing here ties the candidate to readWrite.
     */
    public PITViewRepositoryCreationDescriptor setRepositoryCandidate(ConcatVolumeCreationDescriptor x) {
        this.repositoryCandidate = x;
        return this;
    }
}
