/*
 * Builds the mirror part of a text profile report for one storage array from the mirror-pair
 * records that the facade's StorageArrayInfo returns. buildMirrorSection is the entry point. It
 * sorts a copy of the pairs and writes the section heading. It then takes the summary text from
 * buildMirrorSummarySection, which holds the pair count, a consistency-group list and a two-column
 * pair/status table. Last come the per-pair detail blocks from buildMirrorProfileFor.
 * buildMirrorProfileFor reads the local role to decide whether the local volume or the remote
 * record fills the primary and secondary slots, then formats status, write mode, WWN, capacities,
 * priority and array names through appendCapacityString and getMirrorVolumeInfoString. All text
 * comes from ProfileResource keys laid out by Profile.appendIndentedString, and the only state
 * kept between calls is the facade and broker set in the constructor.
 */
package zaltevo.v0912api02.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.shared.TextTablePrinter;
import zaltevo.v0912api02.symbol.MirrorProxyRole;
import zaltevo.v0912api02.symbol.RemoteVolumeState;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * Package-private and stateless apart from its two fields; each build method calls
 * getStorageArrayInfo again instead of caching the result, so output follows whatever the facade
 * returns at call time.
 */
class MirrorProfile
{
    /**
     * Source of every StorageArrayInfo read here; assigned once in the constructor and never
     * replaced.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Broker passed as sb to buildMirrorProfileFor to look up the remote array's name by WWN; when
     * it is null, remote array names print as the NOT_AVAILABLE text.
     */
    private ServiceBroker m_ServiceBroker;
    
    /**
     * Sizes the summary table headers and the two-slot parameter arrays, so it must stay equal to
     * the length of SUMMARY_MIRROR_MAX_COLUMN_WIDTH and to the two header keys read in
     * getMirrorSummaryTableHeaders.
     */
    final static int SUMMARY_MIRROR_COLUMNS = 2;
    /**
     * Width caps for the pair column (100) and the status column (40), handed to
     * TextTablePrinter.setMaxColWidths in buildMirrorSummarySection.
     */
    final static int[] SUMMARY_MIRROR_MAX_COLUMN_WIDTH =
    {
        100,
        40
    };
    
/*****************************************************************************/
     MirrorProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
        // The broker is read once here, so facade must be non-null; if the facade later hands out
        // a different broker, this object keeps using the one it got now.
        m_ServiceBroker = m_Facade.getServiceBroker();
    }

