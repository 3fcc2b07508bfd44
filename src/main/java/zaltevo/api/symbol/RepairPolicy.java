/*
 * Groups a ComponentRemovalData value and a ComponentReplacementMethod value into one JAXB- and
 * Swagger-mapped bean whose setters store their argument and return this for chaining.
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
@TypeTableIndex(1071)
public class RepairPolicy implements Serializable {

    @ApiModelProperty(value = "member variables", required = true)
    @XmlElement(required = true)
    private ComponentRemovalData removalData;

    /**
     * Starts at __UNDEFINED while removalData starts null, so a fresh policy returns a non-null
     * replacement method but a null removal data until both setters run.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ComponentReplacementMethod replacementMethod = ComponentReplacementMethod.__UNDEFINED;

    public ComponentRemovalData getRemovalData() {
        return removalData;
    }

    public RepairPolicy setRemovalData(ComponentRemovalData x) {
        this.removalData = x;
        return this;
    }

    public ComponentReplacementMethod getReplacementMethod() {
        return replacementMethod;
    }

    public RepairPolicy setReplacementMethod(ComponentReplacementMethod x) {
        this.replacementMethod = x;
        return this;
    }
}
