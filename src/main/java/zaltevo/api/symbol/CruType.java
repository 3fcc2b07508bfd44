/*
 * Enumerates CRU types, each with a fixed numeric code in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(
    value = 182
)

public enum CruType
implements Serializable {
    /**
     * Codes here start at 1 for unknown, so no constant has the code 0.
     */
    unknown(1),
    dedicated(2),
    shared(3),
    aggregate(4),
    /**
     * Undefined type
     */
    __UNDEFINED(464378545);

    public final int value;

    private CruType( int value ) {
        this.value = value;
    }
}
