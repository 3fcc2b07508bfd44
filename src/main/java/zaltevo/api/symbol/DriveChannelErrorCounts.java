/*
 * Holds five int error counters for one drive channel, each with a getter and a chained setter;
 * DriveChannelStatistics nests this object as errorCounts. Nothing here adds the counters together
 * or checks them against each other.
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
@TypeTableIndex(382)
public class DriveChannelErrorCounts implements Serializable {

    /**
     * All five counters start at 0 and hold int values, so the largest count that fits is
     * 2147483647; setters store negatives as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int nonChannelErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int timeoutErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int controllerDetectedErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int driveDetectedErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int linkDownErrors;

    /**
     * No total of the counters is kept; one must be computed from the getters, and adding five
     * ints near the int limit can overflow unless they are widened to long first.
     */
    public int getNonChannelErrors() {
        return nonChannelErrors;
    }

    public DriveChannelErrorCounts setNonChannelErrors(int x) {
        this.nonChannelErrors = x;
        return this;
    }

    public int getTimeoutErrors() {
        return timeoutErrors;
    }

    public DriveChannelErrorCounts setTimeoutErrors(int x) {
        this.timeoutErrors = x;
        return this;
    }

    public int getControllerDetectedErrors() {
        return controllerDetectedErrors;
    }

    public DriveChannelErrorCounts setControllerDetectedErrors(int x) {
        this.controllerDetectedErrors = x;
        return this;
    }

    public int getDriveDetectedErrors() {
        return driveDetectedErrors;
    }

    public DriveChannelErrorCounts setDriveDetectedErrors(int x) {
        this.driveDetectedErrors = x;
        return this;
    }

    public int getLinkDownErrors() {
        return linkDownErrors;
    }

    public DriveChannelErrorCounts setLinkDownErrors(int x) {
        this.linkDownErrors = x;
        return this;
    }
}
