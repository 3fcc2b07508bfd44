/*
 * Names a mirror proxy, a MirrorProxyWriteMode and a consistency group reference, each with a
 * getter and a setter that returns this. No method links the write mode to the group reference or
 * checks either one.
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
@TypeTableIndex(923)
public class MirrorWriteModeDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mirrorProxy;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MirrorProxyWriteMode writeMode = MirrorProxyWriteMode.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String consistencyGroupRef;

    public String getMirrorProxy() {
        return mirrorProxy;
    }

    public MirrorWriteModeDescriptor setMirrorProxy(String x) {
        this.mirrorProxy = x;
        return this;
    }

    public MirrorProxyWriteMode getWriteMode() {
        return writeMode;
    }

    public MirrorWriteModeDescriptor setWriteMode(MirrorProxyWriteMode x) {
        this.writeMode = x;
        return this;
    }

    public String getConsistencyGroupRef() {
        return consistencyGroupRef;
    }

    public MirrorWriteModeDescriptor setConsistencyGroupRef(String x) {
        this.consistencyGroupRef = x;
        return this;
    }
}
