/*
 * Holds the result of activating a statistics stream set: a ReturnCode and the stream identifier,
 * which is meaningful only when the code is RETCODE_OK. The setters return this for chaining.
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
@TypeTableIndex(546)
public class StatStreamIdReturned implements Serializable {

    @ApiModelProperty(value="An enumeration used to determine the return status of a SYMbol function call.", required=true)
    @XmlElement(required=true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    public StatStreamIdReturned setReturnCode(ReturnCode x) {
        returnCode = x;
        return this;
    }

    @ApiModelProperty(value="An unique identifier for the stream set that was activated. This field is only valid if returnCode is equal to RETCODE_OK.", required=false)
    @XmlElement(required=false)
    private int streamId;
    public int getStreamId() {
        return streamId;
    }
    public StatStreamIdReturned setStreamId(int x) {
        streamId = x;
        return this;
    }
}
