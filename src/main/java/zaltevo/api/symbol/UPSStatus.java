package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1248)
public enum UPSStatus implements Serializable {
    optimal(1),
    onBattery(2),
    __UNDEFINED(464378545);

    public final int value;

    UPSStatus(int v) {
        value = v;
    }
}
