/*
 * Keeps a list of long-running storage operations across refreshes and renders it as a four-column
 * text table. buildOperationsData asks the facade for the current progress records and hands each
 * one to buildList. buildList either appends a new entry to m_Operations or updates the matching
 * entry in place; group actions get a group entry whose per-volume entries live in that group's
 * own vector. updateNode then re-reads live volume, group, copy, mirror and snapshot state, and
 * either marks each entry completed (node status 3, 100, empty time) or removes it. refreshData
 * runs these two steps in that order. getLongLivedOperationsTable flattens each entry and its
 * children into table rows.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.jal.JALReturnCode;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.shared.DocumentTableCell;
import zaltevo.v1080api06.shared.DocumentWrapper;
import zaltevo.v1080api06.shared.TextDocumentWrapper;
import zaltevo.v1080api06.symbol.LongLivedOperation;
import zaltevo.v1080api06.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1080api06.symbol.MirrorProxyRef;
import zaltevo.v1080api06.symbol.SnapshotRef;
import zaltevo.v1080api06.symbol.VolumeCopyRef;
import zaltevo.v1080api06.symbol.VolumeGroupRef;
import zaltevo.v1080api06.symbol.VolumeRef;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A single instance holds m_Operations between refreshes. Repeated refreshData calls therefore
 * update existing entries rather than rebuild the list. Entries are matched by reference, by
 * action, by equality or by display label, depending on their kind.
 */
public class LongLivedOperations
{
  /**
   * Reset to zero at the start of each buildList call and incremented only when that call appends
   * a top-level entry. It therefore holds 0 or 1, and describes only the most recent call.
   */
  public int m_NewOperations;
  /**
   * Sizes both the header array and the second dimension of the cell array, so headers and rows
   * stay the same width.
   */
  private static final int LLOR_TABLE_COLUMNS = 4;

  /**
   * One width per column, in the same order as the headers built by getLongRunnOperTableHeaders;
   * it is passed unchanged to addTable.
   */
  private static final int[] LLOR_TABLE_WIDTHS =
    { 30, 40, 10, 20 };
  /**
   * The only source of progress records and of the lookups that turn references into current info
   * objects.
   */
  private StorageArrayFacade m_Facade;
  /**
   * Top-level entries in insertion order, which is also the order of rows in the table. Group
   * entries own their per-volume entries in a separate vector, so removing a top-level group here
   * does not touch its children directly.
   */
  private Vector<zaltevo.versioned.sam.volume.LongRunningOperation> m_Operations =
    new Vector<zaltevo.versioned.sam.volume.LongRunningOperation>();
  /**
   * Set once by the constructor. In buildList it decides whether a group's volume entries are
   * appended as reported, or merged through the addVolumeOps helpers, which also seed
   * placeholders.
   */
  private boolean m_IsCLI = false;

  /* true if this is for CLI, if so, then the
   * group children are NOT tracked
   */

  public LongLivedOperations(StorageArrayFacade facade, boolean isCLI)
  {
    m_Facade = facade;
    m_IsCLI = isCLI;
  }

  /**
   * Returns the field itself, so changes a caller makes to the vector are seen by later refreshes
   * and by the table builder.
   */
  public Vector<zaltevo.versioned.sam.volume.LongRunningOperation> getLongRunOperation() {
      return m_Operations;
  }

  /**
   * Produces the table as a string. It renders whatever m_Operations holds at that moment, so
   * refreshData must be called first to get current data.
   */
  public String getLongLivedOperationsTable()
    throws ManagementOperationFailedException
  {
    // The text wrapper collects the indented lines and the table; its contents become the returned
    // string.
    TextDocumentWrapper doc = new TextDocumentWrapper();

    buildLongLivedOperations(doc);

    return doc.getContents().toString();
  }

  /**
   * Works in two passes over a snapshot array of m_Operations. The first pass counts rows: one per
   * top-level entry plus each group's volume operations. The second pass fills the cells, placing
   * each group's children directly below the group row.
   */
  private void buildLongLivedOperations(DocumentWrapper wrapper)
    throws ManagementOperationFailedException
  {
    // Ends up as the total row count. For example, three entries where one group holds four volume
    // operations give 3 + 4 = 7 rows.
    int volumesInGroupCount = 0;
    LongRunVolumeGroupOperation groupOperation = null;
    int row = 0;

    wrapper.indent();

    // With no entries only the message line is written, and no header or table is produced.
    if (m_Operations.size() == 0)
      {
        // No operation. Just print out the message and move on.
        wrapper.addTextLine(Resource.getString("LONG_RUN_OPER_NO_OPERATIONS"));

        return;
      }

    // The array lets both passes walk a fixed view of the list by index.
    LongRunningOperation[] operations =
      new LongRunningOperation[m_Operations.size()];

    // now put the contents of the vector to the array
    m_Operations.toArray(operations);

    // need to count how many rows we will put in the table.
    volumesInGroupCount += operations.length;

    // now get the total number of volumes
    for (int i = 0; i < operations.length; i++)
      {
        // Only group entries add extra rows; single-volume entries take exactly one row each.
        if (operations[i] instanceof LongRunVolumeGroupOperation)
          {
            groupOperation = (LongRunVolumeGroupOperation)operations[i];
            volumesInGroupCount += groupOperation.getVolumeOperationCount();
          }
      }

    DocumentTableCell[] tableHeaders;
    LongRunningOperation operation;
    // Null until sized below; every cell of the allocated rows must be filled, which holds only if
    // each group's getChildren returns as many entries as getVolumeOperationCount reported.
    DocumentTableCell[][] cells = null;

    wrapper.addTextLine(Resource.getString("LONG_RUN_OPER_TABLE_HEADER"));
    tableHeaders = getLongRunnOperTableHeaders();
    // Rows equal the counted total and columns equal LLOR_TABLE_COLUMNS, so row never passes the
    // last index when the counts agree.
    cells =
      new DocumentTableCell[volumesInGroupCount][LongLivedOperations.LLOR_TABLE_COLUMNS];

    // row advances independently of i, because a group entry consumes one row for itself plus one
    // for each child.
    for (int i = 0; i < operations.length; i++)
      {
        operation = operations[i];
        // Column order here (name, operation, status, time left) must match the header order, or
        // values land under the wrong headings.
        cells[row][0] = new DocumentTableCell(operation.getName());
        cells[row][1] = new DocumentTableCell(operation.getOperation());
        cells[row][2] = new DocumentTableCell(operation.getStatus());
        cells[row][3] = new DocumentTableCell(operation.getTimeLeft());
        row++;

        if (operation instanceof LongRunVolumeGroupOperation)
          {
            groupOperation = (LongRunVolumeGroupOperation)operation;

            // Children are written right after their parent row, which keeps each group's volumes
            // grouped visually beneath it.
            LongRunningOperation[] children = groupOperation.getChildren();

            for (int j = 0; j < children.length; j++)
              {
                cells[row][0] = new DocumentTableCell(children[j].getName());
                cells[row][1] =
                  new DocumentTableCell(children[j].getOperation());
                cells[row][2] = new DocumentTableCell(children[j].getStatus());
                cells[row][3] =
                  new DocumentTableCell(children[j].getTimeLeft());

                row++;
              }
          }
      }

    // The widths array must have LLOR_TABLE_COLUMNS entries to line up with headers and cells.
    wrapper.addTable(tableHeaders, cells,
                     LLOR_TABLE_WIDTHS);
    // Pairs with the indent at the start of the method for the non-empty path.
    wrapper.unindent();
  }

  /**
   * Pulls the current progress records from the facade and merges each into m_Operations through
   * buildList. It adds or updates entries but never removes them; removal happens in updateNode.
   */
  public void buildOperationsData()
    throws ManagementOperationFailedException
  {
    LongLivedOpsProgressReturn ret = new LongLivedOpsProgressReturn();

    LongLivedOperation[] ops = null;

    // The freshly constructed return object is replaced by the facade's result; only that result
    // is examined.
    ret = m_Facade.getLongLivedOpsProgress();

    // Only return code value 1 leads to processing. Any other value is thrown as a
    // ManagementOperationFailedException carrying that same value, and m_Operations is left
    // untouched.
    if (ret.getReturnCode().getValue() == 1)
      {
        ops = new LongLivedOperation[ret.getLongLivedOpsProgress().length];
        ops = ret.getLongLivedOpsProgress();

        int i = 0;

        // Records are merged in array order, so a later record for the same group and action, or
        // the same volume, overwrites the fields an earlier record set.
        for (i = 0; i < ops.length; i++)
          {
            buildList(ops[i]);
          }
      }
    else
      {
        throw new ManagementOperationFailedException(new JALReturnCode(ret.getReturnCode().getValue()));
      }
  }

