/*
 * A serializable, XML-bindable bean holding three values (a flag, an agent id and an array of
 * AccessibleController), each set through a setter that returns this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used to indicate the contents of a response from the Agent during a discovery request operation.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(348)
public class DiscoveryResponse implements Serializable {

    /**
     * Primitive, defaulting to false until setResponseFromAgent is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean responseFromAgent;

    /**
     * A string with no default, so it is null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String agentId;

    /**
     * The array is stored and returned by reference and is null until set, so callers may see
     * either null or an empty array and the two are distinct states.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AccessibleController[] controllers;

    public boolean isResponseFromAgent() {
        return responseFromAgent;
    }

    public DiscoveryResponse setResponseFromAgent(boolean x) {
        this.responseFromAgent = x;
        return this;
    }

    public String getAgentId() {
        return agentId;
    }

    public DiscoveryResponse setAgentId(String x) {
        this.agentId = x;
        return this;
    }

    public AccessibleController[] getControllers() {
        return controllers;
    }

    public DiscoveryResponse setControllers(AccessibleController[] x) {
        this.controllers = x;
        return this;
    }
}
