/*
 * Turns one LongLivedOperation into a tree of LongRunOperationNodes by switching on its action
 * code and reading the matching sub-operation. Each builder first resolves the operation's
 * reference through StorageArrayInfo and returns null if nothing is found. So callers get null for
 * action 1, for unknown codes and for unresolved objects. Volume-group operations get a group node
 * with child volume nodes (in progress or pending), except for disk pools and action 25. PIT
 * rollbacks and async mirror initial syncs also get child nodes, while volume, mirror sync,
 * snapshot rollback and volume copy nodes stay leaves.
 */
package zaltevo.v1130api31.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1130api31.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1130api31.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1130api31.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1130api31.sam.jal.PITGroupInfo;
import zaltevo.v1130api31.sam.jal.PITInfo;
import zaltevo.v1130api31.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1130api31.sam.jal.StorageArrayInfo;
import zaltevo.v1130api31.sam.jal.VolumeCopyInfo;
import zaltevo.v1130api31.sam.jal.VolumeGroupInfo;
import zaltevo.v1130api31.sam.jal.VolumeInfo;
import zaltevo.v1130api31.symbol.AsyncMirrorGroupInitialSyncOperation;
import zaltevo.v1130api31.symbol.AsyncMirrorGroupMemberInitialSyncOperation;
import zaltevo.v1130api31.symbol.InitializationOperation;
import zaltevo.v1130api31.symbol.LongLivedOperation;
import zaltevo.v1130api31.symbol.MirrorSyncOperation;
import zaltevo.v1130api31.symbol.PITRollbackOperation;
import zaltevo.v1130api31.symbol.SnapshotRollbackOperation;
import zaltevo.v1130api31.symbol.VolumeCopyOperation;
import zaltevo.v1130api31.symbol.VolumeGroupOperation;

import java.util.logging.Level;

/**
 * Long Running Node Generator
 */
class LongRunOperationNodeGenerator {
    /**
     * LongRunningOperation node generator
     */
    public static LongRunOperationNode createNode(LongLivedOperation operation, StorageArrayInfo saInfo) {
        // Stays null for action 1 and for unknown codes, so callers must handle a null result.
        LongRunOperationNode node = null;

        // The code picks which getter on the operation holds the details; volume and group
        // builders are given the code so the node reports it.
        int operationAction = operation.getVolAction().getValue();
        switch(operationAction) {
            case 1:
                // nothing to do
                break;
            case 33:
                node = createVolumeNode(operation.getVolCreation(), 33, saInfo);
                break;
            case 34:
                node = createVolumeNode(operation.getVolDeletion(), 34, saInfo);
                break;
            case 4:
                node = createVolumeGroupNode(operation.getReconstruct(), 4, saInfo);
                break;
            case 3:
                node = createVolumeNode(operation.getInit(), 3, saInfo);
                break;
            case 13:
                node = createVolumeNode(operation.getFormat(), 13, saInfo);
                break;
            case 6:
                node = createVolumeGroupNode(operation.getRaidMigration(), 6, saInfo);
                break;
            case 5:
                node = createVolumeGroupNode(operation.getCapacityExpansion(), 5, saInfo);
                break;
            case 9:
                node = createVolumeGroupNode(operation.getVolExpansion(), 9, saInfo);
                break;
            case 10:
                node = createVolumeGroupNode(operation.getVolAndCapExpansion(), 10, saInfo);
                break;
            case 12:
                node = createVolumeGroupNode(operation.getDefrag(), 12, saInfo);
                break;
            case 2:
                node = createVolumeGroupNode(operation.getCopyback(), 2, saInfo);
                break;
            case 14:
                // These builders set their own action code internally rather than taking it as a
                // parameter.
                node = createRVMNode(operation.getSync(), saInfo);
                break;
            case 8:
                node = createVolumeGroupNode(operation.getSegSize(), 8, saInfo);
                break;
            case 17:
                node = createVolumeGroupNode(operation.getParityScan(), 17, saInfo);
                break;
            case 18:
                node = createVolumeCopyNode(operation.getCopy(), saInfo);
                break;
            case 19:
                node = createSnapshotRollbackNode(operation.getRollback(), saInfo);
                break;
            case 20:
                node = createPitGroupRollbackNode(operation.getPitRollback(), saInfo);
                break;
            case 21:
                node = createAsyncMirrorInitialSyncNode(operation.getInitialSync(), saInfo);
                break;
            case 22:
                // Long Running Operation handling Critical Reconstruction
                node = createVolumeGroupNode(operation.getReconstructCritical(), 22, saInfo);
                break;
            case 23:
                //Long Running Operation handling Rebalancing
                node = createVolumeGroupNode(operation.getRebalancing(), 23, saInfo);
                break;
            case 24:
                //Long Running Operation handling of copy then fail
                node = createVolumeGroupNode(operation.getCopyThenFail(), operationAction, saInfo);
                break;
            case 25:
                //Long Running Operation handling of pending copy then fail (pending hot spare)
                node = createVolumeGroupNode(operation.getCopyThenFailPending(), operationAction, saInfo);
                break;
            case 26:
                node = createVolumeGroupNode(operation.getCopyThenReplace(), operationAction, saInfo);
                break;
            case 27:
                node = createVolumeGroupNode(operation.getCopyThenReplaceAndFail(), operationAction, saInfo);
                break;
            case 28:
                node = createVolumeNode(operation.getThinDefrag(), operationAction, saInfo);
                break;
            default:
                // if this happens, a new operation was added to the symbol API (LongLivedOperation or
                //VolActionEnum) but it hasn't been added here (or the value is wrong)
                Trace.getComponent(126).println(Level.INFO,
                                                "LongRunOperationNodeGenerator: default case reached for createNode method.",
                                                new Object[0]);

                assert false : operation.getVolAction().getValue();
        }

        return node;
    }

