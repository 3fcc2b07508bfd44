/*
 * Groups host settings as arrays of host type indexes, labels and cluster references, in a
 * serializable annotated model that HostCreationDescriptor uses as its settings.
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
@TypeTableIndex(627)
public class HostChangeableProperties implements Serializable {

    /**
     * Each field is an array, possibly empty or null, rather than a single value; this class
     * assigns no meaning to an empty array or to several elements, and never checks the array
     * lengths against each other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] hostTypeIndex;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] clusterRef;

    public int[] getHostTypeIndex() {
        return hostTypeIndex;
    }

    public HostChangeableProperties setHostTypeIndex(int[] x) {
        this.hostTypeIndex = x;
        return this;
    }

    public String[] getLabel() {
        return label;
    }

    public HostChangeableProperties setLabel(String[] x) {
        this.label = x;
        return this;
    }

    public String[] getClusterRef() {
        return clusterRef;
    }

    public HostChangeableProperties setClusterRef(String[] x) {
        this.clusterRef = x;
        return this;
    }
}
