/*
 * Checks what several AMW views and dialogs read after configuration changes made with CLI scripts
 * against the array that StandInCoupler connects to. Each test gets its own Manager in connect()
 * and shuts it down in disconnect(). Scripts go straight to execute(false), and facade.refresh()
 * has to run after every change before getStorageArrayInfo() shows it. The tree test hands
 * populateTree a before and an after snapshot plus the JALUtil modified-volume list. The other
 * tests read disk-pool limits, the menu bit sets for a selected mapping, and the capacity text for
 * a read-only snapshot volume.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zaltevo.v1153api1.Manager;
import zaltevo.v1153api1.StandInCoupler;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.scriptengine.ScriptEngine;

/**
 * The Logical view's tree as the AMW refreshes it on a configuration change: the new object graph, the volumes
 * modified since the last one (JALUtil) and populateTree.
 */
class LogicalViewTreeModelStandInTest
{
    /**
     * The current test's Manager, replaced before each test and shut down after it, so no
     * connection carries over between tests.
     */
    private Manager m_Coupler;

    @BeforeEach
    void connect() throws Exception
    {
        m_Coupler = StandInCoupler.connect();
    }

    @AfterEach
    void disconnect()
    {
        m_Coupler.shutdown();
    }

    /** The label of the first volume node under the first volume group. */
    private static String volumeNode(LogicalViewTreeModel model)
    {
        // Scans the root's children in order and stops at the first VolumeGroupOrganizerNode;
        // other organizers are skipped.
        for (int i = 0; i < model.getChildCount(model.getRoot()); i++) {
            TreeNode organizer = (TreeNode) model.getChild(model.getRoot(), i);
            if (organizer instanceof VolumeGroupOrganizerNode) {
                // Takes the organizer's first group and that group's first volume, so it expects
                // at least one group holding at least one volume; every caller creates one first.
                return organizer.getChildAt(0).getChildAt(0).toString();
            }
        }
        // Reached only when no volume group organizer is under the root; callers call contains on
        // the result.
        return null;
    }

    @Test
    void renamedVolumeShowsItsNewName() throws Exception
    {
        // One RAID 5 group on three drives and a single 10 GB volume, so the tree has exactly one
        // volume node to find.
        String script = "create volumeGroup drives=(99,1 99,2 99,3) RAIDLevel=5 userLabel=\"VG1\";"
            + " create volume volumeGroup=\"VG1\" userLabel=\"Vol1\" capacity=10 GB;";
        ((ScriptEngine) m_Coupler.createCLIScriptEngine(new StringReader(script), new StringWriter())).execute(false);
        StorageArrayFacade facade = m_Coupler.getStorageArrayFacade();
        // Without this refresh the facade's info would not include the objects the script just
        // created.
        facade.refresh();
        StorageArrayInfo before = facade.getStorageArrayInfo();
        LogicalViewTreeModel model = new LogicalViewTreeModel(facade, null, null);
        // The first population passes an empty modification array; only the second call passes a
        // list, built from the two snapshots.
        model.populateTree(facade, before, false, new VolumeModification[0], true);
        // The node text is the assertion message, so a failure shows the label that was actually
        // there.
        assertTrue(volumeNode(model).contains("Vol1"), volumeNode(model));

        // what the Rename Volume dialog commits
        facade.setVolumeUserLabel(before.getVolumeInfos()[0], "Vol2");
        // The rename is read back only after the refresh; the "before" snapshot keeps the old
        // label for the comparison on the next line.
        facade.refresh();
        StorageArrayInfo after = facade.getStorageArrayInfo();
        // The newer snapshot comes first, then the older one that it is compared against.
        model.populateTree(facade, after, false, JALUtil.buildModifiedVolumeList(after, before), false);
        assertTrue(volumeNode(model).contains("Vol2"), volumeNode(model));

        // the Increase Capacity dialog's maximum (calculateDVECapacity) is the capacity the volume can grow to:
        // its own, as a volume right behind it leaves it no room
        ((ScriptEngine) m_Coupler.createCLIScriptEngine(new StringReader(
            "create volume volumeGroup=\"VG1\" userLabel=\"Vol3\" capacity=10 GB;"), new StringWriter())).execute(false);
        // Vol3 is created in the same group after Vol1; the expected result is that no more
        // capacity is offered than the volume already has.
        facade.refresh();
        zaltevo.v1153api1.sam.jal.VolumeInfo vol = facade.getStorageArrayInfo().getVolumeInfos()[0];
        // An empty drive array adds no drives, so the maximum depends only on the group's existing
        // space.
        assertEquals(vol.getCapacity(), facade.calculateDVECapacity(vol, new zaltevo.v1153api1.sam.jal.DriveInfo[0]));
    }

