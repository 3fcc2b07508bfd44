/*
 * Extends a flash cache record with sets of cached volume and drive references filled by callers,
 * and presents the base's label as its name.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.FlashCache;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Extended flash cache object
 */
@ApiModel
@XmlRootElement
public class FlashCacheEx extends FlashCache {
    /**
     * Holds reference strings only and stays null until setCachedVolumes is called.
     */
    private Set<String> cachedVolumes;
    @ApiModelProperty("The list of drives associated with this FlashCache")
    private Set<String> driveRefs;

    public String getName() {
        // Throws NullPointerException if getFlashCacheBase returns null.
        return getFlashCacheBase().getLabel();
    }


    @ApiModelProperty("A list of references of volumes and thin volumes that are associated with this FlashCache")
    public Set<String> getCachedVolumes() {
        return cachedVolumes;
    }

    public void setCachedVolumes(Set<String> cachedVolumes) {
        this.cachedVolumes = cachedVolumes;
    }

    public Set<String> getDriveRefs() {
        return driveRefs;
    }

    public void setDriveRefs(Set<String> driveRefs) {
        this.driveRefs = driveRefs;
    }
}
