package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.shared.AbstractTreeTableModel;
import zaltevo.v1084api04.shared.TreeTableModel;

/**
 *
 * This class supports the model for the LongRunning dialog tables 
 * It extends from the AbstractTreeTableModel and hence 
 * support the tree table
 * 
 */
public class LongRunOperationTableModel extends AbstractTreeTableModel implements TreeTableModel
{
		// Names of the columns	
		static
		protected String[]  cNames = 
		{ 
			Resource.getString("LONG_RUN_OPER_COL_LOGICALDEVICE"), 
			Resource.getString("LONG_RUN_OPER_COL_OPERATION"),
			Resource.getString("LONG_RUN_OPER_COL_STATUS"), 
			Resource.getString("LONG_RUN_OPER_COL_TIME_REMAIN") 
		};

		// Types of the columns.
		static
		protected Class[]  cTypes = 
		{
			TreeTableModel.class, 
			String.class, 
			Integer.class,
			String.class
		};
		
		/** 
		 * Constructor
		 * @param operation
		 */
		LongRunOperationTableModel(LongRunningOperation operation)
		{
			super(operation);	
		}

		/**
		 * This method sets the data for the model
		 * Fires the structure changed event 
		 * @param operation
		 */
		public void updateModel(LongRunningOperation operation)
		{
			setModel(operation);	
			fireTreeStructureChanged(this, new Object[] { operation }, null, null);			
		}		
		
		/**
		 * @see javax.swing.table.TableModel#getColumnClass(int)
		 */
		public Class getColumnClass(int column)
		{
			return cTypes[column];
		}

		/**
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		public int getColumnCount()
		{
			return cNames.length;
		}

		/**
		 * 
		 * @see javax.swing.table.TableModel#getColumnName(int)
		 */
		public String getColumnName(int column)
		{
			return cNames[column];
		}

		/**
		 * Override this method to return the 
		 * node for which it need to return the information
		 * 
		 * @param object
		 * @return
		 */
		protected LongRunningOperation getNode(Object object)
		{
			return ((LongRunningOperation)object).getNode();			
		}

		/**
		 * Override this to return the
		 * children of this given node
		 * 
		 * @param object
		 * @return
		 */
		protected LongRunningOperation[] getChildren(Object object)
		{
			return ((LongRunningOperation)object).getChildren();
		}

		/**
		 * @see javax.swing.tree.TreeModel#getChildCount(Object)
		 */
		public int getChildCount(Object nodeObj)
		{
			LongRunningOperation[] children = getChildren(nodeObj);
			return (children == null) ? 0 : children.length;
		}

		/**
		 * @see javax.swing.tree.TreeModel#getChild(Object, int)
		 */
		public Object getChild(Object nodeObj, int i)
		{
			return getChildren(nodeObj)[i];
		}

		/**
		 * Override this to return whether the node is a leaf or not
		 * Determines whether the icon shows up to the left.
		 * Return true for any node that can't have children.
		 * 
		 * @param node
		 * @return
		 */
		public boolean isLeaf(Object node){
			boolean result = false;								
			LongRunningOperation operation = (LongRunningOperation)node;
			if(operation instanceof LongRunVolumeGroupOperation){
				LongRunVolumeGroupOperation groupOperation = (LongRunVolumeGroupOperation)operation;
				if(groupOperation.getVolumeOperationCount()==0){
					result = true;
				}else{
					result= false;
				}
			}else if(operation instanceof LongRunVolumeOperation){
				LongRunVolumeOperation volumeOperation = (LongRunVolumeOperation)operation;
				if(volumeOperation.getPiTOperationCount()==0){
					result = true;
				}else{
					result= false;
				}
			}else if(operation instanceof LongRunOperationRootNode){
				result = false;
			}else{
				result = true;
			}
			return result;
		}
		/**
		 * @see javax.swing.table.TableModel#getValueAt(int, int)
		 */
		public Object getValueAt(Object nodeObj, int column)
		{
			LongRunningOperation node = getNode(nodeObj);
			switch (column)
			{
				case 0:
					return node;//we pass on the node to op icon too
				case 1:
					return node.getOperation();
				case 2:
					return node.getStatusValue();
				case 3:
					return node.getTimeLeft();
				default:
					return null;
			}
		}
}
