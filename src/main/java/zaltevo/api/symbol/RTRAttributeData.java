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
@TypeTableIndex(490)
public class RTRAttributeData implements Serializable {

    /**
     * True if the component has a ready-to-remove LED.
     */
    @ApiModelProperty(value = "True if the component has a ready-to-remove LED.", required = true)
    @XmlElement(required = true)
    private boolean hasReadyToRemoveIndicator;

    /**
     * True if the component is ready to remove.
     */
    @ApiModelProperty(value = "True if the component is ready to remove.", required = true)
    @XmlElement(required = true)
    private boolean readyToRemove;

    public boolean isHasReadyToRemoveIndicator() {
        return hasReadyToRemoveIndicator;
    }

    public RTRAttributeData setHasReadyToRemoveIndicator(boolean hasReadyToRemoveIndicator) {
        this.hasReadyToRemoveIndicator = hasReadyToRemoveIndicator;
        return this;
    }

    public boolean isReadyToRemove() {
        return readyToRemove;
    }

    public RTRAttributeData setReadyToRemove(boolean readyToRemove) {
        this.readyToRemove = readyToRemove;
        return this;
    }
}
