package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@ApiModel
@TypeTableIndex(261)
public enum StatStreamType implements Serializable {
    acpu0(0), // Statistics for an acpu0
    acpu1(1), // Statistics for an acpu1
    ciqr(2), // Constant io request stats
    diqr(3), // Dynamic io request stats
    dirt(4), // Dynamic io request text stats
    hirt(5), // Host io request text stats
    __UNDEFINED(464378545);
    public final int value;
    private StatStreamType(int v) {
        this.value = v;
    }
}
