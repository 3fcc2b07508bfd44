/*
 * Asks a controller to turn rlogin on or off for one Ethernet interface, which is named both by
 * interface name and by channel number. All four fields are required elements, and setters return
 * this so a request reads as one chain, for example
 * setControllerRef(c).setInterfaceName(n).setChannel(1).setEnableRlogin(true).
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
@TypeTableIndex(363)
public class RloginUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "The intended target of this command.", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    public String getControllerRef() {
        return controllerRef;
    }

    public RloginUpdateDescriptor setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }


    @ApiModelProperty(value = "Name of Ethernet port, as reported by bootWare.", required = true)
    @XmlElement(required = true)
    private String interfaceName;

    public String getInterfaceName() {
        return interfaceName;
    }

    public RloginUpdateDescriptor setInterfaceName(String x) {
        this.interfaceName = x;
        return this;
    }


    @ApiModelProperty(value = "The channel number of this interface.", required = true)
    @XmlElement(required = true)
    private int channel;

    public int getChannel() {
        return channel;
    }

    public RloginUpdateDescriptor setChannel(int x) {
        this.channel = x;
        return this;
    }


    @ApiModelProperty(value = "Set if rlogin capability is desired.", required = true)
    @XmlElement(required = true)
    private boolean enableRlogin;

    public boolean isEnableRlogin() {
        return enableRlogin;
    }

    public RloginUpdateDescriptor setEnableRlogin(boolean x) {
        this.enableRlogin = x;
        return this;
    }


}
