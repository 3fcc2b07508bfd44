/*
 * Bundles the inputs for starting a channel diagnostic: a controller reference, a drive channel
 * number, the array of devices to test, a maximum run time and the test parameters. Setters return
 * the same instance, so a request can be built in one chain. JAXB and Swagger annotations publish
 * each field as a required element and API property.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is passed to start a channel diagnostic test.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(191)
public class ChannelDiagnosticDescriptor implements Serializable {

    @ApiModelProperty(value = "Reference to controller on which the test is to be run", required = true)
    @XmlElement(required = true)
    private String controller;

    /**
     * An int defaulting to 0, so a descriptor built without setDriveChannel names channel 0 rather
     * than no channel.
     */
    @ApiModelProperty(value = "Drive channel number on which the test is to be run", required = true)
    @XmlElement(required = true)
    private int driveChannel;

    /**
     * The device array is stored and returned by reference, and an empty or null array is accepted
     * here. A caller that edits the array after setDevices changes the request.
     */
    @ApiModelProperty(value = "Devices on which the test will be run", required = true)
    @XmlElement(required = true)
    private ChannelDiagDevice[] devices;

    /**
     * The class attaches no unit to this limit and does not check that it is positive.
     */
    @ApiModelProperty(value = "Maximum amount of time the test is allowed to run", required = true)
    @XmlElement(required = true)
    private int maxTimeInterval;

    /**
     * The test parameters are a nested object, null until set.
     */
    @ApiModelProperty(value = "Diagnostic test parameters", required = true)
    @XmlElement(required = true)
    private ChannelDiagTypeParams diagParams;

    public String getController() {
        return controller;
    }

    public ChannelDiagnosticDescriptor setController(String x) {
        this.controller = x;
        return this;
    }

    public int getDriveChannel() {
        return driveChannel;
    }

    public ChannelDiagnosticDescriptor setDriveChannel(int x) {
        this.driveChannel = x;
        return this;
    }

    public ChannelDiagDevice[] getDevices() {
        return devices;
    }

    public ChannelDiagnosticDescriptor setDevices(ChannelDiagDevice[] x) {
        this.devices = x;
        return this;
    }

    public int getMaxTimeInterval() {
        return maxTimeInterval;
    }

    public ChannelDiagnosticDescriptor setMaxTimeInterval(int x) {
        this.maxTimeInterval = x;
        return this;
    }

    public ChannelDiagTypeParams getDiagParams() {
        return diagParams;
    }

    public ChannelDiagnosticDescriptor setDiagParams(ChannelDiagTypeParams x) {
        this.diagParams = x;
        return this;
    }
}
