package unnamed;

public class BlogClient extends BlogOperation {

  public boolean validate(String username, String password) {
    return false;
  }

  public boolean validateForm(String type, String contentkey, String token, String content, String status, NamePair selectedOption) {
    return false;
  }

  public int getErrorCode() {
    return 0;
  }

  public boolean validateRequest(String contentkey, String content, String status, Attachment attach) {
    return false;
  }

  public boolean validateFields(String contentkey, String folder, String post) {
    return false;
  }

  public final void reportResult(Object response, String idField, String contents) {
    OperationEvent result = ResponseParser.parseResponse((String) response, idField, contents);
    this.notifyListeners(result);
  }

  public final void reportException(Exception e, String extType, String extId) {
    OperationEvent result = new ErrorMessage(e.getMessage(), extType, extId);
    this.notifyListeners(result);
  }

  public final void reportCode(int code) {
    OperationEvent result = new StatusResult(code);
    this.notifyListeners(result);
  }

  public final void reportValue(float value) {
    OperationEvent result = new FloatValue(value);
    this.notifyListeners(result);
  }
}
