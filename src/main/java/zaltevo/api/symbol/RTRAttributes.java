package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used to determine if a given CRU has a ready-to-remove LED and is ready for removal.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(796)
public class RTRAttributes implements Serializable {

    /**
     * This field has been deprecated and should not be used.
     */
    @Deprecated
    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true)
    private CruType cruType = CruType.__UNDEFINED;

    /**
     * This field has been deprecated and should not be used.
     */
    @Deprecated
    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = false)
    @XmlElement(required = false)
    private ParentCru parentCru;

    /**
     * This field contains the actual settings for the ready-to-remove data. It is only present
     * when the cruType field is set to CRU_TYPE_DEDICATED.
     */
    @ApiModelProperty(value = "This field contains the actual settings for the ready-to-remove data. It is only present " +
            "when the cruType field is set to CRU_TYPE_DEDICATED.", required = false)
    @XmlElement(required = false)
    private RTRAttributeData rtrAttributeData;

    public CruType getCruType() {
        return cruType;
    }

    @Deprecated
    public RTRAttributes setCruType(CruType cruType) {
        this.cruType = cruType;
        return this;
    }

    public ParentCru getParentCru() {
        return parentCru;
    }

    @Deprecated
    public RTRAttributes setParentCru(ParentCru parentCru) {
        this.parentCru = parentCru;
        return this;
    }

    public RTRAttributeData getRtrAttributeData() {
        return rtrAttributeData;
    }

    public RTRAttributes setRtrAttributeData(RTRAttributeData rtrAttributeData) {
        this.rtrAttributeData = rtrAttributeData;
        return this;
    }
}
