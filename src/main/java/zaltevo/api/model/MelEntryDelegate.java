/*
 * Wraps a private MelEntry and exposes its event fields through forwarding getters and setters, so
 * reads and writes on the delegate act on the wrapped entry. The copying constructor transfers
 * field values from a given entry into the wrapper's own instance instead of keeping the argument.
 * The time stamp is copied but has no accessor here, and raw data is not among the copied fields.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.ComponentLocation;
import zaltevo.api.symbol.EventCategory;
import zaltevo.api.symbol.EventComponentType;
import zaltevo.api.symbol.EventControl;
import zaltevo.api.symbol.EventPriority;
import zaltevo.api.symbol.ExtendedComponentLocation;
import zaltevo.api.symbol.MelEntry;

public class MelEntryDelegate {

    public MelEntryDelegate() {
    }

    /**
     * Copies fourteen fields from x into the wrapped entry, so x must not be null. Raw data is not
     * transferred and stays as a new MelEntry leaves it.
     */
    public MelEntryDelegate(MelEntry x) {
        melEntry.setSequenceNumber(x.getSequenceNumber());
        melEntry.setEventType(x.getEventType());
        melEntry.setTimeStamp(x.getTimeStamp());
        melEntry.setSenseKey(x.getSenseKey());
        melEntry.setPriority(x.getPriority());
        melEntry.setLocationValid(x.isLocationValid());
        melEntry.setExtComponentLocation(x.getExtComponentLocation());
        melEntry.setASC(x.getASC());
        melEntry.setASCQ(x.getASCQ());
        melEntry.setCategory(x.getCategory());
        melEntry.setComponentLocation(x.getComponentLocation());
        melEntry.setControlParams(x.getControlParams());
        melEntry.setComponentType(x.getComponentType());
        melEntry.setEventSourceController(x.getEventSourceController());
    }


    private final MelEntry melEntry;

    {
        // An instance initializer runs before either constructor body, whatever its position in
        // the source, so the copying constructor can already write into melEntry.
        melEntry = new MelEntry();
    }

    /**
     * Gives subclasses and this package the underlying entry, including fields such as the time
     * stamp that have no forwarding accessor here.
     */
    protected MelEntry getMelEntry() {
        return melEntry;
    }

    /**
     * Each accessor from here on forwards directly to the wrapped entry without conversion or
     * checks.
     */
    public long getSequenceNumber() {
        return melEntry.getSequenceNumber();
    }

    public void setSequenceNumber(long x) {
        melEntry.setSequenceNumber(x);
    }

    public int getEventType() {
        return melEntry.getEventType();
    }

    public void setEventType(int x) {
        melEntry.setEventType(x);
    }

    public EventCategory getCategory() {
        return melEntry.getCategory();
    }

    public void setCategory(EventCategory x) {
        melEntry.setCategory(x);
    }

    public EventComponentType getComponentType() {
        return melEntry.getComponentType();
    }

    public void setComponentType(EventComponentType x) {
        melEntry.setComponentType(x);
    }

    public ComponentLocation getComponentLocation() {
        return melEntry.getComponentLocation();
    }

    public void setComponentLocation(ComponentLocation x) {
        melEntry.setComponentLocation(x);
    }

    public boolean isLocationValid() {
        return melEntry.isLocationValid();
    }

    public void setLocationValid(boolean x) {
        melEntry.setLocationValid(x);
    }

    public EventPriority getPriority() {
        return melEntry.getPriority();
    }

    public void setPriority(EventPriority x) {
        melEntry.setPriority(x);
    }

    public int getEventSourceController() {
        return melEntry.getEventSourceController();

    }

    public void setEventSourceController(int x) {
        melEntry.setEventSourceController(x);
    }

    public int getASC() {
        return melEntry.getASC();
    }

    public void setASC(int x) {
        melEntry.setASC(x);
    }

    public int getASCQ() {
        return melEntry.getASCQ();
    }

    public void setASCQ(int x) {
        melEntry.setASCQ(x);
    }

    public int getSenseKey() {
        return melEntry.getSenseKey();
    }

    public void setSenseKey(int x) {
        melEntry.setSenseKey(x);
    }


    public ExtendedComponentLocation getExtComponentLocation() {
        return melEntry.getExtComponentLocation();
    }

    public void setExtComponentLocation(ExtendedComponentLocation x) {
        melEntry.setExtComponentLocation(x);
    }

    public EventControl getControlParams() {
        return melEntry.getControlParams();
    }

    public void setControlParams(EventControl x) {
        melEntry.setControlParams(x);
    }
}
