/*
 * Carries the state of one DPL core dump (a tag, whether it still needs retrieving, whether
 * dumping is enabled, and a timestamp) as a serializable, XML-bindable bean. Setters assign one
 * field and return this for chaining.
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
@TypeTableIndex(331)
public class DPLCoreDumpData implements Serializable {

    /**
     * The only identifier in this class, an int defaulting to 0, so a missing tag cannot be told
     * apart from a tag set to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int dplCoreDumpTag;

    /**
     * Both flags are primitives that read false until their setters are called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean dplCoreDumpNeedsRetrieved;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean dplCoreDumpEnabled;

    /**
     * A long with no unit or epoch fixed in this class; it stays 0 until setTimeStamp is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long timeStamp;

    public int getDplCoreDumpTag() {
        return dplCoreDumpTag;
    }

    public DPLCoreDumpData setDplCoreDumpTag(int x) {
        this.dplCoreDumpTag = x;
        return this;
    }

    public boolean isDplCoreDumpNeedsRetrieved() {
        return dplCoreDumpNeedsRetrieved;
    }

    public DPLCoreDumpData setDplCoreDumpNeedsRetrieved(boolean x) {
        this.dplCoreDumpNeedsRetrieved = x;
        return this;
    }

    public boolean isDplCoreDumpEnabled() {
        return dplCoreDumpEnabled;
    }

    public DPLCoreDumpData setDplCoreDumpEnabled(boolean x) {
        this.dplCoreDumpEnabled = x;
        return this;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public DPLCoreDumpData setTimeStamp(long x) {
        this.timeStamp = x;
        return this;
    }
}
