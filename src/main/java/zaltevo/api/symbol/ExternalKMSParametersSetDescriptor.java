/*
 * Wraps a single ExternalKMSEndpoint so that the address and port travel together as one nested
 * element. The field stays null until setKmsEndpoint is called, and that setter returns this for
 * chaining.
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
@TypeTableIndex(481)
public class ExternalKMSParametersSetDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ExternalKMSEndpoint kmsEndpoint;

    public ExternalKMSEndpoint getKmsEndpoint() {
        return kmsEndpoint;
    }

    public ExternalKMSParametersSetDescriptor setKmsEndpoint(ExternalKMSEndpoint x) {
        this.kmsEndpoint = x;
        return this;
    }
}
