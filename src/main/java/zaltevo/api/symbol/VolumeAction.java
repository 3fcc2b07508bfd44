/*
 * Lists volume operations, each tied to a fixed integer code in value, plus __UNDEFINED.
 */
package zaltevo.api.symbol;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@io.swagger.annotations.ApiModel
@zaltevo.api.runtime.TypeTableIndex(209)
public enum VolumeAction implements java.io.Serializable
{
    none(1),
    copyback(2),
    initializing(3),
    reconstructing(4),
    remappingDce(5),
    remappingDrm(6),
    remappingDcedrm(7),
    remappingDseg(8),
    remappingDve(9),
    remappingDcedve(10),
    remappingInternal(11),
    remappingDefrag(12),
    formatting(13),
    synchronizing(14),
    /**
     * Codes skip numbers, as 15 and 16 are absent so parityScan is 17, and 29 to 32 are absent
     * before creating.
     */
    parityScan(17),
    volumeCopy(18),
    snapshotRollback(19),
    pitRollback(20),
    asyncMirrorGroupInitialSync(21),
    reconstructingCritical(22),
    rebalancing(23),
    copyThenFail(24),
    copyThenFailPending(25),
    copyThenReplace(26),
    copyThenReplaceAndFail(27),
    thinDefrag(28),
    creating(33),
    deleting(34),
    __UNDEFINED(464378545);

    /**
     * Read value, not ordinal(), for the code: none has ordinal 0 but value 1.
     */
    public final int value;
    private VolumeAction(int number) {
        this.value = number;
    }
}