  /**
   * Dispatches one progress record on its action value. Group actions (6, 4, 2, 5, 8, 9, 10, 12,
   * 17) find or create a group entry and then attach a volume entry to it. Single-object actions
   * (3, 13, 14, 18, 19) find or create one top-level entry. Any other action value is ignored.
   */
  private void buildList(LongLivedOperation op)
  {
    // -1 is the not-found result of every contains overload and selects the append branch.
    int index = -1;
    LongRunVolumeGroupOperation groupOperation = null;
    LongRunVolumeOperation volumeOperation = null;
    VolumeGroupInfo volumeGroup = null;
    VolumeInfo volume = null;
    MirrorProxyVolumeInfo mirrorVolume = null;
    VolumeCopyInfo volCopyInfo = null;
    SnapshotVolumeInfo snapshotVolumeInfo = null;
    int percentCompleted = 0;
    // Cleared per call, so the count covers this record only.
    m_NewOperations = 0;

    switch (op.getVolAction().getValue())
      {
      case 6: // RAID migration
        // get the volume group
        volumeGroup = getVolumeGroupInfo(op.getRaidMigration().getVolumeGroupRef());

        // If the group lookup returns null, groupOperation stays null and the volume step below is
        // skipped as well.
        if (volumeGroup != null)
          {
            // check if the volume group (if it has any volume operations)
            // is in the list
            index =
              contains(volumeGroup, 6);

            // A new group entry uses the record's group-level time and percent. Group actions pass
            // false as the pending flag, so their time and status are always computed from the
            // numbers.
            if (index == -1)
              {
                // add an entry for the volume group.
                groupOperation =
                  new LongRunVolumeGroupOperation(volumeGroup,
                                                  getTimeLeft(op.getRaidMigration().getGroupTimeToCompletion(),
                                                              false),
                                                  op.getVolAction().getValue(),
                                                  getStatus(false,
                                                            op.getRaidMigration().getGroupPercentComplete()));

                ((Vector)m_Operations).add(groupOperation);
                // Counted only when a new top-level entry is appended, not when an existing one is
                // updated.
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                groupOperation =
                  (LongRunVolumeGroupOperation)m_Operations.get(index);

                // Updating an existing entry sets node status 2. updateNode skips that status, so
                // an entry refreshed by a current record is not re-judged against live state in
                // the same refresh.
                if (groupOperation != null)
                  {
                    groupOperation.setNodeStatus(2);
                    groupOperation.setTimeLeft(getTimeLeft(op.getRaidMigration().getGroupTimeToCompletion(),
                                                           false));
                    groupOperation.setStatusValue(getStatus(false,
                                                            op.getRaidMigration().getGroupPercentComplete()));
                    groupOperation.setAction(op.getVolAction().getValue());
                    groupOperation.setVolGroupInfo(volumeGroup);
                  }
              }
          }

        // Now handle the volume
        //
        volume = getVolumeInfo(op.getRaidMigration().getVolumeRef());

        // The volume entry is built from the record's volume-level time and percent, separate from
        // the group-level values used above.
        if ((groupOperation != null) && (volume != null))
          {
            volumeOperation =
              new LongRunVolumeOperation(volume,
                                         getTimeLeft(op.getRaidMigration().getVolumeTimeToCompletion(),
                                                     false),
                                         op.getVolAction().getValue(),
                                         getStatus(false,
                                                   op.getRaidMigration().getVolumePercentComplete()));
            // The CLI path appends every reported volume operation as is. The GUI path merges by
            // display label and adds placeholder entries for the group's other volumes.
            if (m_IsCLI)
              {
                groupOperation.addVolumeOps(volumeOperation); // add all the ops
                                                              // to CLI
              }
            else
              {
                // do this for GUI because we want to track.
                addVolumeOps(groupOperation, volumeOperation);
              }
          }

        break;

      // Initialization has no group entry. The record's pending flag feeds both getTimeLeft and
      // getStatus, so a pending record shows the unknown-time text and status -1.
      case 3: // initialize
        // Handle a single volume operation
        volume = getVolumeInfo(op.getInit().getVolumeRef());

        if (volume != null)
          {
            // then check that the volume is in the list
            index = contains(volume);

            // Existing volume entries are matched by volume reference through
            // contains(VolumeInfo).
            if (index == -1)
              {
                volumeOperation =
                  new LongRunVolumeOperation(volume,
                                             getTimeLeft(op.getInit().getTimeToCompletion(),
                                                         (op.getInit().getPending())),
                                             op.getVolAction().getValue(),
                                             getStatus(op.getInit().getPending(),
                                                       op.getInit().getPercentComplete()));
                ((Vector)m_Operations).add(volumeOperation);
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                volumeOperation =
                  (LongRunVolumeOperation)m_Operations.get(index);

                if (volumeOperation != null)
                  {
                    // Same refresh pattern as groups: node status 2, new time, status, action and
                    // volume info.
                    volumeOperation.setNodeStatus(2);
                    volumeOperation.setTimeLeft(getTimeLeft(op.getInit().getTimeToCompletion(),
                                                            (op.getInit().getPending())));
                    volumeOperation.setStatusValue(getStatus(op.getInit().getPending(),
                                                             op.getInit().getPercentComplete()));
                    volumeOperation.setAction(op.getVolAction().getValue());
                    volumeOperation.setVolInfo(volume);
                  }
              }
          }

        break;

      // Reconstruction differs from the other group actions only in the GUI helper it uses:
      // addVolumeOpsForRecon picks placeholders by volume status instead of volume action.
      case 4: // reconstruction
        // get the volume group
        volumeGroup = getVolumeGroupInfo(op.getReconstruct().getVolumeGroupRef());

        if (volumeGroup != null)
          {
            // check if the volume group (if it has any volume operations)
            // is in the list
            index =
              contains(volumeGroup, 4);

            // One group entry exists per group and action pair, since contains also compares the
            // action.
            if (index == -1)
              {
                // add an entry for the volume group.
                //
                groupOperation =
                  new LongRunVolumeGroupOperation(volumeGroup,
                                                  getTimeLeft(op.getReconstruct().getGroupTimeToCompletion(),
                                                              false),
                                                  op.getVolAction().getValue(),
                                                  getStatus(false,
                                                            op.getReconstruct().getGroupPercentComplete()));

                ((Vector)m_Operations).add(groupOperation);
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                groupOperation =
                  (LongRunVolumeGroupOperation)m_Operations.get(index);

                if (groupOperation != null)
                  {
                    groupOperation.setNodeStatus(2);
                    groupOperation.setTimeLeft(getTimeLeft(op.getReconstruct().getGroupTimeToCompletion(),
                                                           false));
                    groupOperation.setStatusValue(getStatus(false,
                                                            op.getReconstruct().getGroupPercentComplete()));
                    groupOperation.setAction(op.getVolAction().getValue());
                    groupOperation.setVolGroupInfo(volumeGroup);
                  }
              }
          }

        // Now handle the volume operation
        //
        volume = getVolumeInfo(op.getReconstruct().getVolumeRef());

        if ((groupOperation != null) && (volume != null))
          {
            volumeOperation =
              new LongRunVolumeOperation(volume,
                                         getTimeLeft(op.getReconstruct().getVolumeTimeToCompletion(),
                                                     false),
                                         op.getVolAction().getValue(),
                                         getStatus(false,
                                                   op.getReconstruct().getVolumePercentComplete()));

            // CLI output keeps every record; the GUI path replaces an existing entry with the same
            // label.
            if (m_IsCLI)
              {
                groupOperation.addVolumeOps(volumeOperation); // add all the ops
                                                              // to CLI
              }
            else
              {
                // add to the volume operations
                addVolumeOpsForRecon(groupOperation, volumeOperation);
              }
          }

        break;

      // Copyback volumes are merged with addVolumeOpsForReconCopyBak, and checkStatus is false
      // here. Placeholders are added only on the first merge, for the volumes that follow the
      // reported one.
      case 2: // drive copyback
        // get the volume group
        volumeGroup = getVolumeGroupInfo(op.getCopyback().getVolumeGroupRef());

        if (volumeGroup != null)
          {
            // check if the volume group (if it has any volume operations)
            // is in the list
            index =
              contains(volumeGroup, 2);

            // As in the other group cases, the group's own time and percent come from the record's
            // group-level fields.
            if (index == -1)
              {
                // add an entry for the volume group.
                groupOperation =
                  new LongRunVolumeGroupOperation(volumeGroup,
                                                  getTimeLeft(op.getCopyback().getGroupTimeToCompletion(),
                                                              false),
                                                  op.getVolAction().getValue(),
                                                  getStatus(false,
                                                            op.getCopyback().getGroupPercentComplete()));

                ((Vector)m_Operations).add(groupOperation);
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                groupOperation =
                  (LongRunVolumeGroupOperation)m_Operations.get(index);

                if (groupOperation != null)
                  {
                    groupOperation.setNodeStatus(2);
                    groupOperation.setTimeLeft(getTimeLeft(op.getCopyback().getGroupTimeToCompletion(),
                                                           false));
                    groupOperation.setStatusValue(getStatus(false,
                                                            op.getCopyback().getGroupPercentComplete()));
                    groupOperation.setAction(op.getVolAction().getValue());
                    groupOperation.setVolGroupInfo(volumeGroup);
                  }
              }
          }

        // Now handle the volume operation
        //
        volume = getVolumeInfo(op.getCopyback().getVolumeRef());

        if ((groupOperation != null) && (volume != null))
          {
            volumeOperation =
              new LongRunVolumeOperation(volume,
                                         getTimeLeft(op.getCopyback().getVolumeTimeToCompletion(),
                                                     false),
                                         op.getVolAction().getValue(),
                                         getStatus(false,
                                                   op.getCopyback().getVolumePercentComplete()));

            // During refresh, copyback children are judged by updateCopyBackStatus rather than
            // update.
            if (m_IsCLI)
              {
                groupOperation.addVolumeOps(volumeOperation); // add all the ops
                                                              // to CLI
              }
            else
              {
                // add to the volume operations
                addVolumeOpsForReconCopyBak(groupOperation, volumeOperation,
                                            false);
              }
          }

        break;

      // Format follows the same single-volume path as initialization, including the pending
      // handling.
      case 13: // format
        // Handle a single volume operation
        volume = getVolumeInfo(op.getFormat().getVolumeRef());

        if (volume != null)
          {
            // then check that the volume is in the list
            index = contains(volume);

            // A volume that already has an entry of any single-volume kind keyed by its reference
            // is reused here, and its action is overwritten below.
            if (index == -1)
              {
                volumeOperation =
                  new LongRunVolumeOperation(volume,
                                             getTimeLeft(op.getFormat().getTimeToCompletion(),
                                                         (op.getFormat().getPending())),
                                             op.getVolAction().getValue(),
                                             getStatus(op.getFormat().getPending(),
                                                       op.getFormat().getPercentComplete()));
                ((Vector)m_Operations).add(volumeOperation);
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                volumeOperation =
                  (LongRunVolumeOperation)m_Operations.get(index);

                if (volumeOperation != null)
                  {
                    volumeOperation.setNodeStatus(2);
                    volumeOperation.setTimeLeft(getTimeLeft(op.getFormat().getTimeToCompletion(),
                                                            (op.getFormat().getPending())));
                    volumeOperation.setStatusValue(getStatus(op.getFormat().getPending(),
                                                             op.getFormat().getPercentComplete()));
                    volumeOperation.setAction(op.getVolAction().getValue());
                    volumeOperation.setVolInfo(volume);
                  }
              }
          }

        break;

      // Unlike cases 6, 4, 2 and 8, the volume step sits inside the group null check. The outcome
      // is the same, because groupOperation would be null anyway.
      case 5: // capacity expansion
        // get the volume group
        volumeGroup =
          getVolumeGroupInfo(op.getCapacityExpansion().getVolumeGroupRef());

        if (volumeGroup != null)
          {
            // check if the volume group (if it has any volume operations)
            // is in the list
            index =
              contains(volumeGroup, 5);

            if (index == -1)
              {
                // add an entry for the volume group.
                groupOperation =
                  new LongRunVolumeGroupOperation(volumeGroup,
                                                  getTimeLeft(op.getCapacityExpansion().getGroupTimeToCompletion(),
                                                              false),
                                                  op.getVolAction().getValue(),
                                                  getStatus(false,
                                                            op.getCapacityExpansion().getGroupPercentComplete()));

                ((Vector)m_Operations).add(groupOperation);
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                groupOperation =
                  (LongRunVolumeGroupOperation)m_Operations.get(index);

                if (groupOperation != null)
                  {
                    groupOperation.setNodeStatus(2);
                    groupOperation.setTimeLeft(getTimeLeft(op.getCapacityExpansion().getGroupTimeToCompletion(),
                                                           false));
                    groupOperation.setStatusValue(getStatus(false,
                                                            op.getCapacityExpansion().getGroupPercentComplete()));
                    groupOperation.setAction(op.getVolAction().getValue());
                    groupOperation.setVolGroupInfo(volumeGroup);
                  }
              }

            // now handle the volume
            //
            volume = getVolumeInfo(op.getCapacityExpansion().getVolumeRef());

            // Needs both a group entry and a resolvable volume; either lookup failing drops only
            // this record's volume entry.
            if ((groupOperation != null) && (volume != null))
              {
                volumeOperation =
                  new LongRunVolumeOperation(volume,
                                             getTimeLeft(op.getCapacityExpansion().getVolumeTimeToCompletion(),
                                                         false),
                                             op.getVolAction().getValue(),
                                             getStatus(false,
                                                       op.getCapacityExpansion().getVolumePercentComplete()));
                if (m_IsCLI)
                  {
                    groupOperation.addVolumeOps(volumeOperation); // add all the
                                                                  // ops to CLI
                  }
                else
                  {
                    // do this for GUI because we want to track.
                    //
                    addVolumeOps(groupOperation, volumeOperation);
                  }
              }
          }

        break;

      // Segment sizing uses the generic addVolumeOps merge, so placeholders come from volumes
      // whose action value is not 1.
      case 8: // segment sizing
        // get the volume group
        volumeGroup =
          getVolumeGroupInfo(op.getSegSize().getVolumeGroupRef());

        if (volumeGroup != null)
          {
            // check if the volume group (if it has any volume operations)
            // is in the list
            index =
              contains(volumeGroup, 8);

            if (index == -1)
              {
                // add an entry for the volume group.
                groupOperation =
                  new LongRunVolumeGroupOperation(volumeGroup,
                                                  getTimeLeft(op.getSegSize().getGroupTimeToCompletion(),
                                                              false),
                                                  op.getVolAction().getValue(),
                                                  getStatus(false,
                                                            op.getSegSize().getGroupPercentComplete()));

                ((Vector)m_Operations).add(groupOperation);
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                groupOperation =
                  (LongRunVolumeGroupOperation)m_Operations.get(index);

                if (groupOperation != null)
                  {
                    groupOperation.setNodeStatus(2);
                    groupOperation.setTimeLeft(getTimeLeft(op.getSegSize().getGroupTimeToCompletion(),
                                                           false));
                    groupOperation.setStatusValue(getStatus(false,
                                                            op.getSegSize().getGroupPercentComplete()));
                    groupOperation.setAction(op.getVolAction().getValue());
                    groupOperation.setVolGroupInfo(volumeGroup);
                  }
              }
          }

        // Now handle the volume operation
        //
        volume = getVolumeInfo(op.getSegSize().getVolumeRef());

        if ((groupOperation != null) && (volume != null))
          {
            volumeOperation =
              new LongRunVolumeOperation(volume,
                                         getTimeLeft(op.getSegSize().getVolumeTimeToCompletion(),
                                                     false),
                                         op.getVolAction().getValue(),
                                         getStatus(false,
                                                   op.getSegSize().getVolumePercentComplete()));

            if (m_IsCLI)
              {
                groupOperation.addVolumeOps(volumeOperation); // add all the ops
                                                              // to CLI
              }
            else
              {
                // add to the volume operations
                addVolumeOps(groupOperation, volumeOperation);
              }
          }

        break;

      // Volume expansion follows the same group-then-volume pattern with addVolumeOps.
      case 9: // volume expansion
        // get the volume group
        volumeGroup =
          getVolumeGroupInfo(op.getVolExpansion().getVolumeGroupRef());

        if (volumeGroup != null)
          {
            // check if the volume group (if it has any volume operations)
            // is in the list
            index =
              contains(volumeGroup, 9);

            if (index == -1)
              {
                // add an entry for the volume group.
                groupOperation =
                  new LongRunVolumeGroupOperation(volumeGroup,
                                                  getTimeLeft(op.getVolExpansion().getGroupTimeToCompletion(),
                                                              false),
                                                  op.getVolAction().getValue(),
                                                  getStatus(false,
                                                            op.getVolExpansion().getGroupPercentComplete()));

                ((Vector)m_Operations).add(groupOperation);
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                groupOperation =
                  (LongRunVolumeGroupOperation)m_Operations.get(index);

                if (groupOperation != null)
                  {
                    groupOperation.setNodeStatus(2);
                    groupOperation.setTimeLeft(getTimeLeft(op.getVolExpansion().getGroupTimeToCompletion(),
                                                           false));
                    groupOperation.setStatusValue(getStatus(false,
                                                            op.getVolExpansion().getGroupPercentComplete()));
                    groupOperation.setAction(op.getVolAction().getValue());
                    groupOperation.setVolGroupInfo(volumeGroup);
                  }
              }

            // Now handle the volume operation
            //
            volume = getVolumeInfo(op.getVolExpansion().getVolumeRef());

            if ((groupOperation != null) && (volume != null))
              {
                volumeOperation =
                  new LongRunVolumeOperation(volume,
                                             getTimeLeft(op.getVolExpansion().getVolumeTimeToCompletion(),
                                                         false),
                                             op.getVolAction().getValue(),
                                             getStatus(false,
                                                       op.getVolExpansion().getVolumePercentComplete()));

                if (m_IsCLI)
                  {
                    groupOperation.addVolumeOps(volumeOperation); // add all the
                                                                  // ops to CLI
                  }
                else
                  {
                    // add to the volume operations
                    addVolumeOps(groupOperation, volumeOperation);
                  }
              }
          }

        break;

      // The combined expansion records carry their own group- and volume-level fields and are
      // handled like case 9.
      case 10: // volume and capacity expansion
        // get the volume group
        volumeGroup =
          getVolumeGroupInfo(op.getVolAndCapExpansion().getVolumeGroupRef());

        if (volumeGroup != null)
          {
            // check if the volume group (if it has any volume operations)
            // is in the list
            index =
              contains(volumeGroup, 10);

            if (index == -1)
              {
                // add an entry for the volume group.
                groupOperation =
                  new LongRunVolumeGroupOperation(volumeGroup,
                                                  getTimeLeft(op.getVolAndCapExpansion().getGroupTimeToCompletion(),
                                                              false),
                                                  op.getVolAction().getValue(),
                                                  getStatus(false,
                                                            op.getVolAndCapExpansion().getGroupPercentComplete()));

                ((Vector)m_Operations).add(groupOperation);
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                groupOperation =
                  (LongRunVolumeGroupOperation)m_Operations.get(index);

                if (groupOperation != null)
                  {
                    groupOperation.setNodeStatus(2);
                    groupOperation.setTimeLeft(getTimeLeft(op.getVolAndCapExpansion().getGroupTimeToCompletion(),
                                                           false));
                    groupOperation.setStatusValue(getStatus(false,
                                                            op.getVolAndCapExpansion().getGroupPercentComplete()));
                    groupOperation.setAction(op.getVolAction().getValue());
                    groupOperation.setVolGroupInfo(volumeGroup);
                  }
              }

            // Now handle the volume operation
            //
            volume = getVolumeInfo(op.getVolAndCapExpansion().getVolumeRef());

            if ((groupOperation != null) && (volume != null))
              {
                volumeOperation =
                  new LongRunVolumeOperation(volume,
                                             getTimeLeft(op.getVolAndCapExpansion().getVolumeTimeToCompletion(),
                                                         false),
                                             op.getVolAction().getValue(),
                                             getStatus(false,
                                                       op.getVolAndCapExpansion().getVolumePercentComplete()));

                if (m_IsCLI)
                  {
                    // track all the operations
                    groupOperation.addVolumeOps(volumeOperation); // add all the
                                                                  // ops to CLI
                  }
                else
                  {
                    // add to the volume operations
                    addVolumeOps(groupOperation, volumeOperation);
                  }
              }
          }

        break;

      // Defragmentation uses the same group, volume and merge steps as the expansion cases.
      case 12: // defragment
        // get the volume group
        volumeGroup = getVolumeGroupInfo(op.getDefrag().getVolumeGroupRef());

        if (volumeGroup != null)
          {
            // check if the volume group (if it has any volume operations)
            // is in the list
            index =
              contains(volumeGroup, 12);

            if (index == -1)
              {
                // add an entry for the volume group.
                groupOperation =
                  new LongRunVolumeGroupOperation(volumeGroup,
                                                  getTimeLeft(op.getDefrag().getGroupTimeToCompletion(),
                                                              false),
                                                  op.getVolAction().getValue(),
                                                  getStatus(false,
                                                            op.getDefrag().getGroupPercentComplete()));

                ((Vector)m_Operations).add(groupOperation);
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                groupOperation =
                  (LongRunVolumeGroupOperation)m_Operations.get(index);

                if (groupOperation != null)
                  {
                    groupOperation.setNodeStatus(2);
                    groupOperation.setTimeLeft(getTimeLeft(op.getDefrag().getGroupTimeToCompletion(),
                                                           false));
                    groupOperation.setStatusValue(getStatus(false,
                                                            op.getDefrag().getGroupPercentComplete()));
                    groupOperation.setAction(op.getVolAction().getValue());
                    groupOperation.setVolGroupInfo(volumeGroup);
                  }
              }

            // Now handle the volume operations
            //
            volume = getVolumeInfo(op.getDefrag().getVolumeRef());

            if ((groupOperation != null) && (volume != null))
              {
                volumeOperation =
                  new LongRunVolumeOperation(volume,
                                             getTimeLeft(op.getDefrag().getVolumeTimeToCompletion(),
                                                         false),
                                             op.getVolAction().getValue(),
                                             getStatus(false,
                                                       op.getDefrag().getVolumePercentComplete()));

                if (m_IsCLI)
                  {
                    groupOperation.addVolumeOps(volumeOperation); // add all the
                                                                  // ops to CLI
                  }
                else
                  {
                    // add to the volume operations
                    addVolumeOps(groupOperation, volumeOperation);
                  }
              }
          }

        break;

      case 14: // mirror synchronization
        // Mirror records resolve through the mirror proxy reference; no group entry is involved.
        mirrorVolume =
          getVolumeMirroInfo(op.getSync().getMirrorProxyRef());

        if (mirrorVolume != null)
          {
            // Matched by equality of the mirror info objects, not by volume reference.
            index = contains(mirrorVolume);

            if (index == -1)
              {
                // The pending flag is fixed at false, so the time and status come straight from
                // the record's numbers.
                volumeOperation =
                  new LongRunVolumeOperation(mirrorVolume,
                                             getTimeLeft(op.getSync().getTimeToCompletion(),
                                                         false),
                                             op.getVolAction().getValue(),
                                             getStatus(false,
                                                       op.getSync().getPercentComplete()));

                ((Vector)m_Operations).add(volumeOperation);
                m_NewOperations++;
              }
            else
              {
                // modify the existing entry.
                volumeOperation =
                  (LongRunVolumeOperation)m_Operations.get(index);

                if (volumeOperation != null)
                  {
                    volumeOperation.setNodeStatus(2);
                    volumeOperation.setTimeLeft(getTimeLeft(op.getSync().getTimeToCompletion(),
                                                            false));
                    volumeOperation.setStatusValue(getStatus(false,
                                                             op.getSync().getPercentComplete()));
                    volumeOperation.setAction(op.getVolAction().getValue());
                    // The refreshed mirror info is stored so that update can re-read it by its
                    // proxy reference.
                    volumeOperation.setMirrorInfo(mirrorVolume);
                  }
              }
          }

        break;

      case 18: // volume copy
        // Volume copy records resolve through the copy reference and form standalone entries.
        volCopyInfo =
          getVolumeCopyInfo(op.getCopy().getVolcopyRef());

        if (volCopyInfo != null)
          {
            // Matched by equality of the copy info objects.
            index = contains(volCopyInfo);

            if (index == -1)
              {
                volumeOperation =
                  new LongRunVolumeOperation(volCopyInfo,
                                             getTimeLeft(op.getCopy().getTimeToCompletion(),
                                                         (op.getCopy().getPending())),
                                             op.getVolAction().getValue(),
                                             getStatus(op.getCopy().getPending(),
                                                       op.getCopy().getPercentComplete()));

                ((Vector)m_Operations).add(volumeOperation);
                m_NewOperations++;
              }
            else
              {
                volumeOperation =
                  (LongRunVolumeOperation)m_Operations.get(index);

                if (volumeOperation != null)
                  {
                    volumeOperation.setNodeStatus(2);
                    volumeOperation.setTimeLeft(getTimeLeft(op.getCopy().getTimeToCompletion(),
                                                            (op.getCopy().getPending())));
                    volumeOperation.setStatusValue(getStatus(op.getCopy().getPending(),
                                                             op.getCopy().getPercentComplete()));
                    volumeOperation.setAction(op.getVolAction().getValue());
                    // The stored copy info is what update later uses to look up the copy's current
                    // status.
                    volumeOperation.setVolCopyInfo(volCopyInfo);
                  }
              }
          }

        break;

      // Parity scan shares the copyback merge and the copyback refresh rule (updateCopyBackStatus)
      // for its children.
      case 17: // parity scan
        // get the volume group
        volumeGroup =
          getVolumeGroupInfo(op.getParityScan().getVolumeGroupRef());

        if (volumeGroup != null)
          {
            index =
              contains(volumeGroup, 17);

            if (index == -1)
              {
                groupOperation =
                  new LongRunVolumeGroupOperation(volumeGroup,
                                                  getTimeLeft(op.getParityScan().getGroupTimeToCompletion(),
                                                              false),
                                                  op.getVolAction().getValue(),
                                                  getStatus(false,
                                                            op.getParityScan().getGroupPercentComplete()));

                ((Vector)m_Operations).add(groupOperation);
                m_NewOperations++;
              }
            else
              {
                groupOperation =
                  (LongRunVolumeGroupOperation)m_Operations.get(index);

                if (groupOperation != null)
                  {
                    groupOperation.setNodeStatus(2);
                    groupOperation.setTimeLeft(getTimeLeft(op.getParityScan().getGroupTimeToCompletion(),
                                                           false));
                    groupOperation.setStatusValue(getStatus(false,
                                                            op.getParityScan().getGroupPercentComplete()));
                    groupOperation.setAction(op.getVolAction().getValue());
                    groupOperation.setVolGroupInfo(volumeGroup);
                  }
              }

            // Now handle the volume operation
            //
            volume = getVolumeInfo(op.getParityScan().getVolumeRef());

            if ((groupOperation != null) && (volume != null))
              {
                volumeOperation =
                  new LongRunVolumeOperation(volume,
                                             getTimeLeft(op.getParityScan().getVolumeTimeToCompletion(),
                                                         false),
                                             op.getVolAction().getValue(),
                                             getStatus(false,
                                                       op.getParityScan().getVolumePercentComplete()));

                if (m_IsCLI)
                  {
                    groupOperation.addVolumeOps(volumeOperation); // add all the
                                                                  // ops to CLI
                  }
                else
                  {
                    // add to the volume operations
                    addVolumeOpsForReconCopyBak(groupOperation, volumeOperation,
                                                false);
                  }
              }
          }

        break;

      case 19: // snapshot rollback
        // Both lookups use the same snapshot reference: one gives the snapshot info, the other its
        // base volume. The entry is keyed by the base volume's reference.
        snapshotVolumeInfo =
          getSnapshotVolumeInfo(op.getRollback().getSnapshotRef());
        volume =
          getVolumeInfo(op.getRollback().getSnapshotRef());

        // If the snapshot is gone, both values are null and the record is dropped.
        if ((volume != null) && (snapshotVolumeInfo != null))
          {
            index = contains(volume);

            // a failed rollback gets a special status value
            if (snapshotVolumeInfo.getRollbackStatus().getValue() == 3)
              {
                // -3 keeps a failed rollback distinct from -1 (pending) and from ordinary
                // percentages, both in the table and for later checks.
                percentCompleted = -3;
              }
            else
              {
                percentCompleted =
                  getStatus(op.getRollback().getPending(),
                            op.getRollback().getPercentComplete());
              }

            if (index == -1)
              {
                volumeOperation =
                  new LongRunVolumeOperation(volume,
                                             getTimeLeft(op.getRollback().getTimeToCompletion(),
                                                         (op.getRollback().getPending())),
                                             op.getVolAction().getValue(),
                                             percentCompleted);
                // The snapshot info is attached so that update can re-query the snapshot by
                // reference on later refreshes.
                volumeOperation.setSnapshotVolInfo(snapshotVolumeInfo);
                ((Vector)m_Operations).add(volumeOperation);
                m_NewOperations++;
              }
            else
              {
                volumeOperation =
                  (LongRunVolumeOperation)m_Operations.get(index);

                if (volumeOperation != null)
                  {
                    volumeOperation.setNodeStatus(2);
                    volumeOperation.setTimeLeft(getTimeLeft(op.getRollback().getTimeToCompletion(),
                                                            (op.getRollback().getPending())));
                    // percentCompleted already reflects the failed-rollback override computed
                    // above.
                    volumeOperation.setStatusValue(percentCompleted);
                    volumeOperation.setAction(op.getVolAction().getValue());
                    volumeOperation.setVolInfo(volume);
                    volumeOperation.setSnapshotVolInfo(snapshotVolumeInfo);
                  }
              }
          }

        break;

      // Unlisted action values leave m_Operations unchanged.
      default:

        break;
      }
  }

