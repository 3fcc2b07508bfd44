/*
 * Asks for P and Q parity validation to be turned on or off for a single drive media type, unlike
 * ParityCheckOnMediaType, which holds one flag each for HDD and SSD. Setters return this for
 * chaining.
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
@TypeTableIndex(324)
public class ParityCheckOnMediaTypeDescriptor implements Serializable {
	
	/**
	 * False until set, so a descriptor built without calling setEnable asks for validation to be
	 * disabled.
	 */
	@ApiModelProperty(required = true, value = "Enable or disable P and Q parity validation during reconstruction of RAID 6 and disk "
            + "pool volumes on the specified drive media type.")
	@XmlElement(required = true)
	private boolean enable;
	public boolean isEnable() { return enable; }
	public ParityCheckOnMediaTypeDescriptor setEnable(boolean enable) { this.enable = enable; return this; }
	
    /**
     * Starts as __UNDEFINED; the rule excluding DRIVE_MEDIA_UNKNOWN is stated only in the
     * description and is not checked here.
     */
    @ApiModelProperty(required = true, value = "The affected drive media type; all DriveMediaType values are valid "
    			+ "parameters, except for DRIVE_MEDIA_UNKNOWN.")
    @XmlElement(required = true)
    private DriveMediaType driveMediaType = DriveMediaType.__UNDEFINED;
    public DriveMediaType getDriveMediaType() { return driveMediaType; }
    public ParityCheckOnMediaTypeDescriptor setDriveMediaType(DriveMediaType driveMediaType) { this.driveMediaType = driveMediaType; return this; }

}
