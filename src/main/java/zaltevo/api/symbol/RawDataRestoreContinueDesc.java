/*
 * Carries one follow-up step of a raw data restore. It holds the transfer type, where this chunk
 * sits in the sequence, the chunk's type-specific payload and the controller reference. By the
 * field descriptions, the chunk whose thisSequenceNumber equals finalSequenceNumber is the last
 * one delivered. For example, with finalSequenceNumber 4, the chunk numbered 4 ends the restore.
 * Setters return this and check nothing.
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
@TypeTableIndex(835)
public class RawDataRestoreContinueDesc implements Serializable {

    @ApiModelProperty(value = "The type of transfer", required = true)
    @XmlElement(required = true)
    private RawDataTransferType type = RawDataTransferType.__UNDEFINED;
    public RawDataTransferType getType() {
        return type;
    }
    public RawDataRestoreContinueDesc setType(RawDataTransferType x) {
        type = x;
        return this;
    }

    @ApiModelProperty(value = "Indicates the sequence number of the last chunk that will be delivered to the controller.", required = true)
    @XmlElement(required = true)
    private int finalSequenceNumber;
    public int getFinalSequenceNumber() {
        return finalSequenceNumber;
    }
    public RawDataRestoreContinueDesc setFinalSequenceNumber(int x) {
        finalSequenceNumber = x;
        return this;
    }

    @ApiModelProperty(value = "The sequence number of the current chunk of data being delivered to the controller.", required = true)
    @XmlElement(required = true)
    private int thisSequenceNumber;
    public int getThisSequenceNumber() {
        return thisSequenceNumber;
    }
    public RawDataRestoreContinueDesc setThisSequenceNumber(int x) {
        thisSequenceNumber = x;
        return this;
    }

    @ApiModelProperty(value = "The transfer type-specific details.", required = true)
    @XmlElement(required = true)
    private RawDataRestoreChunkDetails details;
    public RawDataRestoreChunkDetails getDetails() {
        return details;
    }
    public RawDataRestoreContinueDesc setDetails(RawDataRestoreChunkDetails x) {
        details = x;
        return this;
    }

    @ApiModelProperty(value = "The controller running the retrieve.", required = true)
    @XmlElement(required = true)
    private String controllerRef;
    public String getControllerRef() {
        return controllerRef;
    }
    public RawDataRestoreContinueDesc setControllerRef(String x) {
        controllerRef = x;
        return this;
    }
}