    /** What the disk pool's Change Settings and Remove Drives dialogs read and commit (DiskPoolMenuHandler). */
    @Test
    void diskPoolSettingsAndDriveRemovalReadTheirLimits() throws Exception
    {
        ((ScriptEngine) m_Coupler.createCLIScriptEngine(new StringReader("create diskPool driveType=SAS driveCount=11"
            + " userLabel=\"DP1\"; set diskPool [\"DP1\"] addDrives=(99,12);"), new StringWriter())).execute(false);
        StorageArrayFacade facade = m_Coupler.getStorageArrayFacade();
        facade.refresh();
        // After the refresh the pool is the first entry in the volume group list.
        zaltevo.v1153api1.sam.jal.VolumeGroupInfo pool = facade.getStorageArrayInfo().getVolumeGroupInfos()[0];
        // The pool was built from 11 drives and then given one more, 12 in all; for that size the
        // expected reserved-drive maximum is 2 and the removable-drive count is 1.
        assertEquals(2, facade.getDiskPoolMaxReservedDriveCount(pool).getCount());
        assertEquals(1, facade.getDiskPoolReductionDriveCount(pool.getVolumeGroupRef()));
        facade.setDiskPoolReservedDriveCount(1, pool);
        // The pool has to be fetched again after this refresh, because the earlier VolumeGroupInfo
        // is a snapshot taken before the change.
        facade.refresh();
        pool = facade.getStorageArrayInfo().getVolumeGroupInfos()[0];
        assertEquals(1, pool.getVolumeGroupData().getDiskPoolData().getReconstructionReservedDriveCount());
    }

    /** A mapping selected in the Mappings view (MappingView's selection event) clears the volume and image items. */
    @Test
    void selectedMappingLeavesNoVolumeItems() throws Exception
    {
        ((ScriptEngine) m_Coupler.createCLIScriptEngine(new StringReader("create volume drives=(99,1 99,2 99,3)"
            + " raidLevel=5 userLabel=\"v1\" capacity=4 GB; create host userLabel=\"h1\" hostType=1;"
            + " set volume [\"v1\"] logicalUnitNumber=0 host=\"h1\";"), new StringWriter())).execute(false);
        StorageArrayFacade facade = m_Coupler.getStorageArrayFacade();
        facade.refresh();
        zaltevo.v1153api1.sam.jal.LunMappingInfo mapping = facade.getStorageArrayInfo().getLunMappingInfos()[0];
        // The event carries the mapping itself, with its volume type and role, as the source
        // object that the logic classes inspect.
        zaltevo.v1153api1.sam.util.SelectionEvent event = new zaltevo.v1153api1.sam.util.SelectionEvent(this,
            mapping.getVolumeType(), mapping.getVolumeRole(), mapping, 100);
        // Both logic classes get the same event, and each must return an empty BitSet, meaning no
        // volume or image menu item is enabled.
        assertTrue(new zaltevo.v1153api1.sam.main.VolumeEnableDisableLogic(facade).getBitSet(event).isEmpty());
        assertTrue(new zaltevo.v1153api1.sam.main.PITEnableDisableLogic(facade).getBitSet(event).isEmpty());
    }

    /** The Define Mapping wizard's volume table shows a read-only snapshot volume, which has no repository. */
    @Test
    void readOnlySnapshotVolumeShowsACapacityInTheMappingWizard() throws Exception
    {
        // Starts the array server on its fixed port and state file and enables a feature on it by
        // number, before the snapshot commands below run.
        standin.StorageArrayStandIn.start(standin.StorageArrayStandIn.PORT,
            new java.io.File(standin.StorageArrayStandIn.STATE_FILE)).getArray().enableFeature(51);
        ((ScriptEngine) m_Coupler.createCLIScriptEngine(new StringReader("create volumeGroup drives=(99,1 99,2 99,3)"
            + " RAIDLevel=5 userLabel=\"VG1\"; create volume volumeGroup=\"VG1\" userLabel=\"Vol1\" capacity=10 GB;"
            + " create snapGroup userLabel=\"SG1\" sourceVolume=\"Vol1\"; create snapImage snapGroup=\"SG1\";"
            + " create snapVolume userLabel=\"RO1\" snapImageID=\"SG1:1\" readOnly;"), new StringWriter())).execute(false);
        StorageArrayFacade facade = m_Coupler.getStorageArrayFacade();
        facade.refresh();
        // RO1 is the only snapshot volume the script creates, so it is the first PIT view.
        zaltevo.v1153api1.sam.jal.PITViewInfo view = facade.getStorageArrayInfo().getAllPITViews()[0];
        assertEquals("Not available",
            new zaltevo.v1153api1.sam.mapping.HostMappingVolumeContainer(view).getDisplayCapacity());
    }
}