  /**
   * On the first merge into an empty group vector, this adds the reported volume and then walks
   * the group's volumes in array order. Starting at the reported volume, it appends a placeholder
   * for each following volume of type 0. For example, with group volumes A, B, C, D and a first
   * report for B, the vector becomes B, C, D; A is never seeded. Later merges only replace or
   * append by display label.
   */
  private void addVolumeOpsForReconCopyBak(LongRunVolumeGroupOperation groupOperation,
                                           LongRunVolumeOperation volumeOp, boolean checkStatus)
  {
    VolumeInfo[] infos = null;
    LongRunVolumeOperation tmpOp = null;
    // This is the group's own vector, so changes made here are visible through the group entry.
    Vector volOps = groupOperation.getVolumeOperations();
    int index = -1;
    boolean startTracking = false;

    // Placeholders are seeded only when the vector is empty. After that, volumes not yet reported
    // appear only once a record for them arrives.
    if (volOps.size() == 0)
      {
        volOps.add(volumeOp);
        // Array order here sets sibling order, which getNextNode later relies on to decide when a
        // placeholder is done.
        infos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(groupOperation.getVolGroupInfo()
                                                                                      .getVolumeGroupRef());

        for (int i = 0; i < infos.length; i++)
          {
            // Once it turns true it stays true, so every later volume in the array is considered.
            if (infos[i].equals(volumeOp.getVolInfo()))
              {
                startTracking = true;
              }

            if (startTracking == true)
              {
                // The reported volume itself was already added, so it is skipped here.
                if (!infos[i].equals(volumeOp.getVolInfo()))
                  {
                    if (infos[i].getVolumeType() == 0)
                      {
                        // When checkStatus is true, only volumes whose status value is 2 get a
                        // placeholder; otherwise every type-0 volume after the reported one does.
                        if (checkStatus == true)
                          {
                            if (infos[i].getStatus().getValue() == 2)
                              {
                                tmpOp =
                                  new LongRunVolumeOperation(infos[i],
                                                             getTimeLeft(0,
                                                                         true),
                                                             volumeOp.getAction(),
                                                             getStatus(true,
                                                                       0));

                                // Node status 4 marks the entry as a pending placeholder, which
                                // updateCopyBackStatus promotes once the next sibling stops being
                                // pending.
                                tmpOp.setNodeStatus(4);

                                volOps.add(tmpOp);
                              }
                          }
                        else // otherwise, add it
                          {
                            tmpOp =
                              new LongRunVolumeOperation(infos[i],
                                                         getTimeLeft(0, true),
                                                         volumeOp.getAction(),
                                                         getStatus(true, 0));

                            tmpOp.setNodeStatus(4);

                            volOps.add(tmpOp);
                          }
                      }
                  }
              }
          }
      }
    else
      {
        // On later merges the reported op replaces the entry with the same display label; if there
        // is none, it is appended at the end.
        index = isVolOpPresent(volOps, volumeOp);

        if (index == -1)
          {
            volOps.add(volumeOp);
          }
        else
          {
            // The replacement gets node status 2 so that the coming updateNode pass skips it.
            volumeOp.setNodeStatus(2);
            // Inserting at index and then removing index + 1 swaps the old entry out while keeping
            // its position in sibling order.
            volOps.insertElementAt(volumeOp, index);
            volOps.remove(index + 1);
          }
      }
  }

