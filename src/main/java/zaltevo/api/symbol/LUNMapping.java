/*
 * Describes one LUN mapping: its own reference, three int fields, a LUNMappingType, and two
 * references that link a volume (volumeRef) to a mapping target (mapRef). Setters store their
 * arguments unchanged and return this, so a mapping can be filled in one chain. No field is
 * checked against any other.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This defines the attributes of the LUN Mapping Entity. The volume referenced in the mapping is associated with the mapRef.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(886)
public class LUNMapping implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String lunMappingRef;

    /**
     * lun, ssid and perms are primitive ints, so an unset field reads 0 and cannot be told apart
     * from one explicitly set to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int lun;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int ssid;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int perms;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * Starts as LUNMappingType.__UNDEFINED, not null, so getType() returns null only after
     * setType(null).
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private LUNMappingType type = LUNMappingType.__UNDEFINED;

    /**
     * Kept apart from volumeRef; LUNMappingUpdateDescriptor has a field with this name to change
     * the target of an existing mapping.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mapRef;

    public String getLunMappingRef() {
        return lunMappingRef;
    }

    public LUNMapping setLunMappingRef(String x) {
        this.lunMappingRef = x;
        return this;
    }

    public int getLun() {
        return lun;
    }

    /**
     * Stores any int unchecked; for example setLun(-1) keeps -1.
     */
    public LUNMapping setLun(int x) {
        this.lun = x;
        return this;
    }

    public int getSsid() {
        return ssid;
    }

    public LUNMapping setSsid(int x) {
        this.ssid = x;
        return this;
    }

    public int getPerms() {
        return perms;
    }

    public LUNMapping setPerms(int x) {
        this.perms = x;
        return this;
    }

    public String getVolumeRef() {
        return volumeRef;
    }

    public LUNMapping setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public LUNMappingType getType() {
        return type;
    }

    public LUNMapping setType(LUNMappingType x) {
        this.type = x;
        return this;
    }

    public String getMapRef() {
        return mapRef;
    }

    public LUNMapping setMapRef(String x) {
        this.mapRef = x;
        return this;
    }
}
