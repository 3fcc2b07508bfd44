/*
 * Adds to an asynchronous mirror group member the remote array's identity, the remote volume, the
 * user labels of both volumes, and the repository volume's media scan settings and size. Like the
 * group model it holds no logic: every field is set by whoever builds the object, and the remote
 * volume name is a separate field from remoteVolumeInfo, with nothing here tying them together.
 * getId exposes the member reference.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.AsyncMirrorGroupMember;
import zaltevo.api.symbol.RemoteVolume;
import zaltevo.api.symbol.VolumeMediaScanParams;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A member (mirrored volume pair) of an asynchronous mirror group, with the names of both volumes and its repository.
 */
@XmlRootElement
@ApiModel
public class AmgMember extends AsyncMirrorGroupMember implements Identifiable, RemoteMirror {

    @ApiModelProperty(value = "The WWN of the target array in the mirroring relationship.")
    private String remoteTargetWwn;

    @ApiModelProperty(value = "The user label of the target array in the mirroring relationship.")
    private String remoteTargetName;

    @ApiModelProperty(value = "The id of the target array in the mirroring relationship.")
    private String remoteTargetId;

    @ApiModelProperty(value = "The remote volume of the pair.")
    private RemoteVolume remoteVolumeInfo;

    @ApiModelProperty(value = "The user label of the remote volume.")
    private String remoteVolumeName;

    @ApiModelProperty(value = "The user label of the local volume.")
    private String localVolumeName;

    @ApiModelProperty(value = "The media scan settings of the repository volume.")
    private VolumeMediaScanParams mediaScan;

    /**
     * As a primitive long this starts at 0, so a size that was never set cannot be told apart from
     * a capacity of 0.
     */
    @ApiModelProperty(value = "The capacity of the repository volume in bytes.")
    private long totalSizeInBytes;

    @Override
    public String getId() {
        // The identifier is the member reference inherited from the superclass.
        return getMemberRef();
    }

    public RemoteVolume getRemoteVolumeInfo() {
        return remoteVolumeInfo;
    }

    public void setRemoteVolumeInfo(RemoteVolume remoteVolumeInfo) {
        this.remoteVolumeInfo = remoteVolumeInfo;
    }

    public String getRemoteVolumeName() {
        return remoteVolumeName;
    }

    public void setRemoteVolumeName(String remoteVolumeName) {
        this.remoteVolumeName = remoteVolumeName;
    }

    public String getLocalVolumeName() {
        return localVolumeName;
    }

    public void setLocalVolumeName(String localVolumeName) {
        this.localVolumeName = localVolumeName;
    }

    public VolumeMediaScanParams getMediaScan() {
        return mediaScan;
    }

    public void setMediaScan(VolumeMediaScanParams mediaScan) {
        this.mediaScan = mediaScan;
    }

    public long getTotalSizeInBytes() {
        return totalSizeInBytes;
    }

    public void setTotalSizeInBytes(long totalSizeInBytes) {
        this.totalSizeInBytes = totalSizeInBytes;
    }

    /**
     * The three remote target accessors implement the shared mirror interface, so they can be
     * reached through that interface as well as through this class.
     */
    @Override
    public String getRemoteTargetId() {
        return remoteTargetId;
    }

    @Override
    public void setRemoteTargetId(String remoteTargetId) {
        this.remoteTargetId = remoteTargetId;
    }

    @Override
    public String getRemoteTargetName() {
        return remoteTargetName;
    }

    @Override
    public void setRemoteTargetName(String remoteTargetName) {
        this.remoteTargetName = remoteTargetName;
    }

    @Override
    public String getRemoteTargetWwn() {
        return remoteTargetWwn;
    }

    @Override
    public void setRemoteTargetWwn(String remoteTargetWwn) {
        this.remoteTargetWwn = remoteTargetWwn;
    }
}
