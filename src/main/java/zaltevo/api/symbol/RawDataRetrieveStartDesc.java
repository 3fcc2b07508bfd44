/*
 * Describes a request to start a raw data retrieve: the transfer-type-specific details and the
 * reference of the controller that should run it. Both fields are marked required for XML binding,
 * but neither setter checks its argument, so each stays null until set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(1178)
public class RawDataRetrieveStartDesc implements Serializable {

    @ApiModelProperty(value = "The transfer-type-specific details of the request.", required = true)
    @XmlElement(required = true)
    private RawDataRetrieveStartDetails details;

    public RawDataRetrieveStartDetails getDetails() {
        return details;
    }

    public RawDataRetrieveStartDesc setDetails(RawDataRetrieveStartDetails x) {
        details = x;
        return this;
    }

    @ApiModelProperty(value = "The controller that should run the restore.", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    public String getControllerRef() {
        return controllerRef;
    }

    /**
     * Returns this so setDetails and setControllerRef can be chained while building one request.
     */
    public RawDataRetrieveStartDesc setControllerRef(String x) {
        controllerRef = x;
        return this;
    }
}
