/*
 * Holds cache settings (block size, two demand-flush numbers and a mirroring flag) as a JAXB- and
 * Swagger-mapped bean whose setters store their argument and return this. Its first three fields
 * match SACacheParamsUpdateDescriptor one for one, but nothing here converts between the two.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(1085)
public class SACache implements Serializable {

    /**
     * The three int fields are primitives, so each reads 0 until set; the setters check no range
     * or unit.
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

    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    /**
     * The getter follows the JavaBeans boolean form isCacheMirroringProtectionInformation; the
     * field reads false until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean cacheMirroringProtectionInformation;

    public int getCacheBlkSize() {
        return cacheBlkSize;
    }

    public SACache setCacheBlkSize(int x) {
        this.cacheBlkSize = x;
        return this;
    }

    public int getDemandFlushAmount() {
        return demandFlushAmount;
    }

    public SACache setDemandFlushAmount(int x) {
        this.demandFlushAmount = x;
        return this;
    }

    public int getDemandFlushThreshold() {
        return demandFlushThreshold;
    }

    public SACache setDemandFlushThreshold(int x) {
        this.demandFlushThreshold = x;
        return this;
    }

    public boolean isCacheMirroringProtectionInformation() {
        return cacheMirroringProtectionInformation;
    }

    public SACache setCacheMirroringProtectionInformation(boolean x) {
        this.cacheMirroringProtectionInformation = x;
        return this;
    }
}
