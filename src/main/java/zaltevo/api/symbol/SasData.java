package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The SAS data.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1278)
public
class SasData implements Serializable
{
    /**
     * An indication of which SAS device provides the ports for which the reported statistics apply.
     */
    @ApiModelProperty(value = "An indication of which SAS device provides the ports for which the reported statistics apply.", required = true)
    @XmlElement(required = true)
    private SasPortProviderDevice portProvider;
    public SasPortProviderDevice getPortProvider() {
        return portProvider;
    }
    public SasData setPortProvider(SasPortProviderDevice portProvider) {
        this.portProvider = portProvider;
        return this;
    }

    /**
     * An array of SAS port data, one element per port on the port provider device.
     */
    @ApiModelProperty(value = "An array of SAS port data, one element per port on the port provider device.", required = true)
    @XmlElement(required = true)
    private SasPortData[] portData;
    public SasPortData[] getPortData() {
        return portData;
    }
    public SasData setPortData(SasPortData[] portData) {
        this.portData = portData;
        return this;
    }
}
