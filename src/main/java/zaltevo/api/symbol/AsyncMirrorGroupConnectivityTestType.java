/*
 * Lists the connectivity test levels with integer codes 0 to 3 kept in value. __UNDEFINED carries
 * a code far outside that range and is the default for the test-type fields of the connectivity
 * descriptor and results.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(49)
public enum AsyncMirrorGroupConnectivityTestType implements Serializable {
    connectivityTestUnknown(0),
    basicConnectivityTest(1),
    linkLatencyTest(2),
    linkBandwidthTest(3),
    __UNDEFINED(464378545);

    public final int value;

    AsyncMirrorGroupConnectivityTestType(int v) {
        value = v;
    }
}
