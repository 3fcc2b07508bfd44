/*
 * Collects what is needed to create a host: a label, a cluster reference string and a
 * HostChangeableProperties settings object, as a serializable annotated model with chaining
 * setters.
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
@TypeTableIndex(630)
public class HostCreationDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String clusterRef;

    /**
     * label and clusterRef here are single strings, while settings holds arrays with the same
     * names; nothing in this class reconciles the two when both are set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HostChangeableProperties settings;

    public String getLabel() {
        return label;
    }

    public HostCreationDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }

    public String getClusterRef() {
        return clusterRef;
    }

    public HostCreationDescriptor setClusterRef(String x) {
        this.clusterRef = x;
        return this;
    }

    public HostChangeableProperties getSettings() {
        return settings;
    }

    public HostCreationDescriptor setSettings(HostChangeableProperties x) {
        this.settings = x;
        return this;
    }
}
