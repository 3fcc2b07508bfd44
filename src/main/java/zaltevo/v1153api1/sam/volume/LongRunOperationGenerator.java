package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupInitialSyncOperation;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberInitialSyncOperation;
import zaltevo.v1153api1.symbol.InitializationOperation;
import zaltevo.v1153api1.symbol.LongLivedOperation;
import zaltevo.v1153api1.symbol.MirrorSyncOperation;
import zaltevo.v1153api1.symbol.PITRollbackOperation;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.SnapshotRollbackOperation;
import zaltevo.v1153api1.symbol.SnapshotRollbackStatus;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeCopyOperation;
import zaltevo.v1153api1.symbol.VolumeGroupOperation;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.util.logging.Level;

/**
 * This class is used to generate individual {@link LongRunOperation} objects
 * from the {@link LongLivedOperation} objects reported for a storage array.
 */
public class LongRunOperationGenerator {
    /**
     * 
     * Creates a new instance of a {@link LongRunOperation} using a
     * {@link LongLivedOperation} parameters from the given
     * {@link StorageArrayInfo}. This will produce one instance of a
     * <code>LongRunOperation</code> that represents the type specified in the
     * {@link LongLivedOperation}.
     * 
     * @param longLivedOperation construct a {@link LongRunOperation} from these
     *        parameters.
     * @param saInfo the {@link StorageArrayInfo} object that this
     *        <code>longLivedOperation</code> is a member of.
     * @return an instantiated <code>LongRunOperation</code> object or
     *         <code>Null</code> if one could not be constructed.
     */
    public static LongRunOperation createOperation(LongLivedOperation longLivedOperation,
            StorageArrayInfo saInfo) {
        LongRunOperation operation = null;
        int operationAction = longLivedOperation.getVolAction().getValue();
        switch (operationAction) {
        case 1:
            break;
        case 9:
            operation = createVolumeGroup(longLivedOperation.getVolExpansion(),
                    operationAction, saInfo);
            break;
        case 2:
            operation = createVolumeGroup(longLivedOperation.getCopyback(),
                    operationAction, saInfo);
            break;
        case 4:
            operation = createVolumeGroup(longLivedOperation
                    .getReconstruct(), operationAction, saInfo);
            break;
        case 3:
            operation = createVolume(longLivedOperation.getInit(),
                    operationAction, saInfo);
            break;
        case 13:
            operation = createVolume(longLivedOperation.getFormat(),
                    operationAction, saInfo);
            break;
        case 17:
            operation = createVolumeGroup(longLivedOperation.getParityScan(),
                    operationAction, saInfo);
            break;
        case 12:
            operation = createVolumeGroup(longLivedOperation.getDefrag(),
                    operationAction, saInfo);
            break;
        case 5:
            operation = createVolumeGroup(longLivedOperation
                    .getCapacityExpansion(), operationAction, saInfo);
            break;
        case 6:
            operation = createVolumeGroup(longLivedOperation
                    .getRaidMigration(), operationAction, saInfo);
            break;
        case 8:
            operation = createVolumeGroup(longLivedOperation.getSegSize(),
                    operationAction, saInfo);
            break;
        case 10:
            operation = createVolumeGroup(longLivedOperation
                    .getVolAndCapExpansion(), operationAction, saInfo);
            break;
        case 14:
            operation = createRVMSync(longLivedOperation.getSync(), saInfo);
            break;
        case 19:
            operation = createSnapshotRollback(longLivedOperation.getRollback(),
                    saInfo);
            break;
        case 20:
            operation = createPitGroupRollback(longLivedOperation
                    .getPitRollback(), saInfo);
            break;
        case 18:
            operation = createVolumeCopy(longLivedOperation.getCopy(), saInfo);
            break;
        case 34:
            operation = createVolume(longLivedOperation.getVolDeletion(),
                    34, saInfo);
            break;
        case 33:
            operation = createVolume(longLivedOperation.getVolCreation(),
                    33, saInfo);
            break;
        case 21:
            operation = createAsyncMirrorInitialSync(longLivedOperation.getInitialSync(), saInfo);
            break;
        case 22:
            operation = createVolumeGroup(longLivedOperation.getReconstructCritical(),
            		22, saInfo);
            break;
        case 23:
            operation = createVolumeGroup(longLivedOperation.getRebalancing(),
            		23, saInfo);
            break;
        case 24:
            operation = createVolumeGroup(longLivedOperation.getCopyThenFail(), operationAction, saInfo);
            break;
        case 25:
            operation = createVolumeGroup(longLivedOperation.getCopyThenFailPending(), operationAction, saInfo);
            break;
        case 26:
            operation = createVolumeGroup(longLivedOperation.getCopyThenReplace(), operationAction, saInfo);
            break;
        case 27:
            operation = createVolumeGroup(longLivedOperation.getCopyThenReplaceAndFail(), operationAction, saInfo);
            break;
        case 28:
            operation = createVolume(longLivedOperation.getThinDefrag(), operationAction, saInfo);
            break;        
        default:
                Trace.getComponent(126).println(Level.INFO,
                    "LongRunOperationGenerator: default case reached for createOperation method.");
            assert false : longLivedOperation.getVolAction().getValue();
            return null;
        }

        return operation;
    }

