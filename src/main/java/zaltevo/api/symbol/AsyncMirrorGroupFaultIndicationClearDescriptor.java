/*
 * Names an async mirror group and the kind of recovery failure indication to clear on it, as a
 * bean mapped to XML and the API model. Each setter returns the instance so calls can chain.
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
@TypeTableIndex(587)
public class AsyncMirrorGroupFaultIndicationClearDescriptor implements Serializable {

    @ApiModelProperty(required = true, value = "The AMG with condition to be cleared / acknowledged.")
    @XmlElement(required = true)
    private String mirrorGroup ;

    public String getMirrorGroup() {
        return mirrorGroup;
    }

    public AsyncMirrorGroupFaultIndicationClearDescriptor setMirrorGroup(String x) {
        mirrorGroup = x;
        return this;
    }

    @ApiModelProperty(required = true, value = "The type of indication to clear.")
    @XmlElement(required = true)
    private RecoveryFailureType indication = RecoveryFailureType.__UNDEFINED;

    public RecoveryFailureType getIndication() {
        return indication;
    }

    public AsyncMirrorGroupFaultIndicationClearDescriptor setIndication(RecoveryFailureType x) {
        indication = x;
        return this;
    }

}
