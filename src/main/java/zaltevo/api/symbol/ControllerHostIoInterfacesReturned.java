/*
 * Pairs a ReturnCode with an optional array of IoInterface entries as one result object whose
 * setters return this, so calls can be chained.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Return code and, for return code 1, the controller's host I/O interfaces.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(295)
public class ControllerHostIoInterfacesReturned implements Serializable {

    /**
     * Starts as ReturnCode.__UNDEFINED, so a new instance reports that code until setReturnCode is
     * called.
     */
    @ApiModelProperty(value = "XDR field returnCode", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Nothing here ties this array to returnCode, and it stays null unless set, so callers should
     * check the code before reading it.
     */
    @ApiModelProperty(value = "XDR field controllerHostIoInterfaces[] This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private IoInterface[] controllerHostIoInterfaces;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public ControllerHostIoInterfacesReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public IoInterface[] getControllerHostIoInterfaces() {
        return controllerHostIoInterfaces;
    }

    public ControllerHostIoInterfacesReturned setControllerHostIoInterfaces(IoInterface[] x) {
        this.controllerHostIoInterfaces = x;
        return this;
    }
}
