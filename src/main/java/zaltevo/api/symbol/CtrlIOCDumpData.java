package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Information about an IOC Dump stored in controller memory.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(
    value = 529
)

public class CtrlIOCDumpData
implements Serializable {
    /**
     * If true, an IOC Dump currently exists in controller memory and has not been retrieved.
     */
    @ApiModelProperty(value = "If true, an IOC Dump currently exists in controller memory and has not been retrieved.", required = true)
    @XmlElement(required = true)
 
    private boolean iocDumpNeedsRetrieved;

    /**
     * The tag value of the IOC Dump currently in controller memory. Each dump has a unique tag value. A
     * value of IOC_DUMP_NULL_TAG indicates there is no IOC Dump to retrieve.
     */
    @ApiModelProperty(value = "The tag value of the IOC Dump currently in controller memory. Each dump has a unique tag value. A value of IOC_DUMP_NULL_TAG indicates there is no IOC Dump to retrieve.", required = true)
    @XmlElement(required = true)
 
    private int iocDumpTag;

    /**
     * The time that the dump was collected measured in seconds since midnight GMT on January 1, 1970.
     */
    @ApiModelProperty(value = "The time that the dump was collected measured in seconds since midnight GMT on January 1, 1970.", required = true)
    @XmlElement(required = true)
 
    private long timeStamp;

    public boolean isIocDumpNeedsRetrieved() {
        return iocDumpNeedsRetrieved;
    }

    public CtrlIOCDumpData setIocDumpNeedsRetrieved( boolean iocDumpNeedsRetrieved ) {
        this.iocDumpNeedsRetrieved = iocDumpNeedsRetrieved;
        return this;
    }

    public int getIocDumpTag() {
        return iocDumpTag;
    }

    public CtrlIOCDumpData setIocDumpTag( int iocDumpTag ) {
        this.iocDumpTag = iocDumpTag;
        return this;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public CtrlIOCDumpData setTimeStamp( long timeStamp ) {
        this.timeStamp = timeStamp;
        return this;
    }
}
