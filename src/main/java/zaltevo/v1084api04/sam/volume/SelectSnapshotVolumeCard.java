/*
 * Builds a wizard card where the user picks snapshot volumes that have no schedule yet and moves
 * them between two lists. buildListData fills the left model from the storage array's snapshot
 * volumes. The Add and Remove handlers pass the selected values to
 * updateListDataWithElementsToBeAdded and updateListDataWitheElementsToBeRemoved, which rebuild
 * each model as sorted base volumes, each followed by its own snapshots. After every move both
 * lists get fresh SnapshotScheduleListSelectionModel instances built from the models' current
 * rows, and the shared Next button is enabled only while the right-hand model holds rows.
 * getSelectedSnapshotVolumes hands the caller the chosen snapshots without the base-volume rows,
 * and a custom focus traversal policy routes Tab through the lists and buttons.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.QuickHelpButton;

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

/**
 * The two DefaultListModel fields are the single source of list content; the JLists only display
 * them, and every move rewrites the models in place.
 */
public class SelectSnapshotVolumeCard  extends JPanel
{
    /**
     * Supplies the array's snapshot volumes and scheduled snapshots; it is read only in
     * buildListData.
     */
    private StorageArrayFacade m_Facade;

    //JLists
    private JList m_SelectedSnapshotsList;
    private JList m_SnapshotsWithoutScheduleList;

    /**
     * Replaced with a new instance after every Add or Remove, because each instance is built from
     * a copy of the list's rows taken at that moment.
     */
    private SnapshotScheduleListSelectionModel m_SnapshotsWithoutScheduleSelectionModel;
    /**
     * Stays null until the first Add or Remove; until then the right list keeps the default
     * selection model that JList created.
     */
    private SnapshotScheduleListSelectionModel m_SelectedSnapshotsSelectionModel;

    /**
     * Rows are VolumeInfo base-volume headers, each followed by the SnapshotVolumeInfo entries
     * that belong under it.
     */
    private DefaultListModel m_SnapshotsWithoutScheduleModel = new DefaultListModel();
    /**
     * Starts empty and is filled only through the Add and Remove handlers.
     */
    private DefaultListModel m_SelectedSnapshotsModel = new DefaultListModel();

    // Data for JList components
    private String m_IntroductionText;

    // Buttons
    private JButton m_NextButton;
    private JButton m_AddButton;
    private JButton m_RemoveButton;

    // The parent dialog
    private Window m_Parent;

    /**
     * Used only to build the quick help button.
     */
    private HelpBroker m_helpBroker;

    //Constructor
    public SelectSnapshotVolumeCard(StorageArrayFacade facade, Window parent,
                            JButton nextButton, HelpBroker helpBroker)
    {
        // These fields must be set before initComponents runs, since it reads m_Facade through
        // buildListData, m_helpBroker for the help button and m_Parent for the focus policy.
        m_Facade = facade;
        m_Parent = parent;
        // The Next button is owned by the enclosing dialog; this card only toggles its enabled
        // state.
        m_NextButton = nextButton;
        m_helpBroker = helpBroker;

        // Instantiate UI components
        initComponents();
    }

