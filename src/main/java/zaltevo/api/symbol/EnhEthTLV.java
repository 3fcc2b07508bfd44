/*
 * Holds one TLV as a tagged union: enhEthTLVType names the kind, and one of three payload fields
 * is expected to carry the data. The type starts at EnhEthTLVType.__UNDEFINED and the payloads at
 * null. The setters return this and are independent of one another.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One enhanced Ethernet (LLDP) TLV: a chassis ID, port ID or time to live TLV, selected by its type.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(421)
public class EnhEthTLV implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhEthTLVType enhEthTLVType = EnhEthTLVType.__UNDEFINED;

    /**
     * No setter clears the other payloads or updates the type. Setting chassisIDTLV leaves the
     * type and the port and time-to-live slots as they were, so the type and its one payload are
     * set together by the caller.
     */
    @ApiModelProperty(value = "This field is present only if the enhEthTLVType value is equal to ENH_ETH_TLV_CHASSISID.", required = false)
    @XmlElement(required = false)
    private ChassisIDTLV chassisIDTLV;

    @ApiModelProperty(value = "This field is present only if the enhEthTLVType value is equal to ENH_ETH_TLV_PORTID.", required = false)
    @XmlElement(required = false)
    private PortIDTLV portIDTLV;

    @ApiModelProperty(value = "This field is present only if the enhEthTLVType value is equal to ENH_ETH_TLV_TIMETOLIVE.", required = false)
    @XmlElement(required = false)
    private TimeToLiveTLV timeToLiveTLV;

    public EnhEthTLVType getEnhEthTLVType() {
        return enhEthTLVType;
    }

    /**
     * Changing the type does not touch existing payloads. Switching from chassisid to portid keeps
     * the old chassisIDTLV unless it is set to null.
     */
    public EnhEthTLV setEnhEthTLVType(EnhEthTLVType x) {
        this.enhEthTLVType = x;
        return this;
    }

    public ChassisIDTLV getChassisIDTLV() {
        return chassisIDTLV;
    }

    public EnhEthTLV setChassisIDTLV(ChassisIDTLV x) {
        this.chassisIDTLV = x;
        return this;
    }

    public PortIDTLV getPortIDTLV() {
        return portIDTLV;
    }

    public EnhEthTLV setPortIDTLV(PortIDTLV x) {
        this.portIDTLV = x;
        return this;
    }

    public TimeToLiveTLV getTimeToLiveTLV() {
        return timeToLiveTLV;
    }

    public EnhEthTLV setTimeToLiveTLV(TimeToLiveTLV x) {
        this.timeToLiveTLV = x;
        return this;
    }
}
