/*
 * Describes one captured dump: tag, capture time, channel, capture size, firmware version string
 * and a reason enum. Each setter assigns one field and returns this, so the record can be built
 * with chained calls. No field is validated. The numeric fields default to 0, the string to null
 * and the reason to IOCDumpReason.__UNDEFINED.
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
@TypeTableIndex(668)
public class IOCDumpInfo implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int iocDumpTag;

    /**
     * A long, unlike the int used for captureSize. No unit is applied; the value is kept as
     * passed.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long captureTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    /**
     * An int, so it ranges up to 2147483647. The setter stores whatever value it receives,
     * negatives included.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int captureSize;

    /**
     * Null until set. The string is kept unchanged, with no format check.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fwVersion;

    /**
     * Defaults to the __UNDEFINED constant instead of null. setIocDumpReason will still store null
     * if it is passed one.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IOCDumpReason iocDumpReason = IOCDumpReason.__UNDEFINED;

    public int getIocDumpTag() {
        return iocDumpTag;
    }

    public IOCDumpInfo setIocDumpTag(int x) {
        this.iocDumpTag = x;
        return this;
    }

    public long getCaptureTime() {
        return captureTime;
    }

    public IOCDumpInfo setCaptureTime(long x) {
        this.captureTime = x;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public IOCDumpInfo setChannel(int x) {
        this.channel = x;
        return this;
    }

    public int getCaptureSize() {
        return captureSize;
    }

    public IOCDumpInfo setCaptureSize(int x) {
        this.captureSize = x;
        return this;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public IOCDumpInfo setFwVersion(String x) {
        this.fwVersion = x;
        return this;
    }

    public IOCDumpReason getIocDumpReason() {
        return iocDumpReason;
    }

    public IOCDumpInfo setIocDumpReason(IOCDumpReason x) {
        this.iocDumpReason = x;
        return this;
    }
}
