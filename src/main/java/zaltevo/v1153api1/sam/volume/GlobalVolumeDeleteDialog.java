package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.PITViewAccessMode;
import zaltevo.v1153api1.symbol.PRegistration;
import zaltevo.v1153api1.symbol.ReservationTypeID;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * Global delete dialog for volume groups or volumes.
 * <p>
 * The deletion itself is carried out by {@link DeleteVolumeTaskSequencer}.
 */
public final class GlobalVolumeDeleteDialog extends GlobalVolumeListPropertiesDialog
{
    /**
     * Checkbox default initial state.
     */
    private static final boolean RETAIN_REPOSITORY_MEMBERS_DEFAULT = false;
    

    private static final int CONFIRM_SCROLL_PANE_WIDTH = 400;

    /** Currently selected volumes */
    private Object[] m_SelectedVolumes;

    /**
     * Parent window of the background task wizard.
     */
    private Window m_Parent;
    
    /** Cached copy of the StorageArrayFacade object */
    private StorageArrayFacade m_Facade;
    
    /** Indicates which global dialog is being displayed */
    private int m_CurrentTask;
    
    /** Represents the dialog that the user uses to confirm selections made from
     * the initial wizard.
     */
    private ConfirmationDialog m_ConfirmationDialog;

    /**
     * Identifies the task to be executed.
     */
    final static int TASK_DELETE_VOLUME = 1;
    final static int TASK_DELETE_VOLUME_GROUP = 2;
    
    /**
     * HelpBroker object used to drive the help UI.  If null, the help UI for this dialog is inactive.
     */
    HelpBroker m_HelpBroker;

    private boolean  m_SelectedVolumeUndeletable = false;
private boolean m_IsVisible = false; 
    
    private JCheckBox m_RetainRepositoryMembersCheckbox;
    private JCheckBox m_RetainReposForSnapVolCheckbox;
    private boolean m_IsThin;
    private String m_DialogTitle;
    private String m_DeleteWarning;
    private String m_ProgressDialogTitle;
    /** <code>true</code> when this dialog deletes volume groups, otherwise it deletes volumes. */
    private  boolean m_isVolumeGroupSelectable = false;
    private static String m_HelpTopic;
    
    /**
     * Constructs the Global Delete Volume Group Dialog.
     */
    public GlobalVolumeDeleteDialog(Window parent, StorageArrayFacade facade,
        Object selectedVolumeGroup, boolean isVolumeGroupSelectable,
        HelpBroker helpBroker)
    {
        super(facade, parent, selectedVolumeGroup, isVolumeGroupSelectable,
            Resource.getString(
                "VOLUME_GROUP_DELETE_LIST_LABEL"),
            Resource.getChar(
                "VOLUME_GROUP_DELETE_LIST_MNEMONIC"));
        Trace.println(101, "GlobalVolumeDeleteDialog : delete VG constructor");

        this.m_Facade = facade;
        m_Parent = parent;
        m_isVolumeGroupSelectable = true;
        /* Allow to be multi-listed if global delete volume group dialog */
        m_HelpBroker = helpBroker;
        m_VGHighlightVolume = true;

        m_DialogTitle = Resource.getString("GLOBAL_VOLUME_GROUP_DELETE_DIALOG");
        m_DeleteWarning = Resource.getString("DELETE_VOLUME_GROUP_WARNING");
        m_ProgressDialogTitle = Resource.getString("VOLUME_GROUP_PROGRESS_DIALOG_TITLE_DELETE");
        m_HelpTopic = "GUID-70C72830-4FE4-4BA2-A6D0-0A080FBA70AB";
        // register multi selection
        m_ListSelectionModel.addListSelectionListener(
            new ListListener());
        setHelpTopic(helpBroker, m_HelpTopic);
        setTitle(m_DialogTitle);
        setIntroductoryText(Resource.getString(
                "GLOBAL_VOLUME_GROUP_DELETE_INTRO_TEXT"));
        customizeOkButton(Resource.getString(
                "GLOBAL_VOLUME_GROUP_DELETE_BUTTON_LABEL"),
            Resource.getChar(
                "GLOBAL_VOLUME_GROUP_DELETE_BUTTON_MNEMONIC"));
        // Adjust its sizing to fit in the dialog.
        m_ListScrollPane.setPreferredSize(new Dimension(500, 177));
        
        // Hide the select-all control
        setSelectAllVisible(false);
    }

