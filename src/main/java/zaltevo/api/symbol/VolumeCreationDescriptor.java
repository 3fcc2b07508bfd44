/*
 * Bundles the parameters for creating a volume: a VolumeCandidate, label and manager strings, a
 * long capacity, an int segment size and read-ahead, two flags, a volume group label and a
 * ProtectionType. Setters store each value unchanged and return this, so a request is assembled by
 * chaining calls. No field is checked against another; capacity is not compared with anything in
 * the candidate, and a negative capacity or segment size is held as given.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * VolumeCreationDescriptor
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1303)
public class VolumeCreationDescriptor implements Serializable {

    /**
     * Holds the VolumeCandidate object by reference, and the getter returns that same object, so
     * changes made through it after setCandidate show up in this descriptor.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCandidate candidate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String manager;

    /**
     * capacity is a long while segmentSize and readAhead are int, so a capacity above
     * Integer.MAX_VALUE (2147483647) fits here, but narrowing it to int with a cast keeps only the
     * low 32 bits.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long capacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int segmentSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int readAhead;

    /**
     * Both flags default to false, so a descriptor built without setWriteZeros or setNoMapping
     * carries false for each.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean writeZeros;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean noMapping;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupLabel;

    /**
     * Starts at ProtectionType.__UNDEFINED rather than null; setProtectionType(null) replaces that
     * default with null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;

    public VolumeCandidate getCandidate() {
        return candidate;
    }

    public VolumeCreationDescriptor setCandidate(VolumeCandidate x) {
        this.candidate = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public VolumeCreationDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }

    public String getManager() {
        return manager;
    }

    public VolumeCreationDescriptor setManager(String x) {
        this.manager = x;
        return this;
    }

    public long getCapacity() {
        return capacity;
    }

    public VolumeCreationDescriptor setCapacity(long x) {
        this.capacity = x;
        return this;
    }

    public int getSegmentSize() {
        return segmentSize;
    }

    public VolumeCreationDescriptor setSegmentSize(int x) {
        this.segmentSize = x;
        return this;
    }

    public int getReadAhead() {
        return readAhead;
    }

    public VolumeCreationDescriptor setReadAhead(int x) {
        this.readAhead = x;
        return this;
    }

    public boolean isWriteZeros() {
        return writeZeros;
    }

    public VolumeCreationDescriptor setWriteZeros(boolean x) {
        this.writeZeros = x;
        return this;
    }

    public boolean isNoMapping() {
        return noMapping;
    }

    public VolumeCreationDescriptor setNoMapping(boolean x) {
        this.noMapping = x;
        return this;
    }

    public String getVolumeGroupLabel() {
        return volumeGroupLabel;
    }

    public VolumeCreationDescriptor setVolumeGroupLabel(String x) {
        this.volumeGroupLabel = x;
        return this;
    }

    public ProtectionType getProtectionType() {
        return protectionType;
    }

    public VolumeCreationDescriptor setProtectionType(ProtectionType x) {
        this.protectionType = x;
        return this;
    }
}
