/*
 * Opens a raw data restore. It pairs the transfer-specific start parameters, held in a
 * RawDataRestoreStartDetails, with the reference to the controller meant to run it.
 * RawDataRestoreContinueDesc carries the same controllerRef field for the later chunks.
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
@TypeTableIndex(1029)
public class RawDataRestoreStartDesc implements Serializable {

    @ApiModelProperty(value = "identifies the type of transfer and transfer-type specific parameters for the restore operation.", required = true)
    @XmlElement(required = true)
    private RawDataRestoreStartDetails details;
    public RawDataRestoreStartDetails getDetails() {
        return details;
    }
    public RawDataRestoreStartDesc setDetails(RawDataRestoreStartDetails x) {
        details = x;
        return this;
    }

    @ApiModelProperty(value = "The controller that should run the restore.", required = true)
    @XmlElement(required = true)
    private String controllerRef;
    public String getControllerRef() {
        return controllerRef;
    }
    public RawDataRestoreStartDesc setControllerRef(String x) {
        controllerRef = x;
        return this;
    }
}
