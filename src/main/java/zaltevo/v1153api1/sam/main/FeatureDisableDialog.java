/*
 * Lists the storage array's enabled premium features in a modal dialog and disables the one the
 * user picks. OK builds a confirmation message from the selected feature's capability code and
 * opens a confirmation box. Confirming there starts a background task that disables the feature,
 * refreshes the facade and rebuilds the list from the fresh array info. m_Feature is set when OK
 * is pressed and read later by that task, so OK must run before the confirmation listener fires.
 * The completion callbacks forward to the confirmation box and close the dialog once no enabled
 * feature is left.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.PremiumFeature;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FeatureDisableDialog extends ParentModalDialog implements ActionListener, ListSelectionListener, BackgroundTaskComplete {
  private JButton m_OkButton;
  private JButton m_CancelButton;
  private JButton m_HelpButton;
  private JLabel m_Label;
  StorageArrayFacade m_Facade;

  DefaultListModel m_FeatureListModel = new DefaultListModel();
  JList m_FeatureJList;
  PremiumFeature[] m_PremiumFeatures;
  private AMWConfirmationBox m_ConfirmationBox;
  /**
   * Holds the row selected at the last OK press; the background task disables this feature, not
   * whatever is selected when the task runs.
   */
  DisplayableFeature m_Feature;

  public FeatureDisableDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
    super(parent);

    JPanel main = new JPanel();

    m_Facade = storageArrayFacade;

    // The feature array is read once here and is replaced only after a disable, when the task
    // rebuilds the list.
    m_PremiumFeatures = storageArrayFacade.getStorageArrayInfo().getPremiumFeatures();

    getContentPane().setLayout(new BorderLayout());

    setVisible(false);
    // This size is provisional; it is replaced by the preferred size once all components are
    // added.
    setSize(350, 200);

    setResizable(false);

    main.setLayout(new BorderLayout());
    main.setBorder(new EmptyBorder(20, 20, 0, 12));
    getContentPane().add("Center", main);

    m_Label = new WorkaroundJLabel(Resource.getString("SAFE_DISABLE_LABEL_TEXT"));
    m_Label.setDisplayedMnemonic(Resource.getChar("SAFE_DISABLE_LABEL_TEXT_MNEMONIC"));
    main.add("North", m_Label);

    // Only features whose getIsEnabled is true become rows, and the task applies the same filter
    // when it rebuilds the list.
    for (int i = 0; i < m_PremiumFeatures.length; i++) {
        if (m_PremiumFeatures[i].getIsEnabled())
            m_FeatureListModel.addElement(new DisplayableFeature(m_PremiumFeatures[i].getCapability()));
    }

    m_FeatureJList = new JList(m_FeatureListModel);
    m_FeatureJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Preselects the first row so OK starts out enabled with a target; valueChanged then keeps OK
    // enabled only while a row is selected.
    m_FeatureJList.setSelectedIndex(0);
    m_FeatureJList.addListSelectionListener(this);

    JComponent scroller = new JScrollPane(m_FeatureJList);
    scroller.setBackground(UIManager.getColor("window"));
    scroller.setPreferredSize(new Dimension(200, 100));

    m_Label.setLabelFor(m_FeatureJList);

    main.add("Center", scroller);

    setInitialFocusTo(m_FeatureJList);

    Container button_panel = new JPanel();
    button_panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
    main.add("South", button_panel);

    //  create my own buttons
    m_OkButton = new JButton();
    m_OkButton.setText(SamResource.getGlobalString("OKDOT"));
    button_panel.add(m_OkButton);
    m_OkButton.setEnabled(true);

    m_CancelButton = new JButton();
    m_CancelButton.setText(Resource.getString("CANCEL"));
    button_panel.add(m_CancelButton);

    m_HelpButton = new JButton();
    m_HelpButton.setText(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    button_panel.add(m_HelpButton);

    // Help is wired only when a broker is supplied; without one the Help button is still shown.
    if (null != helpBroker) {
        helpBroker.enableHelpKey(getRootPane(), "disable_prem_feature", null);
        helpBroker.enableHelpOnButton(m_HelpButton, "disable_prem_feature", null);
    }

    //  make listeners for the buttons
    m_OkButton.addActionListener(this);
    // Help gets no listener here, because enableHelpOnButton attaches the help action to that
    // button.
    m_CancelButton.addActionListener(this);

    setTitle(Resource.getString("SAFE_DISABLE_TITLE_BAR"));
    // Sizing to the preferred size after the title and all panels are added makes the dialog fit
    // its contents rather than the 350 by 200 set earlier.
    setSize(getPreferredSize());
  }

  public void actionPerformed(ActionEvent e) {
    String confirmationText;
    Object[] arguments = new Object[1];

    Object eventSource = e.getSource();

    if (eventSource == m_OkButton) {
        // get feature to disable
        int index = m_FeatureJList.getSelectedIndex();
        m_Feature = (DisplayableFeature) m_FeatureListModel.getElementAt(index);

        arguments[0] = SamUtilities.getCapabilityDisplayString(m_Feature.m_CapabilityCode);

        String generic = Resource.getString("SAFE_DISABLE_GENERIC");

        // Codes 2 and 7 to 11 share the storage pools message, the only one formatted with the
        // feature's display name through arguments. Other listed codes append a fixed string, and
        // unlisted codes fall back to SAFE_DISABLE_CONFIRMATION_1. For code 9 the text is generic
        // plus the storage pools pattern with argument 0 replaced by the display string for 9.
        switch (m_Feature.m_CapabilityCode) {
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                confirmationText = generic + MessageFormat.format(Resource.getString("SAFE_DISABLE_CONFIRMATION_STORAGE_POOLS"), arguments);
                break;
            case 12:
                confirmationText = generic + Resource.getString("SAFE_DISABLE_CONFIRMATION_SNAPSHOTS");
                break;
            case 13:
                confirmationText = generic + Resource.getString("SAFE_DISABLE_CONFIRMATION_REMOTE_MIRRORING");
                break;
            case 14:
                confirmationText = generic + Resource.getString("SAFE_DISABLE_CONFIRMATION_VOLUME_COPY");
                break;
            case 16:
                confirmationText = generic + Resource.getString("SAFE_DISABLE_CONFIRMATION_MIXED_DRIVE_TYPES");
                break;
            case 17:
                confirmationText = generic + Resource.getString("SAFE_DISABLE_CONFIRMATION_GOLD_KEY");
                break;
            default:
                confirmationText = generic + Resource.getString("SAFE_DISABLE_CONFIRMATION_1");
                break;
        }

        m_ConfirmationBox = new AMWConfirmationBox(this, Resource.getString("SAFE_CONFIRM_DISABLE_TITLE_BAR"), confirmationText, 2, 8, 11, m_Facade);

        // Nothing is disabled when OK is pressed; the disable runs only when the confirmation box
        // fires this listener.
        m_ConfirmationBox.setActionListener(new ConfirmationActionListener());
        m_ConfirmationBox.setVisible(true);
    } else if (eventSource == m_CancelButton) {
        super.closeWindow();
    }
  }

  /**
   * The dialog is the completion target of the BackgroundTask started by the confirmation
   * listener. This method lets the confirmation box finish first, then closes the dialog once the
   * rebuilt list is empty, as nothing is left to disable.
   */
  public void done() {
    m_ConfirmationBox.done();

    if (m_FeatureListModel.isEmpty()) {
        super.closeWindow();
    }
  }

  /**
   * Failures from the disable task are handed to the confirmation box rather than handled in this
   * dialog.
   */
  public void handleException(Exception txep) {
    m_ConfirmationBox.handleException(txep);
  }

  public void valueChanged(ListSelectionEvent e) {
    if (m_FeatureJList.isSelectionEmpty()) {
        m_OkButton.setEnabled(false);
    } else {
        m_OkButton.setEnabled(true);
    }
  }

  class ConfirmationActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        (new BackgroundTask(FeatureDisableDialog.this) {
            public void performOp() throws ManagementOperationFailedException {
                Trace.printf(8, "Disabling feature %d", new Integer(m_Feature.m_CapabilityCode));
                m_Facade.disableFeature(m_Feature.m_Capability);
                // The list is cleared before the facade refresh, so the rows are rebuilt only from
                // the refreshed array info. Assigning m_PremiumFeatures keeps the field in step
                // with that info.
                m_FeatureListModel.clear();
                m_Facade.refresh();
                m_PremiumFeatures = m_Facade.getStorageArrayInfo().getPremiumFeatures();

                for (int i = 0; i < m_PremiumFeatures.length; i++) {
                    if (m_PremiumFeatures[i].getIsEnabled())
                        m_FeatureListModel.addElement(new DisplayableFeature(m_PremiumFeatures[i].getCapability()));
                }

                // The first row is reselected only when something remains; an empty list is left
                // for done to close the dialog.
                if (!m_FeatureListModel.isEmpty())
                    m_FeatureJList.setSelectedIndex(0);
            }
        }).start();
    }
  }

  /**
   * Wraps a Capability as a list row. toString supplies the row text, and the cached int code
   * drives the confirmation switch and the trace output.
   */
  public class DisplayableFeature {
    Capability m_Capability;
    int m_CapabilityCode;

    public DisplayableFeature(Capability capability) {
        m_Capability = capability;
        m_CapabilityCode = m_Capability.getValue();
    }

    public String toString() {
        int installation = m_CapabilityCode;
        return SamUtilities.getCapabilityDisplayString(installation);
    }
  }
}
