package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains the identifiers of the RLS devices for each type in a given storage system.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(798)
public class RLSDevices implements Serializable {

    /**
     * The identifier value for the controllers.
     */
    @ApiModelProperty(value = "The identifier value for the controllers.", required = true)
    @XmlElement(required = true)
    private String[] controllers;

    /**
     * The identifier value for the drives.
     */
    @ApiModelProperty(value = "The identifier value for the drives.", required = true)
    @XmlElement(required = true)
    private String[] drives;

    /**
     * The identifier value for the ESMs.
     */
    @ApiModelProperty(value = "The identifier value for the ESMs.", required = true)
    @XmlElement(required = true)
    private String[] esms;

    public String[] getControllers() {
        return controllers;
    }

    public RLSDevices setControllers(String[] controllers) {
        this.controllers = controllers;
        return this;
    }

    public String[] getDrives() {
        return drives;
    }

    public RLSDevices setDrives(String[] drives) {
        this.drives = drives;
        return this;
    }

    public String[] getEsms() {
        return esms;
    }

    public RLSDevices setEsms(String[] esms) {
        this.esms = esms;
        return this;
    }
}