    /**
     * Creates a long running operation with data extracted from a
     * {@link VolumeGroupOperation}, volume group action, and
     * {@link StorageArrayInfo}.
     * <p>
     * Note: This long running operation will be created for one volume group
     * represented by the volume group reference of the given operation.
     * 
     * @param volumeGroup the discrete volume group descriptor.
     * @param volGroupAction the type of action being performed.
     * @param saInfo the storage array information.
     * @return an operation or null if one could not be
     *         constructed.
     */
    private static LongRunOperation createVolumeGroup(
            VolumeGroupOperation volumeGroup, int volGroupAction,
            StorageArrayInfo saInfo) {
        LongRunOperation operation = null;
        VolumeGroupInfo volumeGroupInfo = saInfo
                .getVolumeGroupInfoFor(volumeGroup.getVolumeGroupRef());

        if (volumeGroupInfo != null) {

            Trace.getComponent(126).println(Level.INFO,
                    "adding volume Group operation for : {0}",
                    volumeGroupInfo.getUserAssignedLabel());
            operation = new LongRunOperation(volumeGroup
                    .getGroupPercentComplete(), volumeGroup
                    .getGroupTimeToCompletion(), volGroupAction,
                    volumeGroup.getVolumeGroupRef());

            if(operation.getAction() == 25){
                return operation;
            }

            if (volumeGroupInfo.isDiskPool()) {
				/*
				 * No volume operations are added for a disk pool.
				 */
                return operation;
            }

            if (volGroupAction == 2
                    || volGroupAction == 17
                    || volGroupAction == 24
                    || volGroupAction == 26
                    || volGroupAction == 27) {
                addCopybackAndParityScans(operation, volumeGroup,
                        volGroupAction, saInfo);
            } else {
                addVolumeOperations(operation, volumeGroup, volGroupAction,
                        saInfo);

            }
        }
        return operation;
    }

    /**
     * Add copy back operations to the top level operation.
     * @param operation the top level operation to add to.
     * @param volumeGroup the long run operation for the volume group.
     * @param volGroupAction the action type.
     * @param saInfo the storage array information.
     */
    private static void addCopybackAndParityScans(LongRunOperation operation,
            VolumeGroupOperation volumeGroup, int volGroupAction,
            StorageArrayInfo saInfo) {
        boolean isInProgressVolOpAdded = false;
        VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(volumeGroup
                .getVolumeGroupRef());

        VolumeInfo volInfo = saInfo.getVolumeInfoFor(volumeGroup
                .getVolumeRef());

        for (VolumeInfo volume : volumes) {
            if (volInfo != null
                    && volume.getReference().equals(volInfo.getReference())) {
                operation.add(new LongRunOperation(volumeGroup
                        .getVolumePercentComplete(), volumeGroup
                        .getVolumeTimeToCompletion(), volGroupAction,
                        volumeGroup.getVolumeRef()));
                isInProgressVolOpAdded = true;
            } else if (isInProgressVolOpAdded) {
                    Trace.getComponent(126).println(
                        Level.INFO,
                        "previous volume operation is in progress so adding volume operation for {0} for Copy Back operation:",
                        volume.getDisplayLabel());
                operation.add(new LongRunOperation(
                        LongRunOperationStatus.PENDING,
                        -1, volGroupAction,
                        volume.getVolumeRef()));
            }
        }
    }