/*****************************************************************************/
    void buildMirrorSection(StringBuffer sortedMirrorBuf)
    {
        // Appends the whole mirror section to sortedMirrorBuf: heading, summary sub-section, then
        // one details block per pair in sorted order, and at most one last-known-data note at the
        // end.
        MirrorProxyVolumeInfo[] unsortedMirrorRelations;
        Object[]                paramArray = new Object[SUMMARY_MIRROR_COLUMNS];
        StringBuffer            mirrorBuf = new StringBuffer("");
        boolean                 warnBoxNeeded = false;

        unsortedMirrorRelations = m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos();
        
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();

        // Without mirrors only the header and the mirror count are printed,
        // and only when remote mirroring (feature 13) is enabled and active
        if (unsortedMirrorRelations.length == 0)
        {
            // Traced: no pairs, feature 13 enabled and mirroring active, with a maximum of 32
            // gives paramArray {"0", "32"}, so the count line reads 0 of 32; with either condition
            // false nothing at all is appended.
            if (sai.isPremiumFeatureEnabled(13) &&
                sai.getRemoteMirroringActive())
            {
                Profile.appendIndentedString(sortedMirrorBuf,
                    ProfileResource.getString("PROFILE_MIRRORS"), 0);

                sortedMirrorBuf.append(Profile.m_NewLine);
                Profile.appendIndentedString(sortedMirrorBuf,
                    ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
                paramArray[0] =
                    Integer.toString(unsortedMirrorRelations.length);
                paramArray[1] = Integer.toString(
                    sai.getFeatureParameters().getMaxMirrors());

                Profile.appendIndentedString(sortedMirrorBuf,
                    ProfileResource.getString("PROFILE_NUM_MIRRORS"),
                    paramArray, 1);
                sortedMirrorBuf.append(Profile.m_NewLine);
            }
            return;
        }
        
        // Make a private copy of the mirror volumes
        MirrorProxyVolumeInfo mirrorPairs[] =
            new MirrorProxyVolumeInfo[unsortedMirrorRelations.length];
        // Sorting works on this copy, so the array returned by getMirrorProxyVolumeInfos keeps its
        // own order; Arrays.sort uses the elements' natural ordering and throws ClassCastException
        // if they are not mutually Comparable. The summary table and the details both follow this
        // sorted order.
        System.arraycopy(unsortedMirrorRelations, 0, mirrorPairs, 0,
            unsortedMirrorRelations.length);
        
        //Sort the array
        Arrays.sort(mirrorPairs);
        
        // First the summary part
        Profile.appendIndentedString(sortedMirrorBuf,
            ProfileResource.getString("PROFILE_MIRRORS"), 0);

        // Unlike the empty case, this path does not test feature 13, so the headings print for any
        // non-empty list even when the summary text below comes back empty.
        sortedMirrorBuf.append(Profile.m_NewLine);
        Profile.appendIndentedString(sortedMirrorBuf,
            ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
        paramArray[0] = Integer.toString(mirrorPairs.length);
        paramArray[1] = Integer.toString(
            sai.getFeatureParameters().getMaxMirrors());

        // Build the string for the summary sub-section 
        sortedMirrorBuf.append(buildMirrorSummarySection(mirrorPairs));
        // The sorted copy is handed over, so buildMirrorSummarySection does not sort again; it
        // returns an empty string when feature 13 is off or mirroring is not active.
        sortedMirrorBuf.append(Profile.m_NewLine);

        // Now the details part
        Profile.appendIndentedString(sortedMirrorBuf,
            ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
        mirrorBuf.delete(0, mirrorBuf.length());

        for (int i = 0; i < mirrorPairs.length; i++)
        {
            // Once one pair qualifies, later pairs are not examined; for remote states 0, 3, 0 the
            // flag is set on the second pair and the third is skipped.
            if (!warnBoxNeeded)
            {
                // See if the remote state is one for which last known
                // values should be followed
                RemoteVolumeState rvs =
                    mirrorPairs[i].getRemoteVolumeInfo().getRemoteVolState();
                
                // These are the same four remote states that make buildMirrorProfileFor print the
                // remote side under the unresponsive labels.
                if ((rvs.getValue() == 2)
                    || (rvs.getValue() == 3)
                    || (rvs.getValue() == 1)
                    || (rvs.getValue() == 5))
                {
                    warnBoxNeeded = true;
                }
            }

            // Build the string first for mirror details
            mirrorBuf.append(
                buildMirrorProfileFor(m_ServiceBroker, sai, mirrorPairs[i]));
            // Each pair's block is followed by a blank line before the next block or the closing
            // note.
            mirrorBuf.append(Profile.m_NewLine);
        }

        // The note is added once after all blocks, however many pairs are in a qualifying state.
        if (warnBoxNeeded)
        {
            Profile.appendIndentedString(mirrorBuf,
                ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"), 1);
            mirrorBuf.append(Profile.m_NewLine);
        }

        // Append this string to the buffer for all the sections
        sortedMirrorBuf.append(mirrorBuf);
    }

/*****************************************************************************/
    String buildMirrorSummarySection(MirrorProxyVolumeInfo[] unsortedMirrorRelations)
    {
        // Returns the summary sub-section text: the count line, the consistency-group line, the
        // primary and secondary label lines, and the two-column table. The caller may pass a
        // sorted array or null.
        Object[]                paramArray = new Object[SUMMARY_MIRROR_COLUMNS];
        Object[]                paramArray1 = new Object[1];
        StringBuffer            mirrorBuf = new StringBuffer("");
        StringBuffer            summarybuf = new StringBuffer();
        MirrorProxyVolumeInfo[] mirrorPairs = null;
        boolean                 warnBoxNeeded = false;
        boolean                 allocationRequired = false;
        boolean                 first = true;

        // The emptiness test below uses this freshly fetched array, not the parameter, so a
        // caller's non-empty list still yields an empty string when the facade reports no pairs.
        mirrorPairs = m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos();

        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();

        // Outside this block the method returns an empty string, whatever was passed in.
        if (sai.isPremiumFeatureEnabled(13) &&
            sai.getRemoteMirroringActive())
        {
            // Do we have any mirror volume relationship present on the device ?
            if (mirrorPairs.length == 0)
            {
                return summarybuf.toString();
            }
            // No list supplied: make and sort a private copy
            else if (unsortedMirrorRelations == null)
            {
                // Records that the list was built here rather than supplied by the caller.
                allocationRequired = true;
                unsortedMirrorRelations =
                    new MirrorProxyVolumeInfo[mirrorPairs.length];
                System.arraycopy(mirrorPairs, 0, unsortedMirrorRelations, 0,
                    mirrorPairs.length);
                Arrays.sort(unsortedMirrorRelations);
            }

            // The count comes from the list actually used, which is the caller's array when one
            // was supplied.
            paramArray[0] = Integer.toString(unsortedMirrorRelations.length);
            paramArray[1] = Integer.toString(
                sai.getFeatureParameters().getMaxMirrors());

            Profile.appendIndentedString(summarybuf,
                ProfileResource.getString("PROFILE_NUM_MIRRORS"), paramArray,
                1);

            mirrorBuf.delete(0, mirrorBuf.length());

            for (int i = 0; i < unsortedMirrorRelations.length; i++)
            {
                // Role value 1 is excluded just below, so only pairs whose local side is not the
                // secondary can enter the group.
                MirrorProxyRole mrr = unsortedMirrorRelations[i].getLocalRole();

                // Only volumes in asynchronous write-order-preserving mode
                // belong to the consistency group
                if (unsortedMirrorRelations[i].getLocalWriteMode().getValue() == 2)
                {
                    // If local mirror role is a secondary then don't add it to the consistency group
                    if (mrr.getValue() != 1)
                    {
                        // The comma text goes before every entry except the first. For pairs A
                        // (mode 2, role 0), B (mode 0) and C (mode 2, role 0) the buffer becomes
                        // A, comma text, C.
                        if (first == false)
                        {
                            mirrorBuf.append(ProfileResource.getString(
                                    "SPECIAL_CHAR_COMMA"));
                        }
                        else
                            first = false;

                        // Each pair that reaches this line must have a base volume implementing
                        // VolumeInterface, or the cast throws ClassCastException;
                        // getMirrorSummaryTableRow instead checks with instanceof.
                        mirrorBuf.append(
                            ((VolumeInterface)unsortedMirrorRelations[i].getBaseVolumeInfo()).getDisplayLabel());
                    }
                }
            }

            // Create the group and store to a temp list
            paramArray1[0] = mirrorBuf;

            // MessageFormat renders the StringBuffer through its toString, so the group line shows
            // the joined labels, or nothing when no pair qualified.
            Profile.appendIndentedString(summarybuf,
                MessageFormat.format(ProfileResource.getString(
                        "PROFILE_MIRROR_CONSISTENCY_GROUP"), paramArray1), 1);

            Profile.appendIndentedString(summarybuf,
                ProfileResource.getString("PROFILE_MIRROR_PAIR_PRIMARY_VOLUME"),
                1);
            Profile.appendIndentedString(summarybuf,
                ProfileResource.getString("PROFILE_MIRROR_PAIR_SECONDARY_VOLUME"),
                1);

            summarybuf.append(Profile.m_NewLine);

            // Emptied so that only the optional note can be in it when it is appended at the end.
            mirrorBuf.delete(0, mirrorBuf.length());

            TextTablePrinter mirrorSummaryTable =
                new TextTablePrinter(getMirrorSummaryTableHeaders());
            mirrorSummaryTable.setMaxColWidths(SUMMARY_MIRROR_MAX_COLUMN_WIDTH);
            // The table is indented by three levels, one deeper than the count and group lines
            // written at level 1.
            mirrorSummaryTable.setIndentation(3);

            for (int i = 0; i < unsortedMirrorRelations.length; i++)
            {
                // One row per pair, in the order of the list being used, so the table matches the
                // details order when buildMirrorSection supplies its sorted copy.
                mirrorSummaryTable.addRowData(getMirrorSummaryTableRow(unsortedMirrorRelations[i]));
            }

            // Header and rows are fetched separately, each followed by a newline.
            summarybuf.append(mirrorSummaryTable.getColHeader());
            summarybuf.append(Profile.m_NewLine);
            summarybuf.append(mirrorSummaryTable.getTableData());
            summarybuf.append(Profile.m_NewLine);

            if (warnBoxNeeded && allocationRequired)
            {
                Profile.appendIndentedString(mirrorBuf,
                    ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"),
                    1);
                mirrorBuf.append(Profile.m_NewLine);
            }

            // Append this string to the buffer for all the sections
            summarybuf.append(mirrorBuf);

        }

        return summarybuf.toString();
    }

/*****************************************************************************/
    String buildMirrorProfileFor(ServiceBroker sb, StorageArrayInfo sai,
        MirrorProxyVolumeInfo mvi)
    {
        StringBuffer mirrorBuf = new StringBuffer("");
        // Reused for every line of the block. Slot 0 is overwritten before each formatted line,
        // while slot 1 keeps the secondary name set during role handling.
        Object[]     paramArray = new Object[2];

        String primaryArrayName = null;
        String primaryVolumeName = null;
        String primaryVolumeWwn = null;

        String secondaryArrayName = null;
        String secondaryVolumeName = null;
        String secondaryVolumeWwn = null;

        VolumeInfo vi = null;

        // -1 marks a capacity that was not filled; appendCapacityString prints any negative
        // capacity as the NOT_AVAILABLE text.
        long primaryVolumeCapacity = -1;
        long secondaryVolumeCapacity = -1;
        long actualUsableCapacity = -1;

        // -1 falls to the NOT_AVAILABLE case of the priority switch in getMirrorVolumeInfoString
        // if no role branch sets it.
        int primaryVolumePriority = -1;
        int localPriority =  -1;
        int peerPriority =  -1;

        boolean primaryVolumeAutoResynch = false;
        boolean warnBoxNeeded = false;

        byte[] saId = null;

        Object ghostInfo = null;

        //Display the appropriate information according to
        //the Remote mirror role of the volume(s).
        Object baseVol = mvi.getBaseVolumeInfo();
        MirrorProxyRole mrr = mvi.getLocalRole();
        // A single usable-capacity value from the pair record is printed beside both the primary
        // and the secondary total capacity.
        actualUsableCapacity = mvi.getUsableCapacity();
        primaryVolumeAutoResynch = mvi.getAutoResync();
        RemoteVolumeState rvs = mvi.getRemoteVolumeInfo().getRemoteVolState();

        // Remote states for which only last known values are shown
        if ((rvs.getValue() == 2)
            || (rvs.getValue() == 3)
            || (rvs.getValue() == 1)
            || (rvs.getValue() == 5))
        {
            // This choice controls which remote side switches to the shorter unresponsive layout
            // further down.
            warnBoxNeeded = true;
        }

        // Role 0: the local volume is the primary
        if (mrr.getValue() == 0)
        {
            // The base volume can be a snapshot volume.
            if (baseVol instanceof GhostVolumeInfo)
            {
                // For a snapshot base volume the WWN string serves as both the name and the WWN,
                // and primaryVolumeCapacity stays -1, so its total capacity prints as
                // NOT_AVAILABLE.
                ghostInfo = (GhostVolumeInfo)baseVol;

                primaryVolumeName = 
                    ((GhostVolumeInfo)ghostInfo).getWorldWideNameString();                
                paramArray[0] = (Object) primaryVolumeName;
                primaryVolumeWwn = (String) primaryVolumeName;
                primaryVolumePriority = mvi.getLocalPriority().getValue();
                primaryArrayName = sai.getUserAssignedLabel();
            }
            else
            {
                // Any base volume that is not a GhostVolumeInfo must be a VolumeInfo, or this cast
                // throws ClassCastException.
                vi = (VolumeInfo)baseVol;
                primaryVolumeName = vi.getUserAssignedLabel();
                paramArray[0] = (Object) primaryVolumeName;
                primaryVolumeWwn = vi.getWorldWideNameString();
                primaryVolumeCapacity = vi.getCapacity();
                primaryVolumePriority = mvi.getLocalPriority().getValue();
                primaryArrayName = sai.getUserAssignedLabel();
            }

            //Do this for secondary array volume
            secondaryVolumeName = mvi.getRemoteUserLabel();
            paramArray[1] = (Object) secondaryVolumeName;
            // The remote WWN comes from the pair record and is rendered as colon-separated hex,
            // while local WWNs come from the volume's own getWorldWideNameString.
            secondaryVolumeWwn = Convert.toHexWithColonSeparator(mvi.getRemoteVolWWN());
            secondaryVolumeCapacity = mvi.getRemoteVolumeInfo().getRemoteVolCapacity();

            // peer array which is secondary
            peerPriority = mvi.getPeerPriority().getValue();
            saId = mvi.getRemoteSAID();
            // See if this storageArray is managed by SAM and if the remote array name
            // Can be displayed
            if ((sb != null) && (sb.getDeviceWithWWN(saId) != null))
            {
                // A null broker or an unknown WWN gives the NOT_AVAILABLE text. A known device
                // whose name is null or empty is replaced below by the unnamed-array text.
                secondaryArrayName = sb.getDeviceName(sb.getDeviceWithWWN(saId));
            }
            else
                secondaryArrayName = ProfileResource.getString("NOT_AVAILABLE");

            if ((secondaryArrayName == null) || (secondaryArrayName.equals("")))
                secondaryArrayName = ProfileResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
        }
        else
        // Role 1: the local volume is the secondary
        if (mrr.getValue() == 1)
        {
            // The sides are swapped from the primary case: the remote record fills the primary,
            // and its priority comes from getPeerPriority rather than getLocalPriority.
            primaryVolumeName = mvi.getRemoteUserLabel();
            paramArray[0] = (Object) primaryVolumeName;
            primaryVolumeWwn = Convert.toHexWithColonSeparator(mvi.getRemoteVolWWN());
            primaryVolumeCapacity = mvi.getRemoteVolumeInfo().getRemoteVolCapacity();
            primaryVolumePriority = mvi.getPeerPriority().getValue();
            saId = mvi.getRemoteSAID();

            // See if this storageArray is managed by SAM 
                // and if the remote array name
            // Can be displayed
            if ((sb != null) && (sb.getDeviceWithWWN(saId) != null))
            {
                primaryArrayName = sb.getDeviceName(sb.getDeviceWithWWN(saId));
            }
            else
                primaryArrayName = ProfileResource.getString("NOT_AVAILABLE");

            // Same fallback as for the secondary array name in the primary case.
            if ((primaryArrayName == null) ||
                    (primaryArrayName.equals("")))
                primaryArrayName = ProfileResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");

            // The base volume can be a snapshot volume.
            if (baseVol instanceof GhostVolumeInfo)
            {
                ghostInfo = (GhostVolumeInfo)baseVol;
                // As in the primary case, the snapshot's WWN string is used for both the secondary
                // name and its WWN, and secondaryVolumeCapacity stays -1.
                secondaryVolumeName = ((GhostVolumeInfo)ghostInfo).getWorldWideNameString();
                paramArray[1] = (Object) secondaryVolumeName;
                secondaryVolumeWwn = (String) secondaryVolumeName;
                localPriority = mvi.getLocalPriority().getValue();
                secondaryArrayName = sai.getUserAssignedLabel();
            }
            else
            {
                vi = (VolumeInfo)baseVol;

                secondaryVolumeName = vi.getUserAssignedLabel();
                paramArray[1] = (Object) secondaryVolumeName;
                secondaryVolumeWwn = vi.getWorldWideNameString();
                secondaryVolumeCapacity = vi.getCapacity();
                localPriority = mvi.getLocalPriority().getValue();
                // The local array's user-assigned label names whichever side the local volume
                // fills.
                secondaryArrayName = sai.getUserAssignedLabel();
            }
        }
         else
        {
            // For any other role, names and WWNs stay null and capacities and priority stay -1,
            // yet the block below is still built from those values. baseVol must be non-null here
            // for toString to work.
            Trace.println(64, "Array Profile - invalid mirror role for volume -- ");
            Trace.println(64, baseVol.toString());
        }

        // append the mirror name(s)
        Profile.appendIndentedString(mirrorBuf,
            ProfileResource.getString("PROFILE_MIRROR_PAIR_NAMES"),
            paramArray, 1);

        // Status mapping: 0, 7 and 8 are optimal; 1 and 5 unsynchronized; 2 synchronizing; 4 and 6
        // suspended. Any other value, such as 3, prints as NOT_AVAILABLE.
        int mirrorStatus = mvi.getLocalMirrorStatus().getValue();

        switch (mirrorStatus)
        {
            case 0: case 7: case 8:
            {
                paramArray[0] =
                    ProfileResource.getString("MIRROR_STATUS_OPTIMAL");

            } break;

            case 1: case 5:
            {
                paramArray[0] =
                    ProfileResource.getString("MIRROR_STATUS_UNSYNCHRONIZED");

            } break;

            case 2:
            {
                paramArray[0] =
                    ProfileResource.getString("MIRROR_STATUS_SYNCHRONIZING");

            } break;

            case 4: case 6:
            {
                paramArray[0] =
                    ProfileResource.getString("MIRROR_STATUS_SUSPENDED");

            } break;

            default:
            {
                paramArray[0] = ProfileResource.getString("NOT_AVAILABLE");
            } break;
        }

        // synchronization status
        Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                "PROFILE_MIRROR_STATUS"), paramArray, 2);

        // 0 is synchronous, 1 asynchronous without write order, 2 asynchronous preserving write
        // order (the mode buildMirrorSummarySection groups), and anything else unknown.
        int writeCacheMode = mvi.getLocalWriteMode().getValue();

        switch (writeCacheMode)
        {
            case 0:
            {
                paramArray[0] =
                    ProfileResource.getString("MIRROR_SYN_WRITE_MODE");
            } break;

            case 1:
            {
                paramArray[0] = ProfileResource.getString(
                        "MIRROR_ASYN_WRITE_MODE_NOT_PRESERVE");

            } break;

            case 2:
            {
                paramArray[0] = ProfileResource.getString(
                        "MIRROR_ASYN_WRITE_MODE_PRESERVE");

            } break;

            default:
            {
                paramArray[0] = ProfileResource.getString("UNKNOWN");
            } break;
        }

        // write mode
        Profile.appendIndentedString(mirrorBuf,
            ProfileResource.getString("PROFILE_MIRROR_WRITE_MODE"),
            paramArray, 2);

        // Append the Primary Volume's Information
        if (warnBoxNeeded && (mrr.getValue() == 1))
        {
            // With a qualifying remote state and a local secondary, the remote primary gets only
            // name, WWN and array name lines, without capacity, priority or resync lines.
            paramArray[0] = primaryVolumeName;
            Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                    "PROFILE_MIRROR_UNRESPONSIVE_VOLUME"), paramArray,
                3);
            paramArray[0] = primaryVolumeWwn;
            Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                    "PROFILE_MIRROR_UNRESPONSIVE_VOLUME_WWN"), paramArray,
                4);
            paramArray[0] = primaryArrayName;
            Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                    "PROFILE_MIRROR_UNRESPONSIVE_STORAGE_ARRAY"), paramArray,
                4);
        }
        else
        {
            paramArray[0] = primaryVolumeName;

            Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                    "PROFILE_MIRROR_PRIMARY_VOLUME"), paramArray, 3);

            // Role 0 is always passed, so the array line uses the primary-array label. When the
            // local side is secondary, the capacity, priority and array name here are the remote
            // values set in the role 1 branch.
            mirrorBuf.append(getMirrorVolumeInfoString(
                    0,
                    primaryVolumeWwn,
                    primaryVolumeCapacity, 
                    actualUsableCapacity,
                    primaryVolumePriority,
                    primaryVolumeAutoResynch,
                    primaryArrayName));
        }
        
        if (warnBoxNeeded && (mrr.getValue() == 0))
        {
            // Mirror of the branch above for a local primary, but this unresponsive form still
            // includes the capacity line.
            paramArray[0] = secondaryVolumeName;
            Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                    "PROFILE_MIRROR_UNRESPONSIVE_VOLUME"), paramArray, 3);
            paramArray[0] = secondaryVolumeWwn;
            Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                    "PROFILE_MIRROR_UNRESPONSIVE_VOLUME_WWN"), paramArray,
                4);
            // Append total and usable capacity
            appendCapacityString(mirrorBuf, secondaryVolumeCapacity, 
                actualUsableCapacity, 4);
            paramArray[0] = secondaryArrayName;
            Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                    "PROFILE_MIRROR_UNRESPONSIVE_STORAGE_ARRAY"), paramArray,
                4);
        }
        else
        {
            // The secondary side gets WWN, capacity and array name but no priority or resync
            // lines, whichever side is local.
            paramArray[0] = secondaryVolumeName;

            // Secondary string
            Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                    "PROFILE_MIRROR_SECONDARY_VOLUME"), paramArray, 3);

            // Secondary wwname
            paramArray[0] = secondaryVolumeWwn;
            Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                    "PROFILE_MIRROR_WW_NAME"), paramArray, 4);

            // Append total and usable capacity
            appendCapacityString(mirrorBuf, secondaryVolumeCapacity, 
                actualUsableCapacity, 4);

            // Secondary array name
            paramArray[0] = secondaryArrayName;
            Profile.appendIndentedString(mirrorBuf,
                ProfileResource.getString("PROFILE_MIRROR_SECONDARY_ARRAY"), paramArray,
                4);
        }

        return mirrorBuf.toString();
    }

