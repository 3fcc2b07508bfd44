/*
 * Separates endDevice ports (code 1) from expander ports (code 2). __UNDEFINED is the default that
 * data models start with.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1126)
public enum SasPortType implements Serializable {
    endDevice(1),
    expander(2),
    __UNDEFINED(464378545);

    public final int value;

    SasPortType(int v) {
        value = v;
    }
}
