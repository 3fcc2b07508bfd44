/*
 * Shows a modal dialog that lists the storage components around one selected volume. For
 * snapshot-related volumes these are the base volume, its snapshots and their repositories; for a
 * mirror they are the local and remote mirror volumes and the array's metadata volumes. Each
 * constructor fills the shared fields and picks a type code, then calls createDialog. createDialog
 * runs the add*Data methods in an order set by that code, so the selected kind of component comes
 * first. Each add method appends an icon row and a text row to m_MiddlePanel and may raise
 * m_DefaultWidth, which createDialog reads only after all sections are added, when it sizes the
 * window.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.MetadataVolumeInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.RemoteVolumeState;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VolumeComponentsDialog extends ParentModalDialog implements ActionListener {
    /**
     * Type codes are only used inside this class: the constructors choose one and createDialog
     * switches on it to pick which sections appear and in what order.
     */
    private static final int TYPE_SNAPSHOT_VOLUME               = 1;
    private static final int TYPE_REPOSITORY_VOLUME             = 2;
    private static final int TYPE_BASE_VOLUME                   = 3;        
    private static final int TYPE_LOCAL_PRIMARY_VOLUME          = 4;   
    private static final int TYPE_LOCAL_SECONDARY_VOLUME        = 5;                 
    private static final int TYPE_REMOTE_SECONDARY_VOLUME       = 6;  
    private static final int TYPE_PRIMARY_BASE_SNAPSHOT_VOLUME  = 7;   

    /**
     * Minimum dialog width; createDialog never sizes the window narrower than m_DefaultWidth.
     */
    private static final int DEFAULT_WIDTH                      = 300;
    /**
     * Replaces the default minimum as soon as any section shows a GhostVolumeInfo, or a mirror
     * repository whose associated volume is a basic ghost volume.
     */
    private static final int DEFAULT_MISSING_WIDTH              = 445;

    /**
     * Starts at DEFAULT_WIDTH, can only be raised by the add methods, and is read once at the end
     * of createDialog, so every section must be added before sizing.
     */
    int                         m_DefaultWidth                  = DEFAULT_WIDTH;
    /**
     * Argument arrays reused by every MessageFormat call in the class; each value is set and then
     * formatted at once, because the next section or createDrivesString overwrites it.
     */
    Object[]                    m_OneArgument                   = new Object[1];
    Object[]                    m_TwoArguments                  = new Object[2];
    /**
     * Constraints for text areas: REMAINDER ends the grid row, so each icon label placed before
     * one shares its row.
     */
    GridBagConstraints          m_GbcRWestR                     = new GridBagConstraints();
    /**
     * Constraints for icon labels: the extra left inset of 35 indents the icon, and the text area
     * that follows ends the row.
     */
    GridBagConstraints          m_GbcRWest                      = new GridBagConstraints();
    JPanel                      m_MiddlePanel                   = new JPanel(new GridBagLayout());
        
    StorageArrayInfo            m_StorageArrayInfo;
    Vector                      m_Snapshots                     = new Vector();
    /**
     * Declared as Object because it can hold a VolumeInfo or a GhostVolumeInfo; the add methods
     * test which one with JALUtil before casting.
     */
    Object                      m_BaseVolume                    = null;
    /**
     * Kept index-aligned with m_Snapshots where the constructors add a snapshot and its repository
     * together.
     */
    Vector                      m_Repositories                  = new Vector();
    /**
     * Filled only by the mirror constructor, with every metadata volume on the array.
     */
    Vector                      m_MirrorRepositories            = new Vector();
    /**
     * Non-null only for the mirror constructor; the local and remote mirror sections return early
     * without it.
     */
    MirrorProxyVolumeInfo       m_MirrorProxy                   = null;
    /**
     * Set only by the mirror constructor and used only in addRemoteMirrorVolumeData, which also
     * runs only when m_MirrorProxy is set.
     */
    private ServiceBroker       m_ServiceBroker                 = null;

    /**
     * Case for a selected snapshot: it gets exactly one snapshot, its base volume and its
     * repository, and shows the snapshot first.
     */
    public VolumeComponentsDialog(Window parent, StorageArrayInfo storageArray, SnapshotVolumeInfo snapshot) {
        super(parent);
        int dialogType;

        m_StorageArrayInfo = storageArray;
        m_Snapshots.addElement(snapshot);
        m_BaseVolume = snapshot.getBaseVolumeInfo();
        m_Repositories.addElement(snapshot.getRepositoryVolumeInfo());
        dialogType = TYPE_SNAPSHOT_VOLUME;
        
        createDialog(dialogType);
    }
    
    /**
     * A repository volume is traced back through its owning snapshot to the base volume. Any other
     * volume is treated as a base and gathers all its snapshots with their repositories. A base
     * without snapshots leaves both vectors empty, so only the base row is shown.
     */
    public VolumeComponentsDialog(Window parent, StorageArrayInfo storageArray, VolumeInfo volume) {
        super(parent);
        int dialogType;
        SnapshotVolumeInfo[] snapshots;
        SnapshotVolumeInfo tempSnapshot;
        
        m_StorageArrayInfo = storageArray;
        if (volume.isRepository()) {
            dialogType = TYPE_REPOSITORY_VOLUME;
            m_Repositories.addElement(volume);
            tempSnapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor(volume.getVolumeRef());
            m_Snapshots.addElement(tempSnapshot);
            m_BaseVolume = tempSnapshot.getBaseVolumeInfo();
        } else {
            dialogType = TYPE_BASE_VOLUME;
            m_BaseVolume = volume;
            snapshots = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(volume.getVolumeRef());
            for (int i = 0; i < snapshots.length; i++) {
                m_Snapshots.addElement(snapshots[i]);
                m_Repositories.addElement(snapshots[i].getRepositoryVolumeInfo());
            }
        }
        createDialog(dialogType);
    }

    /**
     * The choice rests on whether any snapshot refers to the GhostVolumeInfo. Zero snapshots means
     * it is handled as a repository and traced back to its owning snapshot. Otherwise it is the
     * base volume, and every snapshot and its repository are collected in matching order.
     */
    public VolumeComponentsDialog(Window parent, StorageArrayInfo storageArray, GhostVolumeInfo volume) {
        super(parent);
        int dialogType;
        SnapshotVolumeInfo[] snapshots;
        SnapshotVolumeInfo tempSnapshot;
        
        m_StorageArrayInfo = storageArray;
        snapshots = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(volume.getVolumeRef());
        if (snapshots.length == 0) {
            dialogType = TYPE_REPOSITORY_VOLUME;
            m_Repositories.addElement(volume);
            tempSnapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor(volume.getVolumeRef());
            m_Snapshots.addElement(tempSnapshot);
            m_BaseVolume = tempSnapshot.getBaseVolumeInfo();
        } else {
            dialogType = TYPE_BASE_VOLUME;
            m_BaseVolume = volume;
            for (int i = 0; i < snapshots.length; i++) {
                m_Snapshots.addElement(snapshots[i]);
                m_Repositories.addElement(snapshots[i].getRepositoryVolumeInfo());
            }
        }
            
        createDialog(dialogType);
    }

    
    /**
     * Role 0 on the selected side gives the local primary layout, and it becomes the
     * primary-with-snapshots layout when the base volume has snapshots. Roles 1 and 8 together
     * give the local secondary layout, and anything else gives the remote secondary layout. All
     * types then collect the array's metadata volumes.
     */
    public VolumeComponentsDialog(Window parent, StorageArrayFacade storageArray, MirrorProxyVolumeInfo volume, 
                                  SelectionEvent event) {
        super(parent);
        SnapshotVolumeInfo[] snapshots = null;
        int dialogType;
        VolumeRole volumeRole = event.getSelectedVolumeRole();

        m_MirrorProxy = volume;
        m_StorageArrayInfo = storageArray.getStorageArrayInfo();
        m_ServiceBroker = storageArray.getServiceBroker();
        m_BaseVolume = volume.getBaseVolumeInfo();
        
        // Determine the type of components to show in the dialog
        if (volumeRole.hasRole(0)) { // Local primary
            // Role 7 on the base volume decides whether its reference is read through the
            // GhostVolumeInfo or the VolumeInfo cast; the array lookup is the same in both cases.
            if (((VolumeInterface)m_BaseVolume).hasVolumeRole(7)) {
                snapshots = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(((GhostVolumeInfo)m_BaseVolume).getVolumeRef());
            } else {
                snapshots = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(((VolumeInfo)m_BaseVolume).getVolumeRef());
            }
            // Snapshots found under a local primary add snapshot and repository sections after the
            // mirror sections. An empty or null result keeps the plain local primary layout.
            if ((snapshots != null) && (snapshots.length > 0)) {
                dialogType = TYPE_PRIMARY_BASE_SNAPSHOT_VOLUME;
                for (int i = 0; i < snapshots.length; i++) {
                    m_Snapshots.addElement(snapshots[i]);
                    m_Repositories.addElement(snapshots[i].getRepositoryVolumeInfo());
                }
            } else {
                dialogType = TYPE_LOCAL_PRIMARY_VOLUME;            
            }
        } else if (volumeRole.hasRole(1) && volumeRole.hasRole(8)) { // Local secondary
            dialogType = TYPE_LOCAL_SECONDARY_VOLUME;            
        } else { // Remote secondary
            dialogType = TYPE_REMOTE_SECONDARY_VOLUME;      
        }
        // Not filtered by this mirror: every metadata volume the array reports becomes its own
        // mirror repository row.
        MetadataVolumeInfo[] mirrorRepositories = m_StorageArrayInfo.getMetadataVolumeInfos();
        for (int i = 0; i < mirrorRepositories.length; i++) {
            m_MirrorRepositories.addElement(mirrorRepositories[i]);
        }
        createDialog(dialogType);
    }

    
    /**
     * Builds the window in a fixed order: scroll pane and constraints first, then the sections for
     * the given type, then the Close button, and sizing last, because the preferred size and
     * m_DefaultWidth depend on what was added.
     */
    private void createDialog(int dialogType) {
        JPanel buttonsPanel = new JPanel();
        JScrollPane mainScrollPanel = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                      JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            
        //--Main Components Frame-------------------------------------------------------------------------------
        getContentPane().add("Center",mainScrollPanel);
        // Gives the scroll pane a fixed preferred size of 400 by 200, so long component lists
        // scroll instead of growing the dialog.
        mainScrollPanel.setPreferredSize(new Dimension(400,200));
        mainScrollPanel.setViewportView(m_MiddlePanel);
        
        setTitle(Resource.getString("VOLUME_COMPONENTS_TITLE"));

        // Both constraint objects use RELATIVE columns with full fill and weight, so rows stretch
        // with the panel and each row starts left-aligned.
        m_GbcRWestR.gridx = GridBagConstraints.RELATIVE; 
        m_GbcRWestR.weightx = 1;
        m_GbcRWestR.weighty = 1; 
        m_GbcRWestR.fill = GridBagConstraints.BOTH;
        m_GbcRWestR.insets = new Insets(15,0,0,12);
        m_GbcRWestR.anchor = GridBagConstraints.WEST; 
        m_GbcRWestR.gridwidth = GridBagConstraints.REMAINDER;
        
        m_GbcRWest.gridx = GridBagConstraints.RELATIVE; 
        m_GbcRWest.weightx = 1;
        m_GbcRWest.weighty = 1; 
        m_GbcRWest.fill = GridBagConstraints.BOTH;
        m_GbcRWest.insets = new Insets(15,35,0,12);
        m_GbcRWest.anchor = GridBagConstraints.WEST; 

        // The order of the add calls is the order the rows appear. For example, a selected
        // repository volume lists repository, then snapshot, then base volume. A type code not
        // listed adds no sections, and only the Close button is shown.
        switch (dialogType) {
        case TYPE_SNAPSHOT_VOLUME:
            addSnapshotData();
            addBaseVolumeData();
            addRepositoryData();
            break;
        case TYPE_REPOSITORY_VOLUME:
            addRepositoryData();
            addSnapshotData();
            addBaseVolumeData();
            break;
        case TYPE_BASE_VOLUME:
            addBaseVolumeData();
            addSnapshotData();
            addRepositoryData();
            break;
        case TYPE_LOCAL_PRIMARY_VOLUME:
            addLocalMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
            addRemoteMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
            addMirrorRepositoryData();
            break;
        case TYPE_LOCAL_SECONDARY_VOLUME:
            addLocalMirrorVolumeData(TYPE_LOCAL_SECONDARY_VOLUME);
            addRemoteMirrorVolumeData(TYPE_LOCAL_SECONDARY_VOLUME);
            addMirrorRepositoryData();
            break;
        case TYPE_REMOTE_SECONDARY_VOLUME:
            addRemoteMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
            addLocalMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
            addMirrorRepositoryData();
            break;
        // Mirror sections come first, then the snapshot and repository rows gathered by the mirror
        // constructor; no base volume row is added in this layout.
        case TYPE_PRIMARY_BASE_SNAPSHOT_VOLUME:
            addLocalMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
            addRemoteMirrorVolumeData(TYPE_LOCAL_PRIMARY_VOLUME);
            addMirrorRepositoryData();
            addSnapshotData();
            addRepositoryData();
            break;
        }

        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", buttonsPanel);

        // Close button.
        //
        JButton closeButton = new JButton();
        closeButton.addActionListener(this);
        closeButton.setText(Resource.getGlobalString("CLOSE"));
        closeButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        buttonsPanel.add(closeButton);
        // Pointing the next focus back at the Close button keeps keyboard focus on it, since the
        // text areas do not take focus.
        closeButton.setNextFocusableComponent(closeButton);
        super.setInitialFocusTo(closeButton);

        // Width is the larger of the preferred width and m_DefaultWidth, and height adds 20 to the
        // preferred height. For example, a preferred width of 280 becomes 300, or 445 once a ghost
        // row set the wider minimum; a preferred width of 500 stays 500.
        if (getPreferredSize().width < m_DefaultWidth) {
            setSize(m_DefaultWidth, getPreferredSize().height+20);
        } else {
            setSize(getPreferredSize().width, getPreferredSize().height+20);
        }

    }

    /**
     * Only the Close button registers this listener, so any action closes the dialog. Posting
     * WINDOW_CLOSING sends it through the same window-closing handling as the title-bar close.
     */
    public void actionPerformed(ActionEvent event) {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Adds one icon row and one text row for m_BaseVolume. The text holds its name, its volume
     * group and then its drives, and a null base adds nothing.
     */
    private void addBaseVolumeData() {
        JLabel baseVolumeIconLabel;
        TextAreaNoFocus baseVolumeTextArea;
        
        if (m_BaseVolume == null) {
            return;
        }
        baseVolumeIconLabel = new WorkaroundJLabel();
        baseVolumeIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_VOLUME_OPTIMAL_COMP"));
        ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(baseVolumeIconLabel,m_GbcRWest);
        m_MiddlePanel.add(baseVolumeIconLabel);
        
        baseVolumeTextArea = new TextAreaNoFocus(m_MiddlePanel.getBackground());
        ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(baseVolumeTextArea,m_GbcRWestR);
        m_MiddlePanel.add(baseVolumeTextArea);

        // Add base volume name and volume group information
        if ((m_BaseVolume != null) && (JALUtil.isVolumeInfo(m_BaseVolume))) {
            m_OneArgument[0] = ((VolumeInfo)m_BaseVolume).getUserAssignedLabel();
            baseVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_BASE_VOLUME"), m_OneArgument));
            // The group is found through the array by the volume's group reference, not read from
            // the volume itself.
            VolumeGroupInfo group = m_StorageArrayInfo.getVolumeGroupInfoFor(((VolumeInfo)m_BaseVolume).getVolumeGroupRef());
            m_OneArgument[0] = group.getUserAssignedLabel();
            baseVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
        } else if ((m_BaseVolume != null) && (JALUtil.isGhostVolumeInfo(m_BaseVolume))) {
            // A ghost base shows its world wide name string and the GHOST_VOLUMES text as the
            // group, and it widens the dialog minimum.
            m_DefaultWidth = DEFAULT_MISSING_WIDTH;
            m_OneArgument[0] = ((GhostVolumeInfo)m_BaseVolume).getWorldWideNameString();
            baseVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_BASE_VOLUME"), m_OneArgument));
            m_OneArgument[0] = Resource.getGlobalString("GHOST_VOLUMES");
            baseVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
        } else {
            // A base that is neither type gets the UNKNOWN text for both the name and the group
            // line, because the same argument is formatted twice.
            m_OneArgument[0] = Resource.getString("UNKNOWN");
            baseVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_BASE_VOLUME"), m_OneArgument));
            baseVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
        }

        // Add drive information
        baseVolumeTextArea.append(createDrivesString(m_BaseVolume));
    }

    /**
     * Adds one icon row and one text row per entry in m_Repositories, in vector order. An entry
     * that is neither a VolumeInfo nor a GhostVolumeInfo gets only the drives line.
     */
    private void addRepositoryData() {
        JLabel repositoryIconLabel;
        TextAreaNoFocus repositoryTextArea;
        Object volume;
        VolumeGroupInfo group;
        
        if (m_Repositories.isEmpty()) {
            return;
        }
        for (int i = 0; i < m_Repositories.size(); i++) {
            volume = m_Repositories.elementAt(i);
            repositoryIconLabel = new WorkaroundJLabel();
            repositoryIconLabel.setIcon(Resource.getIcon("ICON_REPOSITORY_GENERIC"));
            ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(repositoryIconLabel,m_GbcRWest);
            m_MiddlePanel.add(repositoryIconLabel);
            
            repositoryTextArea = new TextAreaNoFocus(m_MiddlePanel.getBackground());
            ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(repositoryTextArea,m_GbcRWestR);
            m_MiddlePanel.add(repositoryTextArea);
            
            // Add repository name and volume group information
            if (JALUtil.isVolumeInfo(volume)) {
                m_OneArgument[0] = ((VolumeInfo)volume).getUserAssignedLabel();
                repositoryTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_REPOSITORY"), m_OneArgument));
                group = m_StorageArrayInfo.getVolumeGroupInfoFor(((VolumeInfo)volume).getVolumeGroupRef());
                m_OneArgument[0] = group.getUserAssignedLabel();
                repositoryTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
            } else if (JALUtil.isGhostVolumeInfo(volume)) {
                m_DefaultWidth = DEFAULT_MISSING_WIDTH;
                m_OneArgument[0] = ((GhostVolumeInfo)volume).getWorldWideNameString();
                repositoryTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_REPOSITORY"), m_OneArgument));
                m_OneArgument[0] = Resource.getGlobalString("GHOST_VOLUMES");
                repositoryTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
            }
            // Add drive information
            repositoryTextArea.append(createDrivesString(volume));
        }
    }

    /**
     * Adds one row per snapshot, in m_Snapshots order, with the snapshot's label. A schedule line
     * is added only when hasValidSchedule is true, so snapshots without a schedule show just their
     * name.
     */
    private void addSnapshotData() {
        JLabel snapshotVolumeIconLabel;
        TextAreaNoFocus snapshotVolumeTextArea;
        SnapshotVolumeInfo snapshotInfo;
        
        if (m_Snapshots.isEmpty()) {
            return;
        }
        for (int i = 0; i < m_Snapshots.size(); i++) {
            snapshotInfo = (SnapshotVolumeInfo)m_Snapshots.elementAt(i);
            snapshotVolumeIconLabel = new WorkaroundJLabel();
            snapshotVolumeIconLabel.setIcon(Resource.getIcon("ICON_SNAPSHOT_GENERIC"));
            ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(snapshotVolumeIconLabel,m_GbcRWest);
            m_MiddlePanel.add(snapshotVolumeIconLabel);
            
            snapshotVolumeTextArea = new TextAreaNoFocus(m_MiddlePanel.getBackground());
            ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(snapshotVolumeTextArea,m_GbcRWestR);
            m_MiddlePanel.add(snapshotVolumeTextArea);

            // Add snapshot group volume name information
            m_OneArgument[0] = snapshotInfo.getUserAssignedLabel();
            snapshotVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SNAPSHOT"), m_OneArgument));
            
            // Add snapshot scheduling information
            if (snapshotInfo.hasValidSchedule()) {
                m_OneArgument[0] = SamUtilities.getScheduleInfo(snapshotInfo.getScheduleInstanceInfo().getSchedule());
                snapshotVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SCHEDULE_INFO"), m_OneArgument));
            }
        }
    }
    
    /**
     * Shows the local mirror volume, which is m_BaseVolume. The type code picks both the icon and
     * the label key: TYPE_LOCAL_PRIMARY_VOLUME gives the primary pair, and any other value gives
     * the secondary pair. The drives line follows the name and group lines.
     */
    private void addLocalMirrorVolumeData(int localMirrorType) {
        if (m_MirrorProxy == null) {
            return;
        }
        JLabel localMirrorVolumeIconLabel = new WorkaroundJLabel();
        if (localMirrorType == TYPE_LOCAL_PRIMARY_VOLUME) {
            localMirrorVolumeIconLabel.setIcon(Resource.getIcon("ICON_PRIMARY_GENERIC"));
        } else  {
            localMirrorVolumeIconLabel.setIcon(Resource.getIcon("ICON_SECONDARY_GENERIC"));
        }
        ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(localMirrorVolumeIconLabel,m_GbcRWest);
        m_MiddlePanel.add(localMirrorVolumeIconLabel);
        
        TextAreaNoFocus localMirrorVolumeTextArea = new TextAreaNoFocus(m_MiddlePanel.getBackground());
        ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(localMirrorVolumeTextArea,m_GbcRWestR);
        m_MiddlePanel.add(localMirrorVolumeTextArea);
        
        if (JALUtil.isVolumeInfo(m_BaseVolume)) {
            if (localMirrorType == TYPE_LOCAL_PRIMARY_VOLUME) {
                m_OneArgument[0] = ((VolumeInfo)m_BaseVolume).getUserAssignedLabel();
                localMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_PRIMARY"), m_OneArgument));
            } else  {
                m_OneArgument[0] = ((VolumeInfo)m_BaseVolume).getUserAssignedLabel();
                localMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SECONDARY"), m_OneArgument));
            }
            // Unlike the base and repository sections, the group comes straight from the
            // VolumeInfo rather than from an array lookup.
            VolumeGroupInfo group = ((VolumeInfo)m_BaseVolume).getVolumeGroupInfo();
            m_OneArgument[0] = group.getUserAssignedLabel();
            localMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
        } else if (JALUtil.isGhostVolumeInfo(m_BaseVolume)) {
            // A ghost local volume is named by its world wide name, grouped under GHOST_VOLUMES,
            // and widens the dialog minimum.
            m_DefaultWidth = DEFAULT_MISSING_WIDTH;
            if (localMirrorType == TYPE_LOCAL_PRIMARY_VOLUME) {
                m_OneArgument[0] = ((GhostVolumeInfo)m_BaseVolume).getWorldWideNameString();
                localMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_PRIMARY"), m_OneArgument));
            } else {
                m_OneArgument[0] = ((GhostVolumeInfo)m_BaseVolume).getWorldWideNameString();
                localMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SECONDARY"), m_OneArgument));
            }
            m_OneArgument[0] = Resource.getGlobalString("GHOST_VOLUMES");
            localMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
        }
        localMirrorVolumeTextArea.append(createDrivesString(m_BaseVolume));
    }
    
    /**
     * Shows the other side of the mirror, with icon and label keys opposite to the local section:
     * a local primary code shows the remote side as secondary. The remote volume state decides
     * whether the unresponsive keys and the last-known-data note are used instead.
     */
    private void addRemoteMirrorVolumeData(int localMirrorType) {
        boolean remoteVolStateUnresponsive = false;
        if (m_MirrorProxy == null) {
            return;
        }
        RemoteVolumeState remoteVolState = m_MirrorProxy.getRemoteVolumeInfo().getRemoteVolState();
        // These four remote states mark the remote volume as unresponsive, and every other state
        // takes the normal primary or secondary wording.
        if (remoteVolState.getValue() == RemoteVolumeState.REMOTE_VOL_NO_ARRAY || 
            remoteVolState.getValue() == RemoteVolumeState.REMOTE_VOL_NO_FABRIC || 
            remoteVolState.getValue() == RemoteVolumeState.REMOTE_VOL_NO_LUN || 
            remoteVolState.getValue() == RemoteVolumeState.REMOTE_VOL_WWN_CHANGE_FAILED) {
            remoteVolStateUnresponsive = true;
        }

        JLabel remoteMirrorVolumeIconLabel = new WorkaroundJLabel();
        if (localMirrorType == TYPE_LOCAL_PRIMARY_VOLUME) {
            remoteMirrorVolumeIconLabel.setIcon(Resource.getIcon("ICON_SECONDARY_GENERIC"));
        } else  {
            remoteMirrorVolumeIconLabel.setIcon(Resource.getIcon("ICON_PRIMARY_GENERIC"));
        }
        ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(remoteMirrorVolumeIconLabel,m_GbcRWest);
        m_MiddlePanel.add(remoteMirrorVolumeIconLabel);
        
        TextAreaNoFocus remoteMirrorVolumeTextArea = new TextAreaNoFocus(m_MiddlePanel.getBackground());
        ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(remoteMirrorVolumeTextArea,m_GbcRWestR);
        m_MiddlePanel.add(remoteMirrorVolumeTextArea);
        
        // The remote user label is set once and used by whichever of the three name formats is
        // chosen below.
        m_OneArgument[0] = m_MirrorProxy.getRemoteUserLabel();
        if (remoteVolStateUnresponsive) {
            remoteMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_UNRESPONSIVE_VOLUME"), m_OneArgument));
        } else if (localMirrorType == TYPE_LOCAL_PRIMARY_VOLUME) {
            remoteMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SECONDARY"), m_OneArgument));
        } else  {
            remoteMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_PRIMARY"), m_OneArgument));
        }
        // The remote array is found by its identifier through the service broker. An unknown
        // device gives NOT_AVAILABLE, and a found device is looked up a second time to read its
        // name.
        byte[] remoteSAIdentifier = m_MirrorProxy.getRemoteSAID();

        if (m_ServiceBroker.getDeviceWithWWN(remoteSAIdentifier) == null) {
            m_OneArgument[0] = Resource.getString("NOT_AVAILABLE");
        } else {
            m_OneArgument[0] = m_ServiceBroker.getDeviceName(m_ServiceBroker.getDeviceWithWWN(remoteSAIdentifier));
        }
        // A null or empty device name, and also an empty NOT_AVAILABLE text, is replaced by the
        // unnamed-array text, so the array line never has an empty argument.
        if ((m_OneArgument[0] == null) || (m_OneArgument[0].equals(""))) {
            m_OneArgument[0] = Resource.getString("VOLUME_COMPONENTS_ARRAY_UNNAMED");
        }
        
        if (remoteVolStateUnresponsive) {
            remoteMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_UNRESPONSIVE_STORAGE_ARRAY"), m_OneArgument));
        } else if (localMirrorType == TYPE_LOCAL_PRIMARY_VOLUME) {
            remoteMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_SECONDARY_ARRAY"), m_OneArgument));
        } else  {
            remoteMirrorVolumeTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_PRIMARY_ARRAY"), m_OneArgument));
        }

        // Only unresponsive remote volumes get this extra note, added after the array line.
        if (remoteVolStateUnresponsive) {
            remoteMirrorVolumeTextArea.append(Resource.getString("VOLUME_COMPONENTS_LAST_KNOWN_DATA"));
        }
    }
    
    /**
     * Adds one row per metadata volume, labelled with the display label of the volume it is
     * associated with. The group line depends on that volume: a basic volume or role 2 shows its
     * group, a basic ghost volume shows GHOST_VOLUMES and widens the dialog, and any other volume
     * gets no group line.
     */
    private void addMirrorRepositoryData() {
        if (m_MirrorRepositories.isEmpty()) {
            return;
        }
        for (int i = 0; i < m_MirrorRepositories.size(); i++) {
            JLabel mirrorRepositoryIconLabel = new WorkaroundJLabel();
            mirrorRepositoryIconLabel.setIcon(Resource.getIcon("ICON_MIRROR_REPOSITORY_GENERIC"));
            ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(mirrorRepositoryIconLabel,m_GbcRWest);
            m_MiddlePanel.add(mirrorRepositoryIconLabel);
            
            TextAreaNoFocus mirrorRepositoryTextArea = new TextAreaNoFocus(m_MiddlePanel.getBackground());
            ((GridBagLayout)(m_MiddlePanel.getLayout())).setConstraints(mirrorRepositoryTextArea,m_GbcRWestR);
            m_MiddlePanel.add(mirrorRepositoryTextArea);
            
            MetadataVolumeInfo volume = (MetadataVolumeInfo)m_MirrorRepositories.elementAt(i);
            VolumeInterface associatedVolume = volume.getAssociatedVolumeInfo();
            
            m_OneArgument[0] = associatedVolume.getDisplayLabel();
            mirrorRepositoryTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_MIRROR_REPOSITORY"), m_OneArgument));
            if (associatedVolume.isBasicVolume() || associatedVolume.hasVolumeRole(2)) {
                VolumeGroupInfo group = associatedVolume.getVolumeGroupInfo();
                m_OneArgument[0] = group.getUserAssignedLabel();
                mirrorRepositoryTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
            } else if (associatedVolume.isBasicGhostVolume()) {
                m_DefaultWidth = DEFAULT_MISSING_WIDTH;
                m_OneArgument[0] = Resource.getGlobalString("GHOST_VOLUMES");
                mirrorRepositoryTextArea.append(MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_VOLUME_GROUP"), m_OneArgument));
            }
            // Add drive information
            mirrorRepositoryTextArea.append(createDrivesString(associatedVolume));
        }
    }
    
    /**
     * Builds the drives line for a volume. It returns an empty string, so no line at all, for null
     * or GhostVolumeInfo input. Otherwise it lists every drive with tray info whose current volume
     * group matches the volume's group. It overwrites both shared argument arrays, so callers call
     * it only after their own formatting is done.
     */
    private String createDrivesString(Object volume) {
        String displayText = ""; 
        String tempString = "";
        boolean firstOne = true;
        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
        
        if (volume == null || JALUtil.isGhostVolumeInfo(volume)) {
            return ""; // No drives for ghost volumes
        } else {
            // Matching is by volume group reference, so the list shows every tray-located drive in
            // the volume's group, not drives tied to this volume alone.
            ManagementObjectReference volumeGroupRef = ((VolumeInfo)volume).getVolumeGroupInfo().getReference();
    
            for (int i = 0; i < drives.length; i++) {
                // Drives without tray info are skipped, because the tray id is part of each entry.
                if (drives[i].getLocationInfo().getTrayInfo() != null) {
                    if (volumeGroupRef.equals(drives[i].getCurrentVolumeGroupRef())) {
                        // The first match sets displayText directly, so the joining text is added
                        // only between entries. For example, matches at tray 0 slot 1 and tray 0
                        // slot 2 give the first bracket text followed by the second wrapped in
                        // COMMA_SPACE_ARG.
                        if (firstOne) {
                            // First drive
                            // ------------------------------------
                            m_TwoArguments[0] = Integer.toString(drives[i].getLocationInfo().getTrayInfo().getTrayId());
                            m_TwoArguments[1] = drives[i].getDriveSlotName();
                            displayText = MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_BRACKETS"), m_TwoArguments);
                            firstOne = false;
                        } else {
                            // Subsequent drives
                            // ------------------------------------
                            m_TwoArguments[0] = Integer.toString(drives[i].getLocationInfo().getTrayInfo().getTrayId());
                            m_TwoArguments[1] = drives[i].getDriveSlotName();
                            tempString = MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_BRACKETS"), m_TwoArguments);
                            // The bracket text becomes the argument to COMMA_SPACE_ARG, and the
                            // result is appended to the list built so far.
                            m_OneArgument[0] = tempString;
                            tempString = MessageFormat.format(Resource.getString("COMMA_SPACE_ARG"), m_OneArgument);
                            displayText = displayText + tempString;
                        }
                    }
                }
            }
            // An empty list here means no drive matched, so the NONE text is used instead, and the
            // drives line is still shown.
            if (displayText.length() == 0) {
                displayText = Resource.getString("VOLUME_COMPONENTS_NONE");
            }
        }
        // Every non-ghost result, including the NONE case, is wrapped in the
        // VOLUME_COMPONENTS_DRIVES format before it is returned.
        m_OneArgument[0] = displayText;
        displayText = MessageFormat.format(Resource.getString("VOLUME_COMPONENTS_DRIVES"), m_OneArgument);
        return displayText;
    }
    
}
