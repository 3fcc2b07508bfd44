/*
 * Checks EventDecoder's text for MelEntry events built by hand. The first test fills in every
 * field of a drive event and checks each getter against it, then checks the joined description.
 * The second test checks only the joined description of a controller event whose type has a text
 * of its own. Both pass null as the second argument of getComponentLocation and
 * getTotalDescription.
 */
package zaltevo.api.melutil;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import zaltevo.api.symbol.ComponentLocation;
import zaltevo.api.symbol.EventCategory;
import zaltevo.api.symbol.EventComponentType;
import zaltevo.api.symbol.EventControl;
import zaltevo.api.symbol.EventPriority;
import zaltevo.api.symbol.MelEntry;
import zaltevo.api.symbol.TraySlot;

/**
 * Decodes major event log entries into text: a drive event in tray 0, slot 5 of a type without a text, and a
 * controller event of a type the programs name.
 */
class EventDecoderTest
{
    @Test
    void decodesADriveEvent()
    {
        MelEntry event = new MelEntry();
        event.setSequenceNumber(42);
        // The type 0x200A is expected back as "200A": upper-case hex with no "0x" in front.
        event.setEventType(0x200A);
        event.setCategory(EventCategory.failure);
        event.setComponentType(EventComponentType.drive);
        event.setPriority(EventPriority.priorityCritical);
        // The OEM priority is left at the default, and the test expects getEventPriority to give
        // the event's own priority, priorityCritical.
        event.setControlParams(new EventControl().setOemPriority(EventPriority.priorityDefault));
        event.setComponentLocation(new ComponentLocation().setEventComponentType(EventComponentType.drive)
            .setDriveLoc(new TraySlot().setTray(0).setSlot(5)));
        event.setLocationValid(true);
        // Source controller 1 is expected to read "Controller in slot A".
        event.setEventSourceController(1);
        event.setSenseKey(3);
        // ASC 0x11 is expected as "11", not "17", so sense key 3, ASC 0x11 and ASCQ 0 come out as
        // "3/11/0".
        event.setASC(0x11);
        event.setASCQ(0);

        assertEquals("42", EventDecoder.getSequenceNumber(event));
        assertEquals("200A", EventDecoder.getEventType(event));
        assertEquals("Failure", EventDecoder.getEventCategory(event));
        assertEquals(EventPriority.priorityCritical, EventDecoder.getEventPriority(event));
        assertEquals("Drive", EventDecoder.getComponentType(event));
        assertEquals("Tray 0, slot 5", EventDecoder.getComponentLocation(event, null));
        assertEquals("Controller in slot A", EventDecoder.getEventSourceController(event));
        assertEquals("3/11/0", EventDecoder.getAscAscq(event));
        // Type 200A has no name of its own, so the first line is "Event type 200A". The component
        // type line and the location line follow, joined by "\n".
        assertEquals("Event type 200A\nComponent type: Drive\nComponent location: Tray 0, slot 5",
            EventDecoder.getTotalDescription(event, null));
    }

    @Test
    void describesAControllerPlacedOffline()
    {
        MelEntry event = new MelEntry();
        // Type 0x5005 has a text, so "Controller placed offline" replaces the "Event type" line.
        event.setEventType(0x5005);
        event.setComponentType(EventComponentType.controller);
        event.setComponentLocation(new ComponentLocation().setEventComponentType(EventComponentType.controller)
            .setControllerLoc(new TraySlot().setTray(0).setSlot(1)));
        event.setLocationValid(true);

        // A controller location in slot 1 reads "slot B", while source controller 1 in the drive
        // test read "slot A".
        assertEquals("Controller placed offline\nComponent type: Controller\nComponent location: Controller in slot B",
            EventDecoder.getTotalDescription(event, null));
    }
}
