/*
 * Describes one target by its reference string, node name, alias, configured authentication
 * methods and the portals it listens on. Setters store values as given and return this, and
 * getters return them unchanged. Each TargetPortal entry in portals holds an address, a TCP port
 * and a group tag. TargetChangeableProperties holds the alias and authentication types as arrays,
 * where this class holds one of each.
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
@TypeTableIndex(1187)
public class Target implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String targetRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScsiNodeName nodeName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScsiAlias alias;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AuthenticationBundle configuredAuthMethods;

    /**
     * Null until set, and kept by reference, so editing the caller's array after setPortals
     * changes what this target reports.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TargetPortal[] portals;

    public String getTargetRef() {
        return targetRef;
    }

    /**
     * targetRef is a plain String. TargetPropertiesUpdateDescriptor also names its target with a
     * String, but nothing here checks that the two match.
     */
    public Target setTargetRef(String x) {
        this.targetRef = x;
        return this;
    }

    public ScsiNodeName getNodeName() {
        return nodeName;
    }

    public Target setNodeName(ScsiNodeName x) {
        this.nodeName = x;
        return this;
    }

    public ScsiAlias getAlias() {
        return alias;
    }

    public Target setAlias(ScsiAlias x) {
        this.alias = x;
        return this;
    }

    public AuthenticationBundle getConfiguredAuthMethods() {
        return configuredAuthMethods;
    }

    public Target setConfiguredAuthMethods(AuthenticationBundle x) {
        this.configuredAuthMethods = x;
        return this;
    }

    public TargetPortal[] getPortals() {
        return portals;
    }

    public Target setPortals(TargetPortal[] x) {
        this.portals = x;
        return this;
    }
}
