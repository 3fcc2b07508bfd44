/*
 * Holds the options that start reading an image: whether to skip the structure integrity check,
 * which device to read from, and which set of record types to read. Both enum fields default to
 * __UNDEFINED, so a caller must set the location and the config type to send real values. Each
 * setter returns this, so a request can be built in one chained expression.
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
@TypeTableIndex(value = 563)
public class DbmRecRetrieveStartDetails implements Serializable 
{

    @ApiModelProperty(value = "When true, the structure integrity check is skipped during the preparation phase of the data transfer.", required = true)
    @XmlElement(required = true)
    private boolean skipStructureIntegrityCheck;
    public boolean isSkipStructureIntegrityCheck()
    {
        return skipStructureIntegrityCheck;
    }
    public DbmRecRetrieveStartDetails setSkipStructureIntegrityCheck(boolean skipStructureIntegrityCheck)
    {
        this.skipStructureIntegrityCheck = skipStructureIntegrityCheck;
        return this;
    }

    @ApiModelProperty(value = "Defines which storage device to read the image from.", required = true)
    @XmlElement(required = true)
    private DbmDatabaseLocation sourceLocation = DbmDatabaseLocation.__UNDEFINED;
    public DbmDatabaseLocation getSourceLocation()
    {
        return sourceLocation;
    }
    public DbmRecRetrieveStartDetails setSourceLocation(DbmDatabaseLocation sourceLocation)
    {
        this.sourceLocation = sourceLocation;
        return this;
    }

    @ApiModelProperty(value = "Defines which set of record types to read.", required = true)
    @XmlElement(required = true)
    private DbmRecConfigType configType = DbmRecConfigType.__UNDEFINED;
    public DbmRecConfigType getConfigType()
    {
        return configType;
    }
    public DbmRecRetrieveStartDetails setConfigType(DbmRecConfigType configType)
    {
        this.configType = configType;
        return this;
    }

    public DbmRecRetrieveStartDetails()
    {
    }


    
    
}
