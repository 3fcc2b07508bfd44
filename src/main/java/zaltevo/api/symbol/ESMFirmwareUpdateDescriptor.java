/*
 * Pairs a tray reference with a FirmwareUpdateDescriptor chunk, forming the request bean for
 * sending one piece of firmware to that tray's ESM. Setters return this so both fields can be set
 * in a single chain.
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
@TypeTableIndex(731)
public class ESMFirmwareUpdateDescriptor implements Serializable {
    @ApiModelProperty(value = "This object uniquely identifies the particular tray within the storage array that will receive the new firmware.", required = true)
    @XmlElement(required = true)
    private String trayRef;

    public String getTrayRef() {
        return trayRef;
    }

    public ESMFirmwareUpdateDescriptor setTrayRef(String x) {
        this.trayRef = x;
        return this;
    }

    @ApiModelProperty(value = "The chunk of firmware to download to the ESM card.", required = true)
    @XmlElement(required = true)
    private FirmwareUpdateDescriptor firmwareUpdateDescriptor;

    public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor() {
        return firmwareUpdateDescriptor;
    }

    public ESMFirmwareUpdateDescriptor setFirmwareUpdateDescriptor(FirmwareUpdateDescriptor x) {
        this.firmwareUpdateDescriptor = x;
        return this;
    }
}
