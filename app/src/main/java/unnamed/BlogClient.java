package unnamed;

public class BlogClient extends BlogOperation {

  public boolean validate(String username, String password) {
    return false;
  }

  public boolean newPost(String type, String contentkey, String token, String content, String status, NamePair selectedOption) {
    return false;
  }

  public int getTypeCode() {
    return 0;
  }

  public boolean newMediaObject(String contentkey, String content, String status, Attachment attach) {
    return false;
  }

  public boolean getCategories(String contentkey, String folder, String post) {
    return false;
  }

  public final void reportResult(Object response, String idField, String contents) {
    BaseFault result = ResponseParser.parseResponse((String) response, idField, contents);
    this.notifyListeners(result);
  }

  public final void reportException(Exception e, String extType, String extId) {
    BaseFault result = new ErrorMessage(e.getMessage(), extType, extId);
    this.notifyListeners(result);
  }

  public final void reportCode(int code) {
    BaseFault result = new StatusResult(code);
    this.notifyListeners(result);
  }

  public final void reportValue(float value) {
    BaseFault result = new FloatValue(value);
    this.notifyListeners(result);
  }
}
