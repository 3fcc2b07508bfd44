/*
 * Builds a wizard card where the user moves existing snapshot volumes from a left list of
 * unscheduled candidates to a right list of chosen ones. Both lists hold grouped rows: each base
 * VolumeInfo header, in sorted order, is followed by its snapshots in the order that volume's
 * getSnapshots returns. The constructor calls initComponents, which fills the left model through
 * buildListData before the layout and focus policy are set up. Add and Remove pass the selected
 * rows to updateListDataWithElementsToBeAdded and updateListDataWitheElementsToBeRemoved, which
 * rebuild the grouped rows of each model. resetSelectionModels then refreshes selection, and the
 * shared Next button is enabled only while the right list has rows.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.QuickHelpButton;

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

public class SelectSnapshotVolumeCard extends JPanel
{
    /**
     * Source of array data, read only by buildListData, so it must be non-null when the
     * constructor runs initComponents.
     */
    private StorageArrayFacade m_Facade;
    private JList m_SelectedSnapshotsList;
    private JList m_SnapshotsWithoutScheduleList;
    
    /**
     * Replaced by a new instance whenever rows change, because each instance is built from a copy
     * of the rows that existed when it was made.
     */
    private SnapshotScheduleListSelectionModel m_SnapshotsWithoutScheduleSelectionModel;
    
    private SnapshotScheduleListSelectionModel m_SelectedSnapshotsSelectionModel;
    
    /**
     * Model behind the left list; it mixes VolumeInfo header rows with SnapshotVolumeInfo rows.
     */
    private DefaultListModel m_SnapshotsWithoutScheduleModel = new DefaultListModel();
    /**
     * Model behind the right list, read by the two public getters and by the Next-button logic.
     */
    private DefaultListModel m_SelectedSnapshotsModel = new DefaultListModel();
    
    private String m_IntroductionText;
    
    /**
     * Button owned by the enclosing wizard; this card only toggles its enabled state.
     */
    private JButton m_NextButton;
    private JButton m_AddButton;
    private JButton m_RemoveButton;
    
    /**
     * Used only when this panel is not its own focus cycle root; the traversal policy is then
     * installed on it, so it must be non-null in that case.
     */
    private Window m_Parent;
    private HelpBroker m_helpBroker;
    
    /**
     * All fields are assigned before initComponents runs, since it reads the facade, the parent
     * window and the help broker.
     */
    public SelectSnapshotVolumeCard(StorageArrayFacade facade, Window parent,JButton nextFinishButton,HelpBroker helpBroker)
    {
        m_Facade = facade;
        m_Parent = parent;
        
        m_NextButton = nextFinishButton;
        m_helpBroker = helpBroker;
        
        initComponents();
    }
    
    void initComponents()
    {
        JPanel mainPanel =  new JPanel();
        JLabel m_SelectSnapshotVolumeIntroText = new JLabel();
        JLabel m_SnapshotsWithoutSchedule = new JLabel();
        JScrollPane m_ScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        // The list is bound to its model before buildListData, so rows appended there show without
        // further wiring.
        m_SnapshotsWithoutScheduleList = new JList(m_SnapshotsWithoutScheduleModel);
        buildListData();  
        JScrollPane m_ScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED  );
        m_SelectedSnapshotsList =  new JList();
        JLabel m_SelectedSnapshots = new JLabel();
        m_AddButton = new JButton();
        m_RemoveButton = new JButton();
        
        /***************** Intro ****************************/
        m_SelectSnapshotVolumeIntroText.setText(Resource.getString("SELECT_SNAPSHOT_VOLUME_SCHEDULE_INTRO_TEXT"));
        
        /************** Snapshots without schedules list ***********/
        m_SnapshotsWithoutSchedule.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_SNAPSHOT_TO_BE_SELECTED_LIST_TITLE"));
        m_SnapshotsWithoutScheduleList.setCellRenderer(new SnapshotScheduleListRenderer());
        m_SnapshotsWithoutSchedule.setLabelFor(m_SnapshotsWithoutScheduleList);
        // Copies the current rows into a Vector for the selection model; the copy must come after
        // buildListData or it would be empty.
        Vector snapshotsWithoutSchedule = new Vector();
        for(int i=0; i< m_SnapshotsWithoutScheduleModel.size(); i++)
        {
            snapshotsWithoutSchedule.addElement(m_SnapshotsWithoutScheduleModel.get(i));
        }
        m_SnapshotsWithoutScheduleSelectionModel = new SnapshotScheduleListSelectionModel( snapshotsWithoutSchedule );
        m_SnapshotsWithoutScheduleList.setSelectionModel( m_SnapshotsWithoutScheduleSelectionModel);
        // Preselects row 1, which with grouped rows is the first snapshot under the first header
        // when that volume has an eligible snapshot.
        m_SnapshotsWithoutScheduleList.setSelectedIndex(1);
        m_ScrollPane1.setViewportView(m_SnapshotsWithoutScheduleList);
        
        /**************** Selected Snapshots list *********************/
        m_ScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // The list assigned here is the one shown and used by the handlers; until the first Add or
        // Remove it keeps the default JList selection model.
        m_SelectedSnapshotsList = new JList(m_SelectedSnapshotsModel);
        m_SelectedSnapshotsList.setCellRenderer( new SnapshotScheduleListRenderer() );
        m_ScrollPane2.setViewportView(m_SelectedSnapshotsList);
        
        m_SelectedSnapshots.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_SELECTED_SNAPSHOT_LIST_TITLE"));
        m_SelectedSnapshots.setLabelFor(m_SelectedSnapshotsList);
        
        /*************** Add button *****************/
        m_AddButton.setText(Resource.getString("ADD_BUTTON_TEXT"));
        // Anonymous listeners forward to private handlers, which reach the card's fields and
        // models directly.
        m_AddButton.addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                addActionPerformed(evt);
            }
        } );
        
      /*************** Remove button *****************/
        m_RemoveButton.setText(Resource.getString("REMOVE_BUTTON_TEXT"));
        m_RemoveButton.addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                removeActionPerformed(evt);
            }
        } );
      /************** FAQ *****************************/
        QuickHelpButton faq = new QuickHelpButton(Resource.getString("FAQ_CREATE_SCHEDULE_EXISTING_SINGLE_SNAP"), "GUID-9C68C3D7-0AC8-455B-8A63-74AC9D63D463", m_helpBroker);
        
        /*************************  nested panel layout *************************/
        GroupLayout layout = new GroupLayout(mainPanel);
        // Inner layout: intro text and help button stacked above a row of left list, button column
        // and right list. The left scroll pane is fixed at 270 pixels wide, the right may range
        // from 100 to a preferred 268. The two buttons share a non-resizable parallel group with
        // unbounded maximum size, so both take the wider one's width.
        mainPanel.setLayout(layout);
        layout.setHorizontalGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                      .addGroup(layout.createSequentialGroup()
                                      .addContainerGap()
                                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                          .addComponent(m_SelectSnapshotVolumeIntroText)
                                          .addComponent(faq)
                                          .addGroup(layout.createSequentialGroup()
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                          .addComponent(m_ScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 270, javax.swing.GroupLayout.PREFERRED_SIZE)
                                          .addComponent(m_SnapshotsWithoutSchedule))
                                          .addGap(20, 20, 20)
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                          .addComponent(m_AddButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                          .addComponent(m_RemoveButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                          .addGap(20, 20, 20)
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                          .addComponent(m_ScrollPane2, 100, 268, javax.swing.GroupLayout.PREFERRED_SIZE)
                                          .addGap(40, 40, 40)
                                          .addComponent(m_SelectedSnapshots))))
                                          .addContainerGap(21, Short.MAX_VALUE))
                                   );
        // Vertically the list titles share a baseline and the two scroll panes share one height
        // that grows from 150. The buttons form a separate column starting 150 pixels from the top
        // rather than aligning to the lists.
        layout.setVerticalGroup(
                              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addGroup(layout.createSequentialGroup()
                              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addGroup(layout.createSequentialGroup()
                                          .addGap(20, 20, 20)
                                          .addComponent(m_SelectSnapshotVolumeIntroText)
                                          .addGap(15, 15, 15)
                                          .addComponent(faq)
                                          .addGap(18, 18, 18)
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                          .addComponent(m_SnapshotsWithoutSchedule)
                                          .addComponent(m_SelectedSnapshots))
                                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                          .addComponent(m_ScrollPane2)
                                          .addComponent(m_ScrollPane1, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)))
                                          .addGroup(layout.createSequentialGroup()
                                          .addGap(150, 150, 150)
                                          .addComponent(m_AddButton)
                                          .addGap(18, 18, 18)
                                          .addComponent(m_RemoveButton)))
                                          .addContainerGap(346, Short.MAX_VALUE))
                                      );
        /***************** Add Nested panel layout ************************/
        GroupLayout panelLayout = new GroupLayout(this);
        // The card itself only wraps the inner panel, letting it stretch in both directions.
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
                                      panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                      .addGroup(panelLayout.createSequentialGroup()
                                      .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                  );
        panelLayout.setVerticalGroup(
                                      panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                      .addGroup(panelLayout.createSequentialGroup()
                                      .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                  );
        
        /*********** Traversal ******************/
        FocusTraversalPolicy traversal;
        Container cycleRoot;
        
        // The new policy wraps whichever policy is already in force on the cycle root, so
        // components without special handling keep their usual order.
        if( this.isFocusCycleRoot() )
        {
            traversal = this.getFocusTraversalPolicy();
            cycleRoot = this;
        }
        else
        {
            // Depends on m_Parent being non-null when the card is not a cycle root.
            traversal = m_Parent.getFocusTraversalPolicy();
            cycleRoot = m_Parent;
        }
        
        cycleRoot.setFocusTraversalPolicy( new SelectSnapshotVolumeTraversalPolicy(cycleRoot,traversal));
     }
    
    /**
     * Returns the live model, not a copy, so callers see later Add and Remove changes, and changes
     * made through it show in the right list.
     */
    public DefaultListModel getSelectedSnapshotVolumesModel()
    {
        return m_SelectedSnapshotsModel;
    }
    
    public Vector<SnapshotVolumeInfo> getSelectedSnapshotVolumes()
    {
        // Skips VolumeInfo header rows and returns the chosen snapshots in display order: grouped
        // by sorted base volume, then by each volume's getSnapshots order.
        Vector<SnapshotVolumeInfo> selectedSnapshotVolumes = new Vector<SnapshotVolumeInfo>();
        for(int i = 0; i < m_SelectedSnapshotsModel.size(); i++)
        {
            if(m_SelectedSnapshotsModel.get(i) instanceof SnapshotVolumeInfo)
            {
                selectedSnapshotVolumes.add(((SnapshotVolumeInfo)m_SelectedSnapshotsModel.get(i)));
            }
        }
        return selectedSnapshotVolumes;
    }
    
    /**
     * Appends rather than replaces rows, so calling it again without clearing
     * m_SnapshotsWithoutScheduleModel would duplicate every header and snapshot.
     */
    public void buildListData()
    {
        Vector<VolumeInfo> volumeVector = new Vector<VolumeInfo>();
        ArrayList<SnapshotVolumeInfo> eligibleSnapshotCandidates = new ArrayList<SnapshotVolumeInfo>();
        SnapshotVolumeInfo[] allSnasphots = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        ArrayList<SnapshotVolumeInfo> listOfAllSchedulesSnapshots = m_Facade.getStorageArrayInfo().getScheduledSnapshots();
        // When the scheduled list is null or empty, every snapshot is a candidate; otherwise
        // snapshots contained in it, by equals, are excluded. Both branches skip snapshots used
        // for snapshot based volume copies.
        if(listOfAllSchedulesSnapshots != null && listOfAllSchedulesSnapshots.size() != 0)
        {
            for(SnapshotVolumeInfo snapshot : allSnasphots)
            {
                if(!listOfAllSchedulesSnapshots.contains(snapshot))
                {
                    VolumeInfo volumeInfo = (VolumeInfo)snapshot.getBaseVolumeInfo();
                    if(!snapshot.isSnapshotBasedVolumeCopy())// skip snapshots used for snapshot based volume copies
                    {
                        eligibleSnapshotCandidates.add(snapshot);
                        // A base volume is recorded once, even when several of its snapshots
                        // qualify.
                        if(!volumeVector.contains(volumeInfo))
                        {
                            volumeVector.add(volumeInfo);
                        }
                    }
                }
            }
        }
        else
        {
            for(SnapshotVolumeInfo snapshot : allSnasphots)
            {
                VolumeInfo volumeInfo = (VolumeInfo)snapshot.getBaseVolumeInfo();
                if(!snapshot.isSnapshotBasedVolumeCopy())// skip snapshots used for snapshot based volume copies
                {
                    eligibleSnapshotCandidates.add(snapshot);
                    if(!volumeVector.contains(volumeInfo))
                    {
                        volumeVector.add(volumeInfo);
                    }
                }
            }
        }
        
        // Sorting relies on VolumeInfo's natural ordering, which sets the header order.
        Collections.sort(volumeVector);
        for(int i = 0; i < volumeVector.size(); i++)
        {
            m_SnapshotsWithoutScheduleModel.addElement(volumeVector.elementAt(i));
            SnapshotVolumeInfo[] snapshotsInVolume = volumeVector.get(i).getSnapshots();
            // Walks the volume's own snapshot array, not the candidate list, so rows follow
            // getSnapshots order, and the break keeps a snapshot from being added twice. Example:
            // candidates S2, S1 of volume V whose getSnapshots returns S1, S2, S3 give rows V, S1,
            // S2.
            for(SnapshotVolumeInfo snapshot : snapshotsInVolume)
            {
                for(SnapshotVolumeInfo scheduledSnapshot : eligibleSnapshotCandidates)
                {
                    if(snapshot.equals(scheduledSnapshot))
                    {
                        m_SnapshotsWithoutScheduleModel.addElement(snapshot);
                        break;
                    }
                }
            }
        }      
    }

