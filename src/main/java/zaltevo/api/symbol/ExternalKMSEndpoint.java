/*
 * Holds one network location as an address object plus an integer port, with chaining setters;
 * ExternalKMSParametersSetDescriptor below nests one of these.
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
@TypeTableIndex(477)
public class ExternalKMSEndpoint implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private NetworkAddress kmsAddress;

    /**
     * A primitive, so it reads 0 until set, and the setter accepts any int because it has no range
     * check.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int kmsPort;

    public NetworkAddress getKmsAddress() {
        return kmsAddress;
    }

    public ExternalKMSEndpoint setKmsAddress(NetworkAddress x) {
        this.kmsAddress = x;
        return this;
    }

    public int getKmsPort() {
        return kmsPort;
    }

    public ExternalKMSEndpoint setKmsPort(int x) {
        this.kmsPort = x;
        return this;
    }
}
