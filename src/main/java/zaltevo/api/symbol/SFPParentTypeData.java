/*
 * Holds a discriminated union whose tag is sfpParentType and whose arms are parentEsm and
 * parentMinihub, both strings, and controllerSFP, a ControllerSFP object. Setters write only their
 * own field, so changing the tag leaves an earlier arm's value behind. A reader picks the arm from
 * the tag, and a fresh instance has the tag at __UNDEFINED and all three arms null.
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
@TypeTableIndex(1101)
public class SFPParentTypeData implements Serializable {

    /**
     * Defaults to __UNDEFINED so switching on it before a tag is set does not throw a
     * NullPointerException.
     */
    @ApiModelProperty(value = "XDR Data Members", required = true)
    @XmlElement(required = true)
    private SFPParentType sfpParentType = SFPParentType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the sfpParentType value is equal to SFP_PARENT_TYPE_ESM.", required = false)
    @XmlElement(required = false)
    private String parentEsm;

    @ApiModelProperty(value = "This field is present only if the sfpParentType value is equal to SFP_PARENT_TYPE_MINIHUB.", required = false)
    @XmlElement(required = false)
    private String parentMinihub;

    /**
     * The only structured arm; the other two carry just a string, so code handling all three cases
     * needs one object path and two string paths.
     */
    @ApiModelProperty(value = "This field is present only if the sfpParentType value is equal to SFP_PARENT_TYPE_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private ControllerSFP controllerSFP;

    public SFPParentType getSfpParentType() {
        return sfpParentType;
    }

    /**
     * Sets only the tag; an arm stored earlier, such as parentEsm, keeps its value and still comes
     * back from its getter.
     */
    public SFPParentTypeData setSfpParentType(SFPParentType x) {
        this.sfpParentType = x;
        return this;
    }

    public String getParentEsm() {
        return parentEsm;
    }

    public SFPParentTypeData setParentEsm(String x) {
        this.parentEsm = x;
        return this;
    }

    public String getParentMinihub() {
        return parentMinihub;
    }

    public SFPParentTypeData setParentMinihub(String x) {
        this.parentMinihub = x;
        return this;
    }

    public ControllerSFP getControllerSFP() {
        return controllerSFP;
    }

    public SFPParentTypeData setControllerSFP(ControllerSFP x) {
        this.controllerSFP = x;
        return this;
    }
}
