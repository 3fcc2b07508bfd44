/*
 * Wraps an array of per-view utilization records so a whole set can be bound to XML or described
 * in Swagger as one root element.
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
@TypeTableIndex(1028)
public class PITViewRepositoryUtilizationList implements Serializable {

    @ApiModelProperty(value = "Properties", required = true)
    @XmlElement(required = true)
    private PITViewRepositoryUtilization[] repositoryUtilization;

    public PITViewRepositoryUtilization[] getRepositoryUtilization() {
        return repositoryUtilization;
    }

    /**
     * Stores the caller's array reference as is, with no copy, so later changes to that array show
     * through the getter; null is accepted.
     */
    public PITViewRepositoryUtilizationList setRepositoryUtilization(PITViewRepositoryUtilization[] x) {
        this.repositoryUtilization = x;
        return this;
    }
}
