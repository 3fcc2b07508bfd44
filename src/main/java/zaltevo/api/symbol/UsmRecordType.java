/*
 * Enumerates six record kinds with fixed integer codes 1 to 6 in value, plus an __UNDEFINED
 * constant, for XML and API models.
 */
package zaltevo.api.symbol;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@io.swagger.annotations.ApiModel
@zaltevo.api.runtime.TypeTableIndex(256)
public enum UsmRecordType implements java.io.Serializable
{
    physical(1),
    logical(2),
    injected(3),
    edcError(4),
    inconsistent(5),
    piError(6),
    __UNDEFINED(464378545);

    public final int value;
    private UsmRecordType(int number) {
        this.value = number;
    }
}
