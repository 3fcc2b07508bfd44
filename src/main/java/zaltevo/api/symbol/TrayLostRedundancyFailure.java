package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1221)
public class TrayLostRedundancyFailure implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String trayLostRedundancy;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int workingChannel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String failedEsm;

    public String getTrayLostRedundancy() {
        return trayLostRedundancy;
    }

    public TrayLostRedundancyFailure setTrayLostRedundancy(String x) {
        this.trayLostRedundancy = x;
        return this;
    }

    public int getWorkingChannel() {
        return workingChannel;
    }

    public TrayLostRedundancyFailure setWorkingChannel(int x) {
        this.workingChannel = x;
        return this;
    }

    public String getFailedEsm() {
        return failedEsm;
    }

    public TrayLostRedundancyFailure setFailedEsm(String x) {
        this.failedEsm = x;
        return this;
    }
}
