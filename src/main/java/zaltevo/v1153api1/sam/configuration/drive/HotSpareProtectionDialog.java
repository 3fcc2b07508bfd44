package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import zaltevo.v1153api1.symbol.DriveStatus;

/**
 *  The Hot Spare Protection Dialog
 */
public class HotSpareProtectionDialog extends AbstractDialogPanelWithCompletePanel
{
    /**
     * The protection description text label
     */
    private JLabel m_HotSpareProtectionText;

    /**
     * The storage array facade.
     */
    private StorageArrayFacade m_Facade;

    // The list of all the hot spare drive infos
    private ArrayList m_HotSpareDriveInfos = new ArrayList();

    /**
     * The parent window.
     */
    private Window m_Parent;

    /**
     * The format argument array for arrays of one.
     */
    private Object [] m_OneFormatArgument = new Object [1];

    /**
     * The format argument array for arrays of two.
     */
    private Object [] m_TwoFormatArguments = new Object [2];

    /**
     * The button that assigns hot spares.
     */
    private JButton m_AssignButton;

    /**
     * The button that unassigns hot spares.
     */
    private JButton m_UnassignButton;

    /**
     * Full constructor.
     * @param parent The parent window of this object.
     * @param theFacade The storage array facade for this dialog box.
     * @param theHelpBroker The helpbroker for this dialog box.
     * @param isEmbedded Is this a stand alone dialog or is it embedded in something else.
     */
    public HotSpareProtectionDialog (Window parent,
                                     StorageArrayFacade theFacade,
                                     HelpBroker theHelpBroker,
                                     boolean isEmbedded)
    {
        // Call the parent constructor
        super (1, isEmbedded);

        // Save off the facade
        m_Facade = theFacade;

        // Save off the parent
        m_Parent = parent;

        // Create the hot spare protection panel.
        setContentPanel (new HotSpareContentPanel (isEmbedded));

        // Set the Complete card name
        setCompleteCardName (Resource.getString ("HOT_SPARE_PROTECTION_COMPLETE"));

        // Listen on the buttons
        m_AssignButton.addActionListener (this);
        m_UnassignButton.addActionListener (this);
    }

    /**
     * Constructor for a stand alone dialog.
     * @param parent The parent window of this object.
     * @param theFacade The storage array facade for this dialog box.
     * @param theHelpBroker The helpbroker for this dialog box.
     */
    public HotSpareProtectionDialog (Window parent, StorageArrayFacade theFacade, HelpBroker theHelpBroker)
    {
        // Call the constructor
        this (parent, theFacade, theHelpBroker, false);
    }

    /**
     * Create a confirmation dialog to display before the commit action.
     * @return A confirmation box when unassigning hot spares, otherwise null.
     */
    protected ParentModalDialog createConfirmationDialog()
    {
        // Create and return a confirmation dialog.
        if (m_UnassignButton.isEnabled())
            return new MessageBox (m_Parent, Resource.getString ("HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE"),
                                   Resource.getString ("HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT"),
                                   MessageBox.ICON_WARNING, MessageBox.MB_OKCANCEL, MessageBox.DEF_BUTTON1);
        else
            return null;

    }

    /**
     * Create the Complete Panel for the wizard
     * @return The Complete Panel
     */
    public ContentPanel createCompletePanel()
    {
        // Create the complete panel
        ContentPanel completeContentPanel = new ContentPanel (isEmbedded());
        completeContentPanel.setOpaque (false);
        completeContentPanel.setLayout (new BorderLayout ());

        // Build the hot spare array
        buildHotSpareArray();

        // Set the help id
        setHelpID ("");

        // Get the array element of the string to show off the right protection message.
        m_TwoFormatArguments[1] = Integer.toString (m_HotSpareDriveInfos.size());
        if (m_AssignButton.isEnabled())
        {
            // Its enabled
            m_TwoFormatArguments[0] = Resource.getString ("HOT_SPARE_PROTECTION_ENABLED");
        }
        else
        {
            // It was disabled
            m_TwoFormatArguments[0] = Resource.getString ("HOT_SPARE_PROTECTION_DISABLED");

        }

        // Create the summary label
        JLabel summaryLabel = new JLabel (MessageFormat.format (Resource.getString("HOT_SPARE_PROTECTION_SUMMARY_TEXT"),
                                                                m_TwoFormatArguments));

        // Add the protection summary to the complete panel
        completeContentPanel.add (summaryLabel, BorderLayout.NORTH);

        // Return the complete panel
        return completeContentPanel;
    }

