/*
 * Holds a pair of long sequence numbers for the start and end of an extent, with setters that
 * return this for chaining. Neither setter looks at the other bound, so both values are stored
 * exactly as given, and both start at zero.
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
@TypeTableIndex(902)
public class MelExtent implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long startingSeqNum;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long endingSeqNum;

    public long getStartingSeqNum() {
        return startingSeqNum;
    }

    public MelExtent setStartingSeqNum(long x) {
        this.startingSeqNum = x;
        return this;
    }

    public long getEndingSeqNum() {
        return endingSeqNum;
    }

    public MelExtent setEndingSeqNum(long x) {
        this.endingSeqNum = x;
        return this;
    }
}
