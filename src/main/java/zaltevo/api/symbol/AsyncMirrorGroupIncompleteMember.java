/*
 * Describes a mirror group member that is not yet complete. It records the member and group
 * references and the primary volume's identity and properties: world-wide name, capacity, RAID
 * level, protection, security type and level, user label and volume type parameters. It also flags
 * whether the incomplete member is orphaned. The class is a serializable bean for XML binding and
 * Swagger; each setter writes one field without checks and returns this, so calls chain.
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
@TypeTableIndex(52)
public class AsyncMirrorGroupIncompleteMember implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String memberRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String primaryVolWWN;

    /**
     * Held as a long, so capacities beyond the int range fit; it defaults to 0, and the code
     * states no unit.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long primaryVolCapacity;

    /**
     * The RAID level, protection type, security type and security level fields each start at
     * __UNDEFINED, so a member built without their setters reports undefined values rather than
     * null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RAIDLevel primaryVolRAIDLevel = RAIDLevel.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionType primaryVolProtectionType = ProtectionType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityType primaryVolSecurityType = SecurityType.__UNDEFINED;

    /**
     * Free text stored as given; the setter accepts null even though the annotations mark the
     * field as required.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String primaryVolUserLabel;

    /**
     * Defaults to false; only setOrphanIncompleteMember(true) marks the member as orphaned.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean orphanIncompleteMember;

    /**
     * Nested parameter object, null until set; the getter returns the same instance, so changes
     * made through it alter this member.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeTypeParameters primaryVolumeParameters;

    /**
     * Security level is kept separate from security type, so setting one leaves the other
     * unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityLevel primaryVolSecurityLevel = SecurityLevel.__UNDEFINED;

    public String getMemberRef() {
        return memberRef;
    }

    public AsyncMirrorGroupIncompleteMember setMemberRef(String x) {
        this.memberRef = x;
        return this;
    }

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupIncompleteMember setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public String getPrimaryVolWWN() {
        return primaryVolWWN;
    }

    public AsyncMirrorGroupIncompleteMember setPrimaryVolWWN(String x) {
        this.primaryVolWWN = x;
        return this;
    }

    public long getPrimaryVolCapacity() {
        return primaryVolCapacity;
    }

    /**
     * Accepts any long, including 0 or a negative value, and returns this for chaining.
     */
    public AsyncMirrorGroupIncompleteMember setPrimaryVolCapacity(long x) {
        this.primaryVolCapacity = x;
        return this;
    }

    public RAIDLevel getPrimaryVolRAIDLevel() {
        return primaryVolRAIDLevel;
    }

    public AsyncMirrorGroupIncompleteMember setPrimaryVolRAIDLevel(RAIDLevel x) {
        this.primaryVolRAIDLevel = x;
        return this;
    }

    public ProtectionType getPrimaryVolProtectionType() {
        return primaryVolProtectionType;
    }

    public AsyncMirrorGroupIncompleteMember setPrimaryVolProtectionType(ProtectionType x) {
        this.primaryVolProtectionType = x;
        return this;
    }

    public SecurityType getPrimaryVolSecurityType() {
        return primaryVolSecurityType;
    }

    public AsyncMirrorGroupIncompleteMember setPrimaryVolSecurityType(SecurityType x) {
        this.primaryVolSecurityType = x;
        return this;
    }

    public String getPrimaryVolUserLabel() {
        return primaryVolUserLabel;
    }

    public AsyncMirrorGroupIncompleteMember setPrimaryVolUserLabel(String x) {
        this.primaryVolUserLabel = x;
        return this;
    }

    /**
     * The boolean getter uses the is prefix, which matches bean naming for the
     * orphanIncompleteMember property.
     */
    public boolean isOrphanIncompleteMember() {
        return orphanIncompleteMember;
    }

    public AsyncMirrorGroupIncompleteMember setOrphanIncompleteMember(boolean x) {
        this.orphanIncompleteMember = x;
        return this;
    }

    public VolumeTypeParameters getPrimaryVolumeParameters() {
        return primaryVolumeParameters;
    }

    public AsyncMirrorGroupIncompleteMember setPrimaryVolumeParameters(VolumeTypeParameters x) {
        this.primaryVolumeParameters = x;
        return this;
    }

    public SecurityLevel getPrimaryVolSecurityLevel() {
        return primaryVolSecurityLevel;
    }

    public AsyncMirrorGroupIncompleteMember setPrimaryVolSecurityLevel(SecurityLevel x) {
        this.primaryVolSecurityLevel = x;
        return this;
    }
}
