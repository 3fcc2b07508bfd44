package zaltevo.v1030api12.sam.volume.expansion;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.shared.WorkaroundJLabel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * VolumeIncreaseCapcityDialog -- DVE specific implementation of Increase Capacity
 *
 */


public class VolumeIncreaseCapacityDialog extends IncreaseCapacityDialog
{
    // Class data
    private HelpBroker m_HelpBroker;

    private boolean m_IsFirstTime = true;

    private static final int RECONFIG_WARNING_VOLUME_LENGTH = 32;

    /**
     *
     * VolumeIncreaseCapacityDialog -- ctor
     *
     * @param parent   : Frame
     * @param facade   : StorageArrayFacade
     * @param selectedVol : Volume to expand
     * @param helpbroker : used for showing the help dialog
     *
     */

    public VolumeIncreaseCapacityDialog(JFrame parent, StorageArrayFacade facade,
                                        VolumeInfo selectedVol, HelpBroker helpbroker)
    {
        super( parent, facade, selectedVol, helpbroker);
        m_HelpBroker = helpbroker;
        // replace the Title
        setTitle( getSubClassTitle() );

    }   // end of VolumeIncreaseCapacity dialog/


    /**
     *  createAttributePanel
     *
     *
     * @return JPanel
     */

    public JPanel createAttributePanel()
    {
        JPanel panel = null;
        JPanel attrPanel = null;
        Box box = null;

        panel = new JPanel();

        //
        // Create the attribute panel
        //
        panel.setBorder( BorderFactory.createTitledBorder(
          BorderFactory.createEtchedBorder(),
          Resource.getString( "INCREASE_CAP_ATTRIBUTE_BORDER_TEXT" )));
        panel.setLayout( new GridBagLayout());
        GridBagConstraints gbcAttr = new GridBagConstraints();
        gbcAttr.gridx = 0;
        gbcAttr.gridy = 0;
        gbcAttr.gridwidth = 10;
        gbcAttr.gridheight = 1;
        gbcAttr.weightx = 10.0;
        gbcAttr.weighty = 10.0;
        gbcAttr.fill = GridBagConstraints.HORIZONTAL;
        Insets saveInsets = new Insets( 0, 0, 10, 0);
        gbcAttr.insets = saveInsets;

        box = new Box(BoxLayout.X_AXIS);
        box.add(new WorkaroundJLabel(
          Resource.getString("INCREASE_CAP_NAME_LABEL")));
        box.add(new WorkaroundJLabel( m_SelectedVolume.getUserAssignedLabel()));
        panel.add(box, gbcAttr);
        box = new Box(BoxLayout.X_AXIS);
        String capacity = null;
        capacity = Resource.getString("INCREASE_CAP_VOLUME_CAP_LABEL");
        box.add(new WorkaroundJLabel(capacity));

        m_CurrentCapValueLabel = new WorkaroundJLabel(
          new DisplayCapacity().format(m_CurrentCapInBytes));
        box.add(m_CurrentCapValueLabel);

        gbcAttr.gridy = 1;

        panel.add(box, gbcAttr);
        box = new Box(BoxLayout.X_AXIS);
        String label = Resource.getString("INCREASE_CAP_FREE_CAPACITY");
        box.add(new WorkaroundJLabel(label));
        gbcAttr.gridy = 2;

        //
        // Show the free capacity value
        //

        m_FreeCapValueLabel = new WorkaroundJLabel(
          new DisplayCapacity().format(m_FreeCapInBytes));
        box.add(m_FreeCapValueLabel);
        panel.add(box, gbcAttr);

        return panel;

    }   // end of createAttributePanel


    /**
     *  setVisible made visible so we can override
     *
     * @param flag
     */

    public void setVisible(boolean flag)
    {
        super.setVisible(flag);

    }   // end of setVisible

    /**
     *  done -- on the first call, shows the warning message panel
     *
     */

