/*
 * Wraps one set of changeable storage array properties as the single required payload of an
 * update.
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
@TypeTableIndex(943)
public class StorageArrayPropertiesUpdateDescriptor implements Serializable{

    @ApiModelProperty(value="The new settings for the storage array.", required=true)
    @XmlElement(required=true)
    private StorageArrayChangeableProperties settings;


    public StorageArrayChangeableProperties getSettings() {
        return settings;
    }

    /**
     * The settings object is shared, not copied, and the method returns this so calls can be
     * chained.
     */
    public StorageArrayPropertiesUpdateDescriptor setSettings(StorageArrayChangeableProperties x) {
        this.settings = x;
        return this;
    }

}
