package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1225)
public enum TrayOrientation implements Serializable {
    horizontal(1),
    vertical(2),
    __UNDEFINED(464378545);

    public final int value;

    TrayOrientation(int v) {
        value = v;
    }
}
