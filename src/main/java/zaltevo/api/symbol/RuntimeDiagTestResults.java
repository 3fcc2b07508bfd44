/*
 * Holds the outcome of one diagnostic test: which test ran, on which channel, at which level and
 * with what status. Instances are the elements of the two arrays in RuntimeDiagResults. The three
 * enum fields start at __UNDEFINED and channel starts at 0, so any enum field a sender skips stays
 * visibly unset, but a skipped channel cannot be told from channel 0. Setters return this for
 * chaining.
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
@TypeTableIndex(450)
public class RuntimeDiagTestResults implements Serializable {

    @ApiModelProperty(value = "Identifies the test the results are for.", required = true)
    @XmlElement(required = true)
    private RuntimeDiagTestID testID = RuntimeDiagTestID.__UNDEFINED;

    public RuntimeDiagTestID getTestID() {
        return testID;
    }

    public RuntimeDiagTestResults setTestID(RuntimeDiagTestID x) {
        this.testID = x;
        return this;
    }


    @ApiModelProperty(value = "Identifies the channel the test was run on.", required = true)
    @XmlElement(required = true)
    private int channel;

    public int getChannel() {
        return channel;
    }

    public RuntimeDiagTestResults setChannel(int x) {
        this.channel = x;
        return this;
    }


    @ApiModelProperty(value = "Identifies the status of the test.", required = true)
    @XmlElement(required = true)
    private RuntimeDiagTestStatus testStatus = RuntimeDiagTestStatus.__UNDEFINED;

    public RuntimeDiagTestStatus getTestStatus() {
        return testStatus;
    }

    public RuntimeDiagTestResults setTestStatus(RuntimeDiagTestStatus x) {
        this.testStatus = x;
        return this;
    }


    @ApiModelProperty(value = "Identifies the level of the test run.", required = true)
    @XmlElement(required = true)
    private RuntimeDiagTestLevel testLevel = RuntimeDiagTestLevel.__UNDEFINED;

    public RuntimeDiagTestLevel getTestLevel() {
        return testLevel;
    }

    public RuntimeDiagTestResults setTestLevel(RuntimeDiagTestLevel x) {
        this.testLevel = x;
        return this;
    }


}
