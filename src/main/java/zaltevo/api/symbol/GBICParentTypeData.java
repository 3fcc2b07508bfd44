/*
 * Records the parent of a GBIC as a tagged union. gbicParentType says which of the three payload
 * fields applies: an ESM reference string, a minihub reference string or a ControllerGBIC record.
 * The setters neither clear nor check the other payloads, so a caller who switches the tag must
 * also reset the old payload.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Selects the data structure that matches the GBIC parent type
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(588)
public class GBICParentTypeData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private GBICParentType gbicParentType = GBICParentType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the gbicParentType value is equal to GBIC_PARENT_TYPE_ESM.", required = false)
    @XmlElement(required = false)
    private String parentEsm;

    @ApiModelProperty(value = "This field is present only if the gbicParentType value is equal to GBIC_PARENT_TYPE_MINIHUB.", required = false)
    @XmlElement(required = false)
    private String parentMinihub;

    /**
     * Unlike the two parent fields above, this case carries a full record rather than a string
     * reference.
     */
    @ApiModelProperty(value = "This field is present only if the gbicParentType value is equal to GBIC_PARENT_TYPE_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private ControllerGBIC controllerGBIC;

    public GBICParentType getGbicParentType() {
        return gbicParentType;
    }

    /**
     * Changes only the tag. For example, moving from the ESM case to the controller case leaves
     * parentEsm set until setParentEsm(null) is called.
     */
    public GBICParentTypeData setGbicParentType(GBICParentType x) {
        this.gbicParentType = x;
        return this;
    }

    public String getParentEsm() {
        return parentEsm;
    }

    public GBICParentTypeData setParentEsm(String x) {
        this.parentEsm = x;
        return this;
    }

    public String getParentMinihub() {
        return parentMinihub;
    }

    public GBICParentTypeData setParentMinihub(String x) {
        this.parentMinihub = x;
        return this;
    }

    public ControllerGBIC getControllerGBIC() {
        return controllerGBIC;
    }

    public GBICParentTypeData setControllerGBIC(ControllerGBIC x) {
        this.controllerGBIC = x;
        return this;
    }
}
