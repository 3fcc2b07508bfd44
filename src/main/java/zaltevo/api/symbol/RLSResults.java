package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used to return information to the caller regarding RLS if executed.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(913)
public class RLSResults implements Serializable {

    /**
     * The return code from the getReadLinkStatus procedure.
     */
    @ApiModelProperty(value = "The return code from the getReadLinkStatus procedure.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * The time relative to the controllers that the getReadLinkStatus command was issued.
     */
    @ApiModelProperty(value = "The time relative to the controllers that the getReadLinkStatus command was issued.", required = true)
    @XmlElement(required = true)
    private long overallRLSTime;

    /**
     * The RLS results for the controllers.
     */
    @ApiModelProperty(value = "The RLS results for the controllers.", required = true)
    @XmlElement(required = true)
    private RLSData[] controllers;

    /**
     * The RLS results for the drives.
     */
    @ApiModelProperty(value = "The RLS results for the drives.", required = true)
    @XmlElement(required = true)
    private RLSData[] drives;

    /**
     * The RLS results for the ESMs.
     */
    @ApiModelProperty(value = "The RLS results for the ESMs.", required = true)
    @XmlElement(required = true)
    private RLSData[] esms;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public RLSResults setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
        return this;
    }

    public long getOverallRLSTime() {
        return overallRLSTime;
    }

    public RLSResults setOverallRLSTime(long overallRLSTime) {
        this.overallRLSTime = overallRLSTime;
        return this;
    }

    public RLSData[] getControllers() {
        return controllers;
    }

    public RLSResults setControllers(RLSData[] controllers) {
        this.controllers = controllers;
        return this;
    }

    public RLSData[] getDrives() {
        return drives;
    }

    public RLSResults setDrives(RLSData[] drives) {
        this.drives = drives;
        return this;
    }

    public RLSData[] getEsms() {
        return esms;
    }

    public RLSResults setEsms(RLSData[] esms) {
        this.esms = esms;
        return this;
    }
}
