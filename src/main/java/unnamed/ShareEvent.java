package unnamed;

import java.util.HashMap;

public final class ShareEvent
{
  public String action;
  public HashMap data = new HashMap();
  public String from;
  public long timestamp;

  public final String toString()
  {
    return new StringBuffer().append("action:").append(this.action).append("\n").append("from:").append(this.from)
      .append("\n").append("timestamp:").append(this.timestamp).append("\n").append("data:").append(this.data).append("\n").toString();
  }
}
