package zaltevo.services.sa;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPRecord;

import java.util.List;

/**
 * Reads and writes the AutoSupport records a management client keeps on a
 * storage array (polling interval, sequence numbers, schedules, ...).
 */
public interface ASUPMgmtClientRecordService
{
    /**
     * @param firstRecord the first record slot to read
     * @param lastRecord the last record slot to read
     * @param recordType the type of the records
     * @return the records read
     */
    public List<ASUPRecord> readASUPMgmtClientRecords(int firstRecord, int lastRecord, ASUPClientRecordType recordType);

    public void writeASUPMgmtClientRecord(ASUPRecord record);
}
