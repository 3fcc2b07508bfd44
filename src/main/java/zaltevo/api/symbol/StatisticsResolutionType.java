package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The statistics resolution options available.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(226)
public enum StatisticsResolutionType implements Serializable {
    /** Statistics recorded with a low resolution. */
    low(0),
    /** Statistics recorded with a high resolution. */
    high(1),

    __UNDEFINED(464378545);

    public final int value;

    /**
     * @param value the value for this enum
     **/
    StatisticsResolutionType(int value) {
        this.value = value;
    }


}
