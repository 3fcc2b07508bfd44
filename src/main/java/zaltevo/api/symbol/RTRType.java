package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The RTRType enumeration is used to determine the type of a component used by the Ready to Remove status framework
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(67)
public enum RTRType implements Serializable {
    /**
     * The type of the component is unknown
     */
    unknown(0x00000000),
    /**
     * The component contains interconnect objects
     */
    interconnect(0x00000001),
    /**
     * The component contains a Support CRU
     */
    supportCru(0x00000002),
    /**
     * The component contains a controller
     */
    controller(0x00000003),
    /**
     * The component contains a battery
     */
    battery(0x00000004),
    /**
     * The component contains a drive
     */
    drive(0x00000005),
    /**
     * The component contains an ESM
     */
    esm(0x00000006),
    /**
     * The component contains a fan
     */
    fan(0x00000007),
    /**
     * The component contains a power supply
     */
    powerSupply(0x00000008),
    /**
     * The component contains a minihub
     */
    minihub(0x00000009),
    /**
     * The component contains an alarm
     */
    alarm(0x0000000A),
    /**
     * The component contains a thermal sensor
     */
    thermalSensor(0x0000000B),
    /**
     * The component contains a drawer
     */
    drawer(0x0000000C),
    /**
     *   This value is used to initialize the enumeration value.  It
     *   indicates that no value has been set.
     */
    __UNDEFINED(0x1BADDAB1);

    public final int value;

    RTRType(int value)
    {
        this.value = value;
    }
}
