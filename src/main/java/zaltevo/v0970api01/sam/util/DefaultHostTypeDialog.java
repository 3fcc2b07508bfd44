package zaltevo.v0970api01.sam.util;

import zaltevo.shared.PreferenceStore;
import zaltevo.v0970api01.sam.jal.HostValuesIndex;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.volume.CreateVolumeWizard;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.ParentModalDialog;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Provides the user with a dialog, requesting them to choose the default host type
 * they want the Create Volume Wizard to use.
 * The key parts of this class are the
 * <ol>
 * <li>Combo box that displays all of the host types for this device
 * <li>Check box which allows the user the opt out of the
 * Default Host Type dialog box from appearing during the Create Volume Wizard
 * </ol>
 */

public class DefaultHostTypeDialog extends ParentModalDialog implements ActionListener
{
    private static final int DEFAULT_WIDTH = 360;
    private static final int DEFAULT_HEIGHT = 470;

    private static final int RIGHT_MARGIN = 20;
    private static final int LEFT_MARGIN = 20;
    private static final int TEXT_AREA_WIDTH = 320;

    StorageArrayFacade m_Facade;  // passed to BackgroundTaskAdapter when the host port type is changed
    private StorageArrayInfo m_SAInfo;

    private HelpBroker m_HelpBroker;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JComboBox m_HostTypeCombo;  // A drop-down combo box that displays the different host types supported by this device 
    private JCheckBox m_DisplayAgainCheckBox; // Check box asking the user if they want the Default Host Type to display again
    private Window m_ParentWindow; 

    private boolean m_AddCheckBoxToDialog = false; // Switches on/off the Check Box, Help Display and a few cosmetic changes
    private CreateVolumeWizard m_CreateVolumeWizard = null; // The wizard which invokes this dialog
    int m_SelectedIndex;           // Int value indicating the index of the user's currently selected host type

    public DefaultHostTypeDialog(Window parentWindow, StorageArrayFacade facade, 
                                 StorageArrayInfo saInfo, HelpBroker helpBroker)
    {
        super(parentWindow);

        m_ParentWindow = parentWindow;
        m_Facade = facade;
        m_SAInfo = saInfo;
        m_HelpBroker = helpBroker;
        m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();

        buildDialog();
    }

    /**
     * @param parentWindow Who the modal window is synced to
     * @param addCheckBoxToDialog Switches on/off the Check Box, Help Display and a few cosmetic changes
     */
    public DefaultHostTypeDialog(Window parentWindow, StorageArrayFacade facade,
                                 StorageArrayInfo saInfo, HelpBroker helpBroker, boolean addCheckBoxToDialog)
    {
        super(parentWindow);

        m_ParentWindow = parentWindow;
        m_Facade = facade;
        m_SAInfo = saInfo;
        m_HelpBroker = helpBroker;
        m_AddCheckBoxToDialog = addCheckBoxToDialog;
        m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();
        if (parentWindow instanceof CreateVolumeWizard)
            m_CreateVolumeWizard =  (CreateVolumeWizard) parentWindow;
        buildDialog();
    }

