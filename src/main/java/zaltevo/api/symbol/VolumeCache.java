/*
 * Holds the cache settings of one volume as a plain data object that JAXB can bind to XML, Swagger
 * can describe and Java can serialize. Each field has a getter and a setter. Every setter assigns
 * its argument and returns the same instance so calls can be chained, as in new
 * VolumeCache().setReadCacheEnable(true).setReadAheadMultiplier(1). No method validates a value or
 * relates one field to another.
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
@TypeTableIndex(1272)
public class VolumeCache implements Serializable {

    /**
     * Booleans start false until a setter runs, so an object built with the no-argument
     * constructor reports every cache flag, enabled or active, as off.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean cwob;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enterpriseCacheDump;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean mirrorActive;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean mirrorEnable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean readCacheActive;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean readCacheEnable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean writeCacheActive;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean writeCacheEnable;

    /**
     * Starts at the __UNDEFINED constant rather than null, so a fresh object has a non-null value
     * here; setCacheFlushModifier still accepts null and stores it as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CacheFlushModifier cacheFlushModifier = CacheFlushModifier.__UNDEFINED;

    /**
     * No range is enforced: zero, the default, and negative or any other int value are stored
     * unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int readAheadMultiplier;

    public boolean isCwob() {
        return cwob;
    }

    /**
     * Returns this rather than void, which is what lets the setters below be chained; the same
     * pattern holds for every setter in the class.
     */
    public VolumeCache setCwob(boolean x) {
        this.cwob = x;
        return this;
    }

    public boolean isEnterpriseCacheDump() {
        return enterpriseCacheDump;
    }

    public VolumeCache setEnterpriseCacheDump(boolean x) {
        this.enterpriseCacheDump = x;
        return this;
    }

    public boolean isMirrorActive() {
        return mirrorActive;
    }

    public VolumeCache setMirrorActive(boolean x) {
        this.mirrorActive = x;
        return this;
    }

    public boolean isMirrorEnable() {
        return mirrorEnable;
    }

    public VolumeCache setMirrorEnable(boolean x) {
        this.mirrorEnable = x;
        return this;
    }

    public boolean isReadCacheActive() {
        return readCacheActive;
    }

    public VolumeCache setReadCacheActive(boolean x) {
        this.readCacheActive = x;
        return this;
    }

    public boolean isReadCacheEnable() {
        return readCacheEnable;
    }

    public VolumeCache setReadCacheEnable(boolean x) {
        this.readCacheEnable = x;
        return this;
    }

    public boolean isWriteCacheActive() {
        return writeCacheActive;
    }

    public VolumeCache setWriteCacheActive(boolean x) {
        this.writeCacheActive = x;
        return this;
    }

    public boolean isWriteCacheEnable() {
        return writeCacheEnable;
    }

    public VolumeCache setWriteCacheEnable(boolean x) {
        this.writeCacheEnable = x;
        return this;
    }

    public CacheFlushModifier getCacheFlushModifier() {
        return cacheFlushModifier;
    }

    public VolumeCache setCacheFlushModifier(CacheFlushModifier x) {
        this.cacheFlushModifier = x;
        return this;
    }

    public int getReadAheadMultiplier() {
        return readAheadMultiplier;
    }

    public VolumeCache setReadAheadMultiplier(int x) {
        this.readAheadMultiplier = x;
        return this;
    }
}
