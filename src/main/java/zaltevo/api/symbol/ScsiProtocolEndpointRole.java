/*
 * Lists the roles a SCSI protocol endpoint can take, and each constant keeps a fixed integer in
 * the public value field. __UNDEFINED is the value ScsiProtocolEndpoint starts with.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(81)
public enum ScsiProtocolEndpointRole implements Serializable {

    unknown(0),

    initiator(1),

    target(2),

    __UNDEFINED(464378545);

    private ScsiProtocolEndpointRole(int value){
        this.value = value;
    }

    public final int value;
}
