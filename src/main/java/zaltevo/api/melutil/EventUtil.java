/*
 * Builds display text for a major event log entry. Each piece comes from a string resource key
 * made of a fixed prefix plus an enum constant name or the hex event type, and any lookup that
 * comes back empty falls back to an unknown text, so renaming an enum constant changes which
 * string is found. getComponentLocation does most of the work: it tries the extended location
 * before the component location and hands trays, slots, channels, minihubs, relative locations and
 * bundle references to small decode helpers. getTotalDescription and getUSASCIIDescription join
 * its result with the description and component type. Every member is static, and the only fields
 * are the two tray constants.
 */
package zaltevo.api.melutil;

import zaltevo.api.symbol.ChannelLocation;
import zaltevo.api.symbol.ChannelType;
import zaltevo.api.symbol.ComponentLocation;
import zaltevo.api.symbol.ComponentRelativeLocation;
import zaltevo.api.symbol.Controller;
import zaltevo.api.symbol.Drive;
import zaltevo.api.symbol.EventComponentType;
import zaltevo.api.symbol.EventControl;
import zaltevo.api.symbol.EventPriority;
import zaltevo.api.symbol.ExtendedComponentLocation;
import zaltevo.api.symbol.ExtendedComponentLocationType;
import zaltevo.api.symbol.MelEntry;
import zaltevo.api.symbol.MinihubLocation;
import zaltevo.api.symbol.MinihubType;
import zaltevo.api.symbol.ObjectBundle;
import zaltevo.api.symbol.TraySlot;
import zaltevo.api.symbol.Volume;
import zaltevo.api.symbol.VolumeGroup;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Turns the fields of a major event log entry into text, from the event strings bundle
 * (zaltevo/api/symbol/EventStrings). An object bundle, where given, names the objects an event refers to.
 */
final class EventUtil
{
    /** Tray number the controller reports for the controller tray. */
    private static final int CONTROLLER_TRAY = -1;
    /** Tray number the controller reports when it does not know the tray. */
    private static final int TRAY_LOC_UNKNOWN = 100;

    /**
     * No instances are made; every other member is static.
     */
    private EventUtil()
    {
    }

    /** Called after the bundle is locked to a locale; the strings are read on each call, so nothing is cached to drop. */
    static void init()
    {
    }

    /** The priority of the event: the OEM priority where one is set, else the event's own. */
    static EventPriority getEventPriority(MelEntry event)
    {
        EventControl control = event.getControlParams();
        // An OEM priority that is null, priorityDefault or __UNDEFINED counts as unset, so only a
        // real override replaces the priority the event carries.
        if (control != null && control.getOemPriority() != null && control.getOemPriority() != EventPriority.priorityDefault
                && control.getOemPriority() != EventPriority.__UNDEFINED) {
            return control.getOemPriority();
        }
        return event.getPriority();
    }

    private static String getEventPriorityText(MelEntry event)
    {
        // The key is the prefix plus the enum constant name, so a priority of priorityDefault
        // looks up EV_PRIORITY_priorityDefault; an empty result falls back to the unknown priority
        // text.
        String text = Resource.getString("EV_PRIORITY_" + getEventPriority(event).name());
        return text.isEmpty() ? Resource.getString("EV_PRIORITY_UNKNOWN") : text;
    }

    /** The type of component the event concerns; for a relative location, the component it locates. */
    static String getComponentType(MelEntry event)
    {
        EventComponentType type = event.getComponentType();
        ComponentLocation loc = event.getComponentLocation();
        // A relative component type only says the location is relative; the real type sits in the
        // relative location, and without one the relative type itself is looked up.
        if (type == EventComponentType.relative && loc != null && loc.getComponentRelativeLocation() != null) {
            type = loc.getComponentRelativeLocation().getComponentType();
        }
        return componentTypeText(type);
    }

