package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(376)
public class SYMbolRefWithUAL implements Serializable
{

    /**
     * The SYMbol reference value of the object on which the operation is to be
     * performed.
     */
    @ApiModelProperty(value  = "The SYMbol reference value of the object on which the operation is to be performed.", required  = true)
    @XmlElement(required = true)
    private String ref;
    public String getRef(){return ref;}
    public SYMbolRefWithUAL setRef(final String x){this.ref = x; return this;}

    /**
     * The user-assigned label (typically a modified one) for the object in
     * question.
     */
    @ApiModelProperty(value  = "The user-assigned label (typically a modified one) for the object in question.", required  = true)
    @XmlElement(required = true)
    private String label;
    public String getLabel(){return label;}
    public SYMbolRefWithUAL setLabel(final String x){this.label = x; return this;}
}
