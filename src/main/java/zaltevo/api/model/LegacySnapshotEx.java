/*
 * Extends a snapshot volume record with what it needs to act as a mappable, copyable object: LUN
 * mappings, sizes, preferred controller, repository capacity, and flags for copy, mirror and
 * protection roles. Id, worldwide name, name and current controller come from inherited snapshot
 * fields. The rest are plain fields filled by callers. Mapping state is derived from the mappings
 * list, which starts empty and grows through setMapping or is replaced through setMappings.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.LUNMapping;
import zaltevo.api.symbol.ProtectionType;
import zaltevo.api.symbol.SnapshotVolume;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class LegacySnapshotEx extends SnapshotVolume implements MappableObject, CopyableObject {
    /**
     * Starts empty, so isMapped is false before any mapping arrives. If setMappings passes null,
     * isMapped and setMapping then throw NullPointerException.
     */
    private List<LUNMapping> mappings = new ArrayList<>();

    private long baseVolumeSizeInBytes;

    private long totalSizeInBytes;

    private String preferredControllerId;

    private long repositoryCapacity;

    /**
     * Boxes the primitive field, so this and the other Long size getters return 0 rather than null
     * when never set.
     */
    public Long getBaseVolumeSizeInBytes() {
        return baseVolumeSizeInBytes;
    }

    public void setBaseVolumeSizeInBytes(long baseVolumeSizeInBytes) {
        this.baseVolumeSizeInBytes = baseVolumeSizeInBytes;
    }

    public void setTotalSizeInBytes(long totalSizeInBytes) {
        this.totalSizeInBytes = totalSizeInBytes;
    }

    public void setPreferredControllerId(String preferredControllerId) {
        this.preferredControllerId = preferredControllerId;
    }

    @Override
    public ObjectType getObjectType() {
        return ObjectType.legacySnapshot;
    }

    @Override
    public String getId() {
        return getSnapshotRef();
    }

    @Override
    public String getWwn() {
        return getWorldWideName();
    }

    @Override
    public String getName() {
        return getLabel();
    }

    @Override
    public Long getTotalSizeInBytes() {
        return totalSizeInBytes;
    }

    /**
     * Appends to the current list rather than replacing it, so adding the same mapping twice
     * records it twice.
     */
    public void setMapping(LUNMapping mapping) {
        mappings.add(mapping);
    }

    @Override
    public List<LUNMapping> getListOfMappings() {
        // Returns the live list, so a caller adding to it changes isMapped.
        return mappings;
    }

    @Override
    public void setMappings(List<LUNMapping> mappings) {
        this.mappings = mappings;
    }

    @Override
    public boolean isMapped() {
        // True when at least one mapping is held, counting duplicates.
        return mappings.size() > 0;
    }

    @Override
    public String getCurrentControllerId() {
        // The current controller comes from the inherited current manager reference; the preferred
        // controller is a separately stored field.
        return getCurrentManager();
    }

    @Override
    public String getPreferredControllerId() {
        return preferredControllerId;
    }

    public Long getRepositoryCapacity() {
        return repositoryCapacity;
    }

    public void setRepositoryCapacity(long repositoryCapacity) {
        this.repositoryCapacity = repositoryCapacity;
    }

    /**
     * The copy and mirror role flags here and below default to false and change only through their
     * setters.
     */
    private boolean volumeCopyTarget;
    private boolean cloneCopy;
    private boolean volumeCopySource;
    private boolean pitBaseVolume;
    private boolean asyncMirrorTarget;
    private boolean asyncMirrorSource;

    public void setVolumeCopyTarget(boolean v) {
        this.volumeCopyTarget = v;
    }

    public void setVolumeCopySource(boolean v) {
        this.volumeCopySource = v;
    }

    /**
     * Writes the cloneCopy field, which isOnlineVolumeCopy reads back.
     */
    public void setOnlineVolumeCopy(boolean c) {
        cloneCopy = c;
    }

    public void setPitBaseVolume(boolean v) {
        this.pitBaseVolume = v;
    }

    public boolean isVolumeCopyTarget() {
        return volumeCopyTarget;
    }

    public boolean isVolumeCopySource() {
        return volumeCopySource;
    }

    public boolean isPitBaseVolume() {
        return pitBaseVolume;
    }

    public boolean isOnlineVolumeCopy() {
        return cloneCopy;
    }

    public boolean isAsyncMirrorSource() {
        return asyncMirrorSource;
    }

    public boolean isAsyncMirrorTarget() {
        return asyncMirrorTarget;
    }

    public void setAsyncMirrorTarget(boolean v) {
        asyncMirrorTarget = v;
    }

    public void setAsyncMirrorSource(boolean v) {
        asyncMirrorSource = v;
    }

    /**
     * Starts at the undefined constant rather than null until a caller sets it.
     */
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;

    @Override
    public ProtectionType getProtectionType() {
        return protectionType;
    }

    public void setProtectionType(ProtectionType x) {
        this.protectionType = x;
    }

    private boolean remoteMirrorSource;
    private boolean remoteMirrorTarget;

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
}
