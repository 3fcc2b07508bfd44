/*
 * Names a member and a RecoveryFailureType whose fault indication is to be cleared, as a
 * chained-setter JAXB/Swagger bean.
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
@TypeTableIndex(66)
public class AsyncMirrorGroupMemberFaultIndicationClearDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String member;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RecoveryFailureType indication = RecoveryFailureType.__UNDEFINED;

    public String getMember() {
        return member;
    }

    public AsyncMirrorGroupMemberFaultIndicationClearDescriptor setMember(String x) {
        this.member = x;
        return this;
    }

    public RecoveryFailureType getIndication() {
        return indication;
    }

    public AsyncMirrorGroupMemberFaultIndicationClearDescriptor setIndication(RecoveryFailureType x) {
        this.indication = x;
        return this;
    }
}
