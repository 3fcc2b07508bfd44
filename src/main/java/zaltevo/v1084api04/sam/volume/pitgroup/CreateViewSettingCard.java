/*
 * Builds the settings page of a wizard that creates a point-in-time view of a volume: view name,
 * mapping target, read/write or read-only access, an optional flash cache flag, and an automatic
 * or manual repository choice. Each control writes into the shared CreateViewDataModel as soon as
 * the user acts, so the model always holds the current choices. The radio buttons also switch the
 * wizard's final button between Next and Finish. isDataAvailable runs on every caret move in the
 * name field and enables or disables the shared Next button, and isDataValid adds a name check
 * with a modal error dialog.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.volume.MappingComboBox;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Everything is built once in the constructor, so the state below is set up there and then changed
 * only by the listeners.
 */
public class CreateViewSettingCard extends AbstractContentCard
{

    /**
     * Supplies the storage array info read by the mapping combo, the feature check and the flash
     * cache check, and is also passed on to the repository panel.
     */
    private StorageArrayFacade           m_Facade      = null;

    /**
     * Source volume; only its user-assigned label is read, to derive the default view name.
     */
    private VolumeInfo                   m_VolumeInfo  = null;

    /**
     * The wizard's own Next button, shared with this card; isDataAvailable and the read/write
     * listener enable it.
     */
    private JButton                      m_NextButton  = null;

    /**
     * Owning wizard: supplies the default view name and switches its last button between Next and
     * Finish.
     */
    private CreateViewWizard             m_Wizard      = null;

    /**
     * The name typed here is copied into the data model on every caret event.
     */
    private JTextField                   m_ViewNameField           = new JTextField();

    /**
     * Shows the automatic repository candidate; it is disabled while the read-only button is
     * selected.
     */
    private AutomaticRepositoryVolumePanel m_PitViewRepoVolumePanel = null;

    /**
     * Shared model that collects this card's choices; the listeners write to it directly, so there
     * is no separate commit step.
     */
    private CreateViewWizard.CreateViewDataModel m_ViewDataModel   = null;

    /**
     * Read/write and read-only share one ButtonGroup, so exactly one is selected, and read/write
     * starts selected.
     */
    private JRadioButton                  m_RWRadioButton          = new JRadioButton();

    private JRadioButton                  m_RORadioButton          = new JRadioButton();

    /**
     * Automatic and manual share one ButtonGroup.
     */
    private JRadioButton                  m_AutoRadioButton        = new JRadioButton();

    private JRadioButton                  m_ManualRadioButton      = new JRadioButton();

    /**
     * Only passed through to the repository panel.
     */
    private HelpBroker                    m_HelpBroker             = null;

    /**
     * Automatic repository candidate, fetched once in initComponents; null means none was found,
     * and the listeners then force manual mode.
     */
    private ConcatVolumeCandidate         m_ConcatVolume           = null;

    /**
     * Queried once, in initComponents, for the automatic candidate.
     */
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector = null;

    /**
     * Stores every reference before calling initComponents, which reads the facade, wizard,
     * volume, model, Next button and selector, so that call must stay last.
     */
    public CreateViewSettingCard(CreateViewWizard wizard,
                                 StorageArrayFacade facade,
                                 VolumeInfo volumeInfo,
                                 HelpBroker argBroker,
                                 CreateViewWizard.CreateViewDataModel viewDataModel,
                                 JButton nextButton,
                                 RepositoryMemberCandidateSelector theSelector)
    {
        Trace.getComponent(119).println(Level.WARNING, "CreateViewSettingCard - Constructor", new Object[0]);
        m_Wizard = wizard;
        m_Facade = facade;
        m_VolumeInfo = volumeInfo;
        m_NextButton = nextButton;
        m_ViewDataModel = viewDataModel;
        m_HelpBroker = argBroker;
        m_ReposMemCandSelector = theSelector;
        initComponents();
    }

