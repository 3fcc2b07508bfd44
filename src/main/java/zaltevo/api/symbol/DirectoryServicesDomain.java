/*
 * Wraps the name of a directory services domain as a single string, so it can be passed and
 * serialized as its own object, for example inside DirectoryServicesStatusDesc. The setter returns
 * this for chaining.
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
@TypeTableIndex(480)
public class DirectoryServicesDomain implements Serializable {
    
    /**
     * Directory Services Domain.
     */
    @ApiModelProperty(value = "Directory Services Domain.", required = true)
    @XmlElement(required = true)
    private String domain;
    
    public String getDomain() {
        return domain;
    }
    
    public DirectoryServicesDomain setDomain(String x) {
        this.domain = x;
        return this;
    }


}
