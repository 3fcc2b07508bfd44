/*
 * Reports two flags: whether container services are possible and whether they are turned on. Both
 * start false, are read through is-prefixed getters, and are set through chaining setters.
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
@TypeTableIndex(279)
public class ContainerServicesConfiguration implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean containerServicesCapable;

    /**
     * Nothing here ties this flag to containerServicesCapable, so an object can hold enabled as
     * true while capable is false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean containerServicesEnabled;

    public boolean isContainerServicesCapable() {
        return containerServicesCapable;
    }

    public ContainerServicesConfiguration setContainerServicesCapable(boolean x) {
        this.containerServicesCapable = x;
        return this;
    }

    public boolean isContainerServicesEnabled() {
        return containerServicesEnabled;
    }

    public ContainerServicesConfiguration setContainerServicesEnabled(boolean x) {
        this.containerServicesEnabled = x;
        return this;
    }
}
