package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1109)
public class SSDWearLife implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int averageEraseCountPercent;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int spareBlocksRemainingPercent;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isWearLifeMonitoringSupported;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int percentEnduranceUsed;

    public int getAverageEraseCountPercent() {
        return averageEraseCountPercent;
    }

    public SSDWearLife setAverageEraseCountPercent(int x) {
        this.averageEraseCountPercent = x;
        return this;
    }

    public int getSpareBlocksRemainingPercent() {
        return spareBlocksRemainingPercent;
    }

    public SSDWearLife setSpareBlocksRemainingPercent(int x) {
        this.spareBlocksRemainingPercent = x;
        return this;
    }

    public boolean isIsWearLifeMonitoringSupported() {
        return isWearLifeMonitoringSupported;
    }

    public SSDWearLife setIsWearLifeMonitoringSupported(boolean x) {
        this.isWearLifeMonitoringSupported = x;
        return this;
    }

    public int getPercentEnduranceUsed() {
        return percentEnduranceUsed;
    }

    public SSDWearLife setPercentEnduranceUsed(int x) {
        this.percentEnduranceUsed = x;
        return this;
    }
}
