/*
 * Records which operations a volume permits as twenty-one independent boolean flags, each read
 * with an is accessor and set with a chained setter. Every flag starts false, so a new or partly
 * filled object denies anything it was not told to allow. The flags are not linked in code:
 * setting one never changes another.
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
@TypeTableIndex(1330)
public class VolumePerms implements Serializable {

    /**
     * Like every flag in this class, the required marker only shapes the schema, since a primitive
     * boolean always has a value to marshal.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean mapToLUN;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean snapShot;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean format;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean reconfigure;

    /**
     * The primary and secondary mirror flags are separate fields, and nothing here stops both
     * being true at once. The same holds for copySource and copyTarget, and for the two async
     * mirror flags further down.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean mirrorPrimary;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean mirrorSecondary;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean copySource;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean copyTarget;

    /**
     * readable and writable are set independently, so the object can describe a volume as writable
     * but not readable. Consumers need to test each flag they rely on.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean readable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean writable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean rollback;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean mirrorSync;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean newImage;

    /**
     * allowDVE and allowDSS each stand alone, with no link to each other or to the other flags.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean allowDVE;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean allowDSS;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean concatVolumeMember;

    /**
     * flashReadCache is separate from cacheParametersChangeable, so one can be true while the
     * other is false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean flashReadCache;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean asyncMirrorPrimary;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean asyncMirrorSecondary;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean pitGroup;

    /**
     * To add a permission, follow the pattern above: a new boolean field with the same two
     * annotations, an is getter, and a setter returning VolumePerms.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean cacheParametersChangeable;

    public boolean isMapToLUN() {
        return mapToLUN;
    }

    /**
     * Returning this lets several flags be set in one expression, such as new
     * VolumePerms().setReadable(true).setWritable(true).
     */
    public VolumePerms setMapToLUN(boolean x) {
        this.mapToLUN = x;
        return this;
    }

    public boolean isSnapShot() {
        return snapShot;
    }

    public VolumePerms setSnapShot(boolean x) {
        this.snapShot = x;
        return this;
    }

    public boolean isFormat() {
        return format;
    }

    public VolumePerms setFormat(boolean x) {
        this.format = x;
        return this;
    }

    public boolean isReconfigure() {
        return reconfigure;
    }

    public VolumePerms setReconfigure(boolean x) {
        this.reconfigure = x;
        return this;
    }

    public boolean isMirrorPrimary() {
        return mirrorPrimary;
    }

    public VolumePerms setMirrorPrimary(boolean x) {
        this.mirrorPrimary = x;
        return this;
    }

    public boolean isMirrorSecondary() {
        return mirrorSecondary;
    }

    public VolumePerms setMirrorSecondary(boolean x) {
        this.mirrorSecondary = x;
        return this;
    }

    public boolean isCopySource() {
        return copySource;
    }

    public VolumePerms setCopySource(boolean x) {
        this.copySource = x;
        return this;
    }

    public boolean isCopyTarget() {
        return copyTarget;
    }

    public VolumePerms setCopyTarget(boolean x) {
        this.copyTarget = x;
        return this;
    }

    public boolean isReadable() {
        return readable;
    }

    public VolumePerms setReadable(boolean x) {
        this.readable = x;
        return this;
    }

    public boolean isWritable() {
        return writable;
    }

    public VolumePerms setWritable(boolean x) {
        this.writable = x;
        return this;
    }

    public boolean isRollback() {
        return rollback;
    }

    public VolumePerms setRollback(boolean x) {
        this.rollback = x;
        return this;
    }

    public boolean isMirrorSync() {
        return mirrorSync;
    }

    public VolumePerms setMirrorSync(boolean x) {
        this.mirrorSync = x;
        return this;
    }

    public boolean isNewImage() {
        return newImage;
    }

    public VolumePerms setNewImage(boolean x) {
        this.newImage = x;
        return this;
    }

    public boolean isAllowDVE() {
        return allowDVE;
    }

    public VolumePerms setAllowDVE(boolean x) {
        this.allowDVE = x;
        return this;
    }

    public boolean isAllowDSS() {
        return allowDSS;
    }

    public VolumePerms setAllowDSS(boolean x) {
        this.allowDSS = x;
        return this;
    }

    public boolean isConcatVolumeMember() {
        return concatVolumeMember;
    }

    public VolumePerms setConcatVolumeMember(boolean x) {
        this.concatVolumeMember = x;
        return this;
    }

    public boolean isFlashReadCache() {
        return flashReadCache;
    }

    public VolumePerms setFlashReadCache(boolean x) {
        this.flashReadCache = x;
        return this;
    }

    public boolean isAsyncMirrorPrimary() {
        return asyncMirrorPrimary;
    }

    public VolumePerms setAsyncMirrorPrimary(boolean x) {
        this.asyncMirrorPrimary = x;
        return this;
    }

    public boolean isAsyncMirrorSecondary() {
        return asyncMirrorSecondary;
    }

    public VolumePerms setAsyncMirrorSecondary(boolean x) {
        this.asyncMirrorSecondary = x;
        return this;
    }

    public boolean isPitGroup() {
        return pitGroup;
    }

    public VolumePerms setPitGroup(boolean x) {
        this.pitGroup = x;
        return this;
    }

    public boolean isCacheParametersChangeable() {
        return cacheParametersChangeable;
    }

    public VolumePerms setCacheParametersChangeable(boolean x) {
        this.cacheParametersChangeable = x;
        return this;
    }
}
