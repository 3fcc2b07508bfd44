/*
 * Two flags that a caller sets before starting a retrieval; both are primitives, and the setters
 * return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Selects the drives and log entries of a DEMS log retrieval.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(496)
public class FdiDemsLogRetrieveStartDetails implements Serializable {

    /**
     * Defaults to false, as does allLogEntries, so a freshly created object requests neither every
     * drive nor every entry until the setters say otherwise.
     */
    @ApiModelProperty(value = "Retrieve the log of every drive.", required = true)
    @XmlElement(required = true)
    private boolean allDrives;

    @ApiModelProperty(value = "Retrieve every log entry.", required = true)
    @XmlElement(required = true)
    private boolean allLogEntries;

    public boolean isAllDrives() {
        return allDrives;
    }

    public FdiDemsLogRetrieveStartDetails setAllDrives(boolean x) {
        this.allDrives = x;
        return this;
    }

    public boolean isAllLogEntries() {
        return allLogEntries;
    }

    public FdiDemsLogRetrieveStartDetails setAllLogEntries(boolean x) {
        this.allLogEntries = x;
        return this;
    }
}