    /**
     * Constructs the Global Delete Volume Dialog.
     */
    public GlobalVolumeDeleteDialog(Window parent, StorageArrayFacade facade,
        Object selectedVolume, HelpBroker helpBroker)
    {
        super(facade, parent, selectedVolume,
            getVolumeListLabelText(selectedVolume),
            getVolumeListMnemonic(selectedVolume),
            getVolumeListQuickHelp(selectedVolume));
        Trace.println(101, "GlobalVolumeDeleteDialog:delete volume constructor");

        this.m_Facade = facade;
        m_Parent = parent;
        m_isVolumeGroupSelectable = false;

        m_HelpBroker = helpBroker;

        m_IsThin = selectedVolume instanceof ThinVolumeInfo;

        /* Customize Dialog */
        m_DialogTitle = m_IsThin ?
            Resource.getString("GLOBAL_THIN_VOLUME_DELETE_DIALOG") :
            Resource.getString("GLOBAL_VOLUME_DELETE_DIALOG");
        m_DeleteWarning = Resource.getString("DELETE_VOLUME_WARNING");
        m_ProgressDialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
        m_HelpTopic = "GUID-879BD563-3046-424C-8ECB-B9D828E0CB84";
        setHelpTopic(helpBroker, m_HelpTopic);
        setTitle(m_DialogTitle);

        // the intro text differs when the array supports product capability 62
        if (m_Facade.getStorageArrayInfo().isProductCapabilitySupported(
            62) == true)
        {
            setIntroductoryText(Resource.getString(
                    "GLOBAL_VOLUME_DELETE_POOLS_INTRO_TEXT"));
        }
        else
        {
            setIntroductoryText(Resource.getString(
                    "GLOBAL_VOLUME_DELETE_INTRO_TEXT"));
        }
        customizeOkButton(Resource.getString(
                "GLOBAL_VOLUME_DELETE_BUTTON_LABEL"),
            Resource.getChar(
                "GLOBAL_VOLUME_DELETE_BUTTON_MNEMONIC"));
        // Adjust its sizing to fit in the dialog.
        m_ListScrollPane.setPreferredSize(new Dimension(500, 177));

        // Hide the select-all control
        setSelectAllVisible(false);

        if (m_IsThin) {
            JPanel retainRepositoryPanel = buildRetainRepositoryPanel();
            if (retainRepositoryPanel != null) {
                retainRepositoryPanel.setAlignmentX(0.0F);
                addActionComponent(retainRepositoryPanel);
            }
        }
    }


    /**
     * Will set the selected item in the volume list when this dialog is visible
     */
    public void superSetVisible()
    {
        m_List.setSelectedValue(m_SelectedVolume, true);
        super.setVisible(true);
    }