  /**
   * Merges a reconstruction volume op into the group vector, then adds a pending placeholder for
   * each other volume in the group whose status value is 2 and whose label is not already present.
   * Unlike the copyback merge, placeholders are considered on every call, not just the first.
   */
  private void addVolumeOpsForRecon(LongRunVolumeGroupOperation groupOperation,
                                    LongRunVolumeOperation volumeOp)
  {
    VolumeInfo[] infos = null;
    LongRunVolumeOperation tmpOp = null;
    Vector volOps = groupOperation.getVolumeOperations();
    int index = -1;

    // first check if the operation for the input volume
    // that was sent in exists in the volume operations
    // if not, add it.
    index = isVolOpPresent(volOps, volumeOp);

    if (index == -1)
      {
        volOps.add(volumeOp);
      }
    else
      {
        // Status 2 lets the refreshed entry skip updateNode in this pass; the insert-then-remove
        // pair keeps its slot.
        volumeOp.setNodeStatus(2);
        volOps.insertElementAt(volumeOp, index);
        volOps.remove(index + 1);
      }

    // now retrieve all the volumes for the volume group
    // except the volume that was just sent with this operation
    // and check to see if they are in the list already
    infos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(groupOperation.getVolGroupInfo()
                                                                                  .getVolumeGroupRef());

    for (int i = 0; i < infos.length; i++)
      {
        // The reported volume is excluded here by info equality, while duplicates are detected by
        // display label.
        if (!infos[i].equals(volumeOp.getVolInfo()))
          {
            // Only volumes with status value 2 become placeholders during reconstruction.
            if (infos[i].getStatus().getValue() == 2)
              {
                tmpOp =
                  new LongRunVolumeOperation(infos[i],
                                             getTimeLeft(0, true),
                                             volumeOp.getAction(), getStatus(true, 0));

                // It is possible that the vol info already exists
                // get the index
                index = isVolOpPresent(volOps, tmpOp);

                if (index == -1)
                  {
                    volOps.add(tmpOp);
                    // Node status is set after adding; this is the same object, so the order of
                    // these two steps does not matter.
                    tmpOp.setNodeStatus(4); // set
                                            // the
                                            // node
                                            // status
                                            // to
                                            // pending
                  }
              }
          }
      }
  }