    /**
     * LongRunningOperation VolumeGroup node generator
     */
    private static LongRunOperationNode createVolumeGroupNode(VolumeGroupOperation operation, int volGroupAction, StorageArrayInfo saInfo) {
        LongRunOperationNode node = null;

        // If the group is not known to the array info, null is returned with no log.
        VolumeGroupInfo volumeGroupInfo = saInfo.getVolumeGroupInfoFor(operation.getVolumeGroupRef());
        if (volumeGroupInfo != null) {
            Trace.getComponent(126).println(Level.INFO,
                                            "adding volume Group operation for : {0}",
                                            new Object[]{volumeGroupInfo.getUserAssignedLabel()});

            // The group node carries group-level percent and time and the group ref, so equality
            // works on that ref plus the action.
            node = new LongRunOperationNode(operation.getGroupPercentComplete(), operation.getGroupTimeToCompletion(), volGroupAction, operation.getVolumeGroupRef());
            // hot spare pending operation is an exception
            if (node.getAction() == 25) {
                return node;
            }

            //do not add volumes for a disk pool
            if (! volumeGroupInfo.isDiskPool()) {
                // Actions 2, 17, 24, 26 and 27 walk volumes in array order from the in-progress
                // one. All other group actions check each volume's own state.
                if (volGroupAction == 2 || volGroupAction == 17 ||
                    volGroupAction == 24 || volGroupAction == 26 ||
                    volGroupAction == 27) {
                    addVolumNodeForCopybackAndParityScan(node, operation, volGroupAction, saInfo);
                } else {
                    addVolumeOperationNodes(node, operation, volGroupAction, saInfo);
                } 
            }
        }

        return node;
    }
    
    /**
      * To add in progress volume operation for copy back and parity scan.
      * 
      * @param   volumeGroupNode       VolumeGroup node.
      * @param   operation             VolumeGroup operation.
      * @param   volGroupAction value of operation
      * @param   saInfo - Storage Array Info.
    */
    private static void addVolumNodeForCopybackAndParityScan (LongRunOperationNode volumeGroupNode, VolumeGroupOperation operation,
                                                              int volGroupAction, StorageArrayInfo saInfo) {
        // Set once the in-progress volume is seen; only volumes after it become pending rows.
        // Example: volumes A, B, C with B in progress give an in-progress row for B and a pending
        // row for C, and A is omitted. If the in-progress volume is null or not in the group, no
        // children are added.
        boolean isInProgressVolOpAdded = false;
        
        VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(operation.getVolumeGroupRef());
        VolumeInfo volInfo   = saInfo.getVolumeInfoFor(operation.getVolumeRef());

        for (VolumeInfo volume : volumes) {
            //If Volume Operation is in progress.
            if (volInfo != null && volume.getReference().equals(volInfo.getReference())) {            
                volumeGroupNode.add(new LongRunOperationNode(operation.getVolumePercentComplete(),
                        operation.getVolumeTimeToCompletion(), volGroupAction, operation.getVolumeRef()));
                isInProgressVolOpAdded = true;
            } else if (isInProgressVolOpAdded) {                 
                //Pending operation on the volume.
                Trace.getComponent(126).println(Level.INFO, "previous volume node is in progress so adding volume operation node for {0} for Copy Back operation:", new Object[]{volume.getDisplayLabel()});
                
                // Pending rows use the PENDING constant for both the percent and the time fields.
                volumeGroupNode.add(new LongRunOperationNode(LongRunOperationStatus.PENDING, LongRunOperationStatus.PENDING, volGroupAction, volume.getVolumeRef()));
            }
        }
    }

