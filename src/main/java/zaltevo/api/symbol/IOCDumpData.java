/*
 * Carries the state of a dump as four primitives: two flags, an int tag and a long timestamp. A
 * new instance therefore reads false, false, 0 and 0 until the fluent setters fill it in; each
 * setter returns this.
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
@TypeTableIndex(667)
public class IOCDumpData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean iocDumpEnabled;

    /**
     * Independent of iocDumpEnabled. No setter ties the two flags together, so any combination of
     * the two can be stored.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean iocDumpNeedsRetrieved;

    /**
     * Has the same name and int type as the tag in IOCDumpInfo, but nothing in either class links
     * the two values.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int iocDumpTag;

    /**
     * Stored exactly as given. No unit or epoch is applied or checked here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long timeStamp;

    public boolean isIocDumpEnabled() {
        return iocDumpEnabled;
    }

    public IOCDumpData setIocDumpEnabled(boolean x) {
        this.iocDumpEnabled = x;
        return this;
    }

    public boolean isIocDumpNeedsRetrieved() {
        return iocDumpNeedsRetrieved;
    }

    public IOCDumpData setIocDumpNeedsRetrieved(boolean x) {
        this.iocDumpNeedsRetrieved = x;
        return this;
    }

    public int getIocDumpTag() {
        return iocDumpTag;
    }

    public IOCDumpData setIocDumpTag(int x) {
        this.iocDumpTag = x;
        return this;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public IOCDumpData setTimeStamp(long x) {
        this.timeStamp = x;
        return this;
    }
}
