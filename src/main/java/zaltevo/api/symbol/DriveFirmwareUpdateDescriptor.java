/*
 * Bundles a drive reference string, a boolean flag and a nested FirmwareUpdateDescriptor, and
 * exposes them to XML binding and Swagger through annotations. Each setter stores its argument and
 * returns this, so a caller can chain
 * setDriveRef(...).setModeSelectFile(...).setFirmwareUpdateDescriptor(...) in any order.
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
@TypeTableIndex(388)
public class DriveFirmwareUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "Class version", required = true)
    @XmlElement(required = true)
    private String driveRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean modeSelectFile;

    /**
     * Starts as null, and the nested descriptor is held by reference, so changes made to it after
     * the setter call are seen through this object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FirmwareUpdateDescriptor firmwareUpdateDescriptor;

    public String getDriveRef() {
        return driveRef;
    }

    public DriveFirmwareUpdateDescriptor setDriveRef(String x) {
        this.driveRef = x;
        return this;
    }

    public boolean isModeSelectFile() {
        return modeSelectFile;
    }

    public DriveFirmwareUpdateDescriptor setModeSelectFile(boolean x) {
        this.modeSelectFile = x;
        return this;
    }

    public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor() {
        return firmwareUpdateDescriptor;
    }

    public DriveFirmwareUpdateDescriptor setFirmwareUpdateDescriptor(FirmwareUpdateDescriptor x) {
        this.firmwareUpdateDescriptor = x;
        return this;
    }
}
