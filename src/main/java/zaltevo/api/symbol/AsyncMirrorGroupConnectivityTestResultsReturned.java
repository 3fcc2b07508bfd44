/*
 * Wraps the reply to a connectivity test: a return code, the test results when the code signals
 * success, and a list of mismatched members when the code reports a member mismatch. Both payload
 * fields are optional and start null; setters store values and return this.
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
@TypeTableIndex(48)
public class AsyncMirrorGroupConnectivityTestResultsReturned implements Serializable {

    /**
     * Defaults to __UNDEFINED. Check it before reading either payload, because this class does not
     * tie the payload fields to it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private AsyncMirrorGroupConnectivityTestResults testResults;

    /**
     * Tied to a different return code than testResults, so a well-formed reply carries at most one
     * of the two payloads.
     */
    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_ARVM_CONNECTIVITY_TEST_AMG_MEMBER_MISMATCH.", required = false)
    @XmlElement(required = false)
    private AsyncMirrorGroupMemberMismatchList mismatchMembers;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public AsyncMirrorGroupConnectivityTestResultsReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public AsyncMirrorGroupConnectivityTestResults getTestResults() {
        return testResults;
    }

    public AsyncMirrorGroupConnectivityTestResultsReturned setTestResults(AsyncMirrorGroupConnectivityTestResults x) {
        this.testResults = x;
        return this;
    }

    public AsyncMirrorGroupMemberMismatchList getMismatchMembers() {
        return mismatchMembers;
    }

    public AsyncMirrorGroupConnectivityTestResultsReturned setMismatchMembers(AsyncMirrorGroupMemberMismatchList x) {
        this.mismatchMembers = x;
        return this;
    }
}