    public void done()
    {
        super.done();
        if (m_IsFirstTime)
        {
            //  for the first time, show user the MB messagePanel dialog
            m_IsFirstTime = false;
            showMessagePanel( true );
        }
    }


    /*-----------------------------------------------------------------------------------------
     *
     *  following methods override methods from
     *  IncreaseCapacityDialog
     */

    /**
     *
     * getSubClassTitle -- return Volume Set Capacity title
     *
     */

    protected String getSubClassTitle()
    {
        return Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE");

    }   // end of getSubClassTitle


    /**
     *  buildConfirmMsg
     *      -- construct Volume version of msg
     *
     * @return String
     */

    protected String buildConfirmMsg()
    {
        StringBuffer dlgMsg = new StringBuffer();

        dlgMsg.append( Resource.getString("INCREASE_CAP_CONFIRM_TEXT") );
        if ( null != m_DriveInfos )
        {
            //
            // build a different message for single drive vs
            // multiple drive increase
            //

            if (m_DriveInfos.length > 1)
            {
                dlgMsg.append( Resource.getString("INCREASE_CAP_ADD_DRIVES") );
            }
            else
            {
                dlgMsg.append( Resource.getString("INCREASE_CAP_ADD_DRIVE") );
            }
            dlgMsg.append( super.buildDriveLocationString() );
            dlgMsg.append( Resource.getString("INCREASE_CAP_ADD_DRIVES_WARN") );
            if ( super.m_FinalCapInBytes <= super.m_OrigFinalCapInBytes )
            {
                dlgMsg.append( Resource.getString("INCREASE_CAP_DRIVES_NOT_NEEDED") );
            }

            //
            // Now add the additional message, if there is one
            //

            if ( null != m_MessageString )
                dlgMsg.append("\n\n" + m_MessageString );
        }

        //  if the volume group holds more than 32 volumes, print the caution text
        VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfosInVolGroup
                ( m_SelectedVolume.getVolumeGroupInfo().getVolumeGroupRef() );
        if ( volumes.length > RECONFIG_WARNING_VOLUME_LENGTH )
            dlgMsg.append( Resource.getString("ADD_CAUTION_TEXT") );

        dlgMsg.append( Resource.getString("INCREASE_CAP_SURE") );
        return dlgMsg.toString();

    }   // end of buildConfirmMsg


    /*
     *   updateVolumeTypeSpecificLabels
     */

    protected void updateVolumeTypeSpecificLabels()
    {
        //
        // Do nothing for volumes since there aren't type-specific labels.
        //

    }   // end of updateVolumeTypeSpecificLabels


    /**
     *  showMessagePanel shows the MB message panel
     *
     * @param show : whether or not to show it
     */

    private void showMessagePanel(boolean show)
    {
        if (show)
        {
            MessagePanel panel = new MessagePanel(
                Resource.getString("DVE_WARNING_MB_TITLE"),
                Resource.getString("DVE_WARNING_MB_TEXT"),
                2, 2, false);
            panel.addHelpButton(m_HelpBroker, "dve_OS_specific");
            panel.setDefaultButton(MessagePanel.CANCEL_LABEL);
            panel.addDialogPanelListener( new DialogPanelListener()
            {
                public void panelClosed( DialogPanelEvent event )
                {
                    if ( ((MessagePanel)event.getSource()).getResponse().
                            equals( MessagePanel.CANCEL_LABEL))
                    {
                        closeDialog();
                    }
                    if ( ((MessagePanel)event.getSource()).getResponse().
                            equals( MessagePanel.OK_LABEL))
                    {
                        setVisible( true );
                    }
                }
            });
            panel.showDialog(this, true);
            setVisible(false);
        }

    }   // end of showMessagePanel


    /**
     *  closeDialog
     *      -- simple method to close the dialog;
     *         called from the listener inner class
     *
     */

    private void closeDialog()
    {
        setVisible(false);
        super.closeWindow();

    }   // end of closeDialog

}   // end of VolumeIncreaseCapacity
