/*
 * Interposer type values with explicit ints in value: unknown is 0 and fcToSas is 1, matching
 * their ordinals, while __UNDEFINED has ordinal 2 but a different value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(757)
public enum InterposerType implements Serializable {
    unknown(0),
    fcToSas(1),
    __UNDEFINED(464378545);

    public final int value;

    InterposerType(int v) {
        value = v;
    }
}
