/*
 * Bundles a performance ring type, separate second and minute counts and an unread-data flag into
 * one bindable bean whose setters return the instance for chaining.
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
@TypeTableIndex(1032)
public class PerformanceRingStartDetails implements Serializable {

    /**
     * Starts at __UNDEFINED rather than null, so a bean that was never given a type still holds a
     * value for this required element.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PerformanceRingType perfRingType = PerformanceRingType.__UNDEFINED;

    /**
     * Seconds and minutes are kept as two independent ints with no conversion or combining here;
     * both default to 0, and the setters accept any int, negatives included.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numberOfSeconds;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numberOfMinutes;

    /**
     * Primitive boolean, so it defaults to false and can never be absent.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean onlyUnreadData;

    public PerformanceRingType getPerfRingType() {
        return perfRingType;
    }

    public PerformanceRingStartDetails setPerfRingType(PerformanceRingType x) {
        this.perfRingType = x;
        return this;
    }

    public int getNumberOfSeconds() {
        return numberOfSeconds;
    }

    public PerformanceRingStartDetails setNumberOfSeconds(int x) {
        this.numberOfSeconds = x;
        return this;
    }

    public int getNumberOfMinutes() {
        return numberOfMinutes;
    }

    public PerformanceRingStartDetails setNumberOfMinutes(int x) {
        this.numberOfMinutes = x;
        return this;
    }

    public boolean isOnlyUnreadData() {
        return onlyUnreadData;
    }

    public PerformanceRingStartDetails setOnlyUnreadData(boolean x) {
        this.onlyUnreadData = x;
        return this;
    }
}