    /**
     * Perform the correct commit action.  If the assign button is enabled,
     * hot spares are assigned automatically, otherwise the current hot spare
     * drives are unassigned.
     * @throws Exception if the facade operation fails.
     */
    public void performCommitAction() throws Exception
    {
        if (m_AssignButton.isEnabled())
            m_Facade.autoAssignHotSpares();
        else
            m_Facade.deassignDrivesAsHotSpares ((DriveInfo [])m_HotSpareDriveInfos.toArray (new DriveInfo [m_HotSpareDriveInfos.size()]));

        // Refresh the facade and upate all listeners
        m_Facade.refresh();
    }

    /**
     * Build the array of hot spare drive infos using the current data in the facade.
     */
    private void buildHotSpareArray()
    {
        // Get the list of drive infos from the storage array info
        DriveInfo [] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
        DriveInfo [] removedDriveInfos = m_Facade.getStorageArrayInfo().getRemovedDriveInfos();
        m_HotSpareDriveInfos.clear();

        // Grab all the valid hot spares with status value 1
        for (int i = 0; i < driveInfos.length; i++)
        {
            if (driveInfos[i].getHotSpare() && !driveInfos[i].getInvalidDriveData() &&
                driveInfos[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL)
                m_HotSpareDriveInfos.add (driveInfos[i]);
        }

        // Grab all the removed hot spares
        for (int i = 0; i < removedDriveInfos.length; i++)
        {
            if (removedDriveInfos[i].getHotSpare())
                m_HotSpareDriveInfos.add (removedDriveInfos[i]);
        }
    }

    /**
     * Handles exceptions that occurred during the JAL call.
     * @param theException The exception which occurred.
     */
    public void handleException (Exception theException)
    {
        // On a return code of 56 the hot spare list is re-read and the
        // description text is updated.
        if (theException instanceof ManagementOperationFailedException)
        {
            // Cast the exception
            ManagementOperationFailedException mofException = (ManagementOperationFailedException)theException;

            // Look for return code 56
            if (mofException.getJALReturnCode().getValue() == 56)
            {
                // Rebuild the array of hot spare drive infos
                buildHotSpareArray();

                // Set the description label text based upon the number of hot spares
                m_OneFormatArgument[0] = Integer.toString (m_HotSpareDriveInfos.size());

                // Set the text of the label protection description label
                m_HotSpareProtectionText.setText (MessageFormat.format (Resource.getString ("HOT_SPARE_PROTECTION_DESCRIPTION_TEXT"), m_OneFormatArgument));

                // Since the text changed size, we need to revalidate.
                revalidate();
            }
        }
    }

    /**
     * A panel class used as a container to display all the hot spare
     * protection gui components.
     */
    private class HotSpareContentPanel extends ContentPanel
    {

        /**
         * General constructor
         * @param isEmbedded Is this dialog embedded.
         */
        public HotSpareContentPanel (boolean isEmbedded)
        {
            super (isEmbedded);

            // General variables
            GridBagConstraints constraints = new GridBagConstraints();

            // Set the default layout manager
            setLayout (new GridBagLayout());

            // Transparent by default
            setOpaque (false);

            // Set the help string this panel
            setHelpString ("faq_config_hotspare");

            // Build the hot spare array
            buildHotSpareArray();

            // Set the description label text based upon the number of hot spares
            m_OneFormatArgument[0] = Integer.toString (m_HotSpareDriveInfos.size());

            // Create the description label
            m_HotSpareProtectionText = new JLabel (MessageFormat.format (Resource.getString ("HOT_SPARE_PROTECTION_DESCRIPTION_TEXT"), m_OneFormatArgument));

            // The label constraints
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.gridwidth = 2;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.insets = new Insets (0,0,12,0);

            // Add to this panel
            add (m_HotSpareProtectionText, constraints);

            // Create the assign button
            m_AssignButton = new JButton (Resource.getString ("HOT_SPARE_PROTECTION_ASSIGN_BUTTON"));
            m_AssignButton.setMnemonic (Resource.getChar ("HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC"));
            m_AssignButton.setActionCommand (DialogPanel.OK_LABEL);

            // The button constraints
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets (0,0,12,0);

            // Add to this panel
            add (m_AssignButton, constraints);

            // Create the unassign button
            m_UnassignButton = new JButton (Resource.getString ("HOT_SPARE_PROTECTION_UNASSIGN_BUTTON"));
            m_UnassignButton.setMnemonic (Resource.getChar ("HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC"));
            m_UnassignButton.setActionCommand (DialogPanel.OK_LABEL);

            // The button constraints
            constraints.gridx = 1;
            constraints.gridy = 1;
            constraints.weightx = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets (0,6,12,0);

            // Add to this panel
            add (m_UnassignButton, constraints);

            // Enable the buttons based upon the number of hot spare drive infos
            boolean isHotSpareEnabled = m_HotSpareDriveInfos.size() > 0 ? true : false;

            // Set the button enabled
            m_AssignButton.setEnabled (!isHotSpareEnabled);
            m_UnassignButton.setEnabled (isHotSpareEnabled);
        }
    }
}
