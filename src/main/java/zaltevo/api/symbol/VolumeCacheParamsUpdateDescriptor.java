/*
 * Carries a request to change the cache parameters of the volume named by volumeRef, as a
 * JAXB-bound, Swagger-described, serializable data object. Compared with VolumeCache it holds the
 * volume reference plus only the enable flags, the flush modifier and the read-ahead multiplier,
 * with no active flags and no enterpriseCacheDump. Setters store their argument and return this
 * for chaining, and nothing is validated.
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
@TypeTableIndex(1274)
public class VolumeCacheParamsUpdateDescriptor implements Serializable {

    /**
     * Starts null; setVolumeRef stores any string, including null or empty, without checking it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * Primitive flags default to false, so a flag that is never set is still sent as false rather
     * than left out, and this object cannot show whether a false was chosen or merely defaulted.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean cwob;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean mirrorEnable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean readCacheEnable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean writeCacheEnable;

    /**
     * Defaults to __UNDEFINED, so a descriptor built without calling setCacheFlushModifier still
     * carries a non-null constant.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CacheFlushModifier cacheFlushModifier = CacheFlushModifier.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int readAheadMultiplier;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeCacheParamsUpdateDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public boolean isCwob() {
        return cwob;
    }

    public VolumeCacheParamsUpdateDescriptor setCwob(boolean x) {
        this.cwob = x;
        return this;
    }

    public boolean isMirrorEnable() {
        return mirrorEnable;
    }

    public VolumeCacheParamsUpdateDescriptor setMirrorEnable(boolean x) {
        this.mirrorEnable = x;
        return this;
    }

    public boolean isReadCacheEnable() {
        return readCacheEnable;
    }

    public VolumeCacheParamsUpdateDescriptor setReadCacheEnable(boolean x) {
        this.readCacheEnable = x;
        return this;
    }

    public boolean isWriteCacheEnable() {
        return writeCacheEnable;
    }

    public VolumeCacheParamsUpdateDescriptor setWriteCacheEnable(boolean x) {
        this.writeCacheEnable = x;
        return this;
    }

    public CacheFlushModifier getCacheFlushModifier() {
        return cacheFlushModifier;
    }

    public VolumeCacheParamsUpdateDescriptor setCacheFlushModifier(CacheFlushModifier x) {
        this.cacheFlushModifier = x;
        return this;
    }

    public int getReadAheadMultiplier() {
        return readAheadMultiplier;
    }

    public VolumeCacheParamsUpdateDescriptor setReadAheadMultiplier(int x) {
        this.readAheadMultiplier = x;
        return this;
    }
}