    /**
      * To add in progress and pending volume operations.
      * 
      * @param   volumeGroupNode       VolumeGroup node.
      * @param   operation       VolumeGroup operation.
      * @param   volGroupAction value of operation
      * @param   saInfo - Storage Array Info.
    */
    private static void addVolumeOperationNodes(LongRunOperationNode volumeGroupNode, VolumeGroupOperation operation, int volGroupAction, StorageArrayInfo saInfo) {
        VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(operation.getVolumeGroupRef());
        // This may be null, in which case no volume gets an in-progress row and each is judged by
        // the pending test alone.
        VolumeInfo inProgressVolInfo   = saInfo.getVolumeInfoFor(operation.getVolumeRef());
        
        for (VolumeInfo volume : volumes) {
            Trace.getComponent(126).println(Level.INFO, "adding volume operation for {0} in Volume Group.:", new Object[]{volume.getDisplayLabel()});

            if (inProgressVolInfo != null && volume.getReference().equals(inProgressVolInfo.getReference())) {
                volumeGroupNode.add(new LongRunOperationNode(operation.getVolumePercentComplete(),
                                                             operation.getVolumeTimeToCompletion(), volGroupAction, operation.getVolumeRef()));
            } else if ((volGroupAction == 4 && volume.getStatus().getValue() == 2) || (volume.getAction().getValue() != 1)) {
                volumeGroupNode.add(new LongRunOperationNode(LongRunOperationStatus.PENDING, LongRunOperationStatus.PENDING, volGroupAction, volume.getVolumeRef()));

                Trace.getComponent(126).println(Level.INFO, "Added as pending operation for volume : {0}", new Object[]{volume.getDisplayLabel()});
            }
            else {
                Trace.getComponent(126).println(Level.INFO, "Operation is already completed for volume{0}:", new Object[]{volume.getDisplayLabel()});
            }
        }
    }

    /**
     * LongRunningOperation mirror synchronization node generator
     */
    private static LongRunOperationNode createRVMNode(MirrorSyncOperation sync, StorageArrayInfo saInfo) {
        LongRunOperationNode node = null;

        MirrorProxyVolumeInfo mirrorinfo = saInfo.getMirrorProxyVolumeInfoFor(sync.getMirrorProxyRef());
        if (mirrorinfo != null) {
            // Leaf node with action 14, keyed by the mirror proxy ref.
            node = new LongRunOperationNode(sync.getPercentComplete(), sync.getTimeToCompletion(), 14, sync.getMirrorProxyRef());
        }

        return node;
    }

    /**
     * LongRunningOperation Snapshot rollback node generator
     */
    private static LongRunOperationNode createSnapshotRollbackNode(SnapshotRollbackOperation rollback, StorageArrayInfo saInfo) {
        LongRunOperationNode node = null;

        SnapshotVolumeInfo snapShotInfo = saInfo.getSnapshotVolumeInfoFor(rollback.getSnapshotRef());
        if (snapShotInfo != null) {
            Trace.getComponent(126).println(Level.INFO,  "Adding SnapShot rollback operation for : {0}", new Object[]{snapShotInfo.getDisplayLabel()});

            // A rollback status value of 3 forces PAUSED regardless of percent; the time still
            // comes from the operation.
            if (snapShotInfo.getRollbackStatus().getValue() == 3) {
                node = new LongRunOperationNode(LongRunOperationStatus.PAUSED,
                                                rollback.getTimeToCompletion(),
                                                19,
                                                rollback.getSnapshotRef());
            }
            else {
                // Otherwise the status is derived from the percent and the pending flag by
                // LongRunOperationUtilities.getOperationStatus.
                node = new LongRunOperationNode(LongRunOperationUtilities.getOperationStatus(rollback.getPercentComplete(),
                                                                                             rollback.getPending()),
                                                rollback.getTimeToCompletion(),
                                                19,
                                                rollback.getSnapshotRef());
            }
        }

        return node;
    }

    private static LongRunOperationNode createVolumeNode(InitializationOperation operation, int volAction, StorageArrayInfo saInfo) {
        LongRunOperationNode node = null;

        // Serves actions 33, 34, 3, 13 and 28, each passed through as volAction, and always yields
        // a leaf.
        VolumeInfo volumeInfo = saInfo.getVolumeInfoFor(operation.getVolumeRef());
        if (volumeInfo != null) {
            node = new LongRunOperationNode(LongRunOperationUtilities.getOperationStatus(operation.getPercentComplete(),
                                                                                         operation.getPending()),
                                            operation.getTimeToCompletion(),
                                            volAction,
                                            operation.getVolumeRef());
        }

        return node;
    }

