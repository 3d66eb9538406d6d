package unnamed;

/**
 * Receives the results of an API client's calls.
 */
public interface EntryListener
{
    /**
     * Gets the operation that a result belongs to, along with that result.
     */
    void onResult(BlogOperation operation, BaseFault result);
}