  /**
   * Same merge as addVolumeOpsForRecon, but placeholders are chosen by action value. Every other
   * group volume whose action value is not 1 and whose label is new becomes a pending entry with
   * node status 4.
   */
  private void addVolumeOps(LongRunVolumeGroupOperation groupOperation,
                            LongRunVolumeOperation volumeOp)
  {
    VolumeInfo[] infos = null;
    LongRunVolumeOperation tmpOp = null;
    Vector volOps = groupOperation.getVolumeOperations();
    int index = -1;

    // first check if the operation for the input volume
    // that was sent in exists in the volume operations
    // if not, add it.
    index = isVolOpPresent(volOps, volumeOp);

    // Appending keeps earlier siblings in place; replacing keeps the matched entry's position.
    if (index == -1)
      {
        volOps.add(volumeOp);
      }
    else
      {
        volumeOp.setNodeStatus(2);
        volOps.insertElementAt(volumeOp, index);
        volOps.remove(index + 1);
      }

    // now retrieve all the volumes for the volume group
    // except the volume that was just sent with this operation
    // and check to see if they are in the list already
    infos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(groupOperation.getVolGroupInfo()
                                                                                  .getVolumeGroupRef());

    for (int i = 0; i < infos.length; i++)
      {
        if (!infos[i].equals(volumeOp.getVolInfo()))
          {
            // Volumes whose action value is 1 are left out of the placeholder set.
            if (infos[i].getAction().getValue() != 1)
              {
                tmpOp =
                  new LongRunVolumeOperation(infos[i],
                                             getTimeLeft(0, true),
                                             volumeOp.getAction(), getStatus(true, 0));

                // It is possible that the vol info already exists
                // get the index
                index = isVolOpPresent(volOps, tmpOp);

                // Only new labels are added; existing entries keep their current node status and
                // values.
                if (index == -1)
                  {
                    volOps.add(tmpOp);
                    tmpOp.setNodeStatus(4); // set
                                            // the
                                            // node
                                            // status
                                            // to
                                            // pending
                  }
              }
          }
      }
  }

