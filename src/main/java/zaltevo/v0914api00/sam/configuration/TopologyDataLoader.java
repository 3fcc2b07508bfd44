/*
 * Builds the row list for the topology table. It keeps only the trays from the report's
 * storage-array snapshot that have at least one ESM, then hands them to the report's table model.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.EsmInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.util.ArrayList;

class TopologyDataLoader extends BackgroundTaskAdapter
{
    private final TopologyReport report;

    TopologyDataLoader(TopologyReport report, Window parent, StorageArrayFacade facade)
    {
        super(parent, facade);
        this.report = report;
    }

    public void performOp()
    {
        TrayInfo[] trays = report.m_Info.getTrayInfos();
        ArrayList tray_topology = new ArrayList();
        for (int i = 0; i < trays.length; i++)
        {
            EsmInfo[] info = report.m_Info.getEsmInfosForTray(trays[i]);
            // Dropping trays with no ESM is required, because TopologyModel.getColumnAt reads
            // esms[0] for every cell of every row it is given.
            if (info.length > 0)
            {
                tray_topology.add(trays[i]);
            }
        }

        // The whole row set is replaced at once. Each row object is the TrayInfo itself, and the
        // model derives every cell from it when asked.
        report.m_TopologyModel.setData(tray_topology.toArray());
    }

    public void passwordCancel()
    {
    }
}
