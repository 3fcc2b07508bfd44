/*
 * Builds the remote-mirror part of a storage array profile as indented text. buildMirrorSection
 * reads the array's mirror pairs from the facade and sorts a copy of them. It writes a heading,
 * then the summary from buildMirrorSummarySection, then one detail block per pair from
 * buildMirrorProfileFor. buildMirrorSummarySection can also be called alone with null, and then it
 * reads and sorts the pairs itself. All text comes from ProfileResource keys, placed through
 * Profile.appendIndentedString at numeric indent levels. The only shared state is the facade and
 * the service broker, both set in the constructor.
 */
package zaltevo.v0912api04.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.shared.TextTablePrinter;
import zaltevo.v0912api04.symbol.MirrorProxyRole;
import zaltevo.v0912api04.symbol.RemoteVolumeState;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * Keeps no mirror data between calls; each build method asks the facade for array info again, so
 * the output reflects the array at call time.
 */
class MirrorProfile
{
    /**
     * Creates the mirror profile builder.
     * @param dsiFacade     facade to get profile information
     */
    MirrorProfile(StorageArrayFacade dsiFacade)
    {
        m_Facade = dsiFacade;
        // The broker is fetched once and reused for each pair's remote-array name lookup;
        // buildMirrorProfileFor accepts a null broker and shows NOT_AVAILABLE then.
        m_ServiceBroker = m_Facade.getServiceBroker();
    }

