package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@ApiModel
@TypeTableIndex(255)
public enum SpeedControl implements Serializable {
    unknown(1), // Channel may support multiple speed types but the current speed type is not known at this time
    fixed(2), // Channel configured to run at a fixed speed type
    switched(3), // Channel may support multiple speed types and current speed type is user settable --- speed is forced
    auto(4), // Channel may support multiple speed types and the current speed type was auto negotiated
    __UNDEFINED(464378545);
    public final int value;
    private SpeedControl(int v) {
        this.value = v;
    }
}
