/*
 * Lists three write modes and __UNDEFINED, each holding a fixed int in value. ordinal() matches
 * value for the three modes but not for __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(912)
public enum MirrorProxyWriteMode implements Serializable {
    synchronousMode(0),
    asynchronousMode(1),
    consistentAsyncMode(2),
    __UNDEFINED(464378545);

    public final int value;

    MirrorProxyWriteMode(int v) {
        value = v;
    }
}
