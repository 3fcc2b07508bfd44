/*
 * Pairs a drive reference with a VolumeGroupRefList as one hot spare candidate record, for JAXB,
 * Swagger and Java serialization; both fields start null, and the fluent setters return this.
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
@TypeTableIndex(665)
public class HotSpareCandidate implements Serializable {

    @ApiModelProperty(value = "Drive that can be assigned as a hot spare", required = true)
    @XmlElement(required = true)
    private String driveRef;

    /**
     * Held as a VolumeGroupRefList object rather than an array and kept by reference, so later
     * changes to that object show through getVolumeGroupRefList.
     */
    @ApiModelProperty(value = "List of volume groups that would be acceptable for the drive to become a hot spare on.", required = true)
    @XmlElement(required = true)
    private VolumeGroupRefList volumeGroupRefList;

    public String getDriveRef() {
        return driveRef;
    }

    public HotSpareCandidate setDriveRef(String x) {
        this.driveRef = x;
        return this;
    }

    public VolumeGroupRefList getVolumeGroupRefList() {
        return volumeGroupRefList;
    }

    public HotSpareCandidate setVolumeGroupRefList(VolumeGroupRefList x) {
        this.volumeGroupRefList = x;
        return this;
    }
}
