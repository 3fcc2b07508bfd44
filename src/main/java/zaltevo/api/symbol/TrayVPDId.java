package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1241)
public enum TrayVPDId implements Serializable {
    serialNumber(1),
    partNumber(2),
    __UNDEFINED(464378545);

    public final int value;

    TrayVPDId(int v) {
        value = v;
    }
}
