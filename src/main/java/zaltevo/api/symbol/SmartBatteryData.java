/*
 * Holds three battery learn-cycle numbers: the last and next cycle as long values and an interval
 * as an int, each behind a getter and a setter that returns this.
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
@TypeTableIndex(1159)
public class SmartBatteryData implements Serializable {

    /**
     * No unit or epoch is fixed by this class; both long fields default to 0 when unset, which
     * cannot be told apart from a real zero.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long lastBatteryLearnCycle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long nextBatteryLearnCycle;

    /**
     * An int, unlike the two long fields, so values above Integer.MAX_VALUE cannot be held; the
     * setter applies no check.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int batteryLearnCycleInterval;

    public long getLastBatteryLearnCycle() {
        return lastBatteryLearnCycle;
    }

    public SmartBatteryData setLastBatteryLearnCycle(long x) {
        this.lastBatteryLearnCycle = x;
        return this;
    }

    public long getNextBatteryLearnCycle() {
        return nextBatteryLearnCycle;
    }

    public SmartBatteryData setNextBatteryLearnCycle(long x) {
        this.nextBatteryLearnCycle = x;
        return this;
    }

    public int getBatteryLearnCycleInterval() {
        return batteryLearnCycleInterval;
    }

    public SmartBatteryData setBatteryLearnCycleInterval(int x) {
        this.batteryLearnCycleInterval = x;
        return this;
    }
}
