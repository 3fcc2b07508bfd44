/*
 * Pairs one service's name with its id. Both are held as strings that start null and are set
 * through setters that return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Contains information about one IB service.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(709)
public class IbServiceEntry implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String serviceName;

    /**
     * The id is a String, not a number, so a caller that needs a numeric form must parse it. No
     * format is checked when it is set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String serviceId;

    public String getServiceName() {
        return serviceName;
    }

    public IbServiceEntry setServiceName(String x) {
        this.serviceName = x;
        return this;
    }

    public String getServiceId() {
        return serviceId;
    }

    public IbServiceEntry setServiceId(String x) {
        this.serviceId = x;
        return this;
    }
}
