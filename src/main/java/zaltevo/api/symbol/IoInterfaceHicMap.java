/*
 * Pairs one interface reference with one host board reference; both strings start as null and the
 * chainable setters store whatever they are given, so a caller builds the pair as
 * setInterfaceRef(a).setHostBoardRef(b).
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(765)
public class IoInterfaceHicMap implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostBoardRef;

    public String getInterfaceRef() {
        return interfaceRef;
    }

    public IoInterfaceHicMap setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public String getHostBoardRef() {
        return hostBoardRef;
    }

    public IoInterfaceHicMap setHostBoardRef(String x) {
        this.hostBoardRef = x;
        return this;
    }
}
