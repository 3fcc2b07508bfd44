package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(639)
public class SYMbolRefPair implements Serializable
{

    /**
     * The SYMbol reference value of the item in question.
     */
    @ApiModelProperty(value  = "The SYMbol reference value of the item in question.", required  = true)
    @XmlElement(required = true)
    private String itemRef;
    public String getItemRef(){return itemRef;}
    public SYMbolRefPair setItemRef(final String x){this.itemRef = x; return this;}

    /**
     * The SYMbol reference value of the container of the item identified by
     * the itemRef field.
     */
    @ApiModelProperty(value  = "The SYMbol reference value of the container of the item identified by the itemRef field.", required  = true)
    @XmlElement(required = true)
    private String containerRef;
    public String getContainerRef(){return containerRef;}
    public SYMbolRefPair setContainerRef(final String x){this.containerRef = x; return this;}
}
