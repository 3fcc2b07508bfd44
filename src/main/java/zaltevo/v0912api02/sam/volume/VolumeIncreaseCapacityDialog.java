/*
 * Specializes the increase-capacity dialog for a single volume. It builds a titled panel showing
 * the selected volume's label, current capacity and free capacity, and it composes the
 * confirmation text from the chosen drives, a capacity comparison and an optional extra message.
 * After the inherited completion step runs, the first call to done opens a warning message box. A
 * listener on that box closes this dialog only when the box closes with response 15. The
 * m_IsFirstTime flag limits the warning to one showing per dialog instance.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Increase Capacity Dialog
 *
 * Increase capacity dialog for a volume; shows the volume's attributes and,
 * the first time it completes, a warning message box.
 */

public class VolumeIncreaseCapacityDialog extends IncreaseCapacityDialog {
    /**
     * Assigned once in the constructor and used only to give the warning message box its help ID.
     */
    private HelpBroker m_HelpBroker;

    /**
     * Starts true and is cleared by the first done call, so later done calls skip the warning box.
     */
    private boolean m_IsFirstTime = true;


    /**
     * VolumeIncreaseCapacityDialog constructor
     */
    public VolumeIncreaseCapacityDialog(JFrame parent, StorageArrayFacade storageArrayFacade,
                                        VolumeInfo selectedVolume, HelpBroker helpBroker) {
        super(parent, storageArrayFacade, selectedVolume, helpBroker);

        m_HelpBroker = helpBroker;

        // The title comes from getSubClassTitle and is set after the superclass constructor has
        // finished.
        setTitle(getSubClassTitle());
    }



