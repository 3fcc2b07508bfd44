/*
 * Lets the user either pick one existing asynchronous mirror group, fetched with the primary role,
 * or choose to create a new one, as one card of a multi-card flow. initializeComponents queries
 * the facade once, fills a two-column table with the groups and lays out two radio buttons around
 * it. A radio button's action enables, or clears and disables, the table. A final table selection
 * stores the chosen group and its remote-array coupler in the shared data model. Both paths end in
 * fireCardChanged so that listeners can re-check isDataValid, and the inner table model resolves
 * each row's remote array name through the same facade.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AsyncMirrorGroupSelectionCard extends AbstractContentCard implements ActionListener, ListSelectionListener {
	/**
	 * Used as the preferred size of the table's scroll pane in the vertical layout group, so it
	 * sets the pane's height in pixels.
	 */
	private static final int EXISTING_MIRROR_GROUP_TABLE_WIDTH = 85;

	private static final int SINGLE_ROW_SELECTION = 1;
	
	private StorageArrayFacade m_Facade;
	private AsyncMirrorGroupTableModel m_MirrorGroupTableModel;
	/**
	 * Supplied by the caller and written by valueChanged with the selected group and its coupler,
	 * so any other holder of this instance sees the user's choice.
	 */
	private CreateAsyncMirrorGroupMemberDataModel m_DataModel;

	private JLabel m_CardImage; 
	private JLabel m_IntroductionTitle;
	private JLabel m_ExistingMirrorGroupSelectorTitle;
	private ObjectJTable m_ExistingMirrorGroupTable;
	private ButtonGroup m_OptionGroup;
	private JRadioButton m_ExistingMirrorGroupOption;
	private JRadioButton m_NewMirrorGroupOption;

	public AsyncMirrorGroupSelectionCard( StorageArrayFacade facade, CardChangedListener cardListener, String cardTitle,
    		CreateAsyncMirrorGroupMemberDataModel model, String helpIdentifier) {
        super( cardTitle, helpIdentifier );

        m_Facade = facade;
        m_DataModel = model;
    	addListener( cardListener );
        
        // Must run after m_Facade is assigned, because it queries the facade for mirror groups and
        // the table model keeps using it; the query therefore happens during construction.
        initializeComponents();
    }

	/**
	 * Method to determine if the data in the card is valid.
	 * 
	 * @return True if it is valid. False otherwise.
	 */
    @Override
    public boolean isDataValid() {
    	// Validity is exactly the availability test below.
    	return isDataAvailable();
    }
    /**
     * For data to be considered available, either exactly one existing mirror group row must be
     * selected, or the new mirror group option must be chosen.
     *
     * @return True if the data provided by the user is sufficient.  False otherwise.
     */
	public boolean isDataAvailable() {
		boolean isDataAvailable = false;
		// Because the table is in single-selection mode, the row count is only ever 0 or 1. With
		// the existing option and no row selected this returns false; with the new option it
		// returns true whatever the table holds.
		if (m_ExistingMirrorGroupOption.isSelected() 
				&& (m_ExistingMirrorGroupTable.getSelectedRowCount() == 1)) {
			isDataAvailable = true;
		} else if (m_NewMirrorGroupOption.isSelected()) {
			isDataAvailable = true;
		}
		
		return isDataAvailable;
	}
    
	@Override
	public void actionPerformed( ActionEvent e ) {
		// Re-enabling the table does not restore an earlier row. Clearing the selection first
		// fires valueChanged with an empty selection, which fires one card change of its own
		// before the one below.
		if (e.getSource() ==  m_ExistingMirrorGroupOption ) {
			m_ExistingMirrorGroupTable.setEnabled( true );
		} else if ( e.getSource() == m_NewMirrorGroupOption ) {
			m_ExistingMirrorGroupTable.clearSelection();
			m_ExistingMirrorGroupTable.setEnabled( false );
		}
		// Clearing does not reset the group stored in m_DataModel, so
		// isExistingMirrorGroupSelected, not that stored value, tells which path the user chose.
		fireCardChanged();
	}
    
	@Override
	public void setInitialFocus() {
		// Focus goes to the option that initializeComponents selects by default.
		m_ExistingMirrorGroupOption.requestFocusInWindow();
	}

	/*
	 * Detect when a mirror group has been selected by the user
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events, such as those during a mouse drag, are skipped so that the model is
		// updated only once for the final selection.
		if(e.getValueIsAdjusting()) {
			return;
		}
		
		ListSelectionModel lsm = (ListSelectionModel) e.getSource();
		// An empty selection still notifies listeners, so isDataValid is re-evaluated and turns
		// false while the existing option is selected.
		if (lsm.isSelectionEmpty()) {
			fireCardChanged();
			return;
		}

		Object [] selectedItem = m_ExistingMirrorGroupTable.getSelectedObjects();
		// Single-selection mode makes element 0 the only selected group.
		AsyncMirrorGroupInfo mirrorGroup = (AsyncMirrorGroupInfo)selectedItem[0];
		m_DataModel.setAsyncMirrorGroupInfo( mirrorGroup );
		
		// The coupler can be null, as the table model's null check shows; it is stored as
		// returned.
		DeviceCoupler deviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler( m_Facade, mirrorGroup );
		m_DataModel.setDeviceCoupler( deviceCoupler );
		
		fireCardChanged();
	}
	
	private void initializeComponents() {
		List<AsyncMirrorGroupInfo> mirrorGroupList = new ArrayList<AsyncMirrorGroupInfo>();
		
		m_IntroductionTitle = new JLabel( Resource.getString( "ASYNC_MIRROR_GROUP_SELECTION_INTRO_TITLE" ));
		
		m_ExistingMirrorGroupSelectorTitle = new JLabel( Resource.getString( "EXISTING_ASYNC_MIRROR_GROUPS_TABLE_CAPTION" ));
		m_ExistingMirrorGroupSelectorTitle.setDisplayedMnemonic(Resource.getChar( "EXISTING_ASYNC_MIRROR_GROUPS_TABLE_CAPTION_MNEMONIC"));

		String [] headers = {
				Resource.getString( "COLUMN_HEADER_ASYNC_MIRROR_GROUP_TITLE" ),
				Resource.getString( "COLUMN_HEADER_STORAGE_ARRAY_TITLE" ),
		};
		
		// The list is read only here, so groups created or removed later do not appear until a new
		// card is built.
		mirrorGroupList = MirrorUtils.getAllAsyncMirrorGroups( m_Facade, new AsyncMirrorGroupRole( AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY ) );
		// The header order must match the column constants of the inner model: index 0 is the
		// group label and index 1 is the remote array.
		m_MirrorGroupTableModel = new AsyncMirrorGroupTableModel( mirrorGroupList, Arrays.asList( headers ) );
		
		m_ExistingMirrorGroupOption = new JRadioButton( Resource.getString( "EXISTING_ASYNC_MIRROR_GROUP_OPTION_CAPTION" ));
		m_ExistingMirrorGroupOption.setMnemonic( Resource.getChar( "EXISTING_ASYNC_MIRROR_GROUP_OPTION_CAPTION_MNEMONIC" ) );
		m_ExistingMirrorGroupOption.addActionListener(this);
		
		m_NewMirrorGroupOption = new JRadioButton( Resource.getString( "NEW_ASYNC_MIRROR_GROUP_OPTION_CAPTION" ) );
		m_NewMirrorGroupOption.setMnemonic( Resource.getChar( "NEW_ASYNC_MIRROR_GROUP_OPTION_CAPTION_MNEMONIC" ) );
		m_NewMirrorGroupOption.addActionListener(this);
		
		// Grouping makes the two options mutually exclusive, so isDataAvailable sees exactly one
		// of them selected once a default is set.
		m_OptionGroup = new ButtonGroup();
		m_OptionGroup.add( m_ExistingMirrorGroupOption );
		m_OptionGroup.add( m_NewMirrorGroupOption );
		
        m_CardImage = new JLabel( Resource.getIcon( "ICON_ARVM_MIRROR_GROUP_SELECT" ) );

		JScrollPane tableScrollPane = new JScrollPane();
		m_ExistingMirrorGroupTable = new ObjectJTable( m_MirrorGroupTableModel );
		// Single selection is what lets valueChanged read only the first selected object.
		m_ExistingMirrorGroupTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		tableScrollPane.setViewportView( m_ExistingMirrorGroupTable );
        m_ExistingMirrorGroupTable.setRowSelectionAllowed( true );
        m_ExistingMirrorGroupTable.setAutoCreateRowSorter( true );
		m_ExistingMirrorGroupSelectorTitle.setLabelFor( m_ExistingMirrorGroupTable );
		
		/* Provide a listener to the table selection model */
		m_ExistingMirrorGroupTable.getSelectionModel().addListSelectionListener( this );
        // setSelected does not fire an ActionEvent, so the table stays enabled as built and no
        // card change is fired during construction.
        m_ExistingMirrorGroupOption.setSelected( true );
		
        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );
        // Horizontally, the icon sits beside a 12-pixel gap and then one left-aligned column. The
        // table and its caption are indented 18 pixels under the existing-group option, and the
        // table may stretch to any width.
        layout.setHorizontalGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(m_CardImage,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
        .addGap(12)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_IntroductionTitle)
            .addComponent(m_ExistingMirrorGroupOption)
            .addGroup(layout.createSequentialGroup()
                .addGap(18)
                .addComponent(tableScrollPane,0,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
           .addGroup(layout.createSequentialGroup()
            	.addGap( 18 )
                .addComponent(m_ExistingMirrorGroupSelectorTitle))
         .addComponent(m_NewMirrorGroupOption))
        );
        // Vertically, the icon and the text column start in parallel. The column runs intro,
        // existing option, caption, table, an 18-pixel gap, then the new-group option.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        	.addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(m_CardImage,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
            	.addGap(12)
            	.addComponent( m_IntroductionTitle )
            	.addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
            	.addGroup(layout.createSequentialGroup()
            		.addComponent( m_ExistingMirrorGroupOption )
            		.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
            		.addComponent( m_ExistingMirrorGroupSelectorTitle ))
            	.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addComponent(tableScrollPane,GroupLayout.PREFERRED_SIZE, EXISTING_MIRROR_GROUP_TABLE_WIDTH, GroupLayout.PREFERRED_SIZE)
               .addGap(18)
                .addComponent(m_NewMirrorGroupOption)
         )
        );
	}
	
	/**
	 * Tells a caller whether to use the stored existing group or to create a new one.
	 */
	public boolean isExistingMirrorGroupSelected() {
		return m_ExistingMirrorGroupOption.isSelected();
	}
	/**
	 * Non-static so getColumnAt can reach the outer card's m_Facade for each row.
	 */
	class AsyncMirrorGroupTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupInfo> {

		public static final int MIRROR_GROUP_LABEL = 0;
		public static final int REMOTE_ARRAY = MIRROR_GROUP_LABEL + 1;
		
		AsyncMirrorGroupTableModel( List<AsyncMirrorGroupInfo> asyncMirrorGroupInfoList, List<String> headers) {
			super( asyncMirrorGroupInfoList, headers );
		}
		
		@Override
		public Class<?> getColumnClass( int column ) {
		    Class<?> value;
		    // Both columns render as strings. An unknown column trips the assertion when
		    // assertions are enabled and otherwise falls back to String.
		    switch ( column ) {
		        case MIRROR_GROUP_LABEL:
		        case REMOTE_ARRAY:
		        	value = String.class;
		            break;
		            
		        default:
		            assert (false): column;
		            value = String.class;
		    }
		    return value;
		}
		
		
		@Override
		protected Object getColumnAt(AsyncMirrorGroupInfo tableEntry, int columnNumber) {
			// The not-available text is what an unknown column number returns.
			String value = Resource.getString( "NOT_AVAILABLE" );
			switch (columnNumber) {
				case MIRROR_GROUP_LABEL:
					value = tableEntry.getUserAssignedLabel();
					break;
				case REMOTE_ARRAY:
					// The coupler is looked up each time a cell is read. When none is found, the
					// remote array's world wide number is shown instead of a device name.
					DeviceCoupler coupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, tableEntry);
					if (coupler != null) {
						value = ((ServiceBrokerSupport)coupler).getDeviceName();
					} else {
						value = MirrorUtils.getRemoteArrayWorldWideNumber( m_Facade, tableEntry );
					}
					break;
			}
			return value;
		}
	}
	
}
