package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1242)
public enum TrayVPDSettable implements Serializable {
    none(1),
    all(2),
    rbod(3),
    __UNDEFINED(464378545);

    public final int value;

    TrayVPDSettable(int v) {
        value = v;
    }
}
