/*
 * Shows a dialog that lists the target volumes of the given volume copies by their display labels,
 * sorted. The caller reads the chosen target afterwards through getSelectedTarget(). The
 * constructor builds the list before anything refers to it. OK maps the selected label back to its
 * copy and stores that copy's target volume reference. Both buttons then close the window, so a
 * cancel leaves the selection null.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.jal.VolumeCopyInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.WorkaroundJLabel;
import zaltevo.v1030api12.symbol.AbstractVolRef;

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
import javax.swing.UIManager;

public class SelectTargetVolume extends ParentModalDialog implements ActionListener
{
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JPanel m_TargetPanel;
    private JScrollPane m_TargetListScrollPane;
    private JList m_TargetList;
    /**
     * Sorted display labels shown in the list, with one entry per element of m_VolumeCopies.
     */
    private Object[] m_TargetListData;
    private TextAreaNoFocus m_TargetText;
    private JLabel m_TargetListLabel;
    private JPanel m_TargetPanelBox;
    /**
     * Stays null unless OK is pressed while a label is selected, so callers must treat null as
     * "nothing chosen".
     */
    private AbstractVolRef m_SelectedTarget = null;
    private VolumeCopyInfo[] m_VolumeCopies;


    public SelectTargetVolume(Window requestor, VolumeCopyInfo[] volCopies)
    {
        super(requestor);

        // Lower bounds on the dialog size. The preferred size can raise them but never lower them.
        int maxWidth = 250;
        int maxHeight = 350;

        m_VolumeCopies = volCopies;

        getContentPane().setLayout(new BorderLayout());

        m_TargetPanel = new JPanel();
        m_TargetPanel.setLayout(new BoxLayout(m_TargetPanel, BoxLayout.Y_AXIS));
        m_TargetPanel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
        getContentPane().add("Center",m_TargetPanel);

        m_TargetText = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("SELECT_TARGET_VOLUME_SELECTION_MSG"));
        m_TargetPanel.add(m_TargetText);

        m_TargetListLabel = new WorkaroundJLabel(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_TITLE"));
        m_TargetListLabel.setDisplayedMnemonic(Resource.getChar("SELECT_TARGET_VOLUME_SELECTION_TITLE_MNEMONIC"));
        m_TargetPanelBox = new JPanel();
        m_TargetPanelBox.setLayout(new BoxLayout(m_TargetPanelBox, BoxLayout.X_AXIS));
        m_TargetPanelBox.add(m_TargetListLabel);
        m_TargetPanelBox.add(Box.createHorizontalGlue());
        m_TargetPanel.add(m_TargetPanelBox);

        // Creates m_TargetList and m_TargetListScrollPane, so it must run before the label is tied
        // to the list and before the scroll pane is added.
        buildTargetListData();
        m_TargetListLabel.setLabelFor(m_TargetList);
        m_TargetPanel.add(m_TargetListScrollPane);

        JPanel actionPanel = new JPanel();
        actionPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK_BUTTON_TEXT"));
        actionPanel.add(m_OkButton);
        m_OkButton.addActionListener(this);
        setInitialFocusTo(m_OkButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
        actionPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(this);
        getContentPane().add("South", actionPanel);

        setSize(getPreferredSize());

        if(getPreferredSize().width > maxWidth)
            maxWidth = getPreferredSize().width;

        if(getPreferredSize().height > maxHeight)
            maxHeight = getPreferredSize().height;

        // Size is the larger of the bounds and the preferred size on each axis. For example, a
        // preferred size of 300x200 gives 300x350.
        setSize(maxWidth, maxHeight);
        setTitle(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_HDR"));
    }

    public void actionPerformed(ActionEvent event)
    {
        Object src = event.getSource();
        // Declared but never read in this method.
        String selected = "";

        if (src == m_OkButton)
        {
            // The list is sorted, but m_VolumeCopies is not, so the match goes by label and not by
            // index. With duplicate labels, the first copy in the original array order wins.
            for(int ii=0; ii<m_TargetListData.length; ii++)
            {
                String vAddress = ((VolumeInterface) m_VolumeCopies[ii].getTargetObjectInfo()).getDisplayLabel();
                
                if(vAddress.equals(m_TargetList.getSelectedValue()))
                {
                    m_SelectedTarget = m_VolumeCopies[ii].getTargetVolume();
                    break;
                }
            }
        }
        // Both OK and Cancel close the dialog the same way as the window's close control, so one
        // closing path handles them all.
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    private void buildTargetListData()
    {
        String targetListData = "";
        Vector vRvs = new Vector();
        
        for(int ii=0; ii<m_VolumeCopies.length; ii++)
            vRvs.addElement(((VolumeInterface) m_VolumeCopies[ii].getTargetObjectInfo()).getDisplayLabel());

        m_TargetListData = new Object[vRvs.size()];
        vRvs.copyInto(m_TargetListData);

        Arrays.sort(m_TargetListData);

        m_TargetList = new JList(m_TargetListData);
        m_TargetList.setBackground(UIManager.getColor("window"));
        // Preselects the first label in sorted order. On an empty list, JList ignores an index
        // that is out of range, so nothing is selected.
        m_TargetList.setSelectedIndex(0);
        m_TargetListScrollPane = new JScrollPane(m_TargetList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    public AbstractVolRef getSelectedTarget()
    {
        return(m_SelectedTarget);
    }
}
