/*
 * A modal warning dialog that shows the warning icon, a message, and a scrolling list of labels
 * beside them, with one OK button below. The labels belong to the volumes in the given volume
 * group whose pre-read redundancy check is enabled. The constructor's order matters: buildListData
 * fills m_ListData, buildDialog hands that vector to the list and builds both panels, and
 * setDefaultSize reads those panels' preferred heights. OK, or Enter through the default button,
 * sends the dialog a WINDOW_CLOSING event, so closing takes the same path as closing from the
 * title bar.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class VolumeGroupRaidLevelChangeWarningDialog extends ParentModalDialog implements ActionListener
{
    private StorageArrayFacade	m_Facade;
    private VolumeGroupInfo m_VolumeGroupInfo;
    private JButton				m_OkButton;
    private JPanel				m_UpperPanel      = new JPanel (new GridBagLayout ());
    private JPanel				m_ButtonPanel;
    /**
     * Holds the label strings collected by buildListData, in the order the facade returns the
     * volumes, and must be filled before buildDialog passes it to m_List.
     */
    private Vector				m_ListData        = new Vector ();
    private JList				m_List            = new JList ();


    /**
     * Width in pixels used by setDefaultSize; only the height is computed from the content.
     */
    private static int			DEFAULT_WIDTH = 435;

    public VolumeGroupRaidLevelChangeWarningDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroupInfo)
    {
        super(parent);
        m_Facade                = facade;
        m_VolumeGroupInfo       = volumeGroupInfo;

        // setDefaultSize depends on both panels that buildDialog creates, so it must stay last.
        buildListData();
        buildDialog();
        setDefaultSize ();
    }


    /**
     * The OK button is the only component that registers this listener, so any action closes the
     * dialog.
     */
    public void actionPerformed(ActionEvent ae)
    {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }


    private void buildDialog()
    {
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints           gbc            = new GridBagConstraints();
        // The list shows whatever m_ListData holds now; if no volume has the check enabled, the
        // dialog still opens with an empty list.
        m_List.setListData(m_ListData);

        setTitle(Resource.getString("VG_RAID_LEVEL_CHANGE_WARNING_DIALOG_TITLE"));

        //Add icon
        JLabel                       warningIconJLabel = new WorkaroundJLabel();
        warningIconJLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        gbc.gridx                   = 0;
        gbc.gridy                   = 0;
        gbc.weightx                 = 1.0d;
        gbc.weighty                 = 1.0d;
        gbc.fill                    = GridBagConstraints.BOTH;
        gbc.gridwidth               = 1;
        gbc.anchor                  = GridBagConstraints.NORTHWEST;
        // The icon takes column 0 of the upper panel; the message and list column is added at
        // gridx 1 further down.
        gbc.insets                  = new Insets(0, 12, 0, 12);
        m_UpperPanel.add(warningIconJLabel, gbc);

        //Add Warning Text
        TextAreaNoFocus              textArea = new TextAreaNoFocus(Resource.getString("VG_RAID_LEVEL_CHANGE_WARNING_DIALOG_MESSAGE"));
        textArea.setOpaque(false);

        //Add JList
        JPanel                       panel = new JPanel(new GridBagLayout());
        JScrollPane				     scrollPane = new JScrollPane(m_List, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        JPanel                       innerPanel = new JPanel(new BorderLayout());

        // The 30-pixel side margins indent the list under the message text.
        innerPanel.setBorder(BorderFactory.createEmptyBorder(0,30,0,30));
        innerPanel.add(scrollPane,BorderLayout.CENTER);

        //Add text area to inner panel
        gbc.gridx                   = 0;
        gbc.gridy                   = 0;
        gbc.weightx                 = 1.0d;
        gbc.weighty                 = 1.0d;
        gbc.fill                    = GridBagConstraints.BOTH;
        gbc.gridwidth               = 1;
        gbc.anchor                  = GridBagConstraints.NORTHWEST;
        // gbc is reused without reset, so these 6-pixel top and bottom insets also apply to
        // innerPanel and to panel in m_UpperPanel until they are replaced.
        gbc.insets                  = new Insets(6, 0, 6, 0);
        panel.add(textArea, gbc);

        //Add Scroll Pane
        gbc.gridx                   = 0;
        gbc.gridy                   = 1;
        gbc.weightx                 = 1.0d;
        gbc.weighty                 = 1.0d;
        gbc.fill                    = GridBagConstraints.BOTH;
        gbc.gridwidth               = 1;
        gbc.anchor                  = GridBagConstraints.NORTHWEST;
        panel.add(innerPanel, gbc);


        gbc.gridx                   = 1;
        gbc.gridy                   = 0;
        gbc.weightx                 = 1.0d;
        gbc.weighty                 = 1.0d;
        gbc.fill                    = GridBagConstraints.BOTH;
        gbc.gridwidth               = 1;
        gbc.anchor                  = GridBagConstraints.WEST;
        m_UpperPanel.add(panel, gbc);

        m_ButtonPanel = new JPanel();
        m_OkButton = new JButton(Resource.getString("OK_BUTTON_TEXT"));
        m_OkButton.setEnabled(true);
        m_OkButton.addActionListener(this);

        gbc.gridx                   = 0;
        gbc.gridy                   = 0;
        gbc.weightx                 = 1.0d;
        gbc.weighty                 = 1.0d;
        gbc.fill                    = GridBagConstraints.BOTH;
        gbc.gridwidth               = 1;
        gbc.anchor                  = GridBagConstraints.CENTER;
        gbc.insets                  = new Insets(0,0,6,0);
        m_ButtonPanel.add(m_OkButton, gbc);
        // Enter triggers OK while focus is anywhere in the dialog.
        getRootPane().setDefaultButton(m_OkButton);

        FocusAdapter                 focusManager = new FocusAdapter()
        {
            public void focusLost(FocusEvent fe)
            {
                //---- reset the default button to the ok button for the dialog
                //----------------------------------------------------------------------------------->
                getRootPane().setDefaultButton(m_OkButton);
            }
        };

        gbc.gridx                    = 0;
        gbc.gridy                    = 0;
        gbc.weightx                  = 1.0d;
        gbc.weighty                  = 1.0d;
        gbc.fill                     = GridBagConstraints.BOTH;
        gbc.gridwidth                = 1;
        gbc.anchor                   = GridBagConstraints.CENTER;
        getContentPane().add(m_UpperPanel, gbc);
        // Upper panel in row 0 and button panel in row 1 both have weighty 1.0, so extra height is
        // split between them; the insets still carry the (0,0,6,0) set for the OK button.
        gbc.gridx                    = 0;
        gbc.gridy                    = 1;
        gbc.weightx                  = 1.0d;
        gbc.weighty                  = 1.0d;
        gbc.fill                     = GridBagConstraints.BOTH;
        gbc.gridwidth                = 1;
        gbc.anchor                   = GridBagConstraints.CENTER;
        getContentPane().add(m_ButtonPanel, gbc);
    }

    /**
     * Each call appends to m_ListData and never clears it, so calling it a second time repeats the
     * labels.
     */
    public void buildListData()
    {
        VolumeInfo[]  volumeInfos    = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

        for(int x = 0; x < volumeInfos.length; x++)
        {
            if(volumeInfos[x].getPreReadRedundancyCheckEnabled())
            {
                m_ListData.addElement(volumeInfos[x].getUserAssignedLabel());
            }//end: if
        }//end: for

    }//end: buildListData

    protected void setDefaultSize()
    {

        // Height is the two panels' preferred heights plus a 12-pixel margin; for example, 200 and
        // 35 give a 435 by 247 dialog.
        int dialogHeight = m_UpperPanel.getPreferredSize().height + m_ButtonPanel.getPreferredSize().height + 12;
        super.setSize(DEFAULT_WIDTH, dialogHeight);

    } // end: setDefaultSize

}//end: VolumeGroupRaidLevelChangeWarningDialog
