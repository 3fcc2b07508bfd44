package zaltevo.v0912api02.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.JALUtil;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.PremiumFeature;
import zaltevo.v0912api02.symbol.SAIdentifier;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** <CODE>FeatureListDialog</CODE> is the dialog box used to display
 * a list of features currently enabled on the storage array.
 */
public class FeatureListDialog extends ParentModalDialog implements
        ActionListener {
    /**
     * This is the line separator string of the user's platform.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * This is the button used to close the dialog.
     */
    private JButton m_CloseButton;

    /**
     * This is the button used to show help.
     */
    private JButton m_HelpButton;

    /**
     * This is a reference to the StorageArrayInfo of the storage array.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * This is the text area to display the list of features.
     */
    private TextAreaNoFocus m_TextArea = new TextAreaNoFocus();

    /**
     * A HashMap for all of the features status strings.
     */
    private HashMap m_FeaturesStatus;

	/**
     * The constructor for FeatureListDialog.
     *
     * @param parent    The parent of the dialog box
     * @param facade    A reference to a StorageArrayFacade object.
     * @param broker    A reference to the help broker.
     */
    public FeatureListDialog(Window parent, StorageArrayFacade facade,
    HelpBroker broker) {
        super(parent);

        JPanel buttonPanel = new JPanel();
        JPanel textPanel = new JPanel();
        JPanel textSubPanel = new JPanel();
        JTextField ID = new JTextField();
        WorkaroundJLabel iconLabel = new WorkaroundJLabel();

        SAIdentifier id;

        m_StorageArrayInfo = facade.getStorageArrayInfo();
        id = m_StorageArrayInfo.getSafeId();

        m_FeaturesStatus = ((MainFrame) parent).getFeatureStatusStrings();

        getContentPane().setLayout(new BorderLayout());

        textPanel.setLayout(new BorderLayout());
        textPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 0, 20));

        iconLabel.setIcon(Resource.getIcon(getClass(), "ICON_SAFE_LIST_DIALOG"));
        iconLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 20));
        textPanel.add(iconLabel, BorderLayout.WEST);

        textSubPanel.setLayout(new BoxLayout(textSubPanel, BoxLayout.Y_AXIS));
        textSubPanel.setAlignmentY(JComponent.TOP_ALIGNMENT);

        // Set the background color for the text area to that of the text
        // subpanel.
        m_TextArea.setBackground(textSubPanel.getBackground());

        // Fill the text area with the feature list.
        addTextAreaText();

        // Add the text area to the text subpanel.
        textSubPanel.add(m_TextArea);

        JPanel idPanel = new JPanel();
        idPanel.setLayout(new BoxLayout(idPanel, BoxLayout.X_AXIS));

        idPanel.add(new WorkaroundJLabel(Resource.getString("SAFE_LIST_SAID")));

        ID.setText(Convert.toHexNoSpaces(id.getWorldWideName()).toUpperCase());
        ID.setEditable(false);
        ID.selectAll();
        ID.setColumns((ID.getText().length() + 3));
        ID.setBackground(textPanel.getBackground());
        ID.setMaximumSize(ID.getPreferredSize());

        idPanel.add(ID);
        idPanel.add(Box.createHorizontalGlue());
        textSubPanel.add(idPanel);

        // Glue to keep the text at the top of the subpanel.
        textSubPanel.add(Box.createVerticalGlue());

        textPanel.add(textSubPanel, BorderLayout.CENTER);
        getContentPane().add("Center", textPanel);

        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        buttonPanel.add(m_CloseButton);

        buttonPanel.add(m_HelpButton);

        if (null != broker) {
            broker.enableHelpKey(getRootPane(), "list_prem_feature", null);
            broker.enableHelpOnButton(m_HelpButton, "list_prem_feature", null);
        }

        m_CloseButton.addActionListener(this);

        getContentPane().add("South", buttonPanel);

        getRootPane().setDefaultButton(m_CloseButton);

        this.setSize(this.getPreferredSize());

        setTitle(Resource.getString("SAFE_LIST_TITLE_BAR"));
    }

    /**
    * Method actionPerformed. Performs the action associated with the buttons.
    *
    * @param event The action event.
    */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == m_CloseButton) {
            super.closeWindow();
        }
    }

    /**
     * This method dynamically adds text to the text area.
     */
    private void addTextAreaText() {


        StringBuffer text = new StringBuffer("");
        Object[] arguments = new Object[2];
        PremiumFeature[] partitionFeatures;
        boolean partitionCapabilityFound = false;
        int partitionUsed = 0;
        int partitionAllowed = 0;

        partitionFeatures = JALUtil
                .getEnabledPartitionFeatures(m_StorageArrayInfo);
        partitionUsed = m_StorageArrayInfo.getDefinedPartitionCount();
        partitionAllowed = m_StorageArrayInfo.getFeatureParameters()
                .getMaxPartitionCount();

        // Status strings listed before the partition features.
        if (getStatusString(1).length() > 0) {
            text.append(getStatusString(1));
            text.append(NEW_LINE);
        }

        if (getStatusString(2).length() > 0) {
            text.append(getStatusString(2));
            text.append(NEW_LINE);
        }

        if (getStatusString(3).length() > 0) {
            text.append(getStatusString(3));
            text.append(NEW_LINE);
        }

        if (getStatusString(4).length() > 0) {
            text.append(getStatusString(4));
            text.append(NEW_LINE);
        }

        // Are any partition features enabled?
        if (partitionFeatures.length != 0) {

            for (int p1 = 0; p1 < partitionFeatures.length; p1++) {
                if (partitionFeatures[p1].getIsCompliant()
                        && partitionCapabilityFound == false) {

                    //
                    // Determine if the number of pools used is less that the maximum
                    // number allowed.

                    if (partitionUsed <= partitionAllowed) {
                        partitionCapabilityFound = true;

                        text
                                .append(SamResource

                                        .getString(
                                                "CAPABILITY_STORAGE_POOLS_STRING")
                                        + Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON")
                                        + Resource.getString("SAFE_LIST_ENABLED"));

                        arguments[0] = new Integer(partitionUsed);
                        arguments[1] = new Integer(partitionAllowed);

                        text.append(MessageFormat.format(SamResource
                                .getString("PREMIUM_FEATURE_USED_ALLOWED"),
                                arguments));

                    } else {
                        text
                                .append(SamUtilities
                                        .getCapabilityDisplayString(partitionFeatures[p1]
                                                .getCapability().getValue())
                                        + Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON")
                                        + Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
                    }
                } else if (partitionFeatures[p1].getIsCompliant()
                        && partitionCapabilityFound == true) {

                    //
                    // We have found how the pool storage is being used.  Now
                    // display the additional features, as they will not change anything.
                    //
                    text
                            .append(SamUtilities
                                    .getCapabilityDisplayString(partitionFeatures[p1]
                                            .getCapability().getValue())
                                    + Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON")
                                    + Resource.getString("SAFE_LIST_ENABLED")
                                    + Resource.getString("SAFE_LIST_SUPERCEDED"));
                } else {
                    text
                            .append(SamUtilities
                                    .getCapabilityDisplayString(partitionFeatures[p1]
                                            .getCapability().getValue())
                                    + Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON")
                                    + Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
                }

                text.append(NEW_LINE);
            }
        } else {
            if (getStatusString(5).length() > 0) {
                text.append(getStatusString(5));
                text.append(NEW_LINE);
            }
        }

        if (getStatusString(6).length() > 0) {
            text.append(getStatusString(6));
            text.append(NEW_LINE);
        }

        m_TextArea.setText(text.toString());
        return;
    }

    /**
     * Obtains and returns the status string for the specified capability.
     * If the string does not exist, the empty string is returned.
     *
     * @param   capability  The capability for which the string is desired.
     *
     * @return              The status string.
     */
    private String getStatusString(int capability) {
        String result = "";
        Iterator iter = m_FeaturesStatus.keySet().iterator();
        
        Integer i;
        
		while ( iter.hasNext() ) {
			i = (Integer)iter.next();
			if ( capability==i.intValue() ) {
			    result = (String)m_FeaturesStatus.get(i);
			    return result;
			}
		}
		
		if ( Trace.isTracing(8) ) {
			Trace.println(8, new StringBuffer().append("Missing status string for key:").append(capability).toString());
		}
        
	    return result;
    }
}
