/*
 * Requests runtime diagnostics on a controller: which controller starts the tests, which test to
 * run, and the channel and optional data pattern for the loopback test. Fields are required
 * elements and setters return this, so a loopback request on channel 2 reads as
 * setRuntimeDiagTestID(RuntimeDiagTestID.loopbackData).setChannel(2).setUsePattern(true).setPattern(p).
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describes the diagnostic tests to be run on the targeted controller.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(351)
public class RuntimeDiagDescriptor implements Serializable {

    @ApiModelProperty(value = "The initiating (alternate) controller to the controller being tested. If the controller to be tested receives the request to run diagnostics, it will return a RETCODE_TRY_ALTERNATE error.", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    public String getControllerRef() {
        return controllerRef;
    }

    public RuntimeDiagDescriptor setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }


    @ApiModelProperty(value = "The test or tests to run.", required = true)
    @XmlElement(required = true)
    private RuntimeDiagTestID runtimeDiagTestID = RuntimeDiagTestID.__UNDEFINED;

    public RuntimeDiagTestID getRuntimeDiagTestID() {
        return runtimeDiagTestID;
    }

    public RuntimeDiagDescriptor setRuntimeDiagTestID(RuntimeDiagTestID x) {
        this.runtimeDiagTestID = x;
        return this;
    }


    @ApiModelProperty(value = "The channel to use for the loopback data test.", required = true)
    @XmlElement(required = true)
    private int channel;

    public int getChannel() {
        return channel;
    }

    public RuntimeDiagDescriptor setChannel(int x) {
        this.channel = x;
        return this;
    }


    @ApiModelProperty(value = "TRUE, if pattern should be used on loopback data test.", required = true)
    @XmlElement(required = true)
    private boolean usePattern;

    public boolean isUsePattern() {
        return usePattern;
    }

    public RuntimeDiagDescriptor setUsePattern(boolean x) {
        this.usePattern = x;
        return this;
    }


    @ApiModelProperty(value = "The loopback data test pattern.", required = true)
    @XmlElement(required = true)
    private String pattern;

    public String getPattern() {
        return pattern;
    }

    public RuntimeDiagDescriptor setPattern(String x) {
        this.pattern = x;
        return this;
    }


}
