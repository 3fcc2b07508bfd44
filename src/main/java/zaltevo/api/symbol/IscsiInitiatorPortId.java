/*
 * Identifies an iSCSI initiator port by a node name and a session id, both held as strings in a
 * JAXB and Swagger model with fluent setters that return this.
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
@TypeTableIndex(815)
public class IscsiInitiatorPortId implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String initiatorNodeName;

    /**
     * The session id is kept as text, so no numeric or format check applies. Both fields start
     * null and stay so until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String initiatorSessionId;

    public String getInitiatorNodeName() {
        return initiatorNodeName;
    }

    public IscsiInitiatorPortId setInitiatorNodeName(String x) {
        this.initiatorNodeName = x;
        return this;
    }

    public String getInitiatorSessionId() {
        return initiatorSessionId;
    }

    public IscsiInitiatorPortId setInitiatorSessionId(String x) {
        this.initiatorSessionId = x;
        return this;
    }
}
