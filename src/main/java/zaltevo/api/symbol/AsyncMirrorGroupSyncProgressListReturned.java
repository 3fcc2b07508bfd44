/*
 * Carries the outcome of a call that reports asynchronous mirror group synchronization progress: a
 * ReturnCode paired with an AsyncMirrorGroupSyncProgressList. Readers check getReturnCode first
 * and only then look at getProgress, which stays null until setProgress is called.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * AsyncMirrorGroupSyncProgressListReturned A list of the synchronization progress of asynchronous mirror groups. The progress parameter is only present when the return code value is 1.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(125)
public class AsyncMirrorGroupSyncProgressListReturned implements Serializable {

    /**
     * Starts at ReturnCode.__UNDEFINED, so an object that no one has filled in never returns null
     * here unless null is passed to the setter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Marked optional in both the XML binding and the API model, so a null value is an expected
     * state. The setter returns this, so code can chain the two setters.
     */
    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private AsyncMirrorGroupSyncProgressList progress;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public AsyncMirrorGroupSyncProgressListReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public AsyncMirrorGroupSyncProgressList getProgress() {
        return progress;
    }

    public AsyncMirrorGroupSyncProgressListReturned setProgress(AsyncMirrorGroupSyncProgressList x) {
        this.progress = x;
        return this;
    }
}
