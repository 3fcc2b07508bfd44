/*
 * Names drive media kinds and pairs each with an int code in value; from all to ssd the code
 * equals the ordinal, so hdd is 2 either way.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(74)
public enum DriveMediaType implements Serializable {
    all(0),
    unknown(1),
    hdd(2),
    ssd(3),
    __UNDEFINED(464378545);

    public final int value;

    DriveMediaType(int v) {
        value = v;
    }
}
