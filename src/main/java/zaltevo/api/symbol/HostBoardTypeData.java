/*
 * Wraps a board type with two optional payload slots of the same HostBoard2PortIbTypeData class,
 * where the annotation text says each slot is present only for one type value. The setters do not
 * check that pairing, so any mix of type and payloads can be stored.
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
@TypeTableIndex(626)
public class HostBoardTypeData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HostBoardType type = HostBoardType.__UNDEFINED;

    /**
     * Both slots share one class, so only the field used, not the payload's content, tells which
     * type it belongs to; readers check getType() first and expect null otherwise.
     */
    @ApiModelProperty(value = "This field is present only if the type value is equal to HB_TYPE_2PORT_IB.", required = false)
    @XmlElement(required = false)
    private HostBoard2PortIbTypeData dualPortIbTypeData;

    @ApiModelProperty(value = "This field is present only if the type value is equal to HB_TYPE_2PORT_IB_DENALI.", required = false)
    @XmlElement(required = false)
    private HostBoard2PortIbTypeData dualPortDenaliIbTypeData;

    public HostBoardType getType() {
        return type;
    }

    public HostBoardTypeData setType(HostBoardType x) {
        this.type = x;
        return this;
    }

    public HostBoard2PortIbTypeData getDualPortIbTypeData() {
        return dualPortIbTypeData;
    }

    public HostBoardTypeData setDualPortIbTypeData(HostBoard2PortIbTypeData x) {
        this.dualPortIbTypeData = x;
        return this;
    }

    public HostBoard2PortIbTypeData getDualPortDenaliIbTypeData() {
        return dualPortDenaliIbTypeData;
    }

    public HostBoardTypeData setDualPortDenaliIbTypeData(HostBoard2PortIbTypeData x) {
        this.dualPortDenaliIbTypeData = x;
        return this;
    }
}
