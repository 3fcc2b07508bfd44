/*
 * Holds the parameters of a request for SOC error statistics: which command to run and, for a
 * controller-tray request, which controller answers. Each setter returns the same object, so calls
 * chain, e.g. new
 * SocCommandDescriptor().setCommand(SocCommand.controllerTray).setLocalController(ref).
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel()
@TypeTableIndex(value = 570)
public class SocCommandDescriptor
    implements Serializable
{
    /**
     * Starts as __UNDEFINED rather than null, so a descriptor whose command was never set still
     * returns a non-null value from getCommand().
     */
    @ApiModelProperty(required = true, value = "This enumeration object is used to indicate which type of statistics "
            + "to return on a procedure call to get SOC error statistics.")
    @XmlElement(required = true)
    private SocCommand command = SocCommand.__UNDEFINED ;

    /**
     * Optional, so it stays null unless set, and it matters only for the controller-tray command.
     */
    @ApiModelProperty(required = false, value = "This field identifies the controller that will return the SOC error "
            + "statistics. It is only valid if the command field is "
            + "equal to SOC_GET_CONTROLLER_TRAY.")
    @XmlElement(required = false)
    private String localController ;

    public SocCommand getCommand(){return command;}
    public SocCommandDescriptor setCommand(SocCommand x){command=x;return this;}

    public String getLocalController(){return localController;}
    public SocCommandDescriptor setLocalController(String x){localController=x;return this;}

}
