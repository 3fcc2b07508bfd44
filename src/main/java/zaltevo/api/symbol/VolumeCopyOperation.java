/*
 * Reports the state of one volume copy through a reference string, a pending flag and two int
 * progress figures. Each setter stores its argument unchanged and returns this for chaining. No
 * setter checks a range, so percentComplete holds values below 0 or above 100 if a caller passes
 * them.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A volume copy operation structure contains information about the status of a particular volume copy.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1297)
public class VolumeCopyOperation implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volcopyRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean pending;

    /**
     * The int fields default to 0, so an operation whose progress was never set reads as 0 percent
     * and 0 time to completion rather than as unknown.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int percentComplete;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int timeToCompletion;

    public String getVolcopyRef() {
        return volcopyRef;
    }

    public VolumeCopyOperation setVolcopyRef(String x) {
        this.volcopyRef = x;
        return this;
    }

    public boolean isPending() {
        return pending;
    }

    public VolumeCopyOperation setPending(boolean x) {
        this.pending = x;
        return this;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public VolumeCopyOperation setPercentComplete(int x) {
        this.percentComplete = x;
        return this;
    }

    public int getTimeToCompletion() {
        return timeToCompletion;
    }

    public VolumeCopyOperation setTimeToCompletion(int x) {
        this.timeToCompletion = x;
        return this;
    }
}
