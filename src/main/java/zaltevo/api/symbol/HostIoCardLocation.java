/*
 * Places a host I/O card by three int coordinates: controller tray, controller slot and the card's
 * slot within the controller, as a serializable annotated model whose setters return this.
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
@TypeTableIndex(631)
public class HostIoCardLocation implements Serializable {

    /**
     * All three default to 0, so an unset location cannot be told from tray 0, slot 0, card slot
     * 0; no range checks are made.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int controllerTray;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int controllerSlot;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int hostIoCardControllerSlot;

    public int getControllerTray() {
        return controllerTray;
    }

    public HostIoCardLocation setControllerTray(int x) {
        this.controllerTray = x;
        return this;
    }

    public int getControllerSlot() {
        return controllerSlot;
    }

    public HostIoCardLocation setControllerSlot(int x) {
        this.controllerSlot = x;
        return this;
    }

    public int getHostIoCardControllerSlot() {
        return hostIoCardControllerSlot;
    }

    public HostIoCardLocation setHostIoCardControllerSlot(int x) {
        this.hostIoCardControllerSlot = x;
        return this;
    }
}
