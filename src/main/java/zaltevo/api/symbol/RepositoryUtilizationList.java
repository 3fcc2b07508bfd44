/*
 * Bundles a ReturnCode with an array of RepositoryUtilization entries in one bean with chaining
 * setters; the code starts at __UNDEFINED, the array starts null.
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
@TypeTableIndex(1079)
public class RepositoryUtilizationList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode retCode = ReturnCode.__UNDEFINED;

    /**
     * Starts null, not empty, so callers looping over getUtilization() must handle null; the
     * setter keeps the array it is given, so later writes to that array show through the getter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepositoryUtilization[] utilization;

    public ReturnCode getRetCode() {
        return retCode;
    }

    public RepositoryUtilizationList setRetCode(ReturnCode x) {
        this.retCode = x;
        return this;
    }

    public RepositoryUtilization[] getUtilization() {
        return utilization;
    }

    public RepositoryUtilizationList setUtilization(RepositoryUtilization[] x) {
        this.utilization = x;
        return this;
    }
}
