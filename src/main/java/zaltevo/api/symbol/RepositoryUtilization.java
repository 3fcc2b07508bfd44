/*
 * Pairs a repository usage number with the snapRef string it is reported for;
 * RepositoryUtilizationList holds these in an array.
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
@TypeTableIndex(1078)
public class RepositoryUtilization implements Serializable {

    /**
     * A long primitive, so usage reads 0 until set and a real zero cannot be told apart from an
     * unset value; no unit is stored here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long repositoryUsage;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String snapRef;

    public long getRepositoryUsage() {
        return repositoryUsage;
    }

    public RepositoryUtilization setRepositoryUsage(long x) {
        this.repositoryUsage = x;
        return this;
    }

    public String getSnapRef() {
        return snapRef;
    }

    public RepositoryUtilization setSnapRef(String x) {
        this.snapRef = x;
        return this;
    }
}
