/*
 * Holds four int counters of SAS phy errors as a plain data model that can be serialized. Each
 * field has a plain getter and a setter that returns the same object, so all four can be set in
 * one chained expression. Nothing is computed or checked here.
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
@TypeTableIndex(1118)
public class SasPhyErrorCounts implements Serializable {

    /**
     * Every counter starts at 0 in a new instance. An object whose setters were never called
     * therefore looks the same as one that reported zero errors.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int invalidDwordCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int runningDisparityErrorCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int lossOfDwordSyncCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int resetProblemCount;

    public int getInvalidDwordCount() {
        return invalidDwordCount;
    }

    public SasPhyErrorCounts setInvalidDwordCount(int x) {
        this.invalidDwordCount = x;
        return this;
    }

    public int getRunningDisparityErrorCount() {
        return runningDisparityErrorCount;
    }

    public SasPhyErrorCounts setRunningDisparityErrorCount(int x) {
        this.runningDisparityErrorCount = x;
        return this;
    }

    public int getLossOfDwordSyncCount() {
        return lossOfDwordSyncCount;
    }

    public SasPhyErrorCounts setLossOfDwordSyncCount(int x) {
        this.lossOfDwordSyncCount = x;
        return this;
    }

    public int getResetProblemCount() {
        return resetProblemCount;
    }

    public SasPhyErrorCounts setResetProblemCount(int x) {
        this.resetProblemCount = x;
        return this;
    }
}
