/*
 * Enumerates the kinds of statistics request, pairing each constant with a fixed integer code in
 * its final value field.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@ApiModel
@TypeTableIndex(35)
public enum AsyncMirrorSyncStatisticsRequestType implements Serializable
 {
    requestRecentSamples(0), requestLongestSamples(1), errorSamples(2),
    /**
     * Sentinel constant whose code lies far outside the contiguous 0 to 2 range of the real
     * request kinds.
     */
    __UNDEFINED(464378545);

    AsyncMirrorSyncStatisticsRequestType(int val) {
        this.value = val;
    }
    
    public final int value;
    
    
 }
