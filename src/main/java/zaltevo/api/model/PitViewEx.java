/*
 * Adds to an inherited point-in-time view a list of LUN mappings, capacities, a consistency group
 * id, a protection type and copy and mirror flags. Id, WWN, name and controller ids are not stored
 * here; they are forwarded to inherited getters such as the view reference and the label. Flags
 * and capacities are plain fields that keep their defaults until set. One mapping list is shared
 * by every mapping method.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.LUNMapping;
import zaltevo.api.symbol.PITView;
import zaltevo.api.symbol.ProtectionType;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PitViewEx extends PITView implements MappableObject, CopyableObject
{
    /**
     * Starts empty rather than null, so isMapped and setMapping work before any setter runs.
     * setMappings and clearMappings replace this list object instead of editing it.
     */
    private List<LUNMapping> mappings = new ArrayList<>();
    private boolean volumeFull;
    private long repositoryCapacity;
    private long baseVolumeCapacity;
    private long totalSizeInBytes;
    private String consistencyGroupId;
    private boolean volumeCopyTarget;
    /**
     * Backs two accessor pairs, setCloneCopy/isCloneCopy and
     * setOnlineVolumeCopy/isOnlineVolumeCopy, so setting through either pair changes what the
     * other pair returns.
     */
    private boolean cloneCopy;
    private boolean volumeCopySource;
    private boolean pitBaseVolume;
    private boolean asyncMirrorTarget;
    private boolean asyncMirrorSource;

    public Long getBaseVolumeCapacity()
    {
        // Boxes the long field into a Long, so the result is never null; it is 0 until
        // setBaseVolumeCapacity is called.
        return baseVolumeCapacity;
    }

    public void setBaseVolumeCapacity(long baseVolumeCapacity)
    {
        this.baseVolumeCapacity = baseVolumeCapacity;
    }

    public long getRepositoryCapacity()
    {
        return repositoryCapacity;
    }

    public void setRepositoryCapacity(long repositoryCapacity)
    {
        this.repositoryCapacity = repositoryCapacity;
    }

    /**
     * Gets the type of Symbol Object
     *
     * @return object type
     */
    @Override
    public ObjectType getObjectType()
    {
        return ObjectType.pitView;
    }

    public boolean isVolumeFull()
    {
        return volumeFull;
    }

    public void setVolumeFull(boolean volumeFull)
    {
        this.volumeFull = volumeFull;
    }

    /**
     * Returns the id
     *
     * @return The id
     */
    @Override
    public String getId()
    {
        return getViewRef();
    }

    @Override
    public void setMappings(List<LUNMapping> mappings)
    {
        // Stores the caller's list itself, not a copy, so later setMapping calls add into that
        // same list. A null here makes isMapped and setMapping throw NullPointerException.
        this.mappings = mappings;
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
        return this.totalSizeInBytes;
    }

    /**
     * Simple setter
     *
     * @param totalSizeInBytes param
     */
    public void setTotalSizeInBytes(long totalSizeInBytes)
    {
        this.totalSizeInBytes = totalSizeInBytes;
    }

    /**
     * Simple getter.
     *
     * @return the consistency group id of the Volume.
     */
    public String getConsistencyGroupId()
    {
        return consistencyGroupId;
    }

    /**
     * Simple setter.
     *
     * @param consistencyGroupId is the id of the consistency group.
     */
    public void setConsistencyGroupId(String consistencyGroupId)
    {
        this.consistencyGroupId = consistencyGroupId;
    }

    /**
     * get list of mappings
     *
     * @return the mappings
     */
    @Override
    public List<LUNMapping> getListOfMappings()
    {
        // Returns the live list, not a copy, so entries added or removed through it change
        // isMapped directly.
        return this.mappings;
    }

    /**
     * is mapped
     *
     * @return true if there is at least one mapping
     */
    @Override
    public boolean isMapped()
    {
        // True once the list holds an entry: after one setMapping call the size is 1 and this
        // returns true, and after clearMappings the size is 0 again.
        return this.mappings.size() > 0;
    }

    /**
     * setter
     *
     * @param mapping param
     */
    public void setMapping(LUNMapping mapping)
    {
        // Appends, unlike setMappings, which replaces the list; there is no duplicate check, so
        // the same mapping added twice is kept twice.
        this.mappings.add(mapping);
    }

    public void clearMappings()
    {
        // Swaps in a new empty list instead of clearing the old one, so a list passed earlier to
        // setMappings or returned by getListOfMappings keeps its entries.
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

    public boolean isCloneCopy()
    {
        return cloneCopy;
    }

    public void setCloneCopy(boolean cloneCopy)
    {
        this.cloneCopy = cloneCopy;
    }

    @Override
    public void setAsyncMirrorTarget(boolean asyncMirrorTarget)
    {
        this.asyncMirrorTarget = asyncMirrorTarget;
    }

    @Override
    public void setAsyncMirrorSource(boolean asyncMirrorSource)
    {
        this.asyncMirrorSource = asyncMirrorSource;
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

    /**
     * Defaults to __UNDEFINED instead of null, so getProtectionType returns a value before
     * setProtectionType is ever called.
     */
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;
    private boolean remoteMirrorSource;
    private boolean remoteMirrorTarget;

    /**
     * Returns the protection type
     *
     * @return the protection type.
     */
    @Override
    public ProtectionType getProtectionType()
    {
        return protectionType;
    }

    public void setProtectionType(ProtectionType x)
    {
        this.protectionType = x;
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
}
