/*
 * Wraps an array of PITGroupRepositoryUtilization entries in one JAXB root element and Swagger
 * model, so the whole array travels as a single document; the setter returns this so calls chain.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * PIT group repository utilization list.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(991)
public class PITGroupRepositoryUtilizationList implements Serializable {

    @ApiModelProperty(value = "Group PIT repository utilization.", required = true)
    @XmlElement(required = true)
    private PITGroupRepositoryUtilization[] repositoryUtilization;

    public PITGroupRepositoryUtilization[] getRepositoryUtilization() {
        return repositoryUtilization;
    }

    /**
     * Stores the caller's array reference as given, so later changes to that array show through
     * getRepositoryUtilization.
     */
    public PITGroupRepositoryUtilizationList setRepositoryUtilization(PITGroupRepositoryUtilization[] x) {
        this.repositoryUtilization = x;
        return this;
    }
}
