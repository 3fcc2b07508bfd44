package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1236)
public enum TrayType implements Serializable {
    sym1000(1),
    sym2000(2),
    sym2772(3),
    pciraid(4),
    generic(5),
    sym2200(6),
    sym1200(7),
    sym2882(8),
    sym1500(9),
    fc4600(10),
    ss3600(11),
    md1000(12),
    md3000(13),
    xbb2(15),
    fc6900(16),
    md1200(17),
    md1220(18),
    de1600(19),
    de5600(20),
    de6600(23),
    de7600(24),
    de6650(25),
    sc12(26),
    sc24(27),
    de212c(28),
    de224c(29),
    de460c(30),
    __UNDEFINED(464378545);

    public final int value;

    TrayType(int v) {
        value = v;
    }
}
