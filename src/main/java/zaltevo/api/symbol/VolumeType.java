/*
 * Names how a volume is provisioned: unknown at 0, thin at 1, thick at 2, plus __UNDEFINED. Each
 * constant keeps its number in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1339)
public enum VolumeType implements Serializable {
    unknown(0),
    thinProvisioned(1),
    thickProvisioned(2),
    __UNDEFINED(464378545);

    public final int value;

    VolumeType(int v) {
        value = v;
    }
}
