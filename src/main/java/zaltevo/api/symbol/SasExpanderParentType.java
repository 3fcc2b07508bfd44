package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Identifies the parent type of the SAS expander.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(33)
public
enum SasExpanderParentType
    implements Serializable
{
    /**
     * this type indicates that the parent of the expander cannot be determined.
     */
    unknown
        (1)
    ,
    /**
     * this type indicates that the parent of the expander is an active or passive controller.
     */
    controller
        (2)
    ,
    /**
     * this type indicates that the parent of the expander is an ESM.
     */
    esm
        (3)
    ,
    /**
     * This type indicates that the parent of the expander is a drawer
     */
    drawer
        (4)
    ,
    __UNDEFINED
        (464378545)
    ;

    public final int value;
    SasExpanderParentType(int value)
    {
        this.value = value;
    }
}
