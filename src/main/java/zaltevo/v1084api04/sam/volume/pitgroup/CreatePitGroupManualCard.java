/*
 * Builds the wizard card where the user names a new PiT group, sizes its repository and can open
 * an extra section of group settings. Edits to the name field and changes in the repository panel
 * both run isDataAvailable. That method enables the shared Next button only while the trimmed name
 * is non-empty and the repository panel reports data. Name edits are also copied into the shared
 * CreatePitDataModel, and repository changes copy the chosen concat volume candidate there. When
 * the wizard calls isDataValid, it copies the settings panel's values into the model and then
 * checks the name, showing an error dialog for an invalid one. For an existing or automatic group
 * it skips every check.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CreatePitGroupManualCard extends AbstractContentCard 
{
    /* JAL Storage Array */
    private StorageArrayFacade m_Facade;
    private VolumeInfo m_VolumeInfo = null;
    /**
     * Owned by the wizard; this card only switches it on and off, from isDataAvailable and once at
     * the end of initComponents.
     */
    private JButton m_NextButton;
    private final JTextField m_pitGroupTextField = new JTextField();
    /**
     * Shared with the wizard and later read by CreatePitTask, so every value set here reaches the
     * array operations.
     */
    private CreatePITWizard.CreatePitDataModel m_PitGroupProperties;
    /**
     * Used only as the owner window of the invalid-name message panel shown by isDataValid.
     */
    private Window m_Parent;
    private RepositoryAllocationPanel m_PitGroupRepositoryPanel;
    private PiTGroupSettingsPanel m_PiTGroupSettingsPanel;
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    private HelpBroker m_Helpbroker;
    
    
    public CreatePitGroupManualCard(Window parent, StorageArrayFacade facade, JButton nextButton, HelpBroker p_helpBroker, CreatePITWizard.CreatePitDataModel pitGroupProperties, VolumeInfo volume, RepositoryMemberCandidateSelector p_ReposMemCandSelector)
    {
        m_Facade = facade;
        m_NextButton = nextButton;
        m_VolumeInfo = volume;
        m_PitGroupProperties = pitGroupProperties;
        m_Parent = parent;
        m_ReposMemCandSelector = p_ReposMemCandSelector;
        m_Helpbroker = p_helpBroker;

        // Must run after all fields are assigned, because it reads the facade, volume, model,
        // selector and help broker to build the child panels.
        initComponents();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {

        final JLabel label = new JLabel();
        final JToggleButton toggleButton = new JToggleButton(Resource.getString("SHOW_OPTIONS"),Resource.getIcon("ICON_RIGHT_ARROW"));
        
        final JLabel pitName = new JLabel();
        final QuickHelpLabel quickHelp = new QuickHelpLabel(Resource.getString("PIT_GROUP_NAME_HELP"));
      
        pitName.setText(Resource.getString("PITGROUP_NAME"));
        pitName.setDisplayedMnemonic(Resource.getChar("PITGROUP_NAME_MNEMONIC"));
        pitName.setLabelFor(m_pitGroupTextField);
        
        // The 30 given to FixedLengthDocument matches the 30 columns set below, so the field's
        // width fits the length it is built for.
        m_pitGroupTextField.setDocument(new FixedLengthDocument(30));
        m_pitGroupTextField.setEditable(true);
        m_pitGroupTextField.setEnabled(true);
        m_pitGroupTextField.setFocusable(true);
        m_pitGroupTextField.setColumns(30);
        // Pinning both maximum and minimum size to the preferred size stops GroupLayout from
        // stretching or shrinking the field away from its 30-column width.
        m_pitGroupTextField.setMaximumSize(m_pitGroupTextField.getPreferredSize());
        m_pitGroupTextField.setMinimumSize(m_pitGroupTextField.getPreferredSize());
        // Prefilled from the model, so returning to this card shows the label typed earlier. The
        // listener is added only after this, so the prefill does not run the checks.
        m_pitGroupTextField.setText(m_PitGroupProperties.getPitGroupLabel());
        // A caret update fires on each edit and also on plain caret moves. Each time it re-checks
        // readiness first and then stores the raw text in the model.
        m_pitGroupTextField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e)
            {
                isDataAvailable();
                setPitGroupLabel();
                
            }
        });
        
        m_PiTGroupSettingsPanel = new PiTGroupSettingsPanel(m_Facade);

        // The repository panel's upper size limit comes from the PiT-group percentage that
        // PiTUtils reads from the array info.
        m_PitGroupRepositoryPanel = new RepositoryAllocationPanel(m_Facade, m_VolumeInfo, PiTUtils.getMaxRepoSizePercentForPG(m_Facade.getStorageArrayInfo()), m_ReposMemCandSelector, m_Helpbroker);
        final JScrollPane scrollPaenl = new JScrollPane(m_PiTGroupSettingsPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        m_PitGroupRepositoryPanel.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e) {
				
				// Only a non-null candidate is stored, so when the panel reports none, the model
				// keeps the candidate it held before.
				if(m_PitGroupRepositoryPanel != null && m_PitGroupRepositoryPanel.getConcatVolumeCandidate() != null)
                {
                    m_PitGroupProperties.setConcatVolumeCandidate(m_PitGroupRepositoryPanel.getConcatVolumeCandidate());
                }
                isDataAvailable();
			}
        	
        });
        m_PitGroupRepositoryPanel.setBorder(new TitledBorder(Resource.getString("PIT_GROUP_REP")));
        
        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        
        toggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));
        toggleButton.setMnemonic(Resource.getChar("OPTIONS_BUTTON_MNEMONIC"));
        toggleButton.setContentAreaFilled(false);
        toggleButton.setHorizontalAlignment(SwingConstants.LEFT);
        toggleButton.setMargin(new Insets(3, 3, 3, 3));
        toggleButton.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
            	
            	 // The button's text follows its selected state: selected shows HIDE_OPTIONS and
            	 // the down-arrow icon, unselected shows SHOW_OPTIONS and the right arrow.
            	 if(toggleButton.isSelected())
                {
                     toggleButton.setText(Resource.getString("HIDE_OPTIONS"));
                }
                else
                {
                    toggleButton.setText(Resource.getString("SHOW_OPTIONS"));
                }
                scrollPaenl.setVisible(toggleButton.isSelected());
                // The scroll pane is resized to the card's preferred size before it is revalidated
                // and repainted, so the settings appear at once when shown.
                scrollPaenl.setSize(getPreferredSize());
                scrollPaenl.revalidate();
                scrollPaenl.repaint();
            }
        });
        
        scrollPaenl.setBorder(null);
        // Starts hidden, which matches the unselected toggle that reads SHOW_OPTIONS.
        scrollPaenl.setVisible(false);
        
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);

        // Horizontally the icon label sits left of a single column holding the name row, text
        // field, repository panel, toggle and settings; only the repository panel may grow, up to
        // Short.MAX_VALUE.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(m_pitGroupTextField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(pitName)
                        .addComponent(quickHelp)
                    )
                    .addComponent(m_PitGroupRepositoryPanel,GroupLayout.Alignment.LEADING,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                    .addComponent(toggleButton,GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPaenl)
                )
            ));
        // Vertically the icon and the column share a top edge, and the column stacks name label
        // with quick help, then field, repository panel, toggle and settings.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(label,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(pitName)
                        .addComponent(quickHelp)
                )
                .addComponent(m_pitGroupTextField,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
                .addComponent(m_PitGroupRepositoryPanel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                .addComponent(toggleButton)
                .addComponent(scrollPaenl)
            )
        );

        label.setIcon(Resource.getIcon("CREATE_PIT_GROUP_REPOS_ICON"));
        // Next stays disabled until an edit or a repository change first runs isDataAvailable,
        // even when the name was prefilled.
        m_NextButton.setEnabled(false);
    }
    
    
    public boolean isUnderSizedRepositorySelected()
    {
            return m_PitGroupRepositoryPanel.isUnderSizedRepositorySelected();
    }

     public boolean isDataValid()
      {
          boolean isDataAvailable = false;
          // The settings panel's threshold, auto-delete limit and full policy are copied before
          // the early return, so the model gets them on every path, including existing or
          // automatic groups.
          m_PitGroupProperties.setPitGroupThreshold(m_PiTGroupSettingsPanel.getFullWarnThreshold());
          m_PitGroupProperties.setPitLimit(m_PiTGroupSettingsPanel.getAutoDeleteLimit());
          m_PitGroupProperties.setPitGroupPolicy(m_PiTGroupSettingsPanel.getRepFullPolicy());

          // An existing group or an automatically created one needs neither a name nor a
          // repository from this card, so it is accepted at once.
          if(m_PitGroupProperties.isExistingPG() || m_PitGroupProperties.isCreateAutoPG())
          {
              return true;
          }
          else
          {
              // This call also refreshes the Next button, so validating leaves the button matching
              // the current inputs.
              if(isDataAvailable()==true)
              {
                  isDataAvailable = true;

                  // Names are checked only once they are non-empty. A name that fails
                  // Utilities.isNameValid shows an OK-only message panel over the parent window,
                  // and then false is returned so the wizard stays on this card.
                  if(!Utilities.isNameValid(m_pitGroupTextField.getText()))
                  {
                      String errorMsg = Resource.getString("INVALID_NAME_ERROR");

                      MessagePanel invalidNamePanel = new MessagePanel(errorMsg, Resource.getString("INVALID_NAME"), 3, DialogPanel.ButtonOption.OK);
                      invalidNamePanel.setDefaultButton(DialogPanel.OK_LABEL);
                      invalidNamePanel.setVisible(true);
                      invalidNamePanel.showDialog(m_Parent, true);
                      isDataAvailable = false;
                  }
              }
          }
          return isDataAvailable;
      }

    public boolean isDataAvailable()
    {
        boolean isDataAvailable = false;
        // Trimming makes a name of only spaces, such as "   ", count as empty.
        if ((m_pitGroupTextField.getText().trim().length() > 0))
        {
            isDataAvailable = true;
        }
        // Both parts must hold: for example, the name "pg1" with a repository panel not yet ready
        // still gives false.
        if (isDataAvailable && m_PitGroupRepositoryPanel.isDataAvailable())
        {
                isDataAvailable = true;
        }
        else
        {
            isDataAvailable = false;
        }
        // Called from the listeners for this side effect as much as for its result.
        m_NextButton.setEnabled(isDataAvailable);
        return isDataAvailable;
    }
    
    public void setPitGroupLabel()
    {
        // Stores the text untrimmed, so any leading or trailing spaces typed reach the model and
        // the group name.
        m_PitGroupProperties.setPitGroupLabel(m_pitGroupTextField.getText());
    }
}