    //Initialize components
    void initComponents()
    {
        JPanel        selectSnapshotVolumePanel;
        JLabel        introductionTextLabel;
        JLabel        selectSnapshotVolumesListLabel;
        JScrollPane   initialScrollPane;
        JScrollPane   selectedScrollPane;
        JLabel        selectedSnapshotVolumesListLabel;


        selectSnapshotVolumePanel = new JPanel();
        introductionTextLabel = new JLabel();
        selectSnapshotVolumesListLabel = new JLabel();
        initialScrollPane = new JScrollPane(
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_SnapshotsWithoutScheduleList = new JList(
                                            m_SnapshotsWithoutScheduleModel);
        // Fills the available model before the selection model below copies its rows; moving this
        // call later would give that selection model an empty copy.
        buildListData();
        selectedScrollPane = new JScrollPane(
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_SelectedSnapshotsList = new JList();
        selectedSnapshotVolumesListLabel = new JLabel();
        m_AddButton = new JButton();
        m_RemoveButton = new JButton();

        introductionTextLabel.setText(Resource.getString("SELECT_SNAPSHOT_VOLUME_SCHEDULE_INTRO_TEXT"));

        selectSnapshotVolumesListLabel.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_SNAPSHOT_TO_BE_SELECTED_LIST_TITLE"));

        m_SnapshotsWithoutScheduleList.setCellRenderer(new SnapshotScheduleListRenderer());
        selectSnapshotVolumesListLabel.setLabelFor(m_SnapshotsWithoutScheduleList);


        // Copy of the model's current rows, handed to the custom selection model.
        Vector listData = new Vector();

        // Intialize the Selection model for the JList
        for (int i = 0 ; i < m_SnapshotsWithoutScheduleModel.size() ; i++){
            listData.addElement(m_SnapshotsWithoutScheduleModel.get(i));
        }

        m_SnapshotsWithoutScheduleSelectionModel = new SnapshotScheduleListSelectionModel(listData);
        m_SnapshotsWithoutScheduleList.setSelectionModel(m_SnapshotsWithoutScheduleSelectionModel);

        // Index 0 holds a base-volume header whenever the model is non-empty, so this preselects
        // the row after it; JList ignores the call when the model has fewer than two rows.
        m_SnapshotsWithoutScheduleList.setSelectedIndex(1);
        initialScrollPane.setViewportView(m_SnapshotsWithoutScheduleList);


        // The right list never scrolls horizontally, unlike the left one.
        selectedScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        m_SelectedSnapshotsList = new JList(m_SelectedSnapshotsModel);
        m_SelectedSnapshotsList.setCellRenderer(new SnapshotScheduleListRenderer());
        selectedScrollPane.setViewportView(m_SelectedSnapshotsList);

        selectedSnapshotVolumesListLabel.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_SELECTED_SNAPSHOT_LIST_TITLE"));
        selectedSnapshotVolumesListLabel.setLabelFor(m_SelectedSnapshotsList);


        m_AddButton.setText(Resource.getString("ADD_BUTTON_TEXT"));
        m_AddButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                addActionPerformed(evt);
            }
        });

        m_RemoveButton.setText(Resource.getString("REMOVE_BUTTON_TEXT"));

