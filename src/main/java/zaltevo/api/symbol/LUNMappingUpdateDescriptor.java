/*
 * Request body for changing an existing LUN mapping: lunMappingRef picks the mapping, and lun and
 * mapRef carry its new values. These are its only three fields, so a LUNMapping's volume, ssid,
 * perms or type cannot be changed through it. Setters store values unchecked and return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The LUNMappingUpdateDescriptor structure contains all the information that can be specified for a mapping update.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(890)
public class LUNMappingUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "The LUN mapping entity to update.", required = true)
    @XmlElement(required = true)
    private String lunMappingRef;

    /**
     * A primitive int with no unset state: if setLun is never called, the descriptor carries lun
     * 0.
     */
    @ApiModelProperty(value = "The new LUN to apply to the mapping.", required = true)
    @XmlElement(required = true)
    private int lun;

    /**
     * Null until set; setMapRef stores any string, including null.
     */
    @ApiModelProperty(value = "The new target object in a mapping.", required = true)
    @XmlElement(required = true)
    private String mapRef;

    public String getLunMappingRef() {
        return lunMappingRef;
    }

    public LUNMappingUpdateDescriptor setLunMappingRef(String x) {
        this.lunMappingRef = x;
        return this;
    }

    public int getLun() {
        return lun;
    }

    public LUNMappingUpdateDescriptor setLun(int x) {
        this.lun = x;
        return this;
    }

    public String getMapRef() {
        return mapRef;
    }

    public LUNMappingUpdateDescriptor setMapRef(String x) {
        this.mapRef = x;
        return this;
    }
}
