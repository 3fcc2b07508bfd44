/*
 * Bundles the flash caches and their volume mappings as two independent arrays, one of
 * FlashCacheMap entries and one of FlashCache entries.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(547)
public class FlashCacheBundle implements Serializable {

    /**
     * The class keeps no index link between the two arrays. A map entry names its cache by a
     * reference string, which can be compared with FlashCache.getId.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheMap[] flashCacheMap;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCache[] flashCache;

    public FlashCacheMap[] getFlashCacheMap() {
        return flashCacheMap;
    }

    public FlashCacheBundle setFlashCacheMap(FlashCacheMap[] x) {
        this.flashCacheMap = x;
        return this;
    }

    public FlashCache[] getFlashCache() {
        return flashCache;
    }

    public FlashCacheBundle setFlashCache(FlashCache[] x) {
        this.flashCache = x;
        return this;
    }
}
