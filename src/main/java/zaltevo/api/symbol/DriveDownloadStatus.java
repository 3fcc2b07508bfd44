/*
 * Lists the outcomes a drive firmware download can report, each bound to a fixed int code from 1
 * to 10 and exposed through value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(300)
public enum DriveDownloadStatus implements Serializable
{
    okay(1),
    invalidDriveref(2),
    duplicateDrive(3),
    notAttempted(4),
    invalidState(5),
    inProgress(6),
    partialUpdate(7),
    failedUpdate(8),
    inProgressRecon(9),
    pending(10),

    /**
     * Sentinel with a code far outside 1–10, used as the default before a real status is set.
     */
    __UNDEFINED(464378545);

    public final int value;
    private DriveDownloadStatus(int v) {value = v;}
}
