/*
 * Describes one ASUP archive file: its name, its content type, its relative priority and whether
 * it is compressed. ASUPCollectionFileListReturned carries an array of these objects, and
 * ASUPCollectionChunkDetails attaches one to each chunk. Setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines details about an ASUP archive file collected by the storage array.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(2)
public class ASUPCollectionFileDetails implements Serializable {

    @ApiModelProperty(value = "File name of the ASUP archive.", required = true)
    @XmlElement(required = true)
    private String filename;

    /**
     * Starts as __UNDEFINED rather than null, so the getter returns a value even before a setter
     * runs. That constant is distinct from unknown, json, text and binary, which lets a caller
     * tell an unset type from a real one.
     */
    @ApiModelProperty(value = "Type of content in ASUP archive.", required = true)
    @XmlElement(required = true)
    private ASUPFileType asupFileType = ASUPFileType.__UNDEFINED;

    /**
     * The priority is relative, so it has meaning only when compared with the priorities of other
     * archives.
     */
    @ApiModelProperty(value = "Relative priority of the ASUP archive.", required = true)
    @XmlElement(required = true)
    private int priority;

    @ApiModelProperty(value = "Flag indicating whether or not ASUP archive is compressed.", required = true)
    @XmlElement(required = true)
    private boolean isCompressed;

    public String getFilename() {
        return filename;
    }

    public ASUPCollectionFileDetails setFilename(String x) {
        this.filename = x;
        return this;
    }

    public ASUPFileType getAsupFileType() {
        return asupFileType;
    }

    public ASUPCollectionFileDetails setAsupFileType(ASUPFileType x) {
        this.asupFileType = x;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public ASUPCollectionFileDetails setPriority(int x) {
        this.priority = x;
        return this;
    }

    /**
     * The getter is named isIsCompressed because the field name already starts with "is". Renaming
     * either one changes the bean property name that serializers see.
     */
    public boolean isIsCompressed() {
        return isCompressed;
    }

    public ASUPCollectionFileDetails setIsCompressed(boolean x) {
        this.isCompressed = x;
        return this;
    }
}
