package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@ApiModel
@TypeTableIndex(280)
public enum StatisticQualifier implements Serializable {
    unknown(0),
    valid(1), //                  Value is the value
    invalidStuck(2), //           Value is the length of the time in seconds this value wasn't updated
    invalidExternReset(3), //     Restart the engine (external) to start receiving these values again
    notSupported(4), //           This statistic is not supported for the RAID background test
    __UNDEFINED(464378545);
    public final int value;
    private StatisticQualifier(int v) {
        this.value = v;
    }
}
