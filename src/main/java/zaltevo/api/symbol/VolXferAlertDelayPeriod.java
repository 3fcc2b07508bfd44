/*
 * Names the lower and upper bounds of a delay period, 0 and 3600, each readable through value.
 */
package zaltevo.api.symbol;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@io.swagger.annotations.ApiModel
@zaltevo.api.runtime.TypeTableIndex(68)
public enum VolXferAlertDelayPeriod implements java.io.Serializable
{
    min(0),
    max(3600),
    __UNDEFINED(464378545);

    public final int value;
    private VolXferAlertDelayPeriod(int number) {
        this.value = number;
    }
}