    /**
     * Generate the mirror section.
     * @param msg   The buffer the section is appended to.
     */
    void buildMirrorSection(StringBuffer msg)
    {
        // Two slots because the PROFILE_NUM_MIRRORS text takes the pair count and the array's
        // maximum mirror count.
        Object[]                msgArguments        = new Object[2];

        StringBuffer            sbSecondaryMirrors  = new StringBuffer("");

        // The pairs as the array reports them; sorting is done on a copy further down, so this
        // array keeps its reported order.
        MirrorProxyVolumeInfo[] secondaryMirrors    =
            m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos();

        // Becomes true at the first pair whose remote state matches one of the listed values; it
        // then adds one last-known-data note after all detail blocks.
        boolean     secondaryPeerNosponsive         = false;

        StorageArrayInfo  dsiStorageArrayInfo       = m_Facade.getStorageArrayInfo();

        // Bail if no remote mirror pairs
        if ( secondaryMirrors.length == 0 )
        {
            // With no pairs, a heading and a summary with a count of 0 are still written if
            // premium feature 13 is enabled and remote mirroring is active; otherwise nothing is
            // appended at all.
            if (dsiStorageArrayInfo.isPremiumFeatureEnabled(13) ==false ||
                dsiStorageArrayInfo.getRemoteMirroringActive() == false  )
            {
                return;
            }
            Profile.appendIndentedString(
                msg, ProfileResource.getString("PROFILE_MIRRORS"), 0 );
            msg.append(Profile.m_NewLine);
            Profile.appendIndentedString(
                msg, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0 );
            // Always "0" here, since this branch runs only for an empty pair list.
            msgArguments[0] = Integer.toString( secondaryMirrors.length );
            msgArguments[1] = Integer.toString(
            dsiStorageArrayInfo.getFeatureParameters().getMaxMirrors());
            Profile.appendIndentedString(
                msg, ProfileResource.getString("PROFILE_NUM_MIRRORS"), msgArguments, 1 );

            msg.append(Profile.m_NewLine);
            return;
        }

        // Sort the coupling members
        MirrorProxyVolumeInfo[] mirrorPairs = new MirrorProxyVolumeInfo[secondaryMirrors.length];

        // Arrays.sort uses the natural ordering of MirrorProxyVolumeInfo and throws
        // ClassCastException if the elements are not Comparable.
        System.arraycopy(
            secondaryMirrors, 0, mirrorPairs, 0, secondaryMirrors.length);

        Arrays.sort(mirrorPairs);


        // Mirror section heading
        Profile.appendIndentedString(
            msg, ProfileResource.getString("PROFILE_MIRRORS"), 0 );
        msg.append(Profile.m_NewLine);

        //#
        //# First the summary section
        //#
        Profile.appendIndentedString(
            msg, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0 );

        msgArguments[0] = Integer.toString( mirrorPairs.length );
        msgArguments[1] = Integer.toString(
            dsiStorageArrayInfo.getFeatureParameters().getMaxMirrors());
        // Passing the sorted array makes the summary use this order instead of copying and sorting
        // again. The summary repeats the feature checks, so it may be empty even when pairs exist,
        // leaving only the headings.
        msg.append(buildMirrorSummarySection(mirrorPairs));

        msg.append(Profile.m_NewLine);

        //#
        //# Then the detailed section
        //#
        Profile.appendIndentedString(
            msg, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0 );

        // Details are collected in their own buffer so the last-known-data note can be placed
        // after every pair before it is all added to msg.
        sbSecondaryMirrors.delete(0, sbSecondaryMirrors.length());
        for (int idx = 0; idx < mirrorPairs.length; idx++)
        {
            //Check if any mirror has an unresponsive remote peer.
            if(secondaryPeerNosponsive == false) {
                // Checked only until the first match, since one unresponsive pair is enough to
                // need the note.
                RemoteVolumeState remoteVolState =
                   (mirrorPairs[idx].getRemoteVolumeInfo()).getRemoteVolState();
                if((remoteVolState.getValue() == 2) ||
                        (remoteVolState.getValue() == 3) ||
                        (remoteVolState.getValue() == 1) ||
                        (remoteVolState.getValue() == 5)){
                    secondaryPeerNosponsive = true;
                }
            }
            // buildMirrorProfileFor makes its own state check per pair and uses the unresponsive
            // wording for that pair's remote side.
            sbSecondaryMirrors.append(
                buildMirrorProfileFor(m_ServiceBroker, dsiStorageArrayInfo, mirrorPairs[idx]));

            sbSecondaryMirrors.append( Profile.m_NewLine );
        }

        //If secondary peer is not responsive, append a note
        if (secondaryPeerNosponsive == true) {
            // Indent level 1 puts the note under the details subsection, after the last pair's
            // block.
            Profile.appendIndentedString(sbSecondaryMirrors,
                    ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"), 1 );
            sbSecondaryMirrors.append( Profile.m_NewLine );
        }
        msg.append( sbSecondaryMirrors );

    }

    /**
     * Generate the mirror summary section.
     * @param  mirrorPairsInp     Collection of mirror pairs, or null to read them from the array.
     *
     * @return  String representing Mirror summary info
     */
    String buildMirrorSummarySection(MirrorProxyVolumeInfo[] mirrorPairsInp)
    {
        Object[]                msgArguments           = new Object[2];
        // Either the caller's array or a sorted copy of the array's own pairs.
        MirrorProxyVolumeInfo[] mirrorPairs            = null;
        StringBuffer            mirrorNames            = new StringBuffer("");
        StringBuffer            mirrorSummarySection   = new StringBuffer();
        MirrorProxyVolumeInfo[] secondaryMirrors       =
            m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos();
        boolean                 secondaryPeerNosponsive = false;
        boolean                 isFirstName            = true;
        // Tells whether this method made its own sorted copy; the closing note depends on it, so
        // callers that pass pairs in get no note from here.
        boolean                 isMirrorPairsAlloc     = false;

        StorageArrayInfo  dsiStorageArrayInfo          = m_Facade.getStorageArrayInfo();
        Object[] sumOfMirrorVolume = new Object[1];

        // Same gate as the empty case in buildMirrorSection. It returns an empty string when
        // feature 13 is off or remote mirroring is inactive, whatever pairs are passed.
        if (dsiStorageArrayInfo.isPremiumFeatureEnabled(13) ==false ||
                dsiStorageArrayInfo.getRemoteMirroringActive() == false  )
        {
            return mirrorSummarySection.toString();
        }

        // The emptiness test uses the array's own list, not mirrorPairsInp, so a supplied array is
        // ignored when the array reports no pairs.
        if ( secondaryMirrors.length == 0 )
        {
            return mirrorSummarySection.toString();
        }
        // Sort the coupling members
        mirrorPairs = ( mirrorPairsInp == null ) ?
            new MirrorProxyVolumeInfo[secondaryMirrors.length] :
            mirrorPairsInp;

        //Make a copy of new object only if it has not been passed to the API.
        if( mirrorPairsInp == null )
        {
            // Only a null input is filled from the array and sorted. A supplied array is used as
            // given: its order sets the row order, and it must not hold null entries, since each
            // entry is dereferenced below.
            System.arraycopy(
                secondaryMirrors, 0, mirrorPairs, 0, secondaryMirrors.length);

            Arrays.sort(mirrorPairs);
            isMirrorPairsAlloc = true;
        }

        // The printed count is the length of mirrorPairs, so a supplied array decides the first
        // number.
        msgArguments[0] = Integer.toString(mirrorPairs.length);
        msgArguments[1] = Integer.toString(
        dsiStorageArrayInfo.getFeatureParameters().getMaxMirrors());

        Profile.appendIndentedString(
            mirrorSummarySection, ProfileResource.getString("PROFILE_NUM_MIRRORS"), msgArguments, 1 );

        // Create 'Mirror Consistency Group' value
        mirrorNames.delete(0, mirrorNames.length());

        // Collects the consistency group: display labels of pairs whose write mode value is 2 (the
        // value shown as MIRROR_ASYN_WRITE_MODE_PRESERVE in details) and whose local role is not
        // 1. Example: A(mode 2, role 0), B(mode 0), C(mode 2, role 0) gives A, the comma text,
        // then C.
        for (int i = 0; i < mirrorPairs.length; i++ )
        {
            if ( mirrorPairs[i].getLocalWriteMode().getValue() == 2 )
            {
                if ( mirrorPairs[i].getLocalRole().getValue()  != 1 )
                {
                    // The separator goes before every name except the first, so there is no
                    // leading or trailing comma.
                    if ( !isFirstName )
                    {
                        mirrorNames.append( ProfileResource.getString("SPECIAL_CHAR_COMMA") );
                    }
                    isFirstName = false;

                    // Unlike getMirrorSummaryTableRow, this cast is not guarded, so a base volume
                    // info that does not implement VolumeInterface throws ClassCastException here.
                    mirrorNames.append(
                        ( ( VolumeInterface ) mirrorPairs[i].getBaseVolumeInfo() ).getDisplayLabel() );
                }
            }
        }

        // The StringBuffer itself is the argument; MessageFormat formats it through toString, so
        // an empty group gives an empty value in the text.
        sumOfMirrorVolume[0] = mirrorNames;
        Profile.appendIndentedString( mirrorSummarySection,
            MessageFormat.format
            ( ProfileResource.getString("PROFILE_MIRROR_CONSISTENCY_GROUP"),
            sumOfMirrorVolume ), 1 );

        Profile.appendIndentedString( mirrorSummarySection, ProfileResource.getString("PROFILE_MIRROR_PAIR_PRIMARY_VOLUME"), 1);
        Profile.appendIndentedString( mirrorSummarySection, ProfileResource.getString("PROFILE_MIRROR_PAIR_SECONDARY_VOLUME"), 1);
        mirrorSummarySection.append(Profile.m_NewLine);

        // Build the SUMMARY section
        mirrorNames.delete(0, mirrorNames.length());

        // Two columns, pair and status, as returned by getMirrorSummaryTableHeaders, with widths
        // capped by SUMMARY_MIRROR_MAX_COLUMN_WIDTH and rows indented by 3.
        TextTablePrinter ttp = new TextTablePrinter(getMirrorSummaryTableHeaders());

        // Max column widths, in characters
        ttp.setMaxColWidths(SUMMARY_MIRROR_MAX_COLUMN_WIDTH);
        ttp.setIndentation(3);

        // Rows follow the order of mirrorPairs, so the sorted copy or the caller's order shows
        // here.
        for (int i = 0; i < mirrorPairs.length; i++)
        {
            ttp.addRowData(getMirrorSummaryTableRow(mirrorPairs[i]));
        }

        mirrorSummarySection.append(ttp.getColHeader());
        mirrorSummarySection.append(Profile.m_NewLine);
        // The column header is taken apart from the data, so a newline can be put between them.
        mirrorSummarySection.append(ttp.getTableData());
        mirrorSummarySection.append(Profile.m_NewLine);

        //If secondary peer is unresponsive, append a note.
        if ( secondaryPeerNosponsive == true && isMirrorPairsAlloc == true)
        {
            Profile.appendIndentedString(mirrorNames,
                ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"), 1 );
            mirrorNames.append( Profile.m_NewLine );
        }
        mirrorSummarySection.append( mirrorNames );

        return mirrorSummarySection.toString();
    }
    /**
     * Builds the detail text of one mirror pair, depending upon the role
     * that the local volume has.
     *
     * @param serviceBroker  Broker used to look up the remote array name, may be null
     * @param devInfo        The local storage array
     * @param mirrorPair     The mirror pair to describe
     * @return  String representing the mirror pair details
     */
    String buildMirrorProfileFor( ServiceBroker serviceBroker, StorageArrayInfo devInfo,
                                 MirrorProxyVolumeInfo mirrorPair )
    {
        // Slots 0 and 1 first hold the primary and secondary labels for PROFILE_MIRROR_PAIR_NAMES,
        // then slot 0 is reused for each single-value line after it.
        Object[] msgArguments       = new Object[2];
        StringBuffer sb             = new StringBuffer("");
        String localLabel           = null;
        String remoteLabel          = null;
        String localWWN             = null;
        String remoteWWN            = null;
        String remoteArrName        = null;
        String localArrName         = null;
        String localWWNUI           = null;

        // -1 marks a value that was not filled in: appendCapacityString prints NOT_AVAILABLE for a
        // negative capacity, and a priority of -1 falls to NOT_AVAILABLE in
        // getMirrorVolumeInfoString.
        long   localCapacity        = -1L;
        long   mirrorCapacity       = -1L;
        long   mirrorUsableCapacity = -1L;
        boolean autoSync            = false;
        int localSyncPriority       = -1;
        int remoteSyncPriority      = -1;
        boolean secondaryPeerNosponsive = false;

        // Typed as Object because it may be a GhostVolumeInfo or a VolumeInfo; the branches below
        // cast on that basis.
        Object baseVolumeInfo       = mirrorPair.getBaseVolumeInfo();
        MirrorProxyRole localRole   = mirrorPair.getLocalRole();

        // One usable capacity from the pair is shown beside both the primary's and the secondary's
        // actual capacity.
        mirrorUsableCapacity        = mirrorPair.getUsableCapacity();
        autoSync                    = mirrorPair.getAutoResync();

        //Check for if secondary peer is unresponsive
        RemoteVolumeState remoteVolState =
                   mirrorPair.getRemoteVolumeInfo().getRemoteVolState();

        // Same state values that buildMirrorSection checks; a match switches the remote side's
        // lines to the unresponsive wording below.
        if(remoteVolState.getValue() == 2
           ||
           remoteVolState.getValue() == 3
           ||
           remoteVolState.getValue() == 1
           ||
           remoteVolState.getValue() == 5)
        {
            secondaryPeerNosponsive = true;
        }


        // Role 0: the detail text lists the local volume as primary, so primary fields come from
        // the base volume and secondary fields from the pair's remote data.
        if (localRole.getValue() == 0)
        {
            // The labels, wwns and capacities of local and remote volumes
            if ( baseVolumeInfo instanceof GhostVolumeInfo )
            {
                // For a ghost volume the WWN string serves as both label and WWN, and
                // localCapacity stays -1, so its capacity prints as NOT_AVAILABLE.
                localLabel = ( ( GhostVolumeInfo ) baseVolumeInfo ).getWorldWideNameString();

                msgArguments[0] = localLabel;

                localWWN = localLabel;
                localSyncPriority = mirrorPair.getLocalPriority().getValue();
                localArrName = devInfo.getUserAssignedLabel();
            }
            else
            {
                VolumeInfo vi = ( VolumeInfo ) baseVolumeInfo;
                localLabel = vi.getUserAssignedLabel();

                msgArguments[0] = localLabel;

                localWWN = vi.getWorldWideNameString();

                localCapacity = vi.getCapacity();
                localSyncPriority = mirrorPair.getLocalPriority().getValue();
                localArrName = devInfo.getUserAssignedLabel();
            }

            remoteLabel = mirrorPair.getRemoteUserLabel();
            msgArguments[1] = remoteLabel;
            // The remote WWN bytes are written as colon-separated hex; the local variable name is
            // reused only to pass the result on to remoteWWN.
            localWWNUI = Convert.toHexWithColonSeparator( mirrorPair.getRemoteVolWWN() );
            remoteWWN = localWWNUI;

            mirrorCapacity = mirrorPair.getRemoteVolumeInfo().getRemoteVolCapacity();

            remoteSyncPriority = mirrorPair.getPeerPriority().getValue();

            byte[] saidValue = mirrorPair.getRemoteSAID();
            // The remote array name comes from looking up the remote SAID bytes through the
            // broker; a null broker or no matching device gives NOT_AVAILABLE.
            if( serviceBroker != null && serviceBroker.getDeviceWithWWN(saidValue) != null) {
                remoteArrName = serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(saidValue));
            } else {
                remoteArrName = ProfileResource.getString("NOT_AVAILABLE");
            }

            // A null or empty name, whether from the lookup or the resource, is replaced with the
            // unnamed-array text.
            if( remoteArrName == null || remoteArrName.equals(""))
            {
                remoteArrName = ProfileResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
            }

        }
        else if (localRole.getValue() == 1)
        {
            // The labels, wwns and capacities of local and remote volumes
            localLabel = mirrorPair.getRemoteUserLabel();
            // Role 1 mirrors the branch above: the remote peer fills the primary fields and the
            // local base volume the secondary ones, so peer priority becomes localSyncPriority and
            // local priority becomes remoteSyncPriority.
            msgArguments[0] = localLabel;
            localWWN = Convert.toHexWithColonSeparator( mirrorPair.getRemoteVolWWN() );
            localCapacity = mirrorPair.getRemoteVolumeInfo().getRemoteVolCapacity();

            localSyncPriority = mirrorPair.getPeerPriority().getValue();
            byte[] saidValue = mirrorPair.getRemoteSAID();
            if( serviceBroker != null && serviceBroker.getDeviceWithWWN(saidValue) != null) {
                localArrName = serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(saidValue));
            } else {
                localArrName = ProfileResource.getString("NOT_AVAILABLE");
            }

            if( localArrName == null || localArrName.equals(""))
            {
                localArrName = ProfileResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
            }

            // For a ghost base volume, mirrorCapacity stays -1, so the secondary capacity prints
            // as NOT_AVAILABLE.
            if ( baseVolumeInfo instanceof GhostVolumeInfo )
            {
                remoteLabel = ( ( GhostVolumeInfo ) baseVolumeInfo).getWorldWideNameString();

                msgArguments[1] = remoteLabel;

                remoteWWN = remoteLabel;
                remoteSyncPriority = mirrorPair.getLocalPriority().getValue();
                remoteArrName = devInfo.getUserAssignedLabel();
            }
            else
            {
                VolumeInfo vi = ( VolumeInfo ) baseVolumeInfo;
                remoteLabel = vi.getUserAssignedLabel();

                msgArguments[1] = remoteLabel;
                remoteWWN = vi.getWorldWideNameString();
                mirrorCapacity = vi.getCapacity();
                remoteSyncPriority = mirrorPair.getLocalPriority().getValue();
                remoteArrName = devInfo.getUserAssignedLabel();
            }
        }
        else
        {
            // Any other role leaves the labels, WWNs and names null and the capacities -1; the
            // block is still built from those values and only trace output records the case.
            Trace.println(64, "Array Profile - invalid mirror role for volume -- ");
            Trace.println(64, baseVolumeInfo.toString());
        }

        Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_PAIR_NAMES"),
                msgArguments, 1 );

