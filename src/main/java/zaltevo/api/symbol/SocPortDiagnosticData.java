/*
 * Carries a snapshot of per-port counters and two state enums, mapped to XML and Swagger through
 * the field annotations, with a getter and a chaining setter for each field. The setters only
 * store what they are given and return this, so an object can be filled in one expression; no
 * method computes or cross-checks values. The two enum fields start as __UNDEFINED and the nine
 * int fields as 0, so an object built but not filled reads as undefined states with every count
 * zero.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains diagnostic information about an SOC (Switch On a Chip) port on a drive.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1176)
public class SocPortDiagnosticData implements Serializable {

    /**
     * Defaulting to __UNDEFINED lets a reader tell an unset state from a real one; the int
     * counters below have no such marker, because 0 is both their default and a valid count.
     */
    @ApiModelProperty(value = "This field contains information about the present state of the SOC port.", required = true)
    @XmlElement(required = true)
    private SocPortState portState = SocPortState.__UNDEFINED;

    /**
     * Counts are 32-bit ints, so the largest storable value is 2,147,483,647; a long of
     * 3,000,000,000 cast to int before calling setPortInsertionCount arrives as -1,294,967,296,
     * since the setter takes whatever int it is handed.
     */
    @ApiModelProperty(value = "This field indicates how many times the port has been inserted into the SOC loop.", required = true)
    @XmlElement(required = true)
    private int portInsertionCount;

    @ApiModelProperty(value = "This field contains information about the current SOC loop state.", required = true)
    @XmlElement(required = true)
    private SocLoopState loopState = SocLoopState.__UNDEFINED;

    @ApiModelProperty(value = "This field indicates how many times the loop has come up.", required = true)
    @XmlElement(required = true)
    private int loopUpCount;

    @ApiModelProperty(value = "A count of CRC errors that occurred on frames received by the port.", required = true)
    @XmlElement(required = true)
    private int crcErrorCount;

    /**
     * Although described as an average it is held as an int, so a fractional average cannot be
     * stored as such; the class does no rounding or scaling itself.
     */
    @ApiModelProperty(value = "The average relative frequency drift error.", required = true)
    @XmlElement(required = true)
    private int relativeFrequencyDriftErrorAverage;

    @ApiModelProperty(value = "The loop cycle count of the port.", required = true)
    @XmlElement(required = true)
    private int loopCycleCount;

    @ApiModelProperty(value = "The number of Ordered Set Errors detected by the port.", required = true)
    @XmlElement(required = true)
    private int osErrorCount;

    @ApiModelProperty(value = "A count of the times the port has attempted a connection.", required = true)
    @XmlElement(required = true)
    private int portConnectionsAttemptedCount;

    @ApiModelProperty(value = "A count of the number of times the port held off connections.", required = true)
    @XmlElement(required = true)
    private int portConnectionsHeldOffCount;

    /**
     * The setter accepts any int, negative or above 100 alike; no unit or bound is enforced here.
     */
    @ApiModelProperty(value = "The portion of the available bandwidth being used by the SOC port.", required = true)
    @XmlElement(required = true)
    private int portUtilization;

    public SocPortState getPortState() {
        return portState;
    }

    /**
     * Like every setter in this class it returns this rather than void, so calls chain, e.g.
     * setPortState(s).setLoopState(l).setLoopUpCount(3).
     */
    public SocPortDiagnosticData setPortState(SocPortState x) {
        this.portState = x;
        return this;
    }

    public int getPortInsertionCount() {
        return portInsertionCount;
    }

    public SocPortDiagnosticData setPortInsertionCount(int x) {
        this.portInsertionCount = x;
        return this;
    }

    public SocLoopState getLoopState() {
        return loopState;
    }

    public SocPortDiagnosticData setLoopState(SocLoopState x) {
        this.loopState = x;
        return this;
    }

    public int getLoopUpCount() {
        return loopUpCount;
    }

    public SocPortDiagnosticData setLoopUpCount(int x) {
        this.loopUpCount = x;
        return this;
    }

    public int getCrcErrorCount() {
        return crcErrorCount;
    }

    public SocPortDiagnosticData setCrcErrorCount(int x) {
        this.crcErrorCount = x;
        return this;
    }

    public int getRelativeFrequencyDriftErrorAverage() {
        return relativeFrequencyDriftErrorAverage;
    }

    public SocPortDiagnosticData setRelativeFrequencyDriftErrorAverage(int x) {
        this.relativeFrequencyDriftErrorAverage = x;
        return this;
    }

    public int getLoopCycleCount() {
        return loopCycleCount;
    }

    public SocPortDiagnosticData setLoopCycleCount(int x) {
        this.loopCycleCount = x;
        return this;
    }

    public int getOsErrorCount() {
        return osErrorCount;
    }

    public SocPortDiagnosticData setOsErrorCount(int x) {
        this.osErrorCount = x;
        return this;
    }

    public int getPortConnectionsAttemptedCount() {
        return portConnectionsAttemptedCount;
    }

    public SocPortDiagnosticData setPortConnectionsAttemptedCount(int x) {
        this.portConnectionsAttemptedCount = x;
        return this;
    }

    public int getPortConnectionsHeldOffCount() {
        return portConnectionsHeldOffCount;
    }

    public SocPortDiagnosticData setPortConnectionsHeldOffCount(int x) {
        this.portConnectionsHeldOffCount = x;
        return this;
    }

    public int getPortUtilization() {
        return portUtilization;
    }

    public SocPortDiagnosticData setPortUtilization(int x) {
        this.portUtilization = x;
        return this;
    }
}
