package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@ApiModel
@TypeTableIndex(227)
public enum SocPortState implements Serializable {
    unknown(0),
    inserted(1), // Port is active, has valid light, and is orderly inserted
    insertedManual(2), // Port is active, has valid light, and is manually inserted
    loopback(3), // Port is internally looped back
    diagXmit(4), // Port is transmitting a diagnostic data pattern
    bypassed(5), // Port is bypassed, and the bypass reason is unknown
    bypNoFru(6), // Port is bypassed due to no FRU present
    bypTxFault(7), // Port is bypassed due to a transmit fault
    bypLipF8(8), // Port is bypassed due to excessive LIP F8s
    bypDataTimeout(9), // Port is bypassed due to data timeouts
    bypRxLos(10), // Port is bypassed due to receiver link faults
    bypSyncLoss(11), // Port is bypassed due to sync loss
    bypLipIsol(12), // Port is bypassed due to isolation during LIP processing
    bypPtbi(13), // Port is bypassed due to a Port Too Big indicator
    bypManual(14), // Port is bypassed manually (that is, the user bypassed it)
    bypRedundant(15), // Port is bypassed for redundancy purposes
    bypSnoop(16), // Port is bypassed due to the SOC device being in snoop mode
    bypCrcThresh(17), // Port is bypassed due to excessive CRC errors
    bypInvalidOsThresh(18), // Port is bypassed due to excessive Invalid Ordered Sets
    __UNDEFINED(464378545);
    public final int value;
    private SocPortState(int v) {
        this.value = v;
    }
}