    /**
     * Override the <code>Component</code> method <code>setVisible</code> so 
     * that when the dialog is to be displayed, the number of supported host
     * types is checked first.  If there is no more than one, either a MessageBox
     * tells the user to update the NVSRAM, or, when called from a wizard, the
     * dialog is simply closed.  Otherwise this ModalDialog is called into view
     * by the super <code>setVisible</code> call below and the user gets to
     * choose which host type they desire.
     */
    public void setVisible(boolean localVisible)
    {
        // Check:  Displaying dialog
        if (localVisible && (m_SAInfo.getHostValuesIndexes().length <= 1))
        {
            // Check: Is it one of the wizards calling the dialog?
            if (m_AddCheckBoxToDialog == false)
            {
                MessageBox box =
                    new MessageBox(m_ParentWindow, 
                                   Resource.getString("DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_TITLE"),
                                   Resource.getString("DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_MESSAGE"), 
                                   3, 4, 10);
                box.setVisible(true);
 	    } 
            else 
                dispatchEvent (new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

            // Bail
            return;
        }
        super.setVisible(localVisible);
    }


    /** 
     * Sets the device to use the selected host port type in a background
     * task, then closes the dialog.
     */
    public void changeHostPortType()
    {
        new BackgroundTaskAdapter(this, m_Facade){
                public void performOp() throws ManagementOperationFailedException { 
                    DefaultHostTypeDialog.this.m_Facade.setHostPortType(null, DefaultHostTypeDialog.this.m_SelectedIndex);
                }
                public void success() {
                    DefaultHostTypeDialog.this.dispatchEvent (new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING));
                }
                public void passwordCancel(){
                    DefaultHostTypeDialog.this.dispatchEvent (new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING));
                    if (DefaultHostTypeDialog.this.m_CreateVolumeWizard != null)
                        DefaultHostTypeDialog.this.m_CreateVolumeWizard.cancel();
                }
            }.start();
    }


    /**
     * Called if the user presses OK, meaning the new host type is set or
     * Cancel, meaning the dialog is closed.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == m_OkButton)
        {
            // Update the preference so the user will not be asked again
            if (m_DisplayAgainCheckBox.isSelected())
            {
                PreferenceStore.getInstance().putArrayPreference(m_SAInfo.getWorldWideName(), 
                                                                 "zaltevo.v0970api01.sam.volume.CreateVolumeWizard_HOST_DIALOG",
                                                                 new Boolean(false));
            }

            // get selected index and try to change the host port type
            m_SelectedIndex = ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex();
            changeHostPortType();
        }
        else if (source == m_CancelButton)
        {
            // Close the dialog
            dispatchEvent (new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
    
    private void buildDialog()
    {
        JPanel formPanel = new JPanel();
        JLabel hostTypeComboLabel;
        String labelStr;

        // Setup the dialog size
        setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);

        if (m_AddCheckBoxToDialog)
        {
            labelStr = Resource.getString("DEFAULT_HOST_TYPE_COMBO_LABEL_WITH_CHECKBOX");
            hostTypeComboLabel = new WorkaroundJLabel(labelStr);
            hostTypeComboLabel.setDisplayedMnemonic(Resource.getChar("DEFAULT_HOST_TYPE_COMBO_LABEL_WITH_CHECKBOX_MNEMONIC"));
        }
        else
        {
            labelStr = Resource.getString("DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE");
            hostTypeComboLabel = new WorkaroundJLabel(labelStr);
            hostTypeComboLabel.setDisplayedMnemonic(Resource.getChar("DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE_MNEMONIC"));
        }

        getContentPane().setLayout(new BorderLayout());
        Box vBox = Box.createVerticalBox();
        vBox.add(Box.createVerticalStrut(8));

        // Add the Default Host Type Text
        Box descriptionBox = Box.createHorizontalBox();
        descriptionBox.add(Box.createHorizontalStrut(LEFT_MARGIN));
        TextAreaNoFocus textArea = new TextAreaNoFocus();
        textArea.setSize(TEXT_AREA_WIDTH,100);
        if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
            textArea.setText(Resource.getString("DEFAULT_HOST_TYPE_TEXT_PARTITIONS_ENABLED"));
        else
            textArea.setText(Resource.getString("DEFAULT_HOST_TYPE_TEXT_PARTITIONS_DISABLED"));
        descriptionBox.add(textArea);
        descriptionBox.add(Box.createHorizontalGlue());
        descriptionBox.add(Box.createHorizontalStrut(RIGHT_MARGIN));
        vBox.add(descriptionBox);
        vBox.add(Box.createVerticalStrut(25));

        // Add the label then a vertical stub
        Box hostTypeComboLabelBox = Box.createHorizontalBox();
        hostTypeComboLabelBox.add(Box.createHorizontalStrut(LEFT_MARGIN));
        hostTypeComboLabelBox.add(hostTypeComboLabel);
        hostTypeComboLabelBox.add(Box.createHorizontalGlue());
        vBox.add(hostTypeComboLabelBox);
        vBox.add(Box.createVerticalStrut(2));

        // Add the combo box then a vertical stub
        Box hostPortComboBox = Box.createHorizontalBox();
        hostPortComboBox.add(Box.createHorizontalStrut(LEFT_MARGIN));
        m_HostTypeCombo = new JComboBox(); 
        hostTypeComboLabel.setLabelFor(m_HostTypeCombo);
        loadComboBox();
        hostPortComboBox.add(m_HostTypeCombo);
        setInitialFocusTo(m_HostTypeCombo);
        hostPortComboBox.add(Box.createHorizontalGlue());
        hostPortComboBox.add(Box.createHorizontalStrut(RIGHT_MARGIN));
        vBox.add(hostPortComboBox);
        vBox.add(Box.createVerticalStrut(10));

        // Add the Check Box
        Box checkBoxBox = Box.createHorizontalBox();
        checkBoxBox.add(Box.createHorizontalStrut(LEFT_MARGIN));
        m_DisplayAgainCheckBox = new JCheckBox(Resource.getString("DEFAULT_HOST_TYPE_CHECK_BOX"));
        m_DisplayAgainCheckBox.setMnemonic(Resource.getChar("DEFAULT_HOST_TYPE_CHECK_BOX_MNEMONIC"));
        m_DisplayAgainCheckBox.setSelected(false);
        checkBoxBox.add(m_DisplayAgainCheckBox);
        checkBoxBox.add(Box.createHorizontalGlue());
        checkBoxBox.add(Box.createHorizontalStrut(RIGHT_MARGIN));
        vBox.add(checkBoxBox);
        vBox.add(Box.createVerticalStrut(10));
        
        getContentPane().add("Center", vBox);

        // Now add the buttons
        formPanel.setLayout(new FlowLayout(FlowLayout.CENTER, RIGHT_MARGIN /* horiz gap */, 12 /* vertical gap */));

        // Add the "OK" Button
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        formPanel.add(m_OkButton);

        // Add the "Cancel" Button
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        formPanel.add(m_CancelButton);

        //Create the Help button:
        JButton helpBtn = new JButton(Resource.getString("HELP"));
        helpBtn.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        formPanel.add(helpBtn);

        getContentPane().add("South", formPanel);
        addEscapeListener(m_HostTypeCombo);
          
        if (m_AddCheckBoxToDialog)
        {
            setTitle(Resource.getString("DEFAULT_HOST_TYPE_TITLE_WITH_CHECK_BOX"));
            textArea.setFont(m_DisplayAgainCheckBox.getFont());
            textArea.setBackground(helpBtn.getBackground());
            textArea.setVisible(true);
            m_DisplayAgainCheckBox.setVisible(true);

            if (null != m_HelpBroker)
            {
                m_HelpBroker.enableHelpKey(getRootPane(), "default_host_type", null);
                m_HelpBroker.enableHelpOnButton(helpBtn,  "default_host_type", null);
            }
            CSH.setHelpIDString(helpBtn, "default_host_type");
        }
        else
        {
            setTitle(Resource.getString("DEFAULT_HOST_PORT_TYPE_TITLE"));
            textArea.setVisible(false);
            m_DisplayAgainCheckBox.setVisible(false);

            if (null != m_HelpBroker)
            {
                m_HelpBroker.enableHelpKey(getRootPane(), "change_def_host_type", null);
                m_HelpBroker.enableHelpOnButton(helpBtn, "change_def_host_type", null);
            }
            CSH.setHelpIDString(helpBtn, "change_def_host_type");
        }

        this.setSize(this.getPreferredSize().width + 10,
                     this.getPreferredSize().height + 10);
        this.setResizable(true);
    }

    /** Loads the combobox with all the supported host types */
    private void loadComboBox()
    {
        HostValuesIndex item = null;
        HostValuesIndex hostTypeArr[] = m_SAInfo.getHostValuesIndexes();

        // Add the host types to the drop-down box
        for (int i=0; i<hostTypeArr.length; i++)
        {
            m_HostTypeCombo.addItem(hostTypeArr[i]);
            if (hostTypeArr[i].getIndex() == m_SelectedIndex)
                item = hostTypeArr[i];
        }

        // Limit the maximum size the combo box can drop to.
        m_HostTypeCombo.setMaximumRowCount(3);
        m_HostTypeCombo.setSelectedItem(item);
    }
  }