  /**
   * Linear search by display label that returns the first matching index, or -1. Every element
   * must be a LongRunVolumeOperation, because the cast runs before the type check. op must have
   * non-null volume info; elements without volume info are skipped.
   */
  private int isVolOpPresent(Vector ops, LongRunVolumeOperation op)
  {
    Enumeration elements = ops.elements();
    LongRunVolumeOperation o = null;
    int index = -1;

    while (elements.hasMoreElements())
      {
        o = (LongRunVolumeOperation)elements.nextElement();

        if (o instanceof LongRunVolumeOperation)
          {
            if ((((LongRunVolumeOperation)o).getVolInfo() != null) &&
                (((LongRunVolumeOperation)o).getVolInfo().getDisplayLabel()
                                            .equals(op.getVolInfo()
                                                      .getDisplayLabel())))
              {
                // indexOf finds the element the enumeration just returned, so the result is that
                // element's position.
                return ops.indexOf(o);
              }
          }
      }

    return index;
  }

  /**
   * The order matters: buildOperationsData first marks entries backed by current records with node
   * status 2, so updateNode then re-checks only the entries no current record touched.
   */
  public void refreshData() throws ManagementOperationFailedException
  {
    buildOperationsData();
    updateNode();
  }

  /**
   * Matches a group entry by group reference and action value. The same group running two
   * different actions therefore gets two separate entries, one per action.
   */
  private int contains(VolumeGroupInfo obj, int actionID)
  {
    Enumeration elements = m_Operations.elements();
    LongRunningOperation o = null;
    int index = -1;

    while (elements.hasMoreElements())
      {
        o = (LongRunningOperation)elements.nextElement();

        if (o instanceof LongRunVolumeGroupOperation)
          {
            if ((((LongRunVolumeGroupOperation)o).getVolGroupInfo() != null) &&
                (obj != null) &&
                (((LongRunVolumeGroupOperation)o).getVolGroupInfo()
                                                 .getReference()
                                                 .equals(obj.getReference())))
              {
                // Reference match alone is not enough; the action must also equal actionID.
                if (((LongRunVolumeGroupOperation)o).getAction() == actionID)
                  {
                    return m_Operations.indexOf(o);
                  }
              }
          }
      }

    return index;
  }

  /**
   * Finds a volume entry whose copy info equals info; entries without copy info are skipped.
   */
  private int contains(VolumeCopyInfo info)
  {
    Enumeration elements = m_Operations.elements();
    LongRunningOperation o = null;
    int index = -1;

    while (elements.hasMoreElements())
      {
        o = (LongRunningOperation)elements.nextElement();

        if (o instanceof LongRunVolumeOperation)
          {
            if ((((LongRunVolumeOperation)o).getVolCopyInfo() != null) &&
                (info != null) &&
                (((LongRunVolumeOperation)o).getVolCopyInfo()
                                            .equals(info)))
              {
                return m_Operations.indexOf(o);
              }
          }
      }

    return index;
  }

  /**
   * Matches single-volume entries by volume reference; group entries and entries without volume
   * info are skipped. A null argument finds nothing.
   */
  private int contains(VolumeInfo info)
  {
    Enumeration elements = m_Operations.elements();
    LongRunningOperation o = null;
    int index = -1;

    while (elements.hasMoreElements())
      {
        o = (LongRunningOperation)elements.nextElement();

        if (o instanceof LongRunVolumeOperation)
          {
            if ((((LongRunVolumeOperation)o).getVolInfo() != null) &&
                (info != null) &&
                (((LongRunVolumeOperation)o).getVolInfo()
                                            .getReference()
                                            .equals(info.getReference())))
              {
                return m_Operations.indexOf(o);
              }
          }
      }

    return index;
  }

  /**
   * Matches entries by mirror info equality; null info gives -1.
   */
  private int contains(MirrorProxyVolumeInfo info)
  {
    Enumeration elements = m_Operations.elements();
    LongRunningOperation o = null;
    int index = -1;

    while (elements.hasMoreElements())
      {
        o = (LongRunningOperation)elements.nextElement();

        if (o instanceof LongRunVolumeOperation)
          {
            if ((((LongRunVolumeOperation)o).getMirrorInfo() != null) &&
                (info != null) &&
                (((LongRunVolumeOperation)o).getMirrorInfo()
                                            .equals(info)))
              {
                return m_Operations.indexOf(o);
              }
          }
      }

    return index;
  }

  /**
   * Lookups read the facade's storage array info each time. Callers treat a null result as the
   * object being absent.
   */
  private VolumeCopyInfo getVolumeCopyInfo(VolumeCopyRef ref)
  {
    return m_Facade.getStorageArrayInfo().getVolumeCopyInfoFor(ref);
  }

