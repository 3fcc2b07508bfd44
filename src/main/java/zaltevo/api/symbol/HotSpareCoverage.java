/*
 * Describes which volume groups one hot spare drive covers and whether that spare is in use, as a
 * serializable model for XML binding and Swagger docs. Each setter returns this, so a full
 * instance can be built in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/*
 *      Hot Spare coverage details.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(1038)
public class HotSpareCoverage implements Serializable {

    /* The hot spare drive. */
    @ApiModelProperty(value = "The hot spare drive.", required = true)
    @XmlElement(required = true)
    private String driveRef;
    public String getDriveRef() { return driveRef; }
    /**
     * Nothing checks the argument, so null is stored even though the annotations mark the field
     * required.
     */
    public HotSpareCoverage setDriveRef(String x) { this.driveRef = x; return this; }

    /* True, if hot spare is in use. */
    @ApiModelProperty(value = "True, if hot spare is in use.", required = true)
    @XmlElement(required = true)
    private boolean inUse;
    /**
     * A new instance reports false until setInUse is called.
     */
    public boolean isInUse() { return inUse; }
    public HotSpareCoverage setInUse(boolean x) { this.inUse = x; return this; }

    /* The volume groups covered by the drive. */
    @ApiModelProperty(value = "The volume groups covered by the drive.", required = true)
    @XmlElement(required = true)
    private VolumeGroupRefList volumeGroupRefList;
    /**
     * Returns null until setVolumeGroupRefList has been called.
     */
    public VolumeGroupRefList getVolumeGroupRefList() { return volumeGroupRefList; }
    public HotSpareCoverage setVolumeGroupRefList(VolumeGroupRefList x) { this.volumeGroupRefList = x; return this; }

} /* HotSpareCoverage */
