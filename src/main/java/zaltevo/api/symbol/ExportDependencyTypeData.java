/*
 * Describes one dependency found during an export as a tagged value: type picks the kind, and per
 * the property notes only the one matching reference field is meant to be filled. It is
 * serializable, annotated for JAXB and Swagger, and offers a getter and a fluent setter per field
 * that assigns the value and returns this. Nothing in the class enforces the pairing between type
 * and its reference field, so callers must set the two together and leave the rest null.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Information about a dependency type used with the Export operation.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(467)
public class ExportDependencyTypeData implements Serializable {

    /**
     * This defaults to __UNDEFINED, so a fresh instance names no dependency kind, and all eight
     * reference strings start as null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ExportDependencyType type = ExportDependencyType.__UNDEFINED;

    /**
     * The binding marks this as optional. Leaving it null is how a reference field that does not
     * match type is meant to stay absent.
     */
    @ApiModelProperty(value = "This field is present only if the type value is equal to EXPORT_DEPENDENCY_METADATA.", required = false)
    @XmlElement(required = false)
    private String metadataRef;

    @ApiModelProperty(value = "This field is present only if the type value is equal to EXPORT_DEPENDENCY_MIRROR_PAIR.", required = false)
    @XmlElement(required = false)
    private String mirrorRef;

    @ApiModelProperty(value = "This field is present only if the type value is equal to EXPORT_DEPENDENCY_SNAPSHOT.", required = false)
    @XmlElement(required = false)
    private String snapshotRef;

    @ApiModelProperty(value = "This field is present only if the type value is equal to EXPORT_DEPENDENCY_VOLUME_COPY.", required = false)
    @XmlElement(required = false)
    private String volcopyRef;

    @ApiModelProperty(value = "This field is present only if the type value is equal to EXPORT_DEPENDENCY_CONCAT_MEMBER.", required = false)
    @XmlElement(required = false)
    private String concatVol;

    @ApiModelProperty(value = "This field is present only if the type value is equal to EXPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER.", required = false)
    @XmlElement(required = false)
    private String amgMember;

    @ApiModelProperty(value = "This field is present only if the type value is equal to EXPORT_DEPENDENCY_PIT_GROUP.", required = false)
    @XmlElement(required = false)
    private String pitGroup;

    @ApiModelProperty(value = "This field is present only if the type value is equal to EXPORT_DEPENDENCY_PIT_VIEW.", required = false)
    @XmlElement(required = false)
    private String pitView;

    public ExportDependencyType getType() {
        return type;
    }

    /**
     * Changing type does not clear the reference set for the old type. For example, switching from
     * EXPORT_DEPENDENCY_SNAPSHOT to EXPORT_DEPENDENCY_PIT_VIEW leaves snapshotRef in place until
     * setSnapshotRef(null) is called.
     */
    public ExportDependencyTypeData setType(ExportDependencyType x) {
        this.type = x;
        return this;
    }

    public String getMetadataRef() {
        return metadataRef;
    }

    /**
     * This stores the reference whatever type currently holds; it does not check that type equals
     * EXPORT_DEPENDENCY_METADATA.
     */
    public ExportDependencyTypeData setMetadataRef(String x) {
        this.metadataRef = x;
        return this;
    }

    public String getMirrorRef() {
        return mirrorRef;
    }

    public ExportDependencyTypeData setMirrorRef(String x) {
        this.mirrorRef = x;
        return this;
    }

    public String getSnapshotRef() {
        return snapshotRef;
    }

    public ExportDependencyTypeData setSnapshotRef(String x) {
        this.snapshotRef = x;
        return this;
    }

    public String getVolcopyRef() {
        return volcopyRef;
    }

    public ExportDependencyTypeData setVolcopyRef(String x) {
        this.volcopyRef = x;
        return this;
    }

    public String getConcatVol() {
        return concatVol;
    }

    /**
     * As with every reference setter here, calling this does not update type, so the caller sets
     * EXPORT_DEPENDENCY_CONCAT_MEMBER separately.
     */
    public ExportDependencyTypeData setConcatVol(String x) {
        this.concatVol = x;
        return this;
    }

    public String getAmgMember() {
        return amgMember;
    }

    public ExportDependencyTypeData setAmgMember(String x) {
        this.amgMember = x;
        return this;
    }

    public String getPitGroup() {
        return pitGroup;
    }

    public ExportDependencyTypeData setPitGroup(String x) {
        this.pitGroup = x;
        return this;
    }

    public String getPitView() {
        return pitView;
    }

    /**
     * Like the other setters, this returns this, so a complete entry reads new
     * ExportDependencyTypeData().setType(ExportDependencyType.EXPORT_DEPENDENCY_PIT_VIEW).setPitView(ref).
     */
    public ExportDependencyTypeData setPitView(String x) {
        this.pitView = x;
        return this;
    }
}
