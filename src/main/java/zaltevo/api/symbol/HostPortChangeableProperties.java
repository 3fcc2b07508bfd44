/*
 * Groups host port settings as arrays of port names, labels and host references, in a serializable
 * annotated model that HostPortCreationDescriptor uses as its settings.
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
@TypeTableIndex(635)
public class HostPortChangeableProperties implements Serializable {

    /**
     * All three are arrays stored by reference and null until set. No method checks their lengths,
     * contents or emptiness, so a caller that edits an array after passing it also changes this
     * object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] hostPortName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] hostRef;

    public String[] getHostPortName() {
        return hostPortName;
    }

    public HostPortChangeableProperties setHostPortName(String[] x) {
        this.hostPortName = x;
        return this;
    }

    public String[] getLabel() {
        return label;
    }

    public HostPortChangeableProperties setLabel(String[] x) {
        this.label = x;
        return this;
    }

    public String[] getHostRef() {
        return hostRef;
    }

    public HostPortChangeableProperties setHostRef(String[] x) {
        this.hostRef = x;
        return this;
    }
}
