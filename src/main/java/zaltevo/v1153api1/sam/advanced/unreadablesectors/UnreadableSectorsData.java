package zaltevo.v1153api1.sam.advanced.unreadablesectors;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.UnreadableSectorTableEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.MessageFormat;

/**
 * Reads the unreadable sector database of a storage array and saves it as a text report
 * (the support data item and the Save As of the Unreadable Sectors dialog).
 */
public class UnreadableSectorsData
{
    private static final String UTF8_CHARACTER_SET = "UTF-8";

    private StorageArrayFacade m_Facade;

    /**
     * @param facade The interface to the storage array.
     */
    public UnreadableSectorsData(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Reads the unreadable sector database and writes it to the file: a heading naming the storage
     * array and the time, the number of entries, then the table of entries.
     *
     * @param outFile The file to write.
     * @throws ManagementOperationFailedException If the database cannot be read.
     * @throws IOException If the file cannot be written.
     */
    public void saveUnreadableSectorsData(File outFile) throws ManagementOperationFailedException, IOException
    {
        UnreadableSectorTableEntry[] entries = m_Facade.readUnreadableSectorDatabase().getDatabase();
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(outFile), UTF8_CHARACTER_SET));
        try
        {
            writer.println(MessageFormat.format(Resource.getString("REPORT_TITLE"),
                    storageArrayInfo.getUserAssignedLabel()));
            writer.println(MessageFormat.format(Resource.getString("REPORT_DATE"), new UtilDate().toString()));
            writer.println(MessageFormat.format(Resource.getString("REPORT_ENTRY_COUNT"),
                    Integer.toString(entries.length)));
            writer.println();

            if (entries.length > 0)
            {
                TextTablePrinter table = new SectorTablePrinter(entries, storageArrayInfo).getTextTablePrinter();
                writer.println(table.getColHeader());
                writer.println(table.getTableData());
            }
            else
            {
                writer.println(Resource.getString("NO_UNREADABLE_SECTORS"));
            }

            if (writer.checkError())
            {
                throw new IOException(outFile.getPath());
            }
        }
        finally
        {
            writer.close();
        }
    }
}
