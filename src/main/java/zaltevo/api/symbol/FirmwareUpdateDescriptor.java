/*
 * Carries one chunk of a firmware download together with the values that place it in the whole
 * image. These are the version, offset, total size, a staged-download flag, and the file count and
 * stream size for the completed download. Each setter stores its argument and returns this. No
 * method relates the fields, so bounds between offset, chunk length and totalSize are not checked
 * here.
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
@TypeTableIndex(527)
public class FirmwareUpdateDescriptor implements Serializable {

    /**
     * Held as a String, so the chunk's bytes must travel in some text form. This class does not
     * encode or decode them.
     */
    @ApiModelProperty(value = "Byte stream of the firmware file", required = true)
    @XmlElement(required = true)
    private String firmwareChunkImage;

    @ApiModelProperty(value = "Version of the firmware", required = true)
    @XmlElement(required = true)
    private String firmwareVersion;

    /**
     * offset and totalSize are ints, so they top out at 2,147,483,647. An image of 3,000,000,000
     * bytes cannot be described, and offset plus a chunk length near that limit would wrap
     * negative in int arithmetic.
     */
    @ApiModelProperty(value = "The offset of the packet", required = true)
    @XmlElement(required = true)
    private int offset;

    @ApiModelProperty(value = "The full size of the firmware to be downloaded", required = true)
    @XmlElement(required = true)
    private int totalSize;

    @ApiModelProperty(value = "True if staged download desired", required = true)
    @XmlElement(required = true)
    private boolean stagedDownload;

    /**
     * numberOfFiles and sizeOfStream default to 0 and are plain stored values.
     */
    @ApiModelProperty(value = "At the time of successful firmware download, number of files to be expanded", required = true)
    @XmlElement(required = true)
    private int numberOfFiles;

    @ApiModelProperty(value = "At the time of successful firmware download, size of the files stream", required = true)
    @XmlElement(required = true)
    private int sizeOfStream;

    public String getFirmwareChunkImage() {
        return firmwareChunkImage;
    }

    public FirmwareUpdateDescriptor setFirmwareChunkImage(String x) {
        this.firmwareChunkImage = x;
        return this;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public FirmwareUpdateDescriptor setFirmwareVersion(String x) {
        this.firmwareVersion = x;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public FirmwareUpdateDescriptor setOffset(int x) {
        this.offset = x;
        return this;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public FirmwareUpdateDescriptor setTotalSize(int x) {
        this.totalSize = x;
        return this;
    }

    public boolean isStagedDownload() {
        return stagedDownload;
    }

    public FirmwareUpdateDescriptor setStagedDownload(boolean x) {
        this.stagedDownload = x;
        return this;
    }

    public int getNumberOfFiles() {
        return numberOfFiles;
    }

    public FirmwareUpdateDescriptor setNumberOfFiles(int x) {
        this.numberOfFiles = x;
        return this;
    }

    public int getSizeOfStream() {
        return sizeOfStream;
    }

    public FirmwareUpdateDescriptor setSizeOfStream(int x) {
        this.sizeOfStream = x;
        return this;
    }
}
