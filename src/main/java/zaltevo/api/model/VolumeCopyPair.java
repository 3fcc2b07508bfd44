/*
 * Adds to an inherited volume copy a stored base source volume id and an id taken from the copy
 * reference.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.VolumeCopy;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Extended volume copy model class
 * with the base source volume identifier
 */
@XmlRootElement
public class VolumeCopyPair extends VolumeCopy
{
    @ApiModelProperty("The source's base volume identifier (the same as the sourceVolume in the case of an offline copy). ")
    private String baseSourceVolumeId;

    @Override
    public String getId()
    {
        return getVolcopyRef();
    }

    public boolean isOnlineCopy()
    {
        // Another name for the inherited isCloneCopy, so the two always return the same value.
        return isCloneCopy();
    }

    public String getBaseSourceVolumeId()
    {
        return baseSourceVolumeId;
    }

    public void setBaseSourceVolumeId(String baseSourceVolumeId)
    {
        this.baseSourceVolumeId = baseSourceVolumeId;
    }
}
