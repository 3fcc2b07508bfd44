/*
 * Bundles the inputs for creating a point-in-time view: a base PIT reference, a label, a nested
 * repository descriptor and a warning threshold. The nested PITViewRepositoryCreationDescriptor
 * picks the access mode and, only for read-write, the repository candidate, so the repository
 * choice sits one level down rather than in this class.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A set of attributes that must be specified to create a point-in-time view.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1015)
public class PITViewCreationDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String basePIT;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String viewLabel;

    /**
     * Starts null; a request built without setRepositoryDescriptor carries no access mode at all.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITViewRepositoryCreationDescriptor repositoryDescriptor;

    /**
     * The same int type as PITView.fullWarnThreshold; setting it applies no bounds.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int fullWarnThreshold;

    public String getBasePIT() {
        return basePIT;
    }

    public PITViewCreationDescriptor setBasePIT(String x) {
        this.basePIT = x;
        return this;
    }

    public String getViewLabel() {
        return viewLabel;
    }

    public PITViewCreationDescriptor setViewLabel(String x) {
        this.viewLabel = x;
        return this;
    }

    public PITViewRepositoryCreationDescriptor getRepositoryDescriptor() {
        return repositoryDescriptor;
    }

    public PITViewCreationDescriptor setRepositoryDescriptor(PITViewRepositoryCreationDescriptor x) {
        this.repositoryDescriptor = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITViewCreationDescriptor setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }
}
