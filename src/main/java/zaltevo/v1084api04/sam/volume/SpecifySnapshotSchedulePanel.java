/*
 * Builds the wizard step that asks whether a new snapshot should follow a schedule, and if so
 * whether to create a new schedule or reuse an existing one. The widgets are created and laid out
 * in one left-aligned column by initComponents. actionPerformed listens only to the No/Yes pair
 * and enables or disables the New/Existing pair to match, also showing or hiding the notes text.
 * Callers read the user's choice through the two accessors; the Existing answer only means
 * something while Yes is selected.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * The "Schedule Panel" is part of the Snapshot Creation wizard.  
 * Purpose of this panel is to allow users to specify if, and perhaps
 * then how, this snapshot should be governed by a schedule.
 *  
 */
public class SpecifySnapshotSchedulePanel extends JPanel
implements ActionListener
{           
    private JLabel m_IntroTextLabel;
    private JLabel m_SpecifyScheduleLabel;
    private JLabel m_ScheduleSelectionLabel;
    /**
     * No and Yes share one ButtonGroup, so exactly one of them is selected at a time.
     */
    private JRadioButton m_NoRadioButton;
    private JRadioButton m_YesRadioButton;
    /**
     * New and Existing share a second ButtonGroup and are enabled only while Yes is selected.
     */
    private JRadioButton m_NewScheduleRadioButton;
    private JRadioButton m_ExistingRadioButton;
    /**
     * Link-style help button that opens the "schedule_snapshot_learn" help topic through the
     * broker passed to the constructor.
     */
    private QuickHelpButton m_CreateScheduleForSnapshotInfoButton;
    private HelpBroker m_HelpBroker;
    /**
     * Notes text that starts hidden and is shown only while Yes is selected.
     */
    private TextAreaNoFocus m_NotesLabel;

    /**
    *	Constructor.
    */
    public SpecifySnapshotSchedulePanel( HelpBroker helpBroker )
    {
        // The broker must be stored before initComponents runs, because the help button is built
        // with it there.
        m_HelpBroker = helpBroker;
        initComponents();
    }
    
    /**
     *	Initialize all the widgets in the panel.
     */
    private void initComponents()
    {
        String intro, schedule, snapScheduleCreationInfo;
        String noString, yesString, selectionString, newString, useString, notesString;
        
            m_IntroTextLabel = new JLabel();
            m_SpecifyScheduleLabel = new JLabel();
            m_NoRadioButton = new JRadioButton();
            m_YesRadioButton = new JRadioButton();
            m_ScheduleSelectionLabel = new JLabel();
            m_NewScheduleRadioButton = new JRadioButton();
            m_ExistingRadioButton = new JRadioButton();
            
            // Two separate groups keep the yes/no answer independent of the new/existing answer.
            ButtonGroup  noAndYesGrp = new ButtonGroup();
            ButtonGroup  newAndUseBgrp = new ButtonGroup();
            

            snapScheduleCreationInfo = Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_CREATION_INFO_LINK_TEXT");
            m_CreateScheduleForSnapshotInfoButton = new QuickHelpButton(snapScheduleCreationInfo,"schedule_snapshot_learn",m_HelpBroker);
            
            notesString = Resource.getString( "SPECIFY_SNAPSHOT_SCHEDULE_NOTES_LABEL" );
            // Built with the panel's current background colour so the text area blends into the
            // panel.
            m_NotesLabel = new TextAreaNoFocus( getBackground(), notesString );
            m_NotesLabel.setVisible(false);
            
            intro = Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_INTRO_TEXT");
            m_IntroTextLabel.setText(intro);
            
            schedule = Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_LABEL");
            m_SpecifyScheduleLabel.setText(schedule);
            
            noString = Resource.getString( "SPECIFY_SNAPSHOT_SCHEDULE_NO_RADIO_BUTTON" );
            m_NoRadioButton.setText(noString);
            
            yesString = Resource.getString( "SPECIFY_SNAPSHOT_SCHEDULE_YES_RADIO_BUTTON" );
            m_YesRadioButton.setText(yesString);
            
            selectionString = Resource.getString( "SPECIFY_SNAPSHOT_SCHEDULE_SELECTION_LABEL" );
            m_ScheduleSelectionLabel.setText(selectionString);
        
            newString = Resource.getString( "SPECIFY_SNAPSHOT_SCHEDULE_NEW_RADIO_BUTTON" );
            m_NewScheduleRadioButton.setText(newString);
            
            useString = Resource.getString( "SPECIFY_SNAPSHOT_SCHEDULE_USE_EXISTING_RADIO_BUTTON" );
            m_ExistingRadioButton.setText(useString);
            
            noAndYesGrp.add(m_NoRadioButton);
            noAndYesGrp.add(m_YesRadioButton);
            
            // No is the default answer, so a snapshot has no schedule unless the user opts in.
            m_NoRadioButton.setSelected(true);
            
            // Disable "New" and "Existing" radio buttons, because "No" is default selected
            if (m_NoRadioButton.isSelected()) {
                m_NewScheduleRadioButton.setEnabled(false);
                m_ExistingRadioButton.setEnabled(false);
            }
            
            // New is selected before it joins its group, so it becomes that group's selection, and
            // a choice already exists when Yes later enables the pair.
            m_NewScheduleRadioButton.setSelected(true);
                       
            newAndUseBgrp.add(m_NewScheduleRadioButton);
            newAndUseBgrp.add(m_ExistingRadioButton);
                                   
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        
        //  
        //  Layout components in create new schedule panel
        //  
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_NotesLabel)
                    .addComponent(m_ExistingRadioButton)
                    .addComponent(m_NewScheduleRadioButton)
                    .addComponent(m_YesRadioButton)
                    .addComponent(m_IntroTextLabel)
                    .addComponent(m_CreateScheduleForSnapshotInfoButton)
                    .addComponent(m_SpecifyScheduleLabel)
                    .addComponent(m_NoRadioButton)
                    .addComponent(m_ScheduleSelectionLabel))
                .addContainerGap(77, Short.MAX_VALUE))
            );
        // Vertical order is intro, help link, question, No, Yes, selection label, New, Existing,
        // notes, with fixed gaps of 18 and 24 around the second group.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addComponent(m_IntroTextLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_CreateScheduleForSnapshotInfoButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_SpecifyScheduleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_NoRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_YesRadioButton)
                .addGap(18, 18, 18)
                .addComponent(m_ScheduleSelectionLabel)
                .addGap(18, 18, 18)
                .addComponent(m_NewScheduleRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_ExistingRadioButton)
                .addGap(24, 24, 24)
                .addComponent(m_NotesLabel)
                .addContainerGap(87, Short.MAX_VALUE))
            );

        // Only No and Yes need a listener, because the accessors read New and Existing directly
        // when asked.
        m_NoRadioButton.addActionListener( this );
        m_YesRadioButton.addActionListener( this );
   }
  
  /** 
  * Overrides actionPerformed
  */
  public void actionPerformed( ActionEvent actionEvent )
  {
      // "No" is selected by default; while it is selected the
      // New and Existing option radio buttons are disabled
      Object	eventSource = actionEvent.getSource();
      
      // Choosing No disables both schedule options and hides the notes, but leaves whichever of
      // New or Existing was selected as it was.
      if (eventSource == m_NoRadioButton) {
          m_NewScheduleRadioButton.setEnabled(false);
          m_ExistingRadioButton.setEnabled(false);
          m_NotesLabel.setVisible(false);
      }
      
      if (eventSource == m_YesRadioButton) {
          m_NewScheduleRadioButton.setEnabled(true);
          // Every click on Yes resets the choice to New, so an earlier choice of Existing is
          // dropped.
          m_NewScheduleRadioButton.setSelected(true);
          m_ExistingRadioButton.setEnabled(true);
          m_NotesLabel.setVisible(true);
      }
  }
  
  /**** Accessor Methods  ****/
  
  public boolean isScheduleSelected()
  {
      // True only while Yes is selected, meaning the snapshot should get a schedule.
      return m_YesRadioButton.isSelected();
  }
  
  public boolean isExistingScheduleOptionSelected()
  {
  	// Returns the state of Existing whether or not it is enabled, so after Yes, Existing, then No
  	// it still returns true; check isScheduleSelected first.
  	return m_ExistingRadioButton.isSelected();
  }
}
