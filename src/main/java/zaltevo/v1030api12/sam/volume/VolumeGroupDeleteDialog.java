package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.ConfirmationDialog;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.shared.SimpleSortableJTable;
import zaltevo.v1030api12.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

/**
 * Popped up prior to deleting a volume group
 */
public class VolumeGroupDeleteDialog extends ConfirmationDialog
{

    /**
     * Creates new instance
     * @param parentWindow      The parent windo for this dialog box
     * @param volumeGroupInfo   The volume group that is being deleted
     * @param facade            The storage array information
     * @param title             The dialog box title
     * @param icon              The icon to use in the message area
     * @param topic             The help topic for this dialog box
     * @param broker            The HelpBroker to show to help topic in
     */
    public VolumeGroupDeleteDialog(Window parentWindow, VolumeGroupInfo volumeGroupInfo, StorageArrayInfo facade, String title, Icon icon, String topic, HelpBroker broker)
    {

        super(parentWindow, title, null, icon, topic, broker);
        addMessageComponent(createMessageComponentPanel(volumeGroupInfo, facade));
    } // end: VolumeGroupDeleteDialog


    /**
     * Creates the message component panel
     * @param volumeGroupInfo       The volume group that is being deleted
     * @param facade                The current storage array information
     * @return                      The message component panel
     */
    private JPanel createMessageComponentPanel(VolumeGroupInfo volumeGroupInfo, StorageArrayInfo facade)
    {

        //---- Get the volumes that belong to the volume group
        VolumeInfo[]    volumeInfoArray = facade.getVolumeInfosInVolGroup (volumeGroupInfo.getVolumeGroupRef());

        JPanel outerPanel       = new JPanel ();
        JPanel mainPanel        = new JPanel  (new BorderLayout ());
        JPanel propertyPanel    = new JPanel  (new BorderLayout ());

        String tempString   = new String  ();

        //---- Add the explanation text
        //----------------------------------------------------------------------------------->
            tempString = MessageFormat.format(Resource.getString ("MB_GROUP_DELETE_DIALOG_TEXT"), new Object[]{volumeGroupInfo.getUserAssignedLabel ()});

            mainPanel.add (new TextAreaNoFocus(getContentPane ().getBackground(), tempString), BorderLayout.NORTH);

        if (volumeInfoArray.length > 0)
        {
            //---- Add the description text
            //----------------------------------------------------------------------------------->
                tempString  = Resource.getString ("MB_GROUP_DELETE_DIALOG_DETAIL_TEXT");
                TextAreaNoFocus    descriptionTextArea  = new TextAreaNoFocus (getContentPane ().getBackground(), tempString);
                descriptionTextArea.setColumns (36);

                propertyPanel.add(descriptionTextArea, BorderLayout.NORTH);

            //---- Generate the property panel
            //----------------------------------------------------------------------------------->
                JPanel vgJPanel = createVolumeGroupPropertyTablePanel (volumeInfoArray);

                propertyPanel.setBorder (BorderFactory.createEmptyBorder(12, 0, 12, 0));
                propertyPanel.add (vgJPanel);
                mainPanel.add (propertyPanel);
         } // end: if

        //---- Add the last bit of warning text
        //----------------------------------------------------------------------------------->
            tempString = Resource.getString("MB_GROUP_DELETE_DIALOG_CONFIRM_TEXT");

            TextAreaNoFocus    moreWarningTextArea  = new TextAreaNoFocus (getContentPane ().getBackground(), tempString);
            moreWarningTextArea.setColumns (44);

            moreWarningTextArea.setBorder (BorderFactory.createEmptyBorder(12, 0, 0, 0));
            mainPanel.add (moreWarningTextArea, BorderLayout.SOUTH);
            mainPanel.setBorder (BorderFactory.createEmptyBorder(12, 12, 0, 12));

        return mainPanel;

    } // end: createMessageComponentPanel


    /**
     * Generates a property panel that displays all of the volumes within the volume group
     * @param volumeInfoArray   The list of volume information objects
     * @return                  The volume group property table panel
     */
    private JPanel createVolumeGroupPropertyTablePanel(VolumeInfo[] volumeInfoArray)
    {

        ArrayList           rowData             = new ArrayList ();
        JScrollPane         scrollPane          = new JScrollPane ();
        SimpleSortableJTable  table               = new SimpleSortableJTable (new String[] {Resource.getString ("DEF_VG_COL_HEAD_A"), Resource.getString ("DEF_VG_COL_HEAD_B")});

        JPanel              holderPanel         = new JPanel ();

        holderPanel.setLayout (new BorderLayout ());

        for (int i = 0; i < volumeInfoArray.length; i++)
        {
            ArrayList   data    = new ArrayList ();
            data.add (volumeInfoArray[i].getUserAssignedLabel());
            data.add (new DisplayCapacity().format (volumeInfoArray[i].getCapacity ()));

            rowData.add (data);
        } // end: for

        table.setData (rowData);
        table.setPreferredScrollableViewportSize (new Dimension (90, 200));
        table.setBorder (new EtchedBorder ());
        table.setEnabled (false);
        table.setRequestFocusEnabled (false);
        table.setShowHorizontalLines (false);
        table.setShowVerticalLines (false);
        table.setBorder (BorderFactory.createEmptyBorder(6, 6, 6, 6));

        scrollPane.setViewportView (table);
        scrollPane.setPreferredSize (table.getPreferredScrollableViewportSize ());

        holderPanel.add (scrollPane, BorderLayout.CENTER);
        return holderPanel;
    } // end: createVolumeGroupPropertyTablePanel


} // end: class VolumeGroupDeleteDialog