    /**
     * The visibility state of the dialog.  When the value is true the dialog
     * is visible.  An undeletable check along with the visibility state of the
     * dialog is performed on initialization.
     *
     * @param visible <code>true</code> indicates the dialog is being shown,
     * <code>false</code> indicates it is being closed
     */
    public void setVisible(boolean visible)
    {
        boolean isVisible = visible;
        	 if (!m_IsVisible)
        	 {
         		 //First check for persistent reserve
                 new BackgroundTaskAdapter(m_Parent, m_Facade)
                 {
                     /** The message panel for the undeletable volume warning */
                     MessagePanel  messagePanel;
                     Object[] arg = new Object[1];
                     PRegistration[] registrations = null;
                     /*
                      * Return a set of PReservationRegistration information
                      * for all volumes which have a persistent reservation
                      */
                     public void performOp()
                     	throws ManagementOperationFailedException
					{
						registrations = m_Facade.getPRegistrations().getPersistentRegistration();
					}
                     
                     /**
                      * Initialization is complete.  Build a list of candidate
                      * volumes for deletion, and display the dialog.
                      */
                     public void success()
                     {
                         /* If this dialog deletes volumes */
                         if (!m_isVolumeGroupSelectable)
                         {
                             // List all volume groups.
                             buildListData(true, false,
                                 StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
                             /* Will remove volumes with reservations */
                             fixListData(registrations);
                         }
                         //else for delete volume group dialog only legacy volume groups shown
                         else
                         {
                             buildListData(true, false,
                                 StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY);
                         }

                         customizeListPanel();

                     	m_IsVisible = true;
                     	
                         // Defer to super
                         superSetVisible();
                        
                         if (isVisible && m_SelectedVolumeUndeletable)
                         {
                             /* Build up an argument array */
                             arg[0] = ((VolumeInterface) m_SelectedVolume).
                                 getDisplayLabel();

                             // Can't Delete the selected volume warning dialog
                             messagePanel = new MessagePanel(m_DialogTitle,
                                 MessageFormat.format(m_DeleteWarning, arg),
                                 4, 2, false);
                             messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                             messagePanel.addDialogPanelListener(
                                 new DialogPanelListener()
                                 {
                                     public void panelClosed(
                                         DialogPanelEvent evt)
                                     {
                                         DialogPanel panel = 
                                             (DialogPanel) evt.getSource();
                                         /*
                                          * There is only one button in the
                                          * message panel
                                          */
                                         if (panel.getResponse().equals(
                                             DialogPanel.OK_LABEL))
                                         {
                                             closeWindow();
                                         }
                                     }
                                 });
                             messagePanel.setVisible(true);
                             messagePanel.showDialog(m_Parent, true);
                         }
                     }
                  /**
                   * Operation has been canceled because of a required password
                   * entry. Nothing will be done by this task since the user
                   * has canceled the operation.
                   */
                     public void passwordCancel()
                 	{
                     }
                 }.start();
        	 }
        	 if (!visible) {
                 super.setVisible(visible);
             } 
    }

    private JPanel buildRetainRepositoryPanel() {
        m_RetainRepositoryMembersCheckbox = new JCheckBox(
            Resource.getString("GLOBAL_VOLUME_DELETE_RETAIN_REPOSITORY_LABEL")
        );
        m_RetainRepositoryMembersCheckbox.setSelected(
            RETAIN_REPOSITORY_MEMBERS_DEFAULT
        );

        // No panel when feature 58 is not enabled on the array
        if (!(zaltevo.v1153api1.sam.volume.VolumeUtils.isFeatureEnabled(this.m_Facade.getStorageArrayInfo(),
            58))) {
            return null;
        }
        m_RetainRepositoryMembersCheckbox.setMnemonic(
            Resource.getChar("GLOBAL_VOLUME_DELETE_RETAIN_REPOSITORY_MNEMONIC")
        );

        QuickHelpLabel quickHelp = new QuickHelpLabel(Resource.getString(
            "GLOBAL_VOLUME_DELETE_RETAIN_REPOSITORY_QUICK_HELP"
        ));

        JPanel panel = new JPanel();
        panel.setOpaque(false);
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addComponent(m_RetainRepositoryMembersCheckbox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(quickHelp)
        );
        layout.setVerticalGroup(layout.createParallelGroup()
            .addComponent(m_RetainRepositoryMembersCheckbox)
            .addComponent(quickHelp, GroupLayout.Alignment.CENTER)
        );

        return panel;
    }

    /**
     * Runs the current delete task once the confirmation dialog has been
     * closed with a confirmation.
     */
    private class ConfirmWindowListener extends WindowAdapter
    {
        public void windowClosed(WindowEvent evt)
        {
            m_ConfirmationDialog.removeWindowListener(this);

            if (((ConfirmationDialog) evt.getSource()).wasConfirmed())
            {
                switch (m_CurrentTask)
                {
                    case TASK_DELETE_VOLUME:
                        deleteVolumes();
                        break;

                    case TASK_DELETE_VOLUME_GROUP:
                        deleteVolumeGroups();
                        break;
                }
            }
        }
    }
    
    private void deleteVolumeGroups()
    {
    	List<Object> volumeGroups = new ArrayList<Object>();
    	List<String> concatVolGrpList = new ArrayList<String>();
    	String vgNames = "";
    	closeWindow();
        
        for (int i = 0; i < m_SelectedVolumes.length; i++)
        {
            if (m_SelectedVolumes[i] instanceof VolumeGroupInfo)
            {
                volumeGroups.add(m_SelectedVolumes[i]);
                if (GlobalVolumeDeleteDialog.this.checkForConcatVolumes((VolumeGroupInfo)m_SelectedVolumes[i]))
                	concatVolGrpList.add(((VolumeGroupInfo)m_SelectedVolumes[i]).getUserAssignedLabel());
            }
        }
      
        Object[] volumeGroupsToModify = new Object[volumeGroups.size()];
        volumeGroupsToModify = volumeGroups.toArray();
    	if(!concatVolGrpList.isEmpty()){
    		for (String name: concatVolGrpList){
    			vgNames = vgNames + name + ", ";    			
    		}
    		
    		vgNames = vgNames.substring(0,vgNames.length()-2);
    		
    		MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("GLOBAL_VOLUME_GROUP_DELETE_DIALOG"),
                    MessageFormat.format(Resource.getString("DELETE_VOLUME_GROUP_ERROR_TEXT"),
                    		vgNames),
                    4, DialogPanel.ButtonOption.OK);

            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.addDialogPanelListener(
                new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent evt)
                    {
                        if (((MessagePanel) evt.getSource()).getResponse().
                            equals(MessagePanel.OK_LABEL))
                        	closeWindow();
                    }
                });
            messagePanel.showDialog(m_Parent, true);
    	}
    	else {
	        DeleteVolumeTaskSequencer task =
	            new DeleteVolumeTaskSequencer(m_Facade, volumeGroupsToModify,
	            		DeleteVolumeTaskSequencer.DeleteType.VOLUME_GROUP, m_Parent,m_ProgressDialogTitle,
	                    m_HelpBroker);
	        task.start();
    	}
    }
    
  //check if volume group is part of concat volume or not on array 
  //user then won't able to delete entire volume group.
    public boolean checkForConcatVolumes(VolumeGroupInfo vgInfo) {
        VolumeInfo[] volInfos = m_Facade.getStorageArrayInfo()
                .getVolumeInfosInVolGroup(vgInfo.getVolumeGroupRef());

        for (final VolumeInfo volInfo : volInfos) {
            if (volInfo.isRepositoryVolumeInUse() == true)
                return true;
        }
        return false;
    }

    private void deleteVolumes()
    {
        Vector volumes = new Vector();
        Trace.println(101, "GlobalVolumeDeleteDialog : deleteVolumes()");

        closeWindow();

        for (int i = 0; i < m_SelectedVolumes.length; i++)
        {
            if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo))
            {
                volumes.addElement(m_SelectedVolumes[i]);
            }
        }

        Object[] volumesToModify = new Object[volumes.size()];
        volumes.copyInto(volumesToModify);

        DeleteVolumeTaskSequencer task =
            new DeleteVolumeTaskSequencer(m_Facade, volumesToModify,
                    m_Parent,m_ProgressDialogTitle,
                    m_HelpBroker);

        if (m_RetainRepositoryMembersCheckbox != null) {
            task.setRetainRepositoryMembers(
                m_RetainRepositoryMembersCheckbox.isSelected()
            );
        }

        if ((m_RetainReposForSnapVolCheckbox != null) && (m_RetainReposForSnapVolCheckbox.isVisible())) {
            task.setRetainRepositoryMembers(
                    !m_RetainReposForSnapVolCheckbox.isSelected()
                );
        }

        task.start();
    }

    /**
     * Shows a {@link ConfirmationDialog} listing the selected items to be
     * deleted.  For volume groups the list also contains the volumes in each
     * group.  When a read/write snapshot volume is selected, a checkbox for
     * retaining its repository is offered as well.
     *
     * @param volumes an array containing the selected volumes to be deleted
     */
    protected void modifyPropertiesForSelectedItems(Object[] volumes)
    {
        JList selectedList = new JList();
        String msgString = "";
        boolean isSnapVolumeReadWrite = false;
        Vector<Object> items = new Vector<Object>();
        m_SelectedVolumes = volumes;
        String listLabelString;
        if (m_isVolumeGroupSelectable)
        {
            msgString = Resource.getString("MB_DELETE_VOLUME_GROUPS_MULTIPLE");
            listLabelString = Resource.getString(
                    "GLOBAL_VOLUME_GROUP_DELETE_SCROLLPANE_LABEL");

            m_ConfirmationDialog = new ConfirmationDialog(this,
                Resource.getString("MB_DELETE_VOLUME_GROUPS_TITLE"),
                msgString, m_HelpTopic,
                m_HelpBroker);
            m_CurrentTask = TASK_DELETE_VOLUME_GROUP;

            // Adds the volume groups and the volumes in them
            for (Object selectedObject : m_SelectedVolumes)
            {
                if (selectedObject instanceof VolumeGroupInfo)
                {
                    items.addElement(selectedObject);
                    addVolumesToVector(items, (VolumeGroupInfo) selectedObject);
                }
            }
        }
        else
        {
            msgString = Resource.getString("MB_DELETE_VOLUMES_MULTIPLE");
            listLabelString = Resource.getString(
                    "GLOBAL_VOLUME_DELETE_SCROLLPANE_LABEL");
            m_ConfirmationDialog = new ConfirmationDialog(this,
                Resource.getString("MB_DELETE_VOLUME_TITLE"), msgString, m_HelpTopic,
                m_HelpBroker);
            m_CurrentTask = TASK_DELETE_VOLUME;

            // Adds volume to list
            for (Object selectedObject : m_SelectedVolumes)
            {
                items.addElement(selectedObject);

                //Check to see if the selected snapshot volumes are read/write or not
                if ((((VolumeInterface)selectedObject).getVolumeType() == 2) &&
                     ((PITViewInfo)selectedObject).getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_WRITE)
                    isSnapVolumeReadWrite = true;
            }
        }

		JLabel scrollPaneLabel =  new JLabel(listLabelString);
		JPanel selectedListPanel = new JPanel();
		selectedListPanel.setOpaque(false);
		GroupLayout layout = new GroupLayout(selectedListPanel);
		selectedListPanel.setLayout(layout);
		
		selectedList.setCellRenderer(new GlobalVolumePropertiesListCellRenderer());
		selectedList.setSelectionModel(
		            new GlobalVolumePropertiesListSelectionModel(items));
    	selectedList.setListData(items);
    	selectedList.setEnabled(false);
 
    	scrollPaneLabel.setLabelFor(selectedList);
    	JScrollPane selectedListScrollPane = new JScrollPane(selectedList,
                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    	
    	m_RetainReposForSnapVolCheckbox =  new JCheckBox(Resource.getString("GLOBAL_VOLUME_DELETE_RETAIN_SNAPSHOT_VOLUME_LABEL"));
        m_RetainReposForSnapVolCheckbox.setSelected(false);
        m_RetainReposForSnapVolCheckbox.setVisible(isSnapVolumeReadWrite);
        m_RetainReposForSnapVolCheckbox.setMnemonic(
            Resource.getChar("GLOBAL_VOLUME_DELETE_RETAIN_SNAPSHOT_VOLUME_LABEL_MNEMONIC"));
    	JLabel confirmLabel = new JLabel(Resource.getString("MB_DELETE_VOLUMES_CONFIRM_LABEL"));
        
    	GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup()
            .addComponent(scrollPaneLabel)
    	.addComponent(selectedListScrollPane);
            if (isSnapVolumeReadWrite)
    	verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
    	    .addComponent(m_RetainReposForSnapVolCheckbox);
    	verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
    	    .addComponent(confirmLabel);
    	layout.setVerticalGroup(verticalGroup);


    	GroupLayout.ParallelGroup innerHorizontalGroup = layout.createParallelGroup()
            .addComponent(scrollPaneLabel)
            .addComponent(selectedListScrollPane)
            .addComponent(confirmLabel);
            if (isSnapVolumeReadWrite)
    	innerHorizontalGroup.addComponent(m_RetainReposForSnapVolCheckbox);
    	layout.setHorizontalGroup(layout.createSequentialGroup()
    	    .addGap(15)
    	    .addGroup(innerHorizontalGroup)
    	    .addGap(20)
    	);
    	
    	if (selectedListScrollPane.getPreferredSize().width < CONFIRM_SCROLL_PANE_WIDTH){
            selectedListScrollPane.setPreferredSize(
                new Dimension(CONFIRM_SCROLL_PANE_WIDTH,
                    selectedListScrollPane.getPreferredSize().height));
    	}
    	m_ConfirmationDialog.addMessageComponent(selectedListPanel);

        m_ConfirmationDialog.addWindowListener(new ConfirmWindowListener());
        m_ConfirmationDialog.setVisible(true);
    }

    /**
     * Adds the volumes of a volume group to <code>volumeGroups</code> vector.
     *
     * @param volumeGroups vector the volumes are added to
     * @param selectedVolumeGroup the volume group whose volumes are added
     */
    private void addVolumesToVector(Vector<Object> volumeGroups,
        VolumeGroupInfo selectedVolumeGroup)
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(
            selectedVolumeGroup.getVolumeGroupRef());
        volumeGroups.addAll(
            Arrays.asList(volumes));
    }

    /**
     * Removes volumes that cannot be deleted from the list data, then adds
     * ghost volumes and their snapshots.
     * <p>
     * The following rules apply when removing items from the volume list:<ul>
     *  <li>Volumes with persistent reservations.</li>
     *  <li>Thin volumes or non-thin volumes, depending on which object was
     *      passed to the dialog.</li>
     *  <li>Volumes that have a base or repository volume role.</li>
     *  <li>Snapshot volumes where the base volume is not a StandardVolume
     *      object while the repository volume is.</li>
     *  <li>Snapshot volumes where repository volume is offline.</li>  
     *  <li>Snapshots volumes where base volume is offline</li>
     *  <li>Read-only snapshot volumes.</li>
     *  <li>If the snapshot volume is the source of a volume copy</li>
     *  <li>Read-only standard volumes that are not deletable, and targets of
     *      an active volume copy.</li>
     * </ul>
     * 
     */
    public void fixListData(PRegistration[] registrations)
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        GhostVolumeInfo[] ghostInfos = saInfo.getGhostVolumeInfos();
        SYMbolRef selectedVolumeRef = ((VolumeInterface) m_SelectedVolume).getSymbolReference();
        boolean thinVolumesPresent = false;
        int j;
        int i = 0;
        while (i < m_ListData.size())
        {
            Object tmpVolume = m_ListData.elementAt(i);

            if (tmpVolume instanceof VolumeGroupInfo)
            {
                i++;
            }
            else
            {
                boolean foundRegistration = false;
                // see if this is a volume with a persistent registration
                j = 0;
                while (null != registrations && j < registrations.length)
                {
                    if (((VolumeInterface) tmpVolume).getReference().equals(
                        registrations[j].getVolumeRef()))
                    {
                    	if(registrations[j].getReservationTypeID().getValue() != ReservationTypeID.RES_TYPE_NO_RESERVATION)
            			{
                            m_ListData.remove(i);
                            foundRegistration = true;

                            if (((VolumeInterface) tmpVolume).getReference().equals(
                    			selectedVolumeRef))
                    		{
                            	m_SelectedVolumeUndeletable = true;
                    		}
                            break;
            			}
                    }
                    j++;
                }
                if (!foundRegistration)
                {
                    if (m_isVolumeGroupSelectable == false)
                    {
                        /* is this an valid object to delete? */
                        if (((m_IsThin) &&
                                ((VolumeInterface) tmpVolume).getVolumeType() != 4) ||
                            ((!m_IsThin) &&
                                ((VolumeInterface) tmpVolume).getVolumeType() == 4))
                        {
                            m_ListData.remove(i);
                            continue;
                        }
                    }
                    if (((VolumeInterface) tmpVolume).getVolumeType() ==
                        1)
                    {
                        SnapshotVolumeInfo snapshotInfo = (SnapshotVolumeInfo) m_ListData.get(i);
                        boolean repOffline = JALUtil.isVolumeInfo(snapshotInfo.getRepositoryVolumeInfo()) ?
                            ((VolumeInfo) snapshotInfo.getRepositoryVolumeInfo()).getOffline() : false;
                        boolean baseOffline = JALUtil.isVolumeInfo(snapshotInfo.getBaseVolumeInfo()) ?
                            ((VolumeInfo) snapshotInfo.getBaseVolumeInfo()).getOffline() : false;
                        if (repOffline ||
                            baseOffline ||
                            ((!JALUtil.isVolumeInfo(snapshotInfo.getBaseVolumeInfo()) &&
                            JALUtil.isVolumeInfo(snapshotInfo.getRepositoryVolumeInfo()))))
                        {
                            /*
                             * Can't delete something when the base or repository
                             * volume is offline.
                             */
                            m_ListData.remove(i);
                            continue;
                        }
                        else if (!snapshotInfo.getPerms().getWritable())
                        {
                            // remove the read mode snapshot images
                            m_ListData.remove(i);
                            continue;
                        }
                        else if (snapshotInfo.isSnapshotBasedVolumeCopy() == true)
                        {
                            // remove a snapshot if it is the source volume of a vol copy
                            m_ListData.remove(i);
                            continue;
                        }
                    }
                    else
                    {
                        if (((VolumeInterface) tmpVolume).hasVolumeRole(6) ||
                            ((VolumeInterface) tmpVolume).hasVolumeRole(2) ||
                            ((VolumeInterface) tmpVolume).hasVolumeRole(12))
                        {
                            m_ListData.remove(i);
                            continue;
                        }
                        else if (((VolumeInterface) tmpVolume).getVolumeType() == 0)
                        {
                            // make sure this is not the target of a volume copy
                        	if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)){
                        		m_ListData.remove(i);
                        		continue;
                            } else {
	                            
	                            VolumeInfo volumeInfo = (VolumeInfo) tmpVolume;
	                            if (!volumeInfo.getPerms().getWritable() &&
	                            		!VolumeUtils.isReadOnlyVolumeDeletable(volumeInfo, m_Facade))
	                            {
	                                // remove read-only volumes
	                                m_ListData.remove(i);
	                                continue;
	                            }
	                            else if (volumeInfo.hasVolumeRole(3) ||
	                                volumeInfo.hasVolumeRole(4))
	                            {
	                            	VolumeCopyInfo[] volCopyInfos = m_Facade.getStorageArrayInfo()
	                            		.getVolumeCopyInfosFor(volumeInfo.getVolumeRef());
	                            	boolean copyActive = false;
	                            	for (j=0; j < volCopyInfos.length; j++)
	                            	{
	                            		if (volCopyInfos[j].getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS
	                            				|| volCopyInfos[j].getStatus().getValue() == VolumeCopyStatus.COPY_PENDING)
	                            		{
	                            			copyActive = true;
	                            			break;
	                            		}
	                            	}
	                            	if (copyActive)
	                            	{
	                            		m_ListData.remove(i);
	                            		continue;
	                            	}
	                            }
                            }

                        } else if (((VolumeInterface) tmpVolume).getVolumeType() == 4) {
                            thinVolumesPresent = true;
                        }
                    }

                    i++;
                }
            }
        }

        // Not generally used for global volume group delete dialog.
        for (i = 0; i < ghostInfos.length; i++){
          //If data retention customer is not entitled to  create new volume  & deleting volumes
        	if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)){
        		m_ListData.addElement(ghostInfos[i]);
        	}

            SnapshotVolumeInfo[] snaps = saInfo.getSnapshotVolumeInfosInVolume(ghostInfos[i].getVolumeRef());

            if (snaps != null && snaps.length > 0)
            {
                for (int k = 0; k < snaps.length; k++)
                {
                    m_ListData.addElement(snaps[k]);
                }
            }

        }

        // The retain repository checkbox is only enabled when thin volumes are listed.
        if (m_RetainRepositoryMembersCheckbox != null) {
            m_RetainRepositoryMembersCheckbox.setEnabled(thinVolumesPresent);
        }

    }
    
    /**
     * Select the appropriate list label string depending whether an object was
     * selected or not.
     *
     * @param selectedVolume  The object that was selected.
     * @return String containing the String label.
     */
    private static String getVolumeListLabelText(Object selectedVolume)
    {
        String label;

        if (selectedVolume instanceof ThinVolumeInfo)
            label = Resource.getString("THIN_VOLUME_DELETE_LIST_LABEL");
        else // STANDARD or SNAPSHOT
            label = Resource.getString("VOLUME_DELETE_LIST_LABEL");

        return label;
    }

    /**
     * Select the appropriate list label mnemonic depending whether an object was
     * selected or not.
     *
     * @param selectedVolume  The object that was selected.
     * @return char containing the mnemonic.
     */
    private static char getVolumeListMnemonic(Object selectedVolume)
    {
        char mnemonic;

        if (selectedVolume instanceof ThinVolumeInfo)
            mnemonic = Resource.getChar("THIN_VOLUME_DELETE_LIST_MNEMONIC");
        else // STANDARD or SNAPSHOT
            mnemonic = Resource.getChar("VOLUME_DELETE_LIST_MNEMONIC");

        return mnemonic;
    }

    /**
     * Select the appropriate list quick help text depending on the type of the
     * selected object.
     *
     * @param selectedVolume  The object that was selected.
     * @return String containing the quick help text.
     */
    private static String getVolumeListQuickHelp(Object selectedVolume)
    {
        String quickHelp;

        if (selectedVolume instanceof ThinVolumeInfo)
            quickHelp = Resource.getString("THIN_VOLUME_DELETE_LIST_QUICK_HELP");
        else // STANDARD or SNAPSHOT
            quickHelp = Resource.getString("VOLUME_DELETE_LIST_QUICK_HELP");

        return quickHelp;
    }

}
