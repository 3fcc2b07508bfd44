package zaltevo.v1084api04.shared.wizard;

public interface CommonDataModelKeys
{
    public static final String STORAGE_ARRAY_INFO = "storage array info";    
}
