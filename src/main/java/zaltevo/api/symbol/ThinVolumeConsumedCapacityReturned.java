package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *     Returns the consumed capacity information of a thin volume.
 *
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(1148)
public class ThinVolumeConsumedCapacityReturned implements Serializable {

    /**
     *     An enumeration used to determine the return status of a SYMbol function call. 
     *
     */
    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public ThinVolumeConsumedCapacityReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    /**
     *     The consumed capacity of the thin volume. This field is present only if the value of returnCode is equal to RETCODE_OK. 
     *
     */
    @ApiModelProperty(value = "The consumed capacity of the thin volume. This field is present only if the value of returnCode is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private ThinVolumeConsumedCapacity[] capacity;

    public ThinVolumeConsumedCapacity[] getCapacity() {
        return capacity;
    }

    public ThinVolumeConsumedCapacityReturned setCapacity(ThinVolumeConsumedCapacity[] x) {
        this.capacity = x;
        return this;
    }
}
