/*
 * A plain key/value holder for volume metadata, with no checks on either field.
 */
package zaltevo.api.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * One key/value pair of metadata attached to a volume.
 */
@XmlRootElement
@ApiModel
public class VolumeMetadataItem {

    @ApiModelProperty(value = "The key of the metadata item", required = true)
    private String key;

    @ApiModelProperty(value = "The value of the metadata item", required = true)
    private String value;

    /**
     * Leaves key and value null until the setters fill them.
     */
    public VolumeMetadataItem() {
    }

    /**
     * Stores both strings as given; null or empty values are not rejected here.
     */
    public VolumeMetadataItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
