package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.shared.QuickHelpButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

/**
 * The SelectSnapshotVolumeCard extends from JPanel (card that appear at the center of main wizard page).
 * The card lists the snapshot volumes present on the storage array, that
 * have not been included in a snapshot volume schedule, and are not a snapshot-based volume copy.
 * It allows the user to pick one or more snapshot volumes that need to be included in a scheduling task
 */
public class SelectSnapshotVolumeCard extends JPanel{

    /**
     * @serial Reference to storage array facade
     */
    private StorageArrayFacade m_Facade;

    /**
     * @serial List of unscheduled snapshot volumes
     */
    private JList m_SnapshotsWithoutScheduleList;

    /**
     * @serial List of selected snapshot volumes
     */
    private JList m_SelectedSnapshotsList;

    /**
     * @serial Selection model for list of unscheduled snapshot volumes
     */
    private SnapshotScheduleListSelectionModel m_SnapshotsWithoutScheduleSelectionModel;

    /**
     * @serial Selection model for list of selected snapshot volumes
     */
    private SnapshotScheduleListSelectionModel m_SelectedSnapshotsSelectionModel;

    /**
     * @serial Default model class for list of unscheduled Snapshot Volumes
     */
    private DefaultListModel m_SnapshotsWithoutScheduleModel = new DefaultListModel();

    /**
     * @serial Default model class for list of selected Snapshot Volumes
     */
    private DefaultListModel m_SelectedSnapshotsModel = new DefaultListModel();

    /**
     * Instructional label text
     */
    private String m_IntroductionText;

    /**
     * A reference to the Next button that exists on the Main Wizard Page.
     */
    private JButton m_NextButton;

    /**
     * Add button on Schedule Dialog that adds selection from unscheduled snapshot volume list
     * to selected snapshot volume list
     */
    private JButton m_AddButton;

    /**
     * Remove button on Schedule Dialog that removes selection from selected snapshot volume list
     * to unscheduled snapshot Volume list
     */
    private JButton m_RemoveButton;

    /**
     * A reference to the parent window.
     */
    private Window m_Parent;

    /**
     * javaHelp broker.
     */
    private HelpBroker m_helpBroker;

    /**
     * @param facade provides access to the storage array services interface
     * @param parent main wizard page
     * @param next main wizard page next button
     * @param helpBroker instance of HelpBroker, for inline help  
     */
    public SelectSnapshotVolumeCard(StorageArrayFacade facade, Window parent,JButton next, HelpBroker helpBroker) {
        m_Facade = facade;
        m_Parent = parent;
        m_NextButton = next;
        m_helpBroker = helpBroker;
        initComponents();
    }


