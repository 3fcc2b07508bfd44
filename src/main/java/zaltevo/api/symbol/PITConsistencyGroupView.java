/*
 * Describes one view of a consistency group. It holds the view's own ref, the ref of the group it
 * belongs to, a label and two long values for time and sequence number. Each setter returns this
 * for chaining.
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
@TypeTableIndex(958)
public class PITConsistencyGroupView implements Serializable {

    /**
     * This class does not implement Identifiable, unlike PITGroup, so cgViewRef is not reachable
     * through a getId call.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgViewRef;

    /**
     * Held as a plain string. Nothing here checks that it matches any group's ref.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    /**
     * A raw long with no unit attached in this class. It defaults to 0 until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long viewTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long viewSequenceNumber;

    public String getCgViewRef() {
        return cgViewRef;
    }

    public PITConsistencyGroupView setCgViewRef(String x) {
        this.cgViewRef = x;
        return this;
    }

    public String getGroupRef() {
        return groupRef;
    }

    public PITConsistencyGroupView setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public PITConsistencyGroupView setLabel(String x) {
        this.label = x;
        return this;
    }

    public long getViewTime() {
        return viewTime;
    }

    public PITConsistencyGroupView setViewTime(long x) {
        this.viewTime = x;
        return this;
    }

    public long getViewSequenceNumber() {
        return viewSequenceNumber;
    }

    public PITConsistencyGroupView setViewSequenceNumber(long x) {
        this.viewSequenceNumber = x;
        return this;
    }
}
