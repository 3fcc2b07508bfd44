/*
 * Extends a MEL entry with description and location text and gives it an identity. The id is the
 * sequence number as text. Ordering uses the sequence number, and equality and hashing use both
 * the sequence number and the time stamp. fromMelEntry builds an instance by copying an existing
 * entry's fields.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.EventPriority;
import zaltevo.api.symbol.MelEntry;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Extended version of the MEL Entry
 *
 */
@XmlRootElement
public class MelEntryEx extends MelEntry implements Comparable<MelEntryEx>, Identifiable {

    private String description;
    private String location;

    @Override
    public String getId() {
        return Long.toString(getSequenceNumber());
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCritical() {
        // Throws NullPointerException when no priority is set.
        return this.getPriority().equals(EventPriority.priorityCritical);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MelEntryEx)) return false;

        MelEntryEx that = (MelEntryEx) o;

        long thisSeq = getSequenceNumber();
        long thatSeq = that.getSequenceNumber();
        if (thisSeq != thatSeq) return false;
        long thisTimestamp = getTimeStamp();
        long thatTimestamp = that.getTimeStamp();
        if (thisTimestamp != thatTimestamp) return false;

        return true;
    }

    @Override
    public int hashCode() {
        long timestamp = getTimeStamp();
        long seq = getSequenceNumber();
        // Folds each 64-bit value into 32 bits by XORing its high and low halves, then combines
        // the two with the multiplier 31, using the same fields equals compares.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (seq ^ (seq >>> 32));
        return result;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public int compareTo(MelEntryEx other) {
        // Compares sequence numbers only, so entries with equal sequence numbers but different
        // time stamps compare as zero yet are not equal.
        return Long.compare(this.getSequenceNumber(), other.getSequenceNumber());
    }

    public static MelEntryEx fromMelEntry(MelEntry me) {
        // Description and location are not copied and stay null.
        MelEntryEx m = new MelEntryEx();
        m.setEventSourceController(me.getEventSourceController());
        m.setRawData(me.getRawData());
        m.setEventType(me.getEventType());
        m.setControlParams(me.getControlParams());
        m.setASC(me.getASC());
        m.setASCQ(me.getASCQ());
        m.setCategory(me.getCategory());
        m.setComponentLocation(me.getComponentLocation());
        m.setComponentType(me.getComponentType());
        m.setExtComponentLocation(me.getExtComponentLocation());
        m.setLocationValid(me.isLocationValid());
        m.setPriority(me.getPriority());
        m.setSenseKey(me.getSenseKey());
        m.setSequenceNumber(me.getSequenceNumber());
        m.setTimeStamp(me.getTimeStamp());
        return m;
    }

}
