package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Specifies the necessary attributes for a never-previously-used volume to be used as a repository for an existing read-only point-in-time view. The repository and its membership will become available to the user, with the caveat that if it is an internal repository, and if, say, the view is later converted back to read-only, the repository will be destroyed, and the user notified of such.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1022)
public class PITViewRWConversionDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String viewRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ConcatVolumeCreationDescriptor repositoryCandidate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int fullWarnThreshold;

    public String getViewRef() {
        return viewRef;
    }

    public PITViewRWConversionDescriptor setViewRef(String x) {
        this.viewRef = x;
        return this;
    }

    public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
        return repositoryCandidate;
    }

    public PITViewRWConversionDescriptor setRepositoryCandidate(ConcatVolumeCreationDescriptor x) {
        this.repositoryCandidate = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITViewRWConversionDescriptor setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }
}
