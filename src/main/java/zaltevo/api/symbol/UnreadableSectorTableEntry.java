package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One entry of the unreadable sector database.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1257)
public class UnreadableSectorTableEntry implements Serializable {

    @ApiModelProperty(value = "Volume holding the unreadable sector.", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    @ApiModelProperty(value = "When the sector was recorded.", required = true)
    @XmlElement(required = true)
    private long timeStamp;

    @ApiModelProperty(value = "Logical block address within the volume.", required = true)
    @XmlElement(required = true)
    private long volumeLBA;

    @ApiModelProperty(value = "Drive holding the unreadable sector.", required = true)
    @XmlElement(required = true)
    private String driveRef;

    @ApiModelProperty(value = "Logical block address within the drive.", required = true)
    @XmlElement(required = true)
    private long driveLBA;

    @ApiModelProperty(value = "Type of failure.", required = true)
    @XmlElement(required = true)
    private UsmRecordType sectorType = UsmRecordType.__UNDEFINED;

    public String getVolumeRef() {
        return volumeRef;
    }

    public UnreadableSectorTableEntry setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public UnreadableSectorTableEntry setTimeStamp(long x) {
        this.timeStamp = x;
        return this;
    }

    public long getVolumeLBA() {
        return volumeLBA;
    }

    public UnreadableSectorTableEntry setVolumeLBA(long x) {
        this.volumeLBA = x;
        return this;
    }

    public String getDriveRef() {
        return driveRef;
    }

    public UnreadableSectorTableEntry setDriveRef(String x) {
        this.driveRef = x;
        return this;
    }

    public long getDriveLBA() {
        return driveLBA;
    }

    public UnreadableSectorTableEntry setDriveLBA(long x) {
        this.driveLBA = x;
        return this;
    }

    public UsmRecordType getSectorType() {
        return sectorType;
    }

    public UnreadableSectorTableEntry setSectorType(UsmRecordType x) {
        this.sectorType = x;
        return this;
    }
}
