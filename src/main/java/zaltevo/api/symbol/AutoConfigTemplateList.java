/*
 * Wraps an array of automatic configuration templates in a serializable bean with one required
 * field and a chained setter.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Storage array automatic configuration Template List
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(461)
public class AutoConfigTemplateList implements Serializable
 {
    /**
    * 
     * <p>
     * A list of automatic configuration templates.
     */
    @ApiModelProperty(value = "A list of automatic configuration templates.", required = true)
    @XmlElement(required = true)
    private AutoConfigTemplate[] autoConfigTemplate;


    /**
     * Returns the stored array itself rather than a copy, and null until the setter assigns one;
     * the setter returns this.
     */
    public AutoConfigTemplate[] getAutoConfigTemplate(){ return autoConfigTemplate; }
    public AutoConfigTemplateList setAutoConfigTemplate(AutoConfigTemplate[] x){ autoConfigTemplate = x; return this; }



 }
