/*
 * Carries an update to an existing flash cache: which cache, given by reference, plus the new
 * config type and user label. The setters return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <pre> struct FlashCacheParamsUpdateDescriptor { FlashCacheRef flashCacheRef; FlashCacheConfigType configType; UserAssignedLabel userLabel; }; </pre>
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(561)
public class FlashCacheParamsUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String flashCacheRef;

    /**
     * Starts at the __UNDEFINED constant, so a descriptor built without setConfigType holds that
     * constant rather than null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheConfigType configType = FlashCacheConfigType.__UNDEFINED;

    /**
     * Marked required like the config type, so the descriptor has no way to say the label is
     * unchanged; an unset label stays null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String userLabel;

    public String getFlashCacheRef() {
        return flashCacheRef;
    }

    public FlashCacheParamsUpdateDescriptor setFlashCacheRef(String x) {
        this.flashCacheRef = x;
        return this;
    }

    public FlashCacheConfigType getConfigType() {
        return configType;
    }

    public FlashCacheParamsUpdateDescriptor setConfigType(FlashCacheConfigType x) {
        this.configType = x;
        return this;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public FlashCacheParamsUpdateDescriptor setUserLabel(String x) {
        this.userLabel = x;
        return this;
    }
}
