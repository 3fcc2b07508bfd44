/*
 * Enumerates the session kinds, each tied to a fixed int code held in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(848)
public enum IscsiSessionType implements Serializable {
    discovery(2),
    normal(3),
    /**
     * IscsiSession uses __UNDEFINED as its field default until a real kind is known.
     */
    __UNDEFINED(464378545);

    public final int value;

    IscsiSessionType(int v) {
        value = v;
    }
}
