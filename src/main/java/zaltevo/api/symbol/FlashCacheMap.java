/*
 * Links one flash cache to one cached volume and names that link, holding all three as reference
 * strings.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <pre> struct FlashCacheMap { FlashCacheRef flashCache; AbstractVolRef cachedVolume; FlashCacheMapRef flashCacheMapRef; }; </pre>
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(558)
public class FlashCacheMap implements Serializable {

    /**
     * Refers to a cache by string rather than holding a FlashCache object, so finding the cache
     * means matching this value against FlashCache.getId, for example within a FlashCacheBundle.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String flashCache;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cachedVolume;

    /**
     * The class defines no equals, so two instances compare by identity; this string is the field
     * that names the mapping itself.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String flashCacheMapRef;

    public String getFlashCache() {
        return flashCache;
    }

    public FlashCacheMap setFlashCache(String x) {
        this.flashCache = x;
        return this;
    }

    public String getCachedVolume() {
        return cachedVolume;
    }

    public FlashCacheMap setCachedVolume(String x) {
        this.cachedVolume = x;
        return this;
    }

    public String getFlashCacheMapRef() {
        return flashCacheMapRef;
    }

    public FlashCacheMap setFlashCacheMapRef(String x) {
        this.flashCacheMapRef = x;
        return this;
    }
}