    /**
     * Add the volume (only) operations to top level operation.
     * @param operation the top level operation to add to.
     * @param volumeGroup the long run operation for the volume group.
     * @param volGroupAction the action type.
     * @param saInfo the storage array information.
     */
    private static void addVolumeOperations(LongRunOperation operation,
            VolumeGroupOperation volumeGroup, int volGroupAction,
            StorageArrayInfo saInfo) {
        VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(volumeGroup
                .getVolumeGroupRef());

        VolumeInfo inProgressVolInfo = saInfo.getVolumeInfoFor(volumeGroup
                .getVolumeRef());
        for (VolumeInfo volume : volumes) {
            Trace.getComponent(126).println(
                    Level.INFO,
                    "adding volume operation for {0} in Volume Group.:",
                    volume.getDisplayLabel());
            if (inProgressVolInfo != null
                    && volume.getReference().equals(
                            inProgressVolInfo.getReference())) {
                operation.add(new LongRunOperation(volumeGroup
                        .getVolumePercentComplete(), volumeGroup
                        .getVolumeTimeToCompletion(), volGroupAction,
                        volumeGroup.getVolumeRef()));
            } else {
				/*
				 * We must add pending operations for the volume in one of the
				 * following cases: 1. This operation is for reconstruction and
				 * the current volume is degraded. 2. The current volume is
				 * performing an operation of its own.
				 */
            if ((volGroupAction == 4 && volume
                        .getStatus().getValue() == VolumeStatus.VOL_STATUS_DEGRADED)
                    || volume.getAction().getValue() != VolumeAction.VOL_ACTION_NONE) {
                operation.add(new LongRunOperation(
                        LongRunOperationStatus.PENDING,
                        -1, volGroupAction,
                        volume.getVolumeRef()));
                    Trace.getComponent(126).println(
                        Level.INFO, "Added as pending operation for volume : {0}",
                        volume.getDisplayLabel());
            } else {
                Trace.getComponent(126)
                        .println(Level.INFO,
                            "Operation is already completed for volume{0}:",
                            volume.getDisplayLabel());
                }
            }
        }

    }

    /**
     * Creates a mirror synchronization operation.
     * 
     * @param sync the mirror synchronization descriptor.
     * @param saInfo the storage array information.
     * @return an operation or null if the mirror proxy volume is unknown.
     */
    private static LongRunOperation createRVMSync(MirrorSyncOperation sync,
            StorageArrayInfo saInfo) {
        LongRunOperation operation = null;
        MirrorProxyVolumeInfo mirrorinfo = saInfo
                .getMirrorProxyVolumeInfoFor(sync.getMirrorProxyRef());

        // only add ones that we know about....
        if (mirrorinfo != null) {
            operation = new LongRunOperation(
                    sync.getPercentComplete(),
                    sync.getTimeToCompletion(),
                    14,
                    sync.getMirrorProxyRef());
        }

        return operation;
    }

    /**
     * Creates a snapshot volume rollback operation.
     * 
     * @param rollback the snapshot rollback descriptor.
     * @param saInfo the storage array information.
     * @return an operation or null if the snapshot volume is unknown.
     */
    private static LongRunOperation createSnapshotRollback(
            SnapshotRollbackOperation rollback, StorageArrayInfo saInfo) {
        
        LongRunOperation operation = null;
        SnapshotVolumeInfo snapShotInfo = saInfo
                .getSnapshotVolumeInfoFor(rollback.getSnapshotRef());

        // only add ones we know about...
        if (snapShotInfo != null) {
            Trace.getComponent(126).println(Level.INFO,
                    "Adding SnapShot rollback operation for : {0}",
                    snapShotInfo.getDisplayLabel());
            if(snapShotInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_PAUSED) {
                operation = new LongRunOperation(
                        LongRunOperationStatus.PAUSED, 
                        rollback.getTimeToCompletion(),
                        19,
                        rollback.getSnapshotRef());
            } else {
                operation = new LongRunOperation(
                        LongRunOperationUtilities.getOperationStatus(
                                rollback.getPercentComplete(),
                                rollback.getPending()),
                        rollback.getTimeToCompletion(),
                        19,
                        rollback.getSnapshotRef());
            }
        }

        return operation;
    }

    /**
     * Creates an operation for a single volume.
     * 
     * @param initialization the volume operation descriptor.
     * @param volAction the type of action being performed.
     * @param saInfo the storage array information.
     * @return an operation or null if the volume is unknown.
     */
    private static LongRunOperation createVolume(
            InitializationOperation initialization, int volAction,
            StorageArrayInfo saInfo) {
        LongRunOperation operation = null;

        VolumeInfo volumeInfo = saInfo.getVolumeInfoFor(initialization
                .getVolumeRef());
        // only add operations that we know about.
        if (volumeInfo != null) {
            operation = new LongRunOperation(
                    LongRunOperationUtilities.getOperationStatus(
                            initialization.getPercentComplete(), 
                            initialization.getPending()), 
                    initialization.getTimeToCompletion(), volAction,
                    initialization.getVolumeRef());
        }
        return operation;
    }

