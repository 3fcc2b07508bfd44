/*
 * Pairs a directory services domain with the status it has moved to, as a serializable record
 * built through chained setters. The domain is null until set, while status defaults to
 * DirectoryServicesStatus.__UNDEFINED. A record whose status was never set therefore reports that
 * constant rather than null.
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
@TypeTableIndex(747)
public class DirectoryServicesStatusDesc implements Serializable {
    
    /**
     * Affected Directory Services Domain
     */
    @ApiModelProperty(value = "Affected Directory Services Domain", required = true)
    @XmlElement(required = true)
    private DirectoryServicesDomain domain;
    
    public DirectoryServicesDomain getDomain() {
        return domain;
    }
    
    public DirectoryServicesStatusDesc setDomain(DirectoryServicesDomain x) {
        this.domain = x;
        return this;
    }

    /**
     * The domains new status
     */
    @ApiModelProperty(value = "The domains new status", required = true)
    @XmlElement(required = true)
    private DirectoryServicesStatus status = DirectoryServicesStatus.__UNDEFINED;
    
    public DirectoryServicesStatus getStatus() {
        return status;
    }
    
    /**
     * Accepts any constant, including __UNDEFINED, and stores null as given.
     */
    public DirectoryServicesStatusDesc setStatus(DirectoryServicesStatus x) {
        this.status = x;
        return this;
    }


}
