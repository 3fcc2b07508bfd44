/*
 * Identifies the parent of an SOC device as a tagged choice: socParentType says whether the parent
 * is a controller, an ESM or a drawer, and only the matching reference string is meant to be
 * filled. Nothing here links the tag to the strings, so callers set both, e.g.
 * setSocParentType(SocParentType.drawer).setParentDrawer(ref), and readers branch on the tag
 * before reading a reference.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel()
@TypeTableIndex(value = 606)
public class SocParent
    implements Serializable
{
    /**
     * Defaults to __UNDEFINED, in which case none of the three reference fields applies.
     */
    @ApiModelProperty(required = true, value = "This enumeration is used to indicate the device type for the parent "
            + "of a SOC device.")
    @XmlElement(required = true)
    private SocParentType socParentType  = SocParentType.__UNDEFINED ;

    /**
     * Like the ESM and drawer references below, this is optional and stays null unless set.
     */
    @ApiModelProperty(required = false, value = "A reference to the SOC device's parent controller. This field is "
            + "only present if socParentType is equal to SOC_PARENT_TYPE_CONTROLLER.")
    @XmlElement(required = false)
    private String parentController ;

    @ApiModelProperty(required = false, value = "A reference to the SOC device's parent ESM. This field is only "
            + "present if socParentType is equal to SOC_PARENT_TYPE_ESM.")
    @XmlElement(required = false)
    private String parentEsm ;
    
    @ApiModelProperty(required = false, value = "A reference to the SOC device's parent drawer. This field is only "
            + "present if socParentType is equal to SOC_PARENT_TYPE_DRAWER.")
    @XmlElement(required = false)
    private String parentDrawer ;


    /**
     * The setters return this, so the tag and its reference can be set in one chained expression.
     */
    public SocParentType getSocParentType(){return socParentType;}
    public SocParent setSocParentType(SocParentType x){socParentType=x;return this;}

    public String getParentController(){return parentController;}
    public SocParent setParentController(String x){parentController=x;return this;}

    public String getParentEsm(){return parentEsm;}
    public SocParent setParentEsm(String x){parentEsm=x;return this;}
    
    public String getParentDrawer(){return parentDrawer;}
    public SocParent setParentDrawer(String x){parentDrawer=x;return this;}

}
