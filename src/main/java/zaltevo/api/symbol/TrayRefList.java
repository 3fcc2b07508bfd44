package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An array of tray references.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1231)
public class TrayRefList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] trayRef;

    public String[] getTrayRef() {
        return trayRef;
    }

    public TrayRefList setTrayRef(String[] x) {
        this.trayRef = x;
        return this;
    }
}
