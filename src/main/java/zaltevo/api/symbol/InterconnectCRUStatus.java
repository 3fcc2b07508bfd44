/*
 * Status values for an interconnect CRU, each with an explicit int in value; failed has ordinal 1
 * but value 2, so value and ordinal() are not interchangeable.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(740)
public enum InterconnectCRUStatus implements Serializable {
    optimal(1),
    failed(2),
    removed(3),
    __UNDEFINED(464378545);

    public final int value;

    InterconnectCRUStatus(int v) {
        value = v;
    }
}
