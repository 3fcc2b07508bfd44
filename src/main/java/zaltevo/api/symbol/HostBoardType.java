/*
 * Lists host board kinds, each with an int code in value that is not the ordinal. Codes start at
 * 1, so typeUnknown has ordinal 0 but value 1, and type2portEth100gb has ordinal 26 but value 27;
 * lookups by code must therefore compare value, not ordinal().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(625)
public enum HostBoardType implements Serializable {
    typeUnknown(1),
    type4portFc(2),
    type20portSwitchedFc(3),
    type1portSas(4),
    type2portFc(5),
    type2portIscsi(6),
    type2portSas(7),
    type2portIb(8),
    type8portFc(9),
    type4portIscsi(10),
    type4portSas(11),
    type4portSasGlacier(12),
    type2portFcIscsiSamoa(13),
    type4portFcIscsiSamoa(14),
    type2portIscsiZion(15),
    type2portSasAcadia(16),
    type4portSasAcadia(17),
    type2portIbDenali(18),
    type2portFcSamoa(19),
    type4portFcSamoa(20),
    type2portIscsiSamoa(21),
    type4portIscsiSamoa(22),
    type4portSas3(23),
    type2portIb100gb(24),
    type4portEthernet25gb(25),
    type4portFc32gb(26),
    type2portEth100gb(27),
    /**
     * __UNDEFINED is the default for the type fields of HostBoard and HostBoardTypeData.
     */
    __UNDEFINED(464378545);

    public final int value;

    HostBoardType(int v) {
        value = v;
    }
}
