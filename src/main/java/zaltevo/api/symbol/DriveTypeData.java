/*
 * Describes how a drive is addressed: driveType names the protocol, and the annotations tie fibre,
 * sas and scsi each to one driveType value. The setters do not enforce that link, so a caller must
 * set driveType together with the matching address field and read only the field that matches.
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
@TypeTableIndex(975)
public class DriveTypeData implements Serializable {
    @ApiModelProperty(value = "This enumeration type is used to distinguish between the different I/O protocols used by the controller to communicate with drives. This is not necessarily the same as the physical drive interface type (PhysicalDriveType).", required = true)
    @XmlElement(required = true)
    private DriveType driveType = DriveType.__UNDEFINED;

    public DriveType getDriveType() {
        return driveType;
    }

    public DriveTypeData setDriveType(DriveType x) {
        this.driveType = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the driveType value is DRIVE_TYPE_FIBRE. It contains the address information for a Fibre Channel drive. Such drives are typically multi-ported, so there will be one element in this variable-length array for each I/O port on the drive. The first element in the array is the drive address on the preferred channel, and the second element is the drive address on the redundant channel.", required = false)
    @XmlElement(required = false)
    private FibreDriveAddress[] fibre;

    public FibreDriveAddress[] getFibre() {
        return fibre;
    }

    public DriveTypeData setFibre(FibreDriveAddress[] x) {
        this.fibre = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the driveType value is DRIVE_TYPE_SAS. It contains the address information for a serial-attached SCSI drive.", required = false)
    @XmlElement(required = false)
    private SasDriveAddress sas;

    public SasDriveAddress getSas() {
        return sas;
    }

    public DriveTypeData setSas(SasDriveAddress x) {
        this.sas = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the driveType value is DRIVE_TYPE_SCSI. It contains the address information for a SCSI drive.", required = false)
    @XmlElement(required = false)
    private SCSIDriveAddress scsi;

    public SCSIDriveAddress getScsi() {
        return scsi;
    }

    public DriveTypeData setScsi(SCSIDriveAddress x) {
        this.scsi = x;
        return this;
    }
}
