/*
 * Builds a modal dialog that lists a storage array's premium features with their status, plus the
 * array's world wide name in a read-only field, with Close and Help buttons below. The constructor
 * reads the array info from the facade once, stores it in a field, and lays out the panels. It
 * then calls addTextAreaText, which builds the feature text from that stored info. Close is
 * handled by actionPerformed. Help works only through the help broker, and only when one is passed
 * in.
 */
package zaltevo.v0914api02.sam.main;

import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.Convert;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.PremiumFeatureInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.shared.ParentModalDialog;
import zaltevo.v0914api02.shared.TextAreaNoFocus;
import zaltevo.v0914api02.shared.WorkaroundJLabel;
import zaltevo.v0914api02.symbol.SAIdentifier;

import java.awt.BorderLayout;
import java.awt.Container;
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
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog is its own ActionListener but registers only with the Close button, so Help gets its
 * behaviour solely from the help broker.
 */
public class FeatureListDialog extends ParentModalDialog implements ActionListener
{
    /**
     * Created with the field so the constructor can fill it through addTextAreaText before any
     * layout uses it.
     */
    private TextAreaNoFocus m_TextArea = new TextAreaNoFocus();
    private JButton m_CloseButton;
    private JButton m_HelpButton;

    /**
     * Read once during construction; the dialog text is built from this snapshot and is not
     * refreshed afterwards.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Uses the platform line separator, so each feature line ends with the local convention inside
     * the text area.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * The facade is dereferenced right away, so it must be non-null; a null help broker is allowed
     * and simply leaves F1 and the Help button without a topic.
     */
    public FeatureListDialog(Window a_Parent, StorageArrayFacade a_SAFacade, HelpBroker a_HelpBroker)
        {
            super(a_Parent);

            Container buttonPanel = new JPanel();
            JPanel contentPane = new JPanel();
            JPanel topPanel = new JPanel();
            Container wwnPanel = new JPanel();
            JTextField wwnText = new JTextField();
            WorkaroundJLabel topImageLabel = new WorkaroundJLabel();

            // This must run before addTextAreaText below, which reads m_StorageArrayInfo and would
            // fail on a null field.
            m_StorageArrayInfo = a_SAFacade.getStorageArrayInfo();
            SAIdentifier safeId = m_StorageArrayInfo.getSafeId();

            this.getContentPane().setLayout(new BorderLayout());
            contentPane.setLayout(new BorderLayout());
            // The bottom inset is zero because the button panel's FlowLayout adds its own 12-pixel
            // vertical gap under the content.
            contentPane.setBorder(BorderFactory.createEmptyBorder(20,
                                                                  20,
                                                                  0,
                                                                  20));

            // Configure the components
            //
            topImageLabel.setIcon(Resource.getIcon(getClass(), "ICON_SAFE_LIST_DIALOG"));
            topImageLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 20));

            // Create and add the content pane
            //
            contentPane.add(topImageLabel, BorderLayout.WEST);

            topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
            topPanel.setAlignmentY(TOP_ALIGNMENT);

            // Giving the text area its panel's background makes the feature list read as plain
            // text rather than an input box.
            m_TextArea.setBackground(topPanel.getBackground());
            addTextAreaText();
            topPanel.add(m_TextArea);

            wwnPanel.setLayout(new BoxLayout(wwnPanel, BoxLayout.X_AXIS));
            wwnPanel.add(new WorkaroundJLabel(Resource.getString("SAFE_LIST_SAID")));
            // The world wide name is shown as hex without spaces, upper-cased, so letters in the
            // digits appear as A-F.
            wwnText.setText(Convert.toHexNoSpaces(safeId.getWorldWideName()).toUpperCase());
            wwnText.setEditable(false);
            // Selecting the whole value up front lets the user copy the identifier without
            // dragging across it.
            wwnText.selectAll();
            // The column count is the text length plus three, so a 16-character name gets 19
            // columns and keeps a small margin.
            wwnText.setColumns(wwnText.getText().length()+3);
            wwnText.setBackground(contentPane.getBackground());

            // Capping the maximum size at the preferred size stops BoxLayout from stretching the
            // field across the row, and the horizontal glue after it takes up the slack.
            wwnText.setMaximumSize(wwnText.getPreferredSize());
            wwnPanel.add(wwnText);

            wwnPanel.add(Box.createHorizontalGlue());

            topPanel.add(wwnPanel);
            // The vertical glue pushes the feature text and the name row to the top when the
            // dialog is taller than they need.
            topPanel.add(Box.createVerticalGlue());

            contentPane.add(topPanel, "Center");
            this.getContentPane().add("Center", contentPane);

            // Create the buttons
            //
            m_CloseButton = new JButton(Resource.getString("CLOSE"));
            m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
            m_HelpButton = new JButton(Resource.getString("HELP"));
            m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
            // Buttons are centred with 20-pixel horizontal and 12-pixel vertical gaps.
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,
                                                 20,
                                                 12));
            buttonPanel.add(m_CloseButton);
            buttonPanel.add(m_HelpButton);

            // Register the help broker for this dialog window
            //
            if (null != a_HelpBroker)
            {
                // F1 anywhere in the dialog and a click on the Help button both open the same
                // "list_prem_feature" topic.
                a_HelpBroker.enableHelpKey(getRootPane(),
                                           "list_prem_feature",
                                           null);
                a_HelpBroker.enableHelpOnButton(m_HelpButton,
                                                "list_prem_feature",
                                                null);
            } // End If

            // Add the buttons to the action listener
            //
            m_CloseButton.addActionListener(this);

            this.getContentPane().add("South", buttonPanel);
            // Making Close the default button lets Enter dismiss the dialog.
            this.getRootPane().setDefaultButton(m_CloseButton);

            // The dialog is sized only after every component has been added, so the preferred size
            // reflects the finished layout.
            this.setSize(this.getPreferredSize());
            this.setTitle(Resource.getString("SAFE_LIST_TITLE_BAR"));
        } // End FeatureListDialog constructor

        public void actionPerformed(ActionEvent e)
        {
            // Only Close is registered, but the source check keeps other events from closing the
            // dialog if more listeners are added later.
            if (e.getSource() == m_CloseButton)
            {
                super.closeWindow();
            } // End If
        } // End actionPerformed method

        /**
         * Writes one line per feature in a fixed order: features 17, 16, 13 and 14, then the
         * storage pool block, then feature 12. Any fixed feature the array returns as null is
         * skipped. The text is set on the area once at the end.
         */
        private void addTextAreaText()
        {
            StringBuffer textBuffer = new StringBuffer(512);
            ArrayList<PremiumFeatureInfo> partDriveTechList = new ArrayList<PremiumFeatureInfo>();
            // The storage pool lines compare this defined count with the maximum to decide whether
            // to report compliance.
            int totalDefinedPartitions = m_StorageArrayInfo.getDefinedPartitionCount();
            int maximumInternalPartitions = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();

            // Premium feature 17
            //
            PremiumFeatureInfo ssdPremiumFeatureInfo = m_StorageArrayInfo.getPremiumFeatureInfoFor(17);
            if (ssdPremiumFeatureInfo != null)
            {
                textBuffer.append(ssdPremiumFeatureInfo.getDescriptionWithStatus());
                textBuffer.append(NEW_LINE);
            } // End If

            // Premium feature 16
            //
            PremiumFeatureInfo sasPremiumFeatureInfo = m_StorageArrayInfo.getPremiumFeatureInfoFor(16);
            if (sasPremiumFeatureInfo != null)
            {
                textBuffer.append(sasPremiumFeatureInfo.getDescriptionWithStatus());
                textBuffer.append(NEW_LINE);
            } // end if

            // Premium feature 13
            //
            PremiumFeatureInfo sataPremiumFeatureInfo = m_StorageArrayInfo.getPremiumFeatureInfoFor(13);
            if (sataPremiumFeatureInfo != null)
            {
                textBuffer.append(sataPremiumFeatureInfo.getDescriptionWithStatus());
                textBuffer.append(NEW_LINE);
            } // End If
                   
            // Premium feature 14
            //
            PremiumFeatureInfo rssPremiumFeatureInfo = m_StorageArrayInfo.getPremiumFeatureInfoFor(14);
            if (rssPremiumFeatureInfo != null)
            {
                textBuffer.append(rssPremiumFeatureInfo.getDescriptionWithStatus());
                textBuffer.append(NEW_LINE);
            } // End If

            // Storage pool (partition) features
            //
            PremiumFeatureInfo[] partDriveTechArray = JALUtil.getPartitionFeatures(m_StorageArrayInfo,
                                                                                   false);
            // When no partition features come back, the storage pool block is skipped entirely and
            // no storage pool line is written.
            if (partDriveTechArray.length > 0)
            {

                // Only features that are enabled or non-compliant are kept; disabled, compliant
                // ones are dropped from the list.
                for (int i = 0; i < partDriveTechArray.length; i++)
                {
                    // If it's enabled OR non-compliant, add it to the local list
                    //
                    if (partDriveTechArray[i].getIsEnabled() ||
                        !partDriveTechArray[i].getIsCompliant())
                    {
                        partDriveTechList.add(partDriveTechArray[i]);
                    } // End If
                } // End For

                // Put out the storage pool line
                //
                PremiumFeatureInfo premFeatureInfo = null;
                if (partDriveTechList.size() > 0)
                {
                    premFeatureInfo = (PremiumFeatureInfo)partDriveTechList.get(0);
                    // With a compliant first feature and, for example, 4 defined partitions
                    // against a maximum of 8, the generic storage-pool label is shown with that
                    // feature's status. With 10 against 8, or a non-compliant feature, the
                    // feature's own description and status are shown instead.
                    if ((premFeatureInfo.getIsCompliant()) &&
                        (totalDefinedPartitions <= maximumInternalPartitions))
                    {
                        // The first listed feature supplies the status
                        //
                        textBuffer.append(SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING"));
                        textBuffer.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                        textBuffer.append(premFeatureInfo.getStatusString());
                        textBuffer.append(NEW_LINE);
                    } // End If
                    else
                    {
                        // It must have been a non-compliant feature, OR a non-compliant
                        // partition count, OR both
                        //
                        textBuffer.append(premFeatureInfo.getDescriptionWithStatus());
                        textBuffer.append(NEW_LINE);
                    } // End Else

                    // Put out the remaining listed partition features
                    //
                    for (int i = 1; i < partDriveTechList.size(); i++)
                    {
                        // Features after the first always appear with their own description and
                        // status, whatever the partition count.
                        premFeatureInfo = (PremiumFeatureInfo)partDriveTechList.get(i);
                        textBuffer.append(premFeatureInfo.getDescriptionWithStatus());
                        textBuffer.append(NEW_LINE);
                    } // End For                    
                } // End If
                else
                {
                    // An empty list means every returned feature was disabled and compliant, so
                    // the line reads disabled unless the partition count exceeds the maximum, in
                    // which case it reads out of compliance.
                    if (totalDefinedPartitions <= maximumInternalPartitions)
                    {
                        // Nothing ENABLED, but it's OK
                        //
                        textBuffer.append(SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING"));
                        textBuffer.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                        textBuffer.append(Resource.getString("SAFE_LIST_DISABLED"));
                        textBuffer.append(NEW_LINE);
                    } // end if
                    else
                    {
                        textBuffer.append(SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING"));
                        textBuffer.append(Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON"));
                        textBuffer.append(Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
                        textBuffer.append(NEW_LINE);
                    } // end else
                } // end else
            } // end if

            // Premium feature 12
            //
            PremiumFeatureInfo addPremiumFeatureInfo = m_StorageArrayInfo.getPremiumFeatureInfoFor(12);
            if (addPremiumFeatureInfo != null)
            {
                textBuffer.append(addPremiumFeatureInfo.getDescriptionWithStatus());
                textBuffer.append(NEW_LINE);
            } // end if

            // This replaces any earlier text in the area rather than appending to it.
            m_TextArea.setText(textBuffer.toString());
        } // End addTextAreaText method
} // End FeatureListDialog class