        m_RemoveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                removeActionPerformed(evt);
            }
        });


        // Quick help button built from a resource string, a fixed help id and the card's
        // HelpBroker.
        QuickHelpButton quickHelpButton = new QuickHelpButton(
            Resource.getString("FAQ_CREATE_SCHEDULE_EXISTING_SINGLE_SNAP"),
            "schedule_snapshot_learn",
            m_helpBroker
        );

        GroupLayout selectSnapshotScheduleVolumePanelLayout = new GroupLayout(selectSnapshotVolumePanel);
        selectSnapshotVolumePanel.setLayout(selectSnapshotScheduleVolumePanelLayout);

        // Horizontal: intro text and help button on their own rows, then the left list at a fixed
        // 270 px, a 20 px gap, the Add and Remove buttons stretched to the wider of the two,
        // another 20 px gap, and the right list, which may shrink to 100 px but prefers 268.
        selectSnapshotScheduleVolumePanelLayout.setHorizontalGroup(
            selectSnapshotScheduleVolumePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectSnapshotScheduleVolumePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(selectSnapshotScheduleVolumePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(introductionTextLabel)
                    .addComponent(quickHelpButton)
                    .addGroup(selectSnapshotScheduleVolumePanelLayout.createSequentialGroup()
                        .addGroup(selectSnapshotScheduleVolumePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(initialScrollPane, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectSnapshotVolumesListLabel))
                        .addGap(20, 20, 20)
                        .addGroup(selectSnapshotScheduleVolumePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(m_AddButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(m_RemoveButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(20, 20, 20)
                        .addGroup(selectSnapshotScheduleVolumePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(selectedScrollPane, 100, 268, GroupLayout.PREFERRED_SIZE)
                            .addGap(40, 40, 40)
                            .addComponent(selectedSnapshotVolumesListLabel))))
                .addContainerGap(21, Short.MAX_VALUE))
        );

        // Vertical: a 20 px top gap, intro, help button, then the two list titles on a shared
        // baseline above both lists; the buttons sit in a separate column starting 150 px from the
        // top, 18 px apart.
        selectSnapshotScheduleVolumePanelLayout.setVerticalGroup(
            selectSnapshotScheduleVolumePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectSnapshotScheduleVolumePanelLayout.createSequentialGroup()
                .addGroup(selectSnapshotScheduleVolumePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(selectSnapshotScheduleVolumePanelLayout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(introductionTextLabel)
                        .addGap(15, 15, 15)
                        .addComponent(quickHelpButton)
                        .addGap(18, 18, 18)
                        .addGroup(selectSnapshotScheduleVolumePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(selectSnapshotVolumesListLabel)
                            .addComponent(selectedSnapshotVolumesListLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(selectSnapshotScheduleVolumePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(selectedScrollPane)
                            .addComponent(initialScrollPane, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)))
                    .addGroup(selectSnapshotScheduleVolumePanelLayout.createSequentialGroup()
                        .addGap(150, 150, 150)
                        .addComponent(m_AddButton)
                        .addGap(18, 18, 18)
                        .addComponent(m_RemoveButton)))
                        .addContainerGap(346, Short.MAX_VALUE))
        );

        // Place the select snapshot schedule volume panel on the card
        GroupLayout selectSnapshotVolumeCardLayout = new GroupLayout(this);
        // The inner panel fills the whole card in both directions.
        this.setLayout(selectSnapshotVolumeCardLayout);
        selectSnapshotVolumeCardLayout.setHorizontalGroup(
            selectSnapshotVolumeCardLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                selectSnapshotVolumeCardLayout.createSequentialGroup()
                    .addComponent(selectSnapshotVolumePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );

        selectSnapshotVolumeCardLayout.setVerticalGroup(
            selectSnapshotVolumeCardLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                selectSnapshotVolumeCardLayout.createSequentialGroup()
                    .addComponent(selectSnapshotVolumePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );

        // The replacement policy wraps whichever policy was active, so components without special
        // handling keep their usual order.
        Container parent;
        FocusTraversalPolicy original;
        // A JPanel is not a focus cycle root unless set up as one, so the policy normally goes on
        // m_Parent, which then must not be null.
        if (isFocusCycleRoot()) {
            original = getFocusTraversalPolicy();
            parent = (Container)this;
        } else {
            original = m_Parent.getFocusTraversalPolicy();
            parent = (Container)m_Parent;
        }
        parent.setFocusTraversalPolicy(
            new SelectSnapshotVolumeTraversalPolicy(parent, original));
    }

    /**
     * @return The list model holding the volumes that were selected by the user
     */
    public DefaultListModel getSelectedSnapshotVolumesModel()
    {
        // Returns the live model rather than a copy, so callers see later Add and Remove changes,
        // and any change they make shows in the right list.
        return m_SelectedSnapshotsModel;
    }
    /**
     * @return A vector of the volumes that were selected by the user
     */
    public Vector<SnapshotVolumeInfo> getSelectedSnapshotVolumes()
    {
        // Skips the VolumeInfo header rows and keeps snapshots in display order: sorted base
        // volume, then that volume's own snapshot order.
        Vector<SnapshotVolumeInfo> selectedSnapshotVolumes = new Vector<SnapshotVolumeInfo>();
        for (int x=0;x<m_SelectedSnapshotsModel.size();x++) {
                    if (m_SelectedSnapshotsModel.get(x) instanceof SnapshotVolumeInfo){
                        selectedSnapshotVolumes.add((SnapshotVolumeInfo)m_SelectedSnapshotsModel.get(x));
                    }
                }
        return selectedSnapshotVolumes;
    }

    /**
     * Build the list data for all snapshot volumes that are not scheduled
     */

    public void buildListData(){
        // Appends to m_SnapshotsWithoutScheduleModel without clearing it, so it expects an empty
        // model, as it is when initComponents calls it.
        SnapshotVolumeInfo volumes[];
        Vector findWithinListData = new Vector();
        ArrayList snapshotVolumes = new ArrayList();

        // Retrieve All the Snapshot volumes from the storage array
        volumes = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();

        // Find Snapshots that previously contain a schedule
        ArrayList snapshotsWithSchedule = m_Facade.getStorageArrayInfo().getScheduledSnapshots();

        // Retrieve all the snapshots for the storage array then
        // Only choose snapshots that do not have a dedicated schedule for it
        if((snapshotsWithSchedule == null)||(snapshotsWithSchedule.size() == 0)){
            // With no scheduled snapshots every snapshot is a candidate; only snapshot-based
            // volume copies are left out.
            for (SnapshotVolumeInfo snapshotVolumeInfo : volumes){
                VolumeInfo baseVolumeInfo = (VolumeInfo)snapshotVolumeInfo.getBaseVolumeInfo();


                if(snapshotVolumeInfo.isSnapshotBasedVolumeCopy() == false){
                    snapshotVolumes.add(snapshotVolumeInfo);
                    // Vector.contains uses equals, so each base volume is listed once however many
                    // of its snapshots qualify.
                    if (findWithinListData.contains(baseVolumeInfo) == false){
                        findWithinListData.add(baseVolumeInfo);
                    }

                }
            }
        }
        else{
            for (SnapshotVolumeInfo snapshotVolumeInfo : volumes){
                // ArrayList.contains compares with equals, so scheduled snapshots are matched by
                // equality, not identity.
                if (snapshotsWithSchedule.contains(snapshotVolumeInfo) == false){
                    VolumeInfo baseVolumeInfo = (VolumeInfo)snapshotVolumeInfo.getBaseVolumeInfo();
                    if(snapshotVolumeInfo.isSnapshotBasedVolumeCopy() == false){
                        snapshotVolumes.add(snapshotVolumeInfo);
                        if (findWithinListData.contains(baseVolumeInfo) == false){
                            findWithinListData.add(baseVolumeInfo);
                        }
                    }
                }
            }
        }
        // Sorts base volumes by their natural order, which requires VolumeInfo to be Comparable;
        // otherwise Collections.sort throws ClassCastException.
        Collections.sort(findWithinListData);
        // Populate m_SnapshotsWithoutScheduleModel: each base volume followed by its unscheduled snapshots
        for (int x=0;x<findWithinListData.size();x++) {
            m_SnapshotsWithoutScheduleModel.addElement(findWithinListData.elementAt(x));
            // Snapshot rows follow the base volume's getSnapshots order, and a qualifying snapshot
            // appears only if that list contains it. Example: base B with snapshots [s1, s2, s3]
            // while s3 and s1 qualify gives rows B, s1, s3.
            ArrayList snapshots = ((VolumeInfo)(findWithinListData.get(x))).getSnapshots();
            for(Object object: snapshots){
                for(Object snapshotVolume: snapshotVolumes){
                    if (object.equals((SnapshotVolumeInfo)snapshotVolume)){
                        m_SnapshotsWithoutScheduleModel.addElement((SnapshotVolumeInfo)object);
                        // Stops the inner scan at the first match, so each entry of the base
                        // volume's list adds at most one row.
                        break;
                    }
                }
            }

        }
    }


    // Move all selected items from m_SnapshotsWithoutScheduleList to m_SelectedSnapshotsList
    private void addActionPerformed(ActionEvent evt) {
        Vector list = new Vector();

        //Update added items
        Object[] addedItems = m_SnapshotsWithoutScheduleList.getSelectedValues();
        // Merges first and removes second, both with the same selected values. Both methods cast
        // each value to SnapshotVolumeInfo, so the selection is expected to hold snapshot rows
        // only.
        updateListDataWithElementsToBeAdded(addedItems,m_SelectedSnapshotsModel);

    //Update removed items
    updateListDataWitheElementsToBeRemoved(addedItems,m_SnapshotsWithoutScheduleModel);

    //Rebuild the selection model
        for (int x=0;x<m_SelectedSnapshotsModel.size();x++) {
            // Both selection models are rebuilt from the new rows, since each one holds a copy of
            // its list's rows from when it was built.
            list.addElement(m_SelectedSnapshotsModel.get(x));
    }
    m_SelectedSnapshotsSelectionModel = new SnapshotScheduleListSelectionModel(list);
    m_SelectedSnapshotsList.setSelectionModel(m_SelectedSnapshotsSelectionModel);

    Vector availableList = new Vector();
    for (int x=0;x<m_SnapshotsWithoutScheduleModel.size();x++) {
        availableList.addElement(m_SnapshotsWithoutScheduleModel.get(x));
    }
    m_SnapshotsWithoutScheduleSelectionModel = new SnapshotScheduleListSelectionModel(availableList);
    m_SnapshotsWithoutScheduleList.setSelectionModel(m_SnapshotsWithoutScheduleSelectionModel);

    // Example: moving one snapshot into an empty right list gives it two rows, base volume and
    // snapshot, so Next turns on.
    if(m_SelectedSnapshotsModel.size() > 0){
        m_NextButton.setEnabled(true);
    }
    else{
        m_NextButton.setEnabled(false);
    }

    }

    // Move all selected items from m_SelectedSnapshotsList back to m_SnapshotsWithoutScheduleList
    private void removeActionPerformed(ActionEvent evt) {

        //Update removed items
        Object[] addedItems =   m_SelectedSnapshotsList.getSelectedValues();
        // Reverse of Add: the selected right-hand snapshots go back into the available model, then
        // leave the selected one.
        updateListDataWithElementsToBeAdded(addedItems,m_SnapshotsWithoutScheduleModel);

        //Update added items
        updateListDataWitheElementsToBeRemoved(addedItems,m_SelectedSnapshotsModel);

        //Rebuild the selection models
        Vector availableList = new Vector();
        for (int x=0;x<m_SnapshotsWithoutScheduleModel.size();x++) {
            availableList.addElement(m_SnapshotsWithoutScheduleModel.get(x));
        }
        m_SnapshotsWithoutScheduleSelectionModel = new SnapshotScheduleListSelectionModel(availableList);
        m_SnapshotsWithoutScheduleList.setSelectionModel(m_SnapshotsWithoutScheduleSelectionModel);

        Vector selectedList = new Vector();
        for (int x=0;x<m_SelectedSnapshotsModel.size();x++) {
            selectedList.addElement(m_SelectedSnapshotsModel.get(x));
        }
        m_SelectedSnapshotsSelectionModel = new SnapshotScheduleListSelectionModel(selectedList);
        m_SelectedSnapshotsList.setSelectionModel(m_SelectedSnapshotsSelectionModel);

        // Next is only turned off here, since a removal never makes the right list grow.
        if (m_SelectedSnapshotsModel.size() == 0){
            m_NextButton.setEnabled(false);
        }

    }

    /**
     * Drops addedVolumes from listModel's snapshots and rebuilds the rows; header rows are
     * discarded first and regenerated. Example: [B1, s1, s2, B2, s3] minus s3 becomes [B1, s1,
     * s2], because B2 has no snapshot left to show.
     */
    public void updateListDataWitheElementsToBeRemoved(Object[] addedVolumes, DefaultListModel listModel){
        Vector findWithinListData = new Vector();
        ArrayList<SnapshotVolumeInfo> snapshots = new ArrayList<SnapshotVolumeInfo>();


        //gets the volumes that will be shown
        for (int x=0;x<listModel.size();x++) {
            if (listModel.get(x) instanceof SnapshotVolumeInfo){
                snapshots.add((SnapshotVolumeInfo)listModel.get(x));
            }
        }

        //remove the selected snapshots
        for (Object snapshotObject: addedVolumes){
            // ArrayList.remove drops the first equal entry; values not present are ignored.
            snapshots.remove((SnapshotVolumeInfo)(snapshotObject));
        }


        //Nothing left to show, so just clear the list model
        if(snapshots.size() == 0){
            listModel.clear();
            return;
        }

        for(SnapshotVolumeInfo snapshot : snapshots){
            VolumeInfo baseVolume = (VolumeInfo)snapshot.getBaseVolumeInfo();

            // A snapshot whose base volume is null gets no header and so is dropped from the
            // rebuilt model.
            if((baseVolume != null) && (!findWithinListData.contains(baseVolume))){
                findWithinListData.add(baseVolume);
            }
        }

        //Clear List Model to begin filling it with the new information
        listModel.clear();
        // Same natural ordering as buildListData, so both lists group base volumes in the same
        // order.
        Collections.sort(findWithinListData);

        //repopulate the list model with the new data after the removal
        //of user selected volumes
        for (int x=0;x<findWithinListData.size();x++) {
            listModel.addElement(findWithinListData.elementAt(x));
            ArrayList baseVolumeSnapshots = ((VolumeInfo)(findWithinListData.get(x))).getSnapshots();

            // Make sure that the Snapshots for the base volume are included
            for(Object snapshots1: baseVolumeSnapshots){
                for(Object snapshots2: snapshots){
                    // Rows again follow the base volume's getSnapshots order, and the break keeps
                    // each match to one row.
                    if (snapshots1.equals((SnapshotVolumeInfo)snapshots2)){
                        listModel.addElement((SnapshotVolumeInfo)snapshots1);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Merges addedVolumes into listModel and rebuilds it as headers followed by their snapshots.
     * Example: [B1, s1] plus s2 of B1 and s4 of B2 gives [B1, s1, s2, B2, s4], when B1 sorts
     * before B2 and B1 lists s1 before s2.
     */
    public void updateListDataWithElementsToBeAdded(Object[] addedVolumes, DefaultListModel listModel){
        Vector findWithinListData = new Vector();

        // Empty list model: build it from the added snapshots only
        if(listModel.size() == 0){

            for(Object snapshots2: addedVolumes){
                // Every added value must be a SnapshotVolumeInfo, or this cast throws
                // ClassCastException.
                SnapshotVolumeInfo tempSnapshot= (SnapshotVolumeInfo)(snapshots2);
                VolumeInfo baseVolume = (VolumeInfo)tempSnapshot.getBaseVolumeInfo();

                if((baseVolume != null) && (!findWithinListData.contains(baseVolume))){
                    findWithinListData.add(baseVolume);
                }
            }

            Collections.sort(findWithinListData);

            // Make sure that the Snapshots for the base volume are included
            for (int x = 0; x < findWithinListData.size(); x++)
            {
                listModel.addElement(findWithinListData.elementAt(x));
                ArrayList baseVolumeSnapshots = ((VolumeInfo)(findWithinListData.get(x))).getSnapshots();
                for(Object snapshots1: baseVolumeSnapshots){
                    for(Object snapshots2: addedVolumes){
                        // Matches by equals against the added values alone, since the model held
                        // nothing to merge.
                        if (snapshots1.equals(snapshots2)){
                            listModel.addElement((SnapshotVolumeInfo)snapshots1);
                            break;
                        }
                    }

                }
            }
            // Returns early; the merge path below would produce the same rows for an empty model.
            return;
        }


        ArrayList<SnapshotVolumeInfo> snapshots = new ArrayList<SnapshotVolumeInfo>();

        for (int x=0;x<listModel.size();x++) {
            if (listModel.get(x) instanceof SnapshotVolumeInfo){
                snapshots.add((SnapshotVolumeInfo)listModel.get(x));
            }
        }

        for (Object snapshotObject: addedVolumes){
            // A snapshot already present is listed twice here, but the rebuild below emits at most
            // one row per entry of a base volume's snapshot list, so rows do not repeat.
            snapshots.add((SnapshotVolumeInfo)(snapshotObject));
        }

        for(SnapshotVolumeInfo snapshot : snapshots){
            VolumeInfo baseVolume = (VolumeInfo)snapshot.getBaseVolumeInfo();

            // As in the removal method, a snapshot with a null base volume gets no header and is
            // not shown.
            if((baseVolume != null) && (!findWithinListData.contains(baseVolume))){
                findWithinListData.add(baseVolume);
            }
        }

        //Clear List Model to begin filling it with the new information
        listModel.clear();
        Collections.sort(findWithinListData);

        //repopulate the list model with the existing and the
        //newly added volumes
        for (int x=0;x<findWithinListData.size();x++) {
            listModel.addElement(findWithinListData.elementAt(x));
            ArrayList baseVolumeSnapshots = ((VolumeInfo)(findWithinListData.get(x))).getSnapshots();

            // Make sure that the Snapshots for the base volume are included
            for(Object snapshots1: baseVolumeSnapshots){
                for(Object snapshots2: snapshots){
                    if (snapshots1.equals((SnapshotVolumeInfo)snapshots2)){
                        listModel.addElement((SnapshotVolumeInfo)snapshots1);
                        break;
                    }
                }
            }

        }

    }

    // Tab order: the available list leads to the Add button, the Add button
    // leads to the selected list (or back to the available list if the
    // selected list is empty), and the selected list leads to the Remove button

    private class SelectSnapshotVolumeTraversalPolicy
        extends FocusTraversalPolicy {

        /**
         * Policy that was active before this one; every query not handled below goes to it.
         */
        FocusTraversalPolicy original;
        /**
         * Container the original policy was installed on; each delegated call passes it in place
         * of the focusCycleRoot argument.
         */
        Container originalRoot;

        public SelectSnapshotVolumeTraversalPolicy(
            Container root, FocusTraversalPolicy origPolicy) {

            original = origPolicy;
            originalRoot = root;
        }
        public Component getDefaultComponent(Container focusCycleRoot) {
            return original.getDefaultComponent(originalRoot);
        }

        public Component getFirstComponent(Container focusCycleRoot) {
            return original.getFirstComponent(originalRoot);
        }

        public Component getLastComponent(Container focusCycleRoot){
            return original.getLastComponent(originalRoot);
        }

        /**
         * Delegates with the given window rather than originalRoot.
         */
        public Component getInitialComponent(Window window) {
            return original.getInitialComponent(window);
        }

        public Component getComponentAfter(Container focusCycleRoot, Component
            aComponent) {

            if ( aComponent == m_SnapshotsWithoutScheduleList ) {
                return m_AddButton;
            }
            else if (aComponent == m_AddButton){
                // Tab from Add skips an empty selected list and returns to the available list.
                if (m_SelectedSnapshotsList.getModel().getSize() > 0){
                    return m_SelectedSnapshotsList;
                }
                else{
                    return m_SnapshotsWithoutScheduleList;
                }
            }
            else if (aComponent == m_SelectedSnapshotsList){
                return m_RemoveButton;
            }
            else {
                // The Remove button and every other component follow the original order.
                return original.getComponentAfter(originalRoot, aComponent);
            }
        }

        public Component getComponentBefore(Container focusCycleRoot, Component
            aComponent) {

            // Backward traversal is not customized, so Shift+Tab follows the original policy even
            // between the lists and buttons.
            return original.getComponentBefore(originalRoot, aComponent);
        }
    }
}
