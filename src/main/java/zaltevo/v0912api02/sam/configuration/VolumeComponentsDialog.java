/*
 * Builds a modal dialog that lists the parts of a storage volume as rows of an icon plus a
 * read-only text block: the base volume, its snapshots, their repositories, or the local and
 * remote sides of a mirror pair and the array's mirror repositories. Each constructor fills the
 * shared fields with the related volumes and picks a layout type, then calls createDialog, which
 * runs the add methods in an order set by that type. The add methods append rows to m_MiddlePanel
 * and may widen m_DefaultWidth, which createDialog reads only after all rows exist to size the
 * window. The Close button turns a click into a window-closing event.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class VolumeComponentsDialog extends zaltevo.v0912api02.shared.ParentModalDialog implements ActionListener 
{
    /**
     * Layout types passed to createDialog; each picks which add methods run and in what order, so
     * the dialog's first row is the volume the dialog was opened for.
     */
    private static final int TYPE_SNAPSHOT_VOLUME = 1;
    private static final int TYPE_REPOSITORY_VOLUME = 2;
    private static final int TYPE_BASE_VOLUME = 3;
    private static final int TYPE_LOCAL_PRIMARY_VOLUME = 4;
    private static final int TYPE_LOCAL_SECONDARY_VOLUME = 5;
    private static final int TYPE_REMOTE_SECONDARY_VOLUME = 6;
    private static final int TYPE_PRIMARY_BASE_SNAPSHOT_VOLUME = 7;
    /**
     * Minimum dialog width in pixels; a wider minimum replaces it once any row shows a volume held
     * as a GhostVolumeInfo.
     */
    private static final int DEFAULT_WIDTH = 300;
    private static final int DEFAULT_MISSING_WIDTH = 445;

    /**
     * Starts at DEFAULT_WIDTH. addBaseVolumeData, addRepositoryData, addLocalMirrorVolumeData and
     * addMirrorRepositoryData can raise it to DEFAULT_MISSING_WIDTH. createDialog compares it with
     * the preferred width only after the rows are added.
     */
    int m_DefaultWidth = DEFAULT_WIDTH;

    /**
     * Reused argument arrays for MessageFormat.format. Each call reads them at once, so
     * overwriting them between calls is fine, but the fill and format steps must stay
     * single-threaded and back to back.
     */
    Object[] m_OneArgument = new Object[1];
    Object[] m_TwoArguments = new Object[2];

    /**
     * Constraint templates shared by all rows: m_GbcRWest places the icon with a 35 pixel left
     * indent, and m_GbcRWestR has gridwidth REMAINDER, so the text area ends the row.
     * GridBagLayout.setConstraints stores a copy, which lets one template serve every component.
     */
    GridBagConstraints m_GbcRWestR = new GridBagConstraints();
    GridBagConstraints m_GbcRWest  = new GridBagConstraints();

    JPanel m_MiddlePanel = new JPanel(new GridBagLayout());

    /**
     * m_BaseVolume is typed Object because it may hold a VolumeInfo or a GhostVolumeInfo; the add
     * methods branch on instanceof. In the base-volume cases m_Snapshots and m_Repositories are
     * filled in step, so index x of one pairs with index x of the other.
     */
    zaltevo.v0912api02.sam.jal.StorageArrayInfo m_StorageArrayInfo;
    java.util.Vector m_Snapshots = new java.util.Vector();
    Object m_BaseVolume;
    java.util.Vector m_Repositories = new java.util.Vector();
    /**
     * Filled only by the mirror constructor, with every metadata volume the array reports, not
     * just those tied to this volume.
     */
    java.util.Vector m_MirrorRepositories = new java.util.Vector();
    zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo m_MirrorProxy;

    /**
     * Set only by the mirror constructor. It is read only in addRemoteMirrorVolumeData, which
     * returns early unless m_MirrorProxy is set, and m_MirrorProxy is also set only by that
     * constructor.
     */
    private zaltevo.services.sa.ServiceBroker m_ServiceBroker;

    //Constructors
    public VolumeComponentsDialog(java.awt.Window parent,
                                  zaltevo.v0912api02.sam.jal.StorageArrayInfo storageArrayInfo,
                                  zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo snapshot)
    {
        // Opens the dialog for one snapshot. The snapshot's base volume and single repository
        // become the other two rows, and the snapshot row is listed first.
        super(parent);
        m_ServiceBroker = null;
        m_BaseVolume = null;
        m_MirrorProxy = null;
        m_StorageArrayInfo = storageArrayInfo;
        m_Snapshots.addElement(snapshot);
        // The cast repeats the parameter's declared type; the base volume comes from the snapshot
        // itself rather than from a lookup in the array.
        m_BaseVolume = ((zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo)snapshot).getBaseVolumeInfo();
        m_Repositories.addElement(((zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo)snapshot).getRepositoryVolumeInfo());
        createDialog(TYPE_SNAPSHOT_VOLUME);
    }

    public VolumeComponentsDialog(java.awt.Window parent,
                                  zaltevo.v0912api02.sam.jal.StorageArrayInfo storageArrayInfo,
                                  zaltevo.v0912api02.sam.jal.VolumeInfo volume)
    {
        // Opens the dialog for an ordinary volume. volume.isRepository() decides whether it is a
        // base volume with snapshots or a snapshot repository.
        super(parent);
        int type;
        m_ServiceBroker = null;
        m_BaseVolume = null;
        m_MirrorProxy = null;
        m_StorageArrayInfo = storageArrayInfo;
        if (!volume.isRepository())
        {
            // Base volume case: every snapshot on this volume and each snapshot's repository are
            // collected in matching order. An empty array leaves both vectors empty, and the
            // dialog then shows only the base row.
            type = TYPE_BASE_VOLUME;
            m_BaseVolume = volume;
            zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo[] snapshots =
                m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(volume.getVolumeRef());
            for (int x = 0; x < snapshots.length; x++)
            {
                m_Snapshots.addElement(snapshots[x]);
                m_Repositories.addElement(snapshots[x].getRepositoryVolumeInfo());
            }
        }
        else
        {
            // Repository case: the one snapshot that owns this repository is looked up by volume
            // ref, and that snapshot's base volume completes the chain.
            type = TYPE_REPOSITORY_VOLUME;
            m_Repositories.addElement(volume);
            zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo snapshot =
                m_StorageArrayInfo.getSnapshotVolumeInfoFor(volume.getVolumeRef());
            m_Snapshots.addElement(snapshot);
            m_BaseVolume = ((zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo)snapshot).getBaseVolumeInfo();
        }
        createDialog(type);
    }

    public VolumeComponentsDialog(java.awt.Window parent,
                                  zaltevo.v0912api02.sam.jal.StorageArrayInfo storageArrayInfo,
                                  zaltevo.v0912api02.sam.jal.GhostVolumeInfo ghost)
    {
        // Opens the dialog for a volume held as a GhostVolumeInfo. With no isRepository test
        // available here, the number of snapshots found on its ref decides its role.
        super(parent);
        int type;
        m_ServiceBroker = null;
        m_BaseVolume = null;
        m_MirrorProxy = null;
        m_StorageArrayInfo = storageArrayInfo;
        zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo[] snapshots =
            m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(ghost.getVolumeRef());
        // At least one snapshot means the ghost is a base volume. Zero snapshots means it is
        // treated as a repository and its owning snapshot is looked up instead.
        if (snapshots.length != 0)
        {
            type = TYPE_BASE_VOLUME;
            m_BaseVolume = ghost;
            for (int x = 0; x < snapshots.length; x++)
            {
                m_Snapshots.addElement(snapshots[x]);
                m_Repositories.addElement(snapshots[x].getRepositoryVolumeInfo());
            }
        }
        else
        {
            type = TYPE_REPOSITORY_VOLUME;
            m_Repositories.addElement(ghost);
            zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo snapshot =
                m_StorageArrayInfo.getSnapshotVolumeInfoFor(ghost.getVolumeRef());
            m_Snapshots.addElement(snapshot);
            m_BaseVolume = ((zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo)snapshot).getBaseVolumeInfo();
        }
        createDialog(type);
    }

    public VolumeComponentsDialog(java.awt.Window parent,
                                  zaltevo.v0912api02.sam.jal.StorageArrayFacade storageArrayFacade,
                                  zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo volume,
                                  int type)
    {
        // Opens the dialog for one side of a mirror. The facade supplies both the array info and
        // the service broker used later to name the remote array. The caller's type value picks
        // the layout: 28, 29, or any other value.
        super(parent);
        int dialogType;
        zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo[] snapshots = null;
        m_MirrorProxy = volume;
        m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        m_ServiceBroker = storageArrayFacade.getServiceBroker();
        m_BaseVolume = volume.getBaseVolumeInfo();
        // For type 28, the base volume's snapshots are looked up through whichever of the two
        // volume classes it belongs to. If m_BaseVolume matches neither class, snapshots stays
        // null and the plain local-primary layout is used.
        if (type == 28)
        {
            if (m_BaseVolume instanceof zaltevo.v0912api02.sam.jal.VolumeInfo)
            {
                snapshots = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(
                                ((zaltevo.v0912api02.sam.jal.VolumeInfo) m_BaseVolume).getVolumeRef());
            }
            else if (m_BaseVolume instanceof zaltevo.v0912api02.sam.jal.GhostVolumeInfo)
            {
                snapshots = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(
                                ((zaltevo.v0912api02.sam.jal.GhostVolumeInfo) m_BaseVolume).getVolumeRef());
            }
            if (snapshots != null && snapshots.length > 0)
            {
                // Snapshots on the mirrored base volume add snapshot and repository rows after the
                // mirror rows, using the same paired-vector filling as the base volume
                // constructors.
                dialogType = TYPE_PRIMARY_BASE_SNAPSHOT_VOLUME;
                for (int x = 0; x < snapshots.length; x++)
                {
                    m_Snapshots.addElement(snapshots[x]);
                    m_Repositories.addElement(snapshots[x].getRepositoryVolumeInfo());
                }
            }
            else
            {
                dialogType = TYPE_LOCAL_PRIMARY_VOLUME;
            }
        }
        else if (type == 29)
        {
            dialogType = TYPE_LOCAL_SECONDARY_VOLUME;
        }
        else
        {
            dialogType = TYPE_REMOTE_SECONDARY_VOLUME;
        }
        // Mirror repositories are gathered for all three mirror layouts, whatever the type.
        zaltevo.v0912api02.sam.jal.MetadataVolumeInfo[] repositories =
            m_StorageArrayInfo.getMetadataVolumeInfos();
        for (int x = 0; x < repositories.length; x++)
        {
            m_MirrorRepositories.addElement(repositories[x]);
        }
        createDialog(dialogType);
    }

    /**
     * Create Widgets.
     */
    private void createDialog(int type)
    {
        // Builds the whole widget tree from the fields filled by the constructor, so it must run
        // after those fields are set. The window size is computed last, from the preferred size of
        // the finished content.
        JPanel southPanel = new JPanel();

        // m_MiddlePanel sits inside a 400 by 200 scroll pane, so a long list of snapshots or
        // repositories scrolls instead of growing the dialog.
        JScrollPane scroller = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        getContentPane().add("Center", scroller);
        scroller.setPreferredSize(new Dimension(400, 200));
        scroller.setViewportView(m_MiddlePanel);

        setTitle(Resource.getString("VOLUME_COMPONENTS_TITLE"));

        // Both templates use RELATIVE columns with weight 1.0 and BOTH fill, so icon and text
        // share each row's extra space.
        m_GbcRWestR.gridx = GridBagConstraints.RELATIVE;
        m_GbcRWestR.weightx = 1.0;
        m_GbcRWestR.weighty = 1.0;
        m_GbcRWestR.fill = GridBagConstraints.BOTH;
        m_GbcRWestR.insets = new Insets(15, 0, 0, 12);
        m_GbcRWestR.anchor = GridBagConstraints.WEST;
        m_GbcRWestR.gridwidth = GridBagConstraints.REMAINDER;

        m_GbcRWest.gridx = GridBagConstraints.RELATIVE;
        m_GbcRWest.weightx = 1.0;
        m_GbcRWest.weighty = 1.0;
        m_GbcRWest.fill = GridBagConstraints.BOTH;
        m_GbcRWest.insets = new Insets(15, 35, 0, 12);
        m_GbcRWest.anchor = GridBagConstraints.WEST;

        // The order of the add calls is the order of the rows on screen. An empty vector or a null
        // field makes its add method return without adding a row.
        switch (type)
        {
            case TYPE_REPOSITORY_VOLUME:
            {
                addRepositoryData();
                addSnapshotData();
                addBaseVolumeData();
                break;
            }
            case TYPE_BASE_VOLUME:
            {
                addBaseVolumeData();
                addSnapshotData();
                addRepositoryData();
                break;
            }
            case TYPE_SNAPSHOT_VOLUME:
            {
                addSnapshotData();
                addBaseVolumeData();
                addRepositoryData();
                break;
            }
            case TYPE_LOCAL_PRIMARY_VOLUME:
            {
                addLocalMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
                addRemoteMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
                addMirrorRepositoryData();
                break;
            }
            case TYPE_LOCAL_SECONDARY_VOLUME:
            {
                addLocalMirrorVolumeData(TYPE_LOCAL_SECONDARY_VOLUME);
                addRemoteMirrorVolumeData(TYPE_LOCAL_SECONDARY_VOLUME);
                addMirrorRepositoryData();
                break;
            }
            case TYPE_REMOTE_SECONDARY_VOLUME:
            {
                // The remote side's row comes first here. Both calls still pass
                // TYPE_LOCAL_PRIMARY_VOLUME, so the icons and role strings are those of the
                // local-primary layout.
                addRemoteMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
                addLocalMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
                addMirrorRepositoryData();
                break;
            }
            case TYPE_PRIMARY_BASE_SNAPSHOT_VOLUME:
            {
                addLocalMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
                addRemoteMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
                addMirrorRepositoryData();
                addSnapshotData();
                addRepositoryData();
                break;
            }
        }

        southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", southPanel);

        // The button listens with this dialog, so actionPerformed below handles the click.
        JButton button = new JButton();
        button.addActionListener(this);
        button.setText(SamResource.getGlobalString("CLOSE"));
        button.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        southPanel.add(button);
        // Setting the button as its own next focusable component keeps focus on it when tabbing.
        button.setNextFocusableComponent(button);
        super.setInitialFocusTo(button);

        // The minimum width is read here, after every add method has run, so a ghost row seen
        // anywhere widens the dialog. Example: with a preferred width of 380 and a ghost base
        // volume, m_DefaultWidth is 445, so the size is 445 by the preferred height plus 20. With
        // no ghost, a preferred width of 380 is kept.
        if (getPreferredSize().width < m_DefaultWidth)
        {
            setSize(m_DefaultWidth, getPreferredSize().height + 20);
        }
        else
        {
            setSize(getPreferredSize().width, getPreferredSize().height + 20);
        }
    }


