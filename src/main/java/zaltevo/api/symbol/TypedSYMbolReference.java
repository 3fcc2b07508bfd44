package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1247)
public class TypedSYMbolReference implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ComponentType componentType = ComponentType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String symbolRef;

    public ComponentType getComponentType() {
        return componentType;
    }

    public TypedSYMbolReference setComponentType(ComponentType x) {
        this.componentType = x;
        return this;
    }

    public String getSymbolRef() {
        return symbolRef;
    }

    public TypedSYMbolReference setSymbolRef(String x) {
        this.symbolRef = x;
        return this;
    }
}
