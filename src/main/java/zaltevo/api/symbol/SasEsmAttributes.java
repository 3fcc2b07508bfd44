package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SAS-specific attributes of an ESM.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(669)
public
class SasEsmAttributes
    implements Serializable
{
    /**
     * This field is a collection of references to objects representing the SAS expanders that physically reside on the ESM.
     */
    @ApiModelProperty(value = "This field is a collection of references to objects representing the SAS expanders that physically reside on the ESM.", required = true)
    @XmlElement(required = true)
    private String[] sasExpander;
    public String[] getSasExpander() {
        return sasExpander;
    }
    public SasEsmAttributes setSasExpander(String[] sasExpander) {
        this.sasExpander = sasExpander;
        return this;
    }
}
