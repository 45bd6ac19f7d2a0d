package sdk.config.model;

import oo0oOo0O.o0oo0OO.ooOoOO00.O000OOOO.o0oooOo;

/**
 * Fields start as "", and model starts as "0". They hold these values until a parser assigns
 * others.
 */
public final class TaskItem {

  @o0oooOo("dpId")
  private String dpId = "";
  @o0oooOo("url")
  private String url = "";
  @o0oooOo("taskid")
  private String taskId = "";
  @o0oooOo("model")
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
