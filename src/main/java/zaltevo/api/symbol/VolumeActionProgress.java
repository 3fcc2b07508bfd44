package zaltevo.api.symbol;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@io.swagger.annotations.ApiModel
@zaltevo.api.runtime.TypeTableIndex(465)
public class VolumeActionProgress implements java.io.Serializable
{
    @io.swagger.annotations.ApiModelProperty(value="The completion percentage of a \"long-running\" operation on a volume.", required=true)
    @XmlElement(required=true)
    private int percentComplete;

    @io.swagger.annotations.ApiModelProperty(value="The estimated elapsed time to completion in minutes. Note that this field is always set to -1 for basic RAID volumes.", required=true)
    @XmlElement(required=true)
    private int timeToCompletion;


    /** The completion percentage of a "long-running" operation on a volume. */
    public int getPercentComplete() {
        return percentComplete;
    }
    public VolumeActionProgress setPercentComplete(int x) {
        percentComplete = x;
        return this;
    }

    /** The estimated elapsed time to completion in minutes. Note that this field is always set to -1 for basic RAID volumes. */
    public int getTimeToCompletion() {
        return timeToCompletion;
    }
    public VolumeActionProgress setTimeToCompletion(int x) {
        timeToCompletion = x;
        return this;
    }

}
