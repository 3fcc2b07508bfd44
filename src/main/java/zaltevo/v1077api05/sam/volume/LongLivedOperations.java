/*
 * Keeps a running list of long-lived storage operations reported by the array, merges each new
 * report into that list, and renders the list as a four-column text table. buildOperationsData
 * fetches the progress report from the facade and passes each entry to buildList, which either
 * updates a matching entry or adds a new one. Group-level actions produce a group entry that holds
 * child volume entries. Volume-level actions produce standalone volume entries. updateNode then
 * rechecks every entry that the last report did not refresh, marking it finished or dropping it.
 * refreshData runs these two steps in that order, and getLongLivedOperationsTable flattens groups
 * and their children into table rows.
 */
package zaltevo.v1077api05.sam.volume;

import zaltevo.v1077api05.sam.jal.JALReturnCode;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.VolumeCopyInfo;
import zaltevo.v1077api05.sam.jal.VolumeGroupInfo;
import zaltevo.v1077api05.sam.jal.VolumeInfo;
import zaltevo.v1077api05.shared.DocumentTableCell;
import zaltevo.v1077api05.shared.DocumentWrapper;
import zaltevo.v1077api05.shared.TextDocumentWrapper;
import zaltevo.v1077api05.symbol.LongLivedOperation;
import zaltevo.v1077api05.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1077api05.symbol.MirrorProxyRef;
import zaltevo.v1077api05.symbol.VolumeCopyRef;
import zaltevo.v1077api05.symbol.VolumeGroupRef;
import zaltevo.v1077api05.symbol.VolumeRef;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class LongLivedOperations
{
  /**
   * Column count shared by the header row, every body row and LLOR_TABLE_WIDTHS, so all three must
   * change together.
   */
  private static final int LLOR_TABLE_COLUMNS = 4;
  /**
   * Source of the progress report and of fresh volume, group, copy and mirror details used both
   * when merging reports and when deciding whether an entry has finished.
   */
  private StorageArrayFacade m_Facade;
  /**
   * Top-level entries only; volume entries that belong to a group live in that group's own child
   * vector, not here. Entries persist across refreshes until update removes them.
   */
  private Vector<LongRunningOperation> m_operations = new Vector<LongRunningOperation>();
  /**
   * buildList resets this to 0 on every call and adds one when it appends a top-level entry, so
   * after buildOperationsData it reflects only the last reported entry processed.
   */
  public int m_NewOperations;
  /**
   * When true, a group's child volume entry is handed straight to the group's addVolumeOps. When
   * false, one of the private merge helpers is used, which also matches existing children and adds
   * placeholder siblings for other volumes in the group.
   */
  private boolean m_IsCLI = false;

  /**
   * Column widths in the same order as the header cells: device, operation, status, time
   * remaining.
   */
  private static final int[] LLOR_TABLE_WIDTHS = { 30, 40, 10, 20 };

  public LongLivedOperations(StorageArrayFacade facade, boolean isCLI)
  {
    m_Facade = facade;
    m_IsCLI = isCLI;
  }

  /**
   * Returns the field itself rather than a copy, so callers see every later change that buildList
   * and update make, and any change they make is seen here too.
   */
  public Vector<LongRunningOperation> getLongRunOperation()
  {
    return m_operations;
  }

  /**
   * Renders the list as it stands; it does not query the array, so call refreshData first to show
   * current progress.
   */
  public String getLongLivedOperationsTable() throws ManagementOperationFailedException
  {
    // build the text document
    TextDocumentWrapper textWrapper = new TextDocumentWrapper();
    getLongLivedOperations(textWrapper);
    // The wrapper's accumulated contents become the returned string.
    return ( (String)textWrapper.getContents().toString());
  }

  /**
   * Writes either a single "no operations" line or a heading line followed by a table. Each group
   * entry is followed directly by its children, in the order getChildren returns them.
   */
  private void getLongLivedOperations(DocumentWrapper docWrapper) throws ManagementOperationFailedException
  {
    DocumentTableCell[] tableHeading = null;
    DocumentTableCell[][] tableCells = null;
    int numOpers = 0;

    // indent the command output
    docWrapper.indent();

    // With nothing recorded, no table is built and only the message line is written.
    if (m_operations.size() == 0) {
      docWrapper.addTextLine(Resource.getString("LONG_RUN_OPER_NO_OPERATIONS"));
    } else {

      // Copying into an array fixes the set of entries, so the row count computed below and the
      // rows filled afterwards come from the same entries.
      LongRunningOperation[] operations = new LongRunningOperation[m_operations.size()];
      m_operations.toArray(operations);

      // now calculate how many cells we need in order to include the information
      // on the volume operations also
      numOpers = operations.length;
      // Row count is one per top-level entry plus, for each group, its child count. Example: one
      // plain volume entry and two groups with 3 and 1 children give 3 + 3 + 1 = 7 rows.
      for (int i = 0; i < operations.length; i++)
      {
        if ( operations[i] instanceof LongRunVolumeGroupOperation)
        {
          LongRunVolumeGroupOperation tempNode = (LongRunVolumeGroupOperation)operations[i];

          // add this number to the total count
          numOpers += tempNode.getVolumeOperationCount();
        }
      }

      // Now get the table heading and build the table
      docWrapper.addTextLine(Resource.getString("LONG_RUN_OPER_TABLE_HEADER"));
      // Header cells are built separately from the body and passed to addTable alongside it.
      tableHeading = getLongRunnOperTableHeaders();

      // now build the table body
      tableCells = new DocumentTableCell[numOpers][LLOR_TABLE_COLUMNS];

      // Index of the next row to fill, advanced once per parent and once per child, so children
      // land directly below their parent.
      int nodeCount = 0;
      for (int i = 0; i < operations.length; i++)
      {
        LongRunningOperation curNode = operations[i];

        // Set the row for this operation
        tableCells[nodeCount][0] = new DocumentTableCell(curNode.getName());
        tableCells[nodeCount][1] = new DocumentTableCell(curNode.getOperation());
        tableCells[nodeCount][2] = new DocumentTableCell(curNode.getStatus());
        tableCells[nodeCount][3] = new DocumentTableCell(curNode.getTimeLeft());

        // increment the child info
        nodeCount++;

        // now get the information on the children
        if ( curNode instanceof LongRunVolumeGroupOperation)
        {
          LongRunVolumeGroupOperation tempNode = (LongRunVolumeGroupOperation)curNode;

          // Get the list of volume operations
          LongRunningOperation[] childNodes = tempNode.getChildren();

          // These rows rely on getChildren returning as many entries as getVolumeOperationCount
          // reported when the table was sized. A mismatch would overrun the array or leave null
          // rows.
          for ( int childLoop = 0; childLoop < childNodes.length; childLoop++)
          {
            LongRunningOperation childInfo = childNodes[childLoop];
            tableCells[nodeCount][0] = new DocumentTableCell(childInfo.getName());
            tableCells[nodeCount][1] = new DocumentTableCell(childInfo.getOperation());
            tableCells[nodeCount][2] = new DocumentTableCell(childInfo.getStatus());
            tableCells[nodeCount][3] = new DocumentTableCell(childInfo.getTimeLeft());

            // increment the child info
            nodeCount++;
          }
        }
      }
      // Header, rows and widths all have LLOR_TABLE_COLUMNS columns.
      docWrapper.addTable(tableHeading, tableCells, LLOR_TABLE_WIDTHS);

      // undo the indent
      docWrapper.unindent();
    }

    return;
  }

  /**
   * Fetches the array's current progress report and merges every entry into m_operations through
   * buildList. It does not mark or remove stale entries; updateNode does that afterwards.
   */
  public void buildOperationsData()  throws  ManagementOperationFailedException
  {
    LongLivedOperation[] longlivedOps = null;
    LongLivedOpsProgressReturn LongLivedOpProgRet = new LongLivedOpsProgressReturn();
    LongLivedOperation longLivedOp = null;

    // The report from the facade replaces the empty object created above.
    LongLivedOpProgRet = m_Facade.getLongLivedOpsProgress();

    // A return code value of 1 is the only one treated as success. Any other value throws with
    // that code, and the list is left exactly as it was.
    if ( LongLivedOpProgRet.getReturnCode().getValue() == 1)
    {
      longlivedOps = new LongLivedOperation[LongLivedOpProgRet.getLongLivedOpsProgress().length];
      longlivedOps = LongLivedOpProgRet.getLongLivedOpsProgress();

      // Entries are merged one at a time in report order; a later entry for the same group and
      // action updates the entry created or refreshed by an earlier one.
      for ( int count = 0 ; count < longlivedOps.length; count++)
      {
        longLivedOp = longlivedOps[count];
        buildList(longLivedOp);
      }

    }
    else
    {
      throw new ManagementOperationFailedException(new JALReturnCode(LongLivedOpProgRet.getReturnCode().getValue()) );
    }

    return;
  }

  /**
   * Merges one reported operation into m_operations, chosen by its action value. Nine actions (12,
   * 5, 8, 2, 4, 17, 6, 9, 10) are group-level and yield a group entry plus one child volume entry.
   * Actions 3, 13, 14 and 18 yield a standalone volume entry. Any other action value is ignored. A
   * matched entry is refreshed in place and given node status 2, which makes updateNode skip it
   * this round.
   */
  private void buildList(LongLivedOperation llOp) {

    LongRunningOperation data      = null;
    LongLivedOperation operation   = null;

    operation = llOp;
    data      = null;
    // By default set it to -1, which means this operation is not present
    int index = -1;
    VolumeGroupInfo volGroupInfo = null;
    VolumeInfo volInfo = null;
    MirrorProxyVolumeInfo volMirror = null;
    VolumeCopyInfo volnodeCopyInfo = null;

    m_NewOperations = 0;

    // Each case reads its details from a different accessor on the operation, for example
    // getDefrag for 12 and getCapacityExpansion for 5, but all group cases follow the same
    // create-or-refresh pattern.
    switch (operation.getVolAction().getValue()) {
      case 12:
        // Groups are matched by reference and action together, so the same group running two
        // different actions gets two separate entries.
        index = contains(getVolumeGroupInfo(operation.getDefrag().getVolumeGroupRef()), 12);
        // A new group entry takes the group-level time and percent; pending is always passed as
        // false here, so getTimeLeft only falls back to the unknown text for a negative time.
        if (index == -1) {
          data = new LongRunVolumeGroupOperation(
            getVolumeGroupInfo(operation.getDefrag().getVolumeGroupRef()),
            getTimeLeft(operation.getDefrag().getGroupTimeToCompletion(), false),
            operation.getVolAction().getValue(),
            getStatus(false, operation.getDefrag().getGroupPercentComplete()));

          m_operations.add(data);
          m_NewOperations++;
        } else {
          // Refreshing rather than replacing keeps the entry's existing children, and node status
          // 2 marks it as seen in this report so updateNode leaves it alone.
          data = (LongRunVolumeGroupOperation) m_operations.get(index);
          data.setNodeStatus(2);
          ((LongRunVolumeGroupOperation)data).setTimeLeft(
            getTimeLeft(operation.getDefrag().getGroupTimeToCompletion(), false));
          data.setStatusValue(getStatus(false, operation.getDefrag().getGroupPercentComplete()));
          ((LongRunVolumeGroupOperation)data).setAction(operation.getVolAction().getValue());
          ((LongRunVolumeGroupOperation)data).setVolGroupInfo(
            getVolumeGroupInfo(operation.getDefrag().getVolumeGroupRef()));
        }

        // Check if this volume is on the list, if yes, then make its status old.
        // Else put this operation in new status
        LongRunVolumeOperation volOperation = new LongRunVolumeOperation(
          getVolumeInfo( operation.getDefrag().getVolumeRef()),
          getTimeLeft( operation.getDefrag().getVolumeTimeToCompletion(), false),
          operation.getVolAction().getValue(),
          getStatus( false, operation.getDefrag().getVolumePercentComplete()));
        // Take care of the LongRunVolumeGroupOperation
        if ( m_IsCLI )
        {
          ((LongRunVolumeGroupOperation)data).addVolumeOps( volOperation );
        }
        else
        {
          // Merges the child by display label and then adds placeholder entries for the group's
          // other volumes whose action value is not 1.
          addVolumeOps( (LongRunVolumeGroupOperation)data, volOperation);
        }
        break;

      case 5:
        // Same create-or-refresh steps as the first case, using the capacity expansion details.
        index = contains(getVolumeGroupInfo(operation.getCapacityExpansion().getVolumeGroupRef()), 5);

        if (index == -1) {
          data = new LongRunVolumeGroupOperation(
            getVolumeGroupInfo(operation.getCapacityExpansion().getVolumeGroupRef()),
            getTimeLeft(operation.getCapacityExpansion().getGroupTimeToCompletion(), false),
            operation.getVolAction().getValue(),
            getStatus(false, operation.getCapacityExpansion().getGroupPercentComplete()));

          // add this to our list of long lived operations
          m_operations.add(data);

          // indicate that this has been a new operation to our list
          m_NewOperations++;

        } else {
          // get the existing item from the list
          data = (LongRunVolumeGroupOperation) m_operations.get(index);
          // Node status 2 marks this entry as refreshed by the current report.
          data.setNodeStatus(2);
          ((LongRunVolumeGroupOperation)data).setTimeLeft(
            getTimeLeft(operation.getCapacityExpansion().getGroupTimeToCompletion(), false));
          data.setStatusValue(getStatus(false, operation.getCapacityExpansion().getGroupPercentComplete()));
          ((LongRunVolumeGroupOperation)data).setAction(operation.getVolAction().getValue());
          ((LongRunVolumeGroupOperation)data).setVolGroupInfo(getVolumeGroupInfo(operation.getCapacityExpansion().getVolumeGroupRef()));
        }

        // get the information provided for the specific volume
        volOperation = new LongRunVolumeOperation(
          getVolumeInfo( operation.getCapacityExpansion().getVolumeRef()),
          getTimeLeft( operation.getCapacityExpansion().getVolumeTimeToCompletion(), false),
          operation.getVolAction().getValue(),
          getStatus( false, operation.getCapacityExpansion().getVolumePercentComplete()));

        // Take care of the LongRunVolumeGroupOperation
        if ( m_IsCLI)
        {
          ((LongRunVolumeGroupOperation)data).addVolumeOps( volOperation );
        }
        else
        {
          // Non-CLI path merges the child and adds placeholders for the group's other volumes
          // whose action value is not 1.
          addVolumeOps( (LongRunVolumeGroupOperation)data, volOperation);
        }
        break;

      case 8:
        // Same pattern again, keyed on the segment size details and action 8.
        index = contains(getVolumeGroupInfo(operation.getSegSize().getVolumeGroupRef()), 8);

        if (index == -1) {
          data = new LongRunVolumeGroupOperation(
            getVolumeGroupInfo(operation.getSegSize().getVolumeGroupRef()),
            getTimeLeft(operation.getSegSize().getGroupTimeToCompletion(), false),
            operation.getVolAction().getValue(),
            getStatus(false, operation.getSegSize().getGroupPercentComplete()));

          m_operations.add(data);
          m_NewOperations++;
        } else {
          data = (LongRunVolumeGroupOperation) m_operations.get(index);
          // Refreshed entries skip the status check in updateNode this round.
          data.setNodeStatus(2);
          ((LongRunVolumeGroupOperation)data).setTimeLeft(
            getTimeLeft(operation.getSegSize().getGroupTimeToCompletion(), false));
          data.setStatusValue(getStatus(false, operation.getSegSize().getGroupPercentComplete()));
          ((LongRunVolumeGroupOperation)data).setAction(operation.getVolAction().getValue());
          ((LongRunVolumeGroupOperation)data).setVolGroupInfo(getVolumeGroupInfo(operation.getSegSize().getVolumeGroupRef()));
        }

        volOperation = new LongRunVolumeOperation(
          getVolumeInfo( operation.getSegSize().getVolumeRef()),
          getTimeLeft( operation.getSegSize().getVolumeTimeToCompletion(), false),
          operation.getVolAction().getValue(),
          getStatus( false, operation.getSegSize().getVolumePercentComplete()));

        // Take care of the LongRunVolumeGroupOperation
        if ( m_IsCLI)
        {
          ((LongRunVolumeGroupOperation)data).addVolumeOps( volOperation );
        }
        else
        {
          // Merges the child and adds non-action-1 sibling volumes as placeholders, as for the
          // other expansion-style actions.
          addVolumeOps( (LongRunVolumeGroupOperation)data, volOperation);
        }
        break;

      case 2:
        // Copyback entries follow the same group pattern but use a different merge for their
        // children.
        index = contains(getVolumeGroupInfo(operation.getCopyback().getVolumeGroupRef()), 2);
        if (index == -1) {
          data = new LongRunVolumeGroupOperation(
            getVolumeGroupInfo(operation.getCopyback().getVolumeGroupRef()),
            getTimeLeft(operation.getCopyback().getGroupTimeToCompletion(), false),
            operation.getVolAction().getValue(),
            getStatus(false, operation.getCopyback().getGroupPercentComplete()));

          m_operations.add(data);
          m_NewOperations++;
        } else {
          data = (LongRunVolumeGroupOperation) m_operations.get(index);
          // Marks the existing copyback group as refreshed.
          data.setNodeStatus(2);
          ((LongRunVolumeGroupOperation)data).setTimeLeft(
            getTimeLeft(operation.getCopyback().getGroupTimeToCompletion(), false));
          data.setStatusValue(getStatus(false, operation.getCopyback().getGroupPercentComplete()));
          ((LongRunVolumeGroupOperation)data).setAction(operation.getVolAction().getValue());
          ((LongRunVolumeGroupOperation)data).setVolGroupInfo(getVolumeGroupInfo(operation.getCopyback().getVolumeGroupRef()));
        }
        volOperation = new LongRunVolumeOperation(
          getVolumeInfo( operation.getCopyback().getVolumeRef()),
          getTimeLeft( operation.getCopyback().getVolumeTimeToCompletion(), false),
          operation.getVolAction().getValue(),
          getStatus( false, operation.getCopyback().getVolumePercentComplete()));

        // Take care of the LongRunVolumeGroupOperation
        if ( m_IsCLI)
        {
          ((LongRunVolumeGroupOperation)data).addVolumeOps( volOperation );
        }
        else
        {
          // With false, placeholders are added only the first time the group gets a child: one for
          // each type-0 volume listed after the current volume, with no status filter.
          addVolumeOpsForReconCopyBak( (LongRunVolumeGroupOperation)data, volOperation, false);
        }
        break;

      case 4:
        // Reconstruction follows the group pattern, keyed on action 4.
        index = contains(getVolumeGroupInfo(operation.getReconstruct().getVolumeGroupRef()), 4);
        if (index == -1) {
          data = new LongRunVolumeGroupOperation(
            getVolumeGroupInfo(operation.getReconstruct().getVolumeGroupRef()),
            getTimeLeft(operation.getReconstruct().getGroupTimeToCompletion(), false),
            operation.getVolAction().getValue(),
            getStatus(false, operation.getReconstruct().getGroupPercentComplete()));

          m_operations.add(data);
          m_NewOperations++;
        } else {
          data = (LongRunVolumeGroupOperation) m_operations.get(index);
          // Marks the existing reconstruction group as refreshed.
          data.setNodeStatus(2);
          ((LongRunVolumeGroupOperation)data).setTimeLeft(
            getTimeLeft(operation.getReconstruct().getGroupTimeToCompletion(), false));
          data.setStatusValue(getStatus(false, operation.getReconstruct().getGroupPercentComplete()));
          ((LongRunVolumeGroupOperation)data).setAction(operation.getVolAction().getValue());
          ((LongRunVolumeGroupOperation)data).setVolGroupInfo(getVolumeGroupInfo(operation.getReconstruct().getVolumeGroupRef()));
        }
        volOperation = new LongRunVolumeOperation(
          getVolumeInfo( operation.getReconstruct().getVolumeRef()),
          getTimeLeft( operation.getReconstruct().getVolumeTimeToCompletion(), false),
          operation.getVolAction().getValue(),
          getStatus( false, operation.getReconstruct().getVolumePercentComplete()));

        // Take care of the LongRunVolumeGroupOperation
        if ( m_IsCLI)
        {
          ((LongRunVolumeGroupOperation)data).addVolumeOps( volOperation );
        }
        else
        {
          // Merges the child and adds placeholders only for other volumes in the group whose
          // status value is 2.
          addVolumeOpsForRecon( (LongRunVolumeGroupOperation)data, volOperation);
        }
        break;

      case 17:
        // Parity scan follows the group pattern, keyed on action 17.
        index = contains(getVolumeGroupInfo(operation.getParityScan().getVolumeGroupRef()), 17);
        if (index == -1) {
          data = new LongRunVolumeGroupOperation(
            getVolumeGroupInfo(operation.getParityScan().getVolumeGroupRef()),
            getTimeLeft(operation.getParityScan().getGroupTimeToCompletion(), false),
            operation.getVolAction().getValue(),
            getStatus(false, operation.getParityScan().getGroupPercentComplete()));

          m_operations.add(data);
          m_NewOperations++;
        } else {
          data = (LongRunVolumeGroupOperation) m_operations.get(index);
          // Marks the existing parity scan group as refreshed.
          data.setNodeStatus(2);
          ((LongRunVolumeGroupOperation)data).setTimeLeft(
            getTimeLeft(operation.getParityScan().getGroupTimeToCompletion(), false));
          data.setStatusValue(getStatus(false, operation.getParityScan().getGroupPercentComplete()));
          ((LongRunVolumeGroupOperation)data).setAction(operation.getVolAction().getValue());
          ((LongRunVolumeGroupOperation)data).setVolGroupInfo(getVolumeGroupInfo(operation.getParityScan().getVolumeGroupRef()));
        }
        volOperation = new LongRunVolumeOperation(
          getVolumeInfo( operation.getParityScan().getVolumeRef()),
          getTimeLeft( operation.getParityScan().getVolumeTimeToCompletion(), false),
          operation.getVolAction().getValue(),
          getStatus( false, operation.getParityScan().getVolumePercentComplete()));

        // Take care of the LongRunVolumeGroupOperation
        if ( m_IsCLI)
        {
          ((LongRunVolumeGroupOperation)data).addVolumeOps( volOperation );
        }
        else
        {
          // Parity scan children are merged like copyback children, so placeholders come only from
          // volumes after the current one in the array's listing.
          addVolumeOpsForReconCopyBak( (LongRunVolumeGroupOperation)data, volOperation, false);
        }
        break;

      case 6:
        // RAID migration follows the group pattern, keyed on action 6.
        index = contains(getVolumeGroupInfo(operation.getRaidMigration().getVolumeGroupRef()), 6);

        if (index == -1) {
          data = new LongRunVolumeGroupOperation(
            getVolumeGroupInfo(operation.getRaidMigration().getVolumeGroupRef()),
            getTimeLeft(operation.getRaidMigration().getGroupTimeToCompletion(), false),
            operation.getVolAction().getValue(),
            getStatus(false, operation.getRaidMigration().getGroupPercentComplete()));

          m_operations.add(data);
          m_NewOperations++;
        } else {
          data = (LongRunVolumeGroupOperation) m_operations.get(index);
          // Marks the existing migration group as refreshed.
          data.setNodeStatus(2);
          ((LongRunVolumeGroupOperation)data).setTimeLeft(
            getTimeLeft(operation.getRaidMigration().getGroupTimeToCompletion(), false));
          data.setStatusValue(getStatus(false, operation.getRaidMigration().getGroupPercentComplete()));
          ((LongRunVolumeGroupOperation)data).setAction(operation.getVolAction().getValue());
          ((LongRunVolumeGroupOperation)data).setVolGroupInfo(getVolumeGroupInfo(operation.getRaidMigration().getVolumeGroupRef()));
        }
        volOperation = new LongRunVolumeOperation(
          getVolumeInfo( operation.getRaidMigration().getVolumeRef()),
          getTimeLeft( operation.getRaidMigration().getVolumeTimeToCompletion(), false),
          operation.getVolAction().getValue(),
          getStatus( false, operation.getRaidMigration().getVolumePercentComplete()));

        // Take care of the LongRunVolumeGroupOperation
        if ( m_IsCLI)
        {
          ((LongRunVolumeGroupOperation)data).addVolumeOps( volOperation );
        }
        else
        {
          // Merges the child and adds sibling placeholders through the general helper.
          addVolumeOps( (LongRunVolumeGroupOperation)data, volOperation);
        }
        break;

      case 9:
        // Volume expansion follows the group pattern, keyed on action 9.
        index = contains(getVolumeGroupInfo(operation.getVolExpansion().getVolumeGroupRef()), 9);

        if (index == -1) {
          data = new LongRunVolumeGroupOperation(
            getVolumeGroupInfo(operation.getVolExpansion().getVolumeGroupRef()),
            getTimeLeft(operation.getVolExpansion().getGroupTimeToCompletion(), false),
            operation.getVolAction().getValue(),
            getStatus(false, operation.getVolExpansion().getGroupPercentComplete()));

          m_operations.add(data);
          m_NewOperations++;
        } else {
          data = (LongRunVolumeGroupOperation) m_operations.get(index);
          // Marks the existing expansion group as refreshed.
          data.setNodeStatus(2);
          ((LongRunVolumeGroupOperation)data).setTimeLeft(
            getTimeLeft(operation.getVolExpansion().getGroupTimeToCompletion(), false));
          data.setStatusValue(getStatus(false, operation.getVolExpansion().getGroupPercentComplete()));
          ((LongRunVolumeGroupOperation)data).setAction(operation.getVolAction().getValue());
          ((LongRunVolumeGroupOperation)data).setVolGroupInfo(getVolumeGroupInfo(operation.getVolExpansion().getVolumeGroupRef()));
        }
        volOperation = new LongRunVolumeOperation(
          getVolumeInfo( operation.getVolExpansion().getVolumeRef()),
          getTimeLeft( operation.getVolExpansion().getVolumeTimeToCompletion(), false),
          operation.getVolAction().getValue(),
          getStatus( false, operation.getVolExpansion().getVolumePercentComplete()));

        // Take care of the LongRunVolumeGroupOperation
        if ( m_IsCLI)
        {
          ((LongRunVolumeGroupOperation)data).addVolumeOps( volOperation );
        }
        else
        {
          // Merges the child and adds sibling placeholders through the general helper.
          addVolumeOps( (LongRunVolumeGroupOperation)data, volOperation);
        }
        break;

      case 10:
        // Combined volume and capacity expansion follows the group pattern, keyed on action 10.
        index = contains(getVolumeGroupInfo(operation.getVolAndCapExpansion().getVolumeGroupRef()), 10);

        if (index == -1) {
          data = new LongRunVolumeGroupOperation(
            getVolumeGroupInfo(operation.getVolAndCapExpansion().getVolumeGroupRef()),
            getTimeLeft(operation.getVolAndCapExpansion().getGroupTimeToCompletion(), false),
            operation.getVolAction().getValue(),
            getStatus(false, operation.getVolAndCapExpansion().getGroupPercentComplete()));

          m_operations.add(data);
          m_NewOperations++;
        } else {
          data = (LongRunVolumeGroupOperation) m_operations.get(index);
          // Marks the existing combined-expansion group as refreshed.
          data.setNodeStatus(2);
          ((LongRunVolumeGroupOperation)data).setTimeLeft(
            getTimeLeft(operation.getVolAndCapExpansion().getGroupTimeToCompletion(), false));
          data.setStatusValue(getStatus(false, operation.getVolAndCapExpansion().getGroupPercentComplete()));
          ((LongRunVolumeGroupOperation)data).setAction(operation.getVolAction().getValue());
          ((LongRunVolumeGroupOperation)data).setVolGroupInfo(getVolumeGroupInfo(operation.getVolAndCapExpansion().getVolumeGroupRef()));
        }
        volOperation = new LongRunVolumeOperation(
          getVolumeInfo( operation.getVolAndCapExpansion().getVolumeRef()),
          getTimeLeft( operation.getVolAndCapExpansion().getVolumeTimeToCompletion(), false),
          operation.getVolAction().getValue(),
          getStatus( false, operation.getVolAndCapExpansion().getVolumePercentComplete()));

        // Take care of the LongRunVolumeGroupOperation
        if ( m_IsCLI)
        {
          ((LongRunVolumeGroupOperation)data).addVolumeOps( volOperation );
        }
        else
        {
          // Merges the child and adds sibling placeholders through the general helper.
          addVolumeOps( (LongRunVolumeGroupOperation)data, volOperation);
        }
        break;

      case 3:
        // If the array no longer knows the volume, the lookup is null and nothing is recorded for
        // this entry.
        volInfo = getVolumeInfo(operation.getInit().getVolumeRef());
        if (volInfo != null) {
          // Standalone volume entries are matched by display label only, regardless of action.
          index = contains(volInfo);

          if (index == -1) {
            // The pending flag matters here: when set, the time column shows the unknown text and
            // the status becomes -1 instead of the percent.
            data = new LongRunVolumeOperation(volInfo,
              getTimeLeft(operation.getInit().getTimeToCompletion(), operation.getInit().getPending()),
              operation.getVolAction().getValue(),
              getStatus(operation.getInit().getPending(), operation.getInit().getPercentComplete()));

            m_operations.add(data);
            m_NewOperations++;
          } else {
            data = (LongRunVolumeOperation) m_operations.get(index);
            // An existing volume entry is refreshed in place and marked as seen this round.
            data.setNodeStatus(2);
            ((LongRunVolumeOperation)data).setTimeLeft(
              getTimeLeft(operation.getInit().getTimeToCompletion(), operation.getInit().getPending()));
            data.setStatusValue(getStatus(operation.getInit().getPending(), operation.getInit().getPercentComplete()));
            ((LongRunVolumeOperation)data).setAction(operation.getVolAction().getValue());
            ((LongRunVolumeOperation)data).setVolInfo(volInfo);
          }
        }
        // Action 3 never creates or touches a group entry.
        break;

      case 14:
        // Mirror sync entries are keyed on the mirror proxy details rather than a plain volume; a
        // null lookup records nothing.
        volMirror = getVolumeMirroInfo(operation.getSync().getMirrorProxyRef());
        if (volMirror != null) {
          // Matched with equals on the stored mirror info.
          index = contains(volMirror);

          if (index == -1) {
            // Sync progress has no pending flag, so a pending state is never shown for it.
            data = new LongRunVolumeOperation(volMirror,
              getTimeLeft(operation.getSync().getTimeToCompletion(), false),
              operation.getVolAction().getValue(),
              getStatus(false, operation.getSync().getPercentComplete()));

            m_operations.add(data);
            m_NewOperations++;
          } else {
            data = (LongRunVolumeOperation) m_operations.get(index);
            // Marks the existing sync entry as refreshed.
            data.setNodeStatus(2);
            ((LongRunVolumeOperation)data).setTimeLeft(getTimeLeft(operation.getSync().getTimeToCompletion(), false));
            data.setStatusValue(getStatus(false, operation.getSync().getPercentComplete()));
            ((LongRunVolumeOperation)data).setAction(operation.getVolAction().getValue());
            ((LongRunVolumeOperation)data).setMirrorInfo(volMirror);
          }
        }
        break;

      case 13:
        // Format is handled exactly like action 3, including the pending flag.
        volInfo = getVolumeInfo(operation.getFormat().getVolumeRef());
        if (volInfo != null) {
          // Matched by display label, so a format and an earlier action-3 entry for the same
          // volume share one entry.
          index = contains(volInfo);

          if (index == -1) {
            data = new LongRunVolumeOperation(volInfo,
              getTimeLeft(operation.getFormat().getTimeToCompletion(), operation.getFormat().getPending()),
              operation.getVolAction().getValue(),
              getStatus(operation.getFormat().getPending(), operation.getFormat().getPercentComplete()));

            m_operations.add(data);
            m_NewOperations++;
          } else {
            data = (LongRunVolumeOperation) m_operations.get(index);
            // Marks the existing format entry as refreshed.
            data.setNodeStatus(2);
            ((LongRunVolumeOperation)data).setTimeLeft(
              getTimeLeft(operation.getFormat().getTimeToCompletion(), operation.getFormat().getPending()));
            data.setStatusValue(getStatus(operation.getFormat().getPending(), operation.getFormat().getPercentComplete()));
            ((LongRunVolumeOperation)data).setAction(operation.getVolAction().getValue());
            ((LongRunVolumeOperation)data).setVolInfo(volInfo);
          }
        }
        break;

      case 18:
        // Copy entries are keyed on the volume copy details; a null lookup records nothing.
        volnodeCopyInfo = getVolumeCopyInfo(operation.getCopy().getVolcopyRef());
        if (volnodeCopyInfo != null) {
          // Matched with equals on the stored copy info.
          index = contains(volnodeCopyInfo);

          if (index == -1) {
            data = new LongRunVolumeOperation(volnodeCopyInfo,
              getTimeLeft(operation.getCopy().getTimeToCompletion(), operation.getCopy().getPending()),
              operation.getVolAction().getValue(),
              getStatus(operation.getCopy().getPending(), operation.getCopy().getPercentComplete()));

            m_operations.add(data);
            m_NewOperations++;
          } else {
            data = (LongRunVolumeOperation) m_operations.get(index);
            // Marks the existing copy entry as refreshed.
            data.setNodeStatus(2);
            ((LongRunVolumeOperation)data).setTimeLeft(
              getTimeLeft(operation.getCopy().getTimeToCompletion(), operation.getCopy().getPending()));
            data.setStatusValue(getStatus(operation.getCopy().getPending(), operation.getCopy().getPercentComplete()));
            ((LongRunVolumeOperation)data).setAction(operation.getVolAction().getValue());
            ((LongRunVolumeOperation)data).setVolCopyInfo(volnodeCopyInfo);
          }
        }
        break;
    }

    return;
  }


  /**
   * Merges a child into a group using an order-based rule. On the first child, it also adds
   * placeholders for later volumes in the group. Example: the group lists A, B, C, D and the
   * current volume is B, so C and D are added if their volume type is 0. If the current volume is
   * not in the listing at all, no placeholders are added. On later calls only the matching child
   * is replaced or appended.
   */
  private void addVolumeOpsForReconCopyBak( LongRunVolumeGroupOperation node, LongRunVolumeOperation volOpertion, boolean XferSlavesPresent)
  {
    LongRunVolumeOperation operation = null;
    int index = -1;
    // The group's own vector, so every add or remove below changes the group entry directly.
    Vector children = node.getVolumeOperations();

    VolumeInfo[] volInfos = null;
    boolean pastCurVolume = false;

    // An empty child list means this group has just been created or has never had children, which
    // is the only time placeholders are added.
    if ( children.size() == 0)
    {
      // We are adding this node for the first time
      children.add(volOpertion);

      // add all the other volume children
      volInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup( node.getVolGroupInfo().getVolumeGroupRef());

      // Now add the volumes only if they are after the current volume in the list
      // as returned from the SYMbol call
      for ( int count = 0; count < volInfos.length; count++)
      {
        // if this is the current volume, then set the conditional flag and continue
        // to the next volume that may be present.
        if ( volInfos[count].equals( volOpertion.getVolInfo() ) )
        {
          // Once set, the flag stays true, so every volume after the current one in the listing
          // qualifies.
          pastCurVolume = true;
        }

        // skip the current volume and the volumes before it
        if ( pastCurVolume && !volInfos[count].equals( volOpertion.getVolInfo()) &&
             volInfos[count].getVolumeType() == 0 )
        {
          // if necessary, check the status of volumes to see if previous operation
          // has completed and add it only if it has NOT completed
          if ( XferSlavesPresent)
          {
            // With the flag set, only volumes whose status value is 2 get a placeholder; both
            // callers in this class pass false, so this filter is not applied.
            if (volInfos[count].getStatus().getValue() ==  2)
            {

              // Placeholders show unknown time and status -1, and inherit the current child's
              // action.
              operation = new LongRunVolumeOperation(volInfos[count],getTimeLeft(0, true),
                volOpertion.getAction(), getStatus( true, 0));

              // Node status 4 marks a placeholder; updateCopyBackStatus and update treat it
              // differently from reported children.
              operation.setNodeStatus( 4);

              // now add this volume to the children
              children.add( operation);

            }
          }
          else
          {
            // Same placeholder construction as above, used when no status filter applies.
            operation = new LongRunVolumeOperation(volInfos[count],getTimeLeft(0, true),
              volOpertion.getAction(), getStatus( true, 0));

            operation.setNodeStatus( 4);

            // now add this volume to the children
            children.add( operation);
          }
        }
      }
    }
    else
    {
      // we might have a situation where the children are already present, so
      // check if the operation we got this time is actually present.
      // If necessary, remove the other entry and insert this one at the index found
      index = isVolOpPresent( children, volOpertion );

      // A child not matched by display label is appended at the end.
      if ( index == -1)
      {
        // we didn't find this entry in the list, so add this entry
        children.add( volOpertion);
      }
      else
      {
        // The fresh child replaces the old one at the same position. Example: with a match at
        // index 2, inserting at 2 moves the old entry to 3, which is then removed. This keeps the
        // order that getNextNode relies on.
        volOpertion.setNodeStatus(2);
        // we found the volume operation, make the entry in the list the current item
        children.insertElementAt( volOpertion, index );

        // remove the older entry in the list
        children.remove( index+1);
      }
    }

    return;
  }

  /**
   * Merges the reported child, then adds a placeholder for every other volume in the group whose
   * status value is 2 and which is not yet a child. Unlike the copyback helper, this runs on every
   * call, so new volumes in that state are picked up later too.
   */
  private void addVolumeOpsForRecon( LongRunVolumeGroupOperation grpOper, LongRunVolumeOperation volOpertion)
  {
    LongRunVolumeOperation operation = null;
    int index = -1;
    Vector children = grpOper.getVolumeOperations();
    boolean XferSlavesPresent = true;

    // Matched by display label against the group's current children.
    index = isVolOpPresent( children, volOpertion );

    if ( index == -1)
    {
      // we didn't find this entry in the list, so add this entry
      children.add( volOpertion);
    }
    else
    {
      // Keeps the replaced child's position in the list and marks it as refreshed.
      volOpertion.setNodeStatus(2);
      // we found the volume operation, make the entry in the list the current item
      children.insertElementAt( volOpertion, index );

      // remove the older entry in the list
      children.remove( index+1);
    }

    // now add the LUNs in the volume group that are in transfer mode
    VolumeInfo[] volInfos = m_Facade.getStorageArrayInfo().
      getVolumeInfosInVolGroup( grpOper.getVolGroupInfo().getVolumeGroupRef());

    // The array is asked for the group's volumes on every merge, so the result reflects the
    // current state rather than the first report.
    for ( int count = 0; count < volInfos.length; count++)
    {
      // skip the current volume
      if (!volInfos[count].equals( volOpertion.getVolInfo()) &&
        volInfos[count].getStatus().getValue() ==  2)
      {
        // Built before the presence check because isVolOpPresent compares display labels taken
        // from a full operation object.
        operation = new LongRunVolumeOperation(volInfos[count],getTimeLeft(0, true),
          volOpertion.getAction(), getStatus( true, 0));

        if ( isVolOpPresent( children, operation) == -1)
        {
          // we didn't find this entry in the list, so add this entry
          children.add( operation);
          // Set after adding, which still works because the vector holds this same object.
          operation.setNodeStatus( 4);
        }
      }
    }

    return;
  }

  /**
   * Same merge as addVolumeOpsForRecon, except that other volumes qualify for a placeholder when
   * their action value is anything other than 1, whatever their status.
   */
  private void addVolumeOps( LongRunVolumeGroupOperation grpOper, LongRunVolumeOperation volOpertion)
  {
    LongRunVolumeOperation operation = null;
    int index = -1;
    Vector children = grpOper.getVolumeOperations();
    boolean XferSlavesPresent = true;

    // Matched by display label against the group's current children.
    index = isVolOpPresent( children, volOpertion );

    if ( index == -1)
    {
      // we didn't find this entry in the list, so add this entry
      children.add( volOpertion);
    }
    else
    {
      // Same in-place replacement as in the other helpers, keeping the child's position.
      volOpertion.setNodeStatus(2);
      // we found the volume operation, make the entry in the list the current item
      children.insertElementAt( volOpertion, index );

      // remove the older entry in the list
      children.remove( index+1);
    }

    // now add the LUNs in the volume group
    VolumeInfo[] volInfos = m_Facade.getStorageArrayInfo().
      getVolumeInfosInVolGroup( grpOper.getVolGroupInfo().getVolumeGroupRef());

    // Volumes already present as children, reported or placeholder, are not added again.
    for ( int count = 0; count < volInfos.length; count++)
    {
      // skip the current volume
      if (!volInfos[count].equals( volOpertion.getVolInfo()) &&
        volInfos[count].getAction().getValue() != 1)
      {
        // Placeholder with unknown time and status -1, carrying the reported child's action.
        operation = new LongRunVolumeOperation(volInfos[count],getTimeLeft(0, true),
          volOpertion.getAction(), getStatus( true, 0));

        if ( isVolOpPresent( children, operation) == -1)
        {
          // we didn't find this entry in the list, so add this entry
          children.add( operation);
          operation.setNodeStatus( 4);
        }
      }
    }

    return;
  }

  /**
   * Returns the position of the first child whose volume display label equals that of volOpertion,
   * or -1. Children without volume info are skipped, while volOpertion itself must have volume
   * info once any child with info is compared.
   */
  private int isVolOpPresent( Vector children, LongRunVolumeOperation volOpertion)
  {
    int index = -1; // indicate it is not present
    // A Vector enumeration walks elements in index order, so the first match by position wins.
    Enumeration<LongRunVolumeOperation> e = children.elements();
    LongRunVolumeOperation operation = null;

    while ( e.hasMoreElements() )
    {
      operation = e.nextElement();

      if ( operation instanceof LongRunVolumeOperation)
      {
        if ( ( (LongRunVolumeOperation)operation).getVolInfo() != null)
        {
          if ( ( (LongRunVolumeOperation)operation).getVolInfo().getDisplayLabel().equals
              ( volOpertion.getVolInfo().getDisplayLabel()))
          {
            // we are here the volume is present
            index = children.indexOf( operation);

            // if present, then break out of this loop, else continue
            break;
          }
        }
      }
    }

    // -1 when there is no match or when children is empty.
    return index;
  }

  // This method updates this information in the list
  public void refreshData() throws ManagementOperationFailedException
  {
    // Merge first so refreshed entries get node status 2, then recheck only the entries this
    // report did not refresh.
    buildOperationsData();
    // Finished entries are marked or removed here, after the merge.
    updateNode();
  }

  // Returns the index of the group operation for this volume group and action, or -1
  private int contains(VolumeGroupInfo obj, int action)
  {
    LongRunningOperation operation = null;
    int index = -1;
    Enumeration<LongRunningOperation> e = m_operations.elements();

    while ( e.hasMoreElements() )
    {
      operation = e.nextElement();

      if ( operation instanceof LongRunVolumeGroupOperation)
      {
        // Entries without group info and a null argument never match, so a group the array no
        // longer reports always produces -1.
        if ( ( (LongRunVolumeGroupOperation)operation).getVolGroupInfo() != null
          && obj != null)
        {
          // Both the group reference and the action must match.
          if ( ( (LongRunVolumeGroupOperation)operation).getVolGroupInfo().getReference()
            .equals ( obj.getReference() ) &&
                ((LongRunVolumeGroupOperation)operation).getAction()== action)
          {
            // The enumerated element is searched for again with indexOf to get its position.
            index = m_operations.indexOf( operation);
            break;
          }
        }
      }
    }

    return index;
  }


  /**
   * Finds the standalone copy entry whose stored copy info equals obj, or -1; a null obj always
   * gives -1.
   */
  private int contains(VolumeCopyInfo obj)
  {
    LongRunningOperation operation = null;
    int index = -1;
    Enumeration<LongRunningOperation> e = m_operations.elements();

    while ( e.hasMoreElements() )
    {
      operation = e.nextElement();

      if ( operation instanceof LongRunVolumeOperation)
      {
        if ( ( (LongRunVolumeOperation)operation).getVolCopyInfo() != null
          && obj != null)
        {
          if ( ( (LongRunVolumeOperation)operation).getVolCopyInfo()
            .equals ( obj))
          {
            index = m_operations.indexOf( operation);
            break;
          }
        }
      }
    }

    return index;
  }


  /**
   * Finds the first volume entry whose display label equals obj's, or -1; a null obj always gives
   * -1.
   */
  private int contains(VolumeInfo obj)
  {
    LongRunningOperation operation = null;
    int index = -1;
    Enumeration<LongRunningOperation> e = m_operations.elements();

    while ( e.hasMoreElements() )
    {
      operation = e.nextElement();

      if ( operation instanceof LongRunVolumeOperation)
      {
        if ( ( (LongRunVolumeOperation)operation).getVolInfo() != null
          && obj != null)
        {
          if ( ( (LongRunVolumeOperation)operation).getVolInfo().getDisplayLabel()
            .equals ( obj.getDisplayLabel()))
          {
            index = m_operations.indexOf( operation);
            break;
          }
        }
      }
    }

    return index;
  }


  /**
   * Finds the sync entry whose stored mirror info equals obj, or -1; a null obj always gives -1.
   */
  private int contains(MirrorProxyVolumeInfo obj)
  {
    LongRunningOperation operation = null;
    int index = -1;
    Enumeration<LongRunningOperation> e = m_operations.elements();

    while ( e.hasMoreElements() )
    {
      operation = e.nextElement();

      if ( operation instanceof LongRunVolumeOperation)
      {
        if ( ( (LongRunVolumeOperation)operation).getMirrorInfo() != null
          && obj != null)
        {
          if ( ( (LongRunVolumeOperation)operation).getMirrorInfo()
            .equals ( obj))
          {
            index = m_operations.indexOf( operation);
            break;
          }
        }
      }
    }

    return index;
  }

  /**
   * Looks up current copy details from the array; callers treat null as the copy no longer
   * existing.
   */
  private VolumeCopyInfo getVolumeCopyInfo( VolumeCopyRef ref ) {

    VolumeCopyInfo operationInfo = null;

    operationInfo = m_Facade.getStorageArrayInfo().getVolumeCopyInfoFor(ref);

    return operationInfo;
  }

  /**
   * Looks up current mirror proxy details; callers treat null as the mirror no longer existing.
   */
  private MirrorProxyVolumeInfo getVolumeMirroInfo( MirrorProxyRef ref ) {

    MirrorProxyVolumeInfo operationInfo = null;

    operationInfo = m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(ref);

    return operationInfo;
  }

  /**
   * Looks up current volume details; a null result means no entry is created in buildList and the
   * entry is dropped in update.
   */
  private VolumeInfo getVolumeInfo( VolumeRef ref ) {

    VolumeInfo operationInfo = null;

    operationInfo = m_Facade.getStorageArrayInfo().getVolumeInfoFor(ref);

    return operationInfo;
  }

  /**
   * Looks up current group details; update treats a null result as the group operation having
   * ended.
   */
  private VolumeGroupInfo getVolumeGroupInfo ( VolumeGroupRef ref ) {

    VolumeGroupInfo operationInfo = null;

    operationInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(ref);

    return operationInfo;
  }

  /**
   * Converts progress to the value stored as an entry's status. A pending operation gives -1,
   * otherwise the percent is used unchanged. Example: getStatus(true, 40) is -1 and
   * getStatus(false, 40) is 40.
   */
  private int getStatus( boolean pending, int percentComplete) {

    int status = percentComplete;
    if ( pending)
    {
      status = -1;
    }
    return status;
  }

  // to update status of the nodes in the tree
  public void updateNode() {

    // get elements of the list
    Enumeration<LongRunningOperation> e = m_operations.elements();
    // Holds the current element across loop iterations.
    LongRunningOperation operation = null;

    while ( e.hasMoreElements() )
    {
      operation = e.nextElement();

      // Entries that buildList creates at the top level have actions 3, 13, 14 or 18, so update
      // never reaches its branch that reads the parent, which is null here.
      if ( operation instanceof LongRunVolumeOperation)
      {
        // Status 2 means the last report refreshed the entry; status 0 is also skipped. Every
        // other status, including an earlier 3, is checked again.
        if ( operation.getNodeStatus() != 0 &&
          operation.getNodeStatus() != 2)
        {
          update ( operation, null);
        }
      }
      else if ( operation instanceof LongRunVolumeGroupOperation)
      {
        // update the child information
        updateVolumeOperations( operation.getChildren(),
          (LongRunVolumeGroupOperation)operation);

        // The group itself is checked only when the last report did not refresh it.
        if ( operation.getNodeStatus() != 0 &&
          operation.getNodeStatus() != 2)
        {
          // The group is passed as both the operation and the parent.
          update( operation,
            (LongRunVolumeGroupOperation)operation);
        }
      }
    }

    return;
  }

  /**
   * Decides whether an entry not refreshed by the last report is finished or gone. "Finished"
   * means node status 3, status 100 and an empty time string, and is set while the object still
   * exists on the array in the expected state. Otherwise the entry is removed. The checks depend
   * on the action and on the entry's type.
   */
  private void update( LongRunningOperation operation, LongRunVolumeGroupOperation parent)
  {
    LongRunVolumeGroupOperation op1 = null;
    LongRunVolumeOperation op2 = null;
    VolumeGroupRef ref = null;
    boolean rtnValue = false;

    if ( operation instanceof LongRunVolumeOperation)
    {
      // For copy entries, the stored copy info is non-null because buildList only creates them
      // from a found copy.
      if ( operation.getAction() == 18 ){
        VolumeCopyInfo volCopyOper = getVolumeCopyInfo( ( (LongRunVolumeOperation)operation).
          getVolCopyInfo().getVolcopyRef());

        if ( volCopyOper != null)
        {
          // A copy whose status value is 2 is shown as finished; any other status, or a copy the
          // array no longer reports, removes the entry.
          if ( volCopyOper.getStatus().getValue() ==  2)
          {
            operation.setNodeStatus( 3);
            operation.setStatusValue( 100);
            operation.setTimeLeft ("");
          }
          else
          {
            // this operation has completed so remove it from the list
            m_operations.remove( operation);
          }
        }
        else
        {
          // this operation has completed so remove it from the list
          m_operations.remove( operation);
        }
      }
      else if ( operation.getAction() == 14)
      {
        MirrorProxyVolumeInfo mirrorOper = getVolumeMirroInfo( ( (LongRunVolumeOperation)operation).
          getMirrorInfo().getMirrorProxyRef());

        if ( mirrorOper != null )
        {
          // A mirror whose local mirror status value is 0 is shown as finished; anything else, or
          // a missing mirror, removes the entry.
          if ( mirrorOper.getLocalMirrorStatus().getValue() ==  0)
          {
            operation.setNodeStatus( 3);
            operation.setStatusValue( 100);
            operation.setTimeLeft ("");
          }
          else
          {
            // this operation has completed so remove it from the list
            m_operations.remove( operation);
          }
        }
        else
        {
          // this operation has completed so remove it from the list
          m_operations.remove( operation);
        }
      }
      else if ( operation.getAction() != 13 &&
            operation.getAction() != 3    )
      {
        // This branch handles group children and needs a non-null parent.
        VolumeInfo volnodeOper = getVolumeInfo( ( (LongRunVolumeOperation)operation).
          getVolInfo().getVolumeRef());

        if ( volnodeOper != null){

          // When the group was finished in an earlier pass, every child that still exists is
          // finished with it.
          if ( parent.getNodeStatus() == 3)
          {
            operation.setNodeStatus( 3);
            operation.setStatusValue( 100);
            operation.setTimeLeft ("");
          }
          else if ( volnodeOper.getAction().getValue() == 1 && volnodeOper.getStatus().getValue() == 1)
          {
            operation.setNodeStatus( 3);
            operation.setStatusValue( 100);
            operation.setTimeLeft ("");
          }
          else if ( volnodeOper.getStatus().getValue() == 1)
          {
            // With status 1 but another action, a placeholder with node status 4 is left unchanged
            // rather than finished.
            if ( operation.getNodeStatus() != 4)
            {
              operation.setNodeStatus( 3);
              operation.setStatusValue( 100);
              operation.setTimeLeft ("");
            }
          }
          else
          {
            // this operation has completed so remove it from the list
            m_operations.remove( operation);
          }
        }
        else
        {
          // this operation has completed so remove it from the list
          parent.getVolumeOperations().remove( operation);
        }
      }
      else
      {
        // Actions 13 and 3 use the same volume checks as group children but do not consult any
        // parent.
        VolumeInfo volnodeOper = getVolumeInfo( ( (LongRunVolumeOperation)operation).
          getVolInfo().getVolumeRef());

        if ( volnodeOper != null){

          if ( volnodeOper.getAction().getValue() == 1 && volnodeOper.getStatus().getValue() == 1)
          {
            operation.setNodeStatus( 3);
            operation.setStatusValue( 100);
            operation.setTimeLeft ("");
          }
          else if ( volnodeOper.getStatus().getValue() == 1)
          {
            if ( operation.getNodeStatus() != 4)
            {
              operation.setNodeStatus( 3);
              operation.setStatusValue( 100);
              operation.setTimeLeft ("");
            }
          }
          else
          {
            // this operation has completed so remove it from the list
            m_operations.remove( operation);
          }
        }
        else
        {
          // this operation has completed so remove it from the list
          m_operations.remove( operation);
        }
      }
    }
    else if ( operation instanceof LongRunVolumeGroupOperation)
    {

      // A group entry whose group still exists is shown as finished; once the array stops
      // reporting the group, the entry is removed.
      VolumeGroupInfo volGroupInfo = getVolumeGroupInfo ( ( (LongRunVolumeGroupOperation)operation).getVolGroupInfo().getVolumeGroupRef() );

      if ( volGroupInfo != null){

        operation.setNodeStatus( 3);
        operation.setStatusValue( 100);
        operation.setTimeLeft ("");
      }
      else
      {
        // this operation has completed so remove it from the list
        m_operations.remove( operation);
      }
    }

    return;
  }

  /**
   * Status rule for copyback and parity scan children, which are judged by their neighbours rather
   * than by querying the array. A reported child with node status 1 is finished. A placeholder (4)
   * is finished once the next child in the list is no longer a placeholder. The last placeholder
   * is finished only when the group already has node status 3. Any other status is left as it is.
   */
  private void updateCopyBackStatus(LongRunningOperation[] childnodes, LongRunVolumeOperation operation, LongRunVolumeGroupOperation grpOper)
  {
    LongRunningOperation op = null;

    if ( operation.getNodeStatus() == 1)
    {
      operation.setNodeStatus( 3);
      operation.setStatusValue( 100);
      operation.setTimeLeft ("");
    }
    else if ( operation.getNodeStatus() == 4)
    {
      // Position in childnodes comes from the order set when placeholders were added after the
      // current volume.
      op = getNextNode(childnodes, operation);

      // Now if the next node in the list has not started its operation, it is
      // potentially possible this node is still in progress.
      if ( op != null)
      {
        // Example: children B (reported), C (4), D (4); when D gets status 2 from a report, C's
        // next node is no longer 4, so C is shown as finished.
        if( op.getNodeStatus() != 4)
        {
          operation.setNodeStatus( 3);
          operation.setStatusValue( 100);
          operation.setTimeLeft ("");
        }
      }
      else if ( grpOper.getNodeStatus() ==  3)
      {
        operation.setNodeStatus( 3);
        operation.setStatusValue( 100);
        operation.setTimeLeft ("");
      }
    }


    return;
  }

  /**
   * Returns the child right after cur, matched by volume reference, or null when cur is last or
   * not found. Every element up to the match must be a volume operation with volume info, or the
   * cast or the reference lookup fails.
   */
  private LongRunVolumeOperation getNextNode( LongRunningOperation[] list, LongRunVolumeOperation cur)
  {
    LongRunVolumeOperation nxt = null;
    LongRunVolumeOperation tmp = null;

    for ( int count = 0; count < list.length; count++)
    {
      tmp = (LongRunVolumeOperation) list[count];
      if ( tmp.getVolInfo().getReference().
        equals( cur.getVolInfo().getReference() ) )
      {
        // now if this is in the last element, then this is not present so break
        // the loop. Otherwise the next will be present in this element
        if ( count+1 < list.length)
        {
          nxt = (LongRunVolumeOperation)list[count + 1];
        }
        break;
      }
    }

    return nxt;
  }

  /**
   * Rechecks each child the last report did not refresh. Copyback (2) and parity scan (17)
   * children go to updateCopyBackStatus, and all others go to update with the group as parent.
   */
  private void updateVolumeOperations( LongRunningOperation[] opers, LongRunVolumeGroupOperation grpOper)
  {
    LongRunningOperation operation = null;

    // get elements of the list
    for ( int count = 0; count < opers.length; count++)
    {
      operation = opers[count];

      // update status only if the node is neither new nor old
      if ( operation.getNodeStatus() != 0 &&
        operation.getNodeStatus() != 2)
      {
        // the copyback and parity scan operations use the status of the
        // following volume in the list
        if ( operation.getAction() != 2 &&
          operation.getAction() != 17)
        {
          update( operation, grpOper);
        }
        else
        {
          // These two actions are the ones whose placeholders were added only after the current
          // volume, so position in opers matters here.
          updateCopyBackStatus( opers, (LongRunVolumeOperation)operation, grpOper);
        }
      }
    }

    return;
  }

  /*
   * Get the Long Running Operation table headers
   *
   * @return - The table headers
   */
  private DocumentTableCell[] getLongRunnOperTableHeaders() {

    // Header order must match the cell order of each body row and LLOR_TABLE_WIDTHS.
    DocumentTableCell[] headerCells = new DocumentTableCell[LongLivedOperations.LLOR_TABLE_COLUMNS];

    headerCells[0] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_LOGICALDEVICE"));
    headerCells[1] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_OPERATION"));
    headerCells[2] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_STATUS"));
    headerCells[3] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_TIME_REMAIN"));

    return headerCells;
  }

  /**
   * Turns a remaining time into display text, splitting it into hours and minutes by 60. Examples:
   * 135 gives the hours-and-minutes text with 2 and 15, 120 the hours-only text with 2, 45 the
   * minutes-only text with 45, and 0 the "in seconds" text.
   */
  private String getTimeLeft(int timeLeft, boolean pendingStatus) {
    String strhour = null;
    String strmin = null;
    String retVal = null;
    int hours;
    int minutes;

    // A pending flag or a negative value both give the unknown text, and no division is done.
    if ( pendingStatus  || timeLeft < 0)
    {
      retVal = Resource.getString("LONG_RUN_OPER_TIME_REMAINING_UNKNOWN");
    }
    else
    {
      hours = timeLeft / 60;
      minutes = timeLeft % 60;


      if ( hours != 0 && minutes != 0)
      {
        // The values are passed as strings, so MessageFormat inserts them as-is instead of
        // applying number formatting to them.
        Object[] args = { Integer.toString( hours), Integer.toString( minutes)};

        // create an internationalized message from the parameterized message in the bundle
        retVal = MessageFormat.format( Resource.getString("LONG_RUN_OPER_TIME_REMAINING"), args);
      }
      else if ( hours != 0 && minutes == 0)
      {
        Object[] args = { Integer.toString( hours)};

        // create an internationalized message from the parameterized message in the bundle
        retVal = MessageFormat.format( Resource.getString("LONG_RUN_OPER_TIME_HR_REMAINING"), args);
      }
      else if ( hours == 0 && minutes != 0)
      {
        Object[] args = { Integer.toString( minutes)};

        // create an internationalized message from the parameterized message in the bundle
        retVal = MessageFormat.format( Resource.getString("LONG_RUN_OPER_TIME_MIN_REMAINING"), args);
      }
      else
      {
        // Reached only for an input of exactly 0, since negative values were handled above.
        retVal = Resource.getString("LONG_RUN_OPER_TIME_REMAINING_INSEC");
      }
    }

    return retVal;
  }
}