    /**
     * Creates a volume copy operation.
     * 
     * @param copy the volume copy descriptor.
     * @param saInfo the storage array information.
     * @return an operation or null if the volume copy is unknown.
     */
    private static LongRunOperation createVolumeCopy(
            VolumeCopyOperation copy, StorageArrayInfo saInfo) {
        LongRunOperation operation = null;
        VolumeCopyInfo volumeCopyInfo = saInfo.getVolumeCopyInfoFor(copy
                .getVolcopyRef());
        // only add ones that we know about....
        if (volumeCopyInfo != null) {
            operation = new LongRunOperation(
                    LongRunOperationUtilities.getOperationStatus(
                            copy.getPercentComplete(),
                            copy.getPending()),
                    copy.getTimeToCompletion(),
                    18,
                    copy.getVolcopyRef());
        }
        return operation;
    }

    /**
     * Creates a PIT group rollback operation with its PIT rollback child.
     * 
     * @param pitRollback the PIT rollback descriptor.
     * @param saInfo the storage array information.
     * @return an operation or null if the PIT group is unknown.
     */
    private static LongRunOperation createPitGroupRollback(
            PITRollbackOperation pitRollback, StorageArrayInfo saInfo) {
        LongRunOperation operation = null;
        PITGroupInfo pitGroupInfo = saInfo.getPITGroupInfoFor(pitRollback
                .getPitGroupRef());
        // only add ones we know about
        if (pitGroupInfo != null) {
            if (pitGroupInfo.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED) {
                operation = new LongRunOperation(
                        LongRunOperationStatus.PAUSED, pitRollback
                        .getTimeToCompletion(),
                        20, pitRollback
                        .getPitGroupRef());
            } else {
                operation = new LongRunOperation(LongRunOperationUtilities.getOperationStatus(
                            pitRollback
                            .getPercentComplete(),
                            pitRollback.getPending()), pitRollback
                            .getTimeToCompletion(),
                        20, pitRollback
                        .getPitGroupRef());

            }

            addPITRollback(operation, pitRollback, saInfo);
        }
        return operation;
    }

    /**
     * Add the point in time operations to the given operation.
     * 
     * @param operation the operation to add to.
     * @param pitRollback the individual pit rollback operation to get data from.
     * @param saInfo the storage array infromation.
     */
    private static void addPITRollback(LongRunOperation operation,
            PITRollbackOperation pitRollback, StorageArrayInfo saInfo) {
        PITInfo pitInfo = saInfo.getPITInfoFor(pitRollback.getPitRef());

        if (pitInfo != null) {
            Trace.getComponent(126).println(
                    Level.INFO,
                    "Adding PIT rollback operation for base volume : {0}",
                    pitInfo.getBaseVolumeInfo().getDisplayLabel());
            if (pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED) {
                operation.add(new LongRunOperation(
                        LongRunOperationStatus.PAUSED, pitRollback
                        .getTimeToCompletion(),
                        20, pitRollback
                        .getPitRef()));
            } else {
                operation.add(new LongRunOperation(
                        LongRunOperationUtilities.getOperationStatus(pitRollback.getPercentComplete(),
                                pitRollback.getPending()), pitRollback
                        .getTimeToCompletion(),
                        20, pitRollback
                        .getPitRef()));
            }
        }
    }
    
    /**
     * Creates an asynchronous mirror group initial synchronization operation
     * with one child for each known member.
     * 
     * @param initialSync the initial synchronization descriptor.
     * @param saInfo the storage array information.
     * @return an operation or null if the asynchronous mirror group is unknown.
     */
    private static LongRunOperation createAsyncMirrorInitialSync(AsyncMirrorGroupInitialSyncOperation initialSync, StorageArrayInfo saInfo) {
        LongRunOperation operation = null;
        
        AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = null; 
        AsyncMirrorGroupInfo asyncMirrorGroupInfo = saInfo.getAsyncMirrorGroupInfoFor(initialSync.getGroupRef());
        
        AsyncMirrorGroupMemberInitialSyncOperation[] members = initialSync.getMemberProgress();
        
        // only add ones we know about
        if (asyncMirrorGroupInfo != null) {
            operation = new LongRunOperation(
                    0,// the group's percentage complete is not reported
                    initialSync.getGroupTimeToCompletion(),
                    21,
                    initialSync.getGroupRef());
            
            for (AsyncMirrorGroupMemberInitialSyncOperation member : members) {
                asyncMirrorGroupMemberInfo = saInfo.getAsyncMirrorGroupMemberInfoFor(member.getMirrorMemberRef());
                
                if (asyncMirrorGroupMemberInfo != null) {
                    operation.add(new LongRunOperation(
                        member.getPercentComplete(),
                        member.getTimeToCompletion(),
                        21,
                        member.getMirrorMemberRef()));
                }
            }
        }
        return operation;
    }
}
