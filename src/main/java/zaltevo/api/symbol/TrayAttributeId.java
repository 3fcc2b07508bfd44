package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1217)
public enum TrayAttributeId implements Serializable {
    assetTag(1),
    chassisName(2),
    serviceTag(3),
    spinUpDelay(4),
    spinUpCount(5),
    __UNDEFINED(464378545);

    public final int value;

    TrayAttributeId(int v) {
        value = v;
    }
}