/***************** Action Handlers ***********************/
    private void addActionPerformed(ActionEvent evt)
    {
        // Both calls take the left list's selection, which is read again after the right model
        // changes; updating the left model last keeps that second read on the same rows. Example:
        // left rows V1, S1a, S1b, V2, S2a with S1b and S2a selected give right rows V1, S1b, V2,
        // S2a and left rows V1, S1a.
        updateListDataWithElementsToBeAdded( m_SnapshotsWithoutScheduleList.getSelectedValues(), m_SelectedSnapshotsModel );
        updateListDataWitheElementsToBeRemoved( m_SnapshotsWithoutScheduleList.getSelectedValues(), m_SnapshotsWithoutScheduleModel );
        // New selection models are needed because the old ones were built from the rows before the
        // move.
        resetSelectionModels();
        
        // Next is enabled exactly when the right list has at least one row.
        if(m_SelectedSnapshotsModel.size() > 0)
        {
            m_NextButton.setEnabled(true);
        }
        else
        {
            m_NextButton.setEnabled(false);
        }
        
    }
    
    private void removeActionPerformed(ActionEvent evt)
    {
        updateListDataWithElementsToBeAdded( m_SelectedSnapshotsList.getSelectedValues(), m_SnapshotsWithoutScheduleModel );
        updateListDataWitheElementsToBeRemoved( m_SelectedSnapshotsList.getSelectedValues(), m_SelectedSnapshotsModel );
        resetSelectionModels();
        
        // Remove can only disable Next; only the Add handler enables it.
        if(m_SelectedSnapshotsModel.size() == 0)
        {
            m_NextButton.setEnabled(false);
        }
        
    }
    
    /**
     * Rebuilds both lists' selection models from their current rows, so that only snapshot rows can be selected.
     */
    private void resetSelectionModels()
    {
        // Each list gets a fresh Vector copy of its rows; both lists are refreshed even when only
        // one changed.
        Vector selectedSnapshots = new Vector();
        for(int i=0; i< m_SelectedSnapshotsModel.size(); i++)
        {
            selectedSnapshots.addElement(m_SelectedSnapshotsModel.get(i));
        }
        m_SelectedSnapshotsSelectionModel = new SnapshotScheduleListSelectionModel( selectedSnapshots );
        m_SelectedSnapshotsList.setSelectionModel( m_SelectedSnapshotsSelectionModel);
        
        Vector snapshotsWithoutSchedule = new Vector();
        for(int i=0; i< m_SnapshotsWithoutScheduleModel.size(); i++)
        {
            snapshotsWithoutSchedule.addElement(m_SnapshotsWithoutScheduleModel.get(i));
        }
        m_SnapshotsWithoutScheduleSelectionModel = new SnapshotScheduleListSelectionModel( snapshotsWithoutSchedule );
        m_SnapshotsWithoutScheduleList.setSelectionModel( m_SnapshotsWithoutScheduleSelectionModel);
    }
    
    /**
     * Rebuilds model from its own snapshot rows minus the given ones, regrouped under sorted base
     * volume headers.
     */
    public void updateListDataWitheElementsToBeRemoved(Object[] selectedSnapshots, DefaultListModel model)
    {
        Vector<VolumeInfo> volumeVector = new Vector<VolumeInfo>();
        ArrayList<SnapshotVolumeInfo> snapshotVolumes = new ArrayList<SnapshotVolumeInfo>();
        for(int i = 0; i < model.size(); i++)
        {
            if(model.get(i) instanceof SnapshotVolumeInfo )
            {
                snapshotVolumes.add((SnapshotVolumeInfo)model.get(i));
            }
        }
        for(Object object : selectedSnapshots)
        {
            // Each selected value must be a SnapshotVolumeInfo or the cast throws
            // ClassCastException; remove drops the first equal element, and a value not present
            // leaves the list unchanged.
            snapshotVolumes.remove((SnapshotVolumeInfo)object);
        }
        // With no snapshots left the model is emptied outright, so no header is left standing
        // alone.
        if(snapshotVolumes.size() == 0)
        {
            model.clear();
            return;
        }
        for(Object snapshot : snapshotVolumes)
        {
            VolumeInfo volumeInfo = (VolumeInfo)((SnapshotVolumeInfo)snapshot).getBaseVolumeInfo();
            // A snapshot whose base volume is null gets no header, and since rows are rebuilt only
            // under headers it drops out of the model.
            if(volumeInfo != null && !volumeVector.contains(volumeInfo))
            {
                volumeVector.add(volumeInfo);
            }
        }
        
        // Clearing waits until the surviving snapshots have been copied out, since the rows are
        // the only record of them.
        model.clear();
        Collections.sort(volumeVector);
        for(int i = 0; i < volumeVector.size(); i++)
        {
            model.addElement(volumeVector.elementAt(i));
            SnapshotVolumeInfo[] snapshotsInVolume = volumeVector.get(i).getSnapshots();
            for(SnapshotVolumeInfo snapshot : snapshotsInVolume)
            {
                for(SnapshotVolumeInfo selectedSnapshot : snapshotVolumes)
                {
                    if(snapshot.equals(selectedSnapshot))
                    {
                        model.addElement(snapshot);
                        break;
                    }
                }
            }
        }      
    }
    
    /**
     * Merges the given snapshots into model and rebuilds headers and snapshot rows; an empty model
     * takes only the given snapshots, a non-empty one combines them with its existing snapshot
     * rows.
     */
    public void updateListDataWithElementsToBeAdded(Object[] selectedSnapshots, DefaultListModel model)
    {
        Vector<VolumeInfo> volumeVector = new Vector<VolumeInfo>();
        ArrayList<SnapshotVolumeInfo> snapshotVolumes = new ArrayList<SnapshotVolumeInfo>();
        
        if(model.size() == 0)
        {
            // Empty-model case: the selection alone decides headers and rows.
            for(Object snapshot : selectedSnapshots)
            {
                VolumeInfo volumeInfo = (VolumeInfo)((SnapshotVolumeInfo)snapshot).getBaseVolumeInfo();
                if(volumeInfo != null && !volumeVector.contains(volumeInfo))
                {
                    volumeVector.add(volumeInfo);
                }
            }
            
            
            Collections.sort(volumeVector);
            for(int i = 0; i < volumeVector.size(); i++)
            {
                model.addElement(volumeVector.elementAt(i));
                SnapshotVolumeInfo[] snapshotsInVolume = volumeVector.get(i).getSnapshots();
                for(SnapshotVolumeInfo snapshot : snapshotsInVolume)
                {
                    for(Object selectedSnapshot : selectedSnapshots)
                    {
                        // The first match wins and breaks, so a snapshot selected twice still
                        // yields one row.
                        if(snapshot.equals(selectedSnapshot))
                        {
                            model.addElement(snapshot);
                            break;
                        }
                    }
                }
            }
        }
        else
        {
            for(int i = 0; i < model.size(); i++)
            {
                if(model.get(i) instanceof SnapshotVolumeInfo )
                {
                    snapshotVolumes.add((SnapshotVolumeInfo)model.get(i));
                }
            }
            for(Object object : selectedSnapshots)
            {
                // Duplicates here cause no repeated rows, because each row comes from the volume's
                // getSnapshots and is matched at most once.
                snapshotVolumes.add((SnapshotVolumeInfo)object);
            }
            for(Object snapshot : snapshotVolumes)
            {
                VolumeInfo volumeInfo = (VolumeInfo)((SnapshotVolumeInfo)snapshot).getBaseVolumeInfo();
                if(volumeInfo != null && !volumeVector.contains(volumeInfo))
                {
                    volumeVector.add(volumeInfo);
                }
            }
            // Cleared only after its snapshot rows were gathered, so existing and new snapshots
            // are interleaved per volume rather than appended. Example: right rows V1, S1b plus
            // added S1a give V1, S1a, S1b when getSnapshots lists S1a first.
            model.clear();
            Collections.sort(volumeVector);
            for(int i = 0; i < volumeVector.size(); i++)
            {
                model.addElement(volumeVector.elementAt(i));
                SnapshotVolumeInfo[] snapshotsInVolume = volumeVector.get(i).getSnapshots();
                for(SnapshotVolumeInfo snapshot : snapshotsInVolume)
                {
                    for(SnapshotVolumeInfo selectedSnapshot : snapshotVolumes)
                    {
                        if(snapshot.equals(selectedSnapshot))
                        {
                            model.addElement(snapshot);
                            break;
                        }
                    }
                }
            }
           
        }
    }

  /**************** Traversal policy ******************/
   private class SelectSnapshotVolumeTraversalPolicy extends FocusTraversalPolicy
   {
       /**
        * Policy that was in force on the cycle root before this one replaced it; every method not
        * specialised forwards to it.
        */
       FocusTraversalPolicy original;
       /**
        * Container the wrapped policy is queried against; the container argument passed in by AWT
        * is ignored in its favour.
        */
       Container originalRoot;       
       
       public SelectSnapshotVolumeTraversalPolicy(Container aCycleRoot, FocusTraversalPolicy traversal)
       {
            original = traversal;
            originalRoot = aCycleRoot;
       }
       
       public Component getDefaultComponent(Container aContainer)
       {
            return original.getDefaultComponent(originalRoot);
       }

       public Component getFirstComponent(Container aContainer)
       {
            return original.getFirstComponent(originalRoot);
       }

       public Component getLastComponent(Container aContainer)
       {
            return original.getLastComponent(originalRoot);
       }

       public Component getInitialComponent(Window aWindow)
       {
            return original.getInitialComponent(aWindow);
       }

       /**
        * Only forward traversal is customised: left list to Add, Add to the right list, right list
        * to Remove; everything else, including Remove, follows the wrapped policy.
        */
       public Component getComponentAfter(Container focusCycle, Component aComponent)
       {
            if(aComponent == m_SnapshotsWithoutScheduleList)
                return m_AddButton;
            
            else if(aComponent == m_AddButton)
            {
                // An empty right list is skipped, sending focus back to the left list instead.
                if (m_SelectedSnapshotsList.getModel().getSize() > 0)
                    return m_SelectedSnapshotsList;
                else
                    return m_SnapshotsWithoutScheduleList;
            }
                      
            else if(aComponent == m_SelectedSnapshotsList)
                return m_RemoveButton;
            
            else
                return original.getComponentAfter(originalRoot, aComponent);
       }

       /**
        * Backward traversal follows the wrapped policy only, so it need not mirror the custom
        * forward order.
        */
       public Component getComponentBefore(Container focusCycle, Component aComponent)
       {
            return original.getComponentBefore(originalRoot, aComponent);
       }
   }
}
