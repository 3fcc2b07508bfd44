package zaltevo.shared;

/**
 * AlertInfoV2
 * 
 * Based on the V1 SupportBundle, V2 adds the GUI the ability to track
 * the MEL sequence number that generated this support bundle in
 * order to avoid rapidly firing alerts create by the same MEL
 * entry.
 */
public interface AlertInfoV2 extends AlertInfo {

    public long getMELSequenceNumber();

}
