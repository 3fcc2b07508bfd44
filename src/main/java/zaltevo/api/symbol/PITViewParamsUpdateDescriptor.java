/*
 * Targets an existing view by viewRef and carries a new warning threshold and label; all three
 * setters chain.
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
@TypeTableIndex(1021)
public class PITViewParamsUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String viewRef;

    /**
     * As a primitive int, the threshold cannot be absent: a descriptor built without
     * setFullWarnThreshold carries 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int fullWarnThreshold;

    /**
     * Unlike the threshold, the label starts null when it is not set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String viewLabel;

    public String getViewRef() {
        return viewRef;
    }

    public PITViewParamsUpdateDescriptor setViewRef(String x) {
        this.viewRef = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITViewParamsUpdateDescriptor setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }

    public String getViewLabel() {
        return viewLabel;
    }

    public PITViewParamsUpdateDescriptor setViewLabel(String x) {
        this.viewLabel = x;
        return this;
    }
}
