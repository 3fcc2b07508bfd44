/*
 * Carries a single interface reference string for iSCSI cable diagnostics; it is null until set
 * and the setter returns this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SYMbol IscsiCableDiagnosticsDescriptor structure
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(803)
public class IscsiCableDiagnosticsDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    public String getInterfaceRef() {
        return interfaceRef;
    }

    public IscsiCableDiagnosticsDescriptor setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }
}
