package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor for the startDriveCopyThenReplace symbol call.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(
    value = 799
)

public class CopyThenReplaceDescriptor
implements Serializable {
    /**
     * The drive to be replaced.
     */
    @ApiModelProperty(value = "The drive to be replaced.", required = true)
    @XmlElement(required = true)
 
    private String driveToReplace;

    /**
     * A reference to the replacement drive.
     */
    @ApiModelProperty(value = "A reference to the replacement drive.", required = true)
    @XmlElement(required = true)
 
    private String replacementDrive;

    /**
     * This flag indicates what the state of the source drive should be
    after the evacuation is complete. True means the source drive's Availability
    state should be set to FAILED after successful evacuation; False means the
    state should not change.
     */
    @ApiModelProperty(value = "This flag indicates what the state of the source drive should be after the evacuation is complete. True means the source drive's Availability state should be set to FAILED after successful evacuation; False means the state should not change.", required = true)
    @XmlElement(required = true)
 
    private boolean failAfterEvacuate;

    public String getDriveToReplace() {
        return driveToReplace;
    }

    public CopyThenReplaceDescriptor setDriveToReplace( String driveToReplace ) {
        this.driveToReplace = driveToReplace;
        return this;
    }

    public String getReplacementDrive() {
        return replacementDrive;
    }

    public CopyThenReplaceDescriptor setReplacementDrive( String replacementDrive ) {
        this.replacementDrive = replacementDrive;
        return this;
    }

    public boolean isFailAfterEvacuate() {
        return failAfterEvacuate;
    }

    public CopyThenReplaceDescriptor setFailAfterEvacuate( boolean failAfterEvacuate ) {
        this.failAfterEvacuate = failAfterEvacuate;
        return this;
    }
}
