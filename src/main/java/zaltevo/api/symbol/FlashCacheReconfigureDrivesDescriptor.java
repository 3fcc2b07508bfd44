/*
 * Names one flash cache by reference, with a list of drive references for reconfiguring it.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Flash Cache Update Operations <pre> struct FlashCacheReconfigureDrivesDescriptor { FlashCacheRef flashCacheRef; DriveRef driveRef<>; }; </pre>
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(564)
public class FlashCacheReconfigureDrivesDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String flashCacheRef;

    /**
     * Keeps the array it was given, so edits made to it after setDriveRef show up in getDriveRef.
     * Null or empty arrays are stored without any check.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] driveRef;

    public String getFlashCacheRef() {
        return flashCacheRef;
    }

    /**
     * Returns this so setFlashCacheRef and setDriveRef can be chained.
     */
    public FlashCacheReconfigureDrivesDescriptor setFlashCacheRef(String x) {
        this.flashCacheRef = x;
        return this;
    }

    public String[] getDriveRef() {
        return driveRef;
    }

    public FlashCacheReconfigureDrivesDescriptor setDriveRef(String[] x) {
        this.driveRef = x;
        return this;
    }
}
