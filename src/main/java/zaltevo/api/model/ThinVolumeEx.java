/*
 * Extends an inherited thin volume to serve as a mappable, copyable user volume. It adds LUN
 * mappings, a volume group reference, a block size, copy, mirror, flash-cache and data-assurance
 * flags, media scan settings and metadata. Identity, size, controller and cache accessors forward
 * to inherited getters, and most other values are plain fields that keep their defaults until a
 * setter runs. Some answers are fixed: the volume always reports a disk pool, thin provisioning
 * and one segment size. Equality and hashing rest on the volume reference alone.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.LUNMapping;
import zaltevo.api.symbol.ThinVolume;
import zaltevo.api.symbol.VolumeCache;
import zaltevo.api.symbol.VolumeMediaScanParams;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ThinVolumeEx extends ThinVolume implements UserVolume, CopyableObject
{
    /**
     * Starts empty rather than null, so isMapped and setMapping work at once. setMappings stores
     * the caller's list itself, and clearMappings swaps in a new list instead of emptying the old
     * one.
     */
    private List<LUNMapping> mappings = new ArrayList<>();
    private boolean volumeFull;
    private String volumeGroupRef;
    private int blkSize;
    private String storageVolumeRef;
    private boolean volumeCopyTarget;
    /**
     * Only setOnlineVolumeCopy writes this field and only isOnlineVolumeCopy reads it; this class
     * has no setCloneCopy.
     */
    private boolean cloneCopy;
    private boolean volumeCopySource;
    private boolean pitBaseVolume;
    private boolean asyncMirrorTarget;
    private boolean asyncMirrorSource;
    private boolean remoteMirrorSource;
    private boolean remoteMirrorTarget;
    private boolean flashCached;
    private VolumeMediaScanParams mediaScan;

    @Override
    public int getBlkSize()
    {
        return blkSize;
    }

    public void setBlkSize(int blkSize)
    {
        this.blkSize = blkSize;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(!(o instanceof ThinVolumeEx)) return false;

        ThinVolumeEx thinVolume = (ThinVolumeEx) o;

        // Both volume references must be non-null, or this throws NullPointerException. Every
        // other field, including mappings and flags, is ignored, and hashCode uses the same
        // reference, so equal volumes hash alike.
        if(!getVolumeRef().equals(thinVolume.getVolumeRef())) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        return getVolumeRef().hashCode();
    }

    @Override
    public boolean isDiskPool()
    {
        // Always true, whatever the volume group reference holds; no field stands behind it.
        return true;
    }

    /**
     * Gets the type of Symbol Object
     *
     * @return object type
     */
    @Override
    public ObjectType getObjectType()
    {
        return ObjectType.thinVolume;
    }

    public String getStorageVolumeRef(){
        return storageVolumeRef;
    }

    public void setStorageVolumeRef(String storageVolumeRef)
    {
        this.storageVolumeRef = storageVolumeRef;
    }

    @Override
    public String getVolumeGroupRef()
    {
        // Returns the field set by setVolumeGroupRef rather than an inherited value, so it is null
        // until that setter runs.
        return volumeGroupRef;
    }

    @Override
    public int getSegmentSize()
    {
        // A fixed constant, not a field: no setter changes it, and every instance returns the same
        // value.
        return 131072;
    }

    public void setVolumeGroupRef(String volumeGroupRef)
    {
        this.volumeGroupRef = volumeGroupRef;
    }


    public boolean isVolumeFull()
    {
        return volumeFull;
    }

    public void setVolumeFull(boolean volumeFull)
    {
        this.volumeFull = volumeFull;
    }

    @Override
    public void setMappings(List<LUNMapping> mappings)
    {
        this.mappings = mappings;
    }

    /**
     * Gets the id
     *
     * @return the id
     */
    @Override
    public String getId()
    {
        return getVolumeRef();
    }

    /**
     * Gets the wwn
     *
     * @return the wwn
     */
    @Override
    public String getWwn()
    {
        return getWorldWideName();
    }

    /**
     * Gets the volume name
     *
     * @return the volume name
     */
    @Override
    public String getName()
    {
        return getLabel();
    }

    /**
     * Returns the total size of volume.
     *
     * @return the total size of volume in bytes.
     */
    @Override
    public Long getTotalSizeInBytes()
    {
        // The size comes from the inherited capacity, not from a field of this class, so it tracks
        // whatever capacity the thin volume data holds.
        return getCapacity();
    }

    /**
     * get a list of mappings
     *
     * @return the mappings
     */
    @Override
    public List<LUNMapping> getListOfMappings()
    {
        return this.mappings;
    }

    /**
     * is it mapped
     *
     * @return true if there is at least one mapping
     */
    @Override
    public boolean isMapped()
    {
        // True once the list has an entry: after one setMapping call the size is 1 and this
        // returns true, and after clearMappings it returns false again.
        return this.mappings.size() > 0;
    }

    /**
     * setter
     *
     * @param mapping param
     */
    public void setMapping(LUNMapping mapping)
    {
        // Appends without a duplicate check, so the same mapping added twice counts twice.
        this.mappings.add(mapping);
    }

    public void clearMappings()
    {
        this.mappings = new ArrayList<>();
    }

    @Override
    public String getCurrentControllerId()
    {
        return getCurrentManager();
    }

    @Override
    public String getPreferredControllerId()
    {
        return getPreferredManager();
    }


    @Override
    public void setVolumeCopyTarget(boolean b)
    {
        this.volumeCopyTarget = b;
    }

    @Override
    public void setVolumeCopySource(boolean b)
    {
        this.volumeCopySource = b;
    }

    @Override
    public void setOnlineVolumeCopy(boolean b)
    {
        this.cloneCopy = b;
    }

    @Override
    public void setPitBaseVolume(boolean b)
    {
        this.pitBaseVolume = b;
    }

    @Override
    public boolean isVolumeCopyTarget()
    {
        return volumeCopyTarget;
    }

    @Override
    public boolean isVolumeCopySource()
    {
        return volumeCopySource;
    }

    @Override
    public boolean isPitBaseVolume()
    {
        return pitBaseVolume;
    }

    @Override
    public boolean isOnlineVolumeCopy()
    {
        return cloneCopy;
    }

    @Override
    public boolean isAsyncMirrorSource()
    {
        return asyncMirrorSource;
    }

    @Override
    public boolean isAsyncMirrorTarget()
    {
        return asyncMirrorTarget;
    }

    @Override
    public void setAsyncMirrorTarget(boolean v)
    {
        this.asyncMirrorTarget = v;
    }
    @Override
    public void setAsyncMirrorSource(boolean v)
    {
        this.asyncMirrorSource = v;
    }
    @Override
    public void setRemoteMirrorTarget(boolean remoteMirrorTarget)
    {
        this.remoteMirrorTarget = remoteMirrorTarget;
    }
    @Override
    @ApiModelProperty(value = "True if the volume is a source (primary), in an Remote Volume Mirror relationship.")
    public boolean isRemoteMirrorSource()
    {
        return remoteMirrorSource;
    }
    @Override
    @ApiModelProperty(value = "True if the volume is a target (secondary), in an Remote Volume Mirror relationship.")
    public boolean isRemoteMirrorTarget()
    {
        return remoteMirrorTarget;
    }

    @Override
    public void setRemoteMirrorSource(boolean remoteMirrorSource)
    {
        this.remoteMirrorSource = remoteMirrorSource;
    }

    @Override
    public VolumeCache getCacheSettings()
    {
        // Forwards to the inherited volume cache, so the cache settings are not held separately
        // here.
        return getVolumeCache();
    }

    /**
     * Whether this volume is part of a cache
     */
    @Override
    @ApiModelProperty(value = "True if this volume is added to a flashCache.")
    public boolean isFlashCached()
    {
        return flashCached;
    }

    /**
     * Sets whether this volume is part of a cache
     *
     */
    public void setFlashCached(boolean flashCached)
    {
        this.flashCached = flashCached;
    }

    /**
     * @return Media Scan Settings
     */
    @Override
    public VolumeMediaScanParams getMediaScan()
    {
        // Null until setMediaScan is called, because the field has no initial value.
        return mediaScan;
    }

    public void setMediaScan(VolumeMediaScanParams x)
    {
        this.mediaScan = x;
    }

    /**
     * Starts as an empty list. setMetadata replaces the reference with the caller's list rather
     * than copying it, and getMetadata returns that live list.
     */
    @ApiModelProperty("Metadata associated with the volume")
    private List<VolumeMetadataItem> metadata = new ArrayList<>();

    @Override
    public List<VolumeMetadataItem> getMetadata()
    {
        return metadata;
    }


    @Override
    public boolean isThinProvisioned()
    {
        // Always true, like isDiskPool, and independent of any field.
        return true;
    }

    private boolean dataAssurance;

    /**
     * @param dataAssurance Data assurance
     */
    public void setDataAssurance(boolean dataAssurance)
    {
        this.dataAssurance = dataAssurance;
    }

    /**
     * @return Data assurance
     */
    @Override
    public boolean isDataAssurance()
    {
        return this.dataAssurance;
    }


    public void setMetadata(List<VolumeMetadataItem> metadata)
    {
        this.metadata = metadata;
    }
}