  /**
   * Resolves a mirror proxy reference to its current info, or null.
   */
  private MirrorProxyVolumeInfo getVolumeMirroInfo(MirrorProxyRef ref)
  {
    return m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(ref);
  }

  /**
   * Used both by buildList and by update to get fresh volume state for comparisons.
   */
  private VolumeInfo getVolumeInfo(VolumeRef ref)
  {
    return m_Facade.getStorageArrayInfo().getVolumeInfoFor(ref);
  }

  /**
   * Returns the snapshot's current info, including the rollback status that buildList and update
   * read.
   */
  private SnapshotVolumeInfo getSnapshotVolumeInfo(SnapshotRef ref)
  {
    return m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(ref);
  }

  /**
   * Overload for rollback entries: returns the snapshot's base volume, or null when the snapshot
   * lookup fails.
   */
  private VolumeInfo getVolumeInfo(SnapshotRef ref)
  {
    SnapshotVolumeInfo info = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(ref);
    return (info == null) ? null : (VolumeInfo)info.getBaseVolumeInfo();
  }

  /**
   * Returns current group info; update uses it to decide whether a group entry completes or is
   * removed.
   */
  private VolumeGroupInfo getVolumeGroupInfo(VolumeGroupRef ref)
  {
    return m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(ref);
  }

  // a pending operation is reported with the status -1
  private int getStatus(boolean pending, int percentComplete)
  {
    // Otherwise the percentage passes through unchanged; no range check is made here.
    if (pending == true)
      {
        return -1;
      }
    else
      {
        return percentComplete;
      }
  }

  // this function will update the status of the nodes;
  // nodes with the node status 0 or 2 are skipped
  public void updateNode()
  {
    // The array is sized from the current list and filled by copyInto before any update call can
    // remove entries.
    LongRunningOperation[] batch =
      new LongRunningOperation[m_Operations.size()];

    // use a copy of the operations so that it doesn't alter the
    // original
    m_Operations.copyInto(batch);

    LongRunningOperation op;

    // Removals in update act on m_Operations, not on batch, so every entry captured at the start
    // is visited once and none is skipped by shifting indices.
    for (int i = 0; i < batch.length; i++)
      {
        op = batch[i];

        // Top-level volume entries are judged alone, with a null group, so update must not reach
        // its group-dependent branch for them.
        if (op instanceof LongRunVolumeOperation)
          {
            if ((op.getNodeStatus() != 0) &&
                (op.getNodeStatus() != 2))
              {
                update(op, null);
              }
          }
        else if (op instanceof LongRunVolumeGroupOperation)
          {
            // Children are judged before the group itself. A group that completes in this pass is
            // therefore seen as completed by its last child only on the next refresh.
            updateVolumeOperations(((LongRunVolumeGroupOperation)op).getChildren(),
                                   (LongRunVolumeGroupOperation)op);

            // The group's own node status is tested after its children are processed; status 0 or
            // 2 leaves the group entry as it is.
            if ((op.getNodeStatus() != 0) &&
                (op.getNodeStatus() != 2))
              {
                update(op, (LongRunVolumeGroupOperation)op);
              }
          }
      }
  }

  /**
   * Re-reads live state for one entry and either sets node status 3 (100 percent, empty time) or
   * removes the entry from m_Operations. Volume entries branch on action value; group entries
   * check the group's state.
   */
  private void update(LongRunningOperation op,
                      LongRunVolumeGroupOperation groupOperation)
  {
    VolumeInfo volInfo = null;
    VolumeGroupInfo volGroupInfo = null;
    MirrorProxyVolumeInfo mirrorVolumeInfo = null;
    VolumeCopyInfo volCopyInfo = null;
    SnapshotVolumeInfo snapVolInfo = null;

    // Each single-volume branch looks up its object through the info stored on the entry, so that
    // info must be non-null for the action being checked.
    if (op instanceof LongRunVolumeOperation)
      {
        // if the action is a rollback, then we have to get the latest
        // information from the volumeOperation.snapshotVolInfo in order
        // to make the latest comparison of the snapshot state
        //
        if (op.getAction() == 19)
          {
            // get the volume information
            volInfo =
              getVolumeInfo(((LongRunVolumeOperation)op).getVolInfo().getVolumeRef());

            // get the snapshot information
            snapVolInfo =
              getSnapshotVolumeInfo(((LongRunVolumeOperation)op).getSnapshotVolInfo()
                                                                .getSnapshotRef());

            // now check if the returned info is not null.
            if ((volInfo != null) && (snapVolInfo != null))
              {
                // Three live values decide the outcome. Rollback state 0 with volume and snapshot
                // status 1 completes the entry; rollback state 0 with a snapshot status other than
                // 1 removes it. A non-zero rollback state, or a volume status other than 1 while
                // the snapshot is 1, leaves the entry unchanged.
                int currentRollbackState = 0;
                int currentVolState = 0;
                int currentSnapState = 0;

                // We get the Snapshot rollback state first
                //
                currentRollbackState = snapVolInfo.getRollbackStatus().getValue();

                // We have to get the volume status
                //
                currentVolState = volInfo.getStatus().getValue();

                // Finally, we get the current Snapshot status
                //
                currentSnapState = snapVolInfo.getStatus().getValue();

                // if the rollback is not running (0), the volume is
                // optimal (1) and the snapshot is optimal (1),
                // we keep the node but mark it as completed.
                //
                if ((currentRollbackState == 0) && (currentVolState == 1) &&
                    (currentSnapState == 1))
                  {
                    // Completed entries stay listed, and since node status 3 is not skipped, they
                    // are re-checked on each refresh.
                    op.setNodeStatus(3);
                    op.setStatusValue(100);
                    op.setTimeLeft("");
                  }
                else if (currentRollbackState == 0
                           && currentSnapState != 1)
                  {
                    // if the rollback is not running and the
                    // snapshot is not optimal
                    // remove the operation
                    m_Operations.remove(op);
                  }
              }
            else
              {
                // the volume is not there, so we dont have to keep
                // the volume in the list
                m_Operations.remove(op);
              }
          }
        else if (op.getAction() == 18)
          {
            // we get the latest copy info and check if the copy
            // has been stopped (status 2), which means it is complete
            volCopyInfo =
              getVolumeCopyInfo(((LongRunVolumeOperation)op).getVolCopyInfo()
                                                            .getVolcopyRef());

            // A copy status of 2 completes the entry. Any other status, or a missing copy, removes
            // it.
            if ((volCopyInfo != null) &&
                (volCopyInfo.getStatus().getValue() == 2))
              {
                // we keep the node item but marked as completed.
                //
                op.setNodeStatus(3);
                op.setStatusValue(100);
                op.setTimeLeft("");
              }
            else
              {
                // the volume copy is not there,
                // so we dont have to keep the volume in the list
                //
                m_Operations.remove(op);
              }
          }
        else if (op.getAction() == 14)
          {
            // we get the latest MirrorProxyVolumeInfo and check if
            // the local mirror status is optimal (0)
            //
            mirrorVolumeInfo =
              getVolumeMirroInfo(((LongRunVolumeOperation)op).getMirrorInfo()
                                                             .getMirrorProxyRef());

            // Completes only when the local mirror status value is 0; otherwise, or if the lookup
            // fails, the entry is removed.
            if ((mirrorVolumeInfo != null) &&
                (mirrorVolumeInfo.getLocalMirrorStatus()
                                 .getValue() == 0))
              {
                op.setNodeStatus(3);
                op.setStatusValue(100);
                op.setTimeLeft("");
              }
            else
              {
                // we remove the node.
                m_Operations.remove(op);
              }
          }
        else if ((op.getAction() == 3) ||
                   (op.getAction() == 13))
          {
            // Initialization and format share one rule based on the volume's current action and
            // status values.
            volInfo =
              getVolumeInfo(((LongRunVolumeOperation)op).getVolInfo()
                                                        .getVolumeRef());

            // Action value 1 with status value 1 completes the entry; status 1 alone completes it
            // unless it is a placeholder; anything else removes it.
            if ((volInfo != null) &&
                (volInfo.getAction().getValue() == 1) &&
                (volInfo.getStatus().getValue() == 1))
              {
                op.setNodeStatus(3);
                op.setStatusValue(100);
                op.setTimeLeft("");
              }
            else if ((volInfo != null) &&
                       (volInfo.getStatus().getValue() == 1))
              {
                // Placeholder entries (node status 4) are not promoted by status alone; they wait
                // for the first rule.
                if (op.getNodeStatus() != 4)
                  {
                    // we set the property to completed
                    op.setNodeStatus(3);
                    op.setStatusValue(100);
                    op.setTimeLeft("");
                  }
              }
            else
              {
                // otherwise, we remove it.
                m_Operations.remove(op);
              }
          }
        else
          {
            // get the latest volume info
            volInfo =
              getVolumeInfo(((LongRunVolumeOperation)op).getVolInfo()
                                                        .getVolumeRef());

            // This branch handles group-driven volume entries and reads groupOperation, so it must
            // be reached with a non-null group. A completed group completes every child that still
            // resolves.
            if ((volInfo != null) &&
                (groupOperation.getNodeStatus() == 3))
              {
                // Other operations
                op.setNodeStatus(3);
                op.setStatusValue(100);
                op.setTimeLeft("");
              }
            else if ((volInfo != null) &&
                       (volInfo.getAction().getValue() == 1) &&
                       (volInfo.getStatus().getValue() == 1))
              {
                // other operations
                // we set the property to completed
                op.setNodeStatus(3);
                // Without a completed group, the same action-and-status test as initialization
                // applies.
                op.setStatusValue(100);
                op.setTimeLeft("");
              }
            else if ((volInfo != null) &&
                       (volInfo.getStatus().getValue() == 1))
              {
                // other operations.
                if (op.getNodeStatus() != 4)
                  {
                    // we set the property to completed
                    op.setNodeStatus(3);
                    op.setStatusValue(100);
                    op.setTimeLeft("");
                  }
              }
            else
              {
                // otherwise, we remove it.
                m_Operations.remove(op);
              }
          }
      }
    else if (op instanceof LongRunVolumeGroupOperation)
      {
        // get the latest volume group info
        volGroupInfo =
          getVolumeGroupInfo(((LongRunVolumeGroupOperation)op).getVolGroupInfo()
                                                              .getVolumeGroupRef());

        // Completion is judged by the group state computed against the facade's current storage
        // array info; a value of 1 completes the entry and anything else removes it.
        if ((volGroupInfo != null) // if the volume group info in our cache
                                   // is optimal
            &&
            (volGroupInfo.getVolumeGroupState(m_Facade.getStorageArrayInfo()) == 1))
          {
            op.setNodeStatus(3);
            op.setStatusValue(100);
            op.setTimeLeft("");
          }
        else
          {
            // we just remove the node.
            m_Operations.remove(op);
          }
      }
  }