    private static String componentTypeText(EventComponentType type)
    {
        // A null type skips the lookup and yields the empty string, so it takes the same unknown
        // fallback as a type whose key has no text; enclosure, for example, looks up
        // EV_COMPONENT_TYPE_enclosure.
        String text = type == null ? "" : Resource.getString("EV_COMPONENT_TYPE_" + type.name());
        return text.isEmpty() ? Resource.getString("EV_COMPONENT_TYPE_unknown") : text;
    }

    /** The description of the event's type. */
    static String getDescription(MelEntry event)
    {
        // Keyed by the upper-case hex event type: an event type of 5391 is 150F, so the key is
        // EV_DESCRIPTION_150F.
        String description = Resource.getString("EV_DESCRIPTION_" + getEventType(event));
        if (description.isEmpty()) {
            // With no text for the type, the unknown pattern is filled with the hex type as its
            // first argument, so the code still appears in the output.
            description = MessageFormat.format(Resource.getString("EV_DESCRIPTION_UNKNOWN"), getEventType(event));
        }
        return description;
    }

    /** The description, then the component type and location, one a line. */
    static String getTotalDescription(MelEntry event, ObjectBundle exploded)
    {
        return getDescription(event) + "\n"
            + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE") + getComponentType(event) + "\n"
            + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION") + getComponentLocation(event, exploded);
    }

    /** The total description with the priority, the description read in US English whatever the locale. */
    static String getUSASCIIDescription(MelEntry event, ObjectBundle exploded)
    {
        // Only the description and its fallback are read with Locale.US; the headers, component
        // type, location and priority text below still come from the current locale.
        String description = Resource.getString("EV_DESCRIPTION_" + getEventType(event), Locale.US);
        if (description.isEmpty()) {
            description = MessageFormat.format(Resource.getString("EV_DESCRIPTION_UNKNOWN", Locale.US), getEventType(event));
        }
        // Each line after the first starts with a tab, so the details sit indented under the
        // description.
        String newline = "\n\t";
        return description + newline
            + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE") + getComponentType(event) + newline
            + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION") + getComponentLocation(event, exploded) + newline
            + Resource.getString("EV_DETAIL_HEADER_PRIORITY") + getEventPriorityText(event);
    }

    /** Sense key, ASC and ASCQ in hex, slash separated. */
    static String getAscAscq(MelEntry event)
    {
        // Integer.toHexString gives lower-case digits with no padding, so sense key 6, ASC 0x29
        // and ASCQ 0 give 6/29/0; a negative value prints as eight hex digits.
        return Integer.toHexString(event.getSenseKey()) + "/" + Integer.toHexString(event.getASC()) + "/"
            + Integer.toHexString(event.getASCQ());
    }

    /** The controller that logged the event. */
    static String getEventSourceController(MelEntry event)
    {
        int slot = event.getEventSourceController();
        // The source controller is numbered from 1, so 1 and 2 become controllers A and B; 0 and
        // every other value give the unknown location text.
        if (slot == 1 || slot == 2) {
            return MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_CONT"), controllerSlotName(slot));
        }
        return Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
    }

    /** The event type, upper-case hex. */
    static String getEventType(MelEntry event)
    {
        // Upper case with a fixed locale keeps the result independent of the default locale; the
        // EV_DESCRIPTION_ keys and the 150F check in decodeChannelLocation both rely on upper-case
        // digits.
        return Integer.toHexString(event.getEventType()).toUpperCase(Locale.ROOT);
    }

    /** The event category. */
    static String getEventCategory(MelEntry event)
    {
        // A null category skips the lookup and falls back like a key with no text.
        String text = event.getCategory() == null ? "" : Resource.getString("EV_CATEGORY_" + event.getCategory().name());
        return text.isEmpty() ? Resource.getString("EV_CATEGORY_UNKNOWN") : text;
    }

