/*
 * Carries the three int cache parameters also found in SACache, without SACache's mirroring flag
 * or reserved fields, as a bean with chaining setters.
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
@TypeTableIndex(1087)
public class SACacheParamsUpdateDescriptor implements Serializable {

    /**
     * Each field is a primitive int, so a descriptor built without calling a setter holds 0 for
     * that parameter, and JAXB writes the 0; no parameter can be left absent from the XML by
     * skipping its setter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int cacheBlkSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int demandFlushAmount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int demandFlushThreshold;

    public int getCacheBlkSize() {
        return cacheBlkSize;
    }

    public SACacheParamsUpdateDescriptor setCacheBlkSize(int x) {
        this.cacheBlkSize = x;
        return this;
    }

    public int getDemandFlushAmount() {
        return demandFlushAmount;
    }

    public SACacheParamsUpdateDescriptor setDemandFlushAmount(int x) {
        this.demandFlushAmount = x;
        return this;
    }

    public int getDemandFlushThreshold() {
        return demandFlushThreshold;
    }

    public SACacheParamsUpdateDescriptor setDemandFlushThreshold(int x) {
        this.demandFlushThreshold = x;
        return this;
    }
}
