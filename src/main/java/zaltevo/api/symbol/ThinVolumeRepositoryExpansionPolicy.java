/*
 * Names a thin volume's repository expansion policy, manual or automatic, with value holding its
 * code; this is the type of the policy field in ThinVolumeExpansionPolicyUpdateDescriptor.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(23)
public enum ThinVolumeRepositoryExpansionPolicy implements Serializable {
    unknown(0),
    manual(1),
    automatic(2),
    __UNDEFINED(464378545);

    public final int value;

    private ThinVolumeRepositoryExpansionPolicy(int value) {
        this.value = value;
    }
}