    /**
     * Where the component of the event is: from the extended location where the controller gave one,
     * else from the component location; objects named by reference are looked up in the bundle.
     */
    static String getComponentLocation(MelEntry event, ObjectBundle exploded)
    {
        ExtendedComponentLocation ext = event.getExtComponentLocation();
        // A missing extended location is treated as the unknown type, which reaches the default
        // branch and so falls through to the component location below.
        ExtendedComponentLocationType extType = ext == null ? ExtendedComponentLocationType.unknown : ext.getExtLocType();
        switch (extType) {
            case tray:
                return decodeTray(ext.getCompTray());
            case trayslot:
                return decodeTraySlot(ext.getCompTraySlot());
            case minihub:
                return decodeMinihubLocation(ext.getCompMinihubLoc());
            case channel:
                return decodeChannelLocation(ext.getCompChannelLoc(), getEventType(event));
            case volume:
            case label:
                return Resource.getString("EV_COMPONENT_VOLUME") + ext.getCompLabel();
            case pit:
                return Resource.getString("EV_COMPONENT_PIT") + ext.getPitSequence();
            case controller:
                // Controller and plain references are only ids; the bundle turns them into a
                // controller letter, drive slot, volume label or volume group label.
                return describeReference(ext.getControllerReference(), exploded);
            case ref:
                return describeReference(ext.getCompReference(), exploded);
            case volumeGrp:
                return Resource.getString("EV_COMPONENT_VOLUME_GROUP") + ext.getVolumeGroupLabel();
            case diskPool:
                return Resource.getString("EV_COMPONENT_DISK_POOL") + ext.getDiskPoolLabel();
            default:
                break;
        }
        ComponentLocation loc = event.getComponentLocation();
        // The valid flag is checked before the location is read, so a filled-in location marked
        // invalid still reads as unknown.
        if (!event.isLocationValid() || loc == null || loc.getEventComponentType() == null) {
            return Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }
        switch (loc.getEventComponentType()) {
            case drive:
                return decodeTraySlot(loc.getDriveLoc());
            case powerSply:
                return decodeTray(loc.getPowerSupplyTray());
            case fan:
                return decodeTray(loc.getFanTray());
            case esm:
                return decodeTray(loc.getEsmTray());
            case minihub:
                return decodeMinihubLocation(loc.getMinihubLoc());
            case tempSensor:
                return decodeTray(loc.getTempSensorTray());
            case channel:
                return decodeChannelLocation(loc.getChannelLoc(), getEventType(event));
            case controller: {
                // the controller location counts slots from 0
                int slot = loc.getControllerLoc() == null ? -1 : loc.getControllerLoc().getSlot() + 1;
                // Slot 0 becomes 1 and so controller A; a missing controller location gives -1,
                // and any result other than 1 or 2 is unknown.
                return slot == 1 || slot == 2
                    ? MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_CONT"), controllerSlotName(slot))
                    : Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
            }
            case battery:
                return decodeTray(loc.getBatteryTray());
            case enclosure:
                return decodeTray(loc.getEnclosureTray());
            case ups:
                return Resource.getString("EV_COMPONENT_LOC_NA");
            case chip:
                return decodeTraySlot(loc.getChipLoc());
            case volume:
                return Resource.getString("EV_COMPONENT_VOLUME") + loc.getLabel();
            case volumeGrp:
                // A volume group is shown by its group number here, whereas the extended location
                // shows its label.
                return Resource.getString("EV_COMPONENT_LOC_GROUP") + loc.getGroupNumber();
            case portCru:
                return decodeTray(loc.getPortCruTray());
            case interconnectCru:
                return decodeTraySlot(loc.getInterconnectCruLocation());
            case supportCru:
                return decodeTraySlot(loc.getSupportCruLocation());
            case alarm:
                return decodeTraySlot(loc.getAlarmLocation());
            case channelPort:
                return Resource.getString("EV_COMPONENT_LOC_DRIVE_CHANNEL_PORT") + loc.getChannelPort();
            case sfpPort:
                return decodeTraySlot(loc.getSfpLocation());
            case hostBoard:
                return Resource.getString("EV_COMPONENT_LOC_HOST_BOARD");
            case initiator:
                // A missing initiator or target location yields an empty string, not the unknown
                // text.
                return loc.getInitiatorLocation() == null ? "" : loc.getInitiatorLocation().getInitiatorName();
            case target:
                return loc.getTargetLocation() == null ? "" : loc.getTargetLocation().getTargetName();
            case hostIoCard:
                // Controller tray and slot go into the tray-slot pattern as plain numbers, without
                // the A/B naming used elsewhere.
                return MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_TRAY_SLOT"),
                    loc.getHostIoCardLocation().getControllerTray(), loc.getHostIoCardLocation().getControllerSlot());
            case cacheBackupDevice:
                // The device slot is made a string first so MessageFormat prints it without digit
                // grouping, while the controller slot passes through controllerSlotName, so 1
                // reads A.
                return MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_CACHE_BACKUP_DEVICE"),
                    Integer.toString(loc.getCacheBackupDeviceLocation().getCacheBackupDeviceSlot()),
                    controllerSlotName(loc.getCacheBackupDeviceLocation().getControllerSlot()));
            case drawer:
                return decodeTraySlot(loc.getDrawerLocation());
            case relative:
                return decodeRelativeLocation(loc.getComponentRelativeLocation());
            case schedule:
                return Resource.getString("EV_COMPONENT_SCHEDULE") + loc.getSchedule();
            case asyncMirrorGroup:
                return Resource.getString("EV_COMPONENT_ASYNC_MIRROR_GROUP") + loc.getAsyncMirrorGroup();
            case diskPool:
                return Resource.getString("EV_COMPONENT_DISK_POOL") + loc.getDiskPool();
            case pit:
                return Resource.getString("EV_COMPONENT_PIT") + loc.getPitLabel();
            case pitConsistencyGroup:
                return Resource.getString("EV_COMPONENT_PIT_CONSISTENCY_GROUP") + loc.getCgLabel();
            case cgpit:
                return Resource.getString("EV_COMPONENT_CGPIT") + loc.getCgPitLabel();
            case cgview:
                return Resource.getString("EV_COMPONENT_CGVIEW") + loc.getCgViewLabel();
            case flashCache:
                return Resource.getString("EV_COMPONENT_FLASH_CACHE") + loc.getFlashCacheLabel();
            default:
                return Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }
    }

    /** Tray and slot, or the controller tray, or an unknown tray. */
    static String decodeTraySlot(TraySlot slot)
    {
        if (slot == null || slot.getTray() == TRAY_LOC_UNKNOWN) {
            return Resource.getString("EV_COMPONENT_LOC_TRAY_UNKNOWN");
        }
        if (slot.getTray() == CONTROLLER_TRAY) {
            return Resource.getString("EV_COMPONENT_LOC_CONT_TRAY");
        }
        // Tray and slot fill the pattern's first two arguments, so tray 0 slot 5 passes 0 and 5.
        return MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_TRAY_SLOT"), slot.getTray(), slot.getSlot());
    }

    /** A tray number, or the controller tray, or an unknown tray. */
    static String decodeTray(int tray)
    {
        // Tray -1 is the controller tray and tray 100 is unknown; any other number, say 3, is
        // appended to the tray prefix.
        if (tray == CONTROLLER_TRAY) {
            return Resource.getString("EV_COMPONENT_LOC_CONT_TRAY");
        }
        if (tray == TRAY_LOC_UNKNOWN) {
            return Resource.getString("EV_COMPONENT_LOC_TRAY_UNKNOWN");
        }
        return Resource.getString("EV_COMPONENT_LOC_TRAY") + tray;
    }

    private static String decodeChannelLocation(ChannelLocation channel, String eventType)
    {
        if (channel == null) {
            return Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }
        String index = Integer.toString(channel.getIndex());
        // Event type 150F is always shown as drive side, even when the channel type says host
        // side.
        if (channel.getChannelType() == ChannelType.driveside || "150F".equals(eventType)) {
            return MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), index);
        }
        if (channel.getChannelType() == ChannelType.hostside) {
            return MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_HOST_SIDE"),
                controllerSlotName(channel.getControllerSlot()), index);
        }
        // A channel type that is neither drive side nor host side, null included, is unknown.
        return Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
    }

    private static String decodeMinihubLocation(MinihubLocation minihub)
    {
        if (minihub == null) {
            return Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }
        // Drive-side and host-side minihubs are named by channel, and the host-side one also by
        // controller letter.
        if (minihub.getMinihubType() == MinihubType.driveside) {
            return MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), minihub.getChannel());
        }
        if (minihub.getMinihubType() == MinihubType.hostside) {
            return MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_HOST_SIDE"),
                controllerSlotName(minihub.getControllerSlot()), minihub.getChannel());
        }
        // Any other minihub type, null included, is placed by tray, with the controller slot shown
        // as a plain number after the SFP slot label.
        return decodeTray(minihub.getTray()) + ", " + Resource.getString("EV_COMPONENT_LOC_SFP_SLOT") + minihub.getControllerSlot();
    }

    private static String decodeRelativeLocation(ComponentRelativeLocation rel)
    {
        if (rel == null) {
            return Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }
        // In the controller tray only the tray is named, whatever the component or position.
        if (rel.getTrayId() == CONTROLLER_TRAY) {
            return Resource.getString("EV_COMPONENT_LOC_CONT_TRAY");
        }
        String tray = rel.getTrayId() == TRAY_LOC_UNKNOWN ? Resource.getString("EV_COMPONENT_LOC_TRAY_UNKNOWN")
            : Resource.getString("EV_COMPONENT_LOC_TRAY") + rel.getTrayId();
        if (rel.getComponentType() == EventComponentType.enclosure) {
            return tray;
        }
        // For a controller the position is a slot, so 1 reads A; anything else prints as a number,
        // so a drive at position 7 in tray 2 gives the tray text, a comma, the slot label and 7.
        String position = rel.getComponentType() == EventComponentType.controller
            ? controllerSlotName(rel.getRelativePosition()) : Integer.toString(rel.getRelativePosition());
        return tray + ", " + Resource.getString("EV_COMPONENT_LOC_SLOT_ALT") + position;
    }

    /** Names the object a reference stands for: a controller, drive, volume or volume group of the bundle. */
    private static String describeReference(String ref, ObjectBundle bundle)
    {
        // With no reference or no bundle nothing can be matched, and the unknown text is returned.
        if (ref != null && bundle != null) {
            if (bundle.getController() != null) {
                // Lists are searched in the order controllers, drives, volumes, volume groups, and
                // the first match wins; a controller or drive without a physical location is
                // passed over and the search goes on.
                for (Controller c : bundle.getController()) {
                    if (ref.equals(c.getControllerRef()) && c.getPhysicalLocation() != null) {
                        return MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_CONT"),
                            controllerSlotName(c.getPhysicalLocation().getSlot()));
                    }
                }
            }
            if (bundle.getDrive() != null) {
                for (Drive d : bundle.getDrive()) {
                    if (ref.equals(d.getDriveRef()) && d.getPhysicalLocation() != null) {
                        return MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_DRIVE"), d.getPhysicalLocation().getSlot());
                    }
                }
            }
            if (bundle.getVolume() != null) {
                for (Volume v : bundle.getVolume()) {
                    if (ref.equals(v.getVolumeRef())) {
                        return Resource.getString("EV_COMPONENT_VOLUME") + v.getLabel();
                    }
                }
            }
            if (bundle.getVolumeGroup() != null) {
                for (VolumeGroup g : bundle.getVolumeGroup()) {
                    if (ref.equals(g.getVolumeGroupRef())) {
                        return Resource.getString("EV_COMPONENT_VOLUME_GROUP") + g.getLabel();
                    }
                }
            }
        }
        return Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
    }

    /** Controller slot 1 is controller A, slot 2 controller B. */
    private static String controllerSlotName(int slot)
    {
        // Any slot other than 1 or 2 is printed as its number, so 0 gives 0 and 3 gives 3.
        return slot == 1 ? "A" : slot == 2 ? "B" : Integer.toString(slot);
    }
}
