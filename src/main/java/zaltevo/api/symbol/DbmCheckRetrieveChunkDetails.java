/*
 * Bundles the result of a chunked image consistency check: a validation status, an opaque
 * block-data string and the device that was checked. The two enum fields start at __UNDEFINED
 * rather than null, so a reader can tell a field that was never set from a real status or
 * location. Each setter returns this, so a result can be filled in one chained expression.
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
@TypeTableIndex(value = 562)
public class DbmCheckRetrieveChunkDetails implements Serializable 
{

    @ApiModelProperty(value = "If the consistency check is successful, this field will be set to DBM_VALIDATION_OK, otherwise it will contain a specific failure code. The returnCode field in RawDataRetrieveResult will always be set to RETCODE_OK.", required = true)
    @XmlElement(required = true)
    private DbmValidationStatus validationStatus = DbmValidationStatus.__UNDEFINED;
    public DbmValidationStatus getValidationStatus()
    {
        return validationStatus;
    }
    public DbmCheckRetrieveChunkDetails setValidationStatus(DbmValidationStatus validationStatus)
    {
        this.validationStatus = validationStatus;
        return this;
    }
    
    @ApiModelProperty(value = "An array of opaque data fields will be returned.", required = true)
    @XmlElement(required = true)
    private java.lang.String blockData;
    public java.lang.String getBlockData()
    {
        return blockData;
    }
    /**
     * Stores the reference as given; the string's contents are neither inspected nor checked here.
     */
    public DbmCheckRetrieveChunkDetails setBlockData(java.lang.String blockData)
    {
        this.blockData = blockData;
        return this;
    }

    @ApiModelProperty(value = "Specifies which storage device contains the image to be checked.", required = true)
    @XmlElement(required = true)
    private DbmDatabaseLocation sourceLocation = DbmDatabaseLocation.__UNDEFINED;
    public DbmDatabaseLocation getSourceLocation()
    {
        return sourceLocation;
    }
    public DbmCheckRetrieveChunkDetails setSourceLocation(DbmDatabaseLocation sourceLocation)
    {
        this.sourceLocation = sourceLocation;
        return this;
    }

    /**
     * JAXB needs this no-argument constructor, because it builds an empty object and then sets the
     * fields.
     */
    public DbmCheckRetrieveChunkDetails()
    {
    }


    
    
}
