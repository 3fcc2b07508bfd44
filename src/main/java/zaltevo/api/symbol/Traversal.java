/*
 * Names traversal directions with codes that start at 1, not 0, so value and ordinal differ: none
 * has ordinal 0 but value 1, and leftToRight has ordinal 1 but value 2.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(231)
public enum Traversal implements Serializable {
    none(1),
    leftToRight(2),
    rightToLeft(3),
    topToBottom(4),
    frontToBack(5),
    __UNDEFINED(464378545);

    public final int value;

    private Traversal(int value) {
        this.value = value;
    }
}
