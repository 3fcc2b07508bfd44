/*
 * Pairs the session-level and connection-level negotiation defaults so both can be passed or
 * returned as one object. It holds references only: setters store the given objects and return
 * this, and getters give back those same instances. Editing a returned settings object therefore
 * changes what this object holds.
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
@TypeTableIndex(831)
public class IscsiNegotiationDefaults implements Serializable {

    /**
     * Both fields stay null until set. The required=true flags on the annotations do not fill them
     * in.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiNegotiableSessionSettings sessionDefaults;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiNegotiableConnectionSettings connectionDefaults;

    public IscsiNegotiableSessionSettings getSessionDefaults() {
        return sessionDefaults;
    }

    public IscsiNegotiationDefaults setSessionDefaults(IscsiNegotiableSessionSettings x) {
        this.sessionDefaults = x;
        return this;
    }

    public IscsiNegotiableConnectionSettings getConnectionDefaults() {
        return connectionDefaults;
    }

    public IscsiNegotiationDefaults setConnectionDefaults(IscsiNegotiableConnectionSettings x) {
        this.connectionDefaults = x;
        return this;
    }
}
