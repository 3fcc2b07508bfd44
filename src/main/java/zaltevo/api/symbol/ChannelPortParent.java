/*
 * Records which kind of component owns a channel port: type names the kind, and each of the four
 * reference strings is documented as present only for its matching kind. This means at most one
 * reference is meant to be filled, and none is filled for unknown. Each setter stores its argument
 * and returns this, so a parent is built in one expression, e.g. new
 * ChannelPortParent().setType(ChannelPortParentType.esm).setEsmRef(ref).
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
@TypeTableIndex(203)
public class ChannelPortParent implements Serializable {

    /**
     * Starts as the __UNDEFINED constant rather than null, so getType yields an enum value even
     * before setType runs.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ChannelPortParentType type = ChannelPortParentType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the type value is equal to CHANNEL_PORT_PARENT_ESM.", required = false)
    @XmlElement(required = false)
    private String esmRef;

    @ApiModelProperty(value = "This field is present only if the type value is equal to CHANNEL_PORT_PARENT_MINIHUB.", required = false)
    @XmlElement(required = false)
    private String minihubRef;

    @ApiModelProperty(value = "This field is present only if the type value is equal to CHANNEL_PORT_PARENT_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private String controllerRef;

    @ApiModelProperty(value = "This field is present only if the type value is equal to CHANNEL_PORT_PARENT_HIC.", required = false)
    @XmlElement(required = false)
    private String hicRef;

    public ChannelPortParentType getType() {
        return type;
    }

    /**
     * Replaces only the kind. A reference set for an earlier kind stays stored and is still
     * written out, so a caller switching kinds also sets the old reference back to null.
     */
    public ChannelPortParent setType(ChannelPortParentType x) {
        this.type = x;
        return this;
    }

    public String getEsmRef() {
        return esmRef;
    }

    public ChannelPortParent setEsmRef(String x) {
        this.esmRef = x;
        return this;
    }

    public String getMinihubRef() {
        return minihubRef;
    }

    public ChannelPortParent setMinihubRef(String x) {
        this.minihubRef = x;
        return this;
    }

    public String getControllerRef() {
        return controllerRef;
    }

    public ChannelPortParent setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public String getHicRef() {
        return hicRef;
    }

    public ChannelPortParent setHicRef(String x) {
        this.hicRef = x;
        return this;
    }
}
