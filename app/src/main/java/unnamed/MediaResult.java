package unnamed;

/**
 * The URL of an uploaded media file.
 */
public final class MediaResult extends BaseFault
{
    public String url;

    /**
     * Carries the uploaded file's URL, plus the endpoint and method that were called.
     */
    public MediaResult(String url, String endpoint, String method)
    {
        super(endpoint, method);
        this.url = url;
    }
}
