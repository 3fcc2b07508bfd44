/*
 * Packs a mirror proxy reference, a forced flag and a target MirrorProxyRole, each with a getter
 * and a setter that returns this for chaining. Nothing here checks the values.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Change the role of the current mirror proxy.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(915)
public class MirrorRoleChangeDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mirrorProxy;

    @ApiModelProperty(value = "If set to true, forces mirror role change", required = true)
    @XmlElement(required = true)
    private boolean forced;

    @ApiModelProperty(value = "Changing to which role", required = true)
    @XmlElement(required = true)
    private MirrorProxyRole toRole = MirrorProxyRole.__UNDEFINED;

    public String getMirrorProxy() {
        return mirrorProxy;
    }

    public MirrorRoleChangeDescriptor setMirrorProxy(String x) {
        this.mirrorProxy = x;
        return this;
    }

    public boolean isForced() {
        return forced;
    }

    public MirrorRoleChangeDescriptor setForced(boolean x) {
        this.forced = x;
        return this;
    }

    public MirrorProxyRole getToRole() {
        return toRole;
    }

    public MirrorRoleChangeDescriptor setToRole(MirrorProxyRole x) {
        this.toRole = x;
        return this;
    }
}