        // Several raw status values share a label: 0, 7 and 8 give optimal, 1 and 5
        // unsynchronized, 2 synchronizing, 4 and 6 suspended, and anything else, such as 3,
        // NOT_AVAILABLE. getMirrorSummaryTableRow repeats this mapping, so a change must be made
        // in both.
        switch( mirrorPair.getLocalMirrorStatus().getValue() )
        {
            case 0:
            case 7:
            case 8:
                msgArguments[0] = ProfileResource.getString("MIRROR_STATUS_OPTIMAL");
                break;

            case 1:
            case 5:
                msgArguments[0] = ProfileResource.getString("MIRROR_STATUS_UNSYNCHRONIZED");
                break;

            case 2:
                msgArguments[0] = ProfileResource.getString("MIRROR_STATUS_SYNCHRONIZING");
                break;

            case 4:
            case 6:
                msgArguments[0] = ProfileResource.getString("MIRROR_STATUS_SUSPENDED");
                break;

            default:
                msgArguments[0] = ProfileResource.getString("NOT_AVAILABLE");
                break;
        }

        Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_STATUS"),
                msgArguments, 2 );

        // Write mode values 0, 1 and 2 have their own texts; any other value prints UNKNOWN.
        switch( mirrorPair.getLocalWriteMode().getValue() )
        {
           case 0:
               msgArguments[0] = ProfileResource.getString("MIRROR_SYN_WRITE_MODE");
               break;

           case 1:
               msgArguments[0] = ProfileResource.getString("MIRROR_ASYN_WRITE_MODE_NOT_PRESERVE");
                break;

           case 2:
               msgArguments[0] = ProfileResource.getString("MIRROR_ASYN_WRITE_MODE_PRESERVE");
               break;

           default:
               msgArguments[0] = ProfileResource.getString("UNKNOWN");
               break;
        }

        Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_WRITE_MODE"),
                msgArguments, 2 );

        //When the local volume is secondary and the peer is unresponsive, show the primary as unresponsive.
        if (secondaryPeerNosponsive == true && localRole.getValue() == 1) {
            // Role 1 with an unresponsive peer: the remote primary gets the unresponsive keys with
            // label, WWN and array name only, with no capacity, priority or resync lines.
            msgArguments[0] = localLabel ;
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME"),
                    msgArguments, 3 );
            msgArguments[0] = localWWN ;
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME_WWN"),
                    msgArguments, 4 );
            msgArguments[0] = localArrName;
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_STORAGE_ARRAY"),
                    msgArguments, 4 );
        }
        else {
            // Otherwise the primary gets the full block from getMirrorVolumeInfoString; role 0 is
            // passed, so its array name uses the primary-array key.
            msgArguments[0] = localLabel ;
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_PRIMARY_VOLUME"),
                    msgArguments, 3 );
            sb.append(
                getMirrorVolumeInfoString( 0,
                localWWN, localCapacity, mirrorUsableCapacity, localSyncPriority, autoSync, localArrName ));
        }
        //When the local volume is primary and the peer is unresponsive, show the secondary as unresponsive.
        if (secondaryPeerNosponsive == true && localRole.getValue() == 0) {
            // Role 0 with an unresponsive peer: the remote secondary gets the unresponsive keys
            // but still a capacity line, taken from the remote volume info.
            msgArguments[0] = remoteLabel ;
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME"),
                    msgArguments, 3 );
            msgArguments[0] = remoteWWN ;
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME_WWN"),
                    msgArguments, 4 );

            appendCapacityString( sb, mirrorCapacity, mirrorUsableCapacity, 4);

            msgArguments[0] = remoteArrName;

            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_STORAGE_ARRAY"),
                    msgArguments, 4 );
        }
        else {
            // The secondary never gets priority or resync lines; only WWN, capacity and array name
            // follow its label.
            msgArguments[0] = remoteLabel ;
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_SECONDARY_VOLUME"),
                    msgArguments, 3 );
            msgArguments[0] = remoteWWN;
            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_WW_NAME"),
                    msgArguments, 4 );

            appendCapacityString( sb, mirrorCapacity, mirrorUsableCapacity, 4);

            msgArguments[0] = remoteArrName;

            Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_SECONDARY_ARRAY"),
                    msgArguments, 4 );
        }

        return sb.toString();
    }

    /**
     * Convenience method to append the actual and the usable capacity;
     * a negative value is shown as not available.
     *
     * @param   sb  The string buffer to append to.
     * @param   percentIndent   Indent level
     */
    private void appendCapacityString( StringBuffer sb,
                                       long capacity,
                                       long usableCapacity,
                                       int percentIndent)
    {
       // Slot 0 is the actual capacity and slot 1 the usable capacity, in the order the
       // PROFILE_MIRROR_ACTUAL_USABLE_CAPACITY text expects.
       Object[] msgArguments = new Object[2];

       // Each value is checked on its own. Example: capacity -1 and usable 1073741824 give
       // NOT_AVAILABLE first and a capacity string second; 0 counts as available.
       if(capacity < 0)
       {
           msgArguments[0] = ProfileResource.getString("NOT_AVAILABLE");
       }
       else
       {
           msgArguments[0] = SamResource.createCapacityString(capacity);
       }

       if (usableCapacity < 0)
       {  
           msgArguments[1] = ProfileResource.getString("NOT_AVAILABLE");
       }

       else
       {
           msgArguments[1] = SamResource.createCapacityString(usableCapacity);
       }

       Profile.appendIndentedString( sb, ProfileResource.getString("PROFILE_MIRROR_ACTUAL_USABLE_CAPACITY"), msgArguments,percentIndent);

    }

    /**
     * Builds the full detail block for one volume: WWN, both capacities, sync priority, resync
     * mode and the array name, whose key is chosen by role (0 primary, 1 secondary, anything else
     * a bare NOT_AVAILABLE line).
     */
    private String getMirrorVolumeInfoString( int role, String wwn, long capacity,
                                              long usableCapacity,
                                              int synPriority, boolean autoSync,
                                              String arrayName )
    {
        StringBuffer sb = new StringBuffer("");
        Object[] msgArguments = new Object[2];

        msgArguments[0] = wwn;

        Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_WW_NAME"),
                msgArguments, 4 );
        appendCapacityString( sb, capacity,usableCapacity,4);
        // Priorities 0 to 4 have their own texts and 5 the unknown text. Anything else, including
        // the -1 used when no priority was read, gives NOT_AVAILABLE.
        switch( synPriority )
        {
            case 0:
                msgArguments[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_0");
                break;
            case 1:
                msgArguments[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_1");
                break;
            case 2:
                msgArguments[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_2");
                break;
            case 3:
                msgArguments[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_3");
                break;
            case 4:
                msgArguments[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_4");
                break;
            case 5:
                msgArguments[0] = ProfileResource.getString("MIRROR_SYNCHRONIZATION_UNKNOWN");
                break;
            default:
                msgArguments[0] = ProfileResource.getString("NOT_AVAILABLE");
                break;
        }

        Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_SYNCHRONIZATION_PRIORITY"),
            msgArguments, 4 );

            // Auto or manual resync is chosen only by the pair's autoResync flag; both lines print
            // at indent 4.
            if( autoSync )
                Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_RESYNC_AUTO"),
                    msgArguments, 4 );
            else
                Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_RESYNC_MANUAL"),
                    msgArguments, 4 );


        // The array name replaces slot 0 for the last line, whichever role key is used.
        msgArguments[0] = arrayName;

        switch( role )
        {
           case 0:
               Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_PRIMARY_ARRAY"),
                    msgArguments, 4 );
               break;
           case 1:
               Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_MIRROR_SECONDARY_ARRAY"),
                    msgArguments, 4 );
               break;
           default:
               Profile.appendIndentedString(sb, ProfileResource.getString("NOT_AVAILABLE"), 4 );
               break;
        }

        return sb.toString();
    }

    /**
     * Method that returns headers for Mirror summary table
     */
    private String[] getMirrorSummaryTableHeaders()
    {
        // Its length comes from SUMMARY_MIRROR_COLUMNS, and its order must match the row built by
        // getMirrorSummaryTableRow and the widths in SUMMARY_MIRROR_MAX_COLUMN_WIDTH.
        String[] ary = new String[SUMMARY_MIRROR_COLUMNS];

        ary[0] = ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_1");
        ary[1] = ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_2");

        return ary;
    }

    /**
     * Method that returns a set of String objects for a given Mirror.
     */
    private String[] getMirrorSummaryTableRow(MirrorProxyVolumeInfo mpv)
    {
        // Empty defaults give the pair column text even when the role is neither 0 nor 1 or the
        // base volume does not implement VolumeInterface.
        String p1    = "";
        String p2    = "";

        // Need to display data here that corresponds to
        // the column headers returned by 'getMirrorSummaryTableHeaders'.
        // A volume label that isn't available stays an empty String.
        String[] row = new String[SUMMARY_MIRROR_COLUMNS];
        Object[] args = new Object[1];
        Object[] argsMirrorPair = new Object[2];

        MirrorProxyRole localRole   = mpv.getLocalRole();
        Object baseVolumeInfo       = mpv.getBaseVolumeInfo();

        // The primary comes first in the pair text, as in the details: for role 0 the local label,
        // for role 1 the remote user label.
        if (localRole.getValue() == 0)
        {
            if (baseVolumeInfo instanceof VolumeInterface)
            {
                p1 = ((VolumeInterface)baseVolumeInfo).getDisplayLabel();
            }
            p2 = mpv.getRemoteUserLabel();
        }
        else if (localRole.getValue() == 1)
        {
            p1 = mpv.getRemoteUserLabel();

            if (baseVolumeInfo instanceof VolumeInterface)
            {
                p2 = ((VolumeInterface)baseVolumeInfo).getDisplayLabel();
            }
        }

        argsMirrorPair[0] = p1;
        argsMirrorPair[1] = p2;
        // Column MirrorPair
        row[0] = MessageFormat.format
            (ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR"), argsMirrorPair);

        // Column Status
        switch( mpv.getLocalMirrorStatus().getValue() )
        {
            case 0:
            case 7:
            case 8:
                args[0] = ProfileResource.getString("MIRROR_STATUS_OPTIMAL");
                break;

            case 1:
            case 5:
                args[0] = ProfileResource.getString("MIRROR_STATUS_UNSYNCHRONIZED");
                break;

            case 2:
                args[0] = ProfileResource.getString("MIRROR_STATUS_SYNCHRONIZING");
                break;

            case 4:
            case 6:
                args[0] = ProfileResource.getString("MIRROR_STATUS_SUSPENDED");
                break;

            default:
                args[0] = ProfileResource.getString("NOT_AVAILABLE");
                break;
        }
        // The status text is formatted through the column template before it goes into the second
        // cell.
        row[1] = MessageFormat.format
            (ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR_STATUS"), args);

        return row;
    }

    /**
     * Set once in the constructor and used by every build method to read the current array info.
     */
    private StorageArrayFacade m_Facade;
    private ServiceBroker m_ServiceBroker;

    static final int SUMMARY_MIRROR_COLUMNS                 = 2;
    /**
     * Column width caps, indexed like the headers: 100 characters for the pair text and 40 for the
     * status.
     */
    static final int[] SUMMARY_MIRROR_MAX_COLUMN_WIDTH      = new int[] {100, 40};

}
