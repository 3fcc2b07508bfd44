package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains the RLS results for a given device.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(832)
public class RLSDevice implements Serializable {

    /**
     * This enumeration object is used to specify the type of RLS device.
     */
    @ApiModelProperty(value = "This enumeration object is used to specify the type of RLS device.", required = true)
    @XmlElement(required = true)
    private RLSDeviceType type = RLSDeviceType.__UNDEFINED;

    /**
     * This field is present only if the type value is RLS_CONTROLLER. It contains the detailed RLS data
     * for the controller.
     */
    @ApiModelProperty(value = "This field is present only if the type value is RLS_CONTROLLER. It contains the detailed RLS data for the controller.", required = false)
    @XmlElement(required = false)
    private String controller;

    /**
     * This field is present only if the type value is RLS_DRIVE. It contains the detailed RLS data
     * for the drive.
     */
    @ApiModelProperty(value = "This field is present only if the type value is RLS_DRIVE. It contains the detailed RLS data for the drive.", required = false)
    @XmlElement(required = false)
    private String drive;

    /**
     * This field is present only if the type value is RLS_ESM. It contains the detailed RLS data
     * for the ESM.
     */
    @ApiModelProperty(value = "This field is present only if the type value is RLS_ESM. It contains the detailed RLS data for the ESM.", required = false)
    @XmlElement(required = false)
    private String esm;

    public RLSDeviceType getType() {
        return type;
    }

    public RLSDevice setType(RLSDeviceType type) {
        this.type = type;
        return this;
    }

    public String getController() {
        return controller;
    }

    public RLSDevice setController(String controller) {
        this.controller = controller;
        return this;
    }

    public String getDrive() {
        return drive;
    }

    public RLSDevice setDrive(String drive) {
        this.drive = drive;
        return this;
    }

    public String getEsm() {
        return esm;
    }

    public RLSDevice setEsm(String esm) {
        this.esm = esm;
        return this;
    }
}
