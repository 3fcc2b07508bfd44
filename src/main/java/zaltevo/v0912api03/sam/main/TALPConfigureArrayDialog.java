/*
 * Shows a dialog where the user picks one of three storage array configuration tasks and, on OK,
 * opens the matching wizard or dialog. The constructor builds three ConfigurationTaskButtonPanel
 * instances. Each one is a bold radio button above an indented description. Their buttons go into
 * one ButtonGroup, and the dialog registers itself as listener on them and on OK and Cancel.
 * actionPerformed checks which radio button is selected when OK fires. It then opens
 * AutoConfigWizard, CreateVolumeWizard or HotSpareOptionsDialog with the stored facade and help
 * broker, adding the selection event for hot spares. Preference lookups are handed on to the
 * parent window.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.v0912api03.sam.PreferenceStore;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.configuration.HotSpareOptionsDialog;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.sam.volume.CreateVolumeWizard;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Listens to all five of its buttons itself, and is passed as the owner of whichever wizard or
 * dialog actionPerformed opens.
 */
class TALPConfigureArrayDialog extends ParentModalDialog
    implements ActionListener, PreferenceStoreProvider
{
    /**
     * Twelve pixels, used for every empty border, the vertical gaps between task panels and the
     * vertical gap of the OK/Cancel row.
     */
    private static final int INSET = 12;  // width/height of standard inset

// DialogComponents

    private Window                          m_Parent;
    private StorageArrayFacade              m_StorageArrayFacade;
    private HelpBroker                      m_HelpBroker;

    private ConfigurationTaskButtonPanel    m_AutomaticConfigurationButtonPanel;
    private ConfigurationTaskButtonPanel    m_CreateIndividualVolumeButtonPanel;
    private ConfigurationTaskButtonPanel    m_AssignHotSpareButtonPanel;
    private JButton                         m_OkButton;
    private JButton                         m_CancelButton;

    /**
     * Selection handed in by the caller; it is used only when the hot spare dialog is opened.
     */
    private SelectionEvent                  m_CurrentSelection;

/***********************************************************************
* Instantiate a TALPConfigureArrayDialog.
*/
    public TALPConfigureArrayDialog(final      Window              parent,
                                    StorageArrayFacade  storageArrayFacade,
                                    final      HelpBroker          helpBroker,
                                    SelectionEvent currentSelection)
    {
        super(parent);
        Container  contentPane         = new Container();
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
        m_CurrentSelection = currentSelection;

        // get the dialog content pane, make it a BorderLayout
        contentPane = this.getContentPane();
        contentPane.setLayout(new BorderLayout());
        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        // One group spans the three task radio buttons, so selecting one clears the others; OK and
        // Cancel are not in it.
        final ButtonGroup bgroup = new ButtonGroup();

        final JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));

        final JPanel buttonPanel = new JPanel();
        // Centered row with 20 px between buttons and INSET above and below them.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,
                                                20, INSET));

         JLabel label = new JLabel(Resource.getString("CONFIG_SELECT_TASK"));
         label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
         mainPanel.add(label);
         mainPanel.add(Box.createRigidArea(new Dimension(0, INSET)));

         // Setup Automatic Configuration button panel
         String  automaticConfigurationButtonLabel =
                       Resource.getString("AUTO_CONFIGURATION_BUTTON");
         String  automaticConfigurationDescriptionLabel =
                       Resource.getString("AUTO_CONFIGURATION_DESCRIPTION");
         char    automaticConfigurationMnemonic =
                       Resource.getChar("AUTO_CONFIGURATION_MNEMONIC");
         // Each panel creates its radio button already selected; this button joins the group
         // first, so ButtonGroup keeps it selected and makes automatic configuration the default
         // choice.
         m_AutomaticConfigurationButtonPanel=
                       new ConfigurationTaskButtonPanel(
                              this,
                              automaticConfigurationButtonLabel,
                              automaticConfigurationDescriptionLabel,
                              automaticConfigurationMnemonic);
         // Radio clicks also reach actionPerformed, but they match neither OK nor Cancel, so they
         // only change the selection.
         m_AutomaticConfigurationButtonPanel.mi_Button.addActionListener(this);
         radioPanel.add(m_AutomaticConfigurationButtonPanel);
         bgroup.add(m_AutomaticConfigurationButtonPanel.mi_Button);
         radioPanel.add(Box.createRigidArea(new Dimension(0,INSET)));

         // Setup Create Individual Volume button panel
         String  createIndividualVolumeButtonLabel =
                       Resource.getString("CREATE_VOLUME_BUTTON");
         String  createIndividualVolumeDescriptionLabel =
                       Resource.getString("CREATE_VOLUME_DESCRIPTION");
         char    createIndividualVolumeMnemonic =
                       Resource.getChar("CREATE_VOLUMEN_MNEMONIC");
         m_CreateIndividualVolumeButtonPanel=
                       new ConfigurationTaskButtonPanel(
                              this,
                              createIndividualVolumeButtonLabel,
                              createIndividualVolumeDescriptionLabel,
                              createIndividualVolumeMnemonic);
         m_CreateIndividualVolumeButtonPanel.mi_Button.addActionListener(this);
         // Added while selected to a group that already holds the selected automatic button, so
         // ButtonGroup switches this one off; the same happens to the hot spare button below.
         bgroup.add(m_CreateIndividualVolumeButtonPanel.mi_Button);
         radioPanel.add(m_CreateIndividualVolumeButtonPanel);
         radioPanel.add(Box.createRigidArea(new Dimension(0,INSET)));

        // Setup Assign Hot Spare button panel
        String  assignHotSpareButtonLabel =
                      Resource.getString("ASSIGN_HOT_SPARE_BUTTON");
        String  assignHotSpareDescriptionLabel =
                      Resource.getString("ASSIGN_HOT_SPARE_DESCRIPTION");
        char    assignHotSpareMnemonic =
                      Resource.getChar("ASSIGN_HOT_SPARE_MNEMONIC");
        m_AssignHotSpareButtonPanel=
                      new ConfigurationTaskButtonPanel(
                              this,
                              assignHotSpareButtonLabel,
                              assignHotSpareDescriptionLabel,
                              assignHotSpareMnemonic);
        m_AssignHotSpareButtonPanel.mi_Button.addActionListener(this);
        bgroup.add(m_AssignHotSpareButtonPanel.mi_Button);
        radioPanel.add(m_AssignHotSpareButtonPanel);
        radioPanel.add(Box.createRigidArea(new Dimension(0,INSET)));

        // Add Ok and Cancel buttons
        m_OkButton = new JButton(SamResource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonPanel.add(m_OkButton);

        m_CancelButton =
          new JButton(SamResource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        buttonPanel.setBorder(BorderFactory.createEmptyBorder(INSET,
                                                                 INSET,
                                                                 INSET,
                                                                 INSET));

        // add the radio panel to the main panel
        mainPanel.add(radioPanel);

        // last thing before adding, set radioPanel's border.
        radioPanel.setBorder(BorderFactory.createCompoundBorder(
                                       BorderFactory.createEtchedBorder(),
                                       BorderFactory.createEmptyBorder(
                                                        INSET,
                                                        INSET,
                                                        INSET,
                                                        INSET)));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(INSET,
                                                             INSET,
                                                             INSET,
                                                             INSET));

        // Task list at the top and OK/Cancel row at the bottom; the center region is left empty.
        contentPane.add(mainPanel, BorderLayout.NORTH);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);

        // set title/size
        setTitle(Resource.getString("CHOOSE_CONFIG_TITLE"));
        // Read after every component is added so it reflects them all; the width gets five extra
        // pixels and the height is kept.
        Dimension preferredSize = this.getPreferredSize();
        setSize(preferredSize.width + 5, preferredSize.height);

        // set focus
        setInitialFocusTo(m_OkButton);
    }  // public TALPConfigureArrayDialog

    /**
     * Acts only on OK and Cancel. On OK it tests the three task buttons in order and opens the
     * wizard or dialog of the first selected one, with this dialog as owner. This dialog is not
     * closed there, and if no button is selected nothing opens. Cancel closes this dialog through
     * closeWindow.
     */
    public void actionPerformed(final ActionEvent event)
    {
        Object  source = event.getSource();
        if (source == m_OkButton)
        {
            if (m_AutomaticConfigurationButtonPanel.mi_Button.isSelected() == true)
            {
                //Launch automatic configuration wizard
                (new AutoConfigWizard(this,
                                      m_StorageArrayFacade,
                                      m_HelpBroker)).setVisible(true);
            }
            else if (m_CreateIndividualVolumeButtonPanel.mi_Button.isSelected())
            {
                //Launch Volume Creation Wizard
                (new CreateVolumeWizard(this,
                                        m_StorageArrayFacade,
                                        m_HelpBroker,
                                        false)).setVisible(true);
            }
            else if (m_AssignHotSpareButtonPanel.mi_Button.isSelected())
            {
                // Launch Assign Hot Spare Dialog
                (new HotSpareOptionsDialog(this,
                                           m_StorageArrayFacade,
                                           m_CurrentSelection,
                                           m_HelpBroker)).setVisible(true);
            }
        }
        else if (source == m_CancelButton)
        {
            closeWindow();
        }
    }

