/*
 * Carries a VolumeUsage hint together with an int segment size and an int readAhead. All three are
 * set through chained setters and marshalled by JAXB.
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
@TypeTableIndex(1342)
public class VolumeUsageHint implements Serializable {

    /**
     * This begins at VolumeUsage.__UNDEFINED rather than null, so an unset hint still marshals a
     * constant.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeUsage usageHint = VolumeUsage.__UNDEFINED;

    /**
     * Both ints default to 0 when unset and accept any value, negatives included. No relation
     * between the chosen hint and these sizes is checked here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int segmentSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int readAhead;

    public VolumeUsage getUsageHint() {
        return usageHint;
    }

    public VolumeUsageHint setUsageHint(VolumeUsage x) {
        this.usageHint = x;
        return this;
    }

    public int getSegmentSize() {
        return segmentSize;
    }

    public VolumeUsageHint setSegmentSize(int x) {
        this.segmentSize = x;
        return this;
    }

    public int getReadAhead() {
        return readAhead;
    }

    public VolumeUsageHint setReadAhead(int x) {
        this.readAhead = x;
        return this;
    }
}