/*****************************************************************************/
    private void appendCapacityString(StringBuffer mirrorBuf,
        long totalVolumeCapacity, long actualUsableCapacity, int indent)
    {
        // Each capacity is formatted on its own. For example, total -1 and usable 1073741824 give
        // {NOT_AVAILABLE text, createCapacityString(1073741824)}.
        Object[] paramArray = new Object[2];

        if (totalVolumeCapacity < 0)
        {
            paramArray[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        else
            paramArray[0] = SamResource.createCapacityString(totalVolumeCapacity);

        if (actualUsableCapacity < 0)
        {
            paramArray[1] = ProfileResource.getString("NOT_AVAILABLE");
        }
        else
            paramArray[1] = SamResource.createCapacityString(actualUsableCapacity);

        Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                "PROFILE_MIRROR_ACTUAL_USABLE_CAPACITY"), paramArray, indent);
    }

/*****************************************************************************/
    private String getMirrorVolumeInfoString(int  mirrorRole, 
                                             String volumeWwn,
                                             long   totalVolumeCapacity,
                                             long   actualUsableCapacity, 
                                             int    syncPriority, 
                                             boolean resync,
                                             String arrayName)
    {
        // Builds the indent-4 lines for one side of a pair: WWN, capacities, synchronization
        // priority, resync mode, then the array name, labelled by mirrorRole.
        Object[]     paramArray = new Object[2];
        StringBuffer mirrorBuf = new StringBuffer("");

        // World-wide name
        paramArray[0] = volumeWwn;
        Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                "PROFILE_MIRROR_WW_NAME"), paramArray, 4);

        // Append total and usable capacity
        appendCapacityString(mirrorBuf, totalVolumeCapacity, actualUsableCapacity, 4);

        // synchronization priority
        switch (syncPriority)
        {
            // Values 0 to 4 map to their own priority keys and 5 to the unknown-priority text;
            // anything else, including the -1 left by an unrecognised role, prints as
            // NOT_AVAILABLE.
            case 0:
            {
                paramArray[0] = ProfileResource.getString(
                        "MIRROR_SYNCHRONIZATION_PRIORITY_0");

            } break;

            case 1:
            {
                paramArray[0] = ProfileResource.getString(
                        "MIRROR_SYNCHRONIZATION_PRIORITY_1");

            } break;

            case 2:
            {
                paramArray[0] = ProfileResource.getString(
                        "MIRROR_SYNCHRONIZATION_PRIORITY_2");

            } break;

            case 3:
            {
                paramArray[0] = ProfileResource.getString(
                        "MIRROR_SYNCHRONIZATION_PRIORITY_3");

            } break;

            case 4:
            {
                paramArray[0] = ProfileResource.getString(
                        "MIRROR_SYNCHRONIZATION_PRIORITY_4");

            } break;

            case 5:
            {
                paramArray[0] = ProfileResource.getString(
                        "MIRROR_SYNCHRONIZATION_UNKNOWN");
            } break;

            default:
            {
                paramArray[0] = ProfileResource.getString("NOT_AVAILABLE");
            }
        }

        Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                "PROFILE_MIRROR_SYNCHRONIZATION_PRIORITY"), paramArray, 4);

        // Both resync lines are formatted with paramArray, whose slot 0 still holds the priority
        // text chosen above.
        if (resync)
            Profile.appendIndentedString(mirrorBuf,
                ProfileResource.getString("PROFILE_MIRROR_RESYNC_AUTO"),
                paramArray, 4);
        else
            Profile.appendIndentedString(mirrorBuf,
                ProfileResource.getString("PROFILE_MIRROR_RESYNC_MANUAL"),
                paramArray, 4);

        // Array name
        paramArray[0] = arrayName;

        // Role 0 is primary, role 1 is secondary
        switch (mirrorRole)
        {
            // buildMirrorProfileFor always passes 0, so it gets this primary-array label.
            case 0:
            {
                Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                        "PROFILE_MIRROR_PRIMARY_ARRAY"), paramArray, 4);
            } break;

            case 1:
            {
                Profile.appendIndentedString(mirrorBuf,
                    ProfileResource.getString("PROFILE_MIRROR_SECONDARY_ARRAY"), paramArray,
                    4);

            } break;

            default:
                {
                // Any other role prints the NOT_AVAILABLE text itself as the line, without the
                // array name, using the overload that takes no parameters.
                Profile.appendIndentedString(mirrorBuf, ProfileResource.getString(
                        "NOT_AVAILABLE"), 4);
                } break;
        }

        return mirrorBuf.toString();
    }

