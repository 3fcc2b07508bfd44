/*
 * Describes what an SAS expander hangs under as a tagged union: expanderParentType picks the case,
 * and one String field per case carries the parent's reference. The setters only assign and return
 * this for chaining; nothing ties the branch fields to the discriminator, so a caller sets the
 * discriminator and then only its matching field.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Real XDR type: SasExpanderParent Definition: union SasExpanderParent switch (SasExpanderParentType expanderParentType)
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1113)
public class SasExpanderParent implements Serializable {

    /**
     * Starts as __UNDEFINED, so a freshly built object reports a non-null discriminator before any
     * setter runs.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasExpanderParentType expanderParentType = SasExpanderParentType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the expanderParentType value is equal to SAS_EXPANDER_PARENT_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private String parentController;

    @ApiModelProperty(value = "This field is present only if the expanderParentType value is equal to SAS_EXPANDER_PARENT_ESM.", required = false)
    @XmlElement(required = false)
    private String parentEsm;

    @ApiModelProperty(value = "This field is present only if the expanderParentType value is equal to SAS_EXPANDER_PARENT_DRAWER.", required = false)
    @XmlElement(required = false)
    private String parentDrawer;

    public SasExpanderParentType getExpanderParentType() {
        return expanderParentType;
    }

    /**
     * Leaves parentController, parentEsm and parentDrawer untouched; switching cases keeps the
     * previous case's string unless it is reset to null.
     */
    public SasExpanderParent setExpanderParentType(SasExpanderParentType x) {
        this.expanderParentType = x;
        return this;
    }

    public String getParentController() {
        return parentController;
    }

    public SasExpanderParent setParentController(String x) {
        this.parentController = x;
        return this;
    }

    public String getParentEsm() {
        return parentEsm;
    }

    public SasExpanderParent setParentEsm(String x) {
        this.parentEsm = x;
        return this;
    }

    public String getParentDrawer() {
        return parentDrawer;
    }

    public SasExpanderParent setParentDrawer(String x) {
        this.parentDrawer = x;
        return this;
    }
}
