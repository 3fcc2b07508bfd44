/*
 * Pairs one flash cache reference with a DriveRefList of drives.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Error Management <pre> struct FlashCacheRecoveryData { FlashCacheRef flashCache; DriveRefList driveRefList; }; </pre>
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(567)
public class FlashCacheRecoveryData implements Serializable {

    /**
     * Holds only a reference string, not a FlashCache object, in the same way FlashCacheMap does.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String flashCache;

    /**
     * Stored by reference and null until set. Drives here come as a DriveRefList, unlike the
     * String array that FlashCacheReconfigureDrivesDescriptor uses.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveRefList driveRefList;

    public String getFlashCache() {
        return flashCache;
    }

    public FlashCacheRecoveryData setFlashCache(String x) {
        this.flashCache = x;
        return this;
    }

    public DriveRefList getDriveRefList() {
        return driveRefList;
    }

    public FlashCacheRecoveryData setDriveRefList(DriveRefList x) {
        this.driveRefList = x;
        return this;
    }
}
