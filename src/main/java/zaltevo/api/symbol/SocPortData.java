/*
 * Holds one SOC port's state as a serializable, XML-bindable model: its operating mode, the
 * connected Fibre Channel device and its diagnostic data. Each setter stores its argument without
 * checking it and returns the same object, so calls can be chained.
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
@TypeTableIndex(1197)
public class SocPortData implements Serializable {

    @ApiModelProperty(value="The operating mode of this SOC port.", required=true)
    @XmlElement(required=true)
    private SocPortMode socPortMode = SocPortMode.__UNDEFINED;
    public SocPortMode getSocPortMode() {
        return socPortMode;
    }
    public SocPortData setSocPortMode(SocPortMode x) {
        socPortMode = x;
        return this;
    }

    @ApiModelProperty(value="Data for the Fibre Channel device connected to this SOC port.", required=true)
    @XmlElement(required=true)
    private SocConnectedDevice device;
    public SocConnectedDevice getDevice() {
        return device;
    }
    public SocPortData setDevice(SocConnectedDevice x) {
        device = x;
        return this;
    }

    @ApiModelProperty(value="The error statistics for this SOC port.", required=true)
    @XmlElement(required=true)
    private SocPortDiagnosticData socPortDiagData;
    public SocPortDiagnosticData getSocPortDiagData() {
        return socPortDiagData;
    }
    public SocPortData setSocPortDiagData(SocPortDiagnosticData x) {
        socPortDiagData = x;
        return this;
    }
}
