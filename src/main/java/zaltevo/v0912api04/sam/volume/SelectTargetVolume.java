/*
 * Modal dialog that lets the user pick one target volume from a set of volume copies. The
 * constructor stacks an instruction text, a labelled list and OK and Cancel buttons, and
 * buildTargetListData fills the list with each copy's target display label in sorted order. Both
 * buttons close the dialog. OK first maps the selected label back to its copy, and callers read
 * the result through getSelectedTarget after the dialog closes.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.AbstractVolRef;

import java.awt.BorderLayout;
import java.awt.Container;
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

public class SelectTargetVolume extends ParentModalDialog implements ActionListener {

   private JButton m_OkButton;
   private JButton m_CancelButton;
   private JPanel m_TargetPanel;
   private JPanel m_TargetPanelBox;
   private JScrollPane m_TargetListScrollPane;
   private Object[] m_TargetListData;
   private JList m_TargetList;
   private TextAreaNoFocus m_TargetText;
   private JLabel m_TargetListLabel;
   /**
    * Stays null unless OK is pressed while the selected list entry matches some copy's target
    * label.
    */
   private AbstractVolRef m_SelectedTarget = null;
   private VolumeCopyInfo[] m_VolumeCopies;

   public SelectTargetVolume(Window parent, VolumeCopyInfo[] volumeCopyInfo) {
      super(parent);

      // Floor for the dialog size; each dimension is raised below to the preferred size when that
      // is bigger.
      int minDialogWidth = 250;
      int minDialogHeight = 350;

      m_VolumeCopies = volumeCopyInfo;

      getContentPane().setLayout(new BorderLayout()); //center and south panels
      m_TargetPanel = new JPanel();
      // BoxLayout axis 1 is Y_AXIS, so the text, the label row and the list stack vertically.
      m_TargetPanel.setLayout(new BoxLayout(m_TargetPanel, 1));
      m_TargetPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      getContentPane().add("Center", m_TargetPanel);

      m_TargetText = new TextAreaNoFocus(this.getContentPane()
                                                 .getBackground(),
                                         Resource.getString("SELECT_TARGET_VOLUME_SELECTION_MSG"));
      m_TargetPanel.add(m_TargetText);
      m_TargetListLabel = new WorkaroundJLabel(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_TITLE"));
      m_TargetListLabel.setDisplayedMnemonic(Resource.getChar("SELECT_TARGET_VOLUME_SELECTION_TITLE_MNEMONIC"));
      m_TargetPanelBox = new JPanel();
      // Axis 0 is X_AXIS; the glue after the label pushes it to the left edge of its row.
      m_TargetPanelBox.setLayout(new BoxLayout(m_TargetPanelBox, 0));
      m_TargetPanelBox.add(m_TargetListLabel);
      m_TargetPanelBox.add(Box.createHorizontalGlue());
      m_TargetPanel.add(m_TargetPanelBox);

      // Must run before setLabelFor and the add below, because it creates both m_TargetList and
      // m_TargetListScrollPane.
      buildTargetListData();
      m_TargetListLabel.setLabelFor(m_TargetList);
      m_TargetPanel.add(m_TargetListScrollPane);

      // button panel
      Container southPanel = new JPanel();
      // Alignment 1 is FlowLayout.CENTER, which centres the buttons.
      southPanel.setLayout(new FlowLayout(1));

      //ok
      m_OkButton = new JButton();
      m_OkButton.setText(Resource.getString("OK_BUTTON_TEXT"));
      southPanel.add(m_OkButton);
      m_OkButton.addActionListener(this);
      setInitialFocusTo(m_OkButton);

      //cancel
      m_CancelButton = new JButton();
      m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
      southPanel.add(m_CancelButton);
      m_CancelButton.addActionListener(this);

      getContentPane().add("South", southPanel);

      // Each dimension ends as the larger of the preferred size and the floor; for example, a
      // preferred size of 300 by 200 gives 300 by 350.
      setSize(getPreferredSize());
      if (getPreferredSize().width > minDialogWidth) {
         minDialogWidth = getPreferredSize().width;
      }
      if (getPreferredSize().height > minDialogHeight) {
         minDialogHeight = getPreferredSize().height;
      }
      setSize(minDialogWidth, minDialogHeight);
      setTitle(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_HDR"));
   
   }

   public void actionPerformed(ActionEvent ev) {
		Object object = ev.getSource();
      String dispLabelBuf = "";	
      
      if (object == m_OkButton) {
			String targetName;
         // Matches by label rather than by index, because the list is sorted while m_VolumeCopies
         // keeps its original order; if two copies share a label, the first one matched wins.
         for (int iii = 0; iii < m_TargetListData.length; iii++) {
            targetName = ((VolumeInterface) m_VolumeCopies[iii].getTargetObjectInfo()).getDisplayLabel();
            if (m_TargetList.getSelectedValue() != null && m_TargetList.getSelectedValue().equals(targetName)) {
					m_SelectedTarget = m_VolumeCopies[iii].getTargetVolume();
					break;
            }
         }
      }
      // Event id 201 is WindowEvent.WINDOW_CLOSING, so either button closes the dialog through its
      // normal closing handling.
      this.dispatchEvent(new WindowEvent(this, 201));
   }

   private void buildTargetListData() {
      String dispLabelBuf = "";
      Vector targetListDataTmp = new Vector();

      for (int iii = 0; iii < m_VolumeCopies.length; iii++) {
         dispLabelBuf = ((VolumeInterface) m_VolumeCopies[iii].getTargetObjectInfo()).getDisplayLabel();
      	targetListDataTmp.addElement(dispLabelBuf);
      }

      m_TargetListData = new Object[targetListDataTmp.size()];
      targetListDataTmp.copyInto(m_TargetListData);
      // Sorts the labels in String natural order, so list positions no longer follow the order of
      // m_VolumeCopies.
      Arrays.sort(m_TargetListData);

      m_TargetList = new JList(m_TargetListData);
      m_TargetList.setBackground(UIManager.getColor("window"));
      // Preselects the first label so that pressing OK straight away picks a target.
      m_TargetList.setSelectedIndex(0);
      m_TargetListScrollPane = new JScrollPane(m_TargetList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
   }

	public AbstractVolRef getSelectedTarget() {
		return m_SelectedTarget;
	}

}
