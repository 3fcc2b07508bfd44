/*
 * Carries a single metadata volume string as a bindable model with a setter that returns this for
 * chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(1068)
public class MetadataOffline implements Serializable
{
    /**
     * Null until set; nothing here checks that the required element is present before the object
     * is marshalled.
     */
    @ApiModelProperty(value = "An object to describe the metadata volume.", required = true)
    @XmlElement(required = true) private String metadataVolume;
    
    public  String getMetadataVolume()             { return this.metadataVolume; }
    public  MetadataOffline setMetadataVolume(String metadataVolume)
    {   this.metadataVolume = metadataVolume;
        return this;
    }
}