/***   PreferenceStoreProvider Required Methods ***/
    public PreferenceStore getPreferenceStore()
    {
        // The parent window must implement PreferenceStoreProvider; any other parent makes this
        // cast throw ClassCastException.
        return ((PreferenceStoreProvider) m_Parent).getPreferenceStore();
    }

    /*      ConfigurationTaskButtonPanel Class
     *
     *  This class is used to contain the radio button
     *  and the description text of each of
     *  the configuration tasks.
     *
     */
    static class ConfigurationTaskButtonPanel extends JPanel
    {
        /**
         * Package-visible so the enclosing dialog can add listeners, group the button and read its
         * selection directly.
         */
        JRadioButton               mi_Button;

        /**
         * The description area is sized at two rows of forty columns.
         */
        private static final int   DEFAULT_TEXT_ROWS = 2;
        private static final int   DEFAULT_TEXT_COLUMNS = 40;
        private final TALPConfigureArrayDialog owner;

       /**
        * Stacks a bold radio button above a non-focusable description area. The button starts
        * selected, leaving the dialog's ButtonGroup to decide which button stays selected.
        */
       ConfigurationTaskButtonPanel (final TALPConfigureArrayDialog talpCAD,
                                     final String    buttonLabelText,
                                     final String   buttonDesciptionText,
                                     final char      buttonMnemonic)
       {
          owner = talpCAD;
          // Same face and size as the look-and-feel label font, only bold.
          Font buttonLabelFont = new Font(((Font)UIManager.
                                              get("Label.font")).getName(),
                                           Font.BOLD,
                                           ((Font)UIManager.
                                              get("Label.font")).getSize());
          this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
          mi_Button = new JRadioButton(buttonLabelText, true);
          mi_Button.setFont(buttonLabelFont);
          mi_Button.setMnemonic(buttonMnemonic);
          TextAreaNoFocus textArea = new TextAreaNoFocus(buttonDesciptionText,
                                                         DEFAULT_TEXT_ROWS,
                                                         DEFAULT_TEXT_COLUMNS);
          textArea.setAlignmentX(JComponent.LEFT_ALIGNMENT);
          // Takes the panel's background so the description area blends into the panel.
          textArea.setBackground(getBackground());
          // The 20 px left inset indents the description under the radio button's text.
          textArea.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
          this.add(mi_Button);
          this.add(textArea);
       }
    } // class ConfigurationTaskButtonPanel

}  // class TALPConfigureArrayDialog
