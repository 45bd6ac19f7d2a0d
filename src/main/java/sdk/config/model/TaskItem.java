/*
 * Gson model for one task entry holding a dpId, a URL, a task id and a model string. When a key is
 * absent, the first three stay empty and model stays "0".
 */
package sdk.config.model;

import com.google.gson.annotations.SerializedName;

public final class TaskItem {

  @SerializedName("dpId")
  private String dpId = "";
  @SerializedName("url")
  private String url = "";
  @SerializedName("taskid")
  private String taskId = "";
  @SerializedName("model")
  private String model = "0";

  public final String getDpId() {
    return this.dpId;
  }

  public final String getModel() {
    return this.model;
  }

  public final String getUrl() {
    return this.url;
  }

  public final String getTaskId() {
    return this.taskId;
  }
}
