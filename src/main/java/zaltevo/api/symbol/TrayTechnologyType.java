package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1234)
public enum TrayTechnologyType implements Serializable {
    unknown(0),
    scsiScsi(1),
    fibreFibre(2),
    fibreSata(3),
    fibrePata(4),
    __UNDEFINED(464378545);

    public final int value;

    TrayTechnologyType(int v) {
        value = v;
    }
}
