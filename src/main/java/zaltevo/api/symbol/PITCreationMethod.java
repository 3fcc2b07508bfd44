/*
 * Lists how a PIT was made (unknown, user or schedule), each constant with a fixed int code, plus
 * an __UNDEFINED constant.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(969)
public enum PITCreationMethod implements Serializable {
    unknown(0),
    user(1),
    schedule(2),
    __UNDEFINED(464378545);

    /**
     * Not used by JAXB, which writes the constant's name because no XmlEnumValue is given.
     */
    public final int value;

    PITCreationMethod(int v) {
        value = v;
    }
}
