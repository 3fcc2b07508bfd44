/*
 * Holds the two ends of an iSCSI session, local and remote, as a pair of ScsiProtocolEndpoint
 * references. Both start null, and each setter stores its argument and returns this for chaining.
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
@TypeTableIndex(844)
public class IscsiSessionEndpoints implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScsiProtocolEndpoint localEndpoint;

    /**
     * Both fields have the same type, so the compiler cannot stop a caller from swapping local and
     * remote. The setter name is the only guide.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScsiProtocolEndpoint remoteEndpoint;

    public ScsiProtocolEndpoint getLocalEndpoint() {
        return localEndpoint;
    }

    public IscsiSessionEndpoints setLocalEndpoint(ScsiProtocolEndpoint x) {
        this.localEndpoint = x;
        return this;
    }

    public ScsiProtocolEndpoint getRemoteEndpoint() {
        return remoteEndpoint;
    }

    public IscsiSessionEndpoints setRemoteEndpoint(ScsiProtocolEndpoint x) {
        this.remoteEndpoint = x;
        return this;
    }
}
