package unnamed;

public final class ShareParams {
  public String bduss;
  public String displayName;
  public String email;
  public String phoneNumber;
  public String ptoken;
  public String stoken;
  public String uid;
  public String username;
}
