package unnamed;

/**
 * The result of an API call: the endpoint and the method that gave it, and
 * the server's answer where no more specific result could be read from it.
 */
public class BaseFault
{
    public String response = "";
    public String endpoint;
    public String method;

    /**
     * Response stays empty unless the three-argument constructor is used.
     */
    public BaseFault(String endpoint, String method)
    {
        this.endpoint = endpoint;
        this.method = method;
    }

    public BaseFault(String response, String endpoint, String method)
    {
        this(endpoint, method);
        this.response = response;
    }
}
