package zaltevo.api.model;

import zaltevo.api.symbol.LUNMapping;
import zaltevo.api.symbol.Volume;
import zaltevo.api.symbol.VolumeCache;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VolumeEx extends Volume implements Identifiable, UserVolume, CopyableObject {

    private VolumeUse volumeUse;

    private boolean volumeFull;

    /**
     * Compares the {@link #getVolumeRef() id} of the other VolumeEx to this
     * for equality.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof VolumeEx)) return false;

        VolumeEx volumeEx = (VolumeEx)o;

        if(!Objects.equals(getVolumeRef(), volumeEx.getId())) return false;

        return true;
    }

    /**
     * Returns a hash code value for this instance based on
     * {@link #getVolumeRef() id}
     */
    @Override
    public int hashCode() {
        String volumeRef = getVolumeRef();
        return volumeRef != null ? volumeRef.hashCode() : 0;
    }
    private List<LUNMapping> mappings = new ArrayList<LUNMapping>();
    private boolean volumeCopyTarget;
    private boolean cloneCopy;
    private boolean volumeCopySource;
    private boolean pitBaseVolume;

    private boolean asyncMirrorTarget;
    private boolean asyncMirrorSource;


    private boolean remoteMirrorSource;
    private boolean remoteMirrorTarget;

    private boolean diskPool;
    private boolean flashCached;
    @ApiModelProperty("If a Dynamic Volume Expansion (DVE) is in progress, the total capacity the volume is being increased by, otherwise zero.")
    private long increasingBy;

    @Override
    public ObjectType getObjectType() {
        return ObjectType.volume;
    }

    @Override
    public String getName() {
        return super.getLabel();
    }

    @Override
    public Long getTotalSizeInBytes() {
        return super.getCapacity();
    }

    /**
     * @return the volumeFull
     */
    public boolean isVolumeFull() {
        return volumeFull;
    }

    /**
     * @param volumeFull
     *            the volumeFull to set
     */
    public void setVolumeFull(boolean volumeFull) {
        this.volumeFull = volumeFull;
    }

    @Override
    @ApiModelProperty("This value is true if the volume is currently the target of a volume copy pair.")
    public boolean isVolumeCopyTarget() {
        return volumeCopyTarget;
    }

    @Override
    public void setVolumeCopyTarget(boolean isVolumeCopyTarget){
      volumeCopyTarget = isVolumeCopyTarget;
    }

    /*
    * @see zaltevo.api.model.CopyableObject#isPitBaseVolume()
    */
    @Override
    public boolean isPitBaseVolume() {
      return pitBaseVolume;
    }

    @Override
    public void setPitBaseVolume(boolean isPitBaseVolume) {
      pitBaseVolume = isPitBaseVolume;
    }

    /**
     * @return the volumeUse
     */
    public VolumeUse getVolumeUse() {
        return volumeUse;
    }

    /**
     * @param volumeUse
     *            the volumeUse to set
     */
    public void setVolumeUse(VolumeUse volumeUse) {
        this.volumeUse = volumeUse;
    }

    /**
     * Returns a list of {@link LUNMapping} associated with the {@link VolumeEx}
     *
     * @return the mappings
     */
    @Override
    public List<LUNMapping> getListOfMappings() {
        return mappings;
    }

    /**
     * Adds a {@link LUNMapping} associated with the {@link VolumeEx}.
     *
     * @param mapping
     */
    public void setMapping(LUNMapping mapping) {
        mappings.add(mapping);

    }

    /**
     * Sets the current list of {@link LUNMapping}s for the {@link VolumeEx}.
     *
     * @param mappings
     */
    @Override
    public void setMappings(List<LUNMapping> mappings) {
        this.mappings = mappings;
    }

    /**
     * If the VolumeEx has any Mappings.
     *
     * @return True if the {@link #getListOfMappings()} returns a list with a size
     *         greater then zero.
     */
    @Override
    public boolean isMapped() {
        return !mappings.isEmpty();
    }

    @Override
    public String getId() {
        return getVolumeRef();
    }

    @Override
    public String getWwn() {
        return getWorldWideName();
    }

    @Override
    public String getCurrentControllerId() {
        return getCurrentManager();
    }

    @Override
    public String getPreferredControllerId() {
        return getPreferredManager();
    }

    @Override
    public void setVolumeCopySource(boolean v) {
        this.volumeCopySource = v;
    }

    @Override
    public void setOnlineVolumeCopy(boolean c) {
        this.cloneCopy = c;
    }

    @Override
    @ApiModelProperty("This value is true if the volume is currently the source in a volume copy pair.")
    public boolean isVolumeCopySource() {
        return this.volumeCopySource;
    }

    @Override
    public boolean isOnlineVolumeCopy() {
        return this.cloneCopy;
    }

    @Override
    @ApiModelProperty("This value is true if the volume is currently the source in an Asynchronous Mirror relationship.")
    public boolean isAsyncMirrorSource() {
        return this.asyncMirrorSource;
    }

    @Override
    @ApiModelProperty("This value is true if the volume is currently the target in an Asynchronous Mirror relationship.")
    public boolean isAsyncMirrorTarget() {
        return this.asyncMirrorTarget;
    }

    @Override
    public void setAsyncMirrorTarget(boolean v) {
        asyncMirrorTarget = v;
    }

    @Override
    public void setAsyncMirrorSource(boolean v) {
        asyncMirrorSource = v;
    }

    @Override
    public void setRemoteMirrorTarget(boolean remoteMirrorTarget) {
        this.remoteMirrorTarget = remoteMirrorTarget;
    }

    @Override
    @ApiModelProperty("True if the volume is a source (primary), in an Remote Volume Mirror relationship.")
    public boolean isRemoteMirrorSource() {
        return remoteMirrorSource;
    }

    @Override
    @ApiModelProperty("True if the volume is a target (secondary), in an Remote Volume Mirror relationship.")
    public boolean isRemoteMirrorTarget() {
        return remoteMirrorTarget;
    }

    @Override
    public void setRemoteMirrorSource(boolean remoteMirrorSource) {
        this.remoteMirrorSource = remoteMirrorSource;
    }

    @Override
    @ApiModelProperty("True if the volume was defined on a DiskPool.")
    public boolean isDiskPool() {
        return diskPool;
    }

    /**
     * Should only be set if the underlying raid level of the volume it's on is
     * {@literal raidDiskPool}
     *
     * @param diskPool
     */
    public void setDiskPool(boolean diskPool) {
        this.diskPool = diskPool;
    }

    @Override
    public VolumeCache getCacheSettings() {
        return super.getCache();
    }

    /*
     * @see zaltevo.api.model.UserVolume#isFlashCached()
     */
    @Override
    @ApiModelProperty("True if this volume is added to a flashCache.")
    public boolean isFlashCached() {
        return flashCached;
    }

    /**
     * Sets whether the volume is added to a flashCache.
     *
     * @param flashCached
     */
    public void setFlashCached(boolean flashCached) {
        this.flashCached = flashCached;
    }

    /**
     * @return the increasingBy
     */
    public long getIncreasingBy() {
        return increasingBy;
    }

    /**
     * @param increasingBy
     *            the increasingBy to set
     */
    public void setIncreasingBy(long increasingBy) {
        this.increasingBy = increasingBy;
    }
    @ApiModelProperty("Metadata associated with the volume")
    private List<VolumeMetadataItem> metadata = new ArrayList<VolumeMetadataItem>();
    private boolean dataAssurance;
    /**
     * @return the metadata
     */
    @Override
    public List<VolumeMetadataItem> getMetadata() {
        return metadata;
    }

    @Override
    public boolean isThinProvisioned() {
        return false;
    }

    /**
     * @param dataAssurance the dataAssurance to set
     */
    public void setDataAssurance(boolean dataAssurance) {
        this.dataAssurance = dataAssurance;
    }

    @Override
    public boolean isDataAssurance() {
        return dataAssurance;
    }

    /**
     * @param metadata the metadata to set
     */
    public void setMetadata(List<VolumeMetadataItem> metadata) {
        this.metadata = metadata;
    }
}
