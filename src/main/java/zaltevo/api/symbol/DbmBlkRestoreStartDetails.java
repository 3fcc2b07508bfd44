/*
 * Holds one required validator string as a serializable data object. The setter returns this so
 * calls can be chained, and the empty constructor lets XML binding create the object before its
 * field is filled.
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
@TypeTableIndex(value = 428)
public class DbmBlkRestoreStartDetails implements Serializable 
{

    @ApiModelProperty(value = "Ensures the DBM image is valid for this array.", required = true)
    @XmlElement(required = true)
    private java.lang.String validator;
    public java.lang.String getValidator()
    {
        return validator;
    }
    /**
     * Stores the value without any check, so a null validator is kept as given.
     */
    public DbmBlkRestoreStartDetails setValidator(java.lang.String validator)
    {
        this.validator = validator;
        return this;
    }

    public DbmBlkRestoreStartDetails()
    {
    }


    
    
}
