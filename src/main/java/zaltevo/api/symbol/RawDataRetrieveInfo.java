/*
 * Describes one chunk returned by a raw data retrieve. It holds the chunk's transfer type, its
 * sequence number, its type-specific payload in a RawDataRetrieveChunkDetails, a last-chunk flag
 * and a progress percentage. lastChunk, not percentComplete, marks the end of the transfer. The
 * two are set independently, so a percentage of 100 does not by itself set lastChunk.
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
@TypeTableIndex(1088)
public class RawDataRetrieveInfo implements Serializable {

    @ApiModelProperty(value = "The data transfer type.", required = true)
    @XmlElement(required = true)
    private RawDataTransferType type = RawDataTransferType.__UNDEFINED;
    public RawDataTransferType getType() {
        return type;
    }
    public RawDataRetrieveInfo setType(RawDataTransferType x) {
        type = x;
        return this;
    }

    @ApiModelProperty(value = "True for the last chunk of data; otherwise false.", required = true)
    @XmlElement(required = true)
    private boolean lastChunk;
    public boolean isLastChunk() {
        return lastChunk;
    }
    public RawDataRetrieveInfo setLastChunk(boolean x) {
        lastChunk = x;
        return this;
    }

    @ApiModelProperty(value = "The sequence number of the current chunk of data being delivered to the controller.", required = true)
    @XmlElement(required = true)
    private int thisSequenceNumber;
    public int getThisSequenceNumber() {
        return thisSequenceNumber;
    }
    public RawDataRetrieveInfo setThisSequenceNumber(int x) {
        thisSequenceNumber = x;
        return this;
    }

    @ApiModelProperty(value = "The transfer type-specific details.", required = true)
    @XmlElement(required = true)
    private RawDataRetrieveChunkDetails details;
    public RawDataRetrieveChunkDetails getDetails() {
        return details;
    }
    public RawDataRetrieveInfo setDetails(RawDataRetrieveChunkDetails x) {
        details = x;
        return this;
    }

    @ApiModelProperty(value = "This value is a number in the range of 0 to 100 indicating the percent complete.", required = true)
    @XmlElement(required = true)
    private int percentComplete;
    public int getPercentComplete() {
        return percentComplete;
    }
    public RawDataRetrieveInfo setPercentComplete(int x) {
        percentComplete = x;
        return this;
    }
}
