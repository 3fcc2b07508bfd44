/*
 * Carries a Fibre drive's channel and loop ID as two ints, set through chainable setters that
 * return the same instance.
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
@TypeTableIndex(513)
public class FibreDriveAddress implements Serializable {

    /**
     * Both ints default to 0, so an unset address reads as channel 0, loop 0. FibreInterface uses
     * the same channel and loopID pair.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int loopID;

    public int getChannel() {
        return channel;
    }

    public FibreDriveAddress setChannel(int x) {
        this.channel = x;
        return this;
    }

    public int getLoopID() {
        return loopID;
    }

    public FibreDriveAddress setLoopID(int x) {
        this.loopID = x;
        return this;
    }
}
