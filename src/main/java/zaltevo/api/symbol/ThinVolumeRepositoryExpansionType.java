/*
 * Names kinds of repository size change, from expansionTypeUnknown at 0 through
 * contractionTypeAutomatic at 3, with value holding each code; only __UNDEFINED breaks the match
 * between code and declaration position.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(85)
public enum ThinVolumeRepositoryExpansionType implements Serializable {
    expansionTypeUnknown(0),
    expansionTypeManual(1),
    expansionTypeAutomatic(2),
    contractionTypeAutomatic(3),
    __UNDEFINED(464378545);

    public final int value;

    private ThinVolumeRepositoryExpansionType(int value) {
        this.value = value;
    }
}
