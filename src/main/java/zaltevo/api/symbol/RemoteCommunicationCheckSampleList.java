/*
 * Holds the result of a remote communication check: an array of integer samples, a timeout value,
 * and two ReturnCode values kept apart as testStatus and returnCode. All four are set and read
 * through chainable accessors.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * API 1153
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1053)
public class RemoteCommunicationCheckSampleList implements Serializable {

    /**
     * The array is stored and returned by reference. Changing it after calling the setter or the
     * getter also changes this object's contents, and it stays null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] remoteCommunicationCheckSamples;

    /**
     * A plain int that defaults to 0; its unit is not stated here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int timeout;

    /**
     * Both status fields start at __UNDEFINED, so a result that was never filled in can be told
     * apart from any real code.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode testStatus = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public int[] getRemoteCommunicationCheckSamples() {
        return remoteCommunicationCheckSamples;
    }

    public RemoteCommunicationCheckSampleList setRemoteCommunicationCheckSamples(int[] x) {
        this.remoteCommunicationCheckSamples = x;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public RemoteCommunicationCheckSampleList setTimeout(int x) {
        this.timeout = x;
        return this;
    }

    public ReturnCode getTestStatus() {
        return testStatus;
    }

    public RemoteCommunicationCheckSampleList setTestStatus(ReturnCode x) {
        this.testStatus = x;
        return this;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public RemoteCommunicationCheckSampleList setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }
}
