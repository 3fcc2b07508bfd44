/*
 * Carries one boolean switch for host connectivity reporting as a serializable model annotated for
 * JAXB and Swagger. The flag is false until setEnableHostConnectivityReporting(true) is called,
 * and that setter returns this.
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
@TypeTableIndex(628)
public class HostConnectivityReportingControlDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enableHostConnectivityReporting;

    public boolean isEnableHostConnectivityReporting() {
        return enableHostConnectivityReporting;
    }

    public HostConnectivityReportingControlDescriptor setEnableHostConnectivityReporting(boolean x) {
        this.enableHostConnectivityReporting = x;
        return this;
    }
}
