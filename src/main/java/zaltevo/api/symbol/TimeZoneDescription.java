/*
 * Describes a time zone as a label, an offset from GMT in seconds, the daylight saving start and
 * end points as DaylightSavingsTime objects, and a DST clock adjustment in seconds. Each setter
 * stores its argument and returns this, so a description can be built in one chained expression.
 * The two DaylightSavingsTime objects are held by reference, not copied, so changing them later
 * changes this description.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *  This structure describes a time zone
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(856)
public class TimeZoneDescription implements Serializable {
    public String getTzLabel() {
        return tzLabel;
    }

    public TimeZoneDescription setTzLabel(String val) {
        tzLabel = val;
        return this;
    }

    public int getTzOffset() {
        return tzOffset;
    }

    /**
     * Takes seconds, not hours or minutes: a zone five hours behind GMT is -18000, that is -5
     * times 3600.
     */
    public TimeZoneDescription setTzOffset(int val) {
        tzOffset = val;
        return this;
    }

    public DaylightSavingsTime getDstStart() {
        return dstStart;
    }

    /**
     * dstStart and dstEnd are set independently, and nothing checks that both are present or that
     * the start comes before the end.
     */
    public TimeZoneDescription setDstStart(DaylightSavingsTime val) {
        dstStart = val;
        return this;
    }

    public DaylightSavingsTime getDstEnd() {
        return dstEnd;
    }

    public TimeZoneDescription setDstEnd(DaylightSavingsTime val) {
        dstEnd = val;
        return this;
    }

    public int getDstAdjust() {
        return dstAdjust;
    }

    /**
     * Also in seconds, so a one-hour DST shift is 3600; nothing checks it against tzOffset or the
     * start and end dates.
     */
    public TimeZoneDescription setDstAdjust(int val) {
        dstAdjust = val;
        return this;
    }

    /**
     *  The time zone identifier(ASCII)
     */
    @ApiModelProperty(value = "The time zone identifier (ASCII).", required = true)
    @XmlElement(required = true)
    private String tzLabel;

    /**
     *  The time zone offset measured in seconds +/- from GMT
     */
    @ApiModelProperty(value = "The time zone offset measured in seconds +/- from GMT.", required = true)
    @XmlElement(required = true)
    private int tzOffset;

    /**
     *  Daylight savings start date
     */
    @ApiModelProperty(value = "The DST start date and time.", required = true)
    @XmlElement(required = true)
    private DaylightSavingsTime dstStart;

    /**
     *  Daylight savings end date
     */
    @ApiModelProperty(value = "The DST end date and time.", required = true)
    @XmlElement(required = true)
    private DaylightSavingsTime dstEnd;

    /**
     *  The number of seconds to adjust the clock during DST
     */
    @ApiModelProperty(value = "The number of seconds to adjust the clock during DST", required = true)
    @XmlElement(required = true)
    private int dstAdjust;
}
