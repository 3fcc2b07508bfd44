/*
 * Enumerates ESM types with explicit int values. ordinal() matches value for every constant from
 * unidentified (0) to otter (5), but not for __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(397)
public enum ESMType implements Serializable {
    unidentified(0),
    badger(1),
    devil(2),
    cyclone(3),
    polecat(4),
    otter(5),
    __UNDEFINED(464378545);

    public final int value;

    ESMType(int v) {
        value = v;
    }
}
