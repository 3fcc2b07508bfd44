package zaltevo.v0912api01.sam.main;

import zaltevo.v0912api01.sam.PreferenceStore;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.configuration.HotSpareOptionsDialog;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.sam.volume.CreateVolumeWizard;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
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
 * Provides different tasks for configuring a storage array.  Each of these tasks
 * launches a wizard:
 * <ul>
 * <li> Automatic configuration task.
 * <li> Create volume task.
 * <li> Assign spare task.
 * </ul>
 * After selecting one of the radio buttons and clicking the OK button on this
 * dialog, the correct wizard is launched.
 */
class TALPConfigureArrayDialog extends ParentModalDialog
    implements ActionListener,
               PreferenceStoreProvider
{
    private static final int INSET = 12;

    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;

    private ConfigurationTaskButtonPanel m_AutomaticConfigurationButtonPanel;
    private ConfigurationTaskButtonPanel m_CreateIndividualVolumeButtonPanel;
    private ConfigurationTaskButtonPanel m_AssignHotSpareButtonPanel;
    private JButton                      m_OkButton;
    private JButton                      m_CancelButton;

    // The selection event for any action that is triggered from the TALP
    private SelectionEvent m_CurrentSelection;


    /**
     * Constructs a Configure Array dialog.
     *
     * @param parent is the parent window.
     * @param storageArrayFacade is the storage array facade.
     * @param helpBroker is the current help broker.
     * @param currentSelection is the current selection event instance.
     */
    public TALPConfigureArrayDialog(Window parent,
                                    StorageArrayFacade storageArrayFacade,
                                    HelpBroker helpBroker,
                                    SelectionEvent currentSelection)
    {
        super(parent);

        Container contentPane = new Container();
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
        m_CurrentSelection = currentSelection;

        contentPane = this.getContentPane();
        contentPane.setLayout(new BorderLayout());

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        ButtonGroup taskGroup = new ButtonGroup();

        JPanel taskPanel = new JPanel();
        taskPanel.setLayout(new BoxLayout(taskPanel, BoxLayout.Y_AXIS));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, INSET));

        JComponent label =
            new JLabel(Resource.getString("CONFIG_SELECT_TASK"));
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        mainPanel.add(label);
        mainPanel.add(Box.createRigidArea(new Dimension(0, INSET)));

        String desc =
            Resource.getString("AUTO_CONFIGURATION_BUTTON");
        String ht =
            Resource.getString("AUTO_CONFIGURATION_DESCRIPTION");
        char m =
            Resource.getChar("AUTO_CONFIGURATION_MNEMONIC");
        m_AutomaticConfigurationButtonPanel =
            new ConfigurationTaskButtonPanel(this, desc, ht, m);
        m_AutomaticConfigurationButtonPanel.mi_Button.addActionListener(this);
        taskPanel.add(m_AutomaticConfigurationButtonPanel);

        taskGroup.add(m_AutomaticConfigurationButtonPanel.mi_Button);

        taskPanel.add(Box.createRigidArea(new Dimension(0, INSET)));

        desc  = Resource.getString("CREATE_VOLUME_BUTTON");
        ht =
            Resource.getString("CREATE_VOLUME_DESCRIPTION");
        m = Resource.getChar("CREATE_VOLUMEN_MNEMONIC");
        m_CreateIndividualVolumeButtonPanel =
            new ConfigurationTaskButtonPanel(this, desc, ht, m);
        m_CreateIndividualVolumeButtonPanel.mi_Button.addActionListener(this);
        taskGroup.add(m_CreateIndividualVolumeButtonPanel.mi_Button);
        taskPanel.add(m_CreateIndividualVolumeButtonPanel);

        taskPanel.add(Box.createRigidArea(new Dimension(0, INSET)));

        desc = Resource.getString("ASSIGN_HOT_SPARE_BUTTON");
        ht =
            Resource.getString("ASSIGN_HOT_SPARE_DESCRIPTION");
        m =
            Resource.getChar("ASSIGN_HOT_SPARE_MNEMONIC");
        m_AssignHotSpareButtonPanel =
            new ConfigurationTaskButtonPanel(this, desc, ht, m);
        m_AssignHotSpareButtonPanel.mi_Button.addActionListener(this);
        taskGroup.add(m_AssignHotSpareButtonPanel.mi_Button);
        taskPanel.add(m_AssignHotSpareButtonPanel);

        taskPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
        m_OkButton = new JButton(SamResource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonPanel.add(m_OkButton);

        m_CancelButton = new JButton(SamResource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        buttonPanel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET,
                                                              INSET,
                                                              INSET));
        mainPanel.add(taskPanel);

        taskPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                                                               BorderFactory.createEmptyBorder(INSET, INSET,
                                                                           INSET,
                                                                           INSET)));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET,
                                                            INSET,
                                                            INSET));

        contentPane.add(mainPanel, BorderLayout.NORTH);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
        setTitle(Resource.getString("CHOOSE_CONFIG_TITLE"));
        setSize(getPreferredSize().width + 5, getPreferredSize().height);
        setInitialFocusTo(m_OkButton);
    }


    /**
     * Implements the ActionListener interface to respond to dialog button
     * clicks.  When the OK button is clicked, launches the corresponding
     * wizard depending upon the selected task.
     *
     * @param event describes an event that has occurred.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_OkButton)
        {
            if (m_AutomaticConfigurationButtonPanel.mi_Button.isSelected())
            {
                AutoConfigWizard autoConfigWizard = null ;
                autoConfigWizard = new AutoConfigWizard(this,
                                                        m_StorageArrayFacade,
                                                        m_HelpBroker);
                autoConfigWizard.setVisible(true);
            }
            else if (m_CreateIndividualVolumeButtonPanel.mi_Button.isSelected())
            {
                CreateVolumeWizard createVolWizard = null ;
                createVolWizard =
                    new CreateVolumeWizard(this, m_StorageArrayFacade,
                                           m_HelpBroker, false);
                createVolWizard.setVisible(true);
            }
            else if (m_AssignHotSpareButtonPanel.mi_Button.isSelected())
            {
                HotSpareOptionsDialog hotSpareDialog = null ;
                hotSpareDialog =
                    new HotSpareOptionsDialog(this, m_StorageArrayFacade, m_CurrentSelection, m_HelpBroker);
                hotSpareDialog.setVisible(true);
            }
        }
        else if (source == m_CancelButton)
        {
            closeWindow();
        }
    }


    /**
     * Returns this window's preference store, which is held in the parent
     * window.
     *
     * @return the preference store.
     */
    public PreferenceStore getPreferenceStore()
    {
        return((PreferenceStoreProvider) m_Parent).getPreferenceStore();
    }


    /**
     * Provides a panel with a radio button, a label, and a description
     * for a given configuration task.
     */
    static class ConfigurationTaskButtonPanel extends JPanel
    {
        private static final int DEFAULT_TEXT_ROWS = 2;
        private static final int DEFAULT_TEXT_COLUMNS = 40;
        JRadioButton mi_Button;
        private final TALPConfigureArrayDialog  owner;


        /**
         * Constructs a panel for a given task.
         *
         * @param owner is the dialog that owns this instance.
         * @param label is a label for the radio button.
         * @param description is a description of the task.
         * @param mnemonic is the mnemonic for the button.
         */
        ConfigurationTaskButtonPanel(TALPConfigureArrayDialog owner,
                                     String label, String description,
                                     char mnemonic)
        {
            this.owner = owner;
            Font font = new Font(((Font)UIManager.get("Label.font")).getName(),
                                 Font.BOLD,
                                 ((Font)UIManager.get("Label.font")).getSize());
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            mi_Button = new JRadioButton(label, true);
            mi_Button.setFont(font);
            mi_Button.setMnemonic(mnemonic);

          TextAreaNoFocus htText =
                      new TextAreaNoFocus(description, DEFAULT_TEXT_ROWS,
                                        DEFAULT_TEXT_COLUMNS);
            htText.setAlignmentX(Component.LEFT_ALIGNMENT);
            htText.setBackground(getBackground());
            htText.setBorder(BorderFactory.createEmptyBorder(0, 20, 0,
                                                             0));

            add(mi_Button);
            add(htText);
        }
    }
}
