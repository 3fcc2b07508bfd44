/*
 * Tracks the array's long-running operations and renders them as a four-column text table.
 * buildOperationsData fetches the progress report, and buildList merges each record into
 * m_Operations. Entries are keyed by group and action, or by volume, copy, mirror proxy or async
 * mirror group, so a repeat refresh updates an entry rather than duplicating it. Group jobs hold
 * child volume rows and PiT rollbacks hold PiT rows. updateNode then re-reads array state for
 * entries not marked refreshed, completing or dropping them. refreshData runs the two in that
 * order, and getLongLivedOperationsTable only formats whatever the list holds.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupMemberInitialSyncOperation;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRef;
import zaltevo.v1084api04.symbol.LongLivedOperation;
import zaltevo.v1084api04.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1084api04.symbol.MirrorProxyRef;
import zaltevo.v1084api04.symbol.PITGroupRef;
import zaltevo.v1084api04.symbol.PITRef;
import zaltevo.v1084api04.symbol.SnapshotRef;
import zaltevo.v1084api04.symbol.VolumeCopyRef;
import zaltevo.v1084api04.symbol.VolumeGroupRef;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Instances keep state between refreshes: an entry stays in m_Operations until update removes it,
 * and a repeat report updates it in place.
 */
public class LongLivedOperations
{
    /**
     * Sentinel that every lookup here (the contains overloads, isVolOpPresent, isPiTOpPresent)
     * returns when nothing matches. Callers compare against it to choose between creating a new
     * entry and refreshing the one found.
     */
    private static final int LLOR_DOESNT_EXIST = -1;
    /**
     * Number of header cells built by getLongRunnOperTableHeaders; each data row in
     * buildLongLivedOperations fills the same four cells, though it uses the literal 4 when
     * sizing.
     */
    private static final int LLOR_TABLE_COLUMNS = 4;
    /**
     * One width per column, in header order: logical device, operation, status, time remaining. It
     * is passed to addTable together with the header and value cells.
     */
    private static final int LLOR_TABLE_WIDTHS[] = { 30, 40, 10, 20 };

    /**
     * Top-level entries, shared by every method here. buildList appends or refreshes them, update
     * marks them complete or removes them, and the table is rendered from them; child rows live
     * inside their parent entry, not in this vector.
     */
    private Vector<LongRunningOperation> m_Operations;
    /**
     * Source of the progress report and of every info lookup; each getter below goes through
     * getStorageArrayInfo() on each call instead of holding a result.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Reset to zero at the start of every buildList call and incremented only when that call
     * appends a new top-level entry, so after a full buildOperationsData pass it reflects only the
     * last record processed.
     */
    public int m_NewOperations;
    /**
     * When true, child volume rows are simply appended through the group's own addVolumeOps. When
     * false, the ordering helpers below replace an existing row in place and add waiting rows for
     * the group's other volumes.
     */
    private boolean m_IsCLI;

    /**
     * Starts with an empty list; nothing is fetched from the array until buildOperationsData or
     * refreshData runs.
     */
    public LongLivedOperations(StorageArrayFacade p_facade, boolean p_isCLI)
    {
        m_Operations = new Vector<>();
        m_Facade = p_facade;
        m_IsCLI = p_isCLI;
    }

    /**
     * Returns the field itself rather than a copy, so any caller that edits the vector changes the
     * very list this class updates and renders.
     */
    public Vector<LongRunningOperation> getLongRunOperation()
    {
        return m_Operations;
    }

    /**
     * Formats the current list only and never contacts the array, so refreshData must run first or
     * the output is the no-operations line.
     */
    public String getLongLivedOperationsTable() throws ManagementOperationFailedException 
    {
        TextDocumentWrapper docWrapper = new TextDocumentWrapper();
        buildLongLivedOperations(docWrapper);
        return docWrapper.getContents().toString();
    }

    /**
     * Writes an indented block into dw. It is either a single no-operations line, or a title line
     * followed by a table with one row per top-level entry, each followed directly by one row per
     * element of its getChildren().
     */
    private void buildLongLivedOperations(DocumentWrapper dw)
        throws ManagementOperationFailedException
    {
        int row = 0;
        int longRunOperColCount = 0;

        DocumentTableCell valueCells[][] = null;

        // Long Lived Operations.
        dw.indent();
        if (m_Operations.size() == 0)
        {
            dw.addTextLine(Resource.getString("LONG_RUN_OPER_NO_OPERATIONS"));
            return;
        }
        else
        {
            // Copying into an array fixes the set of entries that both loops below work over.
            LongRunningOperation[] allLongRunnOpers = new LongRunningOperation[m_Operations.size()];
            m_Operations.toArray(allLongRunnOpers);
            // Row count starts at one per top-level entry, and the loop adds each entry's child
            // count. Example: a group entry with 3 volume rows plus a volume entry with 2 PiT rows
            // gives 2 + 3 + 2 = 7 rows.
            longRunOperColCount = allLongRunnOpers.length;
            DocumentTableCell[] longRunnOperTableHeaders = null;
            for (int i = 0; i < allLongRunnOpers.length; i++)
            {
                if (allLongRunnOpers[i] instanceof LongRunVolumeGroupOperation)
                {
                    longRunOperColCount += ((LongRunVolumeGroupOperation) allLongRunnOpers[i]).getVolumeOperationCount();
                }
                if (allLongRunnOpers[i] instanceof LongRunVolumeOperation)
                {
                    longRunOperColCount += ((LongRunVolumeOperation) allLongRunnOpers[i]).getPiTOperationCount();
                }
            }
            
            dw.addTextLine(Resource.getString("LONG_RUN_OPER_TABLE_HEADER"));
            longRunnOperTableHeaders = getLongRunnOperTableHeaders();
            // Each entry writes one row plus one per element of getChildren(), so the counts added
            // above must equal those children lengths for row to stay within the array.
            valueCells = new DocumentTableCell[longRunOperColCount][4];
            for (int i = 0; i < allLongRunnOpers.length; i++)
            {
                // row is shared by the outer and inner loops, so each entry's child rows land
                // directly beneath it, and only one level of children is written.
                LongRunningOperation operation = allLongRunnOpers[i];
                valueCells[row][0] = new DocumentTableCell(operation.getName());
                valueCells[row][1] = new DocumentTableCell(operation.getOperation());
                valueCells[row][2] = new DocumentTableCell(operation.getStatus());
                valueCells[row][3] = new DocumentTableCell(operation.getTimeLeft());
                row++;

                LongRunningOperation[] children = operation.getChildren();
                for (LongRunningOperation child : children)
                {
                    valueCells[row][0] = new DocumentTableCell(child.getName());
                    valueCells[row][1] = new DocumentTableCell(child.getOperation());
                    valueCells[row][2] = new DocumentTableCell(child.getStatus());
                    valueCells[row][3] = new DocumentTableCell(child.getTimeLeft());
                    row++;
                }
            }
            dw.addTable(longRunnOperTableHeaders, valueCells, LLOR_TABLE_WIDTHS);
        }
        dw.unindent();
    }

    /**
     * Fetches the progress report and merges each record through buildList. A return code other
     * than 1 throws ManagementOperationFailedException carrying that code, and m_Operations is
     * left exactly as it was.
     */
    public void buildOperationsData() throws ManagementOperationFailedException
    {
        LongLivedOpsProgressReturn llopr = new LongLivedOpsProgressReturn();

        LongLivedOperation[] llops = null;
        llopr = m_Facade.getLongLivedOpsProgress();
        // Only a return code value of 1 counts as success; no record is processed otherwise.
        if (llopr.getReturnCode().getValue() == 1)
        {
            LongLivedOperation[] longLivedOpsList = llopr.getLongLivedOpsProgress();
            llops = new LongLivedOperation[longLivedOpsList.length];
            longLivedOpsList = llopr.getLongLivedOpsProgress();
            // Records are merged in report order. A second record for a group and action already
            // merged finds the entry the first one created, so its volume row joins the same group
            // entry.
            for (int i = 0; i < longLivedOpsList.length; i++)
            {
                buildList(longLivedOpsList[i]);
            }
        }
        else
        {
            throw new ManagementOperationFailedException(new JALReturnCode(llopr.getReturnCode().getValue()));
        }
    }

