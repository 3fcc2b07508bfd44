/*
 * Acts as a tagged union in which viewType is the tag and cgViewRef applies for only one tag
 * value. Build an instance by setting the tag and then, for that case, the reference.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Union describing all currently supported possible membership sets to which a given pit view may currently belong
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1020)
public class PITViewMembership implements Serializable {

    /**
     * Starts at __UNDEFINED, so an unset tag never matches the member case.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITViewType viewType = PITViewType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the viewType value is equal to PIT_VIEW_TYPE_MEMBER.", required = false)
    @XmlElement(required = false)
    private String cgViewRef;

    public PITViewType getViewType() {
        return viewType;
    }

    public PITViewMembership setViewType(PITViewType x) {
        this.viewType = x;
        return this;
    }

    public String getCgViewRef() {
        return cgViewRef;
    }

    /**
     * Does not consult viewType, so a reference set under another type is kept; readers go by
     * viewType first.
     */
    public PITViewMembership setCgViewRef(String x) {
        this.cgViewRef = x;
        return this;
    }
}