/**
 * Sends a WINDOW_CLOSING event to this dialog, so a click on Close takes the same path as closing
 * the window from its frame.
 */
public void actionPerformed (ActionEvent ae) {
    dispatchEvent(new WindowEvent
        (this , WindowEvent.WINDOW_CLOSING));
}
    /**
     * Adds the base volume row. It shows the label and volume group number for a VolumeInfo, the
     * world wide name and the ghost-volume group text for a GhostVolumeInfo, and the UNKNOWN
     * string for both lines otherwise. The drive list is appended last.
     */
    private void addBaseVolumeData()
    {
        if (m_BaseVolume == null)
            return;

        JLabel picture = new WorkaroundJLabel();
        picture.setIcon(Resource.getIcon(this.getClass(), "ICON_VOLUME_OPTIMAL_COMP"));
        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(picture, m_GbcRWest);
        m_MiddlePanel.add(picture);

        JTextArea desc = new TextAreaNoFocus(m_MiddlePanel.getBackground());
        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(desc, m_GbcRWestR);
        m_MiddlePanel.add(desc);

        if (m_BaseVolume != null && m_BaseVolume instanceof zaltevo.v0912api02.sam.jal.VolumeInfo)
        {
            m_OneArgument[0] = ((zaltevo.v0912api02.sam.jal.VolumeInfo) m_BaseVolume).getUserAssignedLabel();
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_BASE_VOLUME"), m_OneArgument));

            // The volume group is resolved through the array info by group ref, and only its
            // sequence number is shown.
            zaltevo.v0912api02.symbol.VolumeGroup volumeGroup =
                    m_StorageArrayInfo.getVolumeGroupInfoFor(((zaltevo.v0912api02.sam.jal.VolumeInfo) m_BaseVolume).getVolumeGroupRef());
            m_OneArgument[0] = Integer.toString(volumeGroup.getSequenceNum());
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
        }
        else if (m_BaseVolume != null && m_BaseVolume instanceof zaltevo.v0912api02.sam.jal.GhostVolumeInfo)
        {
            // Widening is recorded here, not applied; createDialog applies it when sizing.
            m_DefaultWidth = DEFAULT_MISSING_WIDTH;
            m_OneArgument[0] = ((zaltevo.v0912api02.sam.jal.GhostVolumeInfo) m_BaseVolume).getWorldWideNameString();
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_BASE_VOLUME"), m_OneArgument));
            m_OneArgument[0] = SamResource.getGlobalString("GHOST_VOLUMES");
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
        }
        else
        {
            m_OneArgument[0] = Resource.getString("UNKNOWN");
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_BASE_VOLUME"), m_OneArgument));
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
        }

        // For a ghost volume createDrivesString returns an empty string, so no drive line is
        // added.
        String drivesString = createDrivesString(m_BaseVolume);
        desc.append(drivesString);
    }

    /**
     * Adds one row per repository in m_Repositories. An entry that is neither a VolumeInfo nor a
     * GhostVolumeInfo gets an icon and an empty text area, with only the drives text appended.
     */
    private void addRepositoryData()
    {
        if (m_Repositories.isEmpty()) return;

        for (int x = 0; x < m_Repositories.size(); x++)
        {
            Object repository = (Object)m_Repositories.elementAt(x);

            JLabel picture = new WorkaroundJLabel();
            picture.setIcon(SamResource.getGlobalIcon("ICON_REPOSITORY_GENERIC"));
            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(picture, m_GbcRWest);
            m_MiddlePanel.add(picture);

            JTextArea desc = new TextAreaNoFocus(m_MiddlePanel.getBackground());
            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(desc, m_GbcRWestR);
            m_MiddlePanel.add(desc);

            if (repository instanceof zaltevo.v0912api02.sam.jal.VolumeInfo)
            {
                m_OneArgument[0] = ((zaltevo.v0912api02.sam.jal.VolumeInfo) repository).getUserAssignedLabel();
                desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_REPOSITORY"), m_OneArgument));

                zaltevo.v0912api02.symbol.VolumeGroup volumeGroup =
                m_StorageArrayInfo.getVolumeGroupInfoFor(((zaltevo.v0912api02.sam.jal.VolumeInfo)repository).getVolumeGroupRef());
                m_OneArgument[0] = Integer.toString(volumeGroup.getSequenceNum());
                desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
            }
            else if (repository instanceof zaltevo.v0912api02.sam.jal.GhostVolumeInfo)
            {
                m_DefaultWidth = DEFAULT_MISSING_WIDTH;
                m_OneArgument[0] = ((zaltevo.v0912api02.sam.jal.GhostVolumeInfo) repository).getWorldWideNameString();
                desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_REPOSITORY"), m_OneArgument));
                m_OneArgument[0] = SamResource.getGlobalString("GHOST_VOLUMES");
                desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
            }
            String drivesString = createDrivesString(repository);
            desc.append(drivesString);
        }
    }

    /**
     * Adds one row per snapshot, showing just its label; unlike the other rows, no volume group or
     * drive line is added. Each element is cast to SnapshotVolumeInfo, so only snapshots may be
     * stored in m_Snapshots.
     */
    private void addSnapshotData()
    {
        if (m_Snapshots.isEmpty()) return;

        for (int x = 0; x < m_Snapshots.size(); x++)
        {
            zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo snapshot = (zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo) m_Snapshots.elementAt(x);

            JLabel picture = new WorkaroundJLabel();
            picture.setIcon(SamResource.getGlobalIcon("ICON_SNAPSHOT_GENERIC"));
            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(picture, m_GbcRWest);
            m_MiddlePanel.add(picture);

            JTextArea desc = new TextAreaNoFocus(m_MiddlePanel.getBackground());
            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(desc, m_GbcRWestR);
            m_MiddlePanel.add(desc);

            m_OneArgument[0] = snapshot.getUserAssignedLabel();
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SNAPSHOT"), m_OneArgument));
        }
    }

    /**
     * Adds the row for this array's side of the mirror, which is the proxy's base volume.
     * TYPE_LOCAL_PRIMARY_VOLUME selects the primary icon and text, and any other value selects the
     * secondary ones. The call does nothing unless the dialog was built for a mirror.
     */
    private void addLocalMirrorVolumeData(int type)
    {
        if (m_MirrorProxy == null) return;

        JLabel picture = new WorkaroundJLabel();
        if (type == TYPE_LOCAL_PRIMARY_VOLUME)
        {
            picture.setIcon(SamResource.getGlobalIcon("ICON_PRIMARY_GENERIC"));
        }
        else
        {
            picture.setIcon(SamResource.getGlobalIcon("ICON_SECONDARY_GENERIC"));
        }
        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(picture, m_GbcRWest);
        m_MiddlePanel.add(picture);

        JTextArea desc = new TextAreaNoFocus(m_MiddlePanel.getBackground());
        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(desc, m_GbcRWestR);
        m_MiddlePanel.add(desc);

        // Anything that is not a VolumeInfo is cast to GhostVolumeInfo in the else branch. In that
        // branch the volume group line shows the ghost-volume text, and the dialog minimum is
        // widened.
        if (m_BaseVolume instanceof zaltevo.v0912api02.sam.jal.VolumeInfo)
        {
            if (type == TYPE_LOCAL_PRIMARY_VOLUME)
            {
                m_OneArgument[0] = ((zaltevo.v0912api02.sam.jal.VolumeInfo) m_BaseVolume).getUserAssignedLabel();
                desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_PRIMARY"), m_OneArgument));
            }
            else
            {
                m_OneArgument[0] = ((zaltevo.v0912api02.sam.jal.VolumeInfo) m_BaseVolume).getUserAssignedLabel();
                desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SECONDARY"), m_OneArgument));
            }

            // Unlike addBaseVolumeData, the group comes straight from the VolumeInfo rather than
            // by lookup through m_StorageArrayInfo.
            zaltevo.v0912api02.symbol.VolumeGroup volumeGroup =
                    ((zaltevo.v0912api02.sam.jal.VolumeInfo) m_BaseVolume).getVolumeGroupInfo();
            m_OneArgument[0] = Integer.toString(volumeGroup.getSequenceNum());
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
        }
        else
        {
            m_DefaultWidth = DEFAULT_MISSING_WIDTH;
            if (type == TYPE_LOCAL_PRIMARY_VOLUME)
            {
                m_OneArgument[0] = ((zaltevo.v0912api02.sam.jal.GhostVolumeInfo) m_BaseVolume).getWorldWideNameString();
                desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_PRIMARY"), m_OneArgument));
            }
            else
            {
                m_OneArgument[0] = ((zaltevo.v0912api02.sam.jal.GhostVolumeInfo) m_BaseVolume).getWorldWideNameString();
                desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SECONDARY"), m_OneArgument));
            }
            m_OneArgument[0] = SamResource.getGlobalString("GHOST_VOLUMES");
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
        }

        String drivesString = createDrivesString(m_BaseVolume);
        desc.append(drivesString);
    }

    /**
     * Adds the row for the far side of the mirror. Its roles are the reverse of the local row: a
     * local-primary type shows the secondary icon and text here. If the remote volume's state
     * value is 1, 2, 3 or 5, the role strings are replaced by the unresponsive-volume and
     * unresponsive-array strings, and a last-known-data note is added.
     */
    private void addRemoteMirrorVolumeData(int type)
    {
        if (m_MirrorProxy == null) return;

        boolean isRemoteVolumeUnresponsive = false;
        zaltevo.v0912api02.symbol.RemoteVolumeState remoteState =
            m_MirrorProxy.getRemoteVolumeInfo().getRemoteVolState();
        if (remoteState.getValue() == 2
            || remoteState.getValue() == 3
            || remoteState.getValue() == 1
            || remoteState.getValue() == 5)
        {
           isRemoteVolumeUnresponsive = true;
        }

        JLabel picture = new WorkaroundJLabel();
        if (type == TYPE_LOCAL_PRIMARY_VOLUME)
        {
            picture.setIcon(SamResource.getGlobalIcon("ICON_SECONDARY_GENERIC"));
        }
        else
        {
            picture.setIcon(SamResource.getGlobalIcon("ICON_PRIMARY_GENERIC"));
        }
        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(picture, m_GbcRWest);
        m_MiddlePanel.add(picture);

        JTextArea desc = new TextAreaNoFocus(m_MiddlePanel.getBackground());
        ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(desc, m_GbcRWestR);
        m_MiddlePanel.add(desc);

        // The remote label comes from the proxy, so it is shown even when the remote array itself
        // cannot be found.
        m_OneArgument[0] = m_MirrorProxy.getRemoteUserLabel();
        if (isRemoteVolumeUnresponsive)
        {
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_UNRESPONSIVE_VOLUME"), m_OneArgument));
        }
        else if (type == TYPE_LOCAL_PRIMARY_VOLUME)
        {
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SECONDARY"), m_OneArgument));
        }
        else
        {
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_PRIMARY"), m_OneArgument));
        }

        // The remote array's name is looked up through the service broker by the proxy's remote
        // ID. An unknown device gives NOT_AVAILABLE, and a found device with a null or empty name
        // gives the unnamed-array string. Example: a device found with name "" shows
        // VOLUME_COMPONENTS_ARRAY_UNNAMED.
        byte[] remoteSAID = m_MirrorProxy.getRemoteSAID();
        if (m_ServiceBroker.getDeviceWithWWN(remoteSAID) == null)
        {
            m_OneArgument[0] = SamResource.getString("NOT_AVAILABLE");
        }
        else
        {
            m_OneArgument[0] = m_ServiceBroker.getDeviceName(m_ServiceBroker.getDeviceWithWWN(remoteSAID));
        }
        if (m_OneArgument[0] == null || m_OneArgument[0].equals(""))
        {
            m_OneArgument[0] = Resource.getString("VOLUME_COMPONENTS_ARRAY_UNNAMED");
        }

        if (isRemoteVolumeUnresponsive)
        {
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_UNRESPONSIVE_STORAGE_ARRAY"), m_OneArgument));
        }
        else if (type == TYPE_LOCAL_PRIMARY_VOLUME)
        {
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SECONDARY_ARRAY"), m_OneArgument));
        }
        else
        {
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_PRIMARY_ARRAY"), m_OneArgument));
        }

        // Added only in the unresponsive case, after both lines, to mark that the shown data may
        // be out of date.
        if (isRemoteVolumeUnresponsive)
            desc.append(Resource.getString("VOLUME_COMPONENTS_LAST_KNOWN_DATA"));
    }

    /**
     * Adds one row per metadata volume collected by the mirror constructor. Each row is labelled
     * with the display label of its associated volume.
     */
    private void addMirrorRepositoryData()
    {
        if (m_MirrorRepositories.isEmpty()) return;

        for (int x = 0; x < m_MirrorRepositories.size(); x++)
        {
            JLabel picture = new WorkaroundJLabel();
            picture.setIcon(SamResource.getGlobalIcon("ICON_MIRROR_REPOSITORY_GENERIC"));
            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(picture, m_GbcRWest);
            m_MiddlePanel.add(picture);

            JTextArea desc = new TextAreaNoFocus(m_MiddlePanel.getBackground());
            ((GridBagLayout) m_MiddlePanel.getLayout()).setConstraints(desc, m_GbcRWestR);
            m_MiddlePanel.add(desc);

            zaltevo.v0912api02.sam.jal.MetadataVolumeInfo repository =
                (zaltevo.v0912api02.sam.jal.MetadataVolumeInfo)m_MirrorRepositories.elementAt(x);
            zaltevo.v0912api02.sam.jal.VolumeInterface volume = repository.getAssociatedVolumeInfo();

            m_OneArgument[0] = volume.getDisplayLabel();
            desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_MIRROR_REPOSITORY"), m_OneArgument));

            // Volume type 2 shows the group sequence number. Type 4 shows the ghost-volume group
            // text and widens the dialog. Any other type gets no group line, only the label and
            // drives.
            if (volume.getVolumeType() == 2)
            {
                zaltevo.v0912api02.symbol.VolumeGroup volumeGroup =
                        volume.getVolumeGroupInfo();
                m_OneArgument[0] = Integer.toString(volumeGroup.getSequenceNum());
                desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
            }
            else if (volume.getVolumeType() == 4)
            {
                m_DefaultWidth = DEFAULT_MISSING_WIDTH;
                m_OneArgument[0] = SamResource.getGlobalString("GHOST_VOLUMES");
                desc.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
            }

            String drivesString = createDrivesString(volume);
            desc.append(drivesString);
        }
    }

    /**
     * Builds the drive line for a volume by scanning every drive in the array and keeping those
     * whose current volume group ref equals the volume's group ref and whose tray info is present.
     * Each kept drive is formatted from its tray id and slot. Returns "" for null or ghost input.
     * Any other input is cast to VolumeInfo.
     */
    private String createDrivesString(Object p_vol)
    {
        String drivesString = "";
        String driveInfo = "";
        boolean firstItem = true;

        zaltevo.v0912api02.sam.jal.DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();

        // A ghost volume has no group to match, so it gets no drive line at all, not even the NONE
        // text.
        if (p_vol != null && !(p_vol instanceof zaltevo.v0912api02.sam.jal.GhostVolumeInfo))
        {
            zaltevo.v0912api02.sam.jal.ManagementObjectReference volGrpRef = ((zaltevo.v0912api02.sam.jal.VolumeInfo)p_vol).getVolumeGroupInfo().getReference();

            for (int x = 0; x < drives.length; x++)
            {
                if (drives[x].getLocationInfo().getTrayInfo() != null &&
                    volGrpRef.equals(drives[x].getCurrentVolumeGroupRef()))
                {
                    // The first match is formatted alone, and each later match is appended through
                    // COMMA_SPACE_ARG. Example: matches at tray 0 slot 3 and tray 1 slot 5 give
                    // the BRACKETS text for ("0","3"), followed by COMMA_SPACE_ARG applied to the
                    // BRACKETS text for ("1","5"). Drive order follows the array's drive list.
                    if (firstItem)
                    {
                        m_TwoArguments[0] =  Integer.toString(drives[x].getLocationInfo().getTrayInfo().getTrayId());
                        m_TwoArguments[1] =  Integer.toString(drives[x].getLocationInfo().getSlot());
                        drivesString = MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_BRACKETS"), m_TwoArguments);
                        firstItem = false;
                    }
                    else
                    {
                        m_TwoArguments[0] =  Integer.toString(drives[x].getLocationInfo().getTrayInfo().getTrayId());
                        m_TwoArguments[1] =  Integer.toString(drives[x].getLocationInfo().getSlot());
                        driveInfo = MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_BRACKETS"), m_TwoArguments);

                        m_OneArgument[0] = driveInfo;
                        String text = MessageFormat.format(SamResource.getString("COMMA_SPACE_ARG"), m_OneArgument);
                        drivesString = drivesString + text;
                    }
                }
            }
            // When no drive matched, the NONE string is placed inside the DRIVES template, so a
            // non-ghost volume always gets a drive line.
            if (drivesString.length() == 0)
            {
                drivesString = Resource.getString("VOLUME_COMPONENTS_NONE");
            }
            m_OneArgument[0] = drivesString;

            return MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_DRIVES"), m_OneArgument);
        }
        else
        {
            return "";
        }
    }

}