    /**
     * Merges one progress record into m_Operations, dispatching on its volume action value. Group
     * actions find or create the entry for that group and action, then attach a row for the volume
     * the record names. Single-volume actions find or create one entry keyed by volume, copy or
     * mirror proxy. A record whose referenced object no longer resolves is ignored, and action
     * values without a case change nothing.
     */
    private void buildList(LongLivedOperation p_llop)
    {
        VolumeGroupInfo vgi = null;
        VolumeInfo vi = null;
        VolumeCopyInfo vci = null;
        SnapshotVolumeInfo svoli = null;
        PITGroupInfo pito = null;
        PITInfo pi = null;
        MirrorProxyVolumeInfo mpvi=null;
        AsyncMirrorGroupInfo asyncInfo=null;
        // Index into m_Operations of the matching entry, or LLOR_DOESNT_EXIST when none exists
        // yet.
        int position = -1;
        m_NewOperations = 0;
        // The same action values tag the entries and are checked again later: update branches on
        // 14, 18, 19 and 20, and updateVolumeOperations on 2 and 17.
        switch (p_llop.getVolAction().getValue())
        {
            case 2: // copyback
            {
                // The key is group reference plus action 2, so the same group running a different
                // action keeps a separate entry.
                vgi = getVolumeGroupInfo(p_llop.getCopyback().getVolumeGroupRef());
                if (vgi != null)
                {
                    position = contains(vgi, 2);
                    LongRunVolumeGroupOperation group = null;
                    // New group entry: time and percent come from the group-level fields of the
                    // record. pending is passed as false, so status is the raw percent and never
                    // -1.
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        group = new LongRunVolumeGroupOperation(vgi,
                            getTimeLeft(p_llop.getCopyback().getGroupTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getCopyback().getGroupPercentComplete()));
                        m_Operations.add(group);
                        m_NewOperations++;
                    }
                    else
                    {
                        group = (LongRunVolumeGroupOperation) m_Operations.get(position);
                        if (group != null)
                        {
                            // Node status 2 marks an entry refreshed from the current report;
                            // updateNode and its helpers skip entries at 0 or 2, so it is not
                            // completed or removed in this pass.
                            group.setNodeStatus(2);
                            group.setTimeLeft(
                                getTimeLeft(p_llop.getCopyback().getGroupTimeToCompletion(), false));
                            group.setStatusValue(
                                getStatus(false, p_llop.getCopyback().getGroupPercentComplete()));
                            group.setAction(p_llop.getVolAction().getValue());
                            // The stored group info is replaced with the fresh lookup so later
                            // reads through the entry see current values.
                            group.setVolGroupInfo(vgi);
                        }
                    }
                    // The volume row is built on both paths, so the first record for a group
                    // yields a group row plus one volume row.
                    vi = getVolumeInfo(p_llop.getCopyback().getVolumeRef());
                    if (group != null && vi != null)
                    {
                        LongRunVolumeOperation operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getCopyback().getVolumeTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getCopyback().getVolumePercentComplete()));
                        if (m_IsCLI)
                        {
                            group.addVolumeOps(operation);
                        }
                        else
                        {
                            // Copyback passes isCopyBack false, so its children get waiting rows
                            // laid out in volume order and are later completed one after another
                            // by updateCopyBackStatus.
                            addVolumeOpsForReconCopyBak(group, operation, false);
                        }
                    }
                }
                break;
            }
            case 3: // initialize
            {
                // Initialize is tracked as a single top-level volume entry keyed by volume
                // reference. The record's pending flag turns the time into the unknown text and
                // the status into -1, e.g. getStatus(true, 40) gives -1.
                LongRunVolumeOperation operation = null;
                vi = getVolumeInfo(p_llop.getInit().getVolumeRef());
                if (vi != null)
                {
                    position = contains(vi);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getInit().getTimeToCompletion(), p_llop.getInit().getPending()),
                            p_llop.getVolAction().getValue(),
                            getStatus(p_llop.getInit().getPending(), p_llop.getInit().getPercentComplete()));
                        m_Operations.add(operation);
                        m_NewOperations++;
                    }
                    else
                    {
                        operation = (LongRunVolumeOperation) m_Operations.get(position);
                        if (operation != null)
                        {
                            operation.setNodeStatus(2);
                            operation.setTimeLeft(getTimeLeft(p_llop.getInit().getTimeToCompletion(),
                                p_llop.getInit().getPending()));
                            operation.setStatusValue(getStatus(p_llop.getInit().getPending(),
                                p_llop.getInit().getPercentComplete()));
                            operation.setAction(p_llop.getVolAction().getValue());
                            operation.setVolInfo(vi);
                        }
                    }
                }
                break;
            }
            // Reconstruct follows the copyback shape with action 4, but outside CLI mode it uses
            // addVolumeOpsForRecon, which adds waiting rows for other volumes of the group whose
            // status value is 2.
            case 4: // reconstruct
            {
                LongRunVolumeGroupOperation group = null;
                vgi = getVolumeGroupInfo(p_llop.getReconstruct().getVolumeGroupRef());
                if (vgi != null)
                {
                    position = contains(vgi, 4);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        group = new LongRunVolumeGroupOperation(vgi,
                            getTimeLeft(p_llop.getReconstruct().getGroupTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getReconstruct().getGroupPercentComplete()));
                        m_Operations.add(group);
                        m_NewOperations++;
                    }
                    else
                    {
                        group = (LongRunVolumeGroupOperation) m_Operations.get(position);
                        if (group != null)
                        {
                            group.setNodeStatus(2);
                            group.setTimeLeft(
                                getTimeLeft(p_llop.getReconstruct().getGroupTimeToCompletion(), false));
                            group.setStatusValue(
                                getStatus(false, p_llop.getReconstruct().getGroupPercentComplete()));
                            group.setAction(p_llop.getVolAction().getValue());
                            group.setVolGroupInfo(vgi);
                        }
                    }
                    vi = getVolumeInfo(p_llop.getReconstruct().getVolumeRef());
                    if (group != null && vi != null)
                    {
                        LongRunVolumeOperation operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getReconstruct().getVolumeTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getReconstruct().getVolumePercentComplete()));
                        if (m_IsCLI)
                        {
                            group.addVolumeOps(operation);
                        }
                        else
                        {
                            addVolumeOpsForRecon(group, operation);
                        }
                    }
                }
                break;
            }
            // Capacity expansion shares this shape with RAID migration, segment size change,
            // volume expansion, volume-and-capacity expansion and defragment. Outside CLI mode,
            // all of them use addVolumeOps, which adds waiting rows for other volumes whose action
            // value is not 1.
            case 5: // capacity expansion
            {
                LongRunVolumeGroupOperation group = null;
                vgi = getVolumeGroupInfo(p_llop.getCapacityExpansion().getVolumeGroupRef());
                if (vgi != null)
                {
                    position = contains(vgi, 5);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        group = new LongRunVolumeGroupOperation(vgi,
                            getTimeLeft(p_llop.getCapacityExpansion().getGroupTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getCapacityExpansion().getGroupPercentComplete()));
                        m_Operations.add(group);
                        m_NewOperations++;
                    }
                    else
                    {
                        group = (LongRunVolumeGroupOperation) m_Operations.get(position);
                        if (group != null)
                        {
                            group.setNodeStatus(2);
                            group.setTimeLeft(
                                getTimeLeft(p_llop.getCapacityExpansion().getGroupTimeToCompletion(), false));
                            group.setStatusValue(getStatus(false,
                                p_llop.getCapacityExpansion().getGroupPercentComplete()));
                            group.setAction(p_llop.getVolAction().getValue());

                            group.setVolGroupInfo(vgi);
                        }
                    }
                    vi = getVolumeInfo(p_llop.getCapacityExpansion().getVolumeRef());
                    if (group != null && vi != null)
                    {
                        LongRunVolumeOperation operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getCapacityExpansion().getVolumeTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getCapacityExpansion().getVolumePercentComplete()));
                        if (m_IsCLI)
                        {
                            group.addVolumeOps(operation);
                        }
                        else
                        {
                            addVolumeOps(group, operation);
                        }
                    }
                }
                break;
            }
            case 6: // RAID migration
            {
                LongRunVolumeGroupOperation group = null;
                vgi = getVolumeGroupInfo(p_llop.getRaidMigration().getVolumeGroupRef());
                if (vgi != null)
                {
                    // Keyed with action 6, so a RAID migration and, say, a capacity expansion (5)
                    // on one group appear as two separate group entries.
                    position = contains(vgi, 6);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        group = new LongRunVolumeGroupOperation(vgi,
                            getTimeLeft(p_llop.getRaidMigration().getGroupTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getRaidMigration().getGroupPercentComplete()));
                        m_Operations.add(group);
                        m_NewOperations++;
                    }
                    else
                    {
                        group = (LongRunVolumeGroupOperation) m_Operations.get(position);
                        if (group != null)
                        {
                            group.setNodeStatus(2);
                            group.setTimeLeft(
                                getTimeLeft(p_llop.getRaidMigration().getGroupTimeToCompletion(), false));
                            group.setStatusValue(getStatus(false,
                                p_llop.getRaidMigration().getGroupPercentComplete()));
                            group.setAction(p_llop.getVolAction().getValue());

                            group.setVolGroupInfo(vgi);
                        }
                    }
                    vi = getVolumeInfo(p_llop.getRaidMigration().getVolumeRef());
                    if (group != null && vi != null)
                    {
                        LongRunVolumeOperation operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getRaidMigration().getVolumeTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getRaidMigration().getVolumePercentComplete()));
                        if (m_IsCLI)
                        {
                            group.addVolumeOps(operation);
                        }
                        else
                        {
                            addVolumeOps(group, operation);
                        }
                    }
                }
                break;
            }
            case 8: // segment size change
            {
                LongRunVolumeGroupOperation group = null;
                vgi = getVolumeGroupInfo(p_llop.getSegSize().getVolumeGroupRef());
                if (vgi != null)
                {
                    // Segment size change uses action 8 as the key; its child rows are completed
                    // by update, not by the ordered copyback rule.
                    position = contains(vgi, 8);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        group = new LongRunVolumeGroupOperation(vgi,
                            getTimeLeft(p_llop.getSegSize().getGroupTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getSegSize().getGroupPercentComplete()));
                        m_Operations.add(group);
                        m_NewOperations++;
                    }
                    else
                    {
                        group = (LongRunVolumeGroupOperation) m_Operations.get(position);
                        if (group != null)
                        {
                            group.setNodeStatus(2);
                            group.setTimeLeft(
                                getTimeLeft(p_llop.getSegSize().getGroupTimeToCompletion(), false));
                            group.setStatusValue(
                                getStatus(false, p_llop.getSegSize().getGroupPercentComplete()));
                            group.setAction(p_llop.getVolAction().getValue());

                            group.setVolGroupInfo(vgi);
                        }
                    }
                    vi = getVolumeInfo(p_llop.getSegSize().getVolumeRef());
                    if (group != null && vi != null)
                    {
                        LongRunVolumeOperation operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getSegSize().getVolumeTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getSegSize().getVolumePercentComplete()));
                        if (m_IsCLI)
                        {
                            group.addVolumeOps(operation);
                        }
                        else
                        {
                            addVolumeOps(group, operation);
                        }
                    }
                }
                break;
            }
            case 9: // volume expansion
            {
                LongRunVolumeGroupOperation group = null;
                vgi = getVolumeGroupInfo(p_llop.getVolExpansion().getVolumeGroupRef());
                if (vgi != null)
                {
                    position = contains(vgi, 9);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        group = new LongRunVolumeGroupOperation(vgi,
                            getTimeLeft(p_llop.getVolExpansion().getGroupTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getVolExpansion().getGroupPercentComplete()));
                        m_Operations.add(group);
                        m_NewOperations++;
                    }
                    else
                    {
                        group = (LongRunVolumeGroupOperation) m_Operations.get(position);
                        if (group != null)
                        {
                            group.setNodeStatus(2);
                            group.setTimeLeft(
                                getTimeLeft(p_llop.getVolExpansion().getGroupTimeToCompletion(), false));
                            group.setStatusValue(
                                getStatus(false, p_llop.getVolExpansion().getGroupPercentComplete()));
                            group.setAction(p_llop.getVolAction().getValue());

                            group.setVolGroupInfo(vgi);
                        }
                    }
                    vi = getVolumeInfo(p_llop.getVolExpansion().getVolumeRef());
                    if (group != null && vi != null)
                    {
                        LongRunVolumeOperation operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getVolExpansion().getVolumeTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getVolExpansion().getVolumePercentComplete()));
                        if (m_IsCLI)
                        {
                            group.addVolumeOps(operation);
                        }
                        else
                        {
                            addVolumeOps(group, operation);
                        }
                    }
                }
                break;
            }
            case 10: // volume and capacity expansion
            {
                LongRunVolumeGroupOperation group = null;
                vgi = getVolumeGroupInfo(p_llop.getVolAndCapExpansion().getVolumeGroupRef());
                if (vgi != null)
                {
                    // Action 10 covers the combined expansion; the group-level and volume-level
                    // fields of the record feed the group row and the child row respectively.
                    position = contains(vgi, 10);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        group = new LongRunVolumeGroupOperation(vgi,
                            getTimeLeft(p_llop.getVolAndCapExpansion().getGroupTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getVolAndCapExpansion().getGroupPercentComplete()));
                        m_Operations.add(group);
                        m_NewOperations++;
                    }
                    else
                    {
                        group = (LongRunVolumeGroupOperation) m_Operations.get(position);
                        if (group != null)
                        {
                            group.setNodeStatus(2);
                            group.setTimeLeft(
                                getTimeLeft(p_llop.getVolAndCapExpansion().getGroupTimeToCompletion(), false));
                            group.setStatusValue(
                                getStatus(false, p_llop.getVolAndCapExpansion().getGroupPercentComplete()));
                            group.setAction(p_llop.getVolAction().getValue());

                            group.setVolGroupInfo(vgi);
                        }
                    }
                    vi = getVolumeInfo(p_llop.getVolAndCapExpansion().getVolumeRef());
                    if (group != null && vi != null)
                    {
                        LongRunVolumeOperation operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getVolAndCapExpansion().getVolumeTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getVolAndCapExpansion().getVolumePercentComplete()));
                        if (m_IsCLI)
                        {
                            group.addVolumeOps(operation);
                        }
                        else
                        {
                            addVolumeOps(group, operation);
                        }
                    }
                }
                break;
            }
            case 12: // defragment
            {
                LongRunVolumeGroupOperation group = null;
                vgi = getVolumeGroupInfo(p_llop.getDefrag().getVolumeGroupRef());
                if (vgi != null)
                {
                    // Defragment (12) behaves like the other expansion-style cases, including the
                    // addVolumeOps path outside CLI mode.
                    position = contains(vgi, 12);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        group = new LongRunVolumeGroupOperation(vgi,
                            getTimeLeft(p_llop.getDefrag().getGroupTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getDefrag().getGroupPercentComplete()));
                        m_Operations.add(group);
                        m_NewOperations++;
                    }
                    else
                    {
                        group = (LongRunVolumeGroupOperation) m_Operations.get(position);
                        if (group != null)
                        {
                            group.setNodeStatus(2);
                            group.setTimeLeft(getTimeLeft(p_llop.getDefrag().getGroupTimeToCompletion(), false));
                            group.setStatusValue(
                                getStatus(false, p_llop.getDefrag().getGroupPercentComplete()));
                            group.setAction(p_llop.getVolAction().getValue());

                            group.setVolGroupInfo(vgi);
                        }
                    }
                    vi = getVolumeInfo(p_llop.getDefrag().getVolumeRef());
                    if (group != null && vi != null)
                    {
                        LongRunVolumeOperation operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getDefrag().getVolumeTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getDefrag().getVolumePercentComplete()));
                        if (m_IsCLI)
                        {
                            group.addVolumeOps(operation);
                        }
                        else
                        {
                            addVolumeOps(group, operation);
                        }
                    }
                }
                break;
            }

            // Format works like initialize: a top-level volume entry whose time and status honour
            // the record's pending flag.
            case 13: // format
            {
                LongRunVolumeOperation operation = null;
                vi = getVolumeInfo(p_llop.getFormat().getVolumeRef());
                if (vi != null)
                {
                    position = contains(vi);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getFormat().getTimeToCompletion(),
                                p_llop.getFormat().getPending()),
                            p_llop.getVolAction().getValue(),
                            getStatus(p_llop.getFormat().getPending(),
                                p_llop.getFormat().getPercentComplete()));
                        m_Operations.add(operation);
                        m_NewOperations++;
                    }
                    else
                    {
                        operation = (LongRunVolumeOperation) m_Operations.get(position);
                        if (operation != null)
                        {
                            operation.setNodeStatus(2);
                            operation.setTimeLeft(getTimeLeft(p_llop.getFormat().getTimeToCompletion(),
                                p_llop.getFormat().getPending()));
                            operation.setStatusValue(getStatus(p_llop.getFormat().getPending(),
                                p_llop.getFormat().getPercentComplete()));
                            operation.setAction(p_llop.getVolAction().getValue());
                            operation.setVolInfo(vi);
                        }
                    }
                }
                break;
            }
            case 14: // mirror sync
            {
                LongRunVolumeOperation operation = null;
                // Mirror sync entries are keyed by MirrorProxyVolumeInfo equality rather than by a
                // volume reference, and the pending flag is not consulted.
                mpvi = getVolumeMirroInfo(p_llop.getSync().getMirrorProxyRef());
                 if (mpvi != null)
                 {
                     position = contains(mpvi);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        operation = new LongRunVolumeOperation(mpvi,
                            getTimeLeft(p_llop.getSync().getTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getSync().getPercentComplete()));
                        m_Operations.add(operation);
                        m_NewOperations++;
                    }
                    else
                    {
                        operation = (LongRunVolumeOperation) m_Operations.get(position);
                        if (operation != null)
                        {
                            operation.setNodeStatus(2);
                            operation.setTimeLeft(
                                getTimeLeft(p_llop.getSync().getTimeToCompletion(), false));
                            operation.setStatusValue(
                                getStatus(false, p_llop.getSync().getPercentComplete()));
                            operation.setAction(p_llop.getVolAction().getValue());
                            // The refreshed proxy info is stored so update can later re-read the
                            // proxy by its mirror proxy ref.
                            operation.setMirrorInfo(mpvi);
                        }
                    }
                }
                break;
            } 
            // Parity scan reuses the copyback child handling; updateVolumeOperations treats action
            // 17 like 2, so its rows follow the ordered completion rule.
            case 17: // parity scan
            {
                LongRunVolumeGroupOperation group = null;
                vgi = getVolumeGroupInfo(p_llop.getParityScan().getVolumeGroupRef());
                if (vgi != null)
                {
                    position = contains(vgi, 17);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        group = new LongRunVolumeGroupOperation(vgi,
                            getTimeLeft(p_llop.getParityScan().getGroupTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getParityScan().getGroupPercentComplete()));
                        m_Operations.add(group);
                        m_NewOperations++;
                    }
                    else
                    {
                        group = (LongRunVolumeGroupOperation) m_Operations.get(position);
                        if (group != null)
                        {
                            group.setNodeStatus(2);
                            group.setTimeLeft(
                                getTimeLeft(p_llop.getParityScan().getGroupTimeToCompletion(), false));
                            group.setStatusValue(
                                getStatus(false, p_llop.getParityScan().getGroupPercentComplete()));
                            group.setAction(p_llop.getVolAction().getValue());
                            group.setVolGroupInfo(vgi);
                        }
                    }
                    vi = getVolumeInfo(p_llop.getParityScan().getVolumeRef());
                    if (group != null && vi != null)
                    {
                        LongRunVolumeOperation operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getParityScan().getVolumeTimeToCompletion(), false),
                            p_llop.getVolAction().getValue(),
                            getStatus(false, p_llop.getParityScan().getVolumePercentComplete()));
                        if (m_IsCLI)
                        {
                            group.addVolumeOps(operation);
                        }
                        else
                        {
                            addVolumeOpsForReconCopyBak(group, operation, false);
                        }
                    }
                }
                break;
            }
            
            case 18: // volume copy
            {
                LongRunVolumeOperation operation = null;
                // Volume copy entries are keyed by VolumeCopyInfo equality; update later completes
                // them when the copy's status value is 2 and drops them otherwise.
                vci = getVolumeCopyInfo(p_llop.getCopy().getVolcopyRef());
                if (vci != null)
                {
                    position = contains(vci);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        operation = new LongRunVolumeOperation(vci,
                            getTimeLeft(p_llop.getCopy().getTimeToCompletion(),
                                p_llop.getCopy().getPending()),
                            p_llop.getVolAction().getValue(),
                            getStatus(p_llop.getCopy().getPending(),
                                p_llop.getCopy().getPercentComplete()));
                        m_Operations.add(operation);
                        m_NewOperations++;
                    }
                    else
                    {
                        operation = (LongRunVolumeOperation) m_Operations.get(position);
                        if (operation != null)
                        {
                            operation.setNodeStatus(2);
                            operation.setTimeLeft(getTimeLeft(p_llop.getCopy().getTimeToCompletion(),
                                p_llop.getCopy().getPending()));
                            operation.setStatusValue(getStatus(p_llop.getCopy().getPending(),
                                p_llop.getCopy().getPercentComplete()));
                            operation.setAction(p_llop.getVolAction().getValue());
                            operation.setVolCopyInfo(vci);
                        }
                    }
                }
                break;
            }
            case 19: // snapshot rollback
            {
                LongRunVolumeOperation operation = null;
                // Snapshot rollback needs both the snapshot and its base volume. The entry is
                // keyed by that base volume through contains(vi), which matches any top-level
                // volume entry for it regardless of action.
                svoli = getSnapshotVolumeInfo(p_llop.getRollback().getSnapshotRef());                
                vi = getVolumeInfo(p_llop.getRollback().getSnapshotRef());
                if (vi != null && svoli !=null)
                {
                    position = contains(vi);
                    int rollbackstatus;
                    // A snapshot rollback status value of 3 forces status -3 whatever the
                    // progress. Otherwise status is -1 when pending, or the percent complete, e.g.
                    // 40 when not pending at 40%.
                    if (svoli.getRollbackStatus().getValue()==3)
                     rollbackstatus=-3;
                     else
                     rollbackstatus=getStatus(p_llop.getRollback().getPending(),
                                p_llop.getRollback().getPercentComplete());
                    
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getRollback().getTimeToCompletion(),
                                p_llop.getRollback().getPending()),
                            p_llop.getVolAction().getValue(), 
                            rollbackstatus);
                                
                        // The snapshot info is kept on the entry so update can re-read the
                        // snapshot's rollback status and status values.
                        operation.setSnapshotVolInfo(svoli);
                        m_Operations.add(operation);
                        m_NewOperations++;
                                
                    }
                    else
                    {
                        operation = (LongRunVolumeOperation) m_Operations.get(position);
                        if (operation != null)
                        {
                            operation.setNodeStatus(2);
                            operation.setTimeLeft(getTimeLeft(p_llop.getRollback().getTimeToCompletion(),
                                p_llop.getRollback().getPending()));
                            operation.setStatusValue(rollbackstatus);
                            operation.setAction(p_llop.getVolAction().getValue());
                            operation.setVolInfo(vi);
                            operation.setSnapshotVolInfo(svoli);
                        }
                    }
                }
                break;
            }
            case 20: // PiT rollback
            {
                LongRunVolumeOperation operation = null;
                // PiT rollback: only the PiT group is required. The base volume is reached through
                // the group, and the individual PiT is looked up separately from the record's PiT
                // ref.
                pito = getPiTGroupInfo(p_llop.getPitRollback().getPitGroupRef());                
                vi = (pito != null) ? getVolumeInfo(pito.getBaseVolumeInfo().getVolumeRef()) : null;
                pi = getPiTInfo(p_llop.getPitRollback().getPitRef());
                
                if (pito != null)
                {
                    position = contains(vi);
                    int rollbackstatus;
                    // Here -3 is forced when the PiT group's rollback status value is 4; otherwise
                    // pending or percent decides, as for the snapshot case.
                    if (pito.getRollbackStatus().getValue()==4)
                     rollbackstatus=-3;
                     else
                     rollbackstatus=getStatus(p_llop.getPitRollback().getPending(),
                                p_llop.getPitRollback().getPercentComplete());
                    
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        operation = new LongRunVolumeOperation(vi,
                            getTimeLeft(p_llop.getPitRollback().getTimeToCompletion(),
                                p_llop.getPitRollback().getPending()),
                            p_llop.getVolAction().getValue(), 
                            rollbackstatus);
                                
                        // The PiT info is stored on the volume entry; addPitOpToVolume later
                        // re-reads the PiT by the ref it holds.
                        operation.setPiTInfo(pi);
                        m_Operations.add(operation);
                        m_NewOperations++;
                                
                    }
                    else
                    {
                        operation = (LongRunVolumeOperation) m_Operations.get(position);
                        if (operation != null)
                        {
                            operation.setNodeStatus(2);
                            operation.setTimeLeft(getTimeLeft(p_llop.getPitRollback().getTimeToCompletion(),
                                p_llop.getPitRollback().getPending()));                            
                            operation.setStatusValue(rollbackstatus);
                            
                            operation.setAction(p_llop.getVolAction().getValue());
                            operation.setVolInfo(vi);
                            operation.setPiTInfo(pi);
                        }
                    }
                    // Once a volume entry exists, a PiT row is built or refreshed and hung beneath
                    // it.
                    if(operation!=null)
                    {
                        // adding pit operation below volume operation 
                        position = contains(pi);
                        int pitrollbackstatus;
                        if (pi.getPITGroupInfo().getRollbackStatus().getValue()==4)
                            pitrollbackstatus=-3;
                            else
                            pitrollbackstatus=getStatus(p_llop.getPitRollback().getPending(),
                                p_llop.getPitRollback().getPercentComplete());
                        
                        LongRunPiTRollbackOperation pitOperation =null;
                        // A new PiT row takes the raw percent complete as its status. It is not
                        // added to m_Operations here; it is attached only under the volume entry.
                        if (position == LLOR_DOESNT_EXIST)
                        {
                            pitOperation = new LongRunPiTRollbackOperation(pi,
                                getTimeLeft(p_llop.getPitRollback().getTimeToCompletion(),
                                    p_llop.getPitRollback().getPending()),
                                p_llop.getVolAction().getValue(), 
                                p_llop.getPitRollback().getPercentComplete());
                        }
                        else
                        {
                            // contains(pi) searches only m_Operations, so this refresh path is
                            // taken only for a PiT row held at top level.
                            pitOperation = (LongRunPiTRollbackOperation) m_Operations.get(position);
                            if (pitOperation != null)
                            {
                                pitOperation.setNodeStatus(2);
                                pitOperation.setTimeLeft(getTimeLeft(p_llop.getPitRollback().getTimeToCompletion(),
                                    p_llop.getPitRollback().getPending()));
                                pitOperation.setStatusValue(p_llop.getPitRollback().getPercentComplete());
                                pitOperation.setAction(p_llop.getVolAction().getValue());                                                                   
                            }
                        }
                        // Appends pitOp to the volume entry's PiT list, or replaces the row with
                        // the same timestamp.
                        addPitOpToVolume(operation,pitOperation);
                    }                    
                }   
                break;
            }            
            case 21: // async mirror initial synchronization
            {
                LongRunVolumeGroupOperation group = null;
                // Async mirror initial sync: the group entry is keyed by mirror group reference
                // among MIRROR_GROUP entries, and its action is fixed at 21.
                asyncInfo = getMirrorGroupInfo(p_llop.getInitialSync().getGroupRef());
                if (asyncInfo != null)
                {
                    position = contains(p_llop.getInitialSync().getGroupRef());
                    // Group time is computed once and used on both the create path and the refresh
                    // path.
                    String time=getTimeLeft(p_llop.getInitialSync().getGroupTimeToCompletion(), false);
                    if (position == LLOR_DOESNT_EXIST)
                    {
                        group = new LongRunVolumeGroupOperation(asyncInfo,
                            time,
                            21,
                            getStatus(false, p_llop.getInitialSync().getGroupPercentComplete()));
                        m_Operations.add(group);
                        m_NewOperations++;
                    }
                    else
                    {
                        group = (LongRunVolumeGroupOperation) m_Operations.get(position);
                        if (group != null)
                        {
                            group.setNodeStatus(2);
                            group.setTimeLeft(time);
                            group.setStatusValue(
                                getStatus(false, p_llop.getInitialSync().getGroupPercentComplete()));
                            group.setAction(p_llop.getVolAction().getValue());
                        }
                    }
                    //adding members
                    addAssociatedMirrorPairs(asyncInfo,group,p_llop.getInitialSync().getMemberProgress());
                    
                }
                break;
            }             
        } // switch
    }

    /**
     * Creates or refreshes one child row per member progress struct under an async mirror group
     * entry, matching existing children by member reference. Status is each member's raw percent
     * complete and time comes from its time to completion. New rows go through the group's
     * addVolumeOps whatever m_IsCLI is.
     */
    private void addAssociatedMirrorPairs(AsyncMirrorGroupInfo asyncMirrorGrpInfo, LongRunVolumeGroupOperation groupOP,AsyncMirrorGroupMemberInitialSyncOperation[] progressStructs)
    {
        AsyncMirrorGroupMemberInitialSyncOperation pairst=null;
        AsyncMirrorGroupMemberInfo pairInfo=null;
        int position=-1;
        LongRunVolumeOperation operationPair=null;
        String timeleft =null;        
        for (int i=0;i<progressStructs.length;i++)
        {
            pairst=progressStructs[i];
            //find relevant pair in vGroup
            
            pairInfo=m_Facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(pairst.getMirrorMemberRef());
            // The member info is dereferenced directly, so each member ref must resolve. The
            // returned index refers to groupOP.getChildren(), not to m_Operations.
            position = contains(groupOP,pairInfo.getMemberRef());
            timeleft=getTimeLeft(pairst.getTimeToCompletion(),false);
            if (position == LLOR_DOESNT_EXIST)
            {
                operationPair = new LongRunVolumeOperation(pairInfo,
                    timeleft,
                    21,
                    pairst.getPercentComplete());
                groupOP.addVolumeOps(operationPair);
            }
            else
            {
               // getChildren() is read again with the same index, which relies on the children
               // keeping their order between the two calls.
               operationPair = (LongRunVolumeOperation) groupOP.getChildren()[position];
               operationPair.setNodeStatus(2);
               // On refresh the member's base volume becomes the row's volume info.
               operationPair.setVolInfo(pairInfo.getBaseVolumeInfo());
               operationPair.setStatusValue(pairst.getPercentComplete());
               operationPair.setTimeLeft(timeleft);
               
            }                       
        }
    }
    /**
     * Used for copyback and parity scan children outside CLI mode. For a group's first child it
     * lays out the group's volumes in array order from the active one, adding waiting rows for the
     * later ones. On later calls it only appends the child, or swaps it in for the row with the
     * same display label.
     */
    private void addVolumeOpsForReconCopyBak(LongRunVolumeGroupOperation group,
        LongRunVolumeOperation operation, boolean isCopyBack)
    {
        LongRunVolumeOperation nodeStatusOperation = null;
        Vector<LongRunVolumeOperation> volumeOperations = group.getVolumeOperations();
        int position = LLOR_DOESNT_EXIST;
        boolean beforeActiveVol = false;

        // Waiting rows are created only when the group has no rows yet, so the layout happens once
        // per group entry.
        if (volumeOperations.size() == 0)
        {
            volumeOperations.add(operation);
            // Walks every volume of the group in the order the array info returns them.
            VolumeInfo [] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(group.getVolGroupInfo().getVolumeGroupRef());
            for (int i = 0; i < volumeInfos.length; i++)
            {
                // beforeActiveVol turns true at the active volume and stays true, so only volumes
                // after it get waiting rows. Example: volumes V1..V4, V2 active, all type 0, give
                // [V2, V3 waiting, V4 waiting]; V1 gets nothing.
                if (volumeInfos[i].equals(operation.getVolInfo()))
                {
                    beforeActiveVol = true;
                }
                if (beforeActiveVol && !volumeInfos[i].equals(operation.getVolInfo()))
                {
                    // Only volumes whose type value is 0 get waiting rows.
                    if (volumeInfos[i].getVolumeType() == 0)
                    {
                        // Both calls in this class pass false, so every later type-0 volume gets a
                        // row; with true, only those whose status value is 2 would.
                        if (isCopyBack)
                        {
                            if (volumeInfos[i].getStatus().getValue() == 2)
                            {
                                // Waiting row: unknown time via getTimeLeft(0, true), status -1,
                                // the active child's action, and node status 4, which
                                // updateCopyBackStatus reads to complete rows in sequence.
                                nodeStatusOperation = new LongRunVolumeOperation(volumeInfos[i],
                                    getTimeLeft(0, true), operation.getAction(), getStatus(true, 0));
                                nodeStatusOperation.setNodeStatus(4);
                                volumeOperations.add(nodeStatusOperation);
                            }
                        }
                        else
                        {
                            nodeStatusOperation = new LongRunVolumeOperation(volumeInfos[i],
                                getTimeLeft(0, true), operation.getAction(), getStatus(true, 0));
                            nodeStatusOperation.setNodeStatus(4);                            
                            volumeOperations.add(nodeStatusOperation);
                        }
                    }
                }
            }
        }
        else
        {
            // Matching is by display label, so the waiting row for the same volume is replaced by
            // the real progress row.
            position = isVolOpPresent(volumeOperations, operation);
            if (position == LLOR_DOESNT_EXIST)
            {
                volumeOperations.add(operation);
            }
            else
            {
                // Insert then remove swaps the row in place and keeps the order. Example: [A, B,
                // C] with B' at 1 becomes [A, B', B, C], and removing index 2 leaves [A, B', C].
                operation.setNodeStatus(2);
                volumeOperations.insertElementAt(operation, position);
                volumeOperations.remove(position + 1);
            }
        }
        
    }

    /**
     * Used for reconstruct children outside CLI mode. It appends the child or swaps it over the
     * row with the same display label. It then adds a waiting row for every other volume of the
     * group whose status value is 2 and that has no row yet. Unlike the copyback helper, this scan
     * runs on every call and ignores position in the group.
     */
    private void addVolumeOpsForRecon(LongRunVolumeGroupOperation group,
        LongRunVolumeOperation operation)
    {
        LongRunVolumeOperation nodeStatusOperation = null;
        Vector<LongRunVolumeOperation> volumeOperations = group.getVolumeOperations();
        int position = LLOR_DOESNT_EXIST;
        position = isVolOpPresent(volumeOperations, operation);

        if (position == LLOR_DOESNT_EXIST)
        {
            volumeOperations.add(operation);
        }
        else
        {
            // Node status 2 on the incoming child keeps updateVolumeOperations from finalizing it
            // in this pass.
            operation.setNodeStatus(2);
            volumeOperations.insertElementAt(operation, position);
            volumeOperations.remove(position + 1);
        }

        VolumeInfo [] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(group.getVolGroupInfo().getVolumeGroupRef());
        for (int i = 0; i < volumeInfos.length; i++)
        {
            if (!volumeInfos[i].equals(operation.getVolInfo()))
            {
                if (volumeInfos[i].getStatus().getValue() == 2)
                {
                    nodeStatusOperation = new LongRunVolumeOperation(volumeInfos[i],
                        getTimeLeft(0, true), operation.getAction(), getStatus(true, 0));
                    // A waiting row is built for each candidate but kept only when no row carries
                    // that volume's display label, so repeat refreshes don't duplicate rows.
                    if (isVolOpPresent(volumeOperations, nodeStatusOperation) == LLOR_DOESNT_EXIST)
                    {
                        volumeOperations.add(nodeStatusOperation);
                        // Setting node status after the add still reaches the stored row, since
                        // the vector holds this same object.
                        nodeStatusOperation.setNodeStatus(4);                        
                    }
                }
            }
        }
    }

    /**
     * Same steps as addVolumeOpsForRecon, except that waiting rows are added for other volumes
     * whose action value is not 1 instead of those whose status value is 2.
     */
    private void addVolumeOps(LongRunVolumeGroupOperation group,
        LongRunVolumeOperation operation)
    {
        LongRunVolumeOperation nodeStatusOperation = null;
        Vector<LongRunVolumeOperation> volumeOperations = group.getVolumeOperations();
        int position = LLOR_DOESNT_EXIST;
        position = isVolOpPresent(volumeOperations, operation);

        if (position == LLOR_DOESNT_EXIST)
        {
            volumeOperations.add(operation);
        }
        else
        {
            operation.setNodeStatus(2);
            volumeOperations.insertElementAt(operation, position);
            volumeOperations.remove(position + 1);
        }

        VolumeInfo [] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(group.getVolGroupInfo().getVolumeGroupRef());
        for (int i = 0; i < volumeInfos.length; i++)
        {
            if (!volumeInfos[i].equals(operation.getVolInfo()))
            {
                // Action value 1 is also what update requires, together with status 1, before it
                // marks a volume row complete.
                if (volumeInfos[i].getAction().getValue() != 1)
                {
                    nodeStatusOperation = new LongRunVolumeOperation(volumeInfos[i],
                        getTimeLeft(0, true), operation.getAction(), getStatus(true, 0));
                    if (isVolOpPresent(volumeOperations, nodeStatusOperation) == LLOR_DOESNT_EXIST)
                    {
                        volumeOperations.add(nodeStatusOperation);
                        nodeStatusOperation.setNodeStatus(4);                        
                    }
                }
            }
        }
    }
    
    /**
     * Adds or replaces pitOp in the volume entry's PiT list, matched by PiT timestamp. It then
     * re-reads the entry's PiT from the array. When the fresh PITInfo is not equal to the stored
     * one and its group's action value is not 1, a waiting PiT row is built and handed to
     * addPiTRollbackOps.
     */
    private void addPitOpToVolume(LongRunVolumeOperation volOP, LongRunPiTRollbackOperation pitOp)
    {
        LongRunPiTRollbackOperation nodeStatusOperation = null;
        Vector<LongRunPiTRollbackOperation> piTOperations=volOP.getPiTOperation();        
        int position = LLOR_DOESNT_EXIST;
        position = isPiTOpPresent(piTOperations, pitOp);
        if (position == LLOR_DOESNT_EXIST)
        {
            piTOperations.add(pitOp);
        }
        else
        {
            // On a match, node status 2 is set on the volume entry rather than on the PiT row.
            volOP.setNodeStatus(2);
            piTOperations.insertElementAt(pitOp, position);
            piTOperations.remove(position + 1);
        }        
        // The volume entry must already hold PiT info, which buildList sets on both of its paths
        // before calling here.
        PITInfo pitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(volOP.getPiTInfo().getPitRef());
        if (!pitInfo.equals(volOP.getPiTInfo())
            && pitInfo.getPITGroupInfo().getAction().getValue() != 1)
        {
            nodeStatusOperation = new LongRunPiTRollbackOperation(pitInfo,
                getTimeLeft(0, true), pitOp.getAction(), getStatus(true, 0));
            if (isPiTOpPresent(piTOperations, pitOp) == LLOR_DOESNT_EXIST)
            {
                piTOperations.add(nodeStatusOperation);
                nodeStatusOperation.setNodeStatus(4);
            }
            // addPiTRollbackOps receives the waiting row whether or not the check above added it
            // to the list.
            volOP.addPiTRollbackOps(nodeStatusOperation);
        }
    }
    
    /**
     * Linear scan that returns the index of the first row whose volume display label equals the
     * operation's, skipping rows without volume info. The operation's own volume info is read for
     * each row compared, so it must not be null.
     */
    private int isVolOpPresent(Vector<LongRunVolumeOperation> group, LongRunVolumeOperation operation)
    {
        LongRunningOperation next = null;
        Enumeration groupOps = group.elements();
        int position = LLOR_DOESNT_EXIST;

        while (groupOps.hasMoreElements())
        {
            next = (LongRunningOperation) groupOps.nextElement();
            if (next instanceof LongRunVolumeOperation)
            {
                if (((LongRunVolumeOperation) next).getVolInfo() != null)
                {
                    if (((LongRunVolumeOperation) next).getVolInfo().getDisplayLabel().equals(operation.getVolInfo().getDisplayLabel()))
                    {
                        position = group.indexOf(next);
                        break;
                    }
                }
            }
        }
        return position;
    }
    
    /**
     * Same scan for PiT rows: it matches on PiT timestamps compared with == and skips rows that
     * carry no PiT info.
     */
    private int isPiTOpPresent(Vector<LongRunPiTRollbackOperation> group, LongRunPiTRollbackOperation operation)
    {
        LongRunningOperation next = null;
        Enumeration ops = group.elements();  
        int position = LLOR_DOESNT_EXIST;
        while (ops.hasMoreElements())
        {
            next = (LongRunningOperation) ops.nextElement();            
            if (next instanceof LongRunPiTRollbackOperation)
            {
                if (((LongRunPiTRollbackOperation) next).getPiTInfo() != null)
                {
                    if (((LongRunPiTRollbackOperation) next).getPiTInfo().getPitTimestamp()==operation.getPiTInfo().getPitTimestamp())
                    {
                        position = group.indexOf(next);
                        break;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Order matters. buildOperationsData first merges the current report and marks refreshed
     * entries with node status 2; then updateNode checks the remaining entries against the array.
     * A failed report throws before updateNode runs.
     */
    public void refreshData()
        throws ManagementOperationFailedException
    {
        buildOperationsData();
        updateNode();
    }

    /**
     * Checks to see if an LongRunVolumeGroupOperation for the given volume group with the given
     * action is in the operations list already.
     *
     * @param volGroupInfo the volume group info to check for
     * @param volAction the volume action to check for
     * @return -1 if an LongRunVolumeGroupOperation with the given
     * volume group info, and volume action is not contained otherwise the position of the
     * LongRunVolumeGroupOperation within the m_Operations vector.
     */
    private int contains(VolumeGroupInfo volGroupInfo, int volAction)
    {
        LongRunningOperation next = null;
        Enumeration operations = m_Operations.elements();
        int position = LLOR_DOESNT_EXIST;
        while (operations.hasMoreElements())
        {
            next = (LongRunningOperation) operations.nextElement();
            if (next instanceof LongRunVolumeGroupOperation)
            {
                if (((LongRunVolumeGroupOperation) next).getVolGroupInfo() != null && volGroupInfo != null)
                {
                    // A match needs both the same group reference and the same action, so, for
                    // example, reconstruct (4) and parity scan (17) on one group remain two
                    // entries.
                    if (((LongRunVolumeGroupOperation) next).getVolGroupInfo().getReference().equals(
                        volGroupInfo.getReference())
                        && ((LongRunVolumeGroupOperation) next).getAction() == volAction)
                    {
                        position = m_Operations.indexOf(next);
                        break;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Checks to see if a LongRunVolumeOperation for the given volume copy is in the operations list
     * already.
     *
     * @param volCopyInfo the volume copy info to check for
     * @return -1 if a LongRunVolumeOperation with the given volume Copy info
     * is not contained otherwise the position of the LongRunVolumeOperation
     * within the m_Operations vector.
     */
    private int contains(VolumeCopyInfo volCopyInfo)
    {
        LongRunningOperation next = null;
        Enumeration volumes = m_Operations.elements();
        int position = LLOR_DOESNT_EXIST;
        while (volumes.hasMoreElements())
        {
            next = (LongRunningOperation) volumes.nextElement();
            if (next instanceof LongRunVolumeOperation)
            {
                // Both sides must be non-null before comparing; the match uses
                // VolumeCopyInfo.equals.
                if (((LongRunVolumeOperation) next).getVolCopyInfo() != null && volCopyInfo != null)
                {
                    if (((LongRunVolumeOperation) next).getVolCopyInfo().equals(volCopyInfo))
                    {
                        position = m_Operations.indexOf(next);
                        break;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Checks to see if a LongRunVolumeOperation for the given volume is in the operations list
     * already.
     *
     * @param volInfo the volume info to check for
     * @return -1 if a LongRunVolumeOperation with the given volume info is
     * not contained otherwise the position of the LongRunVolumeOperation
     * within the m_Operations vector.
     */
    private int contains(VolumeInfo volInfo)
    {
        LongRunningOperation next = null;
        Enumeration volumes = m_Operations.elements();
        int position = LLOR_DOESNT_EXIST;
        while (volumes.hasMoreElements())
        {
            next = (LongRunningOperation) volumes.nextElement();
            if (next instanceof LongRunVolumeOperation)
            {
                if (((LongRunVolumeOperation) next).getVolInfo() != null && volInfo != null)
                {
                    // Matches on volume reference only and ignores the action, so an initialize,
                    // format or rollback entry for the same volume is found alike.
                    if (((LongRunVolumeOperation) next).getVolInfo().getReference().equals(
                        volInfo.getReference()))
                    {
                        position = m_Operations.indexOf(next);
                        break;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Checks to see if a LongRunPiTRollbackOperation for the given PiT  is in the operations list
     * already.
     *
     * @param pitInfo the PiT  info to check for
     * @return -1 if a LongRunPiTRollbackOperation with the given PiT
     * is not contained otherwise the position of the LongRunPiTRollbackOperation
     * within the m_Operations vector.
     */
    private int contains(PITInfo pitInfo)
    {
        LongRunningOperation next = null;        
        Enumeration ops = m_Operations.elements();
        int position = LLOR_DOESNT_EXIST;
        while (ops.hasMoreElements())
        {
            next = (LongRunningOperation) ops.nextElement();
            // Only top-level LongRunPiTRollbackOperation entries are examined; PiT rows held under
            // a volume entry are not searched.
            if (next instanceof LongRunPiTRollbackOperation)
            {
                if (((LongRunPiTRollbackOperation) next).getPiTInfo() != null && pitInfo != null)
                {
                    if (((LongRunPiTRollbackOperation) next).getPiTInfo().getReference().equals(
                        pitInfo.getReference()))
                    {
                        position = m_Operations.indexOf(next);
                        break;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Finds the top-level volume entry holding an equal MirrorProxyVolumeInfo; only the mirror
     * sync case calls it.
     */
    private int contains(MirrorProxyVolumeInfo mirrInfo)
    {
        Enumeration mirrInfos = m_Operations.elements();
        int position = LLOR_DOESNT_EXIST;

        LongRunningOperation next = null;
        while (mirrInfos.hasMoreElements())
        {
            next = (LongRunningOperation) mirrInfos.nextElement();
            if (next instanceof LongRunVolumeOperation)
            {
                if (((LongRunVolumeOperation) next).getMirrorInfo() != null && mirrInfo != null)
                {
                    if (((LongRunVolumeOperation) next).getMirrorInfo().equals(mirrInfo))
                    {
                        position = m_Operations.indexOf(next);
                        break;
                    }
                }
            }
        }
        return position;
    }
    
    /**
     * Finds the top-level group entry of type MIRROR_GROUP whose async mirror group reference
     * equals gfr. Volume group entries are passed over without their mirror info being read.
     */
    private int contains(AsyncMirrorGroupRef gfr)
    {        
        LongRunVolumeGroupOperation asyncGrp = null;
        LongRunningOperation next = null;
        AsyncMirrorGroupRef ref=null;
        Enumeration mirrInfos = m_Operations.elements();
        int position = LLOR_DOESNT_EXIST;
            
        while (mirrInfos.hasMoreElements())
        {
            next = (LongRunningOperation) mirrInfos.nextElement();
            if (next instanceof LongRunVolumeGroupOperation)
            {
                asyncGrp= (LongRunVolumeGroupOperation) next;
                if (asyncGrp.getLongRunGroupType()==LongRunVolumeGroupOperation.LongRunGroupType.MIRROR_GROUP)
                {
                    ref=asyncGrp.getAsyncMirrorGroupInfo().getGroupRef();
                    if (gfr != null && ref != null)
                    {
                        if (gfr.equals(ref))
                        {
                            position = m_Operations.indexOf(next);
                            break;
                        }
                    }
                }                                            
            }
        }   
        
        return position;
    }
    
    /**
     * Returns the index, within the group's children array, of the child whose mirror member
     * reference equals refPair. Every child is cast to LongRunVolumeOperation and its member info
     * read, so every child of the group must carry member info.
     */
    private int contains(LongRunVolumeGroupOperation Vgroup, AsyncMirrorGroupMemberRef refPair)
    {        
        int position = LLOR_DOESNT_EXIST;
        LongRunningOperation[] child=Vgroup.getChildren();
        for (LongRunningOperation vOp:child)
        {
            if (((LongRunVolumeOperation)vOp).getMirrorGroupMemberInfo().getMemberRef().equals(refPair))
            {                
                return Arrays.asList(child).indexOf(vOp);
            }
        }        
        return position;
    }
    
    /**
     * Thin lookups through getStorageArrayInfo(). buildList treats a null result as the object
     * being gone and skips the record, and update removes the entry.
     */
    private VolumeCopyInfo getVolumeCopyInfo(VolumeCopyRef vcr)
    {
        return m_Facade.getStorageArrayInfo().getVolumeCopyInfoFor(vcr);
    }

    private MirrorProxyVolumeInfo getVolumeMirroInfo(MirrorProxyRef vmi)
    {
        return m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(vmi);
    }

    private VolumeInfo getVolumeInfo(VolumeRef vr)
    {
        return m_Facade.getStorageArrayInfo().getVolumeInfoFor(vr);
    }

    private SnapshotVolumeInfo getSnapshotVolumeInfo(SnapshotRef sr)
    {
        return m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(sr);

    }
    private PITGroupInfo getPiTGroupInfo(PITGroupRef pitGr)
    {
        return m_Facade.getStorageArrayInfo().getPITGroupInfoFor(pitGr);                                
    }
    private PITInfo getPiTInfo(PITRef pitRef)
    {
        return m_Facade.getStorageArrayInfo().getPITInfoFor(pitRef);                                
    }
    /**
     * Resolves a snapshot to its base volume. The snapshot lookup is dereferenced directly, so the
     * snapshot must still exist.
     */
    private VolumeInfo getVolumeInfo(SnapshotRef sr)
    {
        SnapshotVolumeInfo svi = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(sr);
        return (VolumeInfo) svi.getBaseVolumeInfo();
    }    

    private VolumeGroupInfo getVolumeGroupInfo(VolumeGroupRef vgr)
    {
        return m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(vgr);
    }
    
    private AsyncMirrorGroupInfo getMirrorGroupInfo(AsyncMirrorGroupRef amgr)
    {
        return m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(amgr);
    }

    /**
     * Turns seconds remaining into display text from resource strings. Pending or negative input
     * gives the unknown text. Otherwise the value is split into minutes and seconds, and one of
     * four templates is picked by which parts are zero.
     */
    private String getTimeLeft(int secsToCompletion, boolean pending)
    {
        StringBuffer message = null;
        // Two slots cover the largest template, which takes minutes and seconds; slots a template
        // doesn't use stay null.
        Object args[] = new Object[2];

        // Rows built with getTimeLeft(0, true) therefore always show the unknown text.
        if (pending || secsToCompletion < 0)
        {
            message = new StringBuffer(
                Resource.getString("LONG_RUN_OPER_TIME_REMAINING_UNKNOWN"));
        }
        else
        {
            // Example: 125 s gives 2 minutes and 5 s; 120 s gives 2 and 0; 45 s gives 0 and 45.
            int minsToCompletion = secsToCompletion / 60;
            // Get the remaining seconds
            secsToCompletion = secsToCompletion % 60;
            if (minsToCompletion == 0 || secsToCompletion == 0)
            {
                // Whole minutes, e.g. 120 s: the LONG_RUN_OPER_TIME_HR_REMAINING template receives
                // "2". Arguments are passed as strings, so MessageFormat applies no locale number
                // formatting.
                if (minsToCompletion != 0 && secsToCompletion == 0)
                {
                    args[0] = Integer.toString(minsToCompletion);
                    message = new StringBuffer(MessageFormat.format(Resource
                        .getString("LONG_RUN_OPER_TIME_HR_REMAINING"), args));
                }
                else
                {
                    // Under a minute, e.g. 45 s: the LONG_RUN_OPER_TIME_MIN_REMAINING template
                    // receives "45".
                    if (minsToCompletion == 0 && secsToCompletion != 0)
                    {
                        args[0] = Integer.toString(secsToCompletion);
                        message = new StringBuffer(MessageFormat.format(Resource
                            .getString("LONG_RUN_OPER_TIME_MIN_REMAINING"), args));
                    }
                    else
                    {
                        // Both parts are zero only for exactly 0 s, which uses the fixed
                        // LONG_RUN_OPER_TIME_REMAINING_INSEC text.
                        message = new StringBuffer(
                            Resource.getString("LONG_RUN_OPER_TIME_REMAINING_INSEC"));
                    }
                }
            }
            else
            {
                // Both parts non-zero, e.g. 125 s: the template receives "2" and "5".
                args[0] = Integer.toString(minsToCompletion);
                args[1] = Integer.toString(secsToCompletion);
                message = new StringBuffer(MessageFormat.format(Resource
                    .getString("LONG_RUN_OPER_TIME_REMAINING"), args));
            }
        }
        return message.toString();
    }

    /**
     * Status values in this class: -1 while pending, otherwise the percent complete as given. The
     * rollback cases also use -3, and completion sets 100.
     */
    private int getStatus(boolean isPending, int percentComplete)
    {
        int statusValue;

        if (isPending)
        {
            statusValue = -1;
        }
        else
        {
            statusValue = percentComplete;
        }
        return statusValue;
    }

    /**
     * Post-processes entries after a merge. Entries at node status 0 or 2 are left alone, and the
     * others are checked against fresh array state through update. Children are handled before
     * their parent: PiT rows before their volume entry, and volume rows before their group.
     */
    public void updateNode()
    {
        // Iterates over a copy because update can remove entries from m_Operations, and removing
        // from the live Vector during this loop would throw ConcurrentModificationException.
        Vector<LongRunningOperation> temp = new Vector<>(m_Operations);

        for (LongRunningOperation operation : temp)
        {
            if (operation instanceof LongRunPiTRollbackOperation)
            {
                if (operation.getNodeStatus() == 0
                    || operation.getNodeStatus() == 2)
                {
                    continue;
                }
                else
                {
                    this.update(operation, null);
                }
            }
            if (operation instanceof LongRunVolumeOperation)
            {
                // PiT rows are processed before the volume entry itself, whatever the entry's own
                // node status.
                updatePiTOperations(operation.getChildren(), (LongRunVolumeOperation) operation);
                if (operation.getNodeStatus() == 0
                    || operation.getNodeStatus() == 2)
                {                    
                }
                else
                {
                    this.update(operation, null);
                }
            }
            else if (operation instanceof LongRunVolumeGroupOperation)
            {
                // Children go first, so a child that waits for parentGroup to reach node status 3
                // sees the group's status from before this pass's update of the group.
                updateVolumeOperations(operation.getChildren(),
                    (LongRunVolumeGroupOperation) operation);
                if (operation.getNodeStatus() == 0
                    || operation.getNodeStatus() == 2)
                {
                }
                else
                {
                    // The group passes itself as parentGroup; update reads that argument only in
                    // its volume row branch, so here it has no effect.
                    this.update(operation, (LongRunVolumeGroupOperation) operation);
                }
            }
        }
    }

    /**
     * Re-reads the object behind one entry and either marks it complete (node status 3, status
     * 100, empty time), removes it from m_Operations, or leaves it unchanged. The test depends on
     * type and action. Rollbacks check rollback and status values, copies and mirror syncs check
     * one status, volume rows check action and status values, and group rows check the group
     * state.
     */
    private void update(LongRunningOperation operation, LongRunVolumeGroupOperation parentGroup)
    {
        VolumeGroupInfo volGroupInfo = null;
        VolumeInfo volInfo = null;
        VolumeCopyInfo volCopyInfo = null;
        MirrorProxyVolumeInfo mpvi = null;
        SnapshotVolumeInfo ssvi = null;        
        AsyncMirrorGroupInfo mirrGInfo=null;
        if (operation instanceof LongRunVolumeOperation)
        {
            // Snapshot rollback (19) completes when the rollback status value is 0 and both the
            // volume and the snapshot have status 1. It is dropped when the rollback status is 0
            // but the snapshot status isn't 1, or when either object is gone. Example: rollback 0,
            // volume 1, snapshot 2 means removal.
            if (operation.getAction() == 19)
            {  
                volInfo = getVolumeInfo(((LongRunVolumeOperation) operation).getVolInfo().getVolumeRef());
                ssvi = getSnapshotVolumeInfo(((LongRunVolumeOperation) operation).getSnapshotVolInfo().getSnapshotRef());                
                if (volInfo != null && ssvi !=null)
                {
                    int rbStatusInfo = ssvi.getRollbackStatus().getValue();
                    int volInfoStatus= volInfo.getStatus().getValue();
                    //This SnapshotStatus applied to volume to get rollback complete
                    int ssvStatus = ssvi.getStatus().getValue();
                    if (rbStatusInfo==0
                        && volInfoStatus== 1
                        && ssvStatus== 1)
                    {
                        operation.setNodeStatus(3);
                        operation.setStatusValue(100);
                        operation.setTimeLeft("");                    
                    }
                    else if(rbStatusInfo==0 && ssvStatus!=1)
                    {
                        m_Operations.remove(operation);
                    }
                }
                else
                {                    
                    m_Operations.remove(operation);
                }                
            }
            else if (operation.getAction() == 20)
            {  
                volInfo = getVolumeInfo(((LongRunVolumeOperation) operation).getVolInfo().getVolumeRef());
                PITInfo pitInfo = getPiTInfo(((LongRunVolumeOperation) operation).getPiTInfo().getPitRef());
                if (volInfo != null && pitInfo !=null)
                {
                    int rbStatusInfo = pitInfo.getPITGroupInfo().getRollbackStatus().getValue();
                    int volInfoStatus= volInfo.getStatus().getValue();
                    int ssvStatus = pitInfo.getStatus().getValue();
                    if (rbStatusInfo==1
                        && volInfoStatus== 1
                        && ssvStatus== 1)
                    {
                        operation.setNodeStatus(3);
                        operation.setStatusValue(100);
                        operation.setTimeLeft("");                    
                    }
                    else if(rbStatusInfo==1 && ssvStatus!=1)
                    {
                        m_Operations.remove(operation);
                    }
                }
                else
                {
                    
                    m_Operations.remove(operation);
                }                
            }
            else if (operation.getAction() == 18)
            {
                volCopyInfo = getVolumeCopyInfo(((LongRunVolumeOperation) operation).getVolCopyInfo().getVolcopyRef());
                if (volCopyInfo != null && volCopyInfo.getStatus().getValue() == 2)
                {
                    operation.setNodeStatus(3);
                    operation.setStatusValue(100);
                    operation.setTimeLeft("");
                }
                else
                {
                    m_Operations.remove(operation);
                }
            }
            else if(operation.getAction()==14)
            {
                mpvi = getVolumeMirroInfo(((LongRunVolumeOperation) operation).getMirrorInfo().getMirrorProxyRef());
                if (mpvi != null && mpvi.getLocalMirrorStatus().getValue()==0)
                {
                    operation.setNodeStatus(3);
                    operation.setStatusValue(100);
                    operation.setTimeLeft("");
                }
                else
                {
                    m_Operations.remove(operation);
                }
            }
            else if (operation.getAction() != 3
                && operation.getAction() != 13)
            {
                volInfo = getVolumeInfo(((LongRunVolumeOperation) operation).getVolInfo().getVolumeRef());
                // A row completes at once when its group is already complete.
                if (volInfo != null && parentGroup.getNodeStatus() == 3)
                {
                    operation.setNodeStatus(3);
                    operation.setStatusValue(100);
                    operation.setTimeLeft("");
                }
                else if (volInfo != null && volInfo.getAction().getValue() == 1
                    && volInfo.getStatus().getValue() == 1)
                {
                    operation.setNodeStatus(3);
                    operation.setStatusValue(100);
                    operation.setTimeLeft("");
                }
                else
                {
                    if (volInfo != null && volInfo.getStatus().getValue() == 1)
                    {
                        if (operation.getNodeStatus() != 4)
                        {
                            operation.setNodeStatus(3);
                            operation.setStatusValue(100);
                            operation.setTimeLeft("");
                        }
                    }
                    else
                    {
                        // A row held only under a group is not in m_Operations, so for such a row
                        // this remove leaves the list unchanged.
                        m_Operations.remove(operation);
                    }
                }
            }
            else
            {
                volInfo = getVolumeInfo(((LongRunVolumeOperation) operation).getVolInfo().getVolumeRef());
                if (volInfo != null && volInfo.getAction().getValue() == 1
                    && volInfo.getStatus().getValue() == 1)
                {
                    operation.setNodeStatus(3);
                    operation.setStatusValue(100);
                    operation.setTimeLeft("");
                }
                else
                {
                    if (volInfo != null && volInfo.getStatus().getValue() == 1)
                    {
                        if (operation.getNodeStatus() != 4)
                        {
                            operation.setNodeStatus(3);
                            operation.setStatusValue(100);
                            operation.setTimeLeft("");
                        }
                    }
                    else
                    {
                        m_Operations.remove(operation);
                    }
                }
            }
        }        
        else if (operation instanceof LongRunVolumeGroupOperation)
        {
            LongRunVolumeGroupOperation gop=(LongRunVolumeGroupOperation) operation;
            if (gop.getLongRunGroupType()==LongRunVolumeGroupOperation.LongRunGroupType.MIRROR_GROUP)
            {
                mirrGInfo=getMirrorGroupInfo(gop.getAsyncMirrorGroupInfo().getGroupRef());
                if (mirrGInfo!=null)
                {
                    m_Operations.remove(operation);
                }
                
            }
            else
            {
                // Volume group rows complete when getVolumeGroupState reports 1 for the re-read
                // group, and are removed otherwise.
                volGroupInfo = getVolumeGroupInfo(gop.getVolGroupInfo()
                    .getVolumeGroupRef());
                if (volGroupInfo != null && volGroupInfo.getVolumeGroupState(m_Facade.getStorageArrayInfo()) == 1)
                {
                    operation.setNodeStatus(3);
                    operation.setStatusValue(100);
                    operation.setTimeLeft("");
                }
                else
                {
                    m_Operations.remove(operation);
                }
            }            
        }
        // PiT rows are checked by a separate if after the type branches: a PiT that still resolves
        // is marked complete, otherwise the row is removed from m_Operations.
        if (operation instanceof LongRunPiTRollbackOperation)
        {
            PITInfo pitinfo = null;
            pitinfo = getPiTInfo(((LongRunPiTRollbackOperation) operation).getPiTInfo().getPitRef());
            if (pitinfo != null)
            {
                operation.setNodeStatus(3);
                operation.setStatusValue(100);
                operation.setTimeLeft("");
            }
            else
            {
                 m_Operations.remove(operation);
            }
            
        }        
    }

    /**
     * Completion rule for copyback and parity scan rows, which sit in volume order with waiting
     * rows after the active one. Node status 1 completes at once. A waiting row completes when the
     * row after it is no longer waiting, or, if it is last, when the group is complete. Example:
     * [V2 (2), V3 (4), V4 (4)] keeps V3 waiting until a real row replaces V4's.
     */
    private void updateCopyBackStatus(LongRunningOperation[] children, LongRunVolumeOperation operation, LongRunVolumeGroupOperation parentGroup)
    {
        LongRunVolumeOperation nextOperation = null;
        
        if (operation.getNodeStatus() == 1)
        {
            operation.setNodeStatus(3);
            operation.setStatusValue(100);
            operation.setTimeLeft("");
        }
        else if (operation.getNodeStatus() == 4)
        {
            nextOperation = getNextNode(children, operation);
            if (nextOperation != null)
            {
                if (nextOperation.getNodeStatus() != 4)
                {
                    operation.setNodeStatus(3);
                    operation.setStatusValue(100);
                    operation.setTimeLeft("");
                }
            }
            else
            {
                // The last waiting row has no successor, so it waits for the group entry itself to
                // reach node status 3.
                if (parentGroup.getNodeStatus() == 3)
                {
                    operation.setNodeStatus(3);
                    operation.setStatusValue(100);
                    operation.setTimeLeft("");
                }
            }
        }
    }

    /**
     * Returns the child right after the first child with the same volume reference that has a
     * successor, or null when none matches or the match is last. Each child is cast to
     * LongRunVolumeOperation and its volume info read, so every child needs volume info.
     */
    private LongRunVolumeOperation getNextNode(LongRunningOperation[] children, LongRunVolumeOperation operation)
    {
        int i = 0;
        LongRunVolumeOperation nextOperation = null;
        LongRunVolumeOperation longRunVolOp = null;

        for (i = 0; i < children.length; i++)
        {
            longRunVolOp = (LongRunVolumeOperation) children[i];
            if (longRunVolOp.getVolInfo().getReference().equals(operation.getVolInfo().getReference()))
            {
                if (i + 1 < children.length)
                {
                    nextOperation = (LongRunVolumeOperation) children[i + 1];
                    break;
                }
            }
        }
        return nextOperation;
    }

    /**
     * Checks each of a group's rows, skipping node status 0 and 2. Copyback (2) and parity scan
     * (17) rows use the ordered rule in updateCopyBackStatus, and all others go through update
     * with the group as parent.
     */
    private void updateVolumeOperations(LongRunningOperation[] children, LongRunVolumeGroupOperation parentGroup)
    {
        int i = 0;

        for (i = 0; i < children.length; i++)
        {
            if (children[i].getNodeStatus() == 0
                || children[i].getNodeStatus() == 2)
            {
                continue;
            }
            if (children[i].getAction() == 2
                || children[i].getAction() == 17)
            {
                this.updateCopyBackStatus(children, (LongRunVolumeOperation) children[i], parentGroup);
            }
            else
            {
                this.update(children[i], parentGroup);
            }
        }
    }
    
    /**
     * Updates the PiT rows under a volume entry with no parent group, skipping node status 0 and
     * 2. Nothing is updated when the entry reports zero PiT operations.
     */
    private void updatePiTOperations(LongRunningOperation[] children, LongRunVolumeOperation operation)
    {
        int i = 0;

        for (i = 0; i < children.length; i++)
        {
            if (children[i].getNodeStatus() == 0
                || children[i].getNodeStatus() == 2)
            {
                continue;
            }
            if (operation.getPiTOperationCount()==0)
                continue;
            
            this.update(children[i], null);
        }
    }

    /**
     * Header cells in the same column order as the rows written by buildLongLivedOperations and
     * the widths in LLOR_TABLE_WIDTHS.
     */
    private DocumentTableCell[] getLongRunnOperTableHeaders()
    {
        DocumentTableCell headerCells[] = null;

        headerCells = new DocumentTableCell[LLOR_TABLE_COLUMNS];
        headerCells[0] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_LOGICALDEVICE"));
        headerCells[1] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_OPERATION"));
        headerCells[2] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_STATUS"));
        headerCells[3] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_TIME_REMAIN"));

        return headerCells;

    }
}