    /**
     * Creates the controls, seeds the data model with their starting values, attaches listeners,
     * sets the starting repository mode, and then builds three nested GroupLayouts.
     */
    private void initComponents()
    {
        // BEGIN: Declaration of components
        JCheckBox flashCacheCheckBox = new JCheckBox();
        // Built from the array info; its first selection is pushed into the model below, because
        // its listener only reports later changes.
        MappingComboBox mapComboBox = new MappingComboBox(m_Facade.getStorageArrayInfo());

        JLabel iconLabel = new JLabel();
        JLabel viewNameLabel = new JLabel();
        JLabel mapLabel = new JLabel(Resource.getString("MAP_LABEL"));
        JLabel mapNoteLabel = new JLabel(Resource.getString("MAP_NOTE_LABEL"));
        JLabel accessLabel = new JLabel();
        JLabel chooseLabel = new JLabel();
        JLabel noteTextLabel = new JLabel();
        JLabel noteLabel = new JLabel();


        JPanel outerPanel = new JPanel();
        
        // Asks the wizard for a name based on the source volume's label and stores it in the model
        // before the field shows it.
        String defaultViewName = setDefaultViewLabel();

        ButtonGroup rwRoGroup = new ButtonGroup();

        ButtonGroup autoManualGroup = new ButtonGroup();

        JPanel viewPanel = new JPanel();

        QuickHelpLabel viewNameHelp = new QuickHelpLabel(Resource.getString("VIEW_NAME_HELP"));
        QuickHelpLabel flashCacheHelp = new QuickHelpLabel(Resource.getString("FLASH_CACHE_HELP"));
        QuickHelpLabel accessModeHelp = new QuickHelpLabel(Resource.getString("ACCESS_MODE_HELP"));

        // BEGIN: iconLabel
        iconLabel.setIcon(Resource.getIcon("CREATE_PIT_VIEW_ICON"));
        // END: iconLabel

        // BEGIN: viewNameLabel
        viewNameLabel.setText(Resource.getString("VIEW_NAME_LABEL"));
        viewNameLabel.setDisplayedMnemonic(Resource.getChar("VIEW_NAME_LABEL_MNEMONIC"));
        viewNameLabel.setLabelFor(m_ViewNameField);
        // END: viewNameLabel

        // BEGIN: m_ViewNameField
        m_ViewNameField.setDocument(new FixedLengthDocument(30));
        m_ViewNameField.setColumns(30);
        m_ViewNameField.setMaximumSize(m_ViewNameField.getPreferredSize());
        m_ViewNameField.setMinimumSize(m_ViewNameField.getPreferredSize());
        // The caret listener is attached only after this line, so setting the default text
        // triggers no isDataAvailable call; the model already holds this name from
        // setDefaultViewLabel.
        m_ViewNameField.setText(defaultViewName);
        m_ViewNameField.setEditable(true);
        m_ViewNameField.setEnabled(true);
        m_ViewNameField.setFocusable(true);

        // Seeds the model with the initial selection, since the action listener below fires only
        // when the selection changes.
        m_ViewDataModel.setMappableEntity(mapComboBox.getSelectedEntity());

        // Runs on every caret move, including plain cursor movement. It re-checks the Next button
        // and copies the raw text into the model. For example, deleting the name down to ""
        // disables Next and leaves the model's label as "".
        m_ViewNameField.addCaretListener(new CaretListener() {
            public void caretUpdate( CaretEvent ce)
            {
                isDataAvailable();
                setViewLabel();
            }
        });

        // Keeps the model's mappable entity in step with the combo after each user change.
        mapComboBox.addActionListener(new ActionListener() {
            public void actionPerformed( ActionEvent e)
            {
                m_ViewDataModel.setMappableEntity(mapComboBox.getSelectedEntity());
            }
        });
        // END: m_ViewNameField

        // BEGIN: flashCacheCheckBox
        flashCacheCheckBox.setText(Resource.getString("FRC_CHECK_BOX"));
        flashCacheCheckBox.setMnemonic(Resource.getChar("FRC_CHECK_BOX_MNEMONIC"));
        // The model's flash cache flag is written only when the box is toggled; until then this
        // card never sets it.
        flashCacheCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed( ActionEvent e)
            {
                m_ViewDataModel.setFlashCache(flashCacheCheckBox.isSelected());
            }
        });
        // END: flashCacheCheckBox

        // BEGIN: accessLabel
        accessLabel.setText(Resource.getString("ACCESS_LABEL"));
        // END: accessLabel

        // BEGIN: m_RWRadioButton
        m_RWRadioButton.setText(Resource.getString("RW_RADIO_BUTTON"));
        m_RWRadioButton.setMnemonic(Resource.getChar("RW_RADIO_BUTTON_MNEMONIC"));
        // setSelected fires no ActionEvent, and no listener is attached yet anyway, so the model's
        // read-only flag is not written here.
        m_RWRadioButton.setSelected(true);
        /* END: m_RWRadioButton */
        // BEGIN: m_RORadioButton
        m_RORadioButton.setText(Resource.getString("RO_RADIO_BUTTON"));
        m_RORadioButton.setMnemonic(Resource.getChar("RO_RADIO_BUTTON_MNEMONIC"));
        // END: m_RORadioButton

        // BEGIN: rwRoGroup
        rwRoGroup.add(m_RWRadioButton);
        rwRoGroup.add(m_RORadioButton);
        // END: rwRoGroup


        // BEGIN: chooseLabel
        chooseLabel.setText(Resource.getString("CHOOSE_LABEL"));
        
        // BEGIN: noteTextLabel
        noteTextLabel.setText(Resource.getString("NOTE_TEXT_LABEL"));
        // END: noteTextLabel
        
        // BEGIN: noteLabel
        noteLabel.setText(Resource.getString("NOTE_LABEL"));
        // Bold copy of the label's current font, keeping its name and size.
        noteLabel.setFont(new Font(noteLabel.getFont().getName(), Font.BOLD, noteLabel.getFont().getSize()));
        // END: noteLabel

        m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();
        // Built even when the candidate is null.
        m_PitViewRepoVolumePanel = new AutomaticRepositoryVolumePanel(m_Wizard, m_Facade,
                m_HelpBroker, m_ConcatVolume);

        // BEGIN: m_AutoRadioButton
        m_AutoRadioButton.setText(Resource.getString("AUTOMATIC_RADIO_BUTTON"));
        m_AutoRadioButton.setMnemonic(Resource.getChar("AUTOMATIC_RADIO_BUTTON_MNEMONIC"));
        // END: m_AutoRadioButton

        // BEGIN: m_ManualRadioButton
        m_ManualRadioButton.setText(Resource.getString("MANUAL_RADIO_BUTTON"));
        m_ManualRadioButton.setMnemonic(Resource.getChar("MANUAL_RADIO_BUTTON_MNEMONIC"));
        // END: m_ManualRadioButton

        // BEGIN: autoManualGroup
        autoManualGroup.add(m_AutoRadioButton);
        autoManualGroup.add(m_ManualRadioButton);
        // END: autoManualGroup

        m_NextButton.setEnabled(true);
        // There is no suitable configuration to automatically create a repository
        
        if (m_ConcatVolume == null)
        {
            Trace.getComponent(119).println(Level.WARNING, "No Suitable Repositories found.", new Object[0]);
            m_AutoRadioButton.setEnabled(false);
            m_ManualRadioButton.setEnabled(true);
            m_ManualRadioButton.setSelected(true);
            m_Wizard.changeFinishToNext();
        } // end if no Suitable Configurations found.
        else
        {
            m_AutoRadioButton.setSelected(true);
            m_ViewDataModel.setConcatVolumeCandidate(m_ConcatVolume);
            m_Wizard.changeNextToFinish();
        } // end if Suitable Configuration found.

        // BEGIN: RW radio button addition
        m_RWRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                if(m_RWRadioButton.isSelected())
                {
                    m_ViewDataModel.setReadOnlyView(false);
                    // There is no suitable configuration to automatically create a repository
                    if (m_ConcatVolume == null)
                    {
                        m_AutoRadioButton.setEnabled(false);
                        m_ManualRadioButton.setSelected(true);
                        m_Wizard.changeFinishToNext();
                        m_NextButton.setEnabled(true);
                    } // end if no Suitable Configurations found.
                    else
                    {
                        m_AutoRadioButton.setEnabled(true);
                        m_AutoRadioButton.setSelected(true);
                        m_Wizard.changeNextToFinish();
                    } // end if Suitable Configuration found.                                        
                    m_PitViewRepoVolumePanel.setEnabled(true);
                    m_ManualRadioButton.setEnabled(true);
                    m_ViewDataModel.setReadOnlyView(false);
                }
            }
        });
        // END: RW radio button addition

        // BEGIN: RO radio button addition
        m_RORadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                if(m_RORadioButton.isSelected())
                {
                    m_ViewDataModel.setReadOnlyView(true);
                    m_AutoRadioButton.setEnabled(false);
                    m_ManualRadioButton.setEnabled(false);
                    m_PitViewRepoVolumePanel.setEnabled(false);
                    m_Wizard.changeNextToFinish();
                }
            }
        });
        // END: RO radio button addition

        // BEGIN: AUTO radio button addition
        m_AutoRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                if(m_AutoRadioButton.isSelected())
                {
                    m_ViewDataModel.setConcatVolumeCandidate(m_ConcatVolume);
                    m_Wizard.changeNextToFinish();
                }
            }
        });
        // END: AUTO radio button addition

        // BEGIN: MANUAL radio button addition
        m_ManualRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                if(m_ManualRadioButton.isSelected())
                {
                    m_Wizard.changeFinishToNext();
                }
            }
        });
        // END: MANUAL radio button addition

        // Flash cache option is shown only when the feature is enabled
        if(!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47))
        {
            flashCacheCheckBox.setVisible(false);
            flashCacheHelp.setVisible(false);
        }
        else
        {
            flashCacheCheckBox.setVisible(true);
            flashCacheHelp.setVisible(true);
            // An empty flash cache info array leaves the check box visible but disabled; one or
            // more entries enable it.
            if(m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0)
            {
                flashCacheCheckBox.setEnabled(true);
            }
            else
            {
                flashCacheCheckBox.setEnabled(false);
            }

        }

        // BEGIN: viewPanel
        GroupLayout viewPanelLayout = new GroupLayout(viewPanel);
        viewPanel.setLayout(viewPanelLayout);
        // The GroupBox wraps viewPanel, and viewBorderBox, not viewPanel, is what goes into
        // outerPanel's layout.
        GroupBox viewBorderBox = new GroupBox(Resource.getString("VIEW_BORDER"),
                                                       viewPanel);
        viewPanelLayout.setHorizontalGroup(
                viewPanelLayout
                   .createParallelGroup()
                   .addComponent(chooseLabel)
                   .addGroup(viewPanelLayout.createSequentialGroup()
                             .addComponent(noteLabel)
                             .addComponent(noteTextLabel))
                   .addGroup(viewPanelLayout.createSequentialGroup()
                             .addContainerGap()
                             .addGroup(viewPanelLayout
                                       .createParallelGroup()
                                       .addComponent(m_AutoRadioButton)
                                       .addGroup(viewPanelLayout.createSequentialGroup()
                                                 .addContainerGap()
                                                 .addComponent(m_PitViewRepoVolumePanel,
                                                               GroupLayout.PREFERRED_SIZE, 700, Short.MAX_VALUE))
                                       .addComponent(m_ManualRadioButton))));
        // Every component placed in the horizontal group also appears here; GroupLayout throws
        // IllegalStateException if a component is in only one axis.
        viewPanelLayout.setVerticalGroup(
                viewPanelLayout.createParallelGroup()
                   .addGroup(viewPanelLayout.createSequentialGroup()
                             .addComponent(chooseLabel)
                             .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                             .addGroup(viewPanelLayout.createParallelGroup(Alignment.BASELINE)
                             .addComponent(noteLabel)
                             .addComponent(noteTextLabel))
                             .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                             .addComponent(m_AutoRadioButton)
                             .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                             .addComponent(m_PitViewRepoVolumePanel)
                             .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                             .addComponent(m_ManualRadioButton)));
        // END: viewPanel

        // BEGIN: outerPanel
        GroupLayout outerPanelLayout = new GroupLayout(outerPanel);
        outerPanel.setLayout(outerPanelLayout);
        // 1st row - Icon, view name, help and text box
        outerPanelLayout.setHorizontalGroup(
                outerPanelLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(outerPanelLayout
                        .createSequentialGroup()
                        .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(outerPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(outerPanelLayout.createSequentialGroup()
                                        .addComponent(viewNameLabel).addComponent(viewNameHelp))
                                .addComponent(m_ViewNameField)
                                .addComponent(mapLabel)
                                .addComponent(mapComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(mapNoteLabel)
                                .addGroup(outerPanelLayout.createSequentialGroup()
                                        .addComponent(accessLabel).addComponent(accessModeHelp))
                                .addComponent(m_RWRadioButton)
                                .addComponent(m_RORadioButton)
                                .addGroup(outerPanelLayout.createSequentialGroup()
                                        .addComponent(flashCacheCheckBox).addComponent(flashCacheHelp))
                                        .addComponent(viewBorderBox,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));

        // The vertical group decides the on-screen order, so flash cache appears above the
        // access-mode controls even though the horizontal group lists it after them. Fixed
        // 12-pixel gaps separate the field groups.
        outerPanelLayout
           .setVerticalGroup(
                 outerPanelLayout
                    .createParallelGroup(Alignment.LEADING)
                    .addGroup(outerPanelLayout
                            .createSequentialGroup()
                            .addGroup(outerPanelLayout.createParallelGroup(Alignment.CENTER)
                        .addGroup(outerPanelLayout.createSequentialGroup()
                                .addGroup(outerPanelLayout.createParallelGroup(Alignment.CENTER)
                        .addComponent(viewNameLabel).addComponent(viewNameHelp))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_ViewNameField)
                        .addGap(12, 12, 12)
                        .addComponent(mapLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(mapComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(12,12, 12)
                        .addComponent(mapNoteLabel).addGap(12, 12, 12)
                        .addGroup(outerPanelLayout.createParallelGroup(Alignment.CENTER).addGap(12, 12, 12)
                        .addComponent(flashCacheCheckBox).addComponent(flashCacheHelp))
                        .addGap(12, 12, 12)
                        .addGroup(outerPanelLayout.createParallelGroup(Alignment.CENTER).addComponent(accessLabel)
                                .addComponent(accessModeHelp))
                        .addComponent(m_RWRadioButton)
                        .addComponent(m_RORadioButton))
                        .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(viewBorderBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        // The card keeps outerPanel at its preferred size in both directions, aligned to the
        // trailing edge.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING,layout.createSequentialGroup()
                                .addComponent(outerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(outerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    /**
     * Returns false with no dialog when isDataAvailable fails. Otherwise it checks the name with
     * Utilities.isNameValid and shows a modal error on failure. Calling it also updates the Next
     * button through isDataAvailable.
     */
    public boolean isDataValid()
    {
        boolean valid = false;

        if(isDataAvailable())
        {
            valid = true;
            if ( Utilities.isNameValid(m_ViewNameField.getText()) == false)
            {
                MessagePanel messagePanel = new MessagePanel( Resource.getString("INVALID_NAME_ERROR"),
                                                              Resource.getString("INVALID_NAME"),
                                                              3,
                                                              DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton( DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                // Modal, so validation waits until the dialog is closed before returning false.
                messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                valid = false;
            }
        }
        return valid;
    }

    /**
     * An empty name always gives false. Read-only with any name gives true. Read/write gives false
     * only when automatic is selected and there is no candidate. Example: name "v1", read/write,
     * manual selected gives true, because the manual check runs last and overrides.
     */
    public boolean isDataAvailable()
    {
        boolean available = false;
        if(m_ViewNameField.getText().length() > 0)
        {
            if(m_RWRadioButton.isSelected())
            {
                // There is no suitable configuration to automatically create a repository
                if (m_AutoRadioButton.isSelected() && m_ConcatVolume == null)
                {
                    available = false;
                } // end if no Suitable Configurations found.
                else
                {
                    available = true;
                }

                // Checked after the automatic branch, so manual mode always counts as available.
                if(m_ManualRadioButton.isSelected())
                {
                    available = true;
                }
            }
            else
            {
                available = true;
            }
        }

        // Side effect: the Next button always mirrors the result, so callers of isDataValid change
        // it too.
        m_NextButton.setEnabled(available);
        return available;
    }

    /**
     * Copies the text as typed with no validation; names are checked only in isDataValid.
     */
    private String setViewLabel()
    {
        String viewLabelText = m_ViewNameField.getText();
        m_ViewDataModel.setViewLabel(viewLabelText); 
        return viewLabelText;
    }

    /**
     * The wizard derives the name from the source volume's user-assigned label, and it is stored
     * in the model before the field shows it.
     */
    private String setDefaultViewLabel()
    {
        String viewName = m_Wizard.getNewViewName(m_VolumeInfo.getUserAssignedLabel());
        m_ViewDataModel.setViewLabel(viewName);
        return viewName;
    }
    
    /********************************************************************/
    /*                      changeToFinish                              */
    /********************************************************************/
    public void changeToFinish()
    {
        // Only switches to Finish when automatic is selected; in manual or read-only mode the
        // button label is left as it is.
        if(m_AutoRadioButton.isSelected())
        {
            m_Wizard.changeNextToFinish();
        }
    }
}