/*****************************************************************************/
    private String[] getMirrorSummaryTableHeaders()
    {
        // Length comes from SUMMARY_MIRROR_COLUMNS, so both header keys must exist for the two
        // columns that TextTablePrinter receives.
        String[] headers = new String[SUMMARY_MIRROR_COLUMNS];
        headers[0] = ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_1");
        headers[1] = ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_2");
        return headers;
    }

/*****************************************************************************/
    private String[] getMirrorSummaryTableRow(MirrorProxyVolumeInfo mprxVolInfo)
    {
        // Builds one table row: column 0 is the primary and secondary labels formatted together,
        // column 1 the status text.
        String[] mirrorRow = new String[2];
        // Empty strings rather than null, so a role other than 0 or 1 or a base volume without
        // VolumeInterface still formats as blank labels.
        String primaryVol = "";
        String secondaryVol = "";
        Object[] statusArg = new Object[1];
        Object[] args = new Object[2];
        MirrorProxyRole localMirrorRole = mprxVolInfo.getLocalRole();
        Object baseVol = mprxVolInfo.getBaseVolumeInfo();

        //Display the appropriate information according to
        //the Remote mirror role of the volume(s).

        if (localMirrorRole.getValue() == 0)
        {
            if (baseVol instanceof VolumeInterface)
            {
                // The instanceof check means a base volume lacking VolumeInterface leaves the
                // primary label empty instead of throwing.
                primaryVol = ((VolumeInterface)baseVol).getDisplayLabel();
            }
            secondaryVol = mprxVolInfo.getRemoteUserLabel();
        }
        else
        if (localMirrorRole.getValue() == 1)
        {
            // For role 1 the remote user label fills the primary column and the local volume's
            // display label the secondary one.
            primaryVol = mprxVolInfo.getRemoteUserLabel();

            if (baseVol instanceof VolumeInterface)
            {
                secondaryVol = ((VolumeInterface)baseVol).getDisplayLabel();
            }
        }

        args[0] = primaryVol;
        args[1] = secondaryVol;

        // args holds the primary label first and the secondary label second, matching the order of
        // the pair key's placeholders.
        mirrorRow[0] = MessageFormat.format(
                ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR"), args);

        int mirrorStatus = mprxVolInfo.getLocalMirrorStatus().getValue();

        // Same status mapping as in buildMirrorProfileFor, so a pair's table status agrees with
        // its details block; changing one switch without the other makes them differ.
        switch (mirrorStatus)
        {
            case 0: case 7: case 8:
            {
                statusArg[0] =
                    ProfileResource.getString("MIRROR_STATUS_OPTIMAL");
            } break;

            case 1: case 5:
            {
                statusArg[0] =
                    ProfileResource.getString("MIRROR_STATUS_UNSYNCHRONIZED");
            } break;

            case 2:
            {
                statusArg[0] =
                    ProfileResource.getString("MIRROR_STATUS_SYNCHRONIZING");
            } break;

            case 4: case 6:
            {
                statusArg[0] =
                    ProfileResource.getString("MIRROR_STATUS_SUSPENDED");
            } break;

            default:
            {
                statusArg[0] = ProfileResource.getString("NOT_AVAILABLE");

            } break;
        }

        mirrorRow[1] = MessageFormat.format(ProfileResource.getString(
                    "PROFILE_SUMMARY_MIRROR_PAIR_STATUS"), statusArg);

        // Always two entries, matching SUMMARY_MIRROR_COLUMNS and the table built from those
        // headers.
        return mirrorRow;
    }
}
