/*
 * Asks for the next chunk of a raw data retrieve. It names the transfer type, the sequence number
 * wanted and the controller running the retrieve. Setters chain by returning this.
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
@TypeTableIndex(502)
public class RawDataRetrieveContinueDesc implements Serializable {

    @ApiModelProperty(value = "The raw data transfer type (dq, dbm, or unknown).", required = true)
    @XmlElement(required = true)
    private RawDataTransferType type = RawDataTransferType.__UNDEFINED;
    public RawDataTransferType getType() {
        return type;
    }
    public RawDataRetrieveContinueDesc setType(RawDataTransferType x) {
        type = x;
        return this;
    }

    @ApiModelProperty(value = "sequence number of the next chunk of data to be retrieved.", required = true)
    @XmlElement(required = true)
    private int sequenceNumber;
    public int getSequenceNumber() {
        return sequenceNumber;
    }
    public RawDataRetrieveContinueDesc setSequenceNumber(int x) {
        sequenceNumber = x;
        return this;
    }

    @ApiModelProperty(value = "The controller running the retrieve.", required = true)
    @XmlElement(required = true)
    private String controllerRef;
    public String getControllerRef() {
        return controllerRef;
    }
    public RawDataRetrieveContinueDesc setControllerRef(String x) {
        controllerRef = x;
        return this;
    }
}
