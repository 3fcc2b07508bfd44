/*
 * Lists support CRU types, each paired with a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(285)
public enum SupportCruType implements Serializable {
    unknown (0),
    powerFan (1),
    battery (2),
    fan (3),
    powerSupply (4),
    __UNDEFINED (464378545)
    ;

    /**
     * This is the explicit code; ordinal() would differ for __UNDEFINED.
     */
    public final int value;
    private SupportCruType(int v) {
        value = v;
    }

}
