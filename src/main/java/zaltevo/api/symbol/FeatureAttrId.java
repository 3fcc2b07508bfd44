/*
 * Names the attributes a FeatureAttribute can carry. The value codes run 1 to 7 in declaration
 * order, and __UNDEFINED holds a code outside that range for fields not yet set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(498)
public enum FeatureAttrId implements Serializable {
    shippedEnabled(1),
    shippedLimit(2),
    keyEnabled(3),
    keyLimit(4),
    supportedValues(5),
    subjectToGoldKey(6),
    evalDuration(7),
    __UNDEFINED(464378545);

    public final int value;

    FeatureAttrId(int v) {
        value = v;
    }
}
