package zaltevo.services.sa;

import java.io.File;

/**
 * Adds the test whether a file lies within the repository.
 */
public interface ASUPCSBRepositoryServiceV2 extends ASUPCSBRepositoryService
{
    public boolean isWithinRepository(File file);
}