    private static LongRunOperationNode createVolumeCopyNode(VolumeCopyOperation copy, StorageArrayInfo saInfo) {
        LongRunOperationNode node = null;

        // Leaf node with action 18, keyed by the volume copy ref.
        VolumeCopyInfo volumeCopyInfo = saInfo.getVolumeCopyInfoFor(copy.getVolcopyRef());
        if (volumeCopyInfo != null) {
            node = new LongRunOperationNode(LongRunOperationUtilities.getOperationStatus(copy.getPercentComplete(),
                                                                                         copy.getPending()),
                                            copy.getTimeToCompletion(),
                                            18,
                                            copy.getVolcopyRef());
        }

        return node;
    }

    private static LongRunOperationNode createPitGroupRollbackNode(PITRollbackOperation pitRollback, StorageArrayInfo saInfo) {
        LongRunOperationNode node = null;

        PITGroupInfo pitGroupInfo = saInfo.getPITGroupInfoFor(pitRollback.getPitGroupRef());
        if (pitGroupInfo != null) {
            // For PIT groups the paused test uses rollback status value 4, unlike the value 3 used
            // for snapshots.
            if (pitGroupInfo.getRollbackStatus().getValue() == 4) {
                node = new LongRunOperationNode(LongRunOperationStatus.PAUSED,
                                                pitRollback.getTimeToCompletion(),
                                                20,
                                                pitRollback.getPitGroupRef());
            } else {
                node = new LongRunOperationNode(LongRunOperationUtilities.getOperationStatus(pitRollback.getPercentComplete(),
                                                                                             pitRollback.getPending()),
                                                pitRollback.getTimeToCompletion(),
                                                20,
                                                pitRollback.getPitGroupRef());
            }

            // The child is added whether or not the group is paused; group and child share the
            // same progress values and differ only in their ref.
            addPITRollbackNode(node, pitRollback, saInfo);
        }

        return node;
    }

    private static void addPITRollbackNode(LongRunOperationNode pitGroupNode, PITRollbackOperation pitRollback, StorageArrayInfo saInfo) {
        // The child is added only if the PIT resolves; otherwise the group node has no children.
        PITInfo pitInfo = saInfo.getPITInfoFor(pitRollback.getPitRef());
        if (pitInfo != null) {
            Trace.getComponent(126).println(Level.INFO, "Adding PIT rollback operation for base volume : {0}", new Object[]{pitInfo.getBaseVolumeInfo().getDisplayLabel()});

            // The paused state is re-read through the PIT's own group info rather than the group
            // info looked up by the caller.
            if (pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == 4) {
                pitGroupNode.add(new LongRunOperationNode(LongRunOperationStatus.PAUSED,
                                                          pitRollback.getTimeToCompletion(),
                                                          20,
                                                          pitRollback.getPitRef()));
            } else {
                pitGroupNode.add(new LongRunOperationNode(LongRunOperationUtilities.getOperationStatus(pitRollback.getPercentComplete(),
                                                                                                       pitRollback.getPending()),
                                                          pitRollback.getTimeToCompletion(),
                                                          20,
                                                          pitRollback.getPitRef()));
            }
        }
    }

    private static LongRunOperationNode createAsyncMirrorInitialSyncNode(AsyncMirrorGroupInitialSyncOperation initialSync, StorageArrayInfo saInfo) {
        LongRunOperationNode node = null;

        AsyncMirrorGroupInfo          asyncMirrorGroupInfo = saInfo.getAsyncMirrorGroupInfoFor(initialSync.getGroupRef());
        AsyncMirrorGroupMemberInfo    asyncMirrorGroupMemberInfo = null;
        AsyncMirrorGroupMemberInitialSyncOperation[] members = initialSync.getMemberProgress();

        if (asyncMirrorGroupInfo != null) {
            // The group node's percent is fixed at 0; only its time is group-level, and the
            // members carry the real percentages.
            node = new LongRunOperationNode(0, initialSync.getGroupTimeToCompletion(), 21, initialSync.getGroupRef());

            // Members whose member info does not resolve are skipped, so the group node may end up
            // with no children.
            for (AsyncMirrorGroupMemberInitialSyncOperation member : members) {
                asyncMirrorGroupMemberInfo = saInfo.getAsyncMirrorGroupMemberInfoFor(member.getMirrorMemberRef());
                if (asyncMirrorGroupMemberInfo != null) {
                    node.add(new LongRunOperationNode(member.getPercentComplete(), member.getTimeToCompletion(), 21, member.getMirrorMemberRef()));
                }
            }
        }

        return node;
    }
}
