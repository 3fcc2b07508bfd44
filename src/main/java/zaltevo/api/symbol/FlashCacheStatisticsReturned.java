/*
 * Carries the reply to a flash cache statistics request as a tagged union. The return code is the
 * tag, and the statistics payload is meaningful only when that code is the OK value. JAXB
 * serializes both fields and Swagger describes them. Setters return the instance, so a reply can
 * be built in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <pre> union FlashCacheStatisticsReturned switch(ReturnCode retCode) { case 1: FlashCacheStatistics flashCacheStatistics; default: void; }; </pre>
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(572)
public class FlashCacheStatisticsReturned implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private FlashCacheStatistics flashCacheStatistics;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public FlashCacheStatisticsReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public FlashCacheStatistics getFlashCacheStatistics() {
        return flashCacheStatistics;
    }

    /**
     * Does not look at returnCode, so the caller must keep the payload and the tag in step; with a
     * failing code this should stay null.
     */
    public FlashCacheStatisticsReturned setFlashCacheStatistics(FlashCacheStatistics x) {
        this.flashCacheStatistics = x;
        return this;
    }
}
