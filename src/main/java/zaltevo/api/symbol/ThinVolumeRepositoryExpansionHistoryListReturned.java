/*
 * Holds the result of a call that lists a thin volume's repository expansion history: a ReturnCode
 * status and an array of ThinVolumeRepositoryExpansionHistoryData entries. Setters return this, so
 * a response can be built in one chained expression.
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
@TypeTableIndex(1165)
public class ThinVolumeRepositoryExpansionHistoryListReturned implements Serializable {
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public ThinVolumeRepositoryExpansionHistoryListReturned setReturnCode(ReturnCode val) {
        returnCode = val;
        return this;
    }

    public ThinVolumeRepositoryExpansionHistoryData[] getData() {
        return data;
    }

    public ThinVolumeRepositoryExpansionHistoryListReturned setData(ThinVolumeRepositoryExpansionHistoryData[] val) {
        data = val;
        return this;
    }

    /**
     * Defaults to __UNDEFINED rather than null until setReturnCode runs.
     */
    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Starts null, and nothing in the class ties it to returnCode, so readers check the status
     * before trusting or dereferencing this array.
     */
    @ApiModelProperty(value = "This field is present only if the value of returnCode is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private ThinVolumeRepositoryExpansionHistoryData[] data;
}
