/*
 * Extends MappableObject with read-only accessors for a volume's pool type, protection, group
 * reference, segment and block size, flash caching, metadata, thin provisioning, data assurance,
 * media scan and cache settings. ThinVolumeEx implements it and answers isDiskPool and
 * isThinProvisioned with true.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.ProtectionType;
import zaltevo.api.symbol.VolumeCache;
import zaltevo.api.symbol.VolumeMediaScanParams;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public interface UserVolume extends MappableObject
{
    boolean isDiskPool();

    ProtectionType getProtectionType();

    String getVolumeGroupRef();

    int getSegmentSize();

    boolean isFlashCached();

    int getBlkSize();

    List<VolumeMetadataItem> getMetadata();

    boolean isThinProvisioned();

    boolean isDataAssurance();
    /**
     * @return Media Scan Settings
     */
    VolumeMediaScanParams getMediaScan();

    @ApiModelProperty(value = "The volume-specific caching parameters currently in effect for the volume.", required = true)
    VolumeCache getCacheSettings();
}
