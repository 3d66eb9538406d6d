package unnamed;

/**
 * A state of a running API call; 0: the call has started.
 */
public final class StatusResult extends BaseFault
{
    public int code;

    public StatusResult(int code)
    {
        // Both strings are empty; only code carries the state.
        super("", "");
        this.code = code;
    }
}
