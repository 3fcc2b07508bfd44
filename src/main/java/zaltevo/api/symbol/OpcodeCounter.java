/*
 * Pairs a SCSI opcode with how many times it was seen, as a chainable bean for XML and API
 * serialization.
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
@TypeTableIndex(528)
public class OpcodeCounter implements Serializable {
    @ApiModelProperty(value = "A SCSI opcode value.", required = true)
    @XmlElement(required = true)
    private int opcode;

    public int getOpcode () {
        return this.opcode;
    }

    public OpcodeCounter setOpcode (int x) {
        this.opcode = x;
        return this;
    }

    /**
     * A long, so counts above the int limit of about 2.1 billion can be held; a new object starts
     * at 0.
     */
    @ApiModelProperty(value = "The number of times the opcode has been observed.", required = true)
    @XmlElement(required = true)
    private long count;

    public long getCount () {
        return this.count;
    }

    public OpcodeCounter setCount (long x) {
        this.count = x;
        return this;
    }


}
