package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A SAS address and drive port addresses for a single SAS device.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(745)
public
class SasDriveAddress
    implements Serializable
{
    /**
     * The SAS address representing the device itself.
     */
    @ApiModelProperty(value = "The SAS address representing the device itself.", required = true)
    @XmlElement(required = true)
    private String deviceName;
    public String getDeviceName() {
        return deviceName;
    }
    public SasDriveAddress setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * The SAS addresses of drive ports 0 and 1. The first element in the array is the drive address on the preferred channel, and the second element is the drive address on the redundant channel.
     */
    @ApiModelProperty(value = "The SAS addresses of drive ports 0 and 1. The first element in the array is the drive address on the preferred channel, and the second element is the drive address on the redundant channel.", required = true)
    @XmlElement(required = true)
    private SasDrivePortAddress[] drivePortAddresses;
    public SasDrivePortAddress[] getDrivePortAddresses() {
        return drivePortAddresses;
    }
    public SasDriveAddress setDrivePortAddresses(SasDrivePortAddress[] drivePortAddresses) {
        this.drivePortAddresses = drivePortAddresses;
        return this;
    }
}
