/*
 * Lists view access modes, each with an int code in value. For every constant except __UNDEFINED
 * that code equals the ordinal, and the unknown case here is named modeUnknown.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1014)
public enum PITViewAccessMode implements Serializable {
    modeUnknown(0),
    readWrite(1),
    readOnly(2),
    __UNDEFINED(464378545);

    public final int value;

    PITViewAccessMode(int v) {
        value = v;
    }
}
