/*
 * Builds a modal dialog that shows a storage array's premium features and its identifier. The
 * constructor takes the array's StorageArrayInfo from the facade, then lays out an icon, a text
 * area filled by addTextAreaText and a read-only field with the identifier's world wide name in
 * uppercase hex, above Close and Help buttons. The text lists features with codes 17, 16, 13 and
 * 14, then a partition capability section, then code 12, one per line. Close is handled by
 * actionPerformed. Help is wired only when a HelpBroker is given.
 */
package zaltevo.v0960api00.sam.main;

import zaltevo.v0960api00.sam.SamResource;
import zaltevo.v0960api00.sam.jal.Convert;
import zaltevo.v0960api00.sam.jal.JALUtil;
import zaltevo.v0960api00.sam.jal.PremiumFeatureInfo;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.StorageArrayInfo;
import zaltevo.v0960api00.shared.ParentModalDialog;
import zaltevo.v0960api00.shared.TextAreaNoFocus;
import zaltevo.v0960api00.shared.WorkaroundJLabel;
import zaltevo.v0960api00.symbol.SAIdentifier;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog that lists premium features. It listens to its own Close button and shares the storage
 * array info between the constructor and the text builder.
 */
public class FeatureListDialog extends ParentModalDialog implements
        ActionListener {

    /**
     * The platform line separator, written after every entry in the feature text.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * Constructs a <code>FeatureListDialog</code> instance.
     */
    public FeatureListDialog(Window parent, StorageArrayFacade sa,
            HelpBroker hb) {
        super(parent);
        JPanel buttonPanel = new JPanel();
        JPanel mainPanel = new JPanel();
        JPanel safePanel = new JPanel();
        JPanel wwnPanel = new JPanel();
        JTextField wwnField = new JTextField();
        JLabel iconLabel = new WorkaroundJLabel();
        // Must be assigned before addTextAreaText runs below, because that method reads it. The
        // identifier also comes from it on the next line.
        m_StorageArrayInfo = sa.getStorageArrayInfo();
        SAIdentifier safeId = m_StorageArrayInfo.getSafeId();

        getContentPane().setLayout(new BorderLayout());
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 0, 20));

        // Set the icon.
        iconLabel
                .setIcon(Resource.getIcon(getClass(), "ICON_SAFE_LIST_DIALOG"));
        iconLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 20));
        mainPanel.add(iconLabel, BorderLayout.WEST);

        // Add the panel with all the text.
        safePanel.setLayout(new BoxLayout(safePanel, BoxLayout.Y_AXIS));
        safePanel.setAlignmentY(TOP_ALIGNMENT);
        // Giving the text area the panel's background lets it read as plain text rather than an
        // input box.
        m_TextArea.setBackground(safePanel.getBackground());
        // m_TextArea is created by its field initializer before the constructor body runs, so it
        // is already non-null here.
        addTextAreaText();
        safePanel.add(m_TextArea);
        wwnPanel.setLayout(new BoxLayout(wwnPanel, BoxLayout.X_AXIS));
        wwnPanel.add(new WorkaroundJLabel(Resource.getString("SAFE_LIST_SAID")));
        wwnField.setText(Convert.toHexNoSpaces(safeId.getWorldWideName())
                .toUpperCase());
        wwnField.setEditable(false);
        wwnField.selectAll();
        // Sizes the field to its text plus three columns of slack. For example, a 16-character hex
        // value gets 19 columns.
        wwnField.setColumns(wwnField.getText().length() + 3);
        wwnField.setBackground(mainPanel.getBackground());
        // Pinning the maximum to the preferred size stops the horizontal BoxLayout from stretching
        // the field. The glue added after it takes the extra width.
        wwnField.setMaximumSize(wwnField.getPreferredSize());
        wwnPanel.add(wwnField);
        wwnPanel.add(Box.createHorizontalGlue());
        safePanel.add(wwnPanel);
        safePanel.add(Box.createVerticalGlue());
        mainPanel.add(safePanel, BorderLayout.CENTER);

        getContentPane().add(BorderLayout.CENTER, mainPanel);

        // Create the command buttons.
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        buttonPanel.add(m_CloseButton);
        buttonPanel.add(m_HelpButton);

        // Enable helps support for the components.
        if (null != hb) {
            // The help key and the Help button both open the same help ID.
            hb.enableHelpKey(getRootPane(), "list_prem_feature", null);
            hb.enableHelpOnButton(m_HelpButton, "list_prem_feature", null);
        }

        m_CloseButton.addActionListener(this);

        getContentPane().add(BorderLayout.SOUTH, buttonPanel);
        // Makes Enter activate Close.
        getRootPane().setDefaultButton(m_CloseButton);

        // Sizing happens only after every component is added, so the preferred size covers the
        // text area, the identifier row and the buttons.
        setSize(getPreferredSize());
        setTitle(Resource.getString("SAFE_LIST_TITLE_BAR"));
    }

    /**
     * The event handler. Closes the dialog when the close button is pressed.
     * 
     * @param e
     *            the action event.
     */
    public void actionPerformed(ActionEvent e) {
        // Close is the only button that registers this listener, and the source check guards
        // against any other source.
        if (e.getSource() == m_CloseButton)
            super.closeWindow();
    }

    /**
     * Adds the text to display within the text area.
     */
    private void addTextAreaText() {
        // 512 is only the starting capacity. The buffer grows if the feature text is longer.
        StringBuffer stringBuffer = new StringBuffer(512);
        PremiumFeatureInfo info;
        PremiumFeatureInfo[] infos;
        ArrayList enabledAndOutOfComplianceFeatures = new ArrayList();
        // The defined partition count is compared against the supported maximum to choose the
        // storage pool wording below.
        int definedPartitions = m_StorageArrayInfo.getDefinedPartitionCount();
        int maxSupportedPartitions = m_StorageArrayInfo.getFeatureParameters()
                .getMaxPartitionCount();

        // Add the text for the individually listed premium features.
        info = m_StorageArrayInfo
                .getPremiumFeatureInfoFor(17);
        // A feature code with no info gives null and is left out, with no blank line in its place.
        if (info != null) {
            stringBuffer.append(info.getDescriptionWithStatus());
            stringBuffer.append(NEW_LINE);
        }
        info = m_StorageArrayInfo
                .getPremiumFeatureInfoFor(16);
        if (info != null) {
            stringBuffer.append(info.getDescriptionWithStatus());
            stringBuffer.append(NEW_LINE);
        }
        info = m_StorageArrayInfo
                .getPremiumFeatureInfoFor(13);
        if (info != null) {
            stringBuffer.append(info.getDescriptionWithStatus());
            stringBuffer.append(NEW_LINE);
        }
        info = m_StorageArrayInfo
                .getPremiumFeatureInfoFor(14);
        if (info != null) {
            stringBuffer.append(info.getDescriptionWithStatus());
            stringBuffer.append(NEW_LINE);
        }

        // Add the text for partition related capabilities.
        infos = JALUtil.getPartitionFeatures(m_StorageArrayInfo, false);
        // An empty partition feature array adds nothing to this section, not even the storage pool
        // line.
        if (infos.length > 0) {
            // First check for all the enabled, and out of compliance features.
            // We do that, so we can list the storage pool existence
            // feature, which has a special form of additional text.
            for (int i = 0; i < infos.length; i++) {
                // A feature is kept if it is enabled, or if it is out of compliance even while
                // disabled. Only features that are both disabled and compliant are dropped.
                if (infos[i].getIsEnabled() || !infos[i].getIsCompliant())
                    enabledAndOutOfComplianceFeatures.add(infos[i]);
            }

            // Process enabled, and out of compliance features.
            if (enabledAndOutOfComplianceFeatures.size() > 0) {
                // The storage pool existence feature is taken to be the
                // first of the enabled or out of compliance features.
                info = (PremiumFeatureInfo) enabledAndOutOfComplianceFeatures
                        .get(0);
                // The first kept feature uses the storage pool label with its status only when it
                // is compliant and within the partition limit. For example, 4 defined with a
                // maximum of 8 takes this branch. With 10 defined and a maximum of 8, it falls
                // back to the feature's own description and status.
                if (info.getIsCompliant()
                        && definedPartitions <= maxSupportedPartitions) {
                    stringBuffer
                            .append(SamResource
                                    .getString("CAPABILITY_STORAGE_POOLS_STRING"));
                    stringBuffer.append(Resource
                            .getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                    stringBuffer.append(info.getStatusString());
                    stringBuffer.append(NEW_LINE);
                } else {
                    stringBuffer.append(info.getDescriptionWithStatus());
                    stringBuffer.append(NEW_LINE);
                }
                // Add all other enabled, or out of compliance capabilities.
                for (int i = 1; i < enabledAndOutOfComplianceFeatures.size(); i++) {
                    stringBuffer
                            .append(((PremiumFeatureInfo) enabledAndOutOfComplianceFeatures
                                    .get(i)).getDescriptionWithStatus());
                    stringBuffer.append(NEW_LINE);
                }
            }
            // We have no enabled and out of compliance features,
            // so we know that the storage pool existence feature is
            // disabled.
            else {
                // No kept features means the storage pool feature is treated as disabled. Within
                // the partition limit it reads as disabled. Over the limit, for example 10 defined
                // with a maximum of 8, it reads as out of compliance.
                if (definedPartitions <= maxSupportedPartitions) {
                    stringBuffer
                            .append(SamResource
                                    .getString("CAPABILITY_STORAGE_POOLS_STRING"));
                    stringBuffer.append(Resource
                            .getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                    stringBuffer.append(Resource.getString("SAFE_LIST_DISABLED"));
                    stringBuffer.append(NEW_LINE);
                } else {
                    stringBuffer
                            .append(SamResource
                                    .getString("CAPABILITY_STORAGE_POOLS_STRING"));
                    stringBuffer.append(Resource
                            .getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                    stringBuffer.append(Resource
                            .getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
                    stringBuffer.append(NEW_LINE);
                }
            }
        }

        // Add the text for the last listed premium feature.
        info = m_StorageArrayInfo
                .getPremiumFeatureInfoFor(12);
        // Feature code 12 is always written after the partition section, whatever that section
        // produced.
        if (info != null) {
            stringBuffer.append(info.getDescriptionWithStatus());
            stringBuffer.append(NEW_LINE);
        }
        // Sets the whole text at once, replacing anything already in the text area.
        m_TextArea.setText(stringBuffer.toString());
    }

    /** The storage array information. */
    private StorageArrayInfo m_StorageArrayInfo;

    /** The close command button. */
    private JButton m_CloseButton;

    /** The text area for information. */
    private TextAreaNoFocus m_TextArea = new TextAreaNoFocus();

    /** The help command button. */
    private JButton m_HelpButton;
}
