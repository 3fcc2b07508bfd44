/*
 * Holds one flash cache as the API returns it: two identifying strings plus a nested
 * FlashCacheBase and FlashCacheDriveInfo, all four marked required for XML binding and the Swagger
 * model. Every setter assigns its field and returns this, so an instance is usually built by
 * chaining calls. Through Identifiable, the identity is flashCacheRef, not wwn.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(530)
public class FlashCache implements Serializable, Identifiable {

    @ApiModelProperty(value = "The unique WWN of the virtual disk.", required = true)
    @XmlElement(required = true)
    private String wwn;

    @ApiModelProperty(value = "The unique reference number for this flash cache.", required = true)
    @XmlElement(required = true)
    private String flashCacheRef;

    @ApiModelProperty(value = "The physical base components of the flash cache.", required = true)
    @XmlElement(required = true)
    private FlashCacheBase flashCacheBase;

    @ApiModelProperty(value = "The physical drive information of the flash cache.", required = true)
    @XmlElement(required = true)
    private FlashCacheDriveInfo fcDriveInfo;

    public String getWwn() {
        return wwn;
    }

    public FlashCache setWwn(String x) {
        this.wwn = x;
        return this;
    }

    public String getFlashCacheRef() {
        return flashCacheRef;
    }

    public FlashCache setFlashCacheRef(String x) {
        this.flashCacheRef = x;
        return this;
    }

    public FlashCacheBase getFlashCacheBase() {
        return flashCacheBase;
    }

    /**
     * Stores the reference it is given, so later changes to that FlashCacheBase object show
     * through this instance.
     */
    public FlashCache setFlashCacheBase(FlashCacheBase x) {
        this.flashCacheBase = x;
        return this;
    }

    public FlashCacheDriveInfo getFcDriveInfo() {
        return fcDriveInfo;
    }

    public FlashCache setFcDriveInfo(FlashCacheDriveInfo x) {
        this.fcDriveInfo = x;
        return this;
    }

    /**
     * Reads flashCacheRef directly, so it returns null until setFlashCacheRef is called and
     * changes whenever that setter runs again.
     */
    public String getId() {
        return this.flashCacheRef;
    }
}