    /**
     * Creates the panel which contains the attributes of the SelectedVolume
     *
     * @return panel   panel containing the volume's name, capacity and free capacity
     */
    public JPanel createAttributePanel() {
        JPanel attributePanel = new JPanel();
        attributePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), 
            Resource.getString ("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT")));
        attributePanel.setLayout (new GridBagLayout ());

        // One constraints object serves all three rows; only gridy changes (0, 1, 2), so the
        // width, weights, fill and insets set here apply to every row.
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 10;
        constraints.gridheight = 1;
        constraints.weightx = 10;
        constraints.weighty = 10;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // The 10-pixel bottom inset spaces out each row, because the same insets carry over to
        // rows 1 and 2.
        constraints.insets = new Insets(0,0,10,0);

        Box nameStringBox = new Box (BoxLayout.X_AXIS);
        WorkaroundJLabel nameTextLabel = 
        new WorkaroundJLabel (Resource.getString ("INCREASE_CAP_NAME_LABEL"));
        nameStringBox.add (nameTextLabel);

        WorkaroundJLabel nameLabel = 
        new WorkaroundJLabel (m_SelectedVolume.getUserAssignedLabel());
        nameStringBox.add (nameLabel);

        attributePanel.add (nameStringBox, constraints);

        Box currentCapStringBox = new Box (BoxLayout.X_AXIS);
        WorkaroundJLabel currentCapTextLabel = 
        new WorkaroundJLabel (Resource.getString ("INCREASE_CAP_VOLUME_CAP_LABEL"));
        currentCapStringBox.add (currentCapTextLabel);

        // The capacity is converted to the unit currently chosen in the units combo box. Unlike
        // the free-capacity value below, this label appends a space and the unit name after the
        // number.
        m_CurrentCapValueLabel = new WorkaroundJLabel
             (   DisplayCapacity.convertToString (m_CurrentCapInBytes,
                                                   m_CapacityUnitsComboBox.getUnit())
                 + " " +
                 m_CapacityUnitsComboBox.getCapacityUnitsAsString()
             );
        currentCapStringBox.add (m_CurrentCapValueLabel);

        constraints.gridy = 1;
        attributePanel.add (currentCapStringBox, constraints);

        Box freeCapStringBox = new Box (BoxLayout.X_AXIS);
        WorkaroundJLabel freeCapTextLabel = 
        new WorkaroundJLabel (Resource.getString ("INCREASE_CAP_FREE_CAPACITY"));
        freeCapStringBox.add (freeCapTextLabel);

        constraints.gridy = 2;

        // This uses the same combo-box unit as the current capacity, but no unit name is appended.
        m_FreeCapValueLabel = new WorkaroundJLabel
        (
            DisplayCapacity.convertToString (   m_FreeCapInBytes,
                                                m_CapacityUnitsComboBox.getUnit()
                                            )
        );
        freeCapStringBox.add (m_FreeCapValueLabel);

        attributePanel.add (freeCapStringBox, constraints);

        return attributePanel;
    }


    /**
     * @param    isVisible  True = View the dialog, False = Hide the dialog
     */

    public void setVisible (boolean isVisible) {
        super.setVisible (isVisible);
    }



    /**
     * Override the done defined in IncreaseCapacityDialog
     *
     */
    public void done() {
        // The inherited completion work runs first; the one-time warning follows it.
        super.done();

        if (m_IsFirstTime)
        {
            m_IsFirstTime = false;
            // Passes true, which is the only value showMessageBox acts on.
            showMessageBox(true);
        }

    }



    protected String getSubClassTitle()
    {
        return Resource.getString ("INCREASE_CAP_VOLUME_DIALOG_TITLE");
    }



    /**
     * Starts with the base confirmation text and always ends with the "sure" text. When
     * m_DriveInfos is non-null, it inserts a singular or plural drive phrase, the drive locations,
     * a warning, a not-needed note and any extra message. For example, three drives select
     * INCREASE_CAP_ADD_DRIVES, while a one-element array, or an empty one, selects
     * INCREASE_CAP_ADD_DRIVE.
     */
    protected String buildConfirmMsg() {
        StringBuffer tmpStrBuf = new StringBuffer();
        tmpStrBuf.append (Resource.getString ("INCREASE_CAP_CONFIRM_TEXT"));
        if (null != m_DriveInfos) {
            if (m_DriveInfos.length > 1) {
                tmpStrBuf.append (Resource.getString("INCREASE_CAP_ADD_DRIVES"));
            } else {
                tmpStrBuf.append (Resource.getString("INCREASE_CAP_ADD_DRIVE"));
            }
            tmpStrBuf.append(super.buildDriveLocationString());
            tmpStrBuf.append(Resource.getString("INCREASE_CAP_ADD_DRIVES_WARN"));
            // The note is appended when the final capacity does not exceed the original final
            // capacity, including when the two are equal.
            if (m_FinalCapInBytes <= m_OrigFinalCapInBytes) {
                tmpStrBuf.append(Resource.getString ("INCREASE_CAP_DRIVES_NOT_NEEDED"));
            }
            if (null != m_MessageString) {
                // The extra message is separated from the preceding text by a blank line.
                tmpStrBuf.append("\n\n" + m_MessageString);
            }
        }
        tmpStrBuf.append (Resource.getString ("INCREASE_CAP_SURE"));
        return tmpStrBuf.toString();
    }

    protected void updateVolumeTypeSpecificLabels() {
        //do nothing for now
    }

    /**
     * Does nothing when isDynamic is false. Otherwise it builds a message box owned by this
     * dialog, with its title and text taken from resources and its numeric arguments passed
     * through unchanged.
     */
    private void showMessageBox(boolean isDynamic)
    {
      String messageTitleStr;

        if (isDynamic)
        {
            MessageBox warningMB = null;
            messageTitleStr = Resource.getString("DVE_WARNING_MB_TITLE");

            warningMB =
                        new MessageBox(this,
                                     messageTitleStr,
                                     Resource.getString("DVE_WARNING_MB_TEXT"),
                                     2,
                                     24,
                                     11);

        // The listener is attached before setVisible(true), so the box's close event is caught.
        warningMB.addWindowListener(new WarningMBListener(this));
        warningMB.setHelpID(m_HelpBroker, "dve_OS_specific");
        warningMB.setVisible(true);
        }
    }

    /**
     * This is called only from WarningMBListener. It hides the dialog first, then lets the
     * superclass close the window.
     */
    private void closeDialog()
    {
        setVisible(false);
        super.closeWindow();
    }

    /**
     * The listener is static and keeps an explicit reference to the dialog it should close.
     */
    private static class WarningMBListener extends WindowAdapter {

        private final VolumeIncreaseCapacityDialog dialog;

        private WarningMBListener(VolumeIncreaseCapacityDialog dialog) {
            this.dialog = dialog;
        }

        public void windowClosed(WindowEvent event) {
            MessageBox window = (MessageBox)event.getSource();
            // The response is read after the box has closed. Only 15 closes the dialog; any other
            // response leaves it open.
            int buttonSelected = window.getResponse();

            if (buttonSelected == 15)
            {
                dialog.closeDialog();
            }
        }
    }
}
