/*
 * Pairs a FlashCacheType discriminant with an optional FlashCacheWithDrives, modelling a tagged
 * union as two plain fields.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <pre> ************************************************************* Flash Cache Management ************************************************************* union FlashCacheDriveInfo switch(FlashCacheType flashCacheType) { case 3: void; default: FlashCacheWithDrives fcWithDrives; }; </pre>
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(556)
public class FlashCacheDriveInfo implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheType flashCacheType = FlashCacheType.__UNDEFINED;

    /**
     * Neither setter checks the other field, so fcWithDrives can be set for any type or left null
     * for any type. Reading it should follow the type value.
     */
    @ApiModelProperty(value = "", required = false)
    @XmlElement(required = false)
    private FlashCacheWithDrives fcWithDrives;

    public FlashCacheType getFlashCacheType() {
        return flashCacheType;
    }

    /**
     * Setting a new type keeps whatever fcWithDrives already holds.
     */
    public FlashCacheDriveInfo setFlashCacheType(FlashCacheType x) {
        this.flashCacheType = x;
        return this;
    }

    public FlashCacheWithDrives getFcWithDrives() {
        return fcWithDrives;
    }

    public FlashCacheDriveInfo setFcWithDrives(FlashCacheWithDrives x) {
        this.fcWithDrives = x;
        return this;
    }
}
