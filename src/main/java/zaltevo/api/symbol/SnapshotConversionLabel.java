/*
 * Maps one snapshot repository reference to two replacement labels, one for the repository and one
 * for a PIT group; SnapshotConversionDescriptor holds an array of these.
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
@TypeTableIndex(1163)
public class SnapshotConversionLabel implements Serializable {

    /**
     * The key that ties this entry to a repository; all three fields are independent strings with
     * no length or null check, each null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String snapRepositoryRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String newRepositoryLabel;

    /**
     * The accessors keep the upper-case PIT in their names, as in getNewPITGroupLabel, so code
     * that looks members up by name must use that spelling.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String newPITGroupLabel;

    public String getSnapRepositoryRef() {
        return snapRepositoryRef;
    }

    public SnapshotConversionLabel setSnapRepositoryRef(String x) {
        this.snapRepositoryRef = x;
        return this;
    }

    public String getNewRepositoryLabel() {
        return newRepositoryLabel;
    }

    public SnapshotConversionLabel setNewRepositoryLabel(String x) {
        this.newRepositoryLabel = x;
        return this;
    }

    public String getNewPITGroupLabel() {
        return newPITGroupLabel;
    }

    public SnapshotConversionLabel setNewPITGroupLabel(String x) {
        this.newPITGroupLabel = x;
        return this;
    }
}
