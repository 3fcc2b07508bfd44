package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.WorkaroundJLabel;
import zaltevo.v1080api06.symbol.AbstractVolRef;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

/**
 * The SelectTargetVolume is a modal dialog that enables the user to choose a Volume as a target volume.
 * for an existing volume copy.
 */

public class SelectTargetVolume extends ParentModalDialog implements ActionListener {
    /**
     * @serial The button used to indicate "OK"
     */
    private JButton m_OkButton;

    /**
     * @serial The button used to indicate "Cancel"
     */
    private JButton m_CancelButton;

    /**
     * @serial The "Target" area of this dialog
     */
    private JPanel m_TargetPanel;

    /**
     * @serial Used to line up the label of the target list.
     */
    private JPanel m_TargetPanelBox;

    /**
     * @serial The scroll pane for the target list data.
     */
    private JScrollPane m_TargetListScrollPane;

    /**
     * @serial The list of target data (Volume's with display labels).
     */
    private Object[] m_TargetListData;

    /**
     * @serial The actual JList that display's the list of volumes.
     */
    private JList m_TargetList;

    /**
     * @serial The help text describing the target list.
     */
    private TextAreaNoFocus m_TargetText;

    /**
     * @serial The label for the target list.
     */
    private JLabel m_TargetListLabel;

    /**
     * @serial The selected target that the user chooses in the dialog.
     */
    private AbstractVolRef m_SelectedTarget = null;

    /**
     * @serial The array of volume copies.
     */
    private VolumeCopyInfo[] m_VolumeCopies;

    /**
     * SelectTargetVolume
     * 
     * SelectTargetVolume constructor accepts a Window object as the parent, and an array of volume copies.
     * @param parent The parent window.
     * @param volumes An array of VolumeCopyInfo objects.
     */
    public SelectTargetVolume(Window parent,  VolumeCopyInfo[] volumes) {
        super(parent);

        int preferredWidth = 250;
        int preferredHeight = 350;
        m_VolumeCopies = volumes;

        getContentPane().setLayout(new BorderLayout());

        // Main panel
        m_TargetPanel = new JPanel();
        m_TargetPanel.setLayout(new BoxLayout(m_TargetPanel, BoxLayout.Y_AXIS));
        m_TargetPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        getContentPane().add("Center", m_TargetPanel);
        
        // Text area that is used to describe what the target volume is for.
        m_TargetText = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("SELECT_TARGET_VOLUME_SELECTION_MSG"));
        m_TargetPanel.add(m_TargetText);

        // Label for target volume list.
        m_TargetListLabel = new WorkaroundJLabel(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_TITLE"));
        m_TargetListLabel.setDisplayedMnemonic(Resource.getChar("SELECT_TARGET_VOLUME_SELECTION_TITLE_MNEMONIC"));

        // Panel with box layout so that the label is aligned to the left.
        m_TargetPanelBox = new JPanel();
        m_TargetPanelBox.setLayout(new BoxLayout(m_TargetPanelBox, BoxLayout.X_AXIS));
        m_TargetPanelBox.add(m_TargetListLabel);
        m_TargetPanelBox.add(Box.createHorizontalGlue());
        m_TargetPanel.add(m_TargetPanelBox);

        // Build the list data.
        buildTargetListData();

        m_TargetListLabel.setLabelFor(m_TargetList);
        
        // Add the list to the panel
        m_TargetPanel.add(m_TargetListScrollPane);

        // Creat the ButtonPanel
        JPanel pane = new JPanel();
        pane.setLayout(new FlowLayout(FlowLayout.CENTER));


        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK_BUTTON_TEXT"));
        pane.add(m_OkButton);
        m_OkButton.addActionListener(this);

        setInitialFocusTo(m_OkButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
        pane.add(m_CancelButton);
        m_CancelButton.addActionListener(this);

        getContentPane().add("South", pane);

        setSize(getPreferredSize());
        if (getPreferredSize().width > preferredWidth)
            preferredWidth = (int)getPreferredSize().width;
        if (getPreferredSize().height > preferredHeight)
            preferredHeight = (int)getPreferredSize().height;
        setSize(preferredWidth, preferredHeight);

        setTitle(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_HDR"));
    }

    /**
     * ActionPerformed
     * 
     * ActionPerformed is used to respond to when a button has been pressed in the dialog.
     * @param evt an ActionEvent object.  The source of this event is the button that was pressed.
     */
    public void actionPerformed(ActionEvent evt) {
        Object button = evt.getSource();
        String selectedVolume = "";

        // If the OK button has been pressed try to get the volume that was selected.
        if (button == m_OkButton && m_TargetList.getSelectedValue() != null) {
            for (int i=0; i<m_TargetListData.length; i++) {
                VolumeInterface target = (VolumeInterface) m_VolumeCopies[i].getTargetObjectInfo();
                selectedVolume = target.getDisplayLabel();

                if (m_TargetList.getSelectedValue().equals(selectedVolume)) {
                    m_SelectedTarget = m_VolumeCopies[i].getTargetVolume();
                    break;
                }
            }
        }

        // Dispose of the dialog gracefully.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * buildTargetListData
     * 
     * This method will construct all of the data that goes into the target list.
     */
    private void buildTargetListData () {
        String targetVolume = "";

        // There may be more than one target.  For this reason
        // a vector is used and copied to the m_TargetListData object array.
        Vector<Object> v = new Vector<Object>();

        for (int i=0; i < m_VolumeCopies.length; i++) {
            VolumeInterface target = (VolumeInterface) m_VolumeCopies[i].getTargetObjectInfo();
            targetVolume = target.getDisplayLabel();

            // Add the String Volume (display label) to the vector.
            v.addElement(targetVolume);
        }
        
        m_TargetListData = new Object[v.size()];
        v.copyInto(m_TargetListData);
        
        Arrays.sort(m_TargetListData);

        m_TargetList = new JList(m_TargetListData);
        m_TargetList.setBackground(UIManager.getColor("window"));
        m_TargetList.setSelectedIndex(0);

        m_TargetListScrollPane = new JScrollPane(m_TargetList,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    /**
     * getSelectedTarget
     * 
     * @return the reference of the target volume the user has selected, or null if none was chosen.
     */
    public AbstractVolRef getSelectedTarget() {
        return m_SelectedTarget;
    }
}
