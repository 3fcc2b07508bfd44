/*
 * Describes a request to cancel a running raw data transfer, naming its transfer type and the
 * controller running it. Setters return the same object, so a request can be built in one chained
 * expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(412)
public class RawDataTransferCancelDesc implements Serializable {

    /**
     * Starts at __UNDEFINED, so a request whose type was never set carries that constant instead
     * of null in this required element.
     */
    @ApiModelProperty(value = "The raw data transfer type", required = true)
    @XmlElement(required = true)
    private RawDataTransferType transferType = RawDataTransferType.__UNDEFINED;

    public RawDataTransferType getTransferType() {
        return transferType;
    }

    public RawDataTransferCancelDesc setTransferType(RawDataTransferType x) {
        transferType = x;
        return this;
    }

    @ApiModelProperty(value = "The controller running the operation that should be canceled.", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    public String getControllerRef() {
        return controllerRef;
    }

    public RawDataTransferCancelDesc setControllerRef(String x) {
        controllerRef = x;
        return this;
    }
}