    void initComponents() {

        // Create form panel
        JPanel formPanel = new JPanel();

        JLabel introductionLabel = new JLabel();

        // Snapshot Volumes without schedule.
        JLabel snapshotsListLabel = new JLabel();
        JScrollPane snapshotsListScrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_SnapshotsWithoutScheduleList = new JList(m_SnapshotsWithoutScheduleModel);
        buildListData();
        
        // Selected Snapshot Volumes
        JScrollPane selectedSnapshotsListScrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_SelectedSnapshotsList = new JList();        
        JLabel selectedSnapshotsListLabel = new JLabel();
        
        // Add and Remove buttons
        m_AddButton = new JButton();
        m_RemoveButton = new JButton();

        //======== formPanel ========
        introductionLabel.setText(Resource.getString("SELECT_SNAPSHOT_VOLUME_SCHEDULE_INTRO_TEXT"));

        // Snapshot Volumes Without Schedule
        snapshotsListLabel.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_SNAPSHOT_TO_BE_SELECTED_LIST_TITLE"));
        m_SnapshotsWithoutScheduleList.setCellRenderer(new SnapshotScheduleListRenderer());
        snapshotsListLabel.setLabelFor(m_SnapshotsWithoutScheduleList);

        Vector<Object> v = new Vector<Object>();
        for (int i = 0; i < m_SnapshotsWithoutScheduleModel.size(); i++)
            v.addElement(m_SnapshotsWithoutScheduleModel.get(i));

        m_SnapshotsWithoutScheduleSelectionModel = new SnapshotScheduleListSelectionModel(v);
        m_SnapshotsWithoutScheduleList.setSelectionModel(m_SnapshotsWithoutScheduleSelectionModel);
        m_SnapshotsWithoutScheduleList.setSelectedIndex(1);
        snapshotsListScrollPane.setViewportView(m_SnapshotsWithoutScheduleList);

        // Selected Snapshot Volumes list.
        selectedSnapshotsListScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        
        m_SelectedSnapshotsList = new JList(m_SelectedSnapshotsModel);
        m_SelectedSnapshotsList.setCellRenderer(new SnapshotScheduleListRenderer());
        selectedSnapshotsListScrollPane.setViewportView(m_SelectedSnapshotsList);
        selectedSnapshotsListLabel.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_SELECTED_SNAPSHOT_LIST_TITLE"));
        selectedSnapshotsListLabel.setLabelFor(m_SelectedSnapshotsList);

        // Add button
        m_AddButton.setText(Resource.getString("ADD_BUTTON_TEXT"));
        m_AddButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addActionPerformed(e);
            }
        });

        // Remove button
        m_RemoveButton.setText(Resource.getString("REMOVE_BUTTON_TEXT"));
        m_RemoveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeActionPerformed(e);
            }
        });

        QuickHelpButton m_QuickHelpButton = new QuickHelpButton(
        		Resource.getString("FAQ_CREATE_SCHEDULE_EXISTING_SINGLE_SNAP"),
                "schedule_snapshot_learn", 
                m_helpBroker);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(introductionLabel)
                    .addComponent(m_QuickHelpButton)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(snapshotsListScrollPane, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
                            .addComponent(snapshotsListLabel))
                        .addGap(20, 20, 20)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(m_AddButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(m_RemoveButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(20, 20, 20)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(selectedSnapshotsListScrollPane, 100, 268, GroupLayout.PREFERRED_SIZE)
                            .addGap(40, 40, 40)
                            .addComponent(selectedSnapshotsListLabel))))
                .addContainerGap(21, Short.MAX_VALUE))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(introductionLabel)
                        .addGap(15, 15, 15)
                        .addComponent(m_QuickHelpButton)
                        .addGap(18, 18, 18)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(snapshotsListLabel)
                            .addComponent(selectedSnapshotsListLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(selectedSnapshotsListScrollPane)
                            .addComponent(snapshotsListScrollPane, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)))
                    .addGroup(formPanelLayout.createSequentialGroup()
	                    .addGap(150, 150, 150)
	                    .addComponent(m_AddButton)
	                    .addGap(18, 18, 18)
	                    .addComponent(m_RemoveButton)))
                .addContainerGap(346, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );


        // An explicit focus traversal policy for the SelectSnapshotVolume step of the wizard.
        FocusTraversalPolicy ftp = null;
        Container rootContainer = null;
        if (isFocusCycleRoot()) {
            ftp = this.getFocusTraversalPolicy();
            rootContainer = this;
        } else {
            ftp = m_Parent.getFocusTraversalPolicy();
            rootContainer = m_Parent;
        }

        rootContainer.setFocusTraversalPolicy(new SelectSnapshotVolumeTraversalPolicy(rootContainer, ftp));
    }

    public DefaultListModel getSelectedSnapshotVolumesModel() {
        return m_SelectedSnapshotsModel;
    }
    
    /**
     * Returns a vector of SnapshotVolumeInfo objects selected by the user.
     *
     * @return a vector of SnapshotVolumeInfo objects selected by the user.
     */
    public Vector<zaltevo.versioned.sam.jal.SnapshotVolumeInfo> getSelectedSnapshotVolumes() {
        Vector v = new Vector();
        for (int i = 0; i < m_SelectedSnapshotsModel.size(); i++){
        	if(m_SelectedSnapshotsModel.get(i) instanceof SnapshotVolumeInfo)
        		v.add((SnapshotVolumeInfo)m_SelectedSnapshotsModel.get(i));
        }
        return v;
    }
    /**
     * 
     * Populates the m_SnapshotsWithoutSchedule list box.
     * The list box has parent volumes and their snapshot volumes as its elements;
     * the snapshot volumes of a parent volume are listed under its name.
     *         
     */
    public void buildListData() {
    	// First get list of parent volumes of snapshot volumes from their base references
        Vector<VolumeInfo> temp = new Vector<VolumeInfo>();
    	
    	// List of snapshots whose parent volumes need to be listed first    	
        ArrayList<SnapshotVolumeInfo> snaps = new ArrayList<SnapshotVolumeInfo>();
    	
        SnapshotVolumeInfo[] snapshots = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        ArrayList scheduledSnapshots = m_Facade.getStorageArrayInfo().getScheduledSnapshots();

     	// if there are no scheduled snapvols, take every snapshot volume that is not a snapshot-based volume copy
        if(scheduledSnapshots == null || scheduledSnapshots.size() == 0){
        	for(SnapshotVolumeInfo snapshot : snapshots){
        		VolumeInfo bVol = (VolumeInfo)snapshot.getBaseVolumeInfo();
        		if (!snapshot.isSnapshotBasedVolumeCopy()){
        			snaps.add(snapshot);
        			if (!temp.contains(bVol))
        				temp.add(bVol);
        		}
        	}                    
        } else {        
        	for(SnapshotVolumeInfo snapshot : snapshots){
          	  		if(!scheduledSnapshots.contains(snapshot)){
          	  			VolumeInfo bVol = (VolumeInfo)snapshot.getBaseVolumeInfo();
        			if (!snapshot.isSnapshotBasedVolumeCopy()){
        				snaps.add(snapshot);
        				if (!temp.contains(bVol))
        					temp.add(bVol);
        			}
          	  	}
        	}
        }
        	                
        Collections.sort(temp);
        
        for(int i = 0; i < temp.size(); i++) {
            m_SnapshotsWithoutScheduleModel.addElement(temp.elementAt(i));
            SnapshotVolumeInfo[] sVols = temp.get(i).getSnapshots();
            
            //add the snapshot volumes for the corresponding base volume
            for (SnapshotVolumeInfo vol1: sVols) {
                for (SnapshotVolumeInfo vol2: snaps)
                    if (vol1.equals(vol2)) {
                        m_SnapshotsWithoutScheduleModel.addElement(vol1);
                        break;
                    }
            }
        }
    }

    /**
     * Moves the selected Snapshot Volumes from the m_SnapshotsWithoutScheduleList list box to the
     * m_SelectedSnapshotsList list box, using updateListDataWithElementsToBeAdded(...,...) and
     * updateListDataWitheElementsToBeRemoved(...,...).
     *
     * @param e event received when the add button is clicked.
     */
    private void addActionPerformed(ActionEvent e) {
        Vector<Object> v = new Vector<Object>();

        updateListDataWithElementsToBeAdded(m_SnapshotsWithoutScheduleList.getSelectedValues(), m_SelectedSnapshotsModel);
        updateListDataWitheElementsToBeRemoved(m_SnapshotsWithoutScheduleList.getSelectedValues(), m_SnapshotsWithoutScheduleModel);

        for (int i = 0; i < m_SelectedSnapshotsModel.size(); i++)
            v.addElement(m_SelectedSnapshotsModel.get(i));

        m_SelectedSnapshotsSelectionModel=new SnapshotScheduleListSelectionModel(v);
        m_SelectedSnapshotsList.setSelectionModel(m_SelectedSnapshotsSelectionModel);

        Vector<Object> w = new Vector<Object>();
        for (int i = 0; i < m_SnapshotsWithoutScheduleModel.size(); i++)
            w.addElement(m_SnapshotsWithoutScheduleModel.get(i));

        m_SnapshotsWithoutScheduleSelectionModel = new SnapshotScheduleListSelectionModel(w);
        m_SnapshotsWithoutScheduleList.setSelectionModel(m_SnapshotsWithoutScheduleSelectionModel);

        if (m_SelectedSnapshotsModel.size() > 0) {
        	m_NextButton.setEnabled(true);
        }
        else {
        	m_NextButton.setEnabled(false);
        }

    }

    /**
     * This method moves the selected Snapshots from the m_SelectedSnapshotsList list box back to the
     * m_SnapshotsWithoutScheduleList list box by calling updateListDataWithElementsToBeAdded(Object[],DefaultListModel)
     * and updateListDataWitheElementsToBeRemoved(Object[],DefaultListModel) with the selected objects.
     *
     * @param e the event received from the remove button.
     */
    private void removeActionPerformed(ActionEvent e) {
        updateListDataWithElementsToBeAdded(m_SelectedSnapshotsList.getSelectedValues(), m_SnapshotsWithoutScheduleModel);
        updateListDataWitheElementsToBeRemoved(m_SelectedSnapshotsList.getSelectedValues(), m_SelectedSnapshotsModel);

        Vector<Object> v = new Vector<Object>();
        for (int i = 0; i < m_SelectedSnapshotsModel.size(); i++)
            v.addElement(m_SelectedSnapshotsModel.get(i));

        m_SelectedSnapshotsSelectionModel = new SnapshotScheduleListSelectionModel(v);
        m_SelectedSnapshotsList.setSelectionModel(m_SelectedSnapshotsSelectionModel);

        Vector<Object> w = new Vector<Object>();
        for (int i = 0; i < m_SnapshotsWithoutScheduleModel.size(); i++)
            w.addElement(m_SnapshotsWithoutScheduleModel.get(i));

        m_SnapshotsWithoutScheduleSelectionModel = new SnapshotScheduleListSelectionModel(w);
        m_SnapshotsWithoutScheduleList.setSelectionModel(m_SnapshotsWithoutScheduleSelectionModel);

        if (m_SelectedSnapshotsModel.size() == 0)
            m_NextButton.setEnabled(false);
    }

    /**
     * This method rebuilds a ListModel with its remaining snapshot volumes after removing the given ones.  Its purpose is to keep
     * the remaining elements organized under their base volumes.
     *
     * @param excludedSnapshots an object array with the SnapshotVolumeInfo's that are to be removed from the volume list data list model.
     * @param baseModel the volume list data list model to remove the SnapshotVolumeInfo's from.
     */
    public void updateListDataWitheElementsToBeRemoved(Object[] excludedSnapshots, DefaultListModel baseModel) {
        Vector<VolumeInfo> volumes = new Vector<VolumeInfo>();
        ArrayList<SnapshotVolumeInfo> remaining = new ArrayList<SnapshotVolumeInfo>();

        for (int i = 0; i < baseModel.size(); i++){
        	if (baseModel.get(i) instanceof SnapshotVolumeInfo)
        		remaining.add((SnapshotVolumeInfo)baseModel.get(i));
        }

        for (Object o : excludedSnapshots)
            remaining.remove((SnapshotVolumeInfo)o);

        if (remaining.size() == 0) {
        	baseModel.clear();
            return;
        }
        
        for (SnapshotVolumeInfo vol : remaining) {
        	SnapshotVolumeInfo volume = (SnapshotVolumeInfo)vol;
        	VolumeInfo temp = (VolumeInfo)volume.getBaseVolumeInfo();
        	if (temp != null && !volumes.contains(temp)) 
        		volumes.add(temp);        	
        }

        baseModel.clear();

        Collections.sort(volumes);

        for(int i = 0; i < volumes.size(); i++) {
            baseModel.addElement(volumes.elementAt(i));
            SnapshotVolumeInfo[] sVols = volumes.get(i).getSnapshots();
            
            //add the snapshot volumes for the corresponding base volume
            for (SnapshotVolumeInfo vol1: sVols)
                for (SnapshotVolumeInfo vol2: remaining)
                    if (vol1.equals(vol2)) {
                        baseModel.addElement(vol1);
                        break;
                    }
        }
    }

    /**
     * This method is used to add the array of selected snapshot volumes to the given snapshot volume list model.
     * The added snapshot volumes are organized by their respective base volumes.
     *
     * @param includedSnapshots an array of the snapshot volumes that the user selected to add.
     * @param baseModel the snapshot volume list model to add the array of selected snapshot volumes to.
     */
    @SuppressWarnings("unchecked")
	public void updateListDataWithElementsToBeAdded(Object[] includedSnapshots, DefaultListModel baseModel) {
        Vector<VolumeInfo> volumes = new Vector<VolumeInfo>();
        ArrayList<SnapshotVolumeInfo> remaining = new ArrayList<SnapshotVolumeInfo>();

        if (baseModel.size() == 0) {
            for (Object obj : includedSnapshots) {
            	VolumeInfo temp = (VolumeInfo) ((SnapshotVolumeInfo)obj).getBaseVolumeInfo();
            	if (temp != null && !volumes.contains(temp)) 
            		volumes.add(temp);        	
            }

            Collections.sort(volumes);

            for (int i = 0; i < volumes.size(); i++) {
                baseModel.addElement(volumes.elementAt(i));
                SnapshotVolumeInfo[] sVols = volumes.get(i).getSnapshots();
                
                //add the snapshot volumes for the corresponding base volume
                for (SnapshotVolumeInfo vol1: sVols)
                    for (Object obj : includedSnapshots)
                        if (vol1.equals(obj)) {
                            baseModel.addElement(vol1);
                            break;
                        }

            }
        }

        else {
            for (int i = 0; i < baseModel.size(); i++) {
            	if(baseModel.get(i) instanceof SnapshotVolumeInfo)
            		remaining.add((SnapshotVolumeInfo)baseModel.get(i));
            }

            for (Object obj : includedSnapshots) {
            	remaining.add( (SnapshotVolumeInfo) obj);
            }

            for (SnapshotVolumeInfo vol : remaining) {
            	SnapshotVolumeInfo volume = (SnapshotVolumeInfo)vol;
            	VolumeInfo temp = (VolumeInfo)volume.getBaseVolumeInfo();
            	if (temp != null && !volumes.contains(temp)) 
            		volumes.add(temp);        	
            }
            
            baseModel.clear();

            Collections.sort(volumes);

            for(int i = 0; i < volumes.size(); i++) {
                baseModel.addElement(volumes.elementAt(i));
                SnapshotVolumeInfo[] sVols = volumes.get(i).getSnapshots();
                
                //add the snapshot volumes for the corresponding base volume
                for (SnapshotVolumeInfo vol1: sVols)
                    for (SnapshotVolumeInfo vol2: remaining)
                        if (vol1.equals(vol2)) {
                            baseModel.addElement(vol1);
                            break;
                        }
            }
        }
    }

    private class SelectSnapshotVolumeTraversalPolicy extends FocusTraversalPolicy {
        FocusTraversalPolicy original;
        Container originalRoot;

        public SelectSnapshotVolumeTraversalPolicy(Container cont, FocusTraversalPolicy o) {
            original = o;
            originalRoot = cont;
        }

        public Component getDefaultComponent(Container cont) {
            return original.getDefaultComponent(originalRoot);
        }
        public Component getFirstComponent(Container cont) {
            return original.getFirstComponent(originalRoot);
        }
        public Component getLastComponent(Container cont) {
            return original.getLastComponent(originalRoot);
        }
        public Component getInitialComponent(Window win) {
            return original.getInitialComponent(win);
        }

        public Component getComponentAfter(Container aContainer, Component aComponent) {

            if(aComponent == m_SnapshotsWithoutScheduleList){
                    return m_AddButton;            
            }else if(aComponent == m_AddButton){
            	if(m_SelectedSnapshotsList.getModel().getSize() > 0)
            		return m_SelectedSnapshotsList;
            	else
                	return m_SnapshotsWithoutScheduleList;             	
            }else if(aComponent == m_SelectedSnapshotsList){                    
                    return m_RemoveButton;            
            } else {
                return original.getComponentAfter(originalRoot, aComponent);
            }                
        }

        public Component getComponentBefore(Container aContainer, Component aComponent) {
            return original.getComponentBefore(originalRoot, aComponent);
        }
    }
}
