/*
 * Parameters for starting an ASUP collection: the kind of collection, a sanitize level and a log
 * start time. The collection type defaults to ASUPCollectionType.__UNDEFINED, so an unset request
 * is not mistaken for unknown (0). The two numeric fields default to 0, and setters return this
 * for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SYMbol "ASY" ASUP Collection Start Details derived attributes.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(4)
public class ASUPCollectionStartDetails implements Serializable {

    @ApiModelProperty(value = "Type of ASUP - On-Demand or Daily.", required = true)
    @XmlElement(required = true)
    private ASUPCollectionType asupCollectionType = ASUPCollectionType.__UNDEFINED;

    /**
     * Held as an int level rather than a boolean flag, and this class accepts any int value.
     */
    @ApiModelProperty(value = "Whether sanitize or not.", required = true)
    @XmlElement(required = true)
    private int sanitizeLevel;

    /**
     * A long time value that marks where time-based collection begins. This class states neither
     * its unit nor its epoch.
     */
    @ApiModelProperty(value = "Start time for Time Based AutoSupport.", required = true)
    @XmlElement(required = true)
    private long logStartTime;

    public ASUPCollectionType getAsupCollectionType() {
        return asupCollectionType;
    }

    public ASUPCollectionStartDetails setAsupCollectionType(ASUPCollectionType x) {
        this.asupCollectionType = x;
        return this;
    }

    public int getSanitizeLevel() {
        return sanitizeLevel;
    }

    public ASUPCollectionStartDetails setSanitizeLevel(int x) {
        this.sanitizeLevel = x;
        return this;
    }

    public long getLogStartTime() {
        return logStartTime;
    }

    public ASUPCollectionStartDetails setLogStartTime(long x) {
        this.logStartTime = x;
        return this;
    }
}
