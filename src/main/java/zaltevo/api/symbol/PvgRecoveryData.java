/*
 * Pairs a drive reference and a volume group reference, both held as strings, for one recovery
 * failure type. The setters return this, so both fields can be set in one chain.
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
@TypeTableIndex(914)
public class PvgRecoveryData implements Serializable {

    /**
     * Although the schema marks it required, it starts as null until setDrive is called.
     */
    @ApiModelProperty(value = "This field is a SYMbol reference indicating the \"drive of interest\" for the associated recovery failure type.", required = true)
    @XmlElement(required = true)
    private String drive;

    public String getDrive() { return drive; }
    public PvgRecoveryData setDrive(String x) { this.drive = x; return this; }


    /**
     * Set independently of drive, and neither setter checks the other field, so either one can
     * still be null.
     */
    @ApiModelProperty(value = "This field is a SYMbol reference indicating the \"volume group of interest\" for the associated recovery failure type.", required = true)
    @XmlElement(required = true)
    private String volumeGroup;

    public String getVolumeGroup() { return volumeGroup; }
    public PvgRecoveryData setVolumeGroup(String x) { this.volumeGroup = x; return this; }


}
