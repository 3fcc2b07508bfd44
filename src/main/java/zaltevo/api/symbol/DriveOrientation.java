/*
 * Names drive orientations with int codes in value starting at 1, so value differs from ordinal():
 * none is ordinal 0 but value 1.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(225)
public enum DriveOrientation implements Serializable {
    none(1),
    horizontal(2),
    vertical(3),
    __UNDEFINED(464378545);

    public final int value;

    DriveOrientation(int v) {
        value = v;
    }
}
