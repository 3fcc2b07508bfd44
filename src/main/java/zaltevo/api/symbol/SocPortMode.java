package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@ApiModel
@TypeTableIndex(302)
public enum SocPortMode implements Serializable {
    device(0), // Link is a point to point connection
    tree(1), // Link is a multi-device soc tree
    string(2), // Link is a multi-device soc string
    __UNDEFINED(464378545);
    public final int value;
    private SocPortMode(int v) {
        this.value = v;
    }
}