  /**
   * Refresh rule for copyback and parity-scan children. A child with node status 1 completes at
   * once. A pending placeholder (node status 4) completes when the next sibling is no longer
   * pending, or, if it is the last sibling, when the group already has node status 3.
   */
  private void updateCopyBackStatus(LongRunningOperation[] nodeOperations,
                                    LongRunVolumeOperation op,
                                    LongRunVolumeGroupOperation g)
  {
    // Children with other node statuses, such as 3, pass through unchanged.
    if (op.getNodeStatus() == 1)
      {
        op.setNodeStatus(3);
        op.setStatusValue(100);
        op.setTimeLeft("");
      }
    else if (op.getNodeStatus() == 4)
      {
        // get the next node in the same level
        LongRunVolumeOperation nextOp = getNextNode(nodeOperations, op);

        // we check the status of the next node ... if that node is no
        // longer pending, the operation has moved on past this node
        if (nextOp != null)
          {
            // For example, with siblings B (active), C (4) and D (4): once a refresh replaces C
            // with a real record, C's status is no longer 4, so B's placeholder neighbour rule
            // fires for the node before it. D stays pending until the group completes.
            if (nextOp.getNodeStatus() != 4)
              {
                // we can safely put this to completed
                op.setNodeStatus(3);
                op.setStatusValue(100);
                op.setTimeLeft("");
              }
          }
        else
          {
            // this is the last node, it is complete once the
            // group operation itself is complete.
            if (g.getNodeStatus() == 3)
              {
                op.setNodeStatus(3);
                op.setStatusValue(100);
                op.setTimeLeft("");
              }
          }
      }
  }

  /**
   * Returns the sibling after op by volume reference, or null if op is last or not found. Each
   * element must be a LongRunVolumeOperation with non-null volume info, because the cast and the
   * reference check run on every element up to the match.
   */
  private LongRunVolumeOperation getNextNode(LongRunningOperation[] nodeOperations,
                                             LongRunVolumeOperation op)
  {
    LongRunVolumeOperation nextOp = null;
    LongRunVolumeOperation currentOp = null;

    for (int i = 0; i < nodeOperations.length; i++)
      {
        currentOp = (LongRunVolumeOperation)nodeOperations[i];

        if (currentOp.getVolInfo().getReference()
                     .equals(op.getVolInfo().getReference()))
          {
            // now get the next one if there is one
            if ((i + 1) < nodeOperations.length)
              {
                // there is one more
                nextOp = (LongRunVolumeOperation)nodeOperations[i + 1];

                break;
              }
          }
      }

    return nextOp;
  }

  /**
   * Visits each child of a group, skipping node status 0 and 2. Each child is routed by its own
   * action, not the group's, so a mixed group is handled per volume.
   */
  private void updateVolumeOperations(LongRunningOperation[] children,
                                      LongRunVolumeGroupOperation groupOperation)
  {
    // get the children nodes and then evaluate each of them
    for (int i = 0; i < children.length; i++)
      {
        // Entries refreshed by a current record carry status 2 and are left as they are for this
        // pass.
        if ((children[i].getNodeStatus() != 0) &&
            (children[i].getNodeStatus() != 2))
          {
            // we check if this is a copyback or parity scan operation
            // in the group. We can not simply assume that from the group
            // operation; there may be a volume that has a different
            // operation, we should take that into account.
            //
            if ((children[i].getAction() == 2) ||
                  (children[i].getAction() == 17))
              {
                // we handle this type of operation specially
                // we need to check the behavior of the
                // deferred volumes here
                updateCopyBackStatus(children,
                                     (LongRunVolumeOperation)children[i],
                                     groupOperation);
              }
            else
              {
                // update the status
                update(children[i], groupOperation);
              }
          }
      }
  }

  /**
   * Header text comes from resource keys, in the column order the row-filling code uses.
   */
  private DocumentTableCell[] getLongRunnOperTableHeaders()
  {
    DocumentTableCell[] headers =
      new DocumentTableCell[LongLivedOperations.LLOR_TABLE_COLUMNS];

    headers[0] =
      new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_LOGICALDEVICE"));
    headers[1] =
      new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_OPERATION"));
    headers[2] =
      new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_STATUS"));
    headers[3] =
      new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_TIME_REMAIN"));

    return headers;
  }

  /**
   * Treats timeToCompletion as minutes and splits it into hours and minutes for the formatted
   * resource string. For example, 125 gives 2 hours 5 minutes (both arguments), 120 gives the
   * hours-only form, 45 the minutes-only form, and 0 the separate less-than-a-minute text.
   */
  private String getTimeLeft(int timeToCompletion, boolean pending)
  {
    String time = null;
    Object[] args = new Object[2];

    // A pending flag or a negative time both give the unknown-time text before any arithmetic
    // runs.
    if (pending == true || timeToCompletion < 0)
      {
        return Resource.getString("LONG_RUN_OPER_TIME_REMAINING_UNKNOWN");
      }

    int hrs = timeToCompletion / 60;
    int min = timeToCompletion % 60;

    // The two-argument form is used only when both parts are non-zero.
    if (hrs != 0 && min != 0)
      {
        args[0] = Integer.toString(hrs);
        args[1] = Integer.toString(min);

        time =
          MessageFormat.format(Resource.getString("LONG_RUN_OPER_TIME_REMAINING"),
                               args);
      }
    else if (hrs != 0 && min == 0)
      {
        // An exact number of hours fills only args[0].
        args[0] = Integer.toString(hrs);
        time =
          MessageFormat.format(Resource.getString("LONG_RUN_OPER_TIME_HR_REMAINING"),
                               args);
      }
    else if (hrs == 0 && min != 0)
      {
        // Under an hour, the minutes go into args[0], since the minutes-only pattern takes one
        // argument.
        args[0] = Integer.toString(min);
        time =
          MessageFormat.format(Resource.getString("LONG_RUN_OPER_TIME_MIN_REMAINING"),
                               args);
      }
    else
      {
        // Reached only when timeToCompletion is exactly 0, because negative values returned
        // earlier.
        time = Resource.getString("LONG_RUN_OPER_TIME_REMAINING_INSEC");
      }

    return time;
  }
}
