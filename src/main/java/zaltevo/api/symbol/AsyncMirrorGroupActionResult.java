/*
 * Reports the outcome of an action on an asynchronous mirror group: a return code and, for one
 * specific code, the list of members whose recovery points must be deleted. Setters return this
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
@TypeTableIndex(29)
public class AsyncMirrorGroupActionResult implements Serializable {

    /**
     * Defaults to __UNDEFINED, so an unfilled result can be told apart from any real return code.
     */
    @ApiModelProperty(value = "rpcgen: MODE=INTEGER", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Optional and null by default; read it only after checking returnCode, because this class
     * does not tie the two fields together.
     */
    @ApiModelProperty(value = "member references for members that should be deleted This field is present only if the returnCode value is equal to RETCODE_ARVM_RECOVERY_POINT_DELETION_REQUIRED.", required = false)
    @XmlElement(required = false)
    private AsyncMirrorGroupMemberRefList membersRequiringDeletion;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public AsyncMirrorGroupActionResult setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public AsyncMirrorGroupMemberRefList getMembersRequiringDeletion() {
        return membersRequiringDeletion;
    }

    public AsyncMirrorGroupActionResult setMembersRequiringDeletion(AsyncMirrorGroupMemberRefList x) {
        this.membersRequiringDeletion = x;
        return this;
    }
}
