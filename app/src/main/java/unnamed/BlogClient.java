/*
 * Turns the outcomes of a blog operation into result objects and hands each to the listeners held
 * by the inherited BlogOperation; the request methods here do no work and report false or 0.
 */
package unnamed;

public class BlogClient extends BlogOperation {

  public boolean validate(String username, String password) {
    return false;
  }

  public boolean newPost(String userName, String password, String blogId, String title, String body, NamePair category) {
    return false;
  }

  public int getCapabilities() {
    return 0;
  }

  public boolean newMediaObject(String userName, String password, String blogId, Attachment att) {
    return false;
  }

  public boolean getCategories(String userName, String password, String blogId) {
    return false;
  }

  public final void reportResult(String response, String url, String method) {
    // The raw response text is parsed together with the URL and method it came from before any
    // listener sees it.
    this.notifyListeners(ResponseParser.parseResponse(response, url, method));
  }

  public final void reportException(Exception e, String url, String method) {
    this.notifyListeners(new ErrorMessage(e.getMessage(), url, method));
  }

  public final void reportCode(int code) {
    this.notifyListeners(new StatusResult(code));
  }

  public final void reportValue(float value) {
    this.notifyListeners(new FloatValue(value));
  }
}
